/*
 * Shows a bottom dialog of filter options laid out in wrapping rows. The caller passes a list to
 * setFilterList before the view is built; onViewCreated then runs initView, which creates the
 * adapter, followed by initData, which hands the list to it. Confirming passes that same list
 * reference back to filterListener, so any choices made on its items reach the caller through the
 * shared objects.
 */
package com.solrino.collect.voice.voicelist

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.solrino.collect.R
import com.solrino.collect.voice.network.data.DataVoiceContentFilter
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import ui.helper.applyBackgroundStyle

class VoiceListFilterFragment : DialogFragment() {

    /**
     * This is cleared in onDestroy, so a destroyed dialog never calls back.
     */
    var filterListener: VoiceListFilterFragment.OnFilterConfirmListener? = null
    var adapter: FilterAdapter? = null
    var contentRecycler: RecyclerView? = null
    var confirmButton: ScaledBackgroundTextView? = null
    var selectionChanged = false

    /**
     * This holds every option supplied by setFilterList, not only the chosen ones. It is the same
     * reference that onConfirm receives.
     */
    var selectedFilters: ArrayList<DataVoiceContentFilter>? = null

    fun interface OnFilterConfirmListener {
        fun onConfirm(selectedFilters: ArrayList<DataVoiceContentFilter>?)
    }

    /**
     * The list is only read once, in initData during onViewCreated. Calls made after the view
     * exists do not update the adapter.
     */
    fun setFilterList(data: ArrayList<DataVoiceContentFilter>?) {
        this.selectedFilters = data
    }

    private fun initData() {
        // The adapter is null until initView runs, which is why onViewCreated calls initView
        // before initData.
        adapter?.setItems(selectedFilters)
    }

    private fun initView(view: View) {
        confirmButton = view.findViewById<ScaledBackgroundTextView>(R.id.tv_ok)
        contentRecycler = view.findViewById<RecyclerView>(R.id.rv_content)

        confirmButton?.let {
            it.applyBackgroundStyle(
                backgroundRadius = DisplayUtils.dpToPxInt(20),
                unChooseBackgroundPicRes = R.drawable.bg_large_button_style,
                normalColorRes = R.color.color_text_27292B,
            )
        }
        // The flexbox manager places options in a row and wraps them onto new lines when the width
        // runs out.
        val lm = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW // 流向：横向换行
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
        }
        contentRecycler?.layoutManager = lm
        adapter = FilterAdapter()
        contentRecycler?.adapter = adapter
        // The click listener is debounced, so rapid repeat taps report once.
        // dismissAllowingStateLoss avoids an exception if state has already been saved.
        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                filterListener?.onConfirm(selectedFilters)
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * The window is changed here because the dialog and its window exist by this point. This makes
     * the sheet full width, content height, anchored to the bottom, with a 0.3 dim behind it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window.setWindowAnimations(R.style.LibraryAnimFade)
                window.setDimAmount(0.3f) // 降低背景透明度
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.voice_layout_voice_list_filter, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        filterListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    companion object Factory {

        const val TAG = "VoiceListFilterFragment"

        fun newInstance(): VoiceListFilterFragment {
            return VoiceListFilterFragment()
        }

    }

}
