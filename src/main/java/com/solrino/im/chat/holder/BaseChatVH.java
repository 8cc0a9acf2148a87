/*
 * Base item holder for the chat list: it inflates the subclass's layout into the item's container
 * and shows a formatted date header above messages. The constructor calls getLayoutId() before
 * subclass fields are initialized, so implementations must return a constant resource id. bindData
 * shows the header for the first position, or when the message is more than five minutes after
 * refTime.
 */
package com.solrino.im.chat.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;

import timeutil.DateUtils;

/**
 * 会话item基础类.
 */

public abstract class BaseChatVH extends RecyclerView.ViewHolder {
    protected Context context;
    public final LayoutInflater inflater;
    private TextView dateView;

    BaseChatVH(View itemView, LayoutInflater inflate) {
        super(itemView);
        context = itemView.getContext();
        this.inflater = inflate;
        initContainer();
    }

    private void initContainer() {
        FrameLayout container = itemView.findViewById(R.id.fl_container);
        // Without an inflater nothing is added and dateView stays null.
        if (inflater != null) {
            View root = inflater.inflate(getLayoutId(), container, false);
            container.addView(root);
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }

    public abstract int getLayoutId();

    /**
     * 判断当前消息时间与传入的时间戳的差值是否超过5min
     *
     * @param msgContent 当前消息
     * @param refTime 传入的时间戳
     * @return 差值是否超过5min
     */
    private boolean isSameTimePoint(DataChatMsgContent msgContent, long refTime) {
        long createTime = msgContent.getCreateTime();
        // 判断当前消息时间
        if (createTime == 0) {
            // A zero server time falls back to the client message id, which is then compared and
            // formatted as a millisecond timestamp.
            createTime = msgContent.getClientMsgId();
        }
        //当前消息时间与传入时间戳的差值
        long gapTime = createTime - refTime;
        //5分钟为一个时间点(5*60*1000=300000ms)
        return gapTime > 300000;
    }

    public void bindData(DataChatMsgContent msgContent, int position, long refTime) {
        if (msgContent == null) {
            dateView.setVisibility(View.GONE);
            return;
        }

        // Example: refTime 1,000,000 with createTime 1,300,001 gives a gap of 300,001, so the date
        // shows; 1,300,000 hides it, as does any message older than refTime.
        if (position != 0 && !isSameTimePoint(msgContent, refTime)) {
            dateView.setVisibility(View.GONE);
        } else {
            long createTime = msgContent.getCreateTime();
            // 判断当前消息时间
            if (createTime == 0) {
                createTime = msgContent.getClientMsgId();
            }
            dateView.setText(DateUtils.formatTime(context, createTime));
            dateView.setVisibility(View.VISIBLE);
        }
    }

}
