/*
 * Shows category labels as tappable tags in a RecyclerView, capped at a fixed number of rows.
 * getItemCount limits how many rows the list reports, onCreateViewHolder inflates one tag layout
 * per row, and onBindViewHolder writes the label name and attaches a debounced click handler. A
 * click opens the label's tag page through the jump service and then logs an analytics event with
 * the radio id and the label id. The radio id is read when the click happens, not when the row is
 * bound, so setRadioId only has to run before the user taps.
 */
package com.solrino.radio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.radio.R;

import ui.click.DebouncedClickListener;

import analytics3.AnalyticsUtil;

import java.util.HashMap;

/**
 * 标签流式布局 adapter
 *
 */
public class FlowTagAdapter extends BaseRecyclerAdapter<DataCategoryLabel> {

    /**
     * Upper bound on reported rows. With maxCount 3 and five labels, only the first three are
     * shown. With maxCount 0, a non-empty list shows nothing.
     */
    private int maxCount;
    /**
     * Stays 0 until setRadioId is called. The click handler reads the current value, so a later
     * setRadioId also changes what rows bound earlier will log.
     */
    private long radioId;

    public FlowTagAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of failing on size().
        if (items == null) {
            return 0;
        }

        // Worked: with maxCount 4, two labels give 2 and six labels give 4.
        if (items.size() <= maxCount) {
            return items.size();
        }

        return maxCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataCategoryLabel label = getItem(position);
        // If the holder is another type or the label is null, binding is skipped and the row is
        // left as it was.
        if (holder instanceof FlowTagViewHolder && label != null) {
            ((FlowTagViewHolder) holder).getTagTextView().setText(label.getName());
            ((FlowTagViewHolder) holder)
                    .getTagTextView()
                    .setOnClickListener(
                            new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    // Navigation runs first, and the analytics event is logged
                                    // after it with both ids as strings.
                                    JumpServiceLocator.getInstance()
                                            .getAppJumpService()
                                            .openTagPage(v.getContext(), label.getId());

                                    HashMap<String, String> map = new HashMap<>(4);
                                    map.put(
                                            "Um_Key_radioID",
                                            String.valueOf(radioId));
                                    map.put(
                                            "Um_Key_labelID",
                                            String.valueOf(label.getId()));
                                    AnalyticsUtil.logEventWithParams(
                                            v.getContext(),
                                            "Um_Event_click_label",
                                            map);
                                }
                            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlowTagViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.radio_item_flow_tag, parent, false));
    }

    /**
     * Caches the tag TextView once per inflated item, so binding does no view lookup.
     */
    static class FlowTagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagTextView;

        public FlowTagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagTextView = itemView.findViewById(R.id.tv_item_tag);
        }

        public TextView getTagTextView() {
            return tagTextView;
        }
    }
}
