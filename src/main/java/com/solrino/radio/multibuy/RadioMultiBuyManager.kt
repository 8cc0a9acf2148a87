/*
 * Runs the radio multi-buy and multi-send flows. requestMultiBuyData fetches purchase data and,
 * when the response arrives, opens the buy or the send dialog on a BaseActivity that is still
 * alive, first removing any earlier copy of that dialog by its tag. requestGiftShare fetches share
 * content and passes it to the share service. dismissAllDialogs removes three known dialog tags.
 * Both network paths hold the context only through a WeakReference, so a late callback does
 * nothing once the activity is gone. A preference flag, read and written through RadioPrefsUtils,
 * decides whether a notice is shown.
 */
package com.solrino.radio.multibuy

import android.app.Activity
import android.content.Context
import app.log.AppLogger
import app.network.ApiClient
import account.ServiceHub
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.radio.RadioMultiBuyData
import com.solrino.radio.extension.showDialogSafely
import com.solrino.radio.multibuy.buy.RadioMultiBuyDialogFragment
import com.solrino.radio.multibuy.send.RadioMultiSendDialogFragment
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseRadioMultiBuy
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.response.ResponsePersonShareContent
import java.lang.ref.WeakReference

/**
 * Holds no state of its own apart from the preference it reads and writes; callers use the shared
 * instance from getInstance.
 */
class RadioMultiBuyManager {

    /**
     * Removes the fragment with this tag in its own transaction; nothing is committed when no such
     * fragment exists.
     */
    private fun removeFragmentByTag(baseActivity: BaseActivity?, tag: String?) {
        if (baseActivity == null) {
            return
        }
        val supportFragmentManager = baseActivity.supportFragmentManager
        // Committing after the state is saved throws IllegalStateException, so the removal is
        // skipped instead.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragmentByTag = supportFragmentManager.findFragmentByTag(tag)
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag)
            fragmentTransaction.commit()
        }
    }

    fun requestGiftShare(context: Context?, itemId: Long, dramaGiftCode: String, reportCallback: () -> Unit) {
        // Kept weak so the pending request does not keep the activity alive.
        val weakReference: WeakReference<Context?>? = WeakReference<Context?>(context)
        ApiClient.getInstance().fetchPersonShare(TAG, itemId, dramaGiftCode, object : ApiResponseCallback<ResponsePersonShareContent?>() {
            public override fun onSuccess(response: ResponsePersonShareContent?) {
                val baseActivity = weakReference?.get() as? BaseActivity
                // The result is only used on a live BaseActivity; any other kind of context also
                // ends here.
                if (baseActivity == null || baseActivity.isActivityDestoryed) {
                    return
                }
                if (response == null || !response.isSuccess) {
                    return
                }
                val dramaShareContent = response.data
                if (dramaShareContent == null) {
                    return
                }

                // Runs only after a successful response that carries data, and before the content
                // goes to the share service.
                reportCallback.invoke()

                ServiceHub.getInstance().shareService.shareContentWithRoom(baseActivity,
                    baseActivity.pageName, dramaShareContent.weiboTemplate, dramaShareContent.otherTemplate,
                    dramaShareContent.cardUrl, itemId, baseActivity.hashCode(), dramaGiftCode)
            }

            public override fun onFailure2(throwable: Throwable) {
                AppLogger.d(TAG, "getRadioDramaGiftShare error: ${throwable.message}")
            }
        })
    }

    fun dismissAllDialogs(activity: Activity?, skip: Boolean) {
        // Lets callers keep the dialogs open without a separate branch at the call site.
        if (skip) return

        val baseActivity = activity as? BaseActivity ?: return

        val tags = listOf(
            "RadioMultiBuyDialogFragment",
            "RadioMultiSendDialogFragment",
            "RadioGiftNoticeDialogFragment"
        )
        for (tag in tags) {
            removeFragmentByTag(baseActivity, tag)
        }
    }

    fun setNotShowNoticeAgain(context: Context?, isNotShow: Boolean) {
        RadioPrefsUtils.putPref(context, KEY_NOT_SHOW_NOTICE, isNotShow)
    }

    fun shouldShowNotice(context: Context?): Boolean {
        // The stored flag defaults to false, so the notice shows until setNotShowNoticeAgain
        // stores true.
        return !(RadioPrefsUtils.getPref(context, KEY_NOT_SHOW_NOTICE, false) as Boolean)
    }

    private fun showBuyDialog(buyData: RadioMultiBuyData, context: WeakReference<Context?>?) {
        val baseActivity = context?.get() as? BaseActivity ?: return

        val supportFragmentManager = baseActivity.supportFragmentManager
        // Drops any existing buy dialog first so that only one is on screen.
        removeFragmentByTag(baseActivity, "RadioMultiBuyDialogFragment")

        val radioMultiBuyDialogFragment = RadioMultiBuyDialogFragment.newInstance(buyData)
        supportFragmentManager.showDialogSafely(radioMultiBuyDialogFragment, "RadioMultiBuyDialogFragment")
    }

    fun requestMultiBuyData(context: Context?, itemId: Long, type: Int) {
        val weakReference: WeakReference<Context?>? = WeakReference<Context?>(context)
        // The boolean is true only for TYPE_BUY, so TYPE_SEND sends false. A type other than 0 or
        // 1 still makes the request but opens no dialog.
        RadioRequests.getInstance().fetchMultiBuy(TAG, itemId, type == TYPE_BUY, object : ApiResponseCallback<ResponseRadioMultiBuy?>() {
            public override fun onSuccess(response: ResponseRadioMultiBuy?) {
                if (response != null && response.isSuccess() && response.data != null) {
                    if (type == TYPE_BUY) {
                        showBuyDialog(response.data, weakReference)
                    } else if (type == TYPE_SEND) {
                        showSendDialog(response.data, weakReference)
                    }
                } else {
                    AppLogger.d(TAG, "getRadioMultiBuyData error data == null")
                }
            }

            public override fun onFailure2(throwable: Throwable) {
                AppLogger.d(TAG, "getRadioMultiBuyData error ${throwable.message}")
            }
        })

    }

    private fun showSendDialog(response: RadioMultiBuyData, context: WeakReference<Context?>?) {
        val baseActivity = context?.get() as? BaseActivity ?: return

        val supportFragmentManager = baseActivity.supportFragmentManager
        // The same replacement as in showBuyDialog, here for the send tag.
        removeFragmentByTag(baseActivity, "RadioMultiSendDialogFragment")

        val radioMultiSendDialogFragment = RadioMultiSendDialogFragment.newInstance(response)
        supportFragmentManager.showDialogSafely(radioMultiSendDialogFragment, "RadioMultiSendDialogFragment")
    }

    companion object {
        const val TAG: String = "Android_RadioMultiBuyManager"
        const val TYPE_SEND: Int = 1
        const val TYPE_BUY: Int = 0
        private const val KEY_NOT_SHOW_NOTICE = "key_not_show_notice_again"

        /**
         * Created on the first getInstance call; SYNCHRONIZED makes concurrent first calls share
         * one instance.
         */
        private val instanceLazy: Lazy<RadioMultiBuyManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RadioMultiBuyManager() }

        @JvmStatic
        fun getInstance(): RadioMultiBuyManager = instanceLazy.value
    }
}
