/*
 * Hosts the radio play screen: a pager with a details page, a slide page holding the player and a
 * captions page, driven by a tab strip, with a title bar, a top mini player and a live-room entry
 * made of an avatar ripple and a tips bubble. Overridden view callbacks bring set data, the room
 * entry, buy prompts and the caption switch, and relay them to the slide fragment and to both the
 * portrait and landscape controls. The isPortrait flag is changed only through setPortraitMode,
 * which swaps the title bar for a landscape top bar inflated lazily from a ViewStub, so every
 * landscape field stays null until the first landscape switch. onCreateViewExecute must read the
 * arguments before the pager is built, because the slide fragment is created from radioSetId and
 * radioId. Network callbacks toggle the share button, and an event-bus subscription jumps to the
 * captions page.
 */
package com.solrino.radio.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.adapter.FragmentListAdapter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.captions.CaptionsFragment;
import com.solrino.radio.play.captions.ScrollToCaptionEvent;
import com.solrino.radio.play.details.RadioPlayDramaDetailsFragment;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.liveentry.LiveEntryPlayerView;
import com.solrino.radio.view.AvatarRippleView;
import com.solrino.radio.view.RadioPlayLevelFourContainer;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.eventbus.EventBusHelper;
import noble.JumpParams;
import adv.LiveAdvReporter;
import app.log.AppLogger;
import connection.ConnectionListener;
import net.lanvotro.NetworkUtils2;
import event.ExitRadioPlayEvent;
import net.lanvotro.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import app.radio.play.ReasonInfo;
import app.fragment.contract.FragmentProvider;
import radio.RadioPlayReporter;
import chat.JumpServiceLocator;
import ui.helper.TabStyleHelper;
import app.diff.TabTextStyler;
import analytics3.AnalyticsUtil;
import uxa.UxaPageProvider;

public class RadioHomeFragment extends BaseMVPFragment<RadioPlayPresenter>
        implements KilaTabLayout.OnTabChangeListener, View.OnClickListener, FragmentProvider,
        ConnectionListener, RadioPlayView2,
        CommentTopPlayerView.PlayerActionListener, RadioPlayLevelFourContainer.OnSeekBarTouchListener,
        RadioVideoModeUIAnimHelper.VisibilityListener {

    /**
     * Pager and tab index of the captions page; it holds the same value, 2, as TAB_CAPTION below.
     */
    private static final int TAB_CAPTION_INDEX = 2;

    private static final String TAG = "RadioHomeFragment";
    /**
     * These three indices follow the order in which initViewPager adds fragments and titles:
     * details 0, slide page 1, captions 2.
     */
    public static final int TAB_DETAIL = 0;
    public static final int TAB_DRAMA = 1;
    private static final int TAB_CAPTION = 2;

    /**
     * Argument keys written by newInstance and read back in initBundle.
     */
    public static final String RADIO_SET_ID_KEY = "radio_set_id";
    public static final String RADIO_ID_KEY = "radio_id";

    /**
     * Tab count while the captions tab exists; setCaptionSwitch moves the strip between 2 and 3
     * tabs, and the landscape caption button and onScrollToCaption check against this value.
     */
    private static final int TAB_COUNT_WITH_CAPTION = 3;

    /**
     * Custom pager whose setScroll, setBottomScroll, setSafeDistance and setDisableScrollLast
     * calls are made throughout this class.
     */
    private NoScrollAndDisableLastViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    private List<String> tabTitles;
    /**
     * Backing list for pagerAdapter; the pager keeps the fragments in this order and onDestroy
     * clears it.
     */
    private List<BaseFragment> fragments;
    // 用于滑动：第一页 : 详情
    // 第二页 : 播放器
    private RadioSlideFragment slideFragment;
    /**
     * Page 0 of the pager, created in initViewPager.
     */
    private RadioPlayDramaDetailsFragment detailsFragment;

    /**
     * Portrait live entry avatar; it works together with liveEntryView, the tips bubble that is
     * shown once the avatar's show animation completes.
     */
    private AvatarRippleView liveEntryAvatarRipple;
    private KilaTabLayout tabLayout;
    private CommentTopPlayerView topPlayerView;
    /**
     * Root view that runs the show/hide animation of the overlay views; it receives its views
     * through the AnimHost set in initAnimListeners.
     */
    private RadioRootView rootView;
    /**
     * Portrait title bar with close and share; it is hidden in landscape and slid and faded by
     * animateTitleBar when the pager page changes.
     */
    public RelativeLayout titleBar;
    private ProgressBar downloadLoadingView;
    private LiveEntryPlayerView liveEntryView;
    private ImageView closeView;
    private ImageView shareView;

    // landscape layout Begins

    private ViewStub landscapeStub;
    /**
     * Stays null until updateLandscapeLayout first runs in landscape and inflates landscapeStub;
     * every landscape field below is filled at the same moment.
     */
    private ConstraintLayout landscapeLayout;

    private TextView landscapeTitleView;

    private View landscapeDetailView;

    private TextView landscapeCaptionView;
    private View landscapeShareView;

    /**
     * Read by the AnimHost isFullScreen callback, so overlay animation follows the current
     * orientation flag.
     */
    public boolean isPortraitMode() {
        return isPortrait;
    }

    private View landscapeCloseView;
    private AvatarRippleView landscapeAvatarRipple;

    private LiveEntryPlayerView landscapeLiveEntryView;
    private ImageView landscapeLoadingView;
    private ConstraintLayout landscapeTitleAnimGroup;
    private View landscapeTopMaskView;
    // landscape layout Ends

    private RadioSetListener setListener;

    /**
     * Taken from the latest set in onSetDataUpdated; it is sent in analytics and picks the
     * landscape caption button label in updateCaptionTitle.
     */
    private int bizType;
    /**
     * Lets onResume tell the first resume from later ones.
     */
    private boolean firstResume = true;
    /**
     * Holds the tips string passed to showRoomEntry, and is later sent as "recommendationId" with
     * the click event in openLiveRoom.
     */
    private String recommendationId;
    private String recommendationType;
    /**
     * Cached room-entry data kept so the landscape entry can be rebuilt when the landscape layout
     * is inflated after showRoomEntry already ran.
     */
    private String avatarTipsText;
    private DataRoomCoverIcon avatarTipsIcon;
    private String avatarUrl;
    // 是否是竖屏
    private boolean isPortrait = true;
    // 翻页中
    private boolean pageDragging;
    // 标题控件滑出屏幕需要的距离
    private int translationDistance;
    /**
     * Initialised from the arguments, or from the play service's current set after recreation;
     * both ids go into every analytics map.
     */
    private long radioSetId;
    private long radioId;

    /**
     * Last visibility reported by the AnimHost onVisibleChanged callback; initLandscapeLayout uses
     * it so that a freshly inflated landscape bar matches hidden overlays.
     */
    private boolean titleAnimShowing;

    /**
     * The source page id goes into the arguments only when the context implements UxaPageProvider;
     * otherwise the "key_source_page" key is absent.
     */
    public static RadioHomeFragment newInstance(Context context, long radioSetId, long radioId, RadioJumpExtra extra) {
        RadioHomeFragment fragment = new RadioHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(RADIO_SET_ID_KEY, radioSetId);
        bundle.putLong(RADIO_ID_KEY, radioId);
        bundle.putSerializable("data_radio_extra", extra);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Empty on purpose: this page reacts to set changes through onSetDataUpdated and onSetSwitched
     * instead.
     */
    @Override
    public void onPlayItemChanged(ReasonInfo reasonInfo) {
    }

    public RadioSlideFragment getSlideFragmentInstance() {
        return slideFragment;
    }

    /**
     * Receives the item the slide fragment reports through onItemSelected; at most one listener is
     * kept, and a later setRadioSetListener call replaces it.
     */
    public interface RadioSetListener {
        void onRadioSetSelected(RadioFragment.ShareActionListener item);
    }

    public void setRadioSetListener(RadioSetListener setListener) {
        this.setListener = setListener;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected RadioPlayPresenter createPresenter() {
        return new RadioPlayPresenter();
    }

    /**
     * The order matters: initBundle creates the fragment and title lists and reads the ids that
     * initView's pager setup needs, and checkLandscapeMode comes last because setPortraitMode
     * touches views that initView has just bound.
     */
    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_fragment_stream_home, container, false);
        initBundle(savedInstanceState);
        initView(view);
        initNetChangeObserver();
        checkLandscapeMode();
        return view;
    }

    /**
     * On a restore (savedInstanceState not null) the ids come from the set the play service
     * currently holds, not from the arguments, so the page rebinds to what is playing; when the
     * service has no set, the argument ids stay.
     */
    private void initBundle(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            radioSetId = bundle.getLong(RADIO_SET_ID_KEY);
            radioId = bundle.getLong(RADIO_ID_KEY);

            if (savedInstanceState != null) {
                DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
                if (dataRadioDramaSet != null) {
                    radioSetId = dataRadioDramaSet.getSetId();
                    radioId = dataRadioDramaSet.getRadioDramaId();
                    AppLogger.radioInfo(TAG, "RadioHomeFragment initBundle: set id = " + radioSetId);
                }
            }
        }
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // 40 dp converted to pixels, for example 120 px at density 3; animateTitleBar moves the
        // title bar up by this distance.
        translationDistance = DensityUtils.dpToPx(getContext(), 40F);
    }

    private void initNetChangeObserver() {
        // Registered here and removed in onDestroy; onConnect and onDisConnect then toggle the
        // share button.
        NetworkStateReceiver.addListener(this);
    }

    private void initView(View view) {
        topPlayerView = view.findViewById(R.id.top_player_view);
        rootView = view.findViewById(R.id.view_root);
        downloadLoadingView = view.findViewById(R.id.lottie_download_loading_left);
        closeView = view.findViewById(R.id.iv_close);
        shareView = view.findViewById(R.id.iv_share);

        liveEntryAvatarRipple = view.findViewById(R.id.live_entry_avatar_ripple);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setSafeDistance(DensityUtils.dpToPx(getContext(), 150));
        landscapeStub = view.findViewById(R.id.vs_landscape_top_area);

        titleBar = view.findViewById(R.id.title_bar_radio);
        tabLayout = view.findViewById(R.id.tab_layout);
        liveEntryView = view.findViewById(R.id.live_entry_view);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        topPlayerView.setOnClickCallBack(this);
        liveEntryAvatarRipple.setOnClickListener(this);
        liveEntryView.setOnClickListener(this);
        tabLayout.setNeedSwitchAnimation(false);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setOnTabChangeListener(this);
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dpToPx(getContext(), 6));
        TabStyleHelper.applyIndicatorStyle(tabLayout,
                UserTypeChecker.getInstance().isCurrentCode14(),
                true,
                false,
                DisplayUtils.dpToPxInt(19),
                DisplayUtils.dpToPxInt(1),
                0,
                0,
                R.color.color_bg_FFFFFF);
        // Sets the share button from the connectivity at creation time; after that the network
        // callbacks keep it up to date.
        setShareEnabled(NetworkUtils2.isNetworkAvailable(getContext()));
        // The listeners installed here read slideFragment only when they are called, so it is fine
        // to install them before initViewPager creates it.
        initAnimListeners();
        initViewPager();

        // Both views are passed to detachEdgeView from EdgeToEdgeKt.
        EdgeToEdgeKt.detachEdgeView(titleBar);
        EdgeToEdgeKt.detachEdgeView(topPlayerView);

    }

    /**
     * Called only when landscapeLayout is null, because a ViewStub can be inflated only once;
     * after the inflate, the stub's place is taken by the returned layout.
     */
    private void initLandscapeLayout() {
        landscapeLayout = (ConstraintLayout) landscapeStub.inflate();
        landscapeCloseView = landscapeLayout.findViewById(R.id.iv_close_landscape);
        landscapeTitleView = landscapeLayout.findViewById(R.id.tv_title_landscape);
        landscapeDetailView = landscapeLayout.findViewById(R.id.tv_radio_detail);
        landscapeAvatarRipple = landscapeLayout.findViewById(R.id.live_entry_avatar_ripple_landscape);
        landscapeLiveEntryView = landscapeLayout.findViewById(R.id.live_entry_view_landscape);
        landscapeShareView = landscapeLayout.findViewById(R.id.iv_share_landscape);
        landscapeLoadingView = landscapeLayout.findViewById(R.id.iv_progress_loading_landscape);
        landscapeTitleAnimGroup = landscapeLayout.findViewById(R.id.title_anim_group_landscape);
        landscapeTopMaskView = landscapeLayout.findViewById(R.id.view_top_mask_landscape);
        landscapeCaptionView = landscapeLayout.findViewById(R.id.tv_caption_landscape);
        EdgeToEdgeKt.removeEdgeInsets(landscapeLayout);
        landscapeCloseView.setOnClickListener(this);
        landscapeDetailView.setOnClickListener(this);
        landscapeAvatarRipple.setOnClickListener(this);
        landscapeLiveEntryView.setOnClickListener(this);
        landscapeShareView.setOnClickListener(this);
        landscapeCaptionView.setOnClickListener(this);
        // The landscape title is filled from the current set only when its title is non-empty;
        // onSetDataUpdated overwrites it later.
        if (landscapeTitleView != null) {
            DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
            if (dataRadioDramaSet != null) {
                String setTitle = dataRadioDramaSet.getSetTitle();
                if (!TextUtils.isEmpty(setTitle)) {
                    landscapeTitleView.setText(setTitle);
                }
            }
        }

        // Replays the cached avatar and tips from showRoomEntry without the bubble's show
        // animation, so a room entry that arrived while in portrait appears here.
        updateLandscapeAvatar(false);
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        // For video-type sets with the overlays currently hidden, the landscape title group and
        // mask start transparent and gone, so they match the state the root view animation left
        // them in.
        if (!titleAnimShowing && dataRadioDramaSet != null && dataRadioDramaSet.isRadioVideoType()) {
            landscapeTitleAnimGroup.setAlpha(0);
            landscapeTitleAnimGroup.setVisibility(View.GONE);
            landscapeTopMaskView.setAlpha(0);
            landscapeTopMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a host activity that is already in landscape when this view is created;
     * onConfigurationChanged covers later rotations.
     */
    private void checkLandscapeMode() {
        if (getContext() instanceof RadioStreamActivity) {
            if (!((RadioStreamActivity) getContext()).isPortrait()) {
                setPortraitMode(false);
            }
        }
    }

    /**
     * Builds three pages and three titles in TAB_* order. The offscreen limit equals the fragment
     * count (3), so every page stays alive when it is off screen.
     */
    private void initViewPager() {
        viewPager.setScroll(true, true);
        slideFragment = RadioSlideFragment
                .newInstance(
                        getContext(),
                        radioSetId,
                        radioId,
                        RadioExtensionKt.getRadioJumpExtra(getArguments()));
        detailsFragment = RadioPlayDramaDetailsFragment
                .newInstance(getContext());
        fragments.add(detailsFragment);
        fragments.add(slideFragment);
        tabTitles.add(getString(R.string.radio_detail_title));
        tabTitles.add(getString(R.string.radio_drama));
        tabTitles.add(getString(R.string.radio_caption));
        fragments.add(CaptionsFragment.Companion.create());
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Gives every tab the radio_item_play_home_tab layout, so onTabSelected and
        // onTabUnselected can find its android.R.id.text1 title view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTab(i);

            if (tabItem != null) {
                tabItem.setCustomView(R.layout.radio_item_play_home_tab);
            }
        }
        tabLayout.refreshTabs();
        viewPager.setOffscreenPageLimit(fragments.size());

        // viewPager 默认选中第二个tab
        viewPager.setCurrentItem(TAB_DRAMA);
        setCurrentItem(TAB_DRAMA);
        if (viewPager.getCurrentItem() == TAB_DRAMA) {
            viewPager.setBottomScroll(false);
        }

        // For these user types the caption tab is removed at once; setCaptionSwitch(false) also
        // blocks scrolling onto the last pager page, which stays in the adapter.
        if (UserTypeChecker.getInstance().isCurrentCode0() || UserTypeChecker.getInstance().isCurrentCode12()) {
            KilaTabLayout.TabItem tab = tabLayout.getTab(TAB_CAPTION_INDEX);
            if (tab != null) {
                setCaptionSwitch(false);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // True only while the user is dragging; isSlideAnimating reads it.
                pageDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }

            @Override
            public void onPageSelected(int position) {
                // Guard so the page callback does nothing while there is no slideFragment.
                if (slideFragment == null) {
                    return;
                }
                RadioHomeFragment.this.setCurrentItem(position);
                // Returning to the slide page notifies it and shows the overlays again only when
                // isDetailPageShown allows it; leaving it notifies onPageHidden and enables bottom
                // scroll.
                if (position == TAB_DRAMA) {
                    slideFragment.onPageShown();
                    viewPager.setBottomScroll(false);
                    // 切换回滑动容器时，判断是否可以显示标题栏
                    if (rootView != null && isDetailPageShown()) {
                        rootView.showUi();
                    }
                } else {
                    slideFragment.onPageHidden();
                    viewPager.setBottomScroll(true);
                }
            }

        });
        initSlideListeners();
    }

    /**
     * Forwards the pager index so the slide fragment knows which page is visible.
     */
    private void setCurrentItem(int position) {
        if (slideFragment != null) {
            slideFragment.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {
    }

    /**
     * 用于修改选中的tab
     */
    @Override
    public void onTabSelected(KilaTabLayout.TabItem tabItem) {
        // Tabs without a custom view are skipped; selected tabs use the white_70alpha color plus
        // the selected text style.
        View view = tabItem.getCustomView();
        if (view == null) {
            return;
        }
        TextView titleTv = view.findViewById(android.R.id.text1);
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white_70alpha));
        TabTextStyler.applySelectedStyle(titleTv, getContext(), UserTypeChecker.getInstance().isCurrentCode14(), null);
    }

    @Override
    public void onSetSwitched() {
        if (liveEntryView != null) {
            liveEntryView.cancelPendingTasks();
        }
        pauseLandscapeEntry();
    }

    /**
     * 用于修改非选中的tab
     */
    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tabItem) {
        // Mirror of onTabSelected: plain white color and the normal text style.
        View view = tabItem.getCustomView();
        if (view == null) {
            return;
        }
        TextView titleTv = view.findViewById(android.R.id.text1);
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        TabTextStyler.applyNormalStyle(titleTv, getContext(), UserTypeChecker.getInstance().isCurrentCode14(), null);
    }

    /**
     * The portrait close and share buttons post sticky events. The landscape detail and share
     * buttons only show a tip asking the user to go back to portrait, and the landscape avatar and
     * bubble open the live room as a user click.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            EventBusHelper.postSticky(new ExitRadioPlayEvent());
        } else if (id == R.id.iv_share) {
            EventBusHelper.postSticky(new CreateListenPresenter());
        } else if (id == R.id.live_entry_avatar_ripple || id == R.id.live_entry_view) {
            openLiveRoom(true);
        } else if (id == R.id.iv_close_landscape) {
            // When the activity has requested portrait orientation, landscape close leaves the
            // player; otherwise it only turns the screen back to portrait.
            if (getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                EventBusHelper.postSticky(new ExitRadioPlayEvent());
                return;
            }
            RadioExtensionKt.setPortrait(getActivity());
        } else if (id == R.id.tv_radio_detail) {
            showReturnPortraitTips();
        } else if (id == R.id.iv_share_landscape) {
            showReturnPortraitTips();
        } else if (id == R.id.live_entry_avatar_ripple_landscape
                || id == R.id.live_entry_view_landscape) {
            // On tablets the activity is forced to portrait before the live room opens.
            if (DeviceUtils.isTabletDevice2(getContext())) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            openLiveRoom(true);
        } else if (id == R.id.tv_caption_landscape) {
            // The landscape caption button toggles between the slide page and the captions page.
            // Its label names the page it would go back to, so on captions it reads voice, song or
            // drama depending on bizType.
            if (viewPager.getCurrentItem() == TAB_DRAMA) {
                viewPager.setCurrentItem(TAB_CAPTION_INDEX);
                updateCaptionTitle();
            } else {
                viewPager.setCurrentItem(TAB_DRAMA);
                landscapeCaptionView.setText(R.string.radio_caption);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than ORIENTATION_PORTRAIT, including undefined, is treated as
        // landscape.
        setPortraitMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConnect(NetworkUtils.NetworkType connectionState) {
        setShareEnabled(true);
    }

    @Override
    public void onDisConnect() {
        setShareEnabled(false);
    }

    @Override
    public void showRoomEntry(DataLiveRoomInfo dataRoomInfo, String tips, String recommendType, DataRoomCoverIcon coverIcon) {
        if (dataRoomInfo == null) {
            return;
        }
        DataLogin dataLogin = dataRoomInfo.getUserInfo();
        if (dataLogin == null) {
            return;
        }
        recommendationId = tips;
        recommendationType = recommendType;
        avatarUrl = AvatarUrlUtils.resolveAvatarUrl(dataLogin.getUid(), dataLogin.getHeadPortraitUrl());
        liveEntryAvatarRipple.setImageUrl(avatarUrl);
        liveEntryAvatarRipple.show();
        if (!TextUtils.isEmpty(tips)) {
            liveEntryView.setOnCallBack(new LiveEntryPlayerView.OnCloseListener() {
                @Override
                public void onClose() {
                    getPresenter().leaveRoom();
                }
            });
            liveEntryView.setTipsData(tips, coverIcon);
            liveEntryAvatarRipple.setShowAnimCompleteListener(new AvatarRippleView.OnShowAnimCompleteListener() {
                @Override
                public void onAnimationComplete() {
                    liveEntryView.showWithAnimation();
                }
            });
        }
        // Caches the entry data and mirrors it to the landscape entry, which returns early while
        // the landscape layout is not inflated.
        setAvatarTips(avatarUrl, tips, coverIcon);
        LiveAdvReporter.Companion.reportSingleHeatingShow(dataRoomInfo, this.getContext());
        // Show event for the recommended room; it carries the same room, set and recommendation
        // keys that the click event in openLiveRoom sends.
        HashMap<String, String> dataMap = new HashMap<>(16);
        dataMap.put("living_room", String.valueOf(dataRoomInfo.getRoomId()));
        dataMap.put("user", String.valueOf(dataRoomInfo.getUid()));
        dataMap.put("workId", String.valueOf(radioId));
        dataMap.put("setId", String.valueOf(radioSetId));
        dataMap.put("biz_type", String.valueOf(bizType));
        dataMap.put("recommendationId", tips);
        dataMap.put("recommendation_type", recommendType);
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet != null) {
            dataMap.put("setType", String.valueOf(dataRadioDramaSet.getType()));
        }
        HashMap<String, String> extras = new HashMap<>(2);
        extras.put("room_source_type", String.valueOf(getPresenter().getRecommendSource()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "live_radio_recommend_show")
                .setType("3")
                .setParams(dataMap)
                .setExtras(extras)
                .build();
    }

    @Override
    public void showLoading(boolean show) {
        if (landscapeLoadingView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) landscapeLoadingView.getDrawable();
            if (show) {
                landscapeLoadingView.setVisibility(View.VISIBLE);
                animationDrawable.start();
            } else {
                landscapeLoadingView.setVisibility(View.GONE);
                animationDrawable.stop();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewPager != null && pagerAdapter != null) {
            int currentPosition = viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getItem(currentPosition);
            if (fragment instanceof BaseFragment) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (topPlayerView != null) {
            topPlayerView.setPlaying(playing);
        }
    }

    @Override
    public void onPlay() {
        getPresenter().registerPlayStateListener();
        HashMap<String, String> dataMap = new HashMap<>(8);
        dataMap.put("Um_Key_radioID", String.valueOf(radioId));
        dataMap.put("Um_Key_setID", String.valueOf(radioSetId));
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet != null) {
            dataMap.put("Um_Key_setType", String.valueOf(dataRadioDramaSet.getType()));
        }
        dataMap.put("Um_Key_NowPage", "radio_play_playing_comments");
        AnalyticsUtil.logEventData("Um_Event_click_radio_change_set_button", dataMap);
    }

    @Override
    public void onNext() {
        getPresenter().startPlayback();
        HashMap<String, String> dataMap = new HashMap<>(8);
        dataMap.put("Um_Key_radioID", String.valueOf(radioId));
        dataMap.put("Um_Key_setID", String.valueOf(radioSetId));
        dataMap.put("Um_Key_NowPage", "radio_play_playing_comments");
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet != null) {
            dataMap.put("Um_Key_setType", String.valueOf(dataRadioDramaSet.getType()));
        }
        AnalyticsUtil.logEventData("Um_Event_click_radio_change_play_button", dataMap);
    }

    @Override
    public void showBuyDialog() {
        slideFragment.openOrCloseDetails(0, new SlideCallback() {
            @Override
            public void onSlideStatus(int newStatus) {
                if (slideFragment != null) {
                    slideFragment.showBuyDialog();
                }
            }
        });
    }

    @Override
    public void showBuyRequired() {
        if (slideFragment != null) {
            slideFragment.openOrCloseDetails(0, new SlideCallback() {
                @Override
                public void onSlideStatus(int newStatus) {
                    slideFragment.showBuyRequired();
                }
            });
        }
    }

    @Override
    public void showBuyContentRequired() {
        if (slideFragment != null) {
            slideFragment.openOrCloseDetails(0, new SlideCallback() {
                @Override
                public void onSlideStatus(int newStatus) {
                    slideFragment.showBuyContentRequired();
                }
            });
        }
    }

    @Override
    public void showVipRequired() {
        if (slideFragment != null) {
            slideFragment.openOrCloseDetails(0, new SlideCallback() {
                @Override
                public void onSlideStatus(int newStatus) {
                    slideFragment.showVipRequired();
                }
            });
        }
    }

    /**
     * Binds the page again to the set the play service holds now.
     */
    public void reloadCurrentSet() {
        onSetDataUpdated(RadioPlayServiceManager.getInstance().getCurrentSet());
    }

    @Override
    public void onSetDataUpdated(DataRadioDramaSet dataRadioDramaSet) {
        if (dataRadioDramaSet == null) {
            AppLogger.radioInfo(TAG, "RadioPlayCommentFragment onRadioChanged radioDramaSet is empty");
            return;
        }
        if (topPlayerView != null) {
            topPlayerView.updateRadioInfo(dataRadioDramaSet);
        }
        this.bizType = dataRadioDramaSet.getBizType();
        if (dataRadioDramaSet.isRecordSet()) {
            setSecondTabTitle(getString(R.string.radio_song));
        } else if (dataRadioDramaSet.isVoice()) {
            setSecondTabTitle(getString(R.string.radio_voice));
        } else {
            setSecondTabTitle(getString(R.string.radio_drama));
        }
        if (landscapeTitleView != null) {
            landscapeTitleView.setText(dataRadioDramaSet.getSetTitle());
        }
    }

    @Override
    public void resetRoomEntry() {
        liveEntryView.hideWithAnimation();
        liveEntryAvatarRipple.hide();
        hideLandscapeEntry();
    }

    private void hideLandscapeEntry() {
        // Acts only when both landscape entry views exist; they are set to GONE after their hide
        // calls.
        if (landscapeAvatarRipple != null && landscapeLiveEntryView != null) {
            landscapeLiveEntryView.hideWithAnimation();
            landscapeAvatarRipple.hide();
            landscapeLiveEntryView.setVisibility(View.GONE);
            landscapeAvatarRipple.setVisibility(View.GONE);
        }
    }

    /**
     * Used on destroy: releases the landscape bubble, not just its pending tasks.
     */
    private void releaseLandscapeEntry() {
        if (landscapeLiveEntryView != null) {
            landscapeLiveEntryView.release();
        }
        if (landscapeAvatarRipple != null) {
            landscapeAvatarRipple.hide();
        }
    }

    /**
     * Lighter than releaseLandscapeEntry: only cancels pending bubble tasks.
     */
    private void pauseLandscapeEntry() {
        if (landscapeLiveEntryView != null) {
            landscapeLiveEntryView.cancelPendingTasks();
        }
    }

    /**
     * Returns null while the landscape layout is not inflated; openLiveRoom then reports "0".
     */
    public String getLiveEntryStatus() {
        return landscapeLiveEntryView != null ? landscapeLiveEntryView.getStatus() : null;
    }

    /**
     * Only the portrait share view is toggled; enabled shows full alpha, disabled shows 0.4.
     */
    public void setShareEnabled(boolean enable) {
        if (enable) {
            setViewEnabled(shareView, true);
        } else {
            setViewEnabled(shareView, false);
        }
    }

    private void setViewEnabled(View view, boolean enable) {
        if (view != null) {
            view.setEnabled(enable);
            float alpha = enable ? 1 : 0.4f;
            view.setAlpha(alpha);// alpha = 0.4 模拟子view disable 后视觉效果
        }
    }

    @Override
    public void setCaptionSwitch(boolean on) {
        AppLogger.radioLog("changeShow captionSwitch:" + on + ", tabLayout.getTabCount():" + tabLayout.getTabCount());
        if (on) {
            if (tabLayout.getTabCount() == 2) {
                KilaTabLayout.TabItem tab = tabLayout.newTab();
                tab.setText(getString(R.string.radio_caption));
                tab.setCustomView(R.layout.radio_item_play_home_tab);
                tabLayout.addTab(tab,TAB_CAPTION_INDEX ,false);
                tabLayout.refreshTabs();
                onTabSelected(tab);
                viewPager.setDisableScrollLast(false);
            }
        } else {
            if (tabLayout.getTabCount() == 3) {
                viewPager.setDisableScrollLast(true);
                KilaTabLayout.TabItem tab = tabLayout.getTab(TAB_CAPTION);
                if(tab == null){
                    return;
                }
                tabLayout.removeTab(tab);
            }
        }
    }

    @Override
    public void onSeekBarTouched() {
        if (rootView != null) {
            rootView.onUserTouch();
        }
    }

    private void initAnimListeners() {
        // Installs the close and share click handlers plus the AnimHost that tells rootView which
        // views to fade and when.
        closeView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        rootView.setOnAnimPrepareListener(new RadioVideoModeUIAnimHelper.AnimHost() {

            @Override
            public boolean isFullScreen() {
                return isPortraitMode();
            }

            @NonNull
            @Override
            public ArrayList<View> getHiddenViews() {
                // Hidden set is the radio fragment's alpha views plus the landscape title group
                // and mask; when the radio fragment or its list is missing, an empty list is
                // returned and nothing is hidden.
                if (slideFragment != null &&
                        slideFragment.getRadioFragment() != null &&
                        slideFragment.getRadioFragment().collectAlphaViews() != null) {
                    ArrayList<View> dramaHidden =
                            slideFragment.getRadioFragment().collectAlphaViews();
                    dramaHidden.addAll(collectTransitionViews());
                    return dramaHidden;
                }
                return new ArrayList<>(0);
            }

            @NotNull
            @Override
            public ArrayList<View> getVisibleViews() {
                // Visible set is the radio fragment's portrait alpha views, when they exist, plus
                // the title bar, which is always included.
                ArrayList<View> list = new ArrayList<>(10);
                if (slideFragment != null &&
                        slideFragment.getRadioFragment() != null &&
                        slideFragment.getRadioFragment().collectPortraitAlphaViews()
                                != null) {
                    list.addAll(slideFragment.getRadioFragment().collectPortraitAlphaViews());
                }
                list.add(titleBar);
                return list;
            }

            @Override
            public boolean canAnimate() {
                // Animation is allowed only while isDetailPageShown is true.
                return isDetailPageShown();
            }

            @Override
            public void onVisibleChanged(boolean visible) {
                // Records the state for initLandscapeLayout and sets setDanmaEnabled on the radio
                // fragment to match.
                titleAnimShowing = visible;
                if (slideFragment != null && slideFragment.getRadioFragment() != null) {
                    slideFragment.getRadioFragment().setDanmaEnabled(visible);
                }
            }
        });
    }

    public ArrayList<View> collectTransitionViews() {
        // Empty before the landscape layout is inflated, with at most two views after.
        ArrayList<View> views = new ArrayList<>(2);
        if (landscapeTitleAnimGroup != null) {
            views.add(landscapeTitleAnimGroup);
        }
        if (landscapeTopMaskView != null) {
            views.add(landscapeTopMaskView);
        }
        return views;
    }

    private void initSlideListeners() {
        // Must run after slideFragment is created, as at the end of initViewPager; it wires the
        // seek-bar, visibility and page callbacks back to this fragment.
        slideFragment.setSeekBarListener(this);
        slideFragment.setVisibilityListener(this);
        slideFragment.setPageListener(new RadioFragmentCallback() {
            @Override
            public void onItemSelected(RadioFragment.ShareActionListener fragment) {
                if (setListener != null) {
                    setListener.onRadioSetSelected(fragment);
                }
            }

            @Override
            public void onTabSelected(int tab) {
                handleTopPanelSwitch(tab);
                if (liveEntryAvatarRipple != null) {
                    liveEntryAvatarRipple.startRipple();
                }
            }

            @Override
            public void onPageShown() {
                // The slide page becoming visible opens the live room as a non-user click.
                openLiveRoomDefault();
            }

            @Override
            public void onPageHidden() {
                if (rootView != null && isDetailPageShown()) {
                    rootView.hideUi();
                }
            }

            @Override
            public void onRefresh() {
                if (liveEntryView != null) {
                    pauseLiveEntry();
                    getPresenter().leaveRoom();
                }
            }

            @Override
            public void onPageScrolled(int position) {
                handleTopPanelSwitch(position);
                if (liveEntryAvatarRipple != null) {
                    liveEntryAvatarRipple.resumeRipple();
                }

                if (rootView != null && isDetailPageShown()) {
                    rootView.showUi();
                }
            }
        });
    }

    private void pauseLiveEntry() {
        // Acts only when the bubble is visible, cancelling its pending tasks before hiding it.
        if (liveEntryView.getVisibility() == View.VISIBLE) {
            liveEntryView.cancelPendingTasks();
            liveEntryView.hideWithAnimation();
        }
    }

    public void openLiveRoomDefault() {
        openLiveRoom(false);
    }

    /**
     * Returns without jumping or logging when the presenter has no room info. Otherwise it jumps
     * to the room, logs a simple click, then builds the full click event.
     */
    public void openLiveRoom(boolean isUserClick) {
        DataLiveRoomInfo dataRoomInfo = getPresenter().getRoomInfo();
        if (dataRoomInfo == null) {
            return;
        }
        JumpParams params = new JumpParams();
        LiveAdvReporter.Companion.applyAdvToMessage(dataRoomInfo, params);
        params.radioId = radioId;
        params.fromUserClick = isUserClick;
        // The living room is used only for the analytics channel and ad fields, not for the jump.
        DataLivingRoom livingRoom = getPresenter().getLivingRoom();
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                getContext(), getPageName(), dataRoomInfo.getRoomId(), params);
        HashMap<String, String> dataMap = new HashMap<>(2);
        dataMap.put("Um_Key_roomID", String.valueOf(dataRoomInfo.getRoomId()));
        AnalyticsUtil.logEventWithParams(this.getContext(), "Um_Event_live_work_click", dataMap);

        HashMap<String, String> eventMap = new HashMap<>(16);
        eventMap.put("living_room", String.valueOf(dataRoomInfo.getRoomId()));
        eventMap.put("user", String.valueOf(dataRoomInfo.getUid()));
        eventMap.put("workId", String.valueOf(radioId));
        eventMap.put("setId", String.valueOf(radioSetId));
        eventMap.put("biz_type", String.valueOf(bizType));
        eventMap.put("recommendationId", recommendationId);
        eventMap.put("recommendation_type", recommendationType);
        DataRadioDramaSet dataRadioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (dataRadioDramaSet != null) {
            eventMap.put("setType", String.valueOf(dataRadioDramaSet.getType()));
        }
        // A living room with a non-zero plan id makes the event go to the "adv" channel with its
        // warm ad position and plan id; otherwise the channel is "consume".
        String channel;
        if (livingRoom != null && livingRoom.getPlanId() != 0) {
            eventMap.put("warmAdvPos", String.valueOf(livingRoom.getWarmAdvPos()));
            eventMap.put("plan_id", String.valueOf(livingRoom.getPlanId()));
            channel = "adv";
        } else {
            channel = "consume";
        }
        String liveRadioRecommendIsShow;
        // The recommend-is-show value comes from the bubble of the current orientation; for
        // example, in landscape before the layout is inflated, getLiveEntryStatus is null and "0"
        // is sent.
        if (isPortrait) {
            liveRadioRecommendIsShow = liveEntryView != null ? liveEntryView.getStatus() : "0";
        } else if (getLiveEntryStatus() != null) {
            liveRadioRecommendIsShow = getLiveEntryStatus();
        } else {
            liveRadioRecommendIsShow = "0";
        }
        eventMap.put("live_radio_recommend_is_show", liveRadioRecommendIsShow);

        if (slideFragment != null &&
                slideFragment.getRadioFragment() != null) {
            RadioPlayReporter.fillCommonParams(eventMap, slideFragment.getRadioFragment().getCurrentDrama(), slideFragment.getRadioFragment().currentRadioSet());
        }

        HashMap<String, String> bussnissData = new HashMap<>(2);
        bussnissData.put("room_source_type", String.valueOf(getPresenter().getRecommendSource()));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), channel, "live_radio_recommend_click")
                .setType("1")
                .setParams(eventMap)
                .setExtras(bussnissData)
                .build();
    }

    /**
     * On the slide page the answer comes from slideFragment.isRadioShown, the captions page always
     * counts as shown, and the details page never does.
     */
    public boolean isDetailPageShown() {
        if (viewPager != null && viewPager.getCurrentItem() == TAB_DRAMA && slideFragment != null) {
            return slideFragment.isRadioShown();
        }

        if (viewPager != null && viewPager.getCurrentItem() == TAB_CAPTION_INDEX) {
            return true;
        }

        return false;
    }

    /**
     * True only while the detail page is shown and neither the pager nor the slide's details are
     * being dragged.
     */
    public boolean isSlideAnimating() {
        return isDetailPageShown()
                && !pageDragging
                && slideFragment != null && !slideFragment.isDetailsDragging();
    }

    public boolean isSlideLocked() {
        return slideFragment != null && slideFragment.isLocked();
    }

    public void collapseSlide() {
        if (slideFragment != null) {
            slideFragment.collapseSlide();
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (pagerAdapter != null && viewPager != null) {
            return pagerAdapter.getItem(viewPager.getCurrentItem());
        }
        return null;
    }

    private void showReturnPortraitTips() {
        ToastUtils.showResource(R.string.radio_return_portrait_tips);
    }

    /**
     * Works in stages: it returns early when the landscape layout is missing or there is no avatar
     * URL, shows the avatar, returns again when there is no tips text, and only then fills the
     * bubble.
     */
    public void updateLandscapeAvatar(boolean hasAnim) {
        if (landscapeAvatarRipple == null || landscapeLiveEntryView == null) {
            AppLogger.radioInfo(TAG, "the landscape layout is not initialized");
            return;
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            AppLogger.radioInfo(TAG, "the avatar data is not initialized");
            return;
        }
        landscapeAvatarRipple.setVisibility(View.VISIBLE);
        landscapeAvatarRipple.setImageUrl(avatarUrl);
        landscapeAvatarRipple.show();
        if (TextUtils.isEmpty(avatarTipsText)) {
            AppLogger.radioInfo(TAG, "no bubble prompts content no display");
            return;
        }
        landscapeLiveEntryView.setVisibility(View.VISIBLE);
        landscapeLiveEntryView.setOnCallBack(new LiveEntryPlayerView.OnCloseListener() {
            @Override
            public void onClose() {
                if (getPresenter() != null) {
                    getPresenter().leaveRoom();
                }
            }
        });
        // With hasAnim the bubble data is set normally and shown with animation once the avatar's
        // show animation completes; without it, setTipsDataWithNoInAnim is called with 20 * 1000
        // and the completion listener does nothing.
        if (hasAnim) {
            landscapeLiveEntryView.setTipsData(avatarTipsText, avatarTipsIcon);
        } else {
            landscapeLiveEntryView.setTipsDataWithNoInAnim(avatarTipsText, avatarTipsIcon, 20 * 1000);
        }

        landscapeAvatarRipple.setShowAnimCompleteListener(new AvatarRippleView.OnShowAnimCompleteListener() {
            @Override
            public void onAnimationComplete() {
                if (hasAnim) {
                    landscapeLiveEntryView.showWithAnimation();
                }
            }
        });
    }

    /**
     * Caches the entry data even while the landscape layout is absent, so initLandscapeLayout can
     * replay it later through updateLandscapeAvatar(false).
     */
    public void setAvatarTips(String avatarUrl, String avatarTipsText, DataRoomCoverIcon coverIcon) {
        this.avatarUrl = avatarUrl;
        this.avatarTipsText = avatarTipsText;
        this.avatarTipsIcon = coverIcon;
        updateLandscapeAvatar(true);
    }

    @Override
    public void onClose2() {
        if (slideFragment != null) {
            slideFragment.openOrCloseDetails(0, null);
        }
    }

    /**
     * set the first tab title
     */
    public void setFirstTabTitle(String title) {
        if (tabLayout == null || tabLayout.getTabCount() < 1) {
            return;
        }
        KilaTabLayout.TabItem tab = tabLayout.getTab(TAB_DETAIL);
        if(tab == null){
            return;
        }
        tab.setText(title);
    }

    /**
     * set the second tab title
     */
    public void setSecondTabTitle(String title) {
        if (tabLayout == null || tabLayout.getTabCount() < 2) {
            return;
        }
        KilaTabLayout.TabItem tab = tabLayout.getTab(TAB_DRAMA);
        if(tab == null){
            return;
        }
        tab.setText(title);
        tabLayout.refreshTabs();
    }

    /**
     * On the slide tab, pager scroll is set to (false, true) and the title bar slides out; on any
     * other value it is set to (true, true) and the bar slides back in.
     */
    private void handleTopPanelSwitch(int currentItem) {
        if (currentItem == TAB_DRAMA) {
            viewPager.setScroll(false, true);
            animateTitleBar(true);
        } else {
            viewPager.setScroll(true, true);
            animateTitleBar(false);
        }
    }

    /**
     * toShow true fades the title bar from 1 to 0 and moves it up by translationDistance, and
     * false does the reverse, both over 400 ms. Each call starts a new set from fixed start
     * values, so a call made mid-animation jumps to the start value; the top player gets cutIn or
     * cutOut to match.
     */
    private void animateTitleBar(boolean toShow) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator y;
        ObjectAnimator alpha;
        if (toShow) {
            alpha = ObjectAnimator.ofFloat(titleBar, "alpha", 1, 0);
            y = ObjectAnimator.ofFloat(titleBar, "translationY", 0, -translationDistance);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });
        } else {
            alpha = ObjectAnimator.ofFloat(titleBar, "alpha", 0, 1);
            y = ObjectAnimator.ofFloat(titleBar, "translationY", -translationDistance, 0);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });
        }
        animatorSet.playTogether(y, alpha);
        animatorSet.setDuration(400L);
        animatorSet.start();
        if (topPlayerView != null) {
            if (toShow) {
                topPlayerView.cutIn();
            } else {
                topPlayerView.cutOut();
            }
        }
    }

    /**
     * The label follows the current page, and the button is visible only while the strip has three
     * tabs.
     */
    private void updateCaptionTab() {
        if (viewPager.getCurrentItem() == TAB_DRAMA) {
            landscapeCaptionView.setText(R.string.radio_caption);
        } else {
            updateCaptionTitle();
        }

        landscapeCaptionView.setVisibility(tabLayout.getTabCount() == TAB_COUNT_WITH_CAPTION ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps bizType to the label: voice code gives voice, record-set code gives song, and anything
     * else, including the initial 0, gives drama.
     */
    private void updateCaptionTitle() {
        if (bizType == BizType.VOICE.getCode()) {
            landscapeCaptionView.setText(R.string.radio_voice);
        } else if (bizType == BizType.RECORD_SET.getCode()) {
            landscapeCaptionView.setText(R.string.radio_song);
        } else {
            landscapeCaptionView.setText(R.string.radio_drama);
        }
    }

    /**
     * The landscape layout is inflated on the first landscape switch and then only shown or
     * hidden; the landscape avatar gets resumeRipple in landscape and startRipple when returning
     * to portrait, the opposite of the portrait avatar in setPortraitMode.
     */
    private void updateLandscapeLayout(boolean isPortraitMode) {
        if (!isPortraitMode) {
            if (landscapeStub != null && landscapeLayout == null) {
                initLandscapeLayout();
            }

            landscapeLayout.setVisibility(View.VISIBLE);
            updateCaptionTab();
            landscapeAvatarRipple.resumeRipple();
        } else {
            if (landscapeLayout != null) {
                landscapeLayout.setVisibility(View.GONE);
                landscapeAvatarRipple.startRipple();
            }
        }
    }

    /**
     * 设置竖屏或横屏模式
     *
     * @param portrait true竖屏，false 横屏
     */
    private void setPortraitMode(boolean portrait) {
        // The flag is set first, so the AnimHost and the landscape update that follow read the new
        // orientation.
        this.isPortrait = portrait;
        if (viewPager != null) {
            // The first argument follows the orientation, so in landscape it is false;
            // handleTopPanelSwitch and initViewPager change the same flags on page changes.
            viewPager.setScroll(portrait, true);
        }
        if (titleBar != null) {
            if (portrait) {
                titleBar.setVisibility(View.VISIBLE);
                liveEntryAvatarRipple.resumeRipple();
            } else {
                titleBar.setVisibility(View.GONE);
                liveEntryAvatarRipple.startRipple();
            }
        }
        if (rootView != null) {
            rootView.setAnimPlaying(portrait);
        }
        updateLandscapeLayout(portrait);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean("radio_screen_orientation", isPortrait);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            boolean portrait = savedInstanceState.getBoolean("radio_screen_orientation");

            if (portrait != isPortrait) {
                setPortraitMode(portrait);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * 收到滚动到字幕的事件时切换到字幕页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToCaption(ScrollToCaptionEvent event) {
        if (tabLayout != null && tabLayout.getTabCount() == TAB_COUNT_WITH_CAPTION) {
            viewPager.setCurrentItem(TAB_CAPTION_INDEX);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null && isDetailPageShown()) {
            if (firstResume) {
                rootView.showUi();
            } else {
                rootView.releaseAnim();
            }
        }
        firstResume = false;
    }

    @Override
    public void onVisibilityChanged() {
        if (rootView != null) {
            rootView.startAnim();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rootView != null) {
            rootView.stopAnim();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            rootView.onDestroy();
        }
        releaseLandscapeEntry();
        NetworkStateReceiver.removeListener(this);
        if (liveEntryView != null) {
            liveEntryView.release();
        }
        if (liveEntryAvatarRipple != null) {
            liveEntryAvatarRipple.hide();
        }
        if (fragments != null) {
            fragments.clear();
        }
    }

}
