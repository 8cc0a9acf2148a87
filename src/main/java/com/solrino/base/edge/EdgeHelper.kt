/*
 * Shifts registered views clear of the system bars: each view is stored with an EdgeMode and its
 * offset from before any inset, and the current status or navigation bar height is added to that
 * base. installOn hooks the content view, so each insets dispatch records both bar heights and
 * reapplies every registered view; views registered earlier wait until then. attachTo and detach
 * start and stop a KeyboardPaddingListener, which reads hasNavigationBarEdge and
 * navigationBarInset back from this helper.
 */
package com.solrino.base.edge

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.Guideline
import com.solrino.base.baseclass.BaseActivity

class EdgeHelper {

    /**
     * Null until the first insets dispatch reaches applyInsets; while null, status bar modes are
     * stored but not applied.
     */
    var statusBarInset: Int? = null
        private set
    var navigationBarInset: Int? = null
        private set
    /**
     * Base offset per view and mode, so one view can hold both a status padding and a navigation
     * margin; insertion order sets the reapply order.
     */
    private val insetTargets = linkedMapOf<Pair<View, EdgeMode>, Int>()
    private var keyboardListener: KeyboardPaddingListener? = null

    fun attachTo(activity: BaseActivity?) {
        // Only the first call builds the listener; later calls keep it and ignore their activity,
        // though registerListener still runs each time.
        if (keyboardListener == null) {
            keyboardListener = KeyboardPaddingListener(activity)
        }
        keyboardListener?.registerListener()
    }

    fun bindStatusBarGuideline(guideline: Guideline?) {
        applyToView(guideline, EdgeMode.BEGIN_FROM_STATUS_BAR)
    }

    fun setNavigationBarMargin(view: View?) {
        applyToView(view, EdgeMode.NAVIGATION_BAR_MARGIN)
    }

    fun setNavigationBarPadding(view: View?) {
        applyToView(view, EdgeMode.NAVIGATION_BAR_PADDING)
    }

    fun setStatusBarMargin(view: View?) {
        applyToView(view, EdgeMode.STATUS_BAR_MARGIN)
    }

    fun setStatusBarPadding(view: View?) {
        applyToView(view, EdgeMode.STATUS_BAR_PADDING)
    }

    /**
     * True when any registered view takes the navigation bar inset as padding or margin;
     * KeyboardPaddingListener uses this to avoid adding that inset twice.
     */
    fun hasNavigationBarEdge(): Boolean {
        return insetTargets.keys.any { (_, mode) ->
            mode == EdgeMode.NAVIGATION_BAR_PADDING || mode == EdgeMode.NAVIGATION_BAR_MARGIN
        }
    }

    /**
     * The recorded inset values and the listener set by installOn are left in place.
     */
    fun detach() {
        insetTargets.clear()
        keyboardListener?.let {
            it.unregisterListener()
            keyboardListener = null
        }
    }

    /**
     * Remembers the view's original offset for the given mode (only on first registration)
     * and applies the current system bar inset on top of it.
     */
    private fun applyToView(view: View?, mode: EdgeMode) {
        view ?: return
        val key = view to mode
        // A stored base wins over the view's current value, so registering again does not stack:
        // with paddingTop 16 and a 24 px status bar the first call gives 40, and a second call
        // still starts from 16.
        val initialTargetInset = insetTargets[key] ?: when (mode) {
            EdgeMode.STATUS_BAR_PADDING -> view.paddingTop
            EdgeMode.STATUS_BAR_MARGIN -> (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            EdgeMode.NAVIGATION_BAR_PADDING -> view.paddingBottom
            EdgeMode.NAVIGATION_BAR_MARGIN -> (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            EdgeMode.BEGIN_FROM_STATUS_BAR -> 0
        }
        insetTargets[key] = initialTargetInset
        applyInset(mode, initialTargetInset, view)
    }

    private fun applyInsets(view: View, insets: WindowInsets): WindowInsets {
        statusBarInset = insets.getStatusBarHeight()
        navigationBarInset = insets.getNavigationBarHeight()
        reapplyAll()
        return insets
    }

    private fun reapplyAll() {
        insetTargets.forEach { (key, initialTargetInset) ->
            val (view, mode) = key
            applyInset(mode, initialTargetInset, view)
        }
    }

    private fun applyInset(mode: EdgeMode, initialTargetInset: Int, view: View) {
        val inset = when (mode) {
            EdgeMode.STATUS_BAR_PADDING,
            EdgeMode.STATUS_BAR_MARGIN -> statusBarInset

            EdgeMode.NAVIGATION_BAR_PADDING,
            EdgeMode.NAVIGATION_BAR_MARGIN -> navigationBarInset

            EdgeMode.BEGIN_FROM_STATUS_BAR -> statusBarInset
        } ?: return

        val targetInset = initialTargetInset + inset
        when (mode) {
            EdgeMode.STATUS_BAR_PADDING -> {
                view.setPadding(view.paddingLeft, targetInset, view.paddingRight, view.paddingBottom)
            }

            EdgeMode.STATUS_BAR_MARGIN,
            EdgeMode.NAVIGATION_BAR_MARGIN -> {
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    if (mode == EdgeMode.STATUS_BAR_MARGIN) it.topMargin = targetInset
                    if (mode == EdgeMode.NAVIGATION_BAR_MARGIN) it.bottomMargin = targetInset
                    // Reassigning the params makes the view request a layout with the changed
                    // margin.
                    view.layoutParams = it
                }
            }

            EdgeMode.NAVIGATION_BAR_PADDING -> {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, targetInset)
            }

            EdgeMode.BEGIN_FROM_STATUS_BAR -> {
                (view as? Guideline)?.setGuidelineBegin(targetInset)
            }
        }
    }

    /**
     * Without this call no inset values are ever recorded, so registered modes stay unapplied.
     */
    fun installOn(activity: Activity?) {
        activity?.findViewById<View>(android.R.id.content)?.let { view ->
            view.setOnApplyWindowInsetsListener { v, insets ->
                applyInsets(v, insets)
            }
        }
    }
}
