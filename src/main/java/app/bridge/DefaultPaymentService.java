/*
 * Implements PayDelegate without a payment backend. Recharges and activity results report false,
 * purchase and report calls do nothing, and widget JSON is neither saved nor returned.
 * getCurrentOrderId is the only method with a working body: it hands this instance to
 * PayHelper.getPayExtraInfo and returns whatever that produces.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;

import org.jetbrains.annotations.Nullable;

import account.PayDelegate;
import account.PayHelper;

public final class DefaultPaymentService implements PayDelegate {
    @Override
    public void clearPayCache() {

    }

    @Override
    public void reportPayResult(int value, @Nullable String key, double amount) {

    }

    @Override
    public void startPayPage(@Nullable Activity activity) {

    }

    @Override
    public void detachActivity() {

    }

    @Override
    public void reportRechargeSuccess(int goodsTypeId, @Nullable String goodsName, double goodsPrice) {

    }

    @Override
    public boolean onActivityPayResult(int appId, int programId, @Nullable Intent data) {
        // Returns false for every request and result code, so the Intent is reported as unhandled.
        return false;
    }

    @Override
    public String getCurrentOrderId() {
        // The method has no nullness annotation, so whether it returns null depends on what
        // PayHelper.getPayExtraInfo gives back for this delegate.
        return PayHelper.getPayExtraInfo(this);
    }

    @Override
    public void initPaySdk(@Nullable Context context, @Nullable DataConfiguration configuration) {

    }

    @Override
    public boolean startRecharge(@Nullable Activity activity, int money, @Nullable String name, @Nullable PayCallback callback) {
        return false;
    }

    @Nullable
    @Override
    public String getWidgetDataJson() {
        // Returns null even after saveWidgetDataJson, which stores nothing.
        return null;
    }

    @Override
    public void sendPayMessage(@Nullable Context context, @Nullable Object type) {

    }

    @Override
    public void refreshPayInfo() {

    }

    @Override
    public void saveWidgetDataJson(@Nullable String widgetDataJson) {

    }

    /**
     * The PayCallback is never invoked, so a flow waiting on it for success or failure receives
     * neither.
     */
    @Override
    public void purchaseGoods(@Nullable Activity activity, @Nullable DataGoods item, @Nullable DataOrder merchant, int amount, @Nullable PayCallback callback, boolean configs) {

    }

    @Override
    public void reportAdvertClick(@Nullable DataAdv adv, int start, int end, @Nullable String key) {

    }
}
