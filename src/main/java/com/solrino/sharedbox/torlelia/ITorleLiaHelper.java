package com.solrino.sharedbox.torlelia;

import android.content.Context;
import android.net.Uri;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import torlelia.TorleLiaUtils;

/**
 * solar engine
 */
public interface ITorleLiaHelper extends IUxProvider {

    /**
     * Reports the start event through the provider.
     */
    void reportStart();

    void initSdk(@NotNull Context context,
                 @NotNull String appKey,
                 @NotNull String channel);

    void preInit(@NotNull Context context,
                 @NotNull String appKey,
                 @NotNull String channel);

    void initialize2(@NotNull Context context, @NotNull String appKey);

    /**
     * 设置channel
     */
    void setChannel2(@NotNull String channel);

    /**
     * Sets the visitor id the events carry.
     */
    void setVisitorId(@NotNull String visitorId);

    /**
     * 设置账号
     */
    void setAccountId(@NotNull String userId);

    /**
     * logout
     */
    void logout();

    void setSuperProperty(@NotNull String key, @NotNull String value);

    /**
     * Reports a registration of the given type and status.
     */
    void trackRegister(@NotNull String regType, @NotNull String status);

    /**
     * Reports the event with a single numeric value attached under key.
     */
    void trackEventWithValue(@NotNull String eventName,
                             @NotNull String key,
                             double value);

    /**
     * 事件上报
     */
    void trackEvent(@NotNull String eventName);

    /**
     * 事件属性上报
     */
    void trackEventWithProperties(@NotNull String eventName, @NotNull JSONObject json);

    /**
     * currencyAmount is a double, while virtualCurrencyAmount is an int count.
     */
    void trackPayment(@NotNull String transactionId,
                      double currencyAmount,
                      @NotNull String currencyType,
                      int virtualCurrencyAmount,
                      @NotNull String paymentType);

    /**
     * 交易事件上报
     * TorleLiaManager2.trackAdRevenue sends an ad impression through it: ad network, mediation
     * platform, ad type, ad network app id, ad id and currency, in that order.
     */
    void trackOrder(@NotNull String orderId,
                           @NotNull String productName,
                           int totalPrice,
                           @NotNull String currencyType,
                           @NotNull String transactionId,
                           @NotNull String orderStatus);

    /**
     * 订单属性上报
     * TorleLiaManager2.trackAdNetworkAdId sends an ad click through it: ad network, mediation
     * platform, ad type and ad id, in that order.
     */
    void trackItemEvent(@NotNull String itemName,
                               @NotNull String itemId,
                               int itemCount,
                               @NotNull String itemType);

    /**
     *  获取设备id
     */
    @NotNull
    String getDeviceId();

    /**
     * 处理deeplink
     */
    void handleDeepLink(@Nullable Uri data);

    /**
     * Returns null when there is no deep link data.
     */
    @Nullable
    SolarDeepLinkData getDeepLinkData();

    /**
     * Forgets the deep link data, so getDeepLinkData returns null until a new link arrives.
     */
    void clearDeepLinkData();


    void flushEvents();

    /**
     * Static forms of default behaviour. They take the helper explicitly and are deprecated.
     */
    final class TorleLiaHelperDefaults {

        @Deprecated
        @Nullable
        public static SolarDeepLinkData getDeepLinkData(@NotNull ITorleLiaHelper iTorleLiaHelper) {
            // Delegates to TorleLiaUtils.loadDeepLinkData with the given helper.
            return TorleLiaUtils.loadDeepLinkData(iTorleLiaHelper);
        }

        @Deprecated
        public static void clearDeepLink(@NotNull ITorleLiaHelper iTorleLiaHelper) {
            // Delegates to TorleLiaUtils.initHelperAndLoad with the given helper.
            TorleLiaUtils.initHelperAndLoad(iTorleLiaHelper);
        }
    }
}
