/*
 * Shows a user's profile page made of a background image, an info card, a title bar and a set of
 * swipeable tabs built from a tab list. Creation parses the intent through the presenter, binds
 * the views, loads the background and then asks the presenter for tabs; showTabs, hideLoading,
 * showRecruitment, showNetworkError and showContent put loaded data or loading state on screen.
 * The coordinator layout's scroll callbacks switch pageType between fold and plain and swap the
 * background to the matching picture, and loadBackgroundImages uses the same pageType to pick
 * which picture to show first. Tab selection sends click events, and two flags suppress one event
 * after a tab is selected by code. The shared mOption object keeps its save path and listener
 * between background loads.
 */
package com.solrino.person.personal.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.ImageTransitionAnimUtil;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.basemodule.view.uxintablayout.ViewPager2TabScaler;
import com.solrino.collect.decor.view.PackTagView;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.search.analytics.PageDataEnricher;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.person.DataPersonalTabList;
import com.solrino.data.person.DataStaffRecruitmentResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.page.persenter.PersonSharePresenter;
import com.solrino.person.personal.view.PersonalCoordinatorLayout;
import com.solrino.person.personal.view.PersonalInfoCardView;
import com.solrino.person.personal.view.UserProfileTitleBar;
import com.solrino.person.utils.UserStateHelper;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.utils.UserTypeChecker;
import personal.layout.PersonalLayoutHelper;
import account.ServiceHub;
import app.flags.FeatureFlags;
import app.log.AppLogger;
import app.login2.LoginCallbacks;
import app.ui.callback.Enableable;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;
import chat.JumpServiceLocator;
import route.PersonRoutes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心页
 */
@Deprecated
@Route(path = PersonRoutes.userProfilePage)
public class UserProfileActivity extends BaseMVPActivity<PersonalHomepagePresenter>
        implements PersonalTabsView, LoginCallbacks.LoginView, UXinTabLayout.TabChangeListener, Enableable {

    /**
     * Used as the log tag, and also passed as the source tag to the title bar and the remark share
     * jump.
     */
    private static final String TAG = UserProfileActivity.class.getSimpleName();

    /**
     * Extra keys written by the static start helpers below. The intent is read back through the
     * presenter's parseIntent.
     */
    public static final String EXTRA_USER_INFO = "user_info";
    public static final String EXTRA_USER_ID = "user_id";

    /**
     * Holds a tab id, not a position; showTabs compares it with each tab's id.
     */
    public static final String EXTRA_TAB_INDEX = "tab_index";

    public static final String EXTRA_SUB_TAB_ID = "sub_tab_id";
    /**
     * startWithTab passes this value as the sub tab id.
     */
    public static final int NO_SUB_TAB = -1;

    /**
     * Written only by startWithLogin, together with the user object.
     */
    public static final String EXTRA_USER_CARD_HEIGHT = "user_card_height";

    private static final int PAGE_TYPE_FOLD = 1;
    private static final int PAGE_TYPE_PLAIN = 2;
    /**
     * Starts as PAGE_TYPE_FOLD and changes only in the scroll callbacks. It chooses the fold or
     * full background picture and is sent as the pagetype value of the visit event.
     */
    private int pageType = PAGE_TYPE_FOLD;

    private TextView promptText;
    private ImageView promptArrow;
    private ImageView promptBg;
    private View bgMask;
    /**
     * 150dp converted to pixels: the scroll distance over which the title bar avatar fades in.
     */
    private int scrollThreshold;
    private ConstraintLayout container;
    private PersonalCoordinatorLayout coordinatorLayout;
    private PersonalInfoCardView infoCard;
    private UserProfileTitleBar titleBar;
    private UXinTabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Titles, server entries and fragments are kept in matching order by index; removing a tab
     * removes the same index from each of them.
     */
    private ArrayList<String> tabTitles;
    private List<DataPersonalTabList> tabList;
    private ArrayList<Fragment> fragments;
    private UserProfileContentViewPagerAdapter mFragmentAdapter;
    private ImageView bgImage;
    private int screenWidth;
    private int screenHeight;
    /**
     * Stays true until the first onResume ends, so the data tab refresh runs only on later
     * resumes.
     */
    private boolean firstResume = true;
    private PersonSharePresenter sharePresenter;
    /**
     * Set when the works tab reports empty and is removed. onTabSelected and
     * refreshTabIconsIfNeeded read it to reset to the first tab and re-apply the tab layouts, and
     * refreshTabIconsIfNeeded clears it.
     */
    private boolean mTabsNeedRefresh;
    private SkeletonScreen mSkeletonScreen;
    private ViewStub mGuideViewStub;
    private PackTagView packTagView;
    private ImageLoadOptions mOption;
    /**
     * Background height used when pack background data exists. It is 0 until updateBackground
     * first computes it and keeps it.
     */
    private int cardHeight;
    /**
     * Stays false until the first unfold request in loadBackgroundForState; fold requests are
     * ignored until then.
     */
    private boolean bgLoaded;
    /**
     * True when the shown profile belongs to the current account. Besides the stored preference,
     * it turns on the local file cache for background pictures and the data tab refresh on resume.
     */
    private boolean showInfoCardRedPoint = false;
    // 为 false 时，下一次选中该 Tab 不上报点击埋点
    boolean skipWorkTabEvent = true;
    /**
     * Same one-shot rule as skipWorkTabEvent, for the tab with id 3.
     */
    boolean skipFeedTabEvent = true;

    private ViewStub promptBarStub;
    private View promptBar;
    private ImageView promptIcon;
    private TextView promptTitle;

    /**
     * Only a click on the background view's id scrolls the coordinator back to the top.
     */
    private DebouncedClickListener bgClickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.user_profile_bg) {
                coordinatorLayout.scrollToTop();
            }
        }
    };

    /**
     * Opens the page with an already loaded user object and a card height. Window animations are
     * turned off by overridePendingTransition(0, 0), which needs an Activity. A null context does
     * nothing.
     */
    public static void startWithLogin(Activity context, DataLogin user, int height) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_USER_INFO, user);
        intent.putExtra(EXTRA_USER_CARD_HEIGHT, height);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    /**
     * Opens the page by user id only. A null context does nothing.
     */
    public static void startWithUserId(Context context, long userId) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    public static void startWithTab(Context context, long userId, int tabId) {
        startWithSubTab(context, userId, tabId, NO_SUB_TAB);
    }

    /**
     * Writes the user id, the top tab id and the sub tab id. showTabs matches the tab id against
     * each tab's id, and passes the sub tab id to the works and listen fragments.
     */
    public static void startWithSubTab(Context context, long userId, int tabId, int subTabId) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TAB_INDEX, tabId);
        intent.putExtra(EXTRA_SUB_TAB_ID, subTabId);
        context.startActivity(intent);
    }

    /**
     * When the caller provides page tracking data, its page id and page data are copied as source
     * extras. Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
     * not an Activity.
     */
    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageProvider.getUxaPageData());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {

        setContentView(R.layout.activity_user_profile);
        initData();
        initView();
        applySkin();
        hideLoading();
        updateBackground();
        getPresenter().loadTabs();

    }

    /**
     * Parses the intent first so that getUserId is ready. When that id is the current account, a
     * preference flag is stored. The lists start empty so that showTabs can append to them and
     * applySkin can loop over them before any tabs arrive.
     */
    private void initData() {
        getPresenter().parseIntent(getIntent());
        showInfoCardRedPoint = PayChannelHelper.isCurrentAccount(getPresenter().getUserId());
        if (showInfoCardRedPoint) {
            SpUtils.put(this, "is_show_info_card_redpoint", Boolean.TRUE);
        }
        tabTitles = new ArrayList<>();
        tabList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        screenWidth = DensityUtils.getScreenWidth(this);
        screenHeight = DensityUtils.getScreenHeight(this);
        AppLogger.common(TAG, "UserProfileActivity screenHeight:" + screenHeight);
        scrollThreshold = DensityUtils.dpToPx(this, 150f);
        mGuideViewStub = (ViewStub) findViewById(R.id.view_stub_guide);

        container = findViewById(R.id.user_profile_container);
        bgMask = findViewById(R.id.view_bg_mask);
        titleBar = findViewById(R.id.title_bar);
        // The remark click acts only when a user is loaded. It passes the id, nickname and remark
        // name to the IM jump service.
        titleBar.setOnClickTitleBarListener(new UserProfileTitleBar.TitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRemarkClick() {
                if (getPresenter().getUserLogin() != null) {
                    JumpServiceLocator.getInstance().getImJumpService().openVideoShare(UserProfileActivity.this, TAG,
                            getPresenter().getUserId(),
                            getPresenter().getUserLogin().getNickname(),
                            getPresenter().getUserLogin().getRemarkName());
                }
            }
        });
        coordinatorLayout = findViewById(R.id.person_coordinator_layout);
        coordinatorLayout.setGuideViewStub(mGuideViewStub);
        // Avatar alpha rises linearly with scroll. With a 150dp threshold of 450px at 3x density,
        // scrollY 225 gives 225 / 450 = 0.5. At 450 or more the alpha stays at 1, and at 0 or less
        // it is 0.
        coordinatorLayout.setScrollChangeListener(new PersonalCoordinatorLayout.ScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                if (scrollY <= 0) {
                    titleBar.setAvatarAlpha(0.0f);
                } else if (scrollY < scrollThreshold) {
                    float alpha = (scrollY * 1F) / scrollThreshold;
                    titleBar.setAvatarAlpha(alpha);
                } else {
                    titleBar.setAvatarAlpha(1.0f);
                }
                // For isCurrentCode14 users, the background mask alpha also follows the scroll.
                if (UserTypeChecker.getInstance().isCurrentCode14()) {
                    PersonalLayoutHelper.getInstance().applyScrollAlpha(bgMask, scrollY, scrollThreshold);
                }
            }

            // Reaching the top switches to the fold type and asks for the fold picture.
            // loadBackgroundForState ignores this until the guide position has been reached once.
            @Override
            public void onTopReached() {
                pageType = PAGE_TYPE_FOLD;
                loadBackgroundForState(true);
            }

            // Reaching the guide position switches to the plain type, sends the event and shows
            // the full picture. This call also sets bgLoaded, so later top events take effect.
            @Override
            public void onGuideReached() {
                pageType = PAGE_TYPE_PLAIN;
                trackEvent("default", "top_area_down", "4", null);
                loadBackgroundForState(false);
            }
        });
        // Moves the coordinator to the offset given by the presenter's card height.
        coordinatorLayout.animateToGuideOffset(getPresenter().getUserCardHeight());
        infoCard = findViewById(R.id.info_container);
        infoCard.setFollowToast(true);
        bgImage = findViewById(R.id.user_profile_bg);
        packTagView = findViewById(R.id.pack_tag);
        viewPager = findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current page attached, so the fragments of
        // nearby tabs are kept.
        viewPager.setOffscreenPageLimit(4);
        updateTitleBar();

        // Only looked up here; showRecruitment inflates it on the first non-null response.
        promptBarStub = (ViewStub) findViewById(R.id.view_stub_prompt_bar);

        initTabLayout();

        // With no user yet, the skeleton covers the container until showContent hides it.
        if (getPresenter().getUserLogin() == null) {
            showNetworkError();
        }
        bgImage.setOnClickListener(bgClickListener);

        // For isCurrentCode14 users, the hover, head and main containers are passed to
        // PersonalLayoutHelper in that order, together with the info card, tab layout and masks.
        if(UserTypeChecker.getInstance().isCurrentCode14()){
            View hover = null;
            View line = null;
            View head = null;
            View main = null;
            if (coordinatorLayout != null) {
                hover = coordinatorLayout.findViewById(R.id.hoverContainer);
                line = hover.findViewById(R.id.view_card_line);
                head = coordinatorLayout.findViewById(R.id.headContainer);
                main = coordinatorLayout.findViewById(R.id.mainContainer);
            }
            List<View> childList = Arrays.asList(new View[]{hover, head, main});
            View tabMask = container.findViewById(R.id.view_mask);
            PersonalLayoutHelper.getInstance().layoutCardViews(childList, infoCard, hover, tabLayout, tabMask, bgMask, line);
        }
    }

    /**
     * Registers this activity as the tab change listener, so onTabSelected and onTabReselected
     * receive each selection. Tabs themselves are added later, in setupTabs.
     */
    private void initTabLayout() {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.addTabChangeListener(this);
    }

    /**
     * 更新背景图片
     */
    private void updateBackground() {
        DataLogin login = getPresenter().getUserLogin();
        if (login == null) {
            return;
        }
        // Built once and reused for every background load. The save path and listener set in
        // loadBackgroundImages stay on this object until they are overwritten or cleared.
        if (mOption == null) {
            mOption = ImageLoadOptions.create()
                    .setResizeSizePx(screenWidth / 2, screenHeight / 2)
                    .setErrorDrawable(R.drawable.icon_non_members_bj)
                    .setForceStaticImage(DeviceUtils.isMemoryLow());
        }

        // With pack background data, the image gets a fixed tall height. A screen width of 1080
        // gives round(1080 * 2.165) = 2338 px, computed once and kept in cardHeight. Layout params
        // are set only when the height changes, which avoids an extra layout pass.
        DataBackgroundPicResp backgroundPicResp = login.getBackgroundPicResp();
        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        if (backgroundPicResp != null) {
            if (cardHeight == 0) {
                cardHeight = Math.round(screenWidth * 2.165f);
            }
            if (layoutParams.height != cardHeight) {
                layoutParams.height = cardHeight;
                bgImage.setLayoutParams(layoutParams);
            }
            loadBackgroundImages(backgroundPicResp);
            // The pack tag shows the pack's icon, name, number and scheme on top of the
            // background.
            packTagView.setVisibility(View.VISIBLE);
            packTagView.setData(backgroundPicResp.getPackId(), backgroundPicResp.getIcon(),
                    backgroundPicResp.getIconBgPic(), backgroundPicResp.getIconWidth(),
                    backgroundPicResp.getIconHeight(), backgroundPicResp.getPackName(),
                    backgroundPicResp.getNumber(), backgroundPicResp.getScheme());
        } else {
            // Without pack data, the image fills the screen height. The shared listener is cleared
            // only when the height actually changes, so a listener left by an earlier
            // loadBackgroundImages call is dropped at that switch.
            if (layoutParams.height != screenHeight) {
                layoutParams.height = screenHeight;
                bgImage.setLayoutParams(layoutParams);
                mOption.setListener(null);
            }
            packTagView.setVisibility(View.GONE);
            boolean isPayed = PayChannelHelper.isPayedLogin(login);
            String backgroundPicUrl = login.getBackgroundPicUrl();
            // A custom background URL is used only for VIP or paid users. Anyone else, or an empty
            // URL, gets the default drawable.
            if ((UserStateHelper.INSTANCE.isVipUser() || isPayed) && !TextUtils.isEmpty(backgroundPicUrl)) {
                UxinImageLoader.getInstance().displayWithOptions(bgImage, login.getBackgroundPicUrl(), mOption);
            } else {
                bgImage.setImageResource(R.drawable.icon_non_members_bj);
            }
        }
    }

    private void loadBackgroundImages(DataBackgroundPicResp backgroundPicResp) {
        // Shows the picture for the current pageType and fetches the other picture ahead of time,
        // so the fold/unfold switch has it ready. Both URLs are dereferenced, so they must not be
        // null.
        String url = pageType == PAGE_TYPE_FOLD ? backgroundPicResp.getBgFoldPic() : backgroundPicResp.getBgPic();
        String preFetchUrl = pageType == PAGE_TYPE_FOLD ? backgroundPicResp.getBgPic() : backgroundPicResp.getBgFoldPic();
        // On low-memory devices, or when the profile is not the current account's, the image
        // loader alone handles both pictures. The local file cache below is used only for the
        // current account on a device that is not low on memory.
        if (DeviceUtils.isMemoryLow() || !showInfoCardRedPoint) {
            UxinImageLoader.getInstance().prefetchUrl(this, preFetchUrl, mOption);
            UxinImageLoader.getInstance().displayWithOptions(bgImage, url, mOption);
            return;
        }

        // 优先使用本地缓存的背景图，没有则下载到缓存目录后再显示
        String foldPicName = url.substring(url.lastIndexOf("/") + 1);
        // The file name is the URL's last path segment. For a URL ending in /bg/fold.webp, the
        // path is the image cache directory plus /fold.webp, so two URLs with the same last
        // segment share one file.
        String cacheBgFoldPath = StoragePaths.getImageDirInCache() + File.separator + foldPicName;
        // An existing cache file is shown directly, with no download and no change to the shared
        // options.
        if (FileUtils.exists(cacheBgFoldPath)) {
            UxinImageLoader.getInstance().displayUrl(bgImage, cacheBgFoldPath);
        } else {
            // The cache path is the save path on the shared options. The listener displays that
            // path once the resource arrives as a File; any other resource type is only logged.
            mOption.setSavePath(cacheBgFoldPath);
            mOption.setListener(new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Object resource) {
                    if (resource instanceof File) {
                        UxinImageLoader.getInstance().displayUrl(bgImage, cacheBgFoldPath);
                    } else {
                        AppLogger.common(TAG, "crBgUrl onLoadFailed Object is not File");
                    }
                    return true;
                }

                @Override
                public boolean onLoadFailed(@Nullable Exception e) {
                    AppLogger.common(TAG, "crBgUrl onLoadFailed Exception：" + (e != null ? e.getMessage() : ""));
                    return super.onLoadFailed(e);
                }
            });
            UxinImageLoader.getInstance().preload(this, url, mOption);
        }

        // The other picture is also saved to its own cache file, unless that file already exists.
        // A separate options object is used, so the shared mOption's save path and listener for
        // the shown picture stay unchanged.
        String pregFoldPicName = preFetchUrl.substring(preFetchUrl.lastIndexOf("/") + 1);
        String cachePregFoldPath = StoragePaths.getImageDirInCache() + File.separator + pregFoldPicName;
        if (FileUtils.exists(cachePregFoldPath)) {
            return;
        }

        ImageLoadOptions option = ImageLoadOptions.create()
                .setResizeSizeDp(screenWidth / 2, screenHeight / 2)
                .setSavePath(cachePregFoldPath)
                .setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        AppLogger.common(TAG, "prBgUrl onLoadFailed Exception：" + (e != null ? e.getMessage() : ""));
                        return super.onLoadFailed(e);
                    }
                });
        UxinImageLoader.getInstance().preload(this, preFetchUrl, option);
    }

    /**
     * 更新标题栏信息
     */
    private void updateTitleBar() {
        // Without a user, the title bar is left unchanged. The share presenter is created on first
        // use and then reused.
        if (getPresenter().getUserLogin() == null) {
            return;
        }
        if (sharePresenter == null) {
            sharePresenter = new PersonSharePresenter(this, this);
        }
        titleBar.setData(getPresenter().getUserLogin(), sharePresenter, TAG);
    }

    @Override
    protected PersonalHomepagePresenter createPresenter() {
        return new PersonalHomepagePresenter();
    }

    /**
     * Fold requests are dropped until bgLoaded is set, and only an unfold request sets it. So no
     * top-reached callback can replace the background chosen by updateBackground before the guide
     * position has been reached.
     */
    private void loadBackgroundForState(boolean isFold) {
        DataLogin login = getPresenter().getUserLogin();
        if (login == null) {
            return;
        }

        DataBackgroundPicResp backgroundPic = login.getBackgroundPicResp();
        if (backgroundPic == null) {
            return;
        }
        if (!bgLoaded && isFold) {
            return;
        }
        bgLoaded = true;

        // The cache path is built exactly as in loadBackgroundImages, from the URL's last segment.
        String url = isFold ? backgroundPic.getBgFoldPic() : backgroundPic.getBgPic();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String cachePath = StoragePaths.getImageDirInCache() + File.separator + fileName;
        // Runs a 500 ms transition at half the screen size. Local-first is on under the same
        // condition loadBackgroundImages uses for its file cache, and the cache path is passed as
        // the fallback.
        ImageTransitionAnimUtil.newInstance()
                .setUrl(url)
                .setImageView(bgImage)
                .setWidth(screenWidth / 2)
                .setHeight(screenHeight / 2)
                .setDuration(500)
                .setCrossFade(false)
                .setLocalFirst(!DeviceUtils.isMemoryLow() && showInfoCardRedPoint)
                .setFallbackUrl(cachePath)
                .start();
    }

    @Override
    public void showTabs(List<DataPersonalTabList> tabList, int tabId, int subTabId) {
        if (tabList == null) {
            return;
        }
        long userId = getPresenter().getUserId();
        boolean isSelf = PayChannelHelper.isCurrentAccount(userId);
        this.tabList = tabList;

        int count = tabList.size();
        int selectIndex = -1;
        int chosenTabIndex = -1;
        int workTabIndex = -1;
        int dynamicTabIndex = -1;
        boolean hasFavorSet = false;
        // Selection order after the loop: first the tab id from the intent, then the server's
        // chosen tab when viewing someone else, then the works tab when viewing someone else.
        // Otherwise the pager stays on its first page.
        for (int i = 0; i < count; i++) {
            DataPersonalTabList item = tabList.get(i);

            String title = item.getName();

            switch (item.getId()) {
                case 1:
                    PersonalDataTabFragment fragment = PersonalDataTabFragment.newInstance(isSelf, userId, getUxaPageId());
                    addTab(title, fragment);
                    break;
                case 2:
                    hasFavorSet = true;
                    PersonalWorksTabFragment modelFragment = PersonalWorksTabFragment.newInstance(getPresenter().getUserId(), item.getSubList(), getUxaPageId(), subTabId);
                    addTab(title, modelFragment);
                    // The captured index is the tab's position when it was built. When the tab
                    // reports empty, the title, server entry and fragment at that position are
                    // removed, and the flag makes the next selection reset the tabs.
                    final int removedTabIndex = i;
                    modelFragment.setEmptyListener(new PersonalPagerAdapter.OnEmptyListener() {
                        @Override
                        public void onEmpty() {
                            mTabsNeedRefresh = true;
                            tabTitles.remove(removedTabIndex);
                            UserProfileActivity.this.tabList.remove(removedTabIndex);
                            mFragmentAdapter.removeFragment(removedTabIndex);
                        }
                    });
                    workTabIndex = i;
                    break;
                case 3:
                    dynamicTabIndex = i;
                    PersonalHomePageDynamicFragment dynamicTabFragment = PersonalHomePageDynamicFragment.newInstance(
                            getPresenter().getTabIds(), 1, userId, getUxaPageId());
                    addTab(title, dynamicTabFragment);
                    break;
                case 4:
                    PersonalListenTabFragment personalListenTabFragment = PersonalListenTabFragment.newInstance(getPresenter().getUserId(),
                            item.getSubList(), subTabId);
                    addTab(title, personalListenTabFragment);
                default:
                    break;
            }
            // Matched by id: with tab ids [1, 2, 3] and tabId 3, selectIndex becomes 2.
            if (tabId == item.getId()) {
                selectIndex = i;
            }
            // If several entries are marked chosen, the last one wins.
            if (item.isChoose()) {
                chosenTabIndex = i;
            }
        }
        // Called after the loop, so the adapter gets the full fragment list in one step.
        setupTabs();


        // 选择的特殊Tab
        if (selectIndex != -1) {
            // When the target is the works or feed tab, its skip flag is cleared, so the selection
            // made by code here sends no click event.
            updateWorkTabSkip(selectIndex, workTabIndex);
            updateFeedTabSkip(selectIndex, dynamicTabIndex);
            setCurrentItem(selectIndex);
        } else if (chosenTabIndex != -1 && !isSelf) {
            updateWorkTabSkip(chosenTabIndex, workTabIndex);
            updateFeedTabSkip(chosenTabIndex, dynamicTabIndex);
            setCurrentItem(chosenTabIndex);
        }
        else if (hasFavorSet && !isSelf) {
            // For example, another user's profile with no requested or chosen tab and a works tab
            // at index 1 opens on index 1 without a click event.
            skipWorkTabEvent = false;
            setCurrentItem(workTabIndex);
        }
    }

    /**
     * Clears the works flag only when the selected position is the works tab. Any other selection
     * keeps sending its event.
     */
    private void updateWorkTabSkip(int position, int workTabIndex) {
        if (position == workTabIndex) {
            skipWorkTabEvent = false;
        }
    }

    /**
     * Same rule as updateWorkTabSkip, for the feed tab and its flag.
     */
    private void updateFeedTabSkip(int position, int feedTabIndex) {
        if (position == feedTabIndex) {
            skipFeedTabEvent = false;
        }
    }

    /**
     * Titles and fragments are appended in matching order; setupTabs pairs them by index.
     */
    private void addTab(String title, Fragment fragment) {
        tabTitles.add(title);
        fragments.add(fragment);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupTabs() {
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new UserProfileContentViewPagerAdapter(this, fragments);
            viewPager.setAdapter(mFragmentAdapter);
            tabLayout.setupWithViewPager(viewPager, tabTitles);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTab(i);
                if (tab != null) {
                    tab.setCustomLayout(R.layout.tab_user_profile_text);
                }
            }
            tabLayout.refreshTabs();
            ViewPager2TabScaler mViewPager2TabScaler = new ViewPager2TabScaler(tabLayout, viewPager);
            mViewPager2TabScaler.setTabScale(0.1f);
            viewPager.setPageTransformer(mViewPager2TabScaler);
        } else {
            mFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void setCurrentItem(int position) {
        // Switches to the page without smooth scrolling.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Sends an event tied to this page. Several callers pass null params when there is nothing
     * extra to send.
     */
    public void trackEvent(String module, String eventName, String value,
                           HashMap<String, String> params) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, module, eventName)
                .setValue(value)
                .setParams(params)
                .send();
    }

    /**
     * Adds member_type only when an account is logged in; otherwise the params map is sent empty.
     */
    private void trackPlaylistClick() {
        HashMap<String, String> params = new HashMap<>(2);
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            params.put("member_type", String.valueOf(account.getMemberType()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "consume", "click_profile_page_playlist")
                .setValue("1")
                .setParams(params)
                .send();
    }

    @Override
    public void showRecruitment(DataStaffRecruitmentResp dataStaffRecruitment) {
        if (dataStaffRecruitment == null) {
            if (promptBar != null) {
                promptBar.setVisibility(View.GONE);
            }
            return;
        }

        if (promptBar == null) {
            promptBar = promptBarStub.inflate();
            promptIcon = promptBar.findViewById(R.id.iv_personal_icon);
            promptTitle = promptBar.findViewById(R.id.tv_personal_title);
            promptText = promptBar.findViewById(R.id.tv_personal_prompt);
            promptArrow = promptBar.findViewById(R.id.iv_personal_arrow);
            promptBg = promptBar.findViewById(R.id.iv_prompt_bg);
        }

        promptBar.setVisibility(View.VISIBLE);
        // When the server colour does not parse, both texts fall back to the color_E1E1E1
        // resource.
        final int textColorLight = DensityUtils.parseColorOrDefault(dataStaffRecruitment.getTxtColor(), ResourceUtils.getColor(R.color.color_E1E1E1));
        promptTitle.setText(dataStaffRecruitment.getLeftTxt());
        promptTitle.setTextColor(textColorLight);
        promptText.setText(dataStaffRecruitment.getRightTxt());
        promptText.setTextColor(textColorLight);
        UxinImageLoader.getInstance().displayWithOptions(promptIcon, dataStaffRecruitment.getIconImgUrl(), ImageLoadOptions.create().setResizeHeightDp(20).enableOriginalSize());

        UxinImageLoader.getInstance().displayWithOptions(promptArrow, dataStaffRecruitment.getArrowImgUrl(), ImageLoadOptions.create().setResizeHeightDp(10).enableOriginalSize());

        UxinImageLoader.getInstance().displayWithOptions(promptBg, dataStaffRecruitment.getBackgroundImgUrl(),
                ImageLoadOptions.create().setResizeWidthPx(DensityUtils.getScreenWidth(this)));

        promptBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click opens the response's scheme and then sends the click event.
                RouteUtils.openScheme(UserProfileActivity.this, dataStaffRecruitment.getSchemeUrl());
                AnalyticsManager.getInstance().createEventBuilderForPage(UserProfileActivity.this, "consume",
                        "staff_recruiting_center_entrance_click")
                        .setValue("1")
                        .send();
            }
        });
        AnalyticsManager.getInstance().createEventBuilderForPage(UserProfileActivity.this, "consume",
                "staff_recruiting_center_entrance_show")
                .setValue("3")
                .send();
    }

    @Override
    protected BaseView getUI() {
        return UserProfileActivity.this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onTabUnselected(UXinTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(UXinTabLayout.Tab tab) {
        // Reselecting a tab only re-applies the tab layouts when a removal has left them stale.
        refreshTabIcons(tab, false);
    }

    @Override
    public void onTabSelected(UXinTabLayout.Tab tab) {
        List<DataPersonalTabList> tabList = this.tabList;
        if (tabList == null) {
            return;
        }
        if (mTabsNeedRefresh) {
            // Tab 被移除后先回到第一个 Tab，再刷新 Tab 布局
            if (tab != null && tab.getPosition() > 0) {
                // Posted, so the page change runs after the current selection dispatch has
                // finished.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(0);
                    }
                });
            } else {
                refreshTabIcons(tab, true);
            }
        } else {
            int size = tabList.size();
            int position = tab.getPosition();
            // Guards against positions past the server list.
            if (position >= size) {
                return;
            }
            DataPersonalTabList item = this.tabList.get(position);
            if (item.getId() == 2) {
                // A false flag means showTabs selected this tab. The flag is reset and no event is
                // sent, so the next user tap does send one.
                if (!skipWorkTabEvent) {
                    skipWorkTabEvent = true;
                    return;
                }
                trackEvent("consume", "click_work_list", "1", null);
            } else if (item.getId() == 3) {
                if (!skipFeedTabEvent) {
                    skipFeedTabEvent = true;
                    return;
                }
                trackEvent("consume", "his_feed_list", "1", null);
            } else if (item.getId() == 4) {
                // Playlist clicks have no skip flag and always send an event.
                trackPlaylistClick();
            }
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (viewPager != null) {
            viewPager.setBackgroundColor(skin.support.SkinCompat.getColor(R.color.color_background));
        }
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof PersonalWorksTabFragment) {
                    ((PersonalWorksTabFragment) fragment).applySkin();
                } else if (fragment instanceof PersonalListenTabFragment){
                    ((PersonalListenTabFragment) fragment).applySkin();
                }
            }
        }
    }

    @Override
    public void showEmptyView() {
        finish();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    /**
     * Posted to the tab layout, so the refresh runs after the current layout or selection pass.
     */
    private void refreshTabIcons(UXinTabLayout.Tab tab, boolean requestRefresh) {
        if (tabLayout != null) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    onRefreshTabIcons(tab, requestRefresh);
                }
            });
        }
    }

    private void onRefreshTabIcons(UXinTabLayout.Tab tab, boolean requestRefresh) {
        refreshTabIconsIfNeeded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            String remarkName = data.getStringExtra("result_data");
            if (getPresenter() != null && getPresenter().getUserLogin() != null) {
                getPresenter().getUserLogin().setRemarkName(remarkName);
                infoCard.updateNickname(getPresenter().getUserLogin());
            }
        }

        ServiceHub.getInstance().getShareService().handleActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * Re-applies the custom tab layout to each tab once after a removal, then clears the flag, so
     * later calls do nothing.
     */
    private void refreshTabIconsIfNeeded() {
        if (mTabsNeedRefresh) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTab(i);
                if (tab != null) {
                    tab.setCustomLayout(R.layout.tab_user_profile_text);
                }
            }
            mTabsNeedRefresh = false;
        }
    }

    @Override
    public void hideLoading() {
        if (getPresenter().getUserLogin() != null) {
            updateBackground();
            infoCard.setData(this, getPresenter().getUserLogin(), getPresenter().getCommunicateResp(), false, getPageName());
        }
        // 更新标题
        updateTitleBar();
    }

    @Override
    public void showNetworkError() {
        // The skeleton is skipped in system dark mode and when the skeleton flag is off.
        if (DarkModeManager.SingletonHolder.getInstance().isSystemDarkMode(this)) {
            return;
        }
        if (!FeatureFlags.skeletonEnabled) {
            return;
        }
        // Binds a skeleton over the whole container, without shimmer. showContent hides it and
        // drops the reference.
        if (container != null) {
            mSkeletonScreen = Skeleton.bind(container)
                    .load(R.layout.mine_info_skeleton_dark_layout)
                    .duration(1000)
                    .shimmer(false)
                    .color(R.color.color_0FFFFFFF)
                    .angle(0)
                    .show();
        }
    }

    @Override
    public void showContent() {
        // Setting the field to null makes repeat calls do nothing.
        if (mSkeletonScreen != null) {
            mSkeletonScreen.hide();
            mSkeletonScreen = null;
        }
    }

    @Override
    protected void onResume() {
        getPresenter().loadUserInfo();
        if (showInfoCardRedPoint && !firstResume) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof PersonalDataTabFragment) {
                    ((PersonalDataTabFragment) fragment).requestRefresh();
                    break;
                }
            }
        }
        firstResume = false;
        super.onResume();

        HashMap<String, String> pageData = new HashMap<>(4);
        DataLogin loginResp = getPresenter().getUserLogin();
        DataBackgroundPicResp backgroundPicResp = loginResp != null ? loginResp.getBackgroundPicResp() : null;
        // The visit event carries the pack id, or 0 without pack data, and the current pageType.
        // For example, a user with no pack before any guide callback gives goodid 0 and pagetype
        // 1.
        long mainId = backgroundPicResp != null ? backgroundPicResp.getPackId() : 0;
        pageData.put("goodid", Long.toString(mainId));
        pageData.put("pagetype", String.valueOf(pageType));
        this.trackEvent("consume", "profile_visit_show", "7", pageData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On devices where isTabletDevice2 is true, the ViewPager2's first child, when it is a
        // RecyclerView, is scrolled to the current item after the configuration change.
        if (DeviceUtils.isTabletDevice2(this)) {
            ViewGroup viewGroup = (ViewGroup) viewPager;
            if (viewGroup != null) {
                View recyclerView = viewGroup.getChildAt(0);
                int index = viewPager.getCurrentItem();
                if (recyclerView instanceof RecyclerView) {
                    ((RecyclerView) recyclerView).scrollToPosition(index);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus resultStatus) {
        if (isDetached()) {
            return;
        }

        // Only events whose error code equals this activity's hashCode are handled; results of
        // other shares are ignored.
        if (resultStatus.getErrorCode() != hashCode()) {
            return;
        }

        // Statuses 100, 101 and 200 each log and show a rate-limited toast: the fail text, the
        // cancel text, or the text from ShareMessageHelper. Any other status is ignored.
        switch (resultStatus.getStatus()) {
            case 100:
                AppLogger.common(TAG, "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + resultStatus.getRetryCount() +
                        " " + resultStatus.getErrorMessage() + "");
                ToastUtils.showRateLimited(getString(R.string.share_fail));
                break;
            case 101:
                AppLogger.common(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL " + resultStatus.getRetryCount() +
                        " ");
                ToastUtils.showRateLimited(getString(R.string.share_cancel));
                break;
            case 200:
                AppLogger.common(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + resultStatus.getRetryCount() + " " + resultStatus.getErrorCode());
                ToastUtils.showRateLimited(getString(ShareMessageHelper.getShareResultText(resultStatus)));
                break;
            default:
                break;
        }
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> pageData = new HashMap<>(2);
        // The user key is added only for a positive id.
        if (getPresenter() != null && getPresenter().getUserId() > 0) {
            pageData.put("user", String.valueOf(getPresenter().getUserId()));
        }
        return pageData;
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return PageDataEnricher.INSTANCE.removeStaleKeys(getSourcePageId(), super.getSourcePageData());
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Merges this page's data with the filtered source data, using the source page id.
        return PageDataEnricher.INSTANCE.carryOverIds(getSourcePageId(), super.getUxaPageData(), getSourcePageData());
    }

    @Override
    public String getUxaPageId() {
        // Fixed page id. showTabs also passes it to the data, works and dynamic fragments.
        return "profile_visit";
    }
}
