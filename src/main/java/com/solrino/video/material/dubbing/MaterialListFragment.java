/*
 * Shows a pull-to-refresh list of material details for one theme and acts as the view side of
 * MaterialListPresenter. The theme id has to be set before the view is created, because initView
 * hands it to both the adapter and the presenter. Pull-to-refresh calls refreshData and load-more
 * calls requestMaterials. The presenter answers through showMaterialList, setLoadMoreEnable,
 * showOrHideEmptyView and overRefreshAndLoadMore. Load-more starts disabled, and every completed
 * request also disables pull-to-refresh until setRefreshEnable turns it back on.
 */
package com.solrino.video.material.dubbing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;
import com.solrino.video.network.data.DataMaterialDetail;

import java.util.List;

public class MaterialListFragment extends BaseMVPFragment<MaterialListPresenter> implements
        MaterialListView,  SwipeRefreshListener, OnLoadMoreListener{

    public static final String TAG = "Android_MaterialListFragment";

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private MaterialAdapter adapter;
    private LinearLayoutManager layoutManager;
    private long themeId;

    /**
     * Must run before the fragment's view is built; otherwise the adapter and presenter receive
     * the default 0.
     */
    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    private void initView(View view){
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MaterialAdapter(getContext(),themeId);
        recyclerView.setAdapter(adapter);

        emptyView = view.findViewById(R.id.empty_view);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.video_material_empty_text);
        ImageView icon = (ImageView)emptyView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.icon_no_content);

        getPresenter().setThemeId(themeId);

        // Turning on the refresh indicator is queued 100 ms later on the layout rather than done
        // while onCreateViewExecute is still building the view.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        },100);
    }

    private void setupRefreshLayout() {
        swipeLayout.setRefreshEnabled(true);
        // Load-more stays off until setLoadMoreEnable(true) is called.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void setRefreshEnable(boolean enabled) {
        if (null != swipeLayout) {
            swipeLayout.setRefreshEnabled(enabled);
        }
    }

    @Override
    public void showMaterialList(List<DataMaterialDetail> dataList) {
        if (null!=adapter){
            adapter.setMaterials(dataList);
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected MaterialListPresenter createPresenter() {
        return new MaterialListPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // With a null parent the root's XML layout params are not resolved against the container.
        View  view = inflater.inflate(R.layout.video_fragment_material_list, null);
        initView(view);
        setupRefreshLayout();
        // Runs after initView and setupRefreshLayout, so the refresh and load-more listeners are
        // already registered.
        autoRefresh();
        return view;
    }

    @Override
    public void onLoadMore() {
        getPresenter().requestMaterials();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshData();
    }

    /**
     * Ends whichever indicator is active and also disables pull-to-refresh, so after a request
     * finishes the list cannot be pulled again unless setRefreshEnable(true) is called.
     */
    @Override
    public void overRefreshAndLoadMore() {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        swipeLayout.setRefreshEnabled(false);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {
        if (null != swipeLayout) {
            swipeLayout.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * emptyView is only set in initView, so this must not be called before the view exists; GONE
     * also drops it from layout.
     */
    @Override
    public void showOrHideEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
