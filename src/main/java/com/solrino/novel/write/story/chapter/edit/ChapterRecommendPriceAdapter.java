/*
 * A RecyclerView adapter that shows a row of integer price options, of which at most one is
 * selected at a time. setItems puts a 0 entry in front of the given prices, and that entry is
 * drawn as the free label. A click on a row stores its position, redraws every row and then calls
 * the inherited itemClickListener. getSelectedPrice reads the price back from items at the stored
 * position.
 */
package com.solrino.novel.write.story.chapter.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.novel.R;

import java.util.List;

public class ChapterRecommendPriceAdapter extends BaseRecyclerAdapter<Integer> {

    /**
     * A value of -1 means nothing is selected, and getSelectedPrice then returns 0, which is also
     * the price of the free option at index 0, so use getSelectedPosition to tell the two apart.
     */
    private int selectedPosition = -1;
    private Context context;

    public ChapterRecommendPriceAdapter(Context context) {
        this.context = context;
    }

    public void resetSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedPrice() {
        if (selectedPosition < 0) {
            return 0;
        }
        // There is no range check here: a position set through setSelectedPosition that lies past
        // the end of the list makes items.get throw.
        return items.get(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final PriceViewHolder priceViewHolder = (PriceViewHolder) viewHolder;
        // The click handler keeps the position from bind time; every click redraws all rows, so
        // each handler is rebound with a current position.
        bindPrice(priceViewHolder, items.get(position), selectedPosition == position);
        priceViewHolder.container.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                selectedPosition = position;
                // The whole list is redrawn so the row that was selected before also loses its
                // highlight, not only the row that was just clicked.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(priceViewHolder.container, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_chapter_recommed_price, viewGroup, false);
        return new PriceViewHolder(view);
    }

    /**
     * The selected and unselected styles differ only in end icon, background and text colour; a
     * price of 0 clears the end icon because a recycled view may still hold the icon from an
     * earlier price.
     */
    private void bindPrice(PriceViewHolder priceViewHolder, int price, boolean selected) {
        TextView priceText = priceViewHolder.priceText;
        if (selected) {
            if (price == 0) {
                priceText.setText(R.string.chapter_price_free);
                priceText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
            } else {
                priceText.setText(price + "");
                priceText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, context.getResources().getDrawable(R.drawable.red_bean_14),
                        null);
            }
            priceViewHolder.container.setBackgroundResource(
                    R.drawable.rect_ffffff_st1_ff8383_c6);
            priceText.setTextColor(context.getResources().getColor(R.color.color_FF8383));
        } else {
            if (price == 0) {
                priceText.setText(R.string.chapter_price_free);
                priceText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
            } else {
                priceText.setText(price + "");
                priceText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, context.getResources().getDrawable(
                                R.drawable.icon_novel_pay_douzi_gray),
                        null);
            }
            priceViewHolder.container.setBackgroundResource(
                    R.drawable.rect_ffffff_st1_c7c7c7_c6);
            priceText.setTextColor(context.getResources().getColor(R.color.color_9B9B98));
        }
    }

    static class PriceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView priceText;

        public PriceViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_recommend_price_container);
            priceText = itemView.findViewById(R.id.tv_recommend_price);
        }
    }

    /** Puts a free (0) price option in front of the given prices. */
    @Override
    public void setItems(List<Integer> items) {
        super.setItems(items);
        // After this step, prices [5, 10] become items [0, 5, 10], so a click on position 1
        // selects price 5; selectedPosition is left unchanged and now refers to an index in the
        // new list.
        this.items.add(0, 0);
    }
}
