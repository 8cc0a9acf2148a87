/*
 * Shows a list of text options with one selected index. The selected row gets an icon and a
 * highlight color, and every other row gets a muted color with no icon. A tap selects that row,
 * rebinds the whole list through setSelectedIndex, and then reports the index to the optional
 * listener. The initial selection comes from the constructor's default index.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.radio.R;

/**
 * @desc 定时停止播放adapter
 */
public class RadioTimedSelectAdapter extends BaseRecyclerViewAdapter<String> {
    private Context context;
    /**
     * Compared with adapter positions; a value outside the list range leaves no row marked.
     */
    private int selectedIndex;
    private TimedSelectListener listener;
    public RadioTimedSelectAdapter(Context context, int defaultIndex) {
        this.context = context;
        selectedIndex = defaultIndex;
    }

    public void setListener(TimedSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectIndex) {
        selectedIndex = selectIndex;
        // A full refresh is needed so the previously selected row loses its icon and color too.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first; only holders of this adapter's own type are filled in.
        super.onBindViewHolder(holder, position);
        if (holder instanceof TimedSelectViewHolder) {
            TimedSelectViewHolder viewHolder = (TimedSelectViewHolder) holder;
            String data = getDataList().get(position);
            // A null or empty option returns early, so that row gets no new text, colors or click
            // handler.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            viewHolder.getContentView().setText(data);
            // Both branches set icon and color because a recycled holder may carry the other
            // state.
            if (selectedIndex == position) {
                viewHolder.getSelectedIcon().setVisibility(View.VISIBLE);
                viewHolder.getContentView().setTextColor(ContextCompat.getColor(context, R.color.color_915AF6));
            } else {
                viewHolder.getContentView().setTextColor(ContextCompat.getColor(context, R.color.white_87alpha));
                viewHolder.getSelectedIcon().setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is updated before the listener runs, so the listener sees the
                    // adapter already in its new state.
                    setSelectedIndex(position);
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout with the parent's context.
        return new TimedSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_timed_select, parent, false));
    }

    public interface TimedSelectListener {
        void onItemSelected(int index);
    }

    class TimedSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private ImageView selectedIcon;

        public TimedSelectViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            selectedIcon = itemView.findViewById(R.id.img_select);
        }

        public ImageView getSelectedIcon() {
            return selectedIcon;
        }

        public TextView getContentView() {
            return contentView;
        }
    }

}
