/*
 * RecyclerView adapter for draw-history entries; item storage comes from BaseRecyclerAdapter,
 * which the fragment fills through setItems and addItems. onCreateViewHolder inflates
 * item_gashapon_record, and the holder caches its four views once. onBindViewHolder loads the
 * entry picture at 30 by 30 and fills in the name, creation time and formatted source text.
 */
package com.solrino.gift.page.drawcard.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.gift.bean.data.DataBackpackGachaHistory;
import com.solrino.giftmodule.R;

/**
 * 背包里面记录列表
 */
public class GashaponRecordAdapter extends BaseRecyclerAdapter<DataBackpackGachaHistory> {

    /**
     * Used both to inflate rows and to read the source-format string.
     */
    private Context context;

    public GashaponRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        DataBackpackGachaHistory backpackGiftInfo = getItem(position);
        // The cast holds because onCreateViewHolder only ever creates GashaponRecordViewHolder.
        GashaponRecordViewHolder holder = (GashaponRecordViewHolder) viewHolder;
        UxinImageLoader.getInstance().display(
                holder.giftImage,
                backpackGiftInfo.getGoodPic(),
                30,
                30);

        bindText(holder.nameText, backpackGiftInfo.getGoodName());

        bindText(holder.timeText, backpackGiftInfo.getCreateTime());

        // The gift_gashapon_gift_source string is a format pattern filled with the entry's getName
        // value.
        bindText(holder.sourceText, String.format(context.getString(R.string.gift_gashapon_gift_source), backpackGiftInfo.getName()));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_gashapon_record, viewGroup, false);
        return new GashaponRecordViewHolder(itemView);
    }

    /**
     * Static so it holds no adapter reference; each findViewById runs once per inflated row, not
     * on every bind.
     */
    private static class GashaponRecordViewHolder extends RecyclerView.ViewHolder {
        private final ImageView giftImage;
        private final TextView nameText;
        private final TextView sourceText;
        private final TextView timeText;

        public GashaponRecordViewHolder(View view) {
            super(view);
            giftImage = view.findViewById(R.id.iv_gift_img);
            nameText = view.findViewById(R.id.tv_gift_name);
            sourceText = view.findViewById(R.id.tv_gift_source);
            timeText = view.findViewById(R.id.tv_gift_time);
        }
    }
}
