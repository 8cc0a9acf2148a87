/*
 * Shows a level-up page, which launch opens only when LevelUpgradeDialogManager allows it, marking
 * a pending request otherwise. On create, the presenter fetches upgrade data and calls back
 * showLevelUpgrade or showDefaultLevel; both go through showLevelData, which fills the level text,
 * icon and optional privilege list, then plays a scale-in animation. That animation starts the
 * star clip and a fade-in of the content. When the fade ends, a countdown on the confirm button
 * starts and closes the page at zero. Any click also closes it, and onDestroy cancels the
 * animations and queued callbacks, then posts a sticky PushRefreshEvent.
 */
package com.solrino.collect.level;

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

import app.eventbus.EventBusHelper;
import app.gift.model.PushRefreshEvent;
import app.log.AppLogger;
import scheme.web.WebLauncher;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.common.LevelUpgradeData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelResources;

import java.util.List;

//等级升级页
public class LevelUpgradeActivity extends BaseMVPActivity<LevelUpgradePresenter>
        implements LevelUpgradeView, View.OnClickListener {
    //日志TAG
    private static final String TAG = "LevelUpgradeActivity";
    //等级特权布局
    private LinearLayout levelContainer;
    //根布局
    private View levelRootView;
    //动画
    private LottieAnimationView starAnimation;
    //等级Tx
    private TextView levelTextView;
    //内容
    private TextView contentTextView;
    //更多特权
    private TextView morePrivilegeTextView;
    //缩放动画
    private AnimatorSet scaleAnimatorSet;
    //渐现动画
    private ObjectAnimator fadeAnimator;
    //特权容器
    private ScrollView privilegeScrollView;
    //等级Icon
    private ImageView levelImageView;
    //leakHandler
    private LeakSafeHandler leakHandler = new LeakSafeHandler();
    //主体内容
    private LinearLayout contentLayout;
    //知道了倒计时
    private TextView confirmTextView;
    //知道了倒计时
    private int countdownSeconds = 3;

    /**
     * Request key the presenter sends with the level-upgrade API call.
     */
    public static final String REQUEST_KEY = "Android_LevelUpgradeActivity";

    /**
     * Each run shows the current seconds, decrements them and reschedules itself one second later.
     * Starting from 3 it shows 3, 2, 1 and finishes on the fourth run, about three seconds after
     * the first. onDestroy clears the handler, so no run outlives the page.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                leakHandler.postDelayed(this, 1000);
                confirmTextView.setText(
                        String.format(getString(R.string.format_known), countdownSeconds));
                countdownSeconds--;
            } else {
                finish();
            }
        }
    };

    /**
     * 跳转等级页面
     *
     * @param context context
     */
    public static void launch(Context context) {
        // NEW_TASK lets a non-activity context start the page. The receive time is stamped on the
        // login data, and the pending mark is cleared, only when the page actually opens.
        if (LevelUpgradeDialogManager.INSTANCE.canShowUpgradePage()) {
            Intent intent = new Intent(context, LevelUpgradeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            if (dataLogin != null) {
                dataLogin.setReceiveLevelUpgradeTime(System.currentTimeMillis());
            }
            context.startActivity(intent);
            LevelUpgradeDialogManager.INSTANCE.clearPending();
        } else {
            AppLogger.common(TAG, "launch failed，isCanShowLevelUpgradePage is false");
            // Instead of opening, the request is logged and recorded as pending with the manager.
            LevelUpgradeDialogManager.INSTANCE.markPending();
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_level_upgrade);

        initView();
        initData();
    }

    private void initData() {
        getPresenter().loadLevelUpgrade();
    }

    private void initView() {
        levelRootView = findViewById(R.id.rl_level);
        levelTextView = findViewById(R.id.tv_level);
        contentTextView = findViewById(R.id.tv_content);
        levelContainer = findViewById(R.id.ll_level_container);
        starAnimation = findViewById(R.id.lav_star);
        morePrivilegeTextView = findViewById(R.id.tv_more_privilege);
        privilegeScrollView = findViewById(R.id.level_container);
        levelImageView = findViewById(R.id.iv_level);
        contentLayout = findViewById(R.id.ll);

        morePrivilegeTextView.setOnClickListener(this);

        confirmTextView = findViewById(R.id.tv_get);
        // Shows the starting count at once; the countdown itself begins only after the fade ends.
        confirmTextView.setText(String.format(getString(R.string.format_known), countdownSeconds));
        confirmTextView.setOnClickListener(this);

        loadAnimation();
    }

    /**
     * 加载动画
     */
    private void loadAnimation() {
        // Loads the star clip and its image folder from assets; the clip is played later, when the
        // scale animation starts.
        starAnimation.setAnimation("level_upgrade.json");
        starAnimation.setImageAssetsFolder("level_upgrade");
    }

    @Override
    public void showLevelUpgrade(LevelUpgradeData data) {
        showLevelData(data);
    }

    @Override
    public void showDefaultLevel() {
        // 获取本地存储的数据
        showLevelData(null);
    }

    /**
     * 展示等级信息和特权
     *
     * @param levelData 等级信息
     */
    private void showLevelData(LevelUpgradeData levelData) {
        // Null means there is no server data: the privilege area is hidden, and the level and icon
        // come from the stored login data. With no login data the page closes at once and skips
        // the animation.
        if (levelData == null) {
            morePrivilegeTextView.setVisibility(View.GONE);
            privilegeScrollView.setVisibility(View.GONE);
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            contentTextView.setText(R.string.level_upgrade_congratulate);
            if (dataLogin == null) {
                finish();
                return;
            }
            levelTextView.setText("Lv. " + dataLogin.getLevel());
            // 获取等级对应的图片
            levelImageView.setImageResource(
                    LevelResources.getInstance().getUpgradeIcon(dataLogin.getLevel()));
        } else {
            // Server data overwrites the stored login level, so later reads of the login data see
            // the new level.
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            if (dataLogin != null) {
                dataLogin.setLevel(levelData.getLevel());
            }
            levelTextView.setText("Lv. " + levelData.getLevel());
            // 获取等级对应的图片
            levelImageView.setImageResource(
                    LevelResources.getInstance().getUpgradeIcon(levelData.getLevel()));
            showPrivileges(levelData);
        }

        // Reached only when there is a level to show, so the animation never runs for a page that
        // is closing.
        playScaleAnimation();
    }

    /**
     * 展示等级特权
     *
     * @param levelData 特权信息
     */
    private void showPrivileges(LevelUpgradeData levelData) {
        List<DataLogin> privilegeList = levelData.getPrivilegeList();
        // Each privilege's text is inflated into its own row in the container. A null or empty
        // list falls back to the plain congratulation text with privileges hidden.
        if (privilegeList != null && privilegeList.size() > 0) {
            contentTextView.setText(R.string.level_privilege_congratulations);
            privilegeScrollView.setVisibility(View.VISIBLE);
            // 加载特权的内容
            for (int i = 0; i < privilegeList.size(); i++) {
                View view = View.inflate(this, R.layout.item_level_privilege, null);
                TextView contentTextView = view.findViewById(R.id.tv_level_content);
                contentTextView.setText(privilegeList.get(i)
                        .getPrivilegeText());
                levelContainer.addView(view);
            }
            // The height is adjusted on a later post, after the new rows have been laid out;
            // reading it now would give the old height.
            levelContainer.post(new Runnable() {
                @Override
                public void run() {
                    adjustPrivilegeHeight();
                }
            });
            // 横屏时隐藏特权列表和“查看更多特权”
            boolean isHidePrivilegeList = getRequestedOrientation() == ActivityInfo
                    .SCREEN_ORIENTATION_LANDSCAPE;
            privilegeScrollView.setVisibility(isHidePrivilegeList ? View.GONE : View.VISIBLE);
            morePrivilegeTextView.setVisibility(isHidePrivilegeList ? View.GONE : View.VISIBLE);
        } else {
            contentTextView.setText(R.string.level_upgrade_congratulate);
            morePrivilegeTextView.setVisibility(View.GONE);
            privilegeScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 调整等级特权容器的高度
     */
    private void adjustPrivilegeHeight() {
        // A list taller than the cap scrolls inside a fixed height, and a shorter one wraps its
        // content.
        ViewGroup.LayoutParams layoutParams = privilegeScrollView.getLayoutParams();
        if (levelContainer.getHeight() > DensityUtils.dip2px(this, 66.0F)) { // 66是容器最大的高度
            layoutParams.height = DensityUtils.dip2px(this, 66.0F);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        privilegeScrollView.setLayoutParams(layoutParams);
    }

    @Override
    protected LevelUpgradePresenter createPresenter() {
        return new LevelUpgradePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Opening the privileges web page and tapping confirm both close this page afterwards.
        if (view.getId() == R.id.tv_more_privilege) {
            WebLauncher.openUrl(this, "https://web.example/forapp/liveshow");
        }
        finish();
    }

    /**
     * 执行缩放动画
     */
    private void playScaleAnimation() {
        // 放大动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(levelRootView, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(levelRootView, "scaleY", 0f, 1f);

        scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleX, scaleY);

        // The root scales from zero to full size on both axes over 400 ms.
        scaleAnimatorSet.setDuration(400);
        scaleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // The star clip and the content fade both start when scaling begins, so all three play
        // together.
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                starAnimation.playAnimation();
                // 开始渐变动画
                startFadeAnimation();
            }
        });

        scaleAnimatorSet.start();
    }

    /**
     * 执行渐变动画
     */
    private void startFadeAnimation() {
        // Content fades in over one second. The listener added right after start still gets the
        // end event, because the animation finishes on a later frame.
        fadeAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.start();
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 开始倒计时
                leakHandler.post(countdownRunnable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (fadeAnimator != null && scaleAnimatorSet.isRunning()) {
            scaleAnimatorSet.cancel();
        }
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
        if (starAnimation != null && starAnimation.isAnimating()) {
            starAnimation.cancelAnimation();
        }
        // Drops any queued countdown run, so finish is not called after the page is destroyed.
        leakHandler.removeCallbacksAndMessages(null);
        // Posted as sticky, so a PushRefreshEvent subscriber that registers later still receives
        // it.
        EventBusHelper.postSticky(new PushRefreshEvent());
        super.onDestroy();
    }
}
