/*
 * Shows chapter price choices with a zero price added at the front as the free option, and tracks
 * which one is selected. A tap stores the tapped position in selectedPosition, rebinds every row
 * through notifyDataSetChanged and then passes the tap to itemClickListener. bindPriceItem gives
 * the selected row the red border, colour and bean icon, and gives every other row grey ones.
 * Callers read the choice through getSelectedPrice, which maps no selection to 0, the same value
 * as the free option.
 */
package com.solrino.novel.write.story.chapter.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.novel.R;
import listener.ClickListener;

import java.util.List;

public class PriceRecommendAdapter extends BaseRecyclerViewAdapter<Integer> {

    private Context context;
    /**
     * -1 means nothing is selected. Any other value is an index into dataList, where the inserted
     * free item sits at index 0.
     */
    private int selectedPosition = -1;

    public PriceRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * A price of 0 shows the free text with no drawable in both states, so the free item never
     * carries an icon. A nonzero price shows the number with a trailing drawable whose colour
     * matches the state. Every branch sets text, drawable, background and colour, so a recycled
     * row keeps nothing from its last binding.
     */
    private void bindPriceItem(PriceViewHolder priceViewHolder, int price, boolean isSelected) {
        TextView priceTextView = priceViewHolder.priceText;
        if (isSelected) {
            if (price == 0) {
                priceTextView.setText(R.string.chapter_price_free);
                priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                priceTextView.setText(price + "");
                priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.red_bean_14), null);
            }
            priceViewHolder.container.setBackgroundResource(R.drawable.rect_ffffff_st1_ff8383_c6);
            priceTextView.setTextColor(context.getResources().getColor(R.color.color_FF8383));
        } else {
            if (price == 0) {
                priceTextView.setText(R.string.chapter_price_free);
                priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                priceTextView.setText(price + "");
                priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.icon_novel_pay_douzi_gray), null);
            }
            priceViewHolder.container.setBackgroundResource(R.drawable.rect_ffffff_st1_c7c7c7_c6);
            priceTextView.setTextColor(context.getResources().getColor(R.color.color_9B9B98));
        }
    }

    /**
     * Resets to -1 and rebinds all rows so the highlight disappears. getSelectedPrice then returns
     * 0.
     */
    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * With no selection this returns 0, the same as selecting the free item, so the price alone
     * cannot tell the two apart. For example, data [5, 10] becomes [0, 5, 10], and selecting
     * position 2 returns 10.
     */
    public int getSelectedPrice() {
        return selectedPosition < 0 ? 0 : dataList.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Takes an index into the list after the free item was inserted, so position 1 is the first
     * supplied price. Callers must pass -1 or an index within the list, or a later
     * getSelectedPrice reads out of range.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<Integer> collection) {
        // The insert follows the super call and adds one item, so each supplied price ends up one
        // position higher.
        super.setData(collection);
        // The free price option always comes first
        dataList.add(0, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        int item = dataList.get(position);
        bindPriceItem(priceViewHolder, item, selectedPosition == position);
        // The click stores the position captured at bind time and refreshes all rows, so the old
        // and new selections are both restyled. Only then does it notify the item listener, which
        // can therefore already read the new choice through getSelectedPrice.
        priceViewHolder.container.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                PriceRecommendAdapter.this.selectedPosition = position;
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(priceViewHolder.container, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chapter_recommed_price, parent, false);
        return new PriceViewHolder(view);
    }

    /**
     * Caches the row container, which carries the border background and the click listener, and
     * the price text.
     */
    static class PriceViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView priceText;

        public PriceViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_recommend_price_container);
            priceText = (TextView) itemView.findViewById(R.id.tv_recommend_price);
        }
    }
}
