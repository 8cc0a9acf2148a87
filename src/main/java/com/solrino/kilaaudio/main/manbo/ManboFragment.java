/*
 * Hosts the home screen's top tab pager, which has a music page, a recommend page, an optional
 * video page switched by a stored preference, and a trailing active page whose title arrives at
 * runtime. onCreateViewExecute finds the views first. initTabData then builds or restores the
 * child fragments and wires them to a FragmentListAdapter, the tab layout and a
 * TabTextColorController, and it picks the start page. Pager scroll callbacks, the recommend
 * page's scroll offset and banner visibility all feed shared state (lastPosition, currentPage,
 * skinType, skinExpandType, skinTransparent, indicatorMode). That state decides how the light and
 * dark search and message icons and the two background views are cross-faded. Skin data from
 * MainActivity enters through setNvgSkinElement, and visibility changes are passed down to the
 * child pages and reported to the RecommendPageCallback.
 */
package com.solrino.kilaaudio.main.manbo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.ViewUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.basemodule.adapter.FragmentListAdapter;
import com.solrino.basemodule.utils.MessageBadgeUtils;
import com.solrino.basemodule.view.NoHomeScrollAndDisableLastViewPager;
import com.solrino.collect.ad.AdVideoPlayerActivity;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.mourn.MourningImageView;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.audio.TabTextColorController;
import com.solrino.kilaaudio.main.recommend.RecommendSkinBgView;
import com.solrino.radio.active.ActiveTabFragment;
import com.solrino.radio.active.ActiveTitleCallback;
import com.solrino.radio.play.music.MusicFragment;
import com.solrino.radio.recommend.RecommendPageCallback;
import com.solrino.radio.recommendv2.BaseRecommendFragment;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.banner.BannerPageListener;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.video.VideoBlackFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.PlaybackCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event2.PagingState;

import account.ServiceHub;

import app.fragment.contract.FragmentProvider;
import app.skin3.SkinUpdateListener;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import app.config7.SchemeUrls;
import ui.click.DebouncedClickListener;

public class ManboFragment extends BaseMVPFragment<ManboPresenter>
        implements ManboView, KilaTabLayout.OnTabChangeListener, BannerPageListener,
        ViewPager.OnPageChangeListener, PlaybackCallback, FragmentProvider, SkinUpdateListener {
    private static final String TAG = "ManboFragment";
    /**
     * Logical page ids; only MUSIC and RECOMMEND always match real pager positions, because VIDEO
     * is absent when the video tab is off, and ACTIVE is remapped to the real index by selectTab.
     */
    public static final int PAGE_MUSIC = 0;
    public static final int PAGE_RECOMMEND = 1;
    public static final int PAGE_VIDEO = 2;
    public static final int PAGE_ACTIVE = 3;
    /**
     * Titles are truncated to this length in updateActiveTab, and titles of this length or longer
     * get extra tab padding in setTabPadding.
     */
    private static final int MAX_TAB_NAME_LENGTH = 6;
    /**
     * ConstraintLayout dimension ratios whose leading "h," makes the height follow from the width;
     * the short ratio is used for large-screen configurations on tablets.
     */
    private static final String RATIO_SHORT = "h,380:110";
    private static final String RATIO_NORMAL = "h,375:240";
    /**
     * Scroll distance over which the recommend page fades from fully skinned background to fully
     * transparent; with a scrollDistance of 462 px, a scrollY of 231 gives an offset of 0.5.
     */
    public static int scrollDistance = DisplayUtils.ONE_DP * 154;
    /**
     * Pager index of the selected tab, refreshed in onTabSelected and compared against page
     * indices by the icon, scroll-offset and visibility logic.
     */
    int currentPage;
    BaseRecommendFragment<? extends BasePresenter2> recommendFragment;
    VideoBlackFragment videoBlackFragment;
    private int bottomDistance;
    private int tabHeight;
    private int topInset;
    /**
     * Last pager position seen at rest (positionOffset 0), used by onPageScrolled to tell forward
     * from backward drags.
     */
    private int lastPosition;
    private Context mContext;
    private MusicFragment musicFragment;
    private ActiveTabFragment activeTabFragment;
    private RecommendPageCallback recommendListener;
    private long skinId;
    /**
     * Icon mode of the skin over a normal background, 1 or 2; paired with skinExpandType, which is
     * the mode used while the recommend banner shows through.
     */
    private int skinType = 1;
    private int skinExpandType = 2;
    private String activeTabName;
    /**
     * Recommend scroll progress clamped to 0..1; a value of exactly 1 lets onScrollOffsetChanged
     * skip further work past scrollDistance.
     */
    private float pageOffset;
    /**
     * True while the recommend banner background is showing through; setBgAlpha does nothing while
     * it is false.
     */
    private boolean skinTransparent;
    private boolean darkMode;
    /**
     * tab 数据
     */
    private List<String> tabTitles;
    /**
     * Pager pages in tab order, kept parallel to tabTitles; index lookups such as
     * findActiveTabIndex and indexOfFragment walk this list.
     */
    private List<BaseFragment> fragments;
    /**
     * tab 颜色管理器
     */
    private TabTextColorController audioTransformer;
    /**
     * Created lazily in onResume only for logged-in users and released in onDestroy.
     */
    private SignReminderTimer popupManager;
    protected NoHomeScrollAndDisableLastViewPager viewPager;
    /**
     * Each icon exists as a light and a dark copy stacked together; the pair is cross-faded by
     * setting complementary alphas rather than by swapping drawables.
     */
    private ImageView msgLightView;
    private ImageView msgDarkView;
    private TextView messageCountView;
    private ImageView searchLightView;
    private ImageView searchDarkView;
    private MourningImageView mourningImageView;
    private FragmentListAdapter pagerAdapter;
    private RecommendSkinBgView recommendSkinBgView;
    private KilaTabLayout tabLayout;
    /**
     * Which icon copy is fully shown: 1 when the dark copies have alpha 1, 2 when the light copies
     * do. It is rewritten by updateAlphaByState and, on the recommend page, by the icon alpha
     * setters when they reach 0 or 1.
     */
    private int indicatorMode = 2;

    /**
     * 是否开启 视频 tab开关
     */
    private boolean grassVideoTabEnabled = true;

    /**
     * Index of the active tab, which is always last; the default is replaced in initTabData with
     * tabTitles.size() - 1, so it is 3 with the video tab and 2 without.
     */
    private int lastTabIndex = 2;


    /**
     * 动态设置背景的比例
     */
    private void setBgRatio(boolean b) {
        // Only tablets get a ratio change, and the layout params are edited in place only when the
        // background view sits in a ConstraintLayout.
        if (!com.solrino.base.utils.device.DeviceUtils.isTabletDevice2(getContext())) {
            return;
        }
        if (recommendSkinBgView == null) {
            return;
        }

        ConstraintLayout.LayoutParams lp = null;
        if (recommendSkinBgView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) recommendSkinBgView.getLayoutParams();
        }
        if (lp == null) {
            return;
        }
        if (b) {
            lp.dimensionRatio = RATIO_SHORT;
        } else {
            lp.dimensionRatio = RATIO_NORMAL;
        }
    }


    private void handleForwardScroll(int position, float positionOffset) {
        // Dragging from music toward recommend: the background fades in as the offset grows. The
        // icons are faded toward indicatorMode only when that differs from the music page's
        // skinType, since otherwise both pages show the same icon copy.
        if (position == PAGE_MUSIC) {
            setBgAlpha(1 - positionOffset);
            if (skinType != indicatorMode) {
                if (indicatorMode == 1) {
                    setDarkIconAlpha(positionOffset);
                } else {
                    setLightIconAlpha(positionOffset);
                }
            }
        } else if (position == PAGE_RECOMMEND) {
            if (indicatorMode == 1) {
                setLightIconAlpha(positionOffset);
            }
        }
    }

    private void handleBackwardScroll(int position, float positionOffset) {
        // position here is lastPosition, the page being left. Leaving the video page, the offset
        // falls from 1 to 0, so 1 - offset brings the dark icons back in mode 1.
        if (isVideoPage(position)) {
            if (indicatorMode == 1) {
                setDarkIconAlpha(1f - positionOffset);
            }
        } else if (position == PAGE_RECOMMEND) {
            // Leaving recommend for music: as the offset falls toward 0, alpha rises toward 1,
            // matching the setBgAlpha(1) that music gets at rest.
            float alpha = 1f - positionOffset;
            setBgAlpha(alpha);
            if (indicatorMode != skinType) {
                if (indicatorMode == 1) {
                    setLightIconAlpha(alpha);
                } else {
                    setDarkIconAlpha(alpha);
                }
            }
        }
    }

    private void updateAlphaByState() {
        // The at-rest icon mode follows the banner: skinExpandType while the skinned background
        // shows through, otherwise the plain skinType.
        indicatorMode = skinTransparent ? skinExpandType : skinType;

        switch (lastPosition) {
            // Music never shows the banner, so its icons depend on skinType alone: type 1 shows
            // the dark copies and any other type shows the light copies.
            case PAGE_MUSIC:
                if (skinType == 1) {
                    setLightIconAlpha(0);
                } else {
                    setDarkIconAlpha(0);
                }
                setBgAlpha(1);
                break;
            case PAGE_RECOMMEND:
                int mode = skinTransparent ? skinExpandType : skinType;
                if (mode == 1) {
                    setLightIconAlpha(0);
                } else {
                    setDarkIconAlpha(0);
                }
                setBgAlpha(skinTransparent ? 0 : 1f);
                break;
            // Video and active pages always show the light icons and no skinned background,
            // whatever the skin.
            case PAGE_VIDEO:
            case PAGE_ACTIVE:
                setDarkIconAlpha(0);
                setBgAlpha(0);
                break;
            default:
                break;
        }
    }

    private void updateBottomScroll(int position) {
        // The video page turns off the pager's bottom scroll and hides MainActivity's
        // register/login entry for logged-out users; every other page turns both back on.
        if (isVideoPage(position)) {
            viewPager.setBottomScroll(false);
            if (!(ServiceHub.getInstance().getAccountService().isLogin())) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setRegisterLoginVisible(false);
                }
            }
        } else {
            viewPager.setBottomScroll(true);
            if (!(ServiceHub.getInstance().getAccountService().isLogin())) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setRegisterLoginVisible(true);
                }
            }
        }
    }


    ////////////////////////////////////
    // 背景字体颜色改变

    private void setLightIconAlpha(float alpha) {
        // alpha is the light copies' opacity and the dark copies get the rest, so 0.3 gives light
        // 0.3 and dark 0.7. Only the end values 0 and 1 update indicatorMode, and only on the
        // recommend page, so intermediate drag values never flip the mode.
        if (searchLightView != null && searchDarkView != null) {
            searchLightView.setAlpha(alpha);
            msgLightView.setAlpha(alpha);
            searchDarkView.setAlpha(1 - alpha);
            msgDarkView.setAlpha(1 - alpha);
            if (currentPage == 1) {
                if (alpha == 0 || alpha == 1) {
                    indicatorMode = alpha == 1 ? 2 : 1;
                }
            }
        }
    }

    private void setTabPadding(View tabView, CharSequence tabTitle) {
        // Long titles get 6 dp of horizontal padding on both sides; shorter or empty titles keep
        // the layout's padding.
        if (tabView == null) {
            return;
        }
        if (!TextUtils.isEmpty(tabTitle) && tabTitle.length() >= MAX_TAB_NAME_LENGTH) {
            int tabPadding = DisplayUtils.dpToPxInt(6);
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
        }
    }

    private void setDarkIconAlpha(float alpha) {
        // Mirror of setLightIconAlpha, where alpha is the dark copies' opacity; an alpha of 1 sets
        // indicatorMode to 1 and an alpha of 0 sets it to 2 on the recommend page.
        if (searchLightView != null && searchDarkView != null) {
            searchLightView.setAlpha(1 - alpha);
            msgLightView.setAlpha(1 - alpha);
            searchDarkView.setAlpha(alpha);
            msgDarkView.setAlpha(alpha);
            if (currentPage == 1) {
                if (alpha == 0 || alpha == 1) {
                    indicatorMode = alpha == 1 ? 1 : 2;
                }
            }
        }
    }

    private void setBgAlpha(float alpha) {
        // With alpha 0.25 and the banner visible, the banner view gets 0.75 and the mourning image
        // 0.25. If the banner view is hidden, the mourning image is forced fully opaque instead.
        if (recommendSkinBgView != null && mourningImageView != null && skinTransparent) {
            if (recommendSkinBgView.getVisibility() == View.VISIBLE) {
                recommendSkinBgView.setAlpha(1f - alpha);
                mourningImageView.setAlpha(alpha);
            } else {
                mourningImageView.setAlpha(1f);
            }
        }
    }

    ////////////////////////////////////
    // 初始化

    private void initView(View view) {
        // Must run before initTabData and bindClickListeners, which both dereference the views
        // found here.
        recommendSkinBgView = view.findViewById(R.id.bg_view);
        recommendSkinBgView.setNowPageName("index_recommend");
        mourningImageView = view.findViewById(R.id.bg_skin_view);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        msgLightView = view.findViewById(R.id.iv_msg_light);
        msgDarkView = view.findViewById(R.id.iv_msg_dark);
        messageCountView = view.findViewById(R.id.tv_message_count);
        searchLightView = view.findViewById(R.id.iv_search_light);
        searchDarkView = view.findViewById(R.id.iv_search_dark);
        if (getActivity() instanceof MainActivity) {
            // At this point audioTransformer does not exist yet, so this stores the skin values
            // and images only; the colors are applied when initTabData builds the controller from
            // skinType and skinExpandType.
            setNvgSkinElement(((MainActivity) getActivity()).getCurrentSkin());
        }
        EdgeToEdgeKt.detachEdgeView(view.findViewById(R.id.tab_container));
        EdgeToEdgeKt.detachEdgeView(view.findViewById(R.id.title_line));
    }


    ////////////////////////////////////
    // tab点击事件组件

    private void bindClickListeners() {

        // Light and dark copies share one debounced listener, so whichever copy is visible
        // triggers the same action.
        searchLightView.setOnClickListener(pageClickListener);
        searchDarkView.setOnClickListener(pageClickListener);
        msgLightView.setOnClickListener(pageClickListener);
        msgDarkView.setOnClickListener(pageClickListener);
    }

    private final DebouncedClickListener pageClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            onIconClick(v);
        }
    };

    /**
     * tab 交互事件
     */
    protected void onIconClick(View v) {
        // Both copies of an icon map to one action: search opens SearchActivity and logs an
        // analytics event, and message opens the message-center scheme URL.
        int viewId = v.getId();
        if (viewId == R.id.iv_search_light || viewId == R.id.iv_search_dark) {
            SearchActivity.launch(getContext());
            AnalyticsUtil.logEventSimple(getContext(), "um_event_click_manbo_index_group_search_button");
        } else if (viewId == R.id.iv_msg_light || viewId == R.id.iv_msg_dark) {
            com.solrino.common.utils.RouteUtils.openUrl(getContext(), SchemeUrls.messageCenterUrl());
        }
    }

    // tab 控件
    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {
        // Reselecting the current tab re-applies the skin and then asks the current page to
        // auto-refresh.
        onPrepared();
        refreshCurrentFragment();
    }

    public void setRecommendListener(RecommendPageCallback recommendListener) {
        this.recommendListener = recommendListener;
    }

    /**
     * 设置是否为黑暗模式(视频)
     *
     * @param darkMode 是否为黑暗模式
     */
    public void setDarkMode(boolean darkMode) {
        // Also used when the video fragment is created later in initTabData, which passes darkMode
        // to newInstance.
        this.darkMode = darkMode;
        // 通知 VideoBlackFragment 更新黑暗模式状态
        if (videoBlackFragment != null) {
            videoBlackFragment.setHaveSkin(darkMode);
        }
    }

    /**
     * 更新活动标签名称
     */
    public void updateActiveTab(String tabName) {
        // Called through the active page's title callback, and it may run before or after
        // initTabData.
        AppLogger.common(TAG, "updateActiveTab: activeTabName = " + activeTabName + " tabName = " + tabName);
        // 提前判断空值，避免不必要的逻辑执行
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        // If the active tab was locked for lack of a name, it is unlocked on the pager's message
        // queue rather than inline, which runs setTabLocked after any work already queued on the
        // pager.
        if (viewPager.getDisableScrollLast()) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    setTabLocked(false, tabLayout, lastTabIndex);
                }
            });
        }

        // 步骤1：若 tabName 超过最大长度则截取前 MAX_TAB_NAME_LENGTH 个字符
        if (tabName.length() > MAX_TAB_NAME_LENGTH) {
            tabName = tabName.substring(0, MAX_TAB_NAME_LENGTH);
        }
        activeTabName = tabName;
        int tabIndex = findActiveTabIndex();
        // 检查 tabName 是否发生变化
        if (tabIndex >= 0 && !tabName.equals(tabTitles.get(tabIndex))) {
            AppLogger.common(TAG, "updateActiveTab: tabName 有变化");
            tabTitles.set(tabIndex, tabName);

            KilaTabLayout.TabItem tabAt = tabLayout.getTabAt(tabIndex);
            if (tabAt == null) {
                return;
            }
            if (tabAt.getCustomView() != null) {
                View tabView = tabAt.getCustomView();

                setTabPadding(tabView, tabName);

                // The custom tab view from R.layout.tab_home_manbo must contain a TextView with id
                // android.R.id.text1.
                TextView tabTextView = tabView.findViewById(android.R.id.text1);
                tabTextView.setText(tabName);
                tabTextView.setVisibility(View.VISIBLE);
                tabLayout.updateTab(tabIndex);
            }
        }
    }

    // tab 控件
    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
    }

    // tab 控件
    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        currentPage = viewPager.getCurrentItem();
        onPrepared();
    }

    /**
     * 应用当前皮肤样式
     */
    public void applySkin() {
        // While the recommend page exists and reports no pending refresh, the tabs are forced to
        // mode 1 for both colors; otherwise the current skin's normal and expanded types are used.
        if (audioTransformer != null && recommendFragment != null && !recommendFragment.needsRefresh()) {
            audioTransformer.applySkinColors(1, 1);
        } else if (audioTransformer != null) {
            audioTransformer.applySkinColors(skinType, skinExpandType);
        }
    }

    /**
     * 自动刷新当前 Fragment（如果支持）
     */
    @Override
    public void autoRefresh() {
        // Same lookup as refreshCurrentFragment; pages that are not BaseMVPFragment are ignored.
        if (pagerAdapter == null || viewPager == null) {
            return;
        }
        BaseFragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof BaseMVPFragment<?>) {
            ((BaseMVPFragment<?>) fragment).autoRefresh();
        }
    }

    /**
     * 推荐页滚动偏移变化时回调，按偏移更新背景和图标透明度
     */
    @Override
    public void onScrollOffsetChanged(int scrollY) {
        // Only the recommend page with a non-GONE banner drives the fade; other pages keep the
        // alphas set by the pager callbacks.
        if (currentPage != PAGE_RECOMMEND || recommendSkinBgView.getVisibility() == View.GONE) {
            return;
        }

        // Past scrollDistance, once the offset has already reached 1, the last computed state is
        // kept.
        if (scrollY > scrollDistance && pageOffset == 1.0f) {
            return;
        }
        // 重新计算当前的偏移比例及颜色变化
        pageOffset = (float) scrollY / scrollDistance;
        pageOffset = Math.min(pageOffset, 1.0f);
        pageOffset = Math.max(pageOffset, 0.0f);
        setBgAlpha(pageOffset);
        // The banner counts as showing through until fully scrolled past, which keeps setBgAlpha
        // active for later calls.
        skinTransparent = pageOffset != 1.0f;
        // When both modes are equal the icons never change, so they are pinned and the tab color
        // interpolation below is skipped.
        if (skinExpandType == skinType) {
            if (skinExpandType == 1) {
                setLightIconAlpha(0);
            } else {
                setDarkIconAlpha(0);
            }
            return;
        }
        // Icons move toward the expanded mode's opposite as the offset rises; at offset 1 the
        // end-value rule in the alpha setters updates indicatorMode.
        if (skinExpandType == 1) {
            setLightIconAlpha(pageOffset);
        } else {
            setDarkIconAlpha(pageOffset);
        }
        audioTransformer.updateColorForOffset(pageOffset);
    }

    /**
     * 获取当前 Fragment
     */
    @Override
    public BaseFragment getCurrentFragment() {
        // Returns null until initTabData has created the adapter.
        if (pagerAdapter != null && viewPager != null) {
            return pagerAdapter.getItem(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * 通知 MainActivity 刷新皮肤
     */
    @Override
    public void onPrepared() {
        // Skin refresh is delegated to MainActivity; other host activities get nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshSkin();
        }
    }

    /**
     * 切换到指定索引的标签页
     * 步骤：
     * 1. 若索引为 PAGE_ACTIVE，改用活动页在列表中的实际索引（找不到时保持原值）；
     * 2. 检查 viewPager 当前的子条目数量是否大于索引，若大于则切换至该索引；
     * 3. 根据 refreshPage 决定是否调用 refreshCurrentFragment；
     * 4. 调用 onPrepared 通知皮肤刷新。
     *
     * @param index       目标标签页的索引
     * @param showAnim    是否显示滚动动画
     * @param refreshPage 是否刷新当前页面内容
     */
    public void selectTab(int index, boolean showAnim, boolean refreshPage) {
        // Does nothing before the fragment is attached or before the pager view exists.
        if (!isAdded() || viewPager == null) {
            return;
        }

        // 第一步：若目标标签页为活动页（PAGE_ACTIVE）
        if (index == PAGE_ACTIVE) {
            // 查找活动页的实际索引
            int size = fragments.size();
            // With the video tab off, PAGE_ACTIVE (3) maps to index 2; with no active page in the
            // list, the index stays 3.
            for (int i = 0; i < size; i++) {
                if (fragments.get(i) instanceof ActiveTabFragment) {
                    index = i;
                    break;
                }
            }
        }
        // 第二步：检查 viewPager 当前子条目数量是否大于目标索引
        if (viewPager.getChildCount() > index) {
            // 切换 viewPager 至指定索引
            viewPager.setCurrentItem(index, showAnim);
        }

        // 第三步：判断是否需要刷新当前 Fragment 的内容
        if (refreshPage) {
            refreshCurrentFragment();
        }

        // 第四步：调用 onPrepared 方法
        onPrepared();
    }

    /**
     * Re-evaluates the banner ratio from the new configuration; setBgRatio itself ignores
     * non-tablets.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setBgRatio(ScreenUtils.isLargeScreenConfig(newConfig));
    }

    ///////////////////////////////////
    //重写父类方法

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: views first, then pages and adapter (which need the pager, tab
        // layout and banner view), then listeners, then the initial ratio.
        View mainView = View.inflate(getContext(), R.layout.fragment_manbo, null);
        mContext = getContext();
        initView(mainView);
        initTabData();
        bindClickListeners();
        setBgRatio(ScreenUtils.isLargeScreenDevice3(getContext()));
        return mainView;
    }

    @Override
    protected ManboPresenter createPresenter() {
        return new ManboPresenter();
    }

    /**
     * 创建推荐页面 Fragment
     *
     * @return 推荐页面的 {@link BaseRecommendFragment} 实例
     */
    protected BaseRecommendFragment<? extends BasePresenter2> createRecommendFragment() {
        // Unchecked cast of the shared factory's result; a different runtime type fails here with
        // ClassCastException.
        return (BaseRecommendFragment<? extends BasePresenter2>) com.solrino.radio.extension.RadioExtensionKt.createRecommendFragment();
    }

    /**
     * 使用EventBus 中介者模式分发事件消息
     *
     * @param event 消息数量
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PagingState event) {
        // Sticky, so the latest PagingState is delivered as soon as this subscriber registers, and
        // the badge shows a count posted before the fragment existed.
        MessageBadgeUtils.INSTANCE.bindBadgeCount(messageCountView, event);
    }

    /**
     * Tells the base class that this fragment uses EventBus, which the sticky subscriber above
     * needs.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }


    /**
     * The page and title lists are cleared and dropped, so anything that walks them, such as
     * selectTab, findActiveTabIndex or indexOfFragment, cannot run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupManager != null) {
            popupManager.clearActivity();
            popupManager = null;
        }
        fragments.clear();
        fragments = null;
        tabTitles.clear();
        tabTitles = null;
    }


    /**
     * Fans the host's visibility out to the children: each page is treated as visible only when
     * the host is visible and that page is the current one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && musicFragment != null) {
            musicFragment.reportExposure();
        }
        if (musicFragment != null) {
            musicFragment.setUserVisibleHint(isVisibleToUser && indexOfFragment(musicFragment) == currentPage);
        }
        if (isVisibleToUser && activeTabFragment != null) {
            int myPosition = findActiveTabIndex();
            activeTabFragment.dispatchVisibility(currentPage == myPosition);
        }

        // The recommend page's loading indicator is shown only while it is both visible and
        // current, and only then is it told the current skin id as its title.
        if (recommendFragment != null) {
            if (isVisibleToUser && indexOfFragment(recommendFragment) == currentPage) {
                recommendFragment.setLoadingVisible(true);
            } else {
                recommendFragment.setLoadingVisible(false);
            }
            if (isVisibleToUser && indexOfFragment(recommendFragment) == currentPage) {
                recommendFragment.onTitleChanged(String.valueOf(skinId));
            }
        }
        // 处理视频黑屏 Fragment 的可见性显示逻辑
        if (!isVisibleToUser) {
            if (recommendListener != null) {
                recommendListener.onPageEvent("model_bright", "");
            }

            if (videoBlackFragment != null) {
                videoBlackFragment.handleVisibilityChanged(false);

                if (!(ServiceHub.getInstance().getAccountService().isLogin())) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setRegisterLoginVisible(true);
                    }
                }
            }
        } else if (isVideoPage(currentPage)) {
            if (videoBlackFragment != null) {
                videoBlackFragment.handleVisibilityChanged(true);

                if (!(ServiceHub.getInstance().getAccountService().isLogin())) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setRegisterLoginVisible(false);
                    }
                }

                if (recommendListener != null) {
                    recommendListener.onPageEvent("model_dark", "VideoBlackFragment");
                }
            }
        }
    }

    /**
     * Skin reset is delegated to MainActivity, the counterpart of onPrepared.
     */
    @Override
    public void onRelease() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            // 通知主Activity重置皮肤
            ((MainActivity) activity).resetSkin();
        }
    }

    @Override
    public void updateNvgSkinData(NvgSkinData skinData) {
        // Skin updates arriving after detach are dropped so no views of a detached fragment are
        // touched.
        if (isDetached()) {
            return;
        }
        setNvgSkinElement(skinData);
    }

    ////////////////////////////////////////
    // 界面完成后初始化

    /**
     * 查找活动页索引
     */
    private int findActiveTabIndex() {
        // Returns the first ActiveTabFragment's position, or -1 if none is in the list.
        int activeTabIndex = -1;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (fragments.get(i) instanceof ActiveTabFragment) {
                activeTabIndex = i;
                break;
            }
        }
        AppLogger.common(TAG, "getActiveTabIndex = " + activeTabIndex);
        return activeTabIndex;
    }

    /**
     * 初始化 Tab 和 ViewPager
     */
    protected void initTabData() {
        if (mContext == null) {
            mContext = getContext();
        }
        // tabHeight must be set before the pages below are configured, because it becomes their
        // top padding so content starts under the tab bar.
        tabHeight = DisplayUtils.dpToPxInt(60);
        bottomDistance = DisplayUtils.dpToPxInt(100);
        topInset = DensityUtils.getStatusBarHeight(mContext);

        fragments = new ArrayList<>();
        // 尝试从 FragmentManager 中恢复已存在的 Fragment（重建场景）
        Fragment restoredMusic = getChildFragmentManager().findFragmentByTag(ViewUtils.makeFragmentTag(R.id.view_pager, 0L));
        if (restoredMusic instanceof BaseFragment) {
            musicFragment = (MusicFragment) restoredMusic;
        } else {
            musicFragment = MusicFragment.Companion.newInstance();
        }
        musicFragment.setCallback(this);

        musicFragment.setMargins(0, tabHeight, 0, 0);
        fragments.add(musicFragment);

        // 同样，尝试恢复 RecommendFragment
        Fragment restoredRecommend = getChildFragmentManager().findFragmentByTag(ViewUtils.makeFragmentTag(R.id.view_pager, 1L));
        if (restoredRecommend instanceof BaseRecommendFragment) {
            // Runtime type check handled by if(instanceOf), safe cast
            @SuppressWarnings("unchecked")
            BaseRecommendFragment<? extends BasePresenter2> restoredFragment = (BaseRecommendFragment<? extends BasePresenter2>) restoredRecommend;
            recommendFragment = restoredFragment;
        } else {
            recommendFragment = createRecommendFragment();
        }

        recommendFragment.setTopBanner(recommendSkinBgView);
        recommendFragment.setBanner(this);
        // 设置header头信息
        recommendFragment.setHeaderData(this);

        recommendFragment.setContentPadding(0, tabHeight, 0, 0);
        fragments.add(recommendFragment);
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.base_music));
        tabTitles.add(getString(R.string.tab_radio_drama));
        // The video tab is on by default and is off only when the stored preference says false.
        grassVideoTabEnabled = SpUtils.get(mContext, "home_show_grass_video_tab", Boolean.TRUE);
        if (grassVideoTabEnabled) {
            Fragment restoredVideo = getChildFragmentManager().findFragmentByTag(ViewUtils.makeFragmentTag(R.id.view_pager, 2L));
            if (restoredVideo instanceof VideoBlackFragment) {
                videoBlackFragment = (VideoBlackFragment) restoredVideo;
            } else {
                videoBlackFragment = VideoBlackFragment.newInstance(mContext, darkMode);
            }

            videoBlackFragment.setVisibilityListener(new VideoBlackFragment.VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean isVisible) {
                    if (recommendListener != null) {
                        String emType = isVisible ? "model_dark" : "model_bright";
                        String pageId = isVisible ? "VideoBlackFragment" : "";
                        recommendListener.onPageEvent(emType, pageId);
                    }
                }
            });
            fragments.add(videoBlackFragment);
            tabTitles.add(getString(R.string.video_txt));
        }
        // 同样恢复 ActiveTabFragment
        Fragment restoredActive = getChildFragmentManager().findFragmentByTag(ViewUtils.makeFragmentTag(R.id.view_pager, fragments.size()));
        // 尝试找到 ActiveTabFragment，如果 restore 回来的对象确实是 Active Tab
        if (restoredActive instanceof ActiveTabFragment) {
            activeTabFragment = (ActiveTabFragment) restoredActive;
            // A restored instance still needs its paddings and title callback re-set, because
            // those point at this new host.
            getOrCreateActiveTab(); // 重新绑定回调
        } else {
            activeTabFragment = getOrCreateActiveTab();
        }
        fragments.add(activeTabFragment);
        // 获取配置后，更新列表，初始化标签 文本
        if (recommendListener != null) {
            // The active title comes from the listener only if setRecommendListener ran before
            // view creation; otherwise the previously held name, initially null, is added.
            activeTabName = recommendListener.getPageId();
        }
        tabTitles.add(activeTabName);
        lastTabIndex = tabTitles.size() - 1;

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabChangeListener(this);
        // Both lists are handed to the adapter; updateActiveTab later edits the same tabTitles
        // list in place.
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments, tabTitles);

        // 设置ViewPager
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScroll(true, true);
        viewPager.setBottomDistance(bottomDistance);
        tabLayout.setupWithViewPager(viewPager);

        // 设置自定义 Tab 视图
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.tab_home_manbo);
                CharSequence tabTitle = tabAt.getText();
                setTabPadding(tabAt.getCustomView(), tabTitle);
            }
        }


        tabLayout.refreshTabs();

        // A limit equal to the page count keeps all pages alive, so none loses its state on tab
        // switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        // 设置Tab和ViewPager状态监听
        audioTransformer = new TabTextColorController(tabLayout, viewPager, fragments, skinType, recommendSkinBgView.getVisibility() == View.VISIBLE ? skinExpandType : skinType);

        audioTransformer.setTabScale(0.4f);
        viewPager.setPageTransformer(false, audioTransformer);
        // Removing before adding keeps this fragment registered once if initTabData runs again on
        // the same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);

        long currentUserId = LoginInfoManager.getInstance().getUid();
        // A per-user flag of 1 is a one-shot request to open page 2: it is reset to 0 before
        // switching, so later launches open page 1, the recommend page.
        int value = SpUtils.get(mContext, currentUserId + "switch_grass_video_tab", Integer.valueOf(0));
        if (value == 1) {
            SpUtils.put(mContext, currentUserId + "switch_grass_video_tab", 0);
            AppLogger.common(TAG, "initTabData 新用户定位到种草流");
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(1);
        }
        // 活动标签名为空时隐藏并禁用该标签
        if (recommendListener != null) {
            activeTabName = recommendListener.getPageId();
            // Without a name, the last tab is hidden and locked until updateActiveTab receives a
            // non-empty title.
            if (TextUtils.isEmpty(activeTabName)) {
                setTabLocked(true, tabLayout, lastTabIndex);
            }
        }
    }

    @Override
    public boolean isReady() {
        // Readiness simply mirrors the fragment's current user-visible hint.
        return getUserVisibleHint();
    }

    @Override
    public void onBannerVisibilityChanged(boolean skinTransparent) {
        this.skinTransparent = skinTransparent;
        // When the banner shows through, the mourning background hides and the tabs use the
        // expanded mode. Otherwise the background shows, both tab colors use skinType, and
        // skinType 2 shows the light icons while any other type shows the dark ones.
        if (skinTransparent) {
            mourningImageView.setAlpha(0.0F);
            audioTransformer.applySkinColors(skinType, skinExpandType);
        } else {
            mourningImageView.setAlpha(1.0F);
            audioTransformer.applySkinColors(skinType, skinType);
            if (skinType == 2) {
                setDarkIconAlpha(0);
            } else {
                setLightIconAlpha(0);
            }
        }
    }

    /**
     * 刷新当前 Fragment（如果支持）
     */
    public void refreshCurrentFragment() {
        // Same lookup as autoRefresh; pages that are not BaseMVPFragment are ignored.
        if (viewPager != null && pagerAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            BaseFragment fragment = pagerAdapter.getItem(currentItem);
            if (fragment instanceof BaseMVPFragment<?>) {
                ((BaseMVPFragment<?>) fragment).autoRefresh();
            }
        }
    }

    /**
     * 当页面滚动状态发生变化时回调此方法
     *
     * @param state ViewPager滚动的状态（SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING）
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // 当前方法未做任何处理，仅作为接口兼容使用
    }

    /**
     * 当页面被选中时调用此方法，更新底部滑动与登录入口状态
     *
     * @param position 被选中的页面位置
     */
    @Override
    public void onPageSelected(int position) {
        // Runs for every selection, including ones made by selectTab and initTabData.
        updateBottomScroll(position);
    }

    /**
     * 页面滑动时被调用
     *
     * @param position             当前页面的位置
     * @param positionOffset       当前页面偏移量的百分比（0到1之间）
     * @param positionOffsetPixels 当前页面偏移量的像素值
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A non-zero offset means a drag is in progress. lastPosition equal to position is a drag
        // toward the next page, and lastPosition above position is a drag back toward the previous
        // one.
        if (positionOffset != 0) {
            // 向前滑动
            if (lastPosition == position) {
                handleForwardScroll(lastPosition, positionOffset);
            }
            // 向后滑动
            else if (lastPosition > position) {
                handleBackwardScroll(lastPosition, positionOffset);
            }
        } else {
            // 当前静止
            lastPosition = position;
            updateAlphaByState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sign reminder runs only for logged-in users when no ad video is showing, and one
        // instance is reused across resumes.
        if (!AdVideoPlayerActivity.isAdShowing && ServiceHub.getInstance().getAccountService().isLogin()) {
            if (popupManager == null) {
                popupManager = new SignReminderTimer(getActivity());
            }
            popupManager.showSignDialog();
            popupManager.scheduleNextCheck();
        }
    }

    /**
     * 设置 Tab 是否禁用
     *
     * @param disable  是否禁用 Tab
     * @param tab      Tab 控件
     * @param tabIndex Tab 索引
     */
    private void setTabLocked(boolean disable, KilaTabLayout tab, int tabIndex) {
        // Hides a tab and blocks swiping onto it, or reverses both. The tab views are taken as
        // children of the tab layout's first child.
        if (tab == null || tabIndex < 0) {
            return;
        }
        try {
            // 获取目标 Tab 并更新状态
            ViewGroup mTabStrip = (ViewGroup) tab.getChildAt(0);
            if (mTabStrip == null || tabIndex >= mTabStrip.getChildCount()) {
                return;
            }
            View view = mTabStrip.getChildAt(tabIndex);
            if (view == null) {
                return;
            }
            if (disable) {
                // Hidden, disabled and with a touch listener that consumes every event, the tab
                // cannot be selected by tapping.
                view.setVisibility(View.INVISIBLE);
                view.setEnabled(false);
                view.setOnTouchListener((v, event) -> {
                    return true;
                });
            } else {
                view.setVisibility(View.VISIBLE);
                view.setEnabled(true);
                view.setOnTouchListener(null);
            }
            if (viewPager != null) {
                // The pager gets the index before the tab, so locking tab 3 passes 2, together
                // with the lock flag that updateActiveTab checks.
                viewPager.setItemDisableIndex(tabIndex - 1);
                viewPager.setDisableScrollLast(disable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null skin leaves all skin state and views unchanged.
     */
    private void setNvgSkinElement(NvgSkinData skinData) {
        if (skinData == null) {
            return;
        }
        skinId = skinData.getId();
        skinType = skinData.getType();
        skinExpandType = skinData.getExpandType();
        if (audioTransformer != null) {
            // The expanded type applies only while the banner view is visible; otherwise both tab
            // colors use skinType.
            audioTransformer.applySkinColors(skinType, recommendSkinBgView.getVisibility() == View.VISIBLE ? skinExpandType : skinType);
        }
        if (mourningImageView != null) {
            if (skinData.getBackgroundImage() != null) {
                mourningImageView.setImageDrawable(skinData.getBackgroundImage());
            } else {
                // Without a background image the mourning view is set to the transparent color
                // resource, clearing any earlier skin image.
                mourningImageView.setImageResource(R.color.transparent);
            }
        }
        if (recommendSkinBgView != null) {
            recommendSkinBgView.setSkinDrawable(skinData.getBigBackgroundImage());
        }
        // Re-applies the at-rest alphas so that the icons of the page currently shown follow the
        // new skin types right away.
        updateAlphaByState();
    }

    /**
     * 获取 Fragment 索引（适配 ViewPager）
     *
     * @param fragment 要查找的 Fragment
     * @return Fragment 索引，未找到返回 -1
     */
    private int indexOfFragment(Fragment fragment) {
        // Matches by identity, not equals, and returns -1 when the fragment is not one of the
        // pages.
        int fragmentIndex = -1;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (fragments.get(i) == fragment) {
                fragmentIndex = i;
                break;
            }
        }
        AppLogger.common(TAG, "getFragmentIndex = " + fragmentIndex);
        return fragmentIndex;
    }

    /**
     * Creates the active page only when none exists; the paddings and title callback are set on
     * every call, restored instances included.
     */
    private ActiveTabFragment getOrCreateActiveTab() {
        if (activeTabFragment == null) {
            activeTabFragment = ActiveTabFragment.Companion.newInstance();
        }
        activeTabFragment.setPaddings(0, tabHeight, 0, 0);
        // 设置活动标签页标题回调，用于更新标签页文本
        activeTabFragment.setTitleCallback(new ActiveTitleCallback() {
            @Override
            public void updateTitle(@Nullable String tabName) {
                // 当活动标签页名称发生变化时更新标签
                updateActiveTab(tabName);
            }
        });
        return activeTabFragment;
    }

    private boolean isVideoPage(int pageIndex) {
        // Index 2 counts as the video page only when a video fragment exists, because with the
        // video tab off index 2 is the active page.
        return videoBlackFragment != null && pageIndex == 2;
    }
}
