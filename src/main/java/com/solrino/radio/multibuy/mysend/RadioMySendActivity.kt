/*
 * Shows the gifts a user has sent for one radio drama: a header with the drama cover, the user's
 * avatar and nickname, and a grid of memorial numbers, followed by a paged list of gift records.
 * Opening the screen, pulling to refresh, and share-refresh events all ask MySendPresenter to
 * reload by drama id. The presenter answers through the MySendView callbacks: showDetail fills the
 * header, setGiftLinks and appendGiftLinks pass records to giftAdapter, and setLoadMoreEnabled and
 * overRefreshAndLoadMore drive the swipe layout. detailData holds the last detail response and is
 * read by the click handlers and by the memorial grid trimming.
 */
package com.solrino.radio.multibuy.mysend

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dynamic.util.ShareMessageHelper
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.radio.R
import com.solrino.radio.extension.showDialogSafely
import com.solrino.radio.multibuy.RadioMultiBuyManager
import com.solrino.radio.multibuy.mysend.memorial.RadioMemorialNoListActivity
import com.solrino.radio.multibuy.notice.RadioBuyNoticeDialog
import com.solrino.radio.multibuy.notice.RadioMemorialNoNoticeDialog
import com.solrino.radio.multibuy.view.RadioMultiBuyCoverView
import com.solrino.radio.network.data.DataDramaGiftLinkResp
import com.solrino.radio.network.data.RadioMySendDetailData
import com.solrino.sharedbox.dynamic.ResultStatus
import com.solrino.sharedbox.utils.DisplayUtils
import event.ShareRefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import radio.binding.RadioActivityMySendBinding
import ui.click.DebouncedClickListener
import decoration.SpaceItemDecoration
import uxa.UxaPageProvider

class RadioMySendActivity : BaseMVPActivity<MySendPresenter>(), MySendView {

    companion object {
        private const val TAG = "RadioMySendActivity"
        private const val EXTRA_RADIO_DRAMA_ID = "key_radio_drama_id"
        private const val SPAN_COUNT_PORTRAIT = 3
        private const val SPAN_COUNT_LANDSCAPE = 5
        private const val MEMORIAL_ROW_MULTIPLIER = 4

        /** 打开代赠（我送出的电台）页面 */
        @JvmStatic
        fun start(context: Context?, radioDramaId: Long) {
            // A null context does nothing. When the caller implements UxaPageProvider, its page id
            // and data go along as source extras.
            context?.also {
                Intent(it, RadioMySendActivity::class.java).apply {
                    putExtra(EXTRA_RADIO_DRAMA_ID, radioDramaId)
                    if (it is UxaPageProvider) {
                        putExtra("key_source_page", it.getUxaPageId())
                        putExtra("key_source_data", it.getUxaPageData())
                    }
                }.let { intent ->
                    it.startActivity(intent)
                }
            }
        }
    }

    private lateinit var binding: RadioActivityMySendBinding

    /** HeaderView */
    private val headerView: View by lazy {
        // Inflated with no parent, so the view can be handed to giftAdapter as its header in
        // initView. Every header view below is found lazily inside it.
        LayoutInflater.from(this).inflate(R.layout.radio_item_my_send_full_header, null)
    }

    /** 头部封面视图 */
    private val senCoverView: RadioMultiBuyCoverView by lazy { headerView.findViewById(R.id.send_cover_view) }

    private val ivUserAvatar: ShapeableImageView by lazy { headerView.findViewById(R.id.iv_user_avatar) }
    private val tvUserNickname: TextView by lazy { headerView.findViewById(R.id.tv_user_nickname) }

    private val rvMemorial: RecyclerView by lazy { headerView.findViewById(R.id.rv_memorial) }
    private val tvMemorialCount: TextView by lazy { headerView.findViewById(R.id.tv_memorial_count) }
    private val ivMemorialMore: ImageView by lazy { headerView.findViewById(R.id.iv_memorial_arrow) }
    private val ivMemorialInfo: ImageView by lazy { headerView.findViewById(R.id.iv_memorial_info) }
    private val ivClaimInfo: ImageView by lazy { headerView.findViewById(R.id.iv_claim_info) }

    /**
     * Stays 0 when the extra is missing, because getLongExtra falls back to 0.
     */
    private var radioDramaId = 0L

    /** 广播详情数据 */
    private var detailData: RadioMySendDetailData? = null

    /** 当前纪念码列表列数 */
    private var spanCount = SPAN_COUNT_PORTRAIT
    /**
     * Large-screen or landscape layouts get 5 columns and others get 3. The row limit in
     * refreshMemorialList multiplies this count.
     */
    private fun resolveSpanCount(isLandscape: Boolean): Int {
        return if (isLandscape) SPAN_COUNT_LANDSCAPE else SPAN_COUNT_PORTRAIT
    }
    private val giftAdapter by lazy { ClaimRecordAdapter() }

    private val memorialAdapter by lazy {
        MemorialNoAdapter(false)
    }
    /**
     * Runs after initView, so both adapters are attached before the presenter can call back with
     * data.
     */
    private fun initData() {
        // 获取代赠（我送出的电台）传入的广播id
        radioDramaId = intent.getLongExtra(EXTRA_RADIO_DRAMA_ID, 0)
        // The same call is used for pull-to-refresh and for ShareRefreshEvent, so each one reloads
        // the whole page for this drama.
        presenter?.reloadWithDrama(radioDramaId)

        // Called only here, once per onCreateExecute.
        presenter?.trackGiftLogShow()
    }

    private fun initListener() {
        // 下拉刷新，上拉加载更多
        binding.swipeToLoadLayout.setOnRefreshListener(object : SwipeRefreshListener {
            override fun onRefresh() {
                presenter?.reloadWithDrama(radioDramaId)
            }
        })
        binding.swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                presenter?.loadGiftList()
            }
        })

        // 头部按钮与底部赠送按钮共用的点击监听
        val clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when (v?.id) {
                    R.id.iv_memorial_arrow -> {
                        // 跳转去往-我的纪念码列表（纪念码）
                        RadioMemorialNoListActivity.start(this@RadioMySendActivity, radioDramaId)
                    }
                    R.id.iv_memorial_info -> {
                        // 显示我的纪念码（纪念码）说明弹窗
                        showDialogSafely(
                            supportFragmentManager,
                            RadioMemorialNoNoticeDialog.newInstance(detailData?.memorialNumberText?:""),
                            "RadioGiftNoticeDialogFragment"
                        )
                    }

                    R.id.iv_claim_info -> {
                        // 显示我的可代赠通知（待领取代赠）说明弹窗
                        showDialogSafely(
                            supportFragmentManager,
                            RadioBuyNoticeDialog.newInstance(giftNoticeText = detailData?.giftNoticeText?:""),
                            "RadioGiftNoticeDialogFragment"
                        )
                    }
                    // 点击赠送按钮
                    R.id.btn_send_gift -> {
                        // A missing gift response or count counts as 0. For example,
                        // availableCount 2 starts a multi-buy request, while 0 opens the drama
                        // detail page.
                        if ((detailData?.radioDramaResp?.radioDramaGiftResp?.availableCount ?: 0L) > 0L) {
                            // 有可赠送数量时发起多买赠送
                            RadioMultiBuyManager.getInstance().requestMultiBuyData(
                                this@RadioMySendActivity,
                                radioDramaId,
                                1
                            )
                        } else {
                            // 直接跳转到电台详情页
                            JumpServiceLocator.getInstance().radioJumpService.openRadioDetailJump(
                                this@RadioMySendActivity,
                                DataRadioDetailJump.Builder()
                                    .radioDramaId(radioDramaId)
                                    .bizType(detailData?.radioDramaResp?.bizType)
                                    .popViewType(2)
                                    .build()
                            )
                        }
                    }
                }
            }
        }

        ivMemorialMore.setOnClickListener(clickListener)
        ivMemorialInfo.setOnClickListener(clickListener)
        ivClaimInfo.setOnClickListener(clickListener)
        binding.btnSendGift.setOnClickListener(clickListener)


    }

    // 初始化View设置
    private fun initView() {
        // Runs before initData and initListener, and after binding is set in onCreateExecute.
        binding.titleBar.setTitleBold()
        // 根据屏幕尺寸设置纪念码列表列数
        val isLandscape = ScreenUtils.isLargeScreenDevice3(rvMemorial.context)
        spanCount = resolveSpanCount(isLandscape)
        rvMemorial.layoutManager = GridLayoutManager(this, spanCount)
        rvMemorial.adapter = memorialAdapter
        rvMemorial.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dpToPxInt(3),
                DisplayUtils.dpToPxInt(5),
                DisplayUtils.dpToPxInt(11),
                0,
                DisplayUtils.dpToPxInt(11),
                0
            )
        )
        // 配置赠送记录列表的参数
        binding.swipeTarget.apply {
            layoutManager = LinearLayoutManager(this@RadioMySendActivity)
            adapter = giftAdapter
            addItemDecoration(SpaceItemDecoration(0,
                DisplayUtils.dpToPxInt(16)
            ))
            // Records are shown in a vertical list with no refresh until a load ends.
            setHasFixedSize(true)
        }

        // 添加头部
        giftAdapter.addHeader(headerView)

        binding.swipeToLoadLayout.setRefreshEnabled(true)
        binding.swipeToLoadLayout.setLoadMoreEnabled(true)
    }
    /**
     * Quits if the grid has no GridLayoutManager. It rebuilds only when the column count actually
     * changes, so the trimmed list is recomputed for the new row limit.
     */
    private fun updateSpanCount(isLargeScreen: Boolean) {
        val layoutManager = rvMemorial.layoutManager as? GridLayoutManager ?: return
        val newSpanCount = resolveSpanCount(isLargeScreen)
        if (layoutManager.spanCount != newSpanCount) {
            layoutManager.spanCount = newSpanCount
            // The field has to be updated before refreshMemorialList, because that method reads
            // spanCount and not the layout manager.
            spanCount = newSpanCount
            refreshMemorialList()
        }
    }
    /**
     * Shows at most four rows of memorial numbers. In portrait, 3 × 4 = 12, so a total of 15 shows
     * the more arrow and the first 12 items. The arrow follows totalMemorialNoNum, the server
     * total, and not the size of the returned list.
     */
    private fun refreshMemorialList() {
        // Before showDetail has stored data, both the grid and the arrow are left as they are.
        val resp = detailData?.radioDramaResp ?: return
        val memorialResp = resp.radioDramaMemorialNoResp ?: return
        // 计算展示的最大个数（最多展示 4 行）
        val maxItem = spanCount * MEMORIAL_ROW_MULTIPLIER
        ivMemorialMore.visibility = if (memorialResp.totalMemorialNoNum > maxItem) View.VISIBLE else View.GONE
        val fullList = memorialResp.memorialNos ?: ArrayList()
        // subList is a view over fullList, not a copy.
        val displayList = if (fullList.size > maxItem) fullList.subList(0, maxItem) else fullList
        memorialAdapter.setItems(displayList)
    }
    /**
     * The records go through the adapter's addAllItems. A null list is ignored.
     */
    override fun setGiftLinks(giftLinks: MutableList<DataDramaGiftLinkResp>?) {
        giftLinks?.let {
            giftAdapter.addAllItems(it)
        }
    }

    /**
     * detailData is stored first, so refreshMemorialList and the click handlers read the new
     * response. The bottom group is shown even when radioDramaResp is null.
     */
    override fun showDetail(data: RadioMySendDetailData) {
        detailData = data
        binding.groupBottom.visibility = View.VISIBLE
        val resp = data.radioDramaResp
        if (resp != null) {
            senCoverView.setData(resp, 1)

            // 行数上限 = 列数 × 行数，超出时展示"查看更多"
            refreshMemorialList()
            // A missing memorial response shows a count of 0.
            val count = resp.radioDramaMemorialNoResp?.totalMemorialNoNum ?: 0L
            tvMemorialCount.text = resources.getString(R.string.radio_claim_record_send_count_title, count)
            // 设置可领取数量
            val giftResp = resp.radioDramaGiftResp
            giftResp?.let {
                // Fills the resource format with availableCount. If giftResp is null, the pending
                // count text is left unchanged.
                val claimAvailableCount = String.format(
                    ResourceUtils.getString(R.string.radio_claim_available_count),
                    it.availableCount
                )
                binding.tvPendingCount.text = claimAvailableCount
            }
        }

        // 填充用户信息
        data.userResp?.let {
            // The avatar is loaded at 24×24 dp, with pic_me_avatar used as both placeholder and
            // error image.
            UxinImageLoader.getInstance().displayWithOptions(
                ivUserAvatar, it.avatar,
                ImageLoadOptions.create()
                    .setResizeSizeDp(24, 24)
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
            )
            tvUserNickname.text = it.nickname
        }
    }

    override fun getCurrentPageId(): String? {
        // A fixed page id for this screen.
        return "radio_gift_log"
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(binding.swipeToLoadLayout)
            .i(R.layout.radio_skeleton_layout_my_send).d()
    }

    override fun createPresenter(): MySendPresenter {
        return MySendPresenter()
    }

    /**
     * Re-checks the column count on rotation or resize. updateSpanCount does nothing when the
     * count is unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount(ScreenUtils.isLargeScreenConfig(newConfig))
    }

    /**
     * binding must be set before initView, initData and initListener, because all three use it.
     * Calling initView first also inflates the lazy header before initListener attaches listeners
     * to its views.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        binding = RadioActivityMySendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        initListener()
    }

    /**
     * 监听分享回调，重新请求数据
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareResult(event: ShareRefreshEvent) {
        // 接收到分享结果时，重新请求数据
        presenter?.reloadWithDrama(radioDramaId)
    }

    /**
     * Drops events that arrive after the activity is destroyed. It also drops events whose
     * errorCode does not equal this activity's hashCode, so share results meant for other pages
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareResult(event: ResultStatus) {
        if (isActivityDestoryed) {
            return
        }
        if (event.errorCode != hashCode()) {
            return
        }
        // The log tags map 100 to failure, 101 to cancel and 200 to success. Any other status
        // shows nothing.
        when (event.status) {
            100 -> {
                AppLogger.radioInfo(
                    TAG, "onShaƒreResult#ShareBusEvent.TYPE_FAILURE "
                            + event.retryCount + " " + event.errorMessage
                )
                ToastUtils.showRateLimited(getString(R.string.share_fail))
            }
            101 -> {
                AppLogger.radioInfo(
                    TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL "
                            + event.retryCount + " "
                )
                ToastUtils.showRateLimited(getString(R.string.share_cancel))
            }

            200 -> {
                AppLogger.radioInfo(
                    TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS "
                            + event.retryCount + " " + event.errorCode
                )
                // On success, the toast text is chosen by ShareMessageHelper from the event
                // itself.
                ToastUtils.showRateLimited(getString(ShareMessageHelper.getShareResultText(event)))
            }
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the load.
     */
    override fun overRefreshAndLoadMore() {
        binding.swipeToLoadLayout.isRefreshing = false
        binding.swipeToLoadLayout.isLoadingMore = false
    }

    /**
     * Keeps the swipe layout's load-more switch and giftAdapter's has-more flag set to the same
     * value.
     */
    override fun setLoadMoreEnabled(isEnable: Boolean) {
        binding.swipeToLoadLayout.isLoadMoreEnabled = isEnable
        giftAdapter.setHasMore(isEnable)
    }

    /**
     * The refresh flag is not used. The adapter is just told to redraw all its rows.
     */
    override fun showOrHideEmptyView(refresh: Boolean) {
        giftAdapter.notifyDataSetChanged()
    }

    /**
     * The records are passed to the adapter's setItems, unlike setGiftLinks, which uses
     * addAllItems. A null list is passed through as it is.
     */
    override fun appendGiftLinks(giftLinks: MutableList<DataDramaGiftLinkResp>?) {
        giftAdapter.setItems(giftLinks)
    }
}
