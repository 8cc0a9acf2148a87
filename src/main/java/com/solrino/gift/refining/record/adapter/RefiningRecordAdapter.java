/*
 * Binds a list of refine records, each row showing a creation time, a wrapping grid of goods and a
 * wrapping grid of chips, with a divider between rows. The mode given to the constructor is passed
 * into every view holder and from there into the nested goods and chip adapters, which use it to
 * pick their heading strings. Each view holder creates its own two nested adapters once, and every
 * bind refills them with setItems from the record at that position.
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
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.gift.network.data.DataRefineRecord;
import com.solrino.giftmodule.R;

/**
 * 点铁成金记录列表
 */
public class RefiningRecordAdapter extends BaseRecyclerAdapter<DataRefineRecord> {

    /**
     * Forwarded unchanged to every view holder; the nested adapters treat 0 as one heading set and
     * any other value as the second set.
     */
    private int mode;

    public RefiningRecordAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // Row content is bound here, after the base class behavior runs.
        super.bindItemClick(holder, adapterPosition, position);
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        DataRefineRecord data = getItem(position);
        // Time and nested lists are only updated when the record exists; a null record leaves
        // whatever a recycled row showed before.
        if (recordViewHolder != null && data != null) {
            recordViewHolder.timeText.setText(data.getCreateTime());//设置点铁成金的时间
            recordViewHolder.goodsAdapter.setItems(data.getGoods());
            recordViewHolder.fragmentAdapter.setItems(data.getFragments());
        }

        // Both branches set visibility so a recycled row never keeps a stale GONE; with 5 items
        // only position 4 hides its divider.
        if (position == getItemCount() - 1) {
            recordViewHolder.divider.setVisibility(View.GONE);
        } else {
            recordViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gift_refining_record_list_item_layout, parent, false);
        // Mode must reach the holder here because the nested adapters are built in its
        // constructor.
        return new RecordViewHolder(view, mode);
    }


    /**
     * Owns two nested RecyclerViews whose adapters live as long as the holder and are reused
     * across rebinds.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public RecyclerView goodsRecycler;
        public View divider;
        public RecyclerView fragmentRecycler;
        public RefiningRecordGoodsAdapter goodsAdapter;
        public RefiningRecordChipAdapter fragmentAdapter;

        public RecordViewHolder(@NonNull View itemView, int mode) {
            super(itemView);
            goodsRecycler = itemView.findViewById(R.id.rv_record_list_refining_gift);//点铁成金和星星点灯方式对应的礼物
            fragmentRecycler = itemView.findViewById(R.id.rv_record_list_refining_gift_fragment);//点铁成金和星星点灯方式对应的碎片
            timeText = itemView.findViewById(R.id.tv_refining_record_time);//点铁成金方式对应的记录时间
            divider = itemView.findViewById(R.id.view_divider);
            //点铁成金 or 星星点灯 区域
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(goodsRecycler.getContext());
            // ROW with WRAP flows items left to right and starts a new line when the width runs
            // out; STRETCH makes items on one line share its height.
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.STRETCH);
            goodsRecycler.setLayoutManager(layoutManager);
            goodsAdapter = new RefiningRecordGoodsAdapter(mode);
            goodsRecycler.setAdapter(goodsAdapter);

            // A separate layout manager is needed because one LayoutManager instance cannot be
            // attached to two RecyclerViews; the context comes from the same item view either way.
            FlexboxLayoutManager layoutFragmentsManager = new FlexboxLayoutManager(goodsRecycler.getContext());
            layoutFragmentsManager.setFlexDirection(FlexDirection.ROW);
            layoutFragmentsManager.setFlexWrap(FlexWrap.WRAP);
            layoutFragmentsManager.setAlignItems(AlignItems.STRETCH);
            fragmentRecycler.setLayoutManager(layoutFragmentsManager);
            fragmentAdapter = new RefiningRecordChipAdapter(mode);
            fragmentRecycler.setAdapter(fragmentAdapter);


        }


    }
}
