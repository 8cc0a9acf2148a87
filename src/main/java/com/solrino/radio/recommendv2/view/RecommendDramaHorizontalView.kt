/*
 * Shows a recommend item's radio dramas in a horizontal list through RadioDramaAdapter and reports
 * which ones were exposed. The item width is derived from the screen width, and the height is
 * derived from that width after layout. setData binds or hides the list, and moduleInfo is
 * forwarded to the adapter. A ScrollExposureTracker reports visible position ranges to
 * reportExposure, and releaseExposure asks it to report on demand.
 */
package com.solrino.radio.recommendv2.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import account.ServiceHub
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.recommend.DataRecommendItem
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.adapter.RadioDramaAdapter
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import decoration.SpaceItemDecoration
import skin.support.widget.SkinCompatRecyclerView

/**
 * 推荐页 - 剧集横滑组件
 */
class RecommendDramaHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    private var adapter: RadioDramaAdapter? = null

    /** 当前绑定的数据 */
    private var recommendItem: DataRecommendItem? = null

    /**
     * The setter also pushes the value to the adapter, so it can be set before or after setData.
     */
    var moduleInfo: ReportModuleInfo? = null
        set(value) {
            adapter?.moduleInfo = value
            field = value
        }

    private var exposureTracker: ScrollExposureTracker? = null

    init {
        initView()
    }

    private fun setupExposureTracker() {
        exposureTracker = ScrollExposureTracker().apply {
            setListener { start, end ->
                reportExposure(start, end)
            }
            attachRecyclerView(this@RecommendDramaHorizontalView)
        }
    }

    /**
     * Treats start..end as an inclusive range of adapter positions and drops the whole report when
     * end is past the last item. Null entries are skipped, but location keeps the raw index.
     * Example: positions 1..3 holding ids 10, 11 and 12 give radioId "10-11-12" once the trailing
     * dash is removed.
     */
    private fun reportExposure(start: Int, end: Int) {
        val adapter = this.adapter ?: return
        val dataList = adapter.items ?: return
        if (end > dataList.size - 1) {
            return
        }
        val radios = mutableListOf<Map<String, Any?>>()
        val radioIds = StringBuilder()
        for (i in start..end) {
            val radioDrama = dataList[i]
            radioDrama?.let { drama ->
                val radioMap = mutableMapOf<String, Any?>()
                radioMap["radioId"] = drama.radioDramaId
                radioMap["location"] = i
                radioMap["recommend_source_type"] =
                    drama.recommendSource?.takeIf { it.isNotEmpty() } ?: "0"
                radios.add(radioMap)
                radioIds.append(drama.radioDramaId).append("-")
            }
        }

        val moduleMap = mutableMapOf<String, String>()
        moduleInfo?.let { module ->
            moduleMap["module_name"] = module.moduleName
            moduleMap["module_index"] = module.moduleIndex.toString()
            moduleMap["module_id"] = module.moduleId.toString()
            moduleMap["module_type"] = module.moduleType.toString()
            moduleMap["position"] = "7"
        }

        val userMap = mutableMapOf<String, String>()
        // uid and member_type are added only when an account is present.
        ServiceHub.getInstance().accountService.account?.let { account ->
            userMap["uid"] = account.uid.toString()
            userMap["member_type"] = account.memberType.toString()
        }

        // Removes the final "-" left by the loop; with no exposed dramas the radioId key is left
        // out.
        val radioIdStr = if (radioIds.isNotEmpty()) {
            if (radioIds.length > 1) {
                radioIds.deleteCharAt(radioIds.length - 1)
            }
            radioIds
        } else {
            null
        }
        radioIdStr?.let { userMap["radioId"] = it.toString() }

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "expose_radioplay")
            .setType("3")
            .setContentParams(mutableMapOf(Pair("radios", radios as Any)))
            .setExtension(userMap)
            .setModuleParams(moduleMap)
            .build()
    }

    private fun initView() {
        setBackgroundResource(R.color.color_background)
        // Nested scrolling is off, so this list does not pass vertical scroll to a parent that
        // supports nested scrolling.
        setNestedScrollingEnabled(false)
        setHorizontalScrollBarEnabled(false)

        layoutManager = UnableScrollVerticalLinearLayoutManager(context, HORIZONTAL, false)
        // The guard keeps item spacing from being applied twice if initView runs again on the same
        // view.
        if (itemDecorationCount == 0) {
            addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dpToPxInt(10),
                    0,
                    DisplayUtils.dpToPxInt(12),
                    0,
                    DisplayUtils.dpToPxInt(12),
                    0
                )
            )
        }

        adapter = RadioDramaAdapter(context)
        // The item width is 0.2853 of the screen width; a 1080 px screen gives 308 px.
        val itemW = (DensityUtils.getScreenWidth(context) * 0.2853333333333333).toInt()
        adapter?.itemWidth = itemW
        setAdapter(adapter)

        setRecyclerViewHeight(itemW)
        setupExposureTracker()
    }

    private fun setRecyclerViewHeight(itemW: Int) {
        // Posted so the parent has already assigned layoutParams. The height is changed only when
        // those params are GridLayoutManager.LayoutParams, that is, when a grid-managed
        // RecyclerView hosts this view.
        post {
            val layoutParams = layoutParams
            if (layoutParams is GridLayoutManager.LayoutParams) {
                // The height is the item width plus 38 dp plus 30 units converted with
                // spToPx.
                val height = itemW +
                    DensityUtils.dpToPx(context, 38f) +
                    DensityUtils.spToPx(context, 30f)
                layoutParams.height = height.toInt()
                setLayoutParams(layoutParams)
            }
        }
    }

    fun releaseExposure() {
        exposureTracker?.reportExposure()
    }

    /**
     * 绑定剧集数据
     * 数据为空时清空并隐藏；与当前数据相同时不更新
     *
     * @param item 推荐 item
     */
    fun setData(item: DataRecommendItem?) {
        // Clearing recommendItem here means the same item binds again on a later call.
        if (item == null || item.radioDramaList == null) {
            adapter?.clearItems()
            visibility = GONE
            this.recommendItem = null
            return
        }

        // Uses DataRecommendItem equality, so an equal item does not rebind even if its list
        // changed.
        if (this.recommendItem == item) {
            return
        }

        this.recommendItem = item
        visibility = VISIBLE

        // The extra flag is set before the items are handed over.
        adapter?.setExtraFlag(item.isRecommendSwitcher)
        adapter?.setItems(item.radioDramaList)
    }

    fun setOnDramaItemClickListener(listener: RadioDramaAdapter.OnDramaItemClickListener) {
        adapter?.setOnDramaItemClickListener(listener)
    }
}
