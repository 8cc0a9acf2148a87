/*
 * Shows a card's rarity name over a title-frame image in a FrameLayout. The constructor inflates a
 * fixed layout and binds the image and text views. setData fills both views from the card, and
 * setTypeface styles the text.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

public class GiftBigCardTypeView extends FrameLayout {

    private ImageView ivType;
    private TextView tvType;

    public GiftBigCardTypeView(@NonNull Context context) {
        this(context, null);
    }

    public GiftBigCardTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.base_gift_big_card_race_layout, this);
        bindViews();
    }

    private void bindViews() {
        ivType = findViewById(R.id.iv_type);
        tvType = findViewById(R.id.tv_type);
    }

    /**
     * Exposes the frame image so callers can adjust it directly.
     */
    public ImageView getRaceTypeBackground() {
        return ivType;
    }

    public void setData(DataPrinoLiaBigCard bigCard) {
        if (bigCard == null) {
            return;
        }
        //设置稀有度
        tvType.setText(TextUtils.isEmpty(bigCard.getRarityName()) ? ""
                : bigCard.getRarityName());

        DataPrinoLiaFrame dataPrinoLiaFrame = null;
        // An awakened card takes its frame from the awake response, even when that frame is null.
        // In that case the default drawable is shown, not the card's base frame.
        if (bigCard.getGoodsAwakeResp() != null && bigCard.getGoodsAwakeResp().isAwakened()) {
            dataPrinoLiaFrame = bigCard.getGoodsAwakeResp().getFrame();
        } else {
            dataPrinoLiaFrame = bigCard.getFrame();
        }

        if (dataPrinoLiaFrame != null) {
            // The title frame loads at 126x38 with the default type background as its placeholder.
            UxinImageLoader.getInstance().displayWithSize(ivType,
                    dataPrinoLiaFrame.getTitleFrameUrl(), R.drawable.base_bg_gift_card_type, 126, 38);
        } else {
            ivType.setImageResource(R.drawable.base_bg_gift_card_type);
        }
    }

    public void setTypeface(Typeface typeface) {
        // A null typeface is ignored, so the current one stays.
        if (typeface == null) {
            return;
        }
        tvType.setTypeface(typeface);
    }
}
