/*
 * Dialog that lists a room's managers and lets the owner remove them. newInstance stores the
 * anchor uid in the arguments; on view creation the presenter reads them and loads the list, then
 * calls back showManagerList or showEmptyView. Remove clicks in the adapter go to the presenter,
 * which calls onManagerRemoved after the server confirms; that drops the row, switches to the
 * empty view when none remain, and tells an optional RemoveManagerListener.
 */
package com.solrino.room.roommanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.usercard.UserCardManager;

import java.util.List;

public class RoomManagerListFragment extends BaseMVPDialogFragment<RoomManagerPresenter> implements RoomManagerListView {

    public static final String TAG = "RoomManagerListFragment";

    /**
     * Key under which newInstance stores the anchor uid and the presenter reads it back.
     */
    public static final String ARG_ANCHOR_UID = "anchor_uid";
    /**
     * Source tag sent with every manager-list request the presenter makes.
     */
    public static final String SOURCE_TAG = "Android_RoomManagerListFragment";

    private RecyclerView managerList;
    private View emptyView;
    private RoomManagerListAdapter adapter;
    private RemoveManagerListener removeListener;

    /**
     * The empty view's icon and text are set once here; afterwards only its visibility changes.
     */
    private void initView(View rootView) {
        managerList = rootView.findViewById(R.id.lv_room_manager_list);
        managerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        icon.setImageResource(R.drawable.li_empty_room_manage);
        TextView message = (TextView) emptyView.findViewById(R.id.empty_tv);
        message.setText(R.string.empty_manager);
    }

    public static RoomManagerListFragment newInstance(long anchorUid) {
        RoomManagerListFragment fragment = new RoomManagerListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_ANCHOR_UID, anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.room_manager_fragment_list, container, false);
        initView(rootView);
        // Loading starts after initView because the presenter's callbacks use managerList and
        // emptyView.
        this.getPresenter().bindArguments(getArguments());
        return rootView;
    }

    @Override
    protected RoomManagerPresenter createPresenter() {
        return new RoomManagerPresenter();
    }

    @Override
    public void showEmptyView() {
        // Calling this when the empty view is already shown changes nothing; otherwise it also
        // hides the list.
        if (emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
            managerList.setVisibility(View.GONE);
        }
    }

    public void setRemoveListener(RemoveManagerListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void onManagerRemoved(long uid, int position) {
        // The adapter exists only after the first showManagerList, so a removal reported before
        // any list arrived does nothing.
        if (adapter != null) {
            // The row is found by its uid: an earlier removal may have shifted it from position.
            int row = -1;
            // There is no break: if the uid appears more than once the last match wins, and if it
            // is absent row stays -1, which removeItem ignores.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).getUid() == uid) {
                    row = i;
                }
            }
            adapter.removeItem(row);
            if (adapter.getItemCount() == 0) {
                showEmptyView();
            }
            // The listener hears of the removal only after the row is gone and the empty state is
            // settled.
            if (removeListener != null) {
                removeListener.onRemoveManagerSuccess(uid);
            }
            // 将指定的人设置为普通用户。
            UserCardManager.getInstance().setManagerForUid(uid, false);
        }
    }

    @Override
    public void showManagerList(List<DataLogin> userInfos) {
        // The adapter is built once with the presenter wired as its remove listener; later calls
        // only replace the items.
        if (adapter == null) {
            adapter = new RoomManagerListAdapter();
            if (managerList != null) {
                adapter.setRemoveClickListener(this.getPresenter());
            }
            managerList.setAdapter(adapter);
        }
        adapter.setItems(userInfos);
        // Undoes showEmptyView when data arrives after an earlier empty or failed load.
        if (emptyView.getVisibility() == View.VISIBLE) {
            managerList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public interface RemoveManagerListener {
        void onRemoveManagerSuccess(long uid);
    }
}
