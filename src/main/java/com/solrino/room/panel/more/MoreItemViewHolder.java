/*
 * Shows one clickable row of the landscape more panel: the constructor looks up the icon and title
 * views once, bind fills them from a LandscapeMoreItem, and setClickListener attaches a listener
 * to the whole row.
 */
package com.solrino.room.panel.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.room.R;

/**
 * Landscape more normal item holder.
 */
public class MoreItemViewHolder extends BaseViewHolder {

    private ImageView iconView;
    private TextView titleView;

    private View.OnClickListener clickListener;

    private View rootView;

    public MoreItemViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.live_room_landscape_item_icon);
        titleView = itemView.findViewById(R.id.live_room_landscape_item_title);
        rootView = itemView;
    }

    public void bind(LandscapeMoreItem item) {
        iconView.setImageResource(item.getIconRes());
        titleView.setText(item.getTitle());
        // The row's own id becomes the item's viewId, so the shared listener, which receives this
        // root view, can tell which entry was tapped; a recycled row gets its new id on every
        // bind.
        rootView.setId(item.getViewId());
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Placed on the root view rather than the icon or title, so a tap anywhere in the row
        // reaches the listener.
        this.rootView.setOnClickListener(clickListener);
    }
}
