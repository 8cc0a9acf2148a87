/*
 * Lays out a horizontal row of text items, each inflated from one layout that holds a main text
 * and a detail text with an optional leading icon. setGroupText turns one bean into a row, records
 * its holder in groupItems and adds the row to the layout, and getItem later returns the holder at
 * the same position. The list and the child views stay aligned only because removeAllViews clears
 * both.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

public class TextAggregationView extends SkinCompatLinearLayout {

    private Context context;

    /**
     * Holder i belongs to the i-th row that setGroupText added.
     */
    private List<ItemHolder> groupItems = new ArrayList<>();

    public TextAggregationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextAggregationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * An index out of range gives null rather than an exception; with three items, index 3 or -1
     * returns null.
     */
    public ItemHolder getItem(int index) {
        if (index >= 0 && index < groupItems.size()) {
            return groupItems.get(index);
        } else {
            return null;
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        groupItems.clear();
    }

    /**
     * A null bean or an empty contentText adds no row, so positions count only the accepted beans.
     */
    public void setGroupText(TextAggregationBean textAggregationBean, OnClickListener onClickListener) {
        if (textAggregationBean == null || TextUtils.isEmpty(textAggregationBean.contentText)) {
            return;
        }

        // Inflated without a parent, so the params built below set the row's size.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_aggregation_text_img, null);
        if (null != onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }
        ItemHolder item = new ItemHolder(itemView);
        item.contentView.setText(textAggregationBean.contentText);
        item.detailView.setBackgroundResource(textAggregationBean.backgroundRes);
        item.detailView.setCompoundDrawablesWithIntrinsicBounds(textAggregationBean.descIcon, 0, 0, 0);
        item.detailView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2));
        item.detailView.setText(textAggregationBean.descText);
        item.detailView.setTag(textAggregationBean.descText);

        // Wrap-content width with weight 1 shares the leftover width equally: rows of 100 and 60
        // px in a 260 px layout each gain 50 px.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        groupItems.add(item);
        addView(itemView, params);

        // Registering the row root with the skin library lets it follow skin changes; only
        // skin-aware layouts are registered.
        if (itemView instanceof SkinCompatLinearLayout) {
            skin.support.SkinCompat.register(context, (SkinCompatLinearLayout) itemView);
        }
    }

    public class ItemHolder {
        public TextView contentView;
        public TextView detailView;

        private ItemHolder(View itemView) {
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            detailView = (TextView) itemView.findViewById(R.id.tv_num_detail);
        }
    }

    /**
     * Row data; descIcon and backgroundRes are drawable resource ids applied to the detail text
     * view.
     */
    public static class TextAggregationBean {
        String contentText;
        String descText;
        @DrawableRes
        int descIcon;
        @DrawableRes
        int backgroundRes;

        public TextAggregationBean(String contentText, String descText, @DrawableRes int descIcon, @DrawableRes int backgroundRes) {
            this.contentText = contentText;
            this.descText = descText;
            this.descIcon = descIcon;
            this.backgroundRes = backgroundRes;
        }

        @Override
        public String toString() {
            return "TextAggregationBean{" +
                    "contentText='" + contentText + '\'' +
                    ", descText='" + descText + '\'' +
                    ", descIcon=" + descIcon +
                    '}';
        }
    }

}
