/*
 * Shows a card with a three-column grid of recommended radio dramas, a title and a "change"
 * control. The init block inflates the layout and finds the views first, then sets up the grid and
 * adapter, builds the rotation animator on the change icon, and attaches a scroll exposure
 * tracker; each later step uses views found by the earlier ones. Tapping the change control starts
 * the icon spinning and calls the listener. The spin repeats until setHasGetGuessYouLikeData(true)
 * has been called, and new items come in through setRecommendList. Every analytics event
 * (exposure, item click, batch change) carries the page name, page id and position stored by
 * setExposureData. Ids are joined with "-" and the trailing separator is removed before sending.
 */
package com.solrino.radio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.basemodule.utils.PersonalizedRecommendManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.radio.R
import com.solrino.radio.adapter.RadioRelevantRecommendAdapter
import com.solrino.radio.play.jump.RadioDramaJumper
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import ui.click.DebouncedClickListener
import decoration.GridSpaceDecoration

/**
 * 电台猜你喜欢卡片.
 */
class RadioRelevantRecommendCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
) {
    private var recyclerView: RecyclerView? = null
    private var changeIconView: ImageView? = null
    private var changeLayout: View? = null
    private var emptyView: TextView? = null
    private var titleView: TextView? = null
    /**
     * Must be set through setOnChangeItClickListener before the change control is clicked; reading
     * an unassigned lateinit throws.
     */
    private lateinit var mOnChangeItClickListener: OnChangeItClickListener
    /**
     * Assigned in init by initRefreshAnim, so it exists for every later start or cancel.
     */
    private lateinit var refreshAnim: ObjectAnimator
    private lateinit var mAdapter: RadioRelevantRecommendAdapter
    /**
     * Reports the range of visible grid positions, which reportVisibleExposure turns into an
     * exposure event.
     */
    private lateinit var mExposurePositionProxy: ScrollExposureTracker
    /**
     * Page context for analytics, filled by setExposureData. It stays at these defaults until that
     * call.
     */
    private var sourcePageName: String? = ""
    private var sourcePageId: String? = ""
    /**
     * Sent as "position" in exposure and exchange events, and used as fromPage when jumping to a
     * detail page.
     */
    private var exposurePosition: Int = 0
    /**
     * Read each time a rotation cycle ends: true stops the spin, false starts another cycle.
     * stopRefresh clears it, so the next refresh waits for new data again.
     */
    private var hasGetGuessYouLikeData = false

    /**
     * Sent as radioplay_click_type in the item click event.
     */
    private var clickType: String = ""

    interface OnChangeItClickListener {
        /**
         * 点击换一批.
         */
        fun onChangeItClick()
    }

    /**
     * Because exposurePosition has no default and comes after the defaulted parameters, callers
     * must use named arguments to leave out the page name or id.
     */
    fun setExposureData(
        sourcePageName: String? = "",
        sourcePageId: String? = "",
        exposurePosition: Int,
        clickType: String
    ) {
        this.sourcePageName = sourcePageName
        this.sourcePageId = sourcePageId
        this.exposurePosition = exposurePosition
        this.clickType = clickType
    }

    fun setHasGetGuessYouLikeData(hasGetGuessYouLikeData: Boolean) {
        this.hasGetGuessYouLikeData = hasGetGuessYouLikeData
    }

    fun setOnChangeItClickListener(onChangeItClickListener: OnChangeItClickListener) {
        mOnChangeItClickListener = onChangeItClickListener
    }

    /**
     * Order matters: initRecyclerView and initExposureProxy need recyclerView from initView, and
     * initRefreshAnim needs changeIconView. initExposureProxy also relies on mAdapter, which is
     * created in initRecyclerView.
     */
    init {
        initView()
        initRecyclerView()
        initRefreshAnim(changeIconView)
        initExposureProxy()
    }

    /**
     * 主动上报item曝光数据
     */
    fun reportAllExposure() {
        // For each non-null item it appends "id_source-", or "id-" when the source is empty.
        // Example: (12, "a") and (34, "") give "12_a-34-", which reportExpose trims to "12_a-34".
        val list = mAdapter.getItemList()
        if (list.isEmpty()) return
        val stringBuilder = StringBuilder()
        list.forEach { drama ->
            drama?.run {
                stringBuilder.append(radioDramaId)
                if (!TextUtils.isEmpty(recommendSource)) {
                    stringBuilder.append("_").append(recommendSource)
                }
                stringBuilder.append("-")
            }
        }

        // The text is empty only when every item is null, and then no event is sent.
        if (stringBuilder.isNotEmpty()) {
            reportExpose(stringBuilder.toString(), exposurePosition)
        }
    }

    /**
     * Only swaps the icon drawable; it leaves the rotation animation as it is.
     */
    fun refreshChangeIcon() {
        changeIconView?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.icon_change_it_favorite
            )
        )
    }

    private fun initRecyclerView() {
        // Three columns with 10dp spacing between cells, taken from the same span count.
        val gridLayoutManager = GridLayoutManager(context, 3)
        recyclerView?.addItemDecoration(
            GridSpaceDecoration(
                gridLayoutManager.spanCount,
                DensityUtils.dpToPx(context, 10f),
                0,
                false
            )
        )
        // On tablets the grid wraps its content width instead of keeping the width from the
        // layout.
        val tabletDevice = DeviceUtils.isTabletDevice2(context)
        if (tabletDevice) {
            recyclerView?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        recyclerView?.layoutManager = gridLayoutManager
        // Nested scrolling is off, so an enclosing scroll container drives the scroll.
        recyclerView?.isNestedScrollingEnabled = false

        mAdapter = RadioRelevantRecommendAdapter(context)
        recyclerView?.adapter = mAdapter
        // A click on a non-null item opens its detail page with its id, bizType, recommend source,
        // page name and exposurePosition, then reports the click. Clicks on null items are
        // ignored.
        mAdapter.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val dramaFeedInfo = mAdapter.getItem(position)
                if (dramaFeedInfo != null) {
                    RadioDramaJumper.INSTANCE.jumpToRadioDetail(
                        context,
                        DataRadioDetailJump.Builder()
                            .radioDramaId(dramaFeedInfo.getRadioDramaId())
                            .bizType(dramaFeedInfo.bizType)
                            .fromPage(exposurePosition)
                            .recommendSource(dramaFeedInfo.recommendSource)
                            .sourcePageName(sourcePageName)
                            .build()
                    )
                    reportItemClick(dramaFeedInfo)
                }
            }

            // Long clicks do nothing.
            override fun onItemLongClick(view: View, position: Int) {}
        })
    }

    /**
     * Called only from setRecommendList when needReport is true. Unlike the exposure report it
     * joins bare ids with no recommend source, for example "12-34-".
     */
    private fun reportExchangeIds(list: List<DataRadioDrama>) {
        if (list.isNullOrEmpty()) {
            return
        }
        val stringBuilder = StringBuilder()
        list.forEach { drama ->
            drama?.run {
                stringBuilder.append(radioDramaId)
                stringBuilder.append("-")
            }
        }

        if (stringBuilder.isNotEmpty()) {
            reportExchangeClick(stringBuilder.toString(), exposurePosition)
        }
    }

    private fun initExposureProxy() {
        mExposurePositionProxy = ScrollExposureTracker()
        // The tracker supplies the first and last visible positions, and both are included.
        mExposurePositionProxy.setListener { start, end ->
            reportVisibleExposure(
                start,
                end
            )
        }
        mExposurePositionProxy.attachRecyclerView(recyclerView)
    }

    /**
     * Walks start..end inclusive and stops at the list size. Example: 4 items with start 2 and end
     * 6 cover indexes 2 and 3, then stop at 4. Each entry has the same "id_source-" form as
     * reportAllExposure.
     */
    private fun reportVisibleExposure(start: Int, end: Int) {
        val itemList = mAdapter.items ?: return
        val size = itemList.size
        val stringBuilder = StringBuilder()
        for (index in start..end) {
            if (size <= index) {
                break
            }
            val item = itemList[index]
            stringBuilder.append(item.radioDramaId)
            if (!TextUtils.isEmpty(item.recommendSource)) {
                stringBuilder.append("_").append(item.recommendSource)
            }
            stringBuilder.append("-")
            if (index == end) {
                break
            }
        }

        if (stringBuilder.isNotEmpty()) {
            reportExpose(stringBuilder.toString(), exposurePosition)
        }
    }

    private fun initRefreshAnim(changeIconView: ImageView?) {
        // Two full turns (0 to 720 degrees) over 1500 ms on the change icon.
        refreshAnim =
            ObjectAnimator.ofFloat(changeIconView, "rotation", 0.0f, 720.0f).apply {
                duration = 1500
                addListener(object : AnimatorListenerAdapter() {
                    // Makes the spin loop: each natural end restarts it until data has been
                    // flagged as received, then stopRefresh resets the flag.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (hasGetGuessYouLikeData) {
                            stopRefresh()
                        } else {
                            refreshAnim.start()
                        }
                    }
                })
                // A cubic easing curve is applied to each cycle.
                interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)
            }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.radio_layout_recommend_view,
            this,
            true
        )
        recyclerView = findViewById(R.id.rv_radio_recommend)
        changeIconView = findViewById(R.id.iv_radio_recommend_change_it)
        changeLayout = findViewById(R.id.ll_radio_recommend_change_it)
        emptyView = findViewById(R.id.tv_radio_recommend_empty)
        titleView = findViewById(R.id.tv_radio_recommend_title)
        // The title text depends on shouldShowRecommend: the recommend title when it is true,
        // otherwise the "more" title.
        if (titleView != null) {
            val recommend =
                PersonalizedRecommendManager.shouldShowRecommend(context)
            val titleStr: String? =
                if (recommend) {
                    context?.getString(R.string.radio_recommend_title)
                } else {
                    context?.getString(R.string.radio_recommend_title_more)
                }
            titleView?.text = titleStr
        }

        // The change control is shown only when shouldShowRecommend is true, and is GONE
        // otherwise.
        changeLayout?.visibility = if (PersonalizedRecommendManager.shouldShowRecommend(
                context
            )
        ) VISIBLE else GONE
        // Debounced, so rapid repeat taps do not start several refreshes. The spin starts before
        // the listener is notified.
        changeLayout?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(debouncedView: View) {
                startRefresh()
                mOnChangeItClickListener.onChangeItClick()
            }
        })
    }

    private fun reportItemClick(data: DataRadioDrama?) {
        if (data != null) {
            // The work id goes in the page data; click type and recommend source go in the
            // extension map; sent as "click_radioplay".
            val pmap = HashMap<String, String>(2)
            pmap["workId"] = data.getRadioDramaId().toString()
            val params = HashMap<String, String>(2)
            params["radioplay_click_type"] = clickType
            params["recommend_source_type"] = data.recommendSource
            AnalyticsTracker.trackWithBothMaps(
                context, "consume", "click_radioplay", "1",
                pmap, params, sourcePageName, sourcePageId
            )
        }
    }

    private fun reportExchangeClick(ids: String, position: Int) {
        // Empty ids send nothing. Otherwise the trailing "-" is removed, so "12-34-" becomes
        // "12-34".
        if (TextUtils.isEmpty(ids) || ids.isEmpty()) {
            return
        }
        // 去掉末尾的分隔符
        val newIds = ids.substring(0, ids.length - 1)
        val pmap = HashMap<String, String>(2)
        pmap["radioIdList"] = newIds
        val params = HashMap<String, String>(2)
        params["position"] = position.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_exchange_recommend"
        ).eventType("1")
            .setNowPageId(sourcePageName)
            .setSourcePageId(sourcePageId)
            .setNowPageData(pmap).setExtension(params).commit()
    }

    /**
     * Uses the same trimming as reportExchangeClick, but under the key radioId and as the
     * "expose_radioplay" event.
     */
    private fun reportExpose(ids: String, position: Int) {
        if (TextUtils.isEmpty(ids) || ids.isEmpty()) {
            return
        }
        // 去掉末尾的分隔符
        val newIds = ids.substring(0, ids.length - 1)
        val pmap = HashMap<String, String>(2)
        pmap["radioId"] = newIds
        val params = HashMap<String, String>(2)
        params["position"] = position.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "expose_radioplay"
        ).eventType("3")
            .setNowPageId(sourcePageName)
            .setSourcePageId(sourcePageId)
            .setNowPageData(pmap).setExtension(params).commit()
    }

    private fun startRefresh() {
        // Repeated clicks while the icon is spinning do not restart it part-way through.
        if (refreshAnim.isRunning) {
            return
        }
        refreshAnim.start()
    }

    private fun stopRefresh() {
        // Clears the flag first, so a later refresh keeps spinning until new data is flagged
        // again.
        hasGetGuessYouLikeData = false
        if (refreshAnim.isRunning) {
            refreshAnim.cancel()
        }
    }

    /**
     * Shows the card and hides the empty text before replacing the items. When needReport is true,
     * it also sends the batch-change ids.
     */
    fun setRecommendList(dataRadioDramaList: List<DataRadioDrama>, needReport: Boolean = false) {
        visibility = VISIBLE
        emptyView?.visibility = GONE
        mAdapter.setItems(dataRadioDramaList)
        if (needReport) {
            reportExchangeIds(dataRadioDramaList)
        }
    }

    /**
     * Only shows the empty text; hiding it again is left to setRecommendList.
     */
    fun showEmptyIfNoData() {
        val items = mAdapter.items
        if (items.isEmpty()) {
            emptyView?.visibility = VISIBLE
        }
    }
}
