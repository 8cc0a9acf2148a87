/*
 * Shows the claim records for one gift link. A swipe layout hosts a RecyclerView with
 * ClaimRecordAdapter, a RadioClaimRecordView header and an empty view inflated on demand.
 * ClaimRecordPresenter fetches pages and calls back through the MySendRecordView methods
 * implemented here. Pull-to-refresh calls presenter.refresh and load-more calls requestClaimList.
 * On creation the views are built before the link id is read and the first refresh is issued.
 */
package com.solrino.radio.multibuy.mysend.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import com.solrino.radio.multibuy.view.RadioClaimRecordView
import com.solrino.radio.network.data.DataClaimItem
import com.solrino.radio.network.data.DataDramaGiftLinkResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.RecyclerviewPreloadUtil
import radio.binding.ClaimRecordBinding

/**
 * 送礼 领取记录页
 */
class RadioClaimRecordActivity : BaseMVPActivity<ClaimRecordPresenter>(), MySendRecordView,
    View.OnClickListener {
    companion object {

        /**
         * The same key is read by ClaimRecordPresenter.readLinkId, which falls back to 0 when the
         * extra is missing.
         */
        const val EXTRA_LINK_ID = "link_id"
        @JvmStatic
        fun start(context: Context, linkId: Long) {
            val intent = Intent(context, RadioClaimRecordActivity::class.java).apply {
                putExtra(EXTRA_LINK_ID, linkId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null until onCreateExecute inflates it, so every access goes through safe calls.
     */
    var binding: ClaimRecordBinding? = null

    private var emptyView: View? = null
    private var claimRecordView: RadioClaimRecordView? = null
    private val adapter: ClaimRecordAdapter by lazy {
        ClaimRecordAdapter()
    }

    /**
     * The guard matters because a ViewStub can be inflated only once, so repeated calls reuse the
     * first inflated view.
     */
    private fun inflateEmptyView() {
        if (emptyView != null) {
            return
        }
        emptyView = binding?.viewStub?.inflate()
        val emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTv?.text = ResourceUtils.getString(R.string.radio_claim_no_data)
    }

    override fun createPresenter(): ClaimRecordPresenter {
        return ClaimRecordPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        presenter?.requestClaimList()
    }

    private val refreshListener: SwipeRefreshListener = SwipeRefreshListener {
        presenter?.refresh()
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(binding?.swipeToLoadLayout)
            .i(R.layout.radio_skeleton_layout_claim_record)
            .d()
    }

    /**
     * Keeps the swipe layout's load-more gesture and the adapter's has-more flag in step.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        binding?.swipeToLoadLayout?.setLoadMoreEnabled(enabled)
        adapter.setHasMore(enabled)
    }

    /**
     * Called by the presenter for pages after the first. A null list adds nothing.
     */
    override fun setClaimItems(items: List<DataClaimItem>?) {
        if (items != null) adapter.addAllItems(items)
    }

    /**
     * Called by the presenter for the first page of a refresh.
     */
    override fun appendClaimItems(items: List<DataClaimItem>?) {
        adapter.setItems(items)
    }

    override fun overRefreshAndLoadMore() {
        binding?.swipeToLoadLayout?.setRefreshing(false)
        binding?.swipeToLoadLayout?.setLoadingMore(false)
    }

    /**
     * The empty view is inflated only when first shown. Hiding it before then does nothing.
     */
    override fun showOrHideEmptyView(visible: Boolean) {
        if (visible) {
            inflateEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * The binding must exist before initView, and initData runs last so the first request goes out
     * after the list and its listeners are wired.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        binding = ClaimRecordBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()
        initData()
    }

    private fun initView() {
        claimRecordView = RadioClaimRecordView(this)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(-4)
        layoutParams.bottomMargin = DisplayUtils.dpToPxInt(7)
        claimRecordView?.layoutParams = layoutParams
        // The summary view is added as an adapter header, so it scrolls with the records.
        adapter.addHeader(claimRecordView)

        binding?.swipeToLoadLayout?.setOnLoadMoreListener(loadMoreListener)
        binding?.swipeToLoadLayout?.setOnRefreshListener(refreshListener)
        binding?.swipeToLoadLayout?.setRefreshEnabled(true)
        binding?.swipeToLoadLayout?.setLoadMoreEnabled(true)

        val linearLayoutManager = LinearLayoutManager(this)
        binding?.swipeTarget?.layoutManager = linearLayoutManager
        binding?.swipeTarget?.adapter = adapter
        RecyclerviewPreloadUtil.setup(binding?.swipeTarget, binding?.swipeToLoadLayout)

        initListener()
    }

    /**
     * When giftLink is null, the count title shows 0 and the header is hidden, but it still
     * receives the null data.
     */
    override fun showGiftLink(giftLink: DataDramaGiftLinkResp?) {
        binding?.tvSendCountTitle?.text = resources.getString(
            R.string.radio_claim_record_send_count_title,
            giftLink?.claimedQuantity ?: 0
        )
        claimRecordView?.visibility = if (giftLink == null) View.GONE else View.VISIBLE
        claimRecordView?.setData(giftLink)
    }

    private fun initData() {
        // The link id is read first so that the refresh request carries it.
        presenter.readLinkId(intent)
        presenter.refresh()
    }

    private fun initListener() {
        binding?.ivBack?.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
