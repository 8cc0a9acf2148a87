package com.solrino.room.pk.pkanim;

import android.graphics.Color;

import com.solrino.base.utils.DensityUtils2;

/**
 * How PKFloatNumberLayer draws one floating score: text colour and size, the glow behind it
 * (colour, alpha as xRadiusRatio, blur radius as yOffsetRatio, oval size ratios), the side it
 * floats out to, how far past the edge it exits, the stagger between emissions and how long each
 * lives (ms). BasePKInfoView sets the side from its card (the anchor's card floats left), the size
 * and the colour. The glow is off (alpha 0) unless a caller sets it.
 */
public class FloatStyle {

    private int textColor = Color.WHITE;
    private int textSize = DensityUtils2.dp2pxInt(13);
    private int textShadowColor = Color.WHITE;
    private int xRadiusRatio = 0;
    private float yOffsetRatio = 1f;
    private float ovalWidthRatio = 1f;
    private float oScale = 1f;
    private float exitOffsetRatio = 0.5f;
    private boolean floatLeft = false;
    private long textDelay = 100L;
    private long lifeTime = 1000L;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSizePx(int textSize) {
        this.textSize = textSize;
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public int getXRadiusRatio() {
        return xRadiusRatio;
    }

    public float getYOffsetRatio() {
        return yOffsetRatio;
    }

    public float getOvalWidthRatio() {
        return ovalWidthRatio;
    }

    public float getOScale() {
        return oScale;
    }

    public float getExitOffsetRatio() {
        return exitOffsetRatio;
    }

    public boolean getFloatLeft() {
        return floatLeft;
    }

    /**
     * The anchor's card (the left one) floats its numbers out to the left.
     */
    public void setAnchor(boolean anchor) {
        this.floatLeft = anchor;
    }

    public long getTextDelay() {
        return textDelay;
    }

    public long getLifeTime() {
        return lifeTime;
    }
}
