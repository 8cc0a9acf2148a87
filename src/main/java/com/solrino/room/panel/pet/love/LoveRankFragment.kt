/*
 * Hosts the pet love ranking page. onCreateViewExecute builds the views and adapter first, then
 * onActivityCreated has the presenter read the fragment arguments. After a 300 ms delay it loads
 * the ranking and reports the page view. The presenter answers through PetLoveView: showLoveRank
 * fills the list and bottom bar, and showLoading toggles the empty state. Avatar taps open a user
 * card unless the user is in stealth state. The top entries' users are passed to rankListener, and
 * onDestroyView drops both the listener and any pending delayed load.
 */
package com.solrino.room.panel.pet.love

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.panel.getRoomUI
import com.solrino.room.panel.isHost
import com.solrino.room.panel.pet.data.DataLoveRankList
import com.solrino.room.panel.pet.data.DataRankUserResp
import com.solrino.room.panel.pet.view.LoveRankBottomView

/**
 * 宠物侧-爱豆榜
 */
class LoveRankFragment : BaseMVPFragment<LoveRankPresenter>(), PetLoveView {

    /**
     * The KEY_ constants are the argument keys that LoveRankPresenter.readArguments reads back, so
     * both sides must use these same constants.
     */
    companion object {
        const val TAG = "LoveRankFragment"
        private const val PAGE_ID = "petlovelist_page"
        const val KEY_PET_ID = "key_pet_id"
        const val KEY_ANCHOR_ID = "key_anchor_id"
        const val KEY_ACTIVITY_ID = "key_activity_id"

        /**
         * 最多展示的排名个数
         */
        const val MAX_RANK_SIZE = 50

        /**
         * Build the fragment through this method so the presenter finds its ids. A missing key
         * would read back as 0.
         */
        fun newInstance(
            petId: Long,
            anchorId: Long,
            activityId: Long
        ): LoveRankFragment {
            val fragment = LoveRankFragment()
            val args = Bundle()
            args.putLong(KEY_PET_ID, petId)
            args.putLong(KEY_ANCHOR_ID, anchorId)
            args.putLong(KEY_ACTIVITY_ID, activityId)
            fragment.arguments = args
            return fragment
        }
    }

    private var parentView: View? = null
    private var titleBar: TitleBar? = null
    private var bottomView: LoveRankBottomView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var recyclerView: UxinRecyclerView? = null
    private var adapter: LoveRankAdapter? = null

    /**
     * Set by the host to receive the top-ranked users, and cleared in onDestroyView.
     */
    var rankListener: RankListener? = null

    /**
     * Kept so the delayed load can be cancelled when the view is destroyed.
     */
    private var pendingTask: LeakSafeHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateViewExecute, so the adapter and views already exist when results
        // arrive.
        initData()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.fragment_live_pet_love_rank, container, false)
        initView(view)
        bindListeners()
        return view
    }

    private fun initData() {
        // Must come before the load, or the request and analytics would use ids of 0.
        presenter?.readArguments(arguments)

        pendingTask = LeakSafeHandler()
        // The load starts 300 ms later. onDestroyView removes it, so leaving within that window
        // sends no request.
        pendingTask?.postDelayed({
            loadRankAndTrack()
        }, 300)
    }

    private fun loadRankAndTrack() {
        presenter?.loadPetLoveRank()
        presenter?.reportPageShow()
    }

    private fun initView(rootView: View?) {
        parentView = rootView?.findViewById(R.id.parent_love_rank)
        titleBar = rootView?.findViewById(R.id.title_bar_love_rank)
        emptyViewStub = rootView?.findViewById(R.id.view_stub_love_rank)
        recyclerView = rootView?.findViewById(R.id.rv_love_rank)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(LoveRankItemDecoration())
        bottomView = rootView?.findViewById(R.id.love_bottom_view)
        // The adapter is created only when the list view is found, so later adapter calls are
        // null-safe no-ops otherwise.
        recyclerView?.let {
            adapter = LoveRankAdapter()
            it.adapter = adapter
        }
        titleBar?.apply {
            setTitleColor(R.color.white)
            setTitleBold()
            setLeftCompoundDrawables(R.drawable.icon_live_back_white_crown, 0, 0, 0)
            // The back arrow removes this fragment with a right-out transition instead of popping
            // the back stack.
            setLeftOnClickListener {
                dismissOnBack(it)
            }
        }
    }

    private fun bindListeners() {
        // The adapter only fires this from avatar taps, passing the holder's adapter position.
        adapter?.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val item = adapter?.getItem(position) as? DataRankUserResp

                showUserCard(item?.petLoveUserResp)
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }
        })

        // 拦截根布局点击，不做处理
        parentView?.setOnClickListener {
            // Consuming the tap on the root keeps touches from falling through to views behind the
            // panel.
            onEmptyClick(it)
        }
    }

    private fun onEmptyClick(view: View) {
    }

    private fun dismissOnBack(view: View) {
        fragmentManager?.let {
            // Skipped when the fragment is no longer attached to a fragment manager.
            GiftModuleKotlinExtendBridge.removeWithRightOut(it, this)
        }
    }

    override fun createPresenter(): LoveRankPresenter {
        return LoveRankPresenter()
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rankListener = null
        // Cancels a load still waiting in its 300 ms delay.
        pendingTask?.removeCallbacksAndMessages(null)
        pendingTask = null
    }

    /**
     * A null user does nothing. A stealth user only triggers a toast, and anyone else opens the
     * room's user card with id and nickname.
     */
    private fun showUserCard(itemUser: DataLogin?) {
        itemUser?.let {
            if (it.isStealthState) {
                showToast(R.string.invisible_enter_tip)
            } else {
                getRoomUI()?.onShowUserCardClick(
                    it.id,
                    it.nickname
                )
            }
        }
    }

    private fun notifyTopRankers(datas: List<DataRankUserResp>) {
        // take(3) runs before mapNotNull, so entries without a user are dropped rather than
        // replaced. Example: entries A, (no user), C, D yield users A and C.
        val petLoveUser = datas.take(3).mapNotNull {
            it.petLoveUserResp
        }
        rankListener?.onRankUsersLoaded(petLoveUser)
    }

    /**
     * rankIsEmpty becomes true for null data, a null list or an empty list. Adapter items are
     * replaced only for a non-empty list, so an empty result leaves the old rows in place.
     */
    override fun showLoveRank(data: DataLoveRankList?) {
        // 是否为空
        var rankIsEmpty: Boolean
        data?.rankResp?.let { list ->
            if (list.isNotEmpty()) {
                rankIsEmpty = false
                adapter?.items = list
                notifyTopRankers(list)
            } else {
                rankIsEmpty = true

            }
        } ?: run {
            rankIsEmpty = true
        }
        // 主播或游客不显示底部排名
        val bottomData = if (isHost() || LoginInfoManager.getInstance().isVisitor) {
            null
        } else {
            data?.bottomResp
        }
        // The bottom view gets both the possibly-null bottom entry and the empty flag.
        bottomView?.setData(bottomData, rankIsEmpty)
    }

    /**
     * true inflates the empty-state stub and sets its text and color, then shows it. false only
     * hides an already inflated empty view.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            emptyView = emptyViewStub?.inflate()
            val emptyText = emptyView?.findViewById<TextView>(R.id.empty_tv)
            emptyText?.text = getString(R.string.live_love_rank_empty)
            emptyText?.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
        }
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Receives up to three users, in rank order, each time a non-empty ranking is shown.
     */
    interface RankListener {
        fun onRankUsersLoaded(users: List<DataLogin>)
    }
}
