/*
 * Presenter for the download screen's tab bar; it loads the nav bars and reacts to
 * MyDownloadDbHelper events. loadTabs stores the tabs, and tabPosition picks which tab's bizType
 * requestDownloads queries. A count change selects the nav and schedules a count refresh, and a
 * loaded list schedules a new list query. Both tasks go through a main-looper handler that pause
 * clears and resume reposts. Callbacks only arrive after registerListener, and they stop in
 * onUIDestory.
 */
package com.solrino.person.my.download.presenter

import android.content.Intent
import android.os.Looper
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.person.network.data.DataNvgBarResp
import person.nvgbar.NvgBarLoader
import radio2.NavBarView

class MyDownloadTabPresenter : BasePresenter2<NavBarView>() {
    companion object {
        /**
         * Delay shared by both scheduled tasks, in milliseconds.
         */
        const val DELAY_MILLIS = 500L
    }

    /**
     * Set from the "tab_id" intent extra and read only by findTabPosition.
     */
    private var tabId: Int? = null
    private var navBarList: List<DataNvgBarResp?>? = null
    /**
     * Must be a valid index into navBarList when requestDownloads runs, because the list is
     * indexed directly there.
     */
    var tabPosition = 0

    /**
     * Tasks are posted to the main looper, so reloads and view updates run on the main thread.
     */
    private val handler = LeakSafeHandler(Looper.getMainLooper())

    private val downloadListener = object : MyDownloadDbHelper.DownloadDbListener {
        override fun onDownloadCountChanged(bizType: Int, count: Int) {
            ui?.selectNav(bizType, count)
            // The full reload runs DELAY_MILLIS after the count change, not at once, in place of
            // one already queued.
            handler.removeCallbacks(reloadRunnable)
            handler.postTaskDelayed(reloadRunnable, DELAY_MILLIS)
        }

        override fun onListLoaded(
            requestId: Any,
            bizType: String,
            list: List<DataDownloadItem>?
        ) {
            // Every loaded list schedules a fresh query for the current tab after DELAY_MILLIS,
            // in place of one already queued.
            handler.removeCallbacks(requestRunnable)
            handler.postTaskDelayed(requestRunnable, DELAY_MILLIS)
        }
    }

    /**
     * These are fixed Runnable instances, so removeCallbacks can find and cancel the copies
     * already posted.
     */
    private val reloadRunnable = Runnable { reloadDownloads() }
    private val requestRunnable = Runnable { requestDownloads() }

    private fun onTabListLoaded(list: List<DataNvgBarResp?>?) {
        // A copy of the loaded list is kept, so tabPosition indexes this presenter's own list.
        navBarList = list?.toMutableList()
        ui?.updateNavBars(navBarList)
    }

    private fun requestDownloads() {
        // While paused the query is skipped; onUIResume posts it again.
        if (ui.isPaused) {
            return
        }
        // Before the tabs load, or for a null tab entry, bizType is null and is passed on as is.
        val bizType: String? = navBarList?.get(tabPosition)?.bizType
        MyDownloadDbHelper.getInstance().loadDownloadList(DownloadPresenter.REQUEST_ID_DOWNLOAD, bizType)
    }

    private fun reloadDownloads() {
        if (ui.isPaused) {
            return
        }
        MyDownloadDbHelper.getInstance().refreshDownloadCounts()
    }

    override fun onUIDestory() {
        super.onUIDestory()
        MyDownloadDbHelper.getInstance().removeListener(downloadListener)
    }

    override fun onUIPause() {
        super.onUIPause()
        // Delayed tasks still queued are dropped on pause.
        handler.removeCallbacks(reloadRunnable)
        handler.removeCallbacks(requestRunnable)
    }

    override fun onUIResume() {
        super.onUIResume()
        // Both tasks run at once on resume, without the delay, to pick up changes made while
        // paused.
        handler.postSafely(reloadRunnable)
        handler.postSafely(requestRunnable)
    }

    /**
     * 按tabId查找导航项下标：找不到返回-1，导航列表为空时返回null
     */
    fun findTabPosition(): Int? {
        // A missing tabId is treated as 0. For example, with tab businessTypes [1, 2, 3], tabId 2
        // gives 1 and tabId 5 gives -1.
        val tabId = tabId ?: 0
        navBarList?.let {
            return it.indexOfFirst { data ->
                data?.businessType == tabId
            }
        }
        return null
    }

    fun registerListener() {
        MyDownloadDbHelper.getInstance().addListener(downloadListener)
    }

    fun setTabFromIntent(intent: Intent?) {
        // tabId becomes 0 when the extra is absent and null when the intent is null.
        tabId = intent?.getIntExtra("tab_id", 0)
    }

    fun loadTabs() {
        NvgBarLoader.loadNvgBar(ui?.pageName, 1) { list ->
            onTabListLoaded(list)
        }
    }
}
