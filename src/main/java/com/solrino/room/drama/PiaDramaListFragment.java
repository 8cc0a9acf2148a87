/*
 * Shows a paged list of scripts filtered by search text, background type, tags and type, and lets
 * the user pick one for the current room. newInstance packs the inputs into arguments, and
 * initData reads them back when the view is created. Pull-to-refresh, load-more and updateSearch
 * hand the current filters to PiaDramaListPresenter, which answers through showDramas,
 * showMoreDramas, showEmptyView and stopRefreshAndLoad. Tapping a row's select button reports the
 * choice through the presenter, and onSelectResult then passes it to OnDramaSelectedListener.
 * Tapping the row opens a detail fragment, whose own selection is passed on directly.
 */
package com.solrino.room.drama;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diff.ListUtils;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDrama;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧本列表
 */
public class PiaDramaListFragment extends BaseMVPFragment<PiaDramaListPresenter> implements PiaDramaListView, SwipeRefreshListener, OnLoadMoreListener, PiaDramaListAdapter.OnDramaClickListener {
    /**
     * Passed by the presenters as the tag of every request they make.
     */
    public static final String LOG_TAG = "Android_PiaDramaListFragment";
    public static final String LIST_PAGE_KEY = "pia_drama_list";

    public static final String KEY_CURRENT_ROOM_ID = "current_room_id";

    public static final String KEY_ROOM_DRAMA_ID = "room_drama_id";

    public static final String KEY_DRAMA_SEARCH_CONTENT = "drama_search_content";

    public static final String KEY_DRAMA_BG_TYPE_ID = "drama_bg_type_id";

    public static final String KEY_DRAMA_TAGS_ID = "drama_tags_id";

    public static final String KEY_DRAMA_TYPE_ID = "drama_type_id";

    public static final String KEY_IS_START_LIVE_CLIENT = "is_start_live_client";

    /**
     * Room that selectDrama reports to, also passed to the detail fragment.
     */
    private long currentRoomId;

    /**
     * 用户当前使用的剧本
     */
    private long roomDramaId;

    private String searchContent = "";

    /**
     * 背景分类
     */
    private long bgTypeId;

    /**
     * 分类标签
     */
    private ArrayList<Integer> tagIds;

    /**
     * 类别id
     */
    private long typeId;

    private OnDramaSelectedListener selectListener;

    /**
     * Holds the tapped script between the select request and onSelectResult, which forwards it on
     * success.
     */
    private DataPiaDrama selectedDrama;

    /**
     * When false, selection from the list only shows a toast.
     */
    private boolean startLiveClient;

    private SwipeToLoadLayout swipeLayout;

    private RecyclerView recyclerView;

    private View emptyView;

    private PiaDramaListAdapter adapter;

    /**
     * Stores every value in the arguments Bundle, so they can be read back by initData whenever
     * the view is created.
     */
    public static PiaDramaListFragment newInstance(long currentRoomId, long roomDramaId, String searchContent,
                                                   long bgTypeId, ArrayList<Integer> tagIds, long typeId, boolean startLiveClient) {
        PiaDramaListFragment fragment = new PiaDramaListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CURRENT_ROOM_ID, currentRoomId);
        bundle.putLong(KEY_ROOM_DRAMA_ID, roomDramaId);
        bundle.putString(KEY_DRAMA_SEARCH_CONTENT, searchContent);
        bundle.putLong(KEY_DRAMA_BG_TYPE_ID, bgTypeId);
        bundle.putIntegerArrayList(KEY_DRAMA_TAGS_ID, tagIds);
        bundle.putLong(KEY_DRAMA_TYPE_ID, typeId);
        bundle.putBoolean(KEY_IS_START_LIVE_CLIENT, startLiveClient);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PiaDramaListPresenter createPresenter() {
        return new PiaDramaListPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drama_list_layout, null);
        // The adapter must exist before bindListeners attaches listeners to it, and the filters
        // are read before any refresh can use them.
        initView(view);
        initData();
        bindListeners();
        return view;

    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.live_skeleton_pia_drama_list)
                .d();
    }

    @Override
    public void onRefresh() {
        // A missing presenter makes refresh a no-op.
        if (getPresenter() == null) {
            return;
        }
        // Refresh restarts at page 1 with the stored filters.
        getPresenter().refreshDramas(searchContent, bgTypeId, tagIds, typeId);
    }

    @Override
    public void onLoadMore() {
        if (getPresenter() == null) {
            return;
        }
        // Load-more asks for whatever page the presenter has reached.
        getPresenter().loadDramas(searchContent, bgTypeId, tagIds, typeId);
    }

    @Override
    public void onDramaClick(DataPiaDrama dataPiaDrama) {
        // The start-live check runs before the null checks, so the toast shows even without a
        // listener.
        if (!startLiveClient) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
            return;
        }
        if (dataPiaDrama == null || selectListener == null) {
            return;
        }
        // Tapping the script already in use only shows a toast. Any other id is remembered and
        // reported through the presenter.
        if (dataPiaDrama.getId() != roomDramaId) {
            selectedDrama = dataPiaDrama;
            getPresenter().selectDrama(currentRoomId, dataPiaDrama.getId());
        } else {
            ToastUtils.show4(getString(R.string.live_pia_drama_selected));
        }
    }

    @Override
    public void showDramas(List<DataPiaDrama> dataPiaDramas) {
        if (adapter == null) {
            return;
        }
        // A null or empty page leaves the rows and visibility unchanged. An empty first page
        // reaches showEmptyView from the presenter instead.
        if (dataPiaDramas == null || dataPiaDramas.size() <= 0) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(ListUtils.copyList(dataPiaDramas));
    }

    @Override
    public void showMoreDramas(List<DataPiaDrama> dataPiaDramas) {
        if (adapter == null) {
            return;
        }
        // Only the result of ListUtils.subtractList, taken from the current items and the new
        // page, gets appended. A null or empty result changes nothing.
        List<DataPiaDrama> filterList = ListUtils.subtractList(adapter.getItems(), dataPiaDramas);
        if (filterList == null || filterList.size() <= 0) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.addItems(filterList);
    }

    @Override
    public void showEmptyView() {
        // Hides the list, clears its items and sets the empty view's text to the no-data message.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        adapter.clearItems();
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(R.string.live_pia_drama_search_no_data);
    }

    @Override
    public void onSelectResult(boolean isSuccess, long sessionId) {
        // On success the remembered script is forwarded with the server's session id. On failure a
        // toast is shown and nothing is forwarded.
        if (isSuccess) {
            if (selectedDrama != null && selectListener != null) {
                this.selectListener.onDramaSelected(selectedDrama, sessionId);
            }
        } else {
            ToastUtils.show4(getString(R.string.live_pia_drama_selected_error));
        }
    }

    @Override
    public void stopRefreshAndLoad() {
        // Called after every list response, so it clears whichever indicator, refresh or
        // load-more, is active.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }

    public void setSelectListener(OnDramaSelectedListener listener) {
        this.selectListener = listener;
    }

    private void initView(View view) {
        swipeLayout = view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = view.findViewById(R.id.swipe_target);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PiaDramaListAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // Without arguments the fields keep their defaults: empty search text, zero ids, null tags
        // and false for the start-live flag.
        if (getArguments() != null) {
            currentRoomId = getArguments().getLong(KEY_CURRENT_ROOM_ID);
            roomDramaId = getArguments().getLong(KEY_ROOM_DRAMA_ID);
            searchContent = getArguments().getString(KEY_DRAMA_SEARCH_CONTENT);
            bgTypeId = getArguments().getLong(KEY_DRAMA_BG_TYPE_ID);
            tagIds = getArguments().getIntegerArrayList(KEY_DRAMA_TAGS_ID);
            typeId = getArguments().getLong(KEY_DRAMA_TYPE_ID);
            startLiveClient = getArguments().getBoolean(KEY_IS_START_LIVE_CLIENT);
        }
    }

    private void bindListeners() {
        adapter.setClickListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The host context is cast to FragmentActivity to reach its fragment manager. The
                // detail fragment is added without a container under the tag "pia_drama_detail",
                // and commitAllowingStateLoss lets the commit go through after the state has been
                // saved.
                PiaDramaDetailFragment detailFragment = PiaDramaDetailFragment.newInstance(adapter.getItem(position), currentRoomId, roomDramaId, startLiveClient);
                FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(detailFragment, "pia_drama_detail");
                transaction.commitAllowingStateLoss();
                // The commit runs later on the main thread, so the listener is in place before the
                // detail fragment starts.
                detailFragment.setListener(new PiaDramaDetailFragment.DramaSelectListener() {
                    @Override
                    public void onDramaSelected(DataPiaDrama dataPiaDrama, long sessionId) {
                        // A selection from the detail fragment skips the presenter call. It is
                        // forwarded with the detail fragment's session id unless it is the script
                        // already in use.
                        if (roomDramaId == dataPiaDrama.getId()) {
                            ToastUtils.show4(getString(R.string.live_pia_drama_selected));
                        } else {
                            selectedDrama = dataPiaDrama;
                            if (selectedDrama != null && selectListener != null) {
                                selectListener.onDramaSelected(selectedDrama, sessionId);
                            }
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Stores the new filters and refreshes from page 1. tagIds is replaced only when the current
     * value is non-null, so if it started null it stays null and the new tags are not used.
     */
    public void updateSearch(String searchContent, long bgTypeId, ArrayList<Integer> tagIds, long typeId) {
        this.searchContent = searchContent;
        this.bgTypeId = bgTypeId;
        this.typeId = typeId;
        if (this.tagIds != null) {
            this.tagIds = tagIds;
        }
        onRefresh();
    }

    /**
     * Receives the chosen script and the session id returned for it.
     */
    public interface OnDramaSelectedListener {

        void onDramaSelected(DataPiaDrama drama, long sessionId);
    }
}
