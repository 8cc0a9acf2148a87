/*
 * Holds share text: a general description plus optional variants for Weibo, WeChat chat, WeChat
 * Moments, QQ and QZone. Each platform getter falls back to desc when its own text is null or
 * empty, and writes that fallback into its field.
 */
package com.solrino.share;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

public class SocialShareDesc implements BaseData {
    private String desc;//分享描述
    private String descWB;//分享微博描述
    private String descWx;//分享微信描述
    private String descWxTime;//分享微信朋友圈描述
    private String descQQ;//分享QQ好友描述
    private String descQZone;//分享QQ空间描述

    /**
     * The fallback is stored, so it sticks: with desc "A" and descQQ unset, this returns "A" and
     * keeps it, and a later setDesc("B") still leaves this returning "A" until setDescQQ is
     * called. The four getters below work the same way.
     */
    public String getDescQQ() {
        if (TextUtils.isEmpty(descQQ)) {
            descQQ = desc;
        }
        return descQQ;
    }

    public String getDescQZone() {
        if (TextUtils.isEmpty(descQZone)) {
            descQZone = desc;
        }
        return descQZone;
    }

    public String getDescWB() {
        if (TextUtils.isEmpty(descWB)) {
            descWB = desc;
        }
        return descWB;
    }

    public String getDescWx() {
        if (TextUtils.isEmpty(descWx)) {
            descWx = desc;
        }
        return descWx;
    }

    public String getDescWxTime() {
        if (TextUtils.isEmpty(descWxTime)) {
            descWxTime = desc;
        }
        return descWxTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescQQ(String descQQ) {
        this.descQQ = descQQ;
    }

    public void setDescQZone(String descQZone) {
        this.descQZone = descQZone;
    }

    public void setDescWB(String descWB) {
        this.descWB = descWB;
    }

    public void setDescWx(String descWx) {
        this.descWx = descWx;
    }

    public void setDescWxTime(String descWxTime) {
        this.descWxTime = descWxTime;
    }

    /**
     * Prints the raw fields, so a platform text shows null until its getter has copied desc in.
     */
    @Override
    public String toString() {
        return "SocialShareDesc{" +
                "desc='" + desc + '\'' +
                ", descWB='" + descWB + '\'' +
                ", descWx='" + descWx + '\'' +
                ", descWxTime='" + descWxTime + '\'' +
                ", descQQ='" + descQQ + '\'' +
                ", descQZone='" + descQZone + '\'' +
                '}';
    }
}
