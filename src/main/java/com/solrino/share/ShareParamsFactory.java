/*
 * Translates a SocialShareScene into the ShareDataBean for its target platform, choosing the
 * platform-specific title, description, link and thumbnail fields. createShareParams is the single
 * entry point. It is static and also reachable through INSTANCE, which the private constructor
 * keeps as the only instance. A null scene, or a type outside the six handled platforms, yields
 * null.
 */
package com.solrino.share;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareParamsFactory {

    @NotNull
    public static final ShareParamsFactory INSTANCE = new ShareParamsFactory();

    private ShareParamsFactory() {
    }

    @JvmStatic
    @Nullable
    public static final ShareDataBean createShareParams(@Nullable SocialShareScene data) {
        ShareDataBean targetData = null;
        if (data == null) {
            return null;
        }
        // targetData stays null for any type without a case, such as NONE, WEIBO_WEB, GOOGLE,
        // FACEBOOK, TWITTER, LINE or TIKTOK.
        switch (data.getType()) {
            case SharePlatform.WECHAT:
                // WeChat and mini program shares get identical arguments: the WeChat description,
                // the WeChat URL in two positions, the general URL, and the mini program id and
                // path.
                targetData = new ShareDataBean(
                        data.getType(),
                        data.getTitle(),
                        data.getDescWx(),
                        data.getUrlWX(),
                        data.getThumbnail(),
                        data.getImagePath(),
                        data.getUrlWX(),
                        data.getUrl(),
                        data.getMiniProgramId(),
                        data.getMiniProgramPath()
                );
                break;
            case SharePlatform.WECHAT_MINI_PROGRAM:
                targetData = new ShareDataBean(
                        data.getType(),
                        data.getTitle(),
                        data.getDescWx(),
                        data.getUrlWX(),
                        data.getThumbnail(),
                        data.getImagePath(),
                        data.getUrlWX(),
                        data.getUrl(),
                        data.getMiniProgramId(),
                        data.getMiniProgramPath()
                );
                break;
            case SharePlatform.WECHAT_MOMENTS:
                // Moments uses its own description and URL, passing that URL twice, through the
                // seven-argument constructor.
                targetData = new ShareDataBean(
                        data.getType(),
                        data.getTitle(),
                        data.getDescWxTime(),
                        data.getUrlWxTime(),
                        data.getThumbnail(),
                        data.getImagePath(),
                        data.getUrlWxTime()
                );
                break;
            case SharePlatform.QQ:
                // QQ and QZONE differ only in the URL (getUrlQQ versus getUrlQZone). Both fill the
                // middle slots with null and false and pass the app name last.
                targetData = new ShareDataBean(
                        data.getType(),
                        data.getTitle(),
                        data.getDescQQ(),
                        data.getUrlQQ(),
                        data.getThumbnail(),
                        data.getImagePath(),
                        null,
                        null,
                        null,
                        null,
                        false,
                        data.getAppName()
                );

                break;
            case SharePlatform.QZONE:
                targetData = new ShareDataBean(
                        data.getType(),
                        data.getTitle(),
                        data.getDescQQ(),
                        data.getUrlQZone(),
                        data.getThumbnail(),
                        data.getImagePath(),
                        null,
                        null,
                        null,
                        null,
                        false,
                        data.getAppName()
                );

                break;
            case SharePlatform.WEIBO:
                // Weibo reads the weiBoTitle and weiBoThumbnail fields directly instead of the
                // title and thumbnail getters the other cases use.
                targetData = new ShareDataBean(
                        data.getType(),
                        data.weiBoTitle,
                        data.getDescWB(),
                        data.getUrlWB(),
                        data.weiBoThumbnail,
                        data.getImagePath()
                );
                break;
        }
        return targetData;
    }

}
