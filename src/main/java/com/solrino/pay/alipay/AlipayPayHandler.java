/*
 * Runs an Alipay order on a worker thread and turns the SDK's result map into a PayResult, which
 * is delivered on the main thread. pay creates a main-looper Handler before it starts the thread.
 * The thread calls payV2, reads resultStatus and memo, and posts the result back. parseStatus is
 * the one mapping from code to status.
 */
package com.solrino.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solrino.pay.PayChannel;
import com.solrino.pay.PayInfo;
import com.solrino.pay.PayListener;
import com.solrino.pay.PayResult;

import java.util.Map;

/**
 * The Alipay channel: hands the server's order string to the Alipay SDK off the main thread and
 * reports its resultStatus back on the main thread.
 */
public class AlipayPayHandler implements PayChannel {

    /** Alipay's resultStatus: 9000 paid, 6001 cancelled, 6002 network error, anything else failed. */
    public static PayResult.Status parseStatus(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            return PayResult.Status.SUCCESS;
        } else if ("6001".equals(resultStatus)) {
            return PayResult.Status.CANCELED;
        } else if ("6002".equals(resultStatus)) {
            return PayResult.Status.NETWORK_ERROR;
        }
        // Any other code counts as failed, and so does a null status when the SDK returned no map.
        return PayResult.Status.FAILED;
    }

    @Override
    public void pay(final Activity activity, final String payParam, final PayListener payListener) {
        // A missing activity or an empty order string returns without ever calling the listener,
        // so the caller gets no result for such input.
        if (activity == null || TextUtils.isEmpty(payParam)) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user is done in Alipay, which is why it runs off the main
                // thread. The true flag asks the SDK to show its loading view.
                Map<String, String> result = new PayTask(activity).payV2(payParam, true);
                final PayResult payResult = new PayResult();
                String resultStatus = result == null ? null : result.get("resultStatus");
                payResult.setResultCode(resultStatus);
                payResult.setStatus(parseStatus(resultStatus));
                payResult.setMessage(result == null ? null : result.get("memo"));
                if (payListener != null) {
                    // Posting to the main-looper handler runs listener code on the main thread,
                    // where UI updates are allowed.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            payListener.onResult(payResult);
                        }
                    });
                }
            }
        }, "alipay-pay").start();
    }

    @Override
    public void payWithInfo(Activity activity, PayInfo bean, PayListener payListener) {
    }

    @Override
    public void signContract(Activity activity, String signContractData) {
    }
}
