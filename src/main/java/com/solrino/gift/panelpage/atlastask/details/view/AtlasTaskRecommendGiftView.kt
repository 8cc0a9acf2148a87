/*
 * Draws one recommended gift cell in the atlas task grid: icon, name, coin price, an optional tag
 * image, a light or star state, and an action button. The button's label depends on the cell type
 * and the gift kind. The constructors inflate one layout and cache its children in bindViews. The
 * adapter calls setData on each bind; setData fills every child from DataAtlasTaskRecommendGoods
 * and hands the price text to setGiftPrice, which catches its own exceptions.
 */
package com.solrino.gift.panelpage.atlastask.details.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import app.time.PluralUtils
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.prinolia.level.GiftGradeStarView
import com.solrino.data.gift.goods.DataGoods
import com.solrino.gift.panelpage.network.data.DataAtlasTaskRecommendGoods
import com.solrino.giftmodule.R

/**
 * 图鉴完成任务-推荐礼物
 */
class AtlasTaskRecommendGiftView : ConstraintLayout {
    companion object {
        const val TAG = "AtlasTaskRecommendGiftView"
        /**
         * Separator used to drop the fractional part of the price text.
         */
        const val DOT = "."
    }

    // 对应视图
    private var giftIcon: ImageView? = null
    private var giftLabel: ImageView? = null
    private var nameView: TextView? = null
    private var priceView: TextView? = null
    private var sendView: TextView? = null
    private var notLightView: TextView? = null
    private var gradeStarView: GiftGradeStarView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_atlas_task_recommend_gift, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_atlas_task_recommend_gift, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.item_atlas_task_recommend_gift, this, true)
        bindViews()
    }

    private fun bindViews() {
        giftIcon = findViewById(R.id.iv_gift)
        nameView = findViewById(R.id.tv_name)
        priceView = findViewById(R.id.tv_price)
        sendView = findViewById(R.id.tv_send)
        giftLabel = findViewById(R.id.iv_gift_label)
        notLightView = findViewById(R.id.tv_not_light)
        gradeStarView = findViewById(R.id.gift_level_star)
        gradeStarView?.config?.apply()
    }


    /**
     * 设置礼物价格
     *
     * @param dataGoods 礼物数据
     */
    private fun setGiftPrice(dataGoods: DataGoods?) {
        try {
            if (dataGoods != null) {
                // Example: a price whose text is 1200.0 is cut to 1200. That value is both the
                // plural quantity and, after NumberFormatUtil formatting, the number shown.
                var temp = dataGoods.price.toString()
                if (temp.contains(DOT)) {
                    temp = temp.substring(0, temp.indexOf(DOT))
                }
                val price = PluralUtils.getQuantityStringLong(
                    context, R.plurals.gold_coin, temp.toLong(),
                    NumberFormatUtil.format(temp.toLong())
                )
                priceView?.text = price
            } else {
                priceView?.text = ""
                AppLogger.liveInfo(TAG, "setGiftPrice dataGoods is null")
            }
        } catch (e: Exception) {
            // Any parse or formatting failure, such as text that is not a whole number after
            // cutting, clears the price and logs it instead of breaking the bind.
            priceView?.text = ""
            AppLogger.liveInfo(TAG, "setGiftPrice exception:" + e.message)
        }
    }

    /**
     * 设置数据
     * */
    fun setData(
        isRaceEnabled: Boolean,
        itemType: Int,
        recommendGoods: DataAtlasTaskRecommendGoods?,
        typeface: Typeface?
    ) {
        // With goods present the cell is forced visible, undoing an INVISIBLE left by an earlier
        // null bind on the same recycled view.
        recommendGoods?.let { data ->
            visibility = VISIBLE
            // The icon is loaded from the current scene URL at 80 by 80, with a local drawable
            // passed alongside it.
            UxinImageLoader.getInstance().displayWithSize(
                giftIcon,
                data.goodsResp?.currentSceneIconUrl,
                R.drawable.rank_li_icon_regift_n,
                80,
                80
            )
            nameView?.text = data.goodsResp?.name ?: ""

            setGiftPrice(data.goodsResp)
            // The tag image is hidden for a null or empty URL. Otherwise it is loaded at 14dp
            // height with original size enabled and WebP disabled.
            if (data.goodsResp?.tagPic.isNullOrEmpty()) {
                giftLabel?.visibility = GONE
            } else {
                giftLabel?.visibility = VISIBLE
                UxinImageLoader.getInstance().displayWithOptions(
                    giftLabel,
                    data.goodsResp?.tagPic,
                    ImageLoadOptions.create().setResizeHeightDp(14)
                        .enableOriginalSize()
                        .disableWebp()
                )
            }
            // && binds tighter than ||, so the not-light label shows when there is no card or its
            // lightStatus is neither 1 nor 2. For example, a status of 0 or 3 shows it and hides
            // the stars.
            if (data.giftCardResp == null || data.giftCardResp?.lightStatus != 1 &&
                data.giftCardResp?.lightStatus != 2
            ) {
                notLightView?.visibility = VISIBLE
                gradeStarView?.visibility = GONE
            } else {
                notLightView?.visibility = GONE
                // Missing level data defaults to 0, which hides the stars. maxLevel 0 and not
                // awakened are the other defaults.
                val level = data.giftCardResp?.goodsLevelResp?.level ?: 0
                val maxLevel = data.giftCardResp?.goodsLevelResp?.maxLevel ?: 0
                val isAwake = data.giftCardResp?.goodsAwakeResp?.isAwakened ?: false
                if (level > 0) {
                    gradeStarView?.let { view ->
                        view.visibility = VISIBLE
                        view.updateLevel(level, isAwake, maxLevel)

                    }
                } else {
                    gradeStarView?.visibility = GONE
                }
            }
            // 赠送或跳转按钮，-998 为直接赠送的推荐礼物
            if (isRaceEnabled) {
                sendView?.let { view ->
                    view.visibility = VISIBLE
                    view.typeface = typeface
                    // -998 always reads as give. For -996 the first matching kind wins, in the
                    // order draw card, gashapon, group gift, then the look label.
                    if (itemType == -998) {
                        view.text = ResourceUtils.getString(R.string.base_give)
                    } else {
                        view.text = if (data.isDrawCardType()) {
                            ResourceUtils.getString(R.string.gift_atlas_task_go_draw_crad)
                        } else if (data.isGashaponType()) {
                            ResourceUtils.getString(R.string.gift_atlas_task_go_gashapon)
                        } else if (data.isGroupGiftGoods()) {
                            ResourceUtils.getString(R.string.gift_atlas_task_go_group_gift)
                        } else {
                            ResourceUtils.getString(R.string.gift_atlas_task_look)
                        }
                    }
                }
            } else {
                // Without racing, the button is hidden for both gift cell types.
                sendView?.let { view -> view.visibility = GONE }
            }
        } ?: let {
            // INVISIBLE rather than GONE keeps the cell's space in the grid while showing nothing.
            visibility = INVISIBLE
        }
    }

}
