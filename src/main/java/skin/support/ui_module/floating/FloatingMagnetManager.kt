/*
 * Keeps one floating magnet view following the app's visible activities. attach shows it on the
 * current activity and registers this object for lifecycle callbacks. From then on each started
 * activity gets the view and each stopped one has it removed, unless the activity's class is
 * blacklisted. The view lives in FloatingWindowManager and is created once from the configured
 * layout id. Most setters take effect at the next attach, but dragging and edge snapping are also
 * pushed to an existing view at once.
 */
package skin.support.ui_module.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

object FloatingMagnetManager : Application.ActivityLifecycleCallbacks {

    private var layoutId = 0
    private var autoMoveToEdge = true
    private var draggable = true

    /**
     * Built once when the object initialises: wrap-content size, anchored bottom-end, with a 500
     * px bottom margin.
     */
    private var layoutParams = createLayoutParams()

    private var onShowListener: ((FloatingMagnetView) -> Unit)? = null
    private var onHideListener: ((FloatingMagnetView) -> Unit)? = null

    private var viewCallback: FloatingViewCallback? = null

    /**
     * Matched by exact class, so subclasses of a blacklisted activity still get the view;
     * duplicates are kept but change nothing.
     */
    private val blackList: MutableList<Class<*>> = ArrayList()

    private var application: Application? = null

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            setMargins(0, topMargin, rightMargin, 500)
        }
    }

    private fun attachFloatingView(activity: Activity) {
        FloatingWindowManager.getInstance().apply {
            // The view is created only when none exists and uses the application context, so a
            // later setLayoutId does not rebuild it.
            if (this.getView() == null) {
                setView(
                    EnFloatingView(activity.applicationContext, layoutId)
                )
            }

            setLayoutParams(layoutParams)
            attachToActivity(activity)
            setDraggable(draggable)
            // A new listener bound to this activity is set on each attach.
            setMagnetListener(FloatingViewListener(activity))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // ignore
    }

    override fun onActivityStarted(activity: Activity) {
        if (isBlacklisted(activity)) {
            return
        }
        attachFloatingView(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (isBlacklisted(activity)) {
            return
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // ignore
    }

    override fun onActivityStopped(activity: Activity) {
        if (isBlacklisted(activity)) {
            return
        }
        // Only detaches from this activity; dismiss also calls remove().
        FloatingWindowManager.getInstance().removeFromActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // ignore
    }

    override fun onActivityDestroyed(activity: Activity) {
        // ignore
    }

    fun getViewCallback(): FloatingViewCallback? {
        return viewCallback
    }

    private fun isBlacklisted(activity: Activity): Boolean {
        return blackList.contains(activity.javaClass)
    }

    fun isAutoMoveToEdge(): Boolean {
        return autoMoveToEdge
    }

    fun isDraggable(): Boolean {
        return this.draggable
    }

    fun setApplication(application: Application): FloatingMagnetManager {
        this.application = application
        return this
    }

    /**
     * 配置对应的浮动View
     */
    fun setLayoutId(layoutId: Int): FloatingMagnetManager {
        this.layoutId = layoutId
        return this
    }

    /**
     * 设置layoutParams
     */
    fun setLayoutParams(layoutParams: FrameLayout.LayoutParams): FloatingMagnetManager {
        this.layoutParams = layoutParams
        return this
    }

    fun setViewCallback(viewCallback: FloatingViewCallback): FloatingMagnetManager {
        this.viewCallback = viewCallback
        return this
    }

    /**
     * 设置是否自动贴边
     */
    fun setAutoMoveToEdge(autoMoveToEdge: Boolean): FloatingMagnetManager {
        this.autoMoveToEdge = autoMoveToEdge
        // The stored flag covers views created later, and an existing view is updated directly.
        val mView: FloatingMagnetView? = FloatingWindowManager.getInstance().getView()
        if (mView != null) {
            mView.setAutoMoveToEdge(autoMoveToEdge)
        }
        return this
    }

    fun setDraggable(draggable: Boolean): FloatingMagnetManager {
        this.draggable = draggable
        val mView: FloatingMagnetView? = FloatingWindowManager.getInstance().getView()
        if (mView != null) {
            mView.setDraggable(draggable)
        }

        return this
    }

    /**
     * 添加黑名单过滤某些页面
     */
    fun addBlackList(blackList: List<Class<*>>): FloatingMagnetManager {
        this.blackList.addAll(blackList)
        return this
    }

    /**
     * 关闭悬浮框
     */
    fun dismiss(activity: AppCompatActivity) {
        FloatingWindowManager.getInstance().remove()
        FloatingWindowManager.getInstance().removeFromActivity(activity)
        // Once unregistered, later activity starts no longer reattach the view.
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * 附到浮动View
     */
    fun attach(activity: AppCompatActivity) {
        attachFloatingView(activity)
        // The direct attach covers the current activity without waiting for a lifecycle event, and
        // registration handles the activities that follow.
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Lets other code react to the floating view being shown in a given activity or hidden;
     * setViewCallback stores it and getViewCallback reads it back.
     */
    interface FloatingViewCallback {
        fun onShow(view: View , activity: Activity)
        fun onHide(view: View)
    }
}
