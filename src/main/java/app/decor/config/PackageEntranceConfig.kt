/*
 * A singleton, created on the first getInstance() call, that decides whether the package entrance
 * shows.
 */
package app.decor.config

import app.appinit.AppResources
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.account.LoginInfoManager

/**
 * 包贴入口配置
 */
class PackageEntranceConfig {

    companion object {

        private val instanceLazy by lazy {
            PackageEntranceConfig()
        }

        /**
         * 外部调用的getInstance方法
         */
        @JvmStatic
        fun getInstance(): PackageEntranceConfig{
            return instanceLazy
        }

        @JvmStatic
        fun init(){
        }
    }

    /**
     * 是否显示 包贴模块展示
     */
    fun isPackageEntranceVisible(): Boolean {
        // The stored flag under DecorConfig.decorCenterSuitMallKey. A null or non-Boolean result
        // becomes false.
        val defaultState = SpUtils.get(
            AppResources.getInstance().context, DecorConfig.decorCenterSuitMallKey,
            false
        )?.let { it as? Boolean } ?: false

        // The login configuration decides when present. The stored flag is used only if the
        // manager, its sub-config or the field is null.
        val dataCfgSub = LoginInfoManager.getInstance()?.dataConfigurationSub
        return dataCfgSub?.isShowPackageEntrance ?: defaultState
    }

}
