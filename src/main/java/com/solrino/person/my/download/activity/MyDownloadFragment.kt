/*
 * Shows one tab of the user's downloads in a list and lets the host switch that list into a
 * multi-select delete mode. createLazyView inflates the layout and wires the adapter. lazyLoad
 * hands the fragment arguments to DownloadPresenter, starts loading, and attaches a scroll
 * exposure tracker. The presenter pushes results back through updateData, showOrHideEmptyView and
 * setDownloadCount. Deletes from the per-row menu or the edit bar go through DownloadDialogHelper,
 * whose completion callback notifies the host through refreshCallback and asks the presenter to
 * reload the list.
 */
package com.solrino.person.my.download.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.dbdownload.DownloadItem
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.download.adapter.DownloadRecyclerAdapter
import com.solrino.person.my.download.presenter.DownloadPresenter
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import app.config.constants.AppConstants
import radio2.DownloadListView
import java.lang.ref.SoftReference

/**
 * 我的下载-根据tab切换显示不同类型下载数据
 */
class MyDownloadFragment : LazyLoadFragment<DownloadPresenter>(), DownloadListView {
    companion object {
        const val TAG = "MyDownloadFragment"
        const val BIZ_TYPE_KEY = "bizType"
        const val BUSINESS_TYPE_KEY = "businessType"

        /**
         * @param bizType tab类型
         * @param businessType 业务类型
         */
        fun newInstance(
            bizType: String?,
            businessType: Int?
        ): MyDownloadFragment {
            val fragment = MyDownloadFragment()
            val args = Bundle()
            args.putString(BIZ_TYPE_KEY, bizType)
            // putInt needs a non-null Int, so a null businessType is stored as 0.
            args.putInt(BUSINESS_TYPE_KEY, businessType ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    private var playAllView: TextView? = null
    private var recyclerView: UxinRecyclerView? = null
    /**
     * The stub is inflated on first need; a non-null emptyView records that, since a ViewStub can
     * only be inflated once.
     */
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    /**
     * Same pattern as the empty view: editBar stays null until edit mode is first switched on.
     */
    private var editBarStub: ViewStub? = null
    private var editBar: View? = null
    private var deleteView: TextView? = null
    private var selectAllView: TextView? = null
    private var adapter: DownloadRecyclerAdapter? = null
    var refreshCallback: (() -> Unit)? = null
    /**
     * Receives true when the list has content and false when it is empty.
     */
    var emptyStateCallback: ((Boolean) -> Unit)? = null
    var exposureTracker: ScrollExposureTracker? = null
    /**
     * Holds the last exposure batch sent; both the radio and the audio listeners compare against
     * it to skip repeated reports.
     */
    private var lastReportedList: ArrayList<DataAnalysisRadioDramaSet>? = null

    private val clickListener = View.OnClickListener { v ->
        when (v?.id) {
            R.id.tv_play_all -> onPlayAllClick()
            R.id.tv_select_all -> onSelectAllClick()
            R.id.tv_wait_to_deletes -> deleteSelected()
        }
    }

    /**
     * In select mode a tap only toggles that row's checked state and refreshes the edit bar;
     * otherwise it opens the item.
     */
    private val itemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val item = adapter?.getItem(position)
            if (adapter?.isSelectMode() == true) {
                removeItemAt(position)
            } else {
                handleItemClick(item)
            }
        }

        override fun onItemLongClick(view: View?, position: Int) {
            // no-op
        }
    }

    /**
     * The lambda reads operationDoneCallback only when invoked, so that property being declared
     * below is fine.
     */
    private var moreClickCallback: ((Int) -> Unit)? = { position ->
        if (adapter?.isSelectMode() != true) {
            val item = adapter?.getItem(position)
            val usOptBeans: List<DownloadItem>? = item?.genDownOptBean()
            // Elvis binds tighter than >, so a null list counts as 0 and no menu is shown.
            if (usOptBeans?.size ?: 0 > 0) {
                DownloadDialogHelper.showDeleteMenu(
                    SoftReference(activity),
                    usOptBeans,
                    operationDoneCallback
                )
            }
        }
    }

    /**
     * Runs after a delete from either the row menu or the edit bar confirm dialog.
     */
    private val operationDoneCallback: () -> Unit = {
        refreshCallback?.invoke()
        presenter?.requestDownloadList()
    }

    private fun removeItemAt(position: Int) {
        adapter?.toggleSelection(position)
        refreshEditBar()
    }

    override fun getCurrentPageId(): String {
        return "my_download_list"
    }

    /**
     * initData runs first so the presenter holds this fragment's arguments before
     * startExposureTracking queries its type checks.
     */
    override fun lazyLoad() {
        initData()
        presenter.reportDownloadListShow()
        startExposureTracking()
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_download_fragment, container, false)
        initView(view)
        initRecyclerView()
        return view
    }

    override fun markFragmentVisible() {
        super.markFragmentVisible()
        // Tells the host whether there is content; a null adapter counts as zero items and reports
        // false.
        emptyStateCallback?.invoke(adapter?.getItemCount() ?: 0 > 0)
    }

    /**
     * 启动曝光统计
     */
    private fun startExposureTracking() {
        // Only radio drama, voice and record tabs get exposure tracking; any other tab type
        // attaches no tracker.
        if (presenter.isRadioDrama()) {
            startRadioExposure()
        } else if (presenter.isVoice() || presenter.isRecord()) {
            startAudioExposure()
        }
    }

    private fun startRadioExposure() {
        if (presenter == null) return
        exposureTracker = ScrollExposureTracker()
        exposureTracker?.setScrollState(3)
        exposureTracker?.setListener { start, end ->
            val currentAdapter = adapter ?: return@setListener
            val sb = StringBuilder()
            val exposuresArray = ArrayList<DataAnalysisRadioDramaSet>()
            // The wrapper holds a reference to exposuresArray, so the JSON built later sees the
            // entries added in the loop below.
            val exposuresList = DataAnalysisRadioDramaSetList(radios = exposuresArray)
            // The range is inclusive and locations are 1-based; for example, visible positions
            // 0..1 holding dramas 11 and 12 give locations 1 and 2 and radioId "11-12".
            for (i in start..end) {
                val item = currentAdapter.getItem(i) ?: continue
                val drama = item.radioDrama ?: continue
                val exposure = DataAnalysisRadioDramaSet()
                exposure.radioId = drama.radioDramaId
                exposure.location = i + 1
                exposuresArray.add(exposure)
                sb.append(drama.radioDramaId)
                if (i < end) sb.append("-")
            }
            // 与上次组合相等，不增量上报
            if (exposuresArray == lastReportedList) return@setListener
            val eventParams = HashMap<String, String>(2)
            eventParams["radios"] = GsonUtil.toJsonWithClass(exposuresList, DataAnalysisRadioDramaSetList::class.java)
            val params = HashMap<String, String>(5)
            LoginInfoManager.getInstance().dataLogin?.let {
                params["member_type"] = it.memberType.toString()
            }
            // A null tab type is sent as an empty string rather than left out.
            params["tab_type"] = presenter.bizType ?: ""
            params["radioId"] = sb.toString()
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "my_download_content")
                .setSource("3")
                .setParams(params)
                .setExtras(eventParams)
                .report()
            // Saved only after a report is sent, so skipped duplicates keep the previous baseline.
            lastReportedList = exposuresArray
        }
        val recyclerView = this.recyclerView
        exposureTracker?.attachRecyclerView(recyclerView)
    }

    private fun startAudioExposure() {
        if (presenter == null) return
        exposureTracker = ScrollExposureTracker()
        exposureTracker?.setScrollState(3)
        exposureTracker?.setListener { start, end ->
            val currentAdapter = adapter ?: return@setListener
            val sb = StringBuilder()
            val exposuresArray = ArrayList<DataAnalysisRadioDramaSet>()
            // Unlike the radio tracker, entries go under audios, and each carries radiosetId and a
            // biz_type instead of radioId.
            val exposuresList = DataAnalysisRadioDramaSetList()
            exposuresList.audios = exposuresArray
            for (i in start..end) {
                val item = currentAdapter.getItem(i) ?: continue
                val set = item.radioDramaSet ?: continue
                val exposure = DataAnalysisRadioDramaSet()
                exposure.radiosetId = set.setId
                exposure.location = i + 1
                exposuresArray.add(exposure)
                // Voice items get BizType.VOICE.code and record items get BizType.RECORD_SET.code;
                // anything else is tagged 0.
                exposure.biz_type = if (item.isVoice()) BizType.VOICE.code else if (item.isRecord()) BizType.RECORD_SET.code else 0
                // The joined radioId string uses setId, and each exposure entry carries
                // setId as radiosetId.
                sb.append(set.setId)
                if (i < end) sb.append("-")
            }
            if (exposuresArray == lastReportedList) return@setListener
            val eventParams = HashMap<String, String>(2)
            eventParams["audios"] = GsonUtil.toJsonWithClass(exposuresList, DataAnalysisRadioDramaSetList::class.java)
            val params = HashMap<String, String>(5)
            LoginInfoManager.getInstance().dataLogin?.let {
                params["member_type"] = it.memberType.toString()
            }
            params["tab_type"] = presenter.bizType ?: ""
            params["radioId"] = sb.toString()
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "my_download_content")
                .setSource("3")
                .setParams(params)
                .setExtras(eventParams)
                .report()
            lastReportedList = exposuresArray
        }
        exposureTracker?.attachRecyclerView(recyclerView)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        presenter?.restoreState(arguments)
        // restoreState must come first so the load uses this tab's bizType and businessType.
        presenter?.registerAndLoad()
    }

    private fun initView(view: View?) {
        playAllView = view?.findViewById(R.id.tv_play_all)
        recyclerView = view?.findViewById(R.id.rv_content)
        emptyViewStub = view?.findViewById(R.id.vs_empty_view)
        editBarStub = view?.findViewById(R.id.vs_edit_bar)
        // Only play-all is wired here; the edit bar buttons get clickListener when the bar is
        // inflated.
        playAllView?.setOnClickListener(clickListener)
    }

    private fun initRecyclerView() {
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        adapter = DownloadRecyclerAdapter().apply {
            setOnItemClickListener2(itemClickListener)
            setClickCallback(moreClickCallback)
        }
        recyclerView?.setAdapter(adapter)
    }

    private fun showEmptyView() {
        // Guards the one-time stub inflate; later calls reuse the existing empty view.
        if (emptyView != null) return
        emptyView = emptyViewStub?.inflate()
        val emptyTextView = emptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTextView?.text = ResourceUtils.getString(R.string.person_not_download_hint)
    }

    override fun showOrHideEmptyView(showEmpty: Boolean) {
        if (showEmpty) {
            // The adapter is cleared so stale rows are not left behind the empty view.
            adapter?.clearItems()
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            // If the empty view was never inflated there is nothing to hide.
            emptyView?.visibility = View.GONE
        }
        emptyStateCallback?.invoke(!showEmpty)
    }

    override fun updateData(downloadList: List<DataDownloadItem>?) {
        // 如果列表数据没有实质变化，则不更新列表
        if (presenter != null) {
            // Rows are rebound only when the presenter reports the new list differs from what the
            // adapter holds.
            if (!presenter.isSameDownloadList(adapter?.getItems(), downloadList)) {
                adapter?.setItems(downloadList)
            }
        }
        // 更新编辑态按钮文案
        refreshEditBar()
        // Asks the tracker to report one second after the data arrives; if no tracker has been
        // created yet, nothing is reported.
        recyclerView?.postDelayed({ exposureTracker?.reportExposure() }, 1000)
    }

    private fun handleItemClick(dataItem: DataDownloadItem?) {
        // Checks run in the order radio, record, room, voice and the first match wins; a null item
        // or an unmatched type does nothing.
        if (dataItem?.isRadio() == true) {
            openRadioDrama(dataItem)
        } else if (dataItem?.isRecord() == true) {
            openRadioSet(dataItem)
        } else if (dataItem?.isRoom() == true) {
            openLiveRoom(dataItem)
        } else if (dataItem?.isVoice() == true) {
            openVoice(dataItem)
        }
    }

    private fun onPlayAllClick() {
        if (adapter?.getItemCount() == 0) {
            return
        }
        // Play-all is ignored while rows are being selected.
        if (adapter?.isSelectMode() == true) {
            return
        }
        // Starts playback at the first row with the whole list as the queue.
        presenter?.let { it.playRadioSets(adapter?.getItem(0), adapter?.getItemList()) }
        presenter?.reportPlayAllClick()
    }

    private fun onSelectAllClick() {
        adapter?.toggleAll()
        refreshEditBar()
    }

    private fun initEditBar() {
        if (editBar != null) return
        editBar = editBarStub?.inflate()
        deleteView = editBar?.findViewById(R.id.tv_wait_to_deletes)
        selectAllView = editBar?.findViewById(R.id.tv_select_all)
        // The delete button background depends on AppConstants.boxedEight; only the values 8 and
        // 64 pick the first drawable.
        val bgRes = when (AppConstants.boxedEight) {
            8, 64 -> R.drawable.rect_915af6_c6
            else -> R.drawable.rect_ff8383_c6
        }
        deleteView?.setBackgroundResource(bgRes)
        selectAllView?.setOnClickListener(clickListener)
        deleteView?.setOnClickListener(clickListener)
        val lp = recyclerView?.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            // Anchoring the list's bottom to the bar's top keeps the last rows from sitting under
            // the bar; a missing bar id falls back to 0.
            lp.bottomToTop = editBar?.id ?: 0
        }
    }

    private fun setEditBarVisible(visible: Boolean) {
        if (visible) {
            initEditBar()
            editBar?.visibility = View.VISIBLE
        } else {
            editBar?.visibility = View.GONE
        }
    }

    private fun refreshEditBar() {
        if (adapter?.isSelectMode() == true) {
            // Counts only true selection flags; for example, flags [true, false, true] give 2, so
            // the delete button is fully opaque and shows the count-formatted text.
            val selCount = adapter?.getSelected()?.filter { it == true }?.size ?: 0
            deleteView?.alpha = if (selCount <= 0) 0.4f else 1.0f
            deleteView?.text = if (selCount <= 0) {
                ResourceUtils.getString(R.string.common_delete)
            } else {
                context?.resources?.getString(R.string.down_select_delete, selCount)
            }
            // "Cancel select all" shows only when at least one row is selected and every row is
            // selected; an empty list keeps "select all".
            if (selCount > 0 && selCount == adapter?.getItemCount()) {
                selectAllView?.text = ResourceUtils.getString(R.string.down_cancel_select_all)
            } else {
                selectAllView?.text = ResourceUtils.getString(R.string.down_select_all)
            }
        }
    }

    private fun deleteSelected() {
        val objects = mutableListOf<DownloadItem>()
        // One selected row can contribute several DownloadItems, so objects may be longer than the
        // selection count.
        adapter?.getSelected()?.forEachIndexed { index, b ->
            if (b == true) {
                adapter?.getItem(index)?.genDownOptBean()?.let { objects.addAll(it) }
            }
        }
        // No dialog is shown when nothing selected yields a DownloadItem.
        if (objects.size > 0) {
            DownloadDialogHelper.showDeleteConfirmDialog(SoftReference(activity), objects, operationDoneCallback)
        }
    }

    /**
     * 设置编辑状态
     */
    fun setEditMode(editEnable: Boolean) {
        // Repeated calls with the same mode are ignored, so the bar is not re-inflated or re-laid
        // out.
        if (adapter?.isSelectMode() == editEnable) {
            return
        }
        // The adapter switches mode first so that refreshEditBar and the play-all alpha below read
        // the new state.
        adapter?.enableSelectMode(editEnable)
        setEditBarVisible(editEnable)
        refreshEditBar()
        playAllView?.alpha = if (adapter?.isSelectMode() == true) 0.4f else 1.0f
    }

    private fun openRadioDrama(dataItem: DataDownloadItem?) {
        // A missing drama id is passed on as 0.
        val radioDramaId = dataItem?.radioDrama?.radioDramaId ?: 0L
        DownloadRadioActivity.start(context, radioDramaId)
        presenter?.reportRadioDownloadClick(radioDramaId)
    }

    private fun openRadioSet(dataItem: DataDownloadItem?) {
        // Record sets play with the whole list as the queue, while openVoice plays through
        // playRadioDrama with only the tapped item.
        presenter?.playRadioSets(dataItem, adapter?.getItemList())
        val radioDramaSet = dataItem?.radioDramaSet
        presenter?.reportRadioDownloadClick(
            radioDramaSet?.radioDramaId ?: 0L,
            radioDramaSet?.setId,
            radioDramaSet?.type,
            radioDramaSet?.bizType,
            radioDramaSet?.chargeType
        )
    }

    /**
     * The parameter is non-null because handleItemClick has already checked isVoice on a non-null
     * item.
     */
    private fun openVoice(dataItem: DataDownloadItem) {
        presenter?.playRadioDrama(dataItem)
        val radioDramaSet = dataItem.radioDramaSet
        presenter?.reportRadioDownloadClick(
            radioDramaSet?.radioDramaId ?: 0L,
            radioDramaSet?.setId,
            radioDramaSet?.type,
            radioDramaSet?.bizType,
            radioDramaSet?.chargeType
        )
    }

    private fun openLiveRoom(dataItem: DataDownloadItem?) {
        presenter?.playLocalVideo(dataItem)
        // A missing room id is reported as 0.
        val liveRoomId = dataItem?.roomInfo?.roomId ?: 0L
        presenter?.reportLiveDownloadClick(liveRoomId)
    }

    override fun setDownloadCount(count: Int) {
        // Without a context the fragment is not attached, so nothing is updated.
        val resources = context?.resources ?: return
        // A zero or negative count hides play-all rather than showing a zero.
        if (count <= 0) {
            playAllView?.visibility = View.GONE
            return
        }
        playAllView?.visibility = View.VISIBLE
        val playAllText = resources.getString(R.string.person_download_play_all, count)
        // The count-formatted label is styled by DownloadDialogHelper.highlightText before it is
        // shown.
        playAllView?.text = DownloadDialogHelper.highlightText(playAllText, 13, R.color.person_theme_color_80alpha, 4, playAllText.length)
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * A fresh presenter is built for each fragment instance; DownloadPresenter is constructed with
     * no arguments.
     */
    override fun createPresenter(): DownloadPresenter {
        return DownloadPresenter()
    }
}
