/*
 * Implements the VideoNavigator methods for the messaging module. Its open methods start the chat
 * and remark-editing screens. handleScheme matches a route name and reads Uri query parameters to
 * open the screen that fits. A small map records the route names this handler knows and, for each,
 * the boolean that handleScheme returns after routing. isSchemeExist checks only whether a name is
 * a key, and release empties the map; after that, no scheme is reported as known and handleScheme
 * returns false while still routing.
 */
package com.solrino.im.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import chat.JumpServiceLocator;
import chat.VideoNavigator;

import app.keys.PageRoutes;
import app.network.ApiClient;

import app.log.AppLogger;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.im.R;
import com.solrino.im.center.MessageCenterFragement;
import com.solrino.im.chat.EditUserRemarkNameActivity;
import com.solrino.im.chat.KilaChatListActivity;
import com.solrino.im.message.belike.PraiseOrCommentMsgActivity;
import com.solrino.im.message.official.MessageListActivity;
import com.solrino.response.ResponseConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import account.ServiceHub;

public class MessageSchemeHandler implements VideoNavigator {
    /**
     * Maps each known route name to the value handleScheme returns; the chat route maps to false
     * and the other three to true.
     */
    private final ArrayMap<String, Boolean> supportedSchemes = new ArrayMap<>(4);

    public MessageSchemeHandler() {
        supportedSchemes.put(PageRoutes.chatPage, false);
        supportedSchemes.put("messagecenter", true);
        supportedSchemes.put("messagedetail", true);

        supportedSchemes.put("praisecommentmsglist", true);
    }

    @Override
    public void openVideoCollection(Context context, long uid, long kilaId, String userName,
                                    boolean hidden, boolean separateActivity, boolean sendHello) {
        KilaChatListActivity.startChatWithGuideAndHello(context, uid, kilaId, userName, hidden, separateActivity, sendHello, -1);
    }

    @Override
    public void openVideoPlaylist(Context context, long uid, long kilaId, String userName,
                                  boolean hidden, boolean separateActivity) {
        KilaChatListActivity.startChatWithGuide(context, uid, kilaId, userName, hidden, separateActivity, -1);
    }

    /**
     * Has no effect in this implementation.
     */
    @Override
    public void openVideoHome(Context mContext) {

    }

    @Override
    public void openVideoRoom(Context context, long sessionId, long uid, String userName,
                              boolean hidden, int from) {
        AppLogger.common("KilaChatListActivity",
                "launch kilaChatListActivity   sessionId :" + sessionId);
        KilaChatListActivity.startChatForResult(context, sessionId, uid, userName, hidden, from);
        // overridePendingTransition exists only on Activity, so other contexts open the chat with
        // the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.im_slide_right_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void openVideoShare(Activity activity, String userName, long uid, String headUrl, String nickName) {
        EditUserRemarkNameActivity.launchFromActivity(activity, userName, uid, headUrl, nickName);
    }

    @Override
    public boolean handleScheme(Uri uri, String scheme,
                                Context context, String from) throws UnsupportedEncodingException {
        // TextUtils.equals treats a null scheme as matching none of these names, and the map
        // lookup below then yields false.
        if (TextUtils.equals(scheme, PageRoutes.chatPage)) {
            parseChatScheme(uri, context, from);
        } else if (TextUtils.equals(scheme, "messagecenter")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fragment_is_mini_showing", true);
            ContainerActivity.start(context, MessageCenterFragement.class, bundle);
        } else if (TextUtils.equals(scheme, "messagedetail")) {
            // A non-numeric id makes Long.parseLong throw NumberFormatException, which is not
            // caught here and leaves handleScheme.
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                MessageListActivity.startWithEvent(context, Long.parseLong(id), "click_reward_notification");
            }
        } else if (TextUtils.equals(scheme, "praisecommentmsglist")) {
            //点赞、评论消息链接
            handlePraiseCommentScheme(context, uri);
        }
        // The result comes only from the map, not from whether a screen opened: "messagecenter"
        // gives true, the chat route gives false, and an unknown name gives null and so false.
        Boolean flag = supportedSchemes.get(scheme);
        return null != flag && flag;
    }

    /**
     * 点赞、评论消息列表跳转链接路由
     *
     * @param uri     传入的uri带msgType参数，msgType=0：点赞消息列表，msgType=1：评论消息列表。
     *                其他情况交给应用跳转服务处理
     */
    private void handlePraiseCommentScheme(Context context, Uri uri) {
        // A missing or unknown msgType matches neither branch and opens the message center through
        // the jump service.
        String msgType = uri.getQueryParameter("msgType");
        if (TextUtils.equals(msgType, "0")) {
            //0：赞和喜欢
            PraiseOrCommentMsgActivity.start(context, 0);
        } else if (TextUtils.equals(msgType, "1")) {
            //1：评论与回复
            PraiseOrCommentMsgActivity.start(context, 1);
        } else {
            JumpServiceLocator.getInstance().getAppJumpService().openMessageCenter(context);
        }
    }


    private void parseChatScheme(Uri uri, Context context, String from) throws UnsupportedEncodingException {
        String sessionIdString = uri.getQueryParameter("session_id");
        String uidString = uri.getQueryParameter("receiver_id");
        String receiverName = uri.getQueryParameter("receiver_name");
        // getQueryParameter already returns a decoded value, so this decodes the name a second
        // time.
        String userName = null == receiverName ? null : URLDecoder.decode(receiverName, "UTF-8");
        long sessionId = 0;
        long uid = 0;
        // A missing or non-numeric id stays 0 after the stack trace is printed, and the chat is
        // still opened with that 0.
        if (!TextUtils.isEmpty(sessionIdString)) {
            try {
                sessionId = Long.parseLong(sessionIdString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(uidString)) {
            try {
                uid = Long.parseLong(uidString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        openChatList(sessionId, uid, userName, context, from);
    }

    private void openChatList(final long sessionId, final long receiverId, final String receiverName,
                              final Context context, String from) {
        // The chat opens only after the configuration request succeeds with data, which is stored
        // in the account service before the chat starts.
        ApiClient.getInstance().fetchConfiguration(
                AppUtils.getVersionCode(context),
                from, new ApiResponseCallback<ResponseConfiguration>() {
                    @Override
                    public void onSuccess(ResponseConfiguration response) {
                        if (null != response
                                && response.isSuccess()
                                && null != response.getData()) {
                            ServiceHub.getInstance().getAccountService().setDataConfiguration(response.getData());
                            KilaChatListActivity.startChat(context, sessionId, receiverId, receiverName, false);
                        }

                        // The calling Activity is finished on every response, including an
                        // unsuccessful one that opened no chat, and on failure below.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
    }

    @Override
    public boolean isSchemeExist(String scheme) {
        // Checks presence only, so a known scheme whose value is false still counts as existing.
        return null != supportedSchemes
                && supportedSchemes.size() > 0
                && supportedSchemes.containsKey(scheme);
    }

    @Override
    public void release() {
        // After clearing, isSchemeExist returns false for every name and handleScheme always
        // returns false.
        supportedSchemes.clear();
    }
}
