/*
 * Hosts the radio play screen. The static start() first stops any running mini player, and only
 * then launches this activity with ids, a RadioJumpExtra and source-tracking extras in the intent.
 * onCreateExecute reads those extras, or the last saved set when the activity is restored,
 * prepares playback and attaches a RadioHomeFragment under a fixed tag. A later intent reruns
 * initData and initFragment. EventBus events close the screen, drop the end-of-play dialog, force
 * portrait or reload the current set, while the lifecycle callbacks keep a shared visibility flag
 * and the screen-switch helper in step with what the user sees.
 */
package com.solrino.radio.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.helper.RightAwayPlayHelper;
import com.solrino.radio.miniplayer.RadioMiniPlayerUtils;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.utils.RadioScreenSwitchUtils;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.radio.PlayCountReporter;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import account.ServiceHub;
import app.appinit.AppResources;
import app.radio.callback.RadioItemInfo;
import app.config6.PrefsKeys;
import app.fragment.contract.FragmentProvider;
import events.FinishRadioPlayEvent;
import event.ExitRadioPlayEvent;
import event.RadioEndOfPlayEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import model.LandscapeChangeEvent;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电台播放流程Activity.
 */
public class RadioStreamActivity extends BaseMVPActivity<RadioPlayerManager> implements RadioStreamView, FragmentProvider, RadioItemInfo {
    /**
     * Log tag used in the radioInfo messages below.
     */
    public static final String TAG = RadioStreamActivity.class.getSimpleName();
    /**
     * initFragment and onKeyDown both look the hosted fragment up by this tag, so the two must
     * stay in step.
     */
    public static final String RADIO_FRAGMENT_TAG = "radio_fragment";

    public static final String COME_FROM_KEY = "come_from";

    /**
     * Extra key written by start() and read by initData; the same holds for RADIO_ID_KEY.
     */
    public static final String RADIO_SET_ID_KEY = "radio_set_id";
    public static final String RADIO_ID_KEY = "radio_id";

    /**
     * Starts true and changes only in onConfigurationChanged; onKeyDown reads it to turn Back into
     * a switch back to portrait.
     */
    private boolean portrait = true;

    /**
     * 电台的id
     */
    protected long radioId;

    /**
     * 电台的剧集id.
     */
    protected long radioSetId;

    /**
     * Fragment管理.
     */
    protected FragmentManager fragmentManager;

    /**
     * 横向竖向切换.
     */
    private RadioScreenSwitchUtils radioHelper;

    /**
     * The intent is built only inside the mini player's finish callback, so the activity opens
     * after the current mini player has stopped. If that callback never fires, nothing starts.
     */
    public static void start(final Context context, final long radioId, final long radioSetId,
                             final RadioJumpExtra jumpExtra) {
        // Posted sticky, so EventBus keeps it for subscribers that register later with sticky
        // delivery. Subscribers already registered, such as this class's handler that removes the
        // end-of-play dialog, receive it at once.
        RadioEndOfPlayEvent endOfPlayEvent = new RadioEndOfPlayEvent();
        EventBusHelper.postSticky(endOfPlayEvent);
        MiniPlayerManager.getInstance().stopCurrentPlayer(new BaseMiniView.OnFinishListener() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(context, RadioStreamActivity.class);
                intent.putExtra(RADIO_SET_ID_KEY, radioSetId);
                intent.putExtra(RADIO_ID_KEY, radioId);
                intent.putExtra("data_radio_extra", jumpExtra);
                // Source-page data is copied only when the caller implements UxaPageProvider;
                // otherwise these extras are absent.
                if (context instanceof UxaPageProvider) {
                    intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
                    intent.putExtra("key_source_data", ((UxaPageProvider) context).getUxaPageData());
                }
                if (context instanceof RadioItemInfo) {
                    // These four keys are read back by getDuration, getTimestamp,
                    // getRecommendSource and getIndex, so a launch from another
                    // RadioStreamActivity forwards that activity's own values.
                    intent.putExtra("from_page", ((RadioItemInfo) context).getDuration());
                    intent.putExtra("fenqu_type", ((RadioItemInfo) context).getTimestamp());
                    intent.putExtra("recommend_source", ((RadioItemInfo) context).getRecommendSource());
                    intent.putExtra("recommend_type", ((RadioItemInfo) context).getIndex());
                }
                // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
                // required there.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // The slide-in transition applies only to an Activity caller; other contexts get
                // the default animation.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.slide_bottom_accelerate_decelerate_in, R.anim.slide_bottom_scale_out);
                }
            }
        });
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected RadioPlayerManager createPresenter() {
        return new RadioPlayerManager();
    }

    private RadioJumpExtra jumpExtra;
    private RadioHomeFragment homeFragment;

    /**
     * Posts the service's status actions before the fragment is created, then sets light
     * status-bar icons.
     */
    protected void initPlayback(@Nullable Bundle savedInstanceState) {
        RadioPlayServiceManager.getInstance().postAllStatusActions();
        initFragment(savedInstanceState);
        setStatusBarIconIsLight(true);
    }

    /**
     * Reads the int stored under "from_page" and returns 0 when there is no intent or no such
     * extra.
     */
    @Override
    public int getDuration() {
        if (null != getIntent()) {
            return getIntent().getIntExtra("from_page", 0);
        }
        return 0;
    }

    @Override
    public long getTimestamp() {
        if (null != getIntent()) {
            return getIntent().getLongExtra("fenqu_type", 0L);
        }
        return 0;
    }

    /**
     * Fills radioId, radioSetId and jumpExtra, which initFragment and reportPlayStart read
     * afterwards. A null intent leaves all of them at their previous values and skips the side
     * effects.
     */
    protected void initData(Intent intent, @Nullable Bundle savedInstanceState) {
        if (intent != null) {
            // A missing extra yields 0 for either id.
            radioId = intent.getLongExtra(RADIO_ID_KEY, 0);
            radioSetId = intent.getLongExtra(RADIO_SET_ID_KEY, 0);
            // Only a restored activity takes its ids from the last saved set, and that set also
            // becomes the service's current set. A fresh launch, or onNewIntent (which passes
            // null), keeps the ids from the intent.
            if (savedInstanceState != null) {
                DataRadioDramaSet radioDramaSet = RadioPlaySPProvider.getLastRadioDramaSet(AppResources.getInstance().getContext());
                if (radioDramaSet != null) {
                    RadioPlayServiceManager.getInstance().setCurrentSet(radioDramaSet);
                    radioSetId = radioDramaSet.getSetId();
                    radioId = radioDramaSet.getRadioDramaId();
                    AppLogger.radioInfo(TAG, "restore page initData: set id = " + radioSetId);
                }
            }
            AppLogger.radioInfo(TAG, "initData: set id = " + radioSetId);
            jumpExtra = RadioExtensionKt.getRadioJumpExtra(intent);
            if (null != jumpExtra) {
                // Marks every jump extra with play scene 201 before the fragment receives it.
                jumpExtra.setPlayScene(201);
            }
            releaseMiniPlayer();
            showWindowGuideIfNeeded();
            LottieDownloadManager.getInstance().clearResourceDir(getPageName());
            ServiceHub.getInstance().getCommonExpandService().openRoomDetail(this, radioId, radioSetId);
        }
    }

    /**
     * Sets the player back to attached, undoing releaseMiniPlayer, before the activity finishes.
     */
    @Override
    public void finish() {
        RadioPlayServiceManager.getInstance().setPlayerAttached(true);
        RightAwayPlayHelper.Companion.getLastSetId();
        super.finish();
    }

    /**
     * Prepares the mini player and marks the player detached while this screen is open; finish()
     * reverses the flag.
     */
    private void releaseMiniPlayer() {
        RadioMiniPlayerUtils.initMiniPlayer();
        RadioPlayServiceManager.getInstance().setPlayerAttached(false);
    }

    /**
     * Clears the flag on jumpExtra after showing the guide, so later checks of the same object do
     * not show it again.
     */
    private void showWindowGuideIfNeeded() {
        if (null != jumpExtra && jumpExtra.isShowWindowGuideDialog()) {
            showCaptioningGuide(null);
            jumpExtra.setShowWindowGuideDialog(false);
            RadioPlayServiceManager.getInstance().hideWindowGuide();
        }
    }

    @SuppressLint("InflateParams")
    private void showCaptioningGuide(final RadioFragment.ShareActionListener item) {
        if (null == guideDialog) {
            View layout = LayoutInflater.from(this).inflate(R.layout.radio_layout_desktop_captioning_guide, null);
            TextView oneTips = layout.findViewById(R.id.tv_one_tips);
            if (null != oneTips) {
                oneTips.setText(StringResUtil.getFormattedString(R.string.radio_desktop_captioning_guide_one_tips,
                        getString(R.string.app_name)));
            }
            guideDialog = new CommonUseDialog(this).setCustomCenterView(layout).setConfirmBtnText(R.string.radio_desktop_captioning_guide_btn)
                    .setClickConfirmDismiss(true).justShowConfirmBtn().setCloseBtnVisibility(View.VISIBLE).setConfirmBtnBgDrawable(R.drawable.radio_selector_915af6_c6_btn)
                    .hideTitleView();
        }
        guideDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                if (null != item) {
                    item.onAction();
                }
                openOverlayPermissionSettings();
            }
        });
        // Avoids calling show() a second time while the dialog is already visible.
        if (!guideDialog.isShowing()) {
            guideDialog.show();
        }
    }

    /**
     * Stays null until showCaptioningGuide first runs.
     */
    private CommonUseDialog guideDialog;

    /**
     * Opens the system screen for this package's draw-over-other-apps permission, as a new task.
     */
    public void openOverlayPermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 初始化Fragment相关.
     *
     * @param savedInstanceState savedInstanceState
     */
    protected void initFragment(@Nullable Bundle savedInstanceState) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        Fragment radioFragment = fragmentManager.findFragmentByTag(RADIO_FRAGMENT_TAG);
        if (radioFragment == null || savedInstanceState == null) {
            homeFragment = RadioHomeFragment.newInstance(this, radioSetId, radioId, jumpExtra);
            // commitAllowingStateLoss lets the replacement go through even after the state has
            // been saved, for example when a new intent arrives.
            fragmentManager.beginTransaction().replace(R.id.fl_container, homeFragment, RADIO_FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            homeFragment = (RadioHomeFragment) radioFragment;
            AppLogger.radioInfo(TAG, "RadioFragment not null: set id =" + radioSetId);
        }
        // Set in both branches, so a reused fragment also reports set selection to this activity
        // instance.
        homeFragment.setRadioSetListener(fragmentListener);
    }

    /**
     * Sends each set selection to the overlay guide dialog, passing the item's action along to run
     * on confirm.
     */
    private final RadioHomeFragment.RadioSetListener fragmentListener = new RadioHomeFragment.RadioSetListener() {
        @Override
        public void onRadioSetSelected(RadioFragment.ShareActionListener item) {
            showCaptioningGuide(item);
        }
    };

    /**
     * Plays the reverse of the slide-in transition that start() uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_bottom_scale_in, R.anim.slide_bottom_accelerate_decelerate_out);
    }

    /**
     * Shows the system bars in portrait. In landscape it hides them and lets a swipe reveal them
     * briefly. Any exception is only logged, so a failure leaves the bars as they were.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        try {
            Window window = getWindow();
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
            if (portrait) {
                windowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars());
            } else {
                windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } catch (Exception e) {
            AppLogger.radioLog("onConfigurationChanged" + e);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * initData must run before initPlayback because initFragment uses the ids and jumpExtra it
     * sets. reportPlayStart then compares the service's current set against the radioSetId just
     * read.
     */
    @Override
    protected void onCreateExecute(Bundle bundle) {
        setContentView(R.layout.radio_activity_stream);
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.setBackgroundResource(R.color.radio_color_6B6B6B);
        }
        initData(getIntent(), bundle);
        initPlayback(bundle);
        reportPlayStart();
        MiniPlayerManager.getInstance().saveEnterLiveOrRadio();
        radioHelper = new RadioScreenSwitchUtils(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RadioPlayServiceManager.getInstance().resumeCurrent();
        DanmakuManager.getInstance().clearDeletedDmIds();
        if (null != radioHelper) {
            radioHelper.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRadioPlayEvent event) {
        AppLogger.radioInfo(TAG, "FinishRadioPlayEvent RadioStreamActivity finish radio play");
        finishWithTransition();
    }

    /**
     * In landscape, Back only switches to portrait and is consumed. Otherwise the key goes to the
     * tagged fragment when it is a RadioFragment, and to the default handling when it is not.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!portrait && keyCode == KeyEvent.KEYCODE_BACK) {
            RadioExtensionKt.setPortrait(this);
            return true;
        }
        if (fragmentManager != null) {
            Fragment radioFragment = fragmentManager.findFragmentByTag(RADIO_FRAGMENT_TAG);
            if (radioFragment != null && radioFragment instanceof RadioFragment) {
                return ((RadioFragment) radioFragment).onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes a null bundle, so the ids come from the new intent and a new fragment replaces the
     * old one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent, null);
        initFragment(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The visible flag is set true in onStart and onResume and cleared in both onPause and onStop.
        PrefsKeys.radioStreamVisible = false;
        if (null != radioHelper) {
            // Stopped here and restarted in onResume, so the screen-switch helper is active only
            // while the activity is in the foreground.
            radioHelper.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefsKeys.radioStreamVisible = true;
        if (null != radioHelper) {
            radioHelper.start(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrefsKeys.radioStreamVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        PrefsKeys.radioStreamVisible = false;
    }

    /**
     * Returns null when the intent lacks the extra; the empty string is returned only when there
     * is no intent at all.
     */
    @Override
    public String getRecommendSource() {
        if (null != getIntent()) {
            return getIntent().getStringExtra("recommend_source");
        }
        return "";
    }

    public boolean isPortrait() {
        return portrait;
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return homeFragment;
    }

    /**
     * finish() runs first, so the player is marked attached before the closing transition is set.
     */
    public void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.slide_bottom_scale_in, R.anim.slide_bottom_accelerate_decelerate_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitRadioPlayEvent event) {
        finishWithTransition();
    }

    /**
     * Removes the end-of-play dialog fragment by its tag; start() posts this same event before
     * opening a new screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RadioEndOfPlayEvent event) {
        DialogStackManager.getInstance().removeFragment(this, "tag_radio_end_of_play");
    }

    /**
     * Forces portrait only when the device currently reports landscape.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LandscapeChangeEvent event) {
        if (DeviceUtils.isLandscape()) {
            RadioExtensionKt.setPortrait(this);
        }
    }

    /**
     * Needs a presenter and a current set. Both ids must be positive, so a set with radioId 5 and
     * setId 0 causes neither a preload nor a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getPresenter() == null) {
            return;
        }

        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet == null) return;

        long radioId = dataRadioDramaSet.getRadioDramaId();
        long setId = dataRadioDramaSet.getSetId();
        if (radioId > 0 && setId > 0) {
            RadioPlayServiceManager.getInstance().preloadSet(setId, radioId);
            if (homeFragment != null) {
                homeFragment.reloadCurrentSet();
            }
        }
    }

    /**
     * Acts only when the service's current set is the one this screen opened. With remote playback
     * it reports at most once per consumed flag; otherwise a record set starts playing if the
     * service reports it playable.
     */
    private void reportPlayStart() {
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set == null || set.getSetId() != radioSetId) return;

        if (RadioPlayServiceManager.getInstance().isRemotePlaying()) {
            boolean shouldReport = true;
            // The extra's flag is read and then set back to true. An extra carrying false skips
            // this one report, and any later call with the same object reports.
            if (jumpExtra != null) {
                shouldReport = jumpExtra.isReportPlayCount();
                jumpExtra.isReportPlayCount(true);
            }
            if (shouldReport) {
                PlayCountReporter.getInstance().reportRadioDramaSet(set, jumpExtra, 1, 1, getPageName());
            }
            return;
        } else {
            if (set.isRecordSet()) {
                // 检查是否可以播放
                if (RadioPlayServiceManager.getInstance().checkPlayability(set).isPlayable()) {
                    RadioPlayServiceManager.getInstance().startPlayback();
                }
            }
        }
    }

    /**
     * Recommend params go in first, and source page data then overwrites any shared keys. Drama
     * and set fields are added only when the fragment chain down to the RadioFragment exists, so a
     * current set alone adds nothing.
     */
    @Override
    public HashMap<String, String> getUxaPageData() {
        HashMap<String, String> params = new HashMap<>(8);
        RadioExtensionKt.addRecommendParams(this, params);
        if (null != getSourcePageData()) {
            params.putAll(getSourcePageData());
        }
        if (homeFragment != null && homeFragment.getSlideFragmentInstance() != null && homeFragment.getSlideFragmentInstance().getRadioFragment() != null) {
            DataRadioDrama currentDrama = homeFragment.getSlideFragmentInstance().getRadioFragment().getCurrentDrama();
            if (currentDrama != null) {
                params.put("radioId", String.valueOf(currentDrama.getRadioDramaId()));
                params.put("biztype", String.valueOf(currentDrama.getBizType()));
                params.put("radio_charge_type", String.valueOf(currentDrama.getChargeType()));
            }
            DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
            if (set != null) {
                params.put("radiosetId", String.valueOf(set.getSetId()));
                params.put("biz_type", String.valueOf(set.getBizType()));
            }
        }
        return params;
    }

    /**
     * Fixed page id, independent of which drama is playing.
     */
    @Override
    public String getCurrentPageId() {
        return "radio_play_playing";
    }

    /**
     * Reads the int stored under "recommend_type", with 0 as the fallback.
     */
    @Override
    public int getIndex() {
        if (null != getIntent()) {
            return getIntent().getIntExtra("recommend_type", 0);
        }
        return 0;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    /**
     * Opts into edge-to-edge drawing while turning off automatic edge adaptation;
     * onConfigurationChanged handles the system bars itself.
     */
    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
