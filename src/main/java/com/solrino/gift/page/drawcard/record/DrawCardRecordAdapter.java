/*
 * Shows a list of gacha history records, one row per DataBackpackGachaHistory item held by the
 * base adapter. onCreateViewHolder inflates the record row and caches its four child views in the
 * holder. onBindViewHolder then fills them from the item at the bound position. The picture URL
 * goes to the image loader, the name and creation time go straight into text views, and the item's
 * name is put into a localized source template.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.gift.bean.data.DataBackpackGachaHistory;
import com.solrino.giftmodule.R;

public class DrawCardRecordAdapter extends BaseRecyclerViewAdapter<DataBackpackGachaHistory> {

    /**
     * Kept from construction and used both to inflate rows and to read the source template string.
     */
    private Context context;

    public DrawCardRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataBackpackGachaHistory data = getItem(position);
        DrawCardRecordViewHolder viewHolder = (DrawCardRecordViewHolder) holder;
        ImageLoader.getInstance().displayImage(DrawCardRecordViewHolder.getGiftImage(viewHolder), data.getGoodPic(), ImageLoadOptions.NO_VALUE, 30, 30);
        bindText(DrawCardRecordViewHolder.getNameView(viewHolder), data.getGoodName());
        bindText(DrawCardRecordViewHolder.getTimeView(viewHolder), data.getCreateTime());
        // String.format puts the record's name into the resource template, so the template needs
        // one format placeholder such as %s; a template without one shows the same text for every
        // row, because extra arguments are ignored.
        bindText(DrawCardRecordViewHolder.getSourceView(viewHolder), String.format(context.getString(R.string.gift_gashapon_gift_source), data.getName()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row comes back unattached, and RecyclerView adds it to the
        // parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gashapon_record, parent, false);
        return new DrawCardRecordViewHolder(itemView);
    }

    /**
     * 抽卡记录card
     */
    private static class DrawCardRecordViewHolder extends RecyclerView.ViewHolder{

        private final ImageView giftImage;
        private final TextView nameView;
        private final TextView sourceView;
        private final TextView timeView;

        /**
         * Each child view is looked up once per inflated row, so binding a new position does not
         * search the layout again.
         */
        public DrawCardRecordViewHolder(View itemView) {
            super(itemView);
            giftImage = (ImageView) itemView.findViewById(R.id.iv_gift_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_gift_name);
            sourceView = (TextView) itemView.findViewById(R.id.tv_gift_source);
            timeView = (TextView) itemView.findViewById(R.id.tv_gift_time);
        }

        /**
         * These static accessors let the outer adapter reach the holder's private fields, one
         * method per view.
         */
        static TextView getTimeView(DrawCardRecordViewHolder viewHolder) {
            return viewHolder.timeView;
        }

        static ImageView getGiftImage(DrawCardRecordViewHolder viewHolder) {
            return viewHolder.giftImage;
        }

        static TextView getNameView(DrawCardRecordViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        static TextView getSourceView(DrawCardRecordViewHolder viewHolder) {
            return viewHolder.sourceView;
        }
    }
}
