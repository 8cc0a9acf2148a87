/*
 * Holds the views of one operation row. bind copies the icon and title from the item and sets the
 * row's view id to the item's view id, so one shared click listener can tell rows apart by the
 * clicked view's id.
 */
package com.solrino.room.panel.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.room.R;

public class LiveRoomLandscapeMoreItemViewHolder extends BaseHolder {

    private ImageView icon;
    private TextView title;

    private View.OnClickListener clickListener;

    private View itemView;


    public LiveRoomLandscapeMoreItemViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.live_room_landscape_item_icon);
        title = itemView.findViewById(R.id.live_room_landscape_item_title);
        this.itemView = itemView;
    }

    public void bind(LandscapeMoreItem item) {
        icon.setImageResource(item.getIconRes());
        title.setText(item.getTitle());
        // A recycled row gets its id overwritten on each bind, so the id matches the item
        // currently shown.
        itemView.setId(item.getViewId());
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        itemView.setOnClickListener(this.clickListener);
    }

}
