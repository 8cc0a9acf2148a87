/*
 * Toggles a label image each time the view is clicked and reports the result to a listener. It
 * reports STATE_AWAKE when the label ends up visible and STATE_NOT_AWAKE when it is hidden. The
 * state is kept only in the label's visibility, so the starting state comes from the inflated
 * layout.
 */
package com.solrino.person.prinolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.person.R
import kotlin.jvm.JvmOverloads
import app.log.AppLogger

class PrinoLiaAwakeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context,attrs,defStyleAttr) {
    private var awakeClickListener:AwakeClickListener?=null
    private var awakeImage: ImageView?= null
    private var labelImage: ImageView?= null
    private var titleImage: ImageView?= null
    /**
     * Visibility is flipped before the state is read, so the reported value is the new state; with
     * no listener set, the label still toggles.
     */
    private val clickListener = OnClickListener {
        //切换标签显示状态
        if (labelImage?.visibility == VISIBLE) {
            labelImage?.visibility = GONE
        } else {
            labelImage?.visibility = VISIBLE
        }
        awakeClickListener?.let { listener ->
            val awakeState = if (labelImage?.visibility == VISIBLE) STATE_AWAKE else STATE_NOT_AWAKE
            listener.onAwakeChanged(awakeState)
            AppLogger.log(TAG, "isAwake $awakeState")
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.prinolia_awake_layout,this,true)
        initViews()
    }
    private fun initViews() {
        awakeImage = this.findViewById(R.id.ck_awake)
        labelImage = this.findViewById(R.id.ck_label)
        titleImage = this.findViewById(R.id.ck_awake_title)
        // The listener is on this whole view, not on the child images.
        setOnClickListener(clickListener)
    }
    fun setOnAwakeClickListener(listener:AwakeClickListener) {
        awakeClickListener = listener
    }
    /**
     * Called after each toggle with STATE_AWAKE or STATE_NOT_AWAKE.
     */
    interface AwakeClickListener {
        fun onAwakeChanged(awakeState:Int)
    }
    companion object {
        const val TAG = "PrinoLiaAwakeView"
        //未唤醒
        const val STATE_NOT_AWAKE = 0x0
        //已唤醒
        const val STATE_AWAKE = 0x1
    }
}
