/*
 * Shows the user's personal center page, filling its section views from a PersonalCenterPresenter
 * and driving the background layers from a pull gesture on the list container. The presenter
 * reports results through the show* methods. showUserInfo stores loginData, which the pull
 * callbacks, the background logic in onPageResumed and the page-show tracking all read; until it
 * arrives, those paths fall back or do nothing. createLazyView must run first, because initView
 * fills every view field and the image options. The presenter's loadPersonalCenter is called from
 * visibility changes, onResume, refresh events and scrollToTop, and each caller skips it while a
 * load is already running. A banner ad is requested after a short delay on a handler that
 * onDestroy cancels.
 */
package com.solrino.person.personal.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import account.ServiceHub;
import app.flags.FeatureFlags;
import app.event2.VisibleHolder;
import app.log.AppLogger;
import chat.JumpServiceLocator;
import personal.layout.PersonalLayoutHelper;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.decor.view.PackTagView;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.person.DataOpenMemberText;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataShortcut;
import com.solrino.data.person.DataUserCenter;
import com.solrino.data.user.DataPassword;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PasswordTipHelper;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.personal.homepage.UserProfileActivity;
import com.solrino.person.personal.view.PersonalBottomMenuView;
import com.solrino.person.personal.view.PersonalCenterToolBar;
import com.solrino.person.personal.view.PersonalCenterView;
import com.solrino.person.personal.view.PersonalEarningsView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;
import com.solrino.person.personal.view.PersonalInfoCardView;
import com.solrino.person.personal.view.PersonalListContainer;
import com.solrino.person.personal.view.PersonalMemberView;
import com.solrino.person.personal.view.PersonalQuickLaneView;
import com.solrino.base.utils.SpUtils;
import com.solrino.sharedbox.ad.core.AdLoadType;
import com.solrino.sharedbox.ad.core.AdLoader;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdPosition;
import com.solrino.sharedbox.ad.core.AdRequest;
import com.solrino.sharedbox.ad.core.AdSize;
import com.solrino.sharedbox.ad.core.CsjAdListener;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import skin.support.widget.SkinCompatImageView;

import refresh.RefreshEvent;

@Deprecated
public class MineFragment extends LazyLoadFragment<PersonalCenterPresenter> implements PersonalCenterView2 {
    /**
     * Tag passed to AppLogger.common for every log line written here.
     */
    private static final String TAG = "MineFragment";
    private static final Logger LOGGER = LoggerFactory.getLogger(MineFragment.class);
    /**
     * 屏幕宽度两侧的预留空间
     */
    private static final int MARGIN_DP = 24;
    /**
     * 最小透明度
     */
    public static final float ALPHA_MIN = 0f;
    /**
     * 最大透明度
     */
    public static final float ALPHA_MAX = 1f;
    /**
     * 个人中心下拉限制拉伸高度
     */
    public static final float PULL_DISTANCE = 500;
    /**
     * Delay before a banner ad request runs; also the window in which repeated ad calls collapse
     * into one.
     */
    private static final int ANIM_DELAY_MS = 500;
    /**
     * Last pull progress divided by PULL_DISTANCE, e.g. 250 gives 0.5. onPageResumed reuses it to
     * restore the blur alpha when it switches to a custom background.
     */
    private float scrollFraction;
    private ConstraintLayout rootContainer;
    private PersonalListContainer listContainer;
    private ConstraintLayout personalList;
    private PersonalCenterToolBar toolBar;
    private ImageView bgImageView;
    private ImageView bgBlurView;
    private ImageView bgMaskView;
    private ImageView bgMaskDecorView;
    private View skeletonContainer;
    /**
     * Non-null only while the loading skeleton is bound; hideLoadingPlaceholder clears it together
     * with skeletonContainer.
     */
    private SkeletonScreen skeletonScreen;
    // 各个分块View
    private PersonalInfoCardView infoCardView;
    private PersonalMemberView memberView;
    private PersonalQuickLaneView quickLaneView;
    private PersonalEarningsView earningsView;
    private PersonalCenterView centerView;
    private PersonalPrinoLiaView prinoLiaView;
    private PersonalBottomMenuView bottomMenuView;

    private int screenWidth;
    private int screenHeight;
    /**
     * Height used for a custom background, computed once in onPageResumed; 0 means not yet
     * computed.
     */
    private int bgHeight;
    /**
     * Negative offset handed to UserProfileActivity when a pull is released; set in initView.
     */
    private int pullOffset;
    private ImageLoadOptions bgFoldOptions;
    private ImageLoadOptions bgBlurOptions;
    /**
     * Set only by showUserInfo; null until the first user load, and many methods return early
     * while it is null.
     */
    private DataLogin loginData;
    private PackTagView packTagView;
    private View blackMaskView;
    private View mwMaskView;
    private FrameLayout adContainer;
    /**
     * Runs the delayed ad request; onDestroy removes the pending runnable from it.
     */
    private final LeakSafeHandler delayHandler = new LeakSafeHandler();
    /**
     * The most recently scheduled ad request, replaced on each loadBannerAd call; null before the
     * first one.
     */
    private Runnable adRunnable;

    /**
     * Set to true while the skeleton placeholder is shown and back to false when it is hidden.
     */
    private void setPullCloseEnabled(boolean enabled) {
        if (listContainer != null) {
            listContainer.setClosePullEvent(enabled);
        }
    }

    /**
     * The folded background is cropped at half the screen size and loaded as a static image on
     * low-memory devices. The blur is cropped at a quarter of the screen size and comes as a
     * Bitmap.
     */
    private void initBackgroundOptions() {
        bgFoldOptions = ImageLoadOptions.create()
                .setResizeSizePx(screenWidth / 2, screenHeight / 2)
                .setForceStaticImage(DeviceUtils.isMemoryLow())
                .setPlaceholderAndErrorDrawable(R.drawable.icon_non_members_bj);
        bgBlurOptions = ImageLoadOptions.create()
                .setResizeSizePx(screenWidth / 4, screenHeight / 4)
                .setErrorDrawable(R.drawable.icon_non_members_blur)
                .setDefaultBlur()
                .enableBitmapResult();
    }

    /**
     * The runnable is rebuilt on each call with the latest ad data. Each call cancels the pending
     * runnable, so several calls within ANIM_DELAY_MS send a single ad request.
     */
    private void loadBannerAd(DataAdBean adBean) {
        // A null bean returns before removeCallbacks, so an earlier pending request still runs.
        if (adBean == null) {
            return;
        }
        // The loader is fetched now and captured by the runnable; if it is null, the runnable
        // builds the request but sends nothing.
        AdLoader adLoader = AdManager.INSTANCE.loadAd(this, getContext(), AdPosition.BANNER_TEMPLATE);
        delayHandler.removeCallbacks(adRunnable);
            adRunnable = new Runnable() {
                @Override
                public void run() {
                    // The interval arrives in seconds and is sent in milliseconds: 5 becomes 5000.
                    // A missing value gives 0.
                    int carouselInterval = 0;
                    if (adBean.getCarouselInterval() != null) {
                        carouselInterval = adBean.getCarouselInterval() * 1000;
                    }
                    // The size is measured when the runnable runs, not when it is scheduled. E.g.
                    // a width of 1080 px minus 24 dp (72 px at density 3) gives 1008, and a ratio
                    // of 0.25 gives a height of 252.
                    float adWidth = personalList.getWidth() - DisplayUtils.dpToPxInt(MARGIN_DP);
                    float adHeight = adWidth * adBean.getBannerRatio();
                    AdRequest adRequest = new AdRequest.AdRequestBuilder()
                            .setAdCount(1)
                            .setCode(adBean.getCode() != null ? adBean.getCode() : "")
                            .setPosition(AdPosition.BANNER_TEMPLATE)
                            .setSize(new AdSize(adWidth, adHeight))
                            .setLoadType(AdLoadType.LOAD)
                            .setCarouselInterval(carouselInterval)
                            .build();
                    if (adLoader != null) {
                        // The user id stays null in the analysis params until showUserInfo has
                        // stored loginData.
                        Long uid = loginData != null ? Long.valueOf(loginData.getUid()) : null;
                        AdAnalysisParams params = new AdAnalysisParams.AdAnalysisParamsBuilder()
                                .setUserId(uid)
                                .build();
                        adLoader.requestAd(adRequest, new CsjAdListener(getContext(), adBean, params) {
                            @Override
                            public void onAdRenderFail(@Nullable AdResult adResult, @Nullable String error) {
                                super.onAdRenderFail(adResult, error);
                                // Removes the failed view and drops the reserved height, so no
                                // empty gap stays in the list.
                                if (adResult != null && adResult.getView() != null && adContainer != null) {
                                    adContainer.removeView(adResult.getView());
                                    adContainer.setMinimumHeight(0);
                                }
                            }
                        });
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                        // Reserves the computed banner height, e.g. 252 px, before the ad view is
                        // attached.
                        adContainer.setMinimumHeight((int) adHeight);
                        adLoader.showAd(adContainer, layoutParams);
                    }
                }
            };
        delayHandler.postDelayed(adRunnable, ANIM_DELAY_MS);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Sends a page-scoped event with this page's id; callers pass "1" for a tap and "4" for a
     * pull-down.
     */
    private void trackEvent(String eventName, String resType) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", eventName)
                .setPageId(getCurrentPageId()) // 页面id
                .setEventType(resType)
                .commit();
    }

    /**
     * Reports the background pack id under "goodid", with "0" when there is no login data or no
     * background. It is called when the page becomes visible and from onResume while visible.
     */
    private void trackPageShow() {
        HashMap<String, String> pageData = new HashMap<>(2);
        // Reads the field once, so the null check and the later use see the same object.
        DataLogin loginData = this.loginData;
        long packId = 0;
        if (loginData != null) {
            DataBackgroundPicResp resp = loginData.getBackgroundPicResp();
            if (resp != null) {
                packId = resp.getPackId();
            }
        }
        pageData.put("goodid", Long.toString(packId));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "profile_hub_show")
                .setPageId(getCurrentPageId()) // 页面id
                .setEventType("7")
                .setParams(pageData)
                .commit();
    }

    /**
     * Shows the folded background and caches the full picture. On low-memory devices it loads the
     * folded image directly and skips the caching. Otherwise it uses a file in the image cache
     * named after the URL's last path segment: it shows that file if present, or downloads the
     * image into it and shows it when ready.
     */
    private void loadBackgroundImages(DataBackgroundPicResp resp) {
        String bgFoldPic = resp.getBgFoldPic();
        if (DeviceUtils.isMemoryLow()) { // 内存不足，使用原来的图片加载方式
            UxinImageLoader.getInstance().displayWithOptions(bgImageView, bgFoldPic, bgFoldOptions);
            return;
        } else {
            // E.g. ".../pack/bg_fold.webp" becomes "bg_fold.webp", which is looked up in the image
            // cache directory.
            String picName = bgFoldPic.substring(bgFoldPic.lastIndexOf("/") + 1);
            String filePath = StoragePaths.getImageDirInCache() + File.separator + picName;
            if (FileUtils.isFileExist(filePath)) {
                UxinImageLoader.getInstance().displayUrl(bgImageView, filePath);
            } else {
                // Mutates the shared bgFoldOptions; the save path and listener stay set for later
                // loads with these options until onPageResumed clears the listener.
                bgFoldOptions.setSavePath(filePath);
                bgFoldOptions.setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable Exception e) {
                        AppLogger.common(TAG, "bgFoldPic onLoadFailed Exception：" + (e == null ? "" : e.getMessage()));
                        return super.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Object o) { // 返回一个Boolean类型，true：应用程序 已经处理好目标资源，不需要进一步处理。不执行工作线程的结果
                        if (o instanceof File) {
                            UxinImageLoader.getInstance().displayUrl(bgImageView, filePath);
                        } else {
                            AppLogger.common(TAG, "bgFoldPic onLoadFailed Object is not File");
                        }
                        // Returns true even when the result is not a File, so nothing is shown in
                        // that case.
                        return true;
                    }
                });
                UxinImageLoader.getInstance().preload(getActivity(), bgFoldPic, bgFoldOptions);
            }
        }

        // Preloads the full background into the cache under the same naming scheme without showing
        // it, and only when it is not cached yet.
        String bgPic = resp.getBgPic();
        String picName = bgPic.substring(bgPic.lastIndexOf("/") + 1);
        String filePath = StoragePaths.getImageDirInCache() + File.separator + picName;
        if (!FileUtils.isFileExist(filePath)) {
            // 预加载原图
            ImageLoadOptions bgPicOptions = ImageLoadOptions.create()
                    .setResizeSizePx(screenWidth / 2, screenHeight / 2)
                    .setSavePath(filePath)
                    .setListener(new ImageLoadListener() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable Exception e) {
                            AppLogger.common(TAG, "bgPic onLoadFailed Exception：" + (e == null ? "" : e.getMessage()));
                            return super.onLoadFailed(e);
                        }
                    });
            UxinImageLoader.getInstance().preload(getActivity(), bgPic, bgPicOptions);
        }
    }

    /**
     * Called from onResume with the stored scan switch (default true) and from the sticky
     * VisibleHolder event.
     */
    private void setScanShow(boolean scanShow) {
        if (toolBar != null) {
            toolBar.setToolBarScanShow(scanShow);
        }
    }

    /**
     * The blur layer is changed only while it is fully opaque, so a partial alpha set by
     * applyBlurAlpha during scrolling is kept. The masks change only while visible. Pull progress
     * passes 1 minus the percent, so 0.3 gives 0.7.
     */
    private void applyMaskAlpha(float alpha) {
        if (bgBlurView.getVisibility() == View.VISIBLE && bgBlurView.getAlpha() == ALPHA_MAX) {
            bgBlurView.setAlpha(alpha);
        }
        if (bgMaskView.getVisibility() == View.VISIBLE) {
            bgMaskView.setAlpha(alpha);
        }
        if (bgMaskDecorView.getVisibility() == View.VISIBLE) {
            bgMaskDecorView.setAlpha(alpha);
        }
    }

    /**
     * Acts only when a custom background exists and clamps to [0, 1]; e.g. a scroll fraction of
     * 1.2 is set as 1.
     */
    private void applyBlurAlpha(float alpha) {
        if (loginData == null) {
            return;
        }
        DataBackgroundPicResp backgroundResp = loginData.getBackgroundPicResp();
        if (backgroundResp == null) {
            return;
        }
        if (alpha > ALPHA_MAX) {
            alpha = ALPHA_MAX;
        } else if (alpha < ALPHA_MIN) {
            alpha = ALPHA_MIN;
        }
        bgBlurView.setAlpha(alpha);
    }

    /**
     * Must run before any show* or pull callback, since those dereference the view fields found
     * here.
     */
    private void initView(View rootView) {
        screenWidth = DensityUtils.getScreenWidth(getContext());
        screenHeight = DensityUtils.getScreenHeight(getContext());
        AppLogger.common(TAG, "MineFragment screenHeight:" + screenHeight);
        // E.g. with a screen width of 1080 px and 150 dp equal to 450 px, this gives -(756 - 450)
        // = -306.
        pullOffset = -(int) (DisplayUtils.SCREEN_WIDTH * 0.7f - DisplayUtils.dpToPxInt(150));
        rootContainer = rootView.findViewById(R.id.cl_parent_container);
        listContainer = rootView.findViewById(R.id.list_container);
        personalList = rootView.findViewById(R.id.personal_list);
        skeletonContainer = rootView.findViewById(R.id.skeleton_container);
        toolBar = rootView.findViewById(R.id.personal_tool_bar);
        bgImageView = rootView.findViewById(R.id.iv_personal_bg);
        // Turns off skin handling on the background view, whose image is set by the loaders in
        // this class.
        if (bgImageView instanceof SkinCompatImageView) {
            ((SkinCompatImageView) bgImageView).setApplySkinEnable(false);
        }
        bgBlurView = rootView.findViewById(R.id.iv_personal_bg_blur);
        bgMaskView = rootView.findViewById(R.id.iv_personal_bg_mask);
        bgMaskDecorView = rootView.findViewById(R.id.iv_personal_bg_mask_decor);
        blackMaskView = rootView.findViewById(R.id.person_decor_black_mask);
        mwMaskView = rootView.findViewById(R.id.iv_personal_bg_mask_mw);
        centerView = rootView.findViewById(R.id.personal_center_view);
        prinoLiaView = rootView.findViewById(R.id.personal_gift_wall_view);
        infoCardView = rootView.findViewById(R.id.personalInfoCardView);
        infoCardView.setClickInfoCardListener(new PersonalInfoCardView.InfoCardClickListener() {
            @Override
            public void onInfoCardClick() {
                // The profile screen opens even when loginData is still null.
                if (listContainer != null) {
                    UserProfileActivity.startWithLogin(getActivity(), loginData, 0);
                    trackEvent("top_area_click", "1");
                }
            }
        });

        memberView = rootView.findViewById(R.id.personalMemberView);
        quickLaneView = rootView.findViewById(R.id.personalQuickLaneView);
        earningsView = rootView.findViewById(R.id.personalEarningsView);
        bottomMenuView = rootView.findViewById(R.id.personalBottomMenuView);
        packTagView = rootView.findViewById(R.id.pack_tag);
        adContainer = rootView.findViewById(R.id.fl_ad);
        centerView.setExtraData(getPageName());

        // When this user-type check passes, the helper re-lays out the section views and the
        // background layers.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            List<ViewGroup> viewList = Arrays.asList(bottomMenuView, centerView, prinoLiaView, earningsView, quickLaneView, infoCardView, memberView);
            PersonalLayoutHelper.getInstance().layoutHeaderViews(viewList, memberView, rootView.findViewById(R.id.view_mine_bg), bgBlurView, bgMaskView, bgMaskDecorView, quickLaneView, infoCardView, mwMaskView);
        }
        // Runs last because the options are sized from screenWidth and screenHeight, which are
        // read above.
        initBackgroundOptions();
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(rootView);
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            setupPullCallback();
        } else {
            bgImageView.setImageResource(R.drawable.icon_non_members_bj);
            bgBlurView.setImageResource(R.drawable.icon_non_members_blur);
        }
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        if (getActivity() != null && bottomMenuView != null) {
            bottomMenuView.setFragmentManager(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> pageData = new HashMap<>(2);
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (accountId > 0) {
            pageData.put("user", String.valueOf(accountId));
        }
        return pageData;
    }

    @Override
    public String getCurrentPageId() {
        return "profile_hub";
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        setupPullCallback();
        if (getPresenter() != null && !getPresenter().isLoading()) {
            getPresenter().loadPersonalCenter(ServiceHub.getInstance().getAccountService().getAccountId());
        }
    }

    public void closeHeadView(boolean delayAnimation) {
        if (listContainer != null) {
            AppLogger.common(TAG, "close head view and animation is delay:" + delayAnimation);
            listContainer.collapse(delayAnimation);
        }
    }

    /**
     * Replaces any earlier listener on the container, so repeated calls leave only one callback.
     */
    public void setupPullCallback() {
        if (listContainer == null) {
            return;
        }
        listContainer.setPullOrScrollCallbackListener(new PersonalListContainer.PullCallback() {
            @Override
            public void onPullProgress(float percent) {
                applyMaskAlpha(ALPHA_MAX - percent);
            }

            @Override
            public void onPullStarted() {
            }

            @Override
            public void onPullSettled() {
                // A settled pull clears the masks completely; a reset in the next callback
                // restores them to full opacity.
                applyMaskAlpha(ALPHA_MIN);
            }

            @Override
            public void onPullReset() {
                applyMaskAlpha(ALPHA_MAX);
            }

            @Override
            public void onPullStateChanged(int progress) {
                // E.g. progress 250 gives 0.5. Progress 600 gives 1.2, which the toolbar receives
                // as is, while applyBlurAlpha clamps it to 1.
                scrollFraction = progress * 1.0f / PULL_DISTANCE;
                // 滑动个人中心View，更新滑动替身头部的透明度
                toolBar.setToolBarAlpha(scrollFraction);
                if (UserTypeChecker.getInstance().isCurrentCode14()) {
                    PersonalLayoutHelper.getInstance().setViewAlpha(mwMaskView, scrollFraction);
                }
                applyBlurAlpha(scrollFraction);
            }

            @Override
            public boolean onPullReleased(boolean isTop) {
                if (loginData != null) {
                    UserProfileActivity.startWithLogin(getActivity(), loginData, pullOffset);
                } else {
                    closeHeadView(true);
                }
                trackEvent(isTop ? "top_area_click" : "top_area_down", isTop ? "1" : "4");
                return loginData != null;
            }
        });
    }

    /**
     * Scrolls the list back and reloads the page data unless a load is already running.
     */
    public void scrollToTop() {
        if (listContainer != null) {
            listContainer.scrollToTop();
        }
        if (getPresenter() != null && !getPresenter().isLoading()) {
            getPresenter().loadPersonalCenter(ServiceHub.getInstance().getAccountService().getAccountId());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        if (isUserVisible) {
            trackPageShow();
            if (getPresenter() != null && !getPresenter().isLoading()) {
                getPresenter().loadPersonalCenter(ServiceHub.getInstance().getAccountService().getAccountId());
            }
            checkLoginPermission(); // 检查是否需要显示密码提示弹窗
        }
        if (memberView != null) {
            memberView.setExposureEnabled(isUserVisible);
        }
    }

    @Override
    protected void markFragmentInvisible() {
        super.markFragmentInvisible();
        onPagePaused();
    }

    @Override
    protected void markFragmentVisible() {
        super.markFragmentVisible();
        onPageResumed();
    }

    @Override
    public void onPageResumed() {
        if (loginData == null) {
            return;
        }
        if (bgImageView == null || bgBlurView == null) {
            return;
        }
        DataBackgroundPicResp backgroundRes = loginData.getBackgroundPicResp();
        ViewGroup.LayoutParams params = bgImageView.getLayoutParams();
        if (backgroundRes != null) {
            if (bgHeight == 0) {
                // E.g. a width of 1080 gives round(2338.2) = 2338.
                bgHeight = Math.round(screenWidth * 2.165f);
            }
            if (params.height != bgHeight) {
                params.height = bgHeight;
                bgImageView.setLayoutParams(params);
                // Restores the blur to the current scroll position rather than full opacity.
                bgBlurView.setAlpha(scrollFraction);
                packTagView.setVisibility(View.VISIBLE);
                bgMaskView.setVisibility(View.GONE);
                bgMaskDecorView.setVisibility(View.VISIBLE);
                blackMaskView.setVisibility(View.VISIBLE);
            }
            loadBackgroundImages(backgroundRes);
            // The blur layer always uses the folded picture, so both layers share one source.
            UxinImageLoader.getInstance().displayWithOptions(bgBlurView, backgroundRes.getBgFoldPic(), bgBlurOptions);
            packTagView.setData(backgroundRes.getPackId(), backgroundRes.getIcon(), backgroundRes.getIconBgPic(), backgroundRes.getIconWidth(), backgroundRes.getIconHeight(), backgroundRes.getPackName(), backgroundRes.getNumber(), backgroundRes.getScheme());
        } else { // 设置默认的背景图片
            if (params.height != screenHeight) {
                params.height = screenHeight;
                bgImageView.setLayoutParams(params);
                bgBlurView.setAlpha(ALPHA_MAX);
                packTagView.setVisibility(View.GONE);
                bgMaskView.setVisibility(View.VISIBLE);
                bgMaskDecorView.setVisibility(View.GONE);
                blackMaskView.setVisibility(View.GONE);
                // Drops the listener that loadBackgroundImages may have left, so default-mode
                // loads do not trigger its cache display.
                bgFoldOptions.setListener(null);
            }
            boolean isMember = loginData.isVipUser();
            String backgroundPicUrl = loginData.getBackgroundPicUrl();
            // Only a member with a non-empty URL gets a custom image; everyone else gets the
            // bundled drawables.
            if (isMember && !TextUtils.isEmpty(backgroundPicUrl)) {
                UxinImageLoader.getInstance().displayWithOptions(bgImageView, backgroundPicUrl, bgFoldOptions);
                UxinImageLoader.getInstance().displayWithOptions(bgBlurView, backgroundPicUrl, bgBlurOptions);
            } else {
                bgImageView.setImageResource(R.drawable.icon_non_members_bj);
                bgBlurView.setImageResource(R.drawable.icon_non_members_blur);
            }
        }
    }

    @Override
    public void onPagePaused() {
        if (bgImageView != null) {
            bgImageView.setBackground(null);
        }
    }

    /**
     * Confirming dismisses the tip and asks the presenter for password info; cancelling only
     * dismisses it.
     */
    protected void checkLoginPermission() { // 检查是否需要显示密码提示弹窗
        PasswordTipHelper.checkAndShowPasswordTip(getActivity(), new PasswordTipHelper.PasswordTipCallback() {
            @Override
            public void onConfirm() {
                if (getPresenter() != null) {
                    getPresenter().dismissPasswordTip();
                    getPresenter().loadPasswordInfo();
                }
            }

            @Override
            public void onCancel() {
                if (getPresenter() != null) {
                    getPresenter().dismissPasswordTip();
                }
            }
        });
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    public void showUserInfo(DataLogin dataLogin, DataPersonalCommunicateResp respData) {
        loginData = dataLogin;
        infoCardView.setData(getActivity(), dataLogin, respData, true, getPageName());
        toolBar.setData(dataLogin);
        onPageResumed();
    }

    @Override
    public void showStatistics(DataStaticUserInfo info) {
        earningsView.setData(info);
    }

    @Override
    public void showNoUserState() {
        infoCardView.setVisitorData(getActivity());
    }

    @Override
    public void showTabs(List<DataTabList> tabList) {
        bottomMenuView.setData(getUI(), tabList, getPageName());
    }

    @Override
    public void showOpenMemberText(DataOpenMemberText data) {
        memberView.setData(data);
    }

    @Override
    public void hideLoadingState() {
        if (listContainer != null) {
            listContainer.showPullGuide();
        }
    }

    @Override
    public void showLiveCard(DataLiveRoomInfo respData) {
    }

    @Override
    public void showShortcuts(List<DataShortcut> shortcutList) {
        quickLaneView.setData(shortcutList);
    }

    @Override
    public void showGiftCard(DataGiftCardResp respData) {
        prinoLiaView.setData(ServiceHub.getInstance().getAccountService().getAccountId(), respData);
    }

    @Override
    public void showPasswordInfo(DataPassword respData) {
        if (respData != null) {
            String mobile = respData.getCellphone();
            String source = respData.getSource();
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(source)) {
                return;
            }
            JumpServiceLocator.getInstance().getAppJumpService().launchSetPassword(getActivity(), getString(R.string.setting_password_title), mobile, Integer.parseInt(source), false);
        }
    }

    @Override
    public void showLoadingPlaceholder() {
        if (DarkModeManager.SingletonHolder.getInstance().isSystemDarkMode(getActivity())) {
            return;
        }
        if (!FeatureFlags.skeletonEnabled) {
            return;
        }
        setPullCloseEnabled(true);
        if (skeletonContainer != null && skeletonScreen == null) {
            skeletonScreen = Skeleton.bind(skeletonContainer)
                    .load(R.layout.mine_skeleton_dark_layout)
                    .duration(1000)
                    .shimmer(false)
                    .color(R.color.color_0FFFFFFF)
                    .angle(0)
                    .show();
        }
    }

    @Override
    public void hideLoadingPlaceholder() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        if (skeletonContainer != null) {
            // Removes the container from the layout for good and clears both references, so later
            // show calls find no container.
            rootContainer.removeView(skeletonContainer);
            skeletonContainer = null;
            skeletonScreen = null;
        }
        setPullCloseEnabled(false);
    }

    @Override
    public void showThirdAd(DataAdBean data) {
        loadBannerAd(data);
    }

    @Override
    public void showUserCenter(DataUserCenter data) {
        centerView.setData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            trackPageShow();
        }
        setScanShow(SpUtils.getValue(getContext(), "qrcode_scan_switch", true));
        boolean bundleValue = true;
        if (getArguments() != null) {
            bundleValue = getArguments().getBoolean("fragment_no_lazy_load", true); // true，表示非懒加载
        }
        if (bundleValue && !isVisibleToUser()) {
            return;
        }
        if (getPresenter() != null && !getPresenter().isLoading()) {
            getPresenter().loadPersonalCenter(ServiceHub.getInstance().getAccountService().getAccountId());
        }
        if (infoCardView != null) {
            infoCardView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacks(adRunnable);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibleHolder visibleHolder) {
        if (visibleHolder == null) {
            return;
        }
        setScanShow(visibleHolder.isVisible());
    }
}
