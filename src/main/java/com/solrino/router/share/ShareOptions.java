/*
 * Holds a share page's settings as plain ints and a title. The values are filled only through the
 * nested Builder and are Serializable, so they can travel in an Intent or Bundle. Each stored
 * value can be read under several getter names that return the same field with no conversion, so
 * every alias of one field always agrees. All ints start at 0, so a button the builder never
 * touches is shown and the share mode defaults to link.
 */
package com.solrino.router.share;

import java.io.Serializable;

/**
 * Which buttons a share page shows and how it shares. Each button has one display value, read
 * under the names the share pages use: 0 (View.VISIBLE) shows it, anything else (View.GONE, 1)
 * hides it. The share mode (0 link, 1 image with thumb, 2 image) applies to every platform; the
 * share type is the platform chosen in advance (a ShareItem id), 0 for none.
 */
public class ShareOptions implements Serializable {

    /**
     * Kept fixed so a serialized instance still deserializes while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * phone through foxdorm are the buttons' display values; each is read through one or more of
     * the alias getters below.
     */
    private int phone;
    private int link;
    private int longPic;
    private int qrCode;
    private int report;
    private int pullBlack;
    private int weibo;
    private int wechat;
    private int wechatTimeline;
    private int qq;
    private int qqZone;
    private int foxdorm;
    /**
     * One mode for every platform: each per-platform ShareType, ShareMode and ShareChannel getter
     * below returns this field, so QQ and WeChat cannot be given different modes.
     */
    private int shareMode;
    private int shareType;
    private int screenType;
    private int replyTag;
    /**
     * Null unless setTitle was called on the builder.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * The only getter of shareType; the per-platform getters named ShareType read shareMode
     * instead.
     */
    public int getShareType() {
        return shareType;
    }

    /**
     * Hide, Display, Visibility and State names all return the same field, and the value is not a
     * hide flag: getHidePhone returns 0 when the button is shown.
     */
    public int getHidePhone() {
        return phone;
    }

    public int getPhoneDisplay() {
        return phone;
    }

    public int getSaveToPhoneVisibility() {
        return phone;
    }

    public int getHideLink() {
        return link;
    }

    public int getLinkDisplay() {
        return link;
    }

    public int getShortLinkVisibility() {
        return link;
    }

    public int getCopyLinkState() {
        return link;
    }

    public int getHideLongPic() {
        return longPic;
    }

    public int getLongPicDisplay() {
        return longPic;
    }

    public int getLongPicVisibility() {
        return longPic;
    }

    public int getHideQrCode() {
        return qrCode;
    }

    public int getQrCodeDisplay() {
        return qrCode;
    }

    public int getQrcodeState() {
        return qrCode;
    }

    public int getHideReport() {
        return report;
    }

    public int getReportDisplay() {
        return report;
    }

    public int getReportVisibility() {
        return report;
    }

    public int getHidePullBlack() {
        return pullBlack;
    }

    public int getPullBlackDisplay() {
        return pullBlack;
    }

    public int getPullBlackVisibility() {
        return pullBlack;
    }

    public int getHideWeibo() {
        return weibo;
    }

    public int getWeiboDisplay() {
        return weibo;
    }

    public int getWeiboState() {
        return weibo;
    }

    public int getHideWechat() {
        return wechat;
    }

    public int getWechatDisplay() {
        return wechat;
    }

    public int getWechatState() {
        return wechat;
    }

    public int getHideWechatTimeline() {
        return wechatTimeline;
    }

    public int getWechatTimelineDisplay() {
        return wechatTimeline;
    }

    public int getWechatTimelineState() {
        return wechatTimeline;
    }

    public int getHideQQ() {
        return qq;
    }

    public int getHideQq() {
        return qq;
    }

    public int getQqDisplay() {
        return qq;
    }

    public int getQqState() {
        return qq;
    }

    /**
     * getHideQQZone, getHideQqZone, getQqZoneDisplay and getQzoneState all return qqZone;
     * ShareDisplayOptions adds three more names for it.
     */
    public int getHideQQZone() {
        return qqZone;
    }

    public int getHideQqZone() {
        return qqZone;
    }

    public int getQqZoneDisplay() {
        return qqZone;
    }

    public int getQzoneState() {
        return qqZone;
    }

    public int getHideFoxdorm() {
        return foxdorm;
    }

    /**
     * Despite the name, this and every other platform ShareType getter returns shareMode; the
     * pre-chosen platform is only available from getShareType.
     */
    public int getQQShareType() {
        return shareMode;
    }

    public int getQQZoneShareType() {
        return shareMode;
    }

    public int getQqShareChannel() {
        return shareMode;
    }

    public int getQqShareMode() {
        return shareMode;
    }

    public int getQqShareType() {
        return shareMode;
    }

    public int getQqZoneShareChannel() {
        return shareMode;
    }

    public int getQqZoneShareMode() {
        return shareMode;
    }

    public int getQqZoneShareType() {
        return shareMode;
    }

    public int getWechatShareChannel() {
        return shareMode;
    }

    public int getWechatShareMode() {
        return shareMode;
    }

    public int getWechatShareType() {
        return shareMode;
    }

    public int getWechatTimelineShareChannel() {
        return shareMode;
    }

    public int getWechatTimelineShareMode() {
        return shareMode;
    }

    public int getWechatTimelineShareType() {
        return shareMode;
    }

    public int getWeiboShareChannel() {
        return shareMode;
    }

    public int getWeiboShareMode() {
        return shareMode;
    }

    public int getWeiboShareType() {
        return shareMode;
    }

    /**
     * Writes straight into one ShareOptions created with the builder. build returns that same
     * instance, not a copy, so a setter called after build changes options already handed out, and
     * a second build returns the same object.
     */
    public static class Builder {

        private final ShareOptions options = new ShareOptions();

        /**
         * create and newBuilder are interchangeable: each returns a fresh builder with every int
         * at 0 and a null title.
         */
        public static Builder create() {
            return new Builder();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Several setters write the same field under different names, and the last call wins. For
         * example, setShowSaveToPhone(0) then setSaveToPhoneVisibility(1) leaves phone at 1, so
         * the button is hidden.
         */
        public Builder setShowSaveToPhone(int value) {
            options.phone = value;
            return this;
        }

        public Builder setSaveToPhoneVisibility(int value) {
            options.phone = value;
            return this;
        }

        public Builder setShortLinkVisibility(int value) {
            options.link = value;
            return this;
        }

        public Builder setShowCopyLink(int value) {
            options.link = value;
            return this;
        }

        public Builder setLongPicVisibility(int value) {
            options.longPic = value;
            return this;
        }

        public Builder setShowLongImage(int value) {
            options.longPic = value;
            return this;
        }

        public Builder setShowQrCode(int value) {
            options.qrCode = value;
            return this;
        }

        public Builder setTitle(String value) {
            options.title = value;
            return this;
        }

        public Builder setShowReport(int value) {
            options.report = value;
            return this;
        }

        public Builder setShowBlock(int value) {
            options.pullBlack = value;
            return this;
        }

        /**
         * The fox-dorm button, the one extra channel beside the platforms (getHideFoxdorm).
         */
        public Builder setShowExtra(int value) {
            options.foxdorm = value;
            return this;
        }

        public Builder setWeiboVisibility(int value) {
            options.weibo = value;
            return this;
        }

        public Builder setWechatVisibility(int value) {
            options.wechat = value;
            return this;
        }

        public Builder setWechatTimelineVisibility(int value) {
            options.wechatTimeline = value;
            return this;
        }

        public Builder setQqVisibility(int value) {
            options.qq = value;
            return this;
        }

        public Builder setQzoneVisibility(int value) {
            options.qqZone = value;
            return this;
        }

        /**
         * setShareMode and setMode both write shareMode; setMode(2), for example, makes every
         * platform share as an image.
         */
        public Builder setShareMode(int value) {
            options.shareMode = value;
            return this;
        }

        public Builder setMode(int value) {
            options.shareMode = value;
            return this;
        }

        /**
         * setType and setShareType both write shareType, the pre-chosen platform as a ShareItem
         * id.
         */
        public Builder setType(int value) {
            options.shareType = value;
            return this;
        }

        public Builder setShareType(int value) {
            options.shareType = value;
            return this;
        }

        public Builder setScreenType(int value) {
            options.screenType = value;
            return this;
        }

        public Builder setShowReplyTag(int value) {
            options.replyTag = value;
            return this;
        }

        public ShareOptions build() {
            return options;
        }
    }
}
