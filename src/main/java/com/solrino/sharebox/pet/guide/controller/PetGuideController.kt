/*
 * Places a PetGuideDialogShell inside a parent ViewGroup and drives its showing and dismissal. The
 * create*Params methods measure the shell against the parent's width, convert the anchor and pet
 * views to parent-relative rects, and return START|TOP FrameLayout params whose margins place the
 * shell beside them. show attaches the shell with its existing layout params and starts its
 * animation. dismissAnimated uses the animating flag to drop repeat requests until the shell's
 * completion callback removes it.
 */
package com.solrino.sharebox.pet.guide.controller

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel
import com.solrino.sharebox.pet.guide.view.PetGuideDialogShell
import com.solrino.sharedbox.ext.DimenUtils
import popup.AnimationType
import popup.ArrowStyle

class PetGuideController(
    private val parentViewGroup: ViewGroup,
    val shellView: PetGuideDialogShell
) {
    var popModel: DataPetGuidePopModel? = null
    var isShown = false
    private var animating = false

    /**
     * A View can have only one parent, so the shell is removed from any other parent before being
     * added here.
     */
    private fun attachShell() {
        if (shellView.parent == parentViewGroup) {
            return
        }
        detachShell()
        parentViewGroup.addView(shellView, getLayoutParamsOrDefault())
    }

    private fun detachShell() {
        val parent = shellView.parent
        if (parent is ViewGroup) {
            parent.removeView(shellView)
        }
    }

    private fun removeFromParent() {
        val parent = shellView.parent
        if (parent is ViewGroup) {
            parent.removeView(shellView)
        }
    }

    private fun getLayoutParamsOrDefault(): ViewGroup.LayoutParams {
        return shellView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Converts screen coordinates to parent coordinates: a parent at (0,100) and a 40×40 target at
     * (50,300) give Rect(50,200,90,240).
     */
    private fun getRelativeRect(parent: ViewGroup, target: View?): Rect? {
        if (target == null) {
            return null
        }
        val parentLocation = IntArray(2)
        val targetLocation = IntArray(2)
        parent.getLocationOnScreen(parentLocation)
        target.getLocationOnScreen(targetLocation)
        val left = targetLocation[0] - parentLocation[0]
        val top = targetLocation[1] - parentLocation[1]
        return Rect(left, top, left + target.width, top + target.height)
    }

    private fun measureToWidth(parent: ViewGroup, view: View) {
        // Before the parent is laid out its width is 0, so nothing is measured and the callers
        // fall back to the shell's layoutParams size, then 0.
        val parentWidth = parent.width.takeIf { it > 0 } ?: return
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    fun createAnchorParams(anchorView: View?): FrameLayout.LayoutParams {
        measureToWidth(parentViewGroup, shellView)
        val width = shellView.measuredWidth.takeIf { it > 0 } ?: shellView.layoutParams?.width ?: 0
        val height = shellView.measuredHeight.takeIf { it > 0 } ?: shellView.layoutParams?.height ?: 0
        val anchorRect = getRelativeRect(parentViewGroup, anchorView)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.START or Gravity.TOP
        val centerY = anchorRect?.centerY() ?: 0
        // Centers the shell vertically on the anchor: an anchor centerY of 220 and a height of 100
        // give a topMargin of 170.
        params.topMargin = centerY - height / 2
        // The shell's right edge sits 30dp past the anchor's left edge: width 300, anchor left 500
        // and 30dp = 90px give 290, so the shell spans 290 to 590.
        params.leftMargin = (anchorRect?.left ?: 0) - width + DimenUtils.dpToPxInt(30)
        return params
    }

    fun createStyledParams(
        guideStyle: ArrowStyle,
        anchorView: View?,
        petView: View?
    ): FrameLayout.LayoutParams {
        measureToWidth(parentViewGroup, shellView)
        val width = shellView.measuredWidth.takeIf { it > 0 } ?: shellView.layoutParams?.width ?: 0
        val height = shellView.measuredHeight.takeIf { it > 0 } ?: shellView.layoutParams?.height ?: 0
        val anchorRect = getRelativeRect(parentViewGroup, anchorView)
        val petRect = getRelativeRect(parentViewGroup, petView)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.START or Gravity.TOP
        val parentTop = petRect?.top ?: 0
        // The shell's bottom overlaps the pet's top by 26dp: pet top 800, height 200 and 26dp =
        // 52px give 652.
        params.topMargin = parentTop - height + DimenUtils.dpToPxInt(26)
        if (guideStyle === ArrowStyle.BLUE_BG_NO_ARROW) {
            // With no anchor, the shell centers on the parent; an anchor centerX of 360 and a
            // width of 400 give a leftMargin of 160.
            val centerX = anchorRect?.centerX() ?: (parentViewGroup.width / 2)
            params.leftMargin = centerX - width / 2
            params.topMargin += DimenUtils.dpToPxInt(8)
        } else {
            // The net offset is 10dp left of the anchor's left edge.
            params.leftMargin =
                (anchorRect?.left ?: 0) + DimenUtils.dpToPxInt(40) - DimenUtils.dpToPxInt(50)
        }
        return params
    }

    fun setRightImageUrl(rightImageUrl: String?) {
        shellView.setRightImageUrl(rightImageUrl)
    }

    fun isShellVisible(): Boolean {
        return shellView.isDialogShown()
    }

    fun show(animType: AnimationType = AnimationType.NORMAL_SHOW) {
        // Clearing the flag here lets a later dismiss run even if an earlier one has not called
        // back.
        animating = false
        attachShell()
        shellView.show(animType)
    }

    fun dismiss(animType: AnimationType = AnimationType.NORMAL_DISMISS) {
        dismissAnimated(animType, false)
    }

    fun dismissSilently() {
        dismissAnimated(AnimationType.NONE, false)
    }

    fun dismissAnimated(animType: AnimationType, closeTimeline: Boolean) {
        if (animating) {
            return
        }
        // A shell that is not in a window cannot animate, so it is detached at once without
        // calling shellView.dismiss.
        if (!shellView.isAttachedToWindow) {
            detachShell()
            animating = false
            return
        }
        animating = true
        // The flag clears only in this callback, so a dismiss requested meanwhile is dropped, not
        // queued.
        shellView.dismiss(animType, closeTimeline) {
            removeFromParent()
            animating = false
        }
    }
}
