/*
 * Hosts the role popularity ranking screen. start packs the role id into the intent, and
 * onAfterCreate sets the title, hands the id to the presenter and registers row clicks. Refresh
 * and load-more gestures go straight to the presenter, and rows arrive through showRoleList. A tap
 * opens the tapped role's popularity page by its id, and each resume reports a page-show analytics
 * event carrying the role id.
 */
package com.solrino.radio.role.popularity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.radio.role.RadioPopularityRoleActivity;

import java.util.HashMap;
import java.util.List;

public class RolePopularityRankActivity
        extends BaseListMVPActivity<RolePopularityPresenter, RolePopularityAdapter>
        implements RolePopularityView, OnItemClickListener {
    /**
     * This key is shared by start and RolePopularityPresenter.readRoleIdFromIntent, so it must
     * stay identical in both.
     */
    public static final String EXTRA_RADIO_ID = "raido_id";

    private void trackPageShow() {
        // The map stays empty if the presenter does not exist yet.
        HashMap<String, Object> map = new HashMap<>(1);
        if (getPresenter() != null) {
            map.put("radioplay ", getPresenter().getRoleId());
        }
        AnalyticsManager.getInstance()
                .createEvent("default", "profile_role_list_show")
                .setEventType("7")
                .setCurrentPage(getCurrentPageId())
                .setPmObject(map)
                .report();
    }

    public static void start(Context context, long roleId) {
        Intent intent = new Intent(context, RolePopularityRankActivity.class);
        intent.putExtra(EXTRA_RADIO_ID, roleId);
        context.startActivity(intent);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        titleBar.setTiteTextView(getString(com.solrino.radio.R.string.radio_role_popularity_list));
        getPresenter().readRoleIdFromIntent(getIntent());
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener2(this);
        }
    }

    @Override
    public void showRoleList(List<DataDramaRoleResp> data) {
        // Empty input leaves the current items in place. The presenter sends its full accumulated
        // list, so setItems replaces the adapter's contents.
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
    public String getCurrentPageId() {
        return "profile_role_list";
    }

    @Override
    protected RolePopularityAdapter createAdapter() {
        return new RolePopularityAdapter(this);
    }

    @Override
    protected RolePopularityPresenter createPresenter() {
        return new RolePopularityPresenter();
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() != null && getAdapter().getItem(position) != null) {
            // Opens the page of the tapped item's own id, not the role id this screen was started
            // with.
            RadioPopularityRoleActivity.start(this, getAdapter().getItem(position).getId());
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
