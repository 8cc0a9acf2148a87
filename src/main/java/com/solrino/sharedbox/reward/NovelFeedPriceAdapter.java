/*
 * Shows a list of goods as price tiles, keeps one tile marked as selected, and exposes that tile's
 * price and id. A tap reported through the base adapter's item click listener stores the tapped
 * position and rebinds every row. Each bind then restyles its row by comparing the row's position
 * with the stored one. Callers read getSelectedPrice or getSelectedId once the list has data, and
 * both return 0 when no valid item is selected.
 */
package com.solrino.sharedbox.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.sharedbox.R;

import java.util.List;

public class NovelFeedPriceAdapter extends BaseRecyclerViewAdapter<DataNovelFeed.GoodsRespBean> {
    private Context context;
    /**
     * Starts at 1, so the second goods item shows as selected before any tap; with a one-item list
     * no tile is highlighted and both getters return 0.
     */
    private int selectedPosition = 1;

    public NovelFeedPriceAdapter(Context context) {
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedPosition = position;
                // A full refresh is used because both the previously selected row and the newly
                // selected one need restyling.
                notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    /**
     * Selected rows get the red bean icon, red price text and the feed background; other rows get
     * the normal icon, grey text and the outlined background. Every bind sets all three views
     * either way, so a recycled holder drops styling left from another row.
     */
    private void updateItemState(PriceViewHolder holder, int position) {
        if (position == selectedPosition) {
            holder.goldIcon.setImageResource(R.drawable.icon_red_bean_small);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_common_red));
            holder.rootView.setBackgroundResource(R.drawable.selector_bg_feed);
        } else {
            holder.goldIcon.setImageResource(R.drawable.icon_novel_pay_bean_normal);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_9B9898));
            holder.rootView.setBackgroundResource(R.drawable.rect_00_str1_c7c7c7_c6);
        }
    }

    public int getSelectedPrice() {
        List<DataNovelFeed.GoodsRespBean> list = getData();
        // Guards against a null or empty list and a stored position past its end, e.g. position 1
        // on a one-item list, returning 0 instead of throwing.
        if (list != null && getData().size() > 0 && selectedPosition >= 0 && selectedPosition < getData().size()) {
            DataNovelFeed.GoodsRespBean goodsRespBean = getData().get(selectedPosition);
            if (goodsRespBean != null)
                return goodsRespBean.getPrice();
        }
        return 0;
    }
    /**
     * Uses the same bounds checks as getSelectedPrice but returns the goods id, 0 when no valid
     * item is selected.
     */
    public int getSelectedId()
    {
        List<DataNovelFeed.GoodsRespBean> list = getData();
        if (list != null && getData().size() > 0 && selectedPosition >= 0 && selectedPosition < getData().size()) {
            DataNovelFeed.GoodsRespBean goodsRespBean = getData().get(selectedPosition);
            if (goodsRespBean != null)
                return goodsRespBean.getId();
        }
        return 0;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_novel_feed_prices, parent, false);
        return new PriceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PriceViewHolder vh = (PriceViewHolder) holder;
        DataNovelFeed.GoodsRespBean goodsRespBean = getItem(position);
        vh.priceText.setText(String.valueOf(goodsRespBean.getPrice()));
        // Styling is applied on every bind, after the text, so the row's look always follows the
        // current selection.
        updateItemState(vh, position);
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceText;
        public final ImageView goldIcon;
        public final View rootView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            priceText = itemView.findViewById(R.id.tv_price);
            goldIcon = itemView.findViewById(R.id.iv_gold);
        }
    }
}
