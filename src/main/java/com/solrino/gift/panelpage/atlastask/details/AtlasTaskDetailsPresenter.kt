/*
 * Loads a task's detail page from GiftPanelRepository, flattens it into a typed list of rows for
 * the view, and sends analytics for page exposure and button clicks. The repository callback
 * returns early if the activity is destroyed. Otherwise it passes the user info and rows to the
 * view, or shows the empty state, and it hides the skeleton on every path. buildDetailItems fixes
 * the row order: an optional header, then gift sections or an empty placeholder, then a footer.
 * Each track method builds a string map and sends it with the view's current page id.
 */
package com.solrino.gift.panelpage.atlastask.details

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.Analytics
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailPage
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailsItem
import com.solrino.giftmodule.R
import app.gift.api.GiftPanelRepository

class AtlasTaskDetailsPresenter : BasePresenter2<TaskDetailsView>() {

    /**
     * The row-type constants run consecutively from -1000 to -994, and each row's itemType holds
     * one of them.
     */
    companion object {
        /**
         * 礼物墙成就任务布局类型
         */

        const val TAG = "AtlasTaskDetailsPresenter"

        /**
         * 顶部信息布局
         */
        const val TYPE_HEADER = -1000

        /**
         * 标题布局
         */
        const val TYPE_SECTION_HEADER = -999

        /**
         * 直接点亮礼物布局
         */
        const val TYPE_DIRECT_GOODS = -998

        /**
         * 间接点亮标题布局
         */
        const val TYPE_INDIRECT_HEADER = -997

        /**
         * 间接点亮
         */
        const val TYPE_INDIRECT_GOODS = -996

        /**
         * 空布局
         */
        const val TYPE_EMPTY = -995

        /**
         * 底部
         */
        const val TYPE_FOOTER = -994
    }

    @Suppress("ComplexCondition", "NestedBlockDepth")
    private fun buildDetailItems(page: DataAtlasTaskDetailPage): List<DataAtlasTaskDetailsItem> {
        val items = mutableListOf<DataAtlasTaskDetailsItem>()
        // A missing response or task detail counts as not completed, so the gift sections are
        // still built in that case.
        val isCompleted = page.albumTaskResp?.taskDetail?.isCompletedType ?: false
        // The header row is added only when taskDetail is non-null, so the list can start with a
        // section row.
        page.albumTaskResp?.taskDetail?.let { taskDetail ->
            items.add(DataAtlasTaskDetailsItem(itemType = TYPE_HEADER, taskInfo = taskDetail))
        }
        if (!isCompleted) {
            // When the page reports no recommended goods, the rows added are a title row flagged
            // isEmptyTitleType followed by an empty-layout row.
            if (page.isHasRecommendGoodsData()) {
                val direct = page.directGifts
                // When there are direct gifts, the order is the "send out" title, the direct gift
                // rows, and then any indirect gifts under their own TYPE_INDIRECT_HEADER title.
                if (!direct.isNullOrEmpty()) {
                    items.add(
                        DataAtlasTaskDetailsItem(
                            itemType = TYPE_SECTION_HEADER,
                            title = ResourceUtils.getString(R.string.gift_atlas_task_send_out),
                        )
                    )
                    // Null entries are still added as rows, with a null recommendGoods.
                    direct?.forEach { gift ->
                        if (gift != null) {
                            // This overwrites goodsResp.num on the response object itself, so
                            // later readers of that object see remainGiftNum instead of the
                            // original number.
                            gift.goodsResp?.num = gift.remainGiftNum
                        }
                        items.add(DataAtlasTaskDetailsItem(itemType = TYPE_DIRECT_GOODS, recommendGoods = gift))
                    }
                    val indirect = page.indirectGifts
                    if (!indirect.isNullOrEmpty()) {
                        items.add(
                            DataAtlasTaskDetailsItem(
                                itemType = TYPE_INDIRECT_HEADER,
                                title = ResourceUtils.getString(R.string.gift_atlas_task_playing_limit),
                            )
                        )
                        indirect?.forEach { gift ->
                            items.add(DataAtlasTaskDetailsItem(itemType = TYPE_INDIRECT_GOODS, recommendGoods = gift))
                        }
                    }
                } else {
                    // With no direct gifts, the indirect list is the only section, so its title
                    // uses TYPE_SECTION_HEADER instead of TYPE_INDIRECT_HEADER.
                    val indirect = page.indirectGifts
                    if (!indirect.isNullOrEmpty()) {
                        items.add(
                            DataAtlasTaskDetailsItem(
                                itemType = TYPE_SECTION_HEADER,
                                title = ResourceUtils.getString(R.string.gift_atlas_task_playing_limit),
                            )
                        )
                        indirect?.forEach { gift ->
                            items.add(DataAtlasTaskDetailsItem(itemType = TYPE_INDIRECT_GOODS, recommendGoods = gift))
                        }
                    }
                }
            } else {
                items.add(DataAtlasTaskDetailsItem(itemType = TYPE_SECTION_HEADER, isEmptyTitleType = true))
                items.add(DataAtlasTaskDetailsItem(itemType = TYPE_EMPTY))
            }
        }
        // The footer is added only after at least one other row. For example, a null taskDetail
        // with both gift lists empty yields no rows at all, and the caller then shows the empty
        // state.
        if (items.isNotEmpty()) {
            items.add(DataAtlasTaskDetailsItem(itemType = TYPE_FOOTER))
        }
        return items
    }

    /**
     * 加载成就任务详情页数据
     *
     * @param anchorUid 主播 UID
     * @param taskId 任务 ID
     * @param targetUid 目标用户 UID
     */
    fun loadAtlasTaskDetail(anchorUid: Long, taskId: Long, targetUid: Long) {
        // The first argument is passed as a fixed string naming the fragment.
        GiftPanelRepository.instance.getAtlasTaskDetail(
            "AtlasTaskDetailsFragment",
            anchorUid,
            taskId,
            targetUid,
            object : ApiResponseCallback<BaseResponse<DataAtlasTaskDetailPage?>?>() {
                override fun onFailure2(throwable: Throwable) {
                    // This guard stops the callback from touching the view after the activity is
                    // destroyed.
                    if (isActivityDestoryed) return
                    ui?.apply {
                        showEmptyState()
                        hideSkeleton()
                    }
                }

                override fun onSuccess(response: BaseResponse<DataAtlasTaskDetailPage?>?) {
                    if (isActivityDestoryed) return
                    val pageData = response?.data
                    // Success requires both the response flag and non-null data; any other
                    // response falls through to the empty state.
                    if (response?.isSuccess == true && pageData != null) {
                        val items = buildDetailItems(pageData)
                        ui?.run {
                            // The user info is shown even when the built row list turns out to be
                            // empty.
                            showLoginInfo(pageData.albumTaskResp?.userResp)
                        }
                        if (items.isNotEmpty()) {
                            ui?.showTaskDetails(pageData, items)
                        } else {
                            ui?.showEmptyState()
                        }
                        // Exposure is tracked only after a successful load. A null completeStatus
                        // leaves the missionstatus key out of the event.
                        trackDetailsPageShow(
                            anchorUid,
                            taskId,
                            pageData.albumTaskResp?.taskDetail?.completeStatus,
                        )
                    } else {
                        ui?.showEmptyState()
                    }
                    // The skeleton is hidden on both success branches, just as it is in
                    // onFailure2.
                    ui?.hideSkeleton()
                }
            },
        )
    }

    /**
     * 一键完成按钮点击
     */
    fun trackOneFinishClick(anchorId: Long, taskId: Long) {
        // The map holds two entries: the anchor id and the task id.
        val data = HashMap<String, String>(4).apply {
            put("anchorId", anchorId.toString())
            put("missionid", taskId.toString())
        }
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "missiononefinish_click",
            )
            .setEventType("1")
            .setRelationData(data)
            .setNowPageId(ui?.getCurrentPageId())
            .send()
    }

    /**
     * 详情页曝光
     */
    fun trackDetailsPageShow(anchorId: Long, taskId: Long, missionStatus: Int?) {
        val data = HashMap<String, String>(4).apply {
            put("anchorId", anchorId.toString())
            put("missionid", taskId.toString())
            // The missionstatus key is added only when a status is known.
            missionStatus?.let { put("missionstatus", it.toString()) }
        }
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "giftmissiondetails_page_show",
            )
            .setEventType("7")
            .setRelationData(data)
            .setNowPageId(ui?.getCurrentPageId())
            .send()
    }

    /**
     * 任务快捷等级入口点击
     */
    fun trackQuickLevelClick(anchorId: Long, taskId: Long) {
        val data = HashMap<String, String>(4).apply {
            put("anchorId", anchorId.toString())
            put("missionid", taskId.toString())
        }
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "missionquicklevel_click",
            )
            .setEventType("1")
            .setRelationData(data)
            .setNowPageId(ui?.getCurrentPageId())
            .send()
    }

    /**
     * 推荐礼物列表按钮点击
     */
    fun trackRecommendedGiftClick(
        anchorId: Long,
        taskId: Long,
        giftType: Int?,
        buttonType: Int?,
        goodId: Long?,
    ) {
        // Each nullable argument is added only when non-null, so the map holds between two and
        // five entries.
        val data = HashMap<String, String>(8).apply {
            put("anchorId", anchorId.toString())
            put("missionid", taskId.toString())
            giftType?.let { put("gifttype", it.toString()) }
            buttonType?.let { put("buttontype", it.toString()) }
            goodId?.let { put("goodid", it.toString()) }
        }
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "recommendedgiftbutton_click",
            )
            .setEventType("1")
            .setRelationData(data)
            .setNowPageId(ui?.getCurrentPageId())
            .send()
    }
}
