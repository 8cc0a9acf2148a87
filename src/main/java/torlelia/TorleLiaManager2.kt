/*
 * A singleton forwards deep-link, device-id, account, SDK setup and event-tracking calls to one
 * pluggable ITorleLiaHelper. Until setHelper runs, every call does nothing and the getters fall
 * back to null or "unknown". Besides the helper, the only state is a cached encrypted device id,
 * built from the helper's device id with CryptoUtil and the account service config. The helper
 * must be set before init or tracking calls, because calls made earlier are silently dropped.
 */
package torlelia

import account.ServiceHub
import android.content.Context
import android.net.Uri
import com.solrino.base.utils.encrypt.CryptoUtil
import com.solrino.sharedbox.torlelia.ITorleLiaHelper
import com.solrino.sharedbox.torlelia.SolarDeepLinkData
import org.json.JSONObject

/**
 * Solar Engine 管理类
 * 统一管理 Solar Engine 的初始化和 deviceId 获取
 * 提供数据上报接口
 */
object TorleLiaManager2 {
    
    /**
     * Kept nullable so that each forwarding method's safe call skips work while unset. setHelper
     * replaces it as a whole.
     */
    private var helper: ITorleLiaHelper? = null

    fun handleDeepLink(uri: Uri?) {
        helper?.handleDeepLink(uri)
    }

    
    /**
     * 获取 deviceId
     * @return deviceId，未初始化时返回 "unknown"
     */
    fun getDeviceId(): String {
        return helper?.getDeviceId() ?: "unknown"
    }
    
    /**
     * 获取加密后的 deviceId
     * @return 加密后的 deviceId，未初始化时返回空字符串
     */
    fun getEncryptedDeviceId(): String {
        // 使用缓存的值（如果已计算且非空）
        encryptedDeviceId?.takeIf { id -> id.isNotEmpty() }?.let {
            // Nothing in this object clears the cache, so once a non-empty value is stored it is
            // returned for the life of the process.
            return it
        }

        // 计算并缓存
        val deviceId = getDeviceId()
        // "unknown" is the fallback when there is no helper or the helper gives null. It and an
        // empty id both yield "" without caching, so a later call tries again once a real id
        // exists.
        if (deviceId.isEmpty() || deviceId == "unknown") {
            return ""
        }
        // An empty encryption result is cached but fails the non-empty check above, so it is
        // recomputed on the next call.
        val encrypted = CryptoUtil.encrypt(deviceId, ServiceHub.getInstance().accountService.cfg)
        encryptedDeviceId = encrypted
        return encrypted
    }

    fun getDeepLinkData(): SolarDeepLinkData? {
        return helper?.getDeepLinkData()
    }

    fun clearDeepLinkData() {
        helper?.clearDeepLinkData()
    }

    fun setHelper(helper: ITorleLiaHelper) {
        // The object name is needed because the parameter shadows the field.
        TorleLiaManager2.helper = helper
    }
    
    /**
     * 初始化
     * @param context Application Context
     * @param appKey 应用标识
     */
    fun init(context: Context, appKey: String) {
        // init and initWithChannel reach different helper methods, initialize2 and initSdk.
        helper?.initialize2(context,appKey)
    }

    fun login(uid:String){
        helper?.setAccountId(uid)
    }

    fun logout(){
        helper?.logout()
    }
    
    /**
     * 初始化 SDK 并设置渠道信息
     * @param context Context
     * @param appKey 应用标识
     * @param channel 渠道标识
     */
    fun initWithChannel(context: Context, appKey: String, channel: String) {
        helper?.initSdk(context,appKey,channel)
    }
    
    /**
     * 将缓存中的数据同步到 Solar Engine 后台
     */
    fun flush() {
        helper?.flushEvents()
    }
    
    /**
     * 设置自定义属性
     *
     * @param context Context
     * @param key 属性名
     * @param value 属性值
     */
    fun setCustomProperty(context: Context, key: String, value: String) {
        // Only key and value reach the helper, where they are set as a super property.
        helper?.setSuperProperty(key, value)
    }

    fun setVisitorId(visitorId:String){
        helper?.setVisitorId(visitorId)
    }

    fun trackAdNetworkAdId(
        adNetworkPlatform: String,
        mediationPlatform: String,
        adPlatformType: Int,
        adNetworkADID: String
    ) {
        // The four arguments pass in the same order to the helper's trackItemEvent.
        helper?.trackItemEvent(adNetworkPlatform, mediationPlatform, adPlatformType, adNetworkADID)
    }

    fun trackAdRevenue(
        adNetworkPlatform: String,
        mediationPlatform: String,
        adPlatformType: Int,
        adNetworkAppId: String,
        adNetworkADID: String,
        currencyType: String
    ) {
        // The six arguments go to trackOrder in the same order.
        helper?.trackOrder(adNetworkPlatform, mediationPlatform, adPlatformType, adNetworkAppId, adNetworkADID, currencyType)
    }

    fun flushPending() {
        // This calls reportStart, unlike flush, which calls flushEvents.
        helper?.reportStart()
    }

    fun trackRegistration(regType:String,status:String) {
        helper?.trackRegister(regType, status)
    }

    fun trackCustomEvent(eventName:String, customEventData:JSONObject) {
        helper?.trackEventWithProperties(eventName, customEventData)
    }

    fun trackEventWithValue(eventName:String, firstCheckId:String, value:Double) {
        helper?.trackEventWithValue(eventName, firstCheckId, value)
    }

    fun trackPayment(
        orderId: String,
        amount: Double,
        currencyType: String,
        paymentType: Int,
        failReason: String
    ) {
        helper?.trackPayment(orderId, amount, currencyType, paymentType, failReason)
    }

    // 缓存加密后的 deviceId，避免重复加密
    private var encryptedDeviceId: String? = null
}
