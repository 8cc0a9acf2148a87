// Stand-in for the Weibo SDK's own share page (com.sina.weibo.sdk.share.ShareTransActivity, declared by the SDK's
// manifest and opened for a result by IWBAPI.shareMessage): with no Weibo here it shares nothing, closes at once and
// hands its caller a cancelled result, which the caller passes to IWBAPI.doResultIntent ("Weibo not available").
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShareTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
