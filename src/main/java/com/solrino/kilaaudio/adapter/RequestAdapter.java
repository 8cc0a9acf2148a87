/*
 * Handles the common configuration response by spreading its data across app-wide singletons and
 * shared preferences. onSuccess ignores unsuccessful or empty responses; otherwise it notifies the
 * optional ConfigListener first, then stores the configuration, preference flags, DNS settings,
 * player rotation value, image loader flags, animation download switch and log type. Failures are
 * ignored, so values stored earlier stay in effect.
 */
package com.solrino.kilaaudio.adapter;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.log.config.LogConfig;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.LoginPrefKeys;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataLogSetup;
import com.solrino.kilaaudio.splash.PrivacyPolicyDialog;
import com.solrino.response.ResponseCommonConfiguration;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsSwitchManager;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import app.appinit.AppResources;

import org.jetbrains.annotations.NotNull;

public class RequestAdapter extends ApiResponseCallback<ResponseCommonConfiguration> {
    /**
     * The same literal is passed as the source label to AnimPlaySwitchManager in onSuccess.
     */
    public static final String TAG = "ConfigCallbackAdapter";
    /**
     * Null when built with the no-argument constructor, in which case onSuccess skips the
     * notification.
     */
    private ConfigListener listener;

    /**
     * Called last in onSuccess; a missing log setup block returns early and leaves the log type
     * LogConfig already has.
     */
    private void setupLog(DataLogSetup logSetupConfig) {
        if (null == logSetupConfig) {
            return;
        }
        LogConfig.getInstance().setLogType(logSetupConfig.getLogType());
    }

    @Override
    public void onSuccess(ResponseCommonConfiguration response) {
        if (response != null && response.isSuccess()) {
            DataCommonConfiguration commonConfig = response.getData();

            if (null == commonConfig) {
                return;
            }

            // The listener runs before LoginInfoManager and the preferences are updated, so code
            // in it that reads those stores still sees the previous values.
            if (listener != null) {
                listener.onConfigLoaded(commonConfig);
            }
            // 设置全局配置
            LoginInfoManager.getInstance().setDataCommonConfiguration(commonConfig);
            // 今日推荐默认展示标签保存
            SpUtils.put(AppResources.getInstance().getContext(), "recommendDefaultIndex",
                    commonConfig.getRecommendDefaultIndex());
            // 个性化推荐默认展示标签显示生效
            SpUtils.put(AppResources.getInstance().getContext(), "personalRecommendIndex",
                    commonConfig.getPersonalRecommendIndex());
            SpUtils.put(AppResources.getInstance().getContext(), LoginPrefKeys.KEY_ASH_SWITCH,
                    commonConfig.isAshSwitch());

            // 协议
            PrivacyPolicyDialog.updateProtocolVersion(commonConfig);

            //dns
            DnsResolver.getInstance().applyCommonConfiguration(response);

            // 显示新的草视频入口
            SpUtils.put(AppResources.getInstance().getContext(), "home_show_grass_video_tab",
                    commonConfig.isShowGrassVideoTab());
            // dns配置
            DnsSwitchManager.getInstance().updateSwitches(commonConfig.isEnableDNS(), commonConfig.getDomainDnsSwitch());

            // Passes 10 when the player flag read with argument false is set, and 6 otherwise.
            LivePlayRoomManager.getInstance().setRotation
                    (commonConfig.isUserAliPlayer(false)
                            ? 10
                            : 6);
            // 配置图片加载框架是否输出日志等。
            UxinImageLoader.getInstance().setDebugMode(commonConfig.isPictureLoaderSwitch());
            // 配置lottie下载是否开启mp4备份路由的开关
            AnimPlaySwitchManager.getInstance().setUseMp4ServersSwitch2(commonConfig.isMp4ResourceSwitch(), "ConfigCallbackAdapter");
            // 配置是否支持解析webp图片或animated webp
            UxinImageLoader.getInstance().setNoopFlag(commonConfig.isWebpSwitch());
            setupLog(commonConfig.getLogSetupConfig());
        }
    }

    /**
     * Empty: a failed request changes no stored setting and never calls the listener.
     */
    @Override
    public void onFailure2(Throwable throwable) {
    }

    public interface ConfigListener {
        void onConfigLoaded(@NotNull DataCommonConfiguration config);
    }

    public RequestAdapter() {

    }

    public RequestAdapter(ConfigListener listener) {
        this.listener = listener;
    }
}
