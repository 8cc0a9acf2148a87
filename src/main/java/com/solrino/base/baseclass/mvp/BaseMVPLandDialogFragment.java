/*
 * Dialog base variant whose width is capped by DialogSizeUtils, whose window sits at the bottom
 * end corner, and whose 10dp horizontal offset applies only on tablet devices.
 */
package com.solrino.base.baseclass.mvp;

import android.view.Gravity;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;

public abstract class BaseMVPLandDialogFragment<P extends BasePresenter2> extends BaseMVPDialogFragment<P> {
    @Override
    public int getWidth2() {
        int maxWidth = DialogSizeUtils.getCappedWidth(getContext());
        return maxWidth;
    }

    @Override
    protected int getGravity() {
        return Gravity.END | Gravity.BOTTOM;//默认右下角
    }

   @Override
    protected boolean isMarginEnabled() {
        return DeviceUtils.isTabletDevice2(getContext());
    }
}
