/*
 * Adds more getter names over ShareOptions, each returning an inherited getter's value unchanged.
 * Old and new names therefore always read the same stored field.
 */
package com.solrino.router.share;

/**
 * The share page options under the name the older share pages read them by, with their names
 * for the same values: see {@link ShareOptions}.
 */
public class ShareDisplayOptions extends ShareOptions {

    private static final long serialVersionUID = 1L;

    public int getFoxdormVisibility() {
        return getHideFoxdorm();
    }

    public int getLinkVisibility() {
        return getHideLink();
    }

    public int getPhoneVisibility() {
        return getHidePhone();
    }

    public int getQQVisibility() {
        return getHideQq();
    }

    public int getQqVisibility() {
        return getHideQq();
    }

    /**
     * Despite the Show name, this returns the same display value as getHideQq, so 0 still means
     * shown; it is not a true-when-shown flag.
     */
    public int getQqShow() {
        return getHideQq();
    }

    public int getQQZoneVisibility() {
        return getHideQqZone();
    }

    public int getQzoneVisibility() {
        return getHideQqZone();
    }

    public int getQzoneShow() {
        return getHideQqZone();
    }

    public int getQRCodeVisibility() {
        return getHideQrCode();
    }

    public int getQrcodeVisibility() {
        return getHideQrCode();
    }

    public int getQrcodeShow() {
        return getHideQrCode();
    }

    public int getTimelineShow() {
        return getHideWechatTimeline();
    }

    public int getWechatTimelineVisibility() {
        return getHideWechatTimeline();
    }

    public int getWechatShow() {
        return getHideWechat();
    }

    public int getWechatVisibility() {
        return getHideWechat();
    }

    public int getWeiboShow() {
        return getHideWeibo();
    }

    public int getWeiboVisibility() {
        return getHideWeibo();
    }

    /**
     * getQqZoneShareType returns the shared shareMode field, so this is the share mode (0 link, 1
     * image with thumb, 2 image), not the pre-chosen platform from getShareType.
     */
    public int getQzoneShareType() {
        return getQqZoneShareType();
    }
}
