/*
 * Shows a dialog listing the video code templates from PushDefinitionPresenter and passes the
 * tapped one to a PushDefinitionSelectListener before closing. Callers use the companion show,
 * which stores the listener on a new instance and then adds it. onCreateViewExecute builds the
 * list, adapter and click handling, and onViewCreated then paints the background and fills the
 * adapter, so the adapter must exist by then. The listener is released in onDestroy.
 */
package com.solrino.room.view.pushdefinition

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DialogSizeUtils
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.sharedbox.ext.addFragment
import decoration.SpaceItemDecoration2

class PushDefinitionSelectDialogFragment : BaseLiveMVPDialogFragment<PushDefinitionPresenter>() {

    private var recyclerView: RecyclerView? = null

    private var adapter: PushDefinitionAdapter? = null

    /**
     * Set only by show before the fragment is added; while it is null a tap just dismisses the
     * dialog.
     */
    private var listener: PushDefinitionSelectListener? = null

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window ?: return
        // Anchors the dialog to the bottom end corner; width comes from the capped size helper
        // while height follows the content.
        window.setGravity(Gravity.END or Gravity.BOTTOM)
        window.setLayout(DialogSizeUtils.getCappedWidth(window.context), ViewGroup.LayoutParams.WRAP_CONTENT)
        //添加动画
        window.setWindowAnimations(R.style.LibraryAnimFade)
        window.setDimAmount(0.5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.fragment_dialog_select_push_definition_layout, container, false)
        initView(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { target ->
            val bgDrawable = GradientDrawable()
            val round = DensityUtils.dpToPxFloat(target, 9f)
            // GradientDrawable reads eight values as x/y radius pairs for top-left, top-right,
            // bottom-right and bottom-left, so only the two top corners are rounded and the bottom
            // edge stays square.
            val radius = floatArrayOf(round, round, round, round, 0f, 0f, 0f, 0f)
            bgDrawable.cornerRadii = radius
            target.resources?.let { bgDrawable.setColor(it.getColor(R.color.color_FFFFFF, null)) }
            view.background = bgDrawable
        }
        initData()
    }

    private fun initData() {
        // Runs after initView; if initView returned early the adapter is still null and the list
        // stays empty.
        adapter?.setItems(presenter.getVideoCodeTemplates())
    }

    private fun initView(view: View?) {
        // When the fragment is not attached, recyclerView and adapter stay null.
        if (!isAdded) {
            return
        }
        recyclerView = view?.findViewById(R.id.rv_list)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val decoration = SpaceItemDecoration2(context, LinearLayoutManager.VERTICAL, false)
        context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.live_list_line_e9e8e8
            )?.let { target -> decoration.setDrawable(target) }
        }
        recyclerView?.addItemDecoration(decoration)

        adapter = PushDefinitionAdapter()
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The item may be null if the adapter is gone, and the listener receives it as is.
                // Dismissing with state loss allowed lets the tap close the dialog even after the
                // host state was saved.
                listener?.onPushDefinitionSelect(adapter?.getItem(position))
                dismissAllowingStateLoss()
            }

            override fun onItemLongClick(v: View?, position: Int) {
                // do nothing
            }
        })
    }

    override fun createPresenter(): PushDefinitionPresenter {
        return PushDefinitionPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    companion object {
        const val TAG = "PushDefinitionSelectDialogFragment"

        fun show(
            fragmentManager: FragmentManager,
            listener: PushDefinitionSelectListener?
        ) {
            val fragment = PushDefinitionSelectDialogFragment()
            fragment.listener = listener
            addFragment(fragmentManager, fragment, TAG)
        }
    }
}
