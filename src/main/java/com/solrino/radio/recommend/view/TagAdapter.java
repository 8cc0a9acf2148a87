/*
 * Shows DataInfiniteTag items in a RecyclerView, choosing an extra-info layout for header, footer
 * and divider tags and the radio layout for every other tag. The layout resource id itself is the
 * view type, so onCreateViewHolder inflates it directly. Every holder is a TagViewHolder that puts
 * the tag name into tv_item_tag, so both layouts need that view. setDataList swaps the whole list
 * and redraws it. Taps are mapped back to the current item by adapter position and passed to the
 * OnTagClickListener.
 */
package com.solrino.radio.recommend.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.radio.R;

import java.util.List;

import ui.click.DebouncedClickListener;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag type values compared against DataInfiniteTag.getType(); they are not the RecyclerView
     * view types.
     */
    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_HEADER = 10001;

    public static final int TYPE_FOOTER = 10002;

    public static final int TYPE_DIVIDER = 10003;

    private final LayoutInflater inflater;

    private final int extraInfoLayout = R.layout.radio_item_tag_extra_info;

    private final int radioLayout = R.layout.radio_item_tag_radio;

    /**
     * Stored by reference; null shows an empty list.
     */
    private List<DataInfiniteTag> dataList;

    private OnTagClickListener listener;

    public TagAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<DataInfiniteTag> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    // The view type is the layout resource to inflate
    @Override
    public int getItemViewType(int position) {
        // A null item, or any type not listed below, falls back to the radio layout.
        if (dataList == null || dataList.get(position) == null) {
            return radioLayout;
        }
        int type = dataList.get(position).getType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_DIVIDER) {
            return extraInfoLayout;
        } else if (type == TYPE_NORMAL) {
            return radioLayout;
        } else {
            return radioLayout;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof TagAdapter.TagViewHolder) {
            // A null item returns early without clearing the text, so the holder keeps the name
            // from its previous binding.
            DataInfiniteTag dataTagCategory = dataList.get(position);
            if (dataTagCategory == null) {
                return;
            }
            ((TagViewHolder) holder).tagNameView.setText(dataTagCategory.getName());
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(viewType, parent, false));
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagNameView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagNameView = itemView.findViewById(R.id.tv_item_tag);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Position is read at tap time and checked against NO_POSITION and the current
                    // list size, so a tap during a data change does not index past the list.
                    int position = getAdapterPosition();
                    if (listener != null && dataList != null && position != RecyclerView.NO_POSITION
                            && position < dataList.size()) {
                        listener.onTagClick(dataList.get(position));
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        void onTagClick(DataInfiniteTag dataTagCategory);
    }
}
