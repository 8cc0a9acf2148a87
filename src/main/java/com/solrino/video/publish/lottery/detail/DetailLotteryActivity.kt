/*
 * Shows a lottery's detail page: the launch intent supplies the lottery id, LotteryDetailPresenter
 * loads the detail and calls back showDataList, showUserList and the other view methods, and
 * DetailLotteryAdapter renders the rows. updateViewState drives the bottom panel from the detail
 * state, either as a waiting notice, a LotteryCountdownTimer writing into tvTime, or a result
 * label. Winners are paged per award level: onTabSelected tells the presenter the level and either
 * fetches the first page or replays the cached winners. showUserList then replaces or appends user
 * rows and switches load-more on the award's hasMoreData. initView runs before initData so the
 * adapter and views exist before the presenter is asked to load.
 */
package com.solrino.video.publish.lottery.detail

import account.ServiceHub
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.video.R
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider

/**
 * 抽奖详情页
 */
class DetailLotteryActivity : BaseMVPActivity<LotteryDetailPresenter>(), LotteryDetailView,
        DetailLotteryAdapter.OnTabSelectedListener {
    companion object LAUNCHER {
        const val LOG_TAG = "DetailLotteryActivity"
        const val EXTRA_LOTTERY_ID = "key_lottery_id"

        /** Starts the activity. */
        fun launch(context: Context?, id: Long) {
            // With a null context nothing is started.
            if (context == null) return

            context.startActivity(Intent(context, DetailLotteryActivity::class.java).apply {
                putExtra(EXTRA_LOTTERY_ID, id)
                // The source page id is added only when the launching context provides one;
                // otherwise the extra is absent.
                if (context is UxaPageProvider) {
                    putExtra("key_source_page", (context as UxaPageProvider).getUxaPageId())
                }
            })
        }
    }

    private var ivBack: ImageView? = null
    internal var tvTime: TextView? = null
    private var tvResult: TextView? = null
    private var tvResultTalk: TextView? = null
    private var viewLine: View? = null
    private var llEmptyView: View? = null
    private var clBottom: View? = null

    /**
     * Internal so LotteryCountdownTimer can cancel it; it is replaced by each startCountdown and
     * cancelled in onDestroy.
     */
    internal var timer: CountDownTimer? = null
    private var swipeTarget: UxinRecyclerView? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var adapter:DetailLotteryAdapter?=null

    override fun getUI(): BaseView = this

    override fun isOpenEdgeToEdge() = true

    override fun createPresenter() = LotteryDetailPresenter()

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2().j(findViewById<View>(R.id.skeleton_placeholder))
            .i(R.layout.video_skeleton_layout_lottery_detail).d()
    }

    /**
     * 页面id
     */
    override fun getUxaPageId(): String {
        return "lottery_detail"
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.video_activity_detail_lottery)
        initView()
        initData()
    }

    private fun initData() {
        // A missing intent or extra falls back to id 0.
        presenter?.setLotteryId(intent?.getLongExtra(EXTRA_LOTTERY_ID, 0L) ?: 0L)
        presenter?.loadDetail()
    }

    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        swipeTarget = findViewById<UxinRecyclerView>(R.id.swipe_target)
        swipeToLoadLayout = findViewById<SwipeToLoadLayout>(R.id.swipe_to_load_layout)
        tvTime = findViewById<TextView>(R.id.tv_time_countdown)
        tvResult = findViewById<TextView>(R.id.tv_result_label)
        tvResultTalk = findViewById<TextView>(R.id.tv_result_talk)
        viewLine = findViewById<View>(R.id.view_bottom_line)
        llEmptyView = findViewById<View>(R.id.ll_empty)
        clBottom = findViewById<View>(R.id.cl_bottom)

        ivBack?.setOnClickListener(clickListener)
        tvResultTalk?.setOnClickListener(clickListener)
        // Load-more stays off here; showUserList turns it on only while the selected award reports
        // more data.
        swipeToLoadLayout?.setRefreshEnabled(false)
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        // Load-more requests the next page of the selected level; the false argument makes
        // showUserList append rather than replace.
        swipeToLoadLayout?.setOnLoadMoreListener {
            presenter?.loadUsers(false)
        }
        this.adapter = DetailLotteryAdapter().apply { setMListener(this@DetailLotteryActivity) }

        swipeTarget?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        swipeTarget?.adapter = this.adapter
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> finish()
                R.id.tv_result_talk -> {
                    // When the guard returns true the click ends here; the chat panel opens only
                    // for a false result and a loaded detail with publisher info.
                    if(VisitorLoginGuard.getInstance().checkLoginOrRedirect(this@DetailLotteryActivity)){
                        return
                    }
                    val detailData = presenter?.detail
                    val publisherInfo = detailData?.getPublisherInfo() ?: return
                    presenter?.trackRedeemClick()
                    // The click is tracked before this call, so it is counted even when the hub or
                    // its chat service is null and no panel opens.
                    ServiceHub.getInstance()?.chatService?.showPanelFromActivity(this@DetailLotteryActivity,getUxaPageId(),publisherInfo.getUid(),publisherInfo.getNickname(),publisherInfo.isLetter())
                }
                else->{

                }
            }
        }
    }

    /**
     * 多档位 中奖的状态展示
     */
    private fun showWinResult(result: Int) {
        tvResult?.gravity = Gravity.CENTER_VERTICAL
        tvResultTalk?.visibility = View.VISIBLE
        // Only results 1 to 3 set a label; any other value leaves the previous text while the talk
        // button is still shown.
        when (result) {
            1 -> {
                tvResult?.setText(R.string.video_lottery_result_no1)
            }
            2 -> {
                tvResult?.setText(R.string.video_lottery_result_no2)
            }
            3 -> {
                tvResult?.setText(R.string.video_lottery_result_no3)
            }
        }
    }

    /**
     * 全部正在等待状态
     */
    internal fun showWaitingState() {
        tvResult?.visibility = View.GONE
        tvResultTalk?.visibility = View.GONE
        tvTime?.visibility = View.VISIBLE
        tvTime?.setText(R.string.video_lottery_wait)
    }

    /**
     * 开奖结果为-1时的展示
     */
    private fun showFinishedResult() {
        tvResult?.setText(R.string.video_lottery_finish)
        tvResult?.gravity = Gravity.CENTER
        tvResultTalk?.visibility = View.GONE
    }

    /**
     * 开奖后未中奖
     */
    private fun showResultNotAvailable() {
        tvResult?.setText(R.string.video_lottery_result_not)
        tvResult?.gravity = Gravity.CENTER
        tvResultTalk?.visibility = View.GONE
    }

    /**
     * 创建者完成
     */
    private fun showOwnerCompleteState() {
        tvResult?.setText(R.string.video_lottery_owner_complete)
        // 设置居中
        tvResult?.gravity = Gravity.CENTER
        tvResultTalk?.visibility = View.GONE
    }

    /**
     * 倒计时进行中
     */
    private fun startCountdown() {
        // Cancelling first keeps a single timer running when updateViewState is called again.
        timer?.cancel()
        tvResult?.visibility = View.GONE
        tvResultTalk?.visibility = View.GONE
        tvTime?.visibility = View.VISIBLE
        // getTime is treated as an epoch-millisecond deadline, so a deadline 90 000 ms ahead gives
        // a 90-second timer; a missing detail gives 0 minus now, which is negative and falls
        // through to the waiting state.
        val countDownTime = (presenter?.detail?.getTime() ?: 0L) - System.currentTimeMillis()

        if (countDownTime > 0) {
            timer = LotteryCountdownTimer(countDownTime, this)
            timer?.start()
        }else{
            AppLogger.common(LOG_TAG,"return countDownTime:"+countDownTime)
            showWaitingState()
        }

    }

    override fun showDataList(dataList: ArrayList<DetailLotteryItem>) {
        // Replaces every row with the presenter's list, then rebuilds the bottom panel from the
        // current detail.
        adapter?.setItems(dataList.toMutableList<DetailLotteryItem?>())
        updateViewState()
    }

    override fun onTabSelected(position: Int) {
        presenter?.setSelectedLevel(position)
        val selectedAward = presenter?.getSelectedAward()
        if(selectedAward==null)
            return
        // A load-more spinner left running by the previous tab is stopped unless the new level is
        // itself still loading.
        if (!selectedAward.isLoading) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
        // pageNo 1 with more data means this level has not been fetched yet, so a fresh first page
        // is requested; otherwise its cached winners are redrawn as a refresh.
        if (selectedAward.pageNo == 1 && selectedAward.hasMoreData) {
            presenter?.loadUsers(true)
        } else {
            showUserList(selectedAward.winners, true)
        }
    }


    override fun showUserList(dataLogins: List<DataLogin?>?, refresh: Boolean) {
        // A refresh keeps all other rows and drops only user rows and the two placeholder kinds
        // before the new ones are added.
        if (refresh) {
            // 移除用户项(4)及占位项(5、6)
            adapter?.itemList?.removeIf { item ->
                item?.type == 4 || item?.type == 5 || item?.type == 6
            }
        }
        val selectedAward = presenter?.getSelectedAward()
        val itemList = mutableListOf<DetailLotteryItem>()
        // With no award, no list or an empty winner list, placeholders are added only on the first
        // page; on later pages nothing is added.
        if (selectedAward == null || dataLogins == null || selectedAward.winners?.size == 0) {
            if (selectedAward?.pageNo == 1) {
                addPlaceholderItems(itemList)
            }
        } else {
            dataLogins?.forEachIndexed { index, dataLogin ->
                dataLogin?.let {
                    itemList.add(DetailLotteryItem().apply {
                        type = 4
                        user = dataLogin
                        lotteryId = presenter?.getLotteryId() ?: 0L
                        isOwner = (presenter?.isRaffleFinished == true)
                        // Only the final user of the final page is flagged; with three users and
                        // no more data, index 2 gets isLastItem.
                        if (selectedAward != null && !selectedAward.hasMoreData && (index == dataLogins.size - 1)) {
                            isLastItem = true
                        }
                    })
                }
            }

            // 判断是否有更多数据
            if (selectedAward?.hasMoreData != true) {
                // The type-6 row closes the list once no further page exists.
                itemList.add(DetailLotteryItem().apply {
                    type = 6
                })
                // When a load-more page adds no users, the row flagged last is already in the
                // adapter from an earlier page. It is redrawn alone, because a refresh already redraws everything.
                adapter?.itemList?.lastOrNull()?.takeIf { it.type == 4 && itemList.none { item -> item.type == 4 } }
                    ?.let { lastItem ->
                        lastItem.isLastItem = true
                        if (!refresh) {
                            adapter?.notifyItemChanged(adapter?.itemList?.lastIndex ?: 0)
                        }
                    }
            }
        }

        //控制loadmore是否展示
        swipeToLoadLayout?.setLoadMoreEnabled((selectedAward?.hasMoreData == true))
        // A refresh appends straight into the adapter's list and redraws everything; a load-more
        // page goes through addAllItems instead.
        if (refresh) {
            adapter?.itemList?.addAll(itemList)
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.addAllItems(itemList.toMutableList<DetailLotteryItem?>())
        }
    }

    /**
     * A type-5 placeholder followed by a type-6 row, used when the first page has no winners.
     */
    private fun addPlaceholderItems(itemList: MutableList<DetailLotteryItem>) {
        itemList.add(DetailLotteryItem().apply {
            type = 5
        })
        itemList.add(DetailLotteryItem().apply {
            type = 6
        })
    }

    /**
     * 更新UI状态
     */
    fun updateViewState() {
        val detail = presenter?.detail
        clBottom?.visibility = View.VISIBLE
        // State 1 waits, 0 counts down and 2 shows the result; any other state or a null detail
        // only makes the bottom panel visible.
        when (detail?.getState()) {
            //待开奖
            1 -> {
                viewLine?.visibility = View.GONE
                swipeToLoadLayout?.setLoadMoreEnabled(false)
                showWaitingState()
            }

            //倒计时开奖
            0 -> {
                viewLine?.visibility = View.GONE
                swipeToLoadLayout?.setLoadMoreEnabled(false)
                startCountdown()
            }
            //中奖展示
            2 -> {
                viewLine?.visibility = View.VISIBLE
                tvResult?.visibility = View.VISIBLE
                tvTime?.visibility = View.GONE
                
                // A finished raffle takes precedence over the user's own result.
                if (presenter?.isRaffleFinished == true) {
                    showOwnerCompleteState()
                } else {
                    // A result of -1 is checked before isWin, so it always shows the finished
                    // label.
                    if(detail.getResult()==-1){
                        showFinishedResult()
                    }else{
                        if (detail.isWin()) {
                            showWinResult(detail.getResult())
                        } else {
                            showResultNotAvailable()
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示空页面
     */
    override fun hideLoading() {
        // This override switches to the empty layout; a later updateViewState makes the bottom
        // panel visible again but leaves the list hidden.
        llEmptyView?.setVisibility(View.VISIBLE)
        clBottom?.setVisibility(View.GONE)
        swipeToLoadLayout?.setVisibility(View.GONE)
    }

    override fun overRefreshAndLoadMore() {
        // Only a running load-more spinner is stopped; a stopped one is left alone.
        if (swipeToLoadLayout?.isLoadingMore() == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks writing into tvTime after the activity is gone.
        timer?.cancel()
    }

}
