/*
 * Base class for input-screen presenters: each subclass decides what submitting the text means,
 * and initWithArguments is an optional hook that receives the launch Bundle, which may be null.
 * createResponseCallback builds a callback for requests with no response body. It closes the
 * waiting dialog and, on success only, finishes the screen with the result.
 */
package com.solrino.collect.input;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;

public abstract class CommonInputPresenter extends BasePresenter2<CommonInputView> {
    protected void initWithArguments(Bundle arguments) {
    }

    protected abstract void submitInput(String content);

    @NonNull
    protected ApiResponseCallback<ResponseNoData> createResponseCallback() {
        return new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Both branches skip the UI once it is gone or destroyed, so a late response
                // touches no dead views.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                getUI().finishWithResult();
            }
        };
    }
}
