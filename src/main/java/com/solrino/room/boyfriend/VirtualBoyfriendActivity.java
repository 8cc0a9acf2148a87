/*
 * Hosts a three-tab screen whose pages live in a ViewPager2 under a collapsing AppBarLayout.
 * Callers start it through startWithParams, which packs the search word, tab id and deep link flag
 * into the intent. onCreateExecute then builds the views, registers the listeners and only then
 * reads the intent. The radio group is the only way to change pages, and each selected page
 * decides through hasFeedData whether the app bar may scroll. The app bar offset drives the title
 * fade, its collapsed or expanded state is kept in scrollState and passed to the current fragment,
 * and events go through VirtualBoyfriendPresenter.
 */
package com.solrino.room.boyfriend;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.view.RuleDialog;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.recycleview.AppBarOffsetListener;
import com.solrino.ui.recycleview.AppBarOffsetListener.AppBarState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uxa.UxaPageProvider;

public class VirtualBoyfriendActivity extends BaseMVPActivity<VirtualBoyfriendPresenter> implements View.OnClickListener, BoyfriendActivityView, VirtualBoyfriendView {

    /**
     * Ratio for the top and bottom spacers on normal screens: with height 0 the height is derived
     * from the width, so a 375 px wide spacer gets 200 px and a 1080 px one gets 576 px.
     */
    private static final String ASPECT_RATIO = "h,375:200";

    private RadioGroup tabGroup;
    private ViewPager2 viewPager;
    private ImageView backButton;
    private TextView titleView;
    private AppBarLayout appBar;
    private ImageView backgroundImage;
    private View titleBackgroundView;
    private View titleBgView;
    private View loadMoreBackgroundView;
    /**
     * Last state reported by the app bar listener; it is null until the first report, so
     * isCollapsed and isExpanded both return false before then.
     */
    private AppBarState scrollState;
    /**
     * Tab ids handed to the pager adapter in page order; initData fills it with 1, 2 and 3.
     */
    private List<Integer> tabIds = new ArrayList<>();
    private VirtualBoyfriendPagerAdapter pagerAdapter;
    private AppCompatImageView ruleButton;
    /**
     * Created on the first rule click and reused afterwards.
     */
    private RuleDialog ruleDialog;
    private Space spaceTop;
    private Space spaceBottom;
    /**
     * Read from EXTRA_IS_DEEP_LINK in initData, 0 when the extra is absent.
     */
    private int deepLinkType;

    /**
     * EXTRA_SEARCH_WORD String 搜索前置词
     */
    public static final String EXTRA_SEARCH_WORD = "search_word";
    /**
     * EXTRA_TAB_ID Int 跳转tab
     */
    public static final String EXTRA_TAB_ID = "tab_id";
    /**
     * EXTRA_IS_DEEP_LINK Int 是否为深度链接
     */
    public static final String EXTRA_IS_DEEP_LINK = "isDeepLink";

    /**
     * Opens the first tab (id 1) with no search word and deep link flag 0.
     */
    public static void launch(Context context) {
        startWithParams(context, null, 1, 0);
    }

    public static void start(Context context, String searchWord, int tabId) {
        startWithParams(context, searchWord, tabId, 0);
    }

    /**
     * A tabId of 1, 2 or 3 picks a tab, and any other value falls back to the first tab in
     * initData. The calling page's id travels along as key_source_page only when the context is a
     * UxaPageProvider.
     */
    public static void startWithParams(Context context, String searchWord, int tabId, int isDeepLink) {
        Intent intent = new Intent(context, VirtualBoyfriendActivity.class);
        intent.putExtra(EXTRA_SEARCH_WORD, searchWord);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        intent.putExtra(EXTRA_IS_DEEP_LINK, isDeepLink);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Order matters: initListener registers the radio group listener before initData checks a
        // button, so that check also moves the pager to the matching page.
        setContentView(R.layout.activity_virtual_boyfriend);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        deepLinkType = getIntent().getIntExtra(EXTRA_IS_DEEP_LINK, 0);
        // Done before any tracking, so that reportEvent can attach the query as page params.
        getPresenter().captureSearchWord(getIntent());
        tabIds.add(1);
        tabIds.add(2);
        tabIds.add(3);
        pagerAdapter = new VirtualBoyfriendPagerAdapter(this, tabIds);
        viewPager.setAdapter(pagerAdapter);
        // Reads the same key as EXTRA_TAB_ID; a missing extra gives -1, which lands in the default
        // branch and selects the first tab.
        int tabId = getIntent().getIntExtra("tab_id", -1);
        switch (tabId) {
            case 1:
            default:
                tabGroup.check(R.id.rb_chat);
                break;
            case 2:
                tabGroup.check(R.id.rb_song);
                break;
            case 3:
                tabGroup.check(R.id.rb_sleep);
                break;
        }
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChanged(int rang, int verticalOffset) {
                // A zero scroll range would divide by zero below, so no fade is applied.
                if (rang == 0) {
                    return;
                }
                // Fraction collapsed, from 0 to 1: a range of 400 and an offset of -100 give 0.25,
                // so the title is at 25% opacity and the background alpha is 63 of 255.
                float alpha = Math.abs(verticalOffset * 1.0f) / rang;
                titleView.setAlpha(alpha);
                Drawable background = titleBgView.getBackground();
                background.setAlpha((int) (255 * alpha));
                titleBgView.setBackground(background);
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                // Stored for isCollapsed and isExpanded. The load-more background shows only while
                // the bar is fully collapsed and is hidden for expanded and any in-between state.
                scrollState = state;
                if (state == AppBarState.COLLAPSED) {
                    loadMoreBackgroundView.setVisibility(View.VISIBLE);
                } else {
                    loadMoreBackgroundView.setVisibility(View.GONE);
                }
                // The current page's fragment is told of the change through its two update
                // methods; a null from getFragment is skipped.
                VirtualBoyFriendListFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.updateRefreshEnabled();
                    fragment.updateLoadMoreEnabled();
                }
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_chat) {
                    // Passing false jumps without the slide animation; because user swiping is
                    // off, these calls are what change pages.
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.rb_song) {
                    viewPager.setCurrentItem(1, false);
                } else if (checkedId == R.id.rb_sleep) {
                    viewPager.setCurrentItem(2, false);
                }
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                VirtualBoyFriendListFragment fragment = pagerAdapter.getFragment(position);
                if (fragment != null) {
                    // The app bar scrolls only while the newly selected page reports feed data;
                    // otherwise it stays fixed.
                    setAppBarScrollFlags(fragment.hasFeedData());
                    fragment.updateRefreshEnabled();
                    fragment.updateLoadMoreEnabled();
                }
            }
        });
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        appBar = findViewById(R.id.app_bar);
        backgroundImage = findViewById(R.id.iv_background);
        titleBackgroundView = findViewById(R.id.view_title_background);
        titleBgView = findViewById(R.id.view_title_bg);
        loadMoreBackgroundView = findViewById(R.id.view_load_more_background);
        spaceTop = findViewById(R.id.space_top);
        spaceBottom = findViewById(R.id.space);
        tabGroup = findViewById(R.id.rg_tab);
        viewPager = findViewById(R.id.viewPager);
        // Swiping is disabled, so pages change only through the radio group listener.
        viewPager.setUserInputEnabled(false);
        ruleButton = findViewById(R.id.iv_rule);
        View rootView = findViewById(R.id.root);
        // Insets are handled by hand here: they are removed from the title background and applied
        // to the root, which is why isAutoAdaptEdge returns false.
        EdgeToEdgeKt.removeEdgeInsets(titleBackgroundView);
        EdgeToEdgeKt.applyEdgeInsets(rootView);
        applyOrientationLayout(ScreenUtils.isLargeScreenDevice3(this));
    }

    // 大屏使用屏幕高度一半作为顶部留白，否则按固定宽高比
    private void applyOrientationLayout(boolean isLargeDevice) {
        if (!isLargeDevice) {
            resetSpaceLayout();
        } else {
            applyExpandedSpaceLayout();
        }
    }

    private void resetSpaceLayout() {
        ViewGroup.LayoutParams topParams = spaceTop.getLayoutParams();
        // Only ConstraintLayout params are changed; any other type leaves the spacer as laid out.
        if (topParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams) topParams;
            cp.dimensionRatio = ASPECT_RATIO;
            cp.height = 0;
            cp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Value 0 is ConstraintLayout's parent id, so this pins the top spacer to the parent's
            // top; topToBottom is cleared so that only this anchor remains.
            cp.topToTop = 0;
            cp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            spaceTop.setLayoutParams(topParams);
        }

        ViewGroup.LayoutParams bottomParams = spaceBottom.getLayoutParams();
        if (bottomParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams) bottomParams;
            cp.dimensionRatio = ASPECT_RATIO;
            cp.height = 0;
            cp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The bottom spacer hangs below the title background instead, with topToTop cleared
            // for the same reason.
            cp.topToBottom = R.id.view_title_background;
            cp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            spaceBottom.setLayoutParams(bottomParams);
        }
    }

    private void applyExpandedSpaceLayout() {
        int screenHeight = DensityUtils.getScreenHeight(this);
        // Both spacers get half the screen height, so a 2000 px screen gives 1000 px each.
        int spaceHeight = screenHeight / 2;

        ViewGroup.LayoutParams topParams = spaceTop.getLayoutParams();
        if (topParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams) topParams;
            // The ratio is cleared so that the fixed height applies; the vertical constraints are
            // left as they were.
            cp.dimensionRatio = null;
            cp.height = spaceHeight;
            cp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            spaceTop.setLayoutParams(topParams);
        }

        ViewGroup.LayoutParams bottomParams = spaceBottom.getLayoutParams();
        if (bottomParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams) bottomParams;
            cp.dimensionRatio = null;
            cp.height = spaceHeight;
            cp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            spaceBottom.setLayoutParams(bottomParams);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-evaluates after a rotation or resize, so the spacers follow the new configuration.
        applyOrientationLayout(ScreenUtils.isLargeScreenConfig(newConfig));
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected VirtualBoyfriendPresenter createPresenter() {
        return new VirtualBoyfriendPresenter();
    }

    @Override
    public int getDeepLinkType() {
        return deepLinkType;
    }

    /**
     * Returns the current fragment's next cursor, or an empty string when the adapter, pager or
     * fragment is missing; the value is passed to the rule dialog.
     */
    private String getCurrentPageTag() {
        if (pagerAdapter != null && viewPager != null) {
            VirtualBoyFriendListFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                return fragment.getNextCursor();
            }
        }
        return "";
    }

    @Override
    public String getCurrentPageId() {
        return "virtualLover_feed";
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        setAppBarScrollFlags(enabled);
    }

    /**
     * Only the app bar's first child gets the flags: SCROLL lets it move out with the content, and
     * NO_SCROLL keeps it fixed. The method returns early if initView has not yet set appBar.
     */
    private void setAppBarScrollFlags(boolean enable) {
        if (appBar == null)
            return;

        View child = appBar.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
        if (enable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
        child.setLayoutParams(params);
    }

    @Override
    public boolean isCollapsed() {
        return scrollState == AppBarState.COLLAPSED;
    }

    @Override
    public void setBackgroundImage(@Nullable String imageUrl) {
        // Skips when the view is missing or the URL is null or empty, which leaves the current
        // image in place.
        if (backgroundImage == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        int width = DisplayUtils.SCREEN_WIDTH;
        // Resize size is 2:3, so a 1080 px screen width asks for 1620 px of height.
        int height = (int) (width * 3 / 2.0);
        UxinImageLoader.getInstance().displayWithOptions(backgroundImage, imageUrl, ImageLoadOptions.create().setFadeDuration(1000).setResizeSizePx(width, height));
    }

    @Override
    public boolean isExpanded() {
        return scrollState == AppBarState.EXPANDED;
    }

    @Override
    public void trackEvent(@NonNull String pageTag, @NonNull String eventName, @Nullable Map<String, String> extras) {
        // Forwards to the presenter, which adds the captured query as page params.
        getPresenter().reportEvent(pageTag, eventName, extras);
    }

    @Override
    public String getUxaPageId() {
        // Returns the same constant as getCurrentPageId, whichever tab is shown.
        return getCurrentPageId();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_rule) {
            // The rule dialog receives the current page's cursor from getCurrentPageTag.
            showRuleDialog(view, getCurrentPageTag());
        }
    }

    @Override
    public boolean isAutoAdaptEdge() {
        // False because initView applies the insets itself.
        return false;
    }

    private void showRuleDialog(View view, String nextCursor) {
        // Created lazily; later clicks reuse the same dialog.
        if (ruleDialog == null) {
            ruleDialog = new RuleDialog(this);
        }
        ruleDialog.show(view, nextCursor);
    }
}
