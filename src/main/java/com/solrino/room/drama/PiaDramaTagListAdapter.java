/*
 * Shows category tags as a list of names with no selection state of its own. A row click passes
 * the holder and its current adapter position to OnTagListClickListener, then rebinds every row.
 * Clicks are ignored until a listener is set.
 */
package com.solrino.room.drama;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;

/**
 * 分类标签
 */
public class PiaDramaTagListAdapter extends BaseRecyclerAdapter<DataPiaDramaTagInfo> {

    private OnTagListClickListener clickListener;

    public void setClickListener(OnTagListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drama_tag_list, parent, false);
        return new PiaDramaTagListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final DataPiaDramaTagInfo item = getItem(position);
        if (item == null) {
            return;
        }
        if (viewHolder instanceof PiaDramaTagListViewHolder) {
            ((PiaDramaTagListViewHolder) viewHolder).nameView.setText(item.getName());
            // The position passed to the listener is read when the click happens, so it matches
            // the row's current place even after items move.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onTagClick((PiaDramaTagListViewHolder) viewHolder, viewHolder.getAdapterPosition());
                        // Every row is rebound after the listener runs, so any change the listener
                        // made to the items shows up.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Caches the tag name view for binding.
     */
    protected static class PiaDramaTagListViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public PiaDramaTagListViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface OnTagListClickListener {
        void onTagClick(PiaDramaTagListViewHolder viewHolder, int position);
    }

}
