/*
 * Lists refine records, where each row shows its creation time and two nested lists, one for goods
 * and one for fragments, each in a wrapping flex layout. Each holder creates its nested adapters
 * once, with the outer mode, and bind only hands them the current record's lists, so the nested
 * adapters are reused as rows recycle. The mode is passed unchanged to both nested adapters, where
 * it picks the labels. The last row hides its divider.
 */
package com.solrino.gift.refining.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.gift.network.data.DataRefineRecord;
import com.solrino.giftmodule.R;

public class RefiningRecordListAdapter extends BaseListRecyclerAdapter<DataRefineRecord> {

    /**
     * Handed to every holder's nested adapters at creation, where it selects the refining or
     * dissect wording.
     */
    private int mode;

    public RefiningRecordListAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Fills the row's time and gives the record's goods and fragments to the holder's own nested
     * adapters.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        DataRefineRecord data = getItem(position);
        if (null != recordViewHolder && null != data) {
            // set time
            recordViewHolder.timeText.setText(data.getCreateTime());
            // set gift & num
            recordViewHolder.giftAdapter.setData2(data.getGoods());
            // set fragments & num
            recordViewHolder.fragmentAdapter.setData2(data.getFragments());
        }
        // Only the final position hides its divider, so the list ends without a trailing line.
        if (position == getItemCount() - 1) {
            recordViewHolder.divider.setVisibility(View.GONE);
        } else {
            recordViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gift_refining_record_list_item_layout, parent, false);
        // The mode is fixed for the lifetime of the holder and its nested adapters.
        return new RecordViewHolder(view, mode);
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView giftRecycler;
        public RecyclerView fragmentRecycler;
        public TextView timeText;
        public View divider;
        public RefiningRecordGiftAndNumAdapter giftAdapter;
        public RefiningRecordFragmentsAndNumAdapter fragmentAdapter;

        public RecordViewHolder(@NonNull View itemView, int mode) {
            super(itemView);
            giftRecycler = itemView.findViewById(R.id.rv_record_list_refining_gift);
            fragmentRecycler = itemView.findViewById(R.id.rv_record_list_refining_gift_fragment);
            timeText = itemView.findViewById(R.id.tv_refining_record_time);
            divider = itemView.findViewById(R.id.view_divider);
            // ROW with WRAP lays pieces left to right and starts a new line when the width runs
            // out; STRETCH makes items in a line share the same height.
            FlexboxLayoutManager giftLayoutManager = new FlexboxLayoutManager(giftRecycler.getContext());
            giftLayoutManager.setFlexDirection(FlexDirection.ROW);
            giftLayoutManager.setFlexWrap(FlexWrap.WRAP);
            giftLayoutManager.setAlignItems(AlignItems.STRETCH);

            giftRecycler.setLayoutManager(giftLayoutManager);
            giftAdapter = new RefiningRecordGiftAndNumAdapter(mode);
            giftRecycler.setAdapter(giftAdapter);

            // Uses giftRecycler's context, which belongs to the same item view as
            // fragmentRecycler.
            FlexboxLayoutManager fragmentLayoutManager = new FlexboxLayoutManager(giftRecycler.getContext());
            fragmentLayoutManager.setFlexDirection(FlexDirection.ROW);
            fragmentLayoutManager.setFlexWrap(FlexWrap.WRAP);
            fragmentLayoutManager.setAlignItems(AlignItems.STRETCH);
            fragmentRecycler.setLayoutManager(fragmentLayoutManager);
            // A separate adapter per holder keeps each row's fragment list independent of the
            // other rows.
            fragmentAdapter = new RefiningRecordFragmentsAndNumAdapter(mode);
            fragmentRecycler.setAdapter(fragmentAdapter);
        }
    }
}
