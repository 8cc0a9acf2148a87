/*
 * Renders a system notice row in a chat list and picks its text from the numeric type of the
 * message's system content. bindData first fills contentTextView with the result of
 * buildSysMsgText. That method formats a string resource with a nickname or room name and lays
 * link, no-underline and colour spans over fixed character offsets; tapping a nickname opens a uid
 * formatted by IdFormatter through RouteUtils. bindData then runs four handlers, each acting only
 * on its own type (1003, 1004, 1005 or 1007). A matching handler inflates a fresh copy of this
 * layout into the fl_container frame, repoints contentTextView at it and fills it, which replaces
 * the earlier text. For those four types buildSysMsgText gives the unsupported-message text, or
 * empty text when there is no user info. The withdrawal handler caches its parsed payload on the
 * message content and may append a tappable re-edit label that passes the payload's link to the
 * ChatActionListener.
 */
package com.solrino.im.chat.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.data.im.DataWithdrawMsg;
import com.solrino.im.R;
import com.solrino.im.bean.ChatFraudAlertBean;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.utils.ServerTimeHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.ResConfig;
import com.solrino.ui.span.NoUnderlineSpan;
import com.solrino.ui.span.ClickableLinkSpan;

import account.ServiceHub;

import formatter.IdFormatter;

import app.appinit.AppResources;

import com.solrino.base.log.Logger;

public class SystemChatVH extends BaseChatVH {

    /**
     * Starts as the row's own text view, but each type-specific handler repoints it at the text
     * view of the child it inflates. From then on every write through this field, in this bind and
     * in later binds of the same holder, goes to that child.
     */
    private TextView contentTextView;

    /**
     * Receives the whole message content when the follow label of the type 1003 tip is tapped;
     * when it is null the tap does nothing.
     */
    private final BaseChatListAdapter.SystemMsgListener followListener;
    /**
     * Receives the payload link when the re-edit label of a withdrawn message is tapped; when it
     * is null the tap does nothing.
     */
    private final BaseChatListAdapter.ChatActionListener msgListener;
    private final String conversationType = "private_conversation";
    private final BaseChatListAdapter.LiveRoomProvider clickListener;

    /**
     * Looks up the text view in the inflated row and keeps the three listeners for use during
     * binding.
     */
    public SystemChatVH(View itemView,
                        LayoutInflater mInflater,
                        BaseChatListAdapter.ChatActionListener listener,
                        BaseChatListAdapter.LiveRoomProvider clickListener,
                        BaseChatListAdapter.SystemMsgListener followListener) {
        super(itemView, mInflater);
        contentTextView = (TextView) itemView.findViewById(R.id.tv_sys_msg_content);
        this.msgListener = listener;
        this.clickListener = clickListener;
        this.followListener = followListener;
    }

    /**
     * Order matters here. The generic text is set first and the four handlers run afterwards, so a
     * matching handler overwrites that text. Each handler checks a different type, so at most one
     * of them acts per bind.
     */
    @Override
    public void bindData(DataChatMsgContent dataChatMsgContent, int position, long timeStamp) {
        super.bindData(dataChatMsgContent, position, timeStamp);

        DataChatSystemMsgContent dataChatSystemMsgContent = dataChatMsgContent.getSysContentResp();
        DataLogin dataLogin = dataChatMsgContent.getUserInfo();
        // With no system content the text view is not written and keeps whatever it showed before.
        if (dataChatSystemMsgContent != null) {
            contentTextView.setText(buildSysMsgText(dataChatSystemMsgContent, dataLogin));
            // LinkMovementMethod passes taps on to the link spans placed by buildSysMsgText;
            // without it the nicknames would be coloured but not tappable.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //未关注时的关注提示
        showUnfollowTips(dataChatMsgContent);

        //简单的通知文本消息
        showSimpleSysMsg(dataChatMsgContent);

        //反诈骗提示
        showFraudAlert(dataChatMsgContent);

        //撤回消息
        showWithdrawMsg(dataChatMsgContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_sysmsg;
    }

    /**
     * 构造文本的消息的显示内容
     */
    private CharSequence buildSysMsgText(DataChatSystemMsgContent dataChatSystemMsgContent, DataLogin dataLogin) {

        // Both inputs are required even by types that use no nickname, such as 8 to 11. Those
        // types therefore also show empty text when the user info is missing.
        if (dataChatSystemMsgContent == null) {
            return "";
        }
        if (dataLogin == null) {
            return "";
        }

        SpannableString str;
        String strPrefix;
        // Each spanned branch returns its SpannableString; a branch whose required name is empty
        // breaks out to the empty-text return. The offsets are fixed counts that assume where the
        // formatted resource text places the name, so editing those string resources shifts the
        // spans. setSpan rejects any range that ends past the text.
        switch (dataChatSystemMsgContent.getType()) {
            // The nickname comes from the user info, and a tap opens that user's uid.
            case 2: {
                //新用户加群
                String nickName = dataLogin.getNickname();
                if (!TextUtils.isEmpty(nickName)) {
                    int nickNameLen = nickName.length();
                    strPrefix = String.format(
                            AppResources.getInstance().getContext().getString(R.string.sys_group_chat_newmember_msg),
                            nickName);
                    str = new SpannableString(strPrefix);

                    // These are the compact-layout offsets; otherwise the span starts at 1 and
                    // ends one past the nickname length. A three-character nickname gives [1, 4)
                    // normally and [2, 7) when ResConfig.isCompactLayout is set.
                    final int startPrefix = 2;
                    final int endPrefix = nickNameLen + 4;
                    int startPlusOffset = 1;
                    int endPlusOffset = nickNameLen + 1;
                    if (ResConfig.isCompactLayout) {
                        startPlusOffset = startPrefix;
                        endPlusOffset = endPrefix;
                    }

                    // Captures dataLogin, so the tap opens the uid of the user info this row was
                    // bound with.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uid = IdFormatter.format(dataLogin.getUid());
                            RouteUtils.open(SystemChatVH.this.context, uid);
                        }
                    };
                    // The link, no-underline and colour spans share one range, so the tappable
                    // text and the coloured text coincide.
                    ClickableLinkSpan fitModeClickableSpan = new ClickableLinkSpan(clickListener);
                    str.setSpan(fitModeClickableSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    NoUnderlineSpan justuresSpan = new NoUnderlineSpan();
                    str.setSpan(justuresSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int colorSpanId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorSpanId);
                    str.setSpan(colorSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return str;
                }
            }
            break;
            // Unlike case 2, the nickname and the uid opened on tap both come from the system
            // content rather than the user info.
            case 3: {
                //移除成员
                String nickName = dataChatSystemMsgContent.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    strPrefix = String.format(
                            AppResources.getInstance().getContext().getString(R.string.member_be_romoved_chat_room),
                            nickName);
                    str = new SpannableString(strPrefix);
                    int nickNameLen = nickName.length();
                    // In compact layout the span runs from 0 to two past the nickname, otherwise
                    // from 1 to one past it. A four-character nickname gives [0, 6) in compact
                    // layout and [1, 5) otherwise.
                    final int startPrefix = 0;
                    final int endPrefix = nickNameLen + 2;
                    int startPlusOffset = 1;
                    int endPlusOffset = nickNameLen + 1;
                    if (ResConfig.isCompactLayout) {
                        startPlusOffset = startPrefix;
                        endPlusOffset = endPrefix;
                    }

                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uid = IdFormatter.format(dataChatSystemMsgContent.getUid());
                            RouteUtils.open(SystemChatVH.this.context, uid);
                        }
                    };
                    ClickableLinkSpan fitModeClickableSpan = new ClickableLinkSpan(clickListener);
                    str.setSpan(fitModeClickableSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan justuresSpan = new NoUnderlineSpan();
                    str.setSpan(justuresSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int colorSpanId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorSpanId);
                    str.setSpan(colorSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return str;
                }
            }
            break;
            // Same offsets as case 3, but the nickname and the tapped uid come from the user info.
            case 4: {
                //成员离开
                String nickName = dataLogin.getNickname();
                if (!TextUtils.isEmpty(nickName)) {
                    strPrefix = String.format(
                            AppResources.getInstance().getContext().getString(R.string.member_leave_chat_room), nickName);
                    str = new SpannableString(strPrefix);
                    int nickNameLen = nickName.length();
                    final int startPrefix = 0;
                    final int endPrefix = nickNameLen + 2;
                    int startPlusOffset = 1;
                    int endPlusOffset = nickNameLen + 1;
                    if (ResConfig.isCompactLayout) {
                        startPlusOffset = startPrefix;
                        endPlusOffset = endPrefix;
                    }

                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uid = IdFormatter.format(dataLogin.getUid());
                            RouteUtils.open(SystemChatVH.this.context, uid);
                        }
                    };

                    ClickableLinkSpan fitModeClickableSpan = new ClickableLinkSpan(clickListener);
                    str.setSpan(fitModeClickableSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan justuresSpan = new NoUnderlineSpan();
                    str.setSpan(justuresSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorSpanId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorSpanId);
                    str.setSpan(colorSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return str;
                }
            }
            break;
            // Here the spans are measured back from the end of the formatted text, which assumes
            // the nickname closes the string.
            case 5: {
                //房主离开群聊
                String nickName = dataChatSystemMsgContent.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    strPrefix = String.format(
                            AppResources.getInstance().getContext().getString(R.string.room_ower_exit_room), nickName);
                    str = new SpannableString(strPrefix);
                    // For a 20-character text and a four-character nickname, the link covers [16,
                    // 20). The no-underline and colour spans start two characters earlier and
                    // cover [14, 20), so those two leading characters are coloured but not
                    // tappable.
                    int strPrefixLen = strPrefix.length();
                    int nickNameLen = nickName.length();
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uid = IdFormatter.format(dataChatSystemMsgContent.getUid());
                            RouteUtils.open(SystemChatVH.this.context, uid);
                        }
                    };
                    ClickableLinkSpan fitModeClickableSpan = new ClickableLinkSpan(clickListener);
                    str.setSpan(fitModeClickableSpan, strPrefixLen - nickNameLen, strPrefixLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan justuresSpan = new NoUnderlineSpan();
                    str.setSpan(justuresSpan, strPrefixLen - nickNameLen - 2, strPrefixLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int colorSpanId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorSpanId);
                    str.setSpan(colorSpan, strPrefixLen - nickNameLen - 2, strPrefixLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return str;
                }
            }
            break;
            // This case has no compact-layout variant: the nickname span is always [2, nickname
            // length + 4).
            case 1: {
                //房主创建了群聊
                String nickName = dataLogin.getNickname();
                if (!TextUtils.isEmpty(nickName)) {
                    int nickNameLen = nickName.length();
                    final int startPrefix = 2;
                    final int endPrefix = 1 + nickNameLen + 3;
                    strPrefix = String.format(
                            AppResources.getInstance().getContext().getString(R.string.chat_room_ower_create_room), nickName,
                            dataChatSystemMsgContent.getChatRoomName());
                    str = new SpannableString(strPrefix);
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uid = IdFormatter.format(dataLogin.getUid());
                            RouteUtils.open(SystemChatVH.this.context, uid);
                        }
                    };
                    ClickableLinkSpan fitModeClickableSpan = new ClickableLinkSpan(clickListener);
                    str.setSpan(fitModeClickableSpan, startPrefix, endPrefix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan justuresSpan = new NoUnderlineSpan();
                    str.setSpan(justuresSpan, startPrefix, endPrefix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorSpanId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorSpanId);
                    str.setSpan(colorSpan, startPrefix, endPrefix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The room name is coloured from endPrefix + 6 to endPrefix + 8 plus its
                    // length. With a three-character nickname (endPrefix 7) and a five-character
                    // room name, that is [13, 20). getChatRoomName() is read for its length, so it
                    // must be non-null on this path.
                    int red = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(red);
                    str.setSpan(foregroundColorSpan, endPrefix + 6, endPrefix + 8 + dataChatSystemMsgContent.getChatRoomName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return str;
                }
            }
            break;
            // Types 8 and 9 share one message; types 8 to 11 all return plain strings without
            // spans.
            case 8:
            case 9: {
                //群聊被解散
                return AppResources.getInstance().getContext().getString(R.string.chat_room_be_disslutioned);
            }
            case 10: {
                return context.getString(R.string.chat_manager_open_banned);
            }
            case 11: {
                return context.getString(R.string.chat_manager_close_ban);
            }
            // When the current account owns the user info, the self wording is used with no
            // nickname span; otherwise the nickname at the start of the text becomes a link.
            case 6: {
                //修改群名称
                String chatRoomName = dataChatSystemMsgContent.getChatRoomName();
                String userName = dataLogin.getNickname();
                if (!TextUtils.isEmpty(chatRoomName)) {
                    boolean shallSetSpan = false;
                    String str_modify_name;
                    long talkerUid = dataLogin.getUid();
                    long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
                    // Self is decided by comparing the user info uid with the account id from
                    // AccountService.
                    if (currentUid == talkerUid) {
                        str_modify_name = String.format(
                                AppResources.getInstance().getContext().getString(R.string.modify_chat_room_name_self),
                                chatRoomName);
                    } else {
                        shallSetSpan = true;
                        str_modify_name = String.format(
                                AppResources.getInstance().getContext().getString(R.string.modify_chat_room_name_other),
                                userName, chatRoomName);
                    }
                    str = new SpannableString(str_modify_name);
                    if (shallSetSpan) {
                        // userName is read for its length, so this branch needs a non-null
                        // nickname even though only the room name was checked. The link range [0,
                        // nickname length + 2) becomes [0, 5) for a three-character nickname.
                        int nickNameLen = userName.length();
                        final int startPrefix = 0;
                        final int endPrefix = nickNameLen + 2;
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uid = IdFormatter.format(dataLogin.getUid());
                                RouteUtils.open(SystemChatVH.this.context, uid);
                            }
                        };
                        ClickableLinkSpan fitModeClickableSpan = new ClickableLinkSpan(clickListener);
                        str.setSpan(fitModeClickableSpan, startPrefix, endPrefix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NoUnderlineSpan justuresSpan = new NoUnderlineSpan();
                        str.setSpan(justuresSpan, startPrefix, endPrefix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int colorId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
                        str.setSpan(colorSpan, startPrefix, endPrefix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    int colorId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
                    // The room name is coloured on both branches, over its own length plus the two
                    // characters before it. A 20-character text with a three-character room name
                    // gives [15, 20).
                    int colorStartIndex = str_modify_name.length() - chatRoomName.length() - 2;
                    str.setSpan(colorSpan, colorStartIndex, str_modify_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return str;
                }
            }
            break;
            // The current account gets a plain self message; for any other uid the nickname is
            // spanned.
            case 7: {
                long talkerUid = dataLogin.getUid();
                long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
                if (currentUid == talkerUid) {
                    //更换房间背景
                    return AppResources.getInstance().getContext().getString(R.string.modify_chat_room_background_self);
                } else {
                    String nickName = dataLogin.getNickname();
                    if (!TextUtils.isEmpty(nickName)) {
                        strPrefix = String.format(
                                AppResources.getInstance().getContext().getString(R.string.modify_chat_room_background_other),
                                nickName);
                        str = new SpannableString(strPrefix);
                        int nickNameLen = nickName.length();
                        final int startPrefix = 0;
                        final int endPrefix = nickNameLen + 2;
                        // The non-compact offsets start seven characters in. A four-character
                        // nickname gives [7, 11) normally and [0, 6) in compact layout.
                        int startPlusOffset = 7;
                        int endPlusOffset = nickNameLen + 7;
                        if (ResConfig.isCompactLayout) {
                            startPlusOffset = startPrefix;
                            endPlusOffset = endPrefix;
                        }
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uid = IdFormatter.format(dataLogin.getUid());
                                RouteUtils.open(SystemChatVH.this.context, uid);
                            }
                        };
                        ClickableLinkSpan fitModeClickableSpan = new ClickableLinkSpan(clickListener);
                        str.setSpan(fitModeClickableSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NoUnderlineSpan justuresSpan = new NoUnderlineSpan();
                        str.setSpan(justuresSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int colorId = AppResources.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
                        str.setSpan(colorSpan, startPlusOffset, endPlusOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return str;
                    }
                }
            }
            // Case 7 with an empty nickname for another user falls through to here, so it ends
            // with empty text, the same as type 12.
            case 12:
                break;
            // 1001 returns a fixed string. Every other unlisted type, including the four handled
            // by the show methods, gets the unsupported-message text.
            case 1001:
                return context.getString(R.string.im_chat_message_talker);
            default:
                return context.getString(R.string.unspprot_chat_msg);
        }
        // Reached by type 12 and by any branch whose required name is empty.
        return "";
    }

    /**
     * Acts only on type 1005. The JSON in the extension content is parsed into ChatFraudAlertBean,
     * and its content is shown in an 11sp padded bubble.
     */
    private void showFraudAlert(DataChatMsgContent dataChatMsgContent) {
        if (null == dataChatMsgContent)
            return;
        DataChatSystemMsgContent dataChatSystemMsgContent = dataChatMsgContent.getSysContentResp();
        if (dataChatSystemMsgContent != null && dataChatSystemMsgContent.getType() == 1005) {
            ViewGroup container = (FrameLayout) itemView.findViewById(R.id.fl_container);
            if (container == null) {
                return;
            }
            // Clearing the frame before adding keeps one inflated child in it, even when the same
            // holder is bound again.
            container.removeAllViews();
            // The child uses this holder's own layout; attachToRoot false leaves the attaching to
            // addView.
            View mItemView = mInflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, container, false);
            container.addView(mItemView);
            contentTextView = (TextView) mItemView.findViewById(R.id.tv_sys_msg_content);

            String content = dataChatSystemMsgContent.getExtContent();
            // With empty extension content the fresh child keeps its layout's default text and
            // gets none of the styling below.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            try {
                // A parse failure goes to the catch, which logs it and leaves the size, padding
                // and background unset. An empty content field keeps the default text, but the
                // styling is still applied.
                ChatFraudAlertBean resthTextMsg = new Gson().fromJson(content, ChatFraudAlertBean.class);
                String text = resthTextMsg.getContent();
                if (!TextUtils.isEmpty(text)) {
                    contentTextView.setText(text);
                }
                contentTextView.setTextSize(11);
                // Uses 10 dp horizontal and 4 dp vertical padding, converted to pixels by
                // DensityUtils.dip2px; the other handlers repeat the same values.
                int padding_lr = DensityUtils.dip2px(context, 10.0F);
                int padding_tb = DensityUtils.dip2px(context, 4.0F);
                contentTextView.setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
                contentTextView.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
            } catch (Exception e) {
                e.printStackTrace();

                String TAG = SystemChatVH.class.getSimpleName();
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * Acts only on type 1003. The text is a tip in one colour followed by a follow label that
     * hands the whole message content to followListener.
     */
    private void showUnfollowTips(DataChatMsgContent dataChatMsgContent) {
        if (null == dataChatMsgContent) return;
        DataChatSystemMsgContent dataChatSystemMsgContent = dataChatMsgContent.getSysContentResp();
        if (dataChatSystemMsgContent != null && dataChatSystemMsgContent.getType() == 1003) {
            ViewGroup container = (FrameLayout) itemView.findViewById(R.id.fl_container);
            if (container == null) {
                return;
            }
            container.removeAllViews();
            View mItemView = mInflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, container, false);
            container.addView(mItemView);
            contentTextView = (TextView) mItemView.findViewById(R.id.tv_sys_msg_content);

            // This local context, taken from AppResources, shadows the holder's field; the click
            // span below reaches the holder's context explicitly.
            Context context = AppResources.getInstance().getContext();
            Resources resources = context.getResources();
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            String tipString = context.getString(R.string.im_chat_talker_unfollow_tips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.color_27292B, null));
            spannableString.append(tipString)
                    .setSpan(colorSpan, 0, tipString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String string = context.getString(R.string.im_chat_to_follow);
            spannableString.append(string);
            // The label starts where the tip ends, so a ten-character tip and a two-character
            // label give the link range [10, 12).
            int clickStartIndex = tipString.length();
            int clickEndIndex = clickStartIndex + string.length();

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (followListener != null) {
                        followListener.onSystemMsgClick(dataChatMsgContent);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//去掉下划线
                    ds.setColor(ResourcesCompat.getColor(SystemChatVH.this.context.getResources(), R.color.color_7FA6FA, null));
                }
            };
            spannableString.setSpan(clickableSpan, clickStartIndex, clickEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentTextView.setTextSize(11);
            contentTextView.setText(spannableString);
            int padding_lr = DensityUtils.dip2px(context, 10.0F);
            int padding_tb = DensityUtils.dip2px(context, 4.0F);
            contentTextView.setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
            contentTextView.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
            // Without LinkMovementMethod the follow label would not receive taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Acts only on type 1004 and shows the extension content as plain text. Empty content leaves
     * the child's default text, but the size, padding and background are still applied.
     */
    private void showSimpleSysMsg(DataChatMsgContent dataChatMsgContent) {
        if (null == dataChatMsgContent) return;
        DataChatSystemMsgContent dataChatSystemMsgContent = dataChatMsgContent.getSysContentResp();
        if (dataChatSystemMsgContent != null && dataChatSystemMsgContent.getType() == 1004) {
            ViewGroup container = (FrameLayout) itemView.findViewById(R.id.fl_container);
            if (container == null) {
                return;
            }
            container.removeAllViews();
            View mItemView = mInflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, container, false);
            container.addView(mItemView);
            contentTextView = (TextView) mItemView.findViewById(R.id.tv_sys_msg_content);

            Context context = AppResources.getInstance().getContext();
            contentTextView.setTextSize(11);
            String content = dataChatSystemMsgContent.getExtContent();
            if (!TextUtils.isEmpty(content)) {
                contentTextView.setText(content);
            }
            int padding_lr = DensityUtils.dip2px(context, 10.0F);
            int padding_tb = DensityUtils.dip2px(context, 4.0F);
            contentTextView.setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
            contentTextView.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
        }
    }

    /**
     * 显示撤回消息
     */
    private void showWithdrawMsg(DataChatMsgContent dataChatMsgContent) {
        // Acts only on type 1007; the rebuilt child is filled by buildWithdrawText.
        if (null == dataChatMsgContent)
            return;
        DataChatSystemMsgContent dataChatSystemMsgContent = dataChatMsgContent.getSysContentResp();
        if (dataChatSystemMsgContent != null && dataChatSystemMsgContent.getType() == 1007) {
            ViewGroup container = (FrameLayout) itemView.findViewById(R.id.fl_container);
            if (container == null) {
                return;
            }
            container.removeAllViews();
            View mItemView = mInflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, container, false);
            container.addView(mItemView);
            contentTextView = (TextView) mItemView.findViewById(R.id.tv_sys_msg_content);

            // Empty extension content returns before any text is set, leaving the child's default
            // text.
            String content = dataChatSystemMsgContent.getExtContent();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The parsed payload is cached on the system content, so rebinding the same message
            // skips parsing. When parsing fails the value stays null and buildWithdrawText returns
            // empty text.
            DataWithdrawMsg withdrawMsg = dataChatSystemMsgContent.getWithdrawMsg();
            try {
                if (withdrawMsg == null) {
                    withdrawMsg = GsonUtil.fromJson(content, DataWithdrawMsg.class);
                    dataChatSystemMsgContent.setWithdrawMsg(withdrawMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();

                String TAG = SystemChatVH.class.getSimpleName();
                Logger.error(TAG, "DataWithdrawMsg gson format error:" + e.getMessage());
            }
            contentTextView.setText(buildWithdrawText(withdrawMsg, dataChatMsgContent));
        }
    }

    /**
     * Returns empty text for a missing payload or an empty c, and the plain c text when
     * ChatManager.canReEdit rejects the message. Otherwise it returns c, with a tappable re-edit
     * label appended when the time and ot checks pass.
     */
    private CharSequence buildWithdrawText(DataWithdrawMsg withdrawMsg, DataChatMsgContent dataChatMsgContent) {
        if (withdrawMsg == null || TextUtils.isEmpty(withdrawMsg.getC())) {
            return "";
        }
        String originText = withdrawMsg.getC();
        if (!ChatManager.getInstance().canReEdit(dataChatMsgContent)) {
            return originText;
        }
        // oc is the link handed to msgListener on tap; ut is the time subtracted from the server
        // time.
        String link = withdrawMsg.getOc();
        long createTime = withdrawMsg.getUt();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originText);
        boolean leagalTime = false;
        //重新编辑的规则是自己撤回的消息且在撤回时间之内才可以重新编辑, 时间范围以服务器返回值为准
        leagalTime = withdrawMsg.getOt() == 1;
        // The limit from the account service is multiplied by 1000 before the comparison. A limit
        // of 120 gives 120000, so ut 1000000 with server time 1100000 (difference 100000) still
        // qualifies.
        int timeLimit = ServiceHub.getInstance().getAccountService().getMsgReEditLimit() * 1000;
        //1.判断时间范围在限制内 2.只有自己撤回的才可以 重新编辑
        if (ServerTimeHelper.getInstance().getServerTime() - createTime < timeLimit && leagalTime) {
            //拼接重新编辑
            String reEditMsg = context.getString(R.string.im_reedit_withdraw_msg);
            spannableString.append(reEditMsg);
            // The link skips the first character of the appended label (its leading space) and
            // runs to the end of the text. An 8-character original text and a 6-character label
            // give [9, 14).
            int start = originText.length() + 1;
            int end = start + reEditMsg.length() - 1;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A tap does nothing when there is no listener or the oc link is empty.
                    if (null != msgListener && !TextUtils.isEmpty(link)) {
                        msgListener.onLinkClick(link);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE would widen the span over text inserted at its start;
            // nothing is inserted after this point.
            int flags = Spannable.SPAN_INCLUSIVE_EXCLUSIVE;
            spannableString.setSpan(clickableSpan, start, end, flags);
            // Set only when the label is added, since only then does the text hold a clickable
            // span.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spannableString;
    }
}
