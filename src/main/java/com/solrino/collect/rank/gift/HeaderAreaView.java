/*
 * Header above the ranking rows, inflated from a layout and holding a gift info block, a subtitle,
 * a rank date and an empty-state group. The fragment sets its type, click listener and data, and
 * toggles the empty group from its loading and empty-state callbacks. setType has to run before
 * setData, because the stored type is only handed to the gift info view when data arrives.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.gift.bean.data.DataGiftRank;

public class HeaderAreaView extends ConstraintLayout {

    private View emptyGroup;

    private HeaderGiftInfoView giftInfoView;

    private TextView subTitleView;

    private TextView rankDateView;

    private int rankType;

    public HeaderAreaView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderAreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAreaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view itself, so the looked-up children below belong to it.
        LayoutInflater.from(context).inflate(R.layout.rank_header_rank, this, true);
        emptyGroup = findViewById(R.id.empty_group);
        TextView emptyTv = findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.gift_rank_empty_content);
        giftInfoView = findViewById(R.id.gift_info_view);
        subTitleView = findViewById(R.id.tv_sub_title);
        rankDateView = findViewById(R.id.tv_rank_date);
    }

    public void release() {
        // Clears the gift info click listener so the view stops referring to the fragment after
        // its view is destroyed.
        if (giftInfoView != null) {
            giftInfoView.clearItemClickListener();
        }
    }

    public void setEmptyVisible(boolean isEmpty) {
        emptyGroup.setVisibility(isEmpty ? VISIBLE : GONE);
    }

    public void setData(DataGiftRank data) {
        // Null data leaves the previous header content untouched.
        if (data == null) {
            return;
        }
        giftInfoView.setData(data, rankType);
        rankDateView.setText(data.getRankDate());
        subTitleView.setText(data.getSubTitle());
    }

    public void setGiftRankItemClickListener(GiftRankItemClickListener listener) {
        if (giftInfoView != null) {
            giftInfoView.setGiftRankItemClickListener(listener);
        }
    }

    public void setLightStyle() {
        giftInfoView.setLightStyle();
        skin.support.SkinCompat.setTextColor(rankDateView, R.color.color_skin_9927292B);
        skin.support.SkinCompat.setTextColor(subTitleView, R.color.color_text);
    }

    public void setType(int type) {
        rankType = type;
    }
}
