/*
 * Declares the routed payment service. It loads goods into a callback, places an order for an
 * activity on a numbered channel, and pays with an order string. It also handles a returned Uri,
 * resets pay state, shows a pay dialog and refreshes orders.
 */
package com.solrino.sharedbox.route.pay;

import android.app.Activity;
import android.net.Uri;

import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;
import com.solrino.router.ali.IUxProvider;

import java.util.List;

import goods.GoodsCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPayService extends IUxProvider {

    void loadGoods(@Nullable List<? extends DataGoods> goods, @Nullable GoodsCallback params);

    /**
     * The goods may be null while the activity and order must not be; isSubscription marks the
     * order as a subscription.
     */
    void placeOrder(@NotNull Activity activity, @Nullable DataGoods goods, @NotNull DataOrder order, int channel, @Nullable PayCallback callback, boolean isSubscription);

    boolean payWithChannel(@Nullable Activity activity, int channel, @Nullable String orderInfo, @Nullable PayCallback callback);

    void handlePayCallback(@NotNull Uri uri);

    void resetPayState();

    void showPayDialog(@NotNull Activity activity);

    void refreshOrders();
}
