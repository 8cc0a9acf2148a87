package com.solrino.radio.network.data;

/**
 * One entry of the play page's "more" panel: its action code, icon and label, and the state the
 * panel changes on it (enabled, selected, speed and timing texts).
 */
public class DataRadioMoreAction {

    public int action;
    public int iconRes;
    public int textRes;
    public String text;
    public int textColorRes;
    public boolean isEnabled = true;
    public boolean isIconSelected;
    public boolean isShowRedPoint;
    public float alpha = 1f;
    public String speedText;
    public float speedTextSize;
    public float speedTextLetterSpacing;

    public DataRadioMoreAction(int action, int iconRes, int textRes) {
        this.action = action;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
