/*
 * Bridges the gap between an ad finishing its render and a caller asking to show it, in either
 * order. A show before onRenderSuccess stores the container and layout params, and onRenderSuccess
 * then performs that stored show once; a show after success attaches the view at once. clear
 * detaches and forgets every held view and container, while reset only marks the render as pending
 * again.
 */
package com.solrino.sharedbox.ad.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.log.AppLogger
import com.solrino.base.baseclass.BaseActivity
import com.solrino.sharedbox.ad.core.data.AdResult
import com.solrino.sharedbox.ext.removeFromParent

class AdRenderHandler {
    private var isRenderSuccess = false
    private var renderView: View? = null
    private var container: ViewGroup? = null
    private var layoutParams: ViewGroup.LayoutParams? = null

    companion object {
        const val TAG = "AdRenderHandler"
    }

    fun onRenderSuccess(
        renderView: View?,
        adResult: AdResult? = null,
        aspectRatio: Float? = null,
        context: Context? = null
    ) {
        AppLogger.log(TAG,"onRenderSuccess")
        // Detaches the view from a previous render before it is replaced, so it is not left behind
        // in its old layout.
        if (this.renderView?.parent != null && this.renderView?.parent is ViewGroup) {
            val parent = this.renderView?.parent as ViewGroup
            parent.removeView(this.renderView)
        }
        AdViewResizer.INSTANCE.resizeAdView(aspectRatio, adResult, context as? BaseActivity)
        this.renderView = renderView
        isRenderSuccess = true
        //如果明确调用了展示方法，则在渲染完成之后展示广告
        container?.let {
            show(it, layoutParams)
            // Cleared so a later render does not show into this container a second time.
            container = null
        }
    }

    /**
     * 重置渲染状态
     */
    fun reset() {
        isRenderSuccess = false
        renderView = null
    }

    fun show(
        container: ViewGroup?,
        layoutParams: ViewGroup.LayoutParams?
    ) {
        if (!isRenderSuccess) {
            this.container = container
            this.layoutParams = layoutParams
            AppLogger.log(TAG,"show is isRenderSuccess false")
            return
        }
        AppLogger.log(TAG,"show is isRenderSuccess true")
        renderView?.let {
            // Emptying the container and detaching the view from any other parent first keeps
            // addView from throwing on a child that already has a parent.
            container?.removeAllViews()
            it.removeFromParent()
            if (layoutParams != null) {
                container?.addView(it, layoutParams)
            } else {
                container?.addView(it)
            }
        }
    }

    fun clear() {
        container?.removeAllViews()
        renderView?.let {
            val parent = it.parent
            if (parent != null) {
                val viewGroup = (parent as? ViewGroup)
                viewGroup?.removeView(it)
            }
        }
        renderView = null
        container = null
        layoutParams = null
    }
}
