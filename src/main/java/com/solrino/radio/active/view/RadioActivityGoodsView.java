/*
 * Builds a horizontal row of up to ten merchandise cards from a list of DataRadioDramaSurround
 * items. initView converts the width, spacing and edge-margin constants from dp to pixels once.
 * setData then either hides the row for an empty list or rebuilds the LinearLayout container with
 * one RadioActivityGoodsItemView per item, each given the fixed item width.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.radio.R;

import java.util.List;

/**
 * 公仔活动电台购物列表
 */
public class RadioActivityGoodsView extends ConstraintLayout {

    private LinearLayout container;

    private int itemSpacing;

    private int itemWidth;

    private int leftMargin;
    private int rightMargin;

    /**
     * Holds the last list bound. setData compares it with equals to skip rebuilding, and it is
     * reset to null when the row is hidden so that the next non-empty list always rebuilds.
     */
    private List<DataRadioDramaSurround> surroundList;

    private static final int ITEM_WIDTH = 108;

    private static final int ITEM_SPACING = 9;
    private static final int EDGE_MARGIN = 12;
    private static final int EDGE_MARGIN_RIGHT = 12;

    /**
     * item最多显示数量
     */
    private static final int MAX_ITEM_COUNT = 10;

    public RadioActivityGoodsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private View addItemView(DataRadioDramaSurround surround) {
        RadioActivityGoodsItemView item = new RadioActivityGoodsItemView(getContext());
        item.setData(surround);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(item, params);
        return item;
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.radio_item_activity_goods, this, true);
        ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        container = root.findViewById(R.id.container);

        itemSpacing = DensityUtils.dp2px(getContext(), ITEM_SPACING);
        itemWidth = DensityUtils.dp2px(getContext(), ITEM_WIDTH);

        leftMargin = DensityUtils.dp2px(context, EDGE_MARGIN);
        rightMargin = DensityUtils.dp2px(context, EDGE_MARGIN_RIGHT);
    }

    /**
     * Needs layout params already assigned by a parent, since the height is written through
     * getLayoutParams().
     */
    public void setData(List<DataRadioDramaSurround> data) {
        if (data == null || data.size() <= 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            surroundList = null;
            return;
        }

        // An equal list returns before visibility is touched. This holds together because
        // surroundList is non-null only while the row is visible.
        if (surroundList != null && surroundList.equals(data)) {
            return;
        }

        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);

        // Old cards are removed before rebuilding so that items from the previous list don't
        // remain.
        container.removeAllViews();

        surroundList = data;

        container.setVisibility(VISIBLE);
        // Items beyond MAX_ITEM_COUNT are dropped, so a list of 15 yields 10 cards.
        int count = Math.min(data.size(), MAX_ITEM_COUNT);
        for (int i = 0; i < count; i++) {
            View view = addItemView(data.get(i));
            // Margins are set on the params after addView, and LinearLayout reads them at the next
            // layout pass. With three items the row is 12dp, card, 9dp, card, 9dp, card, 12dp. A
            // single card gets 12dp on both sides because it is both first and last.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                params.leftMargin = leftMargin;
            }
            if (i < count-1) {
                params.rightMargin = itemSpacing;
            } else {
                params.rightMargin = rightMargin;
            }
        }
    }

    public RadioActivityGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioActivityGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
