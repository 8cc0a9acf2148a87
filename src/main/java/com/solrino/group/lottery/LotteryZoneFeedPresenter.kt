/*
 * Loads pages of nearby party dynamics for one lottery-zone tab, sending the sort type that the
 * tab was created with. The type arrives in the constructor's Bundle under SORT_TYPE_KEY, and
 * setSortType can change it later, taking effect on the next loadData. Each load asks
 * GroupRequestManager for 20 items at the inherited pageNum near the last known location. The
 * result then goes to the inherited handleCompleted or handleLoadFinish.
 */
package com.solrino.group.lottery

import android.os.Bundle
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.dynamic.flow.DynamicHomePresenter
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.network.response.ResponseGroupPartyDynamic
import com.solrino.sharedbox.location.LocationManager2

/**
 * 抽奖专区页派对列表
 */
class LotteryZoneFeedPresenter(data: Bundle?) : DynamicHomePresenter<TimelineFlowView>() {

    private var sortType = 1

    init {
        // Replaces the initial 1: a null Bundle gives 0, and so does a Bundle without the key,
        // through Bundle.getInt's default of 0.
        sortType = data?.getInt(SORT_TYPE_KEY) ?: 0
    }

    override fun loadData() {
        // super.loadData runs before the loading check, so it runs even when this request is
        // skipped.
        super.loadData()
        // While the loading flag is set, further calls send no second request.
        if (loading) {
            return
        }
        loading = true
        val manager = GroupRequestManager.getInstance()
        // The arguments are the page name, page number, page size 20, sort type, and then latitude
        // and longitude from the last known location.
        manager.getNearbyPartyDynamic(
            ui?.pageName,
            pageNum,
            20,
            sortType,
            LocationManager2.getLastLatitude(),
            LocationManager2.getLastLongitude(),
            object : ApiResponseCallback<ResponseGroupPartyDynamic>() {
                override fun onFailure2(throwable: Throwable) {
                    // The skeleton is hidden only while the activity still exists, but
                    // handleLoadFinish runs either way.
                    if (isActivityExist) {
                        ui?.hideSkeleton()
                    }
                    handleLoadFinish()
                }

                override fun onSuccess(responseGroupPartyDynamic: ResponseGroupPartyDynamic?) {
                    if (isActivityExist) {
                        ui?.hideSkeleton()
                    }
                    if (responseGroupPartyDynamic?.isSuccess() == true) {
                        // A success with null data passes (null, null) to handleCompleted instead
                        // of calling handleLoadFinish.
                        val datas = if (responseGroupPartyDynamic.data != null) responseGroupPartyDynamic.data.dataStyle else null
                        handleCompleted(datas, if (responseGroupPartyDynamic.data != null) responseGroupPartyDynamic.data.dynamic else null)
                    } else {
                        // A response that is null or not successful ends the same way as a network
                        // failure.
                        handleLoadFinish()
                    }
                }
            }
        )
    }

    fun getSortType(): Int = sortType

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    companion object {
        const val SORT_TYPE_KEY = "key_sort_type"
    }
}
