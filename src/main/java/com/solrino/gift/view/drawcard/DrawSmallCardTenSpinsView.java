/*
 * Small card variant on the draw_small_ten_card layout that adds no extra views and binds card
 * data directly, without any flip. setDrawCardViewData shows either the vertical or the landscape
 * label block, chosen by PrinoLiaConfig.useVerticalLabel, and loads the border, background and
 * medal images. The two frame getters hand the selection frames from the layout to callers.
 */
package com.solrino.gift.view.drawcard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.prinolia.PrinoLiaConfig;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.giftmodule.R;

public class DrawSmallCardTenSpinsView extends DrawSmallCardBaseView {
    private static final String TAG = "DrawSmallCardTenSpinsView";

    public DrawSmallCardTenSpinsView(@NonNull Context context) {
        this(context, null);
    }

    public DrawSmallCardTenSpinsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawSmallCardTenSpinsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the view found for iv_selected_expensive_frame, or null when the layout has no such
     * id.
     */
    public View getExpensiveSelectedFrame() {
        return expensiveFrame;
    }

    @Override
    public int getLayoutId() {
        return R.layout.draw_small_ten_card;
    }


    public View getSelectFrame() {
        return selectFrame;
    }

    @Override
    public void initExtraViews() {

    }

    /**
     * Fonts for the shared label views are already set by the base class; this variant has no
     * extra text views to style.
     */
    @Override
    public void setTypeFace(Typeface typeface) {
    }

    /**
     * Binds with style 1, the STYLE_SELECTED value.
     */
    public void setDrawCardViewData(DataPrinoLiaCard dataPrinoLiaCard) {
        setDrawCardViewData(dataPrinoLiaCard, 1);
    }

    @Override
    public void setDrawCardViewData(DataPrinoLiaCard dataPrinoLiaCard, int style) {
        if (null == dataPrinoLiaCard) {
            AppLogger.common(TAG, "Data is null");
            return;
        }

        // Only the chosen label block is made visible here; the other keeps whatever visibility
        // the layout gave it. Vertical text goes through truncate with limits of 4 and 6, while
        // the landscape views get the full names.
        if (PrinoLiaConfig.useVerticalLabel) {
            labelLayout.setVisibility(VISIBLE);
            if (labelNameView != null) {
                labelNameView.setText(StringUtils.truncate(dataPrinoLiaCard.getRaceName(), 4 ));
            }
            if (null != cardNameView) {
                cardNameView.setText(StringUtils.truncate(dataPrinoLiaCard.getName(), 6));
            }
        } else {
            labelLayoutLand.setVisibility(VISIBLE);
            if (labelNameLandView != null) {
                labelNameLandView.setText(dataPrinoLiaCard.getRaceName());
            }
            if (null != cardNameLandView) {
                cardNameLandView.setText(dataPrinoLiaCard.getName());
            }
        }

        // Each image load passes a bundled placeholder drawable; the background below uses the
        // cardWidth and cardHeight pixel values computed in the base class.
        UxinImageLoader.getInstance().displayWithSize(boxBgView,
                dataPrinoLiaCard.getBorderImage(), R.drawable.gift_bg_draw_card_have,75, 121);

        UxinImageLoader.getInstance().displayWithSize(cardBgView,
                dataPrinoLiaCard.getBackgroundPicUrl(), R.drawable.base_bg_gift_card ,
                cardWidth, cardHeight);

        UxinImageLoader.getInstance().displayWithSize(medalIcon,
                dataPrinoLiaCard.getRaceIconUrl(), R.drawable.base_icon_gift_tab_medal ,
                12, 14);
    }
}
