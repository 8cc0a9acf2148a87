/*
 * Shows the summary page for one group: a header with cover, star level, heat, leader and counts,
 * then optional sections for banners, pinned posts, recommended posts, introduction, contributors,
 * online members, related groups, an idol host and a guardian group. The launch methods put the
 * group id and source data into the intent, and onCreateExecute binds views before initData picks
 * a start path. With the cover transition, click listeners and the data request wait until the
 * transition ends; without it they run at once. showPage stores the page in groupPage and runs
 * every section builder, each of which may set hasContent. Header clicks share one listener that
 * dispatches by view id.
 */
package com.solrino.group.middle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsManager;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.base.adapter.BannerAdapter;
import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.data.group.DataGroup;
import com.solrino.base.bean.data.DataGroupMiddlePage;
import com.solrino.group.network.data.DataGroupStarLevel;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.base.bean.data.DataOnline;
import com.solrino.group.network.data.DataOnlineResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.unitydata.UGCClassificationResp;
import com.solrino.base.imageloader.ImageLoadUtils;
import com.solrino.base.listener.OnAdvClickListener;
import com.solrino.base.module.YouthModuleProvider;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.report.ReportEvents;
import com.solrino.base.report.ReportManager;
import com.solrino.base.span.LinkSpanUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.SchemeUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.base.view.viewpager.CustomViewPager;
import com.solrino.group.R;
import com.solrino.group.anim.CoverAnimHelper;
import com.solrino.group.anim.CoverCache;
import com.solrino.group.anim.EasyTransition;
import com.solrino.group.anim.EasyTransitionOptions;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.group.groupdetail.member.GroupMemberActivity;
import com.solrino.group.groupdetail.online.GroupOnlineAdapter;
import com.solrino.group.groupdetail.starlevel.GroupStarLevelFragment;
import com.solrino.group.view.GroupContributorGalleryView;
import com.solrino.group.view.GroupGalleryView;
import com.solrino.group.view.GroupStarLevelView;
import com.solrino.group.view.GroupUserInfoView;
import com.solrino.group.view.ObservableScrollView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.OnTitleBarClickListener;
import com.solrino.library.view.round.RCImageView;
import com.solrino.library.view.round.RCLinearLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.SchemeBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 团中页面
 */
public class GroupMiddleActivity extends BaseMVPActivity implements OnAdvClickListener,
        GroupOnlineAdapter.OnJoinClickListener, NoticeAdapter.OnDynamicTopClickListener, GroupMiddleView {

    /**
     * Returned by both getPageName and getRequestPage, so the presenter requests and the adapters
     * built here receive the same page string.
     */
    public static final String PAGE_NAME = "Android_GroupMiddleActivity";
    /**
     * Read back with getIntExtra and a default of -1, so an intent without this extra gives
     * groupId -1 and requestData sends nothing.
     */
    private static final String KEY_GROUP_ID = "key_group_id";
    /**
     * Only launchWithCoverAnim writes this extra as true. initData uses it to choose between the
     * transition path and the immediate path.
     */
    private static final String KEY_NEED_COVER_ANIM = "key_need_cover_anim";
    /**
     * The optional Bundle stored here is forwarded to the related-group adapter and read for its
     * "biz_type" and "dynamic" values when analytics events are built.
     */
    private static final String KEY_SOURCE_ARGS = "source_args";
    /**
     * 小主播信息绑定
     */
    private AvatarImageView leaderAvatarView;
    private TextView leaderNameView;
    private UserIdentificationInfoLayout levelLayout;
    private TextView joinNumView;
    private TextView productNumView;
    private TextView describeView;
    private TextView lookGroupView;
    private TextView joinGroupHeaderView;
    /**
     * Its top edge, minus the group name's top, sets the scroll distance over which the title bar
     * icon, name and join button fade in.
     */
    private LinearLayout contentContainer;
    /**
     * banner绑定
     */
    private RelativeLayout bannerLayout;
    private CustomViewPager bannerPager;
    private LinearLayout indicatorLayout;
    /**
     * Replaced by a new instance on every setupBanner call. It stays null until the first
     * showPage, which makes resumeBanner and pauseBanner do nothing before then.
     */
    private BannerAdapter bannerAdapter;
    /**
     * 公告绑定
     */
    private RecyclerView noticeRecycler;
    /**
     * Created lazily on the first non-empty pinned list and reused after that; each later call
     * clears it before filling it again.
     */
    private NoticeAdapter noticeAdapter;
    private View noticeDivView;

    /**
     * 推荐绑定
     */
    private TextView recommendTempView;
    private RecyclerView recommendRecycler;
    /**
     * Rebuilt on every setupDynamic call that has posts. onDestroy releases the video play helper
     * of the last instance built.
     */
    private DynamicAdapter dynamicAdapter;
    /**
     * 群简介绑定
     */
    private TextView introduceTempView;
    private RCImageView introduceImageView;
    private LinearLayout introduceLayout;
    private TextView introduceView;
    /**
     * 贡献榜绑定
     */
    private GroupContributorGalleryView contributorGalleryView;
    /**
     * 在线列表绑定
     */
    private LinearLayout onlineTitleLayout;
    private TextView onlineNumView;
    private RecyclerView onlineRecycler;
    private View onlineLineView;
    /**
     * Built once, the first time the online list is non-empty, together with the recycler's layout
     * manager and click listeners.
     */
    private GroupOnlineAdapter onlineAdapter;
    /**
     * 相关团绑定
     */
    private GroupGalleryView relatedGalleryView;
    /**
     * 偶像主播视图绑定
     */
    private View uniqueHostView;
    private TextView hostSloganView;
    private GroupUserInfoView beanUserView;
    /**
     * beanUserView holds the idol user in the header for idol-type groups, filled by
     * bindLeaderInfo. bottomUserView holds the lower idol host section, filled by setupIdolHost.
     */
    private GroupUserInfoView bottomUserView;
    /**
     * 守护团相关数据绑定
     */
    private LinearLayout guardLayout;
    private TextView guardMsgView;
    private TextView joinGuardianView;
    private RecyclerView guardMemberRecycler;
    private View emptyMembersView;
    /**
     * Built once with the anchor id of the first guardian data seen; later showPage calls reuse it
     * with new data.
     */
    private GuardMemberAdapter guardAdapter;

    /**
     * Boxed id from the intent. It is used in the page request, both tracking maps, and the detail
     * objects for contributors and related groups.
     */
    private Integer groupId;  // 团id
    private boolean needCoverAnim;
    /**
     * Stays null until showPage runs, so every section builder and every click branch checks it
     * before reading the group data.
     */
    private DataGroupMiddlePage groupPage;            // 数据对象
    /**
     * 动画相关视图
     */
    private CoverAnimHelper coverAnimHelper;         // 封面动画辅助类
    private RCLinearLayout containerLayout;
    private ObservableScrollView scrollView;
    private ImageView groupBgView;
    private View groupColorView;
    private ImageView groupCoverView;
    private View animCoverView;
    private View topCornerView;
    /**
     * Set to true by any section builder that shows content. No shown code sets it back to false,
     * so a section that was shown once keeps it true.
     */
    private boolean hasContent;

    private RelativeLayout titleBarLayout;
    private ImageView backView;
    private RCImageView titleIconView;
    private TextView titleGroupView;
    private TextView joinGroupTopView;
    private ImageView shareView;
    private LinearLayout headerContainer;
    private RCImageView groupCoverHeadView;
    private GroupStarLevelView starLevelView;
    private TextView hotView;
    private TextView groupNameView;
    private LinearLayout hasLeaderLayout;
    private LinearLayout noLeaderLayout;

    /**
     * Built by createClickHandler and shared by all nine header and title bar views that
     * bindClickListeners wires up.
     */
    private OnTitleBarClickListener clickListener;
    private TextView noticeTempView;

    /**
     * 进入团页面
     *
     * @param context 上下文
     * @param groupId 团id
     */
    public static void launch(Context context, Integer groupId, String sourcePage, Bundle args) {
        // The id is stored boxed; initData reads it back as an int with -1 as the default.
        Intent intent = new Intent(context, GroupMiddleActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        // The source page goes under a literal key rather than one of the constants above.
        intent.putExtra("key_source_page", sourcePage);
        // Without args the intent has no source bundle, so the tracking methods send an empty
        // source map and the related-group adapter receives null.
        if (null != args) {
            intent.putExtra(KEY_SOURCE_ARGS, args);
        }
        // Starts the page without the flag, so initData takes the immediate path: the cover is
        // hidden, listeners are bound, and data is requested at once.
        context.startActivity(intent);
    }

    /**
     * 带有cover转换动画进入团页面
     *
     * @param activity  上下文
     * @param groupId   团id
     * @param coverView cover视图
     */
    public static void launchWithCoverAnim(
            Activity activity, Integer groupId, View coverView, String sourcePage, Bundle args) {
        // Builds the same extras as launch, plus the cover flag, so the new activity plays the
        // shared cover transition on entry.
        Intent intent = new Intent(activity, GroupMiddleActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_NEED_COVER_ANIM, true);
        intent.putExtra("key_source_page", sourcePage);
        if (null != args) {
            intent.putExtra(KEY_SOURCE_ARGS, args);
        }
        // Builds the transition options from the calling activity and the tapped cover view. The
        // entering side runs EasyTransition.enter in playCoverAnimation.
        EasyTransition.startActivity(intent, EasyTransitionOptions.create(activity, coverView));
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The layout must be set before bindViews looks up views, and bindViews must run before
        // initData, because initData changes groupCoverView and animCoverView.
        setContentView(R.layout.group_activity_group_middle);
        bindViews();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // When the extras are missing, the defaults apply: -1 for the id and false for the cover
        // flag.
        if (null != getIntent()) {
            groupId = getIntent().getIntExtra(KEY_GROUP_ID, -1);
            needCoverAnim = getIntent().getBooleanExtra(KEY_NEED_COVER_ANIM, false);
        }
        // On the animation path, bindClickListeners and requestData run only in the transition's
        // end callback, so the header takes no clicks and no request goes out while the cover is
        // moving.
        if (needCoverAnim) {
            groupCoverView.setVisibility(View.VISIBLE);
            playCoverAnimation();
        } else {
            // Both the cover image and the placeholder cover are hidden at once, because no
            // transition will remove them.
            groupCoverView.setVisibility(View.GONE);
            animCoverView.setVisibility(View.GONE);
            bindClickListeners();
            requestData();
        }
    }

    private void bindViews() {
        containerLayout = (RCLinearLayout) findViewById(R.id.rcfl_container);
        scrollView = (ObservableScrollView) findViewById(R.id.osv_container);
        groupBgView = (ImageView) findViewById(R.id.iv_group_bg);
        groupColorView = findViewById(R.id.view_group_color);
        groupCoverView = (ImageView) findViewById(R.id.iv_group_cover);
        animCoverView = findViewById(R.id.view_anim_cover);
        topCornerView = findViewById(R.id.view_top_corner);
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_title_bar);
        backView = (ImageView) findViewById(R.id.iv_back);
        titleIconView = (RCImageView) findViewById(R.id.iv_title_icon);
        titleGroupView = (TextView) findViewById(R.id.tv_title_group);
        joinGroupTopView = (TextView) findViewById(R.id.tv_join_group_top);
        shareView = (ImageView) findViewById(R.id.iv_share);
        headerContainer = (LinearLayout) findViewById(R.id.ll_header_container);
        groupCoverHeadView = (RCImageView) findViewById(R.id.iv_group_cover_head);
        starLevelView = (GroupStarLevelView) findViewById(R.id.slv_group_level);
        hotView = (TextView) findViewById(R.id.tv_group_hot);
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        hasLeaderLayout = (LinearLayout) findViewById(R.id.ll_has_leader);
        noLeaderLayout = (LinearLayout) findViewById(R.id.ll_no_leader);
        leaderAvatarView = (AvatarImageView) findViewById(R.id.iv_leader_avatar);
        leaderNameView = (TextView) findViewById(R.id.tv_leader_name);
        levelLayout = (UserIdentificationInfoLayout) findViewById(R.id.level_layout);
        joinNumView = (TextView) findViewById(R.id.tv_group_join_num);
        productNumView = (TextView) findViewById(R.id.tv_group_product_num);
        describeView = (TextView) findViewById(R.id.tv_describe);
        lookGroupView = (TextView) findViewById(R.id.tv_look_group);
        joinGroupHeaderView = (TextView) findViewById(R.id.tv_join_group_header);
        contentContainer = (LinearLayout) findViewById(R.id.ll_content_container);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
        bannerPager = (CustomViewPager) findViewById(R.id.vpBanner);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        noticeRecycler = (RecyclerView) findViewById(R.id.rv_group_notice);
        recommendRecycler = (RecyclerView) findViewById(R.id.rv_group_recommend);
        introduceImageView = (RCImageView) findViewById(R.id.iv_group_introduce);
        introduceLayout = (LinearLayout) findViewById(R.id.ll_group_introduce);
        introduceView = (TextView) findViewById(R.id.tv_group_introduce);
        contributorGalleryView = (GroupContributorGalleryView) findViewById(R.id.cgv_group_contributors);
        onlineRecycler = (RecyclerView) findViewById(R.id.rv_group_online_list);
        onlineLineView = findViewById (R.id.view_line_online);
        relatedGalleryView = (GroupGalleryView) findViewById(R.id.ggv_related_groups);
        noticeTempView = (TextView) findViewById(R.id.tv_notice_temp);
        recommendTempView = (TextView) findViewById(R.id.tv_recommend_temp);
        onlineNumView = (TextView) findViewById(R.id.tv_online_num);
        onlineTitleLayout = (LinearLayout) findViewById(R.id.ll_online_title);
        noticeDivView = findViewById(R.id.view_div_notice);
        introduceTempView = (TextView) findViewById(R.id.tv_introduce_temp);
        uniqueHostView = findViewById(R.id.ll_unique_host);
        hostSloganView = (TextView) findViewById(R.id.tv_host_slogon);
        beanUserView = (GroupUserInfoView) findViewById(R.id.view_bean_user);
        bottomUserView = (GroupUserInfoView) findViewById(R.id.view_bottom_user);
        guardLayout = (LinearLayout) findViewById(R.id.ll_group_guard);
        guardMsgView = (TextView) findViewById(R.id.tv_guard_msg);
        joinGuardianView = (TextView) findViewById(R.id.join_bind_guardian);
        guardMemberRecycler = (RecyclerView) findViewById(R.id.guard_group_member);
        // This is the only recycler given a layout manager here. The notice, recommend and online
        // recyclers get theirs only when their data is not empty.
        guardMemberRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        emptyMembersView = findViewById(R.id.ll_empty_members);
    }
    /**
     * 初始化监听
     */
    private void bindClickListeners() {
        // Must run first: every setOnClickListener below reads the clickListener field, which
        // stays null until createClickHandler assigns it.
        createClickHandler();
        backView.setOnClickListener(clickListener);
        joinGroupTopView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        starLevelView.setOnClickListener(clickListener);
        hotView.setOnClickListener(clickListener);
        hasLeaderLayout.setOnClickListener(clickListener);
        joinNumView.setOnClickListener(clickListener);
        lookGroupView.setOnClickListener(clickListener);
        joinGroupHeaderView.setOnClickListener(clickListener);
        // The scroll listener is attached only on this path, so on the animation path the fades
        // start working only after the transition ends.
        bindScrollListener();
    }

    /**
     * 滚动监听
     */
    private void bindScrollListener() {
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Heights and tops are read on each scroll event rather than stored, so they
                // follow the current layout once the header has been filled.
                int headerHeight = headerContainer.getHeight();
                int titleBarHeight = groupNameView.getTop();
                int diff = contentContainer.getTop() - groupNameView.getTop();

                // The content corners are rounded to 18 only once the scroll offset reaches the
                // full header height, and are reset to 0 above it.
                if (t >= headerHeight) {
                    containerLayout.setTopLeftRadius(18);
                    containerLayout.setTopRightRadius(18);
                } else {
                    containerLayout.setTopLeftRadius(0);
                    containerLayout.setTopRightRadius(0);
                }

                // The colour overlay fades with the scroll. With a 600 px header, t=300 gives
                // alpha 0.5 and t=600 gives 1.0, which is capped at 0.8, so the background image
                // never disappears completely.
                float progress = t * 1.0f / headerHeight;
                if (progress > 0.8f) {
                    progress = 0.8f;
                }
                groupColorView.setAlpha(progress);

                // The title bar items fade in after the group name reaches the top. With the name
                // top at 200 and the content top at 500 (diff 300), t=350 gives 0.5 and t=500 or
                // more gives 1.
                float t2 = (t - titleBarHeight) * 1.0f / diff;
                if (t2 > 1f) {
                    t2 = 1f;
                }
                titleIconView.setAlpha(t2);
                titleGroupView.setAlpha(t2);
                joinGroupTopView.setAlpha(t2);
            }
        });
    }

    /**
     * 数据请求
     */
    private void requestData() {
        // Only positive ids are requested, so the -1 default from a missing extra sends no request
        // and leaves every section as the layout defined it.
        if (groupId > 0) {
            ((GroupMiddlePresenter) getPresenter()).requestPageData(getRequestPage(), groupId);
        }
    }

    /**
     * 展示团中页数据
     */
    @Override
    public void showPage(DataGroupMiddlePage data) {
        // groupPage is stored before anything else because every builder below reads the field,
        // not the argument. updateTopCorner reads hasContent after setupRelatedGroups but before
        // setupIdolHost and setupGuardian, and setupRecyclerViews runs last, after the adapters
        // are attached.
        groupPage = data;
        loadBackground();
        loadCover();
        loadGroupInfo();
        setupBanner();
        setupNotice();
        setupDynamic();
        setupIntroduce();
        setupContributors();
        setupOnline();
        setupRelatedGroups();
        updateTopCorner();
        setupIdolHost();
        setupGuardian();
        setupRecyclerViews();
    }

    /**
     * Shows the top corner view only when hasContent has been set by a section that ran earlier.
     */
    private void updateTopCorner() {
        if (hasContent) {
            topCornerView.setVisibility(View.VISIBLE);
        } else {
            topCornerView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置recycler-view
     */
    private void setupRecyclerViews() {
        // A recycler whose section had no data may still have no layout manager, so for it only
        // the focus, fixed-size and nested-scroll settings below apply.
        setupRecyclerView(noticeRecycler);
        setupRecyclerView(onlineRecycler);
        setupRecyclerView(recommendRecycler);
        contributorGalleryView.disableNestedScroll();
        relatedGalleryView.disableNestedScroll();
    }

    /**
     * A LinearLayoutManager receives one extra call before the call that every layout manager
     * receives. With no layout manager, both calls are skipped.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (null != layoutManager) {
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).e(true);
            }
            layoutManager.f(true);
        }
        // Not focusable, a fixed size, and no nested scrolling: the recycler then does not take
        // focus on load, and its scrolling does not take part in the outer ObservableScrollView's
        // nested scrolling.
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 播放封面动画
     */
    private void playCoverAnimation() {
        // Prefers the bitmap held in CoverCache. After using it, hands null back to the cache;
        // otherwise it falls back to the cached URL string.
        Bitmap coverBitmap = CoverCache.getInstance()
                .getBitmap();
        String coverUrl = CoverCache.getInstance()
                .getUrl();
        if (null != coverBitmap) {
            groupCoverView.setImageBitmap(coverBitmap);
            CoverCache.getInstance()
                    .setBitmap(null);
        } else if (!TextUtils.isEmpty(coverUrl)) {
            try {
                // GifDrawable's String constructor opens the string as a file path. An IOException
                // is printed, and the cover view stays without an image while the transition still
                // runs.
                GifDrawable gifDrawable = new GifDrawable(coverUrl);
                gifDrawable.a(65530);
                groupCoverView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The helper created here runs the exit animation on groupCoverView, and its end listener
        // hides that view afterwards.
        coverAnimHelper = new CoverAnimHelper();
        coverAnimHelper.setOnAnimEndListener(new CoverAnimHelper.OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                groupCoverView.setVisibility(View.GONE);
            }
        });
        // Runs the enter transition with 500 and a DecelerateInterpolator. The end callback starts
        // the cover exit animation, removes the placeholder, and then does the listener binding
        // and data request that the immediate path does in initData.
        EasyTransition.enter(this, 500, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                coverAnimHelper.startExitAnim(groupCoverView);
                // 消除动画前的占位封面
                animCoverView.setVisibility(View.GONE);
                // 初始化事件监听
                bindClickListeners();
                // 启动数据请求
                requestData();
            }
        });
    }

    /**
     * Loads the page background from the group's picture URL, then tints the colour overlay with
     * the theme colour text when one is present.
     */
    private void loadBackground() {
        if (null != groupPage) {
            DataGroup groupInfo = groupPage.getGroupResp();
            if (null != groupInfo) {
                // The overlay's alpha is set separately by the scroll listener, so this colour
                // shows through more as the page scrolls.
                ImageLoadUtils.load(groupInfo.getBackGroundPic(), groupBgView);
                UGCClassificationResp themeColor = groupInfo.getThemeColor();
                if (null != themeColor && !TextUtils.isEmpty(themeColor.getClassificationDesc())) {
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse;
                    // that is caught and the view keeps its colour, as it does for an empty one.
                    try {
                        groupColorView.setBackgroundColor(Color.parseColor(themeColor.getClassificationDesc()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Fills the title bar items that the scroll listener fades in: icon, group name and the top
     * join button. A group that is already joined hides that button.
     */
    private void loadCover() {
        if (null != groupPage) {
            DataGroup groupResp = groupPage.getGroupResp();
            if (null != groupResp) {
                ImageLoadUtils.loadWithDefault(this, groupResp.getCoverPicUrl(), titleIconView,
                        R.drawable.icon_default_group_pic);
                // An empty name leaves the text the view already had.
                if (!TextUtils.isEmpty(groupResp.getName())) {
                    titleGroupView.setText(groupResp.getName());
                }
                if (groupResp.isJoinGroup()) {
                    joinGroupTopView.setVisibility(View.GONE);
                } else {
                    joinGroupTopView.setVisibility(View.VISIBLE);
                }

            }
        }


    }

    /**
     * 绑定团信息
     */
    private void loadGroupInfo() {
        // Fills the header from the group data. The star view shows only for a level above 0, and
        // the member line joins the formatted member count with the group's own title, or the
        // group_member string when that title is empty.
        if (null != groupPage) {
            DataGroup groupInfo = groupPage.getGroupResp();
            if (null != groupInfo) {
                ImageLoadUtils.loadWithDefault(this, groupInfo.getCoverPicUrl(), groupCoverHeadView,
                        R.drawable.icon_default_group_pic);
                if (groupInfo.getStarLevel() > 0) {
                    starLevelView.setVisibility(View.VISIBLE);
                    starLevelView.setCurLevel(groupInfo.getStarLevel());
                } else {
                    starLevelView.setVisibility(View.GONE);
                }
                // The raw hot score goes through NumberFormatUtils, so the shortened display form
                // comes from that utility.
                hotView.setText(NumberFormatUtils.formatHotScore(groupInfo.getHotScore()));
                if (!TextUtils.isEmpty(groupInfo.getName())) {
                    groupNameView.setText(groupInfo.getName());
                }
                //绑定团主播信息
                bindLeaderInfo();
                //绑定团下面粉丝相关信息
                joinNumView.setText(NumberFormatUtils.formatCount(groupInfo.getMemberNum()) + (TextUtils.isEmpty(groupInfo.getFriendTitle()) ?
                        getString(R.string.group_member) : groupInfo.getFriendTitle()));
                // The ref count is formatted first and then put into the group_ref_count pattern.
                // The member text set just above is later passed, trimmed, to GroupMemberActivity
                // when the count is tapped.
                productNumView.setText(String.format(getString(R.string.group_ref_count), NumberFormatUtils.formatRefCount(groupInfo.getRefCount())));
                describeView.setText(groupInfo.getGroupDesc());
            }
        }
    }

    /**
     * Chooses one of three header layouts: the idol user view for type-1 groups, the leader row
     * when a leader is present, or the no-leader row; for a type-1 group with no idol user, all
     * three are hidden.
     */
    private void bindLeaderInfo() {
        if (null != groupPage) {
            DataGroup dataGroup = groupPage.getGroupResp();
            if (dataGroup != null) {
                // Here the idol user comes from the group object. setupIdolHost reads a separate
                // idol user from the page object.
                if (dataGroup.getGroupType() == 1) {
                    //这是一个偶像团,走另一种逻辑
                    final DataLogin idolUser = dataGroup.getIdolUserResp();
                    if (idolUser != null) {
                        beanUserView.setVisibility(View.VISIBLE);
                        hasLeaderLayout.setVisibility(View.GONE);
                        noLeaderLayout.setVisibility(View.GONE);
                        UserHonorResp userHonorResp = idolUser.getUserHonorResp();
                        // Without honor data, the view gets style 0 and an empty honor name.
                        int styleId = 0;
                        String honorName = "";
                        if (userHonorResp != null) {
                            styleId = userHonorResp.getStyleId();
                            honorName = userHonorResp.getItemName();
                        }

                        // Tapping the idol view opens the idol's profile. The identification
                        // listener opens profiles, the identity scheme, the guardian group (with
                        // false), or a user scheme built from uid and nickname.
                        beanUserView.setUserInfo(idolUser, styleId, honorName, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YouthModuleProvider.getInstance().getRouter().openUserProfile(GroupMiddleActivity.this, idolUser.getUid());
                            }
                        }, new UserIdentificationInfoLayout.OnUserIdentificationClickListener() {
                            @Override
                            public void onUserClick(long uid) {
                                YouthModuleProvider.getInstance().getRouter().openUserProfile(GroupMiddleActivity.this, uid);

                            }

                            @Override
                            public void onIdentifyClick() {
                                SchemeUtils.openScheme(GroupMiddleActivity.this, SchemeBuilder.identityScheme());
                            }

                            @Override
                            public void onGuardianClick(long uid) {
                                YouthModuleProvider.getInstance().getRouter().openGuardianGroup(GroupMiddleActivity.this, uid, false);
                            }

                            @Override
                            public void onUserLinkClick(Context context, DataLogin userInfo) {
                                SchemeUtils.openScheme(context, SchemeBuilder.userScheme(userInfo.getUid(), userInfo.getNickname()));
                            }
                        });
                    } else {
                        beanUserView.setVisibility(View.GONE);
                        hasLeaderLayout.setVisibility(View.GONE);
                        noLeaderLayout.setVisibility(View.GONE);
                    }

                } else {
                    // Other group types show the leader row only when a leader user is present;
                    // otherwise the no-leader row shows.
                    DataLogin dataLogin = dataGroup.getGroupLeaderUserResp();
                    if (dataLogin != null) {
                        hasLeaderLayout.setVisibility(View.VISIBLE);
                        noLeaderLayout.setVisibility(View.GONE);
                        beanUserView.setVisibility(View.GONE);
                        // Avatar, nickname and identification badges all come from the same leader
                        // object. A tap on the whole row is handled separately by the
                        // ll_has_leader click branch.
                        leaderAvatarView.setData(dataLogin);
                        leaderNameView.setText(dataLogin.getNickname());
                        levelLayout.bindUser(dataLogin);
                        levelLayout
                                .setOnUserIdentificationClickListener(new UserIdentificationInfoLayout.OnUserIdentificationClickListener() {

                                    @Override
                                    public void onUserClick(long uid) {

                                        YouthModuleProvider.getInstance().getRouter().openUserProfile(GroupMiddleActivity.this, uid);

                                    }

                                    @Override
                                    public void onIdentifyClick() {

                                        SchemeUtils.openScheme(GroupMiddleActivity.this, SchemeBuilder.identityScheme());
                                    }

                                    @Override
                                    public void onGuardianClick(long uid) {

                                        YouthModuleProvider.getInstance().getRouter().openGuardianGroup(
                                                GroupMiddleActivity.this, uid, false);
                                    }

                                    @Override
                                    public void onUserLinkClick(Context context, DataLogin userInfo) {

                                        SchemeUtils.openScheme(context, SchemeBuilder.userScheme(userInfo.getUid(),
                                                userInfo.getNickname()));
                                    }
                                });
                    } else {
                        noLeaderLayout.setVisibility(View.VISIBLE);
                        hasLeaderLayout.setVisibility(View.GONE);
                        beanUserView.setVisibility(View.GONE);
                    }

                }
            }


        }


    }

    /**
     * 设置banner
     */
    private void setupBanner() {
        // A new adapter, with looping on, is built on every call and registered both as the pager
        // adapter and as its page change listener.
        bannerAdapter = new BannerAdapter(bannerPager, indicatorLayout, this);
        bannerAdapter.setLoop(true);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(bannerAdapter);
        bannerPager.setOffscreenPageLimit(1);
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        // Height is (screen width - 18dp) * 118 / 339 in integer maths. For a 1080 px screen at
        // density 3: (1080 - 54) * 118 / 339 = 357 px.
        layoutParams.height = (DensityUtils.getScreenWidth(this)- DensityUtils.dip2px(this, 18f))* 118/ 339;
        bannerLayout.setLayoutParams(layoutParams);
        if (null != groupPage) {
            List<DataAdv> bannerList = groupPage.getAdvInfoList();
            // An empty or null list hides the whole banner block, so resumeBanner and pauseBanner
            // then skip the adapter because the pager is not visible.
            if (null != bannerList && bannerList.size() > 0) {
                hasContent = true;
                bannerLayout.setVisibility(View.VISIBLE);
                bannerAdapter.setData(bannerList);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * banner点击
     */
    @Override
    public void onAdvClick(DataAdv advInfo) {
        // Opens the ad's encoded link as a scheme, then reports the click with the current time
        // and the ad id. A null ad does neither.
        if (null == advInfo) {
            return;
        }
        SchemeUtils.openScheme(this, advInfo.getEncodelink());
        ReportManager.getInstance().report(ReportEvents.advClick(System.currentTimeMillis(), advInfo.getAdvId()));
    }

    /**
     * 恢复轮播
     */
    public void resumeBanner() {
        // Looping restarts only when the pager is visible and an adapter exists. Before the first
        // showPage the adapter is null, so the first onResume does nothing here.
        if (null != bannerPager && bannerPager.getVisibility() == View.VISIBLE) {
            if (null != bannerAdapter) {
                bannerAdapter.startLoop();
            }
        }
    }

    /**
     * 暂停轮播
     */
    public void pauseBanner() {
        // Same guards as resumeBanner: a hidden pager or a missing adapter leaves the loop alone.
        if (null != bannerPager && bannerPager.getVisibility() == View.VISIBLE) {
            if (null != bannerAdapter) {
                bannerAdapter.stopLoop();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load event is sent on every resume, including returns from pages this one opened,
        // and not only on first display.
        trackClick("default", "group_summary_load", "7");
        resumeBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseBanner();
    }

    /**
     * Shows pinned posts with their title and divider when the list is not empty, and hides all
     * three otherwise.
     */
    private void setupNotice() {
        if (null != groupPage) {
            List<DataDynamicFeedFlow.DynamicTop> topList = groupPage.getDynamicTop();
            if (null != topList && topList.size() > 0) {
                hasContent = true;
                noticeTempView.setVisibility(View.VISIBLE);
                noticeRecycler.setVisibility(View.VISIBLE);
                noticeDivView.setVisibility(View.VISIBLE);
                if (null == noticeAdapter) {
                    noticeRecycler.setLayoutManager(new LinearLayoutManager(
                            this, RecyclerView.VERTICAL, false));
                    noticeAdapter = new NoticeAdapter(false);
                    noticeAdapter.setOnDynamicTopClickListener(this);
                    noticeRecycler.setAdapter(noticeAdapter);
                }
                // clearItems runs before setData on every call, so the reused adapter starts each
                // showPage from a cleared list.
                noticeAdapter.clearItems();
                noticeAdapter.setData(topList);
            } else {
                noticeTempView.setVisibility(View.GONE);
                noticeRecycler.setVisibility(View.GONE);
                noticeDivView.setVisibility(View.GONE);
            }
        } else {
            noticeTempView.setVisibility(View.GONE);
            noticeRecycler.setVisibility(View.GONE);
            noticeDivView.setVisibility(View.GONE);
        }
    }

    /**
     * 置顶动态点击
     */
    @Override
    public void onDynamicTopClick(DataDynamicFeedFlow.DynamicTop data) {
        // Opens the pinned post's scheme; a null item is ignored.
        if (null != data) {
            SchemeUtils.openScheme(this, data.getSchema());
        }
    }

    /**
     * 置顶动态变化
     */
    @Override
    public void onDynamicTopItemChanged(DataDynamicFeedFlow.DynamicTop data, int pos) {

    }

    /**
     * 推荐动态
     */
    private void setupDynamic() {
        // The layout manager and adapter are both replaced on every call. The adapter gets the
        // request page, group id and page id.
        if (null != groupPage) {
            List<TimelineItemResp> recommendList = groupPage.getDynamic();
            if (null != recommendList && recommendList.size() > 0) {
                hasContent = true;
                recommendTempView.setVisibility(View.VISIBLE);
                recommendRecycler.setVisibility(View.VISIBLE);
                recommendRecycler.setLayoutManager(new LinearLayoutManager(
                        this, LinearLayoutManager.VERTICAL, false));
                dynamicAdapter = new DynamicAdapter(this,
                        getRequestPage(), groupId, getCurrentPageId());
                recommendRecycler.setAdapter(dynamicAdapter);
                dynamicAdapter.setData(recommendList);
            } else {
                recommendTempView.setVisibility(View.GONE);
                recommendRecycler.setVisibility(View.GONE);
            }
        } else {
            recommendTempView.setVisibility(View.GONE);
            recommendRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 设置介绍信息相关绑定
     */
    private void setupIntroduce() {
        if (null != groupPage) {
            DataGroup groupResp = groupPage.getGroupResp();
            if (null != groupResp) {
                // The introduce title shows if either the text or the cover picture is present.
                // The picture check below keeps it shown when only the text exists.
                if (!TextUtils.isEmpty(groupResp.getGroupBriefIntroduce())
                        || !TextUtils.isEmpty(groupResp.getGroupBriefCoverPic())) {
                    hasContent = true;
                    introduceTempView.setVisibility(View.VISIBLE);
                } else {
                    introduceTempView.setVisibility(View.GONE);
                }
                // The text block and the picture are shown separately, so either one can appear
                // without the other.
                if (!TextUtils.isEmpty(groupResp.getGroupBriefIntroduce())) {
                    introduceLayout.setVisibility(View.VISIBLE);
                    introduceView.setText(groupResp.getGroupBriefIntroduce());
                } else {
                    introduceLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(groupResp.getGroupBriefCoverPic())) {
                    introduceImageView.setVisibility(View.VISIBLE);
                    introduceTempView.setVisibility(View.VISIBLE);
                    // The background is cleared before loading, so only the loaded picture, or the
                    // empty-introduce placeholder on failure, fills the view.
                    introduceImageView.setBackgroundResource(0);
                    ImageLoadUtils.loadWithDefault(this, groupResp.getGroupBriefCoverPic(), introduceImageView,
                            R.drawable.group_icon_group_introduce_empty);
                } else {
                    // Without a picture, the title depends only on whether the introduction text
                    // exists.
                    introduceTempView.setVisibility(TextUtils.isEmpty(groupResp.getGroupBriefIntroduce())
                            ? View.GONE : View.VISIBLE);
                    introduceImageView.setVisibility(View.GONE);
                }
            } else {
                introduceTempView.setVisibility(View.GONE);
                introduceImageView.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
            }
        } else {
            introduceTempView.setVisibility(View.GONE);
            introduceImageView.setVisibility(View.GONE);
            introduceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置在线列表
     */
    private void setupOnline() {
        // The online count text is set as soon as the response exists, even if the member list
        // itself is empty. It joins the formatted online number with the response's friend title.
        if (null != groupPage) {
            DataOnlineResp onlineResp = groupPage.getOnlineList();
            if (null != onlineResp) {
                onlineNumView.setText(NumberFormatUtils.formatCount(onlineResp.getMemberOnlineNum())
                        + onlineResp.getFriendTitle());
                List<DataOnline> onlineList = onlineResp.getOnlineRespList();
                if (null != onlineList && onlineList.size() > 0) {
                    hasContent = true;
                    onlineTitleLayout.setVisibility(View.VISIBLE);
                    onlineRecycler.setVisibility(View.VISIBLE);
                    onlineLineView.setVisibility(View.VISIBLE);
                    // The layout manager, adapter, item click and join listeners are set only
                    // once. Item taps go to the adapter's own handleItemClick, and join taps come
                    // back to onJoinClick.
                    if (null == onlineAdapter) {
                        onlineRecycler.setLayoutManager(new LinearLayoutManager(this,
                                LinearLayoutManager.VERTICAL, false));
                        onlineAdapter = new GroupOnlineAdapter();
                        onlineAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                onlineAdapter.handleItemClick(itemView);
                            }

                            @Override
                            public void onItemLongClick(View itemView, int position) {

                            }
                        });
                        onlineAdapter.setOnJoinClickListener(this);
                        onlineRecycler.setAdapter(onlineAdapter);
                        onlineRecycler.setNestedScrollingEnabled(false);
                        onlineRecycler.setFocusable(false);
                    }
                    // Each call clears the old rows, turns the footer off, then loads the new
                    // list.
                    onlineAdapter.clearData();
                    onlineAdapter.setShowFooter(false);
                    onlineAdapter.setData(onlineList);
                } else {
                    onlineTitleLayout.setVisibility(View.GONE);
                    onlineRecycler.setVisibility(View.GONE);
                    onlineLineView.setVisibility(View.GONE);
                }
            } else {
                onlineTitleLayout.setVisibility(View.GONE);
                onlineRecycler.setVisibility(View.GONE);
                onlineLineView.setVisibility(View.GONE);
            }
        } else {
            onlineTitleLayout.setVisibility(View.GONE);
            onlineRecycler.setVisibility(View.GONE);
            onlineLineView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置贡献榜
     */
    private void setupContributors() {
        // Wraps the contributor list and group id in a new DataInfoIpDetail, because the gallery
        // view takes that type rather than the list.
        if (null != groupPage) {
            List<ContributorRespSimpleInfo> list = groupPage.getIpContributorsRespList();
            if (null != list && list.size() > 0) {
                hasContent = true;
                contributorGalleryView.setVisibility(View.VISIBLE);
                contributorGalleryView.setTitleViewBoldStyle();
                DataInfoIpDetail ipDetailInfo = new DataInfoIpDetail();
                ipDetailInfo.setId(groupId);
                ipDetailInfo.setIpContributorsRespList(list);
                contributorGalleryView.setData(getString(R.string.group_contribute_week_list), ipDetailInfo, new Integer[]{4});
            } else {
                contributorGalleryView.setVisibility(View.GONE);
            }
        } else {
            contributorGalleryView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置相关团
     */
    private void setupRelatedGroups() {
        // Related groups go through the same gallery-style setData as contributors. The group
        // adapter is then given the page id, group id and the launch's source bundle, or null when
        // there is none.
        if (null != groupPage) {
            List<DataGroup> list = groupPage.getTagRespList();
            if (null != list && list.size() > 0) {
                hasContent = true;
                relatedGalleryView.setVisibility(View.VISIBLE);
                relatedGalleryView.setTitleViewBoldStyle();
                DataInfoIpDetail ipDetailInfo = new DataInfoIpDetail();
                ipDetailInfo.setId(groupId);
                ipDetailInfo.setTagRespList(list);
                relatedGalleryView.setData(getString(R.string.group_related_group), ipDetailInfo, new Integer[]{0});
                if (null != relatedGalleryView.getGroupAdapter(this)) {
                    if (null != getIntent() &&
                            null != getIntent().getBundleExtra(KEY_SOURCE_ARGS)) {
                        relatedGalleryView.getGroupAdapter(this).setSourceInfo(getCurrentPageId(),
                                groupId, getIntent().getBundleExtra(KEY_SOURCE_ARGS));
                    } else {
                        relatedGalleryView.getGroupAdapter(this).setSourceInfo(getCurrentPageId(),
                                groupId, null);
                    }

                }
            } else {
                relatedGalleryView.setVisibility(View.GONE);
            }
        } else {
            relatedGalleryView.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id. Each of the nine views wired in bindClickListeners has a branch here,
     * and every branch except back and join reads groupPage first, so taps before showPage do
     * nothing.
     */
    private void createClickHandler() {
        clickListener = new OnTitleBarClickListener() {
            @Override
            public void onViewClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_back) {
                    onBackPressed();
                } else if (id == R.id.tv_join_group_top || id == R.id.tv_join_group_header) {
                    // Both join buttons, top and header, send the same tracking event before the
                    // presenter call.
                    trackClick("relation", "group_summary_join", "1");
                    joinGroup();
                } else if (id == R.id.iv_share) {
                    if (null != groupPage) {
                        DataGroup dataGroup = groupPage.getGroupResp();
                        if (null != dataGroup) {
                            ((GroupMiddlePresenter) getPresenter())
                                    .shareGroup(dataGroup.getId());
                        }
                    }
                } else if (id == R.id.slv_group_level) {
                    if (null != groupPage) {
                        DataGroup dataGroup = groupPage.getGroupResp();
                        if (null != dataGroup) {
                            // A waiting dialog is shown before the star level request. The answer
                            // arrives through showStarLevel.
                            showWaitingDialog();
                            ((GroupMiddlePresenter) getPresenter()).requestStarLevel(getRequestPage(),
                                    dataGroup.getId());
                        }
                    }
                } else if (id == R.id.tv_group_hot) {
                    if (null != groupPage) {
                        DataGroup dataGroup = groupPage.getGroupResp();
                        if (null != dataGroup) {
                            String hotScheme = dataGroup.getHotScheme();
                            // Opens the shared dialog with the group's hot scheme text, corner
                            // radius 15, colour id 0 for the confirm text, the hot-score title,
                            // and a cancel button.
                            showFunctionDialog(hotScheme, getRequestPage(),
                                    GroupMiddleActivity.this, 15, getString(R.string.tv_create_group_success_confirm), 0
                                    , getString(R.string.group_title_group_hot), true);
                        }
                    }
                } else if (id == R.id.ll_has_leader) {
                    if (null != groupPage) {
                        DataGroup dataGroup = groupPage.getGroupResp();
                        if (dataGroup != null && dataGroup.getGroupLeaderUserResp() != null) {
                            // Repeats the leader null check because the row can be tapped after a
                            // later showPage has removed the leader.
                            YouthModuleProvider.getInstance().getRouter().openUserProfile(GroupMiddleActivity.this,
                                    dataGroup.getGroupLeaderUserResp().getUid());
                        }
                    }
                } else if (id == R.id.tv_group_join_num) {
                    if (null != groupPage) {
                        DataGroup dataGroup = groupPage.getGroupResp();
                        if (dataGroup != null) {
                            // Passes the member-count text exactly as shown in the header,
                            // trimmed.
                            GroupMemberActivity.launch(GroupMiddleActivity.this,
                                    dataGroup.getId(), joinNumView.getText().toString().trim()
                            );
                        }
                    }
                } else if (id == R.id.tv_look_group) {
                    trackClick("default", "group_summary_tour", "1");
                    if (null != groupPage) {
                        DataGroup dataGroup = groupPage.getGroupResp();
                        if (dataGroup != null) {
                            // Opens group details with 1 as the first argument, the same value
                            // openGroupDetail uses.
                            GroupDetailsActivity.launch(GroupMiddleActivity.this, 1,
                                    dataGroup.getId(), getCurrentPageId());
                        }
                    }
                }
            }
        };
    }

    /**
     * Shared by both join buttons and the online list's join callback. Without page data or group
     * data, nothing is sent.
     */
    private void joinGroup() {
        if (null != groupPage) {
            DataGroup dataGroup = groupPage.getGroupResp();
            if (null != dataGroup) {
                ((GroupMiddlePresenter) getPresenter()).joinGroup(dataGroup.getId());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back event is tracked after the super call. It carries no source page, unlike the
        // click events.
        super.onBackPressed();
        trackBack("default", "group_summary_back", "1");
    }

    /**
     * 进入团详情
     */
    @Override
    public void openGroupDetail(int groupId) {
        // Details open only when an intent exists, but the activity finishes either way.
        if (null != getIntent()) {
            GroupDetailsActivity.launch(this, 1, groupId, getCurrentPageId());
        }
        finish();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showStarLevel(DataGroupStarLevel levelInfo) {
        // A null level does nothing. Otherwise any fragment already under the tag is removed in
        // the same transaction, so only one star level fragment exists at a time.
        if (null != levelInfo) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag("groupLevelFragment");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            GroupStarLevelFragment groupLevelFragment = GroupStarLevelFragment.newInstance(levelInfo);
            transaction.add(groupLevelFragment, "groupLevelFragment");
            // Allowing state loss lets the commit go through even if the activity's state has
            // already been saved when the response arrives.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public String getCurrentPageId() {
        // This fixed id is the current page in every tracking event and is passed to the details,
        // dynamic and related-group code.
        return "group_summary";
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the overridable newPresenter. The casts to GroupMiddlePresenter elsewhere
        // depend on it returning that type.
        return newPresenter();
    }

    protected GroupMiddlePresenter newPresenter() {
        return new GroupMiddlePresenter();
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected String getRequestPage() {
        return PAGE_NAME;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the adapter from the last setupDynamic call is released, and only when it has a
        // video play helper.
        if (null != dynamicAdapter) {
            if (null != dynamicAdapter.getVideoPlayHelper()) {
                dynamicAdapter.getVideoPlayHelper()
                        .release();
            }
        }
    }

    /**
     * Builds the event with the group id and, when a source bundle exists, its biz_type and
     * dynamic values. Keys missing from the bundle read as 0. For group 42 the extra map is
     * {group=42}.
     */
    private void trackClick(String type, String innerType, String eventId) {
        HashMap<String, String> bizMap = new HashMap<>();
        bizMap.put("group", String.valueOf(groupId));
        HashMap<String, String> sourceMap = new HashMap<>();
        Intent intent = getIntent();
        if (null != intent && intent.getBundleExtra(KEY_SOURCE_ARGS) != null) {
            Bundle bundle = intent.getBundleExtra(KEY_SOURCE_ARGS);
            sourceMap.put("biz_type", String.valueOf(bundle.getInt("biz_type")));
            sourceMap.put("dynamic", String.valueOf(bundle.getLong("dynamic")));
        }
        AnalyticsManager.getInstance().event(type, innerType)
                .eventType(eventId)
                .currentPage(getCurrentPageId())
                .sourcePage(getSourcePageId())
                .sourceParams(sourceMap)
                .extraParams(bizMap)
                .report();
    }

    /**
     * Builds the same maps as trackClick but leaves out the source page in the event chain.
     */
    private void trackBack(String type, String innerType, String eventId) {
        HashMap<String, String> bizMap = new HashMap<>();
        bizMap.put("group", String.valueOf(groupId));
        HashMap<String, String> sourceMap = new HashMap<>();
        Intent intent = getIntent();
        if (null != intent && intent.getBundleExtra(KEY_SOURCE_ARGS) != null) {
            Bundle bundle = intent.getBundleExtra(KEY_SOURCE_ARGS);
            sourceMap.put("biz_type", String.valueOf(bundle.getInt("biz_type")));
            sourceMap.put("dynamic", String.valueOf(bundle.getLong("dynamic")));
        }
        AnalyticsManager.getInstance().event(type, innerType)
                .eventType(eventId)
                .currentPage(getCurrentPageId())
                .sourceParams(sourceMap)
                .extraParams(bizMap)
                .report();
    }

    /**
     * 配置上层偶像主播
     */
    private void setupIdolHost() {
        //如果群类型是偶像团,并且同时有对应的主播,就显示之
        if (null != groupPage) {
            // Runs only for type-1 groups. For other types the host section's visibility stays as
            // the layout defined it.
            DataGroup dataGroup = groupPage.getGroupResp();
            if (dataGroup != null && dataGroup.getGroupType() == 1) {
                if (groupPage.getIdolUserResp() != null) {
                    hasContent = true;
                    uniqueHostView.setVisibility(View.VISIBLE);
                    //拼接数据
                    final DataLogin idolUser = groupPage.getIdolUserResp();
                    UserHonorResp userHonorResp = idolUser.getUserHonorResp();
                    int styleId = 0;
                    String honorName = "";
                    if (userHonorResp != null) {
                        styleId = userHonorResp.getStyleId();
                        honorName = userHonorResp.getItemName();
                    }
                    bottomUserView.setUserInfo(idolUser, styleId, honorName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YouthModuleProvider.getInstance().getRouter().openUserProfile(GroupMiddleActivity.this, idolUser.getUid());
                        }
                    }, new UserIdentificationInfoLayout.OnUserIdentificationClickListener() {
                        @Override
                        public void onUserClick(long uid) {
                            YouthModuleProvider.getInstance().getRouter().openUserProfile(GroupMiddleActivity.this, uid);

                        }

                        @Override
                        public void onIdentifyClick() {
                            SchemeUtils.openScheme(GroupMiddleActivity.this, SchemeBuilder.identityScheme());
                        }

                        @Override
                        public void onGuardianClick(long uid) {
                            YouthModuleProvider.getInstance().getRouter().openGuardianGroup(GroupMiddleActivity.this, uid, false);
                        }

                        @Override
                        public void onUserLinkClick(Context context, DataLogin userInfo) {
                            SchemeUtils.openScheme(context, SchemeBuilder.userScheme(userInfo.getUid(), userInfo.getNickname()));
                        }
                    });
                    // An empty introduction hides the slogan. Nothing here makes it visible again,
                    // so a later showPage with a slogan keeps it hidden.
                    if (TextUtils.isEmpty(idolUser.getIntroduction())) {
                        hostSloganView.setVisibility(View.GONE);
                    }
                    hostSloganView.setText(idolUser.getIntroduction());
                } else {
                    uniqueHostView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置守护团
     */
    private void setupGuardian() {
        // The guardian block is filled only for type-1 groups with both a guardian response and
        // its fans-group data. Missing fans data hides the block, while a missing guardian
        // response leaves it unchanged.
        if (null != groupPage) {
            DataGroup dataGroup = groupPage.getGroupResp();
            if (dataGroup != null && dataGroup.getGroupType() == 1) {
                //只有偶像团才显示这条数据
                final GuardianGroupResp guardianResp = groupPage.getFansGroupInfoResp();
                if (guardianResp != null) {
                    final FansGroupResp fansGroupResp = guardianResp.getFansGroupResp();
                    if (fansGroupResp != null) {//数据合法
                        hasContent = true;
                        guardLayout.setVisibility(View.VISIBLE);
                        boolean isJoin = fansGroupResp.isIfJoin();
                        boolean isOwner = false;//查看是否主播本人
                        // The current account is treated as the owner when its uid equals the
                        // anchor id.
                        if (fansGroupResp.getAnchorId() == YouthModuleProvider.getInstance().getAccount().getUid()) {
                            isOwner = true;
                        }
                        // The join entry shows only to accounts that are neither members nor the
                        // anchor.
                        if (isJoin || isOwner) { //如果主播本身或者已加入了守护团完成之,去掉加入入口即可
                            joinGuardianView.setVisibility(View.GONE);
                        } else {
                            joinGuardianView.setVisibility(View.VISIBLE);
                        }
                        if (isOwner) { //如果主播是自己,就隐藏加入时间这一块
                            guardMsgView.setVisibility(View.GONE);
                        } else {
                            guardMsgView.setVisibility(View.VISIBLE);
                            String timeString = fansGroupResp.getJoinTime();
                            // An empty join time leaves the text the view already had.
                            if (!TextUtils.isEmpty(timeString)) {
                                guardMsgView.setText(timeString);
                            }
                        }
                        // A new listener is set on every call, so it always uses the latest
                        // guardian response.
                        joinGuardianView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onGuardianJoinClick(guardianResp);
                            }
                        });
                        if (guardAdapter == null) {
                            guardAdapter = new GuardMemberAdapter(this, null, fansGroupResp.getAnchorId(), false, 4);
                        }
                        List<DataLogin> guardUserList = new ArrayList<>();
                        // At most 6 members are taken, then one extra entry with id -1 is
                        // appended. For 10 members that gives 7 entries; for 3, it gives 4.
                        if (guardianResp.getMemberList() != null && guardianResp.getMemberList().size() > 0) {
                            if (guardianResp.getMemberList().size() > 6) {
                                guardUserList = guardianResp.getMemberList().subList(0, 6);
                            } else {
                                guardUserList = guardianResp.getMemberList();
                            }
                            DataLogin dataLogin = new DataLogin();
                            dataLogin.setId(-1);
                            guardUserList.add(dataLogin);

                            guardAdapter.setData(guardUserList);
                            // The adapter also gets the total member count from the fans data,
                            // which may be larger than the listed entries.
                            guardAdapter.setMemberCount(fansGroupResp.getMemberCount());
                            guardMemberRecycler.setAdapter(guardAdapter);
                            emptyMembersView.setVisibility(View.GONE);
                            guardMemberRecycler.setVisibility(View.VISIBLE);
                        } else {
                            emptyMembersView.setVisibility(View.VISIBLE);
                            guardMemberRecycler.setVisibility(View.GONE);
                        }

                    } else {
                        guardLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 在线列表中点击加入团
     */
    @Override
    public void onJoinClick() {
        // A join tap from the online list follows the same path as the header buttons, but without
        // their tracking event.
        joinGroup();
    }

    /**
     * 加入守护团或者主播
     */
    public void onGuardianJoinClick(GuardianGroupResp guardianResp) {
        // Opens the guardian page for the anchor with true, where the identification listeners
        // pass false.
        if (guardianResp == null) {
            return;
        }
        FansGroupResp fansGroupResp = guardianResp.getFansGroupResp();
        if (fansGroupResp != null) {
            YouthModuleProvider.getInstance().getRouter().openGuardianGroup(this, fansGroupResp.getAnchorId(), true);
        }
    }

    /**
     * 显示新功能介绍dialog
     *
     * @param link          功能链接
     * @param activity      activity 上下文
     * @param cornersRadius 圆角半径
     */
    public static void showFunctionDialog(String link, String sourcePage, Activity activity, float cornersRadius,
                                          String confirmText, int confirmTextColorId, String title, boolean
                                                  isShowCancel) {

        // Builds a dialog whose body is the link text parsed into spans. Tapping any link in it
        // closes the dialog.
        final CommonUseDialog dialog = new CommonUseDialog(activity);

        View customView =
                LayoutInflater.from(activity).inflate(R.layout.group_layout_new_function_content, null);
        TextView contentLabel = (TextView) customView.findViewById(R.id.tv_create_group_success);
        contentLabel.setLineSpacing(DensityUtils.dip2px(activity, 3f), 1f);
        // LinkMovementMethod is what makes the spans in the TextView react to taps; the line
        // spacing adds 3dp between lines.
        contentLabel.setMovementMethod(LinkMovementMethod.getInstance());
        contentLabel.setText(LinkSpanUtils.parse(link, sourcePage, activity, new LinkSpanUtils.OnLinkClickListener() {

            @Override
            public void onLinkClick(String url) {
                dialog.dismiss();
            }
        }));
        // The colour argument is applied as given, and the cancel button shows only when
        // isShowCancel is true.
        dialog.useDefaultStyle().setCornerRadius(cornersRadius).setConfirmText(confirmText).setConfirmTextColor(confirmTextColorId)
                .setCustomView(customView)
                .setTitleText(title)
                .setShowCancel(isShowCancel)
                .show();
    }
}
