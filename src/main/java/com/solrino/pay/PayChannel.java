package com.solrino.pay;

import android.app.Activity;

/**
 * One payment channel (Alipay, WeChat): pays an order given as the server's parameter string or
 * as an object, and signs a recurring-payment contract.
 */
public interface PayChannel {

    void pay(Activity activity, String payParam, PayListener payListener);

    void payWithInfo(Activity activity, PayInfo bean, PayListener payListener);

    void signContract(Activity activity, String signContractData);
}
