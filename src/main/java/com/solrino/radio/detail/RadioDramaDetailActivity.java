/*
 * Builds the detail screen for one radio drama and keeps it in step with a
 * RadioDramaDetailPresenter. User actions go to the presenter, which is created by newPresenter
 * and cast at each use. The presenter calls back through the RadioDramaDetailView and CommentUI
 * methods, such as showDrama, showComments and onPaySuccess, to repaint the screen. The presenter
 * holds the drama, the last played set, its progress and the cover URL; the activity holds view
 * references, the comment input dialog and the pay and download fragments. EventBus follow,
 * play-progress, unlock and share events feed back into both sides. The static start helpers build
 * intents for NewRadioDramaDetailActivity, not for this class.
 */
package com.solrino.radio.detail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solrino.analytics.UxaReporter;
import com.solrino.analytics.UxaTracker;
import com.solrino.analytics.page.UxaPageProvider;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.ScreenMetrics;
import com.solrino.base.bean.RoomJumpExtra;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.comment.DataComment;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.radio.DataDefaultRoleSupportInfo;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataRoleHallInfo;
import com.solrino.data.radio.DramaDefaultRoleInfo;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.base.event.DramaUnlockEvent;
import com.solrino.base.event.FollowEvent;
import player.PlayProgressEvent;
import com.solrino.base.event.share.ShareBusEvent;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.log.Logger;
import com.solrino.base.manage.FeatureManager;
import com.solrino.base.module.ModuleManager;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.mvp.CommentUI;
import com.solrino.base.report.ShareReporter;
import com.solrino.base.utils.DialogUtil;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.SchemeUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.ElipsisIconTextView;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.comment.BaseCommentAdapter;
import com.solrino.comment.CommentPresenter;
import com.solrino.comment.view.CommentInputDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.net.NetworkUtil;
import com.solrino.library.view.SingleClickListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.adapter.RadioCommentAdapter;
import com.solrino.radio.callback.DownLayerCallback;
import com.solrino.radio.callback.PlayJumpCallback;
import com.solrino.radio.down.callback.DownloadCallback;
import com.solrino.radio.down.layer.AudioQualityFragment;
import com.solrino.radio.down.layer.DownLayerPageFragment;
import com.solrino.radio.play.jump.PlayJumpHelper;
import com.solrino.radio.rank.ChannelRankAdapter;
import com.solrino.radio.view.RadioDramaCVListView;
import com.solrino.radio.view.RadioDramaLivingListView;
import com.solrino.radio.view.RadioDramaRoleListView;
import com.solrino.radio.view.RadioDramaSeasonListView;
import com.solrino.radio.view.RadioDramaSetListView;
import com.solrino.radio.view.RadioShowListLayout;
import com.solrino.radio.view.RadioTextFunctionAggregationView;
import com.solrino.radio.view.SeasonListAdapter;
import com.solrino.radio.view.SetListAdapter;
import com.solrino.url.UrlProvider;
import com.solrino.util.LoginChecker;
import com.solrino.util.RadioReportParams;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xrecyclerview.XRecyclerView;

/**
 * Acts as the presenter's view and CommentUI, as the coordinator layout's scroll listener that
 * fades the title bar, and as the comment list's loading listener and item click listener.
 * bindListeners registers it in those roles.
 */
@Deprecated
public class RadioDramaDetailActivity extends BaseMVPActivity implements CommentUI,
        UxinSimpleCoordinatorLayout.OnScrollChangeListener, RadioDramaDetailView, XRecyclerView.c_2 {

    private static final int MAX_LINES = 5;
    public static final String TAG = "RadioDramaDetailActivity";
    /**
     * Intent extra keys. createIntent always writes EXTRA_RADIO_DRAMA_ID, and each start helper
     * adds one of the other three. The whole intent is then handed to the presenter's initData in
     * loadIntentData.
     */
    public static final String EXTRA_RADIO_DRAMA_ID = "radio_drama_id";
    public static final String EXTRA_SHOW_PAY_DIALOG = "show_pay_dialog";
    public static final String EXTRA_FROM_PAGE = "from_page";
    public static final String EXTRA_ANCHOR_TO_COMMENT = "anchor_to_comment";

    /**
     * Request code that onActivityResult acts on, and only when the result is RESULT_OK. It then
     * reads the last watched set id, the bought flag and the progress.
     */
    public static final int REQUEST_LAST_WATCH = 101;

    /**
     * Values stored under EXTRA_FROM_PAGE by startFromPage; start always passes FROM_PAGE_NORMAL.
     */
    public static final int FROM_PAGE_SECOND = 1;
    public static final int FROM_PAGE_NORMAL = 0;

    private TitleBar titleBar;
    private TextView titleView;
    private UxinSimpleCoordinatorLayout coordinatorLayout;
    private ImageView coverBgView;
    private ImageView coverView;
    private ImageView symbolView;
    private GroupCategoryTagAdapter tagAdapter;
    private UserInfoCombineLayout userInfoLayout;//电台主播用户信息区
    private RadioTextFunctionAggregationView functionView;//聚合的功能组
    private View introduceView;//简介区域
    private ElipsisIconTextView introduceDetailView;//简介
    private TextView copyrightView;//版权说明
    private RadioDramaCVListView cvListView;//配音区域
    private RadioDramaLivingListView livingListView;//直播区域
    private RadioDramaSetListView setListView;//选集区域
    private RadioShowListLayout rankTagsLayout;
    private RadioDramaRoleListView roleListView;//角色区域
    private LinearLayout payLayout;
    private TextView playOrPayView; // 按钮文字
    private TextView freeListenView;
    private RelativeLayout rootLayout;
    private LinearLayout giftContainer;
    /**
     * Replaced by a new instance on each showDownloadLayer call; updateSoundQuality forwards only
     * to the latest one and does nothing while it is still null.
     */
    private DownLayerPageFragment downLayerFragment;
    private AudioQualityFragment audioQualityFragment;

    private XRecyclerView commentListView;
    private RadioCommentAdapter commentAdapter;
    private CommentInputDialog commentDialog;
    private SingleClickListener onClickListener;
    /**
     * Last value given to setCanLoadMore; showComments appends its end marker only while this is
     * false.
     */
    private boolean loadingMoreEnabled;

    /**
     * Stays null when FeatureManager disables skeletons, which is why hideSkeleton checks it
     * first.
     */
    private SkeletonScreen skeletonScreen;
    private TextView categoryView;//分类

    private View helpUnlockCardView;//助力解锁角色卡
    /**
     * helpUnlockView and helpUnlockPeopleView are looked up each time showRoleHelpCard shows the
     * card and stay null until then, so onSupportSuccess null-checks both before restyling.
     */
    private TextView helpUnlockView;//助力解锁
    private TextView helpUnlockPeopleView;//助力人数

    private RadioDramaSeasonListView seasonListView;//季列表展示
    private TextView buyView;
    private TextView watchView;

    private boolean hasLoaded = false;

    /**
     * Delegates to newPresenter, so a subclass can override that one method to supply a different
     * presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The base class gets its UI through getDetailView, which a subclass can override; here it is
     * the activity itself.
     */
    @Override
    protected BaseUI getUI() {
        return getDetailView();
    }

    protected RadioDramaDetailView getDetailView() {
        return this;
    }

    /**
     * Shared by every start helper. The target class is NewRadioDramaDetailActivity, and the drama
     * id is always stored as a long.
     */
    private static Intent createIntent(Context context, long radioDramaId) {
        Intent intent = new Intent(context, NewRadioDramaDetailActivity.class);
        intent.putExtra(EXTRA_RADIO_DRAMA_ID, radioDramaId);
        // When the caller can report its analytics page id, that id travels along as the source
        // page of the new screen.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * isAutoPay is stored under EXTRA_SHOW_PAY_DIALOG for the presenter to read in initData.
     */
    public static void startWithPayDialog(Context context, long radioDramaId, boolean isAutoPay) {
        Intent intent = createIntent(context, radioDramaId);
        intent.putExtra(EXTRA_SHOW_PAY_DIALOG, isAutoPay);
        context.startActivity(intent);
    }

    /**
     * from should be FROM_PAGE_NORMAL or FROM_PAGE_SECOND; any other int is stored as given.
     */
    public static void startFromPage(Context context, long radioDramaId, int from) {
        Intent intent = createIntent(context, radioDramaId);
        intent.putExtra(EXTRA_FROM_PAGE, from);
        context.startActivity(intent);
    }

    public static void start(Context context, long radioDramaId) {
        startFromPage(context, radioDramaId, FROM_PAGE_NORMAL);
    }

    /**
     * 打开详情页并定位到评论区域
     */
    public static void startAnchorToComment(Context context, long radioDramaId, boolean isRace) {
        // The isRace argument itself becomes the anchor flag, so passing false yields an intent
        // whose anchor extra is false.
        Intent intent = createIntent(context, radioDramaId);
        intent.putExtra(EXTRA_ANCHOR_TO_COMMENT, isRace);
        context.startActivity(intent);
    }

    /**
     * Order matters. initClickListener must run before initViews, because initViews hands
     * onClickListener to the title bar and a null listener would leave share dead. showSkeleton
     * needs the root view found, and bindListeners runs before the presenter starts loading in
     * loadIntentData.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_activity_drama_detail);
        initClickListener();
        initViews();
        if (!FeatureManager.isSkeletonDisabled()) {
            showSkeleton();
        }
        bindListeners();
        loadIntentData();

    }

    /**
     * 展示骨架屏
     */
    private void showSkeleton() {
        // Overlays the root layout with a shimmer placeholder of 1000 ms per pass and angle 0. It
        // stays until hideSkeleton, which showDrama calls at its end.
        skeletonScreen = Skeleton.bind(findViewById(R.id.root))
                .load(R.layout.radio_skeleton_layout)
                .duration(1000)
                .color(R.color.color_0FFFFFFF)
                .angle(0)
                .show();
    }

    /**
     * Must return a presenter that also implements CommentPresenter and every listener interface
     * cast in initViews and bindListeners, or those casts throw ClassCastException.
     */
    protected RadioDramaDetailPresenter newPresenter() {
        return new RadioDramaDetailPresenter();
    }

    private void initViews() {
        titleBar = findViewById(R.id.detail_titleBar);
        titleView = titleBar.getCenterTextView();
        // A repeat limit of -1 makes the marquee loop forever; setSelected(true) lets it scroll
        // even while another view holds focus.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setFocusable(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSingleLine();
        titleView.setFocusableInTouchMode(true); // 设置允许获取焦点
        titleView.setHorizontallyScrolling(true); // 设置水平滚动
        titleView.setSelected(true); // 控件是否被选中

        // The share icon sits on the right of the title bar; the shared click listener shares when
        // the clicked view's id is tv_right.
        titleBar.setRightCompoundDrawables(0, 0, R.drawable.radio_icon_share_hollow_black, 0);
        titleBar.setRightOnClickListener(onClickListener);
        coordinatorLayout = findViewById(R.id.detail_content_layout);
        coverBgView = findViewById(R.id.iv_header_cover_bg);
        coverView = findViewById(R.id.iv_cover);
        symbolView = findViewById(R.id.iv_symbol);
        FlowTagLayout flowTagAvatarGroup = findViewById(R.id.fl_group);
        // Receives the drama's category labels in showDrama and lays them out in the flow tag
        // group.
        tagAdapter = new GroupCategoryTagAdapter(getPackageName());
        tagAdapter.setTextSize(10.0f);
        tagAdapter.setTextColorRes(R.color.black_27292B);
        flowTagAvatarGroup.setTagAdapter(tagAdapter);

        userInfoLayout = findViewById(R.id.userInfoCombineLayout);
        functionView = findViewById(R.id.tv_function_view);
        introduceView = findViewById(R.id.view_introduce);
        introduceDetailView = findViewById(R.id.tv_introduce_detail);

        copyrightView = findViewById(R.id.tv_copyright_info);
        copyrightView.setVisibility(View.VISIBLE);
        cvListView = findViewById(R.id.view_cv_list);
        livingListView = findViewById(R.id.view_living_list);
        setListView = findViewById(R.id.view_set_list);
        commentListView = findViewById(R.id.rv_comment_list);

        // The adapter gets the presenter as a CommentPresenter, so the presenter must already
        // exist when initViews runs.
        commentAdapter = new RadioCommentAdapter(this, (CommentPresenter) getPresenter(), 0, true);
        // When there are no comments, the empty view is given a height of 480 dp converted to
        // pixels.
        commentAdapter.setShowEmptyView(true, DensityUtils.dip2px(this, 480.0f));
        commentListView.setLayoutManager(new LinearLayoutManager(this));
        commentListView.setAdapter(commentAdapter);
        commentAdapter.setMiniShowing(isMiniShowing());
        // The comment list only loads more at its end; pull-to-refresh stays off here and again in
        // finishLoadMore.
        commentListView.setPullRefreshEnabled(false);

        payLayout = findViewById(R.id.ll_detail_pay);
        playOrPayView = findViewById(R.id.tv_detail_play_or_pay);
        playOrPayView.setClickable(false);
        freeListenView = findViewById(R.id.tv_free_listener);
        freeListenView.setClickable(false);
        rootLayout = findViewById(R.id.root);
        giftContainer = findViewById(R.id.ll_gift_container);
        roleListView = findViewById(R.id.view_role_list);
        helpUnlockCardView = findViewById(R.id.view_help_unlock_card);

        categoryView = findViewById(R.id.tv_radio_category);
        rankTagsLayout = findViewById(R.id.rv_rank_tags);
        seasonListView = findViewById(R.id.view_season_list);

        buyView = findViewById(R.id.tv_buy);
        watchView = findViewById(R.id.tv_watch);

        // Adds 5 raw pixels, not dp, below every rank tag item.
        rankTagsLayout.addDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 5;
            }
        });
    }

    /**
     * One debounced listener serves share, the big play or pay button, the cover image, free
     * listen and the role-card introduction, and it branches on the clicked view's id.
     */
    private void initClickListener() {
        onClickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (v.getId() == R.id.tv_right) {
                    ((RadioDramaDetailPresenter) getPresenter()).share();
                } else if (v.getId() == R.id.tv_detail_play_or_pay
                        || v.getId() == R.id.iv_cover) {

                    // Decision order for play or cover clicks. An own-drama that is not bought
                    // asks for payment (vip state 1). Otherwise a VIP-only drama for a non-VIP
                    // opens the VIP page (state 2). Otherwise the current set plays (state 0).
                    if (((RadioDramaDetailPresenter) getPresenter()).isOwnDrama()
                            && !((RadioDramaDetailPresenter) getPresenter()).isBought()) {
                        ((RadioDramaDetailPresenter) getPresenter()).requestPay(false);

                        trackPlayClick(v.getId(), 1);
                    } else {

                        if (((RadioDramaDetailPresenter) getPresenter()).isVipOnly()
                                && !ModuleManager.getInstance().getUserModule().isVip()) {
                            SchemeUtil.open(RadioDramaDetailActivity.this, UrlProvider.getVipPageUrl());

                            trackPlayClick(v.getId(), 2);
                        } else {
                            // With no current set the play action is still reported, with set id
                            // 0, and handleSetClick then returns without jumping.
                            DataRadioDramaSet currentSet = ((RadioDramaDetailPresenter) getPresenter()).getCurrentSet();
                            long setId = 0;
                            if (currentSet != null) {
                                setId = currentSet.getSetId();
                            }
                            ((RadioDramaDetailPresenter) getPresenter()).reportPlayAction(2, setId);
                            handleSetClick(currentSet);

                            trackPlayClick(v.getId(), 0);
                        }
                    }
                } else if (v.getId() == R.id.tv_free_listener) {
                    handleFreeListen();
                } else if (v.getId() == R.id.tv_role_card_introduce) {
                    // Opens a fixed introduction page for role cards through SchemeUtil.
                    String rankRoleUrl = "https://radio-app.example/RoleCard/info";
                    SchemeUtil.open(RadioDramaDetailActivity.this, rankRoleUrl);
                }
            }
        };
    }

    /**
     * 处理点击免费试听
     */
    private void handleFreeListen() {
        // A last set id of 0 or less means nothing has been played yet, so the free-listen set is
        // used. Otherwise the current set decides what happens.
        long setId = ((RadioDramaDetailPresenter) getPresenter()).getLastSetId();
        if (setId <= 0) {
            DataRadioDramaSet currentSet = ((RadioDramaDetailPresenter) getPresenter()).getFreeListenSet();
            long id = 0;
            if (currentSet != null) {
                id = currentSet.getSetId();
            }
            ((RadioDramaDetailPresenter) getPresenter()).reportPlayAction(3, id);
            handleSetClick(currentSet);
        } else {
            // Unlike the first branch, a missing current set returns before any play action is
            // reported.
            DataRadioDramaSet currentSet = ((RadioDramaDetailPresenter) getPresenter()).getCurrentSet();
            if (currentSet == null) {
                return;
            }
            ((RadioDramaDetailPresenter) getPresenter()).reportPlayAction(3, currentSet.getSetId());
            if (currentSet.isRadioType()) {
                //当前剧集免费时直接播放当前剧集
                if (!currentSet.isSetNeedBuy() && !currentSet.isVipFree()) {
                    PlayJumpHelper.jumpToPlay(this, getPageName(), currentSet.getSetId(),
                            ((RadioDramaDetailPresenter) getPresenter()).getDramaId(),
                            new PlayJumpCallback() {
                                @Override
                                public void onJumped() {
                                    updateLastWatchSet(currentSet.getSetId(),
                                            ((RadioDramaDetailPresenter) getPresenter()).isBought(),
                                            currentSet.getProgress());
                                }
                            });
                } else {
                    handleSetClick(((RadioDramaDetailPresenter) getPresenter()).getFreeListenSet());
                }
            } else {
                // For non-radio sets a link URL wins over live type. After a link opens, the set
                // is recorded as last watched at once, because no play callback follows.
                if (!TextUtils.isEmpty(currentSet.getLinkurl())) {
                    SchemeUtil.open(this, currentSet.getLinkurl());
                    ((RadioDramaDetailPresenter) getPresenter()).onLinkOpened();
                    updateLastWatchSet(currentSet.getSetId(), ((RadioDramaDetailPresenter) getPresenter()).isBought(),
                            currentSet.getProgress());
                } else if (currentSet.isLiveType()) {
                    jumpToLiveRoom(currentSet);
                }
            }
        }
    }

    /**
     * 处理剧集点击事件
     */
    private void handleSetClick(DataRadioDramaSet set) {
        // A null set does nothing. Radio sets open the player, and only after the jump is recorded
        // does the set become last watched. Other sets open their link or enter the live room, and
        // a set that has neither does nothing.
        if (set == null) {
            return;
        }
        if (set.isRadioType()) {
            PlayJumpHelper.jumpToPlay(this, getPageName(), set.getSetId(),
                    ((RadioDramaDetailPresenter) getPresenter()).getDramaId(),
                    new PlayJumpCallback() {
                        @Override
                        public void onJumped() {
                            updateLastWatchSet(set.getSetId(),
                                    ((RadioDramaDetailPresenter) getPresenter()).isBought(),
                                    set.getProgress());
                        }
                    });

        } else {
            if (!TextUtils.isEmpty(set.getLinkurl())) {
                SchemeUtil.open(this, set.getLinkurl());
                ((RadioDramaDetailPresenter) getPresenter()).onLinkOpened();
                updateLastWatchSet(set.getSetId(),
                        ((RadioDramaDetailPresenter) getPresenter()).isBought(),
                        set.getProgress());
            } else if (set.isLiveType()) {
                jumpToLiveRoom(set);
            }
        }
    }

    /**
     * Each cast below requires the presenter to implement that view's listener interface. The
     * activity also registers itself as the comment list's loading listener and item click
     * listener.
     */
    private void bindListeners() {
        coverView.setOnClickListener(onClickListener);
        playOrPayView.setOnClickListener(onClickListener);
        freeListenView.setOnClickListener(onClickListener);
        commentListView.setLoadingListener(this);
        commentAdapter.setOnItemClickListener(this);
        coordinatorLayout.setScrollChangeListen(this);
        livingListView.setOnLivingListViewClickListener(
                (RadioDramaLivingListView.OnLivingListViewClickListener) getPresenter());
        setListView.setOnItemClickListener((RadioDramaSetListView.OnSetItemClickListener) getPresenter());

        commentAdapter.setOnCommentClickListener((BaseCommentAdapter.OnCommentClickListener) getPresenter());
        userInfoLayout.setCombineLayoutCallBack((UserInfoCombineLayout.CombineLayoutCallBack) getPresenter());
    }

    /**
     * The presenter reads the drama id and the start extras from the intent and begins loading;
     * results return through showDrama and the comment callbacks.
     */
    private void loadIntentData() {
        ((RadioDramaDetailPresenter) getPresenter()).initData(getIntent());
    }

    /**
     * A null drama leaves the screen and the skeleton untouched. Otherwise every section is
     * rebound, and the skeleton is hidden only at the very end, so an exception partway through
     * leaves it showing.
     */
    @Override
    public void showDrama(DataRadioDrama radioDrama) {
        if (radioDrama == null) {
            return;
        }

        titleView.setText(radioDrama.getTitle());
        loadCover(radioDrama);

        if (!TextUtils.isEmpty(radioDrama.getMarkUrl())) {
            symbolView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(symbolView, radioDrama.getMarkUrl());
        } else {
            symbolView.setVisibility(View.GONE);
        }
        if (radioDrama.getRadioDramaCategoryResp() != null) {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(radioDrama.getRadioDramaCategoryResp().getName());
            // The listener reads the drama it captured, so it opens the category scheme of the
            // drama shown when it was bound, until the next showDrama replaces it.
            categoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (radioDrama == null) {
                        return;
                    }
                    if (radioDrama.getRadioDramaCategoryResp() == null) {
                        return;
                    }
                    SchemeUtil.open(RadioDramaDetailActivity.this, radioDrama.getRadioDramaCategoryResp().getScheme());
                }
            });
        }

        // Honor tags are bound only when the owner has a honor list. If the list is missing, a
        // previously bound adapter stays on screen.
        if (radioDrama.getOwnerResp() != null) {
            ChannelRankAdapter channelRankAdapter = new ChannelRankAdapter();
            if (radioDrama.getOwnerResp() != null && radioDrama.getOwnerResp().getUserHonorRespList() != null) {
                channelRankAdapter.setData(radioDrama.getOwnerResp().getUserHonorRespList(), this);
                rankTagsLayout.bindAdapter(new LinearLayoutManager(this), channelRankAdapter);
                rankTagsLayout.setInflatFromEnd();
            }
        }

        tagAdapter.setItems(radioDrama.getCategoryLabels());
        // The follow callback only supplies the page name; follow changes reach this screen
        // through the FollowEvent handler instead.
        userInfoLayout.setUserInfo(radioDrama.getOwnerResp(), new AttentionButton.FollowCallback() {
            @Override
            public String getRequestPage() {
                return getDetailView().getPageName();
            }

            public void onClickFollow(boolean currentIsFollow) {

            }

            @Override
            public void onFollowStatusChanged(boolean isSuccess, boolean currentIsFollow) {

            }
        });

        updateBuyAndWatch(radioDrama);
        // The set list shows the presenter's last played set and list mode, and it reports set
        // actions back to the presenter through SetListAdapter.OnSetListener.
        setListView.setData(radioDrama.getSetRespList(),
                ((RadioDramaDetailPresenter) getPresenter()).getLastSetId(),
                radioDrama.isBuyOrExchange(),
                radioDrama.getEndStatus(),
                radioDrama.getLastSetTitle(),
                radioDrama.getEndDesc(),
                (SetListAdapter.OnSetListener) getPresenter(),
                ((RadioDramaDetailPresenter) getPresenter()).getSetListMode());

        if (!TextUtils.isEmpty(radioDrama.getDesc())) {
            introduceView.setVisibility(View.VISIBLE);
            introduceDetailView.setText(radioDrama.getDesc());
        } else {
            introduceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(radioDrama.getCopyrightInfo())) {
            copyrightView.setVisibility(View.VISIBLE);
            copyrightView.setText(radioDrama.getCopyrightInfo());
        } else {
            copyrightView.setVisibility(View.GONE);
        }

        cvListView.setData(radioDrama.getCvRespList(), getPageName());
        livingListView.setData(radioDrama.getRoomAssembleRespList(),
                ((RadioDramaDetailPresenter) getPresenter()).getDramaId());

        // Runs after the set list and CV or live sections so that the pay button, role area and
        // season list reflect the same drama object.
        updatePayButton(radioDrama);
        updateRoleInfo(radioDrama);//更新角色举牌内容
        //季列表
        seasonListView.setData(((RadioDramaDetailPresenter) getPresenter()).getDramaId(),
                radioDrama.getDramaCollectionRespList(),
                (SeasonListAdapter.OnSeasonListener) getPresenter());

        hideSkeleton();
    }

    /**
     * The cover is reloaded only when the presenter has no stored URL or the URL changed. Showing
     * the same drama again after a reload keeps the current images and does not replay the fade.
     */
    private void loadCover(DataRadioDrama radioDrama) {
        if (TextUtils.isEmpty(((RadioDramaDetailPresenter) getPresenter()).getCoverUrl())
                || !((RadioDramaDetailPresenter) getPresenter()).getCoverUrl().equals(
                radioDrama.getCoverPic())) {
            ImageLoader.getInstance().displayWithOptions(coverBgView,
                    radioDrama.getCoverPic(),
                    ImageOptions.create()
                            .placeholder(com.solrino.base.R.color.color_white)
                            .resize(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight)
                            .blur(10, 10));

            ImageLoader.getInstance().displaySized(coverView,
                    radioDrama.getCoverPic(),
                    R.drawable.bg_default_manbo_homecover,
                    ScreenMetrics.dp2px(180),
                    ScreenMetrics.dp2px(180));

            ((RadioDramaDetailPresenter) getPresenter()).setCoverUrl(radioDrama.getCoverPic());

            // The blurred background fades from alpha 0 to 1 over 300 ms, and only when a new
            // cover was just requested.
            final ObjectAnimator animAlpha = ObjectAnimator.ofFloat(coverBgView, "alpha", 0f, 1f);
            animAlpha.setDuration(300);
            animAlpha.start();
        }
    }

    /**
     * 设置付费提示
     */
    private void updatePayButton(DataRadioDrama radioDrama) {
        // The default text is play now. A priced pay drama that is not bought shows its price,
        // with a discount when the member price is lower. A VIP-free drama shown to a non-VIP asks
        // them to open VIP.
        if (radioDrama == null) {
            return;
        }
        String tipStr = getString(R.string.radio_play_now);

        long payPrice = radioDrama.getPrice();
        long memberPrice = radioDrama.getMemberPrice();
        boolean isVip = ModuleManager.getInstance().getUserModule().isVip();

        if (payPrice > 0 && radioDrama.isPayRadioDrama() && !radioDrama.isBuyOrExchange()) {//付费剧
            // Example: price 100 and member price 85 give 85/100 = 0.85, which times 10 is 8.5,
            // shown as 8.5. Price 3 and member price 1 give 0.333, rounded up to 0.34, shown as
            // 3.4.
            if (memberPrice > 0 && memberPrice < payPrice) {
                BigDecimal payPriceDecimal = new BigDecimal(payPrice);
                BigDecimal vipPriceDecimal = new BigDecimal(memberPrice);
                double d = vipPriceDecimal.divide(payPriceDecimal, 2, BigDecimal.ROUND_UP).doubleValue();
                double data = d * 10;
                // Whole numbers drop the decimal: member price 80 of 100 gives 8.0, and since
                // round(8.0) - 8.0 is 0, the text is 8.
                String disText =
                        Math.round(data) - data == 0 ? String.format("%.0f", data) : String.format("%.1f", data);
                tipStr = String.format(getString(R.string.radio_drama_pay_text_member), payPrice, disText);
            } else {
                tipStr = String.format(getString(R.string.radio_drama_pay_text), payPrice);
            }
        } else if (radioDrama.isVipFree() && !isVip) {
            tipStr = getString(R.string.radio_open_vip_member);
        }
        playOrPayView.setText(tipStr);
        playOrPayView.setClickable(true);

        // Free listen shows only when the drama would otherwise block this user, as an unbought
        // pay drama or VIP-free for a non-VIP, and when the drama allows free listening.
        if ((radioDrama.isPayRadioDrama() && !radioDrama.isBuyOrExchange()
                || (radioDrama.isVipFree() && !isVip)) && radioDrama.isShowFreeListen()) {
            freeListenView.setVisibility(View.VISIBLE);
            freeListenView.setClickable(true);
        } else {
            freeListenView.setVisibility(View.GONE);
            freeListenView.setClickable(false);
        }
    }

    /**
     * 更新角色举牌
     */
    private void updateRoleInfo(DataRadioDrama radioDrama) {
        // Priority order. Hidden role info hides both areas. Support data shows the help card.
        // Otherwise, when role lanes are enabled, a role hall loads the role list, default support
        // data shows the help card, and with neither both areas are hidden.
        if (radioDrama == null || radioDrama.hideRoleInfo()) {
            helpUnlockCardView.setVisibility(View.GONE);
            roleListView.setVisibility(View.GONE);
            return;
        }
        if (radioDrama.isShowRoleHelpCardInfo()) {//有助力数据的时候，展示助力数据
            showRoleHelpCard(radioDrama.getDefaultRoleSupportInfo());
            return;
        }

        DataRoleHallInfo roleHallInfo = radioDrama.getRoleHallInfo();
        DataDefaultRoleSupportInfo defaultRoleSupportResp = radioDrama.getDefaultRoleSupportInfo();

        //无助力数据的情况，展示角色举牌数据(有角色展示角色，无角色展示助力)
        if (radioDrama.isShowRoleLaneInfo()) {
            if (roleHallInfo != null) {
                helpUnlockCardView.setVisibility(View.GONE);
                ((RadioDramaDetailPresenter) getPresenter()).loadRoleList();
            } else if (defaultRoleSupportResp != null) {
                showRoleHelpCard(defaultRoleSupportResp);
            } else {
                //两者数据都没有的话，隐藏转发助力框
                helpUnlockCardView.setVisibility(View.GONE);
                roleListView.setVisibility(View.GONE);
            }
        } else {
            //不展示角色举牌数据的情况下，隐藏转发助力框
            helpUnlockCardView.setVisibility(View.GONE);
            roleListView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示转发助力框
     */
    private void showRoleHelpCard(DataDefaultRoleSupportInfo defaultRoleSupportInfo) {
        // The role list is always hidden first. With null support info the method returns there
        // and leaves the help card's visibility as it was.
        roleListView.setVisibility(View.GONE);

        if (defaultRoleSupportInfo == null) {
            return;
        }
        helpUnlockCardView.setVisibility(View.VISIBLE);
        helpUnlockPeopleView = helpUnlockCardView.findViewById(R.id.tv_help_unlock_people);
        helpUnlockView = helpUnlockCardView.findViewById(R.id.tv_help_unlock);

        LinearLayout roleCardOne = helpUnlockCardView.findViewById(R.id.role_card_one);
        LinearLayout roleCardTwo = helpUnlockCardView.findViewById(R.id.role_card_two);
        LinearLayout roleCardThree = helpUnlockCardView.findViewById(R.id.role_card_three);

        List<DramaDefaultRoleInfo> roleData = defaultRoleSupportInfo.getDramaDefaultRoleInfoList();

        // All three podium cards require at least three roles; with fewer, all three are hidden.
        // Roles after the third are never shown.
        if (roleData == null || roleData.size() < 3) {
            roleCardOne.setVisibility(View.GONE);
            roleCardTwo.setVisibility(View.GONE);
            roleCardThree.setVisibility(View.GONE);
        } else {
            roleCardOne.setVisibility(View.VISIBLE);
            roleCardTwo.setVisibility(View.VISIBLE);
            roleCardThree.setVisibility(View.VISIBLE);
            DramaDefaultRoleInfo roleOne = roleData.get(0);
            DramaDefaultRoleInfo roleTwo = roleData.get(1);
            DramaDefaultRoleInfo roleThree = roleData.get(2);

            // A null role entry skips its card, which keeps whatever content the layout or an
            // earlier binding left in it.
            if (roleOne != null) {
                ImageLoader.getInstance().displayWithPlaceholder((ImageView) roleCardOne.findViewById(R.id.iv_header),
                        roleOne.getHeadUrl(), R.drawable.icon_default_header_square);
                ((TextView) roleCardOne.findViewById(R.id.tv_nickname)).setText(roleOne.getName());
                ((ImageView) roleCardOne.findViewById(R.id.iv_ranking_crown)).setImageResource(R.drawable.icon_rank_top_one);
                roleCardOne.findViewById(R.id.v_head_pic_border).setBackground(
                        getResources().getDrawable(R.drawable.radio_rect_f1ce5f_line_2_corner_8));
            }

            if (roleTwo != null) {
                ImageLoader.getInstance().displayWithPlaceholder((ImageView) roleCardTwo.findViewById(R.id.iv_header),
                        roleTwo.getHeadUrl(), R.drawable.icon_default_header_square);
                ((TextView) roleCardTwo.findViewById(R.id.tv_nickname)).setText(roleTwo.getName());
                ((ImageView) roleCardTwo.findViewById(R.id.iv_ranking_crown)).setImageResource(R.drawable.icon_rank_top_two);
                roleCardTwo.findViewById(R.id.v_head_pic_border).setBackground(
                        getResources().getDrawable(R.drawable.radio_rect_bdbbbb_line_2_corner_8));
            }

            if (roleThree != null) {
                ImageLoader.getInstance().displayWithPlaceholder((ImageView) roleCardThree.findViewById(R.id.iv_header),
                        roleThree.getHeadUrl(), R.drawable.icon_default_header_square);
                ((TextView) roleCardThree.findViewById(R.id.tv_nickname)).setText(roleThree.getName());
                ((ImageView) roleCardThree.findViewById(R.id.iv_ranking_crown)).setImageResource(R.drawable.icon_rank_top_three);
                roleCardThree.findViewById(R.id.v_head_pic_border).setBackground(
                        getResources().getDrawable(R.drawable.radio_rect_d4c2a1_line_2_corner_8));
            }
        }
        // The supporter count is formatted through NumberFormatUtil into the count string;
        // onSupportSuccess later rewrites it with the new count.
        helpUnlockPeopleView.setText(String.format(getString(R.string.radio_help_unlock_count)
                , NumberFormatUtil.formatCount(defaultRoleSupportInfo.getDefaultRoleSupportCount())));
        // An already-supported user gets a grey, disabled button and no click listener is
        // attached. A listener set by an earlier binding stays on the view, but the disabled state
        // blocks clicks.
        if (defaultRoleSupportInfo.isSupport()) {//如果已经助力过，就不能再继续助力，提示已助力解锁
            helpUnlockView.setBackground(getResources().getDrawable(R.drawable.rect_e9e8e8_c100));
            helpUnlockView.setText(getString(R.string.radio_already_unlock));
            helpUnlockView.setTextColor(getResources().getColor(R.color.color_989A9B));
            helpUnlockView.setEnabled(false);
        } else {
            helpUnlockView.setBackground(getResources().getDrawable(R.drawable.rect_ff8383_c100));
            helpUnlockView.setText(getString(R.string.radio_help_unlock_role_card));
            helpUnlockView.setTextColor(getResources().getColor(R.color.white));
            helpUnlockView.setEnabled(true);
            // The count passed to supportRole is the one captured when the card was bound, not any
            // count updated later by onSupportSuccess.
            helpUnlockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击进行助力
                    ((RadioDramaDetailPresenter) getPresenter()).supportRole(defaultRoleSupportInfo.getDefaultRoleSupportCount());

                    trackAssistanceClick();
                }
            });
        }

        // The introduction link reuses the shared listener, which opens the role-card page for the
        // id tv_role_card_introduce.
        helpUnlockCardView.findViewById(R.id.tv_role_card_introduce).setOnClickListener(onClickListener);
    }

    /**
     * 更新购买与看戏人数
     */
    private void updateBuyAndWatch(DataRadioDrama radioDrama) {
        // Pay dramas show the pay count only when the remote configuration allows it. If the
        // configuration is null, updatePayCount is skipped and buyView keeps its previous state.
        // Other dramas always hide the buy count.
        if (radioDrama.isPayRadioDrama()) {
            // 获取电台配置信息
            DataConfiguration config = ModuleManager.getInstance().getConfigModule().getConfiguration();
            if (config != null) {
                updatePayCount(
                        config.isShowRadioDramaBuyCount(),
                        radioDrama.getPayCount()
                );
            }
        } else {
            updatePayCount(false, radioDrama.getBuyCount());
        }
        watchView.setText(NumberFormatUtil.formatCount(radioDrama.getWatchCount()));
        functionView.setRadioTextAggregationViewData(radioDrama);
        // A new listener replaces the old one on each showDrama, so every callback reads the
        // presenter's current state.
        functionView.setOnItemClickListener(new RadioTextFunctionAggregationView.OnFunctionClickListener() {
            @Override
            public void onFeedClick() {
                // Without network the feed click returns silently and nothing is tracked.
                if (!NetworkUtil.isConnected(RadioDramaDetailActivity.this)) {
                    return;
                }

                // When feeding is not allowed a toast is shown and the click is tracked with state
                // 1; a successful open of the feed panel is tracked with state 0.
                if (!((RadioDramaDetailPresenter) getPresenter()).canFeed()) {
                    ToastUtils.show(getString(R.string.radio_can_not_feed_hint));

                    trackTouweiClick(1);
                    return;
                }

                ((RadioDramaDetailPresenter) getPresenter()).showFeedPanel(getSupportFragmentManager());

                trackTouweiClick(0);
            }

            @Override
            public void onCollectClick(long setId, int collectFrom, int sourcePage) {
                ((RadioDramaDetailPresenter) getPresenter()).collect(setId, collectFrom, sourcePage);
            }

            @Override
            public void onDownloadClick() {
                if (((RadioDramaDetailPresenter) getPresenter()).canDownload()) {
                    showDownloadLayer();
                } else {
                    ToastUtils.show(getString(R.string.radio_drama_can_not_download));
                }

                // The download click is reported with biz type and drama id whether or not the
                // download layer opened.
                HashMap<String, String> params = new HashMap<>();
                params.put("biz_type", String.valueOf(((RadioDramaDetailPresenter) getPresenter()).getBizType()));
                params.put("workId", String.valueOf(((RadioDramaDetailPresenter) getPresenter()).getDramaId()));
                UxaReporter.report(
                        "default", "download_click", "1", params, getDetailView().getCurrentPageId(), "");
            }

            @Override
            public void onCommentClick() {
                scrollToComment();
            }
        });
    }

    /**
     * Scrolls the coordinator so that the comment list's top lands just below the title bar. It
     * does nothing if any of the three views is missing.
     */
    private void scrollToComment() {
        if (commentListView == null || coordinatorLayout == null || titleBar == null) {
            return;
        }

        int[] location = new int[2];
        commentListView.getLocationInWindow(location);
        //偏移量需减去顶部toolbar的高度和状态栏的高度
        int offset = location[1] - titleBar.getMeasuredHeight()
                - DensityUtils.getStatusBarHeight(this)
                + DensityUtils.dip2px(this, 4.0f);
        coordinatorLayout.smoothScrollBy(offset, 500);
    }

    /**
     * Turns off both refresh and load-more on the list, so further pages need setCanLoadMore(true)
     * again.
     */
    @Override
    public void finishLoadMore() {
        commentListView.setPullRefreshEnabled(false);
        commentListView.setLoadingMoreEnabled(false);
        commentListView.a();
    }

    /**
     * Must be called before showComments for a page, because showComments decides whether to add
     * the end marker from this stored flag.
     */
    @Override
    public void setCanLoadMore(boolean isCanLoadMore) {
        loadingMoreEnabled = isCanLoadMore;
        commentListView.setLoadingMoreEnabled(isCanLoadMore);
    }

    @Override
    public void showComments(List<DataComment> data) {
        if (commentAdapter != null) {
            // In mini mode, with a non-empty page and no further pages, a DataComment with id -1
            // is appended as an end marker. The caller's list is changed in place, and an empty or
            // null list gets no marker.
            if (isMiniShowing() && data != null && data.size() > 0 && !loadingMoreEnabled) {
                DataComment end = new DataComment();
                end.setCommentId(-1);
                data.add(end);
            }
            commentAdapter.setData(data);
        }
    }

    @Override
    public void updateCommentCount(int commentCount) {
        if (commentAdapter != null) {
            commentAdapter.setCommentCount(commentCount);
        }
        if (functionView != null) {
            functionView.setCommentCount(commentCount);
        }
    }

    @Override
    public void onCommentSendSuccess(DataComment responseComment, int replyPosition, boolean isReply) {
        if (commentDialog != null) {
            commentDialog.clearInput();
            commentDialog.dismiss();
        }
        if (commentAdapter != null) {
            if (isReply) {
                commentAdapter.addReply(responseComment, replyPosition);
            } else {
                ((RadioDramaDetailPresenter) getPresenter()).onCommentAdded(0, responseComment);
                commentAdapter.addComment(responseComment);
                commentListView.smoothScrollToPosition(0);
            }
            // The count is read back from the adapter after the insert, so it already includes the
            // new comment.
            int commentCount = commentAdapter.getCommentCount();
            updateCommentCount(commentCount);

            ((RadioDramaDetailPresenter) getPresenter()).reportCommentSent(responseComment, isReply);
        }
    }

    @Override
    public void onCommentDeleted(int pos) {
        if (commentAdapter != null) {
            commentAdapter.removeComment(pos);
            int commentCount = commentAdapter.getCommentCount();
            updateCommentCount(commentCount);
        }
    }

    @Override
    public void updateCommentLike(boolean isAdd, int pos) {
        if (commentAdapter != null) {
            commentAdapter.updateLike(isAdd, pos);
        }
    }

    @Override
    public void showPayDialog(LiveRoomPriceData data, boolean isPayImmediately) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        final String tag = "RadioDramaPayDialogFragment";
        Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
        if (oldFragment != null) {
            ft.remove(oldFragment);
        }

        RadioDramaPayDialogFragment mPayFragment =
                RadioDramaPayDialogFragment.newInstance(data, ((RadioDramaDetailPresenter) getPresenter()).getDramaId(),
                        ((RadioDramaDetailPresenter) getPresenter()).getBizType());
        mPayFragment.setDramaData(((RadioDramaDetailPresenter) getPresenter()).getCurrentSet(),
                ((RadioDramaDetailPresenter) getPresenter()).getRadioDrama());
        ft.add(mPayFragment, tag);

        // With sendToFriend true the presenter pays, passing along isPayImmediately. Otherwise the
        // VIP payment page opens with the user's VIP price.
        mPayFragment.setOnPayClickListener(new RadioDramaPayDialogFragment.OnPayClickListener() {
            @Override
            public void onPayClick(boolean sendToFriend) {
                if (sendToFriend) {
                    ((RadioDramaDetailPresenter) getPresenter()).pay(isPayImmediately);
                } else {
                    long vipPrice = ModuleManager.getInstance().getUserModule().getVipPrice();
                    SchemeUtil.open(RadioDramaDetailActivity.this,
                            UrlProvider.getVipPayUrl(vipPrice, 3));
                }
            }
        });
        ft.commitAllowingStateLoss();

    }

    @Override
    public void onPaySuccess(boolean isExchange) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentByTag("RadioDramaPayDialogFragment");
        if (oldFragment instanceof RadioDramaPayDialogFragment) {
            ((RadioDramaPayDialogFragment) oldFragment).dismissAllowingStateLoss();
        }

        if (!isExchange) {
            ((RadioDramaDetailPresenter) getPresenter())
                    .loadDramaDetail(false, ((RadioDramaDetailPresenter) getPresenter()).getDramaId(), false);

            updatePayButton(((RadioDramaDetailPresenter) getPresenter()).getRadioDrama());
        } else {
            PlayJumpHelper.jumpToPlay(this, getPageName(),
                    ((RadioDramaDetailPresenter) getPresenter()).getLastSetId(),
                    ((RadioDramaDetailPresenter) getPresenter()).getDramaId(),
                    new PlayJumpCallback() {
                        @Override
                        public void onJumped() {
                            ((RadioDramaDetailPresenter) getPresenter())
                                    .loadDramaDetail(false, ((RadioDramaDetailPresenter) getPresenter()).getDramaId(), false);
                        }
                    });
        }
    }

    @Override
    public void updateCvFollowState(int position, boolean isFollower) {
        cvListView.updateFollowState(position, isFollower);
    }

    @Override
    public void showCommentInput(final DataComment comment, final int position, final boolean isSubReply) {
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(this, getDetailView().getPageName());
            DialogUtil.setup(commentDialog);
            commentDialog.setCanceledOnTouchOutside(true);
        }
        commentDialog.setOnSendListener(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(CharSequence text) {
                    // Not logged in stops the send here, and the text stays in the dialog.
                    if (LoginChecker.interceptIfNotLogin(RadioDramaDetailActivity.this, null)) {
                        return;
                    }
                    // A null comment means a new top-level comment; otherwise the reply carries
                    // the target comment's root, type, sub-id and id, with the other fixed values
                    // as written.
                    if (comment == null) {
                        ((RadioDramaDetailPresenter) getPresenter()).sendComment(text.toString());
                    } else {
                        ((RadioDramaDetailPresenter) getPresenter()).replyComment(1,
                                comment.getRootId(),
                                comment.getRootType(),
                                comment.getRootSubId(),
                                comment.getCommentId(),
                                66,
                                text.toString(),
                                comment.getCommentId(),
                                0,
                                position,
                                isSubReply,
                                0
                        );
                    }
                }
        });
        // Replies show the reply string plus @nickname as the hint; new comments and comments
        // without user info clear the hint.
        if (comment != null && comment.getUserInfo() != null) {
            String response = getString(R.string.response) + "@" + comment.getUserInfo().getNickname();
            commentDialog.setHint(response);
        } else {
            commentDialog.setHint("");
        }
        commentDialog.show();
    }

    @Override
    public void L_() {
        ((RadioDramaDetailPresenter) getPresenter()).loadMoreComments();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter position is shifted by one and only results above 0 are handled. Example:
        // position 3 opens the comment at index 2, while positions 0 and 1 do nothing.
        int commentPos = position - 1;
        if (commentPos > 0) {
            DataComment comment = commentAdapter.getComment(commentPos);
            if (comment != null) {
                ((RadioDramaDetailPresenter) getPresenter()).onCommentItemClick(comment, commentPos);
            }
        }
    }

    /**
     * Left empty; the list's refresh callback has no work here because pull-to-refresh is
     * disabled.
     */
    @Override
    public void a() {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Like showPayDialog, any earlier layer with the same tag is removed before a new one is
     * added. The presenter serves as both the layer callback and the download callback.
     */
    public void showDownloadLayer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        final String tag = "DownLayerPageFragment";
        Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
        if (oldFragment != null) {
            ft.remove(oldFragment);
        }

        downLayerFragment = new DownLayerPageFragment();
        downLayerFragment.setDramaData(((RadioDramaDetailPresenter) getPresenter()).getCurrentSet(),
                ((RadioDramaDetailPresenter) getPresenter()).getRadioDrama());
        downLayerFragment.setDramaInfo(((RadioDramaDetailPresenter) getPresenter()).getDramaId(), 0, true);
        downLayerFragment.setDownLayerCallback((DownLayerCallback) getPresenter());
        downLayerFragment.setDownloadCallback((DownloadCallback) getPresenter());
        ft.add(downLayerFragment, tag);
        ft.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent message) {
        if (message == null) {
            return;
        }
        DataLogin userInfo = ((RadioDramaDetailPresenter) getPresenter()).getOwner();
        boolean isFollowed = message.isFollowed();

        if (userInfo != null && userInfo.getId() == message.getUid()) {
            userInfo.setFollowed(isFollowed);
            userInfoLayout.setUserInfo(userInfo, new AttentionButton.FollowCallback() {
                @Override
                public String getRequestPage() {
                    return getPageName();
                }

                public void onClickFollow(boolean currentIsFollow) {

                }

                @Override
                public void onFollowStatusChanged(boolean isSuccess, boolean currentIsFollow) {

                }
            });
            return;
        }

        // The index in the presenter's CV list is used as the position in cvListView; null entries
        // are skipped but still advance the index.
        List<DataCVInfo> cvInfoList = ((RadioDramaDetailPresenter) getPresenter()).getCvList();
        if (cvInfoList != null && cvInfoList.size() > 0) {
            for (int i = 0; i < cvInfoList.size(); i++) {
                DataCVInfo temp = cvInfoList.get(i);
                if (temp == null) {
                    continue;
                }
                DataLogin cvResp = cvInfoList.get(i).getCvResp();
                if (cvResp != null && cvResp.getId() == message.getUid()) {
                    cvListView.updateFollowState(i, isFollowed);
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayProgressEvent playProgress) {
        if (playProgress == null) {
            return;
        }

        long currentProgress = playProgress.getProgress();
        long currentSetId = playProgress.getSetId();

        ((RadioDramaDetailPresenter) getPresenter()).setLastSetId(currentSetId);
        ((RadioDramaDetailPresenter) getPresenter()).setLastProgress(currentProgress);

        ((RadioDramaDetailPresenter) getPresenter()).loadDramaDetail(false, ((RadioDramaDetailPresenter) getPresenter()).getDramaId(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LAST_WATCH) {
            long lastSetId = data.getLongExtra("last_watch_set_id", 0);
            boolean isBuy = data.getBooleanExtra("is_buy", false);
            long lastWatchProgress = data.getLongExtra("last_watch_set_progress", 0);
            updateLastWatchSet(lastSetId, isBuy, lastWatchProgress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareBusEvent event) {
        if (isActivityDestoryed() || event.getSenderHashCode() != hashCode()) {
            return;
        }
        int type = event.getType();
        if (type == 0) {
            if (getPresenter() != null) {
                ShareReporter.report(21, ((RadioDramaDetailPresenter) getPresenter()).getDramaId(),
                        ((RadioDramaDetailPresenter) getPresenter()).getBizType(), 0, getPageName());
            }
            Logger.log(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + event.getShareChannel() + " "
                    + event.getSenderHashCode());
            ToastUtils.showMessage(getString(R.string.share_success));
        } else if (type == 1) {
            Exception exception = event.getException();
            Logger.log(TAG, "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + event.getShareChannel() + " "
                    + exception.toString());
            ToastUtils.showMessage(getString(R.string.share_fail));
        } else if (type == 2) {
            Logger.log(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL " + event.getShareChannel() + " ");
            ToastUtils.showMessage(getString(R.string.share_cancel));
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (coordinatorLayout == null) {
            return;
        }
        int scrollY = coordinatorLayout.getScrollY();
        titleBar.setTitleBarBgAlphaByY(scrollY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public LinearLayout getGiftContainer() {
        return giftContainer;
    }

    @Override
    public void updateSoundQuality(DataRadioSoundQuality radioSoundQuality) {
        if (downLayerFragment != null) {
            downLayerFragment.updateSoundQuality(radioSoundQuality);
        }
    }

    @Override
    public void dismissAudioQuality() {
        if (audioQualityFragment != null) {
            audioQualityFragment.dismiss();
        }
    }

    @Override
    public void updateLastWatchSet(long setId, boolean isLastWatchSet, long lastProgress) {
        setListView.updateLastWatch(setId, isLastWatchSet, lastProgress);
        ((RadioDramaDetailPresenter) getPresenter()).setLastSetId(setId);
        ((RadioDramaDetailPresenter) getPresenter()).setLastProgress(lastProgress);
    }

    @Override
    public void onSupportSuccess(int supportCount) {
        if (helpUnlockPeopleView != null) {
            helpUnlockPeopleView.setText(String.format(getString(R.string.radio_help_unlock_count)
                    , NumberFormatUtil.formatCount(supportCount)));
        }
        if (helpUnlockView != null) {
            helpUnlockView.setBackground(getResources().getDrawable(R.drawable.rect_e9e8e8_c100));
            helpUnlockView.setText(getString(R.string.radio_already_unlock));
            helpUnlockView.setTextColor(getResources().getColor(R.color.color_989A9B));
            helpUnlockView.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((RadioDramaDetailPresenter) getPresenter()).onPageResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DramaUnlockEvent unLockEvent) {
        updatePayButton(((RadioDramaDetailPresenter) getPresenter()).getRadioDrama());
    }

    private void trackAssistanceClick() {
        // Sends the assistance click with the drama id when a presenter exists, and with an empty
        // map otherwise.
        HashMap eventMap = new HashMap<>(1);
        if (getPresenter() != null) {
            eventMap.put("radioplay ", ((RadioDramaDetailPresenter) getPresenter()).getDramaId());
        }
        UxaTracker.getInstance().event("default", "click_radio_play_detail_assistance")
                .eventType("1").currentPageId(getCurrentPageId())
                .params(eventMap)
                .send();
    }

    private void trackTouweiClick(final int touweiButtonState) {
        // Nothing is sent unless both the current set and the drama are present. touweiButtonState
        // 0 means the feed panel opened and 1 means feeding was refused.
        DataRadioDramaSet dataRadioDramaSet = ((RadioDramaDetailPresenter) getPresenter()).getCurrentSet();
        DataRadioDrama dataRadioDrama = ((RadioDramaDetailPresenter) getPresenter()).getRadioDrama();
        if (dataRadioDramaSet != null && dataRadioDrama != null) {
            Map<String, String> eventMap = RadioReportParams.buildDramaParams(dataRadioDramaSet, dataRadioDrama, false);
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("touweibuttonstate", String.valueOf(touweiButtonState));
            UxaTracker.getInstance().event("pay_gold", "click_radio_touwei")
                    .eventType("1").currentPageId(getDetailView().getCurrentPageId())
                    .sourcePageId(getDetailView().getSourcePageId())
                    .params(eventMap)
                    .reportParams(reportMap)
                    .send();
        }
    }

    /**
     * 上报数数：
     * (click_radio_redbigbutton)全剧大按钮点击率;
     * (click_radio_cover)封面点击
     */
    private void trackPlayClick(final int viewId, final int vipState) {
        // Skipped when the current set or drama is missing. The big button and the cover are told
        // apart by view id, and vipState comes from the branch taken in the click listener.
        DataRadioDramaSet dataRadioDramaSet = ((RadioDramaDetailPresenter) getPresenter()).getCurrentSet();
        DataRadioDrama dataRadioDrama = ((RadioDramaDetailPresenter) getPresenter()).getRadioDrama();
        if (dataRadioDramaSet != null && dataRadioDrama != null) {
            Map<String, String> eventMap = RadioReportParams.buildDramaParams(dataRadioDramaSet, dataRadioDrama, true);
            Map<String, String> reportMap = RadioReportParams.buildVipStateParams(vipState);
            String eventKey = viewId == R.id.tv_detail_play_or_pay ? "click_radio_redbigbutton"
                    : "click_radio_cover";
            UxaTracker.getInstance().event("consume", eventKey)
                    .eventType("1").currentPageId(getCurrentPageId())
                    .sourcePageId(getSourcePageId())
                    .reportParams(reportMap)
                    .params(eventMap)
                    .send();
        }
    }

    @Override
    public void showRoleList(List<DataDramaRoleResp> listDramaHuoYan) {
        roleListView.setVisibility(View.VISIBLE);
        roleListView.setData(listDramaHuoYan, 0);
    }

    @Override
    public void appendRoleList(List<DataDramaRoleResp> dataDramaRespList) {
        // Adds a further page to the list without changing its visibility.
        roleListView.addData(dataDramaRespList);
    }

    @Override
    public void scrollToCommentDelayed() {
        if (coordinatorLayout != null) {
            coordinatorLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToComment();
                }
            }, 500L);
        }
    }

    @Override
    public void hideSkeleton() {
        if (skeletonScreen == null) {
            return;
        }
        skeletonScreen.hide();
    }

    @Override
    public void updateCollectState() {
        if (functionView == null) {
            return;
        }
        functionView.toggleCollect(((RadioDramaDetailPresenter) getPresenter()).getDramaId());
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_type", String.valueOf(((RadioDramaDetailPresenter) getPresenter()).getBizType()));
        params.put("workId", String.valueOf(((RadioDramaDetailPresenter) getPresenter()).getDramaId()));
        UxaReporter.report(
                "default", functionView.isCollected() ? "collect_click" : "uncollect_click",
                "1", params, getDetailView().getCurrentPageId(), "");
    }

    /**
     * 更新购买数量
     *
     * @param isShowBuyCount 是否展示购买数量
     * @param buyCount       购买数量
     */
    private void updatePayCount(boolean isShowBuyCount, long buyCount) {
        // When hidden, the watch count is moved to the parent's bottom-end corner with a 10 dp end
        // margin and a 5 dp bottom margin, so it takes the buy count's place.
        if (isShowBuyCount) {
            buyView.setText(NumberFormatUtil.formatCount(buyCount));
            buyView.setVisibility(View.VISIBLE);
        } else {
            buyView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) watchView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.setMargins(0, 0, DensityUtils.dip2px(this, 10.0f), DensityUtils.dip2px(this, 5.0f));
            watchView.setLayoutParams(params);
        }

    }

    /**
     * 处理直播类型，需要跳转到直播间
     */
    private void jumpToLiveRoom(DataRadioDramaSet lastWatchSet) {

        // Each of the three lookups, set, room bundle and room, logs and stops if missing, so a
        // live set without room data neither enters a room nor changes the last watched set.
        if (lastWatchSet == null) {
            Logger.log(TAG, "lastWatchSet is null");
            return;
        }

        DataRadioDramaRoomAssembleResp roomAssembleResp = lastWatchSet.getRoomAssembleResp();

        if (roomAssembleResp == null) {
            Logger.log(TAG, "roomAssembleResp is null");
            return;
        }

        DataLiveRoomInfo roomInfo = roomAssembleResp.getRoomResp();
        if (roomInfo == null) {
            Logger.log(TAG, "roomResp is null");
            return;
        }

        RoomJumpExtra jumpExtra = new RoomJumpExtra();
        if (((RadioDramaDetailPresenter) getPresenter()).getRadioDrama() != null) {
            // The source subtype is one of two fixed codes chosen by isRadio, and the work id is
            // set only when the presenter holds a drama; otherwise the extra keeps its defaults.
            jumpExtra.sourceSubtype = ((RadioDramaDetailPresenter) getPresenter()).getRadioDrama().isRadio() ? 22010L : 23010L;
            jumpExtra.mWorkId = ((RadioDramaDetailPresenter) getPresenter()).getDramaId();
        }
        ModuleManager.getInstance().getLiveModule().enterRoom(this, getPageName(), roomInfo.getId(), jumpExtra);
        updateLastWatchSet(lastWatchSet.getSetId(), ((RadioDramaDetailPresenter) getPresenter()).isBought(),
                lastWatchSet.getProgress());
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "radio_play_detail";
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
