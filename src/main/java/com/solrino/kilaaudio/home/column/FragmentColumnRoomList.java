/*
 * Lists the live rooms of one column inside the column detail screen, with paging through load
 * more only. The column id is passed in a bundle from newInstance and read back when the view is
 * created, at which point the first page is requested. Results arrive through showRooms, which
 * also pushes the total count to the host activity's tab titles. Pay state set from outside
 * decides whether a blank overlay covers the list.
 */
package com.solrino.kilaaudio.home.column;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;

import analytics3.AnalyticsUtil;

import java.util.ArrayList;

public class FragmentColumnRoomList extends HeaderViewPagerFragment<ColumnRoomPresenter>
        implements ColumnRoomListView,
        OnLoadMoreListener, ColumnRoomListAdapter.OnRoomClickListener {
    /**
     * Evaluates to "Android_FragmentColumnRoomList".
     */
    public static final String PAGE_NAME =
            "Android_" + FragmentColumnRoomList.class.getSimpleName();

    private static final String TAG = "FragmentColumnRoomList";

    private ColumnRoomListAdapter roomAdapter;
    private SwipeToLoadLayout swipeLayout;
    private ListView listView;
    private View emptyView;
    private long columnId;
    /**
     * Stored here and applied to the adapter only when showRooms receives rooms, so a change takes
     * effect on the next result.
     */
    private boolean showLiveStatus = false;
    private View blankView;
    /**
     * Pay state can arrive before the view exists; it is kept in these fields and applied by
     * updateBlankView once the views are ready.
     */
    private boolean isCharge;
    private boolean hasBought;

    /**
     * ***************************Presenter******************************
     */

    @Override
    protected ColumnRoomPresenter createPresenter() {
        return new ColumnRoomPresenter();
    }

    /**
     * ****************************getUI*********************************
     */

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void initData() {
        getPresenter().loadRooms(columnId);
    }

    private void initListener(View view) {
    }

    private void initView(View view) {
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        listView = view.findViewById(R.id.swipe_target);
        emptyView = view.findViewById(R.id.empty_view);

        // Pull to refresh is disabled, so the only gesture that fires a load is load more at the
        // end of the list.
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(true);
        blankView = view.findViewById(R.id.roomlist_blank_view);

        ImageView ivEmptyImg = emptyView.findViewById(R.id.icon);
        TextView tvEmptyTip = emptyView.findViewById(R.id.empty_tv);

        ivEmptyImg.setImageResource(R.drawable.pic_bid_questions_empty);
        tvEmptyTip.setText(AppInitializer.getInstance().getString4(R.string.column_empty_room_des));

        // Starts with null data and passes this fragment, which implements the adapter's room
        // click listener, to the adapter.
        roomAdapter = new ColumnRoomListAdapter(getContext(), null);
        listView.setAdapter(roomAdapter);
        roomAdapter.setPresenter(this);
    }

    /**
     * The column id is boxed to a Long to be stored as a Serializable, and onCreateViewExecute
     * casts it back.
     */
    public static FragmentColumnRoomList newInstance(Context context, long columnId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentColumnRoomList", columnId);

        FragmentColumnRoomList fragmentRoomList = new FragmentColumnRoomList();
        fragmentRoomList.setData(bundle);
        return fragmentRoomList;
    }

    @Override
    public void onRoomClick(DataLiveRoomInfo roomInfo) {
        // Delegates entering the room to the presenter, then logs the "click_column_column_sub"
        // analytics event.
        getPresenter().enterRoom(roomInfo);
        AnalyticsUtil.logPageStart(AppInitializer.getInstance().getContext(),
                "click_column_column_sub");
    }

    @Override
    public void hideLoading() {
        if (null == swipeLayout) {
            return;
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * Requires the fragment to be hosted by ColumnDetailActivity, since the cast fails otherwise.
     * The tab count is updated even when the list is empty.
     */
    @Override
    public void showRooms(int totalCount, ArrayList<DataLiveRoomInfo> roomInfos) {
        ((ColumnDetailActivity) getActivity()).updateTabTitles(totalCount);

        if (null != roomInfos && roomInfos.size() > 0) {
            roomAdapter.replaceRooms(roomInfos);
            roomAdapter.setShowPlaceholder(showLiveStatus);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        updateBlankView();
    }


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_column_roomlist, null);
        columnId = (Long) getData().getSerializable("FragmentColumnRoomList");
        initView(rootView);
        initListener(rootView);
        initData();
        return rootView;
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }


    @Override
    public View getContentView() {
        return listView;
    }

    public void setShowLiveStatus(boolean showLiveStatus) {
        this.showLiveStatus = showLiveStatus;
    }

    /**
     * Updates the overlay immediately only if the view has already been created. Otherwise
     * showRooms applies the stored state later.
     */
    public void setPayState(boolean isCharge, boolean hasBought) {
        this.isCharge = isCharge;
        this.hasBought = hasBought;

        if (null != blankView) {
            updateBlankView();
        }
    }

    /**
     * Load more calls the presenter's refreshRooms with the same column id.
     */
    @Override
    public void onLoadMore() {
        getPresenter().refreshRooms(columnId);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        swipeLayout.setLoadMoreEnabled(enabled);
    }

    /**
     * Shown only for a paid column the user has not bought; every other combination hides it.
     */
    private void updateBlankView() {
        if (isCharge && !hasBought) {
            blankView.setVisibility(View.VISIBLE);
        } else {
            blankView.setVisibility(View.GONE);
        }
    }

}
