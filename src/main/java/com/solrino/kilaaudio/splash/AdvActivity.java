/*
 * Hosts the launch ad screen. The start methods put a DataSplash and a from-background flag into
 * the intent, and onCreate places an AdvFragment, which reads both back. The back key is
 * swallowed.
 */
package com.solrino.kilaaudio.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.splash.DataSplash;
import com.solrino.kilaaudio.R;

public class AdvActivity extends BaseActivity {

    public static void start(Context context, DataSplash splash) {
        start(context, false, splash);
    }

    /**
     * With clearTask the intent gets FLAG_ACTIVITY_NEW_TASK and the flag false, so the fragment
     * takes the normal launch path. Without it the flag is true, so the fragment shows the passed
     * splash and later only finishes.
     */
    public static void start(Context context, boolean clearTask, DataSplash splash) {
        Intent intent = new Intent(context, AdvActivity.class);
        intent.putExtra("adv", splash);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("splash_from_background", false);
        } else {
            intent.putExtra("splash_from_background", true);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl, new AdvFragment())
                .commitAllowingStateLoss();
    }

    /**
     * The empty body means nothing from the base class's backToHome runs on this screen.
     */
    @Override
    protected void backToHome() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 广告页屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
