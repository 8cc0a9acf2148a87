/*
 * Computes popup window offsets relative to the anchor's root view from a gravity bit mask. Both
 * methods read the anchor's on-screen position and size, subtract the root view's on-screen
 * origin, then pick one placement: outside before the anchor, outside after it, aligned to its
 * near edge, aligned to its far edge, or centred when no tested bit is set. Flags are checked in a
 * fixed order, so with several bits set the first match wins, for example TO_LEFT over
 * ALIGN_RIGHT.
 */
package app.popwindow.util

import android.view.View
import com.solrino.popwindow.data.WonderfulPopGravity

/**
 * PopupWindow XY轴偏移量计算工具类
 *
 */
object PopOffsetCalculator {

    /**
     * 计算X轴偏移量
     *
     * @param anchorView     参考View
     * @param popupGravity   弹出的位置
     * @param popupWidth     弹出的PopupWindow宽度
     * @param xOff           X轴的偏移量
     * @return X轴偏移量
     */
    fun computeHorizontalOffset(
        anchorView: View,
        popupGravity: Int,
        popupWidth: Int,
        xOff: Int
    ): Int {
        val anchorOnScreen: IntArray = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorOnScreen)
        val anchorLeft = anchorOnScreen.get(0)
        val viewWidth = anchorView.getWidth()

        val rootOnScreen: IntArray = intArrayOf(0, 0)
        val rootView = anchorView.getRootView()
        // Subtracting the root origin makes the result relative to the window rather than the
        // screen.
        if (rootView != null) {
            rootView.getLocationOnScreen(rootOnScreen)
        }
        val rootLeft = rootOnScreen.get(0)
        if ((WonderfulPopGravity.TO_LEFT.code and popupGravity) > 0) {
            // Example: anchor left 300, root left 0, popup width 200, xOff 10 gives 300 - 0 - 200
            // - 10 = 90, so the popup's right edge sits 10 px left of the anchor.
            return anchorLeft - rootLeft - popupWidth - xOff
        } else if ((WonderfulPopGravity.TO_RIGHT.code and popupGravity) > 0) {
            return anchorLeft - rootLeft + viewWidth + xOff
        } else if ((WonderfulPopGravity.ALIGN_LEFT.code and popupGravity) > 0) {
            return anchorLeft - rootLeft + xOff
        } else if ((WonderfulPopGravity.ALIGN_RIGHT.code and popupGravity) > 0) {
            // As with TO_LEFT, xOff is subtracted, so a larger offset pushes the popup further
            // left.
            return anchorLeft - rootLeft + viewWidth - popupWidth - xOff
        } else {
            // Centring example: anchor left 100, width 50, popup width 150, xOff 0 gives 100 -
            // (150 - 50) / 2 = 50, so the popup spans 50 to 200 around the anchor's 100 to 150.
            return anchorLeft - rootLeft - (popupWidth - viewWidth) / 2 + xOff
        }
    }

    /**
     * 计算Y轴偏移量
     *
     * @param anchorView     参考View
     * @param popupGravity   弹出的位置
     * @param popupHeight    弹出的PopupWindow高度
     * @param yOff           Y轴的偏移量
     * @return Y轴偏移量
     */
    fun computeVerticalOffset(
        anchorView: View,
        popupGravity: Int,
        popupHeight: Int,
        yOff: Int
    ): Int {
        val anchorOnScreen: IntArray = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorOnScreen)
        val anchorTop = anchorOnScreen.get(1)
        val viewHeight = anchorView.getHeight()

        val rootOnScreen: IntArray = intArrayOf(0, 0)
        val rootView = anchorView.getRootView()
        if (rootView != null) {
            rootView.getLocationOnScreen(rootOnScreen)
        }
        val rootTop = rootOnScreen.get(1)
        if ((WonderfulPopGravity.TO_ABOVE.code and popupGravity) > 0) {
            // Mirrors the horizontal rules on the y axis: the popup's bottom edge lands yOff above
            // the anchor's top.
            return anchorTop - rootTop - popupHeight - yOff
        } else if ((WonderfulPopGravity.TO_BELOW.code and popupGravity) > 0) {
            return anchorTop - rootTop + viewHeight + yOff
        } else if ((WonderfulPopGravity.ALIGN_TOP.code and popupGravity) > 0) {
            return anchorTop - rootTop + yOff
        } else if ((WonderfulPopGravity.ALIGN_BOTTOM.code and popupGravity) > 0) {
            return anchorTop - rootTop + viewHeight - popupHeight - yOff
        } else {
            // Integer division drops the half pixel for odd size differences, e.g. (101 - 50) / 2
            // = 25.
            return anchorTop - rootTop - (popupHeight - viewHeight) / 2 + yOff
        }
    }
}
