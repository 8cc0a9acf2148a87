/*
 * Shows a bottom dialog with a vertical list of sort options and one selected entry.
 * setSortOptionsAndSelection stores the options and the starting index. onViewCreated then builds
 * the adapter in initView and pushes both values to it in initData. Confirming reports the
 * adapter's current selectedIndex, not selectedSort, to sortListener and closes the dialog.
 */
package com.solrino.collect.voice.voicelist

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R
import com.solrino.collect.voice.network.data.DataVoiceContentSort
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import ui.helper.applyBackgroundStyle

class VoiceListSortFragment : DialogFragment() {

    var sortListener: VoiceListSortFragment.OnSortConfirmListener? = null
    var adapter: VoiceListSortAdapter? = null
    var contentRecycler: RecyclerView? = null
    var confirmButton: ScaledBackgroundTextView? = null
    /**
     * This is only the starting selection; the adapter tracks any change made by the user.
     */
    var selectedSort = 0
    var selectionChanged = false

    var sortOptions: List<DataVoiceContentSort>? = null
    fun interface OnSortConfirmListener {
        fun onConfirm(sortIndex: Int)
    }

    /**
     * Both values are read once, in initData, so this must be called before the view is created.
     */
    fun setSortOptionsAndSelection(options: List<DataVoiceContentSort>?, selectedIndex: Int) {
        this.sortOptions = options
        this.selectedSort = selectedIndex
    }

    private fun initData() {
        // The index is set before the items, so the first bind already shows the right selected
        // row.
        adapter?.selectedIndex = selectedSort
        adapter?.setItems(sortOptions)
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
        val lm = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        contentRecycler?.layoutManager = lm
        adapter = VoiceListSortAdapter()
        contentRecycler?.adapter = adapter
        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The index is read at tap time, and 0 is reported if there is no adapter.
                sortListener?.onConfirm(adapter?.selectedIndex ?: 0)
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * The window is changed after the dialog exists: full width, content height, bottom gravity
     * and a 0.3 dim.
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
        // Setting the style before the dialog is built lets the LibraryDialog theme take effect.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.voice_layout_voice_list_sort, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops a destroyed dialog from calling back.
        sortListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    companion object Factory {

        const val TAG = "VoiceListSortFragment"

        /**
         * This returns an empty dialog; the options and the listener must be set through the
         * setter and property before it is shown.
         */
        fun newInstance(): VoiceListSortFragment {
            return VoiceListSortFragment()
        }

    }

}
