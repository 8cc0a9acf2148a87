/*
 * Chooses which payment channel to preselect, returning 0 for WeChat first and 1 for Alipay first,
 * and answers a few account and payer questions. getPayChannel checks that both apps are installed
 * before consulting isAlipayFirstInPayOrder. That method reads the first entry of the Android pay
 * order held in the configuration from LoginInfoManager. getChannelByFlag and
 * isWechatFirstInPayOrder build on the same check. getIntPreference reads a stored integer and
 * uses -1 for a null context, an empty key, or a missing or non-integer value.
 */
package com.solrino.person.helper;

import android.content.Context;
import android.text.TextUtils;

import account.ServiceHub;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.base.utils.SpUtils;

import java.util.List;

public class PayChannelHelper {

    /**
     * 获取充值支付渠道。
     * 顺序为：1:跟随支付宝的排序；0：跟随微信的排序。
     *
     * @return -1:context为空，0:微信优先，1:支付宝优先
     */
    public static int getPayChannel(Context context) {
        if (context == null) {
            return -1;
        }
        boolean isWeChatInstalled = ServiceHub.getInstance().getCommonService().isAvailable(context);
        boolean isAlipayInstalled = DeviceUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone");
        // If either app is missing, the result falls back to 0, even when the configured order
        // puts Alipay first.
        if (isWeChatInstalled && isAlipayInstalled) {
            // 同时安装则根据下发配置获取
            return booleanToInt(isAlipayFirstInPayOrder());
        } else {
            return 0;
        }
    }

    /**
     * 获取int类型的偏好设置
     */
    public static int getIntPreference(Context context, String key) {
        if (context == null) {
            return -1;
        }
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        // A missing key returns the -1 default, and a value stored under another type, such as a
        // String, also ends as -1 through the instanceof check.
        Object value = SpUtils.get(context, key, -1);
        if (value instanceof Integer) {
            return (int) value;
        }
        return -1;
    }

    /**
     * @param value 布尔值
     * @return int 0 or 1
     */
    private static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }


    /**
     * 判断用户是否是当前用户
     *
     * @param userId 用户ID
     */
    public static boolean isCurrentAccount(long userId) {
        return userId == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * 登录数据对应的用户是否为付费用户。
     */
    public static boolean isPayedLogin(DataLogin dataLogin) {
        return dataLogin != null && dataLogin.isPayedUser();
    }

    /**
     * 主页用户数据对应的用户是否为付费用户。
     */
    public static boolean isPayedHomeUser(DataHomeUser dataHomeUser) {
        // Both the wrapper and its user response must be non-null; if either is null, the user
        // counts as not paid.
        return dataHomeUser != null && dataHomeUser.getUserResp() != null && dataHomeUser.getUserResp().isPayedUser();
    }

    /**
     * 检查支付宝是否为第一选择
     */
    public static boolean isAlipayFirstInPayOrder() {
        boolean isAlipayFirst = false;
        DataConfigurationSub dataConfigurationSub = LoginInfoManager.getInstance().getDataConfigurationSub();
        if (dataConfigurationSub != null) {
            List<Integer> payList = dataConfigurationSub.getAndroidPayOrder();
            if (payList != null && !payList.isEmpty()) {
                Integer type = payList.get(0);
                // Only the first entry decides the result: [2, 1] gives true and [1, 2] gives
                // false. A null list, an empty list or a null first element gives false.
                isAlipayFirst = type != null && type == 2;
            }
        }
        return isAlipayFirst;
    }

    /**
     * 检查微信是否为第一选择：下发的支付顺序不是支付宝优先时即为微信优先
     */
    public static boolean isWechatFirstInPayOrder() {
        // Because this negates the Alipay check, a missing configuration or an empty order counts
        // as WeChat first.
        return !isAlipayFirstInPayOrder();
    }

    /**
     * 根据isMemberPurchase判断不同支付渠道的选项。
     * <p>
     * true:返回1，
     * false:根据下发的支付顺序获取。
     *
     * @param isMemberPurchase 是否是会员用户的购买
     */
    public static int getChannelByFlag(boolean isMemberPurchase) {
        // Member purchases always return 1, whatever the configured order; other purchases return
        // 1 only when Alipay is first.
        return isMemberPurchase ? 1 : booleanToInt(isAlipayFirstInPayOrder());
    }

    /**
     * 给定类型，获取支付渠道。
     * <p>
     * 未安装微信时返回0；
     * 安装了微信时，类型为7返回1，其余返回0
     *
     * @param context 上下文对象
     * @param type    获取来源的类型
     */
    public static int getChannelForType(Context context, int type) {
        boolean isWeChatInstalled = ServiceHub.getInstance().getCommonService().isAvailable(context);
        if (!isWeChatInstalled) {
            return 0;
        }
        // Once WeChat is available, only type 7 maps to 1; every other value, including -1, maps
        // to 0.
        return type != -1 && type == 7 ? 1 : 0;
    }
}
