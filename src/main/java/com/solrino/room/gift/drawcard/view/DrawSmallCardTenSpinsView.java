/*
 * Provides the ten-draw small card, built on the base view with the draw_small_ten_card layout. It
 * binds no extra children and does no extra font work. setDrawCardViewData truncates and sets the
 * race and card names, then loads the background and medal images at the ten-draw sizes. The state
 * argument has no effect here. The getters expose the two selection frames so that other code can
 * show or animate them.
 */
package com.solrino.room.gift.drawcard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.log.AppLog;
import com.solrino.room.R;

/**
 * @Descb 抽卡十连小卡片
 */
public class DrawSmallCardTenSpinsView extends DrawSmallCardBaseView {

    private static final String TAG = "DrawSmallCardTenSpinsView";

    public DrawSmallCardTenSpinsView(Context context) {
        this(context, null);
    }

    public DrawSmallCardTenSpinsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawSmallCardTenSpinsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.draw_small_ten_card;
    }

    @Override
    public void setTypeFace(Typeface typeface) {

    }


    @Override
    public void initChildViews() {
    }

    @Override
    public void setDrawCardViewData(DataPrinoLiaCard data, int state) {
        // On null data the view keeps whatever it showed before.
        if(data == null) {
            AppLog.log(TAG, "Data is null");
            return;
        }
        if(labelName != null) {
            // Cut to RACE_NAME_MAX_LENGTH (4) characters by StringUtils.ellipsize; the card name
            // uses NAME_MAX_LENGTH (6).
            labelName.setText(StringUtils.ellipsize(data.getRaceName(), RACE_NAME_MAX_LENGTH));
        }
        if(cardName != null) {
            cardName.setText(StringUtils.ellipsize(data.getName(), NAME_MAX_LENGTH));
        }
        //加载背景及标签图片
        ImageLoader.getInstance().display(bgImage, data.getBackgroundPicUrl()
                , R.drawable.base_bg_gift_card, tenBgWidth, tenBgHeight);
        // Each load passes a fallback drawable plus the target size in pixels that the base
        // computed in initSizes.
        ImageLoader.getInstance().display(medalIcon, data.getRaceIconUrl()
                , R.drawable.base_icon_gift_tab_medal, medalWidth, medalHeight);
    }

    public void setDrawCardViewData(DataPrinoLiaCard data) {
        // Convenience overload that supplies STATE_OBTAINED; this class ignores the state in any
        // case.
        setDrawCardViewData(data, STATE_OBTAINED);
    }

    /**
     * Returns the shared selectedFrame from the base layout, which may be null if the layout lacks
     * that id.
     */
    public View getSelectFrame() {
        return selectedFrame;
    }

    public View getExpensiveSelectedFrame() { return expensiveSelectedFrame;}
}
