/*
 * Shows danmaku filter entries as a RecyclerView list, one row per DataRadioDanmakuFilterItem with
 * its filter text and a delete icon. Rows are inflated in createItemViewHolder, which also
 * attaches the delete click handler, and the text is filled in on each bind through
 * bindItemClickListeners. Deleting is not done here: the click only reports the row's adapter
 * position to the OnFilterDeleteListener set through setListener, and with no listener set the
 * click does nothing.
 */
package com.solrino.radio.play.danmaku;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioDanmakuFilterItem;

import listener.ClickListener;

public class RadioDanmakuFilterListAdapter extends BaseListRecyclerAdapter<DataRadioDanmakuFilterItem> {

    private Context context;
    /**
     * Held by reference and read at click time, so a listener set after rows already exist still
     * receives their delete clicks.
     */
    private OnFilterDeleteListener listener;

    public RadioDanmakuFilterListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition,
                                          final int realPosition) {
        super.bindItemClickListeners(holder, adapterPosition, realPosition);
        // The cast relies on every holder coming from createItemViewHolder, which only builds
        // FilterViewHolder instances.
        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        // Only a non-null item with non-empty text sets the text; otherwise the text is cleared.
        DataRadioDanmakuFilterItem filterItem = getItem(adapterPosition);
        if (null != filterItem && !TextUtils.isEmpty(filterItem.getFilter())) {
            viewHolder.contentView.setText(filterItem.getFilter());
        } else {
            viewHolder.contentView.setText("");
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent, int viewType) {
        final FilterViewHolder holder = new FilterViewHolder(
            inflater.inflate(R.layout.radio_item_danmaku_filter, parent, false));
        holder.deleteView.setOnClickListener(new ClickListener() {

            @Override
            public void onViewClick(View v) {
                // The position is read when the click happens rather than captured at creation,
                // because one holder is rebound to different rows as the list scrolls.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onFilterDelete(adapterPosition);
                }
            }
        });

        return holder;
    }

    public void setListener(OnFilterDeleteListener listener) {
        this.listener = listener;
    }

    interface OnFilterDeleteListener {
        void onFilterDelete(int position);
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        ImageView deleteView;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content_filter);
            deleteView = itemView.findViewById(R.id.iv_delete_filter);
        }
    }
}
