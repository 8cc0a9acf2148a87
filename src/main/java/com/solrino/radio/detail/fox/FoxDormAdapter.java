/*
 * Shows a list of DataFoxDormTimeLineResp items, with an optional footer as the last row, on top
 * of BaseRecyclerAdapter. Each row's type comes from the item's own getItemType, and TYPE_FOOTER
 * is kept for the last row while hasFooter is set. createViewHolder builds a FoxDormFooterView for
 * that type and a FoxDormItemView for any other type. Clicks on rows, on an item's more and cover
 * areas and on the footer all go to one OnItemActionListener. The FoxStyleConfig is passed to each
 * view only when its holder is created, so setStyleConfig must be called before holders are built.
 */
package com.solrino.radio.detail.fox;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.skin2.FoxStyleConfig;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.radio.detail.fox.view.FoxDormFooterView;
import com.solrino.radio.detail.fox.view.FoxDormItemView;
import com.solrino.radio.network.data.DataFoxDormTimeLineResp;

import ui.click.DebouncedClickListener;

public class FoxDormAdapter extends BaseRecyclerAdapter<DataFoxDormTimeLineResp> {
    /**
     * getItemType2 returns this for the footer row, and createViewHolder checks it to build the
     * footer view instead of an item view.
     */
    public static final int TYPE_FOOTER = 0x1001;
    /**
     * When true, one extra row is counted after the data and drawn as the footer. Only
     * setHasFooter changes it.
     */
    private boolean hasFooter = false;
    private OnItemActionListener listener;
    private FoxStyleConfig styleConfig;

    @Override
    protected int getDataCount() {
        // The footer adds one slot, so 10 items with the footer on give a count of 11.
        return super.getDataCount() + (hasFooter ? 1 : 0);
    }

    @Override
    protected int getItemType2(int position) {
        // The footer is always the last row, so this test runs before any item lookup for that
        // position.
        if (hasFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        DataFoxDormTimeLineResp dataHomeTimeLineResp = getItem(position);
        // If there is no item at this position, the base class decides the type.
        if (null != dataHomeTimeLineResp) {
            return dataHomeTimeLineResp.getItemType();
        }
        return super.getItemType2(position);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        // The base click binding is kept. Only item rows then get data, because the footer shows
        // no per-row item.
        super.bindItemClick(holder, position, dataPosition);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindData(position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every row fills the parent's width, and its height fits its content.
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every type other than TYPE_FOOTER uses the same item view. The row type only changes the
        // view's state later, in bindData.
        if (viewType == TYPE_FOOTER) {
            FoxDormFooterView view = new FoxDormFooterView(parent.getContext());
            view.setLayoutParams(params);
            return new FooterViewHolder(view);
        } else {
            FoxDormItemView view = new FoxDormItemView(parent.getContext());
            view.setLayoutParams(params);
            return new ItemViewHolder(view);
        }
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setHasFooter(boolean hasFooter) {
        // The row count changes by one here, so the whole list is refreshed and the footer row
        // appears or goes away.
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setStyleConfig(FoxStyleConfig styleConfig) {
        this.styleConfig = styleConfig;
    }

    /**
     * Click handlers are set once per holder. The item is looked up at click time through
     * getAdapterPosition, so a recycled holder reports the item it shows now.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull FoxDormItemView itemView) {
            super(itemView);
            itemView.setStyleConfig(styleConfig);
            itemView.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // The listener is read when the click happens, so setting it after
                            // holders exist still works.
                            if (listener != null) {
                                listener.onItemClick(getItem(getAdapterPosition()));
                            }
                        }
                    });
            itemView.setOnViewClickListener(
                    new FoxDormItemView.ItemClickListener() {
                        @Override
                        public void onMoreClick() {
                            if (listener != null) {
                                // The more button reaches the listener through onItemAvatarClick.
                                listener.onItemAvatarClick(getItem(getAdapterPosition()));
                            }
                        }

                        @Override
                        public void onCoverClick() {
                            if (listener != null) {
                                // What a cover click does depends on the view type. Type 12 is
                                // sent as a reply click, type 38 as a plain item click, and any
                                // other type does nothing.
                                if (getItemViewType() == 12) {
                                    listener.onItemReplyClick(getItem(getAdapterPosition()));
                                } else if (getItemViewType() == 38) {
                                    listener.onItemClick(getItem(getAdapterPosition()));
                                }
                            }
                        }
                    });
        }

        /**
         * A missing item hides the row instead of binding it. Otherwise the view first gets its
         * state from the row type, then the item data.
         */
        public void bindData(int position) {
            DataFoxDormTimeLineResp resp = getItem(position);
            if (resp == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                ((FoxDormItemView) itemView).setViewState(getItemType2(position), resp);
                ((FoxDormItemView) itemView).setItemData(resp);
            }
        }
    }

    /**
     * Footer clicks go to onFooterClick. The footer gets only the style and no item data.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull FoxDormFooterView itemView) {
            super(itemView);
            itemView.setFoxStyleConfig(styleConfig);
            itemView.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (listener != null) {
                                listener.onFooterClick();
                            }
                        }
                    });
        }
    }

    /**
     * Receives every row and footer action from this adapter. The fragment passes its presenter as
     * this listener.
     */
    public interface OnItemActionListener {
        void onFooterClick();

        void onItemClick(DataFoxDormTimeLineResp resp);

        void onItemReplyClick(DataFoxDormTimeLineResp resp);

        void onItemAvatarClick(DataFoxDormTimeLineResp resp);
    }
}
