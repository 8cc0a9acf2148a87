/*
 * Handles cancelling a follow. It can first ask for confirmation in a dialog, then calls
 * ApiClient.updateNoData and reports the outcome to a FollowCallback. Subclasses can override
 * needsConfirm to send the request at once. At most one dialog is tracked, held through a weak
 * reference. The response callback reads the listener field when the response arrives, so it
 * reaches whichever listener the latest showCancelFollowDialog call stored.
 */
package com.solrino.sharedbox.person.follow

import account.ServiceHub
import android.content.Context
import app.tallalio.InterParamTag
import app.network.ApiClient
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.base.ResponseNoData
import com.solrino.sharedbox.R
import java.lang.ref.WeakReference

abstract class PersonFollowManager {
    /**
     * The weak reference lets the dialog, and through it its context, be collected even though
     * this manager still exists.
     */
    private var dialogRef: WeakReference<CommonUseDialog>? = null
    private var listener: FollowCallback? = null

    private fun sendFollowRequest(
        uid: Long,
        targetUid: Long,
        reqPage: String,
        reqId: InterParamTag?
    ) {
        ApiClient.getInstance().updateNoData(
            uid, targetUid,
            reqPage, reqId,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    listener?.let { l ->
                        val success=data?.isSuccess == true;
                        l.onFollowResult(success, data?.baseHeader?.msg)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    listener?.let { l ->
                        l.onFollowResult(false, throwable = throwable)
                    }
                }
            })
    }

    private fun notifyAndRequest(
        listener: FollowCallback?,
        uid: Long,
        targetUid: Long,
        reqPage:String,
        tag: InterParamTag?,
    ) {
        // onRequestStart fires before the network call, on both the confirmed path and the
        // no-confirm path.
        listener?.onRequestStart()
        sendFollowRequest(uid, targetUid, reqPage, tag)
    }


    fun dismissDialog(){
        // Does nothing if no dialog is tracked, if it was collected, or if it is already hidden.
        dialogRef?.get()?.takeIf { it.isShowing }?.dismiss()
    }

    open fun needsConfirm() = true

    @JvmOverloads
    fun showCancelFollowDialog(
        uid: Long = ServiceHub.getInstance().accountService.accountId,
        targetUid: Long,
        context: Context? = null,
        pageName:String? = null,
        tag: InterParamTag? = null,
        listener: FollowCallback? = null
    ) {
        // The current activity is the fallback context. If neither is available, the call returns
        // without invoking any listener callback.
        val actualContext = context ?: ServiceHub.getInstance().commonExpandService.activity
        ?: return
        // The page name is chosen in order: the explicit argument, then the page name of a
        // BaseView context, then the default.
        val finalPageName=pageName?: (actualContext as? BaseView)?.getPageName() ?: DEFAULT_PAGE_NAME
        this.listener = listener
        if (!needsConfirm()) {
            notifyAndRequest(listener, uid, targetUid, finalPageName, tag)
            return
        }
        val existing = dialogRef?.get()
        // The old dialog closes before the new one is built. Its dismiss listener then clears
        // dialogRef, because dialogRef still points at it.
        if (existing?.isShowing == true) existing.dismiss()
        val dialog = CommonUseDialog(actualContext).apply {
            hideTitleView()
            setMessge(R.string.person_cancel_follow_content)
            setCancelBtnText(R.string.cancel)
            setConfirmBtnText(R.string.common_confirm_text)
            setCanceledOnTouchOutside(false)
            setConfirmClickListener { notifyAndRequest(listener, uid, targetUid,finalPageName, tag) }
            setOnDismissListener {
                // The identity check keeps a late dismiss of an older dialog from clearing the
                // reference to a newer one.
                if (dialogRef?.get() === this@apply) {
                    dialogRef?.clear()
                    dialogRef = null
                }
                listener?.onDismiss()
            }
        }
        dialog.show()
        // The reference is stored after show, then onShow notifies the listener.
        dialogRef = WeakReference(dialog)
        listener?.onShow()
    }

    companion object {
        const val DEFAULT_PAGE_NAME="PersonFollowManager"

    }
}
