/*
 * Shows one downloaded radio drama: a header card with cover, mark icon, title and owner nickname,
 * a "play all" line and a list of its downloaded sets, with a title-bar toggle into a multi-select
 * delete mode. The presenter reads the drama id from the launch intent and reports back through
 * showRadioDrama and showOrHideEmptyView. The mIsEditMode flag is shared state, and setEditMode
 * keeps the title bar, mini player, adapter select mode, bottom edit bar and selection labels in
 * step with it. The edit bar and empty view are inflated from ViewStubs the first time they are
 * needed. Delete dialogs finish through editExitCallback, which leaves edit mode and reloads the
 * sets.
 */
package com.solrino.person.my.download.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.dbdownload.DownloadItem
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.my.download.adapter.RadioDramaSetAdapter
import com.solrino.person.my.download.presenter.MyDownloadRadioPresenter
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.sharedbox.utils.DisplayUtils
import app.config.constants.AppConstants
import radio2.RadioDramaView
import skin.support.SkinCompat
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider
import java.lang.ref.SoftReference

/**
 * 下载详情内容
 */
class DownloadRadioActivity : BaseMVPActivity<MyDownloadRadioPresenter>(), RadioDramaView {

    companion object {

        /**
         * Text size in sp passed to the highlight helper for the "play all" label.
         */
        private const val DESC_TEXT_SIZE_SP = 13

        /**
         * 下载详情跳转
         *
         * @param context 上下文
         * @param radioId 有声剧id
         */
        fun start(context: Context?, radioId: Long?) {
            // The source page id is added only when the caller implements UxaPageProvider, and the
            // activity is not started at all when context is null.
            val intent = Intent(context, DownloadRadioActivity::class.java)
            intent.putExtra("radioId", radioId)
            if (context is UxaPageProvider) {
                val page = context.uxaPageId
                intent.putExtra("key_source_page", page)
            }
            context?.startActivity(intent)
        }
    }

    private var mTitleBar: TitleBar? = null
    private var mPlayAllView: TextView? = null
    private var mIncludeLayout: androidx.constraintlayout.widget.ConstraintLayout? = null
    private var mWorkCoverView: ImageView? = null
    private var mSymbolView: ImageView? = null
    private var mTitleNameView: TextView? = null
    private var mWorkSubTitleView: TextView? = null
    private var mArrowView: ImageView? = null
    private var mRecyclerView: UxinRecyclerView? = null
    private var mEditContainer: View? = null
    private var tvDelete: TextView? = null
    private var tvSelectAll: TextView? = null
    private var mEmptyView: View? = null

    private var mAdapter: RadioDramaSetAdapter? = null
    /**
     * Single source of edit state; change it only through setEditMode so the dependent views stay
     * consistent.
     */
    private var mIsEditMode = false

    /**
     * Mark icon is loaded 18dp high at its original size.
     */
    private var mMarkOptions: ImageLoadOptions? = ImageLoadOptions.create()
        .setResizeHeightDp(18)
        .enableOriginalSize()

    /**
     * 72dp square options with a placeholder, shared by the header cover and the set adapter.
     */
    private var mRadioDramaSetRoundOptions: ImageLoadOptions? = ImageLoadOptions.create()
        .setResizeWidthDp(72)
        .setResizeHeightDp(72)
        .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_radio)

    /**
     * Select-all asks the adapter to flip every item, then relabels the bar. For delete,
     * getSelected is read as a flag list aligned with item positions, so selected flags [true,
     * false, true] collect the items at positions 0 and 2. An item is skipped when the presenter
     * is absent or returns no download option. The confirm dialog opens only when at least one
     * item was collected.
     */
    private val bottomBarClickListener: View.OnClickListener = View.OnClickListener { v ->
        if (v?.id == R.id.tv_select_all) {
            // 全选
            mAdapter?.toggleAll()
            refreshSelectionState()
        } else if (v?.id == R.id.tv_wait_to_deletes) {
            // 删除
            val list = mutableListOf<DownloadItem>()
            mAdapter?.getSelected()?.forEachIndexed { index, b ->
                if (b == true) {
                    list.add(
                        presenter?.buildDownloadOption(
                            mAdapter?.getItem(index)
                        ) ?: return@forEachIndexed
                    )
                }
            }
            if (list.size > 0) {
                DownloadDialogHelper.showDeleteConfirmDialog(
                    SoftReference(this),
                    list,
                    editExitCallback
                )
            }
        }
    }

    /**
     * Debounced so repeated taps do not open the detail page or start playback twice.
     */
    private val itemViewClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v?.id == R.id.include_person_item_download_radio) {
                // 跳转详情
                presenter?.openRadioDetail()
            } else if (v?.id == R.id.tv_play_all) {
                // 播放全部
                playFirstSet()
            }
        }
    }

    /**
     * A tap toggles selection while editing and plays that set otherwise; long clicks are ignored.
     */
    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClick(v: View?, position: Int) {
            val set = mAdapter?.getItem(position)
            if (mIsEditMode) {
                // 编辑状态
                toggleItemSelection(position)
            } else {
                // 播放该单集
                playSelectedSet(set)
            }
        }

        override fun onItemLongClick(v: View?, position: Int) {}
    }

    /**
     * Adapter callback that opens the delete menu for the one set at this position, but only
     * outside select mode. listOfNotNull turns a missing option into an empty list instead of a
     * null entry.
     */
    private var itemPlayListener: ((Int) -> Unit)? = { position ->
        if (mAdapter?.isSelectMode() != true) {
            val downOption = presenter?.buildDownloadOption(mAdapter?.getItem(position))
            DownloadDialogHelper.showDeleteMenu(
                SoftReference(this@DownloadRadioActivity),
                listOfNotNull(downOption),
                editExitCallback
            )
        }
    }

    /**
     * Run by the delete dialogs when they finish: leave edit mode, then reload the downloaded sets
     * so the list reflects the deletion.
     */
    private val editExitCallback: () -> Unit = {
        setEditMode(false)
        presenter?.loadDownloadedSets()
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun createPresenter(): MyDownloadRadioPresenter {
        return MyDownloadRadioPresenter()
    }

    override fun getCurrentPageId(): String {
        return "my_download_radio_list"
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Views and the adapter are created before the presenter receives the intent, so any callback
     * from the presenter finds them in place.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_radio_download)
        initView()
        initRecyclerView()
        initData()
    }

    private fun initData() {
        presenter?.readRadioIdFromIntent(intent)
        presenter?.registerDownloadListener()
        presenter?.trackMyDownloadListShow()
    }

    private fun initView() {
        mTitleBar = findViewById(R.id.title_bar)
        mPlayAllView = findViewById(R.id.tv_play_all)
        mWorkCoverView = findViewById(R.id.iv_work_cover)
        mArrowView = findViewById(R.id.iv_arrow)
        mTitleNameView = findViewById(R.id.tv_title_name)
        mWorkSubTitleView = findViewById(R.id.tv_sub_title)
        mSymbolView = findViewById(R.id.iv_symbol)
        mRecyclerView = findViewById(R.id.rv_content)
        mIncludeLayout = findViewById(R.id.include_person_item_download_radio)
        mTitleBar?.setTitleBold()
        // Stays disabled until showOrHideEmptyView(false) reports a non-empty list.
        mTitleBar?.setRightBtnEnable(false)
        mTitleBar?.setRightOnClickListener { onTitleRightClick(it) }
        mIncludeLayout?.setOnClickListener(itemViewClickListener)
        mPlayAllView?.setOnClickListener(itemViewClickListener)
        applyIncludeLayout()
        refreshTitleBar()
    }

    /**
     * Turns the included item layout into a header card with 12dp padding and a skin-aware
     * background. The 10dp top margin is applied only when the parent gives ConstraintLayout
     * params.
     */
    private fun applyIncludeLayout() {
        val padding = DisplayUtils.dpToPxInt(12)
        mIncludeLayout?.setPadding(padding, padding, padding, padding)
        SkinCompat.setBackgroundColor(mIncludeLayout, R.color.base_color_skin_F8F8F8)
        var layoutParams = mIncludeLayout?.layoutParams
        if (layoutParams is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = DisplayUtils.dpToPxInt(10)
        }
    }

    /**
     * In edit mode the right button shows the cancel text and no icon; otherwise it shows the
     * filter icon and empty text.
     */
    private fun refreshTitleBar() {
        val isEdit: Boolean = mIsEditMode
        val filterBtnIcon = if (isEdit) 0 else R.drawable.person_icon_my_filter
        val selectTxt = if (isEdit) ResourceUtils.getString(R.string.cancel) else ""
        mTitleBar?.setRightCompoundDrawables(0, 0, filterBtnIcon, 0)
        mTitleBar?.setRightTextView(selectTxt)
    }

    private fun onTitleRightClick(view: View?) {
        toggleEditMode()
    }

    private fun toggleEditMode() {
        setEditMode(!mIsEditMode)
    }

    /**
     * Setting the current mode again returns at once, so a repeated exit is a no-op. Select mode
     * is enabled on the adapter before refreshSelectionState, because that method does nothing
     * unless the adapter reports select mode. Play-all is dimmed to 0.4 alpha while selecting.
     */
    private fun setEditMode(editMode: Boolean) {
        if (editMode == mIsEditMode) {
            return
        }
        mIsEditMode = editMode
        refreshTitleBar()
        updateMiniPlayer()
        mAdapter?.enableSelectMode(mIsEditMode)
        showEditBar(mIsEditMode)
        refreshSelectionState()
        mPlayAllView?.alpha = if (mAdapter?.isSelectMode() == true) 0.4f else 1.0f
    }

    /**
     * Public way to leave edit mode from outside this activity.
     */
    fun exitEditMode() {
        setEditMode(false)
    }

    override fun hideLoading() {
        dismissWaitingDialogIfShowing()
    }

    /**
     * Chooses between the two mini-player calls by edit state, passing 500 to both.
     */
    private fun updateMiniPlayer() {
        if (mIsEditMode) {
            MiniPlayerManager.getInstance().updateCurrentPlayerStatus(500)
        } else {
            MiniPlayerManager.getInstance().updatePlayerProgress(500)
        }
    }

    private fun toggleItemSelection(position: Int) {
        mAdapter?.toggleSelection(position)
        refreshSelectionState()
    }

    /**
     * Counts the true flags. With none selected, the delete button is dimmed and shows the plain
     * label; otherwise the label is formatted with the count. Select-all switches to its cancel
     * text only when every item is selected: 3 of 3 shows cancel, 2 of 3 shows select all. The
     * count > 0 check keeps an empty list (0 of 0) from showing cancel.
     */
    private fun refreshSelectionState() {
        if (mAdapter?.isSelectMode() == true) {
            val count = mAdapter?.getSelected()?.count { it == true } ?: 0
            tvDelete?.alpha = if (count <= 0) 0.4f else 1.0f
            val deleteText = if (count <= 0)
                ResourceUtils.getString(R.string.common_delete)
            else
                resources?.getString(R.string.down_select_delete, count)
            tvDelete?.text = deleteText
            if (count > 0 && count == mAdapter?.itemCount) {
                tvSelectAll?.text = ResourceUtils.getString(R.string.down_cancel_select_all)
            } else {
                tvSelectAll?.text = ResourceUtils.getString(R.string.down_select_all)
            }
        }
    }

    /**
     * Two different adapter hooks are wired: setOnItemClickListener2 receives taps, and
     * setOnItemClick receives the lambda that opens the delete menu.
     */
    private fun initRecyclerView() {
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mAdapter = RadioDramaSetAdapter()
        mAdapter?.setImageLoader(mRadioDramaSetRoundOptions)
        mRecyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener2(itemClickListener)
        mAdapter?.setOnItemClick(itemPlayListener)
    }

    /**
     * A null drama is ignored and the current display is kept. The mark icon is shown only for a
     * non-empty markUrl. The play-all text is formatted with the set count and highlighted from
     * character 4 to its end. Items are replaced only when the presenter finds the new list
     * different from the adapter's, so an unchanged reload does not reset the list.
     */
    override fun showRadioDrama(dataRadioDrama: DataRadioDrama?) {
        if (dataRadioDrama == null) {
            return
        }
        mTitleBar?.setTiteTextView(dataRadioDrama.title)
        UxinImageLoader.getInstance().displayWithOptions(
            mWorkCoverView,
            dataRadioDrama.coverPic,
            mRadioDramaSetRoundOptions
        )
        if (!TextUtils.isEmpty(dataRadioDrama.markUrl)) {
            mSymbolView?.visibility = View.VISIBLE
            UxinImageLoader.getInstance()
                .displayWithOptions(mSymbolView, dataRadioDrama.markUrl, mMarkOptions)
        } else {
            mSymbolView?.visibility = View.GONE
        }
        mTitleNameView?.text = dataRadioDrama.title
        mWorkSubTitleView?.text = dataRadioDrama.ownerResp?.nickname
        mArrowView?.visibility = View.VISIBLE
        val dramaSetList = dataRadioDrama.setRespList
        val playTxt = resources?.getString(R.string.person_download_play_all, dramaSetList?.size)
        mPlayAllView?.text = DownloadDialogHelper.highlightText(
            playTxt,
            DESC_TEXT_SIZE_SP,
            R.color.person_theme_color_80alpha,
            4,
            playTxt?.length ?: 0
        )
        if (presenter != null) {
            if (!presenter.isSameSetList(mAdapter?.items, dramaSetList)) {
                mAdapter?.setItems(dramaSetList)
            }
        }
        refreshSelectionState()
    }

    /**
     * Plays the set, then reports the click, sending 0 for a missing drama id, bizType or
     * chargeType.
     */
    private fun playSelectedSet(radioDramaSet: DataRadioDramaSet?) {
        presenter?.playSetAudio(radioDramaSet)
        presenter?.trackClickRadioInDownload(
            radioDramaSet?.radioDramaId ?: 0L,
            radioDramaSet?.setId,
            radioDramaSet?.type,
            radioDramaSet?.bizType ?: 0,
            radioDramaSet?.chargeType ?: 0
        )
    }

    /**
     * 播放第一集
     */
    private fun playFirstSet() {
        // Returns when the list is empty or selection is active. If the adapter is null, itemCount
        // is null and this check passes, but getItem is then skipped and the presenter receives
        // null.
        if (mAdapter?.itemCount == 0) {
            return
        }
        if (mAdapter?.isSelectMode() == true) {
            return
        }
        presenter?.playSetAudio(mAdapter?.getItem(0))
    }

    /**
     * The bar is inflated only when first shown; hiding before it exists leaves nothing to change.
     */
    private fun showEditBar(showEdit: Boolean) {
        if (showEdit) {
            inflateEditBar()
            mEditContainer?.visibility = View.VISIBLE
        } else {
            mEditContainer?.visibility = View.GONE
        }
    }

    /**
     * The guard makes inflation happen once. The delete and select-all buttons share
     * bottomBarClickListener. The delete background is picked by the value of
     * AppConstants.boxedEight: 8 or 64 selects one drawable, and anything else selects the other.
     */
    private fun inflateEditBar() {
        if (mEditContainer != null) {
            return
        }
        val viewStub = findViewById<ViewStub>(R.id.vs_edit_bar)
        mEditContainer = viewStub?.inflate()
        tvDelete = mEditContainer?.findViewById(R.id.tv_wait_to_deletes)
        tvSelectAll = mEditContainer?.findViewById(R.id.tv_select_all)
        tvSelectAll?.setOnClickListener(bottomBarClickListener)
        val deleteBgRes = when (AppConstants.boxedEight) {
            8,
            64 ->
                R.drawable.rect_915af6_c6

            else -> R.drawable.rect_ff8383_c6
        }
        tvDelete?.setBackgroundResource(deleteBgRes)
        tvDelete?.setOnClickListener(bottomBarClickListener)
        val layoutParams = mRecyclerView?.layoutParams
        if (layoutParams is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
            // Gives the recycler view's bottomToTop constraint the edit bar's id, or 0 when the bar did not
            // inflate.
            layoutParams.bottomToTop = mEditContainer?.id ?: 0
        }
    }

    /**
     * The empty state clears the adapter, shows the lazily inflated empty view and hides play-all.
     * The title-bar button is enabled only when the list is not empty, so edit mode cannot be
     * entered on an empty list.
     */
    override fun showOrHideEmptyView(showEmptyView: Boolean) {
        if (showEmptyView) {
            mAdapter?.clearItems()
            inflateEmptyView()
            mPlayAllView?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
        } else {
            mPlayAllView?.visibility = View.VISIBLE
            mEmptyView?.visibility = View.GONE
        }
        mTitleBar?.setRightBtnEnable(!showEmptyView)
    }

    /**
     * Inflated once, like the edit bar, and its hint text is set only at that time.
     */
    private fun inflateEmptyView() {
        if (mEmptyView != null) {
            return
        }
        val viewStub = findViewById<ViewStub>(R.id.vs_empty_view)
        mEmptyView = viewStub?.inflate()
        val emptyTextView = mEmptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTextView?.text = ResourceUtils.getString(R.string.person_not_download_hint)
    }
}
