/*
 * Shows a tab strip and a ViewPager2 whose tabs come from the presenter, and may play a one-off
 * full-screen MP4 over the root layout. onCreateExecute reads the launch extras, wires the
 * TabLayoutMediator, asks the presenter to load tabs, then tries the animation. Callers use
 * PrinoLiaTabView and PrinoLiaView to deliver tabs, per-tab background URLs and rule lists. URLs
 * and rules are cached in SparseArrays keyed by tab id and applied when that tab is selected.
 * Touch events and tab selections go out to registered listeners, and a rules popup is built
 * lazily and toggled from the tip icon.
 */
package com.solrino.person.prinolia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ethanhua.skeleton.SkeletonParams;
import com.google.android.material.tabs.TabLayout;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.ImageTransitionAnimUtil;
import com.solrino.collect.ad.view.VapVideoView;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.gift.wall.DataPrinoLiaTabRule;
import com.solrino.db.data.DataLottie;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPrinoLiaTab;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import app.gift.wall.PrinoLiaTabListener;
import app.gift.wall.TouchListener;
import advert2.PlayerEventListener;
import quavivio.ScaleMode;
import app.log.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrinoLiaActivity extends BaseMVPActivity<PrinoLiaPresenter>
        implements PrinoLiaTabView, PrinoLiaView, View.OnClickListener, TabLayout.OnTabSelectedListener,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    // If tabId is set, the tab will be selected by tabId. If not, the first tab will be selected
    private static final String TAB_ID_KEY = "tabId";
    /**
     * Sentinel for "no tab requested" and for tabs without a usable id. An initialTabId of 0 is
     * treated like this value when deciding whether to play the MP4.
     */
    private static final int NO_TAB_ID = -1;
    private static final String TAG = "PrinoLiaActivity";
    // Animation resource ID
    private static final String MP4_RESOURCE_ID_KEY = "mp4ResourceId";
    /**
     * Looked up inside the directory given by DataLottie.getJsonPath(). The animation plays only
     * when this file exists there.
     */
    public static final String VIDEO_FILE_NAME = "video.mp4";
    /**
     * 0 means no animation; it is read from the launch intent with 0 as the default.
     */
    private long mp4ResourceId;
    /**
     * Mirrors onWindowFocusChanged. toggleRulesPopup refuses to show the popup while this is
     * false.
     */
    private boolean windowFocused;
    private boolean isHost;
    private ConstraintLayout rootLayout;
    /**
     * Non-null only while the launch animation is attached to rootLayout. It is cleared on
     * completion or when the video file turns out to be missing.
     */
    private VapVideoView vapVideoView;

    // Cached per tab id.
    private SparseArray<List<? extends DataPrinoLiaTabRule>> tabRulesMap;
    /**
     * A missing entry for a tab tells setTabImageUrl that the URL is the tab's first, which is
     * loaded with a placeholder.
     */
    private SparseArray<String> tabImageUrls;
    private TabLayout tabLayout;

    /**
     * Stays 0 until the posted measurement in updateHeaderHeight runs, so translateHeader before
     * then moves nothing.
     */
    private int headerHeight;
    private ViewPager2 viewPager;
    private PrinoLiaTabAdapter prinoLiaAdapter;
    private com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator;

    /**
     * Each gets every MotionEvent the activity dispatches, before normal view dispatch. Nulls and
     * duplicates are rejected on add.
     */
    private final List<TouchListener> touchListeners = new ArrayList<>();
    /**
     * Notified with position and tab on every selection. Nulls and duplicates are rejected on add.
     */
    private final List<PrinoLiaTabListener> tabListeners = new ArrayList<>();
    private long uid;
    private View flowNav;
    private ImageView ivTip;
    private ImageView ivBackground;
    private RecyclerView rulesRecyclerView;
    private PopupWindow rulesPopup;
    private PrinoLiaRuleAdapter rulesAdapter;
    private Animation fadeAnimation;
    /**
     * Tab to jump to while tabs are configured. It stays NO_TAB_ID when the activity is opened
     * through launch().
     */
    private int initialTabId = NO_TAB_ID;
    /**
     * Captured in initData and used as the decode size for every background image.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Plays the launch MP4 only when no specific tab was requested (or tab id 0), a non-zero
     * resource id was passed, and the resource is already valid locally. When the resource is not
     * valid, it queues a download and returns without playing.
     */
    private void showMp4Animation() {
        // 已选择其他tab就不进行动效播放了
        if (NO_TAB_ID != initialTabId && 0 != initialTabId) {
            return;
        }

        if (mp4ResourceId == 0) {
            AppLogger.common(TAG, "mp4ResourceId is 0 , return");
            return;
        }

        // 提前检查确认一下有效地资源才显示动画
        boolean isMp4ResourceValid = LottieDownloadManager.getInstance().isMp4ResourceValid(mp4ResourceId);
        if (!isMp4ResourceValid) {
            // 资源无效则进行下载
            LottieDownloadManager.getInstance().enqueueGiftDownMp42(mp4ResourceId, null);

            AppLogger.downloadInfo(TAG, "checkShowMp4Anim() res not exist, return, download mp4ResourceId = " + mp4ResourceId);
            return;
        }

        // The view is added in code and constrained to all four parent edges (0 is
        // ConstraintLayout's PARENT_ID). Added last, it covers the whole root layout above the
        // existing children.
        vapVideoView = new VapVideoView(this);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        vapVideoView.setLayoutParams(layoutParams);
        rootLayout.addView(vapVideoView);

        vapVideoView.setVideoCallback(new PlayerEventListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onUrlChanged(String s) {
            }

            // Detaches the view and releases its player so the page underneath is uncovered once
            // playback ends. The null check skips the case where the field was already cleared.
            @Override
            public void onComplete() {
                if (null != vapVideoView) {
                    rootLayout.removeView(vapVideoView);
                    vapVideoView.releasePlayer();
                    vapVideoView = null;
                }
            }
        });
        // Plays once, muted, and cropped to fill the screen.
        vapVideoView.setIsLoopPlayer(false);
        vapVideoView.setMuteSwitch(true);
        vapVideoView.setScaleType(ScaleMode.CENTER_CROP);

        File videoFile = null;
        // The video lives in the directory of the matching DataLottie record. If no record or no
        // file exists, the view just added is removed again and released.
        DataLottie lottieById = GoodsAnimUtil.findLottieByResId(mp4ResourceId);
        if (null != lottieById) {
            videoFile = new File(lottieById.getJsonPath(), VIDEO_FILE_NAME);
        }
        if (null != videoFile && videoFile.exists()) {
            vapVideoView.startPlayer(videoFile);
        } else {
            AppLogger.common(TAG, "mp4ResourceId file not exist, return");
            rootLayout.removeView(vapVideoView);
            vapVideoView.releasePlayer();
            vapVideoView = null;
        }


    }

    /**
     * Starts the activity with the host flag, uid, target tab and animation id as extras. When the
     * caller is an Activity and a valid animation resource exists, the window transition is turned
     * off with overridePendingTransition(0, 0) so the MP4 appears without the default animation.
     */
    public static void launchWithTab(Context context, boolean isHost, long uid, int tabId, long mp4ResourceId) {
        Intent intent = new Intent(context, PrinoLiaActivity.class);
        BaseActivity.putSourcePageWhenLaunch(context, intent);
        intent.putExtra("BUNDLE_IS_HOST", isHost);
        intent.putExtra("BUNDLE_ARGS_UID", uid);
        intent.putExtra(TAB_ID_KEY, tabId);
        intent.putExtra(MP4_RESOURCE_ID_KEY, mp4ResourceId);
        context.startActivity(intent);

        if (context instanceof Activity && mp4ResourceId > 0 && LottieDownloadManager.getInstance().isMp4ResourceValid(mp4ResourceId)) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void launch(Context context, boolean isHost, long uid, long mp4ResourceId) {
        // Passing NO_TAB_ID opens on the first tab and keeps the launch animation eligible.
        launchWithTab(context, isHost, uid, NO_TAB_ID, mp4ResourceId);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected PrinoLiaPresenter createPresenter() {
        return new PrinoLiaPresenter();
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public void addTouchListener(@Nullable TouchListener listener) {
        // Rejecting duplicates means each listener receives an event once per dispatch.
        if (listener == null || touchListeners.contains(listener)) {
            return;
        }
        touchListeners.add(listener);
    }

    @Override
    public void removeTouchListener(@Nullable TouchListener listener) {
        touchListeners.remove(listener);
    }

    /**
     * Passes the position and the adapter's tab at that position to each non-null listener. The
     * tab is null when the adapter is missing.
     */
    private void notifyTabChanged(int position) {
        if (tabListeners == null) {
            return;
        }

        DataPrinoLiaTab tab = null;
        if (prinoLiaAdapter != null) {
            tab = prinoLiaAdapter.getTab(position);
        }

        for (int i = 0, len = tabListeners.size(); i < len; i++) {
            PrinoLiaTabListener tabListener = tabListeners.get(i);
            if (tabListener != null) {
                tabListener.onTabSelected(position, tab);
            }
        }
    }

    /**
     * Called by TabLayoutMediator for each page when it builds the tabs. Storing the
     * DataPrinoLiaTab as the tag is what lets getTabId key the rule and image caches later.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (prinoLiaAdapter == null) {
            return;
        }

        DataPrinoLiaTab tabItem = prinoLiaAdapter.getTab(position);
        if (tabItem == null) {
            return;
        }

        tab.setTag(tabItem);
        tab.setCustomView(R.layout.person_gifi_wall_tab_text);
        tab.setText(tabItem.getName());

        // When a tab id was requested, the page with that id is made current while the tabs are
        // being built. For example, launchWithTab(..., tabId = 5, ...) jumps to the tab whose id
        // is 5 once it is configured.
        if (NO_TAB_ID == initialTabId) {
            return;
        }

        if (viewPager != null && tabItem.getId() != null && tabItem.getId() == initialTabId) {
            viewPager.setCurrentItem(position);
        }
    }

    private void dispatchTouchToListeners(MotionEvent ev) {
        if (ev == null || touchListeners == null) {
            return;
        }

        for (int i = 0, len = touchListeners.size(); i < len; i++) {
            TouchListener touchListener = touchListeners.get(i);
            if (touchListener != null) {
                touchListener.onTouchEvent(ev);
            }
        }
    }

    /**
     * Returns NO_TAB_ID for a null tab, a tag that is not a DataPrinoLiaTab, or a null id. Cache
     * lookups under NO_TAB_ID find nothing.
     */
    private int getTabId(TabLayout.Tab tab) {
        if (tab == null) {
            return NO_TAB_ID;
        }
        Object tag = tab.getTag();
        if (tag instanceof DataPrinoLiaTab && ((DataPrinoLiaTab) tag).getId() != null) {
            return ((DataPrinoLiaTab) tag).getId();
        }
        return NO_TAB_ID;
    }

    /**
     * Created lazily in case a URL arrives before showTabs has allocated the cache.
     */
    private void putTabImageUrl(int tabId, String url) {
        if (tabImageUrls == null) {
            tabImageUrls = new SparseArray<>();
        }
        tabImageUrls.put(tabId, url);
    }

    private String getTabImageUrl(int tabId) {
        if (tabImageUrls == null) {
            return null;
        }
        return tabImageUrls.get(tabId);
    }

    /**
     * Created lazily in case rules arrive before showTabs has allocated the cache.
     */
    private void putTabRules(int tabId, List<? extends DataPrinoLiaTabRule> rules) {
        if (tabRulesMap == null) {
            tabRulesMap = new SparseArray<>();
        }

        tabRulesMap.put(tabId, rules);
    }

    private void loadTabs() {
        getPresenter().loadPrinoLiaTabs();
    }

    /**
     * Enables or disables each tab's view, so taps on the strip can be blocked independently of
     * pager swiping.
     */
    private void setTabsEnabled(boolean enabled) {
        if (tabLayout == null) {
            return;
        }

        for (int i = 0, len = tabLayout.getTabCount(); i < len; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setEnabled(enabled);
            }
        }
    }

    /**
     * Swipe input is only changed when it differs, while the tab state is always applied. For
     * example, setPagerEnabled(false, true) blocks swiping but leaves the tabs tappable.
     */
    @Override
    public void setPagerEnabled(boolean enabled, boolean includeTabs) {
        if (viewPager != null && viewPager.isUserInputEnabled() != enabled) {
            viewPager.setUserInputEnabled(enabled);
        }
        setTabsEnabled(includeTabs);
    }

    /**
     * Defaults when the intent is absent: not host, uid 0, NO_TAB_ID and animation id 0. It must
     * run before initView, because the adapter is built from uid and isHost.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isHost = intent.getBooleanExtra("BUNDLE_IS_HOST", false);
            uid = intent.getLongExtra("BUNDLE_ARGS_UID", 0);
            initialTabId = intent.getIntExtra(TAB_ID_KEY, NO_TAB_ID);
            mp4ResourceId = intent.getLongExtra(MP4_RESOURCE_ID_KEY, 0);
        }
        screenWidth = DisplayUtils.getScreenWidth(this);
        screenHeight = DisplayUtils.getScreenHeight(this);
    }

    /**
     * The adapter must be set before the mediator is attached, since TabLayoutMediator needs the
     * pager's adapter to create one tab per page.
     */
    private void initView() {
        ImageView back = findViewById(R.id.iv_back);
        flowNav = findViewById(R.id.flow_nav);
        EdgeToEdgeKt.detachEdgeView(flowNav);

        ivTip = findViewById(R.id.iv_tip);
        ivBackground = findViewById(R.id.iv_background);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_page);

        // 动画添加到rootLayout层
        rootLayout = findViewById(R.id.layout_rootView);

        // edge
        EdgeToEdgeKt.applyEdgeInsets(rootLayout);

        back.setOnClickListener(this);
        ivTip.setOnClickListener(this);
        prinoLiaAdapter = new PrinoLiaTabAdapter(this, uid, isHost);
        viewPager.setAdapter(prinoLiaAdapter);
        tabLayoutMediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, this);
        tabLayoutMediator.attach();
        tabLayout.addOnTabSelectedListener(this);
        // A TabLayout's first child is the strip that holds the tab views, and the dividers are
        // drawn between them.
        View tabStrip = tabLayout.getChildAt(0);
        styleDividers(tabStrip);
        updateHeaderHeight();
    }

    /**
     * Runs after layout through post so that the strip height is known. The 1dp by 15dp divider
     * gets top and bottom padding of 36% of the tab height each. For example, a 100px strip gets
     * 36px of padding on both ends.
     */
    private void styleDividers(View tabStrip) {
        if (!(tabStrip instanceof LinearLayout)) {
            return;
        }

        LinearLayout tabLayout = (LinearLayout) tabStrip;
        int height = DisplayUtils.dp2px(this, 15f);
        int width = DisplayUtils.dp2px(this, 1f);

        tabLayout.post(() -> {
            int tabHeight = tabLayout.getHeight();
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(ResourceUtils.getColor(R.color.color_66FFFFFF));
            divider.setSize(width, height);
            tabLayout.setDividerDrawable(divider);
            tabLayout.setDividerPadding((int) (tabHeight * 0.72f / 2f));
            tabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        });
    }

    /**
     * An empty URL leaves the current background in place. Otherwise ImageTransitionAnimUtil loads
     * the URL at screen size; setTabImageUrl uses this path for replacement URLs.
     */
    private void loadBackground(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageTransitionAnimUtil.newInstance().setUrl(url)
                .setImageView(ivBackground)
                .setWidth(screenWidth)
                .setHeight(screenHeight)
                .start();
    }

    /**
     * Looks up the cached rules and background by the tab's id, applies them to the popup list and
     * the background, then notifies the tab listeners with the position.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }

        int realIndex = tab.getPosition();
        int pageTabId = getTabId(tab);
        AppLogger.common(TAG, "position: " + realIndex + " ,pageTabId: " + pageTabId);
        // Rules are swapped only while some tab's rules are cached and the popup exists. An
        // uncached tab gives null from SparseArray.get, which is passed to the adapter as is.
        if (tabRulesMap != null && tabRulesMap.size() > 0 && rulesAdapter != null) {
            List<? extends DataPrinoLiaTabRule> rulesList = tabRulesMap.get(pageTabId);
            rulesAdapter.setRules(rulesList);
        }

        loadBackground(getTabImageUrl(pageTabId));
        notifyTabChanged(realIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void addTabListener(@Nullable PrinoLiaTabListener listener) {
        if (listener == null || tabListeners.contains(listener)) {
            return;
        }

        tabListeners.add(listener);
    }

    @Override
    public void removeTabListener(@Nullable PrinoLiaTabListener listener) {
        tabListeners.remove(listener);
    }

    @Nullable
    @Override
    public DataPrinoLiaTab getSelectedTab() {
        if (prinoLiaAdapter == null) {
            return null;
        }
        // -1 goes to the adapter when tabLayout is absent or no tab is selected.
        int index = tabLayout != null ? tabLayout.getSelectedTabPosition() : -1;
        return prinoLiaAdapter.getTab(index);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_tip) {
            toggleRulesPopup();
        }
    }

    /**
     * Used for a tab's first background. It fades in over 1000 ms with a fallback drawable, is
     * decoded at screen size, and is forced static on low-memory devices.
     */
    private void loadPlaceholderBackground(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageLoadOptions options = ImageLoadOptions.create();
        options.setFadeDuration(1000)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                .setResizeSizePx(screenWidth, screenHeight)
                .setForceStaticImage(DeviceUtils.isMemoryLow());
        UxinImageLoader.getInstance().displayWithOptions(ivBackground, url, options);
    }

    /**
     * Caches the URL, then draws it only if tabId is the selected tab's id. For example, with tab
     * 3 selected, the first URL for tab 3 loads through loadPlaceholderBackground and a later one
     * through loadBackground. A URL for tab 4 only updates the cache until tab 4 is selected.
     */
    @Override
    public void setTabImageUrl(int tabId, @Nullable String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The previous URL is read before it is overwritten, so that a first-time load can be told
        // apart.
        String oldImgUrl = getTabImageUrl(tabId);
        putTabImageUrl(tabId, imgUrl);
        int currentTabId = NO_TAB_ID;
        DataPrinoLiaTab tabItem = getSelectedTab();
        if (tabItem != null && tabItem.getId() != null) {
            currentTabId = tabItem.getId();
        }

        if (currentTabId != tabId) {
            AppLogger.common(TAG, "pageTabId:" + tabId + ",tabItem.id:" + currentTabId);
            return;
        }

        if (TextUtils.isEmpty(oldImgUrl)) {
            loadPlaceholderBackground(imgUrl);
            return;
        }

        loadBackground(imgUrl);
    }

    /**
     * Slides flowNav up by its measured height over 100 ms, or back to 0.
     */
    @Override
    public void translateHeader(boolean hide) {
        if (flowNav != null) {
            flowNav.animate()
                    .translationY(hide ? -headerHeight : 0)
                    .setDuration(100)
                    .start();
        }
    }

    /**
     * Builds the popup on first delivery so that rulesAdapter exists. It caches the list and shows
     * it at once only when tabId matches the selected tab.
     */
    @Override
    public void setTabRules(int tabId, @Nullable List<? extends DataPrinoLiaTabRule> rules) {
        if (rulesPopup == null) {
            createRulesPopup();
        }

        putTabRules(tabId, rules);
        DataPrinoLiaTab tabItem = getSelectedTab();
        if (rulesAdapter != null && tabItem != null && tabItem.getId() != null && tabItem.getId() == tabId) {
            rulesAdapter.setRules(rules);
        }
    }

    /**
     * Replaces the adapter's tabs and re-creates both per-tab caches sized to the new count, so
     * URLs and rules cached for an earlier list are dropped. The strip is hidden when the adapter
     * reports a single tab.
     */
    @Override
    public void showTabs(@Nullable List<DataPrinoLiaTab> tabs) {
        if (prinoLiaAdapter == null) {
            return;
        }

        prinoLiaAdapter.setTabs(tabs);
        int valueTabSize = prinoLiaAdapter.getItemCount();
        tabRulesMap = new SparseArray<>(valueTabSize);
        tabImageUrls = new SparseArray<>(valueTabSize);

        if (tabLayout != null) {
            boolean hideTabs = prinoLiaAdapter.isSingleTab();
            tabLayout.setVisibility(hideTabs ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The reference is dropped even when the popup is not showing, so the next tip click or
     * setTabRules builds a fresh one.
     */
    @Override
    public void dismissDialog() {
        if (rulesPopup != null && rulesPopup.isShowing()) {
            rulesPopup.dismiss();
        }
        rulesPopup = null;
    }

    /**
     * When no popup exists, the click only builds it and showing waits for the next click. Showing
     * is skipped while finishing or without window focus, and a popup that is showing is dismissed
     * instead.
     */
    private void toggleRulesPopup() {
        if (rulesPopup == null) {
            createRulesPopup();
            return;
        }

        if (!rulesPopup.isShowing()) {
            if (isFinishing()) {
                return;
            }

            if (!windowFocused) {
                return;
            }
            // Anchored below the tip icon; the list fades from 10% to full opacity over 256 ms.
            rulesPopup.showAsDropDown(ivTip);
            rulesRecyclerView.startAnimation(fadeAnimation);
        } else {
            rulesPopup.dismiss();
        }
    }

    /**
     * Inflates the rules list and seeds it with the rules cached for the currently selected tab,
     * then wraps it in a focusable, full-width, content-height popup.
     */
    private void createRulesPopup() {
        fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
        fadeAnimation.setDuration(256);

        // Inflated without a parent because the PopupWindow supplies the size.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gift_wall_rules, null);
        if (view != null) {
            rulesRecyclerView = view.findViewById(R.id.rv_tips);
        }

        if (rulesRecyclerView != null) {
            rulesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            rulesAdapter = new PrinoLiaRuleAdapter();
            rulesRecyclerView.setAdapter(rulesAdapter);
            if (tabRulesMap != null && tabLayout != null) {
                rulesAdapter.setRules(tabRulesMap.get(getTabId(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()))));
            }
        }

        rulesPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rulesPopup.setFocusable(true);
        rulesPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The height is read in a posted runnable because flowNav has no size until it has been laid
     * out.
     */
    private void updateHeaderHeight() {
        if (flowNav == null) {
            return;
        }

        flowNav.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = flowNav.getHeight();
            }
        });
    }

    /**
     * Listeners see each event first but cannot consume it, because the result always comes from
     * the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            dispatchTouchToListeners(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Order matters: the extras are read before the views are built, and rootLayout must exist
     * before showMp4Animation adds the video to it.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.person_activity_gift_wall);
        setStatusBarIconIsLight(true);

        initData();
        initView();
        loadTabs();
        showMp4Animation();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return null;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    /**
     * Cancels the fade, detaches the mediator and releases the player of any launch video still
     * attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
            fadeAnimation = null;
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }

        if (null != vapVideoView) {
            vapVideoView.releasePlayer();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On tablets, scrolls ViewPager2's inner RecyclerView back to the current item after the
        // configuration change.
        if (DeviceUtils.isTabletDevice2(this)) {
            if (viewPager != null) {
                View childAt = viewPager.getChildAt(0);
                int currentItem = viewPager.getCurrentItem();
                if (childAt instanceof RecyclerView) {
                    ((RecyclerView) childAt).scrollToPosition(currentItem);
                }
            }
        }

        //分屏关闭弹窗
        boolean inMultiWindowOrMagic = ScreenUtils.isInMultiWindowOrMagic(this, newConfig);
        if (inMultiWindowOrMagic) {
            if (rulesPopup != null) {
                rulesPopup.dismiss();
            }
        }
    }
}
