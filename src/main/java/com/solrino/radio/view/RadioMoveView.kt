/*
 * Turns vertical finger movement on this layout into per-event deltas and treats a release with no
 * vertical travel as a tap. Raw screen coordinates are used, so deltas do not depend on where the
 * view itself sits.
 */
package com.solrino.radio.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class RadioMoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When false, drags are ignored but taps are still reported.
     */
    var canMove = true
    var moveBack: ((Float) -> Unit)? = null
    var upBack: ((Float, Float) -> Unit)? = null
    private var lastRawY = 0f
    private var currentRawY = 0f
    private var downRawY = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawY = it.rawY
                    downRawY = lastRawY
                    downY = it.y
                }

                MotionEvent.ACTION_MOVE -> {
                    if (canMove) {
                        currentRawY = it.rawY
                        // Delta since the previous event; rawY 300 then 312 gives 12, positive
                        // downward.
                        val f = currentRawY - lastRawY
                        moveBack?.invoke(f)
                        lastRawY = currentRawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // 按下与抬起位置几乎不变时视为点击
                    if (abs(it.rawY - downRawY) < 0.01f) {
                        upBack?.invoke(it.rawX, it.rawY)
                    }
                }
            }
        }
        // Later events of a gesture arrive only if the parent implementation accepts the down
        // event.
        return super.onTouchEvent(event)
    }
}
