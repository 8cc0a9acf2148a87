/*
 * Shows a dialog listing animes with pull-to-refresh and load-more, and starts loading page 1 as
 * soon as the view is built. The swipe layout's refresh and load-more callbacks go to
 * SelectAnimePresenter, which answers through showAnimes and finishRefreshAndLoad. Tapping an
 * entry posts it as a sticky event and closes the dialog; the create button opens
 * CreateAnimeActivity and closes the dialog as well. A null or empty list swaps the swipe layout
 * for the empty view.
 */
package com.solrino.video.anime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.video.R;
import com.solrino.video.anime.edit.CreateAnimeActivity;

import java.util.List;

import app.eventbus.EventBusHelper;

public class SelectAnimeFragment extends BaseMVPDialogFragment<SelectAnimePresenter>
        implements SelectAnimeView, OnLoadMoreListener, SwipeRefreshListener {

    private static final String TAG = "SelectAnimeFragment";

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView createButton;
    private View emptyView;
    private AnimeListAdapter adapter;

    /**
     * Request tag that the presenter passes to VideoApi.
     */
    public static final String PAGE_TAG = "Android_AnimeSelectFragment";

    private void initData() {
        // setRefreshing is posted, so the indicator is turned on once the layout is attached,
        // while the request itself starts at once.
        swipeLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(true);
                    }
                }
        );
        getPresenter().refreshAnimes();
    }

    private void initView(View view) {
        initSwipeLayout(view);
        initEmptyView(view);
        createButton = view.findViewById(R.id.tv_create_anime);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateAnimeActivity.startCreate(getContext(), 1);
                // The dialog is dismissed right after the launch, so it is gone when the user
                // comes back from creating.
                SelectAnimeFragment.this.dismiss();
            }
        });
    }

    private void initEmptyView(View view) {
        // The empty view is a shared layout; its icon and text are set here for this list.
        emptyView = view.findViewById(R.id.empty_view_arrow_small);
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
        emptyIcon.setImageResource(R.drawable.base_icon_empty_dynamic);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(getResources().getString(R.string.video_anime_list_empty_text));
    }

    private void initSwipeLayout(View view) {
        swipeLayout = view.findViewById(R.id.swipe_to_load_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(true);

        recyclerView = view.findViewById(R.id.swipe_target);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AnimeListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemEventListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The position indexes the adapter's data, which showAnimes fills through
                        // setData2. A sticky post keeps the chosen DataAnimeInfo for subscribers
                        // that register after the dialog closes.
                        EventBusHelper.postSticky(adapter.getData().get(position));
                        SelectAnimeFragment.this.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {
                    }
                }
        );
    }

    @Override
    public void showAnimes(List<DataAnimeInfo> animes) {
        // An empty result hides the whole swipe layout, not just the list, and shows the empty
        // view in its place.
        if (animes == null || animes.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            adapter.setData2(animes);
        }
    }

    @Override
    protected float getDimAmount() {
        // The background behind the dialog is dimmed by half.
        return 0.5F;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.video_fragment_select_anime, container, false);
        initView(inflate);
        // initData uses the swipeLayout that initView sets, so initView must run first.
        initData();
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void finishRefreshAndLoad() {
        // Does nothing when no layout has been inflated yet.
        if (swipeLayout == null) {
            return;
        }
        // Each indicator is stopped only if it is active, so one call ends a refresh or a
        // load-more, whichever is running.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected SelectAnimePresenter createPresenter() {
        return new SelectAnimePresenter();
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh take the same request path in the presenter; refresh differs only
        // in resetting to page 1 first.
        getPresenter().loadNextPage();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshAnimes();
    }
}
