/*
 * Loads the active tab's partitions page by page and turns each server partition into flat list
 * rows for the view. loadActiveList runs one request at a time, guarded by loading and tagged with
 * requestSeq. Both callbacks drop responses that arrive after the activity is gone or after a
 * newer request has started, and only then update the UI. refresh() resets to page 1 and clears
 * the guard, so its request replaces any request still in flight. toPartitionList chooses rows by
 * partition type, and the add helpers expand some groups into one row per item.
 */
package com.solrino.radio.active

import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.radio.network.data.DataActivityPartitionContentResp
import com.solrino.radio.network.response.ResponseActiveListResp

class ActiveTabPresenter : BasePresenter2<ActiveListView>() {

    /**
     * Page number sent with the next request. It advances only after a successful page that yields
     * rows, so a failed or empty page is asked for again with the same index.
     */
    private var pageIndex = 1
    /**
     * Number of partitions requested per page.
     */
    private var pageSize = 5
    /**
     * Set before each request and cleared in both callbacks of the current request, so at most one
     * request is awaited at a time.
     */
    private var loading = false
    /**
     * Bumped for each request; a response whose number no longer matches is ignored.
     */
    private var requestSeq = 0

    fun refresh() {
        // Must be reset before loadActiveList runs, because the new request reads pageIndex when
        // it is sent.
        pageIndex = 1
        loading = false
        loadActiveList()
    }

    fun loadActiveList() {
        // A call while a request is in flight is dropped, not queued. refresh() during a load
        // starts a new page-1 request, and the older response is then ignored.
        if (loading) {
            return
        }
        loading = true
        // Captured in the callbacks' closure, so each response can be compared against the latest
        // request number.
        val seq = ++requestSeq
        RadioRequests.getInstance().fetchActiveList(
            getUI().pageName, pageIndex, pageSize, object : ApiResponseCallback<ResponseActiveListResp>() {

            override fun onSuccess(resp: ResponseActiveListResp?) {
                // Returning here leaves loading set, so later loadActiveList calls stay blocked
                // until refresh() clears it.
                if (!isActivityExist()) return
                // Example: a load with seq 3 is still running when refresh() starts seq 4. The seq
                // 3 response returns here without touching loading or pageIndex, and only seq 4's
                // callbacks clear the flag.
                if (seq != requestSeq) return
                getUI()?.hideSkeleton()
                loading = false
                getUI().hideLoading()
                // A non-success response clears loading but keeps pageIndex and the load-more
                // state, so the same page is requested again.
                if (resp?.isSuccess == true) {
                    getUI().setRefreshing(false)
                    // A null partition list becomes an empty list and is handled like an empty
                    // page.
                    val data = toPartitionList(resp.data?.partitionRespList)
                    if (pageIndex == 1) {
                        // Tab config is applied on every page-1 success, even when the page has no
                        // rows.
                        getUI().showTabConfig(resp.data?.tabConfigResp)
                        if (data.isNotEmpty()) {
                            getUI().updateData(data)
                            getUI().setLoadMoreEnabled(true)
                            // The next loadActiveList call now requests page 2.
                            pageIndex += 1
                        } else {
                            // An empty first page turns load-more off until a later page-1 load
                            // returns rows.
                            getUI().setRefreshing(true)
                            getUI().setLoadMoreEnabled(false)
                        }
                    } else {
                        if (data.isNotEmpty()) {
                            getUI().appendData(data)
                            pageIndex += 1
                        } else {
                            // An empty later page ends paging; pageIndex stays on that page.
                            getUI().setLoadMoreEnabled(false)
                        }
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityExist()) return
                if (seq != requestSeq) return
                getUI()?.hideSkeleton()
                loading = false
                getUI().hideLoading()
                // A failed first page is handled like an empty one. A failed later page leaves
                // load-more on and pageIndex unchanged, so the next attempt asks for the same
                // page.
                if (pageIndex == 1) {
                    getUI().setRefreshing(true)
                    getUI().setLoadMoreEnabled(false)
                }
            }
        })
    }

    /** Flattens the partitions into list rows; each content group is preceded by a title row (type -1000). */
    private fun toPartitionList(
        partitionList: List<DataActivePartitionResp?>?,
    ): MutableList<DataActivePartitionResp?> {
        val list = mutableListOf<DataActivePartitionResp?>()
        if (partitionList != null) {
            for (partition in partitionList) {
                // Null partitions are kept as null rows, with no title row.
                if (partition == null) {
                    list.add(partition)
                    continue
                }
                // Types 5, 9, 8, 6, 7 and 13 keep the partition itself as one row after its title.
                // Types 4, 3, 10, 12 and 11 expand into one row per item. For example, a type 4
                // partition with 3 dramas becomes 4 rows, while a type 5 partition with 3 drama
                // sets becomes 2 rows. Groups with no items add no rows at all.
                when (partition.type) {
                    5 -> {
                        if (partition.radioDramaSetRespList?.isNotEmpty() == true) {
                            list.add(
                                DataActivePartitionResp(
                                    -1000,
                                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                                )
                            )
                            list.add(partition)

                        }
                    }
                    4 -> {
                        val radioDramaRespList = partition.radioDramaRespList
                        if (radioDramaRespList != null) {
                            addDramaGroup(partition, radioDramaRespList, list)
                        }
                    }
                    9 -> {
                        if (partition.partitionContentRespList?.isNotEmpty() == true) {
                            list.add(
                                DataActivePartitionResp(
                                    -1000,
                                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                                )
                            )
                            list.add(partition)
                        }
                    }
                    3 -> {
                        val partitionContentRespList = partition.partitionContentRespList
                        if (partitionContentRespList != null) {
                            addContentItems(partition, partitionContentRespList, list)
                        }
                    }
                    8 -> {
                        if (partition.partitionContentRespList?.isNotEmpty() == true) {
                            list.add(
                                DataActivePartitionResp(
                                    -1000,
                                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                                )
                            )
                            list.add(partition)
                        }
                    }
                    6 -> {
                        if (partition.roomTimeRespList?.isNotEmpty() == true) {
                            list.add(
                                DataActivePartitionResp(
                                    -1000,
                                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                                )
                            )
                            list.add(partition)
                        }
                    }
                    7 -> {
                        if (partition.shopGoodsRespList?.isNotEmpty() == true) {
                            list.add(
                                DataActivePartitionResp(
                                    -1000,
                                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                                )
                            )
                            list.add(partition)
                        }
                    }
                    10 -> {
                        val partitionContentRespList = partition.partitionContentRespList
                        if (partitionContentRespList != null) {
                            addContentGroup(partition, partitionContentRespList, list, 10)
                        }
                    }
                    12 -> {
                        val partitionContentRespList = partition.partitionContentRespList
                        if (partitionContentRespList != null) {
                            addContentGroup(partition, partitionContentRespList, list, 12)
                        }
                    }
                    13 -> {
                        val partitionContentRespList = partition.partitionContentRespList
                        // Only the first content entry is checked. The partition is shown only
                        // when that entry has a picture URL.
                        if (partitionContentRespList != null && partitionContentRespList.isNotEmpty()) {
                            val data = partitionContentRespList[0]
                            if (data != null && !TextUtils.isEmpty(data.picUrl)) {
                                list.add(
                                    DataActivePartitionResp(
                                        -1000,
                                        partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                                    )
                                )
                                list.add(partition)
                            }
                        }
                    }
                    11 -> {
                        val videoRespList = partition.videoRespList
                        if (videoRespList != null) {
                            addVideoGroup(partition, videoRespList, list)
                        }
                    }
                    else -> list.add(partition)
                }
            }
        }
        return list
    }

    private fun addContentGroup(
        partition: DataActivePartitionResp,
        partitionContentList: List<DataActivityPartitionContentResp>,
        list: MutableList<DataActivePartitionResp?>,
        type: Int
    ) {
        if (partitionContentList.isNotEmpty()) {
            list.add(
                DataActivePartitionResp(
                    -1000,
                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                )
            )
            for (content in partitionContentList) {
                // Rows get the partition id and the caller's type (10 or 12). Unlike
                // addContentItems, they get no position or colours.
                list.add(DataActivePartitionResp(partition.id, type, content))
            }
        }
    }

    private fun addDramaGroup(
        partition: DataActivePartitionResp,
        dramas: List<DataRadioDrama>,
        list: MutableList<DataActivePartitionResp?>
    ) {
        if (dramas.isNotEmpty()) {
            list.add(
                DataActivePartitionResp(
                    -1000,
                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                )
            )
            // Joins all drama ids with a trailing dash. For example, ids 7 and 9 give "7-9-". The
            // same string is then stored on every row of the group.
            val sb = StringBuffer()
            for (drama in dramas) {
                sb.append(drama.radioDramaId).append("-")
            }
            // Positions are 1-based and count only within this group.
            var pos = 1
            for (drama in dramas) {
                val partitionDrama =
                    DataActivePartitionResp(partition.id, 4, drama)
                    partitionDrama.contentTitleColor = partition.contentTitleColor
                    partitionDrama.contentSubTitleColor = partition.contentSubTitleColor
                    partitionDrama.position = pos++
                    partitionDrama.radioIds = sb.toString()
                list.add(partitionDrama)
            }
        }
    }

    private fun addContentItems(
        partition: DataActivePartitionResp,
        partitionContentList: List<DataActivityPartitionContentResp>,
        list: MutableList<DataActivePartitionResp?>
    ) {
        if (partitionContentList.isNotEmpty()) {
            list.add(
                DataActivePartitionResp(
                    -1000,
                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                )
            )
            // Positions run from 1 to n within the partition, and the partition's title colours
            // are copied onto each row.
            var pos = 1
            for (content in partitionContentList) {
                val item =
                    DataActivePartitionResp(partition.id, 3, content)
                item.contentTitleColor = partition.contentTitleColor
                item.contentSubTitleColor = partition.contentSubTitleColor
                item.position = pos++
                list.add(item)
            }
        }
    }

    private fun addVideoGroup(
        partition: DataActivePartitionResp,
        videos: List<DataHomeVideoContent>,
        list: MutableList<DataActivePartitionResp?>
    ) {
        if (videos.isNotEmpty()) {
            list.add(
                DataActivePartitionResp(
                    -1000,
                    partition.titlePicUrl, partition.width, partition.height, partition.titleLocation
                )
            )
            for (video in videos) {
                val child =
                    DataActivePartitionResp(partition.id, 11, video)
                // Compares ids rather than indexes, so any video sharing the last video's id is
                // flagged as well.
                if (video.id == videos.last().id) {
                    child.hideBottomMargin = true
                }
                list.add(child)
            }
        }
    }
}
