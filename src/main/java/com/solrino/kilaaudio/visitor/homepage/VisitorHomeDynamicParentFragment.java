/*
 * The visitor version of the home screen: a three-page pager (live, recommend, collection) under a
 * custom tab bar, opening on recommend. The header has a colored layer with searchIcon1 and a
 * white layer with searchIcon2, and updateHeaderAlpha cross-fades between them. Two inputs drive
 * the fade: horizontal page swipes through onPageScrolled, and offsets reported through
 * onPageOffsetChanged. The two share scrollProgress; swipes fade the header only while it is 0,
 * and otherwise reset it to white. Header buttons and the collection page open the login dialog,
 * and the collection page then snaps back to recommend.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrino.analytics.page.IAnalyticsPage;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.audio.PageOffsetListener;
import com.solrino.kilaaudio.main.recommend.RecommendBgView;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;
import com.solrino.kilaaudio.visitor.main.VisitorMainActivity;
import com.solrino.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorHomeDynamicParentFragment extends BaseFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener, IAnalyticsPage, KilaTabLayout.OnTabSelectedListener, PageOffsetListener {

    /**
     * Page indexes; they must match the order in which setupTabs adds the fragments.
     */
    public static final int TAB_LIVE = 0;
    public static final int TAB_RECOMMEND = 1;
    public static final int TAB_COLLECTION = 2;

    private final static String TAG = "VisitorHomeDynamicParentFragment";

    /**
     * Pixel height for 154.4 dp, computed once at class load from the application context;
     * onPageOffsetChanged divides offsets by it.
     */
    public static int headerHeight = DensityUtils.dpToPx(com.solrino.base.BaseAppHolder.getInstance().getContext(), 154.4f);

    private ImageView searchIcon1;
    private ImageView launchLiveIcon;
    private ImageView searchIcon2;
    private RecommendBgView bgView;
    private View bgWhiteView;
    private ViewPager viewPager;
    private com.solrino.base.adapter.FragmentTabAdapter pagerAdapter;
    private KilaTabLayout tabLayout;
    private com.solrino.kilaaudio.main.audio.TabPageTransformer pageTransformer;
    private View placeholderView;

    /**
     * Set only in onPageOffsetChanged, as the offset divided by headerHeight and capped at 1;
     * onPageScrolled checks it for 0.
     */
    private float scrollProgress;

    public VisitorHomeDynamicParentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params declared on the XML root are not applied.
        View rootView = View.inflate(getContext(), R.layout.fragment_home_dynamic, null);
        searchIcon1 = rootView.findViewById(R.id.iv_search1);
        searchIcon2 = rootView.findViewById(R.id.iv_search2);
        launchLiveIcon = rootView.findViewById(R.id.iv_launch_live);
        searchIcon1.setOnClickListener(this);
        searchIcon2.setOnClickListener(this);
        launchLiveIcon.setOnClickListener(this);
        rootView.findViewById(R.id.user_avatar_iv).setOnClickListener(this);
        setupTabs(rootView);
        return rootView;
    }

    private void setupTabs(View rootView) {
        bgView = rootView.findViewById(R.id.bg_view);
        bgWhiteView = rootView.findViewById(R.id.bg_view_white);
        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabSelectedListener(this);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(VisitorHomeLiveFragmentTemp.newInstance());
        VisitorRecommendFragment recommendFragment = new VisitorRecommendFragment();
        // The recommend page shares bgView with this header; the cast requires bgView to be a
        // RecommendBackground, or it throws.
        recommendFragment.setBackgroundView((com.solrino.kilaaudio.main.audio.RecommendBackground) bgView);
        fragments.add(recommendFragment);
        // The collection slot is a blank placeholder, because onPageSelected redirects away from
        // it to login.
        fragments.add(new VisitorBlankFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.home_live));
        titles.add(getString(R.string.tab_recommend));
        titles.add(getString(R.string.tab_collection));
        pagerAdapter = new com.solrino.base.adapter.FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(R.layout.tab_home_goodlook);
            }
        }
        tabLayout.updateTabStyles();
        pageTransformer = new com.solrino.kilaaudio.main.audio.TabPageTransformer(tabLayout, viewPager, fragments, 1);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setPageTransformer(false, pageTransformer);
        // Opens on recommend, the page whose colored background the header shows.
        viewPager.setCurrentItem(TAB_RECOMMEND);
        // Removing the listener first keeps it registered only once if setupTabs runs again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    public void refreshCurrentPage() {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        BaseFragment baseFragment = pagerAdapter.getFragment(position);
        if (baseFragment instanceof BaseMVPFragment) {
            ((BaseMVPFragment) baseFragment).autoRefresh();
        }
    }

    public void selectPage(int position, boolean anim, boolean refresh) {
        if (isAdded() && null != viewPager) {
            viewPager.setCurrentItem(position, anim);
            if (refresh) {
                refreshCurrentPage();
            }
            notifyMainActivity();
        }
    }

    private void notifyMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VisitorMainActivity) {
            ((VisitorMainActivity) activity).onHomeTabChanged();
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        int position = viewPager.getCurrentItem();
        if (null != tab.getCustomView()) {
            ImageView ivRedDot = tab.getCustomView().findViewById(R.id.iv_red_dot);
            // The red dot is cleared only on the last tab (collection) and only while it is
            // visible; "last" is judged from the pager's current item.
            if (position == tabLayout.getTabCount() - 1) {
                if (ivRedDot.getVisibility() == View.VISIBLE) {
                    ivRedDot.setImageDrawable(null);
                    ivRedDot.setVisibility(View.GONE);
                }
            }
            // The launch-live icon is shown only while the live page is current.
            launchLiveIcon.setVisibility(position == TAB_LIVE ? View.VISIBLE : View.GONE);
        }
        notifyMainActivity();
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {
        notifyMainActivity();
        refreshCurrentPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search1:
            case R.id.iv_search2:
            case R.id.iv_launch_live:
            case R.id.user_avatar_iv:
                LoginDialogActivity.launch(getActivity(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the new visibility to the pager's current page once the pager and adapter exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getFragment(position);
        if (fragment instanceof BaseFragment) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (pagerAdapter != null && viewPager != null) {
            Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fades only while scrollProgress is 0 and the background is shown. At position 1
        // (recommend toward collection) alpha follows the offset, so 0.3 gives 0.3. At position 0
        // (live toward recommend) alpha is 1 - offset, so 0.7 gives 0.3 and resting on live gives
        // 1, all white.
        if (scrollProgress == 0 && bgView.getVisibility() != View.GONE) {
            if (position == TAB_RECOMMEND) {
                updateHeaderAlpha(positionOffset);
            } else {
                updateHeaderAlpha(1 - positionOffset);
            }
        } else {
            // In every other case the header is forced to its white state.
            resetBackground();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Collection needs login: the dialog opens, and the pager returns to recommend 500 ms
        // later.
        if (position == TAB_COLLECTION) {
            LoginDialogActivity.launch(getActivity(), true);
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(TAB_RECOMMEND);
                }
            }, 500);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageOffsetChanged(int offset) {
        // With the background hidden, the header stays white. Otherwise the offset is divided by
        // headerHeight and capped at 1, so half of headerHeight gives 0.5 and twice headerHeight
        // gives 1. That value sets the header alpha and is passed to the transformer.
        if (bgView.getVisibility() == View.GONE) {
            resetBackground();
        } else {
            scrollProgress = ((float) offset / headerHeight);
            scrollProgress = Math.min(scrollProgress, 1f);
            updateHeaderAlpha(scrollProgress);
            pageTransformer.onScrollProgress(scrollProgress);
        }
    }

    private void resetBackground() {
        // Alpha 1 leaves only the white layer and searchIcon2 visible; the transformer is reset to
        // its own default progress.
        updateHeaderAlpha(1.f);
        pageTransformer.applyProgress(pageTransformer.getDefaultProgress());
    }

    private void updateHeaderAlpha(float alpha) {
        // The two layers always take complementary alphas: an input of 0.25 gives bgView and
        // searchIcon1 0.75, and bgWhiteView and searchIcon2 0.25.
        bgView.setAlpha(1 - alpha);
        searchIcon1.setAlpha(1 - alpha);
        bgWhiteView.setAlpha(alpha);
        searchIcon2.setAlpha(alpha);
    }

}
