/*
 * Header placed above the rank rows. It inflates a layout with an empty message, a gift-info
 * block, a subtitle and a date. The fragment sets a type and click listener on it once. Each
 * setData call then passes the stored type to the gift-info block and fills the date and subtitle.
 */
package com.solrino.gift.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.giftmodule.R;
import com.solrino.skin.ColorUtils;

public class HeaderAreaView extends ConstraintLayout {
    private View emptyView;
    private HeaderGiftInfoView giftInfoView;
    private TextView subTitleView;
    private TextView dateView;
    /**
     * Defaults to 0 until setType is called. It is read on every setData, so it must be set before
     * data arrives to take effect.
     */
    private int type;

    public HeaderAreaView(Context context) {
        this(context, null);
    }

    public HeaderAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates straight into this layout, so the child views can be looked up on it right
        // away.
        LayoutInflater.from(context).inflate(R.layout.gift_header_rank, this, true);
        initViews();
    }
    private void initViews() {
        emptyView = findViewById(R.id.empty_group);
        TextView emptyTv = (TextView) findViewById(R.id.empty_tv);
        // The empty message text is set in code rather than taken from the layout.
        emptyTv.setText(R.string.gift_rank_empty_content);

        giftInfoView = (HeaderGiftInfoView) findViewById(R.id.gift_info_view);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        dateView = (TextView)findViewById(R.id.tv_rank_date);
    }

    public void setEmptyVisible(boolean isVisible) {
        emptyView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setLightStyle() {
        giftInfoView.setLightStyle();
        ColorUtils.setTextColor(dateView, R.color.color_skin_9927292B);
        ColorUtils.setTextColor(subTitleView, R.color.color_text);
    }

    /**
     * Null data is ignored and the previous contents stay shown.
     */
    public void setData(DataGiftRank data) {
        if (data == null) {
            return;
        }
        giftInfoView.setData(data, type);
        dateView.setText(data.getRankDate());
        subTitleView.setText(data.getSubTitle());

    }

    public void setGiftRankItemClickListener(GiftRankItemClickListener giftRankItemClickListener) {
        if (giftInfoView != null) {
            giftInfoView.setGiftRankItemClickListener(giftRankItemClickListener);
        }
    }

    /**
     * Drops the click listener held by the gift-info block.
     */
    public void releaseListener() {
        if (giftInfoView != null) {
            giftInfoView.clearListener();
        }

    }

    public void setType(int type) {
        this.type = type;
    }
}
