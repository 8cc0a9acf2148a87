/*
 * Hosts the contributor ranking list for one role. start puts the role id into the intent, and
 * onAfterCreate reads it into the presenter and triggers the first refresh. The presenter then
 * pushes rows back through showRankList. Pull-to-refresh and load-more are forwarded to the
 * presenter, a row tap opens that contributor's user page, and each resume reports a page-show
 * analytics event carrying the role id.
 */
package com.solrino.radio.role.contributor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.radio.network.data.DataContributionUser;

import java.util.HashMap;
import java.util.List;

import app.config7.SchemeUrls;

public class RoleContributorRankActivity
        extends BaseListMVPActivity<RoleContributorPresenter, RoleContributorAdapter>
        implements RoleContributorView, OnItemClickListener {

    /**
     * This key is shared by start and RoleContributorPresenter.readRoleIdFromIntent, and both must
     * read the same value for the role id to arrive.
     */
    public static String EXTRA_ROLE_ID = "contribution_role_id";

    private void trackPageShow() {
        // If no presenter exists yet, the event is reported with an empty map.
        HashMap<String, Object> map = new HashMap<>(1);
        if (getPresenter() != null) {
            map.put("role_id", getPresenter().getRoleId());
        }
        AnalyticsManager.getInstance()
                .createEvent("default", "profile_role_contribution_show")
                .setEventType("7")
                .setCurrentPage(getCurrentPageId())
                .setPmObject(map)
                .report();
    }

    public static void start(Context context, long roleId) {
        Intent intent = new Intent(context, RoleContributorRankActivity.class);
        intent.putExtra(EXTRA_ROLE_ID, roleId);
        context.startActivity(intent);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        titleBar.setTiteTextView(
                getString(com.solrino.radio.R.string.radio_popularity_contribution_rank));
        // This must run before onRefresh below, because the first request sends the presenter's
        // roleId.
        getPresenter().readRoleIdFromIntent(getIntent());
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener2(this);
        }
        // The first load is started here explicitly, since canAutoRefresh returns false.
        onRefresh();
    }

    @Override
    public void showRankList(List<DataContributionUser> data) {
        // An empty list leaves the adapter's current items in place. The presenter passes its
        // whole accumulated list, so setItems replaces the rows instead of adding to them.
        if (getAdapter() == null || data.size() <= 0) {
            return;
        }
        getAdapter().setItems(data);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        SkeletonParams.a_2 params = new SkeletonParams.a_2();
        // Chains centerContainer and the contributor skeleton layout into the a_2 builder.
        return params.j(centerContainer)
                .i(com.solrino.radio.R.layout.radio_skeleton_layout_rolecontributorrank)
                .d();
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public String getCurrentPageId() {
        return "profile_role_contribution";
    }

    @Override
    protected RoleContributorAdapter createAdapter() {
        return new RoleContributorAdapter();
    }

    @Override
    protected RoleContributorPresenter createPresenter() {
        return new RoleContributorPresenter();
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public void onRefresh() {
        if (getPresenter() != null) {
            getPresenter().refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (getPresenter() != null) {
            // Extra calls while a page is loading are ignored by the presenter's loading guard.
            getPresenter().loadNextPage();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A row with no user does nothing when tapped. Otherwise the route to the profile is built
        // from that user's uid.
        if (getAdapter() != null
                && getAdapter().getItem(position) != null
                && getAdapter().getItem(position).getUserResp() != null) {
            RouteUtils.routeTo(
                    this,
                    SchemeUrls.userInfoUrl(
                            getAdapter().getItem(position).getUserResp().getUid()));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackPageShow();
    }
}
