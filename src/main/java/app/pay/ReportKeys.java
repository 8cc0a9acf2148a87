/*
 * Key names for the maps that ConsumeReporter sends. Most go into the string params map, while
 * KEY_NOBLE_ID, KEY_MEMBER_TYPE, KEY_CONSUME_TYPE and KEY_RESULT go into the extraParams object
 * map. KEY_CONTENT_ID goes into either map, depending on the report method.
 */
package app.pay;

public class ReportKeys {
    public static final String KEY_UID = "uid";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_ORDER_TYPE = "orderType";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_PAY_STATUS = "payStatus";
    public static final String KEY_PAY_CHANNEL = "payChannel";
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_ERROR_TYPE = "errorType";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MSG = "errorMsg";
    public static final String KEY_SUB_SCENE = "subScene";
    public static final String KEY_IS_SCHEME = "isScheme";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_START_TAB_ID = "startTabId";
    public static final String KEY_END_TAB_ID = "endTabId";
    public static final String KEY_SHOW_PAY_DIALOG = "showPayDialog";
    public static final String KEY_RADIO_ID = "radioId";
    public static final String KEY_CONTENT_ID = "contentId";

    /**
     * These keys use snake case, unlike the camel-case keys above, and reach the analytics event
     * exactly as written.
     */
    public static final String KEY_RESULT = "result";
    public static final String KEY_CONSUME_TYPE = "consume_type";
    public static final String KEY_NOBLE_ID = "noble_id";
    public static final String KEY_MEMBER_TYPE = "member_type";

    public static final String KEY_DEFAULT_PAY_CHANNEL = "defaultpayChannel";

    public static final String KEY_ALIPAY = "alipay";

    /**
     * Same texts as the rule ids that ConsumeReporter passes as literals, so editing these does
     * not change what it sends.
     */
    public static final String EVENT_DOU_CONSUME_RESULT = "dou_consume_result";
    public static final String EVENT_CASH_CONSUME_CLICK = "cash_consume_click";
    public static final String EVENT_CASH_CONSUME_RESULT = "cash_consume_result";
}
