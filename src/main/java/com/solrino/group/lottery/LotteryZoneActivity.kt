/*
 * Hosts the lottery zone screen, a two-page pager whose page 0 is a LotteryZoneFragment built with
 * type 0 and whose page 1 is built with type 1. A sort control switches between the pages. On
 * creation the route extra "type" is injected into sortType, which then picks both the starting
 * page and the sort control state, and the presenter reports a show event. The activity also
 * subscribes to ResultStatus events on the main thread and shows a toast for the three known share
 * statuses.
 */
package com.solrino.group.lottery

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.comment.view.CommentSortView
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.group.R
import com.solrino.sharedbox.dynamic.ResultStatus
import com.solrino.ui.viewpager.NoScrollViewPager
import ui.click.DebouncedClickListener
import router.UxRouter
import app.log.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 抽奖专区页
 */
@Route(path = "/group/lottery_zone")
class LotteryZoneActivity : BaseMVPActivity<LotteryZonePresenter>() {

    private var backButton: ImageView? = null
    private var shareButton: ImageView? = null
    private var sortView: CommentSortView? = null
    private var viewPager: NoScrollViewPager? = null
    private var titles: MutableList<String>? = null
    private var fragments: MutableList<BaseFragment>? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null

    /**
     * Filled by UxRouter.inject from the "type" extra that launch writes. 0 opens page 0 with sort
     * 1, and 1 opens page 1 with sort 2.
     */
    @Autowired(name = "type")
    @JvmField
    var sortType: Int = 0

    override fun getUI(): LotteryZoneActivity = this

    override fun createPresenter(): LotteryZonePresenter = LotteryZonePresenter()

    override fun getUxaPageId(): String = "dynamic_lottery_zone"

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        // Injection must come before initView and initData because both read sortType. Without it
        // the route extra is ignored and sortType stays 0.
        UxRouter.instance.inject(this)
        setContentView(R.layout.group_activity_lottery_zone)
        // initView must run before initData because it looks up sortView. Run the other way round,
        // initData's safe calls on a still-null sortView would silently do nothing.
        initView()
        initData()
        presenter?.trackShow()
    }

    private fun initData() {
        // Maps the route value onto the sort control's own numbering: type 0 becomes sort 1, and
        // any other type becomes sort 2.
        if (sortType == 0) {
            sortView?.setSortTypeAndUpdateUi(1)
        } else {
            sortView?.setSortTypeAndUpdateUi(2)
        }
    }

    private fun initView() {
        backButton = findViewById(R.id.iv_lottery_back)
        shareButton = findViewById(R.id.iv_lottery_share)
        sortView = findViewById(R.id.comment_sort_view)
        viewPager = findViewById(R.id.vp_lottery)
        findViewById<View>(R.id.tv_lottery_title_bar)?.detachEdgeView()
        sortView?.setTextRes(R.string.group_topic_hot, R.string.group_topic_new)
        sortView?.setBgRes(R.drawable.bg_skin_f5f5f5_corner4)
        setupTabs()
        backButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        // The control reports its sort value, and switchTab turns it back into a page index, so
        // sort 1 lands on page 0 just as initData pairs them.
        sortView?.setOnSortChangeListener { index -> switchTab(index) }
    }

    // Sort type 1 (hot) shows the first page, anything else the second
    private fun switchTab(index: Int) {
        if (index == 1) {
            viewPager?.currentItem = 0
        } else {
            viewPager?.currentItem = 1
        }
    }

    private fun setupTabs() {
        titles = ArrayList()
        titles?.add(ResourceUtils.getString(R.string.group_topic_hot))
        titles?.add(ResourceUtils.getString(R.string.group_topic_new))

        // Page order matches the titles above, with index 0 holding the type 0 feed and index 1
        // the type 1 feed, so a page index equals the feed's type.
        fragments = ArrayList()
        fragments?.add(LotteryZoneFragment.newInstance(0))
        fragments?.add(LotteryZoneFragment.newInstance(1))
        pagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager?.adapter = pagerAdapter
        // The pager only jumps when sortType is below the page count. For example, type 1 opens
        // page 1, while type 5 leaves the pager on page 0.
        if (sortType < (fragments?.size ?: 0)) {
            viewPager?.currentItem = sortType
        }
    }

    override fun isOpenEdgeToEdge(): Boolean = true

    override fun canShowMini(): Boolean = true

    override fun isAutoAdaptEdge(): Boolean = false

    override fun isBindEventBusHere(): Boolean = true

    // 100: failure, 101: cancel, 200: success
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareResult(event: ResultStatus) {
        // Each known status writes a log line with the retry count and shows a toast, and any
        // other status is ignored.
        when (event.status) {
            100 -> {
                AppLogger.common(
                    LotteryZonePresenter.TAG,
                    "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + event.retryCount + " " + event.errorMessage
                )
                ToastUtils.show4(getString(com.solrino.collect.R.string.share_fail))
            }
            101 -> {
                AppLogger.common(
                    LotteryZonePresenter.TAG,
                    "onShareResult#ShareBusEvent.TYPE_CANCEL " + event.retryCount + " "
                )
                ToastUtils.show4(getString(com.solrino.collect.R.string.share_cancel))
            }
            200 -> {
                AppLogger.common(
                    LotteryZonePresenter.TAG,
                    "onShareResult#ShareBusEvent.TYPE_SUCCESS " + event.retryCount + " " + event.errorCode
                )
                ToastUtils.show4(getString(com.solrino.collect.R.string.share_success))
            }
            else -> {
            }
        }
    }

    companion object {
        const val TAG = "Android_LotteryZoneActivity"

        @JvmStatic
        fun launch(context: Context?, sortType: Int? = 0) {
            // A null sortType falls back to 0, and the value travels under the same "type" key
            // that the Autowired field reads.
            UxRouter.instance.buildPostcard("/group/lottery_zone")
                .withInt("type", sortType ?: 0)
                .navigation()
        }
    }
}
