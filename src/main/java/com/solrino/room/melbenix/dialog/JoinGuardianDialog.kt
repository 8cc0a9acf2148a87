/*
 * A confirmation dialog for joining a guardian that hands a bound guardian id to a caller-supplied
 * listener. show builds the dialog, binds the id and listener, sets the window animation and
 * displays it. The layout comes from getHorizontalLayoutRes, and initView wires both buttons to
 * one debounced listener. Cancel only closes the dialog, while confirm reports the id first and
 * then closes. The listener reference is dropped when the dialog leaves the window.
 */
package com.solrino.room.melbenix.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import ui.click.DebouncedClickListener

/**
 * 加入守护弹窗
 */
class JoinGuardianDialog @JvmOverloads constructor(
    context: Context
) : LiveCommonUseDialog(context) {
    private var cancelButton: TextView? = null

    private var confirmButton: TextView? = null

    /**
     * Starts at 0 until bindListener replaces it; a null passed there is forwarded unchanged to
     * onJoinGuardian.
     */
    private var guardianId: Long? = 0L
    private var listener: OnJoinGuardianListener? = null

    override fun initView() {
        cancelButton = findViewById(R.id.tv_dialog_cancel)
        confirmButton = findViewById(R.id.tv_dialog_confirm)
        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun isVerticalLayout(): Boolean {
        return false
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.layout_join_the_guardian
    }

    override fun addListener() {

    }

    override fun prepare() {

    }

    private var clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.tv_dialog_cancel -> dismiss()
                R.id.tv_dialog_confirm -> {
                    // The listener is told before the dialog closes; with no listener bound,
                    // confirm simply dismisses.
                    listener?.onJoinGuardian(guardianId)
                    dismiss()
                }
            }
        }
    }

    /**
     * Must be called before the user can tap confirm; show does this before calling show().
     */
    fun bindListener(guardianId: Long?, listener: OnJoinGuardianListener?) {
        this.guardianId = guardianId
        this.listener = listener
    }

    /** 解除引用关系 */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once cleared, any later confirm click reaches no callback.
        this.listener = null
    }

    companion object {
        /** 初始化弹窗类 */
        fun show(context: Context, guardianId: Long?, listener: OnJoinGuardianListener?) {
            val dialog = JoinGuardianDialog(context = context)
            dialog.bindListener(guardianId, listener)
            // Set before show() so the animation already applies when the dialog appears.
            dialog.window?.setWindowAnimations(R.style.live_common_dialog_anim)
            dialog.show()
        }
    }

    /** listener */
    interface OnJoinGuardianListener {
        /** 加入守护事件 */
        fun onJoinGuardian(guardianId: Long?)
    }

}
