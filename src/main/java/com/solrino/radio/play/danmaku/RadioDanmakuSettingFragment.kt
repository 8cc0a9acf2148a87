/*
 * Shows a bottom-sheet dialog for danmaku settings: text size, the add-one switch, the danmaku
 * switch, a block-word filter and a list button. Text size is a RadioGroup index stored in prefs
 * under a key that includes the account id. It is read in initData and written in
 * onCheckedChanged, which also passes the change to the listener. The add-one switch is kept in
 * DanmakuManager and toggled in place, while the other three controls hand off to the listener or
 * the filter dialog and then dismiss this one. setListener and setRadioIds only store values for
 * later callbacks and analytics.
 */
package com.solrino.radio.play.danmaku

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import account.ServiceHub
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.radio.R
import com.solrino.radio.helper.DanmakuManager
import com.solrino.radio.play.DialogStackManager
import com.solrino.radio.utils.RadioPrefsUtils
import ui.click.DebouncedClickListener

class RadioDanmakuSettingFragment :
    DialogFragment(),
    RadioGroup.OnCheckedChangeListener {

    companion object {
        fun create(): RadioDanmakuSettingFragment {
            val fragment = RadioDanmakuSettingFragment()
            return fragment
        }
    }

    /**
     * Callbacks to the host; each one is called only if a listener has been set.
     */
    interface DanmakuSettingListener {
        fun onTextSizeChanged(textSize: Int)
        fun onLookListClick()
        fun onDanmakuSwitchClick()
    }

    private var listener: DanmakuSettingListener? = null
    private var textSizeGroup: RadioGroup? = null
    /**
     * Index of the checked text-size child; 1 is also the default stored value.
     */
    private var textSizeIndex = 1
    private var danmakuSwitcher: ImageView? = null
    private var blockWordButton: Button? = null
    private var lookListButton: Button? = null
    private var addOneSwitcher: ImageView? = null
    /**
     * These ids are added to the add-one analytics event only when non-null.
     */
    private var radioId: Long? = null
    private var setId: Long? = null

    /**
     * Window settings are applied here, once the dialog exists: pinned to the bottom, full width,
     * content height, fade animation and 30% dim.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setWindowAnimations(R.style.LibraryAnimFade)
            setDimAmount(0.3f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style: Int = R.style.LibraryDialog
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.radio_layout_danmaku_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips setup when the fragment is no longer attached.
        if (!isAdded) {
            return
        }
        // initView must run first because initData reads textSizeGroup.
        initView(view)
        initData()
    }

    private fun initData() {
        val value: Any? =
            RadioPrefsUtils.getPrefWithAppContext(
                "sp_key_radio_danmaku_text_size_spec_" + ServiceHub.getInstance().accountService.accountId,
                1
            )
        // textSizeIndex is set before the button is checked, so the resulting onCheckedChanged
        // sees the same index and neither rewrites the pref nor notifies the listener.
        textSizeIndex = (value as Int)
        // A button is checked only if a RadioButton sits at that index; otherwise nothing is
        // checked.
        if (textSizeGroup != null && textSizeGroup!!.getChildAt(textSizeIndex) is RadioButton) {
            val rbu = textSizeGroup!!.getChildAt(textSizeIndex) as RadioButton
            rbu.isChecked = true
        }
    }

    private fun initView(view: View) {
        addOneSwitcher = view.findViewById(R.id.iv_add_one_switcher)
        textSizeGroup = view.findViewById(R.id.rg_text_size)
        danmakuSwitcher = view.findViewById(R.id.iv_danmaku_switcher)
        blockWordButton = view.findViewById(R.id.btn_block_word)
        lookListButton = view.findViewById(R.id.btn_look_list)
        val top = 9f
        val radius = DensityUtils.dip2px(context, top).toFloat()
        val drawable = GradientDrawable()
        // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners are rounded by 9dp.
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        // The color is set only when a context is available.
        context?.resources?.let {
            drawable.setColor(it.getColor(R.color.radio_color_FA1B1919))
        }
        view.background = drawable
        textSizeGroup?.setOnCheckedChangeListener(this)
        danmakuSwitcher?.setOnClickListener(clickListener)
        blockWordButton?.setOnClickListener(clickListener)
        lookListButton?.setOnClickListener(clickListener)
        addOneSwitcher?.setOnClickListener(clickListener)
        // The icon reflects the stored add-one state as soon as the view is built.
        updateSwitchIcon()
    }

    private fun updateSwitchIcon() {
        if (DanmakuManager.getInstance().showAddOneDanma) {
            addOneSwitcher?.setImageResource(R.drawable.radio_btn_switer_close)
        } else {
            addOneSwitcher?.setImageResource(R.drawable.radio_btn_915af6_switer)
        }
    }

    private fun showFilterDialog() {
        if (activity != null) {
            // The filter dialog is shown only when DialogStackManager returns a FragmentManager
            // for its tag.
            val manager = DialogStackManager.getInstance().dismissAndAddTag(activity, "tag_radio_danmaku_filter")
            if (manager != null) {
                val dialog = RadioDanmakuFilterDialogFragment.newInstance()
                dialog.show(manager, "tag_radio_danmaku_filter")
            }
        }
    }

    private fun toggleSwitch() {
        val instance = DanmakuManager.getInstance()
        // Saves the inverted value before the icon update and the report, both of which read it
        // back.
        instance.saveShowAddOneDanma(!instance.showAddOneDanma)
        updateSwitchIcon()
        reportSwitchClick()
    }

    fun reportSwitchClick() {
        val hashMap = HashMap<String, String>(4)
        setId?.let {
            hashMap["setId"] = it.toString()
        }
        radioId?.let {
            hashMap["radioId"] = it.toString()
        }
        // Reports the state after the toggle: "0" when showAddOneDanma is now true, "1" when it is
        // false.
        if (DanmakuManager.getInstance().showAddOneDanma) {
            hashMap["switch"] = "0"
        } else {
            hashMap["switch"] = "1"
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "switch_shield_addone_bulletscreen_click"
        ).setType("1").setParams(hashMap).report()
    }

    /**
     * @param radioId 电台ID
     * @param setId 剧集ID
     */
    fun setRadioIds(radioId: Long?, setId: Long?) {
        this.radioId = radioId
        this.setId = setId
    }

    fun setListener(listener: DanmakuSettingListener?) {
        this.listener = listener
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Converts the checked view id into its child index, the same index that initData stores
        // and restores.
        val index = group?.indexOfChild(group.findViewById(checkedId))
        index?.let {
            // Writes the pref and notifies the listener only when the index differs from the
            // current one.
            if (textSizeIndex != index) {
                textSizeIndex = index
                RadioPrefsUtils.putPrefWithAppContext(
                    "sp_key_radio_danmaku_text_size_spec_" + ServiceHub.getInstance().accountService.accountId,
                    index
                )
                listener?.onTextSizeChanged(textSizeIndex)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes this dialog's tag from DialogStackManager when it closes.
        DialogStackManager.getInstance().removeTag("tag_danmu_setting")
    }

    /**
     * Declared after initView in the source, but property initializers run at construction, before
     * onViewCreated uses this listener.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_danmaku_switcher -> {
                    listener?.onDanmakuSwitchClick()
                    dismiss()
                }

                R.id.btn_block_word -> {
                    // The filter dialog opens only when checkLoginOrRedirect returns false; this
                    // sheet dismisses either way.
                    if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        showFilterDialog()
                    }
                    dismiss()
                }

                R.id.btn_look_list -> {
                    listener?.onLookListClick()
                    dismiss()
                }

                R.id.iv_add_one_switcher -> {
                    // Unlike the other controls, the add-one switch leaves the sheet open so the
                    // new icon shows.
                    toggleSwitch()
                }

                else -> {
                }
            }
        }
    }
}
