/*
 * Declares the payment operations an implementation supplies: SDK setup from a DataConfiguration,
 * recharge and goods purchase with a PayCallback, Activity result handling, pay-page attach and
 * detach, analytics reports and a stored widget JSON string.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;

public interface PayDelegate {

    String getWidgetDataJson();

    String getCurrentOrderId();

    void sendPayMessage(Context context, Object orderMsg);

    boolean startRecharge(Activity context, int id, String type, PayCallback callback);


    void initPaySdk(Context context   , DataConfiguration configuration);

    /**
     * Takes the same requestCode, resultCode and Intent that Activity.onActivityResult receives,
     * and returns a boolean to the caller.
     */
    boolean onActivityPayResult(int requestCode, int resultCode, Intent data);

    void purchaseGoods(
        Activity activity,
        DataGoods goods, DataOrder orderDetail, int payType, PayCallback callback, boolean needGetDiamondTotal);
    void refreshPayInfo();

    void startPayPage(Activity context);

    /**
     * Paired with startPayPage: a pay page calls it when it is destroyed.
     */
    void detachActivity();

    void reportPayResult(int payChannel, String orderId, double goodsPrice);

    void reportRechargeSuccess(int goodsTypeId, String goodsName, double goodsPrice);

    void reportAdvertClick(DataAdv dataAdv, int showType, int jumpType, String appId);

    /**
     * Takes the String that is shaped like the return value of getWidgetDataJson.
     */
    void saveWidgetDataJson(String widgetDataJson);


    void clearPayCache();
}
