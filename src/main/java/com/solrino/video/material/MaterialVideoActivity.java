/*
 * Shows the works for one material in a three-column grid, with load-more but no pull-to-refresh.
 * The material id arrives as an intent extra set by launch and is passed to the presenter both on
 * the first load and on each load-more. The presenter reports back through the MaterialVideoView
 * callbacks: showMaterials replaces the grid and keeps the material for sharing, addItems appends,
 * and setLoadMoreEnabled and finishLoadMore drive the swipe layout. Views and the adapter are
 * created before the first load is requested, since the callbacks use them.
 */
package com.solrino.video.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;

import java.util.List;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.event2.VideoPageOpenedEvent;
import app.event2.VideoPageShownEvent;

public class MaterialVideoActivity extends BaseMVPActivity<MaterialVideoPresenter>
        implements MaterialVideoView, View.OnClickListener, OnLoadMoreListener {

    public static final String TAG = "Android_MaterialVideoActivity";

    private SwipeToLoadLayout swipeLayout;
    private MaterialVideoAdapter adapter;

    private RecyclerView recyclerView;
    private View emptyView;

    private boolean loadingMore;
    /**
     * Stays 0 when the intent has no "id" extra.
     */
    private long materialId;
    private MaterialResp material;

    private void initData() {
        Intent arguments = getIntent();
        if (arguments != null) {
            materialId = arguments.getLongExtra("id", 0L);
        }
        // Only the id is passed, so any paging state has to be kept by the presenter.
        getPresenter().loadMaterialVideos(materialId);
    }

    private void initView() {
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.stl_materia_video_layout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        // Only the load-more direction of the swipe layout is used on this screen.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        ImageView cancel = findViewById(R.id.iv_cancle);
        ImageView share = findViewById(R.id.iv_video_share);
        emptyView = findViewById(R.id.ll_empty);
        cancel.setOnClickListener(this);
        share.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        // Three columns, matching the layout manager's span count, with 1.5dp gaps and no outer
        // edge spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                DensityUtils.dip2px(this, 1.5f), DensityUtils.dip2px(this, 1.5f), false));
        // The adapter is given this screen's page id.
        adapter = new MaterialVideoAdapter(this, getCurrentPageId());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Writes the id under the same "id" key that initData reads back.
     */
    public static void launch(Context context, long id) {
        Intent intent = new Intent(context, MaterialVideoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void showMaterials(List<TimelineItemResp> items, MaterialResp material1, int totalCount) {
        // Kept so that share() can hand the material to the presenter; until this first callback
        // it is still null.
        this.material = material1;
        if (items == null || items.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The adapter receives the items even when the empty view is shown, including a null list.
        adapter.setVideoData(items, material1, totalCount);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // The null check covers a call that arrives before initView has set swipeLayout.
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {
        int clickViewId = v.getId();
        if (clickViewId == R.id.iv_video_share) {
            share();
        } else if (clickViewId == R.id.iv_cancle) {
            finish();
        }
    }

    private void share() {
        getPresenter().shareMaterial(material, this);
    }


    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.video_activity_material_video);
        // initView must run before initData, because the load requested there reports back into
        // the adapter and empty view that initView creates.
        initView();
        initData();
        ServiceHub.getInstance().getCommonService().hideLoading();

        // Both events are posted sticky, so subscribers that register later still receive them.
        EventBusHelper.postSticky(new VideoPageOpenedEvent());
        EventBusHelper.postSticky(new VideoPageShownEvent());
    }

    @Override
    protected MaterialVideoPresenter createPresenter() {
        return new MaterialVideoPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "video_material_works";
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMaterialVideos(materialId);
    }

    @Override
    public void addItems(List<TimelineItemResp> items, int totalCount) {
        // Null or empty pages are dropped, so the adapter and its total count stay unchanged.
        if (items != null && items.size() > 0) {
            adapter.appendVideos(items, totalCount);
        }
    }

    @Override
    public void finishLoadMore() {
        // Clears the loading indicator only if a load-more is actually showing.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            // Stops playback whenever the screen leaves the foreground; the null check covers a
            // pause before the adapter exists.
            adapter.stopPlayback();
        }
    }
}
