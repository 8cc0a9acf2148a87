/*
 * Binds chat messages into rows that show a level badge, the sender's nickname and a one-line
 * summary of the message. When the list holds more than three messages it loops: getDataCount
 * reports Integer.MAX_VALUE, and bindItemClickListeners maps each position back into the data with
 * a modulo. The first view holder that is built measures the comment line height once and stores
 * it in the adapter's lineHeight field. The text formatter later receives that height when it
 * renders text messages. Each message is decoded through ChatMsgUtil.parseContent, and its message
 * type decides whether the real text or a fixed placeholder string is shown.
 */
package com.solrino.collect.dynamic.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.util.ChatMsgUtil;
import com.solrino.data.chat.DataChatMsg;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatTxtMsgContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.unitydata.ShareTimelineTypeItemResp;

import account.ServiceHub;
import text.TextHelper;

public class OnlineChatCommentAdapter extends BaseListRecyclerAdapter<DataChatMsg> {

    /**
     * Obtained from the service hub at construction; while it is null, text-type messages leave
     * the comment view empty.
     */
    private TextHelper textHelper;

    /**
     * Pixel height of one line of comment text. It is 0 until the first ChatCommentViewHolder
     * measures it, and it is then passed to formatText together with the text.
     */
    private int lineHeight;

    public OnlineChatCommentAdapter() {
        textHelper = ServiceHub.getInstance().getTextHelper();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new ChatCommentViewHolder(inflater.inflate(R.layout.online_chat_comment_item, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        super.bindItemClickListeners(holder, viewType, position);
        ChatCommentViewHolder commentHolder = (ChatCommentViewHolder) holder;
        // With no data there is nothing to map a position onto, and the modulo below would divide
        // by zero.
        if (getData() == null || getData().size() == 0) {
            return;
        }
        // The position can exceed the data size because getDataCount may return Integer.MAX_VALUE.
        // For example, with 5 messages, position 12 shows item 12 % 5 = 2.
        DataChatMsg dataChatMsg = getItem(position % getData().size());
        if (dataChatMsg == null) {
            return;
        }
        Context context = commentHolder.commentTextView.getContext();
        DataChatMsgContent content = ChatMsgUtil.parseContent(dataChatMsg.getContent());
        if (null == content) {
            return;
        }
        DataLogin userInfo = content.getUserInfo();
        commentHolder.levelTextView.setData(userInfo.getUid(), userInfo.getLevel());
        commentHolder.nameTextView.setText(String.format("%s：", userInfo.getNicknameFormat()));
        // Cleared first so that a recycled row does not keep an earlier message's text when the
        // type matches no case below or the shared item is absent.
        commentHolder.commentTextView.setText(null);
        /**
         * 1、7、8、9：文字内容
         * 2：图片
         * 3: 音频
         * 4：视频
         * 6: 动态
         */
        switch (content.getMsgType()) {
            // Text types are formatted with the measured lineHeight; the media types below show a
            // fixed resource string, and type 6 shows the shared item's session text.
            case 1:
            case 7:
            case 8:
            case 9:
                DataChatTxtMsgContent txtData = content.getTxtData();
                if (textHelper != null) {
                    commentHolder.commentTextView.setText(textHelper.formatText(txtData.getContent(), lineHeight));
                }
                break;
            case 2:
                commentHolder.commentTextView.setText(context.getString(R.string.online_chat_comment_img));
                break;
            case 3:
                commentHolder.commentTextView.setText(context.getString(R.string.online_chat_comment_audio));
                break;
            case 4:
                commentHolder.commentTextView.setText(context.getString(R.string.online_chat_comment_video));
                break;
            case 6:
                ShareTimelineTypeItemResp dynamicContentResp = content.getDynamicContentResp();
                if (null != dynamicContentResp) {
                    commentHolder.commentTextView.setText(dynamicContentResp.getSessionCopywriting());
                }
                break;
        }
    }

    @Override
    protected int getDataCount() {
        if (null == getData()) {
            return 0;
        }
        // Only lists of more than three messages switch to the looping count; with three or fewer,
        // each message is shown exactly once.
        if (getData().size() > 3) {
            return Integer.MAX_VALUE;
        } else {
            return getData().size();
        }
    }

    /**
     * Declared as an inner, non-static class so that its constructor can write the adapter's
     * lineHeight field.
     */
    class ChatCommentViewHolder extends RecyclerView.ViewHolder {

        TextView nameTextView;
        TextView commentTextView;
        LevelTextView levelTextView;

        public ChatCommentViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.name_tv);
            commentTextView = itemView.findViewById(R.id.comment_tv);
            levelTextView = itemView.findViewById(R.id.level_tv);
            // Only the first holder measures; later holders reuse the stored value, which relies
            // on every row using the same text size.
            if (lineHeight == 0) {
                lineHeight = measureLineHeight(commentTextView);
            }
        }
    }

    /**
     * The line height is the distance from the font's ascent (negative, above the baseline) to its
     * descent. For example, ascent -30 and descent 8 give 38 pixels, truncated toward zero by the
     * cast.
     */
    public static int measureLineHeight(TextView textView) {
        Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }
}
