// Stand-in for the CTID network-ID authentication SDK (cn.wh.auth), not served by any registry. Network-ID authentication is not rebuilt:
// getAuthResult answers code "-1", "network ID authentication not available", without data.
package cn.wh.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {
    private final Activity activity;
    private final WParams params;

    public interface ResultListener {
        void onResult(Result result);
    }

    public WAuthService(Activity activity, WParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void getAuthResult(ResultListener listener) {
        if (listener != null) {
            Result result = new Result("-1", "network ID authentication not available", null);
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
        }
    }
}
