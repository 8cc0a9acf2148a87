/*
 * Feeds a RecyclerView with LandscapeMoreItem rows of two kinds, title rows and clickable rows,
 * and picks a layout and holder from each item's type. getItemType2 supplies the view type,
 * createViewHolder inflates the matching layout, and bindItemClick hands the item to that holder's
 * bind. One click listener, stored through setItemClickListener, is given to each clickable holder
 * when it is created.
 */
package com.solrino.room.panel.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.room.R;

/**
 * Landscape room more panel adapter.
 */
public class LandscapeMoreAdapter extends BaseRecyclerAdapter<LandscapeMoreItem> {

    /**
     * Read only inside createViewHolder, so setItemClickListener must run before rows are first
     * inflated; holders built earlier keep whatever listener, possibly null, existed at their
     * creation.
     */
    private View.OnClickListener clickListener;

    @Override
    protected int getItemType2(int position) {
        LandscapeMoreItem item = getItem(position);
        // With no item at this position the base adapter's type is used; otherwise the item's own
        // type picks the holder, e.g. a type of 2 leads to a MoreItemViewHolder.
        if (item == null) {
            return super.getItemType2(position);
        } else {
            return item.getType();
        }
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        LandscapeMoreItem item = getItem(position);
        // The base click binding above has already run, so only the item-specific bind is skipped
        // when the position has no item.
        if (item == null) {
            return;
        }
        // The holder is chosen by its class rather than by the adapterPosition argument, so any
        // holder of another class is left unbound.
        if (holder instanceof MoreItemViewHolder) {
            MoreItemViewHolder itemViewHolder = (MoreItemViewHolder) holder;
            itemViewHolder.bind(item);
        } else if (holder instanceof LiveRoomLandscapeMoreTitleViewHolder) {
            LiveRoomLandscapeMoreTitleViewHolder titleHolder = (LiveRoomLandscapeMoreTitleViewHolder) holder;
            titleHolder.bind(item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int mType) {
        // Any type other than TYPE_ITEM (2) or TYPE_TITLE (1) reaches the last branch; an item
        // whose setType was never called has type 0 and ends there.
        if (mType == LandscapeMoreItem.TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_room_landscape_more, viewGroup, false);
            MoreItemViewHolder holder = new MoreItemViewHolder(view);
            holder.setClickListener(clickListener);
            return holder;
        } else if (mType == LandscapeMoreItem.TYPE_TITLE) {
            View view = layoutInflater.inflate(R.layout.item_room_landscape_more_title, viewGroup, false);
            return new LiveRoomLandscapeMoreTitleViewHolder(view);
        } else {
            return new BaseViewHolder(null);
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
