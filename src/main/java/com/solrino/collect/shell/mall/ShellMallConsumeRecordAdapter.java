/*
 * Lists shell consume records in a RecyclerView with an always-enabled footer, showing each
 * record's description, time and signed amount. The base adapter drives creation and binding.
 * createItemViewHolder inflates the same row layout for every view type, and
 * bindItemClickListeners is the hook where each row is filled from the data list.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.shell.network.data.DataShellConsumeRecord;

public class ShellMallConsumeRecordAdapter extends BaseListRecyclerAdapter<DataShellConsumeRecord> {

    /**
     * Footer settings read by the base adapter: description text resource, transparent background
     * and footer layout.
     */
    @Override
    protected int getFooterDescRes() {
        return R.string.shell_mall_consume_record_footer_desc;
    }

    @Override
    protected int getFooterBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.shell_item_mall_consume_record_footer;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int dataBindPosition, int defaultPosition) {
        // The base behaviour runs first, then the row is filled with the item fetched at
        // defaultPosition rather than dataBindPosition.
        super.bindItemClickListeners(holder, dataBindPosition, defaultPosition);
        if(holder instanceof ConsumeRecordViewHolder){
            ((ConsumeRecordViewHolder) holder).bind(getItem(defaultPosition));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.shell_item_mall_consume_record, parent, false);
        return new ConsumeRecordViewHolder(inflater.getContext(), layout);
    }


    /**
     * Holds the row's views, looked up once at construction so that bind only sets text.
     */
    private static class ConsumeRecordViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView numText;
        private final TextView timeText;
        private final Space spaceView;
        private final Context context;

        public ConsumeRecordViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.shell_mall_consume_record_title);
            numText = itemView.findViewById(R.id.shell_mall_consume_record_num);
            timeText = itemView.findViewById(R.id.shell_mall_consume_record_time);
            spaceView = itemView.findViewById(R.id.shell_mall_consume_record_space);
            this.context = context;
        }

        public void bind(DataShellConsumeRecord item) {
            // A null record returns early, so a recycled row keeps whatever text it showed last.
            if (item == null) {
                return;
            }
            // An empty description or time is written as an empty string, which clears text left
            // over from a recycled row.
            if (!TextUtils.isEmpty(item.getDesc())) {
                titleText.setText(item.getDesc());
            } else {
                titleText.setText("");
            }
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                timeText.setText(item.getCreateTime());
            } else {
                timeText.setText("");
            }
            // isPlus picks the plus or the minus format string. Both receive the amount formatted
            // by NumberFormatUtils.o as their one argument.
            if (item.isPlus()) {
                numText.setText(String.format(ResourceUtils.getString(R.string.shell_mall_consume_record_item_plus)
                        , NumberFormatUtils.o(item.getNum())));
            } else {
                numText.setText(String.format(ResourceUtils.getString(R.string.shell_mall_consume_record_item_minus)
                        , NumberFormatUtils.o(item.getNum())));
            }
        }

    }

}
