/*
 * Shows a centered dialog with two texts supplied by the caller and a close button. newInstance
 * packs the texts and the page type into a Bundle. onCreateView finds the views, fills them from
 * the arguments, then wires the close listener. showDialog replaces any fragment already shown
 * under the same tag.
 */
package com.solrino.gift.groupgift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ui.click.DebouncedClickListener
import com.solrino.giftmodule.R

class GroupGiftRuleDialog : DialogFragment() {

    private var promptText: TextView? = null
    private var instructionsText: TextView? = null
    private var closeImage: ImageView? = null

    /**
     * Stays -1 only when there are no arguments; otherwise it takes the argument, or 0 if that key
     * is absent.
     */
    private var fromPageType = -1

    private val clickListener =
        object : DebouncedClickListener() {
            // Only the close icon is registered, and the debounce keeps a double tap from
            // dismissing twice.
            override fun onDebouncedClick(v: View?) {

                if (v?.id == R.id.img_close) {
                    dismissDialog()
                }
            }
        }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    private fun initData() {
        arguments?.let {
            val groupPrompText = it.getString(KEY_GROUP_PLAY)
            val groupInstructionsText = it.getString(KEY_GROUP_INSTRUCTIONS)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)

            // Null texts are shown as empty strings, so the views never keep their layout text.
            promptText?.text = groupPrompText ?: ""
            instructionsText?.text = groupInstructionsText ?: ""
        }
    }

    private fun initView(view: View) {
        promptText = view.findViewById(R.id.tv_group_prompt)
        instructionsText = view.findViewById(R.id.tv_group_instructions)
        closeImage = view.findViewById(R.id.img_close)
    }

    private fun bindListeners() {
        closeImage?.setOnClickListener(clickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns early when the fragment has no dialog, so the window settings below are skipped.
        val dialog = dialog ?: return
        dialog.window?.let {
            // Sizes the window to its content, centers it and dims what is behind it by half.
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.gift_common_dialog_anim)
            it.setDimAmount(0.5f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  设置dialog样式
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // initView must come before initData, because initData writes into the views it finds.
        val view = inflater.inflate(R.layout.dialog_group_gift_rule, container, false)

        // 初始化控件
        initView(view)
        // 运用数据
        initData()
        // 绑定事件
        bindListeners()
        return view
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        // A null manager means the dialog is never shown.
        if (fragmentManager == null) {
            return
        }
        val ft = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(TAG)
        // An existing fragment under TAG is removed before this one is added under the same
        // tag.
        if (fragment != null) {
            ft.remove(fragment)
        }
        ft.add(this, TAG)
        // The commit is allowed after state is saved, so the dialog may be lost on restore instead
        // of throwing.
        ft.commitAllowingStateLoss()
    }

    companion object {

        const val TAG = "GroupGiftRuleDialog"

        const val KEY_GROUP_PLAY = "KEY_GROUP_PLAY"

        const val KEY_GROUP_INSTRUCTIONS = "KEY_GROUP_INSTRUCTIONS"

        // 入口页面类型
        const val KEY_FROM_PAGE_TYPE = "fromPageType"

        /**
         * Either text may be null; initData then shows it as an empty string.
         */
        fun newInstance(
            groupPrompText: String?,
            groupInstructionsText: String?,
            fromPageType: Int
        ): GroupGiftRuleDialog {

            val groupGiftDialog = GroupGiftRuleDialog()
            val mBundle = Bundle()
            mBundle.putString(KEY_GROUP_PLAY, groupPrompText)
            mBundle.putString(
                KEY_GROUP_INSTRUCTIONS,
                groupInstructionsText
            )
            mBundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            groupGiftDialog.arguments = mBundle
            return groupGiftDialog
        }
    }
}
