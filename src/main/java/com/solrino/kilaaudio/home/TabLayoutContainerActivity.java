/*
 * Builds a swipeable tab screen. onCreateExecute inflates the layout, initViews binds the views
 * and lets the subclass set up the title bar, and setupViewPager then pulls titles and fragments
 * from subclass hooks. It wraps the fragments in the inner pager adapter, links the tab strip to
 * the pager, gives each tab a custom view in the chosen text color, and moves to the subclass's
 * initial index. Subclasses may also supply optional top and bottom views. The icon click goes
 * through setInvisibleSelected, an empty hook meant for overriding, and the image callbacks here
 * are empty stubs.
 */
package com.solrino.kilaaudio.home;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.base.mvp.BasePhotoMVPActivity;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.kilaaudio.R;
import com.solrino.base.baseclass.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@link TabLayoutContainerActivity} 提供带滑动的TabLayout容器样式 子类需要重写{@link this#getFragments()}   provide fragments;
 * {@link this#getTitles()}     provide titles;
 */
public abstract class TabLayoutContainerActivity extends BasePhotoMVPActivity implements View.OnClickListener, KilaTabLayout.OnTabSelectedListener {
    protected TitleBar titleBar;
    protected ViewGroup tabRoot;
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;
    private KilaTabLayout tabLayout;
    protected ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    protected String[] titles;
    protected ArrayList<BaseFragment> fragments;
    protected View tabMask;
    /**
     * Replaced by getInitialTabIndex in setupViewPager; stays 0 when setup returns early because
     * titles or fragments are missing.
     */
    protected int initialPosition = 0;
    protected View invisibleContainer;
    protected TextView invisibleText;
    protected ImageView invisibleIcon;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Must run before initViews, because every findViewById there depends on this layout being
        // inflated.
        setContentView(R.layout.activity_tablayout_container);
        // Views are bound before setupViewPager because it uses viewPager, tabLayout and both
        // containers.
        initViews();
        setupViewPager();
    }

    /**
     * Called from initViews right after titleBar is bound, while viewPager and tabLayout are still
     * null, so overrides should only touch titleBar.
     */
    protected abstract void initTitleBar();

    /**
     * provide the position to select when viewPager initialize.
     */
    protected abstract int getInitialTabIndex();

    protected abstract String[] getTitles();

    /**
     * A non-null result makes the top container visible; setupViewPager calls this twice, checking
     * the first result and adding the second, so overrides should return the same view each time.
     */
    protected View getTopContainerView() {
        return null;
    }

    /**
     * Unlike the top container, the bottom container's visibility is never changed here; a
     * returned view is only added.
     */
    protected View getBottomContainerView() {
        return null;
    }

    /**
     * provide the text color of the tab titles.
     *
     */
    protected int getTabTextColor() {
        return Color.BLACK;
    }

    protected abstract ArrayList<BaseFragment> getFragments();

    private void initViews() {
        tabMask = findViewById(R.id.tab_mask);
        tabRoot = (ViewGroup) findViewById(R.id.tab_root);
        titleBar = (TitleBar) findViewById(R.id.tb_bar);
        initTitleBar();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (KilaTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabSelectedListener(this);

        bottomContainer = (FrameLayout) findViewById(R.id.fl_bottom_container);
        topContainer = (FrameLayout) findViewById(R.id.fl_top_container);

        // invisible
        invisibleContainer = findViewById(R.id.container_invisible_mode);
        invisibleText = (TextView) findViewById(R.id.tv_invisible);
        invisibleIcon = (ImageView) findViewById(R.id.iv_invisible_mode);
        invisibleIcon.setOnClickListener(this);
    }

    /**
     * If either titles or fragments is null or empty, this returns before any adapter is set,
     * leaving the pager blank and both containers untouched.
     */
    private void setupViewPager() {
        titles = getTitles();
        fragments = getFragments();
        if (titles == null || titles.length == 0) {
            return;
        }
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        if (getTopContainerView() != null) {
            topContainer.setVisibility(View.VISIBLE);
            topContainer.addView(getTopContainerView());
        } else {
            topContainer.setVisibility(View.GONE);
        }
        if (getBottomContainerView() != null) {
            bottomContainer.addView(getBottomContainerView());
        }

        initialPosition = getInitialTabIndex();
        // Page count comes from fragments, not titles: extra titles are never shown, and missing
        // ones give later pages a null title.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab the strip reports is given the default custom view, whose android.R.id.text1
        // TextView must exist or the color call below fails.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(R.layout.tab_container_default);
                TextView titleTv = (TextView) tabItem.getCustomView().findViewById(android.R.id.text1);
                titleTv.setTextColor(getTabTextColor());
            }
        }
        tabLayout.updateTabViews();
        TabPageTransformer pageTransformer = new TabPageTransformer(tabLayout, viewPager, fragments);
        pageTransformer.setMinScale(0.5f);
        viewPager.setPageTransformer(false, pageTransformer);
        // Runs after the adapter is attached; ViewPager clamps an out-of-range index into the
        // valid page range.
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {

        };
    }

    @Override
    public void onClick(View v) {
        // Toggles against the icon's current selected state, so an override of
        // setInvisibleSelected must update that state itself or every click passes the same value.
        if (v.getId() == R.id.iv_invisible_mode) {
            setInvisibleSelected(!invisibleIcon.isSelected());
        }
    }

    /**
     * Empty here; subclasses that show the invisible-mode controls override it.
     */
    protected void setInvisibleSelected(boolean selected) {
    }


    /**
     * Serves pages from the supplied fragment list and titles from the title array, tagging each
     * fragment's root view with its page index.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private static final String TAG = "TabLayoutFragmentPagerAdapter";

        private List<BaseFragment> fragments = new ArrayList<>();

        private List<String> titles = new ArrayList<>();

        public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
            super(fm);
            // Null or empty arguments keep the empty defaults, so getCount returns 0 instead of
            // failing.
            if (fragments != null && !fragments.isEmpty()) {
                this.fragments = fragments;
            }
            if (titles != null && titles.length > 0) {
                this.titles = Arrays.asList(titles);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position < 0 || position >= getCount()) {
                return null;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag is set only when the fragment already has a view; e.g. page 2's root view
            // gets Integer 2 as its tag.
            Object object = super.instantiateItem(container, position);
            if (object instanceof BaseFragment) {
                View view = ((BaseFragment) object).getView();
                if (view != null) {
                    view.setTag(position);
                }
            }
            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            com.solrino.base.log.Logger.log(TAG, "destroyItem position = " + position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Bounds are checked against titles, which may be shorter than fragments; with 3
            // fragments and 2 titles, page 2 gets null.
            if (position < 0 || position >= titles.size()) {
                return null;
            }
            return titles.get(position);
        }
    }

    @Override
    public int getImageUploadType() {
        return 0;
    }

    @Override
    public void imageCallBack(Uri uri) {

    }

    @Override
    public void imageUploadOSSCallBack(int type, String ossUrlPrefix, String ossAccessKeyId, String signature) {

    }

    @Override
    protected MvpView getUI() {
        return null;
    }
}
