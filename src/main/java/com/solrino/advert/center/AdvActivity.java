/*
 * Hosts a launch advert from the plan in its intent. A plan with screen interaction 10 is handed
 * to the splash video player and this activity finishes; any other plan is shown in an AdFragment.
 * The back key is swallowed so the ad cannot be left that way.
 */
package com.solrino.advert.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solrino.advert.util.AdUtils;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.R;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.splash.DataSplash;
import com.solrino.base.router.RouteManager;

/**
 * 广告展示Activity
 */
public class AdvActivity extends BaseActivity {

    private static final String SIMPLE_NAME = "AdvActivity";
    public static final String TAG = "Android_" + SIMPLE_NAME;
    private static final String EXTRA_PLAN = "adv";
    private DataAdvertPlan plan;
    private boolean fromBackground;

    /**
     * Always marks the ad as shown from the background. NEW_TASK is added when the context is not
     * an Activity, which Android requires in that case.
     */
    public static void start(Context context, DataAdvertPlan plan) {
        Intent intent = new Intent(context, AdvActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PLAN, plan);
        intent.putExtra("splash_from_background", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_adv);
        initContent();
    }

    private void initContent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromBackground = intent.getBooleanExtra("splash_from_background", false);
            plan = (DataAdvertPlan) intent.getSerializableExtra(EXTRA_PLAN);
        }
        if (plan != null) {
            // Prepared before the interaction type and splash data are read from the plan.
            AdUtils.preparePlan(plan);
            // This activity finishes even when no splash data exists, so no ad is shown in that
            // case.
            if (plan.getScreenInteraction() == 10) {
                DataSplash dataSplash = AdUtils.getSplash(plan);
                if (dataSplash != null) {
                    RouteManager.getInstance().getRouter().startSplashVideo(this, dataSplash);
                }
                finish();
            } else {
                // The empty scheme means newInstance stores none.
                AdFragment fragment = AdFragment.newInstance(plan, fromBackground, "");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl, fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            finish();
        }
    }

    /**
     * Left empty so this screen does not take the base activity's path back to home.
     */
    @Override
    protected void backToHome() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and never close the ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
