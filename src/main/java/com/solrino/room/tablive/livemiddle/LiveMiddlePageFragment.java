/*
 * Reuses the home live list as a standalone page. It reports its own page id, flags itself as the
 * middle page and ignores navigation skin data. Once the activity exists it hides the home header
 * views, and it logs page analytics on every resume.
 */
package com.solrino.room.tablive.livemiddle;

import android.os.Bundle;
import android.view.View;

import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.tablive.HomeLiveFragment;

import analytics3.AnalyticsUtil;

public class LiveMiddlePageFragment extends HomeLiveFragment {
    @Override
    public String getCurrentPageId() {
        return "live_middlepage";
    }

    @Override
    public boolean isLiveMiddlePage() {
        return true;
    }

    public static LiveMiddlePageFragment newInstance2() {
        LiveMiddlePageFragment fragment = new LiveMiddlePageFragment();
        return fragment;
    }

    @Override
    public void setNvgSkinElement(NvgSkinData nvgSkinData) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header views are hidden before loading begins, and lazyLoad is then called directly
        // from this callback.
        hideHomeViews();


        lazyLoad();
    }

    private void hideHomeViews() {
        // The work is skipped while the fragment is detached; each view is null-checked because
        // the parent may not have created it.
        if( ! isAdded()) return;
        if (bgSkinView != null) {
            bgSkinView.setVisibility(View.GONE);
        }

        if (titleView!= null) {
            titleView.setVisibility(View.GONE);
        }

        if (searchIcon != null) {
            searchIcon.setVisibility(View.GONE);
        }

        if (createLiveIcon != null) {
            createLiveIcon.setVisibility(View.GONE);
        }

        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }

        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }

        if (searchDivider != null) {
            searchDivider.setVisibility(View.GONE);
        }

        if (titleArea != null) {
            titleArea.setVisibility(View.GONE);
        }

    }

        @Override
    public void onResume() {
        super.onResume();
        // Both analytics calls fire on every resume, so returning to this page counts as a new
        // view.
        AnalyticsUtil.logPageStart(getContext(), "show_homepage_liveroomlist");
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "live_middlepage_show").setEventType("7").report();
    }
}
