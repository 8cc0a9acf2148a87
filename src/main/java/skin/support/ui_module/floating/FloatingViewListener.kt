package skin.support.ui_module.floating

import android.app.Activity

/**
 * The magnet listener FloatingMagnetManager hangs on the floating view in each activity it
 * attaches to: a tap hands the view and that activity to the manager's view callback (onShow),
 * the view's release (notifyRelease: the view let go) tells it the view is gone (onHide).
 */
class FloatingViewListener(private val activity: Activity) : FloatingMagnetListener {

    override fun onClick(magnetView: FloatingMagnetView) {
        FloatingMagnetManager.getViewCallback()?.onShow(magnetView, activity)
    }

    override fun onRelease(magnetView: FloatingMagnetView) {
        FloatingMagnetManager.getViewCallback()?.onHide(magnetView)
    }
}
