/*
 * Displays one reward as an icon, a name and a count. The size_type XML attribute picks the small
 * or large layout and the square image resize size, and setData then loads the picture and formats
 * the count according to the reward type.
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.giftmodule.R;

public class TarotRewardItemView extends ConstraintLayout {

    private static final int TYPE_SMALL = 0;
    private static final int TYPE_LARGE = 1;

    private AppCompatImageView mAivIcon;// 图标
    private TextView mTvName;// 名称
    private TextView mTvCount;// 数量

    private ImageLoadOptions mOptions;

    /**
     * Holds TYPE_SMALL or TYPE_LARGE. It stays 0 (TYPE_SMALL) when there are no attributes,
     * because readSizeType returns early and the int field defaults to 0.
     */
    private int sizeType;

    public TarotRewardItemView(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TarotRewardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TarotRewardItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The size type must be read first, because it selects both the layout to inflate and the
     * image resize size.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        readSizeType(context, attrs);

        inflateLayout();

        initImageOptions();
    }

    /**
     * A missing size_type attribute falls back to TYPE_SMALL. The TypedArray must be recycled once
     * the value is read.
     */
    private void readSizeType(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TarotGiftView);
        sizeType = typedArray.getInt(R.styleable.TarotGiftView_size_type, TYPE_SMALL);

        typedArray.recycle();
    }

    private void initImageOptions() {
        // Square resize: 86 for large, 74 for small.
        int size = sizeType == TYPE_LARGE ? 86 : 74;
        // One drawable serves as both placeholder and error image, so a failed load still shows an
        // icon.
        mOptions = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)
                .setResizeSizeDp(size, size);
    }

    private void inflateLayout() {
        LayoutInflater from = LayoutInflater.from(getContext());
        // Only the values 0 and 1 have a layout, and the three child lookups below depend on one
        // of them having been inflated into this view.
        switch (sizeType) {
            case TYPE_SMALL:
                from.inflate(R.layout.item_tarot_reward_small, this, true);
                break;
            case TYPE_LARGE:
                from.inflate(R.layout.item_tarot_reward_large, this, true);
                break;
        }

        mAivIcon = findViewById(R.id.iv_gift_icon);
        mTvName = findViewById(R.id.tv_gift_name);
        mTvCount = findViewById(R.id.tv_gift_count);
    }

    /**
     * A null reward is ignored and the previous content stays. Type 3 puts the raw number into the
     * rights-count string, while every other type formats the number through NumberFormatUtil into
     * the seashell-count string.
     */
    public void setData(DataTarotReward data) {
        if (data == null) {
            return;
        }
        UxinImageLoader.getInstance().displayWithOptions(mAivIcon, data.getPic(), mOptions);
        mTvName.setText(data.getName());
        if (data.getType() == 3) {
            mTvCount.setText(getResources().getString(R.string.gift_tarot_give_rights_count,
                    String.valueOf(data.getNum())));
        } else {
            mTvCount.setText(getResources().getString(R.string.gift_tarot_seashell_count, NumberFormatUtil.formatNumber(data.getNum())));
        }
    }
}
