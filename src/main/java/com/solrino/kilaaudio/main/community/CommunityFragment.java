/*
 * Builds the community tab of the home screen. onCreateView inflates the layout and wires three
 * header buttons to onClick, and setupTabs fills a pager with a square page and a followed-feed
 * page, keeping that feed page in dynamicFeedFragment. Other code drives the tab through
 * setCurrentPage, refreshCurrentFragment and updateUploadProgress. Each of these returns early
 * until onCreateView has set the fields it checks. updateUploadProgress registers a listener on
 * the PublishFileManager singleton that moves the progress bar and, on success, passes the new
 * item to the kept feed page.
 */
package com.solrino.kilaaudio.main.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.basemodule.adapter.FragmentListAdapter;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import com.solrino.collect.publish.PublishFileManager;
import com.solrino.collect.publish.PublishProgressListener;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.group.community.SquareFragment;
import com.solrino.kilaaudio.R;
import com.solrino.collect.attention.DynamicFeedFragment;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.video.publish.PublishDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import app.config7.SchemeUrls;
import app.log.AppLogger;

/**
 * The community tab of the home screen: the square and the followed-users feed in a pager, with
 * publish, search and message buttons and the progress of a dynamic being published.
 */
public class CommunityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Also serves as the page name from getPageName and as the log tag for publish errors.
     */
    private static final String TAG = "CommunityFragment";

    /**
     * These indexes must match the order in which setupTabs adds the pages.
     */
    public static final int TAB_SQUARE = 0;
    public static final int TAB_FOLLOW = 1;

    /**
     * These are the only media type codes updateUploadProgress accepts; with any other value it
     * sets the progress and returns without showing the bar or listening for the publish.
     */
    private static final int MEDIA_TYPE_IMAGE = 9;
    private static final int MEDIA_TYPE_AUDIO = 10;
    /**
     * Publish type that the publish button passes to PublishDynamicActivity.
     */
    private static final int PUBLISH_TYPE_IMG_TXT = 1;

    private ViewPager viewPager;
    private KilaTabLayout tabLayout;
    private FragmentListAdapter pagerAdapter;
    private UploadProgressBar uploadProgressBar;
    /**
     * Kept so a finished publish can reach the followed feed page directly, without looking it up
     * through the adapter.
     */
    private DynamicFeedFragment dynamicFeedFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view for the framework to
        // attach.
        View rootView = inflater.inflate(R.layout.layout_audio_community, container, false);
        rootView.findViewById(R.id.publish_iv).setOnClickListener(this);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_message).setOnClickListener(this);
        uploadProgressBar = rootView.findViewById(R.id.upload_progress);
        // Must run here: it sets viewPager and pagerAdapter, which the public methods check before
        // doing anything.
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

        // fragments and titles are parallel lists, and entry i of each forms page i, so this add
        // order is what TAB_SQUARE and TAB_FOLLOW depend on.
        List<BaseFragment> fragments = new ArrayList<>();
        dynamicFeedFragment = new DynamicFeedFragment();
        fragments.add(new SquareFragment());
        fragments.add(dynamicFeedFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.community_tab));
        titles.add(getString(R.string.tab_attention));

        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab created by setupWithViewPager gets the shared custom layout, and refreshTabs
        // runs only after all of them are set.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_home_goodlook);
            }
        }
        tabLayout.refreshTabs();
        // Every page stays alive when it scrolls off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(TAB_SQUARE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.publish_iv) {
            PublishDynamicActivity.startPublish(getContext(), PUBLISH_TYPE_IMG_TXT, false);
        } else if (id == R.id.iv_search) {
            SearchActivity.launch(getContext());
        } else if (id == R.id.iv_message) {
            RouteUtils.openUrl(getContext(), SchemeUrls.messageCenterUrl());
        }
    }

    /**
     * Pulls the current page to refresh. Pages that are not MVP fragments have no refresh.
     */
    public void refreshCurrentFragment() {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        // The page at the current index is looked up through the adapter, and only pages of the
        // MVP base type can be refreshed.
        BaseFragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof BaseMVPFragment<?>) {
            ((BaseMVPFragment<?>) fragment).autoRefresh();
        }
    }

    /**
     * Ignored while the fragment is detached or its views are not yet built.
     */
    public void setCurrentPage(int position, boolean smoothScroll, boolean refresh) {
        if (isAdded() && viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
            // The refresh runs after setCurrentItem, so it reaches the newly selected page, e.g.
            // setCurrentPage(TAB_FOLLOW, true, true) refreshes the followed feed.
            if (refresh) {
                refreshCurrentFragment();
            }
        }
    }

    /**
     * Shows the progress of a published image (9) or audio (10) dynamic. When it is done, the new
     * item goes to the top of the followed feed.
     */
    public void updateUploadProgress(int mediaType, int progress) {
        if (uploadProgressBar == null) {
            return;
        }
        // The progress is set before the media type is checked.
        uploadProgressBar.setProgress(progress);
        if (mediaType == MEDIA_TYPE_IMAGE) {
            uploadProgressBar.setUploadType(UploadProgressBar.UPLOAD_TYPE_IMAGE);
        } else if (mediaType == MEDIA_TYPE_AUDIO) {
            uploadProgressBar.setUploadType(UploadProgressBar.UPLOAD_TYPE_AUDIO);
        } else {
            return;
        }
        uploadProgressBar.setProgVisible();
        // Each call registers a new listener on the shared manager, and later progress arrives
        // through this listener rather than through this method.
        PublishFileManager.getInstance().setListener(new PublishProgressListener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onProgress(float value) {
                if (uploadProgressBar != null) {
                    // The float progress is truncated, e.g. 42.9 shows as 42.
                    uploadProgressBar.setProgress((int) value);
                }
            }

            @Override
            public void onError(int errCode, String message) {
                // Errors are only logged and the bar is hidden; nothing is shown to the user here.
                AppLogger.common(TAG, "publish error " + errCode + " " + message);
                if (uploadProgressBar != null) {
                    uploadProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(TimelineItemResp item) {
                if (uploadProgressBar != null) {
                    uploadProgressBar.setVisibility(View.GONE);
                }
                // The feed receives only a non-null item, and the item goes to the instance
                // created in setupTabs.
                if (dynamicFeedFragment != null && item != null) {
                    dynamicFeedFragment.onPublishSuccess(item);
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
