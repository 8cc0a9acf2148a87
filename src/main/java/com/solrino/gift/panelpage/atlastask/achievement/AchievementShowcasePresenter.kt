/*
 * Fetches a task's achievement showcase from the repository, flattens it into one list of typed
 * items and hands that list, or an empty message, to the view. buildItems produces the items in
 * order: a header for user and album info; then, for each level, a title item, a -998 item and its
 * achievements alternating between -996 and -997 by index; and finally a closing -995 item. Both
 * network callbacks return early when the view is gone or the activity is destroyed, and otherwise
 * end with hideSkeleton. reportPageShow sends a page event independent of the load.
 */
package com.solrino.gift.panelpage.atlastask.achievement

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.Analytics
import com.solrino.gift.panelpage.network.data.DataAchievementItem
import com.solrino.gift.panelpage.network.data.DataAchievementShowcase
import com.solrino.giftmodule.R
import app.gift.api.GiftPanelRepository

/**
 * 成就墙展示Presenter
 */
class AchievementShowcasePresenter : BasePresenter2<AchievementView>() {

    /**
     * These helpers reach the presenter's own UI, mapping and lifecycle checks from inside the
     * anonymous callback in loadShowcase.
     */
    private fun getUiOf(presenter: AchievementShowcasePresenter): AchievementView? = presenter.getUI()

    private fun mapShowcase(presenter: AchievementShowcasePresenter, showcase: DataAchievementShowcase): MutableList<DataAchievementItem> = presenter.buildItems(showcase)

    private fun isActivityDestroyed(presenter: AchievementShowcasePresenter): Boolean = presenter.isActivityDestoryed()

    private fun buildItems(showcase: DataAchievementShowcase): MutableList<DataAchievementItem> {
        val items = mutableListOf<DataAchievementItem>()

        val albumAchievementResp = showcase.albumAchievementResp
        val userInfo = albumAchievementResp?.userResp
        val albumInfo = showcase.albumAchievementResp?.albumAchievementInfo

        // 添加用户和相册信息项
        if (userInfo != null || albumInfo != null) {
            // A header is added when either part is present, so either user or info may be null
            // inside it.
            items.add(
                DataAchievementItem(
                    itemType = -1000,
                    user = userInfo,
                    info = albumInfo
                )
            )
        }

        // 按等级添加成就项
        showcase.albumAchievementResp?.achievementLevelList?.forEach { levelItem ->
            if (!levelItem.achievementList.isNullOrEmpty()) {
                // 添加等级名称
                items.add(
                    DataAchievementItem(
                        itemType = -999,
                        title = levelItem.levelName
                    )
                )

                // Levels whose achievement list is null or empty get neither a title nor this -998
                // item; each non-empty level gets exactly one of each before its achievements.
                items.add(
                    DataAchievementItem(
                        itemType = -998
                    )
                )

                // 添加两列成就项
                val achievementList = levelItem.achievementList
                // Even indices become -996 and odd ones -997, so three achievements give -996,
                // -997, -996; a header, this one level and the trailer make seven items.
                achievementList?.forEachIndexed { i, achievement ->
                    if (i % 2 == 0) {
                        // 左列
                        items.add(
                            DataAchievementItem(
                                itemType = -996,
                                data = achievement
                            )
                        )
                    } else {
                        // 右列
                        items.add(
                            DataAchievementItem(
                                itemType = -997,
                                data = achievement
                            )
                        )
                    }
                }
            }
        }

        // The trailer is appended only when something came before it, so a non-empty result has at
        // least two items and an empty showcase stays empty.
        if (items.isNotEmpty()) {
            // 添加尾部项
            items.add(
                DataAchievementItem(
                    itemType = -995
                )
            )
        }

        return items
    }

    /**
     * 加载成就墙展示数据
     */
    fun loadShowcase(taskUid: Long) {
        // The request is tagged with the fragment's TAG; the view is looked up again when the
        // result arrives rather than captured here.
        GiftPanelRepository.instance.getAchievementShowcase(
            AchievementShowcaseFragment.TAG, taskUid,
            object : ApiResponseCallback<BaseResponse<DataAchievementShowcase?>?>() {
                override fun onFailure2(error: Throwable) {
                    // No view call happens once the view is detached or the activity is destroyed,
                    // so the skeleton is not hidden in that case.
                    if (getUiOf(this@AchievementShowcasePresenter) == null || isActivityDestroyed(this@AchievementShowcasePresenter)) {
                        return
                    }
                    val view = getUiOf(this@AchievementShowcasePresenter)
                    // A failed request shows the generic empty text, the same message used for an
                    // unsuccessful or data-less response.
                    view?.showAchievementCount(R.string.gift_data_empty_text)
                    view?.hideSkeleton()
                }

                override fun onSuccess(resp: BaseResponse<DataAchievementShowcase?>?) {
                    if (getUiOf(this@AchievementShowcasePresenter) == null || isActivityDestroyed(this@AchievementShowcasePresenter)) {
                        return
                    }
                    val view = getUiOf(this@AchievementShowcasePresenter)
                    // The response must be non-null, flagged successful and carry data before
                    // mapping; the !! below relies on this check.
                    if (resp != null && resp.isSuccess && resp.data != null) {
                        // 将数据转换为列表项
                        val items = mapShowcase(this@AchievementShowcasePresenter, resp.data!!)
                        // A mapping with only a header still has two items and is shown as a list;
                        // an empty mapping shows only the no-data message.
                        if (items.isNotEmpty()) {
                            view?.showAchievementList(items)
                        }
                        if (items.isEmpty() || items.size == 1) {
                            view?.showAchievementCount(R.string.gift_atlas_task_achievement_showcase_not_data)
                        }
                    } else {
                        view?.showAchievementCount(R.string.gift_data_empty_text)
                    }
                    view?.hideSkeleton()
                }
            })
    }

    /**
     * 上报进入成就墙页面的事件
     * 使用方式：
     * presenter.reportPageShow(taskUid)
     *
     * @param taskUid 任务ID
     */
    fun reportPageShow(taskUid: Long) {
        // The task uid is sent under the anchorId key as a string.
        val extra = HashMap<String, String>(2).apply {
            put("anchorId", taskUid.toString())
        }

        // The page id comes from the view's currentPageId and is null when no view is attached;
        // the fragment calls this right after building its view, before the delayed load.
        Analytics.getInstance().createEventBuilderForPage(context, "default", "missionachievement_page_show")
            .setEventType("7")
            .setNowPageId(getUI()?.currentPageId)
            .setRelationData(extra)
            .send()
    }
}
