/*
 * Shows the sponsor ranking for one radio drama, identified by a long id passed in the launching
 * intent. On create it reads that id, binds the views and asks the presenter to load the ranking,
 * and the view callbacks showSponsor, showEmptyView and dismissLoading then fill the screen. The
 * dataRequested flag links loading and refresh: it is set when a load starts and cleared when
 * loading is dismissed, so a pull-to-refresh while a load is still pending does nothing. The first
 * three sponsors go to a podium header and the rest to the list adapter, and tapping either one
 * opens that user's profile.
 */
package com.solrino.collect.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.collect.rank.adapter.SponsorRankAdapter
import com.solrino.collect.rank.presenter.SponsorRankPresenter
import com.solrino.collect.rank.view.SponsorRankPodiumView
import com.solrino.common.utils.RouteUtils
import com.solrino.data.radio.DataDramaSponsor
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout
import com.solrino.ui.round.RCImageView
import app.config7.SchemeUrls
import event.RadioDramaGiftEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.view.DramaSponsorView
import uxa.UxaPageProvider

class SponsorRankListActivity : BaseMVPActivity<SponsorRankPresenter>(), DramaSponsorView,
    SponsorRankPodiumView.OnRankItemClickListener, OnItemClickListener {

    /**
     * True while a load is outstanding; it stops initData from starting overlapping requests and
     * lets dismissLoading act only after a request.
     */
    private var dataRequested = false

    /**
     * Id of the drama whose sponsors are shown; stays 0 when the intent carries none.
     */
    private var radioId = 0L

    private var rankList: RecyclerView? = null

    private var emptyView: View? = null

    private var emptyTextView: TextView? = null

    private var refreshLayout: UxinSimpleCoordinatorLayout? = null

    private var adapter: SponsorRankAdapter? = null

    private var coverImage: RCImageView? = null

    private var topContentView: View? = null

    private var titleView: TextView? = null

    /**
     * Last response passed to showSponsor, read later by the header and give-button click
     * handlers.
     */
    private var sponsorData: DataDramaSponsor? = null

    private var descriptionView: TextView? = null

    private var giveButton: TextView? = null

    /**
     * Created on first use and reused on later loads.
     */
    private var podiumView: SponsorRankPodiumView? = null

    companion object {
        private const val RADIO_ID_KEY = "radioId"

        /**
         * Builds the launch intent with the drama id. When the caller is a UxaPageProvider, its
         * page id and page data are also added as source extras.
         */
        @JvmStatic
        fun start(context: Context, radioId: Long) {
            val intent = Intent(context, SponsorRankListActivity::class.java)
            intent.putExtra(RADIO_ID_KEY, radioId)
            if (context is UxaPageProvider) {
                val uxaPageProvider = context as UxaPageProvider
                intent.putExtra("key_source_page", uxaPageProvider.uxaPageId)
                intent.putExtra("key_source_data", uxaPageProvider.uxaPageData)
            }
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): SponsorRankPresenter = SponsorRankPresenter()

    /**
     * Order matters: the id must be read before initData sends it, and the views must be bound
     * before any result is shown.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.rank_activity_sponsor_rank)
        readIntentData()
        initView()
        initData()
    }

    override fun initSkeletonParams(): SkeletonParams? = SkeletonParams.a_2()
        .j(refreshLayout)
        .i(R.layout.rank_skeleton_layout_sponsorrank)
        .d()

    override fun getCurrentPageId(): String = "radio_sponsor_detail"

    override fun getUI(): BaseView = this

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RadioDramaGiftEvent?) {
        // Events that arrive while the screen is stopped are dropped instead of opening the gift
        // page.
        if (ui.isStopped) {
            return
        }
        event?.let { e ->
            JumpServiceLocator.getInstance().radioJumpService.openGiftPage(this, e.radioDramaId, 1)
        }
    }

    private fun readIntentData() {
        intent?.let { intent ->
            intent.getLongExtra(RADIO_ID_KEY, 0L).also {
                radioId = it
            }
        }
    }

    /**
     * Runs on create and on each pull-to-refresh, and is skipped while an earlier request is still
     * pending.
     */
    private fun initData() {
        if (dataRequested) {
            return
        }
        dataRequested = true
        presenter?.loadSponsorRank(radioId)
    }

    private fun initView() {
        coverImage = findViewById(R.id.iv_top_cover)
        titleView = findViewById(R.id.tv_title)
        topContentView = findViewById(R.id.view_top_content)
        rankList = findViewById(R.id.rv_sponsor_rank_list)
        emptyView = findViewById(R.id.empty_view)
        emptyTextView = findViewById(R.id.empty_tv)
        refreshLayout = findViewById(R.id.coordinator_content)
        descriptionView = findViewById(R.id.tv_description)
        giveButton = findViewById(R.id.tv_give)
        emptyTextView?.setText(R.string.radio_feed_rank_empty)
        adapter = SponsorRankAdapter(this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rankList?.layoutManager = layoutManager
        rankList?.adapter = adapter
        adapter?.setOnItemClickListener2(this)
        topContentView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Tapping the header does nothing until sponsor data with a drama has been shown.
                if (sponsorData?.radioDramaResp != null) {
                    val radioDramaResp = sponsorData?.radioDramaResp
                    val dataRadioDetailJump = DataRadioDetailJump.Builder()
                        .radioDramaId(radioDramaResp?.radioDramaId)
                        .bizType(radioDramaResp?.bizType)
                        .build()
                    JumpServiceLocator.getInstance().radioJumpService
                        .openRadioDetailJump(this@SponsorRankListActivity, dataRadioDetailJump)
                }
            }
        })
        giveButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                sponsorData?.radioDramaResp?.let {
                    JumpServiceLocator.getInstance().radioJumpService
                        .openGiftPage(this@SponsorRankListActivity, it.radioDramaId, 0)
                }
            }
        })
        // Non-null assertion: the layout must contain the coordinator view, or this line throws.
        refreshLayout!!.setOnRefreshListener {
            initData()
        }
    }

    /**
     * Only the first call after a request clears the flag and stops the refresh indicator. The
     * detach and destroy checks keep it from touching the layout of a finished screen.
     */
    override fun dismissLoading() {
        if (!dataRequested) {
            return
        }
        dataRequested = false
        if (refreshLayout != null && !isDetached && !isDestoryed) {
            refreshLayout?.finishRefresh()
        }
    }

    override fun showEmptyView() {
        rankList?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    fun showRankList() {
        rankList?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    /**
     * The title, cover and list are updated only when the response has a drama. The description
     * and gift button are updated in every case, and the button shows only if the drama allows it.
     */
    override fun showSponsor(dataDramaSponsor: DataDramaSponsor) {
        sponsorData = dataDramaSponsor
        val radioDramaResp = dataDramaSponsor.radioDramaResp
        val userResps = dataDramaSponsor.userResps

        radioDramaResp?.let {
            titleView?.text = it.title
            UxinImageLoader.getInstance()
                .displayWithOptions(
                    coverImage,
                    it.coverPic,
                    ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setBlur(44, 44)
                )
            if (userResps.isNullOrEmpty()) {
                showEmptyView()
            } else {
                showRankList()
                // takeTopThree removes the leading entries from userResps, so the adapter receives
                // only the rest. With five sponsors the podium gets three and the list two; with
                // two sponsors the podium gets both and the list none.
                if (adapter != null) {
                    // 给前三枚奖牌
                    showPodium(takeTopThree(userResps))
                    adapter?.addHeader(podiumView)
                    adapter?.setItems(userResps)
                }
            }
        }
        descriptionView?.text = sponsorData?.giftText
        giveButton?.visibility =
            if (radioDramaResp != null && radioDramaResp.isShowGiftButton) View.VISIBLE else View.GONE
    }

    private fun showPodium(data: MutableList<DataLogin>) {
        if (podiumView == null) {
            podiumView = SponsorRankPodiumView(this, this)
        }
        podiumView?.setData(data)
    }

    /**
     * Opens the profile of the sponsor at that position when the adapter returns one.
     */
    override fun onItemClick(view: View?, position: Int) {
        var dataLogin: DataLogin? = null
        if (adapter != null) {
            dataLogin = adapter?.getItem(position)
        }
        dataLogin?.let {
            openUserProfile(it.uid)
        }
    }

    override fun onItemLongClick(view: View?, position: Int) = Unit

    override fun onRankUserClick(userId: Long) = openUserProfile(userId)

    /**
     * Moves up to three items from the front of the given list into a new list, which shrinks the
     * caller's list in place. An empty input returns an empty list.
     */
    private fun takeTopThree(orginalList: MutableList<DataLogin>): MutableList<DataLogin> {
        val mutableList = mutableListOf<DataLogin>()
        if (orginalList.isEmpty()) {
            return mutableList
        }
        val minOf = Math.min(orginalList.size, 3)
        for (i in 0 until minOf) {
            mutableList.add(orginalList.removeAt(0))
        }
        return mutableList
    }

    /**
     * Profiles open through a scheme URL built from the user id.
     */
    private fun openUserProfile(uid: Long) {
        RouteUtils.open(this, SchemeUrls.userInfoUrl(uid))
    }
}
