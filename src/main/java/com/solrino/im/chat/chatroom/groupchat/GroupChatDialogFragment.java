/*
 * The view half of a group chat room: the presenter decides what to show and calls back through
 * GroupChatRoomView. setChatRoomInfo stores the room as the "group_chat_info" argument,
 * initExtraData passes the init bundle to the presenter's registerListeners, and initView wires
 * the join button and the title area. The presenter then switches the screen between a join-button
 * state and a member state with the input bar, and drives the title text, onlooker count,
 * background, input lock and the notice dialogs. Methods that touch titleView4, onlookerText or
 * joinButton need initView to have run first.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListDialogFragment;
import com.solrino.im.chat.base.ChatInput;
import app.time.PluralUtils;

/**
 * 聊天室 UI类(具体逻辑实现在{@link GroupChatRoomPresenter})
 */
public class GroupChatDialogFragment extends BaseChatListDialogFragment implements GroupChatRoomView {

    private View joinButton;

    private View centerView;
    private TextView titleView4;
    private TextView onlookerText;

    private GroupChatRoomPresenter getGroupPresenter() {
        // The cast holds because createPresenter builds a GroupChatRoomPresenter.
        return (GroupChatRoomPresenter) getPresenter();
    }

    @Override
    public void showMessage(String message) {
        titleView4.setText(message);
    }

    @Override
    protected void initExtraData(Bundle initBundle) {
        super.initExtraData(initBundle);
        // The presenter's registerListeners takes an Intent, so the bundle's extras are copied
        // into a fresh one.
        Intent intent = new Intent();
        intent.putExtras(initBundle);
        getGroupPresenter().registerListeners(intent);
    }

    @Override
    protected GroupChatRoomPresenter createPresenter() {
        return new GroupChatRoomPresenter();
    }

    public void setChatRoomInfo(DataChatRoomInfo roomInfo) {
        Bundle bundle = new Bundle();
        // The room info is passed only through the fragment arguments under this key.
        bundle.putSerializable("group_chat_info", roomInfo);
        setArguments(bundle);
    }

    @Override
    public void setInputEnabled(boolean free) {
        // The send status is recorded even while the user is typing, but the enable or disable
        // step is skipped until typing stops.
        inputLayout.setmSendStatus(free);
        if (inputLayout.getIsInputing()) return;
        if (free) {
            inputLayout.enableInput();
        } else {
            inputLayout.disableInput();
        }
    }

    @Override
    public void setBackgroundPic(String backPic) {
        // A null or empty picture URL hides the background instead of loading anything.
        boolean notEmpty = !TextUtils.isEmpty(backPic);
        if (notEmpty) {
            UxinImageLoader.getInstance().displayWithOptions(backgroundImage, backPic, ImageLoadOptions.create().setResizeHeightDp(0x1d1));
            backgroundImage.setVisibility(View.VISIBLE);
        } else {
            backgroundImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnLookerCount(int onLookers) {
        // Negative counts are ignored. Zero sets the title back to 18sp and hides the onlooker
        // line.
        if (onLookers > 0) {
            // The title shrinks to 16sp while the onlooker line is visible.
            titleView4.setTextSize(16f);
            onlookerText.setVisibility(View.VISIBLE);
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 3 picks the "other" form and fills in 3.
            String looks = PluralUtils.getQuantityStringInt(getContext(), R.plurals.im_chat_room_onlookers, onLookers, onLookers);
            onlookerText.setText(looks);
        } else if (onLookers == 0) {
            titleView4.setTextSize(18f);
            onlookerText.setVisibility(View.GONE);
        }
    }

    @Override
    public ChatInput getActionListener() {
        return inputLayout;
    }

    @Override
    public void showGuardTip() {

    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showRoomEnded() {
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setMessge(R.string.chat_room_be_disslutioned)
                .hideTitleView()
                .justShowConfirmBtn()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // This dismisses the whole chat dialog fragment, not just the notice.
                        dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void showJoinPrompt(DataChatRoomInfo roomInfo, boolean selfBecomeGuest) {
        // 弹窗提示 加入群聊
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setMessge(String.format(getString(R.string.im_join_group_hint_msg), roomInfo.getGroupName()))
                .hideTitleView()
                .setConfirmBtnText(R.string.im_common_join)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Only the confirm button joins; the presenter then enters the room.
                        presenterFrom(GroupChatDialogFragment.this).joinGroupAndEnter();
                    }
                });
        dialog.show();
    }

    /**
     * A static accessor the anonymous listeners use to reach the presenter.
     */
    static GroupChatRoomPresenter presenterFrom(GroupChatDialogFragment that) {
        return that.getGroupPresenter();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        joinButton = rootView.findViewById(R.id.tv_join_chat_room);
        joinButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The debounced listener keeps quick repeated taps from starting several room
                // checks.
                presenterFrom(GroupChatDialogFragment.this).checkAndEnterRoom();
            }
        });

        // The view is inflated with no parent and then handed to addTitleCenterView to attach.
        centerView = LayoutInflater.from(getContext()).inflate(R.layout.im_layout_group_chat_intput_center_view, null);
        titleView4 = centerView.findViewById(R.id.tv_title);
        onlookerText = centerView.findViewById(R.id.tv_onlooker);
        addTitleCenterView(centerView);
        // A TextView has to be selected for marquee scrolling to run.
        titleView4.setSelected(true);
    }


    @Override
    public void showJoinButton() {
        // The join button and the input bar are shown one at a time; showMemberState flips them
        // back.
        joinButton.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
    }

    @Override
    public void showKickedOut() {
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setMessge(R.string.im_has_beremoved_chat_room)
                .hideTitleView()
                .justShowConfirmBtn()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void showGuardSetup() {
        // With no room info, nothing is shown and the first-enter flag is left as it was.
        if (chatRoomInfo == null) return;
        Dialog dialog = new FirstEnterMyGuardChatDialog(getContext(), chatRoomInfo.getChatRoomRule());
        // If the fragment or its activity is already gone, the dialog is never shown and the flag
        // is not written, so the guide can appear on a later entry.
        if (isDetached()
                || isDestoryed()
                || isHidden()
                || getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }
        dialog.show();
        // Writing false records that the guard guide has been seen.
        SpUtils.put(getContext(), "is_first_enter_guard_chat", Boolean.FALSE);
    }

    @Override
    public void showMemberState() {
        joinButton.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        DataChatRoomInfo roomInfo = this.chatRoomInfo;
        // In a silenced room, input is locked only for users who are not an honored guest, group
        // leader or room owner; otherwise the input state is left as it already was.
        if (roomInfo != null && roomInfo.isSilence()
                && !roomInfo.isHonoredGuest()
                && !roomInfo.isGroupLeader()
                && !roomInfo.isRoomOwner()) {
            setInputEnabled(false);
        }
    }
}
