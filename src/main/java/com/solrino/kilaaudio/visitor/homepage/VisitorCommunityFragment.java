/*
 * The visitor version of the community screen. It shows a two-page pager (square and attention)
 * under a custom tab bar, plus publish, search and message buttons. Every button, and any move to
 * the attention page, opens the login dialog; in the attention case the pager returns to the
 * square page after 500 ms. Tab selection, tab reselection and selectPage notify the host when it
 * is a VisitorMainActivity. Reselection, and selectPage with refresh set, also ask the current
 * page to auto-refresh.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrino.analytics.page.IAnalyticsPage;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;
import com.solrino.kilaaudio.visitor.main.VisitorMainActivity;

import java.util.ArrayList;
import java.util.List;

public class VisitorCommunityFragment extends BaseFragment implements View.OnClickListener,
        IAnalyticsPage, KilaTabLayout.OnTabSelectedListener {

    /**
     * Page indexes; they must match the order in which setupTabs adds the fragments.
     */
    public static final int TAB_COMMUNITY = 0; //广场
    public static final int TAB_ATTENTION = 1; //关注

    private final static String TAG = "VisitorCommunityFragment";

    private ViewPager viewPager;
    private com.solrino.base.adapter.FragmentTabAdapter pagerAdapter;
    private KilaTabLayout tabLayout;
    private com.solrino.kilaaudio.main.audio.TabPageTransformer pageTransformer;

    public VisitorCommunityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_audio_community, container, false);
        rootView.findViewById(R.id.publish_iv).setOnClickListener(this);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_message).setOnClickListener(this);
        setupTabs(rootView);
        return rootView;
    }

    private void setupTabs(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabSelectedListener(this);
        // The adapter pairs fragments and titles by index, so both lists must keep the same order
        // and length.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new VisitorSquareFragment());
        fragments.add(new VisitorBlankFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.community_tab));
        titles.add(getString(R.string.tab_attention));
        pagerAdapter = new com.solrino.base.adapter.FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Every tab gets the tab_home_goodlook custom view; onTabSelected later looks up
        // iv_red_dot inside it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(R.layout.tab_home_goodlook);
            }
        }
        tabLayout.updateTabStyles();
        // A limit equal to the page count keeps both pages in memory instead of destroying and
        // recreating them.
        viewPager.setOffscreenPageLimit(fragments.size());
        pageTransformer = new com.solrino.kilaaudio.main.audio.TabPageTransformer(tabLayout,
                viewPager, fragments);
        viewPager.setPageTransformer(false, pageTransformer);
        viewPager.setCurrentItem(TAB_COMMUNITY);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The attention page needs login. Once it is reached, the dialog opens and the
                // pager goes back to the square page 500 ms later. That move fires this listener
                // again with position 0, which does nothing.
                if (position == TAB_ATTENTION) {
                    LoginDialogActivity.launch(getActivity(), true);
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(TAB_COMMUNITY);
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Skipped when the host is not a VisitorMainActivity, including when getActivity returns null
     * after detaching.
     */
    private void notifyMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VisitorMainActivity) {
            ((VisitorMainActivity) activity).onHomeTabChanged();
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        // Decides "last tab" from the pager's current item, not from the tab argument. The red dot
        // on the last tab (attention) is cleared only while it is visible.
        int position = viewPager.getCurrentItem();
        if (null != tab.getCustomView()) {
            ImageView ivRedDot = tab.getCustomView().findViewById(R.id.iv_red_dot);
            if (position == tabLayout.getTabCount() - 1) {
                if (ivRedDot.getVisibility() == View.VISIBLE) {
                    ivRedDot.setImageDrawable(null);
                    ivRedDot.setVisibility(View.GONE);
                }
            }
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

    public void refreshCurrentPage() {
        // Guards calls that arrive before onCreateView has built the pager and adapter.
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        BaseFragment baseFragment = pagerAdapter.getFragment(position);
        // Only BaseMVPFragment pages receive autoRefresh; any other page type is left alone.
        if (baseFragment instanceof BaseMVPFragment) {
            ((BaseMVPFragment) baseFragment).autoRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // For a visitor, all three header buttons lead to the same login dialog.
        switch (view.getId()) {
            case R.id.publish_iv:
            case R.id.iv_search:
            case R.id.iv_message:
                LoginDialogActivity.launch(getActivity(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the fragment is added and its pager exists. Otherwise it switches page,
     * optionally refreshes the newly current page, then notifies the host.
     */
    public void selectPage(int position, boolean anim, boolean refresh) {
        if (isAdded() && null != viewPager) {
            viewPager.setCurrentItem(position, anim);
            if (refresh) {
                refreshCurrentPage();
            }
            notifyMainActivity();
        }
    }

    @Override
    public String getCurrentPageId() {
        // Fixed analytics page id for this visitor screen.
        return "index_recommend_visitor";
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns null until both the adapter and the pager have been created.
        if (pagerAdapter != null && viewPager != null) {
            return pagerAdapter.getFragment(viewPager.getCurrentItem());
        }
        return null;
    }
}
