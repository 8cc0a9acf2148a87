/*
 * Shows refining race images in a list that wraps around. getItemCount reports an endless count,
 * and onBindViewHolder and onClick map each adapter position back onto the data with a modulo. Row
 * size is fixed in the constructor from the screen width and reused for both the row layout params
 * and the image load size. Binding tags each row view with its adapter position and the shared
 * onClick reads it back, so a row must be bound before it is clicked.
 */
package com.solrino.gift.refining.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.giftmodule.R;

import java.util.List;

/**
 * 精炼赛adapter
 */
public class RefiningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<DataGiftRaceRefining> dataList;

    private ItemClickListener itemClickListener;

    private int itemWidth;
    private int itemHeight;

    public RefiningAdapter(Context context) {
        this.context = context;

        // Width-to-height ratio of a row; the height is the width divided by it.
        final float imageWidth = 0.73595506f;

        // On a 1080-pixel-wide screen the width is (int) 576.00003 = 576, and the height is (int)
        // (576 / 0.73595506) = 782.
        itemWidth = (int) (DensityUtils.getScreenWidth(context) * 0.53333336f);
        itemHeight = (int) (itemWidth / imageWidth);
    }

    @Override
    public int getItemCount() {
        // Once non-empty data is set, the count is Integer.MAX_VALUE so the list scrolls without end.
        // Positions are mapped back to data with a modulo, and getDataSize gives the real size.
        return dataList == null || dataList.isEmpty()
                ? 0
                : Integer.MAX_VALUE;
    }

    /**
     * 获取数据数量。
     *
     * @return 数据数量。
     */
    public int getDataSize() {
        return dataList == null
                ? 0
                : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding only happens while getItemCount is nonzero, that is while dataList has items, so
        // the divisor is at least 1; with 5 items, adapter position 12 shows item 2.
        int pos = holder.getAdapterPosition() % dataList.size();

        // The raw adapter position is stored rather than the wrapped index, so the click listener
        // can pass it on unchanged.
        holder.itemView.setTag(holder.getAdapterPosition());

        DataGiftRaceRefining raceInfo = dataList.get(pos);
        if(null == raceInfo){
            return;
        }

        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        String url = raceInfo.getMajor();

        ImageLoader.getInstance()
                .displayImage(viewHolder.imageView,
                        url,
                        ImageOptions.create().setViewSize(itemWidth, itemHeight));
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, DataGiftRaceRefining data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null){
            int position = (int) v.getTag();
            // A click on adapter position 12 with 5 items reports position 12 together with the
            // item at 12 % 5 = 2.
            DataGiftRaceRefining data = dataList.get(position % dataList.size());
            itemClickListener.onItemClick(v, position, data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_refining_race_image_layout,
                parent,
                false);

        // Forces each row to the size computed in the constructor, replacing the inflated layout's
        // own params.
        contentView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));

        // This adapter is the one listener for every row, and rows are told apart by their tags.
        contentView.setOnClickListener(this);

        ImageViewHolder viewHolder = new ImageViewHolder(contentView);

        return viewHolder;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_refining);
        }
    }

    /**
     * No modulo is applied here, unlike in binding: a null list or any index outside 0 to size
     * minus 1 gives null.
     */
    public DataGiftRaceRefining getItem(int position){
        if(dataList != null) {
            if (position >= 0 && position < dataList.size()) {
                return dataList.get(position);
            }
        }
        return null;
    }

    public int getItemWidth(){
        return itemWidth;
    }

    public void setData(List<DataGiftRaceRefining> data){
        this.dataList = data;
        this.notifyDataSetChanged();
    }
}
