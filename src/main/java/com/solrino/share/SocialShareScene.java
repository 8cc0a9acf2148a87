/*
 * Describes one share action: a content id, a channel code from the SHARE_TYPE constants, a title,
 * images, mini-program fields, and card and link addresses. It also holds a SocialShareDesc and a
 * SocialShareUrl that carry the text and addresses per platform. Instances come from Builder:
 * create or the constructor fixes id and type and fills in the app name. setContent sets the base
 * text and address, optional per-platform setters override them, and build copies the fields into
 * the scene. The per-platform getters here delegate to the two helper objects and so inherit their
 * fallback to the base text or address.
 */
package com.solrino.share;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.app.AppUtils;

public class SocialShareScene implements BaseData {
    /** 无 */
    public static final int SHARE_TYPE_DEFAULT = 0;
    /** 微博 */
    public static final int SHARE_TYPE_WEIBO = -100000;
    /** 微信 */
    public static final int SHARE_TYPE_WECHAT = -200000;
    /** 微信朋友圈 */
    public static final int SHARE_TYPE_WECHAT_TIMELINE = -200001;
    /** QQ */
    public static final int SHARE_TYPE_QQ = -300000;
    /** QQ空间 */
    public static final int SHARE_TYPE_QZONE = -300001;
    /** facebook */
    public static final int SHARE_TYPE_FACEBOOK = -500000;
    /** twitter */
    public static final int SHARE_TYPE_TWITTER = -600000;
    /** 二维码 */
    public static final int SHARE_TYPE_QRCODE = 6;
    /** 保存到手机 */
    public static final int SHARE_TYPE_SAVEINTO_PHONE = 7;
    /**
     * 长图
     */
    public static final int SHARE_TYPE_LONG_PIC = 8;

    public static final int SHARE_TYPE_FOX_DORM = 11;

    /**
     * id and type come from the Builder constructor arguments; the setters below can still change
     * them after build.
     */
    private int id;//分享内容的id
    private int type;//区分分享渠道
    private String appName;//应用的appName
    private String title;//分享标题
    private SocialShareDesc shareDesc;

    private String imagePath;//分享中原图地址
    private String thumbnail;//分享中缩略图地址

    private SocialShareUrl shareUrl;//分享中网页地址

    private String miniProgramId;//微信分享为小程序时的ID
    private String miniProgramPath;//微信分享为小程序时的页面地址路径
    private String miniProgramUrl;//微信分享为小程序浏览器打开时的地址
    String weiBoTitle;//微博分享的标题
    String weiBoThumbnail;//微博分享的封面图片地址

    private String mCardUrl;//分享小卡片的地址
    private String mLinkUrl;//分享文案中需要连接的地址

    /**
     * Copies each builder field by reference, so shareDesc and shareUrl stay the same objects the
     * builder holds. Calling a builder setter after build, or building twice from one builder,
     * therefore changes the text and addresses seen by every scene built from it.
     */
    private SocialShareScene(Builder builder) {
        id = builder.id;
        type = builder.type;
        appName = builder.appName;
        title = builder.title;
        shareDesc = builder.shareDesc;
        shareUrl = builder.shareUrl;
        thumbnail = builder.thumbnail;
        imagePath = builder.imagePath;
        miniProgramId = builder.miniProgramId;
        miniProgramPath = builder.miniProgramPath;
        miniProgramUrl = builder.miniProgramUrl;
        weiBoTitle = builder.weiBoTitle;
        weiBoThumbnail = builder.weiBoThumbnail;
        // The builder's cardUrl and linkUrl map to the m-prefixed fields here.
        mCardUrl = builder.cardUrl;
        mLinkUrl = builder.linkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getCardUrl() {
        return mCardUrl;
    }

    /**
     * Delegates to shareDesc, so an empty QQ text returns the base description instead and stores
     * it in shareDesc; the four getters below work the same way.
     */
    public String getDescQQ() {
        return shareDesc.getDescQQ();
    }

    public String getDescQZone() {
        return shareDesc.getDescQZone();
    }

    public String getDescWB() {
        return shareDesc.getDescWB();
    }

    public String getDescWx() {
        return shareDesc.getDescWx();
    }

    public String getDescWxTime() {
        return shareDesc.getDescWxTime();
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public SocialShareDesc getShareDesc() {
        return shareDesc;
    }

    public SocialShareUrl getShareUrl() {
        return shareUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the base address only; the per-platform getters below fall back to it when their own
     * address is empty.
     */
    public String getUrl() {
        return shareUrl.getUrl();
    }

    public String getUrlQQ() {
        return shareUrl.getUrlQQ();
    }

    public String getUrlQZone() {
        return shareUrl.getUrlQZone();
    }

    public String getUrlWB() {
        return shareUrl.getUrlWB();
    }

    /**
     * Calls getUrlWx on shareUrl, whose name is capitalised differently from this method's.
     */
    public String getUrlWX() {
        return shareUrl.getUrlWx();
    }

    public String getUrlWxTime() {
        return shareUrl.getUrlWxTime();
    }

    public String getWeiBoThumbnail() {
        return weiBoThumbnail;
    }

    public String getWeiBoTitle() {
        return weiBoTitle;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCardUrl(String url) {
        mCardUrl = url;
    }

    /**
     * Writes into the shared SocialShareDesc, so the change also shows in any other scene built
     * from the same Builder.
     */
    public void setDescQQ(String descQQ) {
        shareDesc.setDescQQ(descQQ);
    }

    public void setDescQZone(String descQZone) {
        shareDesc.setDescQZone(descQZone);
    }

    public void setDescWx(String descWx) {
        shareDesc.setDescWx(descWx);
    }

    public void setDescWxTime(String descWxTime) {
        shareDesc.setDescWxTime(descWxTime);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUrl(String miniProgramUrl) {
        this.miniProgramUrl = miniProgramUrl;
    }

    /**
     * Replacing the object detaches this scene from the Builder's copy, so later builder setters
     * no longer affect it.
     */
    public void setShareDesc(SocialShareDesc shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareUrl(SocialShareUrl shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the base address that empty per-platform addresses fall back to; a platform address
     * already read once keeps its copied value.
     */
    public void setUrl(String url) {
        shareUrl.setUrl(url);
    }

    public void setUrlQQ(String urlQQ) {
        shareUrl.setUrlQQ(urlQQ);
    }

    public void setUrlQZone(String urlQZone) {
        shareUrl.setUrlQZone(urlQZone);
    }

    public void setUrlWB(String urlWB) {
        shareUrl.setUrlWB(urlWB);
    }

    public void setUrlWX(String urlWX) {
        shareUrl.setUrlWx(urlWX);
    }

    public void setUrlWxTime(String urlWxTime) {
        shareUrl.setUrlWxTime(urlWxTime);
    }

    /**
     * Prints the two helpers through their own toString, so a per-platform value appears only if
     * it was set or already read.
     */
    @Override
    public String toString() {
        return "SocialShareScene{"
                + "id=" + id
                + ", type=" + type
                + ", appName='" + appName + '\''
                + ", title='" + title + '\''
                + ", shareDesc=" + shareDesc
                + ", imagePath='" + imagePath + '\''
                + ", thumbnail='" + thumbnail + '\''
                + ", shareUrl=" + shareUrl
                + ", miniProgramId='" + miniProgramId + '\''
                + ", miniProgramPath='" + miniProgramPath + '\''
                + '}';
    }

    /**
     * Collects values before build. id and type are fixed at construction, and every other field
     * stays null unless a setter fills it.
     */
    public static final class Builder {
        String title;//分享标题
        String thumbnail;
        String imagePath;

        SocialShareUrl shareUrl;
        SocialShareDesc shareDesc;

        String miniProgramId;//微信分享为小程序时的ID
        String miniProgramPath;//微信分享为小程序时的页面地址路径
        String miniProgramUrl;//微信分享为小程序浏览器打开时的地址
        String weiBoTitle;
        String weiBoThumbnail;


        String cardUrl;
        String linkUrl;
        int id;
        int type;
        String appName;

        public Builder(int id, int type) {
            // Each builder gets fresh helper objects, so setContent and the per-platform setters
            // always have an object to write into and build never passes null helpers.
            shareUrl = new SocialShareUrl();
            shareDesc = new SocialShareDesc();

            this.id = id;
            this.type = type;
            // appName is read here, once, from the context held by ShareLog's shared instance.
            this.appName = AppUtils.getAppName(ShareLog.getInstance().getContext());
        }

        /**
         * 基础信息
         *
         * @param title        标题
         * @param desc         描述
         * @param url          跳转链接
         * @param thumbnailUrl 缩略图地址
         * @return Builder
         */
        public Builder setContent(String title, String desc, String url, String thumbnailUrl) {
            this.title = title;
            this.thumbnail = thumbnailUrl;
            // desc and url become the base values that every per-platform text and address falls
            // back to when left empty.
            shareDesc.setDesc(desc);
            shareUrl.setUrl(url);
            return this;
        }

        /**
         * Same as the constructor; for example, create(id, SHARE_TYPE_WECHAT).setContent(title,
         * desc, url, thumb).build().
         */
        public static Builder create(int id, int type) {
            return new Builder(id, type);
        }
        public SocialShareScene build() {
            return new SocialShareScene(this);
        }

        /**
         * The 2-suffixed setters store the same values as the scene's setters of similar name but
         * return the Builder for chaining.
         */
        public Builder setCardUrl2(String url) {
            cardUrl = url;
            return this;
        }

        public Builder setDescQQ2(String descQQ) {
            shareDesc.setDescQQ(descQQ);
            return this;
        }

        public Builder setDescQZone2(String descQZone) {
            shareDesc.setDescQZone(descQZone);
            return this;
        }

        /**
         * Overrides the Weibo text; if this is left unset, getDescWB returns the base description.
         */
        public Builder setDescWB(String descWB) {
            shareDesc.setDescWB(descWB);
            return this;
        }

        public Builder setDescWx2(String descWx) {
            shareDesc.setDescWx(descWx);
            return this;
        }

        public Builder setDescWxTime2(String descWxTime) {
            shareDesc.setDescWxTime(descWxTime);
            return this;
        }

        public Builder setImagePath2(String path) {
            imagePath = path;
            return this;
        }

        public Builder setLinkUrl2(String url) {
            linkUrl = url;
            return this;
        }

        /**
         * 分享到微信小程序
         */
        public Builder setMiniProgramId2(String id) {
            miniProgramId = id;
            return this;
        }

        public Builder setMiniProgramPath2(String path) {
            miniProgramPath = path;
            return this;
        }

        public Builder setMiniProgramUrl2(String url) {
            miniProgramUrl = url;
            return this;
        }

        /**
         * Per-platform addresses; any that stay empty fall back to the url given to setContent.
         */
        public Builder setUrlQQ2(String urlQQ) {
            shareUrl.setUrlQQ(urlQQ);
            return this;
        }

        public Builder setUrlQZone2(String urlQZone) {
            shareUrl.setUrlQZone(urlQZone);
            return this;
        }

        public Builder setUrlWB2(String urlWB) {
            shareUrl.setUrlWB(urlWB);
            return this;
        }

        public Builder setUrlWX2(String urlWx) {
            shareUrl.setUrlWx(urlWx);
            return this;
        }

        public Builder setUrlWxTime2(String urlWxTime) {
            shareUrl.setUrlWxTime(urlWxTime);
            return this;
        }

        /**
         * The two weiBo fields are copied into the scene, which offers getters for them but no
         * setters.
         */
        public Builder setWeiBoThumbnail(String weiBoThumbnail) {
            this.weiBoThumbnail = weiBoThumbnail;
            return this;
        }

        public Builder setWeiBoTitle(String weiBoTitle) {
            this.weiBoTitle = weiBoTitle;
            return this;
        }
    }
}
