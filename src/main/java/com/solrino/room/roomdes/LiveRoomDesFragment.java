/*
 * Shows a live room's description as a dialog: a header with a cover image, the introduction and
 * an optional column section, above a list of the room's past lives. onCreate reads the host flag,
 * room info and request tag from the arguments. The same bundle is handed to RoomDesPresenter when
 * the view is created, and a layout is inflated only for non-host viewers. The presenter fetches
 * history pages and column rooms and pushes them back through the RoomDesView methods. Header
 * binding waits for the cover image's first layout pass. Each click path first lets the ClickGuard
 * collapse or exit selection, and that consumes the click.
 */
package com.solrino.room.roomdes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.paydesc.HistoryLiveRoomAdapter;
import com.solrino.room.paydesc.LiveRoomItemFactory;
import com.solrino.ui.view.MixtureTextView;

import java.util.List;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;

public class LiveRoomDesFragment extends BaseMVPDialogFragment<RoomDesPresenter>
        implements RoomDesView, OnLoadMoreListener, AdapterView.OnItemClickListener {
    /**
     * The presenter reads KEY_IS_HOST and KEY_DATA_LIVE_ROOM_INFO from the same bundle, so both
     * sides depend on these constants.
     */
    public static final String KEY_REQUEST_PAGE_FROM = "request_page_from";
    public static final String KEY_IS_HOST = "isHost";
    public static final String KEY_DATA_LIVE_ROOM_INFO = "data_live_room_info";
    public static final String KEY_LIVE_ROOM_DES_FRAGMENT_TAG = "live_room_des_fragment_tag";
    private ImageView pagerImage;
    private MixtureTextView introText;
    private TextView listDesText;
    private SwipeToLoadLayout swipeLayout;
    private HistoryLiveRoomAdapter adapter;
    private ListView listView;
    /**
     * Copied from the arguments in onCreate; when true, no layout is inflated and the view fields
     * stay null.
     */
    private boolean isHost;
    /**
     * Time of the last item click that got past the guards, used for a one-second debounce in
     * onItemClick.
     */
    private long lastClickTime;
    private View columnContainer;
    private TextView columnTitle;
    private TextView columnIntro;
    private LinearLayout columnRoomsContainer;
    private DataLiveRoomInfo roomInfo;
    private View checkColumnView;
    private View checkAllColumnView;

    /**
     * 点击前可由外部拦截处理的回调
     */
    private ClickGuard clickGuard;
    /**
     * Built in onCreate from the caller's page name and sent with each presenter request; a caller
     * value of "room" gives "Android_room_LiveRoomDesFragment".
     */
    private String requestPage = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        // getArguments() is used without a check, so the fragment must be created with an
        // arguments bundle.
        isHost = getArguments().getBoolean(KEY_IS_HOST);
        requestPage = "Android_" + getArguments().getString(KEY_REQUEST_PAGE_FROM) + "_LiveRoomDesFragment";
        roomInfo = (DataLiveRoomInfo) getArguments().getSerializable(KEY_DATA_LIVE_ROOM_INFO);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        // Host viewers get no layout; the presenter shows the host-empty state for them instead of
        // loading history.
        if (!isHost) {
            root = inflater.inflate(R.layout.fragment_live_room_des, container, false);
            initHeader(root, inflater);
        }
        // Gives the presenter the same arguments, so its isHost and roomInfo match this
        // fragment's.
        getPresenter().readArguments(getArguments());
        return root;
    }

    @Override
    protected RoomDesPresenter createPresenter() {
        return new RoomDesPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void bindViews(@NonNull View container) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header added in initHeader, so real items start at 1 and map to
        // adapter index position - 1.
        if (position < 1) {
            return;
        }
        // Drops clicks within 1000 ms of the last accepted one; a click at t=1800 after one at
        // t=1000 is ignored.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return;
        }
        // A guard that is expanded or selecting consumes the click and only collapses or exits
        // selection; lastClickTime is not updated then.
        if (clickGuard != null && clickGuard.isExpanded()) {
            clickGuard.collapse();
            return;
        }
        if (clickGuard != null && clickGuard.isSelecting()) {
            clickGuard.exitSelection();
            return;
        }
        DataLiveRoomInfo roomInfo = adapter.getItem(position - 1);
        if (roomInfo != null) {
            getPresenter().jumpToRoom(roomInfo.getRoomId(), getActivity());
        }
        // Recorded even when the item was null, as long as the guards let the click through.
        lastClickTime = System.currentTimeMillis();
    }

    private void initHeader(@NonNull View root, LayoutInflater inflater) {
        // Inflated without a parent because addHeaderView attaches it to the list.
        View header = inflater.inflate(R.layout.header_live_room_des, null);
        pagerImage = header.findViewById(R.id.iv_live_room_des_pagerimg);
        introText = header.findViewById(R.id.tv_live_room_des);
        listDesText = header.findViewById(R.id.tv_list_des);
        columnContainer = header.findViewById(R.id.ll_column_container);
        columnTitle = header.findViewById(R.id.tv_column_title);
        checkColumnView = header.findViewById(R.id.tv_check_cloume);
        columnIntro = header.findViewById(R.id.tv_column_intro);
        checkAllColumnView = header.findViewById(R.id.tv_check_all_column);
        columnRoomsContainer = header.findViewById(R.id.ll_column_rooms_container);
        swipeLayout = root.findViewById(R.id.swipeToLoadLayout);
        listView = root.findViewById(R.id.swipe_target);
        listView.addHeaderView(header);
        listView.setOnItemClickListener(this);
        adapter = new HistoryLiveRoomAdapter(getActivity());
        // The room owner's avatar is given to the adapter as its fallback picture.
        if (roomInfo != null && roomInfo.getUserInfo() != null) {
            adapter.setFallbackPicUrl(roomInfo.getUserInfo().getAvatar());
        }
        listView.setAdapter(adapter);
        // Both gestures start disabled; the presenter turns load-more on through
        // setLoadMoreEnabled once a page with items arrives.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        // Binding waits for the cover image's first layout pass; the listener removes itself so
        // later layout passes do not bind again and repeat the column request.
        pagerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    pagerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                bindRoomInfo();
            }
        });
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void showHistoryLives(List<DataLiveRoomInfo> roomInfoList) {
        // The adapter is null on the host path, where no list exists.
        if (adapter != null) {
            // The presenter sends its accumulated list, so replacing rather than appending keeps
            // items from repeating.
            adapter.replaceItems(roomInfoList);

            // The caption above the list is hidden when there are no history lives.
            if (roomInfoList == null || roomInfoList.size() == 0) {
                listDesText.setVisibility(View.GONE);
            } else {
                listDesText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void stopRefreshing() {
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }

            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        swipeLayout.setLoadMoreEnabled(enabled);
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        swipeLayout.setRefreshEnabled(enabled);
    }

    @Override
    public void showColumnRooms(List<DataLiveRoomInfo> rooms) {
        // A null list or a detached fragment leaves the column section unchanged.
        if (rooms == null || getActivity() == null) {
            return;
        }
        columnContainer.setVisibility(View.VISIBLE);
        // Only five rooms are shown, but the presenter asks for six, so a sixth item reveals the
        // see-all entry: 6 rooms give five rows plus see-all, 3 rooms give three rows and no
        // see-all.
        if (rooms.size() <= 5) {
            checkAllColumnView.setVisibility(View.GONE);
        } else {
            checkAllColumnView.setVisibility(View.VISIBLE);
        }
        // Clears earlier rows so a repeated call does not stack items.
        columnRoomsContainer.removeAllViews();
        String coverPic = getPresenter().getColumnCoverPic();
        for (int i = 0; i < rooms.size(); i++) {
            if (i >= 5) {
                break;
            }
            final DataLiveRoomInfo room = rooms.get(i);
            // Each column room is stamped with the current room's uid before its row is built.
            room.setUid(roomInfo.getUid());
            DataColumnInfo column = roomInfo.getCategoryInfo();
            // The paid flag passed to the row is true only when the current room's column has a
            // price above zero.
            View itemView = LiveRoomItemFactory.createItemView(getActivity(), room, coverPic,
                    column != null && column.getPrice() > 0);
            //条目的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickGuard != null && clickGuard.isExpanded()) {
                        clickGuard.collapse();
                        return;
                    }
                    if (clickGuard != null && clickGuard.isSelecting()) {
                        clickGuard.exitSelection();
                        return;
                    }
                    getPresenter().jumpToRoom(room.getRoomId(), getActivity());
                    // Logged after jumpToRoom returns, including when it only showed the same-room
                    // toast.
                    AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(),
                            "click_room_column_sub");
                }
            });
            columnRoomsContainer.addView(itemView);
        }
    }

    @Override
    public void bindRoomInfo() {
        if (roomInfo != null) {
            // Uses the owner's head portrait only when the background URL is empty and user info
            // exists; otherwise the background URL is used, even when it is empty.
            if (TextUtils.isEmpty(roomInfo.getBackPic()) && roomInfo.getUserInfo() != null) {
                UxinImageLoader.getInstance().displayWithSize(pagerImage, roomInfo.getUserInfo().getHeadPortraitUrl(),
                        R.drawable.bg_placeholder_375_300, 143, 80);
            } else {
                UxinImageLoader.getInstance().displayWithSize(pagerImage, roomInfo.getBackPic(),
                        R.drawable.bg_placeholder_375_300, 143, 80);
            }

            String roomIntro = roomInfo.getIntroduce();

            introText.setText(roomIntro);

            // A column with an id of 0 or less counts as absent and its section is hidden;
            // otherwise its rooms are requested and later filled in by showColumnRooms.
            if (roomInfo.getCategoryInfo() != null && roomInfo.getCategoryInfo().getCategoryId() > 0) {
                final DataColumnInfo column = roomInfo.getCategoryInfo();
                getPresenter().loadColumnRooms(column.getCategoryId());
                columnTitle.setText(column.getTitle());
                checkColumnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickGuard != null && clickGuard.isExpanded()) {
                            clickGuard.collapse();
                            return;
                        }
                        if (clickGuard != null && clickGuard.isSelecting()) {
                            clickGuard.exitSelection();
                            return;
                        }
                        getPresenter().openColumn(column.getCategoryId());
                    }
                });
                columnIntro.setText(column.getIntroduce());
                checkAllColumnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickGuard != null && clickGuard.isExpanded()) {
                            clickGuard.collapse();
                            return;
                        }
                        if (clickGuard != null && clickGuard.isSelecting()) {
                            clickGuard.exitSelection();
                            return;
                        }
                        getPresenter().openColumnMore(column.getCategoryId());
                    }
                });
            } else {
                columnContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideColumn() {
        // Called by the presenter when the column request fails or returns no data.
        if (columnContainer.getVisibility() == View.VISIBLE) {
            columnContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorToast(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showHostEmpty() {

    }

    /**
     * Each click reads the current value, so the guard can be swapped at any time; null turns the
     * interception off.
     */
    public void setClickGuard(ClickGuard clickGuard) {
        this.clickGuard = clickGuard;
    }

    /**
     * 点击前可由外部拦截处理的回调
     */
    public interface ClickGuard {
        boolean isExpanded();

        boolean isSelecting();

        void collapse();

        void exitSelection();

    }
}
