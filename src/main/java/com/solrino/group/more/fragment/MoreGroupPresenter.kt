/*
 * Fetches the home group data, flattens it into adapter rows and later expands one classification
 * on demand. requestGroupList is guarded by loading and records requestTime and
 * classificationList, and later expansions rely on both. requestTime lets them drop responses from
 * before a newer refresh, and classificationList lets them skip groups already shown in the
 * preview. loadClassificationGroups uses each row's isRequestData as its own in-flight guard. Its
 * result goes to the view's updateGroupItem, which calls expandClassification with the adapter's
 * live list, and every callback stops before touching the view once the activity is destroyed.
 */
package com.solrino.group.more.fragment

import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.group.DataGroupInfo
import com.solrino.group.more.data.DataMoreGroupItem
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.network.data.DataHomeGroup
import com.solrino.group.network.data.DataHomeGroupList
import com.solrino.group.network.response.ResponseGroupList
import com.solrino.group.network.response.ResponseHomeGroup

class MoreGroupPresenter : BasePresenter<MoreGroupView>() {

    companion object {
        const val TYPE_GROUP = 2
        const val TYPE_CLASSIFICATION = 1
        /**
         * A "view more" row is built only when a classification's totalCount is above this, so a
         * totalCount of 12 gets one and 10 does not.
         */
        const val MAX_PREVIEW_COUNT = 10
    }

    /**
     * Replaced only when buildItems finds classifications, and expandClassification indexes it by
     * a row's itemPosition.
     */
    var classificationList: List<DataHomeGroupList> = ArrayList()
    var loading = false

    /**
     * Set when a request starts, not when it finishes.
     */
    var requestTime: Long = 0

    private fun requestGroupList() {
        // A refresh started while one is in flight is dropped rather than queued.
        if (loading) {
            return
        }
        loading = true
        val uid = LoginInfoManager.getInstance().uid
        requestTime = System.currentTimeMillis()
        GroupRequestManager.getInstance().getHomeGroup(
            ui?.pageName, uid,
            object : ApiResponseCallback<ResponseHomeGroup>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    loading = false
                    ui?.overRefreshAndLoadMore()
                    // On failure the adapter keeps its previous rows.
                    ui?.onRefreshComplete()
                }

                override fun onSuccess(responseData: ResponseHomeGroup?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    loading = false
                    ui?.overRefreshAndLoadMore()
                    val itemList = buildItems(responseData?.data)
                    // A null or empty result also keeps the previous rows, and onRefreshComplete
                    // then shows the empty view only if there are none.
                    if (itemList != null && itemList.isNotEmpty()) {
                        ui?.showGroupItems(itemList)
                        ui?.onRefreshComplete()
                    } else {
                        ui?.onRefreshComplete()
                    }
                }
            })
    }

    private fun buildItems(homeGroup: DataHomeGroup?): List<DataMoreGroupItem>? {
        homeGroup ?: return null
        val classificationList = homeGroup.classificationList
        if (classificationList.isNullOrEmpty()) {
            return null
        }
        // Stored before any filtering, so its indices match itemPosition even for classifications
        // skipped below.
        this.classificationList = classificationList
        val itemList = ArrayList<DataMoreGroupItem>()
        // Each classification adds a heading, then its group rows, then an optional "view more"
        // row. With A (no groups) and B (3 groups, totalCount 12), the rows are B's heading, three
        // group rows with itemPosition 1 and a "view more" row with itemPosition 1.
        classificationList.forEachIndexed { index, dataHomeGroupList ->
            val groupList = dataHomeGroupList.groupRespList
            if (groupList.isNullOrEmpty()) {
                return@forEachIndexed
            }

            // 创建分类类型的数据
            val itemType1 = DataMoreGroupItem()
            itemType1.itemType = TYPE_CLASSIFICATION
            itemType1.classificationName = dataHomeGroupList.classificationName
            itemType1.classificationId = dataHomeGroupList.classificationId
            itemType1.type = dataHomeGroupList.type
            itemList.add(itemType1)

            for (groupInfo in groupList) {
                // Null entries in the group list get no row.
                if (groupInfo == null) {
                    continue
                }
                val itemType2 = DataMoreGroupItem()
                itemType2.itemType = TYPE_GROUP
                itemType2.classificationName = dataHomeGroupList.classificationName
                itemType2.classificationId = dataHomeGroupList.classificationId
                itemType2.type = dataHomeGroupList.type
                itemType2.groupInfo = groupInfo
                itemType2.itemPosition = index
                itemList.add(itemType2)
            }
            if (dataHomeGroupList.totalCount > MAX_PREVIEW_COUNT) {
                // 创建“查看更多”的item
                val itemTypeMore = DataMoreGroupItem()
                itemTypeMore.itemType = 3
                itemTypeMore.classificationName = dataHomeGroupList.classificationName
                itemTypeMore.classificationId = dataHomeGroupList.classificationId
                itemTypeMore.type = dataHomeGroupList.type
                itemTypeMore.itemPosition = index
                itemList.add(itemTypeMore)
            }
        }
        return itemList
    }

    fun refresh() {
        requestGroupList()
    }

    fun loadClassificationGroups(time: Long, item: DataMoreGroupItem?) {
        item ?: return
        // A second tap while this row's request is in flight is ignored.
        if (item.isRequestData) {
            return
        }
        item.isRequestData = true
        GroupRequestManager.getInstance().getGroupListByType(
            "Android_GroupListActivity", 2, null, item.type, item.classificationId, 0, 1,
            object : ApiResponseCallback<ResponseGroupList>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // Clearing the flag lets the next tap retry.
                    item.isRequestData = false
                }

                override fun onSuccess(responseData: ResponseGroupList?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // A refresh since the tap has reset requestTime, so this result belongs to
                    // rows that are no longer shown.
                    if (time != requestTime) {
                        return
                    }
                    responseData ?: return
                    item.isRequestData = false
                    ui?.updateGroupItem(
                        responseData.data,
                        item
                    )
                }
            })
    }

    fun expandClassification(
        adapterListData: MutableList<DataMoreGroupItem>, dataHomeGroupList: DataHomeGroupList?, item: DataMoreGroupItem?
    ) {
        dataHomeGroupList ?: return
        val indexOf = adapterListData.indexOf(item)
        if (indexOf < 0) {
            return
        }
        var groupTempList: List<DataGroupInfo> = ArrayList()
        val itemPosition = item?.itemPosition ?: 0
        // If itemPosition is out of range, nothing is filtered and every fetched group is added.
        if (itemPosition < classificationList.size) {
            groupTempList = classificationList[itemPosition].groupRespList ?: ArrayList()
        }

        val itemType = item?.type ?: 0
        val itemList = ArrayList<DataMoreGroupItem>()
        // Rows whose type is 1 read groupList from the response, and all others read
        // groupRespList.
        val groupList = if (itemType == 1) dataHomeGroupList.groupList else dataHomeGroupList.groupRespList
        groupList?.forEach {
            if (it == null) {
                return@forEach
            }
            // 已展示过的群组不再重复添加
            if (groupTempList.any { groupInfo -> groupInfo.id == it.id }) {
                return@forEach
            }
            // Rows built here get no itemPosition.
            val itemType2 = DataMoreGroupItem()
            itemType2.itemType = TYPE_GROUP
            itemType2.classificationName = dataHomeGroupList.classificationName
            itemType2.classificationId = dataHomeGroupList.classificationId
            itemType2.type = dataHomeGroupList.type
            itemType2.groupInfo = it
            itemList.add(itemType2)
        }
        if (itemList.size > 0) {
            // Inserting at the "view more" row's index pushes that row after the new ones, so
            // removing it next leaves the groups in its place. With the row at 12 and 5 new
            // groups, they fill 12 to 16 and the list grows by 4.
            adapterListData.addAll(indexOf, itemList)
        }
        // Runs even when nothing was added, so a result made up only of groups already shown just
        // removes the "view more" row.
        adapterListData.remove(item)
    }
}
