/*
 * Builds the PK rank container. The factory packs the main tab id, default sub-tab and optional
 * sub-tabs into a Bundle. The pager adapter is built with this fragment's presenter, and the
 * history action opens the sorted rank list. When no sub-tabs exist, a week tab with id 4 is
 * added, matching getDefaultSubRankTabId.
 */
package com.solrino.collect.rank

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.collect.rank.adapter.PkRankPagerAdapter
import com.solrino.collect.rank.presenter.DuanweiListPresenter
import com.solrino.data.rank.DataRankTabResp
import java.io.Serializable

/** PK榜 **/
class RadioPKRankListFragment : BaseRankContainFragment<DuanweiListPresenter>() {

    /**
     * Changed only through setSubTabId. The factory's subTabId argument goes into the bundle, not
     * into this field.
     */
    private var subTabId: Int = 0

    companion object Factory {
        const val TAG = "RadioFairyMasterRankListFragment"

        /** PK 榜  */
        fun newInstance(
            rankTabId: Int,
            subRankTabList: List<DataRankTabResp>?,
            subTabId: Int
        ): RadioPKRankListFragment {
            val fragment = RadioPKRankListFragment()
            fragment.data = Bundle().apply {
                subRankTabList?.let {
                    putSerializable("sub_rank_tab_data_key", it as Serializable)
                }
                putInt("default_sub_rank_tab_key", subTabId)
                putInt("rank_tab_id", rankTabId)
            }
            return fragment
        }
    }

    override fun createPresenter(): DuanweiListPresenter {
        return DuanweiListPresenter()
    }

    fun setSubTabId(subTabId: Int) {
        this.subTabId = subTabId
    }

    override fun getCurrentPageId(): String {
        return "duanweilist"
    }

    override fun onRankHistoryClick() {
        // Opens the sorted rank list at the current sub-tab, passing the main tab id and the
        // sub-tabs.
        JumpServiceLocator.getInstance().appJumpService
            .showSortedRankList(context, currentTabIndex, rankTabId, subRankTabs)
    }

    override fun getSkinBackgroundRes(): Int {
        return 0
    }

    override fun getDefaultRankTabId(): Int {
        return 106
    }

    override fun getDefaultSubRankTabId(): Int {
        return 4
    }

    override fun createTabAdapter(): FragmentPagerAdapter {
        // The pages receive whatever presenter exists when the adapter is built, so tracking and
        // data calls from the pages go through this fragment's presenter.
        return PkRankPagerAdapter(childFragmentManager, subRankTabs, presenter)
    }

    override fun getRankHintText(): String {
        return ""
    }

    override fun createDefaultSubRankTabs(): MutableList<DataRankTabResp> {
        // Creates the list if it is missing, then appends a week tab with id 4. If a list already
        // exists, the tab is appended to it, so repeated calls add duplicates.
        if (null == subRankTabs) {
            subRankTabs = mutableListOf()
        }
        val rankTab = DataRankTabResp()
        rankTab.id = 4
        rankTab.name = resources.getString(R.string.radio_rank_week)
        subRankTabs?.add(rankTab)
        return subRankTabs!!
    }

    override fun getRulesUrl(): String {
        return ""
    }

    override fun onSwitcherClick() {
    }

    override fun loadRankData(position: Int) {
        // Records a show event for the page position with the page id. Loading itself happens
        // elsewhere.
        presenter?.trackDuanweiListShow(position, currentPageId)
    }
}
