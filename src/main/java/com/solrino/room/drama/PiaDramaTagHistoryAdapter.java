/*
 * Shows history tags as a list in which at most one row, the one whose tag id matches
 * selectedTagId, is drawn as selected. The starting selection comes from the constructor. A row
 * click tells OnTagHistoryClickListener first, then moves the selection to that row's tag and
 * rebinds every row so the highlight follows.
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

public class PiaDramaTagHistoryAdapter extends BaseRecyclerAdapter<DataPiaDramaTagInfo> {

    /**
     * Tag id whose row is drawn selected. It starts from the constructor and changes only through
     * a row click.
     */
    private long selectedTagId;
    private OnTagHistoryClickListener clickListener;

    public PiaDramaTagHistoryAdapter(long selectedTagId) {
        this.selectedTagId = selectedTagId;
    }

    public void setClickListener(OnTagHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dram_histroy_bg_list, parent, false);
        return new PiaDramaTagHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final DataPiaDramaTagInfo item = getItem(position);
        if (item == null) {
            return;
        }
        if (viewHolder instanceof PiaDramaTagHistoryViewHolder) {
            ((PiaDramaTagHistoryViewHolder) viewHolder).nameView.setText(item.getName());
            // Selected state is set explicitly both ways, so a recycled holder never keeps an old
            // highlight.
            if (selectedTagId == item.getTagId()) {
                ((PiaDramaTagHistoryViewHolder) viewHolder).nameView.setSelected(true);
            } else {
                ((PiaDramaTagHistoryViewHolder) viewHolder).nameView.setSelected(false);
            }
            // The click handler is built from the holder and the item at bind time, and the
            // position passed to the listener is read at click time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a click does nothing, including moving the highlight.
                    // With one, the listener runs before selectedTagId changes and every row is
                    // rebound.
                    if (clickListener != null) {
                        clickListener.onTagClick((PiaDramaTagHistoryViewHolder) viewHolder, viewHolder.getAdapterPosition());
                        selectedTagId = item.getTagId();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Caches the tag name view used for both the text and the selected state.
     */
    protected static class PiaDramaTagHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public PiaDramaTagHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type_name);
        }
    }

    /**
     * Receives the clicked holder and its current adapter position.
     */
    public interface OnTagHistoryClickListener {
        void onTagClick(PiaDramaTagHistoryViewHolder viewHolder, int position);
    }
}
