/*
 * Hosts the chat room member-removal screen inside ContainerActivity, which is started with the
 * session id in its arguments. onPreCreateView reads that id, then onPostCreateView sets up the
 * title bar, registers itself as the adapter's check listener and asks the presenter for the first
 * page; later pages come through onLoadMore. Each check change updates the right title-bar button.
 * That button opens a confirmation dialog, and confirming sends the selected ids to the presenter
 * as one comma-joined string. After a successful removal, leaving the screen reports RESULT_OK to
 * the caller.
 */
package com.solrino.im.chat.chatroom.delete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.im.R;
import com.solrino.live.network.entity.data.DataLogin;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import app.chatroom.ChatRoomMemberState;

import java.util.List;

/**
 * 删除群成员页面
 */
public class DeleteRoomMemberFragment extends
        BaseListMVPFragment<DeleteRoomMemberPresenter, DeleteMemberAdapter> implements
        DeleteRoomMemberView,
        DeleteMemberAdapter.OnItemCheckListener {

    /**
     * Arguments key for the session id; both start methods write it and onPreCreateView reads it.
     */
    public static final String EXTRA_SESSION_ID = "SESSION_ID";

    private long sessionId;

    /**
     * Sent by the presenter as the source value of the kick request.
     */
    public static final String SOURCE_TAG = "Android_DeleteRoomMemberFragment";

    private static final String TAG = "DeleteRoomMemberFragmen";

    /**
     * Set by onDeleteSuccess and checked by both exit paths, so the caller gets RESULT_OK only if
     * at least one removal succeeded.
     */
    private boolean hasDeletedMembers = false;

    /**
     * Use this variant when the caller needs the RESULT_OK sent after a removal; start gives no
     * result.
     */
    public static final void startForResult(Activity activity, long sessionId, int requestCode) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_SESSION_ID, sessionId);
        ContainerActivity.startForResult(activity, DeleteRoomMemberFragment.class, args, requestCode);
    }

    public static final void start(Context context, long sessionId) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_SESSION_ID, sessionId);
        ContainerActivity.start(context, DeleteRoomMemberFragment.class, args);
    }

    @Override
    protected DeleteMemberAdapter createAdapter() {
        return new DeleteMemberAdapter();
    }

    @Override
    protected DeleteRoomMemberPresenter createPresenter() {
        return new DeleteRoomMemberPresenter();
    }

    /**
     * Load-more pages are appended. Otherwise the list is replaced, and null or empty data clears
     * it; the presenter sends null right after a removal to empty the list before reloading.
     */
    @Override
    public void onMembersLoaded(List<ChatRoomMemberState> data, boolean isLoadMore) {
        if (isLoadMore) {
            getAdapter().addAllItems(data);
        } else {
            if (null != data && !data.isEmpty()) {
                getAdapter().setItems(data);
            } else {
                getAdapter().clearItems();
            }
        }
    }

    @Override
    public void onNoMoreData() {
        // Called after an empty page, so no further load-more requests are made.
        setLoadMoreEnable(false);
    }

    /**
     * Only the confirm button is given a listener here, and it leads to submitSelectedMembers.
     */
    private void showDeleteConfirmDialog() {
        CommonUseDialog commonUseDialog = new CommonUseDialog(getContext());
        commonUseDialog.setTitleIntRes(R.string.im_delete_room_member_dialog_title);
        commonUseDialog.setMessge(R.string.im_delete_room_member_dialog_msg);
        commonUseDialog.getMsgTv().setTextColor(getResources().getColor(R.color.color_989A9B));

        commonUseDialog.setConfirmBtnText(R.string.im_delete_room_member_confirm).setCancelBtnText(R.string.hand_slipped)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        submitSelectedMembers();
                    }
                });
        commonUseDialog.show();
    }

    /**
     * Joins the selected member ids with commas in selection order, so ids 12, 34 and 56 become
     * "12,34,56".
     */
    private void submitSelectedMembers() {
        DeleteMemberAdapter adapter = getAdapter();
        List<ChatRoomMemberState> selectedMembers = adapter.getSelectedMembers();
        // With nothing selected no request is sent; the title-bar button is also disabled at a
        // count of zero.
        if (null == selectedMembers || selectedMembers.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedMembers.size(); i++) {
            ChatRoomMemberState chatRoomMemberState = selectedMembers.get(i);
            DataLogin login = chatRoomMemberState.getMember();
            long id = login.getId();
            if (i == 0) {
                sb.append(id);
            } else {
                sb.append(",");
                sb.append(id);
            }
        }
        String ids = sb.toString();
        getPresenter().deleteMembers(sessionId, ids);

    }

    /**
     * A count of zero disables and greys the button with the disabled text. A positive count
     * enables it and formats the count into the enabled text, so 3 selected members show 3 in the
     * label.
     */
    private void updateFinishButton(int selectCount) {
        if (selectCount <= 0) {
            titleBar.setRightEnabled(false);
            titleBar.setRightTextColor(R.color.color_9B9898);
            titleBar.setRightTextView(getResources().getString(R.string.im_delete_room_member_finish_disable));
        } else {
            titleBar.setRightEnabled(true);
            titleBar.setRightTextColor(R.color.color_FF8383);
            titleBar.setRightTextView(getResources().getString(R.string.im_delete_room_member_finish_enable, selectCount));
        }
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPostCreateView(rootView, savedInstanceState);
        // The initial state is the same as updateFinishButton(0), because nothing is selected
        // before any data loads.
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setTiteTextView(getResources().getString(R.string.im_delete_room_member));
        titleBar.setRightEnabled(false);
        titleBar.setRightTextColor(R.color.color_9B9898);
        titleBar.setRightTextView(getResources().getString(R.string.im_delete_room_member_finish_disable));
        titleBar.setRightOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDeleteConfirmDialog();
            }
        });
        // The left button behaves exactly like onBackKeyPressed.
        titleBar.setLeftOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (hasDeletedMembers) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                getActivity().finish();
            }
        });

        TextView emptyViewTip = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyViewTip.setText(getString(R.string.im_delete_chat_room_member_empty_text));
        // Needed so check changes reach onItemChecked and the title-bar button follows the count.
        getAdapter().setListener(this);
        // Pull-to-refresh is turned off, which is why onRefresh does nothing; reloads happen only
        // through the presenter.
        setRefreshEnable(false);
        getPresenter().refreshMembers(sessionId);
    }

    @Override
    protected void onPreCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPreCreateView(rootView, savedInstanceState);
        Bundle arguments = getArguments();
        // This runs before onPostCreateView, so sessionId is set before the first load. It expects
        // arguments to be present, as both start methods provide.
        sessionId = arguments.getLong(EXTRA_SESSION_ID);
    }


    /**
     * The presenter tracks which page comes next, so only the session id is passed.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadMembers(sessionId);
    }


    /**
     * Left empty because refresh is disabled in onPostCreateView.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * The callback arguments are not used; the count is read from the adapter so the button always
     * matches the selection list.
     */
    @Override
    public void onItemChecked(DeleteMemberAdapter.MemberViewHolder holder, boolean isChecked, int position) {
        int selectedCount = getAdapter().getSelectedCount();
        updateFinishButton(selectedCount);
    }

    @Override
    public boolean onBackKeyPressed() {
        AppLogger.common(TAG, "onBackKeyPressed");
        if (hasDeletedMembers) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().finish();
        return true;
    }

    /**
     * By this point the presenter has already cleared the list. Refreshing reloads page 1, and the
     * adapter's setItems empties the selection, so the button is reset to match.
     */
    @Override
    public void onDeleteSuccess() {
        hasDeletedMembers = true;
        getPresenter().refreshMembers(sessionId);
        updateFinishButton(0);
    }

    @Override
    protected ListPageView createView() {
        return this;
    }
}
