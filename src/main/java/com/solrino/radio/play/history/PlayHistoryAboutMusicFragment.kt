/*
 * Shows a user's play history as a lazy-loaded list, with PlayHistorySetPresenter loading the data
 * and RadioPlayHistoryAdapter showing the rows. newInstance packs the set id and style mode into
 * arguments, and onBeforeInflate hands them to the presenter before the list is built. Refresh and
 * load-more ask the presenter for data, and the presenter answers through showHistory and
 * appendHistory. After the first load finishes, pull-to-refresh is turned off. Tapping a set
 * starts playback by a route chosen by the host activity, reports the click and then closes the
 * playlist dialog.
 */
package com.solrino.radio.play.history

import android.os.Bundle
import android.view.ViewGroup
import app.radio.callback.EmptyPlaybackListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.ListPageView
import com.solrino.common.analytics.Analytics
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.play.DialogStackManager
import com.solrino.radio.play.RadioStreamActivity
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.play.jump.RadioStatusChecker
import com.solrino.radio.play.listdialog.DramaIconResolver
import com.solrino.radio.utils.DramaParamUtils
import com.solrino.router.jump.extra.RadioJumpExtra
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import decoration.SpaceItemDecoration3
import net.lanvotro.NetworkUtils2
import radio.RadioPlayReporter

/**
 * 有关这首歌界面
 */
class PlayHistoryAboutMusicFragment :
    BaseListLazyLoadMVPFragment<PlayHistorySetPresenter, RadioPlayHistoryAdapter>(),
    HistoryPresenterView, RadioPlayHistoryAdapter.ItemListener {

    override fun createPageView(): ListPageView {
        return this
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(centerContainer)
            .i(R.layout.radio_skeleton_layout_horizontal_line_two)
            .d()
    }

    override fun createPresenter(): PlayHistorySetPresenter {
        return PlayHistorySetPresenter()
    }

    override fun createAdapter(): RadioPlayHistoryAdapter {
        val adapter = RadioPlayHistoryAdapter(activity, presenter.listStyle)
        adapter.setListener(this)
        return adapter
    }

    override fun isTopContainerShown(): Boolean {
        return false
    }

    /**
     * The removed row is announced to the adapter before it leaves itemList, and the empty view
     * appears once the last row is gone.
     */
    override fun onItemChanged(timelineItemResp: TimelineItemResp, position: Int) {
        if (presenter != null && adapter != null) {
            adapter.notifyItemRemoved(position)
            adapter.itemList.removeAt(position)
            showOrHideEmptyView(adapter.getItemCount() == 0)
        }
    }

    /**
     * The adapter's play callback is passed on to the presenter's deleteItem with the same item
     * and position.
     */
    override fun onItemPlay(timelineItemResp: TimelineItemResp, position: Int) {
        presenter?.deleteItem(timelineItemResp, position)
    }

    override fun canAutoRefresh(): Boolean {
        return false
    }

    override fun getCurrentPageId(): String {
        // When the host activity implements BaseView, page ids come from it. Otherwise the base
        // fragment's ids are used.
        return if (activity != null && activity is BaseView) {
            (activity as BaseView).getCurrentPageId()
        } else super<BaseListLazyLoadMVPFragment>.getCurrentPageId()
    }

    /**
     * Uses the same host-activity-first rule as getCurrentPageId.
     */
    override fun getSourcePageId(): String {
        return if (activity != null && activity is BaseView) {
            (activity as BaseView).getSourcePageId()
        } else super<BaseListLazyLoadMVPFragment>.getSourcePageId()
    }

    override fun onListViewCreated(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onListViewCreated(container, savedInstanceState)
        skin.support.SkinCompat.setBackgroundColor(rootView, presenter.spanCount)
        addListDivider()
    }

    /**
     * No divider is added if the list view or activity is not ready yet.
     */
    fun addListDivider() {
        if (recyclerView != null && activity != null) {
            recyclerView.addItemDecoration(
                SpaceItemDecoration3(
                    1,
                    DisplayUtils.ONE_DP * 18,
                    0
                )
            )
        }
    }

    /**
     * Clears only the rows on screen; no presenter method is called here.
     */
    fun clearHistory() {
        if (adapter != null) {
            adapter.clearItems()
            showOrHideEmptyView(true)
        }
    }

    override fun onBeforeInflate(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onBeforeInflate(container, savedInstanceState)
        presenter.readArguments(arguments)
    }

    override fun onLoadMore() {
        if (presenter != null) {
            presenter.requestHistory()
        }
    }

    override fun autoRefresh2() {
        onRefresh()
    }

    /**
     * Hides the empty view first, so it is not shown over the list while the new data loads.
     */
    override fun onRefresh() {
        showOrHideEmptyView(false)
        if (presenter != null) {
            presenter.refresh()
        }
    }

    /**
     * Stops the refresh spinner and turns off pull-to-refresh, so after the first load the list
     * changes only through load-more and local edits.
     */
    override fun overRefreshAndLoadMore() {
        super.overRefreshAndLoadMore()
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing) {
            swipeToLoadLayout.isRefreshing = false
        }
        setRefreshEnable(false)
    }

    /**
     * Checks run in order: no network shows a toast, and a set without originRadioDramaResp is
     * ignored. A set that equals the one already playing (by equals) only closes the playlist
     * dialog. Any other set starts playback, clears the service's delete list, reports the click
     * and closes the dialog.
     */
    override fun onSetClick(dataRadioDramaSet: DataRadioDramaSet) {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            showToast(R.string.radio_toast_connect_network)
            return
        }
        if (dataRadioDramaSet.originRadioDramaResp == null) {
            return
        }
        if (dataRadioDramaSet == RadioPlayServiceManager.getInstance().currentSet) {
            DialogStackManager.getInstance()
                .removeFragment(activity, "tag_radio_play_list")
            return
        }
        // Uses the drama id from radioDramaResp when it exists, and otherwise the set's own
        // radioDramaId.
        val radioDramaId = dataRadioDramaSet.radioDramaResp?.radioDramaId ?: dataRadioDramaSet.radioDramaId
        val build =
            RadioJumpExtra.build().setComeFrom(0).setPlayScene(210)
        dataRadioDramaSet.radioDramaResp?.let { build.setBizType(it.bizType) }
        // Inside RadioStreamActivity the set plays through playListenList at once. Elsewhere,
        // checkStatusAndPlay must succeed before the service queries the play list and starts it.
        if (activity is RadioStreamActivity) {
            RadioStatusChecker.playListenList(
                context, pageName, dataRadioDramaSet.setId,
                radioDramaId, build, null
            )
        } else {
            RadioStatusChecker.checkStatusAndPlay(
                context, pageName, dataRadioDramaSet.setId, radioDramaId,
                object : EmptyPlaybackListener() {
                    override fun onSuccess() {
                        super.onSuccess()
                        RadioPlayServiceManager.getInstance().queryPlayListAndPlay(
                            dataRadioDramaSet.setId, radioDramaId,
                            build
                        )
                    }
                })
        }
        // These steps run right after playback is requested, without waiting for the success
        // callback on the non-stream route.
        RadioPlayServiceManager.getInstance().clearDeleteList(true)
        reportSetPlayClick(dataRadioDramaSet)
        DialogStackManager.getInstance()
            .removeFragment(activity, "tag_radio_play_list")
    }

    /**
     * Null or empty pages are ignored, so the current rows stay. The update is posted to the
     * RecyclerView so that it runs on a later pass of the main thread and not during the current
     * one.
     */
    override fun showHistory(itemList: List<TimelineItemResp?>?) {
        if (itemList != null && !itemList.isEmpty() && adapter != null) {
            recyclerView.post { adapter.setItems(itemList) }
        }
    }

    override fun appendHistory(itemList: List<TimelineItemResp?>?) {
        if (itemList != null && !itemList.isEmpty() && adapter != null) {
            recyclerView.post { adapter.addAllItems(itemList) }
        }
    }

    override fun notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun getEmptyTextResId(): Int {
        return R.string.radio_dialog_no_history
    }

    override fun getEmptyIconResId(): Int {
        return R.drawable.base_icon_empty_dynamic
    }

    /**
     * Does nothing without originRadioDramaResp. Otherwise it sends a set-change report, if
     * RadioPlayReporter decides one is needed, and a playlist click event whose extra params carry
     * playlisttab set to 1.
     */
    fun reportSetPlayClick(dataRadioDramaSet: DataRadioDramaSet) {
        if (dataRadioDramaSet.originRadioDramaResp == null) {
            return
        }
        val params =
            DramaParamUtils.buildSetParams(
                dataRadioDramaSet, dataRadioDramaSet.originRadioDramaResp, true
            )
        RadioPlayReporter.reportSetChangeIfNeeded(
            dataRadioDramaSet.radioDramaId, dataRadioDramaSet.setId, params,
            "405"
        )
        val nextStepParams = DramaParamUtils.buildSetNextStepParams(dataRadioDramaSet)
        nextStepParams["playlisttab"] = "1"
        Analytics.getInstance()
            .createEventBuilderForPage(activity, "consume", "click_radioset_playlist_onset")
            .setEventType("1")
            .setParams(params)
            .setExtraParams(nextStepParams)
            .send()
    }

    companion object {
        private const val KEY_RADIO_DRAMA_SET_ID = "radio_drama_set_id"
        private const val KEY_LIST_STYLE_MODE = "radio_list_style_mode"

        /**
         * The bundle is read back by presenter.readArguments in onBeforeInflate, and styleMode
         * must be Serializable to be stored this way.
         */
        fun newInstance(
            audioRadioSetId: Long,
            styleMode: DramaIconResolver
        ): PlayHistoryAboutMusicFragment {
            val mHistoryFragment = PlayHistoryAboutMusicFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_RADIO_DRAMA_SET_ID, audioRadioSetId)
            bundle.putSerializable(KEY_LIST_STYLE_MODE, styleMode)
            mHistoryFragment.arguments = bundle
            return mHistoryFragment
        }
    }
}
