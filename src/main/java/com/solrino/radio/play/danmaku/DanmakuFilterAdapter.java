/*
 * Shows danmaku filter words in a RecyclerView, one row per DataRadioDanmakuFilterItem, each with
 * its filter text and a delete icon. Taps on the icon are debounced and passed, as the adapter
 * position, to the OnFilterClickListener set through setListener. The adapter itself changes no
 * data when the icon is tapped.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioDanmakuFilterItem;
import ui.click.DebouncedClickListener;

public class DanmakuFilterAdapter extends BaseRecyclerAdapter<DataRadioDanmakuFilterItem> {
    private Context context;
    private OnFilterClickListener listener;

    public DanmakuFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        FilterViewHolder filterViewHolder = new FilterViewHolder(inflater.inflate(R.layout.radio_item_danmaku_filter, parent, false));
        // The click listener is attached once, when the holder is created, rather than on every
        // bind. The position is read when the tap happens, so a recycled holder reports the row it
        // currently shows.
        filterViewHolder.ivDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int position = filterViewHolder.getAdapterPosition();
                // No listener is set until setListener is called, and taps made before that are
                // ignored.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        return filterViewHolder;

    }

    /**
     * Text is set after the base class binds its item click. A null item or an empty filter gets
     * blank text, so a recycled row never keeps the previous row's word.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        DataRadioDanmakuFilterItem item = getItem(position);
        // For null items and empty filters, the text is cleared.
        if (item == null || TextUtils.isEmpty(item.getFilter())) {
            filterViewHolder.tvContent.setText("");
            return;
        }
        filterViewHolder.tvContent.setText(item.getFilter());
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivDelete;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content_filter);
            ivDelete = itemView.findViewById(R.id.iv_delete_filter);
        }
    }


    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnFilterClickListener {
        void onItemClick(int position);
    }
}
