/*
 * Shows a two-item popup for one session list entry, pin/unpin and delete, anchored at the entry's
 * top-right. bind must be called before showMenu so the message, position and pin label are set. A
 * click reports the bound message and position to the listener and closes the popup.
 */
package com.solrino.im.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.im.DataMessage;
import com.solrino.im.R;

import app.appinit.AppResources;

/**
 * 消息pop
 */

public class SessionPersonalPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 消息
     */
    private DataMessage message;

    /**
     * 位置
     */
    private int position;

    /**
     * 监听
     */
    private SessionActionListener listener;

    /**
     * 样式相关
     */
    private final TextView setTopView;

    /**
     * Pixel offsets computed once from dp: the popup sits 4dp below the anchor's top and 24dp in
     * from its right edge.
     */
    private static final int TOP_OFFSET = DensityUtils.dip2px(AppResources.getInstance().getContext(), 4);
    private static final int RIGHT_OFFSET = DensityUtils.dip2px(AppResources.getInstance().getContext(), 24);

    public interface SessionActionListener {
        void onSetTop(DataMessage message,int position);

        void onDelete(DataMessage message,int position);
    }

    public SessionPersonalPopWindow(Context context, SessionActionListener listener) {
        super(context);

        this.listener = listener;

        setOutsideTouchable(true); //设置为可点击外部区域关闭
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getDrawable(R.drawable.im_rect_cc000000_c8));

        View contentView = LayoutInflater.from(context).inflate(R.layout.im_layout_session_list_personal_type_popup_window, null);
        setContentView(contentView);

        setTopView = contentView.findViewById(R.id.tv_set_top);
        TextView deleteView = contentView.findViewById(R.id.tv_delete);

        setTopView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }


    /**
     * Same measuring as the message popup: WRAP_CONTENT measures UNSPECIFIED to get the natural
     * size, and any other value measures EXACTLY.
     */
    private int toMeasureSpec(int size) {
        int mode = View.MeasureSpec.EXACTLY;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.FILL_PARENT) {
            mode = View.MeasureSpec.EXACTLY;
        }
        size = View.MeasureSpec.getSize(size);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public void bind(DataMessage data, int position) {
        this.message = data;
        this.position = position;
        // The first item's label follows the message's current pin flag, so a pinned message
        // offers to unpin.
        setTopView.setText(data.isTop() ? R.string.im_recall_set_top : R.string.im_set_top);
    }

    /**
     * 显示菜单  调用此方法
     *
     * @param v
     */
    public void showMenu(View v) {
        if (v == null) {
            return;
        }
        View contentView = getContentView();

        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        int[] location = new int[2];
        v.getLocationInWindow(location);
        int y = location[1] + TOP_OFFSET;
        // Right-aligns the popup inside the anchor: anchor right edge, minus the popup's measured
        // width, minus the 24dp offset.
        int x = location[0] + v.getWidth() - contentView.getMeasuredWidth() - RIGHT_OFFSET;
        showAtLocation(v, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not the set-top item is treated as delete; the popup closes even
        // without a listener.
        int id = view.getId();
        if (listener != null) {
            if (id == R.id.tv_set_top) {
                listener.onSetTop(message,position);
            } else {
                listener.onDelete(message,position);
            }
        }

        dismiss();
    }
}
