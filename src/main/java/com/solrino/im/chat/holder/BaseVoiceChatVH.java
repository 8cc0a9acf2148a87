/*
 * Binds a voice message row. The voice view shows the clip duration, capped at 60, and runs or
 * stops its animation according to the message's playing flag. A tap is forwarded to the action
 * listener with the audio URL and row position, unless the holder was built with noVoice, in which
 * case a toast is shown instead. Rows from other users also get vertical centring.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter.ChatActionListener;
import com.solrino.im.chat.base.ChatAdapter.RoomProvider;
import com.solrino.ui.view.ChatVoiceView;

/**
 * @Description 群聊天语音消息基类
 */
public abstract class BaseVoiceChatVH extends AvatarMessageHolder {

    public ChatVoiceView voiceView;
    private LinearLayout voiceStatusLayout;
    /**
     * Fixed at construction; when true, every tap only shows a toast and never reaches the
     * listener.
     */
    private final boolean noVoice;
    private boolean isSelf;
    LinearLayout voiceLayout;

    BaseVoiceChatVH(View view, LayoutInflater layoutInflater, boolean isSelf, boolean isGroupOwner,
                    ChatActionListener listener, RoomProvider roomProvider, boolean noVoice) {
        super(view, layoutInflater, isSelf, isGroupOwner, listener, roomProvider);
        this.isSelf = isSelf;
        this.noVoice = noVoice;
        voiceView = view.findViewById(R.id.cvv_voice);
        voiceLayout = view.findViewById(R.id.ll_chat_voice);
        voiceStatusLayout = view.findViewById(R.id.ll_voice_status_layout);
    }

    @Override
    public void bind(final DataChatMsgContent msgContent, int position, long userId) {
        super.bind(msgContent, position, userId);
        // Set on each bind so the listener captures the current message and position of a recycled
        // row.
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noVoice) {
                    ToastUtils.showLong(context.getResources().getString(R.string.chat_dialog_no_voice));
                    return;
                }
                if (null != msgContent && null != msgContent.getAudioContentResp() && null != actionListener2) {
                    actionListener2.onMentionClick(msgContent.getAudioContentResp().getAudioUrl(), position);
                }
            }
        });
        if (null != msgContent && null != msgContent.getAudioContentResp()) {
            // Durations above 60 display as 60; smaller values are cast to int, so 75 shows 60 and
            // 42 shows 42.
            if (msgContent.getAudioContentResp().getAudioDuration() > 60) {
                voiceView.setVoiceTime(60);
            } else {
                voiceView.setVoiceTime((int) msgContent.getAudioContentResp().getAudioDuration());
            }

            if (msgContent.isAudioPlaying()) {
                voiceView.startVoiceAnimation();
            } else {
                voiceView.stopVoiceAnimation();
            }
        }
        // Because isSelf is fixed at construction, the centring rule is added on every bind of an
        // other-user holder. The voice view is preferred; the status layout is used only when the
        // voice view's params are not RelativeLayout params.
        if (!isSelf) {
            if (voiceView != null && voiceView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) voiceView.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                voiceView.setLayoutParams(lp);
            } else if (voiceStatusLayout != null && voiceStatusLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) voiceStatusLayout.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                voiceStatusLayout.setLayoutParams(lp);
            }
        }

    }

}
