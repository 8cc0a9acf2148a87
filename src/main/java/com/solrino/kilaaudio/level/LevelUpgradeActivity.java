/*
 * Shows a level-upgrade panel that asks its presenter for upgrade data and then animates the
 * result in. The presenter answers through onLevelUpgradeLoaded or onLevelUpgradeEmpty, and both
 * lead to updateLevel, which fills the level text, icon and privilege rows before starting the
 * scale-in. When the scale animation starts, the star Lottie animation and the fade-in begin, and
 * the end of the fade starts a one-second countdown that finishes the activity. The shared handler
 * drives that countdown and is cleared in onDestroy, and any click also closes the screen.
 */
package com.solrino.kilaaudio.level;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.ActivityUi;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.leak.DelayedHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.common.LevelUpgradeData;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.utils.UrlOpener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelIconProvider;

import java.util.List;

import session.SessionManager;

public class LevelUpgradeActivity extends BaseMVPActivity<LevelUpgradePresenter> implements LevelUpgradeView, View.OnClickListener {

    private static final String TAG = "LevelUpgradeActivity";

    /**
     * Seconds left before auto-close; it also supplies the number shown on the button before the
     * countdown starts.
     */
    private int countdown = 3;

    public static final String ANDROID_TAG = "Android_LevelUpgradeActivity";

    /**
     * Runs countdownTask; onDestroy removes all of its callbacks so no tick can touch views after
     * destruction.
     */
    private DelayedHandler handler = new DelayedHandler();

    private AnimatorSet scaleAnimator;

    private ObjectAnimator fadeAnimator;

    private View levelRoot;

    private TextView levelText;

    private TextView contentText;

    private LinearLayout privilegeContainer;

    private LottieAnimationView starAnimation;

    private TextView morePrivilegeText;

    private ScrollView privilegeScroll;

    private ImageView levelIcon;

    private LinearLayout fadeLayout;

    private TextView getButton;

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_level_upgrade);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the panel animations and the star animation so their listeners cannot start the
        // fade or the countdown after the activity is gone.
        if (fadeAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }

        if (starAnimation != null && starAnimation.isAnimating()) {
            starAnimation.cancelAnimation();
        }

        // Passing null removes every pending callback and message, including a queued
        // countdownTask.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        // The presenter answers later through onLevelUpgradeLoaded or onLevelUpgradeEmpty, and
        // either one drives updateLevel.
        getPresenter().requestLevelUpgradeData();
    }


    private void initAnimation() {
        // Only loads the Lottie composition and its image folder from assets; playback starts in
        // playScaleAnimation.
        starAnimation.setAnimation("level_upgrade.json");
        starAnimation.setImageAssetsFolder("level_upgrade");
    }

    /**
     * Reposts itself each second while countdown is positive. From 3, the ticks show 3, 2 and 1,
     * and the fourth tick, about three seconds after the fade ends, calls finish.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                handler.postDelayed(this, 1000);
                getButton.setText(String.format(getString(R.string.format_known), countdown));
                --countdown;
            } else {
                finish();
            }
        }
    };

    private void initView() {
        levelRoot = findViewById(R.id.rl_level);
        levelText = findViewById(R.id.tv_level);
        contentText = findViewById(R.id.tv_content);
        privilegeContainer = findViewById(R.id.ll_level_container);
        starAnimation = findViewById(R.id.lav_star);
        morePrivilegeText = findViewById(R.id.tv_more_privilege);
        privilegeScroll = findViewById(R.id.level_container);
        levelIcon = findViewById(R.id.iv_level);
        fadeLayout = findViewById(R.id.ll);
        morePrivilegeText.setOnClickListener(this);
        getButton = findViewById(R.id.tv_get);
        // Shows the starting value at once so the button is not blank before the countdown begins.
        getButton.setText(String.format(getString(R.string.format_known), countdown));
        getButton.setOnClickListener(this);
        initAnimation();
    }

    @Override
    protected LevelUpgradePresenter createPresenter() {
        return new LevelUpgradePresenter();
    }

    /**
     * Does nothing unless a session account is logged in. It stamps the cached login data with the
     * current time as the receive time, and FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * non-activity context.
     */
    public static void launch(Context context) {
        if (session.SessionManager.getInstance().getAccount().isLoggedIn()) {
            Intent intent = new Intent(context, LevelUpgradeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            if (dataLogin != null) {
                dataLogin.setReceiveLevelUpgradeTime(System.currentTimeMillis());
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected ActivityUi getUI() {
        return this;
    }

    @Override
    public void onLevelUpgradeLoaded(LevelUpgradeData upgradeData) {
        updateLevel(upgradeData);
    }

    @Override
    public void onLevelUpgradeEmpty() {
        updateLevel(null);
    }

    /**
     * 缩放弹出等级面板，开始时播放星星动画
     */
    private void playScaleAnimation() {
        ObjectAnimator scaleAnimatorWidth = ObjectAnimator.ofFloat(levelRoot, "scaleX", 0f, 1f);
        ObjectAnimator scaleAnimatorLength = ObjectAnimator.ofFloat(levelRoot, "scaleY", 0f, 1f);
        scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(scaleAnimatorWidth, scaleAnimatorLength);
        scaleAnimator.setDuration(400);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                starAnimation.playAnimation();
                startFadeAnimation();
            }
        });
        scaleAnimator.start();
    }

    /**
     * A null argument falls back to the level cached in the login data. If there is no login data
     * either, the activity finishes before any animation is played.
     */
    private void updateLevel(LevelUpgradeData upgradeData) {
        if (upgradeData == null) {
            morePrivilegeText.setVisibility(View.GONE);
            privilegeScroll.setVisibility(View.GONE);
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            contentText.setText(com.solrino.kilaaudio.R.string.level_upgrade_congratulate);
            if (dataLogin == null) {
                finish();
                return;
            }
            levelText.setText("Lv. " + dataLogin.getLevel());
            levelIcon.setImageResource(LevelIconProvider.getInstance().getLevelIconRes(dataLogin.getLevel()));
        } else {
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            // Writes the new level into the cached login data so later readers of that object see
            // the upgraded level.
            if (dataLogin != null) {
                dataLogin.setLevel(upgradeData.getLevel());
            }
            levelText.setText("Lv. " + upgradeData.getLevel());
            levelIcon.setImageResource(LevelIconProvider.getInstance().getLevelIconRes(upgradeData.getLevel()));
            updatePrivileges(upgradeData);
        }
        playScaleAnimation();
    }

    /**
     * Inflates one row per privilege entry and appends it to the container. An empty or null list
     * hides the privilege area and uses the plain congratulation text.
     */
    private void updatePrivileges(LevelUpgradeData dataLevelUpgradeResp) {
        List<DataLogin> privilegeList = dataLevelUpgradeResp.getPrivilegeList();
        if (privilegeList != null && privilegeList.size() > 0) {
            contentText.setText(com.solrino.kilaaudio.R.string.level_privilege_congratulations);

            privilegeScroll.setVisibility(View.VISIBLE);
            for (int i = 0; i < privilegeList.size(); i++) {
                View itemView = View.inflate(this, com.solrino.kilaaudio.R.layout.item_level_privilege, null);
                TextView textView = itemView.findViewById(com.solrino.kilaaudio.R.id.tv_level_content);
                textView.setText(privilegeList.get(i).getPrivilegeText());
                privilegeContainer.addView(itemView);
            }
            // Posted so the height check runs after the new rows have been laid out, since
            // getHeight returns zero before measurement.
            privilegeContainer.post(new Runnable() {
                @Override
                public void run() {
                    adjustScrollHeight();
                }
            });


            // Only the exact SCREEN_ORIENTATION_LANDSCAPE request hides the list; any other
            // requested orientation leaves it visible.
            boolean isLand = (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            morePrivilegeText.setVisibility(isLand ? View.GONE : View.VISIBLE);
            privilegeScroll.setVisibility(isLand ? View.GONE : View.VISIBLE);
        } else {
            contentText.setText(com.solrino.kilaaudio.R.string.level_upgrade_congratulate);
            morePrivilegeText.setVisibility(View.GONE);
            privilegeScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the scroll area at 66dp. At density 2 that limit is 132px, so a 200px container gives a
     * fixed 132px scroll area and a 100px container uses wrap content.
     */
    private void adjustScrollHeight() {
        ViewGroup.LayoutParams layoutParams = privilegeScroll.getLayoutParams();
        if (privilegeContainer.getHeight() > DensityUtils.dip2px(this, 66)) {
            layoutParams.height = DensityUtils.dip2px(this, 66);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        privilegeScroll.setLayoutParams(layoutParams);
    }

    /**
     * Fades the content from transparent to opaque over one second. The listener is attached after
     * start but still receives the end callback, which arrives on a later frame.
     */
    private void startFadeAnimation() {
        fadeAnimator = ObjectAnimator.ofFloat(fadeLayout, "alpha", 0.0f, 1.0f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.start();
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Posting through the shared handler lets onDestroy cancel the countdown.
                handler.post(countdownTask);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click finishes the activity, and a click on the more-privilege text opens the
        // privilege page first.
        if (v.getId() == R.id.tv_more_privilege) {
            UrlOpener.open(this, "https://level.example/forapp/liveshow");
        }
        finish();
    }
}
