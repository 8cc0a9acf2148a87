/*
 * Renders system notices in a chat list as one text row. bind first restores a plain row if the
 * previous message restyled it. When the message carries a system payload, bind fills the row from
 * buildSystemText, which formats localized strings and turns sender and room names into colored
 * spans that open the user's profile. Four typed payloads (1003 unfollow tip, 1004 plain text,
 * 1005 fraud alert, 1007 withdrawn message) each replace the container's child with a newly
 * inflated row and restyle it. After that, sysMsgText points at the new child while
 * plainSysMsgText keeps the reference that the next bind compares against.
 */
package com.solrino.im.chat.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import account.ServiceHub;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.data.im.DataWithdrawMsg;
import com.solrino.im.R;
import com.solrino.im.bean.ChatFraudAlertBean;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.utils.ServerTimeHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.FeatureFlags;
import com.solrino.ui.span.ClickOnceSpan;
import com.solrino.ui.span.NoUnderlineSpan;

public class SysMsgHolder extends BaseMessageHolder {
    /**
     * Not final: a typed branch reassigns it whenever it inflates a row. After that it refers to
     * the inflated child until bind swaps in a fresh plain row for the next message.
     */
    private TextView sysMsgText;

    /**
     * The TextView of the current unstyled row.
     */
    private TextView plainSysMsgText;

    /**
     * Receives the withdraw payload's getOc() value through onUrlClick when the re-edit link is
     * tapped; if it is null, the link does nothing.
     */
    private final ChatAdapter.ChatActionListener editListener;

    private final ChatAdapter.RoomProvider roomListener;

    /**
     * Gets the whole message when the follow link in the 1003 tip is tapped; if it is null, the
     * link does nothing.
     */
    private final ChatAdapter.MessageListener followListener;

    private final String conversationType = "private_conversation";

    /**
     * The item view must contain tv_sys_msg_content. Both references start at that view, so the
     * first bind finds them equal and skips the reset.
     */
    public SysMsgHolder(View itemView, LayoutInflater inflater,
                        ChatAdapter.ChatActionListener editListener, ChatAdapter.RoomProvider listener,
                        ChatAdapter.MessageListener followListener) {
        super(itemView, inflater);
        this.sysMsgText = itemView.findViewById(R.id.tv_sys_msg_content);
        this.plainSysMsgText = this.sysMsgText;
        this.editListener = editListener;
        this.roomListener = listener;
        this.followListener = followListener;
    }

    @Override
    public void bind(final DataChatMsgContent content, int index, long time) {
        super.bind(content, index, time);
        // A typed branch on an earlier message left sysMsgText pointing at its own inflated child.
        // Comparing references detects that, and rebuilding a plain row keeps the earlier padding,
        // size and background from carrying over.
        if (sysMsgText != plainSysMsgText) {
            resetPlainRow();
        }
        final DataChatSystemMsgContent sysResp = content.getSysContentResp();
        final DataLogin user = content.getUserInfo();
        // With no system payload, the text is not set here, so the row keeps what it already
        // shows, or the fresh layout text if a reset just ran.
        if (sysResp != null) {
            // Codes 1003, 1004, 1005 and 1007 fall to the default case and get the unsupported
            // string. The matching typed branch below then throws that text away by inflating a
            // new row.
            CharSequence sysText = buildSystemText(sysResp, user);
            sysMsgText.setText(sysText);
            // The link movement method is what lets the clickable name spans receive taps.
            sysMsgText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Each typed branch checks a different type code, so at most one of the four calls below
        // restyles the row, and their order does not change the result for a single message.
        bindUnfollowTip(content);
        // 纯文本提示信息
        bindPlainText(content);
        // 资金诈骗提示
        bindFraudAlert(content);
        // 撤回消息提示
        bindWithdrawMsg(content);
    }

    /**
     * Replaces a row styled by a typed branch with a freshly inflated plain row.
     */
    private void resetPlainRow() {
        // If there is no fl_container, the method returns early and sysMsgText keeps the old
        // child, so the next bind tries the reset again.
        FrameLayout frontLayout = itemView.findViewById(R.id.fl_container);
        if (null == frontLayout) {
            return;
        }
        frontLayout.removeAllViews();
        // Inflating with attachToRoot false and then adding the view leaves the emptied container
        // with exactly one child.
        View layout = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, frontLayout, false);
        frontLayout.addView(layout);
        sysMsgText = layout.findViewById(R.id.tv_sys_msg_content);
        // Syncing plainSysMsgText marks the row as plain again, so later binds skip the reset
        // until a typed branch reassigns sysMsgText.
        plainSysMsgText = sysMsgText;
    }

    /**
     * 绑定诈骗提示消息
     *
     * @param content 消息详情
     */
    private void bindFraudAlert(DataChatMsgContent content) {
        if (null == content) {
            return;
        }
        DataChatSystemMsgContent sysResp = content.getSysContentResp();
        // For type 1005 the container is rebuilt even when extContent is empty. In that case the
        // return below leaves a fresh, unstyled row that has none of the text bind set earlier.
        if (null != sysResp && sysResp.getType() == 1005) {
            FrameLayout frontLayout = itemView.findViewById(R.id.fl_container);
            if (null == frontLayout) {
                return;
            }
            frontLayout.removeAllViews();
            View layout = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, frontLayout, false);
            frontLayout.addView(layout);
            sysMsgText = layout.findViewById(R.id.tv_sys_msg_content);
            //extContent字段不为空
            String extContent = sysResp.getExtContent();
            if (TextUtils.isEmpty(extContent)) {
                return;
            }
            try {
                // extContent is parsed as JSON. A parse failure, or a null result that throws at
                // getContent, is caught and logged, and the row is left without the compact
                // styling below.
                ChatFraudAlertBean fraudAlertBean = new Gson().fromJson(extContent, ChatFraudAlertBean.class);
                String content1 = fraudAlertBean.getContent();
                // If the alert content is empty, the row keeps its inflated layout text but still
                // gets the compact style.
                if (!TextUtils.isEmpty(content1)) {
                    sysMsgText.setText(content1);
                }
                sysMsgText.setTextSize(11);
                // The padding is 10dp horizontal and 4dp vertical, converted to pixels for the
                // screen density; every typed branch uses these same values and the same pill
                // background.
                int paddingX = DensityUtils.dip2px(context, 10);
                int paddingY = DensityUtils.dip2px(context, 4);
                sysMsgText.setPadding(paddingX, paddingY, paddingX, paddingY);
                sysMsgText.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.common(SysMsgHolder.class.getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * 绑定未关注提示及关注入口
     *
     * @param content 消息体
     */
    private void bindUnfollowTip(DataChatMsgContent content) {
        if (null == content) {
            return;
        }
        DataChatSystemMsgContent sysResp = content.getSysContentResp();
        // For type 1003, a gray tip is followed by a tappable follow link that hands the message
        // to followListener.
        if (null != sysResp && sysResp.getType() == 1003) {
            FrameLayout frontLayout = itemView.findViewById(R.id.fl_container);
            if (null == frontLayout) {
                return;
            }
            frontLayout.removeAllViews();
            View v = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, frontLayout, false);
            frontLayout.addView(v);
            sysMsgText = v.findViewById(R.id.tv_sys_msg_content);
            // Strings and colors here come from the application context, while the link's draw
            // color is read through the holder's own context.
            final Context context = AppResources.getInstance().getContext();
            Resources resources = context.getResources();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String tipString = context.getString(R.string.im_chat_talker_unfollow_tips);
            ForegroundColorSpan span = new ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.color_27292B, null));
            // append returns the same builder, so the gray span covers exactly the tip text, from
            // 0 to the tip length.
            builder.append(tipString).setSpan(span, 0, tipString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String follow = context.getString(R.string.im_chat_to_follow);
            builder.append(follow);
            // Despite its name, followStart is where the follow text ends. With a 20-character tip
            // and a 4-character link it is 24, so the clickable span covers 20 to 24.
            int followStart = tipString.length() + follow.length();

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (null != followListener) {
                        followListener.onMessageSelected(content);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Turning off the underline and setting the link color replaces the default
                    // ClickableSpan look.
                    ds.setUnderlineText(false);
                    ds.setColor(ResourcesCompat.getColor(SysMsgHolder.this.context.getResources(),
                            R.color.color_7FA6FA, null));
                }
            };
            builder.setSpan(clickableSpan, tipString.length(), followStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sysMsgText.setTextSize(11);
            sysMsgText.setText(builder);
            int paddingX = DensityUtils.dip2px(context, 10);
            int paddingY = DensityUtils.dip2px(context, 4);
            sysMsgText.setPadding(paddingX, paddingY, paddingX, paddingY);
            sysMsgText.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
            // The newly inflated TextView gets its own movement method here; without it the follow
            // span would not react to taps.
            sysMsgText.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * 绑定纯文本系统提示
     *
     * @param content 消息体
     */
    private void bindPlainText(DataChatMsgContent content) {
        if (null == content) {
            return;
        }
        DataChatSystemMsgContent sysResp = content.getSysContentResp();
        // For type 1004, extContent is shown as-is. When it is empty, the fresh row keeps its
        // layout text but still gets the compact style.
        if (null != sysResp && sysResp.getType() == 1004) {
            FrameLayout frontLayout = itemView.findViewById(R.id.fl_container);
            if (null == frontLayout) {
                return;
            }
            frontLayout.removeAllViews();
            View v = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, frontLayout, false);
            frontLayout.addView(v);
            sysMsgText = v.findViewById(R.id.tv_sys_msg_content);
            final Context context = AppResources.getInstance().getContext();
            sysMsgText.setTextSize(11);
            String extContent = sysResp.getExtContent();
            if (!TextUtils.isEmpty(extContent)) {
                sysMsgText.setText(extContent);
            }
            int paddingX = DensityUtils.dip2px(context, 10);
            int paddingY = DensityUtils.dip2px(context, 4);
            sysMsgText.setPadding(paddingX, paddingY, paddingX, paddingY);
            sysMsgText.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
        }
    }

    /**
     * 绑定撤回消息
     *
     * @param content 消息体
     */
    private void bindWithdrawMsg(DataChatMsgContent content) {
        if (null == content) {
            return;
        }
        DataChatSystemMsgContent sysResp = content.getSysContentResp();
        // For type 1007, the row shows the withdraw notice, with a re-edit link added for the
        // sender's own text messages.
        if (null != sysResp && (sysResp.getType() == 1007)) {
            FrameLayout frontLayout = itemView.findViewById(R.id.fl_container);
            if (null == frontLayout) {
                return;
            }
            frontLayout.removeAllViews();
            View layout = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, frontLayout, false);
            frontLayout.addView(layout);
            sysMsgText = layout.findViewById(R.id.tv_sys_msg_content);
            //extContent字段不为空
            String extContent = sysResp.getExtContent();
            // If extContent is empty, the method stops after inflating, so the new row gets
            // neither parsed text nor styling.
            if (TextUtils.isEmpty(extContent)) {
                return;
            }

            // The parsed payload is stored back on sysResp, so rebinding the same message after
            // scrolling skips the JSON parse. If parsing throws, withdrawMsg stays null and
            // buildWithdrawText returns an empty string.
            DataWithdrawMsg withdrawMsg = sysResp.getWithdrawMsg();
            if (null == withdrawMsg) {
                try {
                    withdrawMsg = GsonUtil.fromJson(extContent, DataWithdrawMsg.class);
                    sysResp.setWithdrawMsg(withdrawMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.common(SysMsgHolder.class.getSimpleName(), "DataWithdrawMsg gson format error:" + e.getMessage());
                }
            }
            sysMsgText.setText(buildWithdrawText(withdrawMsg, content));
        }
    }

    /**
     * 构建用户消息提示格式
     */
    private CharSequence buildSystemText(DataChatSystemMsgContent content, DataLogin user) {
        // An empty string comes back when either the payload or the user is missing, even for
        // types such as 1001 or 8 whose text does not use the user.
        if (content == null) {
            return "";
        }

        if (user == null) {
            return "";
        }
        SpannableString spannableString;
        // Each case fills a localized template and hard-codes where the name sits in the result,
        // so the span offsets depend on the template wording. FeatureFlags.isChineseLanguage picks
        // between two offset sets. A case whose name is empty breaks out and reaches the final
        // empty return.
        switch (content.getType()) {
            case 1001:
                return context.getString(R.string.im_chat_message_talker);
            case 12:
                return "";
            // Case 3 takes the name and uid from the payload, not the user. Here end holds the
            // span start and start holds the span end. For a 4-character name, English spans 1 to
            // 5 and Chinese spans 0 to 6.
            case 3:
                final String nickNameBesianjinched = content.getNickName();
                if (!TextUtils.isEmpty(nickNameBesianjinched)) {
                    String sysMsg = String.format(AppResources.getInstance().getContext()
                            .getString(R.string.member_be_romoved_chat_room), nickNameBesianjinched);
                    spannableString = new SpannableString(sysMsg);
                    int nameLength = nickNameBesianjinched.length();
                    final int start;
                    final int end;
                    if (!FeatureFlags.isChineseLanguage) {
                        start = nameLength + 1;
                        end = 1;
                    } else {
                        start = nameLength + 2;
                        end = 0;
                    }

                    View.OnClickListener implListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(content.getUid()));
                        }
                    };

                    ClickOnceSpan clickOnceSpan = new ClickOnceSpan(implListener);
                    // The click, no-underline and color spans share one range, so the tappable
                    // part is exactly the colored part.
                    spannableString.setSpan(clickOnceSpan, end, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, end, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int modifyRoomInfoColor = AppResources.getInstance().getContext().getResources()
                            .getColor(R.color.color_4D77D0);
                    ForegroundColorSpan noticeSpan1 = new ForegroundColorSpan(modifyRoomInfoColor);
                    spannableString.setSpan(noticeSpan1, end, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
                break;
            // Case 2 takes the new member's name from the user. For "Ann" (3 characters), English
            // spans 1 to 4 and Chinese spans 2 to 7.
            case 2:
                final String newMemberName = user.getNickname();
                if (!TextUtils.isEmpty(newMemberName)) {
                    String sysMsg = String.format(AppResources.getInstance().getContext()
                            .getString(R.string.sys_group_chat_newmember_msg), newMemberName);
                    spannableString = new SpannableString(sysMsg);
                    int nameLength = newMemberName.length();
                    final int start;
                    final int end;
                    if (!FeatureFlags.isChineseLanguage) {
                        start = 1;
                        end = nameLength + 1;
                    } else {
                        start = 2;
                        end = nameLength + 4;
                    }

                    View.OnClickListener implListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
                        }
                    };

                    ClickOnceSpan clickOnceSpan = new ClickOnceSpan(implListener);
                    spannableString.setSpan(clickOnceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int modifyRoomInfoColor = AppResources.getInstance().getContext().getResources()
                            .getColor(R.color.color_4D77D0);
                    ForegroundColorSpan noticeSpan1 = new ForegroundColorSpan(modifyRoomInfoColor);
                    spannableString.setSpan(noticeSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
                break;
            // Case 1 has no language switch: the creator name always spans 2 to creator length +
            // 4. A second color span marks the room name from creator length + 10 to creator
            // length + 12 + room length. For creator "Bo" and room "Tea", that gives 2 to 6 and 12
            // to 17. The room name must be non-null for this second range.
            case 1:
                final String creatorName = user.getNickname();
                if (!TextUtils.isEmpty(creatorName)) {
                    int creatorLength = creatorName.length();
                    String sysMsg = String.format(AppResources.getInstance().getContext()
                            .getString(R.string.chat_room_ower_create_room), creatorName,
                            content.getChatRoomName());
                    spannableString = new SpannableString(sysMsg);
                    View.OnClickListener implListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
                        }
                    };

                    final int start = 2;
                    int endindex = creatorLength + 4;
                    ClickOnceSpan clickOnceSpan = new ClickOnceSpan(implListener);
                    spannableString.setSpan(clickOnceSpan, start, endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, start, endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int modifyRoomInfoColor = AppResources.getInstance().getContext().getResources()
                            .getColor(R.color.color_4D77D0);
                    ForegroundColorSpan noticeSpan1 = new ForegroundColorSpan(modifyRoomInfoColor);
                    spannableString.setSpan(noticeSpan1, start, endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan noticeSpan2 = new ForegroundColorSpan(modifyRoomInfoColor);
                    spannableString.setSpan(noticeSpan2, creatorLength + 10, creatorLength + 12 + content
                            .getChatRoomName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
                break;
            // In case 4 the click span always ends at name length + 2, whatever the language,
            // while the no-underline and color spans end at end. For a 3-character name, English
            // colors 1 to 4 but is clickable from 1 to 5; Chinese uses 0 to 5 for both.
            case 4:
                final String nickNameMember = user.getNickname();
                if (!TextUtils.isEmpty(nickNameMember)) {

                    String sysMsg = String.format(AppResources.getInstance().getContext()
                            .getString(R.string.member_leave_chat_room), nickNameMember);
                    spannableString = new SpannableString(sysMsg);
                    int creatorLength = nickNameMember.length();
                    final int clickEnd = creatorLength + 2;
                    final int start;
                    final int end;
                    if (!FeatureFlags.isChineseLanguage) {
                        start = 1;
                        end = creatorLength + 1;
                    } else {
                        start = 0;
                        end = creatorLength + 2;
                    }

                    View.OnClickListener implListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
                        }
                    };

                    ClickOnceSpan clickOnceSpan = new ClickOnceSpan(implListener);
                    spannableString.setSpan(clickOnceSpan, start, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int modifyRoomInfoColor = AppResources.getInstance().getContext().getResources()
                            .getColor(R.color.color_4D77D0);
                    ForegroundColorSpan noticeSpan1 = new ForegroundColorSpan(modifyRoomInfoColor);
                    spannableString.setSpan(noticeSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
                break;
            // Case 5 counts the name back from the end of the formatted text. The click span
            // covers the last name-length characters; the no-underline and color spans reach 2
            // characters further left. For a 30-character message and a 5-character name, that is
            // 25 to 30 and 23 to 30.
            case 5:
                final String nickName1 = content.getNickName();
                if (!TextUtils.isEmpty(nickName1)) {
                    String sysMsg = String.format(AppResources.getInstance().getContext()
                            .getString(R.string.room_ower_exit_room), nickName1);
                    spannableString = new SpannableString(sysMsg);
                    int end = sysMsg.length();
                    int creatorLength = nickName1.length();
                    View.OnClickListener implListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(content.getUid()));
                        }
                    };
                    ClickOnceSpan clickOnceSpan = new ClickOnceSpan(implListener);
                    spannableString.setSpan(clickOnceSpan, end - creatorLength, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, end - creatorLength - 2, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int modifyRoomInfoColor = AppResources.getInstance().getContext().getResources()
                            .getColor(R.color.color_4D77D0);
                    ForegroundColorSpan noticeSpan1 = new ForegroundColorSpan(modifyRoomInfoColor);
                    spannableString.setSpan(noticeSpan1, end - creatorLength - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
                break;
            // Cases 8 and 9 share the same dissolved-room text, with no spans.
            case 8:
            case 9:
                return AppResources.getInstance().getContext().getString(R.string.chat_room_be_disslutioned);
            case 6:

                //修改房间名称（发送者是自己的时候和发送者是别人的时候分开来）
                final String chatRoomName = content.getChatRoomName();
                // Case 6 needs a non-empty room name. Comparing the logged-in account id with the
                // user's uid picks the self or other template, and type records which one was
                // used.
                String newNickName = user.getNickname();
                if (!TextUtils.isEmpty(chatRoomName)) {
                    final long uid = user.getUid();
                    String name;
                    int type = 0;
                    if (ServiceHub.getInstance().getAccountService().getAccountId() == uid) {//自己修改群名称
                        name = String.format(AppResources.getInstance().getContext()
                                .getString(R.string.modify_chat_room_name_self), chatRoomName);
                        type = 0;
                    } else {
                        name = String.format(AppResources.getInstance().getContext()
                                .getString(R.string.modify_chat_room_name_other), newNickName, chatRoomName);
                        type = 1;
                    }
                    spannableString = new SpannableString(name);
                    // Only the other-user template gets a profile link on the nickname, from 0 to
                    // nickname length + 2. The nickname must be non-null for that length.
                    if (type != 0) {
                        View.OnClickListener listener = new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
                            }
                        };
                        int start = 0;
                        int end = newNickName.length() + 2;
                        ClickOnceSpan clickOnceSpan = new ClickOnceSpan(listener);
                        spannableString.setSpan(clickOnceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                        spannableString.setSpan(noUnderlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int color = AppResources.getInstance().getContext().getResources()
                                .getColor(R.color.color_4D77D0);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int color = AppResources.getInstance().getContext().getResources()
                            .getColor(R.color.color_4D77D0);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    // In both templates the room name is colored over the last room length + 2
                    // characters. For a 20-character text and a 4-character room name, that is 14
                    // to 20.
                    spannableString.setSpan(colorSpan, name.length() - chatRoomName.length() - 2, name.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    return spannableString;
                }
                break;
            case 7:
                //修改房间背景
                long uid = user.getUid();
                String nickName = user.getNickname();
                // In case 7, a change by this account returns a plain string with no spans.
                // Another user's change with an empty nickname breaks out and yields an empty
                // string.
                if (ServiceHub.getInstance().getAccountService().getAccountId() != uid) {
                    if (!TextUtils.isEmpty(nickName)) {
                        int nameLength = nickName.length();
                        String sysMsg = String.format(AppResources.getInstance().getContext()
                                .getString(R.string.modify_chat_room_background_other), nickName);
                        spannableString = new SpannableString(sysMsg);

                        final int start;
                        final int end;
                        // For a 3-character nickname, English spans 7 to 10 and Chinese spans 0 to
                        // 5.
                        if (!FeatureFlags.isChineseLanguage) {
                            start = 7;
                            end = nameLength + 7;
                        } else {
                            start = 0;
                            end = nameLength + 2;
                        }

                        View.OnClickListener implListener = new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
                            }
                        };
                        ClickOnceSpan clickOnceSpan = new ClickOnceSpan(implListener);
                        spannableString.setSpan(clickOnceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                        spannableString.setSpan(noUnderlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int color = AppResources.getInstance().getContext().getResources()
                                .getColor(R.color.color_4D77D0);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spannableString;
                    }
                } else {
                    return AppResources.getInstance().getContext().getString(R.string
                            .modify_chat_room_background_self);
                }
                break;
            // Cases 10 and 11 are fixed ban-on and ban-off notices with no spans.
            case 10:
                return context.getString(R.string.chat_manager_open_banned);
            case 11:
                return context.getString(R.string.chat_manager_close_ban);
            // Every other type gets the unsupported text, including the codes that the bind
            // methods then restyle.
            default:
                return context.getString(R.string.unspprot_chat_msg);
        }
        return "";
    }

    /**
     * 构建撤回消息提示
     *
     * @param withdrawMsg 撤回消息体
     * @param msgContent  收到的消息
     * @return CharSequence 消息内容
     */
    private CharSequence buildWithdrawText(final DataWithdrawMsg withdrawMsg, DataChatMsgContent msgContent) {
        // Returns an empty string if nothing was parsed or the payload has no text. Messages not
        // sent by this account show the plain withdraw text without a link.
        if (null == withdrawMsg || TextUtils.isEmpty(withdrawMsg.getC())) {
            return "";
        }
        String withdrawText = withdrawMsg.getC();
        if (!IMChatManager.getInstance().isSelfMsg(msgContent)) {
            return withdrawText;
        }
        final String originalOperator = withdrawMsg.getOc();
        // getUt is compared directly with the current server time, so the two must be in the same
        // unit.
        long withdrawTime = withdrawMsg.getUt();

        SpannableStringBuilder builder = new SpannableStringBuilder(withdrawText);

        // Only a getOt() value of 1 makes the withdrawn message eligible for re-editing.
        boolean isTxt = withdrawMsg.getOt() == 1;
        //获取当前可编辑时间
        int msgEditTime = ServiceHub.getInstance().getAccountService().getMsgReEditLimit();
        // The limit is multiplied by 1000 to match the timestamps. A limit of 120 gives 120000, so
        // a message withdrawn 30000 earlier is still editable. The multiply stays within int range
        // only for limits up to 2147483.
        msgEditTime *= 1000;
        // 现在的时间 - 撤回的时间
        boolean isReEdit = ServerTimeHelper.getInstance().getCurrentServerTime() - withdrawTime < msgEditTime;
        //是否还可以再次编辑文本消息内容
        if (isReEdit && isTxt) {
            String editString = context.getString(R.string.im_reedit_withdraw_msg);
            builder.append(editString);

            // With a 10-character withdraw text and a 6-character edit string, the builder has 16
            // characters and the clickable span covers 11 to 15.
            final int startEditIndex = 1 + withdrawText.length();
            final int endEditIndex = startEditIndex + editString.length() - 1;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (null != editListener && !TextUtils.isEmpty(originalOperator)) {
                        editListener.onUrlClick(originalOperator);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // With this flag, text inserted at the span start would join the span; nothing is
            // inserted after this point.
            int mFlags = Spannable.SPAN_INCLUSIVE_EXCLUSIVE;
            builder.setSpan(clickableSpan, startEditIndex, endEditIndex, mFlags);
            // This targets the child that bindWithdrawMsg inflated, because that method reassigns
            // sysMsgText before calling here.
            sysMsgText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return builder;
    }

    /**
     * This is the same layout resource the typed branches inflate into fl_container, so each
     * rebuilt child has the same tv_sys_msg_content id.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_sysmsg;
    }
}
