/*
 * Defines integer codes for share targets and maps a code back to its constant name. Codes are
 * negative and grouped in steps of 100000 per platform family, with variants counting down from
 * the family base, as with WECHAT, WECHAT_MOMENTS and WECHAT_MINI_PROGRAM. NONE is -1, which lies
 * outside every group.
 */
package com.solrino.share;

import org.jetbrains.annotations.NotNull;

public final class SharePlatform {

    /**
     * 没有选择
     */
    public static final int NONE = -1;
    /**
     * 微博
     */
    public static final int WEIBO = -100000;

    /**
     * 微博网页版
     */
    public static final int WEIBO_WEB = -100001;


    /**
     * 微信
     */
    public static final int WECHAT = -200000;

    /**
     * 朋友圈
     */
    public static final int WECHAT_MOMENTS = -200001;

    /**
     * 微信小程序
     */
    public static final int WECHAT_MINI_PROGRAM = -200002;

    /**
     * QQ
     */
    public static final int QQ = -300000;


    /**
     * 空间
     */
    public static final int QZONE = -300001;

    /**
     * 谷歌
     */
    public static final int GOOGLE = -400000;

    /**
     * Facebook
     */
    public static final int FACEBOOK = -500000;


    /**
     * 推特
     */
    public static final int TWITTER = -600000;

    /**
     * LINE
     */
    public static final int LINE = -700000;

    /**
     * TIKTOK
     */
    public static final int TIKTOK = -800000;

    /**
     * The private constructor leaves INSTANCE as the only instance, and getPlatformName is called
     * through it because the method is not static.
     */
    @NotNull
    public static final SharePlatform INSTANCE = new SharePlatform();

    private SharePlatform() {
    }


    @NotNull
    public final String getPlatformName(int type) {
        // Any code without a case, including NONE, falls through to "EMPTY"; every listed code
        // returns a string identical to its constant's name.
        String str = "EMPTY";
        switch (type) {
            case WEIBO:
                str = "WEIBO";
                break;
            case WEIBO_WEB:
                str = "WEIBO_WEB";
                break;
            case WECHAT:
                str = "WECHAT";
                break;
            case WECHAT_MOMENTS:
                str = "WECHAT_MOMENTS";
                break;
            case WECHAT_MINI_PROGRAM:
                str = "WECHAT_MINI_PROGRAM";
                break;
            case QQ:
                str = "QQ";
                break;
            case QZONE:
                str = "QZONE";
                break;
            case GOOGLE:
                str = "GOOGLE";
                break;
            case FACEBOOK:
                str = "FACEBOOK";
                break;
            case TWITTER:
                str = "TWITTER";
                break;
            case LINE:
                str = "LINE";
                break;
            case TIKTOK:
                str = "TIKTOK";
                break;
        }
        return str;
    }
}
