/*
 * Builds one place row in the search results. The row inflates its layout, and setData fills it
 * with the logo, a highlighted name, place info, up to three goods tiles and an optional divider.
 * The click listener reads the fields that setData stores. It opens jumpUrl or jumpUrlH5,
 * depending on isCurrentCode11, and then reports an analytics event. A click before any non-null
 * data has been bound does nothing, because poiData is still null.
 */
package com.solrino.collect.search.item.shops

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.collect.search.analytics.PageDataEnricher
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.ext.dpToPxInt
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import skin.support.widget.SkinCompatConstraintLayout

class SearchListPlaceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) :
    SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so it is built on the first logo load: the image is resized to 88x88 dp, and one
     * drawable serves as both the placeholder and the error image.
     */
    private val logoConfig: ImageLoadOptions by lazy { createLogoConfig() }

    private var logoImage: ShapeableImageView? = null
    private var nameText: TextView? = null
    private var placeInfoView: SearchCardPlaceInfoView? = null
    private var goodsLayout: LinearLayout? = null
    private var divider: View? = null

    /**
     * This is the number of equal slots in the goods row. findViews also uses it as weightSum, so
     * each weight-1 child takes one third of the width.
     */
    private val goodsCount = 3
    /**
     * Gap placed before every slot except the first.
     */
    private val goodsSpacing = dpToPxInt(12)
    /**
     * These fields are stored by setData. reportClick reads them, and setGoods passes searchWord
     * on to each goods tile.
     */
    private var searchWord: String? = null  // 搜索关键词
    private var searchType: String? = null  // 搜索类型
    private var poiData: DataPOISimpleResp? = null  // 数据实体
    private var bizType: String? = null  // 业务类型
    private var moduleType: String? = null  // 区块类型

    init {
        // Default params that match the parent's width and wrap the content height. A parent that
        // supplies its own params replaces them.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // attachToRoot is true, so the inflated views become children of this view and findViews
        // can look them up right after.
        LayoutInflater.from(context).inflate(R.layout.search_layout_list_place_item, this, true)
        findViews()
    }

    /**
     * 创建门店LOGO图片配置
     */
    private fun createLogoConfig(): ImageLoadOptions =
        ImageLoadOptions.create().setResizeSizeDp(88, 88)
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_64_64)

    private fun findViews() {

        logoImage = rootView.findViewById(R.id.iv_logo)
        nameText = rootView.findViewById(R.id.tv_name)
        placeInfoView = rootView.findViewById(R.id.place_info)
        goodsLayout = rootView.findViewById(R.id.liner_goods)
        // weightSum matches goodsCount, so rows with fewer goods still split the width into three
        // parts.
        goodsLayout?.weightSum = goodsCount.toFloat()
        divider = rootView.findViewById(R.id.divider)

        // Debounced, so rapid repeat taps do not open several pages. The event is reported only
        // after routing, and only when poiData is set.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                poiData?.let { itemData ->
                    if (UserTypeChecker.instance.isCurrentCode11()) {
                        RouteUtils.openUrl(
                            context,
                            itemData.jumpUrl
                        )
                    } else {
                        RouteUtils.openUrl(
                            context,
                            itemData.jumpUrlH5
                        )
                    }
                    reportClick()
                }

            }
        })
    }

    /**
     * 上报门店点击
     */
    private fun reportClick() {
        // search_word, search_type, biz_type and content_id are put even when null. content_id is
        // the id as a string, or null. module_type is added only when it is non-null.
        val extraMap = PageDataEnricher.createParams(5)
        extraMap.put("search_word", searchWord)
        extraMap.put("search_type", searchType)
        extraMap.put("biz_type", bizType)
        extraMap.put("content_id", poiData?.id?.toString())
        moduleType?.let {
            extraMap.put("module_type", it)
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "consume",
                "search_result_content_click"
            )
            .setType("1")
            .setParams(extraMap)
            .report()

    }


    /**
     * The view may be rebound, so old tiles are removed first. Up to goodsCount goods are shown.
     * For example, 5 goods give 3 tiles, and 1 good gives 1 tile plus 2 blank Spaces.
     */
    private fun setGoods(data: DataPOISimpleResp) {
        data.sellerGoodsList.let {
            if (!it.isNullOrEmpty()) {
                goodsLayout?.show()
                goodsLayout?.removeAllViews()
                // Caps at goodsCount, so subList never runs past the list. A list of 2 gives
                // showCount 2.
                val showCount = if (it.size > goodsCount) goodsCount else it.size
                val itemList = it.subList(0, showCount)
                itemList.forEach { item ->
                    val itemView = SearchPlaceGoodsItemView(context)
                    itemView.setGoodsNameTextSize(11F)
                    itemView.setGoodsPriceTextSize(13, 11)
                    itemView.setData(item, searchWord)
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.weight = 1F
                    // Only tiles after the first get a start margin, so the first tile sits flush
                    // with the row's start.
                    if ((goodsLayout?.childCount ?: 0) > 0) {
                        params.marginStart = goodsSpacing
                    }
                    goodsLayout?.addView(
                        itemView,
                        params
                    )
                }

                // Counted after the goods are added, so the loop below adds only the missing
                // slots. For example, 2 goods leave 1 Space.
                var count = goodsLayout?.childCount ?: 0

                // 不足时用空白占位补齐
                while (count < goodsCount) {
                    // Each Space gets weight 1 and the same margin as a tile, so a partly filled
                    // row keeps the tile widths of a full row.
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.weight = 1F
                    params.marginStart = goodsSpacing
                    goodsLayout?.addView(
                        Space(context),
                        params
                    )
                    count++
                }

            } else {
                // A null or empty list clears any previous tiles and hides the row.
                goodsLayout?.removeAllViews()
                goodsLayout?.hide()
            }
        }
    }

    /**
     * Null data returns early and changes nothing, so a previous binding and its click target stay
     * in place. The fields must be stored before setGoods, because setGoods reads the searchWord
     * field rather than the parameter.
     */
    fun setData(
        data: DataPOISimpleResp?,
        isShowDivider: Boolean,
        searchWord: String?,
        searchType: String?,
        moduleType: String?,
        bizType: String?
    ) {
        data.let { innerData ->
            if (innerData == null) {
                return@let
            }

            this.poiData = innerData
            this.searchWord = searchWord
            this.searchType = searchType
            this.bizType = bizType
            this.moduleType = moduleType
            // 加载门店LOGO
            UxinImageLoader.getInstance()
                .displayWithOptions(logoImage, innerData.headPic, logoConfig)
            // The searchWord matches in the name are highlighted, and the flag from
            // isCurrentCode14 is passed through to the highlighter.
            nameText?.text = SpannableUtils.highlightByFlag(
                innerData.name, searchWord, UserTypeChecker.instance.isCurrentCode14()
            )
            placeInfoView?.setData(innerData)
            setGoods(innerData)
            // 分割线显示逻辑
            if (isShowDivider) {
                divider?.show()
            } else {
                divider?.hide()
            }
        }
    }
}
