/*
 * Fills a RecyclerView with gashapon history entries, one row each with the gift image, name,
 * creation time and a formatted source line. Every row uses one holder type, which looks up its
 * four child views once when the row is inflated, so each bind only sets their contents.
 */
package com.solrino.gift.gashpon.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.bean.data.DataBackpackGachaHistory;
import com.solrino.giftmodule.R;

public class GashaponRecordAdapter extends BaseRecyclerAdapter<DataBackpackGachaHistory> {

    private final int iconSize;
    private Context context;

    public GashaponRecordAdapter(Context context) {
        this.context = context;
        iconSize = DensityUtils.dip2px(context, 30f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The super call runs first; the record is then read by position from the base adapter's
        // item list.
        DataBackpackGachaHistory record = getItem(position);

        // This cast holds because onCreateViewHolder returns this holder type for every view type.
        GashaponRecordViewHolder recordHolder = (GashaponRecordViewHolder) holder;
        UxinImageLoader.getInstance().display(recordHolder.getImageView(), record.getGoodPic(), 30, 30);
        bindText(recordHolder.getNameView(), record.getGoodName());
        bindText(recordHolder.getTimeView(), record.getCreateTime());
        // The localized format string takes the record's name as its only argument.
        bindText(recordHolder.getSourceView(), String.format(context.getString(R.string.gift_gashapon_gift_source), record.getName()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView while still using the parent's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gashapon_record, parent, false);
        return new GashaponRecordViewHolder(view);
    }

    private static class GashaponRecordViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView nameView;
        private final TextView sourceView;
        private final TextView timeView;

        public GashaponRecordViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_gift_img);
            nameView = itemView.findViewById(R.id.tv_gift_name);
            sourceView = itemView.findViewById(R.id.tv_gift_source);
            timeView = itemView.findViewById(R.id.tv_gift_time);
        }

        public TextView getTimeView() {
            return timeView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getSourceView() {
            return sourceView;
        }
    }
}
