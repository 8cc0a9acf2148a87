/*
 * Shows a list of tags, picking one of two row layouts per item from the tag's type and reporting
 * taps on a row through OnTagClickListener. getItemViewType returns a layout resource id, and
 * onCreateViewHolder inflates that id directly, so the view type and the layout are the same
 * value. Every row, whichever layout it uses, gets a TagViewHolder that fills tv_item_tag with the
 * tag name. setTags replaces the data and redraws every row, and taps resolve the item from the
 * current list at click time.
 */
package com.solrino.collect.search.item.radio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.data.home.tag.DataInfiniteTag;

import java.util.List;

import ui.click.DebouncedClickListener;

public class RadioTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants are compared against DataInfiniteTag.getType(); they are never returned as
     * view types themselves.
     */
    public static final int TYPE_NORMAL = 0x00;
    public static final int TYPE_EXTRA_INFO = 10001;
    public static final int TYPE_EXTRA_TAG = 10002;
    private final LayoutInflater inflater;
    private List<DataInfiniteTag> tags;

    /**
     * Layout resource ids double as RecyclerView view types, which lets onCreateViewHolder pass
     * viewType straight to the inflater.
     */
    private final int extraInfoLayoutId = R.layout.person_item_search_radio_tag_extra_info;
    private final int tagLayoutId = R.layout.person_item_search_radio_tag;

    private OnTagClickListener listener;

    public RadioTagAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null item at this position falls through to the plain tag layout.
        if (tags != null && tags.get(position) != null) {
            int type = tags.get(position).getType();
            // Both extra types share the extra-info layout; TYPE_NORMAL and any unrecognised type
            // get the plain tag layout, so the two else branches give the same result.
            if (type == TYPE_EXTRA_INFO || type == TYPE_EXTRA_TAG) {
                return extraInfoLayoutId;
            } else if (type == TYPE_NORMAL) {
                return tagLayoutId;
            } else {
                return tagLayoutId;
            }
        }
        return tagLayoutId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder always returns a TagViewHolder, so this check passes for rows made
        // here; a null item leaves the recycled text as it was.
        if (holder instanceof TagViewHolder) {
            DataInfiniteTag dataInfiniteTag = tags.get(position);
            if (dataInfiniteTag == null) {
                return;
            }
            ((TagViewHolder) holder).tagName.setText(dataInfiniteTag.getName());
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(viewType, parent, false));
    }

    public void setListener(OnTagClickListener onTagClickListener) {
        this.listener = onTagClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTags(List<DataInfiniteTag> tags) {
        // The given list itself is kept, not a copy, and the full refresh rebinds every row
        // because no change positions are known.
        this.tags = tags;
        notifyDataSetChanged();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {

        TextView tagName;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagName = (TextView) itemView.findViewById(R.id.tv_item_tag);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows inserts and removals; NO_POSITION appears while the row is being
                    // removed or laid out anew.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onTagClick(tags.get(position));
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {

        void onTagClick(DataInfiniteTag infiniteTag);
    }

}
