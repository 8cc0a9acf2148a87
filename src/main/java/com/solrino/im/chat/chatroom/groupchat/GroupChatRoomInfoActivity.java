/*
 * Shows a group chat room's settings page and sends each change through a ChatRoomInfoPresenter.
 * The DataChatRoomInfo passed in the launch intent is read once in initData and handed to the
 * presenter, so both sides work on the same object. Role flags on that object decide which rows,
 * menus and buttons appear. Switch taps and dialogs ask the presenter for a change. The callbacks
 * setRefreshing, setLoadingMore and setEmptyVisible then flip the remind, global ban and
 * auto-share switches and write the matching 0 or 1 flag into the same object. Every finish
 * returns that object to the caller under resultCodeUpdated.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.collect.input.CollectInput;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.share.DataShareInfo;
import com.solrino.im.R;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.chat.chatroom.delete.DeleteRoomMemberFragment;
import com.solrino.im.chat.chatroom.member.AllMemberInfoFragment;

import account.ServiceHub;

import app.event2.ChatRoomEvent;
import app.eventbus.EventBusHelper;

import java.util.List;

import app.log.AppLogger;

import decoration.SpaceItemDecoration;

/**
 * Also listens for clicks on the member grid and on each tappable row and title bar icon, choosing
 * the action by view id in onClick. Background images come back through the photo callbacks
 * imageCallBack and imageUploadOSSCallBack.
 */
public class GroupChatRoomInfoActivity extends BasePhotoMVPActivity<ChatRoomInfoPresenter> implements GroupChatMemberView, View.OnClickListener, OnItemClickListener {

    private static final String TAG = "GroupChatRoomInfoActivity";

    private TitleBar titleBar;
    private NestedScrollView scrollView;
    private RecyclerView memberRecyclerView;
    private GroupChatMemberAdapter memberAdapter;
    private View checkMoreMemberView;
    private UserInfoItemView chatRoomNameItem;
    private UserInfoItemView backgroundItem;
    private UserInfoItemView remindItem;
    private UserInfoItemView bannedItem;
    private UserInfoItemView autoShareItem;
    private View exitChatRoomView;
    private TextView disbandChatRoomView;
    private View chatRoomNameLine;
    private View chatRoomBackgroundLine;
    private View autoShareLine;
    /**
     * The model shared with the presenter; it is null when the intent has no extra, and most
     * handlers then log and skip their work.
     */
    private DataChatRoomInfo chatRoomInfo;

    /**
     * Result code that finish sends on every exit; its value 1 equals Activity.RESULT_FIRST_USER,
     * not RESULT_OK, so callers must compare against this field.
     */
    public static int resultCodeUpdated =1 ;

    /**
     * The extra key must match the one initData reads; the reply arrives with resultCodeUpdated
     * and carries the info under "ChatRoomInfo".
     */
    public static void launch(Activity activity, DataChatRoomInfo chatRoomInfo, int requestCode) {
        Intent intent = new Intent(activity, GroupChatRoomInfoActivity.class);
        intent.putExtra("group_chat_room_info", chatRoomInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getRequestPage() {
        // Built from the runtime class name, e.g. "Android_GroupChatRoomInfoActivity"; a subclass
        // would report its own name.
        return "Android_" + this.getClass().getSimpleName();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.im_activity_group_chat_info);

        // Views must be found before listeners are bound and before initData fills them, or these
        // calls would hit null fields.
        initView();

        bindClickListeners();
        initData();
    }

    private void bindClickListeners() {
        checkMoreMemberView.setOnClickListener(this);
        chatRoomNameItem.setOnClickListener(this);
        backgroundItem.setOnClickListener(this);
        exitChatRoomView.setOnClickListener(this);
        memberAdapter.setOnItemClickListener(this);
        disbandChatRoomView.setOnClickListener(this);

        // Asks for the opposite of the current remind flag: isRemind true sends 0, false sends 1,
        // and with no info it sends 1. This handler only asks the presenter; the stored flag and
        // the switch change in setRefreshing.
        remindItem.setSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int remind = 0;
                if (getChatRoomInfo() != null) {
                    remind = getChatRoomInfo().isRemind() ? 0 : 1;
                } else {
                    remind = 1;
                }

                getRoomPresenter().updateRemind(remind);
            }
        });

        bannedItem.setSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Silence is read once when the switch is tapped and captured by the dialog, so
                // the message and the value sent on confirm agree. A value of 0 shows the
                // start-ban text and sends 1; any other value shows the stop text and sends 0.
                int silence = getChatRoomInfo() != null ? getChatRoomInfo().getIsSilence() : 0;
                //全局禁言时，需要确认弹框
                new CommonUseDialog(GroupChatRoomInfoActivity.this)
                        .setTitle(getString(R.string.im_avg_attention))
                        .setMessge(silence == 0
                                ? R.string.im_make_sure_start_global_banned : R.string.im_make_sure_stop_global_banned)
                        .setCancelBtnText(R.string.hand_slipped)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                getRoomPresenter().updateSilence(silence == 0 ? 1 : 0);

                            }
                        })
                        .show();
            }
        });

        // Uses the same toggle rule as the remind switch: isAutoShare true sends 0, otherwise or
        // with no info it sends 1. setEmptyVisible writes the outcome back.
        autoShareItem.setSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int autoShare = 0;
                if (getChatRoomInfo() != null) {
                    autoShare = getChatRoomInfo().isAutoShare() ? 0 : 1;
                } else {
                    autoShare = 1;
                }

                getRoomPresenter().updateAutoShare(autoShare);
            }
        });
    }

    private final int firstMode = 1;
    private final int secondMode = 2;

    /**
     * Typed shortcut to the base class presenter made by createPresenter.
     */
    private ChatRoomInfoPresenter getRoomPresenter() {
        return getPresenter();
    }

    /**
     * isHot is captured before the dialog, so confirming sends its negation; e.g. a hot room shows
     * the unrecommend text and sends false. Reads chatRoomInfo without a check, relying on the
     * iv_more handler having returned early when it is null.
     */
    private void showRecommendDialog() {
        boolean isHot = chatRoomInfo.isHot();
        CommonUseDialog dialog = new CommonUseDialog(GroupChatRoomInfoActivity.this);

        if (!isHot) {
            dialog.setMessge(R.string.im_confirm_recommend_chat_room);
        } else {
            dialog.setMessge(R.string.im_confirm_unrecommend_chat_room);
        }
        dialog.hideTitleView().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                getRoomPresenter().recommend(!isHot);
            }
        }).show();

    }

    /**
     * Bottom sheet for group leaders with two options; the first label depends on isHot.
     */
    private void showLeaderMoreMenu() {
        CommonDialog optionDialog = new CommonDialog(GroupChatRoomInfoActivity.this);
        String recommendText;
        if (chatRoomInfo.isHot()) {
            recommendText = getString(R.string.im_cancel_recommend);
        } else {
            recommendText = getString(R.string.im_more_options_recommend);
        }
        String[] strings = new String[]{recommendText, getString(R.string.report)};
        optionDialog.addOptions(strings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch expects the clicked view's id to equal the option's index in strings:
                // 0 opens the recommend confirmation and 1 calls shareToDynamic. The sheet is
                // dismissed after any choice.
                int id = view.getId();
                switch (id) {
                    case 0:
                        showRecommendDialog();
                        break;
                    case 1:
                        getRoomPresenter().shareToDynamic();
                        break;
                    default:

                        break;
                }
                optionDialog.dismiss();
            }
        });
        optionDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionDialog != null) {
                    optionDialog.dismiss();
                }
            }
        });
        AnimationHelper.setupBottomSheetWindow(optionDialog);
        optionDialog.showDialog(true);
    }

    /**
     * Bottom sheet for owners of type 1 rooms: index 0 calls shareToDynamic and index 1 opens the
     * guard rule dialog.
     */
    private void showOwnerMoreMenu() {
        CommonDialog optionDialog = new CommonDialog(GroupChatRoomInfoActivity.this);
        String[] strings = new String[]{getString(R.string.report), getString(R.string.im_add_fans_cheats)};
        optionDialog.addOptions(strings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case 0:
                        getRoomPresenter().shareToDynamic();
                        break;
                    case 1:
                        showFirstEnterGuardDialog();
                        break;
                    default:
                        break;
                }
                optionDialog.dismiss();
            }
        });
        optionDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionDialog != null) {
                    optionDialog.dismiss();
                }
            }
        });
        AnimationHelper.setupBottomSheetWindow(optionDialog);
        optionDialog.showDialog(true);

    }

    /**
     * Single-option sheet for everyone else, so a tap on the option calls shareToDynamic without
     * checking the id.
     */
    private void showMemberMoreMenu() {
        CommonDialog optionDialog = new CommonDialog(GroupChatRoomInfoActivity.this);
        String[] strings = new String[]{getString(R.string.report)};
        optionDialog.addOptions(strings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRoomPresenter().shareToDynamic();
                optionDialog.dismiss();
            }
        });
        optionDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionDialog != null) {
                    optionDialog.dismiss();
                }
            }
        });
        AnimationHelper.setupBottomSheetWindow(optionDialog);
        optionDialog.showDialog(true);
    }

    /**
     * Owners and ordinary members see different warning text, but confirming always asks the
     * presenter to quit the room.
     */
    private void showExitDialog() {
        if (chatRoomInfo == null) {
            AppLogger.common(TAG, "mChatRoomInfo is null");
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(GroupChatRoomInfoActivity.this);
        if (chatRoomInfo.isRoomOwner()) {
            dialog.setMessge(R.string.im_ower_exit_chat_room_tip);
        } else {
            dialog.setMessge(R.string.im_member_exit_chat_room_tip);

        }
        dialog.hideTitleView().setConfirmBtnText(R.string.im_cruel_exit)
                .setCancelBtnText(R.string.hand_slipped).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                getRoomPresenter().quitChatRoom();
            }
        }).show();

    }

    /**
     * Does not read chatRoomInfo. Every path in initData sets this button's visibility, and only
     * the leader branch of a type 1 room makes it visible.
     */
    private void showDisbandDialog() {
        CommonUseDialog dialog = new CommonUseDialog(GroupChatRoomInfoActivity.this);
        dialog.setMessge(R.string.im_disband_hint_text);
        dialog.hideTitleView().setConfirmBtnText(R.string.im_confirm_disband)
                .setCancelBtnText(R.string.hand_slipped).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                getRoomPresenter().dismissChatRoom();
            }
        }).show();
    }

    /**
     * Needs the room's rule object; without the info or the rule it shows the time-out toast
     * instead. The finishing/destroyed check stops the dialog from attaching to a window that is
     * going away.
     */
    private void showFirstEnterGuardDialog() {
        if(chatRoomInfo == null || chatRoomInfo.getChatRoomRule() == null){
            ToastUtils.show4(getResources().getString(R.string.im_query_time_out));
        }else  {
            FirstEnterMyGuardChatDialog firstEnterMyGuardChatDialog = new FirstEnterMyGuardChatDialog(this, chatRoomInfo.getChatRoomRule());
            if (!isFinishing() && !isDestoryed()) {
                firstEnterMyGuardChatDialog.show();
            }
        }
    }

    private void initData() {
        // The extra may be absent, leaving chatRoomInfo null. The presenter still receives it, so
        // both sides hold the same reference.
        chatRoomInfo = (DataChatRoomInfo) getIntent().getSerializableExtra("group_chat_room_info");
        getRoomPresenter().setChatRoomInfo(chatRoomInfo);
        titleBar.setTiteTextView(getString(R.string.im_chat_room_info_title));
        remindItem.setLeftTextRes(R.string.im_message_avoidance);
        if (chatRoomInfo != null) {
            remindItem.setSwitchChecked(chatRoomInfo.isRemind());
            // Type 1 marks a group room. The owner of such a room gets the background and
            // auto-share rows but no name, exit or disband. A group leader gets name, background
            // and disband. Everyone else loses all of these rows.
            boolean isGroup = chatRoomInfo.getChatRoomType() == 1;
            chatRoomInfo.getType();
            if (isGroup && chatRoomInfo.isRoomOwner()) {
                chatRoomNameItem.setVisibility(View.GONE);
                disbandChatRoomView.setVisibility(View.GONE);
                exitChatRoomView.setVisibility(View.GONE);
                backgroundItem.setVisibility(View.VISIBLE);
                backgroundItem.setLeftTextRes(R.string.im_des_chat_room_bg);
                autoShareItem.setLeftTextRes(R.string.im_auto_share_dynamic);
                autoShareItem.setVisibility(View.VISIBLE);
                autoShareLine.setVisibility(View.VISIBLE);
                autoShareItem.setSwitchChecked(chatRoomInfo.isAutoShare());
            } else {
                //只有群聊的才显示房间名，背景和解散群聊
                if (isGroup && (chatRoomInfo.isGroupLeader() || chatRoomInfo.isRoomOwner())) {
                    chatRoomNameItem.setVisibility(View.VISIBLE);
                    backgroundItem.setVisibility(View.VISIBLE);
                    disbandChatRoomView.setVisibility(View.VISIBLE);
                    chatRoomNameLine.setVisibility(View.VISIBLE);
                    chatRoomBackgroundLine.setVisibility(View.VISIBLE);

                    chatRoomNameItem.setLeftTextRes(R.string.im_des_chat_room_name)
                            .setRightText(chatRoomInfo.getName());
                    backgroundItem.setLeftTextRes(R.string.im_des_chat_room_bg);
                    autoShareItem.setVisibility(View.GONE);
                    autoShareLine.setVisibility(View.GONE);
                } else {
                    chatRoomNameItem.setVisibility(View.GONE);
                    backgroundItem.setVisibility(View.GONE);
                    disbandChatRoomView.setVisibility(View.GONE);
                    chatRoomNameLine.setVisibility(View.GONE);
                    chatRoomBackgroundLine.setVisibility(View.GONE);
                    autoShareItem.setVisibility(View.GONE);
                    autoShareLine.setVisibility(View.GONE);
                }
            }

            // The global ban row shows for groupRole 1 or the owner and starts from the stored
            // silence flag; other users lose the row and the divider above it.
            if (chatRoomInfo.getGroupRole() != 1
                    && !chatRoomInfo.isRoomOwner()) {
                bannedItem.setVisibility(View.GONE);
                findViewById(R.id.line_top_of_banned).setVisibility(View.GONE);
            } else {
                bannedItem.setVisibility(View.VISIBLE);
                bannedItem.setSwitchChecked(chatRoomInfo.isSilence());
            }
        } else {
            // Without info only these three rows are hidden; the ban, auto-share and exit rows
            // keep their layout visibility.
            remindItem.setSwitchChecked(false);
            chatRoomNameItem.setVisibility(View.GONE);
            backgroundItem.setVisibility(View.GONE);
            disbandChatRoomView.setVisibility(View.GONE);
        }

        if (chatRoomInfo != null) {
            // The background preview is set only when a URL exists, so an empty value leaves the
            // row's default image.
            if (!TextUtils.isEmpty(chatRoomInfo.getBackgroundPic())) {
                backgroundItem.setRightImage(chatRoomInfo.getBackgroundPic());
            }
        }

        // Crop ratio for chosen background images: 1.7777778 is 16/9, a 16:9 frame.
        setImageCropRatio(1.7777778F);
    }

    private void initView() {
        titleBar = findViewById(R.id.tb_chat_room_info);
        // The title bar's right side holds a share icon (iv_group) and a more icon (iv_more); both
        // are handled in onClick.
        View customRightView = LayoutInflater.from(this).inflate(R.layout.im_layout_group_chat_room_titlebar_right, null);
        ImageView ivGroup = customRightView.findViewById(R.id.iv_group);
        ivGroup.setImageResource(R.drawable.icon_share_big_n);
        ivGroup.setOnClickListener(this);
        customRightView.findViewById(R.id.iv_more).setOnClickListener(this);
        titleBar.setCustomRightView(customRightView);
        scrollView = findViewById(R.id.nestedScrollView);
        memberRecyclerView = findViewById(R.id.rv_chat_room_members);

        // Members are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        memberRecyclerView.setLayoutManager(gridLayoutManager);
        memberAdapter = new GroupChatMemberAdapter(this);
        memberRecyclerView.setAdapter(memberAdapter);
        memberRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the grid moves with the outer NestedScrollView. That view's
        // scroll offset drives the title bar alpha below.
        memberRecyclerView.setNestedScrollingEnabled(false);

        // Item spacing is converted from dp to pixels: 7.5dp on the left and right, 9dp on the top
        // and bottom.
        int start = DensityUtils.dip2px(this,7.5f);
        int top = DensityUtils.dip2px(this,9.0f);
        memberRecyclerView.addItemDecoration(new SpaceItemDecoration(start, top, start, top));

        checkMoreMemberView = findViewById(R.id.tv_check_more_member);
        chatRoomNameItem = findViewById(R.id.uv_chat_room_name);
        backgroundItem = findViewById(R.id.uv_chat_room_background);
        remindItem = findViewById(R.id.uv_chat_room_remind);
        bannedItem = findViewById(R.id.uv_chat_room_banned);
        autoShareItem = findViewById(R.id.uv_chat_room_auto_share);
        exitChatRoomView = findViewById(R.id.tv_exit_chat_room);
        disbandChatRoomView = findViewById(R.id.tv_disband_chat_room);
        chatRoomNameLine = findViewById(R.id.line_chat_room_name);
        autoShareLine = findViewById(R.id.share_auto_line);
        chatRoomBackgroundLine = findViewById(R.id.line_chat_room_background);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                titleBar.setTitleBarBgAlphaByY(scrollY);
            }
        });
        // Initial label only; setLoadingMore later switches it between the ban and cancel-ban
        // texts.
        bannedItem.setLeftTextRes(R.string.im_global_banned);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_more) {
            if (chatRoomInfo == null) {
                return;

            }
            // The leader check comes first, so a leader who is also owner gets the leader menu.
            // The owner menu also needs room type 1, and any other user gets the member menu.
            if (chatRoomInfo.isGroupLeader()) {
                showLeaderMoreMenu();
            } else if (chatRoomInfo.isRoomOwner() && chatRoomInfo.getChatRoomType() == 1) {
                showOwnerMoreMenu();
            } else {
                showMemberMoreMenu();
            }

        } else if (vId == R.id.tv_check_more_member) {
            if (chatRoomInfo != null) {
                AllMemberInfoFragment.start(GroupChatRoomInfoActivity.this, chatRoomInfo);
            } else {
                AppLogger.common(TAG, "tv_check_more_member click mChatRoomInfo is null");
            }
        } else if (vId == R.id.uv_chat_room_name) {
            if (chatRoomInfo != null) {
                // Opens the shared input page bound to ChatRoomInputPage, prefilled with the
                // current name. The room id travels in the extra bundle as chat_room_id.
                String className = ChatRoomInputPage.class.getName();
                CollectInput collectInput = new CollectInput(className,
                        1,
                        getString(R.string.im_des_chat_room_name),
                        chatRoomInfo.getName(), 15, null, false);

                Bundle bundle = new Bundle();
                bundle.putLong("chat_room_id", chatRoomInfo.getId());
                CommonInputActivity.launchWithArguments(this, collectInput, bundle);
            } else {
                AppLogger.common(TAG, "uv_chat_room_name click mChatRoomInfo is null");
            }
        } else if (vId == R.id.uv_chat_room_background) {
            // The photo base class handles picking; the chosen image returns through
            // imageCallBack.
            prepareImageUriAndShowChoiceDialog();
        } else if (vId == R.id.tv_exit_chat_room) {
            showExitDialog();

        } else if (vId == R.id.tv_disband_chat_room) {
            showDisbandDialog();

        } else if (vId == R.id.iv_group) {
            if (chatRoomInfo != null) {
                getRoomPresenter().shareChatRoom(chatRoomInfo.getId(), 54);
            } else {
                AppLogger.common(TAG, "iv_group click mChatRoomInfo is null");
            }
        }
    }

    private DataChatRoomInfo getChatRoomInfo() {
        return chatRoomInfo;
    }

    /**
     * Applies the remind state: true stores isRemind 1 and checks the switch, false stores 0 and
     * unchecks it. The switch still updates when the info is null.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (chatRoomInfo != null) {
            chatRoomInfo.setIsRemind(refreshing ? 1 : 0);
        } else {
            AppLogger.common(TAG, "mChatRoomInfo is null");
        }
        remindItem.setSwitchChecked(refreshing);
    }

    @Override
    public void setLoadingMore(boolean hasMore) {
        bannedItem.setSwitchChecked(hasMore);
        bannedItem.setLeftTextRes(hasMore ? R.string.im_cancel_global_banned : R.string.im_global_banned);
        if (chatRoomInfo != null) {
            chatRoomInfo.setIsSilence(hasMore ? 1 : 0);
        } else {
            AppLogger.common(TAG, "mChatRoomInfo is null");
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (chatRoomInfo != null) {
            chatRoomInfo.setAutoShare(visible ? 1 : 0);
        } else {
            AppLogger.common(TAG, "mChatRoomInfo is null");

        }
        autoShareItem.setSwitchChecked(visible);
    }

    @Override
    public void showShareDialog(Context context, boolean censored, long userRoleId, long roomId, int roomRole, int source, DataShareInfo info, int businessType, String objectId, long liveRoomId, int isStudio) {
        // Forwards every argument unchanged to the share service.
        ServiceHub.getInstance().getShareService().shareLiveSession(context, censored, userRoleId, roomId, roomRole, source, info, businessType, objectId, liveRoomId, isStudio);
    }

    @Override
    protected ChatRoomInfoPresenter createPresenter() {
        return new ChatRoomInfoPresenter();
    }

    @Override
    public void showMembers(List<DataChatRoomMember> memberList) {
        // Replaces the grid's items with the given list.
        memberAdapter.setItems(memberList);

    }

    @Override
    public void setPageState(int pageState) {
        // Treats pageState as the member count. A positive count is appended to the title; e.g. 25
        // gives "title(25)" and shows the check-more link because it exceeds 19, while 12 hides
        // the link. Zero or less leaves both untouched.
        if (pageState > 0) {
            titleBar.setTiteTextView(getString(R.string.im_chat_room_info_title) + "(" + pageState + ")");
            if (pageState > 19) {
                checkMoreMemberView.setVisibility(View.VISIBLE);

            } else {
                checkMoreMemberView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void refreshMembers() {
        // Posts a ChatRoomEvent of type 1 and closes; finish then returns chatRoomInfo to the
        // caller.
        EventBusHelper.postSticky(new ChatRoomEvent(1, null));
        finish();
    }

    @Override
    public void showEmptyView() {
        // Same event and close as refreshMembers, preceded by the exit toast.
        showToast(R.string.im_exit_chat_room);
        EventBusHelper.postSticky(new ChatRoomEvent(1, null));
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // An entry with id -1 opens the delete-member page with request code 2, and
        // onActivityResult answers that code by reloading members. If chatRoomInfo is null, that
        // entry continues to the profile jump below with id -1.
        DataChatRoomMember member = memberAdapter.getItem(position);
        if (member != null) {
            if (member.getId() == -1) {
                //跳转到删除成员页面
                if(chatRoomInfo != null){
                    DeleteRoomMemberFragment.startForResult(GroupChatRoomInfoActivity.this, chatRoomInfo.getId(),2);
                    return;
                }


            }
            AppLogger.common(TAG, "mChatRoomInfo is " + chatRoomInfo + " member's id is " + member.getId());

            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(GroupChatRoomInfoActivity.this, member.getId());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Every exit, including those from refreshMembers and showEmptyView, sets the result with the
     * current chatRoomInfo. That object carries any name, flag or background changes made on this
     * page.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("ChatRoomInfo",chatRoomInfo);
        setResult(resultCodeUpdated,intent);
        super.finish();

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. Request 1 expects the new name in result_data,
        // ignores an empty one and updates both the row and the info. Request 2 reloads the member
        // list.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                String name = data.getStringExtra("result_data");
                if (!TextUtils.isEmpty(name)) {
                    chatRoomNameItem.setRightText(name);
                    if (chatRoomInfo != null) {
                        chatRoomInfo.setName(name);
                    } else {
                        AppLogger.common(TAG, "mChatRoomInfo is null");
                    }
                }
                break;
            case 2:
                getRoomPresenter().loadMembers();
                break;
            default:
                break;
        }
    }

    @Override
    public void imageCallBack(Uri imageUri) {
        // Shows the local image at once, before the upload finishes; a null uri is ignored.
        if (imageUri != null) {
            backgroundItem.setRightImage(imageUri.toString());
            uploadImageToOSS(imageUri);
        }
    }

    @Override
    public void imageUploadOSSCallBack(int state, String bucket, String imageUrl, String thumbnailUrl) {
        // State 2 is handled as upload success and 3 as failure; other states are ignored. On
        // success the presenter's updateRoomName receives the uploaded path. The info stores a
        // full URL made by prefixing the account service's picture URL to that path.
        switch (state) {
            case 2:
                getRoomPresenter().updateRoomName(imageUrl);
                if (chatRoomInfo != null) {
                    chatRoomInfo.setBackgroundPic(ServiceHub.getInstance().getAccountService().getPictureUrl() + imageUrl);
                }
                break;
            case 3:
                showToast(R.string.im_upload_pic_failed);

                break;
            default:
                break;
        }
    }

    @Override
    public int getImageUploadType() {
        return 53;
    }
}
