/*
 * Lists the goods chosen for melting inside the refining confirmation dialog, each row an image
 * and a label of name plus selected count. The caller hands the list in through setData, and
 * getDataCount reports its size to the base adapter. createItemViewHolder inflates a row, and
 * bindItemClickListeners fills it after the base class's handling.
 */
package com.solrino.gift.refining.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;

import java.util.List;

/**
 * 精炼熔炼弹框列表适配器
 */
public class GiftRefiningMeltConfirmDialogGiftAdapter extends BaseListRecyclerAdapter<DataRefiningGoods> {

    /**
     * Placed between the name and the selected count, so a good named Rose with 3 selected reads
     * "Rose  X3".
     */
    private final String suffixText = "  X";

    private final int layoutId = R.layout.item_gift_refining_melt_confirm_dialog_gift;
    private final int imageWidth = 60;
    private final int imageHeight = 60;


    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);

        // 获取数据
        DataRefiningGoods goods = getItem(position);

        // 绑定数据
        MeltGoodsViewHolder viewHolder = (MeltGoodsViewHolder) holder;
        // Every position must map to a non-null item, because goods is read here without a check.
        ImageLoader.getInstance().displayImage(viewHolder.imageView, goods.getPicUrl(), ImageOptions.create().setViewSize(imageWidth, imageWidth));
        viewHolder.titleView.setText(goods.getName() + suffixText + goods.getDissectSelectedNum());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(layoutId, parent, false);
        return new MeltGoodsViewHolder(contentView);
    }

    /**
     * 设置数据
     */
    public void setData(List<DataRefiningGoods> goodsList) {
        // Only replaces the inherited data field and notifies nothing, so rows change on the next
        // refresh the caller triggers.
        data = goodsList;
    }

    /**
     * 获取当前的数据数量
     */
    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return getData() == null ? 0 : getData().size();
    }


    /**
     * 礼物的viewHolder
     */
    private class MeltGoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView; // 图片
        private TextView titleView; // 标题

        /**
         * 构造方法
         */
        public MeltGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gift_refining_confirm_dialog_gift_item_image);
            titleView = itemView.findViewById(R.id.gift_refining_confirm_dialog_gift_item_title);
        }
    }
}
