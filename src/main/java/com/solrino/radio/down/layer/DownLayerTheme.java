/*
 * Holds Android resource ids for the download layer, chosen once in the constructor from
 * LightTheme when day is true and from DarkTheme otherwise. Getters return the raw ids. Callers
 * resolve colors themselves, as the adapter does with ResourceUtils.getColor, and pass drawable
 * ids to setImageResource or setBackgroundResource. Some names do not match the kind of resource
 * they hold: downloadingColorValue is a drawable and unlockIcon is a color. Check the R reference
 * in LightTheme or DarkTheme before using a getter.
 */
package com.solrino.radio.down.layer;

import com.solrino.radio.R;

public class DownLayerTheme {
    private int plainBackground;
    private int backgroundColor;
    private int downloadedBackground;
    private int downloadedTextColor;
    private int downloadIcon;
    /**
     * The only final field, so both constructor branches must assign it.
     */
    private final int downloadingColorValue;
    private int moreIconRes;
    private int unlockIcon;
    private int lockBackground;
    private int mutedColor;
    private int titleColor;
    private int overlayColor;
    private int panelBackground;
    private int primaryBackground;
    private int highlightColor;
    /**
     * A color id, unlike downloadingColorValue, which holds the drawable the adapter shows as the
     * downloading icon.
     */
    private int downloadingColor;
    private int themeColor;
    private int secondaryColor;
    private int radioRectBackground;
    private int accentColor;

    public int getDownloadingColor() {
        return downloadingColor;
    }

    /**
     * Drawable for rows that are unlocked and downloadable while the adapter is in mode -1.
     */
    public int getLockBackground() {
        return lockBackground;
    }

    /**
     * Drawable the adapter uses as the row background for downloading rows and for ordinary rows.
     */
    public int getPlainBackground() {
        return plainBackground;
    }

    public int getMoreIconRes() {
        return moreIconRes;
    }

    /**
     * Drawable id shown in seriesIcon for sets found in the downloading map.
     */
    public int getDownloadingColorValue() {
        return downloadingColorValue;
    }

    public int getPanelBackground() {
        return panelBackground;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    /**
     * Used with getDownloadedTextColor for the progress text of downloaded rows.
     */
    public int getDownloadedBackground() {
        return downloadedBackground;
    }

    public int getDownloadedTextColor() {
        return downloadedTextColor;
    }

    public int getRadioRectBackground() {
        return radioRectBackground;
    }

    /**
     * Drawable shown as the lock icon for paid sets that are already unlocked; both themes use the
     * same resource.
     */
    public int getPrimaryBackground() {
        return primaryBackground;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getUnlockIcon() {
        return unlockIcon;
    }

    public int getDownloadIcon() {
        return downloadIcon;
    }

    /**
     * Color id the adapter resolves and applies to each set's title text.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMutedColor() {
        return mutedColor;
    }

    /**
     * day selects the light values; each branch assigns all twenty fields, which the final field
     * requires.
     */
    public DownLayerTheme(boolean day) {

        if (day) {
            backgroundColor = LightTheme.backgroundColor;
            downloadingColor = LightTheme.downloadingColor;
            radioRectBackground = LightTheme.radioRectBackground;
            panelBackground = LightTheme.panelBackground;
            overlayColor = LightTheme.overlayColor;
            unlockIcon = LightTheme.unlockIcon;
            primaryBackground = LightTheme.primaryBackground;
            plainBackground = LightTheme.plainBackground;
            downloadIcon = LightTheme.downloadIcon;
            downloadingColorValue = LightTheme.downloadingColorValue;
            downloadedBackground = LightTheme.downloadedBackground;
            downloadedTextColor = LightTheme.downloadedTextColor;
            mutedColor = LightTheme.mutedColor;
            lockBackground = LightTheme.lockBackground;
            moreIconRes = LightTheme.moreIconRes;
            titleColor = LightTheme.titleColor;
            themeColor = LightTheme.themeColor;
            highlightColor = LightTheme.highlightColor;
            secondaryColor = LightTheme.secondaryColor;
            accentColor = LightTheme.accentColor;
        } else {
            backgroundColor = DarkTheme.backgroundColor;
            downloadingColor = DarkTheme.downloadingColor;
            radioRectBackground = DarkTheme.radioRectBackground;
            // panelBackground and overlayColor take each other's DarkTheme entry, so
            // panelBackground holds a drawable and overlayColor a color in both themes, matching
            // the light branch.
            panelBackground = DarkTheme.overlayColor;
            overlayColor = DarkTheme.panelBackground;
            unlockIcon = DarkTheme.unlockIcon;
            primaryBackground = DarkTheme.primaryBackground;
            plainBackground = DarkTheme.plainBackground;
            downloadIcon = DarkTheme.downloadIcon;
            downloadingColorValue = DarkTheme.downloadingColorValue;
            downloadedBackground = DarkTheme.downloadedBackground;
            downloadedTextColor = DarkTheme.downloadedTextColor;
            mutedColor = DarkTheme.mutedColor;
            lockBackground = DarkTheme.lockBackground;
            moreIconRes = DarkTheme.moreIconRes;
            titleColor = DarkTheme.titleColor;
            themeColor = DarkTheme.themeColor;
            highlightColor = DarkTheme.highlightColor;
            secondaryColor = DarkTheme.secondaryColor;
            accentColor = DarkTheme.accentColor;
        }
    }

    /**
     * Resource ids for the day look, read on each constructor call.
     */
    static class LightTheme {
        static int backgroundColor = R.color.black;
        static int downloadingColor = R.color.white;
        static int radioRectBackground = R.color.color_F2F2F3;
        static int panelBackground = R.drawable.radio_rect_ffffff_c8;
        static int overlayColor = R.color.base_radio_theme_color;
        static int unlockIcon = R.color.radio_color_6627292B;
        static int primaryBackground = R.drawable.radio_icon_set_unlock;
        static int plainBackground = R.drawable.rect_f2f2f3_c8;
        static int downloadIcon = R.color.color_e9e8e8;
        static int downloadingColorValue = R.drawable.radio_mb_icon_radio_player_download;
        static int downloadedBackground = R.drawable.radio_kl_icon_label_grey_cover;
        static int downloadedTextColor = R.color.white;
        static int mutedColor = R.color.color_BDBBBB;
        static int lockBackground = R.drawable.radio_rect_fff2f2_c6;
        static int moreIconRes = R.drawable.radio_kl_icon_more_down_black;
        static int titleColor = R.color.color_27292B;
        static int themeColor = R.color.base_radio_theme_color;
        static int highlightColor = R.color.color_F2F2F3;
        static int secondaryColor = R.color.white;
        static int accentColor = R.color.base_radio_theme_color;
    }

    /**
     * Night counterparts; primaryBackground, downloadingColorValue, themeColor and accentColor
     * point to the same resources as in LightTheme.
     */
    static class DarkTheme {
        static int backgroundColor = R.color.white;
        static int downloadingColor = R.color.radio_color_1B1919;
        static int radioRectBackground = R.color.radio_color_2C2A2A;
        static int panelBackground = R.color.base_radio_theme_color;
        static int overlayColor = R.drawable.radio_rect_1b1919_c6;
        static int unlockIcon = R.color.radio_color_66ffffff;
        static int primaryBackground = R.drawable.radio_icon_set_unlock;
        static int plainBackground = R.drawable.radio_rect_2c2a2a_c8;
        static int downloadIcon = R.color.radio_color_323030;
        static int downloadingColorValue = R.drawable.radio_mb_icon_radio_player_download;
        static int downloadedBackground = R.drawable.radio_kl_bg_radio_player_page_download;
        static int downloadedTextColor = R.color.color_989A9B;
        static int mutedColor = R.color.white_60alpha;
        static int lockBackground = R.drawable.radio_rect_2b2020_c6;
        static int moreIconRes = R.drawable.radio_kl_icon_more_down_white;
        static int titleColor = R.color.white;
        static int themeColor = R.color.base_radio_theme_color;
        static int highlightColor = R.color.radio_color_2C2A2A;
        static int secondaryColor = R.color.radio_color_1B1919;
        static int accentColor = R.color.base_radio_theme_color;
    }
}
