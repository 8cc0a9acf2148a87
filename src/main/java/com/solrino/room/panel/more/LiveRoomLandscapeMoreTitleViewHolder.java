/*
 * Holds a section title row and shows only the item's title; it takes no click listener, because
 * the adapter attaches one only to operation holders.
 */
package com.solrino.room.panel.more;

import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.room.R;

public class LiveRoomLandscapeMoreTitleViewHolder extends BaseHolder {

    private TextView title;

    public LiveRoomLandscapeMoreTitleViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.room_landscape_more_title);
    }

    public void bind(LandscapeMoreItem item) {
        title.setText(item.getTitle());
    }
}
