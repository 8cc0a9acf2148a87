/*
 * Feeds a RecyclerView with LandscapeMoreItem entries. Each entry's own type value becomes the
 * view type, and that value returns to createItemViewHolder as layoutId: 2 builds a clickable
 * operation row, 1 builds a title row, and anything else gets a BaseHolder with no view. Binding
 * runs inside bindItemClickListeners, which hands the item to whichever of the two holder classes
 * it meets. setItemClickListener has to be called before rows are created, because each operation
 * holder copies the listener only at creation.
 */
package com.solrino.room.panel.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.room.R;

public class LiveRoomLandscapeMoreAdapter extends BaseListRecyclerAdapter<LandscapeMoreItem> {

    /**
     * Shared by all operation rows, and read only when an operation holder is created.
     */
    private View.OnClickListener clickListener;

    @Override
    protected int getViewType(int position) {
        LandscapeMoreItem item = getItem(position);
        if (item == null) {
            // A position with no item falls back to the base adapter's view type.
            return super.getViewType(position);
        }
        return item.getType();
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int adapterPosition, int position) {
        super.bindItemClickListeners(viewHolder, adapterPosition, position);
        LandscapeMoreItem item = getItem(position);
        if (item == null) {
            return;
        }
        // Types other than the two known holders are left unbound.
        if (viewHolder instanceof LiveRoomLandscapeMoreItemViewHolder) {
            LiveRoomLandscapeMoreItemViewHolder holder = (LiveRoomLandscapeMoreItemViewHolder) viewHolder;
            holder.bind(item);
        } else if (viewHolder instanceof LiveRoomLandscapeMoreTitleViewHolder) {
            LiveRoomLandscapeMoreTitleViewHolder holder = (LiveRoomLandscapeMoreTitleViewHolder) viewHolder;
            holder.bind(item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int layoutId) {
        // 2: operation item, 1: title item
        if (layoutId == 2) {
            LiveRoomLandscapeMoreItemViewHolder itemViewHolder = new LiveRoomLandscapeMoreItemViewHolder(
                    inflater.inflate(R.layout.item_room_landscape_more, parent, false));
            itemViewHolder.setClickListener(clickListener);
            return itemViewHolder;
        } else if (layoutId == 1) {
            return new LiveRoomLandscapeMoreTitleViewHolder(
                    inflater.inflate(R.layout.item_room_landscape_more_title, parent, false)
            );
        } else {
            return new BaseHolder(null);
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
