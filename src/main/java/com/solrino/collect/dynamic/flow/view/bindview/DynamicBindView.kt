/*
 * Renders the POIs, goods or radio-style card bound to a timeline entry as a vertical stack of
 * views. setData flattens the bind data into a list of BindItem wrappers, with POIs first. A
 * single item becomes one card view added directly, and any other count goes into a RecyclerView
 * driven by BindItemAdapter. The last DataBindResp and timeline item are kept, so a call with
 * equal data skips the rebuild, and the click analytics read them back. After each rebuild, every
 * goods item is sent in one exposure event.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.R
import com.solrino.collect.dynamic.analysis.DataGoodsExposure
import com.solrino.common.analytics.Analytics
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import com.solrino.ui.rv.LandScapeRecycleView
import com.solrino.unitydata.BindDataWrapper
import com.solrino.unitydata.BindItem
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatLinearLayout
import skin.support.widget.SkinCompatRecyclerView
import account.ServiceHub
import decoration.SpaceItemDecoration

open class DynamicBindView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Last rendered bind data, compared in setData to skip rebuilds and read by radioClickCallback
     * to build its event.
     */
    private var bindResp: DataBindResp? = null
    /**
     * Timeline entry of the last rebuild, the source of the "dynamic" id in all three click
     * events.
     */
    private var timelineItem: TimelineItemResp? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Builds the list used when there is not exactly one item: matchParent gives a vertical list
     * with an 8dp spacing decoration, otherwise a horizontal list with a 12dp one.
     */
    private fun createRecyclerView(matchParent: Boolean, paddingHorizontal: Int): RecyclerView {
        val recyclerView: RecyclerView
        if (matchParent) {
            recyclerView = SkinCompatRecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, VERTICAL, false)
                addItemDecoration(
                    SpaceItemDecoration(
                        0, DisplayUtils.dpToPxInt(8),
                        paddingHorizontal, 0, paddingHorizontal, 0
                    )
                )
                // Nested scrolling is disabled so the vertical list does not scroll on its own
                // inside a scrolling parent.
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
            }
        } else {
            recyclerView = LandScapeRecycleView(context).apply {
                layoutManager =
                    UnableScrollVerticalLinearLayoutManager(context, HORIZONTAL, false)
                addItemDecoration(
                    SpaceItemDecoration(
                        DisplayUtils.dpToPxInt(12), 0,
                        paddingHorizontal, 0, paddingHorizontal, 0
                    )
                )
            }
        }
        // Margins are 0 here because the horizontal inset goes to the decoration instead; the top
        // margin still applies if children exist.
        recyclerView.layoutParams = createItemLayoutParams(0)
        return recyclerView
    }

    /**
     * The 12dp top margin is added only when this layout already has children, so the first view
     * added after removeAllViews sits flush at the top.
     */
    private fun createItemLayoutParams(paddingHorizontal: Int): LinearLayout.LayoutParams {
        val p = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        p.marginStart = paddingHorizontal
        p.marginEnd = paddingHorizontal
        if (childCount > 0) {
            p.topMargin = DisplayUtils.dpToPxInt(12)
        }
        return p
    }


    /**
     * Open layout ids let subclasses restyle the cards; they go both to the single-card views and
     * to BindItemAdapter.
     */
    protected open val goodsLayoutId: Int
        get() = R.layout.dynamic_layout_bind_goods

    protected open val radioLayoutId: Int
        get() = R.layout.dynamic_layout_bind_radio


    protected open val poiLayoutId: Int
        get() = R.layout.dynamic_layout_bind_poi

    /**
     * 上报商品曝光
     */
    fun reportGoodsExposure(context: Context?, list: List<DataGoodsExposure>?) {
        // Returns without sending an event when there is no context or nothing to report, so empty
        // exposures are never sent.
        if (context == null) {
            return
        }
        if (list.isNullOrEmpty()) {
            return
        }
        // The whole exposure list goes under "contents" as the page object of an event with type
        // "3".
        val params = HashMap<String, Any?>(2)
        params["contents"] = list
        Analytics.getInstance().createEventBuilderForPage(
            context, "consume",
            "goods_show"
        ).setEventType("3").setPmObject(params).commit()
    }

    /**
     * The default padding is 12dp converted to pixels; paddingHorizontal and matchParent shape the
     * layout only on a rebuild.
     */
    fun setData(
        resp: TimelineItemResp?,
        paddingHorizontal: Int = DensityUtils2.dp2pxInt(DEFAULT_PADDING_HORIZONTAL),
        matchParent: Boolean = false
    ) {
        // With no bind data the view is hidden. Visibility is set before the equality check, so an
        // unchanged but previously hidden view becomes visible again.
        val bindResp = resp?.dynamicModel?.dynamicBindResp
        if (bindResp == null) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        // Equal bind data returns early, so neither the views nor the goods exposure are rebuilt
        // or re-sent.
        if (this.bindResp == bindResp) {
            return
        }
        // Both fields change only past the check above, so an equal resp keeps the timeline item
        // from the earlier call.
        this.timelineItem = resp
        this.bindResp = bindResp
        // Clearing the children first resets childCount, which decides the top margin in
        // createItemLayoutParams.
        removeAllViews()
        val list = mutableListOf<BindItem>()
        // POIs are added whatever the bind type is, and they come before any goods or card item.
        bindResp.bindPoiRespList?.forEach {
            val data = BindDataWrapper.Poi(it)
            list.add(BindItem(data))
        }
        // There is no else branch, so other bind types add nothing beyond the POIs. For example,
        // type 118 with one POI and two goods gives three items and a RecyclerView.
        when (bindResp.bindType) {
            BID_TYPE_GOODS -> {
                bindResp.bindGoodsRespList?.forEach {
                    val data = BindDataWrapper.Goods(it)
                    list.add(BindItem(data))
                }
            }
            // These four types add one Other item that wraps the whole bindResp, and it is shown
            // by BindRadioView.
            BID_TYPE_MILITARY_PLAY, BID_TYPE_MILITARY_RECORDED, BID_TYPE_MILITARY_PLAY2, BID_TYPE_RADIO_CARD -> {
                list.add(BindItem(BindDataWrapper.Other(bindResp)))
            }
        }

        // 单条绑定直接添加卡片，多条使用列表展示
        if (list.size == 1) {
            // Each branch checks the payload type again; a payload of another type adds no view,
            // leaving the layout empty but visible.
            when (val data = list[0].data) {
                is BindDataWrapper.Poi -> {
                    val poi = data.data
                    if (poi is DataPOISimpleResp) {
                        val view = BindPoiView(context, layoutRes = poiLayoutId).apply {
                            layoutParams = createItemLayoutParams(paddingHorizontal)
                            // Index 0 is used because this is the only item, so its click reports
                            // location 0.
                            setData(poi, 0)
                            clickCallback = {
                                reportPoiClick(poi, 0)
                            }
                        }
                        addView(view)
                        // Registers the new view with SkinCompat so later skin changes reach it.
                        skin.support.SkinCompat.register(context, view)
                    }
                }
                is BindDataWrapper.Goods -> {
                    val good = data.data
                    if (good is DataGoodsProductResp) {
                        val view = BindGoodView(context, layoutRes = goodsLayoutId).apply {
                            layoutParams = createItemLayoutParams(paddingHorizontal)
                            setData(good, 0)
                            clickCallback = {
                                reportGoodsClick(good, 0)
                            }
                        }
                        addView(view)
                        skin.support.SkinCompat.register(context, view)
                    }
                }
                is BindDataWrapper.Other -> {
                    val other = data.data
                    if (other is DataBindResp) {
                        val view = BindRadioView(context, layoutRes = radioLayoutId).apply {
                            layoutParams = createItemLayoutParams(paddingHorizontal)
                            setData(other)
                            // The radio card shares radioClickCallback, which reads the stored
                            // fields rather than this view's data.
                            clickCallback = radioClickCallback
                        }
                        addView(view)
                        skin.support.SkinCompat.register(context, view)
                    }
                }
                null -> {}
            }
        } else {
            // An empty list also lands here and adds a RecyclerView with no items.
            val recyclerView = createRecyclerView(matchParent, paddingHorizontal)
            val adapter =
                BindItemAdapter(
                    poiStyle = poiLayoutId,
                    goodsStyle = goodsLayoutId,
                    radioStyle = radioLayoutId
                )
            adapter.setItemClickListener(object : BindItemAdapter.ItemClickListener {
                override fun onPoiClick(poi: DataPOISimpleResp, index: Int) {
                    reportPoiClick(poi, index)
                }

                override fun onGoodsClick(good: DataGoodsProductResp, index: Int) {
                    reportGoodsClick(good, index)
                }
            })
            adapter.setItems(list)
            recyclerView.adapter = adapter
            adapter.clickCallback = radioClickCallback
            adapter.useFullWidth = matchParent
            addView(recyclerView)
        }
        //目前只有商品有上报，所以这里提取商品处理
        val goods: List<BindItem>? = buildList {
            // Collects the Goods items in display order; ifEmpty turns an empty result into null
            // so no exposure is built.
            list.forEach {
                if (it.data is BindDataWrapper.Goods) {
                    add(it)
                }
            }
        }.ifEmpty { null }
        if (goods != null) {
            // Safe casts leave goodsid and goodsname null, instead of throwing, if a Goods wrapper
            // holds another payload type.
            val exposureList = goods.map { g ->
                DataGoodsExposure().apply {
                    goodsid = ((g.data as? BindDataWrapper.Goods)?.data as? DataGoodsProductResp)?.goodsId
                    goodsname = ((g.data as? BindDataWrapper.Goods)?.data as? DataGoodsProductResp)?.goodsName
                }
            }
            // Exposure is sent at rebuild time for all goods, including items not yet scrolled
            // into view in a horizontal list.
            reportGoodsExposure(context, exposureList)
        }
    }

    /**
     * Location is the item index, which is 0 for a single card. "dynamic" stays null when the
     * stored timeline item has no dynamic id.
     */
    private fun reportGoodsClick(resp: DataGoodsProductResp, index: Int) {
        val params = HashMap<String, String?>(3)
        params["location"] = index.toString()
        params["goodsid"] = resp.goodsId.toString()
        val dynamicId = timelineItem?.dynamicModel?.id
        params["dynamic"] = dynamicId?.toString()
        Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", "goods_click")
            .setEventType("1")
            .setParams(params)
            .commit()
    }

    /**
     * Same shape as reportGoodsClick, but it sends "poiid" under the "seller_click" event.
     */
    private fun reportPoiClick(resp: DataPOISimpleResp, index: Int) {
        val params = HashMap<String, String?>(3)
        params["location"] = index.toString()
        params["poiid"] = resp.id.toString()
        val dynamicId = timelineItem?.dynamicModel?.id
        params["dynamic"] = dynamicId?.toString()
        Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", "seller_click")
            .setEventType("1")
            .setParams(params)
            .commit()
    }

    /**
     * The label lets the lambda stop early until setData has stored both the timeline item and the
     * bind data.
     */
    private val radioClickCallback: () -> Unit = callback@{
        val timelineItem = this.timelineItem ?: return@callback
        val resp = this.bindResp ?: return@callback
        //埋点
        val params = HashMap<String, String>(10)
        params["biz_type"] = timelineItem.bizType.toString()
        // A missing dynamic or user id yields the string "null", because toString on a null
        // receiver returns it.
        params["dynamic"] = timelineItem.dynamicModel?.id.toString()
        params["user"] = timelineItem.dynamicModel?.userResp?.id.toString()
        // radioId comes from bindDramaResp first and bindSetResp second, with 0 for a null id; it
        // is omitted when both are null.
        if (resp.bindDramaResp != null) {
            params["radioId"] = (resp.bindDramaResp?.radioDramaId ?: 0).toString()
        } else if (resp.bindSetResp != null) {
            params["radioId"] = (resp.bindSetResp?.radioDramaId ?: 0).toString()
        }
        // member_type is added only when an account is present.
        ServiceHub.getInstance().accountService.account?.let {
            params["member_type"] = it.memberType.toString()
        }
        params["dynamic_type"] = resp.bindType.toString()
        Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", "click_radioplay_card")
            .setEventType("1")
            .setParams(params)
            .commit()
    }

    companion object {
        /**
         * In dp, converted to pixels by setData's default argument.
         */
        private const val DEFAULT_PADDING_HORIZONTAL = 12

        /**
         * bindType values matched in setData; any value not listed adds no item of its own.
         */
        private const val BID_TYPE_GOODS = 118
        private const val BID_TYPE_MILITARY_RECORDED = 105
        private const val BID_TYPE_MILITARY_PLAY = 106
        private const val BID_TYPE_MILITARY_PLAY2 = 109
        private const val BID_TYPE_RADIO_CARD = 122
    }
}
