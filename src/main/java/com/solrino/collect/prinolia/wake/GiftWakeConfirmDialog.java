/*
 * A confirmation dialog for waking a gift, built on CommonUseDialog with the custom dialog style
 * and its own horizontal layout. The title gets a fixed color. It also gets a custom font when the
 * font service is found and returns a typeface; otherwise the default font stays.
 */
package com.solrino.collect.prinolia.wake;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.R;
import com.solrino.sharedbox.route.font.IFontService;

import router.UxRouter;

/**
 * 礼物唤醒确认对话框
 *
 */
public class GiftWakeConfirmDialog extends CommonUseDialog {
    public GiftWakeConfirmDialog(Context context) {
        super(context, 0, R.style.customDialog);
        getTvTitle().setTextColor(ContextCompat.getColor(getContext(), R.color.color_B77F47));
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }
        Typeface tf = fontService.createTypeface(getContext(), "jiuzhouzhenshu");
        if (tf != null) {
            getTvTitle().setTypeface(tf);
        }
    }

    @Override
    protected int getHorizontalLayoutRes() {
        return R.layout.layout_dialog_gift_wake_confirm;
    }
}
