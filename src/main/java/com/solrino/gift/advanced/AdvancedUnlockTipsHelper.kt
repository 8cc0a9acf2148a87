/*
 * Asks the server for the latest unlocked advanced item and, if the reply carries one, shows the
 * unlock tips dialog and refreshes the cached backpack items. A lazily created singleton sends the
 * request from queryAndShowDialog. The nested callback keeps the activity, listener and type until
 * the reply arrives. On a usable reply, the listener is told to show its container before the
 * dialog opens. The goods entry is then passed to both the gift panel cache and the backpack
 * manager. Failed or incomplete replies are only logged.
 */
package com.solrino.gift.advanced

import androidx.fragment.app.FragmentActivity
import app.log.AppLogger
import com.solrino.base.baseclass.BaseView
import com.solrino.base.network.ApiCallback
import com.solrino.gift.bean.response.ResponseLastedUnlockGoods
import com.solrino.gift.manager.BackpackManager
import com.solrino.gift.manager.GiftPanelManager
import com.solrino.gift.network.GiftApiModel

/**
 * @Description: 高等级解锁提示类
 */
class AdvancedUnlockTipsHelper {
    companion object {
        /**
         * SYNCHRONIZED mode makes sure only one helper is built, even if several threads read
         * instance first at the same moment.
         */
        private val instanceLazy: Lazy<AdvancedUnlockTipsHelper> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdvancedUnlockTipsHelper() }

        @JvmStatic
        val instance: AdvancedUnlockTipsHelper by instanceLazy

        private const val TAG = "AdvancedUnlockTipsHelper"
    }

    /**
     * The private constructor forces callers to go through instance.
     */
    private constructor()

    fun queryAndShowDialog(
        type: Int?,
        activity: FragmentActivity?,
        listener: AdvancedUnlockTipsDialog.OnUnlockTipsListener?
    ) {
        // With a null activity no request is sent and the listener is never called.
        activity?.let {
            // Activities that are not a BaseView send an empty page name.
            val pageName = if (it is BaseView) it.pageName else ""
            GiftApiModel.getDefault().queryLatestUnlockAdvanced(
                pageName,
                UnlockInfoCallback(it, listener, type)
            )
        }
    }

    class UnlockInfoCallback(
        private val activity: FragmentActivity,
        private val listener: AdvancedUnlockTipsDialog.OnUnlockTipsListener?,
        private val type: Int?
    ) : ApiCallback<ResponseLastedUnlockGoods>() {
        override fun onFailure2(throwable: Throwable) {
            AppLogger.common(
                TAG,
                "queryUnlockInfoAndShowDialog failure , throwable = ${throwable.message}"
            )
        }

        override fun onSuccess(response: ResponseLastedUnlockGoods?) {
            /**
             * 当后台接口返回成功时：直接弹弹窗
             */
            if (!activity.isDestroyed && response?.isSuccess == true && response.data != null && response.data.latestUnlockGoodsResp != null) {
                val data = response.data
                //显示弹窗
                listener?.showOrHideDialogContainer(true)
                // A null type falls back to 0.
                AdvancedUnlockTipsDialog.show(
                    type ?: 0,
                    activity.supportFragmentManager,
                    data,
                    listener
                )
                // The caches are updated only after the dialog has been shown, and only on this
                // success path.
                val goodsResp = data.goodsResp
                //更新缓存中的背包物品
                GiftPanelManager.getInstance().updateBackpackItemInCaches(goodsResp)
                BackpackManager.getSharedInstance().updateBackpackItem(goodsResp)
            } else {
                AppLogger.common(TAG, "queryUnlockInfoAndShowDialog failure")
            }
        }
    }
}
