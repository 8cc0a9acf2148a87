/*
 * Drives the pet food task window: it loads the task list, claims food for a task type and reports
 * analytics. loadFoodTasks fetches the tasks and, when the server also returns a gold reward, adds
 * it to the end of the list before handing everything to the PetTaskView. receiveFood claims food,
 * and on success it reloads the tasks and logs a success event. trackPageShow has to run first
 * with the arguments bundle, because it is the only place activityId and anchorId are set for that
 * later success event.
 */
package com.solrino.room.panel.pet

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.room.R
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataFoodTaskResp
import com.solrino.room.panel.pet.data.DataTaskResp
import app.log.AppLogger

/**
 * 萌宠食物获取任务逻辑.
 *
 */
class PetFoodPresenter : BasePresenter2<PetTaskView>() {

    /**
     * Both ids stay DEFAULT_ID (0) until trackPageShow reads them from a non-null bundle;
     * trackReceiveSuccess reports whatever is stored here.
     */
    private var activityId = DEFAULT_ID
    private var anchorId = DEFAULT_ID

    companion object {
        const val DEFAULT_ID = 0L
    }

    fun loadFoodTasks() {
        ApiLiveModel.getDefault()
            .getFoodTask(
                ui?.pageName,
                LivePlayRoomManager.getInstance().interParamTag,
                object : ApiResponseCallback<BaseResponse<DataFoodTaskResp>>() {
                    override fun onSuccess(response: BaseResponse<DataFoodTaskResp>?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.apply {
                            // A failed response and an empty task list both call
                            // showTaskLoading(true). Because the empty check comes first, a
                            // response that holds only goldResp shows no list at all.
                            when {
                                response?.isSuccess != true -> {
                                    showTaskLoading(true)
                                }
                                response.data?.taskResp.isNullOrEmpty() -> {
                                    showTaskLoading(true)
                                }
                                else -> {
                                    val data = response.data
                                    // Copied into a mutable list so the gold entry can be added
                                    // without changing the response's own list.
                                    val list = data?.taskResp?.toMutableList()
                                    data?.goldResp?.let { goldResp ->
                                        // Gold reward shown as an extra task entry of type 3
                                        val goldTask = DataTaskResp(
                                            0,
                                            3,
                                            goldResp.icon,
                                            goldResp.content,
                                            goldResp.instruction,
                                            0
                                        )
                                        list?.add(goldTask)
                                    }
                                    showTaskLoading(false)
                                    // Passes an empty list if the copy came out null.
                                    showTaskList(list ?: mutableListOf())
                                    showTaskMessage(data?.tip)
                                    // setTaskCount is called only when taskRed is present;
                                    // otherwise the view keeps whatever count it had.
                                    data?.taskRed?.let { setTaskCount(it.toInt()) }
                                    AppLogger.common("taskRed: ${response.data?.taskRed}")
                                }
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.showTaskLoading(true)
                    }
                }
            )
    }

    /**
     * type tells the server which task is being claimed and is also reported as the mission id.
     * rewardNum is used only for logging and analytics.
     */
    fun receiveFood(type: Int, rewardNum: Int) {
        AppLogger.common("receiveFood type:$type, rewardNum:$rewardNum")
        ApiLiveModel.getDefault()
            .receiveFood(
                ui?.pageName,
                type,
                LivePlayRoomManager.getInstance().interParamTag,
                object : ApiResponseCallback<ResponseNoData>() {
                    override fun onSuccess(data: ResponseNoData?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        // Only a response flagged as successful counts. The task list is then
                        // fetched again, so the view shows the tasks as the server now returns
                        // them.
                        if (data?.isSuccess == true) {
                            showToast(R.string.live_pet_receive_success)
                            loadFoodTasks()
                            trackReceiveSuccess(type, rewardNum)
                        }
                    }

                    // Failures are ignored: there is no toast, no reload and no event.
                    override fun onFailure2(throwable: Throwable) {
                    }
                }
            )
    }

    /**
     * Reads both ids with getLong (0 when a key is missing), keeps them for trackReceiveSuccess
     * and sends the window-show event. A null bundle leaves the ids unchanged and sends nothing.
     */
    fun trackPageShow(arguments: Bundle?) {
        arguments?.let {
            activityId = it.getLong(PetBeanRecordPresenter.KEY_ACTIVITY_ID)
            anchorId = it.getLong(PetBeanRecordPresenter.KEY_ANCHOR_ID)
            val map = mapOf(
                "petid" to "$activityId",
                "anchorId" to "$anchorId"
            )
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                    context,
                    "default",
                    "petfoodget_window_show"
                )
                .setEventType("3")
                .setParams(map)
                .setCurrentPage("pet_page")
                .commit()
        }

    }

    /**
     * Sends a type 1 event with the stored ids. For example, receiveFood(2, 10) after
     * trackPageShow reports missionid 2 and getfoodnum 10 together with the page's ids.
     */
    fun trackReceiveSuccess(missionId: Int, foodNum: Int) {
        val map = mapOf(
            "petid" to "$activityId",
            "anchorId" to "$anchorId",
            "missionid" to "$missionId",
            "getfoodnum" to "$foodNum"
        )
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "petfoodget_success_click"
            )
            .setEventType("1")
            .setParams(map)
            .setCurrentPage("pet_page")
            .commit()
    }
}
