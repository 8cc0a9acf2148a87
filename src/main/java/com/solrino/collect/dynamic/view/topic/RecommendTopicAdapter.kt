/*
 * Binds DataTopicCard items into RecommendTopicCardView cells of a horizontal RecyclerView.
 * createViewHolder gives each cell a fixed height from rowCount and the width the adapter holds at
 * that moment, which starts at 204dp. The bind step then attaches the report module info and data,
 * and resets the width, which on tablets is recomputed from the screen width and the current item
 * count.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.data.recommend.DataTopicCard
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.sharedbox.utils.DisplayUtils
import app.appinit.AppResources

class RecommendTopicAdapter(
    ) : BaseRecyclerAdapter<DataTopicCard>() {

        /**
         * Copied into a card only while that card's moduleInfo is still null, so a value set after
         * a card was first bound does not reach that card.
         */
        var reportModuleInfo: ReportModuleInfo? = null

        /**
         * Evaluated once at construction, so the tablet layout choice never changes for this
         * adapter instance.
         */
        private val isPad = DeviceUtils.isTabletDevice2(AppResources.getInstance().context)

        private var itemWidth: Int = DisplayUtils.dpToPxInt(204)

        // 平板上按条目数均分屏幕宽度
        private fun updateItemWidth(context: Context) : Int{
            if (isPad && itemCount > 0) {
                // Example: a 1080px screen, 3 items and 8dp = 16px at density 2 give 360 - 16 =
                // 344px per card. Off tablets, or with no items, the last stored value is kept,
                // starting at 204dp.
                itemWidth = (DensityUtils.getScreenWidth(context) / itemCount) - DisplayUtils.dpToPxInt(8)
            }
            return itemWidth
        }

        /**
         * Read only in createViewHolder, so a change affects only holders created afterwards; the
         * default 5 rows give 5 * 36 + 9 = 189dp.
         */
        var rowCount = 5

        override fun bindItemClick(viewHolder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
            super.bindItemClick(viewHolder, position, dataPosition)
            val model = getItem(position) ?: return
            if (viewHolder is BaseViewHolder) {
                val itemView = viewHolder.getView<RecommendTopicCardView>(R.id.item_view)
                itemView.apply {
                    if (moduleInfo == null) {
                        this.moduleInfo = reportModuleInfo
                    }
                    val lp = layoutParams

                    lp.width = updateItemWidth(context)

                    setData(model)
                }
            }
        }

        override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.dynamic_item_recommend_topic_horizontal_single, parent, false),
                this
            ).apply {
                val itemView = getView<RecommendTopicCardView>(R.id.item_view)
                itemView.apply {
                    // 高度按 rowCount 行、每行 36dp，再加 9dp 计算
                    val height = rowCount * DensityUtils.dpToPx(parent.context, 36f) + DensityUtils.dpToPx(parent.context, 9f)
                    // The width used here is whatever the last bind left in itemWidth; the bind
                    // step overwrites it for each card.
                    layoutParams = ViewGroup.LayoutParams(itemWidth, height)
                }
            }
    }
