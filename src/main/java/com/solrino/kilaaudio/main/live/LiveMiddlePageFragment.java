/*
 * Reuses the home live list fragment as a standalone page. Once the activity exists, it hides the
 * inherited title, search button, create-live button and title divider, and then starts loading at
 * once. It ignores skin changes, and each resume reports a show event to two analytics sinks under
 * the page id "live_middlepage".
 */
package com.solrino.kilaaudio.main.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.kilaaudio.main.live.tablive.HomeLiveFragment;

import t5.HomeStatistics;

public class LiveMiddlePageFragment extends HomeLiveFragment {

    private void hideViews() {
        // The check stops the method before it touches any view while the fragment is not
        // attached.
        if (!isAdded()) {
            return;
        }

        // 隐藏标题
        View title = super.titleText;
        if (title != null) {
            title.setVisibility(View.GONE);
        }

        // 隐藏搜索按钮
        ImageView searchView = super.searchButton;
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }
        ImageView createLiveButton = super.createLiveButton;
        if (createLiveButton != null) {
            createLiveButton.setVisibility(View.GONE);
        }
        View titleLine = super.titleLine;
        if (titleLine != null) {
            titleLine.setVisibility(View.GONE);
        }
    }

    public static LiveMiddlePageFragment newInstance2() {
        LiveMiddlePageFragment fragment = new LiveMiddlePageFragment();
        return fragment;
    }

    @Override
    public void applySkin(NvgSkinData nvgSkinData) {}

    @Override
    public String getCurrentPageId() {
        return "live_middlepage";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideViews();
        // Loading is started here, right after the inherited header views have been hidden.
        onLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeStatistics.reportEvent(getContext(), "show_homepage_liveroomlist");
        // The current page and the source page both get this fragment's page id, and the event
        // type is "7".
        AnalyticsTracker.getInstance()
                .createEvent("default", "live_middlepage_show")
                .setCurrentPage(getCurrentPageId())
                .setEventType("7")
                .setSourcePage(getCurrentPageId())
                .commit();
    }

}
