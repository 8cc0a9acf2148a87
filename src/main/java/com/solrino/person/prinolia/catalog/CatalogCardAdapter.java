/*
 * Binds gift-wall catalog cards into a RecyclerView, each row being a GiftSmallCardView built in
 * code rather than inflated from a layout. When the RecyclerView uses a GridLayoutManager,
 * attaching the adapter installs a span lookup that makes the first position twice as wide as the
 * others. With animation enabled, a GiftCardItemAnimManager is registered on attach, unregistered
 * on detach, and asked to clear a holder's animation whenever its view leaves the window.
 */
package com.solrino.person.prinolia.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.person.prinolia.racemap.GiftCardItemAnimManager;
import com.solrino.person.prinolia.view.GiftSmallCardView;

/**
 * 礼物墙目录适配器
 */
public class CatalogCardAdapter extends BaseListRecyclerAdapter<DataPrinoLiaCard> {
    /**
     * Stays null unless the boolean constructor gets true, and every lifecycle hook checks it
     * before use, so the plain constructor gives a list without item animation.
     */
    private GiftCardItemAnimManager animManager = null;

    public CatalogCardAdapter() {
    }

    //是否开启动画
    public CatalogCardAdapter(boolean hasAnim) {
        if (hasAnim) {
            animManager = new GiftCardItemAnimManager();
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        View itemView = holder.itemView;
        // Only card views receive data, and the item is looked up by adapterPosition.
        if (itemView instanceof GiftSmallCardView) {
            GiftSmallCardView giftCardView = (GiftSmallCardView) itemView;
            giftCardView.setData(getItem(adapterPosition));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(new GiftSmallCardView(parent.getContext()));
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager has to be set on the RecyclerView before this adapter is attached,
        // otherwise no span lookup is installed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: in a two-column grid, position 0 fills a whole row and positions 1
                    // and 2 share the next one.
                    if (position == 0) {
                        return 2;
                    }
                    return 1;
                }
            });
        }
        if (null != animManager) {
            animManager.register(recyclerView);
        }

    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (null != animManager) {
            animManager.unregister();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (null != animManager) {
            animManager.clearItemAnimation(holder);
        }
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
