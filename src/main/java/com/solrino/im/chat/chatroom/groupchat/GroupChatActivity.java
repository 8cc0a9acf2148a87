/*
 * Runs a group chat room screen, driven by GroupChatRoomPresenter through the GroupChatRoomView
 * callbacks. Each incoming intent makes the message list read-only and goes to the presenter. The
 * presenter then calls showJoinButton for visitors or showMemberState for members, which swaps the
 * join button and the chat input. The presenter also triggers the join prompt, room-ended and
 * kicked-out dialogs and the guard rules dialog. On exit or back, saveResultData returns the last
 * message and the current room info to the caller with result code 102.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListActivity;

import ui.click.DebouncedClickListener;
import app.event2.ChatRoomEvent;
import app.log.AppLogger;
import app.time.PluralUtils;
import analytics3.AnalyticsUtil;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatActivity extends BaseChatListActivity implements GroupChatRoomView {

    private final static String logTag = "GroupChatActivity";
    /**
     * Intent key for the room info this screen opens with; trackEvent reads it back from the
     * intent.
     */
    public static final String EXTRA_GROUP_CHAT_INFO = "group_chat_info";
    public static final String EXTRA_CHAT_MSG_CONTENT = "chatMsgContent";
    public static final String EXTRA_CHAT_ROOM_INFO = "ChatRoomInfo";

    private ImageView groupIconView;

    private TextView titleView3;
    private TextView onlookerCountView;
    private View joinRoomView;

    /**
     * Sends the newest message (the last list item), if any, along with the room info; it runs
     * before the base exit and back handling so the result is set before finishing.
     */
    private void saveResultData() {
        Intent intent = new Intent();
        if (null != chatAdapter) {
            ArrayList<DataChatMsgContent> datas = chatAdapter.getMessages();
            if (datas != null && datas.size() > 0) {
                intent.putExtra(EXTRA_CHAT_MSG_CONTENT, datas.get(datas.size() - 1));
            }
        }
        intent.putExtra(EXTRA_CHAT_ROOM_INFO, chatRoomInfo);
        setResult(102, intent);
    }

    private GroupChatRoomPresenter getPresenter3() {
        // Works only because createPresenter returns a GroupChatRoomPresenter.
        return (GroupChatRoomPresenter) getPresenter();
    }

    public static void start(Context context, DataChatRoomInfo chatRoomInfo) {
        // -1 fails the requestCode >= 0 check, so this always uses a plain startActivity.
        startForResult(context, chatRoomInfo, -1);
    }

    public static void startForResult(Context context, DataChatRoomInfo chatRoomInfo, int requestCode) {
        // A null room opens nothing.
        if (chatRoomInfo == null) {
            return;
        }
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(EXTRA_GROUP_CHAT_INFO, chatRoomInfo);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        // A result is requested only when the context is an Activity and the code is not negative;
        // any other context falls back to startActivity.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }


    private void trackEvent(String spmid, String eventId, String resourceType) {
        HashMap<String, String> ext = new HashMap<>(4);

        // The "group" extra holds the chat room id from the launch intent, and it is left out when
        // that extra is missing.
        if (null != getIntent() && null != getIntent().getSerializableExtra(GroupChatActivity.EXTRA_GROUP_CHAT_INFO)) {
            ext.put("group", String.valueOf(((DataChatRoomInfo) getIntent().getSerializableExtra(GroupChatActivity.EXTRA_GROUP_CHAT_INFO)).getId()));
        }

        // The current page id comes from getCurrentPageId, so it changes once the user has joined.
        AnalyticsManager.getInstance().createEventBuilder(spmid, eventId)
                .setEventType(resourceType).setCurrentPageId(getCurrentPageId()).setSourcePageId(getSourcePageId())
                .setExtras(ext).report();
    }

    @Override
    public void showMessage(String title) {
        titleView3.setText(title);
    }

    @Override
    public void setInputEnabled(boolean enable) {
        AppLogger.common(logTag, "Disable keyboard update：" + enable);
        // The send status is updated every time; the input field is disabled only when the user is
        // not typing.
        chatInputLayout.setmSendStatus(enable);
        if (!enable) {
            // A disable that arrives while the user is typing is only logged, and the field stays
            // usable.
            if (chatInputLayout.getIsInputing()) {
                AppLogger.common(logTag, "is inputting:" + chatInputLayout.getIsInputing());
            } else {
                chatInputLayout.disableInput();
            }
        } else {
            chatInputLayout.enableInput();
        }
    }

    @Override
    public void setBackgroundPic(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The image is resized to the full screen size before display.
            UxinImageLoader.getInstance().displayWithOptions(backgroundPic, url, ImageLoadOptions.create().setResizeSizePx(
                    DensityUtils.getScreenWidth(GroupChatActivity.this), DensityUtils.getScreenHeight(GroupChatActivity.this)));
            backgroundPic.setVisibility(View.VISIBLE);
        } else {
            backgroundPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnLookerCount(int onLookerCount) {
        AppLogger.common(logTag, "looking count：" + onLookerCount);
        // Positive counts show the onlooker line and shrink the title to 16sp; for example 1200
        // chooses its plural form by 1200 and shows the number through NumberFormatUtil. Zero
        // hides the line and sets 18sp, and negative values change nothing.
        if (onLookerCount > 0) {
            titleView3.setTextSize(16F);
            onlookerCountView.setVisibility(View.VISIBLE);

            String info = PluralUtils.getQuantityStringInt(this, R.plurals.im_chat_room_onlookers, onLookerCount, NumberFormatUtil.formatNumber(onLookerCount));
            onlookerCountView.setText(info);
        } else if (onLookerCount == 0) {
            titleView3.setTextSize(18F);
            onlookerCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGuardTip() {
        groupIconView.setVisibility(View.GONE);
    }

    @Override
    public void showGuardSetup() {
        if (chatRoomInfo != null && chatRoomInfo.getChatRoomRule() != null) {
            CommonUseDialog dialog = new FirstEnterMyGuardChatDialog(this, chatRoomInfo.getChatRoomRule());

            // The shown flag is cleared only when the dialog actually appears, so a finishing
            // activity will show it again next time.
            if (!isFinishing() && !isDestoryed()) {
                dialog.show();
                SpUtils.put(this, "is_first_enter_guard_chat", Boolean.FALSE);
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected GroupChatRoomPresenter createPresenter() {
        return new GroupChatRoomPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // Debounced so that repeated taps do not start several join checks.
        joinRoomView = findViewById(R.id.tv_join_chat_room);
        joinRoomView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                AnalyticsUtil.logPageStart(GroupChatActivity.this, "chatroom_join");
                getPresenter3().checkAndEnterRoom();
            }
        });

        View customRightView = LayoutInflater.from(this).inflate(R.layout.im_layout_group_chat_room_titlebar_right, null);
        groupIconView = customRightView.findViewById(R.id.iv_group);
        groupIconView.setOnClickListener(this);
        customRightView.findViewById(R.id.iv_more).setOnClickListener(this);
        setCustomRightView(customRightView);

        View customView = LayoutInflater.from(this).inflate(R.layout.im_layout_group_chat_intput_center_view, null);
        titleView3 = customView.findViewById(R.id.tv_title);
        onlookerCountView = customView.findViewById(R.id.tv_onlooker);
        setCustomCenterView(customView);

        // The selected state is what lets a marquee-ellipsized TextView scroll; it matters only if
        // the layout sets marquee.
        titleView3.setSelected(true);

        // The input stays hidden until the presenter reports membership through showMemberState.
        chatInputLayout.setVisibility(View.GONE);
    }

    @Override
    protected void exitChat() {
        saveResultData();
        super.exitChat();
    }

    @Override
    public void showJoinButton() {
        AnalyticsUtil.logPageStart(this, "chatroom_conversation_guest");
        joinRoomView.setVisibility(View.VISIBLE);
        chatInputLayout.setVisibility(View.GONE);
        trackEvent("default", "chatroom_audience_show", "7");
    }

    @Override
    public void showMemberState() {
        AnalyticsUtil.logPageStart(this, "chatroom_conversation");
        joinRoomView.setVisibility(View.GONE);
        chatInputLayout.setVisibility(View.VISIBLE);
        // In a silenced room, input is disabled for everyone except honored guests, group leaders
        // and room owners.
        if (null != chatRoomInfo && chatRoomInfo.isSilence()
                && !chatRoomInfo.isHonoredGuest()
                && !chatRoomInfo.isGroupLeader()
                && !chatRoomInfo.isRoomOwner()) {
            setInputEnabled(false);
        }
        trackEvent("default", "chatroom_conversation_show", "7");
    }

    @Override
    public void showJoinPrompt(DataChatRoomInfo dataChatRoomInfo, final boolean fromIntent) {
        if (null == dataChatRoomInfo) {
            return;
        }
        final DataChatRoomInfo roomInfo = dataChatRoomInfo;
        String groupName = dataChatRoomInfo.getGroupName();
        CommonUseDialog dialog = new CommonUseDialog(this);
        String msg = String.format(getString(R.string.im_join_group_hint_msg), groupName);
        dialog.setMessge(msg).hideTitleView().setConfirmBtnText(R.string.im_common_join)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // A prompt raised from a launch intent re-runs the intent join path;
                        // otherwise it joins the group and enters the room.
                        if (fromIntent) {
                            getPresenter3().requestJoinGroup(false, getIntent());
                        } else {
                            getPresenter3().joinGroupAndEnter();
                        }
                        HashMap<String, String> ext = new HashMap<>(4);
                        ext.put("group", String.valueOf(roomInfo.getGroupId()));
                        ext.put("chatroom", String.valueOf(roomInfo.getId()));
                        // The page id falls back to the intent key string when getUI returns null.
                        AnalyticsManager.getInstance().createEventBuilder("relation", "click_chatroom_join_group")
                                .setCurrentPageId(((null != getUI()) ? getUI().getCurrentPageId() : EXTRA_GROUP_CHAT_INFO))
                                .setEventType("1").setExtras(ext).report();
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        // Cancelling closes the screen only for a prompt raised from the launch
                        // intent.
                        if (fromIntent) {
                            GroupChatActivity.this.finish();
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void showRoomEnded() {
        CommonUseDialog dialog = new CommonUseDialog(this);
        // Both this dialog and the kicked-out one only offer a confirm button, and confirming
        // finishes the screen.
        dialog.setMessge(R.string.chat_room_be_disslutioned)
                .hideTitleView().justShowConfirmBtn().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        GroupChatActivity.this.finish();
                    }
                });
        dialog.show();
    }

    @Override
    public void showKickedOut() {
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.setMessge(R.string.im_has_beremoved_chat_room)
                .hideTitleView().justShowConfirmBtn().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        GroupChatActivity.this.finish();
                    }
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an updated result from the room info screen is handled, and it expects data to
        // carry the new room info.
        if (resultCode == GroupChatRoomInfoActivity.resultCodeUpdated) {
            DataChatRoomInfo info = (DataChatRoomInfo) data.getSerializableExtra(EXTRA_CHAT_ROOM_INFO);
            getPresenter3().updateRoomInfo(info);
        }
    }

    @Override
    public void onBackPressed() {
        saveResultData();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_group) {
            getPresenter3().openGroupProfile();
        } else if (i == R.id.iv_more) {
            getPresenter3().openRoomInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomEvent event) {
        // Events of type 1 close this screen; any other type is ignored.
        if (event.type == 1) {
            finish();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            if (chatAdapter != null) {
                // Every new intent makes the list read-only first; the presenter then decides the
                // member state.
                chatAdapter.setReadOnly(true);
            }
            getPresenter3().handleEnterIntent(intent);
        }
    }

    @Override
    public String getCurrentPageId() {
        // Members and visitors report different page ids, which the tracked events pick up.
        if (getPresenter3().hasJoinedRoom()) {
            return "chatroom_conversation";
        } else {
            return "chatroom_audience";
        }
    }

}
