/*
 * Holds route path strings as compile-time constants; each path starts with a slash and a first
 * segment such as sharedbox, collect, voice, group or ch. The code that registers a route and the
 * code that opens it are linked only by the same string, so a changed value must change on both
 * sides. The class keeps no state, and since its constructor is private, INSTANCE is the only way
 * to get an instance.
 */
package app.constants2;

import org.jetbrains.annotations.NotNull;

/**
 * desc: 路由path
 */
public final class RoutePaths {

    /**
     * 日志抓取
     */
    @NotNull
    public static final String TRACKING_PATH = "/sharedbox/tracking";
    /**
     * 第三方统计
     */
    @NotNull
    public static final String THIRD_ANALYTICS_PATH = "/sharedbox/third_analytics";

    /**
     * 音色
     */
    @NotNull
    public static final String VOICE_COLLECT_PATH = "/collect/voice";

    /**
     * 音色详情
     */
    @NotNull
    public static final String VOICE_DETAIL_PATH = "/voice/voice_detail";

    /**
     * 音色列表
     */
    @NotNull
    public static final String VOICE_LIST_PATH = "/voice/voice_list";

    /**
     * 拼团抽奖
     */
    @NotNull
    public static final String LOTTERY_ZONE_PATH = "/group/lottery_zone";

    /**
     * ctid设置页面
     */
    @NotNull
    public static final String CTID_SETUP_PATH = "/sharedbox/ctidsetup";

    /**
     * 阿里云
     */
    @NotNull
    public static final String OSS_PATH = "/sharedbox/OSS";

    /**
     * AWS
     */
    @NotNull
    public static final String S3_PATH = "/sharedbox/S3";

    /**
     * No description is given here, so the value is the only contract; it shares the collect
     * segment with most entries in this class.
     */
    @NotNull
    public static final String QUICK_PATH = "/collect/quick";

    /**
     * Like QUICK_PATH, this sits under the collect segment and has no description beyond its
     * value.
     */
    @NotNull
    public static final String CRASH_PATH = "/collect/crash";

    /**
     * channel渠道号
     */
    @NotNull
    public static final String CHANNEL_PATH = "/sharedbox/channel";

    /**
     * linked
     */
    @NotNull
    public static final String LINKED_ME_PATH = "/collect/linkedme";

    /**
     * 审核
     */
    @NotNull
    public static final String AUDIT_PATH = "/collect/audit";

    /**
     * 字体
     */
    @NotNull
    public static final String FONT_PATH = "/collect/font";

    /**
     * 第三方支付
     */
    @NotNull
    public static final String THIRD_PAYMENT_PATH = "/collect/third_payment";

    /**
     * 搜索
     */
    @NotNull
    public static final String SEARCH_PATH = "/ch/search";

    /**
     * Sits under sharedbox, the same first segment as the tracking, storage and channel paths
     * above.
     */
    @NotNull
    public static final String BDCONVERT_PATH = "/sharedbox/bdconvert";

    /**
     * 海外登录
     */
    @NotNull
    public static final String LOGIN_OVERSEAS_PATH = "/collect/login_overseas";

    /**
     * easemob im
     */
    @NotNull
    public static final String EASE_CHAT_PATH = "/collect/chat/ease";

    /**
     * csj广告
     */
    @NotNull
    public static final String CSJ_FACTORY_PATH = "/collect/ad/csj/factory";

    /**
     * 引擎
     */
    @NotNull
    public static final String SOLAR_ENGINE_PATH = "/collect/solar_engine";

    /**
     * AI管理
     */
    @NotNull
    public static final String AI_MANAGER_PATH = "/collect/ai_manager";

    /**
     * 迷你播放器
     */
    @NotNull
    public static final String MINI_PLAYER_PATH = "/collect/mini_player";

    /**
     * All members are static, so reading a path never needs this instance.
     */
    @NotNull
    public static final RoutePaths INSTANCE = new RoutePaths();

    private RoutePaths() {
    }
}
