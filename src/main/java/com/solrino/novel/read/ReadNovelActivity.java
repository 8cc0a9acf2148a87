/*
 * Runs the chat-style novel reader, where a chapter's dialogs appear one row at a time in a
 * RecyclerView. The presenter delivers pages through showDialogPage, showDialogResponses and
 * showDialogList. Every loaded dialog goes into allDialogs, and displayDialogs holds the rows on
 * screen plus one trailing placeholder or chapter-end row, so a fully shown chapter has
 * displayDialogs.size() == allDialogs.size() + 1. dispatchTouchEvent turns short taps below the
 * title bar into loadNextDialog, which stages pendingDialog and insertPosition and lets the
 * presenter play the background effect; the effect callbacks (or no effect at all) then call
 * appendNextDialog to insert the row. In the presenter's unlocking mode every loaded dialog is
 * shown at once and more pages load on scroll, while the auto-read controller turns pages through
 * onNextScheduled. At the page limit a pay query or order starts, and at chapter end the
 * placeholder is swapped for a continue or read-over row.
 */
package com.solrino.novel.read;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.avgrela.UxAnimation;
import com.solrino.avgrela.UxImageEffView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeHelper;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.SwipeGestureListener;
import com.solrino.basemodule.view.favorite.FavoriteButton;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.giftpanel.GiftGoodsManager;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.novel.DataNovelDetail;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.data.novel.DataNvlChapterReadProgressInfo;
import com.solrino.data.novel.DataPreviewImageInfo;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNoticeThanksUsers;
import com.solrino.novel.network.data.DataNovelAdShowConfig;
import com.solrino.novel.network.data.DataNovelChapterPay;
import com.solrino.novel.network.data.DataNovelLiveInfo;
import com.solrino.novel.network.data.DataNovelReadedProgressInfo;
import com.solrino.novel.read.role.DialogActionListener;
import com.solrino.novel.read.auto.AutoReadContract;
import com.solrino.novel.read.auto.AutoReadControlWidget;
import com.solrino.novel.read.auto.AutoReadPresenter;
import com.solrino.novel.read.dialog.NovelRecommendDialog;
import com.solrino.novel.read.event.NovelDetailEvent;
import com.solrino.novel.read.guidedownload.GuideDownloadHelper;
import com.solrino.novel.read.media.NovelAudioView;
import com.solrino.novel.read.page.ImagePreviewPagerActivity;
import com.solrino.novel.read.page.LongPicFragment;
import com.solrino.novel.read.pay.NovelPayDialogFragment;
import com.solrino.novel.read.view.CommentGuideView;
import com.solrino.novel.read.view.CustomVeiwPager;
import com.solrino.novel.read.view.FavoriteFloateButton;
import com.solrino.novel.read.view.LoopViewPagerAdapterForLiveGuide;
import com.solrino.novel.read.view.ScollLinearLayoutManager;
import com.solrino.novel.util.NovelReadLauncher;
import com.solrino.novel.util.NovelReadTracker;
import com.solrino.novel.write.helper.NovelDialogHelper;
import com.solrino.novel.write.story.chapter.ReadHabitListener;
import com.solrino.res.FeatureFlags;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.ui.popup.RelativePopupWindow;

import analytics3.AnalyticsUtil;
import app.time.TimeUtils;
import app.config6.PrefsKeys;
import app.config.links.ShareIconState;
import app.event2.LockedHolder;
import app.event2.PollingState;
import app.novel.model.NovelFeedItem;
import app.config7.SchemeUrls;
import account.ServiceHub;
import account.UserSession;
import app.pay.ConsumeReporter;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读小说主页面.
 */

public class ReadNovelActivity extends BaseMVPActivity<NovelReadPresenter> implements ReadNovelView,
        View.OnClickListener, SwipeRefreshListener, ReadNovelDialogAdapter.DialogItemListener, DialogActionListener,
        BasePayDialogFragment.PayCallback, NovelAudioView.PlayStatusCallBack, FavoriteFloateButton.CloseListener,
        AutoReadContract.AutoReadHost, NovelRecommendDialog.RecommendDialogListener {
    /**
     * Tag passed as the request page to chapter orders, comment events, feed items and the
     * favorite callback.
     */
    public static final String REQUEST_PAGE = "Android_ReadNovelActivity";

    /**
     * Extras keys read from the result Intent in onActivityResult, where the REQUEST_CHAPTER and
     * RESULT_CHAPTER pair carries the chapter to jump to.
     */
    public static final String EXTRA_CHAPTER_ID = "chapter_id";
    public static final String EXTRA_CHAPTER_NUM = "chapter_num";
    public static final int REQUEST_CHAPTER = 10;
    public static final int RESULT_CHAPTER = 20;
    public static final int RESULT_RETRY = 30;
    /**
     * Delay in milliseconds before scheduleFavoriteFloat's runnable decides whether to slide in
     * the floating favorite button.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 8000;

    /**
     * Log tag taken from the runtime class name.
     */
    private String logTag = getClass().getSimpleName();
    private ImageView backView;
    private TextView novelNameView;
    private TextView chapterView;
    private ImageView chapterShareView;
    private ImageView moreView;
    private View titleBar;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView dialogRecyclerView;
    private ReadNovelDialogAdapter dialogAdapter;

    private LinearLayout containerLayout;
    private View readTipsView;
    private View shareIconView;
    private Animation shareIconAnimation;
    /**
     * Deserialized from the launch extras; supplies the novel id and last read chapter id for
     * tracking and for loading thank-you users. It can be null, and each use checks for that.
     */
    private DataNovelReadedProgressInfo readedProgressInfo;
    /**
     * Set by showReadProgress. The non-preview branch of showDialogPage and both pay paths read it
     * without a null check, so it must arrive before the first page.
     */
    private DataNvlChapterReadProgressInfo chapterProgressInfo; // 展示的章节的阅读进度信息。
    /**
     * Holds the first argument of updateCommentLikeCollect and is passed to
     * shouldShowFirstChapterTip when the user leaves the page.
     */
    private int chapterIndex;

    // 等待插入的下一条对话。
    private DataChapterDetail.DialogRespsBean pendingDialog;
    // 内容项的插入点。
    private int insertPosition = 0;

    /**
     * Custom manager whose smooth scrolling appendNextDialog and refreshReadDialogs switch on and
     * off per reveal.
     */
    private ScollLinearLayoutManager layoutManager;

    /**
     * Besides real dialogs it holds synthetic rows (placeholder, blank highlight, continue or
     * read-over), so its indexes line up with allDialogs only up to the last real row.
     */
    private ArrayList<DataChapterDetail.DialogRespsBean> displayDialogs = new ArrayList<>();// 当前已经显示的对话
    /**
     * Grows by appends from pages, by prepends from pull-down refresh, and is cleared by
     * clearReadState; the next dialog to reveal is always allDialogs.get(displayDialogs.size() -
     * 1).
     */
    private ArrayList<DataChapterDetail.DialogRespsBean> allDialogs = new ArrayList<>();// 所有加载完成的对话
    /**
     * Replaced on each reveal; loadCurrentDialog reuses the most recent one when the list comes to
     * rest in unlocking mode.
     */
    private UxAnimation.onAnimationListener dynamicEffectListener; // 用于动画播放的回调监听。
    // RecycleView正在滚动
    private boolean isRecycleViewScrolling;
    /**
     * Position and time of the last ACTION_DOWN, compared on ACTION_MOVE and ACTION_UP to tell a
     * page-turn tap from a drag or a long press.
     */
    private long touchDownTime;
    private float touchDownX;
    private float touchDownY;
    private RelativeLayout containerRelative;
    private RelativeLayout rootLayout;
    private UxImageEffView backgroundImageView;
    private View voiceHintView;
    /**
     * liveHintShown lets the muted-voice hint appear once on its own; liveHintPending lets it
     * appear once more after each voice tap.
     */
    private boolean liveHintShown;
    private boolean liveHintPending;
    /**
     * Built lazily by showTipText and ended in onDestroy.
     */
    private AnimatorSet tipAnimatorSet;
    /**
     * Counts reveals made while auto-read is not playing: five or more asks for a read habit, ten
     * or more tries the comment guide. clearReadState resets it to zero.
     */
    private int retryCount;
    /**
     * Single cached runnable from getRefreshRunnable, posted when the chapter-end row must be
     * refreshed during a layout pass.
     */
    private Runnable refreshRunnable;
    /**
     * Becomes true once the chapter-end row replaces the placeholder; clearReadState sets it back
     * to false.
     */
    private boolean allDialogsLoaded;
    private View commentGuideAnchor;
    private CommentGuideView commentGuideView;

    /**
     * Adapter position of the blank row inserted under a tapped dialog, or -1 when there is none.
     */
    private int highlightPosition = -1;
    private boolean isCommentShowing = false;

    /**
     * Zero lets pages keep loading; above zero, reading stops at pageLimit and the pay flow starts
     * unless isPayPending is set.
     */
    private int dialogCount = 0; // 本章节小说对话总数量
    /**
     * isAutoPay picks between ordering directly and asking for pay info; isPayPending, once set,
     * lets loading continue past pageLimit.
     */
    private boolean isAutoPay = false;
    private boolean isPayPending = false;
    private int pageLimit = 0; // 每页限制
    /**
     * Hash of the last animation that triggered a refresh, so finish and half-progress callbacks
     * of one animation act only once.
     */
    private int lastAnimationHash = 0;
    /**
     * Long-press action created in setListeners; posted 500 ms after a touch down and cancelled by
     * movement, lift or destroy.
     */
    private Runnable scrollRunnable;
    /**
     * Ad display settings from the presenter; null until showAdConfig, and every reader falls back
     * when it is missing.
     */
    private DataNovelAdShowConfig adShowConfig;

    // 是否为预览小说 true：预览 false：非预览
    private boolean isPreview;

    /**
     * isFavoriteShown turns true once the floating button has been animated in, so
     * scheduleFavoriteFloat runs its show only once.
     */
    private FavoriteFloateButton favoriteButton;
    private boolean isFavoriteShown = false;
    private LinearLayout giftContainer;
    private RelativePopupWindow closeGiftPopup;
    private List<DataNoticeThanksUsers> thanksUsers;
    /**
     * Held so onDestroy can dismiss it; its back key also closes the page.
     */
    private CommonUseDialog readHabitDialog;

    private View guideDownloadView;

    /**
     * Live room carousel container, pager, indicators and adapter; the adapter is created on the
     * first showLiveInfo call.
     */
    private View viewPagerContainer;
    private CustomVeiwPager viewPager;
    private LinearLayout indicatorLayout;
    private LoopViewPagerAdapterForLiveGuide liveFloatView;

    /**
     * Auto-read widget and controller built in setupAutoPlayView; both stay null when the anchor
     * views are missing, so every use checks.
     */
    private AutoReadControlWidget autoPlayView;
    private AutoReadPresenter autoPlayController;
    /**
     * Compared with 2 in the PollingState handler to decide whether closing ads also jumps to the
     * next chapter.
     */
    private int adCloseMode;
    private NovelRecommendDialog recommendDialog;
    private NovelAudioView audioView;
    private GestureDetector gestureDetector;

    /**
     * Builds the start Intent from novel id, preview flag and progress object. When recordTime is
     * set, chapterId is written into the progress object before it is serialized, so the new page
     * starts at that chapter. A non-Activity context has no task to start into, hence
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(
            Context context, long novelId, long chapterId, boolean recordTime,
            boolean isPreview, DataNovelReadedProgressInfo dataNvlReadedProgressInfo) {
        if (recordTime && dataNvlReadedProgressInfo != null) {
            // 更新阅读到的章节id
            dataNvlReadedProgressInfo.setLastReadChapterId(chapterId);
        }
        Intent intent = new Intent(context, ReadNovelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_source_page", AnalyticsTracker.getPageId(context));
        bundle.putLong("novelId", novelId);
        bundle.putBoolean("isPreview", isPreview);
        bundle.putSerializable("dataNovelReadedProgressInfo", dataNvlReadedProgressInfo);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void showReadProgress(DataNvlChapterReadProgressInfo chapterReadProgressInfo) {
        // Saved for showDialogPage, which looks for this dialog id to restore where reading
        // stopped.
        this.chapterProgressInfo = chapterReadProgressInfo;
    }

    /**
     * Called after the comment panel closes: removes the blank row and lets taps turn pages again.
     */
    @Override
    public void refreshChapter() {
        clearHighlight();
        isCommentShowing = false;
    }

    /**
     * Opens comments for a tapped dialog. It pauses auto-read and inserts a blank row right below
     * the item, then scrolls that row to 83dp from the top. The comment panel opens 200 ms later
     * and progress is saved. isCommentShowing stays true until refreshChapter and blocks page-turn
     * taps meanwhile.
     */
    @Override
    public void onDialogContentClick(
            final DataChapterDetail.DialogRespsBean dialogBean, final int position, final boolean isRight) {
        isCommentShowing = true;
        // Clearing first keeps at most one blank row in the list when another dialog is tapped
        // while one is open.
        if (highlightPosition != -1) {
            clearHighlight();
        }

        if (autoPlayController != null) {
            autoPlayController.pauseAutoRead();
        }

        // The blank row sits at position + 1 and highlightPosition now points to it, so the scroll
        // below lifts that row to 83dp under the top.
        insertBlankDialog(position);
        layoutManager.scrollToPositionWithOffset(highlightPosition,
                DensityUtils.dp2px(ReadNovelActivity.this, 83.0F));
        // The 200 ms delay lets the scroll settle before the comment sheet covers the list.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().showDialogComment(dialogBean, getSupportFragmentManager(), position,
                        ReadNovelActivity.this, isRight);
            }
        }, 200L);

        getPresenter().reportDialogRead();
    }

    /**
     * 点击出现章节付费弹窗。
     */
    @Override
    public void showChapterPay(DataNovelChapterPay chapterPay, long novelId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment prevFragment = supportFragmentManager.findFragmentByTag("NovelPayDialogFragment");
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment);
        }
        BasePayDialogFragment pay = NovelPayDialogFragment.newInstance(chapterPay, novelId);
        pay.setCallback(this);
        fragmentTransaction.add(pay, "NovelPayDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void updateCommentCount(int index) {
        // The tapped dialog sits one row above the blank row, so it is updated at
        // highlightPosition - 1; with no blank row nothing changes.
        int position = highlightPosition;
        if (position != -1 && dialogAdapter != null) {
            dialogAdapter.updateCommentCount(index, position - 1);
        }
    }

    /**
     * Hooks the listener into the presenter's media player before asking whether the resource can
     * play; the reread menu entry calls it with nulls to detach the listener.
     */
    @Override
    public boolean playMedia(DataMediaRes resourceBean, UxAnimation.onAnimationListener dynamicEffectListener) {
        getPresenter().getMediaPlayer().setAnimationListener(dynamicEffectListener);
        return getPresenter().getMediaPlayer().isMediaPlayable(resourceBean);
    }

    @Override
    public void showAdConfig(DataNovelAdShowConfig adShowConfig) {
        // Kept for slot ids and for the single-page ad check when continuing to the next chapter.
        this.adShowConfig = adShowConfig;
        AppLogger.common(logTag, adShowConfig.toString());
    }

    /**
     * Shows the message in the title view and, unless the novel is collected or the button was
     * already shown, schedules the floating favorite button.
     */
    @Override
    public void showErrorMessage(String content) {
        novelNameView.setText(content);
        if (!isFavoriteShown && !getPresenter().isCollected()) {
            scheduleFavoriteFloat();
        }
    }

    /**
     * 视频广告插槽ID
     */
    private String getVideoSlotId2() {
        if (adShowConfig != null && adShowConfig.getDisplayResp() != null) {
            return adShowConfig.getDisplayResp().getVideoSlotId();
        }
        return "YOUR_VIDEO_SLOT_ID";
    }

    /**
     * Handles a page of dialogs from the presenter. A refresh only appends data, and re-renders
     * only in unlocking mode. A first page builds the adapter, restores progress or starts from
     * the first dialog, adds the placeholder or chapter-end row, applies the background effect,
     * and prefetches when fewer than 20 dialogs remain unshown.
     */
    @Override
    public void showDialogPage(
            List<DataChapterDetail.DialogRespsBean> dialogs, int dialogCount,
            boolean isAutoPay, boolean isPayPending, int pageLimit, boolean isRefresh) {
        // An empty page hides the list and shows the container layout instead; background music
        // still starts.
        if (dialogs == null || dialogs.size() == 0) {
            this.chapterView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            getPresenter().playBackMusic("200-but dialogResps size is 0");
            return;
        }

        // Pagination and pay state are replaced by every page, so the latest page decides the pay
        // gate.
        this.dialogCount = dialogCount;
        this.isAutoPay = isAutoPay;
        this.isPayPending = isPayPending;
        this.pageLimit = pageLimit;
        allDialogs.addAll(dialogs);
        // On refresh the rows were already counted into allDialogs above, and only show-all mode
        // renders them at once; otherwise they appear one tap at a time.
        if (isRefresh) {
            if (getPresenter().isUnlocking()) {
                showAllDialogList();
            }
            return;
        }
        dialogAdapter = getDialogAdapter();
        dialogRecyclerView.setAdapter(dialogAdapter);
        // Preview starts with the first dialog and a placeholder, with no progress restore and no
        // chapter-end handling.
        if (isPreview) { // 预览
            DataChapterDetail.DialogRespsBean dialogRespsBean = dialogs.get(0);
            displayDialogs.add(dialogRespsBean);
            displayDialogs.add(new DataChapterDetail.DialogRespsBean(DataChapterDetail.DialogRespsBean.EMPTY_DIALOG));
            getPresenter().applyBackMusic(dialogRespsBean);
            // Each callback re-renders the preview list on the UI thread. onProgress fires it
            // early once the animation passes half, and the hash check stops onFinished of the
            // same animation from rendering again.
            dynamicEffectListener = new UxAnimation.onAnimationListener() {
                @Override
                public void onError(UxAnimation animation, int code) {
                    AppLogger.common(logTag, "switch dynamic effect onError");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshPreviewDialogs();
                        }
                    });
                }

                @Override
                public void onFinished(final UxAnimation animation) {
                    if (animation != null && animation.hashCode() != lastAnimationHash) {
                        AppLogger.common(logTag, "switch dynamic effect onFinished, type = " + animation.type);
                        lastAnimationHash = animation.hashCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshPreviewDialogs();
                            }
                        });
                    }
                }

                @Override
                public void onProgress(final UxAnimation animation, float progress) {
                    if (animation != null && animation.hashCode() != lastAnimationHash && progress > 0.5) {
                        AppLogger.common(logTag, "switch dynamic effect onProgress, type = " + animation.type);
                        lastAnimationHash = animation.hashCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshPreviewDialogs();
                            }
                        });
                    }
                }
            };
            // When no effect is marked, no callback will come, so the list is rendered right away.
            boolean hasEffect = getPresenter().applyBackPic(dialogRespsBean, dynamicEffectListener);
            if (!hasEffect) {
                refreshPreviewDialogs();
            }
        } else {
            // 找到阅读进度所在的对话，未找到时不恢复进度
            int chapterProgressIndex = -1;
            // Needs chapterProgressInfo, set by showReadProgress, before the first page arrives
            // outside preview.
            for (int i = 0; i < dialogs.size(); i++) {
                if (dialogs.get(i).getDialogId() == chapterProgressInfo.getDialogId()) {
                    chapterProgressIndex = i;
                    break;
                }
            }
            for (int i = 0; i <= chapterProgressIndex; i++) {
                displayDialogs.add(dialogs.get(i));
            }
            // With nothing restored only the first dialog is shown and the presenter's current
            // dialog is left alone; otherwise the restored last dialog becomes current.
            if (displayDialogs.size() == 0) {
                displayDialogs.add(dialogs.get(0));
            } else {
                DataChapterDetail.DialogRespsBean currentDialog = displayDialogs.get(displayDialogs.size() - 1);
                getPresenter().setCurrentDialog(currentDialog);
            }

            // Chapter end on open: everything is loaded, every dialog is already shown (no
            // placeholder yet, so sizes are equal) and the page reaches pageLimit. The chapter-end
            // row then takes the placeholder's slot.
            if (getPresenter().isAllDialogsLoaded() && displayDialogs.size() == allDialogs.size()
                    && allDialogs.size() >= pageLimit) {
                ChaptersBean chaptersBean = getPresenter().getCurrentChapter();
                if (chaptersBean == null) {
                    return;
                }
                setGuideDownloadVisible(false);
                addEmptyDialog(1);
                // The continue row is used when another chapter exists and the read-over row when
                // this is the last; the adapter's novel info is filled the same way for both.
                if (getPresenter().hasMoreChapters()) {
                    dialogAdapter.setNovelInfo(chaptersBean.getChapterId(),
                            getPresenter().getNovelTitle(), getPresenter().getChapterName(),
                            chaptersBean.getCommentCount(),
                            chaptersBean.getLikeCount(),
                            chaptersBean.getIsLike(), getPresenter().isSerialized(),
                            getPresenter().getCollectCount(), getPresenter().isCollected());
                    displayDialogs.add(new DataChapterDetail
                            .DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG));
                } else {
                    dialogAdapter.setNovelInfo(chaptersBean.getChapterId(),
                            getPresenter().getNovelTitle(), getPresenter().getChapterName(),
                            chaptersBean.getCommentCount(),
                            chaptersBean.getLikeCount(),
                            chaptersBean.getIsLike(), getPresenter().isSerialized(),
                            getPresenter().getCollectCount(), getPresenter().isCollected());
                    displayDialogs.add(new DataChapterDetail
                            .DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG));
                }
                // Marking the chapter finished hides the tips and makes dispatchTouchEvent pass
                // taps through instead of turning pages.
                allDialogsLoaded = true;
                readTipsView.setVisibility(View.GONE);
                getPresenter().reportDialogRead();
                if (thanksUsers == null && readedProgressInfo != null) {
                    getPresenter().loadThankUsers(readedProgressInfo.getNovelId());
                }
            } else {
                // Mid-chapter the placeholder is appended. Tips appear until hideReadTips stores
                // the flag; after that the download guide shows instead.
                displayDialogs.add(new DataChapterDetail.DialogRespsBean(DataChapterDetail.DialogRespsBean.EMPTY_DIALOG));
                Boolean firstOpenReadAty = SpUtils.get(this,
                        "firstOpenReadNovelAty", Boolean.TRUE);
                if (firstOpenReadAty) {
                    readTipsView.setVisibility(View.VISIBLE);
                } else {
                    readTipsView.setVisibility(View.GONE);
                    setGuideDownloadVisible(true);
                }
            }

            // The element before the last is the last real dialog, because the last is the
            // placeholder or chapter-end row; its picture and music set the scene.
            DataChapterDetail.DialogRespsBean dialogRespsBean = displayDialogs.get(displayDialogs.size() - 2);
            // Same pattern as the preview listener, but renders the reading list, which also
            // scrolls to the end and shows gifts.
            dynamicEffectListener = new UxAnimation.onAnimationListener() {
                @Override
                public void onError(UxAnimation animation, int code) {
                    AppLogger.common(logTag, "switch dynamic effect onError");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshReadDialogs();
                        }
                    });
                }

                @Override
                public void onFinished(final UxAnimation animation) {
                    if (animation != null && animation.hashCode() != lastAnimationHash) {
                        AppLogger.common(logTag, "switch dynamic effect onFinished, type = " + animation.type);
                        lastAnimationHash = animation.hashCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshReadDialogs();
                            }
                        });
                    }
                }

                @Override
                public void onProgress(final UxAnimation animation, float progress) {
                    if (animation != null && animation.hashCode() != lastAnimationHash && progress > 0.5) {
                        AppLogger.common(logTag, "switch dynamic effect onProgress, type = " + animation.type);
                        lastAnimationHash = animation.hashCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshReadDialogs();
                            }
                        });
                    }
                }
            };
            boolean hasEffect = getPresenter().applyBackPic(dialogRespsBean, dynamicEffectListener);
            getPresenter().applyBackMusic(dialogRespsBean);
            if (!hasEffect) {
                refreshReadDialogs();
            }
            // The presenter's current dialog becomes the last real dialog, and progress is
            // reported at once when the chapter is already finished.
            getPresenter().setCurrentDialog(dialogRespsBean);
            if (allDialogsLoaded) {
                getPresenter().reportDialogRead();
            }
        }
        // Prefetch rule shared with loadNextDialog: with free loading, or pay pending, and fewer
        // than 20 dialogs unshown, the next page is requested. Example: 30 loaded and 12 rows
        // shown leave 18, so it loads.
        if ((dialogCount == 0 || isPayPending) && allDialogs.size() - displayDialogs.size() < 20) {
            getPresenter().loadMoreDialogs();
        }
    }

    // 当前为空实现
    private void addEmptyDialog(int type) {
    }

    /**
     * Puts the presenter into unlocking mode before rendering, because showAllDialogList returns
     * early unless that mode is on.
     */
    private void showAllDialogs() {
        showTipText(R.string.show_all_dialog_hint);
        getPresenter().setUnlocking(true);
        showAllDialogList();
        AnalyticsUtil.logPageStart(this, "novel_showall");
    }

    /**
     * Lazily creates one runnable that refreshes the chapter-end row, so repeated posts during
     * layout reuse the same object.
     */
    private Runnable getRefreshRunnable() {
        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (dialogAdapter != null) {
                        dialogAdapter.notifyItemChanged(findFirstContinueIndex());
                    }
                }
            };
        }
        return refreshRunnable;
    }

    @Override
    public void onBackPressed() {
        // For the chapter reported through updateCommentLikeCollect the presenter may ask for the
        // recommend dialog in place of leaving; the back event is tracked either way.
        if (getPresenter().shouldShowFirstChapterTip(chapterIndex)) {
            // 弹默认框
            showExitDialog();
        } else {
            super.onBackPressed();
        }
        trackBack();
    }

    /**
     * Decides for every touch whether it is a page turn. Overlays, the live banner, the audio
     * view, dialog content, the download guide, voice items, the favorite and auto-read views,
     * show-all mode and a running auto-read all get the event unchanged; otherwise a short tap
     * below the title bar reveals the next dialog, and a 500 ms press applies the read habit.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch first closes the gift-effect popup and restores full window alpha; the touch
        // still goes on to the views.
        if (closeGiftPopup != null && closeGiftPopup.isShowing()) {
            closeGiftPopup.dismiss();
            setWindowAlpha(1.0F);
            return super.dispatchTouchEvent(event);
        }
        // 关闭评论教学
        if (commentGuideView != null && commentGuideView.getView().getVisibility() == View.VISIBLE) {
            rootLayout.removeView(commentGuideView.getView());
            SpUtils.put(this, "first_show_read_novel_comment_guide", Boolean.FALSE);
        }
        // The live banner is checked before the gesture detector, so swipes on it never reach the
        // swipe-to-profile handling.
        if (DensityUtils.isPointInView(viewPagerContainer, (int) event.getRawX(), (int) event.getRawY())) {
            // 直播位置不拦截
            return super.dispatchTouchEvent(event);
        }
        // Every remaining touch feeds the detector, where a left swipe reports progress and opens
        // the user page.
        gestureDetector.onTouchEvent(event);
        if (DensityUtils.isPointInView(audioView, (int) event.getRawX(), (int) event.getRawY())) {
            // 声音位置不拦截
            return super.dispatchTouchEvent(event);
        }
        // While a reveal is in flight the event is consumed without calling super, so no child
        // view sees it and no second reveal starts.
        if (isRecycleViewScrolling) {
            AppLogger.novel(logTag, "RecycleView is scrolling, just return true");
            return true;
        }
        if (displayDialogs.size() == 0) {
            isRecycleViewScrolling = false;
            AppLogger.novel(logTag, "currentShowDialogList size is 0, return super");
            return super.dispatchTouchEvent(event);
        }
        // Both branches test the same condition: a fully shown and finished chapter lets touches
        // reach the list normally.
        if (isPreview) {
            if (displayDialogs.size() == allDialogs.size() + 1 && allDialogsLoaded) {
                isRecycleViewScrolling = false;
                AppLogger.novel(logTag, "preview novel, all dialogs are loaded, return super");
                return super.dispatchTouchEvent(event);
            }
        } else {
            if (displayDialogs.size() == allDialogs.size() + 1 && allDialogsLoaded) {
                isRecycleViewScrolling = false;
                AppLogger.novel(logTag, "read novel, all dialogs are loaded, return super");
                return super.dispatchTouchEvent(event);
            }
        }
        // While the comment sheet is open, taps are consumed so the list cannot advance underneath
        // it.
        if (isCommentShowing) {
            AppLogger.novel(logTag, "comment fragment is showing, just return true");
            return true;
        }
        if (isTouchOnDialogItem(event)) {
            isRecycleViewScrolling = false;
            return super.dispatchTouchEvent(event);
        }

        if (isTouchOnGuideDownload(event)) {
            isRecycleViewScrolling = false;
            return super.dispatchTouchEvent(event);
        }

        if (isTouchOnBannerItem(event)) {
            isRecycleViewScrolling = false;
            if (autoPlayController != null) {
                autoPlayController.pauseAutoRead();
            }
            return super.dispatchTouchEvent(event);
        }

        if (isTouchOnFavorite(event)) {
            isRecycleViewScrolling = false;
            return super.dispatchTouchEvent(event);
        }
        if (DensityUtils.isPointInView(voiceHintView, (int) event.getRawX(), (int) event.getRawY())) {
            return super.dispatchTouchEvent(event);
        }
        // In show-all mode the list scrolls by itself, so touches go straight through, whether the
        // chapter is free or pay pending.
        if (getPresenter().isUnlocking() && dialogCount > 0 && isPayPending) {
            return super.dispatchTouchEvent(event);
        }
        if (getPresenter().isUnlocking() && dialogCount == 0) {
            return super.dispatchTouchEvent(event);
        }
        // During auto-read the controller turns pages, so taps are not counted as page turns.
        if (autoPlayController != null && autoPlayController.isPlaying()) {
            return super.dispatchTouchEvent(event);
        }
        if (isTouchOnAutoView(event)) {
            isRecycleViewScrolling = false;
            return super.dispatchTouchEvent(event);
        }

        // Screen position of the title bar; taps above its bottom edge do not turn the page.
        int[] location = new int[2];
        titleBar.getLocationOnScreen(location);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Long-press handling is armed only in tap mode outside preview; scrollRunnable
                // runs if nothing cancels it within 500 ms.
                if (!getPresenter().isUnlocking() && !isPreview) {
                    // 长按500毫秒后按阅读习惯处理
                    containerRelative.postDelayed(scrollRunnable, 500L);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float eventY = event.getY();
                // Moving more than 50 px on either axis counts as a drag and cancels the pending
                // long press.
                if (!getPresenter().isUnlocking() && (Math.abs(eventX - touchDownX) > 50 || Math.abs(eventY - touchDownY) > 50)) {
                    containerRelative.removeCallbacks(scrollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                long touchUpTime = System.currentTimeMillis();
                float touchUpY = event.getY();
                // A page turn needs under 500 ms and under 50 px of vertical drift, below the
                // title bar. Example: down at y 600, up at y 620 after 200 ms, title bar bottom at
                // 150 makes a tap. The scrolling flag is set first so further taps are swallowed
                // until the reveal resets it.
                if (touchUpTime - touchDownTime < 500 && Math.abs(touchUpY - touchDownY) < 50
                        && event.getY() > (location[1] + titleBar.getHeight())) {
                    // 点击透明区域翻页
                    isRecycleViewScrolling = true;
                    loadNextDialog();
                }
                if (!getPresenter().isUnlocking()) {
                    containerRelative.removeCallbacks(scrollRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isRecycleViewScrolling = false;
                if (!getPresenter().isUnlocking()) {
                    containerRelative.removeCallbacks(scrollRunnable);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 触屏分发，避免底部点赞触发小说内容点击
     */
    private boolean isTouchOnDialogItem(MotionEvent e) {
        float touchY = e.getX();
        float touchX = e.getY();
        if (dialogAdapter == null || dialogRecyclerView == null) {
            return false;
        }
        int childCount = dialogRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }

            RecyclerView.ViewHolder viewHolder = dialogRecyclerView.getChildViewHolder(view);
            View contentView = dialogAdapter.getContentView(viewHolder);

            if (contentView != null
                    && DensityUtils.isPointInView(contentView, (int) touchY, (int) touchX)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same walk as isTouchOnDialogItem, but hit-tests the adapter's voice view; the caller pauses
     * auto-read before letting the touch through.
     */
    private boolean isTouchOnBannerItem(MotionEvent event) {
        float touchY = event.getX();
        float touchX = event.getY();
        if (dialogAdapter == null || dialogRecyclerView == null) {
            return false;
        }
        int childCount = dialogRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }

            RecyclerView.ViewHolder viewHolder = dialogRecyclerView.getChildViewHolder(view);
            View contentView = dialogAdapter.getVoiceView(viewHolder);

            if (contentView != null
                    && DensityUtils.isPointInView(contentView, (int) touchY, (int) touchX)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 触屏分发，避免收藏悬浮按钮触发小说内容点击
     */
    private boolean isTouchOnFavorite(MotionEvent e) {
        if (favoriteButton == null) {
            return false;
        }
        float touchX = e.getX();
        float touchY = e.getY();
        if (favoriteButton.getVisibility() == View.VISIBLE
                && DensityUtils.isPointInView(favoriteButton, (int) touchX, (int) touchY)) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏阅读提示
     */
    private void hideReadTips() {
        if (readTipsView.getVisibility() == View.VISIBLE) {
            readTipsView.setVisibility(View.GONE);
            setGuideDownloadVisible(true);
            SpUtils.put(this, "firstOpenReadNovelAty", Boolean.FALSE);
        }
    }

    /**
     * 返回时的统计行为
     */
    private void trackBack() {
        if (readedProgressInfo != null) {
            NovelReadTracker.reportReadBack(readedProgressInfo.getNovelId(),
                    readedProgressInfo.getLastReadChapterId(),
                    "novel_read_back", getCurrentPageId(), getSourcePageId());
        }
        getPresenter().reportDialogRead();
    }

    /**
     * 一次显示所有已加载的对话。
     */
    private void showAllDialogList() {
        if (!getPresenter().isUnlocking()) {
            AppLogger.novel(logTag, "showAllDialog : isDialogShowAllMode = false  return");
            return;
        }

        if (dialogAdapter == null) {
            AppLogger.novel(logTag, "showAllDialog : chapterDetailAdapter == null  return");
            return;
        }
        if (allDialogs == null || allDialogs.size() <= 0) {
            AppLogger.novel(logTag, "showAllDialog : totalShowDialogList == null"
                    + " || totalShowDialogList.size() <= 0  return");
            return;
        }

        ArrayList<DataChapterDetail.DialogRespsBean> tempList = new ArrayList<>();
        // The index of the trailing placeholder, which is also the index in allDialogs of the
        // first dialog not yet shown.
        int lastShowPosition = displayDialogs.size() - 1;
        if (lastShowPosition < 0) {
            AppLogger.novel(logTag, "showAllDialog : lastShowPosition < 0  return");
            return;
        }

        hideReadTips();

        for (int i = lastShowPosition; i < allDialogs.size(); i++) {
            if (allDialogs.get(i) != null) {
                tempList.add(allDialogs.get(i));
            }
        }
        displayDialogs.addAll(lastShowPosition, tempList);
        dialogAdapter.setDialogs(displayDialogs);
        // Same pay gate as loadNextDialog: a limited chapter whose loaded dialogs are all shown
        // but fall short of pageLimit, with no pay pending. The rows are still inserted before the
        // pay flow starts.
        if (!isPreview && dialogCount > 0 && allDialogs.size() < pageLimit && displayDialogs.size() - 1 == allDialogs.size() && !isPayPending) {
            dialogAdapter.notifyItemRangeInserted(lastShowPosition, tempList.size());
            if (!isAutoPay) {
                getPresenter().queryChapterPayInfo(chapterProgressInfo.getChapterId());
                AppLogger.novel(logTag, "NoAutoPay : queryNovelChapterPayInfo");
            } else {
                getPresenter().createChapterOrder(35, 4,
                        chapterProgressInfo.getChapterId(),
                        1, REQUEST_PAGE);
                AppLogger.novel(logTag, "AutoPay : createOrderForNovelChapterPay");
            }

            // The 500 ms delay lets the new rows lay out, so the last visible position used for
            // progress is current.
            dialogRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreIfNeeded();
                }
            }, 500L);
            return;
        }
        // checkReadOver swaps in the chapter-end row and refreshes everything itself, so no range
        // insert follows.
        if (!isPreview && checkReadOver()) {
            dialogRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreIfNeeded();
                }
            }, 500L);
            return;
        }
        dialogAdapter.notifyItemRangeInserted(lastShowPosition, tempList.size());
        dialogRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreIfNeeded();
            }
        }, 500L);
    }

    /**
     * 读取页面参数
     */
    private void initData() {
        Bundle bundle = getData();
        if (bundle != null) {
            readedProgressInfo = (DataNovelReadedProgressInfo) bundle.getSerializable("dataNovelReadedProgressInfo");
            isPreview = bundle.getBoolean("isPreview", false);
            if (isPreview) {
                chapterShareView.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                shareIconView.setVisibility(View.GONE);
            } else {
                chapterShareView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.VISIBLE);
                if (!ShareIconState.shared) {
                    shareIconView.setVisibility(View.VISIBLE);
                    shareIconAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_share_icon_move);
                    shareIconView.startAnimation(shareIconAnimation);
                } else {
                    shareIconView.setVisibility(View.GONE);
                }
            }
        }
        if (FeatureFlags.guideDownloadEnabled) {
            UserSession userSession = ServiceHub.getInstance().getAccountService();
            if (userSession == null) {
                return;
            }
            long accountId = userSession.getAccountId();
            String currentDate = TimeUtils.formatDate(System.currentTimeMillis());
            String preDate = SpUtils.get(this, "today_date" + accountId, "");
            if (!isPreview && !currentDate.equals(preDate)) {
                GuideDownloadHelper.showReadGuideDialog(this, getCurrentPageId());
                SpUtils.put(this, "today_date" + accountId, currentDate);
            }
        }
    }

    /**
     * 内容控件初始化。
     */
    private void initView() {
        backView = findViewById(R.id.iv_noval_back);
        novelNameView = findViewById(R.id.tv_noval_name);
        chapterView = findViewById(R.id.tv_noval_chapter);
        chapterShareView = findViewById(R.id.iv_novel_chapter_share);
        moreView = findViewById(R.id.iv_novel_more);
        shareIconView = findViewById(R.id.iv_share_icon);
        titleBar = findViewById(R.id.titlebar_layout);
        swipeLayout = findViewById(R.id.swipe_to_load_layout);
        // Only pull-down loading (previous dialogs through onRefresh) is enabled here.
        swipeLayout.setLoadMoreEnabled(false);
        dialogRecyclerView = findViewById(R.id.swipe_target);
        containerLayout = findViewById(R.id.ll_container);
        readTipsView = findViewById(R.id.rl_novle_read_tips);
        backgroundImageView = findViewById(R.id.iv_novel_bgi);
        containerRelative = findViewById(R.id.rl_container);
        voiceHintView = findViewById(R.id.layout_novel_voice_hint_pop);
        giftContainer = findViewById(R.id.llayout_gift_container);
        rootLayout = findViewById(R.id.root);
        guideDownloadView = findViewById(R.id.iv_guide_download_kilanovel_float);
        commentGuideAnchor = findViewById(R.id.fl_gift_content);

        layoutManager = new ScollLinearLayoutManager(this);
        dialogRecyclerView.setLayoutManager(layoutManager);
        // Returning true lets change animations reuse the same holder, so updating a row does not
        // cross-fade two copies of it.
        dialogRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });

        gestureDetector = new GestureDetector(this, new SwipeGestureListener(new SwipeGestureListener.SwipeCallback() {
            @Override
            public boolean shouldHandleSwipe(float startX, float endX) {
                return true;
            }

            @Override
            public void onSwipe(boolean isLeftSwipe) {
                if (isLeftSwipe) {
                    getPresenter().reportDialogRead();
                    RouteUtils.openUrl(ReadNovelActivity.this, SchemeUrls.userInfoUrl(getPresenter().getUid()));
                }
            }
        }));

        audioView = findViewById(R.id.nav_novel_audio_view);
        audioView.setOnPlayStatusCallBack(this);
        voiceHintView.findViewById(R.id.iv_hint_close_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceHintView.setVisibility(View.GONE);
            }
        });

        viewPagerContainer = findViewById(R.id.rl_viewPager);
        viewPager = findViewById(R.id.viewpager);
        indicatorLayout = findViewById(R.id.ll_indicators);

        setupAutoPlayView();

        EdgeHelper edgeHelper = this.edgeHelper;
        if (edgeHelper != null) {
            edgeHelper.setStatusBarMargin(findViewById(R.id.ll_root_container));
        }
    }

    /**
     * A loading callback pauses auto-read while the chapter is unfinished, so it does not advance
     * past content still loading.
     */
    @Override
    public void hideLoading() {
        if (autoPlayController != null && !allDialogsLoaded) {
            autoPlayController.pauseAutoRead();
        }
    }

    /**
     * A following page. Rows always go into allDialogs and release a pending reveal; they are
     * inserted on screen, before the trailing row, only in show-all mode. Outside preview
     * checkReadOver may replace the list and refresh it instead.
     */
    @Override
    public void showDialogResponses(List<DataChapterDetail.DialogRespsBean> loadNextResponses) {
        allDialogs.addAll(loadNextResponses);
        if (isRecycleViewScrolling) {
            isRecycleViewScrolling = false;
        }
        if (!getPresenter().isUnlocking()) {
            return;
        }
        int positionStart = displayDialogs.size() - 1;
        displayDialogs.addAll(positionStart, loadNextResponses);
        if (isPreview) { // 预览
        } else {
            boolean readOver = checkReadOver();
            if (readOver) {
                return;
            }
        }
        dialogAdapter.setDialogs(displayDialogs);
        dialogAdapter.notifyItemRangeInserted(positionStart, loadNextResponses.size());
    }

    /**
     * 获取最后展示的要处理的对话。
     */
    private DataChapterDetail.DialogRespsBean getLastVisibleDialog() {
        if (dialogRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) dialogRecyclerView.getLayoutManager();
            int lastPosition = lm.findLastVisibleItemPosition();
            if (lastPosition > 0 && lastPosition < displayDialogs.size()) {
                if (lastPosition == (displayDialogs.size() - 1)) {
                    setGuideDownloadVisible(false);
                }
                return displayDialogs.get(lastPosition);
            }
        }
        return null;
    }

    /**
     * 点击翻页，展示下一条对话。
     */
    private void loadNextDialog() {

        // Taps during a presenter load are dropped and the scrolling flag is cleared so the next
        // tap is accepted.
        if (getPresenter().isLoading()) {
            isRecycleViewScrolling = false;
            return;
        }

        hideReadTips();
        try {
            // With everything loaded the next chapter is preloaded, and thank-you users are
            // fetched once no dialog remains unshown.
            if ((dialogCount == 0 || isPayPending) && allDialogs.size() - displayDialogs.size() < 20) {
                getPresenter().loadMoreDialogs();
                if (getPresenter().isAllDialogsLoaded() && readedProgressInfo != null) {
                    getPresenter().preloadChapter(readedProgressInfo.getLastReadChapterId());
                    if (allDialogs.size() - displayDialogs.size() < 1) {
                        if (thanksUsers == null) {
                            getPresenter().loadThankUsers(readedProgressInfo.getNovelId());
                        }
                    }
                }
            }

            if (isPreview) { // 预览
                // In preview, a fully shown list only records that loading is complete; nothing
                // more is revealed.
                if (displayDialogs.size() == allDialogs.size() + 1) {
                    if (getPresenter().isAllDialogsLoaded()) {
                        allDialogsLoaded = true;
                        AppLogger.novel(logTag, "clickToAddNovelDialog, preview novel and all dialog is loaded");
                    }
                    isRecycleViewScrolling = false;
                    return;
                }

                // The placeholder's index is the next dialog's index. Example: displayed [d0, d1,
                // P] takes allDialogs.get(2) and inserts it at 2, before P.
                int size = displayDialogs.size() - 1;
                final DataChapterDetail.DialogRespsBean current = allDialogs.get(size);
                pendingDialog = current;
                insertPosition = size;

                dynamicEffectListener = new UxAnimation.onAnimationListener() {
                    @Override
                    public void onError(UxAnimation animation, int code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                appendNextDialog(true);
                            }
                        });
                    }

                    @Override
                    public void onFinished(final UxAnimation animation) {
                        if (animation != null && animation.hashCode() != lastAnimationHash) {
                            AppLogger.common(logTag, "onFinished, type = " + animation.type);
                            lastAnimationHash = animation.hashCode();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    appendNextDialog(true);
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(final UxAnimation animation, float progress) {
                        if (animation != null && animation.hashCode() != lastAnimationHash && progress > 0.5) {
                            lastAnimationHash = animation.hashCode();
                            AppLogger.common(logTag, "onProgress to target, type = " + animation.type);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    appendNextDialog(true); // 当动画执行超过一半的时候提前发送下一个指令
                                }
                            });
                        }
                    }
                };
                boolean effectMarked = getPresenter().applyBackPic(current, dynamicEffectListener);
                getPresenter().applyBackMusic(current);
                if (!effectMarked) {
                    appendNextDialog(true);
                }

            } else {
                int size = displayDialogs.size() - 1;
                // Pay gate. Example: pageLimit 50, 30 loaded, displayed 31 rows; size 30 equals
                // the loaded count, so the reveal stops, auto-read pauses and the pay query or the
                // direct order starts.
                if (dialogCount > 0 && allDialogs.size() < pageLimit && size == allDialogs.size() && !isPayPending) {
                    if (autoPlayController != null) {
                        autoPlayController.pauseAutoRead();
                    }
                    if (!isAutoPay) {
                        getPresenter().queryChapterPayInfo(chapterProgressInfo.getChapterId());
                        isRecycleViewScrolling = false;
                        AppLogger.novel(logTag, "NoAutoPay : queryNovelChapterPayInfo");
                    } else {
                        getPresenter().createChapterOrder(35, 4, chapterProgressInfo.getChapterId(), 1, REQUEST_PAGE);
                        isRecycleViewScrolling = false;
                        AppLogger.novel(logTag, "AutoPay : createOrderForNovelChapterPay");
                    }
                    return;
                }
                // Every loaded dialog is on screen. A comment event for the chapter is always
                // sent; only when the presenter has the whole chapter is the placeholder replaced
                // by the continue or read-over row, the list jumped to it, auto-read ended and the
                // presenter told.
                if (displayDialogs.size() == allDialogs.size() + 1) { // 章节全部显示
                    if (chapterProgressInfo != null) {
                        DynamicCommentHelper.sendComment(6, chapterProgressInfo.getChapterId(), 8, 0, REQUEST_PAGE);
                    }
                    if (getPresenter().isAllDialogsLoaded()) {
                        setGuideDownloadVisible(false);
                        int finalSize = displayDialogs.size() - 1;
                        ChaptersBean chaptersBean = getPresenter().getCurrentChapter();
                        if (chaptersBean == null) {
                            return;
                        }
                        addEmptyDialog(1);
                        if (getPresenter().hasMoreChapters()) {
                            displayDialogs.remove(finalSize);
                            dialogAdapter.setNovelInfo(chaptersBean.getChapterId(), getPresenter().getNovelTitle(),
                                    getPresenter().getChapterName(), chaptersBean.getCommentCount(),
                                    chaptersBean.getLikeCount(), chaptersBean.getIsLike(),
                                    getPresenter().isSerialized(), getPresenter().getCollectCount(), getPresenter().isCollected());
                            displayDialogs.add(new DataChapterDetail
                                    .DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG));
                        } else {
                            displayDialogs.remove(finalSize);
                            dialogAdapter.setNovelInfo(chaptersBean.getChapterId(), getPresenter().getNovelTitle(),
                                    getPresenter().getChapterName(), chaptersBean.getCommentCount(),
                                    chaptersBean.getLikeCount(), chaptersBean.getIsLike(),
                                    getPresenter().isSerialized(), getPresenter().getCollectCount(), getPresenter().isCollected());
                            displayDialogs.add(new DataChapterDetail
                                    .DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG));
                        }
                        dialogAdapter.notifyDataSetChanged();
                        // The negative offset places the chapter-end row 100 px past the top edge
                        // of the list.
                        layoutManager.scrollToPositionWithOffset(displayDialogs.size() - 1, -100);
                        allDialogsLoaded = true;
                        if (autoPlayController != null) {
                            autoPlayController.exit();
                        }
                        getPresenter().onChapterReadOver();
                    }

                    isRecycleViewScrolling = false;
                    AppLogger.novel(logTag, "has loaded all dialogs, reset isRecycleViewScrolling and return");
                    getPresenter().reportDialogRead();
                    return;
                }

                // Stages the next dialog exactly as in preview, but here appendNextDialog also
                // sets the current dialog and shows gifts.
                final DataChapterDetail.DialogRespsBean current = allDialogs.get(size);
                pendingDialog = current;
                insertPosition = size;

                dynamicEffectListener = new UxAnimation.onAnimationListener() {
                    @Override
                    public void onError(UxAnimation animation, int code) {
                        AppLogger.common(logTag, "switch dynamic effect onError");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                appendNextDialog(false);
                            }
                        });
                    }

                    @Override
                    public void onFinished(final UxAnimation animation) {
                        if (animation != null && animation.hashCode() != lastAnimationHash) {
                            AppLogger.common(logTag, "switch dynamic effect onFinished, type = " + animation.type);
                            lastAnimationHash = animation.hashCode();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    appendNextDialog(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(final UxAnimation animation, float progress) {
                        if (animation != null && animation.hashCode() != lastAnimationHash && progress > 0.5) {
                            AppLogger.common(logTag, "switch dynamic effect onProgress, type = " + animation.type);
                            lastAnimationHash = animation.hashCode();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    appendNextDialog(false); // 当动画执行超过一半的时候提前发送下一个指令
                                }
                            });
                        }
                    }
                };
                boolean effectMarked = getPresenter().applyBackPic(current, dynamicEffectListener);
                getPresenter().applyBackMusic(current);

                if (!effectMarked) {
                    appendNextDialog(false);
                }
            }

            // Preloads media for allDialogs.get(insertPosition + 1). Failures here are only
            // printed, so they never abort the reveal.
            try {
                DataChapterDetail.DialogRespsBean nextDialog = allDialogs.get(insertPosition + 1);
                getPresenter().getMediaPlayer().getImageLoader().enqueueDialog(nextDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isRecycleViewScrolling = false;
            AppLogger.novel(logTag, "add next dialog exception, reset isRecycleViewScrolling, exception:"
                    + e.getMessage());
        }
    }

    /**
     * 增加情景对话事件。
     */
    private void appendNextDialog(boolean pre) {
        if (getPresenter().isUnlocking()) {
            return;
        }
        if (pendingDialog == null) {
            return;
        }

        try {
            displayDialogs.add(insertPosition, pendingDialog);
            // If the list can still scroll down, the user is looking at older rows and the scroll
            // jumps; at the bottom it scrolls smoothly.
            if (dialogRecyclerView.canScrollVertically(1)) {
                layoutManager.setSmoothScrollEnabled(false);
            } else {
                layoutManager.setSmoothScrollEnabled(true);
            }
            dialogAdapter.notifyItemInserted(insertPosition);
            dialogRecyclerView.smoothScrollToPosition(displayDialogs.size());

            if (!pre) {
                // After the insert the new row is at size - 2 (the placeholder follows). Example:
                // [d0, d1, d2, P] gives index 2, which is d2.
                getPresenter().setCurrentDialog(allDialogs.get(displayDialogs.size() - 2));
            }

            isRecycleViewScrolling = false;
            getPresenter().playPreviousVoice(displayDialogs);
            if (!pre) {
                getPresenter().showDialogGifts(pendingDialog, true);
            }
            // Guides are counted only outside auto-read. From the fifth reveal the habit dialog is
            // offered, which does nothing once a habit is saved; from the tenth the comment guide
            // is tried instead.
            if (!isMenuShowing()) {
                retryCount++;
                if (retryCount >= 10) {
                    showCommentGuide(pendingDialog);
                } else if (retryCount >= 5) {
                    // 翻页5次后选择阅读习惯
                    showReadHabitDialog();
                }
            }
        } catch (Exception e) {
            AppLogger.common(logTag, e.getMessage());
        }
    }

    /**
     * Adds the comment guide overlay once, outside preview and auto-read, and not over a dialog
     * whose gift effects would play. It goes just above the anchor view, with the index capped at
     * the child count, and dispatchTouchEvent removes it on the next touch.
     */
    private void showCommentGuide(DataChapterDetail.DialogRespsBean dialogRespsBean) {
        if (!isPreview && dialogRespsBean != null && !isMenuShowing()) {
            List<DataGoods> dialogGiftList = dialogRespsBean.getDialogGiftList();
            Boolean isShowGiftEffect = SpUtils.get(this, PrefsKeys.novelShowGiftAnimationKey(), Boolean.TRUE);
            if (isShowGiftEffect && dialogGiftList != null && dialogGiftList.size() > 0) {
                // 有礼物特效的时候，不弹出评论教学
                return;
            }
            Boolean first = SpUtils.get(this, "first_show_read_novel_comment_guide", Boolean.TRUE);
            if (first && rootLayout != null && commentGuideAnchor != null) {
                commentGuideView = new CommentGuideView(this);
                int indexOfChild = Math.min(rootLayout.indexOfChild(commentGuideAnchor) + 1, rootLayout.getChildCount());
                rootLayout.addView(commentGuideView.getView(), indexOfChild, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Shows the live room carousel. The adapter and pager listeners are set up on the first call;
     * later calls only replace the room list.
     */
    @Override
    public void showLiveInfo(List<DataNovelLiveInfo> list) {
        viewPagerContainer.setVisibility(View.VISIBLE);
        if (liveFloatView == null) {
            liveFloatView = new LoopViewPagerAdapterForLiveGuide(this, viewPager, indicatorLayout, new DetailFloatView.FloatViewListener() {
                @Override
                public void onCloseClick() {
                    hideLiveFloatView();
                }

                @Override
                public void onRoomClick(long roomId, long userId) {
                    hideLiveFloatView();
                    getPresenter().trackLiveRoomClick(roomId);
                    HashMap map = getPresenter().buildReportParams();
                    map.put("living_room", roomId);
                    map.put("live_ad_user", userId);
                    getPresenter().trackEvent("default", "click_novel_read_live_room_ad", "1", map);
                }
            });

            viewPager.setAdapter(liveFloatView);
            viewPager.addOnPageChangeListener(liveFloatView);
            viewPager.setOffscreenPageLimit(1);
        }
        liveFloatView.setLiveInfos(list);
        liveFloatView.notifyDataSetChanged();

        showLiveInfoAnimation(list);
    }

    /**
     * After 500 ms the container slides up by 110dp from its laid-out place and, if rooms exist,
     * their impressions are reported.
     */
    private void showLiveInfoAnimation(List<DataNovelLiveInfo> infos) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewPagerContainer, "translationY", -DensityUtils.dp2px(this, 110.0F));
        animator.setDuration(500L);
        viewPagerContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.start();

                if (infos != null && infos.size() > 0 && getPresenter() != null) {
                    getPresenter().reportLiveRoomAdShow(infos);
                }
            }
        }, 500L);
    }

    /**
     * Slides the container back down by 110dp and hides it when the animation ends.
     */
    private void hideLiveFloatView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewPagerContainer, "translationY", DensityUtils.dp2px(this, 110.0F));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewPagerContainer.setVisibility(View.GONE);
            }
        });
        animator.setDuration(500L);
        animator.start();
    }

    @Override
    public void updateTitle(String message, boolean onlyVip) {
        showAutoPayResult(message, onlyVip);
    }

    /**
     * Any earlier waiting dialog is dismissed first. A new one is shown only while the page is
     * alive, and a failure to show it is ignored.
     */
    @Override
    public void showLoading() {
        hideContent();
        if (!isFinishing() && !isActivityDestoryed()) {
            try {
                showWaitingDialog(R.string.long_pic_is_creating);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 更新小说收藏状态。
     */
    @Override
    public void updateFollowState(boolean isCollected, int collectedCount) {
        // Updates the collect state on the chapter-end row. Notifying while the RecyclerView
        // computes layout throws IllegalStateException, so the refresh is posted in that case. A
        // fresh collect on a visible floating button plays its animation and hides it after a
        // second.
        if (isActivityDestoryed()) {
            return;
        }
        if (dialogAdapter != null) {
            dialogAdapter.setCollectState(collectedCount, isCollected);
            if (dialogRecyclerView.isComputingLayout()) {
                dialogRecyclerView.post(getRefreshRunnable());
            } else {
                dialogAdapter.notifyItemChanged(findFirstContinueIndex());
            }
            trackCollect(isCollected);
            if (isCollected && favoriteButton != null &&
                favoriteButton.getVisibility() == View.VISIBLE) {
                favoriteButton.getFavoriteButton().playFavoriteAnimation(isCollected);
                scheduleFavoriteHide();
            }
        }
    }

    /**
     * Tracks collect or uncollect with the novel id.
     */
    private void trackCollect(boolean isCollected) {
        HashMap<String, String> eventMaps = new HashMap<>(2);
        eventMaps.put("novel", String.valueOf(getPresenter().getNovelId()));
        AnalyticsTracker.trackWithParamsNoContext("default",
                isCollected ? "youdu_collectnovel" : "youdu_cancelcollectnovel",
                "1",
                eventMaps, getCurrentPageId(), AnalyticsTracker.getSourcePageId2(this));
    }

    /**
     * Marks pay as pending, which lets loading pass pageLimit. Members get a toast; an
     * auto-purchase message gets a notice dialog whose cancel text opens the purchases tab;
     * otherwise a success toast. Dialogs are then reloaded from the count of rows on screen.
     */
    private void showAutoPayResult(String tipText, boolean isMemberType) {
        isPayPending = true;
        String hint = "";
        if (isMemberType) {
            // 会员可读
            hint = getString(R.string.novel_chapter_unlock_member);
            ToastUtils.showReplacingCentered(hint);
        } else {
            //自动购买
            if (!TextUtils.isEmpty(tipText)) {
                final CommonUseDialog payDialog = new CommonUseDialog(this);
                View centerCustomView = LayoutInflater.from(this).inflate(R.layout.dialog_novel_pay_custom_centerview, null);
                TextView payTextView = centerCustomView.findViewById(R.id.tv_auto_pay_text);
                TextView cancelView = centerCustomView.findViewById(R.id.tv_auto_pay_cancel);
                payTextView.setText(tipText);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouteUtils.openUrl(ReadNovelActivity.this, SchemeUrls.myPurchaseTabUrl(2));
                    }
                });
                payDialog.setCustomCenterView(centerCustomView)
                        .setTitleIntRes(R.string.kindly_reminder)
                        .setConfirmBtnText(R.string.got_it)
                        .setCloseBtnVisibility(View.VISIBLE).justShowConfirmBtn().show();
            } else {
                hint = getString(R.string.novel_chapter_auto_pay_dialog_success_toast);
                ToastUtils.showCentered(hint);
            }
        }
        getPresenter().reloadDialogsFrom(displayDialogs.size());
    }

    /**
     * Attaches the feed item to the adapter, creating the adapter if needed, and redraws every
     * row.
     */
    @Override
    public void showNovelFeed(DataNovelFeed feed) {
        NovelFeedItem feedItem = new NovelFeedItem();
        feedItem.feed = feed;
        feedItem.feedTitle = REQUEST_PAGE;
        getDialogAdapter().setReadCallback(feedItem);
        getDialogAdapter().notifyDataSetChanged();
    }

    /**
     * 展示章节数据
     */
    @Override
    public void showChapter(ChaptersBean chaptersBean) {
        // 设置点赞数量
        if (dialogAdapter != null) {
            // The like state lives on the chapter-end row, found by findFirstContinueIndex.
            dialogAdapter.setLikeState(chaptersBean.getIsLike(), chaptersBean.getLikeCount());
            dialogAdapter.notifyItemChanged(findFirstContinueIndex());
        }
    }

    /**
     * Sources 1 and 3 fill the related novels on the chapter-end row; any other source fills the
     * exit dialog, only if it is showing. A window impression is tracked for every non-chapter
     * source.
     */
    @Override
    public void showRecommendList(int from, List<DataNovelInfo> list) {
        if (from == 1 || from == 3) {
            // 章节内推荐
            if (dialogAdapter != null) {
                dialogAdapter.setRelatedNovels(list);
                if (dialogRecyclerView.isComputingLayout()) {
                    dialogRecyclerView.post(getRefreshRunnable());
                } else {
                    dialogAdapter.notifyItemChanged(findFirstContinueIndex());
                }
                if (list != null && list.size() > 0) {
                    trackRecommendEvent("recommend_chapter_novel_show");
                }
            }
        } else {
            if (recommendDialog != null && recommendDialog.isShowing()) {
                // 退出时弹窗中推荐
                recommendDialog.setData(list);
            }
            trackRecommendEvent("recommend_window_show");
        }
    }

    @Override
    public void onRecharge(String tipText, boolean isMemberType) {
        showAutoPayResult(tipText, isMemberType);
    }

    @Override
    public void onPayCancel() {
        // A failed order leaves the pay dialog open and the chapter locked.
    }

    /**
     * Hides the floating favorite animatedly. The null check is repeated because the button may be
     * removed before the animation ends.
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
     * A reply starts auto-read from the given dialog unless the chapter is already finished.
     */
    @Override
    public void showDialogReply(DataChapterDetail.DialogRespsBean dialog) {
        if (autoPlayController != null && !allDialogsLoaded) {
            autoPlayController.startAutoRead(dialog);
        }
    }

    public void onFinishPage() {
        if (isRecycleViewScrolling) {
            isRecycleViewScrolling = false;
        }
    }

    /**
     * 下拉刷新时候，动态向前插入对话
     *
     * @param pageSource     为1时不再允许下拉刷新
     * @param pageOfDialogue 对话列表
     */
    @Override
    public void showDialogList(int pageSource, List<DataChapterDetail.DialogRespsBean> pageOfDialogue) {
        swipeLayout.setRefreshing(false);
        if (pageOfDialogue == null) {
            return;
        }
        if (pageSource == 1) {
            swipeLayout.setRefreshEnabled(false);
        } else {
            swipeLayout.setRefreshEnabled(true);
        }
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        allDialogs.addAll(0, pageOfDialogue);
        displayDialogs.addAll(0, pageOfDialogue);
        if (dialogAdapter != null) {
            dialogAdapter.setDialogs(displayDialogs);
            dialogAdapter.notifyItemRangeInserted(0, pageOfDialogue.size());
        }
        dialogRecyclerView.scrollToPosition(pageOfDialogue.size() + lastPosition - 1);
    }

    /**
     * A duration of 1 while muted shows the voice hint once per voice tap, or once on its own;
     * showing it also starts the favorite hide timer. The adapter always receives the progress.
     */
    @Override
    public void onProgressChanged(int current, int duration) {
        if (duration == 1 && getPresenter().getMediaPlayer().isMuted()) {
            if (liveHintPending) {
                voiceHintView.setVisibility(View.VISIBLE);
                scheduleFavoriteHide();
                liveHintPending = false;
            } else if (!liveHintShown) {
                voiceHintView.setVisibility(View.VISIBLE);
                scheduleFavoriteHide();
                liveHintShown = true;
            }
        }

        getDialogAdapter().updateAudioPlaying(current, duration);
    }

    @Override
    public void onReadMoreClick() {
        getPresenter().openGiftPanel();
    }

    /**
     * The switch state is the inverse of mute. Turning sound on pushes the player's playing state
     * to the audio view.
     */
    @Override
    public void onPlayToggle(boolean enable) {
        getPresenter().setMute(!enable);
        if (enable) {
            onStatusChanged(-3, getPresenter().getMediaPlayer().isAnyPlaying());
        }
    }

    /**
     * 切换到下一个对话。
     */
    @Override
    public void onNextScheduled() {
        loadNextDialog();
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected NovelReadPresenter createPresenter() {
        return new NovelReadPresenter();
    }

    /**
     * Built from the runtime class name, which gives the same value as REQUEST_PAGE for this
     * class.
     */
    @Override
    public String getRequestPage() {
        return "Android_" + getClass().getSimpleName();
    }

    /**
     * Once the presenter holds the whole chapter, thank-you users are loaded for the end row.
     */
    @Override
    public void hideLoadingView() {
        if (getPresenter().isAllDialogsLoaded() && readedProgressInfo != null) {
            getPresenter().loadThankUsers(readedProgressInfo.getNovelId());
        }
    }

    @Override
    public void hideContent() {
        dismissWaitingDialogIfShowing();
    }

    /**
     * Called off the UI thread, so it switches over to close the waiting dialog and open the long
     * picture screen. The chapter id is 0 when no chapter is loaded.
     */
    @Override
    public void showSharePoster(DataLongPicShare dataLongPicShare, String thumbBitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideContent();
                long chapterId = 0;
                if (getPresenter().getCurrentChapter() != null) {
                    chapterId = getPresenter().getCurrentChapter().getChapterId();
                }
                Bundle longPicFragmentArgs = LongPicFragment.createArguments(dataLongPicShare, thumbBitmap, chapterId, null);
                ContainerActivity.start(ReadNovelActivity.this, LongPicFragment.class, longPicFragmentArgs);
            }
        });
    }

    @Override
    public void onLongPicFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideContent();
                showToast(R.string.create_long_pic_failed);
            }
        });
    }

    /**
     * The list is cached even without an adapter, so the null checks elsewhere stop reloading it;
     * the end row is redrawn once the adapter exists.
     */
    @Override
    public void showThanksUsers(List<DataNoticeThanksUsers> thanksUsers) {
        this.thanksUsers = thanksUsers;
        if (dialogAdapter == null) {
            return;
        }
        if (thanksUsers != null) {
            dialogAdapter.setThanksUsers(thanksUsers, getPresenter().getNovelId(), getPresenter().getNovelTitle());
            dialogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports the preview flag.
     */
    @Override
    public boolean isNightMode() {
        // 是否为预览小说
        return isPreview;
    }

    @Override
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * True while auto-read plays; used to hold back guides and the habit count during auto-read.
     */
    @Override
    public boolean isMenuShowing() {
        return autoPlayController != null && autoPlayController.isPlaying();
    }

    /**
     * Reports an ad dislike click with the page and slot chosen from position.
     */
    public void onCommentClick(int position) {
        trackAdEvent("adsdk", "oceanengine_ad_dislike_click", getAdPageId(position), getAdSlotId(position), "1", "");
    }

    /**
     * Opens VIP recharge under sub-scene "43" and reports two ad events for the slot of the given
     * type.
     */
    @Override
    public void onChapterClick(int type) {
        ConsumeReporter.getInstance().setSubScene("43");
        RouteUtils.openUrl(this, SchemeUrls.vipRechargeUrl());

        trackAdEvent("pay_amount", "member_free_ad_click", getAdPageId(type), getAdSlotId(type), "1", "");
        trackAdEvent("pay_amount", "member_show", "member_right", getAdSlotId(type), "7", getAdPageId(type));
    }


    @Override
    public boolean isVoiceDisabled() {
        return getPresenter() != null && getPresenter().getMediaPlayer() != null && getPresenter().getMediaPlayer().isMuted();
    }

    public void dismissOptions() {

    }

    public void setRefreshEnabled(boolean enabled) {
        swipeLayout.setRefreshEnabled(enabled);
    }

    private void trackAdEvent(String zoneId, String eventId, String pageId, String dataId, String platform, String piece) {
        trackAdEventWithStatus(zoneId, eventId, pageId, dataId, platform, piece, "");
    }

    private void trackAdEventWithStatus(String zoneId, String eventId, String pageId, String dataId, String platform, String piece, String status) {
        HashMap<String, String> eventMaps = new HashMap<>(4);
        eventMaps.put("oceanengine_ad", dataId);
        eventMaps.put("novel", String.valueOf(getPresenter().getNovelId()));
        eventMaps.put("chapter", String.valueOf(getPresenter().getChapterId2()));
        HashMap<String, String> ext = new HashMap<>(2);
        ext.put("status", status);
        AnalyticsManager.getInstance().createEventBuilder(zoneId, eventId).setEventType(platform).setCurrentPage(pageId)
                .setSourcePage(piece).setDataMap(eventMaps).setExtraMap(ext).report();
    }

    /**
     * Marks the voice hint as pending so the next muted progress update can show it again.
     */
    @Override
    public void onVoiceClick(int position, String id) {
        liveHintPending = true;
        getPresenter().playVoice(id, position);
    }

    @Override
    public LinearLayout getContentLayout() {
        return giftContainer;
    }

    /**
     * Order matters: views must exist before initData sets their visibility, listeners before data
     * arrives, and the presenter starts loading last, which triggers the show callbacks.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_novel);
        initView();
        initData();
        setListeners();
        getPresenter().initFromBundle(getData(), backgroundImageView);
        AnalyticsUtil.logPageStart(this, "readnovel_show");
    }

    /**
     * Auto-play state is reflected as the pull-down refreshing indicator.
     */
    @Override
    public void setAutoPlay(boolean enabled) {
        swipeLayout.setRefreshing(enabled);
    }

    @Override
    public String getCurrentPageId() {
        return "novel_read";
    }

    /**
     * Syncs a collect change made on another screen. The local count moves by one only when states
     * differ; example: 40 with a new collected state becomes 41.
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
        if (getPresenter().isCollected() != dataNovelDetail.isCollected()) {
            DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo = getPresenter().getNovelDetail();
            if (dataNovelDetailWithUserInfo != null) {
                int collectCount = dataNovelDetailWithUserInfo.getCollectCount();
                dataNovelDetailWithUserInfo.setCollected(dataNovelDetail.isCollected());
                if (dataNovelDetail.isCollected()) {
                    collectCount += 1;
                } else {
                    collectCount -= 1;
                }
                dataNovelDetailWithUserInfo.setCollectCount(collectCount);
                updateFollowState(dataNovelDetailWithUserInfo.isCollected(), dataNovelDetailWithUserInfo.getCollectCount());
            }
        }
    }

    /**
     * Applies comment and like counts from elsewhere to the chapter-end row. Events carrying this
     * activity's own hashCode are skipped, and only the current chapter is touched; liked maps to
     * state 1, otherwise 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event != null && event.getRequestCode() != hashCode()) {
            long chapterId = event.getChapterId();
            ChaptersBean chaptersBean = getPresenter().getCurrentChapter();
            if (dialogAdapter != null && chaptersBean != null && chapterId == chaptersBean.getChapterId()) {
                dialogAdapter.setCommentCount(event.getCommentCount());
                dialogAdapter.setLikeState(event.isLiked() ? 1 : 2, (int) event.getLikeCount());
                dialogAdapter.notifyItemChanged(findFirstContinueIndex());
            }
        }
    }

    /**
     * Handles share results meant for every receiver (code 0) or for this activity. Status 5
     * starts the long picture share; 200, 100 and 101 show success, failure or cancel text. On
     * success the platform name comes from the retry count, with weibo as the default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus event) {
        if (event.getErrorCode() != 0 && event.getErrorCode() != hashCode()) {
            return;
        }
        int type = event.getStatus();
        int shareResult;
        if (type != 5) {
            if (type == 200) {
                if (getPresenter() != null) {
                    DynamicCommentHelper.sendComment(21, getPresenter().getChapterId2(), 8, 0, REQUEST_PAGE);
                }
                AppLogger.novel(logTag, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + event.getRetryCount() + " " + event.getErrorCode());
                showToast(ShareMessageHelper.getShareResultText(event));
                int platformCode = event.getRetryCount();
                String platform = "weibo";
                switch (platformCode) {
                    case -300001:
                        platform = "qqZone";
                        break;
                    case -300000:
                        platform = "qq";
                        break;
                    case -200001:
                        platform = "wechat_timeline";
                        break;
                    case -200000:
                        platform = "wechat";
                        break;
                    default:
                        break;
                }
                AnalyticsUtil.logEvent(this, "click_share_article_success", platform);
                shareResult = 1;
            } else if (type == 100) {
                AppLogger.novel(logTag, "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + event.getRetryCount() + " " + event.getErrorMessage());
                ToastUtils.showToast(getString(R.string.share_fail));
                shareResult = 2;
            } else if (type == 101) {
                AppLogger.novel(logTag, "onShareResult#ShareBusEvent.TYPE_CANCEL " + event.getRetryCount() + " ");
                ToastUtils.showToast(getString(R.string.share_cancel));
                shareResult = 3;
            } else {
                shareResult = 0;
            }
        } else {
            getPresenter().createLongPicShare();
            shareResult = 0;
        }
        AppLogger.novel(logTag, "\u5c0f\u8bf4\u5206\u4eab\u7ed3\u679c\uff1ashareResult=" + shareResult);
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * A locked holder shows the waiting dialog and an unlocked one dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LockedHolder lockedHolder) {
        if (lockedHolder.isLocked()) {
            showWaitingDialog();
        } else {
            dismissWaitingDialogIfShowing();
        }
    }

    /**
     * Reuses the page for a new novel: replaces the stored bundle, reapplies the extras, clears
     * the presenter's reading state and starts loading again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AppLogger.common(logTag, "ReadNovelActivity onNewIntent");
        setIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            mBundle = intent.getExtras();
        }
        initData();
        getPresenter().clearReadState();
        getPresenter().initFromBundle(getData(), backgroundImageView);
        AnalyticsUtil.logPageStart(this, "readnovel_show");
    }

    @Override
    protected void onDestroy() {
        // Releases what is still running: share animation, audio rotation, habit dialog, pending
        // long press and tip animation, then resets the shared gift goods state.
        super.onDestroy();
        if (shareIconAnimation != null) {
            shareIconAnimation.cancel();
            shareIconAnimation = null;
        }
        if (audioView != null) {
            audioView.stopRotation();
        }

        if (readHabitDialog != null) {
            if (readHabitDialog.isShowing()) {
                readHabitDialog.dismiss();
            }
            readHabitDialog = null;
        }

        if (containerRelative != null && scrollRunnable != null) {
            containerRelative.removeCallbacks(scrollRunnable);
        }

        if (tipAnimatorSet != null) {
            if (tipAnimatorSet.isRunning()) {
                tipAnimatorSet.end();
            }
            tipAnimatorSet = null;
        }
        GiftGoodsManager.getInstance().reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the page resumes, a read impression is reported for the saved novel and
        // chapter.
        if (readedProgressInfo != null) {
            NovelReadTracker.reportReadShow(readedProgressInfo.getNovelId(),
                    readedProgressInfo.getLastReadChapterId(),
                    "novel_read",
                    getCurrentPageId(), getSourcePageId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-read stops while the page is in the background.
        if (autoPlayController != null) {
            autoPlayController.pauseAutoRead();
        }
    }

    @Override
    protected void onStop() {
        // Progress is not saved while the login flow is up (RoomService.isPlaying).
        super.onStop();
        if (!ServiceHub.getInstance().getCommonExpandService().isPlaying()) {
            getPresenter().reportDialogRead();
        }
    }

    /**
     * Routes title-bar, chapter-end row and download guide clicks. Back behaves like onBackPressed
     * but finishes directly. More shares in preview or opens the menu otherwise. Continue reports
     * progress, clears state, and shows a single-page ad or moves to the next chapter. The share
     * icon records the share app-wide and stops its hint.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_noval_back) {
            if (getPresenter().shouldShowFirstChapterTip(chapterIndex)) {
                // 弹默认框
                showExitDialog();
            } else {
                finish();
            }
            trackBack();
        } else if (id == R.id.iv_novel_more) {
            if (isPreview) {
                if (getPresenter().checkShareAuth(true)) {
                    getPresenter().shareNovel();
                }
                if (getPresenter() != null) {
                    HashMap map = getPresenter().buildReportParams();
                    getPresenter().trackEvent("share", "click_novel_read_share", "1", map);
                }
            } else {
                if (autoPlayController != null) {
                    autoPlayController.pauseAutoRead();
                }
                showMoreMenu();
                if (getPresenter() != null) {
                    HashMap map = getPresenter().buildReportParams();
                    getPresenter().trackEvent("default", "click_novel_read_more", "1", map);
                }
            }
        } else if (id == R.id.btn_continue_reading) {
            if (readedProgressInfo != null) {
                NovelReadTracker.reportContinueRead(readedProgressInfo.getNovelId(),
                        readedProgressInfo.getLastReadChapterId(),
                        getCurrentPageId(), getSourcePageId());
            }
            getPresenter().reportDialogRead();

            // State is cleared before the ad row or the next chapter is loaded, so no old rows mix
            // with new ones.
            clearReadState();
            if (adShowConfig != null && adShowConfig.getDisplayResp() != null
                    && adShowConfig.getDisplayResp().isSinglePageAdv()) {
                addAdDialog(adShowConfig.getDisplayResp());
            } else {
                getPresenter().goToNextChapter();
                getPresenter().resetPlayer();
                restoreShareIcon();
            }
        } else if (id == R.id.civ_author_headimg
                || id == R.id.tv_author_name
                || id == R.id.tv_author_intro) {
            // 个人主页或头像

            getPresenter().reportDialogRead();
            getPresenter().openAuthorHome();

        } else if (id == R.id.lly_feed_author_container) {
            // 跳打赏页
            getPresenter().reportDialogRead();
            getPresenter().openGiftPanel();
            if (getPresenter() != null) {
                HashMap map = getPresenter().buildReportParams();
                getPresenter().trackEvent("default", "click_novel_read_bottom_reward", "1", map);
            }
        } else if (id == R.id.rl_chapter_comment_container) {
            openChapterComment();
        } else if (id == R.id.rl_chapter_like_container) {
            if (readedProgressInfo != null) {
                NovelReadTracker.reportLikeClick(readedProgressInfo.getNovelId(),
                        readedProgressInfo.getLastReadChapterId(),
                        getCurrentPageId(), getSourcePageId());
            }
            getPresenter().likeCurrentChapter();
        } else if (id == R.id.rl_novel_collect_container) {
            getPresenter().toggleCollect(true, false);
            if (getPresenter() != null) {
                HashMap map = getPresenter().buildReportParams();
                if (getPresenter().getNovelDetail() != null) {
                    String event = getPresenter().getNovelDetail().isCollected() ? "click_novel_read_bottom_cancelcollect_novel" : "click_novel_read_bottom_collect_novel";
                    getPresenter().trackEvent("default", event, "1", map);
                }
            }
        } else if (id == R.id.iv_novel_chapter_share) {
            // The share is reported as done app-wide, so restoreShareIcon and initData keep the
            // hint hidden afterwards.
            getPresenter().shareNovel();
            getPresenter().reportDialogRead();

            ShareIconState.shared = true;
            if (shareIconAnimation != null) {
                shareIconAnimation.cancel();
                shareIconAnimation = null;
            }
            shareIconView.clearAnimation();
            shareIconView.setVisibility(View.GONE);

            if (getPresenter() != null) {
                HashMap map = getPresenter().buildReportParams();
                getPresenter().trackEvent("share", "click_novel_read_share", "1", map);
            }
        } else if (id == R.id.iv_guide_download_kilanovel_float) {
            GuideDownloadHelper.launchOrDownloadApp(this);
            trackGuideDownload("read_susdl_click", "1");
        } else if (id == R.id.tv_change_novel_recommend
                || id == R.id.iv_change_novel_recommend) {
            addEmptyDialog(3);
            trackRecommendEvent("recommend_chapter_change_click");
        }
    }

    /**
     * 打开本章节的评论页。
     */
    private void openChapterComment() {
        if (readedProgressInfo != null) {
            NovelReadTracker.reportCommentClick(readedProgressInfo.getNovelId(),
                    readedProgressInfo.getLastReadChapterId(),
                    getCurrentPageId(), getSourcePageId());
        }
        getPresenter().reportDialogRead();

        ChaptersBean chaptersBean = getPresenter().getCurrentChapter();
        if (chaptersBean != null) {
            long currentChapterId = chaptersBean.getChapterId();
            String commentUrl = SchemeUrls.commentUrl(1, currentChapterId,
                    getPresenter().getUid(), currentChapterId,
                    23, currentChapterId, 23, 1, "详情");
            RouteUtils.openUrl(this, commentUrl);
        }
    }

    /**
     * Adds novel and chapter ids to the recommend event named by the argument.
     */
    private void trackRecommendEvent(String chapterChangeClick) {
        HashMap<String, String> eventData = new HashMap<>(4);
        eventData.put("novel", String.valueOf(getPresenter().getNovelId()));
        eventData.put("chapter", String.valueOf(getPresenter().getChapterId2()));
        AnalyticsTracker.trackWithParamsNoContext("default", chapterChangeClick,
                "1", eventData,
                getCurrentPageId(), getSourcePageId());
    }

    /**
     * 追加单页广告
     *
     * @param displayResp
     */
    private void addAdDialog(DataNovelAdShowConfig.DisplayResp displayResp) {
        DataChapterDetail.DialogRespsBean dialogBean = new DataChapterDetail
                .DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_AD_PAGE);
        dialogBean.setContent(displayResp.getDesc());
        DataChapterDetail.DialogRespsBean.RoleRespBean roleRespBean = new DataChapterDetail
                .DialogRespsBean.RoleRespBean();
        roleRespBean.setName(displayResp.getName());
        roleRespBean.setCoverPicUrl(displayResp.getHeadUrl());
        dialogBean.setRoleResp(roleRespBean);
        allDialogs.add(dialogBean);
        dialogAdapter.setDialogs(allDialogs);
    }

    /**
     * Description:显示退出弹出框
     */
    private void showExitDialog() {
        recommendDialog = new NovelRecommendDialog(this);
        recommendDialog.setListener(this);
        recommendDialog.show();
        addEmptyDialog(2);
    }

    /**
     * 显示dialog 菜单
     */
    private void showMoreMenu() {
        final CommonDialog menuDialog = new CommonDialog(this);
        String[] title = new String[7];
        title[0] = getString(R.string.novel_news_detail);
        title[1] = getString(R.string.cur_chapter_comment);
        title[2] = getString(R.string.feed);
        int currentReadHabit = getReadHabit();
        title[3] = getReadHabitName(currentReadHabit);
        title[4] = getString(R.string.novel_re_read);
        boolean isShowGiftEffect = SpUtils.get(this, PrefsKeys.novelShowGiftAnimationKey(), Boolean.TRUE);
        if (isShowGiftEffect) {
            title[5] = getString(R.string.novel_close_gift_effect);
        } else {
            title[5] = getString(R.string.novel_open_gift_effect);
        }
        if (getPresenter().isCollected()) {
            title[6] = getString(R.string.collected);
        } else {
            title[6] = getString(R.string.collect_novel);
        }
        menuDialog.addOptions(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        // 本章详情
                        getPresenter().openDetails();
                        if (getPresenter() != null) {
                            HashMap map = getPresenter().buildReportParams();
                            getPresenter().trackEvent("default", "click_novel_read_more_novel_chapter", "1", map);
                        }
                        break;
                    case 1:
                        // 章节评论
                        openChapterComment();
                        if (getPresenter() != null) {
                            HashMap map = getPresenter().buildReportParams();
                            getPresenter().trackEvent("default", "click_novel_read_more_chapter_comment", "1", map);
                        }
                        break;
                    case 2:
                        // 跳打赏页
                        getPresenter().openGiftPanel();
                        if (getPresenter() != null) {
                            HashMap map = getPresenter().buildReportParams();
                            getPresenter().trackEvent("default", "click_novel_read_more_reward", "1", map);
                        }
                        break;
                    case 3:
                        // 阅读习惯
                        onReadHabitSelected(currentReadHabit);
                        break;
                    case 4:
                        // 重读
                        clearReadState();
                        playMedia(null, null);
                        getPresenter().setCurrentDialog(null);
                        getPresenter().reloadFirstDialogs();
                        getPresenter().reportDialogRead();
                        if (autoPlayController != null) {
                            autoPlayController.exit();
                        }
                        if (getPresenter() != null) {
                            HashMap map = getPresenter().buildReportParams();
                            getPresenter().trackEvent("default", "click_novel_read_more_chapter_reread", "1", map);
                        }

                        break;
                    case 5:
                        // 开启/关闭礼物特效
                        SpUtils.put(ReadNovelActivity.this, PrefsKeys.novelShowGiftAnimationKey(), !isShowGiftEffect);
                        if (getPresenter() != null) {
                            HashMap map = getPresenter().buildReportParams();
                            String event = isShowGiftEffect ? "click_novel_read_more_gift_effects_off" : "click_novel_read_more_gift_effects_on";
                            getPresenter().trackEvent("default", event, "1", map);
                        }

                        break;
                    case 6:
                        // 小说收藏
                        getPresenter().toggleCollect(true, true);
                        if (getPresenter() != null) {
                            HashMap map = getPresenter().buildReportParams();
                            if (getPresenter().getNovelDetail() != null) {
                                String event = getPresenter().getNovelDetail().isCollected() ? "click_novel_read_more_cancelcollect_novel" : "click_novel_read_more_collect_novel";
                                getPresenter().trackEvent("default", event, "1", map);
                            }
                        }
                        break;
                    default:
                        break;
                }
                menuDialog.dismiss();
            }
        });

        menuDialog.setCancelButton(getApplication().getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });
        applyDialogWindowStyle(menuDialog);
        menuDialog.showDialog(true);
    }



    /**
     * On phones it sets the slide animation and, on the window's attribute object, x 0 and y equal
     * to the screen height; tablets keep the default placement.
     */
    private static void applyDialogWindowStyle(Dialog dialog) {
        if (DeviceUtils.isTabletDevice2(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * A chapter picked on another screen: the presenter jumps to it, pull-down loading is turned
     * off, and the result Intent becomes the page's Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CHAPTER && resultCode == RESULT_CHAPTER &&
                data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            long chapterId = bundle.getLong(EXTRA_CHAPTER_ID);
            int chapterNum = bundle.getInt(EXTRA_CHAPTER_NUM);
            getPresenter().jumpToChapter(chapterNum, chapterId);
            swipeLayout.setRefreshEnabled(false);
            setIntent(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A dialog's voice played from the comment sheet, as a tap on its voice icon does.
     */
    @Override
    public void onDialogCVPlayClick(String cvPath, int position) {
        onVoiceClick(position, cvPath);
    }

    /**
     * Branch options appear only on the AVG stage; this page shows none.
     */
    @Override
    public void onBranchClick(DataChapterDetail.DialogRespsBean dialog, DataChapterDetail.BranchJumpBean jump) {
    }

    /**
     * Builds the image list from displayed rows with contentType 2 and a URL, in order, and opens
     * the pager at the tapped one. Example: images on rows 1, 4 and 7 with row 4 tapped open at
     * index 1; an unmatched id opens at 0.
     */
    @Override
    public void onCheckOriginPicClick(DataChapterDetail.DialogRespsBean currentData, int index) {
        if (displayDialogs != null) {
            ArrayList<DataPreviewImageInfo> images = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < displayDialogs.size(); i++) {
                DataChapterDetail.DialogRespsBean cur = displayDialogs.get(i);
                if (cur.getContentType() == 2 && !TextUtils.isEmpty(cur.getImageUrl())) {
                    if (currentData.getDialogId() == cur.getDialogId()) {
                        position = images.size();
                    }
                    images.add(new DataPreviewImageInfo(cur.getImageUrl(), cur.getWidth(), cur.getHeight()));
                }
            }
            ImagePreviewPagerActivity.start(this, images, position);
        }
    }

    /**
     * Shows the gift-effect popup under the more button and dims the window; the next touch closes
     * it in dispatchTouchEvent.
     */
    @Override
    public void onReadFinished() {
        // 展示关闭礼物特效的提示
        View view = View.inflate(this, R.layout.layout_pop_close_gift, null);
        closeGiftPopup = new RelativePopupWindow(view);
        closeGiftPopup.setBackgroundDrawable(new ColorDrawable(0));
        closeGiftPopup.show(moreView, 2,
                0, -DensityUtils.dp2px(this, 50.0F), DensityUtils.dp2px(this, 10.0F), true);
        setWindowAlpha(0.5F);
    }

    /**
     * True while the gift-effect popup is visible.
     */
    @Override
    public boolean isVoiceMode() {
        return closeGiftPopup != null && closeGiftPopup.isShowing();
    }

    /**
     * The first argument becomes chapterIndex, and both go into the chapter label text. A second
     * argument of 0 or 1 hides the label.
     */
    @Override
    public void updateCommentLikeCollect(int commentCount, int likeCount, int collectCount) {
        chapterIndex = commentCount;

        if (likeCount == 0) {
            chapterView.setVisibility(View.GONE);
        } else {
            String currentInfo;
            if (getPresenter().isSerialized()) {
                currentInfo = getString(R.string.novel_current_chapter_serialize);
            } else {
                currentInfo = getString(R.string.novel_current_chapter);
            }
            chapterView.setText(String.format(currentInfo, commentCount, likeCount));
        }

        if (likeCount == 1) {
            // 只有一章时隐藏
            chapterView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets click listeners and the list scroll listener, and builds the long-press action that
     * applies the saved habit: 0 starts auto-read, 1 shows everything, anything else asks.
     */
    private void setListeners() {
        backView.setOnClickListener(this);
        chapterShareView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        guideDownloadView.setOnClickListener(this);

        dialogRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A settled list accepts taps again; in show-all mode the last visible dialog's
                // scene is applied and progress recorded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isRecycleViewScrolling = false;
                    if (getPresenter().isUnlocking()) {
                        loadCurrentDialog();
                        loadMoreIfNeeded();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!getPresenter().isUnlocking()) {
                    return;
                }
                loadMoreOnScroll(recyclerView);
            }
        });

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                int currentHabit = getReadHabit();
                if (currentHabit == 0) {
                    startAutoPlay();
                } else if (currentHabit == 1) {
                    showAllDialogs();
                } else {
                    showReadHabitDialog();
                }
            }
        };

    }

    /**
     * 滚动停止后播放最后可见对话的效果。
     */
    private void loadCurrentDialog() {
        if (isCommentShowing) {
            return;
        }
        DataChapterDetail.DialogRespsBean dialog = getLastVisibleDialog();
        if (dialog != null && dialog.getDialogId() > 0) {
            getPresenter().applyBackPic(dialog, dynamicEffectListener);
            getPresenter().applyBackMusic(dialog);
        }
    }

    /**
     * 记录当前阅读到的对话，读到本页末尾时上报进度。
     */
    private void loadMoreIfNeeded() {
        if (dialogRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) dialogRecyclerView.getLayoutManager();
            int lastPosition = lm.findLastVisibleItemPosition();
            if (lastPosition <= 0 || lastPosition >= displayDialogs.size()) {
                return;
            }

            DataChapterDetail.DialogRespsBean current = displayDialogs.get(lastPosition);
            if (isPreview || current == null) {
                return;
            }

            if (current.getDialogId() <= 0) {
                current = displayDialogs.get(lastPosition - 1);
            }
            getPresenter().setCurrentDialog(current);

            int curPage = lastPosition + 1;
            if (curPage >= pageLimit && getPresenter().isAllDialogsLoaded()) {
                if (chapterProgressInfo != null) {
                    DynamicCommentHelper.sendComment(6, chapterProgressInfo.getChapterId(), 8, 0, REQUEST_PAGE);
                }
                getPresenter().reportDialogRead();
            }
        }
    }

    /**
     * Scroll-driven prefetch for show-all mode, skipped when the chapter stops at pageLimit
     * without pay pending. Example: 50 loaded with row 35 last visible leave 15, under 20, so the
     * next page loads.
     */
    private void loadMoreOnScroll(RecyclerView recyclerView) {
        if (dialogCount > 0 && !isPayPending) {
            return;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = lm.findLastVisibleItemPosition();
            if (lastPosition > 0 && allDialogs.size() - lastPosition < 20) {
                getPresenter().loadMoreDialogs();
            }
        }
    }

    /**
     * Type 2 means the single-page ad for both page and slot; any other type uses the reading page
     * and the chapter-end slot, with fixed strings when no config exists.
     */
    private String getAdPageId(int type) {
        return type == 2 ? "novel_read_ad" : getCurrentPageId();
    }

    private String getAdSlotId(int type) {
        if (adShowConfig != null && adShowConfig.getDisplayResp() != null) {
            DataNovelAdShowConfig.DisplayResp data = adShowConfig.getDisplayResp();
            return type == 2 ? data.getSinglePageSlotId() : data.getEndChapterSlotId();
        }
        return type == 2 ? "YOUR_SINGLE_PAGE_SLOT_ID" : "YOUR_END_CHAPTER_SLOT_ID";
    }

    /**
     * 判断本章是否已读完，读完则追加章末视图。
     *
     * @return
     */
    private boolean checkReadOver() {
        if (displayDialogs.size() == allDialogs.size() + 1 && getPresenter().isAllDialogsLoaded()) {
            if (thanksUsers == null && readedProgressInfo != null) {
                getPresenter().loadThankUsers(readedProgressInfo.getNovelId());
            }

            int finalSize = displayDialogs.size() - 1;
            final ChaptersBean chaptersBean = getPresenter().getCurrentChapter();
            if (chaptersBean == null) {
                AppLogger.novel(logTag, "isReadOver : currentChapterBean == null return");
                return false;
            }

            addEmptyDialog(1);
            if (getPresenter().hasMoreChapters()) {
                displayDialogs.remove(finalSize);
                dialogAdapter.setNovelInfo(chaptersBean.getChapterId(), getPresenter().getNovelTitle(),
                        getPresenter().getChapterName(), chaptersBean.getCommentCount(),
                        chaptersBean.getLikeCount(), chaptersBean.getIsLike(),
                        getPresenter().isSerialized(), getPresenter().getCollectCount(),
                        getPresenter().isCollected());
                displayDialogs.add(new DataChapterDetail
                        .DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG));
            } else {
                displayDialogs.remove(finalSize);
                dialogAdapter.setNovelInfo(chaptersBean.getChapterId(), getPresenter().getNovelTitle(),
                        getPresenter().getChapterName(), chaptersBean.getCommentCount(),
                        chaptersBean.getLikeCount(), chaptersBean.getIsLike(),
                        getPresenter().isSerialized(), getPresenter().getCollectCount(),
                        getPresenter().isCollected());
                displayDialogs.add(new DataChapterDetail
                        .DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG));
            }

            dialogAdapter.notifyDataSetChanged();
            allDialogsLoaded = true;
            isRecycleViewScrolling = false;
            AppLogger.novel(logTag, "isReadOver : has loaded all dialogs, reset isRecycleViewScrolling and return");
            return true;
        } else {
            AppLogger.novel(logTag, "isReadOver : currentSize : " + displayDialogs.size()
                    + " totalSize : " + (allDialogs.size() + 1));
        }
        return false;
    }

    /**
     * Redraws the preview list, starts background music, accepts taps again and plays the voice of
     * the previous row.
     */
    private void refreshPreviewDialogs() {
        dialogAdapter.setDialogs(displayDialogs);
        dialogAdapter.notifyDataSetChanged();
        getPresenter().playBackMusic("200-is preview");
        isRecycleViewScrolling = false;
        getPresenter().playPreviousVoice(displayDialogs);
    }

    /**
     * Redraws the reading list and jumps to its last row, except in show-all mode. Gifts are shown
     * for the last real dialog, the one before the trailing row.
     */
    private void refreshReadDialogs() {
        if (getPresenter().isUnlocking()) {
            return;
        }
        dialogAdapter.setDialogs(displayDialogs);
        dialogAdapter.notifyDataSetChanged();
        layoutManager.setSmoothScrollEnabled(false);
        layoutManager.scrollToPosition(displayDialogs.size() - 1);
        getPresenter().playBackMusic("200-is normal read");
        isRecycleViewScrolling = false;
        if (displayDialogs.size() - 2 >= 0 && displayDialogs.size() - 2 < displayDialogs.size()) {
            DataChapterDetail.DialogRespsBean dialogRespsBean = displayDialogs.get(displayDialogs.size() - 2);
            getPresenter().showDialogGifts(dialogRespsBean, true);
        }
        getPresenter().playPreviousVoice(displayDialogs);
    }

    /**
     * 显示或隐藏引导下载悬浮按钮
     *
     * @param isShowGuideDownload
     */
    private void setGuideDownloadVisible(boolean isShowGuideDownload) {
        if (FeatureFlags.guideDownloadEnabled && guideDownloadView != null) {
            if (isShowGuideDownload && guideDownloadView.getVisibility() != View.VISIBLE) {
                guideDownloadView.setVisibility(View.VISIBLE);
                trackGuideDownload("read_susdl_show", "3");
            } else {
                guideDownloadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports a download guide event with the given type on the reading page.
     */
    private void trackGuideDownload(String zoneId, String piece) {
        AnalyticsManager.getInstance().createEventBuilder("default", zoneId)
                .setEventType(piece).setCurrentPage(getCurrentPageId()).report();
    }

    /**
     * 检测是否点击了引导下载悬浮按钮.
     *
     * @param e 点击事件.
     * @return 是否点击了引导下载按钮.
     */
    private boolean isTouchOnGuideDownload(MotionEvent e) {
        if (guideDownloadView == null) {
            return false;
        }
        float touchX = e.getX();
        float touchY = e.getY();
        return guideDownloadView.getVisibility() == View.VISIBLE && DensityUtils.isPointInView(guideDownloadView, (int) touchX, (int) touchY);
    }

    /**
     * 更新本章节的广告显示标识。
     *
     * @param chapterEndAd
     * @param singlePageAd
     */
    private void setAdvShowFlags(boolean chapterEndAd, boolean singlePageAd) {
        // Without a display config this does nothing.
        if (adShowConfig != null && adShowConfig.getDisplayResp() != null) {
            DataNovelAdShowConfig.DisplayResp displayResp = adShowConfig.getDisplayResp();
            displayResp.setChapterEndAdv(chapterEndAd);
            displayResp.setSinglePageAdv(singlePageAd);
            adShowConfig.setDisplayResp(displayResp);
        }
    }

    /**
     * True only when the auto-read widget is visible and the touch falls inside it.
     */
    private boolean isTouchOnAutoView(MotionEvent e) {
        if (autoPlayView != null && autoPlayView.getView() != null) {
            View view = autoPlayView.getView();
            float touchX = e.getX();
            float touchY = e.getY();
            return view.getVisibility() == View.VISIBLE
                    && DensityUtils.isPointInView(view, (int) touchX, (int) touchY);
        }
        return false;
    }

    /**
     * A VIP purchase turns both ad flags off; in close mode 2 the loaded dialogs are dropped and
     * the next chapter loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PollingState pollingState) {
        AppLogger.common(logTag, "onEventMainThread:receive open vip success and close AD:" + adCloseMode);
        setAdvShowFlags(false, false);
        if (adCloseMode == 2) {
            allDialogs.clear();
            getPresenter().goToNextChapter();
            restoreShareIcon();
        }
    }

    /**
     * Stored modes: 0 auto-read, 1 show all; getReadHabit returns -1 when nothing is stored.
     */
    private void saveReadHabit(int dialogMode) {
        SpUtils.put(this, "normal_novel_read_habit", dialogMode);
    }

    /**
     * 阅读习惯选择弹窗。
     */
    private void showReadHabitDialog() {
        int currentReadHabit = getReadHabit();
        if (currentReadHabit == -1) {
            int[] habits = {0, 1};
            String[] urls = {"https://img.media-cdn.example/gif_dialogue_1.gif", "https://img.media-cdn.example/gif_dialogue_2.gif"};
            int[] titleArr = {R.string.novel_habit_auto_read, R.string.novel_habit_show_all};

            readHabitDialog = NovelDialogHelper.showReadHabitDialog(this, new ReadHabitListener() {
                @Override
                public void onHabitSelected(int mode) {
                    saveReadHabit(mode);
                    if (getPresenter() != null) {
                        HashMap map = getPresenter().buildReportParams();
                        if (mode == 0) {
                            getPresenter().trackEvent("default", "click_novel_read_chapter_readhabit_automatic", "1", map);
                        } else {
                            getPresenter().trackEvent("default", "click_novel_read_chapter_readhabit_showall", "1", map);
                        }
                    }

                }
            }, R.string.dialog_read_habit_title, habits, urls, titleArr);
            readHabitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        readHabitDialog.dismiss();
                        finish();
                        return true;
                    }
                    return false;
                }
            });
            readHabitDialog.show();
        }
    }

    /**
     * Label for the menu entry, naming the mode a tap switches to: current 0 shows the show-all
     * label, 1 the auto-read label.
     */
    private String getReadHabitName(int mode) {
        String title = "";
        if (mode == 0) {
            title = getString(R.string.novel_habit_show_all);
        } else if (mode == 1) {
            title = getString(R.string.novel_habit_auto_read);
        } else {
            title = getString(R.string.novel_habit_not_choose);
        }
        return title;
    }

    /**
     * Returns the next dialog to reveal: displayed [d0, d1, P] gives index 2, which is d2. Returns
     * null when nothing is left or the list is empty.
     */
    @Override
    public DataChapterDetail.DialogRespsBean getCurrentDialog() {
        if (displayDialogs != null && allDialogs != null) {
            int position = displayDialogs.size() - 1;
            if (position >= 0 && position < allDialogs.size()) {
                return allDialogs.get(position);
            }
        }
        return null;
    }

    /**
     * Adds the auto-read widget just above the download guide in drawing order, centred at the
     * bottom with a 50dp margin. Skipped when either anchor view is missing.
     */
    private void setupAutoPlayView() {
        if (containerRelative == null || guideDownloadView == null) {
            return;
        }
        autoPlayView = new AutoReadControlWidget(this);
        autoPlayController = new AutoReadPresenter(this, autoPlayView);
        autoPlayView.setController(autoPlayController);

        int index = containerRelative.indexOfChild(guideDownloadView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(autoPlayView.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = DensityUtils.dp2px(this, 50.0F);
        containerRelative.addView(autoPlayView.getView(), Math.min(index + 1, containerRelative.getChildCount()), layoutParams);

    }

    @Override
    public void onStatusChanged(int status, boolean play) {
        // Status -1 also hides the voice hint.
        if (audioView != null) {
            if (status == -1 && voiceHintView.getVisibility() == View.VISIBLE) {
                voiceHintView.setVisibility(View.GONE);
            }
            audioView.setStatus(status, play);
        }
    }

    /**
     * Makes room under the tapped dialog for the comment sheet; clearHighlight removes it again.
     */
    private void insertBlankDialog(int position) {
        DataChapterDetail.DialogRespsBean emptyDialogBean = new DataChapterDetail.DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG);
        highlightPosition = position + 1;
        dialogAdapter.insertBlankDialog(emptyDialogBean, highlightPosition);
    }

    /**
     * Dims or restores the whole window; 0.5 while the gift popup shows, 1.0 after.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 阅读页更多菜单
     *
     * @param readHabitMode 当前阅读习惯模式,如果要变更即取反
     */
    private void onReadHabitSelected(int readHabitMode) {
        // The argument is the current mode, and the code saves the other one.
        if (readHabitMode == 0) {
            // 当前为自动阅读 切换到一次显示所有模式
            saveReadHabit(1);
            // 保存阅读习惯为显示所有后，停止自动阅读
            if (autoPlayController != null) {
                autoPlayController.exit();
            }
            showAllDialogs();
            if (getPresenter() != null) {
                HashMap map = getPresenter().buildReportParams();
                getPresenter().trackEvent("default", "click_novel_read_chapter_readhabit_showall", "1", map);
            }
        } else if (readHabitMode == 1) {
            // 切换到自动模式
            saveReadHabit(0);
            // Leaving show-all mode keeps the rows up to the last visible one and adds the
            // placeholder. Example: last visible 8 keeps allDialogs 0 to 7, so auto-read continues
            // from index 8. Nothing is rebuilt when that position is 0 or past the loaded list.
            getPresenter().setUnlocking(false);
            if (allDialogs == null || displayDialogs == null) {
                return;
            }

            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisiblePosition > 0 && lastVisiblePosition < allDialogs.size()) {
                isRecycleViewScrolling = true;
                // 重置数据集
                displayDialogs.clear();
                displayDialogs.addAll(allDialogs.subList(0, lastVisiblePosition));
                displayDialogs.add(new DataChapterDetail.DialogRespsBean(DataChapterDetail.DialogRespsBean.EMPTY_DIALOG));
                dialogAdapter.notifyDataSetChanged();
                isRecycleViewScrolling = false;
                startAutoPlay();
                setGuideDownloadVisible(true);
            }
            if (getPresenter() != null) {
                HashMap map = getPresenter().buildReportParams();
                getPresenter().trackEvent("default", "click_novel_read_chapter_readhabit_automatic", "1", map);
            }
        } else {
            showReadHabitDialog();
        }
    }

    /**
     * 收藏引导
     *
     * @param anchor
     */
    public void showFavoriteGuide(View anchor) {
        View root = LayoutInflater.from(this).inflate(R.layout.layout_novel_collection_guide_pop, null);
        RelativePopupWindow popupWindow = new RelativePopupWindow(root);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.show(anchor, 1,
                0, -DensityUtils.dp2px(this, 35.0F), -DensityUtils.dp2px(this, 40.0F), true);
        SpUtils.put(this, "is_first_read_novel", Boolean.FALSE);
    }

    /**
     * Created on first use; the preview flag is fixed at that moment.
     */
    public ReadNovelDialogAdapter getDialogAdapter() {
        if (dialogAdapter == null) {
            dialogAdapter = new ReadNovelDialogAdapter(this, isPreview);
            dialogAdapter.setDialogListener(this);
        }
        return dialogAdapter;
    }

    /**
     * 移除收藏Button
     */
    private void removeFavoriteButton() {
        if (favoriteButton != null && favoriteButton.getParent() != null) {
            ((ViewGroup) favoriteButton.getParent()).removeView(favoriteButton);
            favoriteButton = null;
        }
    }

    /**
     * Binds the floating button to the novel; a tap toggles collect, starts the hide timer and is
     * tracked. Without novel detail it is left unbound.
     */
    private void initFavoriteButton() {
        if (getPresenter() == null) {
            AppLogger.common(logTag, "getPresenter = null");
            return;
        }
        DataNovelDetailWithUserInfo userInfo = getPresenter().getNovelDetail();
        if (userInfo == null) {
            return;
        }
        favoriteButton.bindFavorite(userInfo.getNovelId(), userInfo.getBizType(),
                getPresenter().isCollected(), new FavoriteButton.FavoriteCallback() {
                    @Override
                    public void onFavoriteChanged(boolean newState, boolean needCount) {
                        getPresenter().toggleCollect(false, false);
                        scheduleFavoriteHide();
                        if (getPresenter() != null) {
                            HashMap map = getPresenter().buildReportParams();
                            getPresenter().trackEvent("default", "click_novel_read_suspension_collect_novel", "1", map);
                        }
                    }

                    @Override
                    public void onFailed(boolean isCancel) {
                    }

                    @Override
                    public String getRequestPage() {
                        return REQUEST_PAGE;
                    }
                });
    }

    /**
     * Hides and removes the floating button one second later, if it still exists then.
     */
    private void scheduleFavoriteHide() {
        View anchor = favoriteButton;
        if (anchor == null) {
            return;
        }
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (favoriteButton != null) {
                    favoriteButton.hideAnimated(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            removeFavoriteButton();
                        }
                    });
                }
            }
        }, 1000L);
    }

    /**
     * 获取章末视图在展示列表中的位置
     *
     * @return
     */
    private int findFirstContinueIndex() {
        if (displayDialogs == null || displayDialogs.size() == 0) {
            return 0;
        }
        int firstIndex = 0;
        for (int i = 0; i < displayDialogs.size(); i++) {
            if (displayDialogs.get(i) != null) {
                long roleId = displayDialogs.get(i).getRoleId();
                if (roleId == DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG
                        || roleId == DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG) {
                    return i;
                }
            }
        }
        return firstIndex;
    }

    /**
     * Resumes auto-read and shows its tip only when it is not already playing.
     */
    private void startAutoPlay() {
        if (autoPlayController != null && !autoPlayController.isPlaying()) {
            autoPlayController.resumeAutoRead();
            showTipText(R.string.novel_read_tips_auto_play);
        }
    }

    /**
     * Restores the title-bar icons when a chapter changes; the share hint returns only if no share
     * was recorded.
     */
    private void restoreShareIcon() {
        if (chapterShareView.getVisibility() == View.GONE) {
            chapterShareView.setVisibility(View.VISIBLE);
        }
        if (moreView.getVisibility() == View.GONE) {
            moreView.setVisibility(View.VISIBLE);
        }
        if (ShareIconState.shared) {
            shareIconView.setVisibility(View.GONE);
        } else {
            shareIconView.setVisibility(View.VISIBLE);
            if (shareIconAnimation != null) {
                shareIconView.startAnimation(shareIconAnimation);
            }
        }
    }

    /**
     * 延迟弹出收藏悬浮按钮
     */
    private void scheduleFavoriteFloat() {
        if (isPreview) {
            return;
        }
        if (isFavoriteShown) {
            return;
        }
        if (voiceHintView.getVisibility() == View.VISIBLE) {
            voiceHintView.setVisibility(View.GONE);
        }
        showFavoriteFloatButton();
        final int hideOffset = DensityUtils.dp2px(this, 80.0F);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A second run after the button is already up does nothing; a button shown before
                // but since hidden is removed.
                if (isFavoriteShown && favoriteButton != null
                        && favoriteButton.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (isFavoriteShown && favoriteButton != null) {
                    removeFavoriteButton();
                }
                if (favoriteButton != null) {
                    if (!getPresenter().isCollected()) {
                        favoriteButton.setVisibility(View.VISIBLE);
                        favoriteButton.showAnimated(hideOffset);
                        isFavoriteShown = true;
                    } else {
                        removeFavoriteButton();
                    }
                }
            }
        };

        favoriteButton.postDelayed(runnable, AUTO_HIDE_DELAY_MILLIS);
    }

    /**
     * Pull-down stops auto-read and asks for the dialogs before the first shown one;
     * onLoadPreviousFinished and showDialogList end the spinner.
     */
    @Override
    public void onRefresh() {
        if (autoPlayController != null) {
            autoPlayController.pauseAutoRead();
        }
        getPresenter().loadPreviousDialogs();
    }

    /**
     * 添加收藏悬浮按钮
     */
    private void showFavoriteFloatButton() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = -DensityUtils.dp2px(this, 55.0F);
        removeFavoriteButton();
        if (favoriteButton == null) {
            favoriteButton = new FavoriteFloateButton(this);
        }
        favoriteButton.setVisibility(View.GONE);
        containerRelative.addView(favoriteButton, layoutParams);
        favoriteButton.setClickFavoriteViewCloseListener(ReadNovelActivity.this);
        initFavoriteButton();
    }

    /**
     * Same test as chapter end: all rows shown and the end row in place.
     */
    public boolean isChapterLocked() {
        return displayDialogs.size() == allDialogs.size() + 1 && allDialogsLoaded;
    }

    private int getReadHabit() {
        return (int) SpUtils.get(this, "normal_novel_read_habit", -1);
    }

    /**
     * Resets both lists, the end flag, the habit counter, show-all mode and the player; the
     * adapter refresh is posted when a layout pass is running.
     */
    public void clearReadState() {
        allDialogs.clear();
        displayDialogs.clear();
        allDialogsLoaded = false;
        retryCount = 0;
        getPresenter().setUnlocking(false);
        if (dialogAdapter != null) {
            if (dialogRecyclerView.isComputingLayout()) {
                dialogRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        dialogAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                dialogAdapter.notifyDataSetChanged();
            }
        }
        getPresenter().resetPlayer();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Full screen hides the title bar; page 1 keeps it shown.
        titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideNovelEnd() {
        if (recommendDialog != null && recommendDialog.isShowing()) {
            recommendDialog.dismiss();
        }
    }

    @Override
    public void onPageLoaded() {
        // Refreshes just the chapter-end row.
        if (dialogAdapter != null) {
            dialogAdapter.notifyItemChanged(findFirstContinueIndex());
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public boolean isNovelEnd() {
        // True when the last row is the read-over row, meaning no further chapter.
        return !displayDialogs.isEmpty() && displayDialogs.get(displayDialogs.size() - 1).getRoleId()
                == DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG;
    }

    @Override
    public boolean isActivityDestroy() {
        return isActivityDestoryed();
    }

    @Override
    public void showGiftTip() {
        showTipText(R.string.novel_read_gift_tip);
    }

    @Override
    public void onLoadPreviousFinished(boolean success) {
        swipeLayout.setRefreshing(false);
    }

    /**
     * Removes the blank comment row if one is present.
     */
    private void clearHighlight() {
        if (highlightPosition != -1) {
            dialogAdapter.removeBlankDialog(highlightPosition);
            highlightPosition = -1;
        }
    }

    /**
     * The animator is built once from the tip's measured height at the first call: it slides down
     * for 500 ms, waits 2 s and slides back. Later calls end a running cycle before starting
     * again.
     */
    private void showTipText(@StringRes int resId) {
        TextView tipTextView = (TextView) findViewById(R.id.tv_show_all_dialog_hint);
        if (tipAnimatorSet == null) {
            tipAnimatorSet = new AnimatorSet();
            float translationY = tipTextView.getMeasuredHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(tipTextView, "TranslationY", 0.0F, translationY);
            animator.setDuration(500L);
            animator.setTarget(tipTextView);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(tipTextView, "TranslationY", translationY, 0.0F);
            animator2.setDuration(500L);
            animator2.setStartDelay(2000L);
            animator2.setTarget(tipTextView);
            tipAnimatorSet.playSequentially(animator, animator2);
        } else {
            tipAnimatorSet.end();
        }
        tipTextView.setText(resId);
        tipAnimatorSet.start();
    }

    /**
     * Collects the chosen novels, tracks it and leaves the page.
     */
    @Override
    public void onCollectClick(List<DataNovelInfo> selectNovelList) {
        getPresenter().batchCollectNovels(selectNovelList);
        trackRecommendEvent("recommend_window_collection_click");
        finish();
    }

    /**
     * Opens the chosen recommended novel from the exit dialog without finishing this page.
     */
    @Override
    public void onItemClick(DataNovelInfo novelInfo) {
        trackRecommendEvent("recommend_window_novel_click");
        if (novelInfo != null) {
            NovelReadLauncher.openNovelFromProgress(this, novelInfo.getNovelType(),
                    novelInfo.getNovelId(), REQUEST_PAGE, false);
        }
    }

    @Override
    public void onCloseClick() {
        trackRecommendEvent("recommend_window_off_click");
        finish();
    }

    /**
     * Opens a related novel from the chapter-end row.
     */
    @Override
    public void onRelatedNovelClick(DataNovelInfo dataNovelInfo) {
        trackRecommendEvent("recommend_chapter_novel_click");
        if (dataNovelInfo != null) {
            NovelReadLauncher.openNovelFromProgress(this, dataNovelInfo.getNovelType(),
                    dataNovelInfo.getNovelId(), REQUEST_PAGE, false);
        }
    }

    /**
     * True until the base class marks the page destroyed.
     */
    @Override
    public boolean isActive() {
        return !isDestoryed();
    }

}
