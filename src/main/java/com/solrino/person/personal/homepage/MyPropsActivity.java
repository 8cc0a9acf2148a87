/*
 * Shows the current user's props in a plain list with no paging. onAfterCreate sets up the views
 * and then asks the presenter to load. The presenter delivers results back through showProps,
 * which replaces the adapter contents. Pull-to-refresh and load-more are turned off. A
 * GenericRefreshEvent on the EventBus triggers the same load again, and every onResume reports a
 * page-show analytics event.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPropResp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoration.SpaceItemDecoration;
import app.event2.GenericRefreshEvent;

/**
 * @Description: 我的道具页面
 */
public class MyPropsActivity extends BaseListMVPActivity<MyPropsPresenter, MyPropsAdapter> implements PropsView {

    public static final String TAG = "MyPropsActivity";

    /**
     * The only places that start a load are this method and the GenericRefreshEvent handler,
     * because refresh and load-more are disabled.
     */
    private void initData() {
        getPresenter().loadMyProps();
    }

    private void initView() {
        // With both gestures off, the empty onRefresh and onLoadMore overrides are never relied on
        // to fetch data.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        ((ViewGroup) centerContainer.getParent()).setBackgroundResource(R.drawable.person_shape_bg_my_props);

        titleBar.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0);
        titleBar.setTiteTextView(getString(R.string.person_my_props));
        skin.support.SkinCompat.setTextColor(titleBar.leftTextView, R.color.white);

        // Spacing values are converted from dp to pixels (30dp and two 12dp values) so the gaps
        // scale with screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(this, 30f), DisplayUtils.dp2px(this, 12f), DisplayUtils.dp2px(this, 12f), 0, 0));
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        setStatusBarIconIsLight(true);
        // initView runs before initData so the list flags and decoration are in place before the
        // presenter can deliver items.
        initView();
        initData();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyPropsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected boolean canAutoRefresh() {
        // Returning false keeps the base list from starting its own refresh, so the initial load
        // comes only from initData.
        return false;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.person_my_props_is_empty;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected MyPropsAdapter createAdapter() {
        return new MyPropsAdapter(this);
    }

    @Override
    protected MyPropsPresenter createPresenter() {
        return new MyPropsPresenter();
    }

    @Override
    protected String getRequestPage() {
        return super.getRequestPage();
    }

    @Override
    public String getCurrentPageId() {
        return "prop_list";
    }

    @Override
    public void showProps(List<DataPropResp> data) {
        // A null or empty result clears the list so stale props disappear. Otherwise the old items
        // are cleared before the new ones are set, so each call replaces the list rather than
        // appending to it.
        if (null == data || data.size() == 0) {
            getAdapter().clearItems();
        } else {
            getAdapter().clearItems();
            getAdapter().setItems(data);
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(centerContainer).i(R.layout.person_skeleton_layout_my_props).d();
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GenericRefreshEvent event) {
        // Runs on the main thread, so the reload starts from the UI thread however the event was
        // posted.
        getPresenter().loadMyProps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, including returns from other screens, not only on first
        // creation.
        trackPageShow();
    }

    private void trackPageShow() {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "default", "prop_list_show")
                .setType("3")
                .report();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected com.solrino.base.baseclass.ListPageView createPageView() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this page into the base class's EventBus binding, which the
        // @Subscribe handler above depends on.
        return true;
    }
}
