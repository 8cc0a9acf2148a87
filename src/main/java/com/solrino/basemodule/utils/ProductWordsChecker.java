/*
 * Sends a product words check to the server and acts on the answer. When the response reports
 * sensitive words, a tip dialog shows content and titleContent; when it reports none, the
 * listener's onCheckPassed fires. Network failures, unsuccessful responses and responses without
 * data are ignored, so in those cases the listener is not called.
 */
package com.solrino.basemodule.utils;

import android.content.Context;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.publish.DataProductWordsCheck;
import com.solrino.response.ResponseProductWordsCheck;

import app.network.ApiClient;

public class ProductWordsChecker {

    /**
     * Values for the typeCode argument of checkProductWords, which passes them to the API
     * unchanged.
     */
    public static final int TYPE_CODE_12 = 12;
    public static final int TYPE_CODE_37 = 37;
    public static final int TYPE_CODE_38 = 38;

    public interface OnWordsCheckListener {

        void onCheckPassed();
    }

    public static void checkProductWords(Context context, String content, String titleContent,
                                         final String type, String productId, int typeCode, final OnWordsCheckListener listener) {
        ApiClient.getInstance().checkProductWords(type, productId, typeCode, new ApiResponseCallback<ResponseProductWordsCheck>() {

            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseProductWordsCheck responseProductWordsCheck) {
                if (responseProductWordsCheck == null || !responseProductWordsCheck.isSuccess()) {
                    return;
                }
                DataProductWordsCheck dataWordsCheck = responseProductWordsCheck.getData();
                if (dataWordsCheck == null) {
                    return;
                }
                boolean hadSensitiveWord = dataWordsCheck.haveSensitiveWords();
                if (hadSensitiveWord) {
                    // Shown on the Context passed in, after the network call returns, so that
                    // Context must still be usable at that point.
                    CommonDialogUtils.showTipDialog(context, content, titleContent, null);
                } else {
                    if (listener != null) {
                        listener.onCheckPassed();
                    }
                }
            }
        });
    }
}
