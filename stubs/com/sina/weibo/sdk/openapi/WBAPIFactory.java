// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a sign-in/share service whose served AAR loads libsharewind, which this host cannot load.
// Plain stand-in (signs nobody in): every sign-in answers onError(-1, "Weibo not available"); a share opens the stand-in
// share page for a result, as the SDK opens its own, which shares nothing, and that result answers onError the same way;
// isWBAppInstalled asks the package manager.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.ShareTransActivity;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String NOT_AVAILABLE = "Weibo not available";
    private static final int SHARE_REQUEST_CODE = 10001;

    public static IWBAPI createWBAPI(Context context) {
        final Context appContext = context.getApplicationContext();
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    appContext.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                listener.onError(new UiError(-1, NOT_AVAILABLE, null));
            }

            @Override
            public void authorizeWeb(Activity activity, WbAuthListener listener) {
                listener.onError(new UiError(-1, NOT_AVAILABLE, null));
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void shareMessage(final Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                activity.runOnUiThread(() -> activity.startActivityForResult(
                        new Intent(activity, ShareTransActivity.class), SHARE_REQUEST_CODE));
            }

            @Override
            public void doResultIntent(Intent intent, WbShareCallback callback) {
                if (callback != null) {
                    callback.onError(new UiError(-1, NOT_AVAILABLE, null));
                }
            }
        };
    }
}
