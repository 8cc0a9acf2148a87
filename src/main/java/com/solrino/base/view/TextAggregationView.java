/*
 * A horizontal, skin-aware row that adds one inflated item for each TextAggregationBean passed to
 * setGroupText. Each item has a content text and a detail text, which carries an icon, a
 * background and the detail string as its tag. Items share the row width through weight 1. An
 * ItemHolder is recorded in the same order as the added children, so getItem(index) matches the
 * child order, and removeAllViews clears both lists.
 */
package com.solrino.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.skin.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 横向互动文字插图 view
 */
public class TextAggregationView extends SkinCompatLinearLayout {

    private Context context;
    /**
     * Mirrors the children added by setGroupText. Only removeAllViews clears it, so views removed
     * any other way stay listed here.
     */
    private List<ItemHolder> items = new ArrayList<>();

    public TextAggregationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextAggregationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void removeAllViews() {
        // Clearing the list along with the children keeps the indices used by getItem aligned with
        // what is on screen.
        super.removeAllViews();
        items.clear();
    }

    public void setGroupText(TextAggregationBean content, OnClickListener listener) {
        if (null == content) {
            return;
        }

        // A bean with null or empty content text adds no view and no index.
        if (TextUtils.isEmpty(content.contentText)) {
            return;
        }

        // The item is inflated without a parent, so its layout params come from the ones built
        // below.
        View v = LayoutInflater.from(context).inflate(R.layout.view_aggregation_text_img, null);
        if (listener != null) {
            v.setOnClickListener(listener);
        }

        ItemHolder holder = new ItemHolder(v);

        holder.contentView.setText(content.contentText);
        holder.detailView.setBackgroundResource(content.backgroundRes);
        // descIcon is a drawable resource id, and 0 sets no left drawable. The padding beside the
        // icon is 2dp converted to pixels.
        holder.detailView.setCompoundDrawablesWithIntrinsicBounds(content.descIcon, 0, 0, 0);
        holder.detailView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2.0F));
        holder.detailView.setText(content.descText);
        // The detail string is also kept as the view's tag, so it can be read back from the view
        // later.
        holder.detailView.setTag(content.descText);
        // WRAP_CONTENT with weight 1 gives each item its wrapped width plus an equal share of the
        // space left in the row.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        items.add(holder);

        addView(v, params);

        // The skin is applied only when the inflated root is itself a SkinCompatLinearLayout.
        if (v instanceof SkinCompatLinearLayout) {
            ColorUtils.applySkin(context, (SkinCompatLinearLayout) v);
        }
    }

    public ItemHolder getItem(int index) {
        // An out-of-range index returns null. For example, index 2 returns null when two items
        // exist.
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public class ItemHolder {

        public TextView contentView;
        public TextView detailView;

        private ItemHolder(View v) {
            contentView = (TextView) v.findViewById(R.id.tv_content);
            detailView = (TextView) v.findViewById(R.id.tv_num_detail);
        }

    }

    public static class TextAggregationBean {

        /**
         * These package-private fields are read only by setGroupText. toString leaves out
         * backgroundRes.
         */
        String contentText;
        String descText;
        int descIcon;
        int backgroundRes;

        public TextAggregationBean(String text1, String text2, int icon,int bg) {
            this.contentText = text1;
            this.descText = text2;
            this.descIcon = icon;
            this.backgroundRes = bg;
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
