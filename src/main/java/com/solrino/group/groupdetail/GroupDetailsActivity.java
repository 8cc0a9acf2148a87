/*
 * Shows a group's detail page: a header with cover, name, member count, join button and idol user,
 * a block of pinned dynamics and group activities, and a tabbed ViewPager whose pages are built
 * from the server's flow list. On creation the activity either plays a cover transition and then
 * calls initView, initData and initListener, or calls them directly. initData asks the presenter
 * for details, and showGroupDetails binds the header at once, then lays out tabs, topics and the
 * create-success dialog 900 ms later. groupDetails, isJoinedGroup, currentPageIndex and sortType
 * are shared by click handlers, presenter callbacks, EventBus subscribers and upload listeners.
 * Upload progress comes from the video service or PublishFileManager, and a finished publish
 * switches to a dynamic tab and refreshes it.
 */
package com.solrino.group.groupdetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import account.ServiceHub;
import group.analytics.GroupAnalytics;
import ui.click.DebouncedClickListener;
import app.config7.SchemeUrls;
import decoration.SpaceItemDecoration;
import app.event2.ActiveTimestamp;
import app.flags.FeatureFlags;
import app.fragment.contract.FragmentProvider;
import app.gift.anim2.GiftQuaviVio;
import app.gift.anim2.GiftAnimStepListener;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import video.PlayerListener;
import player.PlayerService;
import refresh.RefreshEvent;
import chat.JumpServiceLocator;
import analytics3.AnalyticsUtil;
import timeline2.GroupProvider;
import toggle.ToggleEvent;
import app.toggle.Toggle;
import app.feed.ClickHandler;
import uxa.UxaPageProvider;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import com.solrino.collect.miniplayer.MiniPlayerDragListener;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.publish.PublishFileManager;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.publish.PublishProgressListener;
import com.solrino.collect.publish.search.PublishSearchActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.CameraHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.data.user.UserHonorResp;
import com.solrino.group.R;
import com.solrino.group.adapter.DynamicTopAdapter;
import com.solrino.group.adapter.IpAndTagListPagerAdapter;
import com.solrino.group.anim.EasyTransitionOptions;
import com.solrino.group.anim.GroupAnimHelper;
import com.solrino.group.anim.ImageTransitionAnimator;
import com.solrino.group.anim.TransitionHelper;
import com.solrino.group.groupdetail.dynamic.GroupDynamicFragment;
import com.solrino.group.groupdetail.dynamic.operation.DynamicOperator;
import com.solrino.group.groupdetail.dynamic.operation.OperationCompleteListener;
import com.solrino.group.groupdetail.groupmanager.GroupManagerActivity;
import com.solrino.group.groupdetail.introduce.IntroduceFragment;
import com.solrino.group.groupdetail.join.GroupJoinDialogFragment;
import com.solrino.group.groupdetail.member.GroupMemberActivity;
import com.solrino.group.groupdetail.starlevel.GroupStarLevelFragment;
import com.solrino.group.labelDetail.LabelDetailFlowFragment;
import com.solrino.group.network.data.DataGroupDetails;
import com.solrino.group.network.data.DataGroupStarLevel;
import com.solrino.group.network.data.DataInfoFlow;
import com.solrino.group.publish.GroupPublishHelper;
import com.solrino.group.utils.PublishMediaHelper;
import com.solrino.group.view.GroupGuideAnimView;
import com.solrino.group.view.GroupUserInfoView;
import com.solrino.group.view.LottieButton;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.tablayout.FragmentTabScaler;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.unitydata.UGCClassificationResp;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

import skin.support.widget.SkinCompatRecyclerView;

/**
 * 群详情Activity
 */
public class GroupDetailsActivity extends BaseMVPActivity<GroupDetailPresenter> implements GroupDetailView,
        ViewPager.OnPageChangeListener, SwipeRefreshListener, KilaTabLayout.OnTabChangeListener, GiftQuaviVio,
        FragmentProvider, GroupProvider, GroupJoinDialogFragment.OnJoinListener, PageLifecycle,
        OperationCompleteListener, DynamicTopAdapter.OnTopItemListener, MiniPlayerDragListener {

    /**
     * Passed as the tag argument when playCombinedGift forwards to the presenter.
     */
    public static final String TAG = "Android_GroupDetailsActivity";

    /**
     * Request code for GroupManagerActivity; onActivityResult reloads details only when the result
     * carries key_is_modify_group_info set to true.
     */
    public static final int REQUEST_GROUP_MANAGER = 10;
    /**
     * When a result with this code comes back RESULT_OK, onActivityResult shows a party-created
     * confirmation dialog.
     */
    public static final int REQUEST_CREATE_PARTY = 20;
    /**
     * Request code the camera is launched with; its result is handed to
     * imageSelectHelper.onPhotoResult.
     */
    private static final int REQUEST_PICK_IMAGE = 40;
    public static final String LOG_TAG = "GroupDetailsActivity";
    /**
     * Extra holding the caller's Bundle; it is given to the introduce fragment, and its biz_type
     * and dynamic values go into every report's extra params.
     */
    private static final String KEY_SOURCE_ARGS = "key_source_args";
    public static final String GROUP_STREAM_REFRESH_ACTION = "groupStreamRefresh";
    /**
     * Extra naming the flow type to open first; getInitialTabIndex compares it with each flow's
     * type and falls back to its default choice when no flow matches.
     */
    private static final String KEY_TAB_TYPE = "key_tab_type";
    private static final int DEFAULT_TAB_TYPE = -1;
    /**
     * Extra read only when the newsfeed fragment is first built; a value of 1 forces that
     * fragment's feed type to 1.
     */
    private static final String KEY_SORT_NEW_HOT = "key_sort_new_hot";
    private static final int DEFAULT_SORT_NEW_HOT = -1;

    /**
     * Both dynamic fragments are created once and reused each time setupFragments rebuilds the
     * lists, so onComplete and dealPublishSuccess always reach the live instances.
     */
    private GroupDynamicFragment dynamicTopFragment;
    private GroupDynamicFragment newsfeedFragment;
    /**
     * Created once in initView and kept across calls; its callback is set again on each initView.
     */
    private PublishMediaHelper imageSelectHelper;
    private IpAndTagListPagerAdapter pagerAdapter;
    private UxinSimpleCoordinatorLayout coordinatorLayout;
    private View emptyView;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView settingButton;
    private View bgGradientView;
    private LinearLayout headCornerContainer;
    private ConstraintLayout topicContainer;
    private UploadProgressBar uploadProgressBar;
    private RecyclerView topicRecyclerView;
    private TextView topicMoreText;
    private ImageView titleIcon;
    private TextView titleGroupText;
    private ConstraintLayout headLayout;
    private RCFrameLayout rootLayout;
    private ImageView groupImage;
    private TextView groupNameText;
    private LottieButton joinButton;
    private TextView memberCountText;
    private Group aidouGroup;
    private ImageView publishButton;
    private ImageView roomButton;
    private GroupUserInfoView userInfoView;
    private TextView introduceText;
    private GroupGuideAnimView groupGuideAnimView;
    private FrameLayout guideContainer;
    private View hoverRootView;
    private Group activityTopicGroup;
    /**
     * Not read or written anywhere in this class.
     */
    private long timestamp;
    private LinearLayout floatBgLayout;
    private String groupName;

    private IntroduceFragment introduceFragment;
    private DynamicTopAdapter dynamicTopAdapter;

    private DynamicOperator dynamicOperation;

    /**
     * Index of the selected pager page, starting at 1 and updated in onPageSelected;
     * refreshCurrentFragment, getCurrentFragment and dealPublishSuccess all rely on it.
     */
    private int currentPageIndex = 1;
    /**
     * Local join state; bindGroupInfo sets it from server data, and join/exit callbacks plus
     * Toggle events overwrite it.
     */
    private boolean isJoinedGroup;
    private boolean isGroupLeader;
    private List<String> titles;
    /**
     * The list last given to setupFragments; onPageSelected indexes it by pager position, assuming
     * it lines up with fragments.
     */
    private List<DataInfoFlow> flowList;

    /**
     * Parallel to titles: entry i of each describes pager page i.
     */
    private ArrayList<BaseFragment> fragments;
    private DataGroupDetails groupDetails;
    private int groupId;

    private ImageView coverImage;
    private View groupDetailView;
    private ImageTransitionAnimator animHelper;
    private DebouncedClickListener clickListener;
    /**
     * Upper limit for bgColorView's alpha in the scroll listener, so the theme color never fully
     * covers the background image.
     */
    private final float alphaThreshold = 0.8f;
    /**
     * Only party URLs whose host equals this value produce a banner-click report.
     */
    private final String activityHost = "groupActivityDetail";

    /**
     * Set after the first call to showCreateSuccessIfNeeded, so the create-success dialog appears
     * at most once per activity instance.
     */
    private boolean hasShownContent;
    /**
     * Set by a pull-to-refresh and cleared in onViewReady, which then posts the scroll reset.
     */
    private boolean isRefreshing;
    /**
     * 88 dp in pixels; it is the float layout's bottom margin when no mini player is showing and
     * the lower limit enforced in backDownDistance.
     */
    private int miniBottomMargin;

    /**
     * Layout params of floatBgLayout, captured in initView and changed in place whenever the mini
     * player is dragged.
     */
    private FrameLayout.LayoutParams bottomLayoutParams;

    // 0 为最新，1 为最热
    private int sortType = 1;

    /**
     * Opens the page without a transition, attaching the caller's Bundle so later reports carry
     * its biz_type and dynamic values.
     */
    public static void startWithArgs(Context context, int groupId, Bundle args) {
        startWithOptions(context, groupId, null, args, DEFAULT_TAB_TYPE);
    }

    /**
     * Copies id, name and cover into a DataTag for PublishParams; a null group gives null.
     */
    private DataTag toDataTag(DataGroup dataGroup) {
        if (dataGroup != null) {
            DataTag dataTag = new DataTag();
            dataTag.setId(dataGroup.getId());
            dataTag.setName(dataGroup.getName());
            dataTag.setCoverPicUrl(dataGroup.getCoverPicUrl());

            return dataTag;
        }

        return null;
    }

    /**
     * Opens the page with a shared cover transition started from coverView.
     */
    public static void startWithTransition(Context context, int groupId, View coverView) {
        startWithOptions(context, groupId, coverView, null, DEFAULT_TAB_TYPE);
    }

    /**
     * On the first call, creates the adapter, a horizontal non-scrolling layout manager and 10 dp
     * spacing; later calls only replace items, so spacing decorations are not added more than
     * once.
     */
    private void showPartyList(List<DataPartyInfo> itemList) {
        if (partyAdapter == null) {
            partyAdapter = new GroupDetailTopicAdapter();
            topicRecyclerView.setLayoutManager(new UnableScrollVerticalLinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false));
            topicRecyclerView.setAdapter(partyAdapter);
            topicRecyclerView.setFocusable(false);
            topicRecyclerView.addItemDecoration(new SpaceItemDecoration(
                    DisplayUtils.dpToPxInt(10),
                    0,
                    DisplayUtils.dpToPxInt(10),
                    0,
                    DisplayUtils.dpToPxInt(10),
                    0));
        }

        partyAdapter.setItems(itemList);
    }

    private GroupDetailTopicAdapter partyAdapter;

    /**
     * Shared launcher for the start methods: it records groupId, source page id and data when the
     * caller provides them, caller args, and the tab type. The transition path is used only when
     * coverView is given and context is an Activity; an application context or a missing view gets
     * a plain startActivity.
     */
    private static void startWithOptions(Context context, int groupId, View coverView, Bundle args, int tabType) {
        Intent intent = new Intent(context, GroupDetailsActivity.class);
        intent.putExtra("groupId", groupId);

        if (context instanceof UxaPageProvider) {
            final UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }

        if (args != null) {
            intent.putExtra(KEY_SOURCE_ARGS, args);
        }

        intent.putExtra(KEY_TAB_TYPE, tabType);

        if (coverView == null || !(context instanceof Activity)) {
            context.startActivity(intent);
            return;
        }
        Activity activity = (Activity) context;
        EasyTransitionOptions options = EasyTransitionOptions.of(activity, coverView);
        TransitionHelper.startWithTransition(intent, options);
    }

    /**
     * The cover image first shows the bitmap held by GroupAnimHelper, then clears it so a later
     * open cannot reuse it; without a bitmap it plays the stored GIF path. The details view is
     * revealed and initialized only when the 500 ms enter animation ends. When the image
     * transition ends, the cover is hidden and the join guide may be shown.
     */
    private void showOpenAnimation() {
        Bitmap bitmap = GroupAnimHelper.getInstance().getBitmap();
        String gif = GroupAnimHelper.getInstance().getGifPath();
        if (bitmap != null) {
            coverImage.setImageBitmap(bitmap);
            GroupAnimHelper.getInstance().setBitmap(null);
        } else if (!TextUtils.isEmpty(gif)) {
            try {
                GifDrawable gifDrawable = new GifDrawable(gif);
                gifDrawable.setLoopCount(65530);
                coverImage.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        animHelper = new ImageTransitionAnimator();
        animHelper.setCallback(new ImageTransitionAnimator.TransitionCallback() {
            @Override
            public void onTransitionEnd() {
                coverImage.setVisibility(View.GONE);
                // The preference defaults to true, so a first visit counts as "show". It becomes
                // false only inside the inner branch below, which means a user who has already
                // joined keeps the flag true.
                boolean isShow = SpUtils.get(GroupDetailsActivity.this,
                        "is_first_in_group_detail", Boolean.TRUE);
                if (isShow) {
                    String content = getIntent().getStringExtra("content");
                    // The guide is skipped for joined users and for users arriving with a
                    // create-success "content" message, which gets its own dialog instead.
                    if (!isJoinedGroup && TextUtils.isEmpty(content)) {
                        ObjectAnimator objectAnimator =
                                ObjectAnimator.ofFloat(groupGuideAnimView, "alpha", 0.0F, 1.0F);
                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        objectAnimator.setDuration(200);
                        objectAnimator.start();
                        int[] position = new int[2];
                        joinButton.getLocationInWindow(position);
                        int viewWidth = joinButton.getWidth();
                        int viewHeight = joinButton.getHeight();
                        // The gesture starts at the join button's center in window coordinates: a
                        // button at (300, 1200) sized 120 by 40 gives (360, 1220).
                        int startX = position[0] + viewWidth / 2;
                        int startY = position[1] + viewHeight / 2;
                        groupGuideAnimView.setGestureLayout(startX, startY, GroupDetailsActivity.this);
                        groupGuideAnimView.setVisibility(View.VISIBLE);
                        groupGuideAnimView.play();
                        SpUtils.put(GroupDetailsActivity.this,
                                "is_first_in_group_detail", Boolean.FALSE);
                    }
                } else {
                    groupGuideAnimView.setVisibility(View.GONE);
                }
            }
        });

        TransitionHelper.runEnterAnimation(this,
                500, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        groupDetailView.setVisibility(View.VISIBLE);
                        initView();
                        initData();
                        initListener();
                    }
                });
    }

    /**
     * The "content" extra is read on each call, but the hasShownContent guard lets only the first
     * call act. An empty message marks the dialog as shown without displaying it.
     */
    private void showCreateSuccessIfNeeded() {
        Intent intent = getIntent();
        if (intent != null) {
            String content = intent.getStringExtra("content");
            if (hasShownContent) {
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                guideContainer.setVisibility(View.VISIBLE);
                showCreateSuccessDialog(content);
            }
            hasShownContent = true;
        }
    }

    /**
     * Becomes true once the cover fade-out has been played; isPageActive reports it.
     */
    private boolean isAnimFinished = false;
    /**
     * Tracks the current corner state so the scroll listener changes the radii only when the
     * scroll crosses the header height.
     */
    boolean isTopRadiusSet;
    /**
     * Reports an activity-banner click only for URLs whose host is activityHost. A missing or
     * non-numeric activity_id makes parseLong throw; this is caught and logged rather than
     * reported.
     */
    private void reportPartyClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            final String host = uri.getHost();
            if (activityHost.equals(host)) {
                long activityId = Long.parseLong(uri.getQueryParameter("activity_id"));
                GroupAnalytics.logActivitiesBannerClick(activityId, getCurrentPageId(), getSourcePageId());
            }
        } catch (Exception e) {
            AppLogger.crash( "doPartyClickReport", e);
        }
    }


    /**
     * Maps the tapped flow's type to a page-start key: 49 gives group_description, 50
     * group_newsfeed, 60 group_item_tag_click and 61 group_dynamic_top_click. Other types and
     * out-of-range positions log nothing. For example, position 1 holding a type-50 flow logs
     * group_newsfeed.
     */
    private void reportTabSelected(int position) {
        if (groupDetails != null) {
            List<DataInfoFlow> flowList = groupDetails.getIntroduceRespList();
            if (flowList != null && flowList.size() > 0) {
                if (position >= 0 && position < flowList.size()) {
                    DataInfoFlow infoFlow = flowList.get(position);
                    if (infoFlow != null) {
                        int type = infoFlow.getType();
                        String umKey = "";
                        switch (type) {
                            case 49:
                                umKey = "group_description";
                                break;
                            case 50:
                                umKey = "group_newsfeed";
                                break;
                            case 60:
                                umKey = "group_item_tag_click";
                                break;
                            case 61:
                                umKey = "group_dynamic_top_click";
                                break;
                            default:
                                break;
                        }
                        if (!TextUtils.isEmpty(umKey)) {
                            AnalyticsUtil.logPageStart(this, umKey);
                        }
                    }
                }
            }
        }
    }

    // 带Tab与排序参数的跳转方法
    public static void startWithTabAndSort(Context context, int groupId, int tab, int sort) {
        Intent intent = new Intent(context, GroupDetailsActivity.class);
        intent.putExtra("groupId", groupId);
        
        if (context instanceof UxaPageProvider) {
            final UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        
        intent.putExtra(KEY_TAB_TYPE, tab);
        intent.putExtra(KEY_SORT_NEW_HOT, sort);
        // With CLEAR_TOP and SINGLE_TOP, a running instance on top receives onNewIntent instead of
        // a new activity; that handler reads only media_type.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The first flow whose type equals the requested tab type wins. If none matches, page 1 is
     * chosen and the feed page reported when page 1 is a dynamic fragment; otherwise page 0. For
     * example, flows [49, 50] with tab type 61 find no match, page 1 is a GroupDynamicFragment, so
     * 1 is returned.
     */
    private int getInitialTabIndex(List<DataInfoFlow> flowList) {
        int tabType = getIntent().getIntExtra(KEY_TAB_TYPE, DEFAULT_TAB_TYPE);

        for (DataInfoFlow flow : flowList) {
            if (flow.getType() == tabType) {
                return flowList.indexOf(flow);
            }
        }

        // updateViewPager assigns pagerAdapter before calling this method, so this branch only
        // guards other callers.
        if (pagerAdapter == null) {
            return 0;
        }

        BaseFragment fragment = pagerAdapter.getItem(1);
        if (fragment instanceof GroupDynamicFragment) {
            reportPage("default", "group_page_feed", "1");
            return 1;
        }

        return 0;
    }

    /**
     * Builds the loading skeleton over rootLayout from the group detail skeleton layout; the
     * delayed step in showGroupDetails hides it.
     */
    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(rootLayout)
                .i(R.layout.group_skeleton_group_detail)
                .d();
    }

    /**
     * Path taken when no open animation runs: the cover is hidden and the content shown at once,
     * then views, listeners and data are set up. initView must come first because initListener
     * attaches to the views it finds.
     */
    private void initAll() {
        coverImage.setVisibility(View.GONE);
        groupDetailView.setVisibility(View.VISIBLE);
        initView();
        initListener();
        initData();
    }

    private View tabRootView;

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * groupId falls back to 0 when the extra is missing. The isShowAnim extra chooses between the
     * animated entry and initAll; with a null intent neither runs and no views are bound.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.group_activity_group_details);
        coverImage = findViewById(R.id.iv_group_cover);
        groupDetailView = findViewById(R.id.rl_group_detail);
        cornerRadius = DensityUtils.dpToPx(this, 8.0F);
        miniBottomMargin = DensityUtils.dpToPx(this, 88.0F);
        Intent intent = getIntent();
        if (intent != null) {
            boolean isShowAnim = intent.getBooleanExtra("isShowAnim", false);
            groupId = intent.getIntExtra("groupId", 0);
            if (isShowAnim) {
                showOpenAnimation();
            } else {
                initAll();
            }
        }
        AnalyticsUtil.logPageStart(this, "group_open");
    }

    /**
     * Reports a page-show event on every resume, including returns from child screens, both to the
     * key-based analytics and to the page event builder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_NowPage", getCurrentPageId());
        map.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtil.logEventWithParams(this, "Um_Event_group_page_show", map);
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "group_page_show").setEventType("7").build();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The presenter's result comes back through showGroupDetails. The DynamicOperator created here
     * is the operation listener that setupFragments later gives to the dynamic fragments.
     */
    private void initData() {
        getPresenter().loadGroupDetails(groupId);

        dynamicOperation = new DynamicOperator(this, getPageName());
    }

    /**
     * Rebuilds fragments and titles in flow order. Types 49, 50 and 61 reuse cached instances,
     * while type 60 builds a new label fragment each time. Any other type is skipped, so fragments
     * can be shorter than flowList.
     */
    private void setupFragments(List<DataInfoFlow> flowList) {
        this.flowList = flowList;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        if (titles == null) {
            titles = new ArrayList<>();
        }

        fragments.clear();
        titles.clear();

        for (int i = 0; i < flowList.size(); i++) {
            DataInfoFlow flow = flowList.get(i);
            if (flow == null) {
                // A null entry ends the whole build, leaving only the pages added before it.
                return;
            }

            switch (flow.getType()) {
                case 49:
                    if (introduceFragment == null) {
                        introduceFragment = IntroduceFragment.newInstance(groupDetails, groupId, false, 0);
                        if (getIntent() != null) {
                            introduceFragment.setSourcePageArgs(getIntent().getBundleExtra(KEY_SOURCE_ARGS));
                        }
                    }

                    fragments.add(introduceFragment);
                    titles.add(getFlowTitle(flow));
                    break;
                case 50:
                    if (newsfeedFragment == null) {
                        newsfeedFragment = GroupDynamicFragment.newInstance(flow.getType(), groupId,
                                1 == getIntent().getIntExtra(KEY_SORT_NEW_HOT, DEFAULT_SORT_NEW_HOT) || !flow.isShowHotDynamicTab() ? 1 : 0,
                                        isGroupLeader, getPresenter().getIdolUserId());
                        newsfeedFragment.setSpecialPage(getPresenter().isIdolGroup());
                        newsfeedFragment.setOperationListener(dynamicOperation);
                    }

                    fragments.add(newsfeedFragment);
                    titles.add(getFlowTitle(flow));
                    break;
                case 60:
                    LabelDetailFlowFragment fragment = LabelDetailFlowFragment.newInstanceForGroup(
                            flow.getCategoryLabelId(), 1, groupId);
                    // Label pages start as not visible to the user.
                    fragment.setUserVisibleHint(false);
                    fragments.add(fragment);
                    titles.add(getFlowTitle(flow));
                    break;
                case 61:
                    if (dynamicTopFragment == null) {
                        dynamicTopFragment = GroupDynamicFragment.newInstance(flow.getType(), groupId,
                                flow.isShowHotDynamicTab() ? 0 : 1,
                                isGroupLeader, getPresenter().getIdolUserId());
                        dynamicTopFragment.setOperationListener(dynamicOperation);
                    }

                    fragments.add(dynamicTopFragment);
                    titles.add(getFlowTitle(flow));
                    break;
            }
        }
    }

    /**
     * Uses the server-given name, then the default name, then an empty title.
     */
    private String getFlowTitle(DataInfoFlow infoFlow) {
        if (infoFlow == null) {
            return "";
        }
        
        if (!TextUtils.isEmpty(infoFlow.getName())) {
            return infoFlow.getName();
        } else if (!TextUtils.isEmpty(infoFlow.getDefaultName())) {
            return infoFlow.getDefaultName();
        } else {
            return "";
        }
    }

    /**
     * One debounced listener serves every header control and dispatches on the view id.
     */
    private DebouncedClickListener createClickListener() {

        return new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final int id = v.getId();

                // Back reports the event before finishing.
                if (id == R.id.iv_back) {
                    reportPage("default", "group_page_back", "1");
                    finish();
                } else if (id == R.id.iv_setting) {
                    if (groupDetails != null) {
                        Intent intent = new Intent(GroupDetailsActivity.this, GroupManagerActivity.class);
                        intent.putExtra("data_group_info", groupDetails.getTagResp());
                        startActivityForResult(intent, REQUEST_GROUP_MANAGER);
                    }
                } else if (id == R.id.iv_share) {
                    // When the flag is on, sharing uses the locally held member count, name and
                    // cover; otherwise the presenter fetches share info from the server. Both
                    // paths log the same events.
                    if (FeatureFlags.shareWithInfoEnabled) {
                        if (groupDetails != null) {
                            DataGroup dataGroup = groupDetails.getTagResp();
                            if (dataGroup != null) {
                                getPresenter().shareGroup(dataGroup.getRefCount(), dataGroup.getName(),
                                        dataGroup.getCoverPicUrl(), groupId);
                                AnalyticsUtil.logPageStart(GroupDetailsActivity.this, "group_share");
                                reportPage("share", "group_page_share", "1");
                            }
                        }
                    } else {
                        getPresenter().loadShareInfo(groupId);
                        AnalyticsUtil.logPageStart(GroupDetailsActivity.this, "group_share");
                        reportPage("share", "group_page_share", "1");
                    }

                } else if (id == R.id.join_btn) {
                    handleJoinAction();
                } else if (id == R.id.iv_group_publish) {
                    if (groupDetails != null) {
                        DataGroup dataGroup = groupDetails.getTagResp();
                        if (dataGroup != null) {
                            if (dataGroup.isJoinGroup()) {
                                openPhotoPicker();
                            } else {
                                GroupJoinDialogFragment mJoinDialogFragment = GroupJoinDialogFragment.newInstance(dataGroup);
                                mJoinDialogFragment.setListener(GroupDetailsActivity.this);
                                GroupPublishHelper.showJoinDialog(GroupDetailsActivity.this, mJoinDialogFragment, dataGroup);
                            }
                            PublishParams.getInstance().setTagAndTarget(toDataTag(dataGroup), GroupDetailsActivity.this.getClass().getName());

                            AnalyticsUtil.logPageStart(GroupDetailsActivity.this, "group_post");
                        }
                    }
                    // This post event is tracked even when details have not loaded yet.
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("group_id", String.valueOf(groupId));
                    map.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
                    getPresenter().trackEventWithParams("default", "group_page_post", "1", getCurrentPageId(), map);
                } else if (id == R.id.iv_group_room) {
                    if (groupDetails != null && groupDetails.getRoomResp() != null) {
                        DataLiveRoomInfo dataParadise = groupDetails.getRoomResp();

                        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(GroupDetailsActivity.this,
                                getPageName(), dataParadise.getRoomId(), 14003L);
                    }
                } else if (id == R.id.tv_group_join_text) {
                    GroupMemberActivity.start(GroupDetailsActivity.this, groupId,
                            memberCountText.getText().toString().trim());
                } else if (id == R.id.head_topic_more) {
                    PublishSearchActivity.Companion.launchWithJumpFlag(
                            GroupDetailsActivity.this,
                            groupId,
                            2,
                            getString(R.string.publish_search_hint_topic),
                            true);
                    reportTopicClick();
                }
            }
        };
    }

    /**
     * 8 dp in pixels, set in onCreateExecute.
     */
    private int cornerRadius;

    /**
     * Registers the click, page, scroll, refresh, sort and mini-player listeners. It runs after
     * initView because every view used here comes from that method.
     */
    private void initListener() {
        clickListener = createClickListener();
        backButton.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        joinButton.setOnClickListener(clickListener);
        viewPager.addOnPageChangeListener(this);
        roomButton.setOnClickListener(clickListener);
        publishButton.setOnClickListener(clickListener);
        floatBgLayout.setOnClickListener(clickListener);
        memberCountText.setOnClickListener(clickListener);
        coordinatorLayout.setScrollChangeListen(new UxinSimpleCoordinatorLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scrollY = coordinatorLayout.getScrollY();
                final int headHeight = headLayout.getHeight();
                // Rounded top corners of 18 appear once the scroll passes the header height and
                // are removed when it comes back.
                if (scrollY >= headHeight && !isTopRadiusSet) {
                    rootLayout.setTopLeftRadius(18);
                    rootLayout.setTopRightRadius(18);
                    isTopRadiusSet = true;
                } else if (scrollY <= headHeight && isTopRadiusSet) {
                    rootLayout.setTopLeftRadius(0);
                    rootLayout.setTopRightRadius(0);
                    isTopRadiusSet = false;
                }

                // Header fades are proportional to the scroll. With a 600 px header, scrollY 300
                // gives color alpha 0.5 and gradient alpha 0.5. At 600, the color is capped at 0.8
                // and the gradient reaches 0.
                float bgColorAlpha = (scrollY * 1.0f) / headHeight;
                if (bgColorAlpha > alphaThreshold) {
                    bgColorAlpha = alphaThreshold;
                }
                bgColorView.setAlpha(bgColorAlpha);

                float bgGradientAlpha = 1 - (scrollY * 1.0f) / headHeight;
                if (bgGradientAlpha < 0) {
                    bgGradientAlpha = 0;
                }
                bgGradientView.setAlpha(bgGradientAlpha);

                int groupNameHeight = groupNameText.getHeight();
                // The title bar fades in over a distance equal to the group name's height and is
                // fully opaque beyond it.
                float titleAlpha = (scrollY * 1.0f) / groupNameHeight;
                if (titleAlpha > 1) {
                    titleAlpha = 1;
                }

                titleIcon.setAlpha(titleAlpha);
                titleGroupText.setAlpha(titleAlpha);
            }
        });
        coordinatorLayout.setOnRefreshListener(this);
        groupGuideAnimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupGuideAnimView.dismiss();
            }
        });
        commentSortView.setOnSortChangeListener(new CommentSortView.OnSortChangeListener() {
            @Override
            public void onSortChanged(int sort) {
                // The sort view's 1 becomes sortType 0 and any other value becomes 1;
                // onPageSelected applies the reverse mapping when it updates the view.
                sortType = sort == 1 ? 0 : 1;
                refreshCurrentFragment(false, sortType);
            }
        });
        topicMoreText.setOnClickListener(clickListener);
        // This activity is unregistered in onDestroy so the mini-player manager stops calling
        // backDownDistance.
        MiniPlayerManager.getInstance().addDragListener(this);
    }


    /**
     * Last vertical scroll offset, refreshed on every scroll event.
     */
    private int scrollY = 0;
    /**
     * Looks up every view and configures the tab layout. Edge insets are removed from the title
     * bar and applied to the root. The float layout's starting bottom margin is the mini player's
     * height when it is showing, otherwise miniBottomMargin.
     */
    private void initView() {
        bgImage = findViewById(R.id.iv_bg);
        bgColorView = findViewById(R.id.bg_color);
        bgGradientView = findViewById(R.id.bg_gradient);
        backButton = findViewById(R.id.iv_back);
        settingButton = findViewById(R.id.iv_setting);
        shareButton = findViewById(R.id.iv_share);
        rootLayout = findViewById(R.id.root);
        coordinatorLayout = findViewById(R.id.groupDetailLayout);
        groupImage = findViewById(R.id.iv_group);
        groupNameText = findViewById(R.id.tv_group_name);
        joinButton = findViewById(R.id.join_btn);
        memberCountText = findViewById(R.id.tv_group_join_text);
        aidouGroup = findViewById(R.id.group_aidou);
        userInfoView = findViewById(R.id.view_bean_user);
        introduceText = findViewById(R.id.tv_group_introduce);
        headCornerContainer = findViewById(R.id.head_corner_container);
        topicContainer = findViewById(R.id.head_topic_container);
        topicRecyclerView = findViewById(R.id.head_topic_rv);
        topicMoreText = findViewById(R.id.head_topic_more);
        activityTopicGroup = findViewById(R.id.group_active_topic);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        viewPager = findViewById(R.id.viewPager);
        uploadProgressBar = findViewById(R.id.upload_progress);
        titleIcon = findViewById(R.id.iv_title_icon);
        titleGroupText = findViewById(R.id.tv_title_group);
        headLayout = findViewById(R.id.headLayout);
        tabRootView = findViewById(R.id.rl_tab_root);
        emptyView = findViewById(R.id.empty_view);
        publishButton = findViewById(R.id.iv_group_publish);
        roomButton = findViewById(R.id.iv_group_room);
        guideContainer = findViewById(R.id.fl_guide_container);
        floatBgLayout = findViewById(R.id.fl_float_bg);
        hoverRootView = findViewById(R.id.rl_hover_root);
        groupGuideAnimView = findViewById(R.id.group_guide_anim_view);

        View statusTitle = findViewById(R.id.rl_title_bar);
        View rootView = findViewById(R.id.rootView);
        EdgeToEdgeKt.removeEdgeInsets(statusTitle);
        EdgeToEdgeKt.applyEdgeInsets(rootView);

        if (imageSelectHelper == null) {
            imageSelectHelper = new PublishMediaHelper();
        }
        imageSelectHelper.setCallback(new PublishMediaHelper.SelectCallback() {
            @Override
            public void onPhotoUri(Uri photoUri) {
                CameraHelper.startCamera(GroupDetailsActivity.this, photoUri, REQUEST_PICK_IMAGE);
            }

            @Override
            public void onImagesSelected(ArrayList<Image> images) {
                JumpServiceLocator.getInstance().getVideoJumpService().openContentHistory(GroupDetailsActivity.this);
            }

            @Override
            public void onPermissionGranted() {
            }
        });
        bottomLayoutParams = (FrameLayout.LayoutParams) floatBgLayout.getLayoutParams();
        int bottomMargin = isMiniShowing() ? MiniPlayerManager.getInstance().getDefaultHeight() : miniBottomMargin;
        bottomLayoutParams.bottomMargin = bottomMargin;
        floatBgLayout.setLayoutParams(bottomLayoutParams);

        commentSortView = findViewById(R.id.comment_sort_view);
        commentSortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
    }

    /**
     * Exiting needs confirmation and joining does not. Both only ask the presenter, which reports
     * the outcome through onGroupJoined or onGroupExited. Without loaded details nothing happens
     * apart from a log line.
     */
    private void handleJoinAction() {
        if (null == groupDetails || null == groupDetails.getTagResp()) {
            AppLogger.common(LOG_TAG, "doGroupAction err data is null");
            return;
        }

        DataGroup mGroup = groupDetails.getTagResp();
        if (mGroup.isJoinGroup()) {

            CommonUseDialog exitDialog = new CommonUseDialog(GroupDetailsActivity.this);
            exitDialog.hideTitleView()
                    .setMessge(String.format(getString(R.string.group_exit_dialog_notice), mGroup.getName()))
                    .setCancelBtnText(getString(R.string.hand_slipped))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().exitGroup(groupId);
                        }
                    }).show();
        } else {
            reportGroupAction("relation", "group_page_join", "1");
            getPresenter().joinGroup(groupId);
        }
    }

    /**
     * A null result shows the empty view. Otherwise the header is bound at once, while tabs, topic
     * rows and the create-success dialog wait 900 ms. isGroupLeader is set before that delay, so
     * fragments and the pinned adapter get the right leader flag.
     */
    @Override
    public void showGroupDetails(DataGroupDetails dataGroup) {
        if (null == dataGroup) {
            showEmptyView();
            return;
        }

        rootLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        groupDetails = dataGroup;
        if (null != dataGroup.getTagResp()) {
            DataGroup mGroup = dataGroup.getTagResp();
            if (mGroup != null) {
                isGroupLeader = mGroup.isGroupLeader();
            }
        }

        bindGroupInfo();
        emptyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity can be destroyed during the delay; the check stops the runnable
                // from touching views and fragment transactions after that.
                if (isActivityDestoryed()) {
                    return;
                }
                hideSkeleton();
                updateGroupInfoLayout();
                updateViewPager();
                updateTopicLayout();
                showCreateSuccessIfNeeded();
            }
        }, 900);
        // Plays the cover fade-out now, at the same time as the delayed layout, rather than
        // waiting for it.
        showLoadingView();

        // 检查是否为首次进入，若是，加载贡献榜
        checkFirstEnter(dataGroup);

        bindUserHonor();
    }

    /**
     * The idol row appears only for groups that have an idol user. The honor style defaults to 0
     * and the name to empty when the user has no honor data. Each click target opens the matching
     * profile, medal, guard-group or recharge screen.
     */
    private void bindUserHonor() {
        DataLogin dataLogin = getIdolUser();
        if (dataLogin != null) {
            aidouGroup.setVisibility(View.VISIBLE);
            String honorName = "";
            int styleId = 0;
            UserHonorResp userHonorResp = dataLogin.getUserHonorResp();
            if (userHonorResp != null) {
                styleId = userHonorResp.getStyleId();
                honorName = userHonorResp.getItemName();
            }

            userInfoView.setUserInfo(dataLogin, styleId, honorName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(GroupDetailsActivity.this, dataLogin.getUid());
                }
            }, new ClickHandler() {
                @Override
                public void onMedalClick(Context mContext, DataLogin liveRoomInfo) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(GroupDetailsActivity.this, liveRoomInfo);
                }

                @Override
                public void onLevelClick(long uid) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(GroupDetailsActivity.this, uid);
                }

                @Override
                public void onGuardGroupClick(long roomId) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(GroupDetailsActivity.this, roomId,
                            false, -1);
                }

                @Override
                public void onKClick() {
                    ConsumeReporter.getInstance().setSubScene("29");
                    RouteUtils.openUrl(GroupDetailsActivity.this, SchemeUrls.vipRechargeUrl());
                }
            });
        } else {
            aidouGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The server marks a first-time entry; only then is the contributor list loaded, and it
     * arrives in showContributors.
     */
    private void checkFirstEnter(DataGroupDetails groupDetails) {
        boolean isFirstEnter = groupDetails.isFirstTimeEnter();
        if (isFirstEnter) {
            // 获取贡献榜
            getPresenter().loadContributors(groupId);
        }
    }

    /**
     * 更新ViewPager
     */
    private void updateViewPager() {
        if (tabRootView == null || viewPager == null) {
            return;
        }

        if (null == groupDetails) {
            tabRootView.setVisibility(View.GONE);
            return;
        }

        List<DataInfoFlow> flowList = groupDetails.getIntroduceRespList();
        if (flowList == null || flowList.size() == 0) {
            tabRootView.setVisibility(View.GONE);
            return;
        }

        tabRootView.setVisibility(View.VISIBLE);
        setupFragments(flowList);
        pagerAdapter = new IpAndTagListPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(flowList.size());
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (null == tabItem) {
                // A missing tab item ends the method early, so the scaler, initial page and tab
                // listener are not set up.
                return;
            }
            tabItem.setCustomView(R.layout.group_tab_scale_text);
        }

        tabLayout.notifyTabsChanged();
        FragmentTabScaler fragmentTabScaler = new FragmentTabScaler(tabLayout, viewPager, this.fragments);
        fragmentTabScaler.setTabScale(0.13f);
        viewPager.setPageTransformer(false, fragmentTabScaler);
        // The initial page is chosen only after the adapter and tabs are in place, because
        // getInitialTabIndex reads pagerAdapter.
        viewPager.setCurrentItem(getInitialTabIndex(flowList));
        tabLayout.addOnTabChangeListener(this);
        checkUploadProgress();
    }

    /**
     * Runs once, and only on the animated path, where animHelper exists; later calls do nothing.
     */
    @Override
    public void showLoadingView() {
        if (!isAnimFinished && animHelper != null) {
            isAnimFinished = true;
            animHelper.playFadeOutScale(coverImage);
        }
    }

    @Override
    public boolean isPageActive() {
        return isAnimFinished;
    }

    /**
     * Used for refreshes: the header and topic rows are rebound, but the pager and its fragments
     * stay as they are.
     */
    @Override
    public void showGroupInfo(DataGroupDetails dataGroup) {
        this.groupDetails = dataGroup;
        bindGroupInfo();
        updateTopicLayout();
    }

    /**
     * An empty or null list shows nothing. Any earlier dialog with the same tag is removed in the
     * same transaction, so only one is ever shown. commitAllowingStateLoss lets a late callback
     * commit even after state has been saved.
     */
    @Override
    public void showContributors(List<DataLogin> dataLogins) {
        if (dataLogins != null && dataLogins.size() > 0) {
            GroupBatchAttentionFragment dialog = GroupBatchAttentionFragment.newInstance(groupId);
            dialog.setUsers(dataLogins);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prevFragment = fragmentManager.findFragmentByTag("groupBatchAttentionFragment");

            if (prevFragment != null) {
                transaction.remove(prevFragment);
            }

            transaction.add(dialog, "groupBatchAttentionFragment");
            transaction.commitAllowingStateLoss();

            reportContributor("default", "show_contributor", "3",
                    ServiceHub.getInstance().getAccountService().getAccountId());
        }
    }

    /**
     * Same replace-by-tag pattern as the contributor dialog, using its own tag.
     */
    @Override
    public void showStarLevel(DataGroupStarLevel dataStarLevelResp) {
        if (dataStarLevelResp != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prevFragment = fragmentManager.findFragmentByTag("groupLevelFragment");

            if (prevFragment != null) {
                transaction.remove(prevFragment);
            }

            transaction.add(GroupStarLevelFragment.newInstance(dataStarLevelResp), "groupLevelFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The local record is marked as joined. The toast adds one to the stored member count because
     * that count still excludes the new member: 99 members shows 100. The contributor ranking is
     * then loaded, which may show the follow dialog.
     */
    @Override
    public void onGroupJoined() {
        DataGroupDetails dataGroup = groupDetails;
        if (dataGroup != null && dataGroup.getTagResp() != null) {
            final DataGroup mDataGroup = dataGroup.getTagResp();
            final String friendTitle = mDataGroup.getFriendTitle();
            final long groupNumber = mDataGroup.getMemberNum();
            mDataGroup.setIsJoin(1);

            isJoinedGroup = true;
            String content = String.format(getString(R.string.group_join_group_success_content), groupNumber + 1, friendTitle)
                    + getString(R.string.group_exclamation_mark);
            ToastUtils.show4(content);
        }

        joinButton.showJoinedButton();

        //查询贡献值排行榜
        getPresenter().loadContributors(groupId);

        getPresenter().trackEvent("default", "group_page_join", "1",
                getCurrentPageId(), "result", "yes");
    }

    /**
     * Only the local join flag and the button change; the member count text is left as it was.
     */
    @Override
    public void onGroupExited() {
        DataGroupDetails dataGroup = groupDetails;
        if (dataGroup != null && dataGroup.getTagResp() != null) {
            final DataGroup mDataGroup = dataGroup.getTagResp();
            mDataGroup.setIsJoin(0);
            isJoinedGroup = false;
        }
        joinButton.showJoinButton();
    }

    /**
     * Hides the progress bar and looks for a dynamic fragment to refresh. Page 1 is preferred when
     * it is one; otherwise the first dynamic page is used. For example, [Introduce, Label,
     * Dynamic] gives index 2. ViewPager's setCurrentItem calls onPageSelected, which updates
     * currentPageIndex before refreshFragment reads it.
     */
    private void dealPublishSuccess(TimelineItemResp bean) {
        AppLogger.common(LOG_TAG, "dealPublishSuccess: "
                + isDestoryed() + " / " + isDetached() + " / "  + isVisibleToUser() + " / "
                + isPaused() + " / " + isStopped());
        if (null != uploadProgressBar) {
            uploadProgressBar.setVisibility(View.GONE);
        }

        if (null == fragments) {
            return;
        }

        //只刷新动态页面
        int index = -1;
        if (!(fragments.size() > 1 && fragments.get(1) instanceof GroupDynamicFragment)) {
            for (int i = 0, size = fragments.size(); i < size; i++) {
                if (fragments.get(i) instanceof GroupDynamicFragment) {
                    index = i;
                    break;
                }
            }
        } else {
            index = 1;
        }

        if (index >= 0) {
            if (currentPageIndex != index && viewPager != null) {
                viewPager.setCurrentItem(index);
            }
            refreshFragment(false);
        }
    }

    private void refreshFragment(boolean isUserRefresh) {
        refreshCurrentFragment(isUserRefresh, sortType);
    }

    /**
     * Without an adapter or pages there is nothing to refresh, so the pull indicator is ended at
     * once through onViewReady. A dynamic page is given the sort value and a ReloadCallback page
     * reloads. Other page kinds are left alone.
     */
    private void refreshCurrentFragment(boolean isUserRefresh, int newOrHot) {
        if (pagerAdapter == null) {
            onViewReady();
            return;
        }

        if (pagerAdapter.getCount() == 0) {
            onViewReady();
            return;
        }

        final int currentItem = currentPageIndex;
        BaseFragment fragment = pagerAdapter.getItem(currentItem);
        if (fragment instanceof GroupDynamicFragment) {
            ((GroupDynamicFragment) fragment).setNewOrHot(newOrHot);
        } else if (fragment instanceof ReloadCallback) {
            ((ReloadCallback) fragment).onReload();
        }

        // Only user pull-to-refresh is logged, with the selected fragment's page id.
        if (isUserRefresh) {
            GroupAnalytics.logPageDropdownRefresh(this, groupId, fragment.getCurrentPageId(), getSourcePageId());
        }
    }

    /**
     * Acts only while a pull refresh is pending. The scroll reset is delayed by 50 ms through the
     * shared runnable, and the flag is cleared so repeat calls do nothing.
     */
    @Override
    public void onViewReady() {
        if (isRefreshing) {
            coordinatorLayout.postDelayed(dismissRunnable, 50);
            isRefreshing = false;
        }
    }

    /**
     * Kept in a field so onDestroy can remove it from the coordinator's queue.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (coordinatorLayout == null) {
                return;
            }

            if (isDetached() || isDestoryed()) {
                return;
            }

            coordinatorLayout.resetScroll();
        }
    };

    /**
     * Shows the empty view in place of the content and still plays the cover fade-out so the
     * placeholder does not stay on screen.
     */
    @Override
    public void showEmptyView() {
        rootLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        showLoadingView();
    }

    /**
     * Binds header views from the group record and does nothing without it. The theme color string
     * goes through Color.parseColor, which throws for text it cannot parse. The member line is the
     * formatted count followed by the unit, with a default unit when the server gives none.
     */
    private void bindGroupInfo() {
        if (null == groupDetails) {
            return;
        }

        DataGroup tagResp = groupDetails.getTagResp();
        if (tagResp == null) {
            return;
        }

        UGCClassificationResp themeColor = tagResp.getThemeColor();
        if (themeColor != null) {
            bgColorView.setBackgroundColor(Color.parseColor(themeColor.getClassificationDesc()));
        }

        UxinImageLoader.getInstance().displayWithOptions(bgImage, tagResp.getBackGroundPic(),
                ImageLoadOptions.create().setResizeSizePx(DensityUtils.getScreenWidth(this),
                        DensityUtils.getScreenHeight(this)));

        groupName = tagResp.getName();
        groupNameText.setText(tagResp.getName());
        titleGroupText.setText(tagResp.getName());

        String memberUnit = tagResp.getFriendTitle();
        String countStr = NumberFormatUtil.formatCount(tagResp.getMemberNum(), true);

        if (TextUtils.isEmpty(memberUnit)) {
            memberUnit = getString(R.string.group_member);
        }

        memberCountText.setText(
                String.format(getString(R.string.group_member_count_text), countStr, memberUnit));

        if (tagResp.isGroupLeader()) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }
        hoverRootView.setVisibility(View.VISIBLE);

        // The join state is always taken from the server record here, replacing any earlier local
        // change.
        isJoinedGroup = tagResp.isJoinGroup();
        joinButton.setJoinStatus(isJoinedGroup);

        introduceText.setText(tagResp.getGroupDesc());

        UxinImageLoader.getInstance().displayWithSize(groupImage, tagResp.getCoverPicUrl(),
                R.drawable.icon_default_group_pic, 51, 68);

        UxinImageLoader.getInstance().displayWithSize(titleIcon, tagResp.getCoverPicUrl(),
                R.drawable.icon_default_group_pic, 22, 29);

        bgGradientView.setVisibility(View.VISIBLE);
    }

    /**
     * Plain launch with only a group id, using the default tab.
     */
    public static void startWithGroupId(Context context, int groupId) {
        startWithOptions(context, groupId, null, null, DEFAULT_TAB_TYPE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * The sort control is shown only on dynamic pages whose flow enables the hot tab. There the
     * page's own feed type becomes sortType and the view shows 2 for a non-zero type, 1 for zero.
     * Other dynamic pages reset sortType to 1.
     */
    @Override
    public void onPageSelected(int position) {
        currentPageIndex = position;
        // 上报切换事件
        reportTabSelected(position);
        
        BaseFragment fragment = fragments.get(position);

        if (fragment instanceof GroupDynamicFragment) {
            if (flowList != null && position < flowList.size()) {
                final DataInfoFlow flow = flowList.get(position);
                if (flow != null && flow.isShowHotDynamicTab()) {
                    commentSortView.setVisibility(View.VISIBLE);
                    sortType = ((GroupDynamicFragment) fragment).getFeedType();
                    commentSortView.setSortTypeAndUpdateUi(sortType != 0 ? 2 : 1);
                } else {
                    sortType = 1;
                    commentSortView.setVisibility(View.GONE);
                }
            }

        } else {
            commentSortView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    /**
     * The four gift callbacks pass their arguments unchanged to presenter methods; only
     * playCombinedGift adds this class's TAG.
     */
    @Override
    public void playCombinedGift(GiftAnimStepListener giftAnimStepListener, int isIdolGroup,
                                 int logId, int activityNum, int effectType, int giftId, long giftCount,
                                 Integer giftType) {
        getPresenter().changeGroupSetting(giftAnimStepListener, isIdolGroup, logId, TAG,
                activityNum, effectType, giftId, giftCount, giftType);
    }

    @Override
    public void playSpecialGift(GiftAnimStepListener giftAnimStepListener, int isIdolGroup,
                                int logId, int activityNum, long accountId, long giftId, int type) {
        getPresenter().muteMember(giftAnimStepListener, isIdolGroup, logId, activityNum,
                accountId, giftId, type);
    }

    @Override
    public void playSpecialGiftWithText(GiftAnimStepListener giftAnimStepListener, int isIdolGroup,
                                        int logId, long accountId, int giftId, int effectType, String text,
                                        int giftId1, int giftType) {
        getPresenter().banUser(giftAnimStepListener, isIdolGroup, logId, accountId, giftId,
                effectType, text, giftId1, giftType);
    }

    @Override
    public void playLinkedGift(GiftAnimStepListener giftAnimStepListener, String originalRoomId,
                               int type, long giftId, int targetRoomId, int effectType) {
        getPresenter().kickMember(giftAnimStepListener, originalRoomId, type, giftId, targetRoomId, effectType);
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    /**
     * Reports which page kind was chosen. The two dynamic fragments are told apart by identity,
     * and label pages include their tag id.
     */
    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        final int position = tab.getPosition();
        if (position >= 0) {
            BaseFragment fragment = fragments.get(position);
            if (fragment instanceof IntroduceFragment) {
                reportPage("default", "group_page_summary", "1");
            } else if (fragment instanceof GroupDynamicFragment) {
                if (fragment == newsfeedFragment) {
                    reportPage("default", "group_page_feed", "1");
                } else if (fragment == dynamicTopFragment) {
                    reportPage("default", "group_dynamic_top_click", "1");
                }
            } else if (fragment instanceof LabelDetailFlowFragment) {
                reportPageWithLabel("default", "group_item_tag_click", "1",
                        ((LabelDetailFlowFragment) fragment).getTagId());
            }
        }
    }

    /**
     * A label id of 0 means no label_id entry is added.
     */
    private void reportPage(String key, String attach, String eventValue) {
        reportPageWithLabel(key, attach, eventValue, 0);
    }

    /**
     * Params hold the group id and, when positive, the label id. Extra params hold biz_type and
     * dynamic from the caller's args (Bundle getters give 0 for missing keys), then the source
     * page data, whose entries replace equal keys. Feed reports also carry the group's data style.
     */
    private void reportPageWithLabel(String key, String attach, String eventValue, long labelId) {
        // 包含对象id&label_id
        HashMap<String, String> objMap = new HashMap<>(4);
        objMap.put("group", String.valueOf(groupId));
        if (labelId > 0) {
            objMap.put("label_id", String.valueOf(labelId));
        }

        // 扩展字段
        HashMap<String, String> extendMap = new HashMap<>(8);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(KEY_SOURCE_ARGS);
            if (bundle != null) {
                extendMap.put("biz_type", String.valueOf(bundle.getInt("biz_type")));
                extendMap.put("dynamic", String.valueOf(bundle.getLong("dynamic")));
            }
        }

        if (getSourcePageData() != null) {
            extendMap.putAll(getSourcePageData());
        }

        // 动态feed上报差异化上报
        if ("group_page_feed".equals(attach)) {
            // groupDetails is dereferenced here, so group_page_feed reports need loaded details.
            DataGroup dataGroup = groupDetails.getTagResp();
            if (dataGroup != null) {
                objMap.put("dynamic_style", String.valueOf(dataGroup.getDataStyle()));
            }
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(this, key, attach)
                .setEventType(eventValue)
                .setCurrentPage(getCurrentPageId())
                .setExtraParams(extendMap)
                .setParams(objMap)
                .build();

    }

    /**
     * super runs first, so the report is sent while the activity is already finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportPage("default", "group_page_back", "1");
    }

    /**
     * Same payload as reportPageWithLabel, but it also sets the source page and never adds a label
     * or data style.
     */
    private void reportGroupAction(String key, String attach, String eventValue) {
        // 包含对象id
        HashMap<String, String> objMap = new HashMap<>(2);
        objMap.put("group", String.valueOf(groupId));

        // 扩展字段
        HashMap<String, String> extendMap = new HashMap<>(8);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(KEY_SOURCE_ARGS);
            if (bundle != null) {
                extendMap.put("biz_type", String.valueOf(bundle.getInt("biz_type")));
                extendMap.put("dynamic", String.valueOf(bundle.getLong("dynamic")));
            }
        }

        if (getSourcePageData() != null) {
            extendMap.putAll(getSourcePageData());
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(this, key, attach)
                .setEventType(eventValue)
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .setExtraParams(extendMap)
                .setParams(objMap)
                .build();

    }

    /**
     * Adds the user id to the params, here the current account from showContributors.
     */
    private void reportContributor(String key, String attach, String eventValue, long uid) {
        // 包含对象id
        HashMap<String, String> objMap = new HashMap<>(4);
        objMap.put("group", String.valueOf(groupId));
        objMap.put("user", String.valueOf(uid));

        // 扩展字段
        HashMap<String, String> extendMap = new HashMap<>(8);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(KEY_SOURCE_ARGS);
            if (bundle != null) {
                extendMap.put("biz_type", String.valueOf(bundle.getInt("biz_type")));
                extendMap.put("dynamic", String.valueOf(bundle.getLong("dynamic")));
            }
        }

        if (getSourcePageData() != null) {
            extendMap.putAll(getSourcePageData());
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(this, key, attach)
                .setEventType(eventValue)
                .setCurrentPage(getCurrentPageId())
                .setExtraParams(extendMap)
                .setParams(objMap)
                .build();

    }

    /**
     * Results other than RESULT_OK are ignored for all request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GROUP_MANAGER:
                    if (data != null) {
                        if (data.getBooleanExtra("key_is_modify_group_info", false)) {
                            getPresenter().refreshGroupDetails(groupId);

                        }
                    }
                    break;

                case REQUEST_CREATE_PARTY:
                    CommonUseDialog dialog = new CommonUseDialog(this);
                    dialog.justShowConfirmBtn()
                            .setConfirmBtnText(getString(R.string.i_know))
                            .setMessge(R.string.group_create_party_success_msg)
                            .setMessageColor(ContextCompat.getColor(this, R.color.color_989A9B))
                            .setMessageGravity(3)
                            .setTitle(getString(R.string.group_create_party_success_title))
                            .show();
                    break;
                case REQUEST_PICK_IMAGE:
                    if (imageSelectHelper != null) {
                        Bitmap bitmap = null;
                        // The camera can return a bitmap under the "data" extra; when it does not,
                        // the helper gets null.
                        if (data != null && data.getExtras() != null) {
                            bitmap = (Bitmap) data.getExtras().get("data");
                        }
                        imageSelectHelper.onPhotoResult(resultCode, GroupDetailsActivity.this, bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The flag is set before refreshing so the onViewReady that follows resets the pull scroll.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        refreshFragment(true);
    }

    /**
     * An id of 0 is ignored, so a valid id already held is never cleared.
     */
    @Override
    public void setGroupTagId(int groupId) {
        if (groupId != 0) {
            this.groupId = groupId;
        }
    }


    /**
     * Shows the live-room button only for idol groups with a room, picking its icon from the room
     * status. Status 4 uses an animation drawable, which is started right after it is set. Status
     * 19 hides the button, and other unlisted statuses leave it visible with its previous
     * drawable. The publish button and float layout are shown afterwards in every case with loaded
     * details.
     */
    private void updateGroupInfoLayout() {
        if (groupDetails == null) {
            AppLogger.common(LOG_TAG, "updateGroupInfoLayout failed dataGroup is null");
            return;
        }

        if (groupDetails.getTagResp() == null) {
            AppLogger.common(LOG_TAG, "updateGroupInfoLayout failed tagResp is null");
            return;
        }

        if (aidouGroup != null && getIdolUser() != null && groupDetails.getRoomResp() != null) {
            roomButton.setVisibility(View.VISIBLE);
            DataLiveRoomInfo dataParadise = groupDetails.getRoomResp();
            switch (dataParadise.getStatus()) {
                case 0:
                    roomButton.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.group_icon_fandom_rest));
                    break;
                case 2:
                case 3:
                    roomButton.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.group_icon_fandom_rest));
                    break;
                case 4:
                    roomButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.group_anim_fandom_living));
                    AnimationDrawable animationDrawable = (AnimationDrawable) roomButton.getDrawable();
                    animationDrawable.start();
                    break;
                case 10:
                case 11:
                    roomButton.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.group_icon_fandom_rest));
                    break;
                case 1:
                    roomButton.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.group_icon_fandom_preview));
                    break;
                case 19:
                    roomButton.setVisibility(View.GONE);
                    break;
            }
        } else {
            roomButton.setVisibility(View.GONE);
        }

        publishButton.setVisibility(View.VISIBLE);
        floatBgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the idol user only when the group type is 1; any other type, or missing data, gives
     * null.
     */
    private DataLogin getIdolUser() {
        DataLogin dataLogin = null;
        if (groupDetails == null) {
            return dataLogin;
        }

        DataGroup tagResp = groupDetails.getTagResp();
        if (tagResp == null) {
            return dataLogin;
        }

        if (tagResp.getGroupType() != 1) {
            return dataLogin;
        }

        dataLogin = tagResp.getIdolUserResp();
        return dataLogin;
    }

    /**
     * Replaces any guide in the container with a new one anchored on the publish and room buttons.
     * The leader-guide flag comes from whether the group accepts leader applications, and there
     * are no arguments when the record is missing.
     */
    private void showGuideFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentById(R.id.fl_guide_container);

        if (prevFragment != null) {
            transaction.remove(prevFragment);
        }
        GroupGuideFragment guideFragment = new GroupGuideFragment();
        DataGroup dataGroup = groupDetails.getTagResp();
        Bundle bundle = null;
        if (dataGroup != null) {
            bundle = new Bundle();
            bundle.putBoolean("KEY_LEADER_GUIDE_SHOW", dataGroup.isApplyLeader());
        }
        guideFragment.setArguments(bundle);
        guideFragment.setAnchors(publishButton, roomButton);
        transaction.add(R.id.fl_guide_container, guideFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Removes whatever fragment the guide container holds; a ToggleEvent triggers it.
     */
    private void dismissGuideFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentById(R.id.fl_guide_container);

        if (prevFragment != null) {
            transaction.remove(prevFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Upload listeners are detached only when the pending publish targets this group, so listeners
     * for other groups are left in place. The pending scroll reset and the mini-player
     * registration are also removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataGroup dataGroup = PublishParams.getInstance().getTag();
        if (dataGroup != null && dataGroup.getId() == groupId) {
            PublishFileManager.getInstance().detachListener();
            ServiceHub.getInstance().getVideoModuleService().removeUploadListener();
        }

        dynamicOperation = null;
        if (coordinatorLayout != null) {
            coordinatorLayout.removeCallbacks(dismissRunnable);
        }

        MiniPlayerManager.getInstance().removeDragListener(this);
    }

    /**
     * Any ToggleEvent dismisses the guide, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent dismissEvent) {
        dismissGuideFragment();
    }

    /**
     * Returning true makes the base class register this activity with EventBus so the subscribers
     * here receive events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Applies a join state posted from elsewhere: enabled means joined. The record, the flag and
     * the button are updated together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Toggle toggle) {

        if (toggle != null) {
            int join = toggle.isEnabled() ? 1 : 0;

            DataGroupDetails dataGroup = groupDetails;
            if (dataGroup != null) {
                DataGroup mDataGroup = dataGroup.getTagResp();
                if (mDataGroup != null) {
                    mDataGroup.setIsJoin(join);
                }
            }
            isJoinedGroup = join == 1;
            joinButton.setJoinStatus(join == 1);
        }
    }

    /**
     * As a sticky subscriber it also receives the last posted ActiveTimestamp when it registers,
     * so a refresh can run right away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActiveTimestamp activeTimestamp) {
        getPresenter().refreshGroupDetails(groupId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        getPresenter().refreshGroupDetails(groupId);
    }

    /**
     * Acts only when the pending publish target is this group. An active video upload in the video
     * service takes priority and is shown as type 7. Otherwise a non-zero PublishFileManager state
     * shows that manager's media type and progress.
     */
    private final void checkUploadProgress() {
        DataGroup tag = PublishParams.getInstance().getTag();
        if (tag == null || tag.getId() != groupId) {
            return;
        }

        PlayerService manager = ServiceHub.getInstance().getVideoModuleService();
        if (manager.getPublishCount() > 0) {
            int progress = manager.getPublishProgress();
            updateUploadProgress(7, progress);
            AppLogger.common(LOG_TAG, "update upload video progress = " + progress);
        } else if (PublishFileManager.getInstance().getState() > 0) {
            int progress = (int) PublishFileManager.getInstance().getProgress();
            int mediaType = PublishFileManager.getInstance().getMediaType();
            updateUploadProgress(mediaType, progress);
            AppLogger.common(LOG_TAG, "update upload media = " + mediaType + " progress = " + progress);
        }
    }

    /**
     * Progress is always applied. Type 7 watches the video service, and types 9 and 10 watch
     * PublishFileManager with upload types 1 and 2. Any other type, such as the 0 sent by
     * onNewIntent without an extra, only sets the progress value.
     */
    private void updateUploadProgress(int mediaType, int progress) {
        if (null == uploadProgressBar) {
            return;
        }
        uploadProgressBar.setProgress(progress);

        switch (mediaType) {
            case 7:
                startVideoUpload();
                break;
            case 9:
                uploadProgressBar.setUploadType(1);
                startPublishListening();
                break;
            case 10:
                uploadProgressBar.setUploadType(2);
                startPublishListening();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so the service keeping this listener does not keep a destroyed
     * activity alive. Once the activity is collected, callbacks are dropped.
     */
    private static class WeakProgressListener implements PlayerListener {
        private WeakReference<GroupDetailsActivity> activityRef;

        public WeakProgressListener(GroupDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(float progress) {
            GroupDetailsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.setUploadProgress(progress);
        }

        @Override
        public void onError(int errCode, String message) {
            GroupDetailsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.hideUploadProgress();
            AppLogger.common(LOG_TAG, "onPublishVideoStart errorMsg =  " + message + " / errorCode = " + errCode);
        }

        @Override
        public void onSuccess(TimelineItemResp bean) {
            GroupDetailsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.dealPublishSuccess(bean);
        }
    }

    private void setUploadProgress(float progress) {
        uploadProgressBar.setProgress((int) progress);
    }

    /**
     * Makes the bar visible in video mode (type 3) and routes the video service's callbacks
     * through a weak listener.
     */
    private void startVideoUpload() {
        uploadProgressBar.setProgVisible();
        uploadProgressBar.setUploadType(3);
        ServiceHub.getInstance().getVideoModuleService()
                .setUploadListener(new WeakProgressListener(this));
    }

    private void hideUploadProgress() {
        uploadProgressBar.setVisibility(View.GONE);
    }

    /**
     * This anonymous listener refers to the activity directly; onDestroy detaches it when the
     * pending publish belongs to this group. Success goes through the same dealPublishSuccess path
     * as video uploads.
     */
    private void startPublishListening() {
        uploadProgressBar.setProgVisible();
        PublishFileManager.getInstance().setListener(new PublishProgressListener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onProgress(final float progress) {
                uploadProgressBar.setProgress((int) progress);
            }

            @Override
            public void onError(final int errCode, final String message) {
                AppLogger.common(LOG_TAG, "onPublishFileStart errorMsg =  " + message + " / errorCode = " + errCode);

                uploadProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(TimelineItemResp bean) {
                dealPublishSuccess(bean);

            }
        });
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    /**
     * Returns null until details are loaded.
     */
    @Override
    public DataGroup getGroup() {
        if (groupDetails != null) {
            return groupDetails.getTagResp();
        }

        return null;
    }

    /**
     * Returns null without an adapter or when currentPageIndex is outside the page range.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (pagerAdapter != null) {
            int count = pagerAdapter.getCount();
            int index = currentPageIndex;
            if (index >= 0 && index < count) {
                return pagerAdapter.getItem(index);
            }
        }

        return null;
    }

    /**
     * Page data carries only the group id.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("group", String.valueOf(groupId));
        return map;
    }

    @Override
    public String getCurrentPageId() {
        return "group_page";
    }

    @Override
    public String getSourcePageId() {
        if (!TextUtils.isEmpty(super.getSourcePageId())) {
            return super.getSourcePageId();
        }

        // 如果没有来源页面，那么来源页面就是本页面
        return getCurrentPageId();
    }

    /**
     * Called by the join dialog from the publish flow: the local state is marked joined and the
     * picker opens straight away, so the user continues to publishing.
     */
    @Override
    public void onJoined() {
        DataGroupDetails dataGroup = groupDetails;
        if (dataGroup != null && dataGroup.getTagResp() != null) {
            final DataGroup mDataGroup = dataGroup.getTagResp();
            mDataGroup.setIsJoin(1);

            isJoinedGroup = true;
        }
        openPhotoPicker();
        joinButton.setJoinStatus(true);
    }

    /**
     * The feature flag chooses between the helper's publish dialog and the content-history screen.
     */
    private void openPhotoPicker() {
        if (FeatureFlags.publishDialogEnabled) {
            if (imageSelectHelper != null) {
                imageSelectHelper.showPublishDialog(this);
            }
        } else {
            JumpServiceLocator.getInstance().getVideoJumpService().openContentHistory(this);
        }
    }

    /**
     * The float layout's bottom margin follows the mini player as it is dragged: default height
     * minus drag distance. Values at or below miniBottomMargin are ignored, so the last larger
     * margin stays. With a 240 px default, a drag of 100 gives 140; with an 88 px floor, a drag of
     * 200 changes nothing.
     */
    @Override
    public void backDownDistance(float backDy) {
        if (isActivityDestoryed()) {
            return;
        }

        int margin = MiniPlayerManager.getInstance().getDefaultHeight() - (int) backDy;
        if (margin > miniBottomMargin) {
            bottomLayoutParams.bottomMargin = margin;
            floatBgLayout.setLayoutParams(bottomLayoutParams);
        }
    }

    /**
     * Every completed operation reloads the details. Flag 107, the value onRemoveClick passes,
     * also reloads both dynamic fragments.
     */
    @Override
    public void onComplete(int flag) {
        getPresenter().refreshGroupDetails(groupId);

        if (flag == 107) {
            if (newsfeedFragment != null) {
                newsfeedFragment.onReload();
            }

            if (dynamicTopFragment != null) {
                dynamicTopFragment.onReload();
            }
        }
    }

    @Override
    protected GroupDetailPresenter createPresenter() {
        return new GroupDetailPresenter();
    }

    private ImageView bgImage;
    private View bgColorView;

    private CommentSortView commentSortView;
    /**
     * Asks for confirmation and then unpins through the DynamicOperator with flag 107, so
     * onComplete reloads the dynamic lists. Nothing happens after onDestroy clears the operator.
     */
    @Override
    public void onRemoveClick(final DataDynamicFeedFlow.DynamicTop dynamicTop, final int position) {
        if (dynamicTop == null) {
            return;
        }

        CommonDialogUtils.showConfirmDialog(this,
                getString(R.string.group_message_cancel_dynamic_top),
                dynamicTop.getDesc(),
                getString(R.string.hand_slipped),
                getString(R.string.group_cancel_dynamic_top_confirm),
                8, null,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (dynamicOperation != null) {
                            dynamicOperation.setTopStatus(null, groupId,
                                    dynamicTop.getDynamicId(),
                                    1, dynamicTop.getBizType(), "", 0,
                                    position, 107);
                        }
                    }
                });
    }

    /**
     * Logs the notice click with its dynamic id and biz type, then opens its schema URL.
     */
    @Override
    public void onItemClick(final DataDynamicFeedFlow.DynamicTop dynamicTop) {
        if (dynamicTop != null) {
            GroupAnalytics.logGroupNoticeClick(this, dynamicTop.getDynamicId(),
                    dynamicTop.getBizType(), groupId, getCurrentPageId(), getSourcePageId());

            RouteUtils.openUrl(this, dynamicTop.getSchema());
        }
    }

    /**
     * Shows a confirm-only dialog with a custom center view; it does nothing when the activity is
     * destroyed or the context is null.
     */
    public void showCommonDialog(Context context, float confirmTextSize, String confirmBtn, int closeBtnVisibility, View customView, String title, boolean isTitleTextBold, CommonUseDialog.OnConfirmClickListener clickListener) {
        if (isDestoryed()) {
            return;
        }
        if (context != null) {
            CommonUseDialog dialog = new CommonUseDialog(context);
            dialog.justShowConfirmBtn()
                    .setConfirmTextSize(confirmTextSize)
                    .setConfirmBtnText(confirmBtn)
                    .setCloseBtnVisibility(closeBtnVisibility)
                    .setCustomCenterView(customView)
                    .setTitle(title)
                    .setTitleTextBold(isTitleTextBold)
                    .setConfirmClickListener(clickListener);
            dialog.show();
        }
    }

    /**
     * Puts the message into a custom view and shows it. On confirm, the group guide appears unless
     * the per-account preference says it was already shown.
     */
    private void showCreateSuccessDialog(String tipsText) {
        View view = LayoutInflater.from(this).inflate(R.layout.group_layout_create_group_success_content, null);
        TextView tvMsgTips = view.findViewById(R.id.tv_msg);
        tvMsgTips.setText(tipsText);

        showCommonDialog(this, 15, getResources().getString(R.string.tv_create_group_success_confirm),
                0, view, getResources().getString(R.string.group_tv_create_group_success), true,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (isDestoryed()) {
                            return;
                        }

                        boolean isShowGroupGuide = SpUtils.get(GroupDetailsActivity.this, "is_show_group_guide" + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
                        if (!isShowGroupGuide) {
                            showGuideFragment();
                        }

                    }
                });
    }

    public static void startWithTabType(Context context, int groupId, int tabType) {
        startWithOptions(context, groupId, null, null, tabType);
    }

    /**
     * Handles the relaunch intent for upload progress: media_type starts the matching listener at
     * 0%.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int mediaType = intent.getIntExtra("media_type", 0);
            AppLogger.common(LOG_TAG, "onNewIntent: mediaType = " + mediaType);
            updateUploadProgress(mediaType, 0);
        }
    }

    /**
     * Hides the pinned block, the activity block and their shared group first, then shows each
     * block that has data. The shared group is visible when at least one block is.
     */
    private void updateTopicLayout() {
        headCornerContainer.setVisibility(View.GONE);
        topicContainer.setVisibility(View.GONE);
        activityTopicGroup.setVisibility(View.GONE);
        if (groupDetails != null) {
            List<DataDynamicFeedFlow.DynamicTop> topList = groupDetails.getDynamicTops();
            if (topList != null && !topList.isEmpty()) {
                headCornerContainer.setVisibility(View.VISIBLE);
                setupDynamicTops(topList);
            }

            List<DataPartyInfo> partyList = groupDetails.getGroupActivityRespList();
            if (partyList != null && !partyList.isEmpty()) {
                topicContainer.setVisibility(View.VISIBLE);
                showPartyList(partyList);
            }
        }

        if (headCornerContainer.getVisibility() == View.VISIBLE
                || topicContainer.getVisibility() == View.VISIBLE) {
            activityTopicGroup.setVisibility(View.VISIBLE);
        } else {
            activityTopicGroup.setVisibility(View.GONE);
        }

    }

    /**
     * The pinned list's RecyclerView is created once, registered for skinning and added to the
     * container. Later calls only replace its items, and the leader flag passed to the adapter is
     * the one known at creation.
     */
    private void setupDynamicTops(List<DataDynamicFeedFlow.DynamicTop> topList) {
        if (dynamicTopAdapter == null) {
            SkinCompatRecyclerView recyclerView = new SkinCompatRecyclerView(this);
            skin.support.SkinCompat.register(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            dynamicTopAdapter = new DynamicTopAdapter(isGroupLeader);
            dynamicTopAdapter.setListener(this);
            recyclerView.setAdapter(dynamicTopAdapter);
            recyclerView.setFocusable(false);
            headCornerContainer.addView(recyclerView);
        }

        dynamicTopAdapter.setItems(topList);
    }

    /**
     * Logs an "all" click on the topic-more link under the consume key.
     */
    private void reportTopicClick() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("click_type", "all");
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "click_group_topic")
                .setEventType("1")
                .setParams(map)
                .build();
    }
}
