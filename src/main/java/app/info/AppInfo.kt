/*
 * Exposes app, device and login facts as static properties for Java callers. Most are read fresh
 * from DeviceUtils or LoginInfoManager on each access, while APP_ID and platformId are fixed
 * values.
 */
package app.info

import app.appinit.AppResources
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.login.account.LoginInfoManager

object AppInfo {

    @JvmStatic
    val APP_ID: String
        get() = "12"

    // 版本号
    @JvmStatic
    val versionCode: Int
        get() = DeviceUtils.getVersionCode(AppResources.getInstance().context)

    // 版本名
    @JvmStatic
    val versionName: String?
        get() = DeviceUtils.getVersionName(AppResources.getInstance().context)

    // 平台
    @JvmStatic
    val platformId = 1

    @JvmStatic
    val deviceModel: String
        get() = DeviceUtils.getBuildModel()

    /**
     * Reports the SDK version number from DeviceUtils, not a separate OS type code.
     */
    @JvmStatic
    val osType: Int
        get() {
            return DeviceUtils.getSdkVersion()
        }

    //用户名称
    @JvmStatic
    val userNickName: String?
        get() = LoginInfoManager.getInstance().getNickName()

    //用户id
    @JvmStatic
    val userId: Long
        get() = LoginInfoManager.getInstance().getUid()

    /**
     * The visitor id is read separately from userId on every access.
     */
    @JvmStatic
    val visitorId:Long
        get() = LoginInfoManager.getInstance().getVisitorUserID()



}
