/*
 * Shows the downloads still in progress as a list fed by a cursor that the presenter pushes
 * through showCursorData, and lets the user start or pause all of them or delete some. Outside
 * edit mode, a tap on a row opens it through the presenter, and a per-row callback asks to delete
 * that one item. The title bar's right button switches editMode. setEditMode then restyles the
 * title bar, greys out the opt-all buttons, lazily inflates the edit bar and refreshes its labels
 * from the adapter's check states. A confirmed delete, either single or batch, runs
 * deleteConfirmAction, which leaves edit mode.
 */
package com.solrino.person.my.download.activity

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.dbdownload.DownloadItem
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.person.R
import com.solrino.person.my.download.adapter.DownloadingCursorAdapter
import com.solrino.person.my.download.presenter.MyDownloadingPresenter
import com.solrino.person.my.helper.DownloadDialogHelper
import java.lang.ref.SoftReference
import radio2.RadioCursorView
import app.config.constants.AppConstants
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider

class DownloadingActivity : BaseMVPActivity<MyDownloadingPresenter>(), RadioCursorView {

    companion object {

        const val TAG = "DownloadingActivity"
        /**
         * Minimum gap, in milliseconds, between two row taps that openDownloadItem accepts.
         */
        const val CLICK_INTERVAL_MS = 1000

        /**
         * Adds the caller's page id as the "key_source_page" extra only when the starting context
         * is a UxaPageProvider; otherwise the intent carries no source page.
         */
        fun start(context: Context) {
            val intent = Intent(context, DownloadingActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }

    private var titleBar: TitleBar? = null
    private var listView: ListView? = null
    private var optAllCountText: TextView? = null
    private var optAllText: TextView? = null
    private var optAllIcon: ImageView? = null
    private var editBar: View? = null
    private var deleteText: TextView? = null
    private var selectAllText: TextView? = null
    private var emptyView: View? = null
    private var adapter: DownloadingCursorAdapter? = null
    /**
     * True while rows are checkable; listeners and the label updaters read it to pick their
     * branch, so change it only through setEditMode.
     */
    private var editMode = false
    /**
     * Time of the last accepted row tap; starting at 0 lets the first tap always pass the interval
     * check.
     */
    private var lastClickTime: Long = 0

    /**
     * Bound to the select-all label of the edit bar once that bar is inflated; after flipping
     * every check it refreshes the delete and select-all labels.
     */
    private val selectAllClickListener: View.OnClickListener = View.OnClickListener {
        if (R.id.tv_select_all == it?.id) {
            this.adapter?.toggleSelectAll()
            this.updateSelectionState()
        }
    }

    /**
     * Shared by the delete button and the three opt-all views; any other view id is ignored.
     */
    private val editBarClickListener: DebouncedClickListener = object : DebouncedClickListener(){
        override fun onDebouncedClick(v: View?) {
            val id = v?.id
            when (id) {
                R.id.tv_wait_to_deletes -> {
                    this@DownloadingActivity.deleteChecked()
                }
                R.id.iv_opt_all, R.id.tv_opt_all, R.id.tv_opt_all_count -> {
                    this@DownloadingActivity.deleteAll()
                }
                else -> {

                }
            }
        }
    }
    private val itemClickListener: AdapterView.OnItemClickListener =
        object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // A position equal to the adapter count lies past the last data row, so that tap
                // is dropped while the mini player shows. With no adapter the count falls back to
                // -1, which never matches a position.
                if (this@DownloadingActivity.isMiniShowing() && position == (adapter?.count
                        ?: -1)
                ) {
                    return
                }
                if (this@DownloadingActivity.editMode) {
                    this@DownloadingActivity.toggleItem(position)
                } else {
                    this@DownloadingActivity.openDownloadItem(position)
                }
            }
        }
    /**
     * Receives a row position from the adapter and asks to delete that single item, but only
     * outside edit mode. When no adapter exists the item lookup yields null and nothing happens.
     */
    private var adapterItemCallback: ((Int) -> Unit)? =
        { t: Int ->
            if (adapter == null || adapter?.isEditMode() == false) {
                val dataDownloadingItem = adapter?.getItemDataMap()?.get(t)
                if (dataDownloadingItem != null) {
                    // If the presenter cannot build an item for this position, listOfNotNull
                    // passes an empty list to the dialog.
                    DownloadDialogHelper.showDeleteConfirmDialog(
                        SoftReference(this@DownloadingActivity),
                        listOfNotNull(presenter?.covert2DownOptBean(adapter?.cursor, t)),
                        this@DownloadingActivity.deleteConfirmAction
                    )
                }
            }
        }
    /**
     * Runs once a delete is confirmed: edit mode is left; the presenter's refresh loop then shows
     * the rows left.
     */
    private val deleteConfirmAction: () -> Unit = {
        setEditMode(false)
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_downloading)
        initView()
        initData()
    }

    override fun createPresenter(): MyDownloadingPresenter {
        return MyDownloadingPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun getCurrentPageId(): String {
        return "my_downloading_list";
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true;
    }

    /**
     * A null cursor is ignored and leaves the current list on screen.
     */
    override fun showCursorData(cursor: Cursor?) {
        if (cursor == null) {
            return
        }
        val count = cursor.count
        setOptVisible(count > 0)
        showOrHideEmptyView(count == 0)
        updateOptBar(count)
        // The first cursor creates the adapter and wires the per-row callback. Later cursors are
        // swapped into that same adapter, and then the selection labels are recounted, because the
        // row count may have changed.
        if (adapter == null) {
            adapter = DownloadingCursorAdapter(this, cursor, false).apply {
                setItemClickCallback(adapterItemCallback)
            }
            listView?.adapter = adapter
        } else {
            adapter?.changeCursor(cursor)
            updateSelectionState()
        }
    }

    private fun updateOptBar(count: Int) {
        // With no rows the bar is already hidden by setOptVisible, so its text is left as it was.
        if (count == 0) {
            return
        }
        // A running download shows pause-all; otherwise, or when there is no presenter, the bar
        // shows start-all.
        val isDownloading = presenter?.isDownloading() ?: false
        optAllText?.text =
            ResourceUtils.getString(if (isDownloading) R.string.person_downloading_pause_all else R.string.person_downloading_start_all)
        optAllIcon?.setImageResource(if (isDownloading) R.drawable.person_icon_download_all_pause else R.drawable.person_icon_download_all_start)
        optAllCountText?.text =
            getString(R.string.person_downloading_opt_all_count, count.toInt())
    }

    private fun setOptVisible(visible: Boolean) {
        if (visible) {
            optAllText?.visibility = View.VISIBLE
            optAllCountText?.visibility = View.VISIBLE
            optAllIcon?.visibility = View.VISIBLE
        } else {
            optAllText?.visibility = View.GONE
            optAllCountText?.visibility = View.GONE
            optAllIcon?.visibility = View.GONE
        }
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        listView = findViewById(R.id.lv_content)
        optAllText = findViewById(R.id.tv_opt_all)
        optAllCountText = findViewById(R.id.tv_opt_all_count)
        optAllIcon = findViewById(R.id.iv_opt_all)
        updateTitleBar()
        titleBar?.setTitleBold()
        // The edit button stays disabled until showOrHideEmptyView sees a non-empty cursor.
        titleBar?.setRightBtnEnable(false)
        titleBar?.setRightOnClickListener(View.OnClickListener {
            this@DownloadingActivity.toggleEditMode()
        })
        listView?.onItemClickListener = itemClickListener
        optAllText?.setOnClickListener(editBarClickListener)
        optAllIcon?.setOnClickListener(editBarClickListener)
        optAllCountText?.setOnClickListener(editBarClickListener)
    }

    private fun toggleItem(position: Int) {
        this.adapter?.toggleChecked(position)
        this.updateSelectionState()
    }

    private fun updateSelectionState() {
        // Outside edit mode the edit bar may never have been inflated, so its labels are not
        // touched.
        if (!this.editMode) {
            return
        }
        val checkStates: Array<Boolean?>? = this.adapter?.getCheckedStates()
        var checkCount = 0
        if (this.adapter != null && checkStates != null) {
            // Only entries equal to true count; null entries are treated as unchecked.
            checkCount = checkStates.count { it == true }
        }
        deleteText?.alpha = if (checkCount > 0) 1.0f else 0.4f
        deleteText?.text = if (checkCount > 0) resources?.getString(
            R.string.down_select_delete,
            checkCount
        ) else ResourceUtils.getString(R.string.common_delete)
        // Example: with 5 rows and 2 checked, the delete label shows 2 at full alpha and the
        // select-all label stays as select all. With all 5 checked, it switches to cancel select
        // all.
        if (checkCount > 0 && adapter != null && checkCount == adapter?.count) {
            selectAllText?.text = ResourceUtils.getString(R.string.down_cancel_select_all)
        } else {
            selectAllText?.text = ResourceUtils.getString(R.string.down_select_all)
        }
    }

    private fun toggleEditMode() {
        setEditMode(!this.editMode)
    }

    /**
     * editMode must be set first, because the title, opt-button and mini-player updates read it.
     * The edit bar is made visible before updateSelectionState so that, on entering edit mode,
     * deleteText and selectAllText exist when their labels are set.
     */
    private fun setEditMode(enabled: Boolean) {
        this.editMode = enabled
        updateTitleBar()
        updateOptButtons()
        updateMiniPlayerPadding()
        this.adapter?.enterEditMode(enabled)
        setEditBarVisible(enabled)
        updateSelectionState()
    }

    private fun updateTitleBar() {
        // While editing, the right button shows a cancel text with no icon; otherwise it shows the
        // menu icon with empty text.
        val rightIcon = if (this.editMode) 0 else R.drawable.person_icon_music_menu
        val rightText = if (this.editMode) ResourceUtils.getString(R.string.cancel) else ""
        this.titleBar?.setRightCompoundDrawables(0, 0, rightIcon, 0)
        this.titleBar?.setRightTextView(rightText)
    }

    private fun updateOptButtons() {
        optAllText?.isEnabled = !this.editMode
        optAllCountText?.isEnabled = !this.editMode
        optAllIcon?.isEnabled = !this.editMode
        val alpha = if (this.editMode) 0.4f else 1.0f
        optAllText?.alpha = alpha
        optAllCountText?.alpha = alpha
        optAllIcon?.alpha = alpha
    }

    /**
     * Entering edit mode calls updateCurrentPlayerStatus and leaving it calls
     * updatePlayerProgress, both with the same argument.
     */
    private fun updateMiniPlayerPadding() {
        if (this.editMode) {
            MiniPlayerManager.getInstance().updateCurrentPlayerStatus(500)
        } else {
            MiniPlayerManager.getInstance().updatePlayerProgress(500)
        }
    }

    private fun setEditBarVisible(visible: Boolean) {
        if (visible) {
            inflateEditBar()
            editBar?.visibility = View.VISIBLE
        } else {
            editBar?.visibility = View.GONE
        }
    }

    private fun inflateEditBar() {
        // The stub can be inflated only once, so a non-null editBar means the views and listeners
        // are already wired.
        if (this.editBar != null) {
            return
        }
        val stub = findViewById<ViewStub?>(R.id.vs_edit_bar)
        this.editBar = stub?.inflate()
        this.deleteText = this.editBar?.findViewById(R.id.tv_wait_to_deletes)
        this.selectAllText = this.editBar?.findViewById(R.id.tv_select_all)
        selectAllText?.setOnClickListener(this.selectAllClickListener)
        // The delete button background depends on whether AppConstants.isOpenVip equals 8 or 64.
        val bgRes =
            if (AppConstants.isOpenVip == 8 || AppConstants.isOpenVip == 64) R.drawable.rect_915af6_c6 else R.drawable.rect_ff8383_c6
        deleteText?.setBackgroundResource(bgRes)
        deleteText?.setOnClickListener(this.editBarClickListener)
        // The list is constrained to end at the top of the edit bar; a missing bar gives id 0.
        val layoutParams = listView?.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.bottomToTop = editBar?.id ?: 0
        }
    }

    private fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            inflateEmptyView()
            this.emptyView?.visibility = View.VISIBLE
        } else {
            this.emptyView?.visibility = View.GONE
        }
        // In edit mode the right button keeps working as cancel even when the list becomes empty;
        // outside it, the button is enabled only when there are rows.
        if (!this.editMode) {
            this.titleBar?.setRightBtnEnable(!show)
        }
    }

    private fun inflateEmptyView() {
        if (this.emptyView == null) {
            val stub: ViewStub? = findViewById(R.id.vs_empty_view)
            this.emptyView = stub?.inflate()
            val tvEmpty: TextView? = emptyView?.findViewById(R.id.empty_tv)
            tvEmpty?.text = ResourceUtils.getString(R.string.person_not_downloading_hint)
        }
    }

    private fun openDownloadItem(cursorPosition: Int) {
        val currentTime = System.currentTimeMillis()
        // Example: after a tap is accepted at time T, a tap at T+600 or exactly T+1000 is dropped
        // and one at T+1001 is accepted; only accepted taps move lastClickTime.
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime
            val itemData = this.adapter?.getItemDataMap()?.get(cursorPosition)
            if (itemData != null) {
                presenter?.handleDownloadItemClick(itemData)
            }
        }
    }

    private fun initData() {
        presenter?.registerDownloadListener()
        presenter?.trackDownloadingListShow()
    }

    /**
     * Hands the adapter's current cursor to the presenter's allStartOrPauseClick; the opt-all
     * views call this.
     */
    private fun deleteAll() {
        presenter?.allStartOrPauseClick(adapter?.cursor)
    }

    /**
     * Converts every checked position into an item from the adapter's cursor and skips positions
     * the presenter cannot convert. Example: the states [true, null, true] yield the items at
     * positions 0 and 2.
     */
    private fun deleteChecked() {
        val items = mutableListOf<DownloadItem>()
        adapter?.getCheckedStates()?.forEachIndexed { index, checked ->
            if (checked == true) {
                presenter?.covert2DownOptBean(adapter?.cursor, index)?.also {
                    items.add(it)
                }
            }
        }
        // The confirm dialog opens only when at least one item was built, so tapping delete with
        // nothing checked does nothing.
        if (items.isNotEmpty()) {
            DownloadDialogHelper.showDeleteConfirmDialog(
                SoftReference(this@DownloadingActivity),
                items,
                this@DownloadingActivity.deleteConfirmAction
            )
        }
    }
}
