/*
 * Shows the bottom sheet at the bottom-end corner of the screen with a capped width, for a
 * landscape or tablet layout. onCreate calls initData, which passes a height percentage and a
 * default height through DialogSizeUtils.getScaledSize. The getters then return that one height as
 * both the peek and max height, in place of the parent's defaults.
 */
package com.solrino.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;

public abstract class BaseMVPLandBottomSheetDialog<P extends BasePresenter2> extends
        BaseMVPBottomSheetDialog<P> {

    private static final float DEFAULT_LAND_HEIGHT_PERCENT = 0.8F;

    /**
     * Zero until onCreate runs initData.
     */
    private int peekHeight2;

    private int maxHeight2;

    @Override
    public int getMaxHeight() {
        return maxHeight2;
    }

    @Override
    public int getPeekHeight() {
        return peekHeight2;
    }

    @Override
    protected int getDialogWidth() {
        return DialogSizeUtils.getCappedWidth(getContext());
    }

    @Override
    protected int getWindowGravity() {
        //屏幕底部靠平行右侧
        return Gravity.BOTTOM | Gravity.END;
    }

    @Override
    protected boolean isHorizontalMarginEnabled() {
        // The horizontal margin is added only on tablet devices.
        return DeviceUtils.isTabletDevice2(getContext());
    }

    private void initData() {
        int height = DialogSizeUtils.getScaledSize(getContext(),
                getLandPadHeightPercent(), setDefaultHeight());
        // The same scaled height serves as both the peek and max height.
        peekHeight2 = maxHeight2 = height;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    public int setDefaultHeight() {
        // Default height is 80% of the screen height, e.g. 1080 px gives 864 px.
        return (int) (DensityUtils.getScreenHeight(getContext()) * DEFAULT_LAND_HEIGHT_PERCENT);
    }

    public float getLandPadHeightPercent() {
        // Public and not final, so subclasses can return a different percentage to getScaledSize.
        return DEFAULT_LAND_HEIGHT_PERCENT;
    }

}
