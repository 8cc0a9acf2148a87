/*
 * Hosts the signed-out main screen: three pages (recommend, live, community) in a non-swipeable
 * pager, a bottom tab bar, a register/login button and a floating view. The presenter supplies the
 * page fragments through setFragments, which creates the adapter that most navigation methods
 * check before acting. Intent extras, tab-bar clicks and pager changes all route through the
 * pageToTabIndex/tabToPageIndex mapping, because the tab bar uses different indices from the
 * pager. Tab-bar slots with no page, some sub-tab keys and quick taps on the floating view open
 * the login dialog instead of navigating.
 */
package com.solrino.kilaaudio.visitor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solrino.analytics.EventBuilder;
import com.solrino.analytics.page.AnalyticsPageProvider;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.adapter.FragmentsAdapter;
import com.solrino.base.network.BaseData;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.log.AppLog;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.view.floating.FloatView;
import com.solrino.base.view.floating.FloatViewManager;
import com.solrino.base.event.FinishActivityEvent;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.MainTabBar;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;
import com.solrino.kilaaudio.visitor.homepage.VisitorCommunityFragment;
import com.solrino.kilaaudio.visitor.homepage.VisitorGroupFindFragment;
import com.solrino.kilaaudio.visitor.homepage.VisitorHomeLiveFragmentTemp;
import com.solrino.kilaaudio.visitor.homepage.VisitorManboFragment;
import com.solrino.kilaaudio.visitor.homepage.VisitorRecommendFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.common.TimeUtils;
import com.solrino.library.view.UxinViewPager;
import com.solrino.startup.AppInitializer;
import com.solrino.radio.manager.RadioManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorMainActivity extends BaseMVPActivity
        implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        AnalyticsPageProvider,
        MainTabBar.OnTabClickListener,
        VisitorMainView {
    public static final String PAGE_ID = "Android_VisitorMainActivity";


    private static final String TAG = "VisitorMainActivity";
    private static final boolean IS_ENABLED = true;

    /**
     * 底部 tab
     */
    public static final int TAB_INVALID = -1;
    public static final int TAB_RECOMMEND = 0;  //推荐
    public static final int TAB_LIVE = 1;     //直播
    public static final int TAB_COMMUNITY = 2;      //社区

    /**
     * Keys read from the "main_sub_tab" extra by handleIntentTab; selectTabByKey maps each key to
     * a page, a delayed community sub-page, or the login dialog.
     */
    public static final String SUB_TAB_RECOMMEND = "main_recommend";//推荐
    public static final String SUB_TAB_LIVE = "main_live"; // 直播
    public static final String SUB_TAB_COLLECTION = "main_collection";
    public static final String SUB_TAB_ME = "main_me"; //我的
    public static final String SUB_TAB_FOLLOW = "main_follow";//关注
    public static final String SUB_TAB_GROUP = "main_group"; //主题

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Always opens on the recommend page and carries the given data under "advInfo"; the slide-in
     * animation is applied only when the caller is an Activity.
     */
    public static void launch(Context context, BaseData data) {
        Intent intent = new Intent(context, VisitorMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("active_tab", TAB_RECOMMEND);
        bundle.putSerializable("advInfo", data);//广告详情信息
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in_ex, 0);
        }
    }

    private View registerLoginView;
    private View floatView;
    /**
     * Position and time of the last ACTION_DOWN, compared with the matching up or cancel in
     * dispatchTouchEvent to tell a tap from a drag or long press.
     */
    private int downX, downY;
    private long lastTouchTime = 0;

    private MainTabBar mainTabBar;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        AppLog.log(TAG, "visitorMain on create");
        setContentView(R.layout.activity_main);
        //应用APP的全局初始化。
        AppInitializer.init(this.getApplicationContext());

        initViews();
        initFloatingView();

    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    public boolean isMainTab() {
        return true;
    }


    /**
     * Re-highlights the tab bar from the pager's current page; if the page has no tab slot, the
     * bar is left unchanged.
     */
    public void syncTabWithPager() {
        if (mainTabBar == null || viewPager == null) {
            return;
        }
        int tabIndex = pageToTabIndex(viewPager.getCurrentItem());
        if (tabIndex < 0) {
            return;
        }
        mainTabBar.updateSelectedTab(tabIndex);
    }

    /**
     * Takes a pager page index, converts it to a tab-bar index and moves the bar there; pages with
     * no slot (result -1) are ignored.
     */
    private void selectTab(int position) {
        if (mainTabBar == null) {
            return;
        }
        int tabIndex = pageToTabIndex(position);
        if (tabIndex < 0) {
            return;
        }
        mainTabBar.setCurrentItem(tabIndex);
    }

    /**
     * Caches the current floating view's root for hit-testing in dispatchTouchEvent. If no
     * floating view exists yet, floatView stays null and the next touch calls this method again.
     */
    public void initFloatingView() {
        RadioManager.init();
        RadioManager.register(this);
        FloatViewManager.getInstance().setVisibility(View.VISIBLE);
        FloatView currentFloat = FloatViewManager.getInstance().getCurrentView();
        if (currentFloat != null) {
            floatView = currentFloat.getView();
        }
    }

    protected VisitorMainPresenter newPresenter() {
        return new VisitorMainPresenter();
    }

    private UxinViewPager viewPager;
    private FragmentsAdapter pagerAdapter;

    /**
     * loadFragments is requested before handleIntentTab, which needs the adapter from
     * setFragments; if the adapter does not exist yet, a plain position from the intent is
     * dropped.
     */
    private void initViews() {
        viewPager = (UxinViewPager) findViewById(R.id.main_view_pager);
        ((VisitorMainPresenter) getPresenter()).loadFragments();

        mainTabBar = (MainTabBar) findViewById(R.id.main_tab_bar);
        mainTabBar.setOnTabClickListener(this);
        registerLoginView = findViewById(R.id.tv_register_login);

        registerLoginView.setVisibility(View.VISIBLE);
        registerLoginView.setOnClickListener(this);
        handleIntentTab();
        ((VisitorMainPresenter) getPresenter()).loadData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleIntentTab reads the new extras rather than
        // those the activity was first started with.
        setIntent(intent);
        handleIntentTab();
    }


    /**
     * 处理 intent 导航到 tab
     */
    private void handleIntentTab() {
        if (getIntent() == null) {
            return;
        }

        // Defaults to the recommend page when "active_tab" is absent; subTab may be null, which
        // makes selectTabByKey use the position instead.
        int position = getIntent().getIntExtra("active_tab", TAB_RECOMMEND);
        String subTab = getIntent().getStringExtra("main_sub_tab");
        AppLog.log(TAG, "initTabData_position = " + position);
        if (viewPager != null) {
            selectTabByKey(position, subTab);
        }

    }

    /**
     * A non-empty key takes priority and the position is then ignored; a key that matches no
     * constant does nothing. The key branches use viewPager directly, so callers must have set it.
     */
    public void selectTabByKey(int position, String subTabKey) {
        AppLog.log(TAG, "initTabData_position = " + position);
        //优先用key定位
        if (!TextUtils.isEmpty(subTabKey)) {
            if (SUB_TAB_LIVE.equals(subTabKey)) {
                selectPageInstant(TAB_LIVE);
            } else if (SUB_TAB_RECOMMEND.equals(subTabKey)) {
                selectPageInstant(TAB_RECOMMEND);
            } else if (SUB_TAB_COLLECTION.equals(subTabKey)) {
                LoginDialogActivity.launch(this, true);
            } else if (SUB_TAB_FOLLOW.equals(subTabKey)) {
                // "Follow" is community sub-page 1 and "group" is sub-page 0; the sub-page is
                // chosen one second later, after the community page has been shown.
                selectTabDelayed(TAB_COMMUNITY, 1);
            } else if (SUB_TAB_GROUP.equals(subTabKey)) {
                selectTabDelayed(TAB_COMMUNITY, 0);
            } else if (SUB_TAB_ME.equals(subTabKey)) {
                LoginDialogActivity.launch(this, true);
            }
        } else {
            // Without a key, the position is applied only when it falls within the adapter's page
            // count.
            if (pagerAdapter != null && position >= 0 && position < pagerAdapter.getCount()) {
                // 选择页面
                viewPager.setCurrentItem(position, false);
                selectTab(position);
            }
        }
    }

    private void selectPageInstant(int pageIndex) {
        viewPager.setCurrentItem(pageIndex, false);
        selectTab(pageIndex);
    }

    /**
     * Switches to the page immediately, then asks the community fragment to move to the given
     * sub-page after 1000 ms. The delayed call re-checks its state in scrollCommunityTo, so it is
     * dropped if the user has left the page.
     */
    private void selectTabDelayed(int pageIndex, final int position) {
        viewPager.setCurrentItem(pageIndex, false);
        selectTab(pageIndex);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollCommunityTo(position);
            }
        }, 1000);
    }

    /**
     * Acts only if the pager is still on the community page and adapter slot 2 holds an added
     * VisitorCommunityFragment. For example, switching to live within the one-second delay makes
     * this return without changing anything.
     */
    private void scrollCommunityTo(int position) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        if (viewPager.getCurrentItem() != TAB_COMMUNITY) {
            return;
        }
        Fragment fragment = pagerAdapter.getFragment(2);
        if (!(fragment instanceof VisitorCommunityFragment) || !fragment.isAdded()) {
            return;
        }
        VisitorCommunityFragment communityFragment = (VisitorCommunityFragment) fragment;
        communityFragment.selectPage(position, true, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the login dialog first and then reports the click through both analytics calls,
        // with the current page id as context.
        if (id == R.id.tv_register_login) {
            LoginDialogActivity.launch(this, true);
            if (v.getId() == R.id.tv_register_login) {
                AnalyticsUtils.trackEvent(this, "click_signin_or_login");
                EventBuilder.getInstance().event("default", "click_signin_or_login")
                        .pageId(getCurrentPageId())
                        .type("1")
                        .send();
            }
        }

    }

    /**
     * Analytics page id for the visible page, taken from that page's own fragment. The fragments
     * are cast to the types expected at slots 0, 1 and 2. On community, an id is returned only
     * when the visible child is a VisitorGroupFindFragment; every other case returns "".
     */
    @Override
    public String getCurrentPageId() {
        if (viewPager == null || pagerAdapter == null) {
            return "";
        }
        int position = viewPager.getCurrentItem();
        if (position == TAB_RECOMMEND) {
            VisitorManboFragment manboFragment = (VisitorManboFragment) pagerAdapter.getFragment(0);
            if (manboFragment != null) {
                return manboFragment.getCurrentPageId();
            }
        } else if (position == TAB_COMMUNITY) {
            VisitorCommunityFragment communityFragment = (VisitorCommunityFragment) pagerAdapter.getFragment(2);
            if (communityFragment != null) {
                BaseFragment fragment = communityFragment.getCurrentFragment();
                if (fragment instanceof VisitorGroupFindFragment) {
                    return fragment.getCurrentPageId();
                }
            }
        } else if (position == TAB_LIVE) {
            VisitorHomeLiveFragmentTemp liveFragment = (VisitorHomeLiveFragmentTemp) pagerAdapter.getFragment(1);
            if (liveFragment != null) {
                return liveFragment.getCurrentPageId();
            }
        }
        return "";
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the tab-bar highlight matching the pager whenever the page changes.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the adapter fragment at the current page, or null before the adapter exists or
        // if that fragment is not a BaseFragment.
        if (pagerAdapter != null && viewPager != null) {
            Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void setFragments(ArrayList<BaseFragment> fragmentList) {
        // A null or empty list leaves the pager without an adapter. Swiping is disabled so pages
        // change only through tabs and code, and the off-screen limit equals the page count so
        // every page fragment is kept alive.
        if (fragmentList != null && fragmentList.size() > 0) {
            viewPager.setEnableScroll(false);
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.setOnPageChangeListener(this);
            pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void backToHome() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back sends the whole task to the background instead of finishing this activity, so
            // the visitor screen and its pages survive; other keys get the default handling.
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    moveTaskToBack(true);
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        // Finishes on the event only if the activity is not already destroyed.
        if (!isActivityDestoryed()) {
            finish();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until a floating view is available, touches are never intercepted; each one retries
        // initFloatingView and passes through.
        if (floatView == null) {
            initFloatingView();
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = TimeUtils.now();
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel is handled like an up, so the timing and distance tests apply to both.
            case MotionEvent.ACTION_UP:

                int upX = (int) ev.getX();
                int upY = (int) ev.getY();

                //只处理按下后 500ms 内的抬起
                if ((TimeUtils.now() - lastTouchTime) <= 500) {

                    boolean isNeedSkipClick = false;
                    // Releases over the tab bar or the register/login button are excluded so that
                    // those views handle them, even where the floating view overlaps them.
                    if (DensityUtils.isTouchInView(mainTabBar, upX, upY)) {
                        isNeedSkipClick = true;
                    }
                    if (DensityUtils.isTouchInView(registerLoginView, upX, upY)) {
                        isNeedSkipClick = true;
                    }
                    if (!isNeedSkipClick) {
                        int deltaX = upX - downX;
                        int deltaY = upY - downY;
                        //判断是否点击在悬浮窗上
                        if (Math.abs(deltaX) < 100 && Math.abs(deltaY) < 100) {
                            if (DensityUtils.isTouchInView(floatView, upX, upY)) {
                                openLoginDialog();
                                // Consumes the up so that the floating view's own click handling
                                // never sees it; the login dialog is opened instead.
                                return true;
                            }
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void openLoginDialog() {
        LoginDialogActivity.launch(this, true);

    }

    // --- tab clicked ---
    @Override
    public void onTabClicked(int tabIndex) {
        // Tab slots with no page (-1) open the login dialog. A valid page is selected and then
        // refreshed, so a tab click refreshes its page even when it switches to it.
        int pageIndex = tabToPageIndex(tabIndex);
        if (pageIndex == -1) {
            LoginDialogActivity.launch(this, true);
            return;
        }
        if (viewPager == null || pagerAdapter == null || pageIndex < 0 || pageIndex >= pagerAdapter.getCount()) {
            return;
        }
        viewPager.setCurrentItem(pageIndex);
        refreshFragment(pageIndex);
    }

    @Override
    public void onTabReselected(int tabIndex) {
        // Unlike onTabClicked, a reselected slot with no page does nothing, because -1 fails the
        // pageIndex < 0 check.
        int pageIndex = tabToPageIndex(tabIndex);
        if (viewPager == null || pagerAdapter == null || pageIndex < 0 || pageIndex >= pagerAdapter.getCount()) {
            return;
        }
        refreshFragment(pageIndex);
    }

    public void refreshTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    /**
     * Refreshes only a fragment of the expected type that is currently added, so calls made before
     * attachment or on the wrong slot do nothing. -1 opens the login dialog, as in onTabClicked.
     */
    private void refreshFragment(int pageIndex) {
        if (pageIndex == -1) {
            LoginDialogActivity.launch(this, true);
            return;
        }
        if (pagerAdapter == null || pageIndex >= pagerAdapter.getCount()) {
            return;
        }
        Fragment fragment = pagerAdapter.getFragment(pageIndex);
        if (fragment == null) {
            return;
        }
        switch (pageIndex) {
            case TAB_RECOMMEND:
                if (fragment instanceof VisitorRecommendFragment && fragment.isAdded()) {
                    VisitorRecommendFragment recommendFragment = (VisitorRecommendFragment) fragment;
                    recommendFragment.autoRefresh();
                }
                break;
            case TAB_LIVE:
                if (!(fragment instanceof VisitorHomeLiveFragmentTemp) || !fragment.isAdded()) {
                    break;
                }
                VisitorHomeLiveFragmentTemp liveFragment = (VisitorHomeLiveFragmentTemp) fragment;
                liveFragment.autoRefresh();
                break;
            case TAB_COMMUNITY:
                if (!(fragment instanceof VisitorCommunityFragment) || !fragment.isAdded()) {
                    break;
                }
                VisitorCommunityFragment communityFragment = (VisitorCommunityFragment) fragment;
                communityFragment.refreshCurrentPage();
                break;
            default:
                break;
        }
    }

    /**
     * Page-to-tab mapping, for example page 2 (community) to tab 3. Any other page returns -1,
     * which selectTab and syncTabWithPager treat as having no tab.
     */
    private int pageToTabIndex(int pageIndex) {
        switch (pageIndex) {
            case TAB_RECOMMEND:
                return 0;
            case TAB_COMMUNITY:
                return 3;
            case TAB_LIVE:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Inverse of pageToTabIndex, for example tab 2 to page 1 (live). Tabs 1 and 4, and any unknown
     * index, return -1, meaning the slot has no page.
     */
    private int tabToPageIndex(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 1:
            case 4:
            default:
                return -1;
        }
    }
}
