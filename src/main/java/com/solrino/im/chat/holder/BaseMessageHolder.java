/*
 * Base row holder for the chat list, with a date header above each message. Its constructor
 * inflates the subclass content layout into the shared container and finds the date header. bind
 * shows the header on the first row, or when this message's time exceeds the gap after last, with
 * the client message id used when the create time is 0.
 */
package com.solrino.im.chat.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.time.TimeUtils;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;

public abstract class BaseMessageHolder extends RecyclerView.ViewHolder {
    public final LayoutInflater inflater;
    protected Context context;

    private TextView dateView;

    BaseMessageHolder(View itemView, LayoutInflater inflater) {
        super(itemView);
        context = itemView.getContext();
        this.inflater = inflater;
        // Calls the abstract getLayoutResId during base construction, before subclass fields are
        // assigned, so implementations must not depend on those fields.
        bindContainer();
    }

    private void bindContainer() {
        FrameLayout inflateContainer = itemView.findViewById(R.id.fl_container);
        // dateView is assigned only when an inflater is supplied.
        if (null != inflater) {
            View contentView = inflater.inflate(getLayoutResId(), inflateContainer, false);
            inflateContainer.addView(contentView);
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * @return 两条消息间隔时间大于5分钟
     */
    private boolean isTimeGap(DataChatMsgContent model, long last) {
        long createTime = model.getCreateTime();
        if (createTime == 0L) {
            createTime = model.getClientMsgId();
        }
        // Example: createTime 1_000_400_000 and last 1_000_000_000 differ by 400_000, which is
        // over 300_000, so the header shows.
        return createTime - last > 300_000;
    }

    public abstract int getLayoutResId();

    public void bind(DataChatMsgContent model, int position, long last) {
        if (model == null) {
            dateView.setVisibility(View.GONE);
            return;
        }
        if (position == 0 || isTimeGap(model, last)) {
            long createTime = model.getCreateTime();
            if (createTime == 0L) {
                createTime = model.getClientMsgId();
            }
            dateView.setText(TimeUtils.formatSmartDateTime(context,createTime));
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
    }
}
