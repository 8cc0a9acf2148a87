/*
 * Rank container for the charm and guard ranks, with a stealth switch and a separate look inside a
 * live room. The factory puts the sub-tabs, default sub-tab, main tab id and stealth state into
 * the Bundle. The host sets rankTab, the host flag and the callback through the setters.
 * onViewCreated applies the live-room styling, and createTabAdapter passes the live-room flag and
 * callback into the pager, so these must be set before either runs. The adapter is kept in
 * tabAdapter so that a stealth switch can refresh every child page, and the presenter handles the
 * stealth request and tracking.
 */
package com.solrino.collect.rank

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import app.live.listener.RulesListener
import app.live.listener.StatusCardClickListener
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.rank.adapter.RadioFairyMasterRankTabPagerAdapter
import com.solrino.collect.rank.presenter.RankListPresenter
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.data.rank.DataRankTabResp
import com.solrino.sharedbox.utils.DisplayUtils
import java.io.Serializable
import ui.view.SwitchView

/**
 * 魅力值、守护榜
 *
 */
class RadioFairyMasterRankListFragment : BaseRankContainFragment<RankListPresenter>(), RulesListener, SwitchView {

    /**
     * Null until createTabAdapter runs. After that, setSwitchState and refreshCurrentFragment read
     * the child pages from it.
     */
    private var tabAdapter: RadioFairyMasterRankTabPagerAdapter? = null
    private var rankTab: DataRankTabResp? = null
    private var host: Boolean = false
    private var callback: StatusCardClickListener? = null
    /**
     * Starts empty and changes only when onRulesUrlChanged receives a non-null url. getRulesUrl
     * returns it.
     */
    private var rulesUrl: String = ""
    /**
     * Set only by setStealthState and returned unchanged as the skin background by
     * getSkinBackgroundRes. The factory's stealth argument goes into the bundle, not into this
     * field.
     */
    private var stealthState2 = 0

    companion object Factory {
        const val TAG = "RadioFairyMasterRankListFragment"

        /**
         * 魅力值、守护榜
         *
         * @param rankTabId 主榜单ID
         * @param subRankTabs 子榜单集合
         * @param subRankTabId 子榜单ID
         */
        fun newInstance(
            rankTabId: Int,
            subRankTabs: List<DataRankTabResp>?,
            subRankTabId: Int,
            stealthState2: Int
        ): RadioFairyMasterRankListFragment {
            val fragment = RadioFairyMasterRankListFragment()
            fragment.data = Bundle().apply {
                subRankTabs?.let {
                    putSerializable("sub_rank_tab_data_key", it as Serializable)
                }
                putInt("default_sub_rank_tab_key", subRankTabId)
                putInt("rank_tab_id", rankTabId)
                putInt("default_tab_stealth_state", stealthState2)
            }
            return fragment
        }
    }

    fun setStealthState(stealthState2: Int) {
        this.stealthState2 = stealthState2
    }

    fun getRankTab(): DataRankTabResp? {
        return rankTab
    }

    fun setRankTab(rankTab: DataRankTabResp?) {
        this.rankTab = rankTab
    }

    fun setHost(host: Boolean) {
        this.host = host
    }

    fun getCallback(): StatusCardClickListener? {
        return callback
    }

    fun setCallback(callback: StatusCardClickListener?) {
        this.callback = callback
    }

    /**
     * 直播间内的样式处理
     */
    fun applyLiveRoomStyle() {
        // Nothing happens when rankTab is null or is not a live-room rank.
        if (isLiveRoomRank()) {
            // A null sub-tab list counts as zero tabs, so it takes the branch that hides the tab
            // strip.
            val size = subRankTabs?.size ?: 0
            // With two or more tabs, the strip stays and its top margin becomes 3dp. With zero or
            // one tab, the strip and line are hidden and the countdown's top margin becomes 4dp.
            if (size > 1) {
                rankLine?.setBackgroundColor(ResourceUtils.getColor(R.color.color_26E9E8E8))
                tabLayout?.apply {
                    val params = layoutParams
                    if (params is ConstraintLayout.LayoutParams) {
                        params.topMargin = DisplayUtils.dpToPxInt(3)
                    }
                }
            } else {
                tabLayout?.visibility = View.GONE
                rankLine?.visibility = View.GONE
                countdownContainer?.apply {
                    val params = layoutParams
                    if (params is ConstraintLayout.LayoutParams) {
                        params.topMargin = DisplayUtils.dpToPxInt(4)
                    }
                }
            }
            rankHistoryView?.visibility = View.GONE
            rulesView?.let {
                it.setTextColor(ResourceUtils.getColor(R.color.color_FF8383))
            }
            switcherIcon?.setImageResource(R.drawable.rank_selector_bg_wish_auto_status)
        }
    }

    /** 是否为直播间内的榜单 **/
    private fun isLiveRoomRank(): Boolean {
        return rankTab?.isRankTypeLiveRoom ?: false
    }

    fun setCallbackListener(callback: StatusCardClickListener?) {
        this.callback = callback
    }

    fun setCurrentRankTab(tab: DataRankTabResp?) {
        this.rankTab = tab
    }

    override fun setSwitchState(switchOn: Boolean) {
        // On maps to 1 and off to 2. For example, switchOn=false sends 2 to both
        // updateSwitcherState and trackCloakingSwitch.
        val state = if (switchOn) 1 else 2
        updateSwitcherState(state)
        // 切换隐身之后，刷新子fragment
        val fragments = tabAdapter?.fragments
        // Refreshes every page the adapter holds, not just the visible one, so each list reloads
        // under the new stealth state. Nothing happens if the adapter has not been built yet.
        fragments?.run {
            for (i in indices) {
                refreshLazyFragment(this[i])
            }
        }
        presenter?.trackCloakingSwitch(state, isLiveRoomRank(), currentPageId)
    }

    fun refreshCurrentFragment() {
        tabAdapter?.let {
            // The range check skips stale indexes. For example, currentTabIndex 2 with count 2
            // does nothing.
            if (currentTabIndex >= 0 && currentTabIndex < it.count) {
                val fragment = it.getItem(currentTabIndex)
                if (fragment is BaseListLazyLoadMVPFragment<*, *>) {
                    fragment.triggerRefresh()
                }
            }
        }
    }

    override fun getCurrentPageId(): String {
        return "xianqilist"
    }

    private fun refreshLazyFragment(fragment: BaseFragment) {
        // Only lazy-loading list fragments have triggerRefresh. Any other BaseFragment is skipped.
        if (fragment is BaseListLazyLoadMVPFragment<*, *>) {
            fragment.triggerRefresh()
        }
    }

    fun isHost(): Boolean {
        return host
    }

    override fun onRankHistoryClick() {
        // Opens the full rank list screen at the current sub-tab, passing the main tab id and the
        // sub-tab list.
        JumpServiceLocator.getInstance().appJumpService
            .showRankList(context, currentTabIndex, rankTabId, subRankTabs)
    }

    override fun onRequestFailed(code: Int, message: String?) {
        // Request failures are shown through the sub-rank title rather than a separate error view.
        updateSubRankTitle(code, message)
    }

    override fun getDefaultRankTabId(): Int {
        return 105
    }

    override fun createPresenter(): RankListPresenter {
        return RankListPresenter()
    }

    override fun getSkinBackgroundRes(): Int {
        return stealthState2
    }

    override fun getDefaultSubRankTabId(): Int {
        return 3
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only this fragment's reference. The adapter received the same listener when it
        // was created.
        callback = null
    }

    override fun onRulesUrlChanged(url: String?, buttonWord: String?) {
        // A null url keeps the previous value instead of clearing it.
        if (url != null) {
            rulesUrl = url
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the only caller of applyLiveRoomStyle, so a rankTab set after view creation does
        // not restyle the view.
        applyLiveRoomStyle()
    }

    override fun createTabAdapter(): FragmentPagerAdapter {
        return RadioFairyMasterRankTabPagerAdapter(
            childFragmentManager,
            subRankTabs,
            isLiveRoomRank(),
            this,
            callback
        )
            .apply {
                // Stores the adapter so that stealth refreshes can reach its fragments.
                tabAdapter = this
            }
    }

    override fun getRankHintText(): String {
        return getString(R.string.base_check_reward)
    }

    override fun createDefaultSubRankTabs(): MutableList<DataRankTabResp> {
        // Creates the list if it is missing, then appends a week tab with id 3, which matches
        // getDefaultSubRankTabId. If a list already exists, the tab is appended to it, so each
        // call adds one more.
        if (null == subRankTabs) {
            subRankTabs = mutableListOf()
        }

        val rankTab = DataRankTabResp()
        rankTab.id = 3
        rankTab.name = resources.getString(R.string.radio_rank_week)
        subRankTabs?.add(rankTab)

        return subRankTabs!!
    }

    override fun getRulesUrl(): String {
        return rulesUrl
    }

    override fun onSwitcherClick() {
        // Reads the inherited stealthState, not stealthState2. A value of 1 requests turning
        // stealth off, and any other value requests turning it on, keyed by TAG and rankTabId.
        if (stealthState == 1) {
            presenter?.setRankStealthState(TAG, rankTabId, false)
        } else {
            presenter?.setRankStealthState(TAG, rankTabId, true)
        }
    }

    override fun loadRankData(position: Int) {
        // Only reports a show event with position, live-room flag, page id and host flag. No data
        // is requested here.
        presenter?.trackRankListShow(position, isLiveRoomRank(), currentPageId, host)
    }

    override fun onRefreshStoped(position: Int) {
    }
}
