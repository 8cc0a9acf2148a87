package com.solrino.radio.play.listdialog;

import com.solrino.radio.R;

import java.io.Serializable;

/**
 * Colours, backgrounds and type icons of a play list. The light style serves lists over the app's
 * light pages (the mini player, the drama's set list); the default one the dark play page. It is
 * handed to the list screens as a Serializable argument.
 */
public class DramaIconResolver implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean light;

    public DramaIconResolver() {
        this(false);
    }

    public DramaIconResolver(boolean light) {
        this.light = light;
    }

    /**
     * The background of a list page (RadioPlayListFragment sets it through skin.support.SkinCompat.setBackgroundColor):
     * white under the light style's dark text, none (0) over the play page's panel.
     */
    public int getStyleValue() {
        return light ? R.color.White : 0;
    }

    public int getItemTextColor() {
        return light ? R.color.color_27292B : R.color.White;
    }

    public int getNormalTextColor() {
        return light ? R.color.color_989A9B : R.color.color_99FFFFFF;
    }

    public int getSelectedTextColor() {
        return getItemTextColor();
    }

    public int getPlayingItemTextColor() {
        return R.color.base_radio_theme_color;
    }

    public int getDisabledItemTextColor() {
        return light ? R.color.color_C7C7C7 : R.color.color_4DFFFFFF;
    }

    public int getSubTextColor() {
        return light ? R.color.color_989A9B : R.color.color_66FFFFFF;
    }

    public int getProgressTextColor() {
        return getSubTextColor();
    }

    public int getIndicatorColor() {
        return R.color.base_radio_theme_color;
    }

    public int getTopBackground() {
        return light ? R.color.White : R.color.color_FF1A1923;
    }

    public int getConfirmBtnBackground() {
        return light ? R.drawable.selector_btn_bg_pink_sixdp : R.drawable.radio_selector_btn_bg_purple_alpha_40_sixdp;
    }

    /** The background of a history page (RadioPlayHistoryFragment), as of the play list's. */
    public int getSpanCount() {
        return getStyleValue();
    }

    public int getRadioIconRes() {
        return R.drawable.radio_icon_list_radio_light;
    }

    public int getRecordIconRes() {
        return R.drawable.radio_icon_list_voice_light;
    }

    public int getVideoIconRes() {
        return R.drawable.radio_icon_list_video_light;
    }

    public int getLivingIconRes() {
        return R.drawable.icon_radio_living;
    }

    public int getUpcomingIconRes() {
        return R.drawable.radio_kl_icon_radio_play_list;
    }

    public int getDefaultIconRes() {
        return R.drawable.radio_icon_list_radio_light;
    }

    /** The handle the rows of a reorderable list (the voice play list) are dragged by. */
    public int getDragHandleIcon() {
        return light ? R.drawable.radio_icon_play_list_drag_light : R.drawable.radio_icon_play_list_drag;
    }
}
