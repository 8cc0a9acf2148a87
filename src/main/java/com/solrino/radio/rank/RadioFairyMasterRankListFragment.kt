/*
 * Hosts a tabbed rank list on top of BaseRankContainFragment, supplying a one-tab default list, a
 * pager adapter and a RadioFairyMasterRankPresenter that loads each tab. Callers configure it
 * through setters before display. rankTabResp decides live-room mode and layout, rankFlag travels
 * with every load, and rankListener is copied into the adapter when createPagerAdapter runs, so it
 * must be set before that. Switcher clicks ask the presenter to toggle stealth state.
 * onStealthStateChanged stores the new code, refreshes every page and passes the code to the
 * presenter.
 */
package com.solrino.radio.rank

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.base.BaseFragment
import com.solrino.base.BasePresenter
import com.solrino.base.utils.DensityUtils2
import com.solrino.data.rank.DataRankTabResp
import com.solrino.base.rank.callback.RankListener
import com.solrino.base.rank.callback.RankPageCallback
import com.solrino.base.mvp.BaseListLazyLoadMVPFragment
import chat.JumpServiceLocator
import com.solrino.radio.R
import com.solrino.radio.rank.adapter.RadioFairyMasterRankTabPagerAdapter
import com.solrino.radio.rank.presenter.RadioFairyMasterRankPresenter
import com.solrino.radio.rank.view.RankDataView
import com.solrino.res.ResConfig
import com.solrino.utils.ResourceUtil
import java.io.Serializable

class RadioFairyMasterRankListFragment : BaseRankContainFragment(), RankPageCallback,
    RankDataView {

    /**
     * Only isRankTypeLiveRoom is read from it; null means not live-room.
     */
    private var rankTabResp: DataRankTabResp? = null
    /**
     * Passed unchanged as the last argument of each loadRankData call.
     */
    private var rankFlag = false
    private var rankListener: RankListener? = null
    private var tabId = 0
    private var pagerAdapter: RadioFairyMasterRankTabPagerAdapter? = null
    /**
     * Set from onCurrentTabChanged only when the title is non-null, and returned by getRulesUrl.
     */
    private var rankTitle: String = ""

    override fun createPresenter(): BasePresenter<*, *> {
        return createRankPresenter()
    }

    fun setRankTabResp(rankTabResp: DataRankTabResp?) {
        this.rankTabResp = rankTabResp
    }

    fun getRankTabResp(): DataRankTabResp? {
        return rankTabResp
    }

    fun setRankFlag(rankFlag: Boolean) {
        this.rankFlag = rankFlag
    }

    fun getRankFlag(): Boolean {
        return rankFlag
    }

    fun setRankListener(rankListener: RankListener?) {
        this.rankListener = rankListener
    }

    fun getRankListener(): RankListener? {
        return rankListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Live-room styling is applied once here; changing rankTabResp later does not restyle
        // unless updateTabLayout is called again.
        updateTabLayout()
    }

    /**
     * Appends rather than replaces: the week tab, whose id 3 matches getDefaultRankId, is added to
     * whatever mRankTabRespList already holds, and that same list is returned.
     */
    override fun createDefaultTabs(): MutableList<DataRankTabResp> {
        val tabWeek = DataRankTabResp()
        tabWeek.id = 3
        tabWeek.name = resources.getString(R.string.radio_rank_week)
        mRankTabRespList.add(tabWeek)
        return mRankTabRespList
    }

    /**
     * isLiveRoomRank and rankFlag are read at call time; with no presenter the call is skipped.
     */
    override fun loadRankList(tabId: Int) {
        (presenter as RadioFairyMasterRankPresenter?)?.loadRankData(
            tabId,
            isLiveRoomRank(),
            getCurrentPageId(),
            rankFlag
        )
    }

    protected fun createRankPresenter(): RadioFairyMasterRankPresenter {
        return RadioFairyMasterRankPresenter()
    }

    /**
     * The adapter is kept so refreshCurrentFragment and onStealthStateChanged can reach its pages;
     * rankListener is captured at this moment.
     */
    override fun createPagerAdapter(): FragmentPagerAdapter {
        pagerAdapter = RadioFairyMasterRankTabPagerAdapter(
            childFragmentManager,
            mRankTabRespList, isLiveRoomRank(), this, rankListener
        )
        return pagerAdapter!!
    }

    /**
     * 当前默认RankTabId为3
     */
    override fun getDefaultRankId(): Int {
        return 3
    }

    override fun getFallbackRankId(): Int {
        return 105
    }

    override fun onHistoryClick() {
        JumpServiceLocator.getInstance().appJumpService
            .showRankList(context, currentTabIndex, rankTabId, mRankTabRespList)
    }

    override fun getRulesUrl(): String {
        return rankTitle
    }

    override fun getRulesLabel(): String {
        return getString(R.string.base_check_reward)
    }

    /**
     * Returns whatever setTabId last stored, 0 if never set.
     */
    override fun getHeaderColorRes(): Int {
        return tabId
    }

    private fun refreshFragment(frament: BaseFragment) {
        if (frament is BaseListLazyLoadMVPFragment<*, *>) {
            (frament as BaseListLazyLoadMVPFragment<*, *>).refreshData()
        }
    }

    /**
     * 刷新当前tab页列表
     */
    fun refreshCurrentFragment() {
        // The range check guards getFragment, e.g. with one tab only index 0 passes and -1 or 1 do
        // nothing; pages that are not BaseListLazyLoadMVPFragment are left untouched.
        pagerAdapter?.let {
            if (currentTabIndex in 0 until it.count) {
                val fragment = it.getFragment(currentTabIndex)
                if (fragment is BaseListLazyLoadMVPFragment<*, *>) {
                    (fragment as BaseListLazyLoadMVPFragment<*, *>).refreshData()
                }
            }
        }
    }

    fun setTabId(tabId: Int) {
        this.tabId = tabId
    }

    override fun showRankDescription(rankId: Int, description: String?) {
        // When the flag is off, descriptions are dropped and setTabDescription is never reached.
        if (!ResConfig.SHOW_RANK_DESCRIPTION) {
            return
        }
        setTabDescription(rankId, description)
    }

    override fun onCurrentTabChanged(currentTabTitle: String?, currentTabDescription: String?) {
        currentTabTitle?.let {
            rankTitle = it
        }
    }

    override fun onStealthStateChanged(open: Boolean) {
        // Open maps to 1 and closed to 2, the same codes onSwitcherClick compares against.
        var stealthState = 2
        if (open) {
            stealthState = 1
        }
        setStealthState(stealthState)

        // 针对每个viewpager中的fragment设置状态
        pagerAdapter?.let {
            // Every page the adapter holds is refreshed, not only the current one, before the
            // presenter is told the new state.
            @Suppress("LoopToCallChain")
            for (index in 0 until it.fragments.size) {
                it.fragments[index].let { fragment ->
                    refreshFragment(fragment)
                }
            }
        }

        (presenter as RadioFairyMasterRankPresenter?)?.refreshStealthState(stealthState, isLiveRoomRank(), getCurrentPageId())
    }

    fun updateRankTabResp(dataRankTabResp: DataRankTabResp?) {
        rankTabResp = dataRankTabResp
    }

    private fun isLiveRoomRank(): Boolean {
        // A null rankTabResp returns false through the elvis.
        return rankTabResp?.isRankTypeLiveRoom ?: return false
    }

    fun updateTabLayout() {
        if (isLiveRoomRank()) {
            // With zero or one tab, the tab strip and divider are hidden and the countdown sits
            // 4dp from the top. With two or more, the divider is recolored and the tabs get a 3dp
            // top margin. Outside live-room mode none of this runs.
            if (mRankTabRespList == null || mRankTabRespList!!.size <= 1) {
                tabLayout?.visibility = View.GONE
                rankLine?.visibility = View.GONE
                (countdownContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    DensityUtils2.dp2px(4)
            } else {
                rankLine?.setBackgroundColor(ResourceUtil.getColor(R.color.color_26E9E8E8))
                (tabLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    DensityUtils2.dp2px(3)
            }
            historyText?.visibility = View.GONE
            rulesText?.setTextColor(ResourceUtil.getColor(R.color.color_FF8383))
            switcherIcon?.setImageResource(R.drawable.selector_bg_wish_auto_status)
        }
    }

    /**
     * Same effect as setRankListener; an adapter that already exists keeps the listener it
     * received earlier.
     */
    fun setRankListenerAttached(listener: RankListener?) {
        rankListener = listener
    }

    override fun onSwitcherClick() {
        // State 1 asks the presenter to switch with false; any other value, including 2 or an
        // unset default, asks with true.
        when (stealthState) {
            1 -> {
                (presenter as RadioFairyMasterRankPresenter?)?.switchStealthState("RadioFairyMasterRankListFragment", rankTabId, false)
            }

            else -> {
                (presenter as RadioFairyMasterRankPresenter?)?.switchStealthState("RadioFairyMasterRankListFragment", rankTabId, true)
            }
        }
    }

    override fun onRankIdChanged(rankId: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        // Only this fragment's reference is cleared; the adapter keeps the listener it was built
        // with.
        rankListener = null
    }

    /**
     * 页面id
     */
    override fun getCurrentPageId(): String {
        return "xianqilist"
    }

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
        // A cached null counts as a miss, so a lookup that failed earlier is retried.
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
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    companion object {
        const val TAG = "RadioFairyMasterRankListFragment"

        fun newInstance(
            rankTabId: Int,
            dataRankTabRespList: List<DataRankTabResp>?,
            defaultSubRankTabId: Int,
            defaultStealthState: Int
        ): RadioFairyMasterRankListFragment {
            // The list is stored only when non-null and must be a Serializable implementation, or
            // the cast throws ClassCastException. The bundle goes to the base property data, using
            // keys shared with RadioPKRankListFragment plus the stealth-state key.
            val data = Bundle()
            val fragment = RadioFairyMasterRankListFragment()
            if (dataRankTabRespList != null) {
                data.putSerializable("sub_rank_tab_data_key", dataRankTabRespList as Serializable)
            }
            data.putInt("default_sub_rank_tab_key", defaultSubRankTabId)
            data.putInt("rank_tab_id", rankTabId)
            data.putInt("default_tab_stealth_state", defaultStealthState)
            fragment.data = data
            return fragment
        }

    }
}
