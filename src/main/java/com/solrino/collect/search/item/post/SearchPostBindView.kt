/*
 * Shows what a search-result post is bound to, such as places, goods or a radio item, as cards
 * under the post. setData hides the view when the post has no bind data, and otherwise collects
 * BindItem entries from the place list plus either the goods list or the whole bind response,
 * chosen by bindType. One entry becomes a single card view; any other count goes into a
 * RecyclerView driven by SearchItemAdapter. setData also stores the post, bind response and search
 * context, which trackRadioPlayClick later reads for its analytics event.
 */
package com.solrino.collect.search.item.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.ServiceHub
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.dynamic.flow.view.bindview.BindGoodView
import com.solrino.collect.dynamic.flow.view.bindview.BindPoiView
import com.solrino.collect.dynamic.flow.view.bindview.BindRadioView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import com.solrino.ui.rv.LandScapeRecycleView
import com.solrino.unitydata.BindDataWrapper
import com.solrino.unitydata.BindItem
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import callback.Action
import skin.support.SkinCompat
import skin.support.widget.SkinCompatLinearLayout
import skin.support.widget.SkinCompatRecyclerView
import decoration.SpaceItemDecoration

/**
 * 搜索结果 Tab 的相关链接
 */
class SearchPostBindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    /**
     *当前绑定的帖子数据
     */
    private var timelineItemResp: TimelineItemResp? = null

    /**
     *当前绑定的动态获取到的绑定的数据，用于判断是否是相同的数据
     */
    private var dynamicBindResp: DataBindResp? = null
    /**
     * Search context is copied in by setData and only read when the radio-play click event is
     * built.
     */
    private var searchType: String? = null
    private var searchWord: String? = null
    private var moduleType: String? = null

    /**
     * Cards and the list are stacked top to bottom.
     */
    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * With matchParent the list is vertical, with 8dp gaps and the margin on both sides. Otherwise
     * it is a horizontal LandScapeRecycleView with 12dp gaps and the margin only on one side.
     */
    private fun createRecyclerView(matchParent: Boolean, margin: Int): RecyclerView {
        val rv: RecyclerView = if (matchParent) {
            val view = SkinCompatRecyclerView(context)
            view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view.addItemDecoration(
                SpaceItemDecoration(0, DisplayUtils.dpToPxInt(8), margin, 0, margin, 0)
            )
            view
        } else {
            val view = LandScapeRecycleView(context)
            val linearLayoutManager =
                UnableScrollVerticalLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            view.layoutManager = linearLayoutManager
            view.addItemDecoration(
                SpaceItemDecoration(
                    DisplayUtils.dpToPxInt(12),
                    0,
                    0,
                    0,
                    margin,
                    0
                )
            )
            view
        }
        // The margin passed is 0, and the list is added right after removeAllViews, so no top
        // margin is applied here.
        rv.layoutParams = createLayoutParams(0)
        return rv
    }

    /**
     * One shared instance is handed both to single radio cards and to the adapter, so every radio
     * click goes through the same tracking.
     */
    private val clickAction = Action<Unit> {
        trackRadioPlayClick()
    }

    /**
     * Always full width; the margin argument becomes the end margin only.
     */
    private fun createLayoutParams(margin: Int): LayoutParams {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = 0
        params.marginEnd = margin
        // The 12dp top gap depends on children already added before this call. In setData the
        // views are cleared first, so the first card gets no gap.
        if (childCount > 0) {
            params.topMargin = DisplayUtils.dpToPxInt(12)
        }

        return params
    }

    private fun trackGoodsClick(good: DataGoodsProductResp, index: Int) {
        val data = HashMap<String, String>(3)
        data["location"] = index.toString()
        data["goodsid"] = good.goodsId.toString()
        val builder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "goods_click")
        builder.setType("1")
            .setParams(data)
            .commit()
    }

    private fun trackPoiClick(poi: DataPOISimpleResp, index: Int) {
        val data = HashMap<String, String>(3)
        data["location"] = index.toString()
        data["poiid"] = poi.id.toString()
        val builder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "seller_click")
        builder.setType("1")
            .setParams(data)
            .commit()
    }

    /**
     * Returns without reporting anything until setData has stored both a post and a bind response.
     */
    private fun trackRadioPlayClick() {
        val timelineItemResp = this.timelineItemResp ?: return
        val bindResp = this.dynamicBindResp ?: return
        val data = HashMap<String, String?>(10)
        data["biz_type"] = timelineItemResp.bizType.toString()
        // A missing model or user gives the text "null", because toString on a null value returns
        // "null" in Kotlin.
        data["dynamic"] = timelineItemResp.dynamicModel?.id.toString()
        data["user"] = timelineItemResp.dynamicModel?.userResp?.id.toString()
        // The drama id wins over the set id, and a null id is sent as "0". If neither is present,
        // the radioId key is left out.
        if (bindResp.bindDramaResp != null) {
            data["radioId"] = bindResp.bindDramaResp?.radioDramaId?.toString() ?: "0"
        } else if (bindResp.bindSetResp != null) {
            data["radioId"] = bindResp.bindSetResp?.radioDramaId?.toString() ?: "0"
        }
        val account = ServiceHub.getInstance().accountService.account
        if (account != null) {
            data["member_type"] = account.memberType.toString()
        }
        data["search_type"] = searchType
        data["search_word"] = this.searchWord

        data["module_type"] = moduleType
        data["dynamic_type"] = bindResp.bindType.toString()
        val builder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "click_radioplay_card")
        builder.setType("1")
            .setParams(data)
            .commit()
    }

    /**
     * Every call with non-null bind data rebuilds the children from scratch, unless the bind
     * response is unchanged.
     */
    fun setData(
        timeLineResp: TimelineItemResp?,
        keyword: String?,
        source: String?,
        pageName: String?,
        margin: Int = DensityUtils2.dp2pxInt(12),
        matchParent: Boolean = false,
        position: Int
    ) {
        // Any missing link from the post down to the bind response hides the whole view.
        val bindResp = timeLineResp?.dynamicModel?.dynamicBindResp
        if (bindResp == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The check uses equals. When it matches, the old views stay, and the new keyword, source,
        // pageName, margin, matchParent and position are not stored.
        if (dynamicBindResp == bindResp) {
            return
        }
        searchType = source
        searchWord = keyword
        this.moduleType = pageName
        this.timelineItemResp = timeLineResp
        dynamicBindResp = bindResp
        // Clearing first means childCount is 0 for the layout params built below.
        removeAllViews()
        val dataList = mutableListOf<BindItem>()

        // Place entries always come first, whatever the bindType.
        val poiList = bindResp.bindPoiRespList
        poiList?.forEach {
            dataList.add(BindItem(BindDataWrapper.Poi(it)))
        }
        // A bindType of 118 adds its goods after the places. 105, 106, 109 and 122 add the bind
        // response itself as one entry. Any other type adds nothing beyond the places.
        when (bindResp.bindType) {
            118 -> {
                val list = bindResp.bindGoodsRespList

                list?.forEach {
                    dataList.add(BindItem(BindDataWrapper.Goods(it)))
                }
            }

            105,
            106,
            109,
            122 -> {
                dataList.add(BindItem(BindDataWrapper.Other(bindResp)))
            }
        }
        // Example: one place and bindType 118 with no goods gives one entry and a single place
        // card. One place plus one goods item gives two entries and the list path. An empty list
        // also takes the list path.
        if (dataList.size == 1) {
            val item = dataList[0].data
            when (item) {
                is BindDataWrapper.Poi -> {
                    val data= item.data
                    if(data is DataPOISimpleResp) {
                        val bindView = BindPoiView(context)
                        bindView.layoutParams = createLayoutParams(margin)
                        // The card gets the caller's margin as its end margin. Its click reports
                        // goods_click or seller_click with the same position passed to setData.
                        bindView.setData(data, position, keyword)
                        bindView.clickCallback = {
                            trackPoiClick(data, position)
                        }
                        addView(bindView)
                        // 根据皮肤资源来设置默认颜色
                        SkinCompat.register(context, bindView)
                    }
                }

                is BindDataWrapper.Goods -> {
                    val data= item.data
                    if(data is DataGoodsProductResp) {
                        val bindView = BindGoodView(context)
                        bindView.layoutParams = createLayoutParams(margin)
                        bindView.setData(data, position, keyword)
                        bindView.clickCallback = {
                            trackGoodsClick(data, position)
                        }
                        addView(bindView)
                        // 根据皮肤资源来设置默认颜色
                        SkinCompat.register(context, bindView)
                    }
                }

                is BindDataWrapper.Other -> {
                    val data = item.data
                        if (data is DataBindResp) {
                            val bindView = BindRadioView(context)
                            bindView.layoutParams = createLayoutParams(margin)
                            bindView.setData(data, keyword)
                            // Radio cards go through the shared clickAction, which records
                            // click_radioplay_card from the stored fields.
                            bindView.clickCallback = clickAction::invoke
                            addView(bindView)
                            // 根据皮肤资源来设置默认颜色
                            SkinCompat.register(context, bindView)
                        }
                }

                else -> {
                }
            }
        } else {
            // The list is built from matchParent and margin, and the adapter also learns whether
            // its items should match the width.
            val rv = createRecyclerView(matchParent, margin)
            val adapter = SearchItemAdapter()
            adapter.source = source
            adapter.keyword = keyword
            adapter.setItems(dataList)
            rv.adapter = adapter
            // The callback is set after setItems, so the adapter should read it at click time
            // rather than at bind time.
            adapter.clickCallback = clickAction::invoke
            adapter.matchWidth = matchParent
            addView(rv)
        }
    }
}
