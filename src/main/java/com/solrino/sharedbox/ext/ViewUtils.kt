/*
 * Null-tolerant helpers for view visibility, alpha, touch-area growth, removal from a parent and
 * image loading. They are offered three ways: as top-level functions, as View? extensions that
 * delegate to them, and as static members of the ViewUtils object for Java callers. Every path
 * ends in the same top-level function, so a change to one behaviour lives in one place. The
 * IfNeeded and IfChanged helpers read the current value and write only when it differs. Touch-area
 * growth is deferred with post and installs a delegate on the parent, and image loading hands the
 * view, URL and built options to UxinImageLoader.
 */
package com.solrino.sharedbox.ext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.R
import com.solrino.sharedbox.utils.VisibilityTouchDelegate

fun expandTouchArea(view: View?, horizontalDp: Int = 10, verticalDp: Int = 6) {
    view ?: return
    // Posting waits until the view has been laid out, so getHitRect reports its real bounds in the
    // parent.
    view.post {
        applyTouchDelegate(view, horizontalDp, verticalDp)
    }
}

/**
 * With the defaults of 10 and 6 dp on a screen where 1 dp is 2 px, a hit rect of (100, 50, 200,
 * 90) grows to (80, 38, 220, 102); a view with no ViewGroup parent gets no delegate.
 */
private fun applyTouchDelegate(view: View, horizontalDp: Int, verticalDp: Int) {
    (view.parent as? ViewGroup)?.let { parent ->
        val rect = Rect()
        view.getHitRect(rect)
        val horizontal = dpToPx(horizontalDp)
        val vertical = dpToPx(verticalDp)
        val expandTouchRect = Rect(horizontal, vertical, horizontal, vertical)
        rect.left -= expandTouchRect.left
        rect.top -= expandTouchRect.top
        rect.right += expandTouchRect.right
        rect.bottom += expandTouchRect.bottom
        val delegate = VisibilityTouchDelegate(rect, view)
        // A parent holds only one touch delegate, so expanding a second child of the same parent
        // replaces the first child's larger area.
        parent.touchDelegate = delegate
    }
}

fun show(view: View?) {
    view?.visibility = View.VISIBLE
}

fun hide(view: View?) {
    view?.visibility = View.GONE
}

fun makeInvisible(view: View?) {
    view?.visibility = View.INVISIBLE
}

/**
 * The receiver forms of show/hide/makeInvisible that Kotlin callers write (view.gone(),
 * view?.setVisible() ...). The JvmNames keep them apart from show(view)/hide(view) on the JVM.
 */
@JvmName("showExt")
fun View?.show() = show(this)

@JvmName("hideExt")
fun View?.hide() = hide(this)

fun View?.visible() = show(this)

fun View?.gone() = hide(this)

fun View?.invisible() = makeInvisible(this)

fun View?.setVisible() = show(this)

fun View?.setGone() = hide(this)

fun View?.hideView() = hide(this)

fun View?.showView() = show(this)

/**
 * A null view counts as neither gone nor visible, so both checks return false.
 */
fun isGone(view: View?): Boolean {
    return view?.visibility == View.GONE
}

fun isVisible(view: View?): Boolean {
    return view?.visibility == View.VISIBLE
}

fun ImageView.loadImageWithPlaceholder(
    url: String?,
    placeholderRes: Int,
    tintColor: Int? = null,
    padding: Int = if (tintColor != null) dpToPx(2) else 0,
    configBlock: () -> ImageLoadOptions = {
        ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
            .setResizeSizeDp(placeholderRes)
    }
): ImageView {
    // Padding applies only when there is a tint, so a padding passed without tintColor has no
    // effect; with tint 1 and the default padding, each side gets 2 dp.
    val pad = if (tintColor != null) padding else 0
    setPadding(pad, pad, pad, pad)
    if (tintColor != null) {
        setBackgroundColor(colorForIndex(tintColor))
    } else {
        // Clearing the background drops any tint colour left over from an earlier call on the same
        // ImageView.
        this.background = null
    }
    UxinImageLoader.getInstance().displayWithOptions(this, url, configBlock())
    return this
}

fun ImageView.loadImage(
    url: String?,
    configBlock: () -> ImageLoadOptions,
) {
    UxinImageLoader.getInstance().displayWithOptions(this, url, configBlock())
}

fun View?.removeFromParent() {
    if (this == null) return
    (this.parent as? ViewGroup)?.removeView(this)
}
/**
 * A null view compares as different, but the safe-call write then does nothing, so a null view
 * stays a no-op here and in the IfNeeded helpers below.
 */
fun setAlphaIfChanged(view: View?, alpha: Float) {
    if (view?.alpha != alpha) {
        view?.alpha = alpha
    }
}

fun setGoneIfNeeded(view: View?) {
    if (view?.visibility != View.GONE) {
        view?.visibility = View.GONE
    }
}

fun setInvisibleIfNeeded(view: View?) {
    if (view?.visibility != View.INVISIBLE) {
        view?.visibility = View.INVISIBLE
    }
}

fun setVisibleIfNeeded(view: View?) {
    if (view?.visibility != View.VISIBLE) {
        view?.visibility = View.VISIBLE
    }
}
/**
 * Indexes 0, 1 and 2 pick the three tint colours; any other index gives the colour int 0.
 */
fun colorForIndex(tintColor: Int): Int = when (tintColor) {
    0 -> ResourceUtils.getColor(R.color.color_E9E8E8)
    1 -> ResourceUtils.getColor(R.color.color_7EA6FD)
    2 -> ResourceUtils.getColor(R.color.color_FF85A4)
    else -> 0
}


fun setVisibleOrHidden(view: View?, visible: Boolean) {
    if (visible) {
        show(view)
    } else {
        hide(view)
    }
}

/**
 * More of the helpers as extensions (view.makeInvisible(), view?.setVisibleOrHidden(b) ...), the
 * form their Kotlin callers write; each does what the plain function of its name does.
 */
@JvmName("makeViewInvisible")
fun View?.makeInvisible() = makeInvisible(this)

@JvmName("isViewVisible")
fun View?.isVisible(): Boolean = isVisible(this)

@JvmName("setViewVisibleOrHidden")
fun View?.setVisibleOrHidden(visible: Boolean) = setVisibleOrHidden(this, visible)

fun View?.showOrHide(visible: Boolean) = setVisibleOrHidden(this, visible)

fun View?.isShowing(): Boolean = isVisible(this)

@JvmName("expandViewTouchArea")
fun View?.expandTouchArea(horizontalDp: Int = 10, verticalDp: Int = 6) = expandTouchArea(this, horizontalDp, verticalDp)

/**
 * The same helpers under the ViewUtils name that Java and most Kotlin callers use
 * (ViewUtils.show(view) ...).
 */
object ViewUtils {
    /** A click counts only on a view that is still on screen (not one already detached or hidden). */
    @JvmStatic
    fun isValidClick(view: View?): Boolean = view != null && view.isAttachedToWindow && view.isShown

    @JvmStatic
    @JvmOverloads
    fun expandTouchArea(view: View?, horizontalDp: Int = 10, verticalDp: Int = 6) =
        com.solrino.sharedbox.ext.expandTouchArea(view, horizontalDp, verticalDp)

    @JvmStatic
    fun show(view: View?) = com.solrino.sharedbox.ext.show(view)

    @JvmStatic
    fun hide(view: View?) = com.solrino.sharedbox.ext.hide(view)

    @JvmStatic
    fun makeInvisible(view: View?) = com.solrino.sharedbox.ext.makeInvisible(view)

    @JvmStatic
    fun isGone(view: View?): Boolean = com.solrino.sharedbox.ext.isGone(view)

    @JvmStatic
    fun isVisible(view: View?): Boolean = com.solrino.sharedbox.ext.isVisible(view)

    // Routes to the extension form, which returns early for a null view or one with no ViewGroup
    // parent.
    @JvmStatic
    fun removeFromParent(view: View?) = view.removeFromParent()

    @JvmStatic
    fun setAlphaIfChanged(view: View?, alpha: Float) = com.solrino.sharedbox.ext.setAlphaIfChanged(view, alpha)

    @JvmStatic
    fun setGoneIfNeeded(view: View?) = com.solrino.sharedbox.ext.setGoneIfNeeded(view)

    @JvmStatic
    fun setInvisibleIfNeeded(view: View?) = com.solrino.sharedbox.ext.setInvisibleIfNeeded(view)

    @JvmStatic
    fun setVisibleIfNeeded(view: View?) = com.solrino.sharedbox.ext.setVisibleIfNeeded(view)

    @JvmStatic
    fun setVisibleOrHidden(view: View?, visible: Boolean) = com.solrino.sharedbox.ext.setVisibleOrHidden(view, visible)
}
