/*
 * Lets a user pick chat room members and remove them in one request, then tells the caller whether
 * anything was removed. The session id comes from the arguments set by start or startForResult,
 * and initView asks the presenter for the member list. Each selection toggle in the adapter calls
 * onMemberSelected, which recounts selections and switches the title bar's right button between a
 * grey disabled label and a red label carrying the count. Confirming the dialog joins the selected
 * ids into one comma-separated string for deleteMembers; onDeleteSuccess then marks memberChanged,
 * reloads the list and resets the button. Both exits, the title bar's left button and the back
 * key, set RESULT_OK only when memberChanged is true before finishing.
 */
package com.solrino.kilaaudio.chat.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.ContainerActivity;
import com.solrino.base.ListMvpView;
import com.solrino.base.MvpPresenter;
import com.solrino.base.log.Logger;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;
import com.solrino.library.view.OnTitleBarClickListener;

import java.util.List;

/**
 *  Android_DeleteRoomMemberFragment
 */
public class DeleteRoomMemberFragment extends BaseListMVPFragment implements
        DeleteMemberAdapter.MemberSelectionListener, DeleteMemberView {

    private static final String TAG = "DeleteRoomMemberFragmen";

    public static final String SESSION_ID_KEY = "SESSION_ID";

    public static final String PAGE_NAME = "Android_DeleteRoomMemberFragment";

    /**
     * Read from the arguments in initData; every presenter call on this screen is keyed by it.
     */
    private long sessionId;

    /**
     * Set only by onDeleteSuccess and never cleared, so one successful deletion makes both exit
     * paths report RESULT_OK.
     */
    private boolean memberChanged = false;

    public static final void start(Context context, long sessionId) {
        Bundle args = new Bundle();
        args.putLong(SESSION_ID_KEY, sessionId);
        ContainerActivity.launch(context, DeleteRoomMemberFragment.class, args);
    }


    /**
     * The caller gets RESULT_OK for reqCode only after at least one deletion succeeded.
     */
    public static final void startForResult(Activity activity, long sessionId, int reqCode) {
        Bundle args = new Bundle();
        args.putLong(SESSION_ID_KEY, sessionId);
        ContainerActivity.launchForResult(activity, DeleteRoomMemberFragment.class, args, reqCode);
    }

    @Override
    protected BaseListAdapter createListAdapter() {
        return newMemberAdapter();
    }

    @Override
    protected MvpPresenter createListPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData(ViewGroup rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        sessionId = getArguments().getLong(SESSION_ID_KEY);
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The button starts disabled, grey and with the disabled label, the same state
        // updateDeleteButton(0) produces.
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setTiteTextView(getResources().getString(R.string.delete_room_member));
        titleBar.setRightEnabled(false);
        titleBar.setRightTextColor(R.color.color_9B9898);
        titleBar.setRightTextView(getResources().getString(R.string.delete_room_member_finish_disable));
        titleBar.setRightOnClickListener(new OnTitleBarClickListener() {
            @Override
            public void onClickView(View v) {
                showDeleteConfirm();
            }
        });

        titleBar.setLeftOnClickListener(new OnTitleBarClickListener() {
            @Override
            public void onClickView(View v) {
                // Without a deletion no result is set, so the caller can tell nothing changed.
                if(memberChanged) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                getActivity().finish();
            }
        });

        TextView emptyTv = contentView.findViewById(R.id.empty_tv);
        emptyTv.setText(getString(R.string.delete_chat_room_member_empty_text));
        ((DeleteMemberAdapter)getListAdapter()).setSelectionListener(this);
        setRefreshEnable(false);

        // The first load is requested only after the adapter's selection listener is in place.
        DeleteMemberPresenter presenter = (DeleteMemberPresenter)getListPresenter();
        presenter.getMemberList(sessionId);

    }

    private void showDeleteConfirm() {
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitleRes(R.string.delete_room_member_dialog_title);
        dialog.setMessageRes(R.string.delete_room_member_dialog_msg);
        dialog.getMessageView().setTextColor(getResources().getColor(R.color.color_989A9B));
        dialog.setConfirmText(R.string.delete_room_member_confirm).setCancelText(R.string.hand_slipped)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Cancelling sets no listener, so only confirming reaches the deletion.
                        deleteSelectedMembers();
                    }
                });
        dialog.show();
    }

    private void deleteSelectedMembers() {
        List<RoomMemberItem> items = ((DeleteMemberAdapter)getListAdapter()).getSelectedItems();
        // With nothing selected no request is sent; the button is disabled at a count of zero
        // anyway.
        if(null != items && !items.isEmpty()) {
            // comma separated ids of the selected members
            StringBuilder builder = new StringBuilder();
            // Ids 12, 34 and 56 become "12,34,56"; a single id gives no comma.
            for(int i = 0; i < items.size(); i++) {
                long id = items.get(i).getMember().getId();
                if(i == 0) {
                    builder.append(id);
                } else {
                    builder.append(",");
                    builder.append(id);
                }
            }

            String userIds = builder.toString();
            DeleteMemberPresenter memberPresenter = ( DeleteMemberPresenter)getListPresenter();
            // One call removes all selected members; success comes back through onDeleteSuccess.
            memberPresenter.deleteMembers(sessionId, userIds);
        }
    }

    @Override
    protected ListMvpView getListUI() {
        return this;
    }



    protected DeleteMemberAdapter newMemberAdapter() {
        return new DeleteMemberAdapter();
    }

    protected DeleteMemberPresenter newPresenter() {
        return new DeleteMemberPresenter();
    }

    @Override
    public void onRefresh() {
        DeleteMemberPresenter memberPresenter = ( DeleteMemberPresenter)getListPresenter();
        // Refresh reloads the list for the same session through the presenter's refresh path.
        memberPresenter.refreshMemberList(sessionId);
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onMemberSelected(DeleteMemberAdapter.DeleteMemberItem memberItem, boolean selected, int allUnselectedCount) {
        // The count is read back from the adapter rather than taken from the item or
        // allUnselectedCount passed in.
        updateDeleteButton(((DeleteMemberAdapter)getListAdapter()).getSelectedCount());
    }


    private void updateDeleteButton(int selectCount) {
        // With 3 selected the button is enabled, turns red and its label is formatted with 3; at 0
        // it returns to the grey disabled state.
        if(selectCount <= 0) {
            titleBar.setRightEnabled(false);
            titleBar.setRightTextColor(R.color.color_9B9898);
            titleBar.setRightTextView(getResources().getString(R.string.delete_room_member_finish_disable));
        } else {
            titleBar.setRightEnabled(true);
            titleBar.setRightTextColor(R.color.color_FF8383);
            titleBar.setRightTextView(getResources().getString(R.string.delete_room_member_finish_enable,selectCount));
        }
    }

    @Override
    public void resetDeleteButton() {
        // Only turns off load-more in the list base class; the title button itself is reset by
        // updateDeleteButton.
        setLoadMoreEnable(false);
    }


    @Override
    public void showMembers(List<RoomMemberItem> items, boolean isRefresh) {
        // A refresh replaces the adapter data with items as given; otherwise items are appended,
        // and an empty or null page marks the list as having no more data.
        if(isRefresh) {
            ((DeleteMemberAdapter)getListAdapter()).setData(items);
        } else {
            if(null != items && !items.isEmpty()) {
                ((DeleteMemberAdapter)getListAdapter()).addData(items);
            } else {
                ((DeleteMemberAdapter)getListAdapter()).notifyNoMoreData();
            }
        }

    }

    @Override
    public void onDeleteSuccess() {
        // The flag stays true for the rest of this screen, so later exits report RESULT_OK.
        memberChanged = true;
        // reload the list and clear the selection count
        ((DeleteMemberPresenter)getListPresenter()).getMemberList(sessionId);
        updateDeleteButton(0);
    }

    @Override
    public boolean onBackKeyPressed() {
        Logger.log(TAG, "onBackKeyPressed");
        // Same result handling as the title bar's left button, so both exits report the same
        // outcome.
        if(memberChanged) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().finish();
        return true;
    }
}
