/*
 * Binds shell consume records into list rows, with a transparent footer that shows a fixed
 * description string. For each record row, the holder sets the description, the creation time and
 * a signed amount. Whether the amount is shown as a gain or a loss depends on the record's isPlus
 * flag. Data comes in through the base list adapter's item methods, and this class only supplies
 * the layouts and the binding.
 */
package com.solrino.person.shell.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellConsumeRecord;

public class ShellMallConsumeRecordAdapter extends BaseListRecyclerAdapter<DataShellConsumeRecord> {

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.item_shell_mall_consume_record_footer;
    }

    @Override
    protected int getFooterTextId() {
        return R.string.shell_mall_consume_record_footer_desc;
    }

    @Override
    protected int getFooterBackgroundColorId() {
        return R.color.transparent;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int realCount, int position) {
        // The base class binds first, and only record holders are filled after that. Footer
        // holders and other holders are left to the base adapter.
        super.onBindItemViewHolder(holder, realCount, position);

        if (holder instanceof ConsumeRecordViewHolder) {
            ((ConsumeRecordViewHolder)holder).bindRecord(this.getItem(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shell_mall_consume_record, parent, false);
        return new ConsumeRecordViewHolder(inflater.getContext(), view);
    }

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

        /**
         * A null record returns early and leaves the row showing whatever it held before.
         */
        public void bindRecord(DataShellConsumeRecord record) {
            if (record == null) {
                return;
            }

            if (!TextUtils.isEmpty(record.getDesc())) {
                titleView.setText(record.getDesc());
            } else {
                // Empty values are written as "" rather than skipped, so a recycled row never
                // keeps the previous record's text.
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(record.getCreateTime())) {
                timeView.setText(record.getCreateTime());
            } else {
                timeView.setText("");
            }

            // isPlus chooses between the plus and minus format resources. The formatted number is
            // inserted into that template, so true produces the plus template and false produces
            // the minus template.
            if (record.isPlus()) {
                numView.setText(String.format(ResourceUtils.getString(R.string.shell_mall_consume_record_item_plus), NumberFormatUtils.formatNumber(record.getNum())));
            } else {
                numView.setText(String.format(ResourceUtils.getString(R.string.shell_mall_consume_record_item_minus), NumberFormatUtils.formatNumber(record.getNum())));
            }
        }
    }
}
