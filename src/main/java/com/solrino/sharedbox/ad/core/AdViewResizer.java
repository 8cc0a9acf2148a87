/*
 * Scales an ad view up when the app runs at a target screen density that differs from the original
 * one and the ad was laid out at the target density. It also gives the screen height left below a
 * shared top offset.
 */
package com.solrino.sharedbox.ad.core;

import android.app.Activity;
import android.view.View;

import app.log.AppLogger;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.ad.core.data.AdResult;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 目标密度与原始密度不一致时，按比例放大广告视图
 */
public final class AdViewResizer {

    @NotNull
    public static final AdViewResizer INSTANCE = new AdViewResizer();

    /**
     * getAvailableHeight subtracts this from the screen height. Any caller may set it, and it is
     * zero until one does.
     */
    @JvmField
    public static int topOffset = 0;
    /**
     * Read once when the class loads, so later changes to the original density are not seen here.
     */
    private static float originalDensity = BaseActivity.getOriginalDensity();

    private AdViewResizer() {
    }

    @JvmStatic
    public static final int getAvailableHeight(@Nullable Activity act) {
        return DensityUtils.getScreenHeight(act) - topOffset;
    }

    public final void resizeAdView(@Nullable Float expectWidth, @Nullable AdResult adResult,
                                   @Nullable BaseActivity act) {
        if (act == null) {
            return;
        }
        if (expectWidth == null) {
            return;
        }
        if (adResult == null) {
            return;
        }
        View adView = adResult.getView();
        if (adView == null) {
            return;
        }

        float resizeDen = BaseActivity.getTargetDensity();
        // Scaling is considered only when the target density and the original density are both
        // positive and differ from each other.
        boolean needResize = (resizeDen > 0 && originalDensity > 0) && resizeDen != originalDensity;
        float adWidth = adResult.getAdWidth();
        AppLogger.common("FeedAdManager",
                "checkResizeView resizeDen:" + resizeDen + " originalDen:"+ originalDensity + " in:" + expectWidth + "  out:" + adWidth);
        if (needResize && adWidth > 0 && expectWidth > 0) {
            // This is the density the ad was rendered at: an expectWidth of 360 over an adWidth of
            // 120 gives 3.0.
            float adViewDensity = expectWidth / adWidth;

            // The view is scaled only when that density is within 0.02 of the target. With a
            // target of 3.0 and an original of 2.75, the ratio is about 1.09, and the view grows
            // by that factor on both axes.
            if ((Math.abs(adViewDensity - resizeDen) < 0.02F)) {
                float ratio = resizeDen / originalDensity;
                AppLogger.common("FeedAdManager",
                        "checkResizeView adViewDensity:" + adViewDensity + " resizeDen:" + resizeDen + " originalDen:"+ originalDensity + " in:" + expectWidth + "  out:" + adWidth + "  ratio:" + ratio);
                // A ratio at or below 1 leaves the view unscaled, so this method only ever
                // enlarges.
                if (ratio > 1) {
                    adView.setScaleX(ratio);
                    adView.setScaleY(ratio);
                }
            }
        }
    }
}
