/*
 * Shows a bottom sheet that lists statement tags and, when one is tapped, reports it to the
 * listener and dismisses itself. Tag data can arrive through updateData before or after the view
 * exists; it is kept in statementList and handed to the adapter either at once or when the view is
 * created. The sheet heights are computed while the view is created and then read back through the
 * height overrides and onActivityCreated. show swaps out any dialog already added under TAG and
 * adds this one with commits that tolerate state loss.
 */
package com.solrino.video.publish.statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog
import com.solrino.video.R
import com.solrino.video.network.data.DataStatementTagResp

/**
 * 声明选择 BottomSheet 弹窗
 */
class StatementSelectDialogFragment : BaseMVPBottomSheetDialog<StatementSelectDialogFragment.StatementSelectPresenter>() {

    /**
     * 声明选择回调
     */
    interface OnStatementSelectedListener {
        /**
         * 选择标签
         * @param tag 声明标签
         */
        fun onTagSelected(tag: DataStatementTagResp)
    }

    /**
     * Usually set through newInstance; when it is null, a tap still dismisses the dialog but
     * nothing is reported.
     */
    var listener: OnStatementSelectedListener? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: StatementTagAdapter? = null
    /**
     * Both heights stay 0 until onCreateViewExecute fills them in, so anything reading them
     * earlier gets 0.
     */
    private var dialogPeekHeight: Int = 0
    private var dialogMaxHeight: Int = 0
    /**
     * Holds the latest data from updateData so it can be injected once the view exists; it is
     * replaced as a whole, never merged.
     */
    private var statementList: ArrayList<DataStatementTagResp> = arrayListOf()

    override fun getPeekHeight(): Int = dialogPeekHeight

    override fun getDimAmount(): Float = 0.5f

    override fun getMaxHeight(): Int = dialogMaxHeight

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateViewExecute, so dialogMaxHeight already holds the computed value; the
        // content view gets that fixed height instead of wrapping its content.
        contentView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dialogMaxHeight
        )
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 屏幕高度减去状态栏高度和 200dp
        dialogPeekHeight = DensityUtils.getScreenHeight(context) - DensityUtils.getStatusBarHeight(context) - DisplayUtils.dpToPxInt(200)
        // Peek and max are the same value, so the first height shown is also the largest; for
        // example a 2340px screen with an 80px status bar at density 3 gives 2340 - 80 - 600 =
        // 1660px.
        dialogMaxHeight = dialogPeekHeight
        val view: View? = inflater?.inflate(R.layout.video_dialog_statement_select, container, false)
        recyclerView = view?.findViewById(R.id.rv_statement_list)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val tagAdapter = StatementTagAdapter()
        adapter = tagAdapter
        recyclerView?.adapter = tagAdapter
        // The listener keeps the adapter to turn a position into a tag and the fragment to reach
        // its listener and dismiss it.
        tagAdapter.setOnItemClickListener(ItemClickListener(tagAdapter, this))
        // 如果 updateData 在 onCreateView 之前被调用，数据已缓存，此时注入
        if (statementList.isNotEmpty()) {
            tagAdapter.setItems(statementList)
        }
        return view
    }

    /**
     * 更新数据
     * @param data 声明标签列表
     */
    fun updateData(data: List<DataStatementTagResp>) {
        // Copies the caller's list so later changes to it do not reach the cached data.
        statementList = ArrayList(data)
        // Before the fragment is added, the data is only cached and onCreateViewExecute injects it
        // later.
        if (!isAdded) return
        // 视图已就绪则直接更新列表
        adapter?.setItems(statementList)
    }

    override fun createPresenter(): StatementSelectPresenter = StatementSelectPresenter()

    override fun getUI(): BaseView = this

    /**
     * 点击监听器
     */
    class ItemClickListener(
        private val adapter: StatementTagAdapter,
        private val fragment: StatementSelectDialogFragment
    ) : OnItemClickListener {

        override fun onItemClick(v: View?, position: Int) {
            // getOrNull makes a position outside the current items, such as a stale click after
            // the list shrank, do nothing and leaves the dialog open.
            adapter.getItems()?.getOrNull(position)?.let { tag ->
                fragment.listener?.onTagSelected(tag)
                // Dismissing with state loss allowed keeps a tap that arrives after the state was
                // saved from throwing.
                fragment.dismissAllowingStateLoss()
            }
        }

        override fun onItemLongClick(v: View?, position: Int) {
        }
    }

    /**
     * Adds nothing to the base presenter; it exists only to satisfy the MVP base dialog.
     */
    class StatementSelectPresenter : BasePresenter2<BaseView>()

    /**
     * 显示弹窗
     */
    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) return
        /**
         * A dialog already added under the same TAG is removed in its own transaction before this
         * instance is added.
         */
        val existing = fragmentManager.findFragmentByTag(TAG)
        if (existing != null) {
            fragmentManager.beginTransaction().remove(existing).commitAllowingStateLoss()
        }
        /**
         * commitAllowingStateLoss lets show be called after the host has saved its state without
         * throwing.
         */
        fragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "StatementSelectDialogFragment"

        @JvmStatic
        fun newInstance(listener: OnStatementSelectedListener? = null): StatementSelectDialogFragment {
            val fragment = StatementSelectDialogFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
