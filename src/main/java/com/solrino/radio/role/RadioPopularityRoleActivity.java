/*
 * Shows a radio-drama role's popularity page: header, background art, optional voice clip, a
 * scrolling strip of impression comments, a like counter, a popularity card and a paged comment
 * list with an input bar. onCreateExecute builds the views, wires the listeners and hands the
 * launching Intent to RadioPopularityRolePresenter. The presenter then calls back through the
 * RoleHomePageView methods (showHomePage, updateCommentList, setCommentState and the comment
 * send/delete callbacks) to fill the screen. Gift, decoration, mall, tarot, group-gift and
 * refining panels are opened from event-bus events. Each event handler acts only when the event
 * carries this activity's hashCode.
 */
package com.solrino.radio.role;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.player.MusicPlayer;
import com.solrino.collect.player.PlayStateListener;
import com.solrino.collect.rank.gift.GiftRankNavigator;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.comment.DataComment;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.gift.decor.DecorPanelDialog;
import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.gift.groupgift.GroupGiftPanelDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.panelpage.originplace.OriginPlacePanel;
import com.solrino.gift.refining.GiftRefiningDialog;
import com.solrino.gift.shell.ShellMallPanelDialog;
import com.solrino.gift.suit.SuitMallPanelDialog;
import com.solrino.gift.tarot.TarotPanelDialog;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataDramaRoleHomePageResp;
import com.solrino.radio.network.data.DataPopularityCardResp;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.view.PopularityRoleCardView;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;
import xrecyclerview.XRecyclerView;
import com.solrino.ui.view.FolderTextView;

import analytics3.AnalyticsUtil;
import app.event2.CountHolderR;
import app.eventbus.EventBusHelper;
import giftevent.ShellMallEvent;
import giftevent.SuitMallEvent;
import giftevent.TarotEvent;
import app.gift.model.TaskState;
import app.log.AppLogger;
import account.ServiceHub;
import ui.click.DebouncedClickListener;
import interceptor.ClickInterceptor;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class RadioPopularityRoleActivity extends BaseMVPActivity<RadioPopularityRolePresenter>
        implements RoleHomePageView, IShowGiftPanel, UxinSimpleCoordinatorLayout.OnScrollChangeListener,
        XRecyclerView.LoadingListener, PlayStateListener {

    /**
     * Intent extra key under which start() stores the role id as a long for the presenter to read
     * back in initFromIntent.
     */
    public static final String DATA_ROLE_ID = "data_role_id";
    private ImageView bgImage;
    private FrameLayout headContainer;
    private ImageView headPortrait;
    private TextView roleName;
    private FolderTextView introduceText;
    private TextView feedText;
    private TextView likeCountText;
    private XRecyclerView commentList;
    private LinearLayout giftContainer;
    private LinearLayout inputBottom;
    private RelativeLayout rootLayout;


    private ImageView backButton;
    private View titleBar;
    private TextView nicknameText;
    private LinearLayout contentLayout;
    private UxinSimpleCoordinatorLayout coordinatorLayout;

    /**
     * Pixel height of the 44dp title bar, set in initListener and subtracted from the header
     * height in onScrollChanged, so it must be set before the first scroll callback.
     */
    private int titleBarHeight;

    /**
     * Last description shown by showHomePage; the introduce text's click handler restores it after
     * unfolding.
     */
    private String roleDesc;

    private AutoScrollRecyclerView impressionRecycler;
    private AutoScrollCommentAdapter impressionAdapter;

    /**
     * Created lazily on the first voice-icon click and released and nulled in onDestroy; null
     * means no clip has been played yet.
     */
    private MusicPlayer voicePlayer;
    private ImageView voiceImage;
    private FrameLayout skeletonContainer;
    private LinearLayout userInfoLayout;

    private PopularityRoleCardView cardView;

    private PopularityRoleCommentAdapter commentAdapter;
    /**
     * Input dialog created once in showCommentDialog and reused; its send listener is replaced on
     * every show.
     */
    private InputCommentDialog commentDialog;
    /**
     * Mirrors the last setLoadMoreEnable value; when false, updateCommentList appends an
     * end-of-list placeholder item.
     */
    private boolean loadMoreEnabled = true;

    /**
     * 打开角色人气页面
     *
     * @param context 被打开者的界面
     * @param rid     角色id
     */
    public static void start(Context context, long rid) {
        // The source page id and data extras are added only when the caller implements
        // UxaPageProvider; other callers start the page with just the role id.
        Intent intent = new Intent(context, RadioPopularityRoleActivity.class);
        intent.putExtra(DATA_ROLE_ID, rid);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        context.startActivity(intent);
    }

    /**
     * Returns no adapter; this page keeps its comments in its own PopularityRoleCommentAdapter
     * field instead.
     */
    @Override
    public CommonCommentAdapter getCommentAdapter() {
        return null;
    }

    @Override
    protected RadioPopularityRolePresenter createPresenter() {
        return new RadioPopularityRolePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * The order matters: the views must exist before initListener attaches to them, and both must
     * be ready before the presenter starts loading and calling back into the view.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_popularity_role_activity);
        initView();
        initListener();
        getPresenter().initFromIntent(getIntent());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Every click target except the input bar and the introduce text shares the debounced
     * clickListener, which dispatches on view id. Tapping the input bar opens the comment dialog
     * as a top-level comment (null comment, parent -1) and records an impression-click event.
     */
    private void initListener() {
        headPortrait.setOnClickListener(clickListener);
        feedText.setOnClickListener(clickListener);
        likeCountText.setOnClickListener(clickListener);
        voiceImage.setOnClickListener(clickListener);
        inputBottom.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                showCommentDialog(null, -1, false);
                trackEvent("produce", "click_profile_role_impression");
            }
        });
        backButton.setOnClickListener(clickListener);
        commentList.setLoadingListener(this);
        coordinatorLayout.setScrollChangeListen(this);
        // Computed here rather than in initView, but still before any scroll event can reach
        // onScrollChanged.
        titleBarHeight = DensityUtils.dip2px(this, 44F);
        introduceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After unfold() the full text is set again from roleDesc, which is only assigned when
                // a description is shown.
                introduceText.unfold();
                introduceText.setText(roleDesc);
            }
        });
    }

    /**
     * Debounced handler shared by several views, dispatched on view id. The head portrait opens an
     * image preview only when the role and its head URL are present. The feed text opens the gift
     * panel through refreshData. The like counter does nothing while
     * BindPhoneGuard.needsPhoneBind() returns true. The back button finishes the page.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_role_head_portrait) {
                DataDramaRoleResp role = getPresenter().getDramaRoleResp();
                if (role != null) {
                    if (!TextUtils.isEmpty(role.getHeadUrl())) {
                        JumpServiceLocator.getInstance().getAppJumpService().previewImage(RadioPopularityRoleActivity.this, role.getHeadUrl());
                    }
                }
            } else if (id == R.id.tv_feed) {
                refreshData();
            } else if (id == R.id.tv_like_count) {
                if (BindPhoneGuard.needsPhoneBind()) {
                    return;
                }
                getPresenter().reloadIfRoleExists();
                trackEvent("interact", "click_profile_role_like");
            } else if (id == R.id.iv_voice_pic) {
                // Voice toggle: a playing clip is stopped; otherwise the clip plays only when the
                // voice URL is non-empty. A missing role aborts before any drawable or player
                // work.
                DataDramaRoleResp role = getPresenter().getDramaRoleResp();
                if (role == null) {
                    return;
                }
                skin.support.SkinCompat.g(voiceImage, R.drawable.radio_anim_list_role_voice);
                // The cast relies on the animation-list drawable set on the line above being an
                // AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
                // The player is built once and reports to this activity's onStateChanged, which
                // stops the animation when playback ends.
                if (voicePlayer == null) {
                    voicePlayer = new MusicPlayer(false);
                    voicePlayer.setStateListener(RadioPopularityRoleActivity.this);
                }
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                } else {
                    if (!TextUtils.isEmpty(role.getVoiceUrl())) {
                        voicePlayer.play(role.getVoiceUrl());
                        // The sticky event and the common-service dismiss happen only when the
                        // animation drawable exists, together with starting it.
                        if (animationDrawable != null) {
                            animationDrawable.start();
                            EventBusHelper.postSticky(new CountHolderR(506));
                            ServiceHub.getInstance().getCommonService().dismiss();
                        }
                    }
                }

            } else if (id == R.id.iv_back) {
                finish();
            }
        }
    };

    private void initView() {
        bgImage = findViewById(R.id.iv_popularity_role_bg);

        commentList = findViewById(R.id.rv_comment_list);
        // The comment list has pull-to-refresh turned off; pages are added only through
        // onLoadMore.
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new PopularityRoleCommentAdapter(this, getPresenter());
        // The adapter's hint state is given a height of 480dp converted by dip2px.
        commentAdapter.setHintState(true, DensityUtils.dip2px(this, 480F));
        commentList.setAdapter(commentAdapter);
        commentList.setPullRefreshEnabled(false);

        giftContainer = findViewById(R.id.ll_gift_container);
        contentLayout = findViewById(R.id.fl_layout);
        inputBottom = findViewById(R.id.ll_input_bottom);
        coordinatorLayout = findViewById(R.id.uscl_role_content_layout);

        headPortrait = findViewById(R.id.iv_role_head_portrait);
        roleName = findViewById(R.id.tv_role_name);
        feedText = findViewById(R.id.tv_feed);
        likeCountText = findViewById(R.id.tv_like_count);
        introduceText = findViewById(R.id.ftv_role_introduce);

        impressionRecycler = findViewById(R.id.rv_impression_top10);
        // The impression strip starts auto-scrolling from index 1 and leaves a 6dp gap under each
        // item through the decoration below.
        impressionRecycler.setStartIndex(1);
        ScrollSpeedLinearLayoutManager scrollSpeedLinearLayoutManager = new ScrollSpeedLinearLayoutManager(this);
        scrollSpeedLinearLayoutManager.setAutoMeasureEnabled(true);
        scrollSpeedLinearLayoutManager.setSmoothScrollbarEnabled(true);
        impressionRecycler.setLayoutManager(scrollSpeedLinearLayoutManager);
        impressionRecycler.setHasFixedSize(true);
        impressionAdapter = new AutoScrollCommentAdapter();
        impressionRecycler.setAdapter(impressionAdapter);
        impressionRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dip2px(RadioPopularityRoleActivity.this, 6F);
            }
        });

        headContainer = findViewById(R.id.headContainer);

        titleBar = findViewById(R.id.bg_title_bar);
        backButton = findViewById(R.id.iv_back);
        userInfoLayout = findViewById(R.id.ll_user_information);
        // The title-bar user info starts invisible; onScrollChanged raises its alpha as the header
        // scrolls away.
        userInfoLayout.setAlpha(0F);
        nicknameText = findViewById(R.id.tv_nickname);
        voiceImage = findViewById(R.id.iv_voice_pic);
        rootLayout = findViewById(R.id.root);
        skeletonContainer = findViewById(R.id.fl_skeleton_container);
        skin.support.SkinCompat.g(backButton, R.drawable.icon_members_return);
        // The role title row is detached from edge-to-edge insets while the root is attached,
        // matching isOpenEdgeToEdge returning true and isAutoAdaptEdge returning false.
        EdgeToEdgeKt.detachEdgeView(findViewById(R.id.ll_role_title));
        EdgeToEdgeKt.attachEdgeView(findViewById(R.id.root));
        setStatusBarIconIsLight(true);
        cardView = findViewById(R.id.popularity_role_card_view);
    }

    /**
     * Opens the origin-place gift panel for a TaskState event that onEventMainThread(TaskState)
     * has already filtered. It does nothing when the event is null or the presenter is not yet
     * created.
     */
    private void showOriginPlacePanel(TaskState eventData) {
        if (eventData == null) {
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // The event's start time is what is passed as the panel's expire-time argument.
        long giftExpireTime = eventData.getStartTime();
        OriginPlacePanel.Companion.showDialog(getSupportFragmentManager(),
                eventData.getRetries(), giftExpireTime, getPresenter().getSimpleGiftListener(), this);
    }

    /**
     * Sizes the background image from calcPanelHeight, which gives a dp value, then picks the big
     * art, the mid art or a bundled default in that order. The server is asked for the picture at
     * screen width and at the chosen pixel height. For example, a 2400px screen at density 3 gives
     * 800dp * 0.72 = 576dp. The big art is then 576dp tall, the mid art 403.2dp and the default
     * 345.6dp, each passed through dip2px.
     */
    private void updateBackground(DataDramaRoleResp roleResp) {
        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        //动态计算高度
        float panelHight = calcPanelHeight(this);
        // The image server resizes the picture to the screen width.
        ImageLoadOptions loadOptions = ImageLoadOptions.create()
                .setResizeWidthPx(DensityUtils.getScreenWidth(this));
        if (roleResp.isBigDrawEnable()) {
            layoutParams.height = DensityUtils.dip2px(this, panelHight);
            bgImage.setLayoutParams(layoutParams);
            loadOptions.setResizeHeightPx(layoutParams.height);
            UxinImageLoader.getInstance().displayWithOptions(bgImage, roleResp.getBigDrawUrl(), loadOptions);
        } else if (roleResp.isMidDrawEnable()) {
            layoutParams.height = DensityUtils.dip2px(this, panelHight * 0.7f);
            bgImage.setLayoutParams(layoutParams);
            loadOptions.setResizeHeightPx(layoutParams.height);
            UxinImageLoader.getInstance().displayWithOptions(bgImage, roleResp.getMidDrawUrl(), loadOptions);
        } else {
            layoutParams.height = DensityUtils.dip2px(this, panelHight * 0.6f);
            bgImage.setLayoutParams(layoutParams);
            bgImage.setImageResource(R.drawable.radio_mb_bj_role_default);
        }
    }

    /**
     * Removes the fragment with the given tag, if any, and dismisses it as a dialog when it is a
     * DialogFragment. The state-loss-allowing variants let this run even after the activity state
     * has been saved. An unknown tag commits an empty transaction.
     */
    private void dismissPanelDialog(String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every handler compares the event's hash code with this activity's, so when several pages are
     * subscribed only the page that asked for a panel opens it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGiftPanelEvent event) {
        if (event.getSyncPageHashCode() == this.hashCode()) {
            getPresenter().openGiftPanel(getSupportFragmentManager());
        }
    }

    /**
     * getUI() returns this, so this compares against the same hash code as the other handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGashaponHiddenGiftEvent event) {
        if (event.getSyncPageHashCode() != getUI().hashCode()) {
            return;
        }
        List<DataGoods> dataGoods = event.getDataGoods();
        // Only draw-card results with at least one goods item are reported. Each non-null item
        // goes to the gift listener with its count in both count arguments, the current time and
        // the drama id. The role data is then reloaded so the page shows the new totals.
        if (event.isFromDrawCardGift() && dataGoods != null && dataGoods.size() > 0) {
            // 逐个上报抽卡获得的礼物
            for (DataGoods goods : dataGoods) {
                if (goods != null) {
                    getPresenter().getSimpleGiftListener()
                            .onGiftOrderSendSuccess(goods, goods.getCount(), goods.getCount(),
                                    System.currentTimeMillis(), false, false, -1L, false, true, 0L, 0,
                                    getPresenter().getRadioDramaId(), 0L);
                }
            }
            if (getPresenter() != null) {
                getPresenter().drawCardHide();
                getPresenter().loadRoleData();
            }
        }
    }

    /**
     * A matching refresh event replays the initial intent-driven load, as onCreateExecute does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null && event.matches(this.hashCode()) && getPresenter() != null) {
            getPresenter().initFromIntent(getIntent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDecorationPanelEvent event) {
        if (event.getHashCode() != this.hashCode()) {
            return;
        }

        int tabId = event.getTabId();
        long pageId = event.getSubPageId();
        // The activity's hash code is passed on so events raised from inside the decoration panel
        // route back to this page.
        DecorPanelDialog.show(getDialogFragmentManager(), tabId, pageId, this.hashCode());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRankPanelEvent event) {
        if (event.getHashCode() != this.hashCode()) {
            return;
        }

        GiftRankNavigator.showGiftRankDialog(getDialogFragmentManager(), event.getType(), event.getGoodsId(), event.getReceiveId(), event.getSourceType());
    }

    /**
     * The decoration panel is dismissed before the suit mall opens, so the two panels are not
     * stacked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuitMallEvent eventData) {
        if (eventData.getHashCode() != this.hashCode()) {
            return;
        }

        // 关闭当前弹框
        dismissPanelDialog(DecorPanelDialog.TAG);

        SuitMallPanelDialog.show(getDialogFragmentManager(), eventData.getSuitId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShellMallEvent eventData) {
        if (eventData.getHashCode() != this.hashCode()) {
            return;
        }

        ShellMallPanelDialog.show(getDialogFragmentManager(), eventData.getShellPageId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TarotEvent eventData) {
        if (eventData.getHashCode() != this.hashCode()) {
            return;
        }

        // Passes this page's hash code so tarot events coming back from the panel pass the filters
        // above.
        TarotPanelDialog.show(getSupportFragmentManager(), eventData.getTarotData(), this.hashCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGroupGiftEvent event) {
        if (event.getSyncPageHashCode() == this.hashCode()) {
            // The page type is resolved by the gift module from the event's page host before the
            // group-gift dialog is built.
            int groupGiftPageType = ServiceHub.getInstance().getGiftModuleService()
                    .showGroupGiftPageType(event.getPageHost());
            long serialNumber = event.getSerialNumber();
            long groupActivityId = event.getGroupActivityId();
            int sourceType = event.getSourceType();
            GroupGiftPanelDialog groupGiftPanelDialog = GroupGiftPanelDialog
                    .Companion
                    .newInstance(groupGiftPageType, serialNumber, groupActivityId, sourceType);
            groupGiftPanelDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * The event's kind field carries the target page hash; only position 3 leads to the
     * origin-place panel, and other positions are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskState eventData) {

        if (eventData.getKind() != this.hashCode()) {
            return;
        }

        if (eventData.getPosition() == 3) {
            showOriginPlacePanel(eventData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRefiningPanelEvent event) {
        if (event.getSyncPageHashCode() != this.hashCode()) {
            return;
        }
        GiftRefiningDialog.show(getDialogFragmentManager(), event.getPageType(), event.getRaceType(),
                event.getSourceType());
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Skeleton parameters are built from skeletonContainer and the role skeleton layout;
        // isDefaultInitSkeleton returning false leaves the base class's default skeleton set-up
        // unused.
        return new SkeletonParams.a_2()
                .j(skeletonContainer)
                .i(R.layout.radio_skeleton_popularity_role)
                .d();
    }

    @Override
    public boolean isDefaultInitSkeleton() {
        return false;
    }

    /**
     * Each resume sends the page-show event. Role data is reloaded only when the presenter reports
     * no role load pending, so returning from another page refreshes the counts without doubling a
     * load already in flight.
     */
    @Override
    protected void onResume() {
        super.onResume();
        trackEvent("consume", "profile_role_show");
        if (!getPresenter().isPendingRoleLoad()) {
            getPresenter().loadRoleData();
        }
    }

    /**
     * Gift animations are resumed only on restart, that is when coming back from the stopped
     * state, not on the first start.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getPresenter().resumeGiftAnimation();
    }

    /**
     * Leaving the page stops the voice-icon animation and pauses any clip, so neither keeps
     * running in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Drawable drawable = voiceImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }

        if (voicePlayer != null) {
            voicePlayer.pause();
        }

    }

    @Override
    protected void onDestroy() {
        // The listener is detached before release, so state changes during or after release are
        // not delivered to a finishing activity; nulling the field stops later clicks from using
        // the released player.
        if (voicePlayer != null) {
            voicePlayer.setStateListener(null);
            voicePlayer.release();
            voicePlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Despite its name, this opens the gift panel and records a reward click plus the drama click
     * event from trackTouweiClick.
     */
    @Override
    public void refreshData() {
        getPresenter().openGiftPanel(getSupportFragmentManager());
        trackEvent("default", "click_profile_role_reward");
        trackTouweiClick();
    }

    @Override
    public void onSendImgCommentInsert(DataComment comment, Long replyId) {

    }

    @Override
    public void onSendImgCommentSuccess(DataComment oldDataComment, DataComment newDataComment, Long replyId) {

    }

    @Override
    public void onSendImgCommentFailed(DataComment oldDataComment, Long replyId) {

    }

    /**
     * For any reply, the input dialog is reset and closed but nothing is inserted. A top-level
     * comment (replyId null or not above 0) is added at position 0 in both the presenter and the
     * adapter. The list then scrolls to the top, the count is refreshed, the experience dialog is
     * offered and the role data is reloaded.
     */
    @Override
    public void onSendTxtCommentSuccess(DataComment dataComment, Long replyId) {
        if (commentDialog != null) {
            commentDialog.markPendingReset();
            commentDialog.dismissDialog();
        }
        boolean isReplyComment = replyId != null && replyId > 0;
        if (commentAdapter != null && !isReplyComment) {
            getPresenter().addComment(0, dataComment);
            commentAdapter.addComment(dataComment);
            commentList.smoothScrollToPosition(0);
            updateCommentCount(commentAdapter.getTotalCount());
            showCommentSuccessDialog(dataComment, false);
            getPresenter().loadRoleData();
        }
    }

    /**
     * Builds a two-slot bottom sheet. Slot 0, report, is filled only for other users' comments;
     * slot 1, delete, only for the user's own. Slots that are not filled stay null. The click
     * handler treats view id 0 as report and 1 as delete, and closes the sheet either way.
     */
    @Override
    public void onCommentUpdated(DataComment dataComment, int position) {
        CommonDialog selfDialog = new CommonDialog(this);
        String[] optionNames = new String[2];
        if (isOtherComment(dataComment)) {
            optionNames[0] = getString(R.string.report);
        }
        if (isSelfComment(dataComment)) {
            optionNames[1] = getString(R.string.video_common_delete);
        }

        selfDialog.addOptions(optionNames, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        // 点击举报
                        if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(RadioPopularityRoleActivity.this)) {
                            getPresenter().forwardComment(dataComment);
                        }
                        break;
                    case 1:
                        // 点击删除
                        getPresenter().deleteComment(dataComment, position);
                        break;
                }
                selfDialog.dismiss();
            }
        });
        selfDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selfDialog != null) {
                    selfDialog.dismiss();
                }
            }
        });
        AnimationHelper.setupBottomSheetWindow(selfDialog);
        selfDialog.showDialog(true);
    }

    /**
     * Shows the experience-gain dialog after a comment is sent. It returns early if the activity
     * is destroyed, or when the comment is null or its getIncrExp() is 0 or less, so no dialog
     * appears without gained experience. The dialog is the screen width minus 80dp wide, and its
     * user-info row is hidden.
     */
    public void showCommentSuccessDialog(DataComment commentData, boolean isFullWidth) {
        if (isDestoryed()) {
            return;
        }
        CommonUseDialog commonUseDialog = new CommonUseDialog(this);
        View customCenterView = View.inflate(this, R.layout.layout_comment_success, null);
        customCenterView.findViewById(R.id.rl_top_level);
        TextView tvLevel = customCenterView.findViewById(R.id.tv_level);

        int levelOffset = commentData != null ? commentData.getIncrExp() : 0;
        if (levelOffset <= 0) {
            return;
        }
        customCenterView.findViewById(R.id.rl_user_info).setVisibility(View.GONE);
        View tvAdd = customCenterView.findViewById(R.id.tv_add);
        View tvExperience = customCenterView.findViewById(R.id.tv_experience);
        View viewLayer = customCenterView.findViewById(R.id.view_layer);

        commonUseDialog.setCanceledOnTouchOutside(true);
        commonUseDialog.setTitle(getString(R.string.send_video_comment_success))
                .setCloseBtnVisibility(View.VISIBLE).hideButtonView().setCustomCenterView(customCenterView)
                .setTitleStyle(1)
                .setCenterViewMarginTop(0).setDialogWidth((DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 80F)))
                .show();

        if (levelOffset > 0) {
            playEnterAnimation(tvLevel, tvAdd, tvExperience, viewLayer, levelOffset);
        }
    }

    @Override
    public void onClickCommentLikeSuccess(boolean isLiked, DataComment dataComment) {
        if (commentAdapter != null) {
            int index = CommentTextUtils.indexOfComment(commentAdapter.getItems(), dataComment, 0L) + 1;
            commentAdapter.updateLikeState(isLiked, index);
        }
    }

    /**
     * Status values 5, 3 and 1 stop the voice animation and put back the static voice icon; other
     * statuses leave it running.
     */
    @Override
    public void onStateChanged(int status) {
        if (status == 5 || status == 3 || status == 1) {
            Drawable drawable = voiceImage.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    skin.support.SkinCompat.g(voiceImage, R.drawable.radio_icon_role_language_03);
                }
            }
        }
    }

    /**
     * Fades the title bar and its user info in as the content scrolls, over a distance of the
     * header height minus the title bar height. For example, a 600px header and a 132px bar give a
     * 468px range, so t = 234 yields alpha 0.5. Once alpha reaches 1, the back icon is swapped and
     * the status-bar icons switch from light to dark; below 1 the light set is restored.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (coordinatorLayout == null) {
            return;
        }

        float tAlpha = 1F * t / ((headContainer.getMeasuredHeight() - titleBarHeight));
        userInfoLayout.setAlpha(tAlpha);
        titleBar.setAlpha(tAlpha);
        if (tAlpha >= 1F) {
            skin.support.SkinCompat.g(backButton, R.drawable.icon_members_return_sliding);
            setStatusBarIconIsLight(false);
        } else {
            skin.support.SkinCompat.g(backButton, R.drawable.icon_members_return);
            setStatusBarIconIsLight(true);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        getPresenter().loadComments();
    }

    /**
     * After a skin change, the back icon is chosen again from the title bar's current alpha, so it
     * stays in line with what onScrollChanged last chose.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        if (titleBar != null && titleBar.getAlpha() >= 1F) {
            skin.support.SkinCompat.g(backButton, R.drawable.icon_members_return_sliding);
        } else {
            skin.support.SkinCompat.g(backButton, R.drawable.icon_members_return);
        }
    }

    /**
     * Turns off both refresh and load-more and completes any pending load-more, so the list shows
     * no loading footer after the last page.
     */
    @Override
    public void overRefreshAndLoderMore() {
        commentList.setPullRefreshEnabled(false);
        commentList.setLoadingMoreEnabled(false);
        commentList.loadMoreComplete();
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        commentList.setLoadingMoreEnabled(isEnable);
        loadMoreEnabled = isEnable;
    }

    @Override
    public void deleteCommentSuccess(DataComment dataComment) {
        if (commentAdapter != null) {
            int index = CommentTextUtils.indexOfComment(commentAdapter.getItems(), dataComment, 0L) + 1;
            commentAdapter.removeComment(index);
            updateCommentCount(commentAdapter.getTotalCount());
        }
    }

    /**
     * When load-more is off and the list is non-empty, a placeholder comment with id -1 is
     * appended to the caller's list before it is handed to the adapter, giving the adapter one
     * extra trailing item. A null or empty list is passed through unchanged.
     */
    @Override
    public void updateCommentList(List<DataComment> commentDatas) {
        if (commentAdapter != null) {
            if (commentDatas != null && commentDatas.size() > 0) {
                if (!loadMoreEnabled) {
                    DataComment comment = new DataComment();
                    comment.setCommentId(-1L);
                    commentDatas.add(comment);
                }
            }
            commentAdapter.setItems(commentDatas);
        }
    }

    /**
     * A count of 0 or less shows the like word instead of a number. A liked state makes the
     * counter unclickable, so the like action cannot be sent again, and shows the purple icon. The
     * unliked state restores clicking, shows the black icon and adds 3dp of icon padding. Bounds
     * are set from each drawable's minimum size because setCompoundDrawables does not size
     * drawables itself.
     */
    @Override
    public void setCommentState(boolean isLike, int likeCount) {
        if (likeCount <= 0) {
            likeCountText.setText(getString(R.string.radio_like_word));
        } else {
            likeCountText.setText(NumberFormatUtil.formatCount(likeCount));
        }
        if (isLike) {
            likeCountText.setClickable(false);
            Drawable labelDrawable = ResourceUtils.getDrawable(R.drawable.radio_icon_role_praise_purple);
            labelDrawable.setBounds(0, 0, labelDrawable.getMinimumWidth(), labelDrawable.getMinimumHeight());
            likeCountText.setCompoundDrawables(labelDrawable, null, null, null);
        } else {
            likeCountText.setClickable(true);
            Drawable labelDrawable = skin.support.SkinCompat.c(R.drawable.radio_icon_role_praise_black);
            labelDrawable.setBounds(0, 0, labelDrawable.getMinimumWidth(), labelDrawable.getMinimumHeight());
            likeCountText.setCompoundDrawables(labelDrawable, null, null, null);
            likeCountText.setCompoundDrawablePadding(DensityUtils.dip2px(this, 3F));
        }
    }

    /**
     * Runs all five animators together. The layer slides 600px right over 700ms starting at once.
     * The three fades and the counter wait 300ms and run 500ms, so they finish at 800ms, after the
     * slide.
     */
    private void playEnterAnimation(final TextView tvLevel, final View tvAdd, final View tvExperience, final View itemView, final int experience) {
        ObjectAnimator translation = createSlideAnimator(itemView);
        ObjectAnimator addAlpha = createFadeAnimator(tvAdd);
        ObjectAnimator levelAlpha = createFadeAnimator(tvExperience);
        ObjectAnimator rewardAlpha = createFadeAnimator(tvLevel);
        ValueAnimator rewardCount = createCountAnimator(tvLevel, experience);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translation, addAlpha, levelAlpha, rewardCount, rewardAlpha);
        animatorSet.start();
    }

    /**
     * 数值显示的淡入动画
     */
    private ObjectAnimator createFadeAnimator(final View view) {
        ObjectAnimator addAlpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f);
        addAlpha.setStartDelay(300);
        addAlpha.setDuration(500);
        return addAlpha;
    }

    /**
     * 数值显示的逐渐增长动画
     */
    private ValueAnimator createCountAnimator(final TextView textView, final long target) {
        // The text is blanked first so the starting value is not flashed during the 300ms delay.
        // Each frame shows the truncated fraction of the target; with target 20 and progress 0.5
        // the text reads 10, and it ends exactly on 20 at progress 1.
        textView.setText(" ");
        ValueAnimator rewardCount = ValueAnimator.ofFloat(0.0f, 1f);
        rewardCount.setStartDelay(300);
        rewardCount.setDuration(500);
        rewardCount.setInterpolator(new LinearInterpolator());
        rewardCount.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                int text = (int) (p * target);
                textView.setText(String.valueOf(text));
            }
        });
        return rewardCount;
    }

    /**
     * 横向平移的属性动画
     */
    private ObjectAnimator createSlideAnimator(final View slide) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(slide,
                "translationX", 0.0f, 600.0f);
        slideAnimator.setDuration(700);
        return slideAnimator;
    }

    @Override
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Fills the header only when the role part is present. The description is shown only when
     * enabled and non-empty, and the voice icon only when voice is enabled and has a URL. The
     * impression strip is replaced only by a non-empty list, so an empty response keeps the old
     * items. The card view is updated even when the role is null. The feed button's visibility is
     * left as it was when the drama is missing.
     */
    @Override
    public void showHomePage(DataDramaRoleHomePageResp resp) {
        DataDramaRoleResp dramaRoleResp = resp.getDramaRoleResp();
        if (dramaRoleResp != null) {
            nicknameText.setText(dramaRoleResp.getName());
            updateBackground(dramaRoleResp);
            UxinImageLoader.getInstance().displayWithOptions(headPortrait, dramaRoleResp.getHeadUrl(),
                    ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.icon_default_header_square).setResizeSizeDp(80, 80));
            roleName.setText(dramaRoleResp.getName());
            if (dramaRoleResp.isDescEnableStatus() && !TextUtils.isEmpty(dramaRoleResp.getDesc())) {
                roleDesc = dramaRoleResp.getDesc();
                introduceText.setVisibility(View.VISIBLE);
                introduceText.setText(dramaRoleResp.getDesc());
            } else {
                introduceText.setVisibility(View.GONE);
            }
            if (dramaRoleResp.isVoiceEnable() && (!TextUtils.isEmpty(dramaRoleResp.getVoiceUrl()))) {
                voiceImage.setVisibility(View.VISIBLE);
            } else {
                voiceImage.setVisibility(View.GONE);
            }
        }

        List<DataComment> commentRespList = resp.getCommentRespList();
        if (commentRespList != null && commentRespList.size() > 0) {
            if (impressionAdapter != null) {
                impressionAdapter.setItems(commentRespList);
            }
        }
        setCommentState(resp.isLike(), resp.getLikeCount());

        DataPopularityCardResp popularityCardResp = resp.getPopularityCardResp();
        cardView.setData(dramaRoleResp, popularityCardResp, getCurrentPageId(), getSourcePageId());
        DataRadioDrama dataRadioDrama = resp.getRadioDramaResp();
        if (dataRadioDrama != null) {
            if (dataRadioDrama.isRoleCanFeed()) {
                feedText.setVisibility(View.VISIBLE);
            } else {
                feedText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Only the adapter's stored total changes; the list items are not touched.
     */
    @Override
    public void updateCommentCount(int commentCount) {
        if (commentAdapter != null) {
            commentAdapter.setTotalCount(commentCount);
        }
    }

    /**
     * Sends a page event of type 7 with the role id when a presenter exists. The page-show key,
     * used by onResume, also sends a second event with the current and source page ids and the
     * drama and role ids as strings.
     */
    private void trackEvent(final String category, final String eventKey) {
        HashMap ubiExt = new HashMap<>(1);

        if (getPresenter() != null) {
            ubiExt.put("role_id", getPresenter().getRoleId());
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(this, category, eventKey)
                .setEventType("7")
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setParams(ubiExt)
                .send();

        if ("profile_role_show".equals(eventKey)) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("Um_Key_NowPage", getCurrentPageId());
            map.put("Um_Key_SourcePage", getSourcePageId());
            map.put("Um_Key_radioID", String.valueOf(getPresenter().getRadioDramaId()));
            map.put("Um_Key_roleID", String.valueOf(getPresenter().getRoleId()));
            AnalyticsUtil.logEventWithParams(this, "Um_Key_profile_role_show", map);
        }
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {
        getPresenter().fillRoleParams(params);
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {
        getPresenter().fillRadioParams(params);
    }

    /**
     * Sends nothing when the presenter has no drama. Otherwise the drama's parameters plus its
     * radio id form the main map, and the extra map carries button state 0 and the role id.
     */
    private void trackTouweiClick() {
        DataRadioDrama dramaResp = getPresenter().getRadioDrama();
        if (dramaResp == null) {
            return;
        }
        Map<String, String> map = DramaParamUtils.buildDramaParams(dramaResp);
        map.put("radioId", String.valueOf(getPresenter().getRadioDramaId()));
        Map<String, String> ext = new HashMap<>(4);
        ext.put("touweibuttonstate", String.valueOf(0));
        ext.put("roleId", String.valueOf(getPresenter().getRoleId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "pay_gold",
                "click_radio_touwei").setEventType("1")
                .setCurrentPageId(getCurrentPageId()).setSourcePageId(getSourcePageId())
                .setParams(map)
                .setExtraParams(ext)
                .send();
    }

    @Override
    public String getCurrentPageId() {
        return "profile_role";
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Always returns a new map, a copy of the source page data or an empty map when there is
        // none, so callers may modify it.
        HashMap<String, String> rootMap = new HashMap<>(8);
        if (this.getSourcePageData() != null) {
            rootMap.putAll(this.getSourcePageData());
        }
        return rootMap;
    }

    /**
     * The dialog is built once, but the send listener is set again on every call so it always uses
     * the comment passed in this time. Text is trimmed, with null treated as empty, and nothing is
     * sent when ClickInterceptor.intercept returns true. A null comment sends a top-level comment
     * using the role id for both ids with type 58. A reply uses the comment's root id and type,
     * targets its comment id with type 66 and passes that id again.
     */
    public void showCommentDialog(final DataComment comment, final int parentId, boolean showCommentItem) {
        if (commentDialog == null) {
            commentDialog = InputCommentDialog.Companion.newInstance(getUI().getPageName(),
                    false, 0);
            commentDialog.setCancelableOnTouchOutside(true);
        }
        commentDialog.setSendListener(new InputCommentDialog.OnSendListener() {
            @Override
            public void onSend(@Nullable CharSequence text, @Nullable List<? extends Image> imageList) {
                if (ClickInterceptor.intercept(RadioPopularityRoleActivity.this, null)) {
                    return;
                }
                String trimTxt = text == null ? "" : text.toString().trim();
                if (comment == null) {
                    long roleId = getPresenter().getRoleId();
                    getPresenter().sendImgComment(roleId,
                            58,
                            roleId,
                            58,
                            trimTxt, (List) imageList, 0L, 0);
                } else {
                    getPresenter().sendImgComment(comment.getRootId(), comment.getRootType(),
                            comment.getCommentId(), 66, trimTxt, (List) imageList, comment.getCommentId(), 0);
                }
            }
        });

        // The hint is set on every call and cleared when there is no replied-to user, so a
        // previous reply hint does not carry over to a new top-level comment.
        if (comment != null && comment.getUserInfo() != null) {
            String hint = getString(R.string.replying) + "@" + comment.getUserInfo().getNickname();
            commentDialog.setInputHint(hint);
        } else {
            commentDialog.setInputHint("");
        }
        commentDialog.show(getDialogFragmentManager());
    }

    @Override
    public LinearLayout getCommentContainer() {
        return giftContainer;
    }

    @Override
    public void showGiftPanelLocateGift(long uid, long giftID, int tabId, int fromType) {
        // The receiver uid and fromType appear only in the log; the selected gift position is set
        // from tabId and giftID before the panel opens.
        AppLogger.common("tabId:" + tabId + " goodsId:" + giftID + " receiverUid:" + uid + " fromType:" + fromType);
        ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(tabId,
                giftID, false);
        getPresenter().openGiftPanel(getSupportFragmentManager());
    }

    /**
     * 计算弹框高度
     *
     * @param context 上下文
     *
     * @return int
     */
    private int calcPanelHeight(Context context) {
        // Returns a height in dp, not pixels: the screen height in dp times 0.72. For example,
        // 2400px at density 3 gives 800dp * 0.72 = 576. A null context falls back to 570. The int
        // cast drops the fraction.
        final float panelHightPercent = 0.72f;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return (int) (dm.heightPixels / dm.density * panelHightPercent);
        } else {
            return 570;
        }
    }

    /**
     * 判断当前评论是否是自己的
     */
    private boolean isSelfComment(DataComment dataComment) {
        // False for a null comment or a comment without user info, so such a comment gets no
        // delete option.
        return dataComment != null
                && dataComment.getUserInfo() != null
                && ServiceHub.getInstance().getAccountService().getAccountId() == dataComment.getUserInfo().getUid();
    }

    /**
     * 判断当前评论是否不是自己的
     */
    private boolean isOtherComment(DataComment dataComment) {
        // Like isSelfComment, false when the comment or its user info is null, so neither option
        // is offered for such comments.
        return dataComment != null
                && dataComment.getUserInfo() != null
                && ServiceHub.getInstance().getAccountService().getAccountId() != dataComment.getUserInfo().getUid();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }
}
