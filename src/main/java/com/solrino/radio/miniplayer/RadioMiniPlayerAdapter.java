/*
 * Feeds the mini player's title pager: each page shows one DataMiniPlayerInfo title, and with
 * looping on and two or more entries it reports Integer.MAX_VALUE pages, so binding maps a page to
 * an entry by position modulo list size. The owning view sets the list and loop mode through
 * setData and reads entries back by real index with getItem and getCount. Taps are debounced and
 * handed to the listener given at construction. Titles are hidden at bind and shown again by the
 * marquee setup when the view is attached.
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

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;

/**
 * 电台mini播放器适配.
 */
public class RadioMiniPlayerAdapter extends RecyclerView.Adapter<RadioMiniPlayerAdapter.TitleViewHolder> {
    /**
     * Replaced by reference in setData, never copied here; getItems hands out this same list.
     */
    private List<DataMiniPlayerInfo> playerList = new ArrayList<>();
    /**
     * The limitCount override in getItemCount applies only after setLimit turns this to false with
     * a positive count.
     */
    private boolean limited = true;
    private boolean loopEnabled = true;
    private int limitCount;
    private OnItemClickListener itemClickListener;

    public RadioMiniPlayerAdapter(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Marquee scrolling needs the view selected and focused; it runs once, and this also makes the
     * title visible again after onBindViewHolder hid it.
     */
    private void setupMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        textView.setHorizontallyScrolling(true);
        textView.setVisibility(View.VISIBLE);
        textView.setSelected(true);
    }

    @Override
    public int getItemCount() {
        if (playerList == null) {
            return 0;
        }
        int listSize = playerList.size();
        if (!limited && limitCount > 0) {
            return limitCount;
        }

        if (!loopEnabled) {
            return listSize;
        } else {
            // One entry yields one page, not an endless loop.
            return listSize > 1 ? Integer.MAX_VALUE : listSize;
        }
    }

    public DataMiniPlayerInfo getItem(int index) {
        if (index >= 0 && playerList != null && playerList.size() > index) {
            return playerList.get(index);
        }
        return null;
    }

    public int getCount() {
        return playerList.size();
    }

    public List<DataMiniPlayerInfo> getItems() {
        return playerList;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        int itemCount = playerList.size();
        if (itemCount == 0) {
            return;
        }
        // Example: with 3 entries, page 300004 shows entry 1.
        DataMiniPlayerInfo radio = playerList.get(position % itemCount);
        if (radio == null) {
            return;
        }

        holder.titleView.setVisibility(View.INVISIBLE);
        holder.titleView.setText(radio.getPlayerTitle());

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    // Passes the raw page position, not the modulo list index.
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemViewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TitleViewHolder(inflater.inflate(R.layout.radio_item_mini_title, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TitleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        setupMarquee(holder.titleView);
    }

    public void setLimit(boolean limited, int limitCount) {
        this.limited = limited;
        this.limitCount = limitCount;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(boolean loopEnabled, List<DataMiniPlayerInfo> playerList) {
        // The loop flag is stored even when the list is null, but then no refresh is requested.
        this.loopEnabled = loopEnabled;
        if (playerList != null) {
            this.playerList = playerList;
            notifyDataSetChanged();
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_radio_title);
        }
    }

}
