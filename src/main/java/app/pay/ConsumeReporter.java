/*
 * Collects payment and consumption analytics through one shared ConsumeReporter. Callers chain
 * setters to load order, channel, error and tab state, then call a report method. That method
 * builds a string map from the state plus scene-specific fields and commits it, with the object
 * map extraParams, through AnalyticsManager. After every commit reset2 wipes the per-order fields,
 * so the setters must be called again before each event. subScene, transactionId and the custom
 * params last until reset, tab data until removeTab, and the start and end tab ids, showPayDialog,
 * preferH5, contentId and extraFields are cleared by neither. One uuid links events: it is built
 * lazily from the user id and the clock and dropped only after a report made with pay status 1 or
 * 2.
 */
package app.pay;

import android.content.Context;
import android.text.TextUtils;

import account.ServiceHub;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.live.network.entity.data.DataLogin;

import app.appinit.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumeReporter {
    /**
     * Module name set on every event that report commits.
     */
    private static final String EVENT_MODULE = "a";
    /**
     * volatile so that a thread taking the unlocked path in getInstance sees a fully constructed
     * object.
     */
    private static volatile ConsumeReporter instance ;

    /**
     * Reported only when above 0; values 1 and 17 also trigger the Alipay install check in
     * putPayChannelInfo and putPayChannelObject.
     */
    private int payChannel;
    private long productId;
    private int orderType;
    private String orderNo;
    /**
     * Object-valued map sent through setPmObject rather than setParams. The report methods put
     * into the very map given to setExtraParams, so the caller's map gains noble_id and similar
     * entries; reset2 then drops the reference.
     */
    private Map<String,Object> extraParams;
    /**
     * Always reported, even when 0. A status of 1 or 2 at report time makes reset2 discard uuid,
     * so the next event starts a new id.
     */
    private int payStatus;
    private int payType;
    private int errorType;
    private int errorCode;
    private String errorMsg;
    /**
     * reset2 calls clear on this map, so the map passed to setExtraInfo is emptied after the next
     * report, not just forgotten.
     */
    private HashMap<String,String> extraInfo;
    /**
     * Read only by reportCashConsumeSuccess and cleared by neither reset method, so it goes out
     * with every success report until replaced.
     */
    private Map<String,String> extraFields;
    /**
     * Merged last by fillPayParams, so its entries override same-named keys put earlier in that
     * method.
     */
    private Map<String,String> customParams;
    /**
     * -1 means unset and is restored by reset; nothing here reports it, getTransactionId only
     * returns it.
     */
    private long transactionId = -1;
    private String subScene;
    /**
     * Built by getUuid on first use and shared by every event until a report with payStatus 1 or
     * 2.
     */
    private String uuid;
    private long startTabId;
    private long endTabId;
    /**
     * Tab ids with the newest at index 0; getCurrentTabParams reads only that head.
     */
    private List<Integer> tabIds;
    /**
     * Params per tab id, merged into extraParams by the cash click and success reports; set to
     * null when its last entry is removed.
     */
    private HashMap<Integer,Map<String,String>> tabParams;
    private boolean isScheme;
    private boolean showPayDialog;
    /**
     * When true, channel 1 reports h5 even with Alipay installed; channel 17 without Alipay
     * reports null whatever this holds.
     */
    private boolean preferH5;
    private long contentId;

    /**
     * Commits first and then calls reset2, so every per-order field set for this event is gone
     * before the next one.
     */
    private void report(Context context, String eventId, String ruleId, String result, HashMap<String,String> params) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context, eventId, ruleId).setModule(EVENT_MODULE).setType(result).setParams(params).setPmObject(this.extraParams).commit();
        reset2();
    }

    /**
     * Clears per-order state after each commit. The uuid test must run before payStatus is zeroed,
     * or it would never match: setPayStatus(2) and then a report clears uuid, while with status 0
     * or 3 the same uuid carries on to the next event.
     */
    private void reset2() {
        if (this.payStatus == 1 || this.payStatus == 2) {
            this.uuid = null;
        }
        this.productId = 0;
        this.orderType = 0;
        this.orderNo = null;
        this.payStatus = 0;
        this.payChannel = 0;
        this.errorType = 0;
        this.errorCode = 0;
        this.errorMsg = null;
        this.extraParams = null;
        this.isScheme = false;
        this.payType = 0;
        if (extraInfo != null){
            extraInfo.clear();
            extraInfo = null;
        }

    }

    /**
     * Shared fields for gold and radio events: uid, uuid and the order, status, error and pay type
     * values. Unlike fillPayParams it leaves out the channel, extraInfo and custom params. A null
     * map is ignored.
     */
    private void fillBaseParams(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }
        paramsMap.put(ReportKeys.KEY_UID, String.valueOf(getUserId()));
        paramsMap.put(ReportKeys.KEY_UUID, getUuid());
        putSubScene(paramsMap);
        putProductId(paramsMap);
        putOrderType(paramsMap);
        putOrderNo(paramsMap);
        putPayStatus(paramsMap);
        putErrorInfo(paramsMap);
        putPayType(paramsMap);
    }

    /**
     * Cash-event version of fillBaseParams that adds the channel with its Alipay mode, extraInfo
     * and custom params. Keys are put in this order, so extraInfo and then customParams overwrite
     * any same-named key put before them, uid and uuid included.
     */
    private void fillPayParams(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }
        paramsMap.put(ReportKeys.KEY_UID, String.valueOf(getUserId()));
        paramsMap.put(ReportKeys.KEY_UUID, getUuid());
        putSubScene(paramsMap);
        putProductId(paramsMap);
        putOrderType(paramsMap);
        putOrderNo(paramsMap);
        putPayStatus(paramsMap);
        putPayChannelInfo(paramsMap);
        putErrorInfo(paramsMap);
        putExtraInfo(paramsMap);
        putPayType(paramsMap);
        putCustomParams(paramsMap);
    }

    /**
     * Returns the params of the tab at the head of tabIds, or null when either structure is null
     * or tabIds is empty.
     */
    private Map<String,String> getCurrentTabParams() {
        if (this.tabParams == null) {
            return null;
        }
        if (this.tabIds == null || this.tabIds.size() == 0) {
            return null;
        }
        return this.tabParams.get(this.tabIds.get(0));
    }

    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two threads that both saw null from building two instances.
     */
    public static ConsumeReporter getInstance() {
        if (instance == null) {
         synchronized (ConsumeReporter.class){
             if (instance == null){
                 instance = new ConsumeReporter();
             }
         }
        }
        return instance;
    }

    /**
     * Read afresh on each call, so uid follows the current account while a stored uuid keeps the
     * id it was built with.
     */
    private long getUserId() {
        return ServiceHub.getInstance().getAccountService().getAccountId();
    }

    private void putCustomParams(HashMap<String, String> paramsMap) {
        if (customParams != null && !customParams.isEmpty()) {
            paramsMap.putAll(customParams);
        }
    }

    private void putOrderNo(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        // Null or empty order numbers are left out; orderType, payType and productId likewise go
        // out only when above 0.
        if (!TextUtils.isEmpty(orderNo)) {
            paramsMap.put(ReportKeys.KEY_ORDER_NO, this.orderNo);
        }
    }

    private void putOrderType(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        if (this.orderType > 0) {
            paramsMap.put(ReportKeys.KEY_ORDER_TYPE, String.valueOf(this.orderType));
        }
    }

    private void putExtraInfo(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        if (extraInfo != null) {
            paramsMap.putAll(extraInfo);
        }
    }

    /**
     * Adds the channel when above 0. For channels 1 and 17 it also records the Alipay mode:
     * channel 17 without Alipay gives null; otherwise a missing Alipay or preferH5 gives h5;
     * otherwise app. Example: channel 1, Alipay missing and preferH5 false gives h5.
     */
    public void putPayChannelInfo(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        if (this.payChannel > 0) {
            paramsMap.put(ReportKeys.KEY_PAY_CHANNEL, String.valueOf(this.payChannel));
            if ((this.payChannel == 1) || (this.payChannel == 17)) {
                // 记录支付宝走客户端还是 H5
                boolean hasAlipay = DeviceUtils.isPackageInstalled(AppResources.getInstance().context, "com.eg.android.AlipayGphone");
                // This test must come first; otherwise channel 17 without Alipay would fall into
                // the h5 branch.
                if ((this.payChannel == 17) && (!hasAlipay)) {
                    paramsMap.put(ReportKeys.KEY_ALIPAY, PayCode.PAY_CODE_NULL);
                } else if ((this.preferH5) || (!hasAlipay)) {
                    paramsMap.put(ReportKeys.KEY_ALIPAY, PayCode.PAY_CODE_H5);
                } else {
                    paramsMap.put(ReportKeys.KEY_ALIPAY, PayCode.PAY_CODE_APP);
                }
            }
        }
    }

    private void putPayStatus(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        // Unlike the other fields, the status is sent even when it is 0.
        paramsMap.put(ReportKeys.KEY_PAY_STATUS, String.valueOf(this.payStatus));
    }

    private void putPayType(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        if (this.payType > 0) {
            paramsMap.put(ReportKeys.KEY_PAY_TYPE, String.valueOf(this.payType));
        }
    }

    private void putProductId(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        if (this.productId > 0) {
            paramsMap.put(ReportKeys.KEY_PRODUCT_ID, String.valueOf(this.productId));
        }
    }

    private void putSubScene(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.subScene)) {
            paramsMap.put(ReportKeys.KEY_SUB_SCENE, this.subScene);
        }
    }

    /**
     * Full reset: reset2 plus subScene, transactionId and custom params. Tab data, start and end
     * tab ids, showPayDialog, preferH5, contentId and extraFields keep their values.
     */
    public void reset() {
        this.subScene = null;
        this.transactionId = -1;
        reset2();
        clearCustomParams();
    }

    /**
     * clear also empties the map the caller passed to setCustomParams.
     */
    public void clearCustomParams() {

        if (customParams != null) {
            customParams.clear();
            customParams = null;
        }
    }

    /**
     * Drops the tab's params wherever the tab sits, but pops tabIds only when the id is at the
     * head. Example: adding 1 then 2 gives [2, 1]; removeTab(1) leaves tabIds as [2, 1] with no
     * params for 1, so after removeTab(2) the head is 1 and getCurrentTabParams returns null.
     */
    public void removeTab(int tabId) {

        if (this.tabParams != null && this.tabParams.size() > 0) {
            this.tabParams.remove(Integer.valueOf(tabId));
            if (this.tabParams.size() == 0) {
                this.tabParams = null;
            }
        }

        if (this.tabIds != null && this.tabIds.size() > 0) {
            // get(0) is unboxed to int here, so values are compared, not Integer references.
            if (tabId == this.tabIds.get(0)) {
                this.tabIds.remove(0);
            }
            if (this.tabIds.size() == 0) {
                this.tabIds = null;
            }
        }
    }

    public ConsumeReporter setCustomParams(Map<String, String> paramsMap) {
        this.customParams = paramsMap;
        return this;
    }

    /**
     * Pushes a tab id to the front only when it has no params yet; calling again with a known id
     * replaces its params without moving it. Storing null params means the same id is pushed a
     * second time on the next call.
     */
    public ConsumeReporter addTabParams(Map<String, String> paramsMap, int tabId) {
        if (this.tabParams == null) {
            this.tabParams = new HashMap(16);
        }
        if (this.tabIds == null) {
            this.tabIds = new ArrayList();
        }
        if (this.tabParams.get(tabId) == null) {
            this.tabIds.add(0, tabId);
        }
        this.tabParams.put(tabId, paramsMap);
        return this;
    }

    public ConsumeReporter setContentId(long contentId) {
        this.contentId = contentId;
        return this;
    }

    public ConsumeReporter setEndTabId(long endTabId) {
        this.endTabId = endTabId;
        return this;
    }

    /**
     * A type or code of 0 or less and an empty message are left out of reports; all three are
     * cleared after the next report.
     */
    public ConsumeReporter setError(int errorType, int errorCode, String errorMsg) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        return this;
    }

    public ConsumeReporter setPreferH5(boolean preferH5) {
        this.preferH5 = preferH5;
        return this;
    }

    public ConsumeReporter setExtraInfo(HashMap<String, String> extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public ConsumeReporter setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public ConsumeReporter setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public ConsumeReporter setPayChannel(int payChannel) {
        this.payChannel = payChannel;
        return this;
    }

    public ConsumeReporter setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        return this;
    }

    public ConsumeReporter setPayType(int payType) {
        this.payType = payType;
        return this;
    }

    public ConsumeReporter setExtraParams(Map<String, Object> paramsMap) {
        this.extraParams = paramsMap;
        return this;
    }

    public ConsumeReporter setProductId(long productId) {
        this.productId = productId;
        return this;
    }

    public ConsumeReporter setIsScheme(boolean isScheme) {
        this.isScheme = isScheme;
        return this;
    }

    public ConsumeReporter setShowPayDialog(boolean showPayDialog) {
        this.showPayDialog = showPayDialog;
        return this;
    }

    public ConsumeReporter setStartTabId(long startTabId) {
        this.startTabId = startTabId;
        return this;
    }

    public ConsumeReporter setSubScene(String subScene) {
        this.subScene = subScene;
        return this;
    }

    public ConsumeReporter setTransactionId(long transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public ConsumeReporter setExtraFields(Map<String, String> extraFields) {
        this.extraFields = extraFields;
        return this;
    }

    /**
     * Cash click, scene 2. The tab, dialog and scheme values are put after fillPayParams, so they
     * override same-named keys from extraInfo or custom params. extraParams gains noble_id and
     * member_type when an account exists, then the current tab's params, which can overwrite those
     * two.
     */
    public void reportCashConsumeClick(Context context) {
        HashMap<String, String> paramsMap = new HashMap(16);
        paramsMap.put(ReportKeys.KEY_SCENE, "2");
        fillPayParams(paramsMap);
        paramsMap.put(ReportKeys.KEY_START_TAB_ID, String.valueOf(this.startTabId));
        paramsMap.put(ReportKeys.KEY_END_TAB_ID, String.valueOf(this.endTabId));
        paramsMap.put(ReportKeys.KEY_SHOW_PAY_DIALOG, String.valueOf(this.showPayDialog));
        paramsMap.put(ReportKeys.KEY_IS_SCHEME, String.valueOf(this.isScheme));

        // Created here when absent because the account and tab values are added below; reset2
        // drops it after the commit.
        if (this.extraParams == null) {
            this.extraParams = new HashMap(16);
        }
        DataLogin user = ServiceHub.getInstance().getAccountService().getAccount();
        if (user != null) {
            this.extraParams.put(ReportKeys.KEY_NOBLE_ID, String.valueOf(user.getNobleId()));
            this.extraParams.put(ReportKeys.KEY_MEMBER_TYPE, String.valueOf(user.getMemberType()));
        }

        Map<String, String> map = getCurrentTabParams();

        if (map != null) {
            this.extraParams.putAll(map);
        }

        report(context, "pay_amount", "cash_consume_click", "1", paramsMap);
    }

    /**
     * Cash result, scene 1, with the caller's result as the event type. isScheme is put before
     * fillPayParams, so extraInfo or custom params can overwrite it. extraParams goes out as set,
     * with no account or tab values added.
     */
    public void reportCashConsumeResult(Context context, String result) {
        HashMap<String, String> paramsMap = new HashMap(16);
        paramsMap.put(ReportKeys.KEY_SCENE, "1");
        paramsMap.put(ReportKeys.KEY_IS_SCHEME, String.valueOf(this.isScheme));
        fillPayParams(paramsMap);
        report(context, "pay_amount", "cash_consume_result", result, paramsMap);
    }

    /**
     * Builds the same map as reportCashConsumeClick but sends it as cash_consume_result with type
     * 1. It also puts subScene into extraParams and extraFields into the params.
     */
    public void reportCashConsumeSuccess(Context context) {
        HashMap<String, String> paramsMap = new HashMap(16);
        paramsMap.put(ReportKeys.KEY_SCENE, "2");
        fillPayParams(paramsMap);
        paramsMap.put(ReportKeys.KEY_START_TAB_ID, String.valueOf(this.startTabId));
        paramsMap.put(ReportKeys.KEY_END_TAB_ID, String.valueOf(this.endTabId));
        paramsMap.put(ReportKeys.KEY_SHOW_PAY_DIALOG, String.valueOf(this.showPayDialog));
        paramsMap.put(ReportKeys.KEY_IS_SCHEME, String.valueOf(this.isScheme));

        if (this.extraParams == null) {
            this.extraParams = new HashMap(16);
        }

        DataLogin user = ServiceHub.getInstance().getAccountService().getAccount();
        if (user != null) {
            this.extraParams.put(ReportKeys.KEY_NOBLE_ID, String.valueOf(user.getNobleId()));
            this.extraParams.put(ReportKeys.KEY_MEMBER_TYPE, String.valueOf(user.getMemberType()));
        }
        if (!TextUtils.isEmpty(this.subScene)) {
            this.extraParams.put("subScene", this.subScene);
        }
        Map<String,String> map = getCurrentTabParams();
        if (map != null) {
            this.extraParams.putAll(map);
        }
        // Merged last, so extraFields override every key put above, scene and uid included.
        if ((this.extraFields != null) && (!this.extraFields.isEmpty())) {
            paramsMap.putAll(this.extraFields);
        }
        report(context, "pay_amount", "cash_consume_result", "1", paramsMap);
    }

    /**
     * Gold consume result. The caller's map is filled in place; if it is null, fillBaseParams does
     * nothing and null goes to setParams. The result string travels in extraParams, and the event
     * type is 8.
     */
    public void reportConsumeResult(HashMap<String, String> paramsMap, Context context, long contentId, int sourceType, String result) {
        fillBaseParams(paramsMap);
        if (this.extraParams == null) {
            this.extraParams = new HashMap(16);
        }
        DataLogin user = ServiceHub.getInstance().getAccountService().getAccount();
        if (user != null) {
            this.extraParams.put(ReportKeys.KEY_NOBLE_ID, String.valueOf(user.getNobleId()));
            this.extraParams.put(ReportKeys.KEY_MEMBER_TYPE, String.valueOf(user.getMemberType()));
        }
        // The argument is used here, not the field set by setContentId.
        if (contentId > 0) {
            this.extraParams.put(ReportKeys.KEY_CONTENT_ID, String.valueOf(contentId));
        }
        // Example: sourceType 4 gives consume type 2; any other value, 0 included, gives 1.
        int consumeType = sourceType == 4 ? 2 : 1;
        this.extraParams.put(ReportKeys.KEY_CONSUME_TYPE, String.valueOf(consumeType));
        this.extraParams.put(ReportKeys.KEY_RESULT, result);
        report(context, "pay_gold", "dou_consume_result", "8", paramsMap);
    }

    /**
     * Gold tabs event, scene 3. contentId comes from the field, which neither reset clears, so it
     * goes into later calls here until it is set to 0 or less.
     */
    public void reportGoldConsumeTabs(Context context) {
        HashMap paramsMap = new HashMap(16);
        paramsMap.put(ReportKeys.KEY_SCENE, "3");
        fillBaseParams(paramsMap);
        paramsMap.put(ReportKeys.KEY_START_TAB_ID, String.valueOf(this.startTabId));
        paramsMap.put(ReportKeys.KEY_END_TAB_ID, String.valueOf(this.endTabId));
        paramsMap.put(ReportKeys.KEY_SHOW_PAY_DIALOG, String.valueOf(this.showPayDialog));
        paramsMap.put(ReportKeys.KEY_IS_SCHEME, String.valueOf(this.isScheme));
        if (this.contentId > 0) {
            paramsMap.put(ReportKeys.KEY_CONTENT_ID, String.valueOf(this.contentId));
        }
        report(context, "pay_gold", "dou_consume_result", "1", paramsMap);
    }

    /**
     * Radio consume, scene 4; reportRadioRecharge is identical except for scene 5. Both send
     * dou_consume_result with type 1, and the radio id only when positive.
     */
    public void reportRadioConsume(Context context, long radioRoomId) {

        HashMap<String, String> paramMap = new HashMap<String, String>(16);
        paramMap.put(ReportKeys.KEY_SCENE, "4");
        fillBaseParams(paramMap);
        if (radioRoomId > 0) {
            paramMap.put(ReportKeys.KEY_RADIO_ID, String.valueOf(radioRoomId));
        }
        report(context, "pay_gold", "dou_consume_result", "1", paramMap);
    }

    public void reportRadioRecharge(Context context, long radioRoomId) {

        HashMap<String, String> paramMap = new HashMap<String, String>(16);
        paramMap.put(ReportKeys.KEY_SCENE, "5");
        fillBaseParams(paramMap);
        if (radioRoomId > 0) {
            paramMap.put(ReportKeys.KEY_RADIO_ID, String.valueOf(radioRoomId));
        }
        report(context, "pay_gold", "dou_consume_result", "1", paramMap);
    }

    public String getSubScene() {
        return this.subScene;
    }

    public long getTransactionId() {
        return this.transactionId;
    }

    /**
     * Built on first use from the user id and the clock: user 42 gives "42_" followed by
     * System.currentTimeMillis(). It is then reused until reset2 nulls it after a report with
     * status 1 or 2.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(this.uuid)) {
            StringBuilder sb = new StringBuilder();
            sb.append(getUserId());
            sb.append("_");
            sb.append(System.currentTimeMillis());
            this.uuid = sb.toString();
        }
        return this.uuid;
    }

    /**
     * Adds the error type and code only when above 0 and the message only when non-empty.
     */
    public void putErrorInfo(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }

        if (this.errorType > 0) {
            paramsMap.put(ReportKeys.KEY_ERROR_TYPE, String.valueOf(this.errorType));
        }
        if (this.errorCode > 0) {
            paramsMap.put(ReportKeys.KEY_ERROR_CODE, String.valueOf(this.errorCode));
        }
        if (!TextUtils.isEmpty(this.errorMsg)) {
            paramsMap.put(ReportKeys.KEY_ERROR_MSG, this.errorMsg);
        }
    }
    /**
     * Same channel and Alipay logic as putPayChannelInfo, for an Object-valued map; the values are
     * still put as strings.
     */
    public void putPayChannelObject(HashMap<String, Object> paramMap){
        if (paramMap == null) {
            return;
        }

        if (this.payChannel > 0) {
            paramMap.put(ReportKeys.KEY_PAY_CHANNEL, String.valueOf(this.payChannel));
            if ((this.payChannel == 1) || (this.payChannel == 17)) {
                boolean hasAlipay = DeviceUtils.isPackageInstalled(AppResources.getInstance().context, "com.eg.android.AlipayGphone");
                if (this.payChannel == 17 && !hasAlipay) {
                    paramMap.put(ReportKeys.KEY_ALIPAY, PayCode.PAY_CODE_NULL);
                } else if (this.preferH5  || !hasAlipay) {
                    paramMap.put(ReportKeys.KEY_ALIPAY, PayCode.PAY_CODE_H5);
                } else {
                    paramMap.put(ReportKeys.KEY_ALIPAY, PayCode.PAY_CODE_APP);
                }
            }
        }
    }
}
