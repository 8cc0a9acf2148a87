/*
 * Holds file names of a refining room's pictures, buttons and audio, together with one shared
 * pic_prefix, and turns each name into a full path when it is read. Every prefixed getter returns
 * null for a null or empty name, and otherwise returns pic_prefix followed by the name, so the
 * prefix must be set for the results to be usable. The two colour values are the exception and are
 * returned exactly as stored. Setters only store values, and no getter exposes pic_prefix itself.
 */
package com.solrino.gift.network.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

public class DataGiftRaceRes implements BaseData {
    /**
     * Common lead-in joined before every name except the colours; it has a setter but no getter.
     */
    private String pic_prefix;
    private String major;
    private String enter_button;
    private String prop_background;
    private String static_background;

    public void setPic_prefix(String pic_prefix) {
        this.pic_prefix = pic_prefix;
    }

    /**
     * With pic_prefix res/ and major bg.png this returns res/bg.png. If pic_prefix was never set,
     * string concatenation gives nullbg.png, while an empty major returns null whatever the
     * prefix.
     */
    public String getMajor() {
        if (TextUtils.isEmpty(major)) {
            return null;
        }
        return pic_prefix + major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    /**
     * Each getter reads the fields afresh, so changing pic_prefix later changes every prefixed
     * result.
     */
    public String getEnter_button() {
        if (TextUtils.isEmpty(enter_button)) {
            return null;
        }
        return pic_prefix + enter_button;
    }

    public void setEnter_button(String enter_button) {
        this.enter_button = enter_button;
    }

    public String getProp_background() {
        if (TextUtils.isEmpty(prop_background)) {
            return null;
        }
        return pic_prefix + prop_background;
    }

    public void setProp_background(String prop_background) {
        this.prop_background = prop_background;
    }

    public String getStatic_background() {
        if (TextUtils.isEmpty(static_background)) {
            return null;
        }
        return pic_prefix + static_background;
    }

    public void setStatic_background(String static_background) {
        this.static_background = static_background;
    }

    /**
     * Two fields share one declaration, and each has its own getter with the same empty check and
     * prefix.
     */
    private String class_icon, class_icon_grey;

    public String getClass_icon() {
        if (TextUtils.isEmpty(class_icon)) {
            return null;
        }
        return pic_prefix + class_icon;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public String getClass_icon_grey() {
        if (TextUtils.isEmpty(class_icon_grey)) {
            return null;
        }
        return pic_prefix + class_icon_grey;
    }

    public void setClass_icon_grey(String class_icon_grey) {
        this.class_icon_grey = class_icon_grey;
    }

    private String describe_pic;

    public String getDescribe_pic() {
        if (TextUtils.isEmpty(describe_pic)) {
            return null;
        }
        return pic_prefix + describe_pic;
    }

    public void setDescribe_pic(String describe_pic) {
        this.describe_pic = describe_pic;
    }

    private String audio_url;

    /**
     * The audio name is joined to the same pic_prefix as the picture names.
     */
    public String getAudio_url() {
        if (TextUtils.isEmpty(audio_url)) {
            return null;
        }
        return pic_prefix + audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    private String fragment_icon;
    private String beacon_pic;
    private String low_version_beacon_pic;

    public String getFragment_icon() {
        if (TextUtils.isEmpty(fragment_icon)) {
            return null;
        }
        return pic_prefix + fragment_icon;
    }

    public void setFragment_icon(String fragment_icon) {
        this.fragment_icon = fragment_icon;
    }

    public String getBeacon_pic() {
        if (TextUtils.isEmpty(beacon_pic)) {
            return null;
        }
        return pic_prefix + beacon_pic;
    }

    public void setBeacon_pic(String beacon_pic) {
        this.beacon_pic = beacon_pic;
    }

    /**
     * Stored separately from beacon_pic; nothing here chooses between the two.
     */
    public String getLow_version_beacon_pic() {
        if (TextUtils.isEmpty(low_version_beacon_pic)) {
            return null;
        }
        return pic_prefix + low_version_beacon_pic;
    }

    public void setLow_version_beacon_pic(String low_version_beacon_pic) {
        this.low_version_beacon_pic = low_version_beacon_pic;
    }

    private String refining_button;

    public String getRefining_button() {
        if (TextUtils.isEmpty(refining_button)) {
            return null;
        }
        return pic_prefix + refining_button;
    }

    public void setRefining_button(String refining_button) {
        this.refining_button = refining_button;
    }

    private String synthesis_button;

    /**
     * A name made only of spaces is not empty to TextUtils.isEmpty, so it still gets the prefix.
     */
    public String getSynthesis_button() {
        if (TextUtils.isEmpty(synthesis_button)) {
            return null;
        }
        return pic_prefix + synthesis_button;
    }

    public void setSynthesis_button(String synthesis_button) {
        this.synthesis_button = synthesis_button;
    }

    private String gift_background;

    public String getGift_background() {
        if (TextUtils.isEmpty(gift_background)) {
            return null;
        }
        return pic_prefix + gift_background;
    }

    public void setGift_background(String gift_background) {
        this.gift_background = gift_background;
    }

    private String color;

    /**
     * No empty check and no prefix, so an empty colour comes back as the empty string rather than
     * null, unlike the path getters.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    private String gift_color;

    /**
     * Same rule as getColor: the value is returned unchanged, so callers see null only when the
     * stored value is null.
     */
    public String getGift_color() {
        return gift_color;
    }

    public void setGift_color(String gift_color) {
        this.gift_color = gift_color;
    }

    /**
     * Prints the raw stored names, before pic_prefix is added.
     */
    @Override
    public String toString() {
        return "DataGiftRaceRes{" +
                "pic_prefix='" + pic_prefix + '\'' +
                ", major='" + major + '\'' +
                ", enter_button='" + enter_button + '\'' +
                ", prop_background='" + prop_background + '\'' +
                ", static_background='" + static_background + '\'' +
                ", class_icon='" + class_icon + '\'' +
                ", class_icon_grey='" + class_icon_grey + '\'' +
                ", describe_pic='" + describe_pic + '\'' +
                ", audio_url='" + audio_url + '\'' +
                ", fragment_icon='" + fragment_icon + '\'' +
                ", beacon_pic='" + beacon_pic + '\'' +
                ", low_version_beacon_pic='" + low_version_beacon_pic + '\'' +
                ", refining_button='" + refining_button + '\'' +
                ", synthesis_button='" + synthesis_button + '\'' +
                ", gift_background='" + gift_background + '\'' +
                ", color='" + color + '\'' +
                ", gift_color='" + gift_color + '\'' +
                '}';
    }
}
