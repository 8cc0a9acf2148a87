/*
 * One page of a paginated list of either blacklisted users (type 1) or muted users (type 2) in a
 * room. onPreCreateView passes the arguments to the presenter, and initViews builds the adapter
 * from the list type and fromType the presenter then holds. Pull-to-refresh is off and lazy
 * loading is on; refreshData and loadMoreData go to the presenter, which answers through
 * onListLoaded and onMoreLoaded. Tapping an avatar opens a user card through the anchor listener
 * when fromType is 1, and the account page otherwise. The close button asks the presenter to
 * remove the user; onRemoveSuccess then drops the row and shows the empty state once the list is
 * empty.
 */
package com.solrino.room.forbid.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.mvp.BaseListLazyLoadMVPFragment;
import com.solrino.base.mvp.OnItemChildClickListener;
import chat.JumpServiceLocator;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.room.R;
import com.solrino.room.forbid.adapter.ShutUpBlackAdapter;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.room.panel.anchor.AnchorPanelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言列表+黑名单列表
 */
public class ShutUpAndAdBlackListFragment extends BaseListLazyLoadMVPFragment implements OnItemChildClickListener,
        ShutUpBlackListView {

    private static final String TAG = "ShutUpAndAdBlackListFragment";

    public static final String LIST_TYPE_KEY = "list_type";
    public static final String ROOM_ID_KEY = "room_id";

    /**
     * onRemoveSuccess compares the list type only with TYPE_SHUT_UP, so any other value gets the
     * blacklist message.
     */
    public static final int TYPE_ADD_BLACK = 1;
    public static final int TYPE_SHUT_UP = 2;
    /**
     * Used only for avatar taps when fromType is 1; if it is null, those taps do nothing.
     */
    private AnchorPanelListener anchorListener;

    @Override
    protected BasePresenter createPresenter() {
        return lazyLoad();
    }

    @Override
    protected boolean isTopContainerShown() {
        return false;
    }

    @Override
    protected FragmentUi createMvpView() {
        return this;
    }

    /**
     * frontPageFrom is stored under BUNDLE_FROM_TYPE, the same key the panel dialog uses for its
     * fromType.
     */
    public static ShutUpAndAdBlackListFragment newInstance(int type, long roomId, int frontPageFrom) {
        ShutUpAndAdBlackListFragment fragment = new ShutUpAndAdBlackListFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE_KEY, type);
        args.putLong(ROOM_ID_KEY, roomId);
        args.putInt("BUNDLE_FROM_TYPE", frontPageFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return initViews();
    }

    /**
     * The list type and fromType must already be parsed into the presenter, since the adapter
     * takes both here.
     */
    protected ShutUpBlackAdapter initViews() {
        return new ShutUpBlackAdapter(((ShutUpBlackPresenter) getPresenter()).getListType(),
                ((ShutUpBlackPresenter) getPresenter()).getFromType());
    }

    /**
     * Every cast in this class expects a ShutUpBlackPresenter, so an override must return that
     * type or a subclass.
     */
    protected ShutUpBlackPresenter lazyLoad() {
        return new ShutUpBlackPresenter();
    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPreCreateView(container, savedInstanceState);

        ((ShutUpBlackPresenter) getPresenter()).initArguments(getArguments());
        paddingTop = R.color.transparent;
    }

    @Override
    public void loadMoreData() {
        ((ShutUpBlackPresenter) getPresenter()).loadMore();
    }

    @Override
    public void refreshData() {
        ((ShutUpBlackPresenter) getPresenter()).refresh();
    }

    @Override
    public void onListLoaded(ArrayList<DataBlackUserInfo> userList) {
        // A null result is ignored, and the rows already shown stay.
        if (userList != null) {
            ((ShutUpBlackAdapter) getAdapter()).setData(userList);
        }
    }

    @Override
    public void onMoreLoaded(ArrayList<DataBlackUserInfo> userList) {
        // Appends the next page to the current rows; a null page is ignored.
        if (userList != null) {
            ((ShutUpBlackAdapter) getAdapter()).addData(userList);
        }
    }

    @Override
    public void onRemoveSuccess(DataBlackUserInfo dataBlackUserInfo) {
        // The toast is chosen by list type: the mute message for TYPE_SHUT_UP, otherwise the
        // blacklist message.
        int resId = ((ShutUpBlackPresenter) getPresenter()).getListType() == TYPE_SHUT_UP
                ? R.string.live_remove_shut_down_success : R.string.live_remove_add_black_success;
        createMvpView().showToast(resId);
        List<DataBlackUserInfo> userList = ((ShutUpBlackAdapter) getAdapter()).getData();
        if (userList != null) {
            // The row is found by equality with the removed user's object.
            int position = userList.indexOf(dataBlackUserInfo);
            ((ShutUpBlackAdapter) getAdapter()).removeItem(position);
            // The empty state appears only after the last row has been removed.
            if (((ShutUpBlackAdapter) getAdapter()).getItemCount() == 0) {
                setEmptyVisible(true);
            }
        }
    }

    @Override
    protected void onViewCreated(ViewGroup container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        // Refresh is turned off and lazy loading on, so data comes through the base class's
        // lazy-load path.
        setRefreshEnabled(false);
        setLazyLoadEnabled(true);
        ((ShutUpBlackAdapter) getAdapter()).setOnItemChildClickListener(this);
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.live_shut_down_list_no_data_tip;
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
        if (adapter != null && view != null) {
            // Taps on rows whose item is not a DataBlackUserInfo are ignored.
            if (!(adapter.getItem(position) instanceof DataBlackUserInfo)) {
                return;
            }
            DataBlackUserInfo info = (DataBlackUserInfo) adapter.getItem(position);
            if (info == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.iv_avatar) {
                // For a user in stealth state, an avatar tap shows a toast and opens nothing.
                if (info.isStealthState()) {
                    ToastUtils.showToast(getString(R.string.invisible_enter_tip));
                    return;
                }
                if (((ShutUpBlackPresenter) getPresenter()).getFromType() == 1) {
                    if (anchorListener != null) {
                        anchorListener.onShowUserCardClick(info.getId(),info.getNickname());
                    }
                } else {
                    // Any fromType other than 1 opens the account page through the jump service,
                    // using this fragment's context.
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), info.getId());
                }
            } else if (id == R.id.btn_close) {
                ((ShutUpBlackPresenter) getPresenter()).removeUser(info);
                ((ShutUpBlackPresenter) getPresenter()).onRemoveClicked();
                // By this point the presenter has already been asked to remove the user; the row
                // itself goes only in onRemoveSuccess.
                Logger.info(TAG, "user click remove shut up :" + info);
            }
        }
    }

    public void setAnchorListener(AnchorPanelListener anchorListener){
        this.anchorListener = anchorListener;
    }
}
