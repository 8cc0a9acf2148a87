/*
 * Routes the user into one-to-one and group chats, deciding between a full-screen activity and an
 * in-place dialog fragment. Group chats first fetch the room detail asynchronously, then open an
 * activity or a dialog; a missing response, missing data or network failure posts a sticky
 * ChatEnterFailedEvent instead. One-to-one chats may first pass an account auth check, then a
 * level/K-VIP gate that either opens the chat or shows a limit dialog leading to the level center
 * or noble center. Dialog fragments share two tags, "personal_msg_list" and
 * "personal_msg_chat_session", and the show methods remove whatever is under a tag before adding a
 * new fragment under it.
 */
package com.solrino.kilaaudio.chat.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.ChatSessionDialogFragment;
import com.solrino.im.chat.KilaChatListActivity;
import com.solrino.im.chat.chatroom.groupchat.GroupChatActivity;
import com.solrino.im.chat.chatroom.groupchat.GroupChatDialogFragment;
import com.solrino.im.message.MessageDialogFragment;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.sub.level.LevelCenterFragment;
import com.solrino.response.ResponseChatRoomDetail;

import analytics3.AnalyticsUtil;
import app.api.ApiRequests;
import app.config.constants.AppConstants;
import event.ChatEnterFailedEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import account.ServiceHub;
import account.UserSession;
import noble.ActionRequest;
import auth.AuthCallback;

/**
 * Stateless apart from the inbox flag; every member is static and works on the supplied activity's
 * support FragmentManager.
 */
public class ChatRoomNavigator {
    /**
     * Gates openGroupChatDialog: while false it only shows a toast and never requests the room.
     */
    private static boolean isInboxEnabled;

    /**
     * Log tag for the noble-center jump below; getTag exposes it to callers in the package.
     */
    private static final String TAG = "com.solrino.kilaaudio.chat.group.a";
    static String getTag() { return TAG; }

    /**
     * Package entry point used by the auth callbacks so that a successful check continues into the
     * same gate as an unchecked call.
     */
    static void openChat(Activity activity, long cid, String nickname, String name, boolean state) {
        openChatOrLimitDialog(activity, cid, nickname, name, state);
    }

    /**
     * Shared failure path for both room-detail callbacks.
     */
    static void onRoomLoadFailed() {
        dispatchEnterFailed();
    }

    /**
     * Example: level 15 from a caller named "Android_RoomFragment" gets the chat session dialog
     * over the current screen; level 11 non-VIP with state false gets the limit dialog. Session id
     * 0 is passed because only the opponent id is known here.
     */
    private static void openChatOrLimitDialog(final Activity activity, final long cid, String nickname, String name, boolean state) {
        // Users below level 12 without K-VIP are limited unless the chat is opened directly
        if (LoginInfoManager.getInstance().getLevel() >= 12 || LoginInfoManager.getInstance().isKVip()) {
            // name must be non-null, and for this branch activity must be a FragmentActivity or
            // the cast throws.
            if (name.equals("Android_RoomFragment")) {
                showChatSessionDialog((FragmentActivity) activity, 0L, cid, nickname, true);
            } else {
                KilaChatListActivity.startChat(activity, 0L, cid, nickname, true);
            }
            return;
        }

        if (state) {
            KilaChatListActivity.startChat(activity, 0, cid, nickname, true);
        } else {
            // Built only when the user is below the gate and state is false; each margin is
            // converted from dp to pixels so the layout scales with screen density.
            final CommonUseDialog dialog = new CommonUseDialog(activity, 1);
            int padding7 = DensityUtils.dip2px(activity, 7.0F);
            int padding12 = DensityUtils.dip2px(activity, 24.0F);
            int padding10 = DensityUtils.dip2px(activity, 20.0F);
            int padding3 = DensityUtils.dip2px(activity, 6.0F);

            dialog.hideTitleView().setMessge(activity.getResources().getString(R.string.im_dialog_per_msg_limit_msg));
            dialog.setMsgContentMargin(padding7, DensityUtils.dip2px(activity, 37.0F), padding7, padding3);
            dialog.setBtnContentMargin(padding12, 0, padding12, padding10);
            dialog.setCancelBtnColor(activity.getResources().getColor(R.color.color_BBBEC0));
            dialog.setCancelTextSize(15);
            dialog.setCancelBtnText(activity.getResources().getString(R.string.dialog_per_msg_limit_first_btn));
            dialog.setCancelBtnBg(0);
            dialog.setConfirmBtnColor(activity.getResources().getColor(R.color.color_white));
            dialog.setConfirmBtnText(activity.getResources().getString(R.string.dialog_per_msg_limit_second_btn));
            dialog.setConfirmTextSize(15);
            dialog.setCloseBtnVisibility(View.VISIBLE);
            dialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view) {
                    // Each button dismisses the dialog before navigating, so it does not stay on
                    // top of the opened screen.
                    dialog.dismiss();
                    // The level center is opened for the chat opponent's id, passed under the
                    // "uid" key.
                    Bundle b = new Bundle();
                    b.putLong("uid", cid);
                    b.putBoolean("fragment_is_mini_showing", false);
                    ContainerActivity.start(activity, LevelCenterFragment.class, b);
                }
            });
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    dialog.dismiss();
                    // The reporter's sub-scene and the request's invokeScene are set to the same
                    // value so the noble-center visit is attributed consistently.
                    ConsumeReporter.getInstance().setSubScene("8");
                    ActionRequest actionRequest = new ActionRequest();
                    actionRequest.selectId = -1L;
                    actionRequest.invokeScene = "8";
                    JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(activity, actionRequest);
                    AppLogger.common(TAG, "the user level is less than 12,jump to noble center");
                }
            });
            dialog.show();
        }
    }

    /**
     * True only when all three hold: not a member, room is private, and spectating is not allowed.
     * A member of a private room, or anyone in a public room, gets false. info must be non-null.
     */
    public static boolean isRoomInaccessible(DataChatRoomInfo info) {
        return !info.isRoomMember() && info.isPrivacy() && !info.canSpectate();
    }

    /**
     * Nothing is committed when no fragment has the tag; commitAllowingStateLoss avoids an
     * exception after the activity saved its state, at the cost that the removal may not survive a
     * state restore.
     */
    public static void removeFragmentByTag(FragmentActivity activity, String tag) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * A fragment that is registered under the tag but hidden or not yet added counts as not
     * showing.
     */
    public static boolean isChatSessionShowing(FragmentActivity activity) {
        if (activity == null) { return false; }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("personal_msg_chat_session");
        return fragment != null && fragment.isAdded() && fragment.isVisible();
    }

    public static boolean isMessageListShowing(FragmentActivity activity) {
        if (activity == null) { return false; }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("personal_msg_list");
        return fragment != null && fragment.isAdded() && fragment.isVisible();
    }

    /**
     * A null room info is reported as a failed entry rather than launching an empty chat screen.
     */
    public static void openGroupChat(Context context, DataChatRoomInfo info, int requestCode) {
        if (info == null) {
            dispatchEnterFailed();
            return;
        }
        GroupChatActivity.startForResult(context, info, requestCode);
    }

    /**
     * Uses -1 as the request code.
     */
    public static void enterChatRoom(Context context, long roomId, String nickname) {
        enterChatRoomWithSource(context, roomId, nickname, -1);
    }

    /**
     * Always requests the room detail with isPopulation set to true.
     */
    public static void enterChatRoomWithSource(Context context, long roomId, String nickname, int requestCode) {
        fetchRoomDetailAndOpen(context, roomId, true, nickname, requestCode);
    }

    /**
     * Returns immediately; the room opens later from the callback, so context is held until the
     * response arrives. The source argument is what openGroupChat receives as its request code.
     */
    public static void fetchRoomDetailAndOpen(Context context, long roomId, boolean isPopulation, String nickname, int source) {
        ApiRequests.getInstance().getChatRoomDetail(roomId, isPopulation, nickname, new ApiCallback<ResponseChatRoomDetail>() {
            @Override
            public void onSuccess(ResponseChatRoomDetail responseChatRoomDetail) {
                if (responseChatRoomDetail != null && responseChatRoomDetail.getData() != null) {
                    DataChatRoomInfo info = responseChatRoomDetail.getData();
                    openGroupChat(context, info, source);
                } else {
                    onRoomLoadFailed();
                }
            }
            @Override
            public void onFailure2(Throwable throwable) {
                onRoomLoadFailed();
            }
        });
    }

    /**
     * Same fetch as fetchRoomDetailAndOpen, but the result is shown as a dialog fragment on this
     * activity instead of starting an activity.
     */
    public static void openGroupChatDialog(FragmentActivity activity, long roomId, String nickname) {
        if (!isInboxEnabled) {
            ToastUtils.show(AppInitializer.getInstance().getResourceString(R.string.im_check_group_msg_inbox));
            return;
        }

        ApiRequests.getInstance().getChatRoomDetail(roomId, true, nickname, new ApiCallback<ResponseChatRoomDetail>() {
            @Override
            public void onSuccess(ResponseChatRoomDetail responseChatRoomDetail) {
                if (responseChatRoomDetail != null && responseChatRoomDetail.getData() != null) {
                    DataChatRoomInfo info = responseChatRoomDetail.getData();
                    showGroupChatDialog(activity, info);
                } else {
                    onRoomLoadFailed();
                }
            }
            @Override
            public void onFailure2(Throwable throwable) {
                onRoomLoadFailed();
            }
        });
    }

    /**
     * Relays a result to whichever fragment holds the chat-session tag, which both the group and
     * one-to-one dialogs use; activity must not be null here.
     */
    public static void dispatchActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("personal_msg_chat_session");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sticky, so a subscriber that registers after the failure still receives the event.
     */
    private static void dispatchEnterFailed() {
        EventBusHelper.postSticky(new ChatEnterFailedEvent());
    }

    /**
     * Returns silently when activity or the account service is null. Only an unbound account with
     * AppConstants.boxedTrue set goes through checkIsAuth first; a null account skips the check. A
     * failed check ends the flow with nothing shown.
     */
    public static void checkAuthAndOpenChat(final Activity activity, final String name, final long cid, final String nickname) {
        if (activity == null) { return; }
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (userSession == null) { return; }
        DataLogin dataLogin = userSession.getAccount();
        // With state false on both paths, users below the gate always see the limit dialog.
        if (dataLogin != null && dataLogin.isNoHasBind() && AppConstants.boxedTrue) {
            userSession.checkIsAuth(activity, name, new AuthCallback() {
                @Override
                public void onAuthSuccess() {
                    openChat(activity, cid, nickname, name, false);
                }
                @Override
                public void onAuthFailed() { }
            });
        } else {
            openChatOrLimitDialog(activity, cid, nickname, name, false);
        }
    }

    /**
     * Same flow as checkAuthAndOpenChat, but flag is forwarded as the gate's state, so true opens
     * the chat for users below level 12 instead of the limit dialog.
     */
    public static void checkAuthAndOpenChatWithFlag(final Activity activity, final String name, final long cid, final String nickname, final boolean flag) {
        if (activity == null) { return; }
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (userSession == null) { return; }
        DataLogin dataLogin = userSession.getAccount();
        if (dataLogin != null && dataLogin.isNoHasBind() && AppConstants.boxedTrue) {
            userSession.checkIsAuth(activity, name, new AuthCallback() {
                @Override
                public void onAuthSuccess() {
                    openChat(activity, cid, nickname, name, flag);
                }
                @Override
                public void onAuthFailed() { }
            });
        } else {
            openChatOrLimitDialog(activity, cid, nickname, name, flag);
        }
    }

    /**
     * Closes the message list in its own committed transaction, then replaces any chat-session
     * fragment with the group chat dialog under the same tag, so the group dialog takes the
     * session slot. A null activity is reported as a failed entry.
     */
    public static void showGroupChatDialog(FragmentActivity activity, DataChatRoomInfo info) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment fragment = fragmentManager.findFragmentByTag("personal_msg_list");
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            // A fresh transaction is needed because the previous one may already have been
            // committed and cannot be reused.
            transaction = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag("personal_msg_chat_session");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            GroupChatDialogFragment groupChatDialog = new GroupChatDialogFragment();
            groupChatDialog.setChatRoomInfo(info);
            transaction.add(groupChatDialog, "personal_msg_chat_session");
            transaction.commitAllowingStateLoss();
        } else {
            dispatchEnterFailed();
        }
    }

    /**
     * Replaces any existing message list in a single transaction; a null activity does nothing and
     * posts no event.
     */
    public static void showMessageDialog(FragmentActivity activity) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment fragment = fragmentManager.findFragmentByTag("personal_msg_list");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.add(new MessageDialogFragment(), "personal_msg_list");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Unlike showGroupChatDialog, the message list is left in place, and only the chat-session
     * slot is replaced.
     */
    public static void showChatSessionDialog(FragmentActivity activity, long sessionId, long opponentId, String nickname, boolean fromPerson) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("personal_msg_chat_session");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            ChatSessionDialogFragment chatDialog = new ChatSessionDialogFragment();
            chatDialog.putSessionArguments(sessionId, opponentId, nickname, fromPerson);
            transaction.add(chatDialog, "personal_msg_chat_session");
            transaction.commitAllowingStateLoss();
            // Logged after the commit is queued, for every dialog shown here whether a previous
            // session was replaced or not.
            AnalyticsUtil.logPageStart(activity, "message_conversation");
        }
    }
}
