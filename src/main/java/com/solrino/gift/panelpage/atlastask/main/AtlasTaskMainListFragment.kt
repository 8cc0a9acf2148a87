/*
 * Shows one tab of album tasks as a vertical list, built through newInstance from a serialized tab
 * description and a user id. On view creation the arguments are read first. Then the list, the
 * empty placeholder and the click handling are wired. Then any task list cached in the tab is
 * shown and a fresh one is requested from the presenter. The presenter answers through
 * showAlbumTasks, which refreshes the list and forwards the album to listener, while a tapped row
 * is remembered and its id is forwarded the same way, and onChildTaskChanged later uses that
 * remembered task to decide whether to reload.
 */
package com.solrino.gift.panelpage.atlastask.main

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.gift.panelpage.atlastask.adapter.AtlasTaskTaskAdapter
import com.solrino.gift.panelpage.network.data.DataAlbumTaskList
import com.solrino.gift.panelpage.network.data.DataAlbumTaskTabInfo
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.dp
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.video.RecyclerClickListener

/**
 * 图集任务 Tab 的任务列表（Fragment 列表）
 */
class AtlasTaskMainListFragment : BaseMVPFragment<AtlasTaskMainListPresenter>(),
    AtlasTaskMainView {


    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var emptyTextView: TextView? = null

    private var tabInfo: DataAlbumTaskTabInfo? = null
    private var uid: Long = 0
    private var clickedTask: DataAlbumTaskDetail? = null

    /**
     * Receives both the album id of a tapped row and each loaded album; while it is null, those
     * events are dropped.
     */
    var listener: AlbumTaskView? = null

    /**
     * Kept for the fragment's whole life, so a recreated view reattaches the same adapter instance
     * along with its data.
     */
    private val adapterLazy = lazy { createAdapter() }

    // 只需要计算一次
    private val itemOffsetLazy = lazy { computeItemOffsetPx() }

    /**
     * A var so that onDestroyView can swap in a fresh lazy; the lambda reads recyclerView only
     * when first used in initView, after the list has been found, so each view gets a listener
     * bound to its own RecyclerView.
     */
    private var touchListenerLazy = lazy { ItemClickListener(this, recyclerView) }


    override fun createPresenter(): AtlasTaskMainListPresenter = AtlasTaskMainListPresenter()

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater?.inflate(R.layout.gift_layout_atlas_task_main_list, container, false)

        // Must run before initView and initData, because both depend on tabInfo and uid being set.
        parseArguments()

        initView(root)
        initData()

        return root
    }

    private fun initView(view: View?) {
        if (view == null) {
            return
        }
        recyclerView = view.findViewById(R.id.swipe_target)

        emptyViewStub = view.findViewById(R.id.empty_view)

        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only adapter position 0 gets a top gap of 18dp converted to pixels; every later
                // row keeps the offsets left by the superclass call.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, itemOffset, 0, 0)
                }
            }
        })

        recyclerView?.addOnItemTouchListener(touchListener)
    }

    private fun initData() {
        // Without tab info nothing is shown and no request is made.
        val info = tabInfo ?: return
        // A null or empty cached list counts as absent, so the skeleton stays until the network
        // answer arrives.
        val list = info.taskList.takeIf { it?.isNotEmpty() == true }
        if (list != null) {
            hideSkeleton()
            updateData(list)
        }
        // 请求最新数据
        requestTaskList()
    }

    private fun requestTaskList() {
        presenter?.loadTaskList(
            uid = uid, taskStatus = tabInfo?.taskStatus
        )
    }

    private fun showOrHideEmptyView(visible: Boolean) {
        if (emptyView == null && visible) {
            // A ViewStub can be inflated only once, so the stub reference is dropped afterwards
            // and later calls reuse emptyView; hiding before the first show never inflates it.
            emptyView = emptyViewStub?.inflate()
            emptyTextView = emptyView?.findViewById(R.id.empty_tv)
            emptyViewStub = null
        }

        // The done tab gets its own empty message, and every other tab gets the in-progress one.
        emptyTextView?.setText(
            if (isTabDone()) R.string.gift_atlas_task_status_done_empty else R.string.gift_atlas_task_status_in_empty
        )

        emptyView?.setVisibleOrHidden(visible)
    }

    private fun isTabDone(): Boolean {
        return tabInfo?.tabId == R.id.tab_done
    }

    private fun updateData(taskList: List<DataAlbumTaskDetail>?) {
        // Null and empty lists both show the placeholder, so a failed load ends in the empty
        // state.
        showOrHideEmptyView(taskList.isNullOrEmpty())
        adapter.updateTasks(taskList)
    }

    private fun parseArguments() {
        val arguments = arguments
        tabInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARGS_TAB_DATA_KEY, DataAlbumTaskTabInfo::class.java)
        } else {
            // Before API 33 the untyped overload is used; a stored value of another type becomes
            // null through the safe cast.
            arguments?.getSerializable(ARGS_TAB_DATA_KEY) as? DataAlbumTaskTabInfo
        }
        // Bundle.getLong yields 0 when newInstance received a null uid and stored no key.
        uid = arguments?.getLong(ARGS_UID_KEY) ?: 0L
    }


    override fun showAlbumId(albumId: Long) {
        listener?.showAlbumId(albumId)
    }

    override fun showAlbumTasks(album: DataAlbumTaskList?) {
        updateData(album?.albumTaskResp?.taskList)
        listener?.showAlbumTasks(album)
    }

    /**
     * 点击事件监听
     */
    inner class ItemClickListener(
        private val fragment: AtlasTaskMainListFragment, view: RecyclerView?
    ) : RecyclerClickListener(view) {
        override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
            if (viewHolder == null) {
                return
            }
            val position = viewHolder.getAdapterPosition()
            val data = fragment.adapter.getTask(position)
            if (data != null) {
                // Remembered so that onChildTaskChanged can compare this task's completion with
                // the child's.
                fragment.clickedTask = data
                AppLogger.liveInfo(TAG, "onItemClick: position = $position, id = ${data.id}")
                fragment.showAlbumId(data.id)
            } else {
                AppLogger.liveInfo(TAG, "onItemClick: data is null")

            }
        }

        override fun onItemLongClick(holder: RecyclerView.ViewHolder?) {}
    }

    private val adapter: AtlasTaskTaskAdapter
        /* private */
        get() = adapterLazy.value

    private val itemOffset: Int
        /* private */
        get() = itemOffsetLazy.value

    private val touchListener: ItemClickListener
        /* private */
        get() = touchListenerLazy.value

    override fun onDestroyView() {
        recyclerView?.removeOnItemTouchListener(touchListener)
        // Replaced so the next view builds a new listener instead of reusing one tied to the old
        // RecyclerView; the adapter lazy is not reset.
        touchListenerLazy = lazy { ItemClickListener(this, recyclerView) }
        emptyView = null
        emptyTextView = null
        super.onDestroyView()
    }

    override fun getUI(): AtlasTaskMainListFragment = this

    /**
     * 子任务修改回调，刷新一下数据
     */
    fun onChildTaskChanged(taskData: DataAlbumTaskDetail?) {
        val clickedTaskData = clickedTask ?: return
        val childTaskData = taskData ?: return
        // Reloads only on a change to completed: a clicked task that is not completed plus a
        // completed child triggers a request, while an already completed clicked task or an
        // unfinished child does nothing.
        if (!clickedTaskData.isCompletedType && childTaskData.isCompletedType) {
            AppLogger.common(
                TAG,
                "refresh data child destroy clickTaskId:${clickedTaskData.id} taskId: ${childTaskData.id}"
            )
            requestTaskList()
        }
    }

    companion object {
        private const val TAG = "AtlasTaskMainListFragment"

        private const val ARGS_TAB_DATA_KEY = "key_args_tab_data"
        private const val ARGS_UID_KEY = "key_args_uid"

        @JvmStatic
        fun newInstance(
            uid: Long?, tabData: DataAlbumTaskTabInfo?
        ): AtlasTaskMainListFragment {
            val fragment = AtlasTaskMainListFragment()

            val bundle = Bundle()
            // Null arguments are simply omitted, so parseArguments falls back to null tab info and
            // uid 0.
            if (tabData != null) {
                bundle.putSerializable(ARGS_TAB_DATA_KEY, tabData)
            }
            if (uid != null) {
                bundle.putLong(ARGS_UID_KEY, uid)
            }

            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * 创建adapter
         */
        private fun createAdapter(): AtlasTaskTaskAdapter {
            val adapter = AtlasTaskTaskAdapter()
            return adapter
        }

        /**
         * 首个item的上间距
         */
        private fun computeItemOffsetPx(): Int {
            return 18.dp
        }
    }
}
