/*
 * Backs the pet ranking page. loadFromBundle reads the activity and anchor ids, requests the
 * ranking and reports the page view. showRankLoading(false) is called only when a non-empty rank
 * list arrives. A missing bundle, a failure, an unsuccessful response or an empty result shows
 * showRankLoading(true) instead.
 */
package com.solrino.room.panel.pet

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.common.analytics.Analytics
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataPetRankResp

class PetRankPresenter : BasePresenter2<PetRankView>() {

	private fun loadPetRank(activityId: Long, anchorId: Long) {
		ui?.showWaitingDialog()
		ApiLiveModel.getDefault().queryPetRank(
			ui?.pageName,
			anchorId,
			activityId,
			LivePlayRoomManager.getInstance().interParamTag,
			object : ApiResponseCallback<BaseResponse<DataPetRankResp?>?>() {
				override fun onFailure2(throwable: Throwable) {
					if (isActivityDestoryed) {
						return
					}
					ui?.let {
						it.dismissWaitingDialogIfShowing()
						it.showRankLoading(true)
					}
				}

				override fun onSuccess(data: BaseResponse<DataPetRankResp?>?) {
					if (isActivityDestoryed) {
						return
					}
					ui?.let {
						it.dismissWaitingDialogIfShowing()
						// A null response counts as not failed here and ends up in the null-data
						// branch below.
						if (data?.isSuccess == false) {
							it.showRankLoading(true)
						} else {
							val petRankResp = data?.data
							if (petRankResp == null) {
								it.showRankLoading(true)
							} else {
								if (petRankResp.rankResp.isNullOrEmpty()) {
									it.showRankLoading(true)
								} else {
									it.showRankLoading(false)
									it.showRankList(petRankResp.rankResp!!)
								}
								// Called whenever rank data exists, even if the list is empty, so
								// the user's own row can still show.
								it.showMyRank(petRankResp.bottomResp)
							}
						}
					}
				}
			}
		)
	}

	fun loadFromBundle(bundle: Bundle?) {
		if (bundle != null) {
			// Bundle.getLong returns 0 for a missing key, so an incomplete bundle still sends a
			// request with id 0.
			val activityId = bundle.getLong(KEY_ACTIVITY_ID)
			val anchorId = bundle.getLong(KEY_ANCHOR_ID)
			this.loadPetRank(activityId, anchorId)
			reportRankPage(activityId, anchorId)
		} else {
			ui?.showRankLoading(true)
		}
	}

	fun reportRankPage(activityId: Long, anchorId: Long) {
		Analytics.getInstance()
			.createEventBuilderForPage(context, "default", "petbestlist_page_show")
			.setEventType("3")
			.setRelationData(mapOf(
				"petid" to activityId.toString(),
				"anchorId" to anchorId.toString()
			))
			.setNowPageId("petbestlist_page")
			.send()
	}

	/**
	 * Keys the caller must put in the Bundle given to loadFromBundle.
	 */
	companion object {
		const val KEY_ACTIVITY_ID = "key_activity_id"
		const val KEY_ANCHOR_ID = "key_anchor_id"
	}

}
