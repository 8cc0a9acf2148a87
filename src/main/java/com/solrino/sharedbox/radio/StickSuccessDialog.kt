/*
 * A reusable confirmation dialog that inflates one fixed layout, with a title, a message, a "don't
 * show again" checkbox and left and right buttons. Callers fill a DialogConfig, pass it to
 * setConfig and then call show. On the first show, onCreate looks up the views and bindViews
 * copies the config into them and wraps the button listeners so every button tap also dismisses.
 * On every dismissal, a ticked checkbox stores true under prefKey in RadioPrefs.
 */
package com.solrino.sharedbox.radio

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.sharedbox.R
import ui.click.DebouncedClickListener

/**
 * 固定成功的提示弹框
 */
open class StickSuccessDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.customDialog,
    private val prefKey: String?
) : Dialog(context, theme) {

    /**
     * Fluent holder for texts and listeners; each with call sets one field and returns the same
     * instance. Null texts leave the views with null text, and a null listener makes its button
     * only dismiss.
     */
    class DialogConfig {
        var title: String? = null
        var message: String? = null
        var checkBoxText: String? = null
        var leftText: String? = null
        var rightText: String? = null
        var leftListener: View.OnClickListener? = null
        var rightListener: View.OnClickListener? = null

        fun withTitle(title: String?) = apply { this.title = title }
        fun withMessage(message: String?) = apply { this.message = message }
        fun withCheckBoxText(checkBoxText: String?) = apply { this.checkBoxText = checkBoxText }
        fun withLeftText(leftText: String?) = apply { this.leftText = leftText }
        fun withRightText(rightText: String?) = apply { this.rightText = rightText }
        fun withLeftListener(leftListener: View.OnClickListener?) = apply { this.leftListener = leftListener }
        fun withRightListener(rightListener: View.OnClickListener?) = apply { this.rightListener = rightListener }
    }

    /**
     * The view is inflated in init, so subclasses can read it from construction on, but it is
     * attached only when onCreate calls setContentView.
     */
    protected val contentView: View
    private var checkBoxLayout: LinearLayout? = null
    private var checkBox: CheckBox? = null
    protected var rightButton: TextView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var checkBoxTextView: TextView? = null
    protected var leftButton: TextView? = null
    private var config: DialogConfig? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.radio_layout_stick_drama_succ, null)
    }

    private fun bindViews() {
        // Tapping anywhere on the row toggles the checkbox through performClick, so the whole row
        // acts as the checkbox.
        checkBoxLayout?.setOnClickListener {
            checkBox?.performClick()
        }

        // With no config this is the right button's only behaviour; when a config is present, the
        // listener set below replaces it.
        rightButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
            }
        })

        config?.let {
            titleView?.text = it.title
            messageView?.text = it.message
            checkBoxTextView?.text = it.checkBoxText
            leftButton?.text = it.leftText
            rightButton?.text = it.rightText
            // 左侧按钮
            leftButton?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // The caller's listener runs before dismiss, so it still sees the dialog as
                    // showing.
                    it.leftListener?.onClick(v)
                    dismiss()
                }
            })
            // 右侧按钮
            rightButton?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    it.rightListener?.onClick(v)
                    dismiss()
                }
            })
        }

        // 检查复选框状态
        setOnDismissListener {
            // This runs for any dismissal, whether from a button, back or a touch outside. An
            // unticked box writes nothing, so a true stored earlier stays.
            if (checkBox?.isChecked == true) {
                RadioPrefs.putPref(context, prefKey, true)
            }
        }

    }

    /**
     * 设置弹框配置
     */
    fun setConfig(config: DialogConfig?): StickSuccessDialog {
        // Returns this so the call can chain into show; a config set after the first onCreate is
        // never applied to the views.
        this.config = config
        return this
    }

    /**
     * Runs once, on the first show; the views must be looked up before bindViews, since it only
     * touches the non-null ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        checkBoxLayout = contentView.findViewById<LinearLayout?>(R.id.ll_check_box)
        checkBox = contentView.findViewById<CheckBox?>(R.id.checkbox)
        rightButton = contentView.findViewById<TextView?>(R.id.tv_dialog_right)
        titleView = contentView.findViewById<TextView?>(R.id.tv_dialog_title)
        messageView = contentView.findViewById<TextView?>(R.id.tv_dialog_message)
        checkBoxTextView = contentView.findViewById<TextView?>(R.id.tv_checkbox_text)
        leftButton = contentView.findViewById<TextView?>(R.id.tv_dialog_left)
        bindViews()
    }
}
