/*
 * Shows tag items in a RecyclerView list and highlights the one whose tag id equals selectedTagId.
 * Each bound row gets a click handler that reports the row to the listener, moves the selection to
 * that row's tag, and redraws the whole list. Selection changes only through a click while a
 * listener is set.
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

public class PiaDramaPopAdapter extends BaseRecyclerViewAdapter<DataPiaDramaTagInfo> {

    private OnTagSelectListener listener;
    /**
     * Compared with each item's tag id during binding; it starts from the constructor value, which
     * need not match any item.
     */
    private long selectedTagId;

    public PiaDramaPopAdapter(long selectedTagId) {
        this.selectedTagId = selectedTagId;
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataPiaDramaTagInfo item = getItem(position);
        if ( null == item) {
            return;
        }
        if (holder instanceof TypeHolder) {
            ((TypeHolder)holder).nameView.setText(item.getName());
            // Both branches set the state explicitly because recycled holders keep the selected
            // state left over from earlier rows.
            if (selectedTagId == item.getTagId()) {
                ((TypeHolder)holder).nameView.setSelected(true);
            } else {
                ((TypeHolder)holder).nameView.setSelected(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a click does nothing at all, and the highlight stays where
                    // it was.
                    if (null != listener) {
                        // The listener runs before the selection moves, and receives the holder's
                        // adapter position at click time, which may differ from the position
                        // captured when the row was bound.
                        listener.onItemClick((TypeHolder) holder, holder.getAdapterPosition());
                        selectedTagId = item.getTagId();
                        // A full refresh is needed so the previously highlighted row is rebound
                        // and loses its selected state.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dram_histroy_bg_list,parent,false);
        return new TypeHolder(view);
    }
    protected static class TypeHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type_name);
        }
    }
    public interface OnTagSelectListener {
        void onItemClick(TypeHolder typeHolder, int adapterPosition);
    }
}
