/*
 * Shows a list of tags in one of two layouts, chosen by the tag's type, and reports a tapped tag
 * to an optional listener. The view type returned for each position is itself a layout resource,
 * which onCreateViewHolder inflates directly. setTagList replaces the list and redraws every row.
 * Clicks look up the tag by the holder's current adapter position, so they read the same list.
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
import listener.ClickListener;

import java.util.List;

public class PersonTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EXTRA_INFO = 10001;
    public static final int TYPE_EXTRA_INFO_ALT = 10002;

    /**
     * These two layout ids double as the view types that getItemViewType returns.
     */
    private final int extraInfoLayoutRes = R.layout.person_item_search_radio_tag_extra_info;
    private final int tagLayoutRes = R.layout.person_item_search_radio_tag;

    private final LayoutInflater inflater;
    private OnTagClickListener listener;
    private List<DataInfiniteTag> tagList;

    public PersonTagAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return tagList == null ? 0 : tagList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null entry falls back to the normal tag layout.
        if (tagList != null && tagList.get(position) != null) {
            DataInfiniteTag tag = tagList.get(position);
            int type = tag.getType();
            switch (type) {
                case TYPE_EXTRA_INFO:
                // Types 10001 and 10002 share the extra-info layout. Type 0 and any other value
                // get the plain tag layout.
                case TYPE_EXTRA_INFO_ALT: {
                    return extraInfoLayoutRes;
                }

                case TYPE_NORMAL:
                default: {
                    return tagLayoutRes;
                }
            }
        }

        return tagLayoutRes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderTag, @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder only ever returns a TagViewHolder, so this check passes for every
        // row.
        if (holderTag instanceof TagViewHolder) {
            DataInfiniteTag tag = tagList.get(position);
            // A null entry leaves the recycled row's text unchanged.
            if (tag == null) {
                return;
            }

            ((TagViewHolder) holderTag).titleView.setText(tag.getName());
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is a layout resource id from getItemViewType, so it can be inflated as is.
        return new TagViewHolder(inflater.inflate(viewType, parent, false));
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding calls setText on this view, so both layouts must contain a view with this
            // id.
            titleView = itemView.findViewById(R.id.tv_item_tag);
            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it still matches after the list changes. NO_POSITION, for example during a
                    // layout change, is ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // The entry may be null, and it is passed to the listener as it is.
                        listener.onTagClick(tagList.get(position));
                    }
                }
            });
        }
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagList(List<DataInfiniteTag> tagList) {
        // The list is kept by reference, not copied. Changes made to it later only show after
        // another notify, and taps read the current contents.
        this.tagList = tagList;
        notifyDataSetChanged();
    }

    public interface OnTagClickListener {
        void onTagClick(DataInfiniteTag tag);
    }
}
