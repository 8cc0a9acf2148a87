/*
 * Singleton wrapper around QiyuServiceManager for customer-service logout and opening the chat
 * screen. Each call catches any Exception, logs its message under TAG and prints the stack trace,
 * so an Exception never reaches the caller.
 */
package app.obdatec

import android.content.Context
import app.log.AppLogger
import com.solrino.live.thirdplatform.qiyu.QiyuServiceManager

/**
 * 七鱼客服管理类
 *
 * 封装七鱼客服相关操作
 */
class ObdaTecManager private constructor() {

    /**
     * 登出七鱼客服
     */
    fun logout() {
        try {
            QiyuServiceManager.getInstance().logout()
        } catch (e: Exception) {
            AppLogger.common(TAG, "登出七鱼客服失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 跳转七鱼客服
     */
    fun openChat(context: Context) {
        try {
            QiyuServiceManager.getInstance().toChatActivity(context)
        } catch (e: Exception) {
            AppLogger.common(TAG, "跳转七鱼客服失败: ${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        private val TAG = "ObdaTecManager"

        /**
         * 获取实例
         */
        val instance: ObdaTecManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // With the private constructor, this lazy value is the only way to obtain an instance.
            ObdaTecManager()
        }
    }

}
