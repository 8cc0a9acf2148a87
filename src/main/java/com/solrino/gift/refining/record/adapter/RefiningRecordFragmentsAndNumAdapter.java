/*
 * Renders one record's fragment entries as inline pieces, each made of a formatted count and an
 * icon, so that a wrapping layout reads them as a single sentence. The first piece is prefixed
 * with a label chosen by mode, and every later piece starts with the "、" separator. For example,
 * with entries A and B, row 0 shows the label followed by A's formatted number, and row 1 shows
 * "、" followed by B's.
 */
package com.solrino.gift.refining.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.giftmodule.R;

import app.appinit.AppResources;

public class RefiningRecordFragmentsAndNumAdapter extends BaseListRecyclerAdapter<DataRefiningMeltedChip> {

    /**
     * 0 selects the refining cost label; any other value selects the dissect gain label.
     */
    private int mode;
    private ImageOptions iconOptions;

    public RefiningRecordFragmentsAndNumAdapter(int mode) {
        this.mode = mode;
        iconOptions = ImageOptions.create().resize(14, 18);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        FragmentsNumViewHolder fragmentsNumViewHolder = (FragmentsNumViewHolder) holder;
        DataRefiningMeltedChip data = getItem(position);
        // Stops the bind when there is no holder or no item, leaving the row as it was.
        if (fragmentsNumViewHolder == null || data == null) {
            return;
        }
        String number = NumberFormatUtils.formatNumber(data.getNumber());
        int textRes;
        if (mode == 0) {
            textRes = R.string.gift_refining_record_cost;
        } else {
            textRes = R.string.gift_dissect_record_get;
        }
        // insert(0, ...) prepends, so the label or separator lands in front of the number.
        StringBuffer stringBuffer = new StringBuffer(number);
        // Only position 0 carries the label, so reordering the data changes which entry shows it.
        if (position == 0) {
            // The adapter holds no Context, so it reads the label through AppResources.
            stringBuffer.insert(0, AppResources.getInstance().getContext().getString(textRes));
        } else {
            stringBuffer.insert(0, "、");
        }

        fragmentsNumViewHolder.fragmentNum.setText(stringBuffer.toString());
        // The icon is loaded for every row, including the labelled first one.
        ImageLoader.getInstance().displayImage(fragmentsNumViewHolder.fragmentIcon, data.getIconUrl(), iconOptions);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_refining_record_fragments_and_num, parent, false);
        return new FragmentsNumViewHolder(view);
    }

    static class FragmentsNumViewHolder extends RecyclerView.ViewHolder {
        public TextView fragmentNum;
        public ImageView fragmentIcon;

        public FragmentsNumViewHolder(@NonNull View itemView) {
            super(itemView);
            fragmentNum = itemView.findViewById(R.id.tv_refining_record_fragment_num);
            fragmentIcon = itemView.findViewById(R.id.iv_refining_record_fragment_icon);
        }
    }
}
