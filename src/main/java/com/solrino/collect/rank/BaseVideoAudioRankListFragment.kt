/*
 * Shared base for the video and audio rank containers that turns most container features off.
 * There is no rules link, no hint text, no fallback sub-tabs, no skin background, and the
 * switcher, history and load callbacks do nothing. Its only view work is hiding the history entry
 * and widening the pager's page cache.
 */
package com.solrino.collect.rank

import android.os.Bundle
import android.view.View
import com.solrino.collect.rank.presenter.RankPagePresenter
import com.solrino.data.rank.DataRankTabResp
import ui.view.EmptyMarkerView

/**
 * 全部等榜单
 */
abstract class BaseVideoAudioRankListFragment : BaseRankContainFragment<RankPagePresenter>(), EmptyMarkerView {

    override fun createPresenter(): RankPagePresenter {
        return RankPagePresenter()
    }

    override fun getSkinBackgroundRes(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rankHistoryView?.visibility = View.GONE
        // ViewPager keeps three pages on each side of the current one attached, so moving between
        // nearby sub-tabs does not rebuild them.
        viewPager.offscreenPageLimit = 3
    }

    override fun getRulesUrl(): String {
        return ""
    }

    override fun getRankHintText(): String {
        return ""
    }

    override fun createDefaultSubRankTabs(): MutableList<DataRankTabResp> {
        // An empty list adds no fallback week tab, unlike the charm and PK containers.
        return mutableListOf()
    }

    override fun onSwitcherClick() {
    }

    override fun loadRankData(position: Int) {
    }

    override fun getDefaultSubRankTabId(): Int {
        return 1
    }

    override fun onRankHistoryClick() {
    }

}
