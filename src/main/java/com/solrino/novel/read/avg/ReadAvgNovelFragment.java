/*
 * Runs the AVG-style novel reader screen: it inflates the layout, wires its views to
 * AvgNovelPresenter and implements the AvgView callbacks the presenter uses to push dialog lines,
 * loading, pay, end-of-story and sharing state back into the UI. Dialog lines reach the
 * AvgNovelStage either directly or through stageProxy, a dynamic proxy whose handler is given the
 * stage, this fragment and the presenter. Auto-reading is driven by an AutoReadPresenter and
 * widget created in initData, which must run after initView because it needs the container and
 * download-guide views. The flags mIsEnd and autoPlayPaused are shared by every auto-read guard,
 * and EventBus subscriptions keep the collect state, reloads, finishing and share results in step
 * with other screens.
 */
package com.solrino.novel.read.avg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.avgrela.UxImageEffView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.favorite.FavoriteButton;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.giftpanel.GiftGoodsManager;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.novel.DataNovelDetail;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.SceneType;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNoticeThanksUsers;
import com.solrino.novel.network.data.DataNovelChapterPay;
import com.solrino.novel.network.data.DataNovelLiveInfo;
import com.solrino.novel.network.data.DataNovelReadedProgressInfo;
import com.solrino.novel.read.auto.AutoReadContract;
import com.solrino.novel.read.auto.AutoReadControlWidget;
import com.solrino.novel.read.auto.AutoReadPresenter;
import com.solrino.novel.read.comment.NovelDialogCommentFragment;
import com.solrino.novel.read.dialog.AvgMoreBtnDialog;
import com.solrino.novel.read.event.NovelDetailEvent;
import com.solrino.novel.read.guidedownload.GuideDownloadHelper;
import com.solrino.novel.read.media.NovelAudioView;
import com.solrino.novel.read.media.NovelMediaManager;
import com.solrino.novel.read.pay.NovelPayDialogFragment;
import com.solrino.novel.read.role.IAvgNovelStage;
import com.solrino.novel.read.view.CustomVeiwPager;
import com.solrino.novel.read.view.FavoriteFloateButton;
import com.solrino.novel.read.view.LoopViewPagerAdapterForLiveGuide;
import com.solrino.novel.read.view.NovelFeelsView;
import com.solrino.novel.read.view.NovelSpecialThanksView;
import com.solrino.novel.util.NovelReadTracker;
import com.solrino.res.ResConfig;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.ui.popup.RelativePopupWindow;

import account.UserSession;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import appevent.FinishEvent;
import app.config.links.GroupGuideLinks;
import app.log.AppLogger;
import refresh.RefreshEvent;
import app.config7.SchemeUrls;
import app.time.TimeUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AVG
 */
public class ReadAvgNovelFragment extends BaseMVPFragment<AvgNovelPresenter> implements AvgView,
        AvgNovelStage.DialogCommentsShowListener,
        BasePayDialogFragment.PayCallback, View.OnClickListener, SwipeRefreshListener,
        NovelAudioView.PlayStatusCallBack, FavoriteFloateButton.CloseListener,
        AutoReadContract.AutoReadHost, AutoReadControlWidget.AutoReadControlListener {

    public static final String LOG_TAG = "avg_novel";

    public static final String PAGE_NAME = "Android_ReadAvgNovelFragment";
    /**
     * Bundle keys written by launch; the progress key is read back in initData, and the whole
     * bundle is also handed to the presenter's bindArguments.
     */
    public static String NOVEL_ID_KEY = "novelId";
    public static String IS_PREVIEW_KEY = "isPreview";
    public static String PROGRESS_INFO_KEY = "dataNovelReadedProgressInfo";

    private ImageView backButton;
    private ImageView shareButton;
    private ImageView moreButton;
    private AvgNovelStage avgStage;
    /**
     * Set by setLiveEnabled; while true, hideChapterMenu, setBackgroundVisible, refreshDialogList
     * and pausePlayback leave auto-reading alone.
     */
    private boolean mIsEnd = false;
    private SwipeToLoadLayout swipeLayout;
    private LinearLayout containerLayout;
    private View curtainCallLayout;
    private ImageView avatarView;
    private UxImageEffView bgImageView;
    private ImageView shotBackgroundView;
    private TextView messageOneView;
    private TextView messageTwoView;
    private View feedView;
    private RelativeLayout containerRelativeLayout;
    private NovelAudioView audioView;
    private RelativeLayout rootLayout;

    //toolbar
    private View titleBarLayout;
    private LinearLayout giftContainer;

    //liveroom_float
    private View viewPagerLayout;
    private CustomVeiwPager viewPager;
    private LinearLayout indicatorsLayout;
    private LoopViewPagerAdapterForLiveGuide floatPagerAdapter;

    /**
     * Dynamic proxy over IAvgNovelStage; every call on it goes to NovelStageConditionsProxy, built
     * in initView. showDialogs and playDialog use it, while appendDialogs writes to avgStage
     * directly.
     */
    private IAvgNovelStage stageProxy;
    private AvgMoreBtnDialog moreDialog;
    private LoadingDialog loadingDialog;

    private View voiceHintView;
    /**
     * Cleared the first time the voice hint is shown; after that, showVoiceHint(true) returns
     * early whenever the presenter's canShowVoiceHint is true.
     */
    private boolean voiceHintFirst = true;

    private NovelSpecialThanksView specialThanksView;

    private AutoReadControlWidget autoPlayView;
    /**
     * Stays null when initAutoPlayView's conditions fail, so the auto-read guards check it before
     * use.
     */
    private AutoReadPresenter autoPlayController;

    private FavoriteFloateButton favoriteButton;

    /**
     * Read from the arguments in initData; when null, reportReadBack and onResume send no tracker
     * event.
     */
    private DataNovelReadedProgressInfo readProgressInfo;

    @Override
    protected AvgNovelPresenter createPresenter() {
        return new AvgNovelPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Finishes the host activity unless it is already gone; also reached from the FinishEvent
     * subscription.
     */
    @Override
    public void showCoverPage() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }

    /**
     * Called from onCreateViewExecute after initView, since initAutoPlayView needs
     * containerRelativeLayout and downloadGuideView to be set.
     */
    private void initData() {
        if (getArguments() != null) {
            readProgressInfo = (DataNovelReadedProgressInfo) getArguments()
                    .getSerializable(PROGRESS_INFO_KEY);
        }
        initAutoPlayView();
    }

    /**
     * Any earlier pay dialog with the same tag is removed in the same transaction, so at most one
     * is attached; commitAllowingStateLoss lets this run after the state is saved without
     * throwing. The fragment is the callback, so onRecharge and onPayCancel receive the result.
     */
    @Override
    public void showChapterPayDialog(DataNovelChapterPay dataNovelChapterPay, long productId) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment prev = fm.findFragmentByTag("NovelPayDialogFragment");
        if (prev != null) {
            transaction.remove(prev);
        }
        BasePayDialogFragment payDialog =
                NovelPayDialogFragment.newInstanceWithAutoPay(dataNovelChapterPay, productId, false);
        payDialog.setCallback(this);

        transaction.add(payDialog, "NovelPayDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void refreshStage() {
        // Resets the stage only while the end-of-story layout is visible, which is what
        // setLiveEnabled(true) leaves behind.
        if (curtainCallLayout.getVisibility() == View.VISIBLE) {
            getPresenter().resetStage();
        }
    }

    @Override
    public void resetPlayState() {
        clearStage();
        isMediaReady(null);
    }

    /**
     * Returns early once the UI is destroyed; otherwise pauses auto-reading through
     * refreshDialogList and replaces any open comment dialog with a new one for this line.
     */
    @Override
    public void onCommentsShow(DataChapterDetail.DialogRespsBean bean, int durationTime, boolean doLottery) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        refreshDialogList();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //最多只显示一个dialog
        Fragment prev = fm.findFragmentByTag("dialog_comment");
        if (prev != null) {
            transaction.remove(prev);
        }
        // A line with role id 0 gives 1; otherwise a leader role (flag 1) gives 2 and any other
        // role gives 0. For example roleId 5 with isLeader 0 yields 0.
        int roleType = bean.getRoleId() != 0
                ? (bean.getRoleResp().getIsLeader() == 1
                ? 2
                : 0)
                : 1;
        //avg类型
        int sceneType =
                avgStage.getCurrentScene() == SceneType.AVG_MODE ? 2 : 1;
        final NovelDialogCommentFragment commentsFragment =
                NovelDialogCommentFragment.newInstanceWithScene(getPresenter().getUserId(),
                        bean.getDialogId(), 10, bean.getDialogId(),
                        10,
                        getPresenter().getChapterId(), 1, roleType, sceneType,
                        getPresenter().getNovelId());
        commentsFragment.setDialogData(durationTime, avgStage, bean, doLottery);
        // The isAdded check stops the gift flow if the callback arrives after this fragment left
        // its host; otherwise the comment dialog closes, the gift is applied, the stage reset and
        // the gift list reloaded.
        commentsFragment.setGoodsListener(new NovelDialogCommentFragment.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(DataGoods dataGoods) {
                if (!isAdded()) {
                    return;
                }
                commentsFragment.dismiss();
                getPresenter().applyGift(dataGoods);
                getPresenter().resetStage();
                getPresenter().refreshGiftList(getPresenter().getNovelId());
            }
        });
        // Both callbacks only forward to avgStage, which tracks the comment count and the dialog's
        // dismissal.
        commentsFragment
                .setDismissListener(new NovelDialogCommentFragment.OnCommentStateListener() {
                    @Override
                    public void onCommentCountChanged(int commentCount) {
                        avgStage.onCommentCountChanged(commentCount);
                    }

                    @Override
                    public void onDismiss() {
                        avgStage.onDialogCommentDismiss();
                    }
                });
        transaction.add(commentsFragment, "dialog_comment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only a progress of 0 matters, switching to the content container through
     * setInputEnabled(true); max is not used.
     */
    @Override
    public void updateProgress(int current, int max) {
        if (current == 0) {
            setInputEnabled(true);

        }
    }

    /**
     * dismiss is wrapped because it can throw once the dialog's window is gone; the exception is
     * logged and swallowed.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                AppLogger.crash(LOG_TAG, e);
            }
        }
    }

    /**
     * Does nothing before audioView is bound. Status -1 also hides the voice hint; setLiveEnabled
     * sends -1 and onPlayToggle sends -3.
     */
    @Override
    public void onStatusChanged(int status, boolean isPlaying) {
        if (audioView != null) {
            if (status == -1) {
                showVoiceHint(false);
            }
            audioView.setStatus(status, isPlaying);
        }
    }

    @Override
    public LinearLayout getBottomBar() {
        return giftContainer;
    }

    /**
     * Cancels auto-reading outright, unless the story has ended, this is a preview, auto-play is
     * off or no controller exists.
     */
    @Override
    public void hideChapterMenu() {
        if (mIsEnd || getPresenter().isPreview() || !getPresenter().isAutoPlayEnabled() || autoPlayController == null) {
            return;
        }
        autoPlayController.cancelAutoRead();
    }

    /**
     * Shares the non-cancelable LoadingDialog with showLoading, showing the given text; if the
     * dialog is already up, its current message stays.
     */
    @Override
    public void showErrorMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoadingMessage(message);
        }
    }

    /**
     * true resumes auto-reading, false starts it from the presenter's current dialog. Besides the
     * usual guards it is skipped while the user has paused (autoPlayPaused).
     */
    @Override
    public void setBackgroundVisible(boolean isVisible) {
        if (mIsEnd || getPresenter().isPreview() || !getPresenter().isAutoPlayEnabled() || autoPlayPaused || autoPlayController == null) {
            return;
        }
        if (isVisible) {
            autoPlayController.resumeAutoRead();
        } else {
            autoPlayController.startAutoRead(getPresenter().getCurrentDialog());
        }
    }

    /**
     * Returns null when activity is null or capture fails. The effect view's bitmap is copied into
     * shotBackgroundView, which is shown in place of bgImageView during the capture; the finally
     * block swaps them back.
     */
    @Override
    public Bitmap captureScreenshot(Activity activity, boolean showToast,
                                    boolean withStatusBar) {
        if (activity == null) {
            return null;
        }
        Bitmap bitmap = null;
        Bitmap bgBitmap = bgImageView.getBitmap();
        if (bgBitmap != null) {
            shotBackgroundView.setImageBitmap(bgBitmap);
            shotBackgroundView.setVisibility(View.VISIBLE);
            bgImageView.setVisibility(View.GONE);
        }
        Bitmap result = null;
        try {
            View decorView = activity.getWindow().getDecorView();
            View rootView = decorView.getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache(true);
            // When withStatusBar is true the crop starts below the status bar; otherwise the full
            // height is kept.
            int statusBarHeight = withStatusBar ? DensityUtils.getStatusBarHeight(activity) : 0;
            result = rootView.getDrawingCache();
            // Halves both sides: a 1080x2340 window with a 60 px status bar crops to 1080x2280 and
            // scales to 540x1140.
            final Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            bitmap = Bitmap
                    .createBitmap(result, 0, statusBarHeight, result.getWidth(),
                            result.getHeight() - statusBarHeight, matrix, true);

            rootView.setDrawingCacheEnabled(false);

            AppLogger.common(LOG_TAG, "generScreenShot success");
        } catch (Throwable e) {
            AppLogger.common(LOG_TAG, "generScreenShot fault:" + e);
            e.printStackTrace();
            if (showToast) {
                ToastUtils.show4(activity.getString(R.string.screenshot_failed));
            }
        } finally {
            // The drawing-cache bitmap is recycled here; with a non-identity matrix createBitmap
            // returns a new bitmap, so the returned copy is unaffected.
            if (result != null && !result.isRecycled()) {
                result.recycle();
            }
            bgImageView.setVisibility(View.VISIBLE);
            shotBackgroundView.setVisibility(View.GONE);
        }
        return bitmap;
    }

    /**
     * Hides the float with an animation and sets it GONE at the end; the field is checked again
     * because removeFavoriteFloatButton can null it while the animation runs.
     */
    @Override
    public void onClose() {
        if (favoriteButton != null) {
            favoriteButton.hideAnimated(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (favoriteButton != null) {
                        favoriteButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The non-cancelable choice dialog offers reading from the start (cancel button) or from the
     * last position (confirm button).
     */
    @Override
    public void showEndView() {
        CommonUseDialog dialog = new CommonUseDialog(getContext(), 1);
        dialog.setCancelable(false);
        dialog.setCancelBtnText(getString(R.string.read_at_start));
        dialog.setConfirmBtnText(getString(R.string.read_at_last));
        dialog.hideTitleView();
        dialog.hideMessageView();

        dialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                getPresenter().readFromStart();
            }
        });

        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                getPresenter().readFromLast();
            }
        });
        dialog.show();

        //引导下载弹窗，每天只显示一次
        if (ResConfig.guideDownloadEnabled && getContext() != null) {
            UserSession accountService = ServiceHub.getInstance().getAccountService();
            if (accountService == null) {
                // Without an account service only the guide is skipped; the choice dialog has
                // already been shown.
                return;
            }
            long userId = accountService.getAccountId();
            String todayDate = TimeUtils.formatDate(System.currentTimeMillis());
            String readNovelDate = SpUtils.get(getContext(), "today_date" + userId, "");
            if(!getPresenter().isPreview() && !(todayDate.equals(readNovelDate))){
                GuideDownloadHelper.showReadGuideDialog(getContext(), getCurrentPageId());
                SpUtils.put(getContext(), "today_date" + userId, todayDate);
            }
        }
    }

    @Override
    public AvgNovelStage getStage() {
        return avgStage;
    }

    @Override
    public boolean isActive() {
        return !isDetached() && getActivity() != null && !getActivity().isDestroyed();
    }

    /**
     * Pauses rather than cancels auto-reading, under the same guards as hideChapterMenu; called
     * before the comment and more dialogs, on pause and on refresh.
     */
    @Override
    public void refreshDialogList() {
        if (mIsEnd || getPresenter().isPreview() || !getPresenter().isAutoPlayEnabled() || autoPlayController == null) {
            return;
        }
        autoPlayController.pauseAutoRead();
    }

    @Override
    public SceneType getCurrentScene2() {
        return avgStage.getCurrentScene();
    }

    /**
     * Null data becomes an empty list, so the thanks view never receives null; nothing happens
     * before the view is bound.
     */
    @Override
    public void showThanksUsers(List<DataNoticeThanksUsers> data) {
        if (specialThanksView != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            specialThanksView.setVisibility(View.VISIBLE);
            specialThanksView.setNovelId(getPresenter().getNovelId());
            specialThanksView.setNovelName(getPresenter().getNovelName());
            specialThanksView.setData(data);
            specialThanksView.invalidate();
        }
    }

    /**
     * Set by onPauseRequested and cleared by onPlayRequested; while true, setBackgroundVisible
     * will not restart auto-reading.
     */
    private boolean autoPlayPaused = false;
    
    @Override
    public void onPauseRequested() {
        autoPlayPaused = true;
        hideChapterMenu();
    }

    /**
     * The lines go through the proxy as a copy; prefetching starts from the second-to-last line.
     * With 5 lines index 3 is used, while a single line gives -1 and no prefetch.
     */
    @Override
    public void showDialogs(List<DataChapterDetail.DialogRespsBean> dialogs) {
        stageProxy.addLines(new ArrayList<DataChapterDetail.DialogRespsBean>(dialogs));
        if (dialogs != null && dialogs.size() > 0) {
            int index = dialogs.size() - 2;
            if (index >= 0) {
                getPresenter().prefetchDialogs(true, dialogs.get(index));
            }
        }
    }

    /**
     * Drives the swipe layout's refreshing indicator, not its enabled state.
     */
    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        swipeLayout.setRefreshing(isEnabled);
    }

    /**
     * Exits auto-reading when a controller exists; setLiveEnabled calls it first at the end of the
     * story.
     */
    @Override
    public void updateTitleBar() {
        if (autoPlayController != null) {
            autoPlayController.exit();
        }
    }

    /**
     * The hint shows on the first request and afterwards only while canShowVoiceHint is false;
     * showing it also schedules the favorite float's removal one second later. A false request
     * hides the hint only if it is visible.
     */
    public void showVoiceHint(boolean isPlaying) {
        if (isPlaying) {
            if (getPresenter().canShowVoiceHint() && !voiceHintFirst) {
                return;
            }
            voiceHintFirst = false;
            voiceHintView.setVisibility(View.VISIBLE);
            
            hideFavoriteFloatDelayed();
        } else if (voiceHintView.getVisibility() == View.VISIBLE) {
            voiceHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeScene(SceneType sceneType) {
        avgStage.changeScene(sceneType);
    }

    @Override
    public void clearStage() {
        avgStage.clearStage();
    }

    @Override
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Delay before the runnable posted in scheduleFavoriteFloat decides whether to show the float.
     */
    private final int hideDelayMillis = 8000;
    /**
     * Set only when the float is shown; nothing here clears it, so scheduleFavoriteFloat runs once
     * per fragment instance.
     */
    private boolean favoriteFloatShown = false;
    private Runnable hideFavoriteRunnable;
    /**
     * Tracks the popup from clearPendingScene; isStageReady returns it.
     */
    private boolean popupShowing;

    /**
     * Shows a popup anchored to the more button, shifted 50 dp left and 10 dp down, and dims the
     * window to half alpha; the dismiss listener restores full alpha and clears popupShowing.
     */
    @Override
    public void clearPendingScene() {
        View popView = View.inflate(getContext(), R.layout.layout_pop_close_gift, null);

        RelativePopupWindow popupWindow = new RelativePopupWindow(popView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                popupShowing = false;
            }
        });
        popupWindow.setOutsideTouchable(true);

        int xoff = -DensityUtils.dp2px(getContext(), 50);
        int yoff = DensityUtils.dp2px(getContext(), 10);

        popupWindow.show(moreButton,
                2,
                0,
                xoff,
                yoff,
                true);
        setWindowAlpha(0.5f);
        popupShowing = true;

    }

    @Override
    public void dismissWaitingDialogIfShowing() {
        hideLoading();
    }

    /**
     * Changes the whole activity window's attributes, so getActivity must be non-null when this
     * runs.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Also closes any loading dialog. The content container and swipe layout are kept mutually
     * exclusive: true shows the container, false the swipe layout.
     */
    @Override
    public void setInputEnabled(boolean isEnabled) {
        hideLoading();
        if (isEnabled) {
            containerLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "avg_read";
    }

    @Override
    public long getViewCount() {
        return avgStage.getViewCount();
    }

    /**
     * Reports false when the presenter has no media manager.
     */
    @Override
    public boolean isVoiceDisabled() {
        NovelMediaManager mediaManager = getPresenter().getMediaManager();
        return mediaManager != null && mediaManager.isMuted();
    }

    public void onPlaybackFinished() {
    }

    /**
     * true marks the story end; mIsEnd is set first so later auto-read guards stop acting.
     * Auto-read is exited, the stage reset, resources released and dialogs reloaded with no
     * anchor, the audio status set to -1 (which hides the voice hint), and the curtain-call layout
     * shown over a dimmed background before the read state is saved. false restores the swipe
     * layout and clears the background.
     */
    @Override
    public void setLiveEnabled(boolean isEnabled) {
        mIsEnd = isEnabled;
        if (isEnabled) {
            updateTitleBar();
            getPresenter().resetStage();
            getPresenter().releaseResources();
            swipeLayout.setVisibility(View.GONE);
            getPresenter().loadDialogs(null, 0, false);
            onStatusChanged(-1, false);
            curtainCallLayout.setVisibility(View.VISIBLE);
            boolean isUpdate = getPresenter().isUpdating();
            DataLogin dataLogin = getPresenter().getLoginUser();
            if (dataLogin != null) {
                UxinImageLoader.getInstance().displayWithOptions(
                        avatarView, dataLogin.getHeadPortraitUrl(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(84)
                                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
            }
            // Both branches show the same first line; the second depends on whether the presenter
            // reports the novel as still updating.
            if (isUpdate) {
                messageOneView.setText(getString(R.string.story_end));
                messageTwoView.setText(getString(R.string.the_author_is_updating));
            } else {
                messageOneView.setText(getString(R.string.story_end));
                messageTwoView.setText(getString(R.string.try_to_others));
            }
            containerRelativeLayout.setBackgroundColor(getResources().getColor(R.color.color_4D000000));
            getPresenter().recordReadState();
        } else {
            swipeLayout.setVisibility(View.VISIBLE);
            curtainCallLayout.setVisibility(View.GONE);
            containerRelativeLayout.setBackgroundDrawable(null);
        }
    }

    @Override
    public void setChapterTitle(String title) {
        hideLoading();
        AppLogger.common(LOG_TAG, title);
    }

    /**
     * Clears the user pause. If the current dialog has content type 4 and no voice is playing,
     * only the stop icon is set; otherwise auto-reading resumes through
     * setBackgroundVisible(true).
     */
    @Override
    public void onPlayRequested() {
        autoPlayPaused = false;
        if (getPresenter().getCurrentDialog() != null && getPresenter().getCurrentDialog().getContentType() == 4
                && !getPresenter().isPlayingVoice()) {
            autoPlayView.setStateIcon(R.drawable.du_icon_autoplay_stop);
        } else {
            setBackgroundVisible(true);
        }
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlayController != null && autoPlayController.isPlaying();
    }

    private Animation shareIconAnimation;
    private View shareIconView;

    /**
     * Controls pull-to-refresh, not auto-reading: always disabled in AVG_MODE, otherwise set to
     * the argument. appendDialogs passes false when the batch starts at dialog 1.
     */
    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        if (avgStage.getCurrentScene() != SceneType.AVG_MODE) {
            swipeLayout.setRefreshEnabled(isAutoPlay);
        } else {
            swipeLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public boolean isMediaReady(DataMediaRes mediaRes) {
        return getPresenter().getMediaManager().isMediaPlayable(mediaRes);
    }

    /**
     * Opens the comment page with the same route URL as the chapter-comment click, then reports
     * the click.
     */
    @Override
    public void hideAllOverlays() {
        RouteUtils.openUrl(getContext(), SchemeUrls.commentUrl(12,
                getPresenter().getNovelId(), getPresenter().getUserId(),
                getPresenter().getNovelId(), 8,
                getPresenter().getNovelId(), 8,
                1, "详情"));
        if (getPresenter() != null) {
            HashMap<String, String> map = getPresenter().getReportParams();
            getPresenter().reportEvent("default", "click_avg_read_more_avg_comment", "1", map);
        }
    }

    /**
     * isSuccess is ignored: every recharge callback shows the success toast and reloads the
     * chapter through onAutoPaySuccess.
     */
    @Override
    public void onRecharge(String chapterName, boolean isSuccess) {
        onAutoPaySuccess(chapterName);
    }

    /**
     * Left empty.
     */
    @Override
    public void onPayCancel() {
        // A failed order leaves the pay dialog open and the chapter locked.
    }

    /**
     * Stores the choice in the presenter; enabling also pushes status -3 to the audio view with
     * whether any media is playing.
     */
    @Override
    public void onPlayToggle(boolean play) {
        getPresenter().setAutoPlayEnabled(play);
        if (play) {
            onStatusChanged(-3, getPresenter().getMediaManager().isAnyPlaying());
        }
    }

    @Override
    public boolean isStageReady() {
        return popupShowing;
    }

    @Override
    public DataChapterDetail.DialogRespsBean getCurrentDialog() {
        return getPresenter().getCurrentDialogItem();
    }

    /**
     * Schedules the favorite float while it has never shown and the novel is not collected;
     * otherwise removes it after a delay.
     */
    @Override
    public void hideBackgroundImage() {
        if (!favoriteFloatShown && !getPresenter().isCollected()) {
            scheduleFavoriteFloat();
        } else {
            hideFavoriteFloatDelayed();
        }
    }

    /**
     * Records the caller's page id as the source page and opens this fragment inside
     * ContainerActivity.
     */
    public static void launch(Context context, long novelId, boolean shouldDisplayDialog, boolean isPreview,
                              DataNovelReadedProgressInfo readProgressInfo) {
        Bundle args = new Bundle();
        args.putLong(NOVEL_ID_KEY, novelId);
        args.putBoolean(IS_PREVIEW_KEY, isPreview);
        //页面跳转来源
        args.putString("key_source_page", AnalyticsTracker.getPageId(context));
        args.putSerializable(PROGRESS_INFO_KEY, readProgressInfo);
        launchContainer(context, args);
    }

    public static void launchContainer(Context context, Bundle args) {
        ContainerActivity.start(context, ReadAvgNovelFragment.class, args);
    }

    private View downloadGuideView;

    /**
     * The float is laid out bottom-centered with a negative 75 dp margin, so it starts partly
     * below the container's bottom edge. Any attached button is removed first; since removal nulls
     * the field, a new button is created in that case. It stays GONE until scheduleFavoriteFloat's
     * runnable shows it.
     */
    private void addFavoriteFloatButton() {
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = -(DensityUtils.dp2px(getContext(), 75));
        removeFavoriteFloatButton();

        if (favoriteButton == null) {
            favoriteButton = new FavoriteFloateButton(getContext());
        }
        favoriteButton.setVisibility(View.GONE);

        containerRelativeLayout.addView(favoriteButton, params);
        favoriteButton.setClickFavoriteViewCloseListener(this);

        bindFavoriteButton();
    }

    /**
     * Does nothing until the presenter has a novel detail. A favorite change updates the
     * presenter's collect state, removes the float after a delay and reports the click; failures
     * are ignored.
     */
    private void bindFavoriteButton() {
        if (getPresenter() == null) {
            AppLogger.common(LOG_TAG, "getPresenter = null");
            return;
        }
        DataNovelDetailWithUserInfo detail = getPresenter().getNovelDetail();
        if (detail == null) {
            return;
        }

        long novelId = detail.getNovelId();
        int bizType = detail.getBizType();
        boolean isFav = getPresenter().isCollected();
        favoriteButton.bindFavorite(novelId, bizType, isFav, new FavoriteButton.FavoriteCallback() {
            @Override
            public String getRequestPage() {
                return PAGE_NAME;
            }

            @Override
            public void onFavoriteChanged(boolean isFavorite, boolean fromUser) {
                getPresenter().updateCollectState(false);
                hideFavoriteFloatDelayed();

                HashMap<String, String> map = getPresenter().getReportParams();
                getPresenter().reportEvent("default", "click_avg_read_suspension_collect_novel", "1", map);

            }

            @Override
            public void onFailed(boolean on) {

            }
        });
    }

    /**
     * After a 1 s delay the float animates out and is removed; the field is checked again because
     * it may have been cleared during the wait.
     */
    private void hideFavoriteFloatDelayed() {
        if (favoriteButton == null) {
            return;
        }
        favoriteButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (favoriteButton != null) {
                    favoriteButton.hideAnimated(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            removeFavoriteFloatButton();
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Skipped for previews and once the float has shown. Hides the voice hint, attaches a hidden
     * button and after 8000 ms runs the check below.
     */
    private void scheduleFavoriteFloat() {
        if (getPresenter().isPreview()) {
            return;
        }
        if (favoriteFloatShown) {
            return;
        }
        showVoiceHint(false);
        addFavoriteFloatButton();

        int xoff = DensityUtils.dp2px(getContext(), 100);
        hideFavoriteRunnable = new Runnable() {
            @Override
            public void run() {
                // Already shown and still visible: nothing to do. Shown but hidden: the old button
                // is removed, which nulls the field and sends control to the final else.
                if (favoriteFloatShown && (null != favoriteButton && favoriteButton.getVisibility() == View.VISIBLE)) {
                    return;
                }
                if (favoriteFloatShown && null != favoriteButton) {
                    removeFavoriteFloatButton();
                }
                // If the user collected the novel during the 8 s wait, isCollected is true and the
                // button is removed instead of shown; otherwise it animates in with a 100 dp
                // offset.
                if (favoriteButton != null && !getPresenter().isCollected()) {
                    favoriteButton.setVisibility(View.VISIBLE);
                    favoriteButton.showAnimated(xoff);
                    favoriteFloatShown = true;
                } else {
                    removeFavoriteFloatButton();
                }
            }
        };
        favoriteButton.postDelayed(hideFavoriteRunnable, hideDelayMillis);
    }

    /**
     * Only an attached button is detached and forgotten; a detached instance stays in the field
     * and is reused by addFavoriteFloatButton.
     */
    private void removeFavoriteFloatButton() {
        if (null != favoriteButton && favoriteButton.getParent() != null) {
            ((ViewGroup) favoriteButton.getParent()).removeView(favoriteButton);
            favoriteButton = null;
        }
    }

    /**
     * Builds the auto-read widget only when both views exist and the host is a BaseActivity;
     * otherwise widget and controller stay null.
     */
    private void initAutoPlayView() {
        if (containerRelativeLayout != null && downloadGuideView != null
                && getContext() instanceof BaseActivity) {
            autoPlayView = new AutoReadControlWidget((BaseActivity) getContext());
            autoPlayController = new AutoReadPresenter(this, autoPlayView);
            autoPlayView.setController(autoPlayController);
            autoPlayView.setListener(this);

            int count = containerRelativeLayout.getChildCount();
            int downloadGuideIdx = containerRelativeLayout.indexOfChild(downloadGuideView);
            // Inserts the widget just above the download guide in drawing order, clamped to the
            // child count: with the guide at index 3 of 6 children it goes in at 4; if the guide
            // is not a child, index -1 becomes 0.
            downloadGuideIdx = Math.min(downloadGuideIdx + 1, count);
            // BottomMargin
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    autoPlayView.getLayoutParams());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 50);

            containerRelativeLayout.addView(autoPlayView.getView(), downloadGuideIdx, layoutParams);
        }
    }

    /**
     * Looks up and wires every view. The presenter must already exist, since the stage's click
     * listener, content-click listener and proxy are all built from it, and initStage runs before
     * those listeners are attached.
     */
    private void initView(View rootView) {
        feelsView = rootView.findViewById(R.id.feels_view);
        backButton = rootView.findViewById(R.id.iv_noval_back);
        shareButton = rootView.findViewById(R.id.iv_novel_chapter_share);
        moreButton = rootView.findViewById(R.id.iv_novel_more);
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        swipeLayout.setLoadMoreEnabled(false);

        containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
        curtainCallLayout = rootView.findViewById(R.id.rl_curtain_call);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        bgImageView = rootView.findViewById(R.id.iv_novel_bgi);
        shotBackgroundView = rootView.findViewById(R.id.iv_bg_for_shot);
        messageOneView = rootView.findViewById(R.id.tv_message_1);
        messageTwoView = rootView.findViewById(R.id.tv_message_2);
        feedView = rootView.findViewById(R.id.iv_feed);
        containerRelativeLayout = rootView.findViewById(R.id.rl_container);

        titleBarLayout = rootView.findViewById(R.id.titlebar_layout);
        audioView = rootView.findViewById(R.id.nav_novel_audio_view_at_avg);

        rootLayout = rootView.findViewById(R.id.rl_root_layout);

        voiceHintView = rootView.findViewById(R.id.layout_novel_voice_hint_pop);

        viewPagerLayout = rootView.findViewById(R.id.rl_viewPager);
        viewPager = rootView.findViewById(R.id.viewpager);
        indicatorsLayout = rootView.findViewById(R.id.ll_indicators);

        specialThanksView = rootView.findViewById(R.id.view_thank_special);

        downloadGuideView = rootView.findViewById(R.id.iv_guide_download_kilanovel_float);
        downloadGuideView.setOnClickListener(this);

        specialThanksView.setPanelListener(new NovelSpecialThanksView.PanelListener() {
            @Override
            public void onPanelClick() {
                getPresenter().openRewardPanel();
            }
        });

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);
        avatarView.setOnClickListener(this);

        feedView.setOnClickListener(this);
        audioView.setOnPlayStatusCallBack(this);
        voiceHintView.findViewById(R.id.iv_hint_close_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceHintView.setVisibility(View.GONE);
            }
        });

        avgStage = rootView.findViewById(R.id.swipe_target);
        giftContainer = rootView.findViewById(R.id.llayout_gift_container);
        avgStage.initStage();
        avgStage.setOnDialogCommentsShowListener(this);
        avgStage.setOnClickStageListener(getPresenter());
        avgStage.setOnDialogContentClickListener(getPresenter().createDialogClickListener(avgStage));
        // Every IAvgNovelStage call made on stageProxy is routed to the invocation handler, which
        // receives the real stage, this fragment and the presenter.
        stageProxy = (IAvgNovelStage) Proxy
                .newProxyInstance(IAvgNovelStage.class.getClassLoader(),
                        new Class[] {IAvgNovelStage.class},
                        new NovelStageConditionsProxy(avgStage, this, getPresenter()));
        shareIconView = rootView.findViewById(R.id.iv_share_icon);
    }

    /**
     * The adapter is created once and reused; later calls only replace its data and notify, then
     * the pager slides in again.
     */
    @Override
    public void showLiveInfo(List<DataNovelLiveInfo> datalist) {
        viewPagerLayout.setVisibility(View.VISIBLE);

        if (floatPagerAdapter == null) {
            floatPagerAdapter =
                    new LoopViewPagerAdapterForLiveGuide(getContext(), viewPager, indicatorsLayout, new DetailFloatView.FloatViewListener() {
                        @Override
                        public void onCloseClick() {
                            hideLiveRoomPager();
                        }

                        @Override
                        public void onRoomClick(long roomId, long uid) {

                            hideLiveRoomPager();
                            getPresenter().onLiveRoomClick(roomId);
                            if (getPresenter() != null) {
                                HashMap map = getPresenter().getReportParams();
                                map.put("living_room", roomId);
                                map.put("live_ad_user", uid);
                                getPresenter().reportEvent("default", "click_avg_read_live_room_ad", "1", map);
                            }
                        }
                    });
            viewPager.setAdapter(floatPagerAdapter);
            viewPager.addOnPageChangeListener(floatPagerAdapter);
            viewPager.setOffscreenPageLimit(1);
        }
        floatPagerAdapter.setLiveInfos(datalist);
        floatPagerAdapter.notifyDataSetChanged();

        showLiveRoomPager(datalist);
    }

    /**
     * Slides the pager 110 dp down over 500 ms and sets it GONE when the animation ends.
     */
    private void hideLiveRoomPager() {
        ObjectAnimator viewPagerCloseAnimator = ObjectAnimator.ofFloat(viewPagerLayout,
                "translationY", DensityUtils.dp2px(getContext(), 110));
        viewPagerCloseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewPagerLayout.setVisibility(View.GONE);
            }
        });
        viewPagerCloseAnimator.setDuration(500);
        viewPagerCloseAnimator.start();
    }

    /**
     * Waits 500 ms, then slides the pager to 110 dp above its layout position; live info is loaded
     * only for a non-empty list.
     */
    private void showLiveRoomPager(final List<DataNovelLiveInfo> dataList) {
        final ObjectAnimator viewPagerOpenAnimator = ObjectAnimator.ofFloat(viewPagerLayout,
                "translationY", -DensityUtils.dp2px(getContext(), 110));
        viewPagerOpenAnimator.setDuration(500);
        viewPagerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPagerOpenAnimator.start();
                if (dataList != null && dataList.size() > 0 && getPresenter() != null) {
                    getPresenter().loadLiveInfo(dataList);
                }
            }
        }, 500);
    }

    /**
     * Status 1 while muted shows the voice hint; every status is forwarded to the stage for the
     * line at currentPosition.
     */
    @Override
    public void onProgressChanged(int currentPosition, int status) {
        if (status == 1) {
            if (getPresenter().getMediaManager().isMuted()) {
                showVoiceHint(true);
            }
        }
        avgStage.notifyItemVoiceState(currentPosition, status);
    }

    /**
     * Only swaps the widget to its play icon, under the end, preview and auto-play guards.
     */
    @Override
    public void pausePlayback() {
        if (!mIsEnd && !getPresenter().isPreview() && getPresenter().isAutoPlayEnabled()) {
            autoPlayView.setStateIcon(R.drawable.du_icon_autoplay_play);
        }
    }

    /**
     * Passes false to the stage's setRecycleViewScrolling through setProgressVisible.
     */
    @Override
    public void resumePlayback() {
        setProgressVisible(false);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        avgStage.setRecycleViewScrolling(visible);
    }

    /**
     * Creates the non-cancelable loading dialog on first use and reuses it; a dialog already
     * showing is left as is.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoadingMessage("载入中");
        }
    }

    @Override
    public void showWaitingDialog() {
        showLoading();
    }

    /**
     * Animates only when the novel becomes a favorite while the float is visible, then removes the
     * float one second later.
     */
    @Override
    public void setFavoriteState(boolean favorite) {
        if (favorite && (null != favoriteButton && favoriteButton.getVisibility() == View.VISIBLE)) {
            favoriteButton.getFavoriteButton().playFavoriteAnimation(favorite);
            hideFavoriteFloatDelayed();
        }
    }

    private NovelFeelsView feelsView;

    /**
     * true hides share, share icon, more and feed; false shows them and animates the share icon
     * only while GroupGuideLinks.enabled is false.
     */
    @Override
    public void setSubscribed(boolean isSubscribed) {
        if (isSubscribed) {
            shareButton.setVisibility(View.GONE);
            shareIconView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            feedView.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            feedView.setVisibility(View.VISIBLE);
            if (!GroupGuideLinks.enabled) {
                shareIconView.setVisibility(View.VISIBLE);
                shareIconAnimation =
                        AnimationUtils.loadAnimation(getContext(), R.anim.anim_share_icon_move);
                shareIconView.startAnimation(shareIconAnimation);
            } else {
                shareIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The refreshing indicator stops even when dialogs is null; a batch starting at dialog 1 turns
     * pull-to-refresh off, any other batch turns it back on outside AVG_MODE.
     */
    @Override
    public void appendDialogs(int firstDialogId, ArrayList<DataChapterDetail.DialogRespsBean> dialogs) {
        swipeLayout.setRefreshing(false);
        if (dialogs == null) {
            return;
        }
        if (firstDialogId == 1) {
            setAutoPlay(false);
        } else {
            setAutoPlay(true);
        }
        avgStage.addLines(dialogs);
    }

    @Override
    public void setViewCount(long viewCount) {
        // Counts above Integer.MAX_VALUE wrap when cast to int.
        feelsView.setNumber((int) viewCount);
    }

    @Override
    public void onNextScheduled() {
        getPresenter().loadNextBatch();
    }

    @Override
    public FragmentManager getDialogFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void playDialog(DataChapterDetail.DialogRespsBean bean) {
        stageProxy.showNextLines(bean, true);
        getPresenter().prefetchDialogs(true, bean);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Order matters: views first, then initData (needs them), then the presenter reads the
     * arguments and the background view before the page-start log and download guide.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_avg_novel, container, false);
        initView(view);
        initData();
        getPresenter().bindArguments(getArguments(), bgImageView);
        AnalyticsUtil.logPageStart(getContext(), "readnovel_show");
        showDownloadGuide(true);
        return view;
    }

    /**
     * Previews and a disabled config never touch the guide; the show event is reported only when
     * the guide turns visible.
     */
    private void showDownloadGuide(boolean show) {
        if (getPresenter().isPreview() || !ResConfig.guideDownloadEnabled) {
            return; //预览小说时不显示引导下载入口
        }
        if (downloadGuideView != null) {
            if (show && downloadGuideView.getVisibility() != View.VISIBLE) {
                downloadGuideView.setVisibility(View.VISIBLE);
                reportGuideEvent("read_susdl_show", "3");
            } else {
                downloadGuideView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is created once with the presenter as listener; it is shown only when not already
     * added, pausing auto-reading first.
     */
    private void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new AvgMoreBtnDialog();
            moreDialog.setListener(getPresenter());
        }
        if (!moreDialog.isAdded()) {
            refreshDialogList();
            moreDialog.showMoreBtns(getChildFragmentManager(), getPresenter().getMoreButtonMap(),
                    getPresenter().getMoreBtnTypes());
        }
    }

    /**
     * Cancels the share icon animation and resets the GiftGoodsManager singleton, so gift state
     * does not carry into the next screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareIconAnimation != null) {
            shareIconAnimation.cancel();
            shareIconAnimation = null;
        }
        GiftGoodsManager.getInstance().reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports the back action and saves the read state before the default back handling.
     */
    @Override
    public boolean onBackKeyPressed() {
        reportReadBack();
        return super.onBackKeyPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_noval_back) {
            reportReadBack();
            getActivity().finish();
        } else if (id == R.id.iv_novel_more) {
            // In preview the more button shares the novel once the login check passes; the click
            // is reported either way.
            if (getPresenter().isPreview()) {
                // 小说预览页，更多转为分享动作。
                if (getPresenter().checkLogin(true)) {
                    getPresenter().shareNovel();
                }
                if (getPresenter() != null) {
                    HashMap<String, String> map = getPresenter().getReportParams();
                    getPresenter().reportEvent("share", "click_avg_read_share", "1", map);
                }
            } else {
                showMoreDialog();
                if (getPresenter() != null) {
                    HashMap<String, String> map = getPresenter().getReportParams();
                    getPresenter().reportEvent("share", "click_avg_read_more", "1", map);
                }
            }
        } else if (id == R.id.iv_feed) {
            // 打赏弹窗
            getPresenter().openRewardPanel();
            getPresenter().recordReadState();
            if (getPresenter() != null) {
                HashMap<String, String> map = getPresenter().getReportParams();
                getPresenter().reportEvent("default", "click_avg_read_reward", "1", map);
            }
        } else if (id == R.id.rl_chapter_comment_container) {
            RouteUtils.openUrl(getContext(), SchemeUrls.commentUrl(12,
                    getPresenter().getNovelId(), getPresenter().getUserId(),
                    getPresenter().getNovelId(), 8,
                    getPresenter().getNovelId(), 8,
                    1, "详情"));
            getPresenter().recordReadState();
        } else if (id == R.id.iv_avatar) {
            RouteUtils.openUrl(getContext(),
                    SchemeUrls.userInfoUrl(getPresenter().getUserId()));
        } else if (id == R.id.iv_novel_chapter_share) {
            getPresenter().shareChapter(shareButton);
            // Static flag: once set, later setSubscribed(false) calls keep the share icon hidden.
            GroupGuideLinks.enabled = true;
            if (shareIconAnimation != null) {
                shareIconAnimation.cancel();
                shareIconAnimation = null;
            }
            shareIconView.clearAnimation();
            shareIconView.setVisibility(View.GONE);
            if (getPresenter() != null) {
                HashMap<String, String> map = getPresenter().getReportParams();
                getPresenter().reportEvent("share", "click_avg_read_share", "1", map);
            }
        } else if (id == R.id.iv_guide_download_kilanovel_float) {
            GuideDownloadHelper.launchOrDownloadApp(getContext());
            reportGuideEvent("read_susdl_click", "1");
        }

    }

    /**
     * Sends a default-category event with the given key and value, tagged with this page's id.
     */
    private void reportGuideEvent(String eventKey, String value) {
        AnalyticsManager.getInstance().createEventBuilder("default", eventKey).
                setValue(value).setPageId(getCurrentPageId()).report();
    }

    /**
     * Only the tracker report depends on readProgressInfo; the read state is recorded in every
     * case.
     */
    private void reportReadBack() {
        if (null != readProgressInfo) {
            NovelReadTracker.reportReadBack(readProgressInfo.getNovelId(), readProgressInfo.getLastReadChapterId(),
                    "avg_read_back", getCurrentPageId(), getSourcePageId());
        }
        getPresenter().recordReadState();
    }

    /**
     * Re-reads this fragment's arguments into the presenter along with the background view.
     */
    public void onNewIntent() {
        getPresenter().bindArguments(getArguments(), bgImageView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses auto-reading whenever the fragment pauses.
        refreshDialogList();
    }

    /**
     * Pull-to-refresh pauses auto-reading before the presenter reloads data.
     */
    @Override
    public void onRefresh() {
        refreshDialogList();
        getPresenter().refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A read event is reported on every resume, not only the first.
        if (null != readProgressInfo) {
            NovelReadTracker.reportReadEvent(readProgressInfo.getNovelId(), "avg_read", getCurrentPageId(),getSourcePageId());
        }
    }

    /**
     * Syncs the collect state from another screen. Same state is ignored; otherwise the count
     * moves by one, e.g. 10 becomes 11 on collect, and the float animates only for a collect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelDetailEvent event) {
        if (event == null) {
            return;
        }
        DataNovelDetail dataNovelDetail = event.getDetail();
        if (dataNovelDetail == null) {
            return;
        }
        if (getPresenter().isCollected() == dataNovelDetail.isCollected()) {
            return;
        }
        DataNovelDetailWithUserInfo data = getPresenter().getNovelDetail();
        if (data == null) {
            return;
        }
        int collectCount = data.getCollectCount();
        data.setCollected(dataNovelDetail.isCollected());
        if (dataNovelDetail.isCollected()) {
            collectCount += 1;
        } else {
            collectCount -= 1;
        }
        data.setCollectCount(collectCount);
        setFavoriteState(data.isCollected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getActivity() == null) {
            return;
        }
        // Reloads only for events matching this activity's hash code.
        if (event.matches(getActivity().hashCode())) {
            getPresenter().reloadNovel(getPresenter().getNovelId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        showCoverPage();
    }

    /**
     * Handles results whose error code is 0 or this activity's hash code. Status 200 sets 1, sends
     * a comment, shows a toast and logs the channel; 100 sets 2, 101 sets 3, and any other status
     * leaves 0 before the final log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus result) {
        if (result.getErrorCode() == 0
                || result.getErrorCode() == getActivity().hashCode()) {
            int shareResult = 0;
            switch (result.getStatus()) {
                case 200:
                    shareResult = 1;
                    if (getPresenter() != null) {
                        DynamicCommentHelper.sendComment(21,
                                getPresenter().getChapterId(), 8, 0,
                                PAGE_NAME);
                    }
                    AppLogger.novel(LOG_TAG,
                            "onShareResult#ShareBusEvent.TYPE_SUCCESS " + result.getRetryCount()
                                    + " " + result.getErrorCode());
                    showToast(ShareMessageHelper.getShareResultText(result));
                    // The retry count picks the channel name from the four codes below; any other
                    // value keeps "weibo".
                    String channelType = "weibo";
                    switch (result.getRetryCount()) {
                        case -200000:
                            channelType = "wechat";
                            break;
                        case -200001:
                            channelType = "wechat_timeline";
                            break;

                        case -300000:
                            channelType = "qq";
                            break;
                        case -300001:
                            channelType = "qqZone";
                            break;
                    }
                    AnalyticsUtil.logEventDetail(getActivity(),
                            "click_share_article_success", channelType);
                    break;

                case 100:
                    shareResult = 2;
                    AppLogger.novel(LOG_TAG,
                            "onSha" + "ƒreResult#ShareBusEvent.TYPE_FAILURE " + result
                                    .getRetryCount() + " " + result.getErrorMessage());
                    ToastUtils.showRateLimited(getString(R.string.share_fail));
                    break;

                case 101:
                    shareResult = 3;
                    AppLogger.novel(LOG_TAG,
                            "onShareResult#ShareBusEvent.TYPE_CANCEL " + result.getRetryCount()
                                    + " ");
                    ToastUtils.showRateLimited(getString(R.string.share_cancel));
                    break;
            }

            AppLogger.novel(LOG_TAG, "小说分享结果：shareResult=" + shareResult);
        }
    }

    /**
     * chapterName is not used; the toast and reload happen for every call.
     */
    private void onAutoPaySuccess(String chapterName) {
        ToastUtils.showCentered(getString(R.string.novel_chapter_auto_pay_dialog_success_toast));
        getPresenter().reloadAfterPay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skips saving the read state while the common expand service reports playback.
        if (ServiceHub.getInstance().getCommonExpandService().isPlaying()) {
            return;
        }
        getPresenter().recordReadState();
    }

}
