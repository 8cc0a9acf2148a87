/*
 * Loads pages of one group's community feed for a timeline view. loadData uses the shared loading
 * flag to refuse overlapping requests. It then asks GroupRequestManager for a page of 20 items,
 * filtered by groupId and sent with the recommendation flag and the last known location. On the
 * first page it may splice an ad entry into the list before handing everything to handleCompleted.
 * A failure only hides the skeleton and calls handleLoadFinish.
 */
package com.solrino.group.community

import com.solrino.base.network.ApiCallback
import com.solrino.basemodule.utils.PersonalizedRecommendManager
import com.solrino.collect.dynamic.flow.DynamicHomePresenter
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.network.response.ResponseCommunitySquareList
import com.solrino.sharedbox.location.LocationManager2
import com.solrino.unitydata.DynamicTimelineResp

/**
 * @Description: 小组中动态列表presenter
 */
class GroupCommunityPresenter : DynamicHomePresenter<TimelineFlowView>() {

    /**
     * Set by the hosting fragment from its arguments and sent as-is with every request, so it must
     * be assigned before the first loadData or null goes out.
     */
    var groupId: String? = null

    override fun loadData() {
        // Drops the call while an earlier request is still marked as loading.
        if (loading) {
            return
        }

        loading = true
        GroupRequestManager.getInstance()
            .getCommunitySquareList(
                ui?.pageName,
                pageNum,
                20,
                groupId,
                PersonalizedRecommendManager.getRecommendOnFlag(context),
                LocationManager2.getLastLatitude(),
                LocationManager2.getLastLongitude(),
                LocationManager2.getLastCityCode(),
                LocationManager2.getLastAdCode(),
                20,
                object : ApiCallback<ResponseCommunitySquareList>() {
                    override fun onSuccess(response: ResponseCommunitySquareList?) {
                        // The skeleton is only touched while the host activity still exists.
                        if (isActivityExist) {
                            ui?.hideSkeleton()
                        }

                        val data = response?.data
                        val dataList = data?.timelineItemResp

                        // Ad insertion is limited to the first page, so later pages arrive exactly
                        // as the server sent them.
                        if (pageNum == 1) {
                            data?.let {
                                // style 1 mixes an ad item into the first page
                                if (it.dataStyle == 1) {
                                    val advInfoRespList = it.advInfoRespList
                                    val advLocation = it.advLocation

                                    // Example: with 10 items and advLocation 3, the ad entry goes
                                    // in at index 3 and the old items 3..9 shift to 4..10;
                                    // advLocation 10 appends at the end, while 11 or more skips
                                    // the ad.
                                    if (!dataList.isNullOrEmpty()) {
                                        if (!advInfoRespList.isNullOrEmpty() && advLocation <= dataList.size) {
                                            // A synthetic entry that carries the whole ad list,
                                            // tagged with item type -1000.
                                            val itemResp = DynamicTimelineResp().also { dynamicResp ->
                                                dynamicResp.itemType = -1000
                                                dynamicResp.advInfoRespList = advInfoRespList
                                            }
                                            dataList.add(advLocation, itemResp)
                                        }
                                    }
                                }
                            }
                        }

                        // dataStyle and the third-party ad data are passed on even when the list
                        // is null, so empty pages go through the same completion path.
                        handleCompleted(
                            data?.dataStyle,
                            dataList,
                            data?.thirdAdvBeanAssembleResp
                        )
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityExist) {
                            ui?.hideSkeleton()
                        }
                        handleLoadFinish()
                    }
                }
            )
    }

    fun getPageType(): Int = 48
}
