package com.solrino.im.session.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.im.DataMessage;

/**
 * Base for all session rows. bind is called with a position already checked to be inside the data
 * list. The listener may be null.
 */
public abstract class BaseSessionListHolder extends RecyclerView.ViewHolder {

    protected ItemActionListener listener;

    public BaseSessionListHolder(View itemView) {
        super(itemView);
    }

    /**
     * 设置会话监听
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called for every recycled reuse, so subclasses must reset any state set by an earlier row.
     */
    public abstract void bind(DataMessage messageInfo, int position);

    /**
     * session list被点击(包括长按)处理
     *
     */
    public interface ItemActionListener {

        /**
         * 消息单击事件处理
         */
        boolean onItemClick(DataMessage messageInfo, int position);

        /**
         * 消息长按事件处理
         */
        boolean onItemLongClick(View view, DataMessage messageInfo, int position);

        /**
         * 消息内的点击回调
         */
        boolean onMessageAction(DataMessage messageInfo, int position, boolean isHostSender, long remainingTimes);
    }
}
