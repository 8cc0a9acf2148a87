/*
 * Shows a favorite label paired with a thousand or ten-thousand tag and colors both to match. It
 * reads the same group_favoriteHonorView attributes as FavoriteHonorRankView and follows the same
 * flag rules: the setters keep the two flags opposite and restyle at once, and the thousand style
 * takes priority.
 */
package com.solrino.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.group.R;

/**
 * 讨论区 - 喜爱、上万人 view
 *
 */

public class FavoriteHonorView extends FrameLayout {

    private TextView favoriteView; // 喜爱度
    private TextView overTenThousandView; // 上万人 or 上千人

    private boolean isOverTenThousand; // 是否上万人
    private boolean isOverThousand; // 是否上千人

    public FavoriteHonorView(Context context) {
        this(context, null);
    }

    public FavoriteHonorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteHonorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both flags default to false when the attributes are missing; the array is recycled after
        // reading.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.group_favoriteHonorView);
        isOverTenThousand = array.getBoolean(R.styleable.group_favoriteHonorView_groupisOverTenThousand, false);
        isOverThousand = array.getBoolean(R.styleable.group_favoriteHonorView_groupisOverThousand, false);
        array.recycle();

        // Views are bound before updateStyle touches them.
        initView(context);
        updateStyle();
    }

    private void updateStyle() {
        // With neither flag set, nothing is restyled and the layout defaults remain.
        if (isOverThousand) {
            overTenThousandView.setText(R.string.group_over_thousand);
            overTenThousandView.setBackgroundResource(R.drawable.group_bg_ffae70_tl3_bl3);

            favoriteView.setTextColor(ContextCompat.getColor(favoriteView.getContext(),R.color.color_FFAE70));
            favoriteView.setBackgroundResource(R.drawable.group_bg_fff4ec_tr3_br3);
        } else if (isOverTenThousand) {
            overTenThousandView.setText(R.string.group_over_ten_thousand);
            overTenThousandView.setBackgroundResource(R.drawable.group_bg_ff8383_tl3_bl3);

            favoriteView.setTextColor(ContextCompat.getColor(favoriteView.getContext(),R.color.color_FF8383));
            favoriteView.setBackgroundResource(R.drawable.group_bg_fff1f1_tr3_br3);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.group_view_favorite_honor, this, true);
        favoriteView = findViewById(R.id.tv_favorite);
        overTenThousandView = findViewById(R.id.tv_over_ten_thousand);
    }

    /**
     * 设置是否上千人.
     */
    public void setIsOverThousand(boolean isOverThousand) {
        // Because the other flag becomes the complement, setIsOverThousand(false) selects the
        // ten-thousand style.
        this.isOverThousand = isOverThousand;
        this.isOverTenThousand = !isOverThousand;
        updateStyle();
    }

    /**
     * 设置是否上万人.
     */
    public void setIsOverTenThousand(boolean isOverTenThousand) {
        this.isOverTenThousand = isOverTenThousand;
        this.isOverThousand = !isOverTenThousand;
        updateStyle();
    }

    /**
     * 设置上千人
     */
    public void setOverThousands(String rank){
        // A null or empty rank shows the default thousand label. Any other text is shown in
        // thousand colors without touching the flags, so a later setter call replaces it with a
        // default label.
        if (TextUtils.isEmpty(rank)){
            setIsOverThousand(true);
        }else {
            overTenThousandView.setText(rank);
            overTenThousandView.setBackgroundResource(R.drawable.group_bg_ffae70_tl3_bl3);

            favoriteView.setTextColor(ContextCompat.getColor(favoriteView.getContext(),R.color.color_FFAE70));
            favoriteView.setBackgroundResource(R.drawable.group_bg_fff4ec_tr3_br3);
        }
    }

}
