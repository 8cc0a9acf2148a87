/*
 * Shows a collection's tracks as a selectable, optionally reorderable list where the user can
 * select, delete, add to a playlist or reorder them. The activity is a passive view: it passes the
 * launch Intent to MusicListDetailPresenter, and the presenter calls back through the
 * RadioDramaSelectView methods to fill the list, show the empty state, remove deleted items or
 * close the page. Selection lives in each ListenTarget's isLoopEnabled flag inside the adapter's
 * list. The select-all button and the delete/add buttons are re-synced from those flags after
 * every toggle. Dragging only works once an ItemTouchHelper is attached for an editable list, and
 * closing posts EventBus events carrying the presenter's list type and id.
 */
package com.solrino.radio.music.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.DragItemTouchHelper
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.radio.R
import app.event2.CodeTimeHolder
import app.event2.IndexTimeHolder
import app.eventbus.EventBusHelper
import uxa.UxaPageProvider

/**
 * * 合集 - 管理相关页面
 *
 */
class MusicManagerActivity :
    BaseMVPActivity<MusicListDetailPresenter>(),
    RadioDramaSelectView {

    private var sortTipsView: TextView? = null
    private var selectAllView: TextView? = null
    private var backView: TextView? = null
    private var deleteView: TextView? = null
    private var addView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var deleteBgView: View? = null
    private var shadowView: View? = null

    /**
     * Created once in initView; its itemList is the single source of truth for both ordering and
     * selection flags.
     */
    private var adapter: ManagerAdapter? = null
    /**
     * Stays null until showEmptyView first needs it, so the stub is only inflated on demand.
     */
    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * Null until attachItemTouchHelper runs, so drag requests from onDragStart do nothing on a
     * read-only list.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * 更新全选按钮状态。
     */
    private fun setSelectAllState(isSelected: Boolean?) {
        // A null argument is treated as false.
        selectAllView?.isSelected = isSelected == true
    }

    /**
     * 同步全选状态。
     */
    private fun syncSelectAll() {
        // Called after an item becomes selected, so the action buttons are always enabled here,
        // even when select-all stays off.
        val items = adapter?.itemList
        // 所有非空项均已选中时才标记为全选
        if (items != null && items.all { item -> (item as? ListenTarget)?.isLoopEnabled != false }) {
            setSelectAllState(true)
        }
        updateActionButtons(true)
    }

    /**
     * 同步取消全选状态。
     */
    private fun syncDeselectAll() {
        // Any single deselection means the list can no longer be fully selected.
        if (selectAllView?.isSelected == true) {
            setSelectAllState(false)
        }
        val items = adapter?.itemList
        // 没有任何选中项时禁用操作按钮
        if (items != null && items.none { item -> (item as? ListenTarget)?.isLoopEnabled == true }) {
            updateActionButtons(false)
        }
    }

    /**
     * 填充空布局。
     */
    private fun inflateEmptyView() {
        // A ViewStub can be inflated only once because it removes itself from its parent, so later
        // calls reuse the inflated view.
        if (emptyView != null) return
        emptyView = emptyViewStub?.inflate()
        val emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTv?.setText(R.string.radio_no_content)
    }

    override fun createPresenter(): MusicListDetailPresenter {
        return MusicListDetailPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(findViewById(R.id.rv_list))
            .i(R.layout.radio_skeleton_layout_selectbox_circle_horizontal_lin_one)
            .d()
    }

    /**
     * The views and adapter must exist before the presenter starts, because it may call back into
     * showDramaSelection or showEmptyView right away.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.radio_activity_music_manager)
        initView()
        initData()
    }

    /**
     * 初始化数据（从 Intent 读取参数）。
     */
    private fun initData() {
        // Without an Intent the presenter is never initialised, and the list stays unfilled.
        val intent = getIntent() ?: return
        getPresenter()?.initFromIntent(intent)
    }

    /**
     * 初始化 View：绑定引用、设置 Adapter 和点击事件。
     */
    private fun initView() {
        sortTipsView = findViewById(R.id.tv_sort_tips)
        selectAllView = findViewById(R.id.tv_all_select)
        backView = findViewById(R.id.tv_back)
        deleteView = findViewById(R.id.tv_delete)
        recyclerView = findViewById(R.id.rv_list)
        emptyViewStub = findViewById(R.id.view_stub_empty)
        deleteBgView = findViewById(R.id.view_delete_bg)
        shadowView = findViewById(R.id.view_shadow)
        addView = findViewById(R.id.tv_add)

        recyclerView?.layoutManager = LinearLayoutManager(this)
        val managerAdapter = ManagerAdapter()
        adapter = managerAdapter

        // The adapter reports each checkbox change here; a null value is handled like a selection.
        managerAdapter.itemSelectListener = object : ManagerAdapter.OnItemSelectListener {
            override fun onSelectChanged(isSelected: Boolean?) {
                if (isSelected == false) {
                    syncDeselectAll()
                } else {
                    syncSelectAll()
                }
            }

            override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {
                // This lets the adapter start a drag from a handle while the touch helper itself
                // still owns the drag.
                itemTouchHelper?.startDrag(viewHolder)
            }
        }

        recyclerView?.adapter = managerAdapter

        selectAllView?.setOnClickListener {
            toggleSelectAll()
        }

        deleteView?.setOnClickListener(buttonClickListener)
        addView?.setOnClickListener(buttonClickListener)
        backView?.setOnClickListener(buttonClickListener)
    }

    /**
     * 切换全选/取消全选。
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun toggleSelectAll() {
        // The button's own selected state decides the direction, not the items' flags.
        if (selectAllView?.isSelected == true) {
            // 取消全选
            setSelectAllState(false)
            updateActionButtons(false)
            // Only ListenTarget items are changed; other entries keep their current state.
            adapter?.itemList?.forEach { item ->
                (item as? ListenTarget)?.isLoopEnabled = false
            }
        } else {
            // 全选
            setSelectAllState(true)
            updateActionButtons(true)
            adapter?.itemList?.forEach { item ->
                (item as? ListenTarget)?.isLoopEnabled = true
            }
        }
        // Every row's checkbox may have changed, so the whole list is rebound.
        adapter?.notifyDataSetChanged()
    }



    /**
     * Property initialisers run during construction, so this listener already exists when initView
     * assigns it. The debounce keeps a double tap from starting two deletes or two submits.
     */
    private val buttonClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            val id = v?.id ?: return
            when (id) {
                R.id.tv_delete -> {
                    // Deleting from the user's own playlist asks for confirmation first; other
                    // list types delete immediately behind a waiting dialog.
                    if (getPresenter()?.isMyPlaylist() == true) {
                        showDeleteConfirmDialog()
                    } else {
                        showWaitingDialog()
                        // The full item list is passed rather than only the selected items.
                        mPresenter?.deleteSelectedItems(
                            adapter?.itemList
                        )
                    }
                }

                R.id.tv_back -> {
                    val size = adapter?.itemList?.size ?: 0
                    // A reordered, non-empty list is submitted instead of closing, so the activity
                    // is not finished on this path; an unchanged or empty list just closes.
                    if (adapter?.changed == true && size > 0) {
                        mPresenter?.submitSort(adapter?.itemList)
                    } else {
                        finish()
                    }
                }

                R.id.tv_add -> {
                    openAddMusicDialog()
                }
            }
        }
    }

    /**
     * 更新操作按钮的可用状态
     */
    private fun updateActionButtons(hasSelection: Boolean) {
        // Both buttons always share one state; the disabled state dims them to 30% opacity.
        if (hasSelection) {
            deleteView?.alpha = 1.0f
            deleteView?.isEnabled = true
            addView?.alpha = 1.0f
            addView?.isEnabled = true
        } else {
            deleteView?.alpha = 0.3f
            deleteView?.isEnabled = false
            addView?.alpha = 0.3f
            addView?.isEnabled = false
        }
    }

    /**
     * 配置拖拽排序。
     */
    private fun attachItemTouchHelper() {
        // Each call detaches the previous helper, then builds and attaches a new one. Long-press
        // dragging works alongside the handle drag started from onDragStart.
        itemTouchHelper?.attachToRecyclerView(null)
        // The adapter is handed to the callback so that drag moves can act on the same list the
        // page reads from.
        itemTouchHelper = ItemTouchHelper(DragItemTouchHelper(true, adapter))
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    /**
     * 删除指定剧集并刷新列表。
     * 从 Adapter 中移除指定 dramaId 的项，更新选中状态，
     * 若删除后列表为空则显示空状态。
     *
     * @param dramas 被删除的剧集 ID 集合
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun removeDramas(dramas: ArrayList<Long>?) {
        // A null id list leaves the list and buttons untouched.
        if (dramas == null) return
        val iterator = adapter?.itemList?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val dramaInfo = iterator.next()
                // Entries are matched by target id; an id that appears in the list several times
                // removes every matching entry.
                if (dramas.contains(dramaInfo?.getTargetId())) {
                    iterator.remove()
                }
            }
        }
        adapter?.notifyDataSetChanged()
        // The buttons are disabled after any removal, whether or not selected items remain.
        updateActionButtons(false)
        if (adapter?.itemList.isNullOrEmpty()) {
            showEmptyView()
        }
    }


    /**
     * For this page, hiding the loading state means the work is done. It posts an IndexTimeHolder
     * event (type 0 and id 0 when missing) and then closes.
     */
    override fun hideLoading() {
        // 先发事件，再关闭页面
        val presenter = mPresenter
        if (presenter != null) {
            EventBusHelper.post(
                IndexTimeHolder(
                    presenter.getListType() ?: 0,
                    presenter.getListId() ?: 0L
                )
            )
        }
        finish()
    }

    /**
     * 打开添加收藏对话框。
     * 收集当前 Adapter 中所有已选中的剧集 ID，
     * 并显示 [AddMusicPlaylistDialog]。
     */
    fun openAddMusicDialog() {
        // For example, items A (selected, id 5), B (not selected) and a non-ListenTarget entry
        // give [5]. An empty selection still opens the dialog, but a missing adapter or list
        // returns without showing it.
        val selectedMusicIds = adapter?.itemList?.mapNotNull { item ->
            val target = item as? ListenTarget ?: return@mapNotNull null
            if (target.isLoopEnabled == true) target.getTargetId() else null
        } ?: return

        AddMusicPlaylistDialog.newInstance(
            selectedMusicIds, 3
        ).showIfLoggedIn(supportFragmentManager, this)
    }

    /**
     * 显示删除我的合集确认对话框。
     * 点击确认后显示 waiting 对话框并执行删除操作。
     */
    fun showDeleteConfirmDialog() {
        CommonUseDialog.showCommonDialog(
            this,
            R.string.radio_music_manager_delete_title,
            R.string.radio_music_manager_delete_content,
            R.string.radio_music_manager_delete_ok,
            R.string.radio_think,
            8,
            { view -> // 确认按钮
                showWaitingDialog()
                // The full list is passed here as well, matching the non-playlist delete path.
                mPresenter?.deleteSelectedItems(adapter?.itemList)
            },
            {
                // 取消按钮什么都不做
            },
            null
        )
            .setConfirmBtnBg(R.drawable.radio_selector_915af6_c6_btn) // 修改确认按钮背景
            .show()
    }

    override fun showDramaSelection(
        dramas: List<ListenTarget>?,
        editType: Boolean,
        tips: String?
    ) {
        // Editing needs both the presenter's edit flag and ownership of the list; tips only appear
        // for an owned list that is not currently in edit mode.
        val ownList = getPresenter()?.isOwnListenList() == true
        val actualEdit = editType && ownList
        if (actualEdit) {
            // 编辑状态 开启删除 和 移动
            attachItemTouchHelper()
            sortTipsView?.visibility = View.GONE
        } else {
            if (ownList) {
                // 可移动但现在未开启
                if (!TextUtils.isEmpty(tips)) {
                    // 展示tips
                    sortTipsView?.text = tips
                    sortTipsView?.visibility = View.VISIBLE
                } else {
                    sortTipsView?.visibility = View.GONE
                }
            } else {
                // 不可移动不展示tips
                sortTipsView?.visibility = View.GONE
            }
        }

        // The drag flag is set before the items are loaded so that the new rows bind with the
        // correct drag-handle state.
        adapter?.dragEnabled = actualEdit
        adapter?.setItems(dramas)
    }

    /**
     * This behaves exactly like hideLoading: it posts the same IndexTimeHolder event and then
     * closes the page.
     */
    override fun selectAll() {
        // 先发事件，再关闭页面
        val presenter = mPresenter
        if (presenter != null) {
            EventBusHelper.post(
                IndexTimeHolder(
                    presenter.getListType() ?: 0,
                    presenter.getListId() ?: 0L
                )
            )
        }
        finish()
    }

    override fun clearSelection() {
        // If the presenter has no selected ids, the adapter keeps its current selection set.
        getPresenter()?.getSelectedIds()?.let { adapter?.selectedSetIds = it }
    }

    override fun updateData(dramas: List<ListenTarget>?) {
        // Unlike showDramaSelection, this path always enables dragging without checking ownership.
        attachItemTouchHelper()
        adapter?.dragEnabled = true
        adapter?.setItems(dramas)
    }

    /**
     * This undoes showEmptyView. Delete and add are only made visible here, never hidden, so
     * visibility set earlier carries over.
     */
    override fun reloadData() {
        emptyView?.visibility = View.GONE
        selectAllView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.VISIBLE

        val presenter = getPresenter()
        // Delete is offered for the user's own playlist or own listen list; add is offered only
        // when the presenter reports a sortable type.
        if (presenter?.isMyPlaylist() == true || presenter?.isOwnListenList() == true) {
            deleteView?.visibility = View.VISIBLE
        }
        if (presenter?.isSortableType() == true) {
            addView?.visibility = View.VISIBLE
        }
        deleteBgView?.visibility = View.VISIBLE
        shadowView?.visibility = View.VISIBLE
    }

    override fun finish() {
        super.finish()
        // The slide-down exit pairs with the slide_bottom_in enter animation used by every
        // launcher below.
        overridePendingTransition(R.anim.empty_anim, R.anim.slide_bottom_out)
    }

    override fun showEmptyView() {
        inflateEmptyView()
        emptyView?.visibility = View.VISIBLE
        // INVISIBLE keeps the select-all button's layout space, while the other controls use GONE
        // and collapse.
        selectAllView?.visibility = View.INVISIBLE
        recyclerView?.visibility = View.GONE
        deleteView?.visibility = View.GONE
        addView?.visibility = View.GONE
        deleteBgView?.visibility = View.GONE
        shadowView?.visibility = View.GONE
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun getUxaPageId(): String {
        // The default favourites list reports the myPlaylist page id; all other types report the
        // play-detail id.
        return if (mPresenter?.getListType() == TYPE_DEFAULT) myPlaylist
        else "radio_play_detail"
    }

    /**
     * Each launcher writes keyType plus the ids that type needs, and adds the caller's source page
     * when the context provides one.
     */
    companion object Launcher {

        /** 默认的收藏合集列表 */
        const val TYPE_DEFAULT = 1

        /** 带所有者ID的合集列表 */
        const val TYPE_OWNER_LIST = 2

        /** 收听合集列表 */
        const val TYPE_LISTEN_LIST = 3

        const val keyType = "key_type"
        const val keyListenListId = "key_listen_list_id"
        const val keyOwnerId = "key_owner_id"
        const val myPlaylist = "my_playlist"

        /**
         * 打开指定收听列表ID的管理页面。
         *
         * @param context    上下文。
         * @param listenListId 收听合集ID。
         */
        fun startWithListId(context: Context, listenListId: Long?) {
            val intent = Intent(context, MusicManagerActivity::class.java)
            intent.putExtra(keyType, TYPE_LISTEN_LIST)
            intent.putExtra(keyListenListId, listenListId)
            // The source page extra is only added when the caller implements UxaPageProvider.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.sourcePageId)
            }
            context.startActivity(intent)
            // A non-Activity context starts the page without the slide-in transition.
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.slide_bottom_in,
                    R.anim.empty_anim
                )
            }
        }

        /**
         * 打开默认的收藏合集管理页面。
         *
         * @param context 上下文。
         */
        fun startMyPlaylist(context: Context) {
            val intent = Intent(context, MusicManagerActivity::class.java)
            intent.putExtra(keyType, TYPE_DEFAULT)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.sourcePageId)
            }
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.slide_bottom_in,
                    R.anim.empty_anim
                )
            }
        }

        /**
         * 打开指定合集ID和所有者ID的管理页面。
         *
         * @param context    上下文。
         * @param listenListId 收听合集ID。
         * @param userId     所有者ID。
         */
        fun startWithOwner(context: Context, listenListId: Long?, userId: Long?) {
            val intent = Intent(context, MusicManagerActivity::class.java)
            // This is the only type that also carries an owner id.
            intent.putExtra(keyType, TYPE_OWNER_LIST)
            intent.putExtra(keyListenListId, listenListId)
            intent.putExtra(keyOwnerId, userId)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.sourcePageId)
            }
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.slide_bottom_in,
                    R.anim.empty_anim
                )
            }
        }
    }

    override fun onDestroy() {
        // The change event is posted only if the presenter reports an edited list, with type 0 and
        // id 0 as fallbacks, and it is sent in addition to any IndexTimeHolder posted earlier.
        super.onDestroy()
        val presenter = mPresenter
        if (presenter?.isListChanged() == true) {
            EventBusHelper.post(
                CodeTimeHolder(
                    presenter.getListType() ?: 0,
                    presenter.getListId() ?: 0L
                )
            )
        }
    }
}
