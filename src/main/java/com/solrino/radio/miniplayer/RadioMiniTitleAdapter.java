/*
 * Supplies mini-player titles to a RecyclerView and can make a short list look endless.
 * getItemCount works out a count from the fixed-count and loop settings, and onBindViewHolder maps
 * each of those positions back onto the real list by modulo. Each title is hidden when bound and
 * only shown, as a marquee that scrolls once, when its view is attached to the window. setData
 * replaces the list and loop flag, setCountLimit overrides the count, and clicks pass the
 * unreduced position to the listener.
 */
package com.solrino.radio.miniplayer;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.radio.R;
import listener.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 播放器标题
 */
public class RadioMiniTitleAdapter extends RecyclerView.Adapter<RadioMiniTitleAdapter.TitleViewHolder> {

    private List<DataMiniPlayerInfo> items = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean fixedCountEnabled = true;
    /**
     * Defaults to 0, so the fixed count has no effect until setCountLimit sets a positive value.
     */
    private int fixedCount;

    private boolean loopEnabled = true;

    public RadioMiniTitleAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void startMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        textView.setHorizontallyScrolling(true);
        textView.setVisibility(View.VISIBLE);
        textView.setSelected(true);
    }

    /**
     * A positive fixed count wins over everything else; otherwise, with looping on and more than
     * one item, Integer.MAX_VALUE positions are reported, while a single item or looping off gives
     * the real size.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        int size = items.size();
        if (fixedCountEnabled && fixedCount > 0) {
            return fixedCount;
        }
        if (!loopEnabled) {
            return size;
        }
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    /**
     * Expects an index into the real list, not a looping adapter position; anything out of range
     * gives null.
     */
    public DataMiniPlayerInfo getItem(int position) {
        if (position >= 0 && items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public int getDataSize() {
        return items.size();
    }

    public List<DataMiniPlayerInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        int localPos = position;
        int size = items.size();
        if (size == 0) {
            return;
        }
        // Folds a looping position back into range, e.g. with 3 items position 7 binds item 7 % 3
        // = 1.
        localPos %= size;
        DataMiniPlayerInfo item = items.get(localPos);
        if (item == null) {
            return;
        }
        // Kept invisible until onViewAttachedToWindow starts the marquee and makes it visible.
        holder.titleView.setVisibility(View.INVISIBLE);
        holder.titleView.setText(item.getPlayerTitle());
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // This is the unreduced adapter position, so a receiver must take it modulo
                    // getDataSize() before calling getItem.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_mini_title, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TitleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        startMarquee(holder.titleView);
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_radio_title);
        }
    }

    /**
     * Does not notify the adapter, so the new count only shows after the next refresh.
     */
    public void setCountLimit(boolean enabled, int count) {
        this.fixedCountEnabled = enabled;
        this.fixedCount = count;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(boolean enabled, List<DataMiniPlayerInfo> infoList) {
        // The loop flag is stored even when the list is null, while the old items are kept and no
        // refresh happens.
        this.loopEnabled = enabled;
        if (infoList != null) {
            // The caller's list is kept by reference, not copied.
            this.items = infoList;
            notifyDataSetChanged();
        }
    }
}
