/*
 * Builds another rank container on BaseRankContainFragment with a single default week tab, id 4. A
 * RadioPKRankPresenter both loads tab data and feeds the pager adapter. The history action opens
 * the sorted rank list. Rules url, rules label and header color come back empty or 0, and the
 * switcher does nothing. newInstance writes the same bundle keys as
 * RadioFairyMasterRankListFragment, without the stealth state.
 */
package com.solrino.radio.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.base.BasePresenter
import com.solrino.data.rank.DataRankTabResp
import chat.JumpServiceLocator
import com.solrino.radio.R
import com.solrino.radio.rank.adapter.RadioPKRankTabPagerAdapter
import com.solrino.radio.rank.presenter.RadioPKRankPresenter
import java.io.Serializable

class RadioPKRankListFragment : BaseRankContainFragment() {

    private var tabId = 0

    override fun createPresenter(): BasePresenter<*, *> {
        return createRankPresenter()
    }

    protected fun createRankPresenter(): RadioPKRankPresenter {
        return RadioPKRankPresenter()
    }

    /**
     * The presenter is forced non-null with !!, so this must run after createPresenter has
     * produced it, or it throws NullPointerException.
     */
    override fun createPagerAdapter(): FragmentPagerAdapter {
        return RadioPKRankTabPagerAdapter(
                childFragmentManager, mRankTabRespList,
                (getPresenter() as RadioPKRankPresenter?)!!
        )
    }

    /**
     * Appends the week tab to the existing mRankTabRespList and returns that same list, so earlier
     * entries stay ahead of it.
     */
    override fun createDefaultTabs(): MutableList<DataRankTabResp> {
        val tabWeek = DataRankTabResp()
        tabWeek.id = 4
        tabWeek.name = resources.getString(R.string.radio_rank_week)
        mRankTabRespList.add(tabWeek)
        return mRankTabRespList
    }

    /**
     * Loads for the tabId argument, not the field set by setTabId; with no presenter nothing
     * loads.
     */
    override fun loadRankList(tabId: Int) {
        (presenter as RadioPKRankPresenter?)?.loadRankData(tabId, getCurrentPageId())
    }

    /**
     * 当前默认RankTabId为4
     */
    override fun getDefaultRankId(): Int {
        return 4
    }

    override fun getFallbackRankId(): Int {
        return 106
    }

    override fun getCurrentPageId(): String {
        return "duanweilist"
    }

    /**
     * Passes the current tab position, rank id and the full tab list, so the opened list can start
     * on the same tab.
     */
    override fun onHistoryClick() {
        JumpServiceLocator.getInstance().appJumpService
            .showSortedRankList(context, currentTabIndex, rankTabId, mRankTabRespList)
    }

    override fun getRulesUrl(): String {
        return ""
    }

    override fun getRulesLabel(): String {
        return ""
    }

    override fun getHeaderColorRes(): Int {
        return 0
    }

    fun setTabId(tabId: Int) {
        this.tabId = tabId
    }

    override fun onSwitcherClick() {}

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 用于缓存根View内的子View
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 根据资源ID获取视图(带缓存功能)
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss and triggers a new lookup; a null root returns null
        // without caching.
        var view = viewCache!![resId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    /**
     * 清理所有的视图缓存
     */
    fun clearViewCache() {
        // Empties the map but keeps it, so later lookups refill the same instance.
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    companion object {
        const val TAG = "RadioFairyMasterRankListFragment"

        fun newInstance(
            rankTabId: Int,
            dataRankTabRespList: List<DataRankTabResp>?, defaultSubRankTabId: Int
        ): RadioPKRankListFragment {
            val data = Bundle()
            val fragment = RadioPKRankListFragment()
            // A null list leaves the key absent; a non-null list must be Serializable, or the cast
            // throws ClassCastException.
            if (null != dataRankTabRespList) {
                data.putSerializable("sub_rank_tab_data_key", dataRankTabRespList as Serializable)
            }
            data.putInt("default_sub_rank_tab_key", defaultSubRankTabId)
            data.putInt("rank_tab_id", rankTabId)
            fragment.data = data
            return fragment
        }
    }
}
