/*
 * Feeds a RecyclerView of chat messages, each shown as a name, a level badge and a one-line
 * comment summary, and makes the list loop without end once it holds more than three messages.
 * getDataCount reports a huge count, and bindItemClick folds each position back into the real list
 * with a modulo before it parses the message content and picks the summary text by message type.
 * The holder constructor measures the comment line height once and stores it in the adapter. That
 * height is then passed to the chat room controller when text messages are formatted.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.util.ChatContentParser;
import com.solrino.data.chat.DataChatMsg;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatTxtMsgContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.unitydata.ShareTimelineTypeItemResp;

import java.util.List;

import account.ServiceHub;
import app.chat.room.ChatRoomController;

public class ChatCommentAdapter extends BaseRecyclerAdapter<DataChatMsg> {

    /**
     * Pixel height of one comment text line, measured by the first holder created and 0 until
     * then; RecyclerView creates a holder before binding it, so the value is set before any text
     * message is formatted.
     */
    private int commentLineHeight;
    /**
     * Chat room controller fetched from the service hub when each adapter instance is built; when
     * it is null, text-type messages keep an empty comment.
     */
    private ChatRoomController contentFormatter;

    {
        contentFormatter = ServiceHub.getInstance().getIMService();
    }

    /**
     * Ascent is negative in FontMetrics, so the difference is the full line height: ascent -30 and
     * descent 8 give 38 pixels.
     */
    public static int measureLineHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    @Override
    protected int getDataCount() {
        List<DataChatMsg> list = items;
        if (list == null) {
            return 0;
        }
        // More than three items reports Integer.MAX_VALUE so scrolling never reaches an end; 5
        // items gives MAX_VALUE, while 3 items gives 3 and shows each message once.
        return list.size() > 3 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int itemDataPosition) {
        super.bindItemClick(holder, adapterPosition, itemDataPosition);
        ChatCommentHolder chatCommentHolder = (ChatCommentHolder) holder;
        if (items == null || items.size() == 0) {
            return;
        }
        // Maps the virtual position onto the real list: with 5 items, position 12 becomes 12 % 5 =
        // 2. The empty check above must come first, because % by zero throws.
        itemDataPosition = itemDataPosition % items.size();
        DataChatMsg dataChatMsg = getItem(itemDataPosition);
        if (dataChatMsg == null) {
            return;
        }
        Context context = chatCommentHolder.commentView.getContext();
        // Content is parsed from the raw message on every bind; when parsing yields null the
        // method returns before any view is touched.
        DataChatMsgContent dataChatMsgContent = ChatContentParser.parse(dataChatMsg.getContent());
        if (dataChatMsgContent == null) {
            return;
        }
        DataLogin userInfo = dataChatMsgContent.getUserInfo();
        chatCommentHolder.levelView.setData(userInfo.getUid(), userInfo.getLevel());
        chatCommentHolder.nameView.setText(String.format("%s：", userInfo.getNicknameFormat()));
        // Cleared before the switch so a recycled holder shows no earlier text when the type sets
        // nothing, such as type 5 or a type 6 message without dynamic content.
        chatCommentHolder.commentView.setText(null);
        // Types 1, 7, 8 and 9 render as text. Types not listed leave commentView empty.
        switch (dataChatMsgContent.getMsgType()) {
            case 1:
            case 7:
            case 8:
            case 9:
                DataChatTxtMsgContent dataChatTxtMsgContent = dataChatMsgContent.getTxtData();
                if (contentFormatter != null) {
                    // Passes the line height measured in the holder constructor along with the raw
                    // text.
                    chatCommentHolder.commentView.setText(contentFormatter.buildTitle(dataChatTxtMsgContent.getContent(), commentLineHeight));
                }
                break;
            case 2:
                chatCommentHolder.commentView.setText(context.getString(R.string.online_chat_comment_img));

                break;
            case 3:
                chatCommentHolder.commentView.setText(context.getString(R.string.online_chat_comment_audio));
                break;
            case 4:
                chatCommentHolder.commentView.setText(context.getString(R.string.online_chat_comment_video));
                break;
            case 6:
                ShareTimelineTypeItemResp dynamicContentResp = dataChatMsgContent.getDynamicContentResp();
                if (dynamicContentResp != null) {
                    chatCommentHolder.commentView.setText(dynamicContentResp.getSessionCopywriting());
                }
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return new ChatCommentHolder(layoutInflater.inflate(R.layout.online_chat_comment_item, parent, false));
    }

    class ChatCommentHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView commentView;
        LevelTextView levelView;

        public ChatCommentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            commentView = itemView.findViewById(R.id.comment_tv);
            levelView = itemView.findViewById(R.id.level_tv);
            // Only the first holder measures; every later binding uses the first comment view's
            // font metrics.
            if (commentLineHeight == 0) {
                commentLineHeight = measureLineHeight(commentView);
            }
        }
    }
}
