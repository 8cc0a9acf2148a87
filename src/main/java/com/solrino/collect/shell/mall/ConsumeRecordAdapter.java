/*
 * Shows a paged list of consume records in a RecyclerView on top of BaseRecyclerAdapter, which
 * handles inflation, the footer and load-more. The base class asks createViewHolder for a
 * ConsumeRecordViewHolder for each row and then calls bindItemClick, which hands the record at
 * that position to the holder's bind. The other overrides supply the footer text, layout and
 * transparent background, and turn load-more on.
 */
package com.solrino.collect.shell.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.shell.network.data.DataShellConsumeRecord;

public class ConsumeRecordAdapter extends BaseRecyclerAdapter<DataShellConsumeRecord> {

    @Override
    protected int getFooterDescResId() {
        return R.string.shell_mall_consume_record_footer_desc;
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.shell_item_mall_consume_record_footer;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Keeps the base class's click binding and then fills the row, reading the record by the list
     * position passed in. Holders of any other type are left untouched here.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        if (holder instanceof ConsumeRecordViewHolder) {
            ((ConsumeRecordViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shell_item_mall_consume_record, parent, false);
        return new ConsumeRecordViewHolder(inflater.getContext(), view);
    }

    /**
     * Looks up the row's child views once, when the holder is created, so that each bind only has
     * to set text.
     */
    private static class ConsumeRecordViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView numView;
        private final TextView timeView;
        private final Space spaceView;
        private final Context context;

        public ConsumeRecordViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.shell_mall_consume_record_title);
            numView = itemView.findViewById(R.id.shell_mall_consume_record_num);
            timeView = itemView.findViewById(R.id.shell_mall_consume_record_time);
            spaceView = itemView.findViewById(R.id.shell_mall_consume_record_space);
            this.context = context;
        }

        public void bind(DataShellConsumeRecord item) {
            // A null record leaves the row exactly as it was.
            if (item == null) {
                return;
            }
            // Empty fields are cleared instead of skipped because holders are recycled. Skipping
            // them would leave the previous record's text on screen.
            if (!TextUtils.isEmpty(item.getDesc())) {
                titleView.setText(item.getDesc());
            } else {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                timeView.setText(item.getCreateTime());
            } else {
                timeView.setText("");
            }
            // isPlus picks the plus or the minus format string. Both receive the amount already
            // formatted by NumberFormatUtil, so the sign shown comes from the chosen resource
            // string.
            if (item.isPlus()) {
                numView.setText(String.format(ResourceUtils.getString(R.string.shell_mall_consume_record_item_plus), NumberFormatUtil.formatNumber(item.getNum())));
            } else {
                numView.setText(String.format(ResourceUtils.getString(R.string.shell_mall_consume_record_item_minus), NumberFormatUtil.formatNumber(item.getNum())));
            }
        }
    }
}
