/*
 * Declares the goods module's navigation methods. Its nested DefaultArgs class holds static
 * helpers that take an int mask and call the matching interface method with some arguments set to
 * null or false. The helpers only forward to the given navigator and keep no state.
 */
package chat;

import android.content.Context;

import app.scheme.SchemeProcessor;

import org.jetbrains.annotations.Nullable;

/**
 * 商品模块导航器 - 包含商品系统相关跳转
 */
public interface GoodsNavigator extends SchemeProcessor {

    /**
     * 跳转到商品详情页
     */
    void jumpToGoodsDetail(@Nullable Context context, long goodsId, @Nullable String goodsName, @Nullable String itemNo, @Nullable String openId, @Nullable String status);

    /**
     * 打开商铺页面
     */
    void openGoodsShop(long flagId, @Nullable Context binder);

    /**
     * 打开商城页
     */
    void openMall();

    /**
     * 打开POI详情页
     */
    void openPoiDetail(long poiId, @Nullable Context context);

    /**
     * 跳转到我的地址页面
     */
    void jumpToMyAddress(@Nullable String forward, boolean selectedAddressId, boolean modelSeatId);

    /**
     * 关闭商品详情页
     */
    void closeGoodsPage();

    final class DefaultArgs {
        // Arguments whose bit is set in the mask are replaced by their defaults.
        public static void jumpToGoodsDetailDefault(GoodsNavigator navigator, Context context, long goodsId,
                String goodsName, String itemNo, String openId, String status, int mask, Object superCall) {
            // Any non-null superCall throws at once, before the navigator is called.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: jumpToGoodsDetail");
            }
            // Bits 4, 8 and 0x10 null out goodsName, itemNo and openId. context, goodsId and
            // status are always passed unchanged. For example, mask 0x0C sends a null name and a
            // null item number but keeps openId.
            navigator.jumpToGoodsDetail(context, goodsId, (mask & 4) != 0 ? null : goodsName,
                    (mask & 8) != 0 ? null : itemNo, (mask & 0x10) != 0 ? null : openId, status);
        }

        public static void jumpToMyAddressDefault(GoodsNavigator navigator, String forward, boolean selectedAddressId,
                boolean modelSeatId, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: jumpToMyAddress");
            }
            // Bit 1 nulls forward, and bits 2 and 4 force the two flags to false. For example,
            // mask 3 calls jumpToMyAddress(null, false, modelSeatId).
            navigator.jumpToMyAddress((mask & 1) != 0 ? null : forward, (mask & 2) != 0 ? false : selectedAddressId,
                    (mask & 4) != 0 ? false : modelSeatId);
        }
    }
}
