/*
 * Horizontal list of poster images, each with a checkbox. A tap flips the checked flag on the item
 * object itself and moves a running count up or down, then tells the listener whether every item
 * is now checked. selectAll sets every flag and the count at once. getCheckedUrls reads the flags
 * on the items, not the count.
 */
package com.solrino.radio.poster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.radio.DataDramaPosterResp;
import com.solrino.radio.R;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends BaseRecyclerAdapter<DataDramaPosterResp> {

    /**
     * Running count of checked items, kept in step only by selectAll and item taps, never
     * recomputed from the flags; starting at 0 relies on PosterPresenter.readArguments clearing
     * every flag first.
     */
    private int checkedCount = 0;
    private OnCheckedListener listener;

    public PosterAdapter(Context context) {
    }

    /**
     * For example, 3 items with checkedCount 3 gives true and with 2 gives false.
     */
    private boolean computeAllChecked() {
        return checkedCount == items.size();
    }

    /**
     * Collects URLs from the per-item flags in list order, so it is not affected by any drift in
     * checkedCount.
     */
    public List<String> getCheckedUrls() {
        List<String> data = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (DataDramaPosterResp item : items) {
                if (item.isChecked()) {
                    data.add(item.getUrl());
                }
            }
        }

        return data;
    }

    public void selectAll(boolean selected) {
        if (items == null || items.size() <= 0) {
            return;
        }

        for (DataDramaPosterResp item : items) {
            item.setChecked(selected);
        }

        checkedCount = selected ? items.size() : 0;
        notifyDataSetChanged();
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder viewHolder = (PosterViewHolder) holder;

        // Null entries are left unbound and get no click handler.
        DataDramaPosterResp item = items.get(position);
        if (item == null) {
            return;
        }

        String url = item.getUrl();
        boolean checked = item.isChecked();

        // Loaded resized to 90×160 dp, with the default share drawable shown while loading and on
        // failure.
        UxinImageLoader.getInstance().displayWithOptions(viewHolder.imageView, url, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.radio_drama_detail_share_default).setResizeSizeDp(90, 160));
        viewHolder.checkBox.setChecked(checked);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time, not taken from the value captured at bind
                // time, because selectAll may have changed it since the row was bound.
                boolean checked = item.isChecked();
                item.setChecked(!checked);
                viewHolder.checkBox.setChecked(!checked);
                // For example, with 2 of 3 checked, tapping an unchecked item makes the count 3
                // and the listener gets true.
                checkedCount = !checked ? checkedCount + 1 : checkedCount - 1;

                if (listener != null) {
                    listener.onCheckedChanged(computeAllChecked());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_poster, parent, false));
    }

    static class PosterViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CheckBox checkBox;

        public PosterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_poster);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    interface OnCheckedListener {

        void onCheckedChanged(boolean checkAll);
    }
}
