/*
 * Shows tag names in a RecyclerView list, one row per item, and passes row clicks to a listener.
 * Each bound row gets a click handler that hands the holder and its current adapter position to
 * the listener and then redraws the list. No selection state is kept here.
 */
package com.solrino.room.drama;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;

public class PiaDramaTagAdapter extends BaseRecyclerViewAdapter<DataPiaDramaTagInfo> {

    private OnTagClickListener listener;

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataPiaDramaTagInfo item = getItem(position);
        // Rows whose item is null keep whatever text and click handler their recycled holder last
        // had.
        if ( null == item) {
            return;
        }
        if (holder instanceof TagHolder) {
            ((TagHolder)holder).tagView.setText(item.getName());
            // A new handler is set on every bind, replacing the one from the row this holder
            // showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no listener is set, and then no refresh happens
                    // either.
                    if (null != listener) {
                        // holder.getAdapterPosition is read at click time, so it reflects moves
                        // since binding and can be NO_POSITION during a pending layout change.
                        listener.onItemClick((TagHolder) holder, holder.getAdapterPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drama_tag_list, parent, false);
        return new TagHolder(view);
    }
    protected static class TagHolder extends RecyclerView.ViewHolder {
        private TextView tagView;
        public TagHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface OnTagClickListener {
        void onItemClick(TagHolder holder, int adapterPosition);
    }
}
