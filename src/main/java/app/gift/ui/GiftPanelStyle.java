/*
 * Holds the drawable and color resource ids for a gift panel theme, starting from fixed defaults
 * in the gift module's resources, plus an enabled flag that starts false. Each setter stores its
 * value and returns this, so a style can be configured in one chained expression, and the getters
 * return the current ids.
 */
package app.gift.ui;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.solrino.giftmodule.R;

/**统一礼物主题样式*/
public class GiftPanelStyle {

    /**
     * Each resource field keeps its default until the matching setter replaces it.
     */
    @DrawableRes
    private int rectRes = R.drawable.rect_ff8383_line_c100;

    @DrawableRes
    private int pressedBtnRes = R.drawable.selector_drawable_pressed_pink_btn_c100;

    @DrawableRes
    private int sendBtnRes = R.drawable.selector_gift_send_btn;

    @DrawableRes
    private int arrowRes = R.drawable.kl_icon_live_gift_panel_arrow_red;

    @DrawableRes
    private int numBgRes =  R.drawable.shape_bg_gift_num;

    @ColorRes
    private int colorRes = R.color.color_FF8383;

    /**
     * Starts false; only setEnabled changes it.
     */
    private boolean enabled = false;

    public int getArrowRes() {
        return arrowRes;
    }

    public int getSendBtnRes() {
        return sendBtnRes;
    }

    public int getNumBgRes() {
        return numBgRes;
    }

    public int getRectRes() {
        return rectRes;
    }

    public int getPressedBtnRes() {
        return pressedBtnRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public GiftPanelStyle setArrowRes(@DrawableRes int arrowRes) {
        this.arrowRes = arrowRes;
        return this;
    }

    public GiftPanelStyle setSendBtnRes(@DrawableRes int sendBtnRes) {
        this.sendBtnRes = sendBtnRes;
        return this;
    }

    public GiftPanelStyle setNumBgRes(@DrawableRes int numBgRes) {
        this.numBgRes = numBgRes;
        return this;
    }

    public GiftPanelStyle setRectRes(@DrawableRes int rectRes) {
        this.rectRes = rectRes;
        return this;
    }

    public GiftPanelStyle setPressedBtnRes(@DrawableRes int pressedBtnRes) {
        this.pressedBtnRes = pressedBtnRes;
        return this;
    }

    public GiftPanelStyle setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public GiftPanelStyle setColorRes(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        return this;
    }
}
