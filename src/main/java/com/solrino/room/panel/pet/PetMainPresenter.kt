/*
 * Drives the pet panel. It loads the anchor's pet page into pageData, refreshes one activity
 * inside that page in place, fetches reward lists and caches them by activity id, handles follow
 * and unfollow, and sends analytics events. Every success callback first returns if
 * isActivityDestoryed is set, then hides any loading UI before calling the view, which may be
 * null. loadPetPage should run first, because it stores the anchorId that reportPetPageShow and
 * reportNicknameSuccess send. locatePetActivity reuses the loaded page when it can, and
 * onUIDestory empties the reward cache.
 */
package com.solrino.room.panel.pet

import android.util.LongSparseArray
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.Analytics
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.pet.data.DataPetRewardList
import com.solrino.room.panel.pet.data.DataSinglePetPage
import com.solrino.room.panel.pet.data.DataWashPulpResult
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.panel.pet.data.PetPageData
import com.solrino.room.panel.pet.data.ResponsePetAnchorFollow
import com.solrino.room.panel.pet.data.ResponsePetNickNameDescData
import com.solrino.room.panel.pet.data.ResponsePetPageData
import com.solrino.room.panel.pet.data.ResponseSinglePetPage
import app.log.AppLogger
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.math.ceil
import kotlin.math.max

class PetMainPresenter : BasePresenter2<PetView>() {

	/**
	 * Only a successful queryPetPage response with non-null data replaces this. A failure never
	 * sets it back to null, so once a page has loaded the empty view stays hidden.
	 */
	var pageData: PetPageData? = null
		private set
	/**
	 * Set only by loadPetPage and 0 until then. The report methods read it.
	 */
	private var anchorId: Long = 0L

	/**
	 * Keyed by activity id. Values may be null, because queryRewardList and putRewardList store
	 * whatever data they receive.
	 */
	private val rewardCache: LongSparseArray<DataPetRewardList> by lazy {
		LongSparseArray<DataPetRewardList>()
	}

	fun loadPetPage(anchorId: Long, activityId: Long) {
		this.anchorId = anchorId
		this.queryPetPage(anchorId, activityId)
	}

	/**
	 * If the loaded page already has this activity and a view is attached, the view just jumps to
	 * its index. For example, ids [10, 20, 30] with activityId 20 call showPetLevel(1). In any
	 * other case the page is queried again with a waiting dialog.
	 */
	fun locatePetActivity(anchorId: Long, activityId: Long) {
		val petPageData = pageData
		val pets = petPageData?.petActivityResps
		if (pets !== null) {
			val index = pets.indexOfFirst {
				it?.activityId == activityId
			}
			if (index >= 0) {
				val petView = ui
				if (petView !== null) {
					petView.showPetLevel(index)
					return
				}
			}
		}
		this.queryPetPage(anchorId, activityId, true)
	}

	private fun queryPetPage(anchorId: Long, activityId: Long?, showWaiting: Boolean = false) {
		var params: Long? = null
		// A null, zero or negative activity id is sent to the server as null.
		if (activityId !== null && activityId > 0) {
			params = activityId
		}
		if (showWaiting) {
			this.ui?.showWaitingDialog()
		}
		ApiLiveModel.getDefault().queryPetAnchorMain(
			this.ui?.pageName,
			anchorId,
			params,
			LivePlayRoomManager.getInstance().interParamTag,
			object : ApiResponseCallback<ResponsePetPageData>() {
				override fun onFailure2(throwable: Throwable) {
					if (isActivityDestoryed) {
						return
					}
					ui?.hideSkeleton()
					ui?.dismissWaitingDialogIfShowing()
					// pageData is left as it was, so the empty view shows only if no page has ever
					// loaded.
					updateEmptyView()
				}

				override fun onSuccess(data: ResponsePetPageData?) {
					if (isActivityDestoryed) {
						return
					}
					ui?.hideSkeleton()
					ui?.dismissWaitingDialogIfShowing()
					if (data?.isSuccess == true) {
						val petPageData = data.data
						if (petPageData !== null) {
							this@PetMainPresenter.pageData = petPageData
							ui?.showPetPage(petPageData, activityId)
						}
					}
					// Runs on unsuccessful responses as well, so the empty view always matches
					// pageData.
					updateEmptyView()
				}
			}
		)
	}

	private fun updateEmptyView() {
		ui?.showOrHideEmptyView(pageData == null)
	}

	/**
	 * Copies petGold and taskRed into the loaded page, using 0 when the response lacks them. It
	 * then finds the first entry that equals the response's activity, puts the response's object
	 * in that slot and returns the entry it replaced. It returns null when there is no page, no
	 * list or no match.
	 */
	private fun replaceActivityData(singlePagePetData: DataSinglePetPage?): PetActivityData? {
		val petPageData = pageData
		if (petPageData !== null) {
			petPageData.petGold = singlePagePetData?.petGold ?: 0
			petPageData.taskRed = singlePagePetData?.taskRed ?: 0
			val list = petPageData.petActivityResps
			if (list !== null) {
				list.forEachIndexed { index, petActivityData ->
					if (petActivityData !== null && petActivityData == singlePagePetData?.petActivityResp) {
						petPageData.petActivityResps?.set(index, singlePagePetData?.petActivityResp ?: petActivityData)
						return petActivityData
					}
				}
			}
		}
		return null
	}

	fun getPetPageData(): PetPageData? {
		return this.pageData
	}

	fun queryRewardList(anchorId: Long, activityId: Long) {
		// An activity id of 0 is logged and skipped without a request.
		if (activityId == 0L) {
			AppLogger.liveInfo(ui?.pageName, "getPetRewardList : activityId is 0")
			return
		}
		ApiLiveModel.getDefault().getPetRewardList(
			ui?.pageName,
			anchorId,
			activityId,
			LivePlayRoomManager.getInstance().interParamTag,
			object : ApiResponseCallback<BaseResponse<DataPetRewardList?>?>() {
				// Logs only. Unlike the success path, it does not check isActivityDestoryed.
				override fun onFailure2(throwable: Throwable) {
					AppLogger.liveInfo(ui?.pageName, "getPetRewardList : failure")
				}

				override fun onSuccess(data: BaseResponse<DataPetRewardList?>?) {
					if (isActivityDestoryed) {
						return
					}
					if (data?.isSuccess == true) {
						val rewardList = data.data
						// Even a null or empty result is cached. An empty list then triggers
						// onPetRefresh instead of showRewardList.
						rewardCache.put(activityId, rewardList)
						val rewardResps = rewardList?.petRewardResps
						if (rewardResps.isNullOrEmpty()) {
							ui?.onPetRefresh()
						} else {
							ui?.showRewardList(rewardList)
						}
					}
				}
			}
		)
	}

	/**
	 * source is passed through unchanged to the logs and to showActivityState. A waiting dialog is
	 * shown before the request, and either callback dismisses it.
	 */
	fun queryPetSinglePage(source: Int = -1, anchorId: Long, activityId: Long) {
		if (activityId == 0L) {
			AppLogger.liveInfo(ui?.pageName, "getSinglePagePetData : source = $source , activityId is 0")
			return
		}
		ui?.showWaitingDialog()
		ApiLiveModel.getDefault().querySinglePagePetData(
			ui?.pageName,
			anchorId,
			activityId,
			LivePlayRoomManager.getInstance().interParamTag,
			object : ApiResponseCallback<ResponseSinglePetPage?>() {
				override fun onFailure2(throwable: Throwable) {
					ui?.dismissWaitingDialogIfShowing()
					AppLogger.liveInfo(ui?.pageName, "getSinglePagePetData failure: source = $source")
				}

				override fun onSuccess(data: ResponseSinglePetPage?) {
					if (isActivityDestoryed) {
						return
					}
					ui?.dismissWaitingDialogIfShowing()
					if (data?.isSuccess == true) {
						// Runs before showActivityState, so the pageData passed on already holds
						// the new gold, taskRed and activity entry. activityData is the entry that
						// was replaced.
						val activityData = replaceActivityData(data.data)
						val petView = ui
						if (petView !== null) {
							petView.showActivityState(source, pageData, data.data?.petActivityResp, activityData)
							return
						}
					}
					AppLogger.liveInfo(ui?.pageName, "getSinglePagePetData no data: source = $source")
				}
			}
		)
	}

	fun reportPetPageShow(enterType: Int, data: PetActivityData?) {
		if (data === null) {
			return
		}
		val map: LinkedHashMap<String, String> = LinkedHashMap()
		map.put("petid", data.activityId.toString())
		map.put("petlevel", data.petLevel.toString())
		map.put("petclasses", data.tierName ?: "")
		map.put("petbonelevel", (data.petVitalityResp?.level ?: 0).toString())
		map.put("anchorId", anchorId.toString())
		map.put("pettype", data.actStatus.toString())
		map.put("entertype", enterType.toString())
		// Hearts count only for an awakened pet. For example, intimacy 35 gives 2.0, and an
		// unawakened pet gives 0.0.
		val intimacyHeart = if (data.petAwaken) intimacyBonus(data.petIntimacy?.petIntimacy ?: 0) else 0.0
		map.put("intimacyheart", intimacyHeart.toString())
		Analytics.getInstance()
			.createEventBuilderForPage(context, "default", "pet_page_show")
			.setEventType("3")
			.setRelationData(map)
			.setNowPageId(ui?.currentPageId)
			.send()
	}

	/**
	 * Worked values: 35 becomes ceil(3.5) = 4 levels, which is 2.0. 150 is clamped to 100, which
	 * is 10 levels or 5.0. -5 is clamped to 0, which is 0.0.
	 */
	fun intimacyBonus(intimacy: Int): Double {
		// 亲密度限制在0-100，每10点（向上取整）加0.5心
		val realIntimacy = max(0, Math.min(100, intimacy))
		val level = ceil(realIntimacy / 10.0).toInt()
		return level * 0.5
	}

	/**
	 * The returned text goes to the view through showPetError. Failures are ignored.
	 */
	fun queryPetNickNameDesc() {
		ApiLiveModel.getDefault().queryPetNickNameDesc(
			ui?.pageName,
			object : ApiResponseCallback<ResponsePetNickNameDescData?>() {
				override fun onFailure2(throwable: Throwable) {
				}

				override fun onSuccess(data: ResponsePetNickNameDescData?) {
					if (isActivityDestoryed) {
						return
					}
					if (data?.isSuccess == true) {
						val petNickName = data.data
						this@PetMainPresenter.ui?.showPetError(petNickName?.text)

					}
				}
			}
		)
	}

	/**
	 * follow true sends follow type 1 and false sends type 2. A null anchorId or a roomId of 0 or
	 * less returns before any dialog is shown. i is handed back unchanged to onPetOperationResult.
	 */
	fun followPet(anchorId: Long?, i: Int, roomId: Long, follow: Boolean, petName: String) {
		if (anchorId === null) {
			return
		}
		if (roomId <= 0) {
			AppLogger.liveInfo(ui?.pageName, "reqFollowPet : roomId is invalid")
			return
		}

		ui?.showWaitingDialog()
		val followType = if (follow) 1 else 2
		ApiLiveModel.getDefault().petAnchorFollow(
			followType,
			anchorId,
			roomId,
			ui?.pageName,
			object : ApiResponseCallback<ResponsePetAnchorFollow?>() {
				override fun onFailure2(throwable: Throwable) {
					if (isActivityDestoryed) {
						return
					}
					ui?.dismissWaitingDialogIfShowing()
				}

				override fun onSuccess(data: ResponsePetAnchorFollow?) {
					if (isActivityDestoryed) {
						return
					}
					ui?.dismissWaitingDialogIfShowing()
					val isSuccess = data?.isSuccess ?: false
					val petAnchorFollowData = data?.data
					val petReplaceConfirmResp = petAnchorFollowData?.petReplaceConfirmResp

					// When the server sends a replace confirmation, that dialog is shown instead
					// of the toast, the analytics report and the result callback.
					if (isSuccess && petReplaceConfirmResp !== null) {
						ui?.showReplaceConfirm(petReplaceConfirmResp)
					} else if (isSuccess) {
						ui?.showToast(
							if (follow)
								StringResUtil.getString(R.string.live_pet_follow_success, petName)
							else
								StringResUtil.getString(R.string.live_pet_cancel_follow_success, petName)
						)
						reportPetFollow(anchorId, follow)
						ui?.onPetOperationResult(follow, anchorId, i)
					}
				}
			}
		)
	}

	/**
	 * The flag picks the event name: true sends petfollow_success and false sends
	 * petfollow_cancel. The anchor id is sent under the key petid.
	 */
	private fun reportPetFollow(anchorId: Long?, success: Boolean) {
		anchorId?.let {
			Analytics.getInstance()
				.createEventBuilderForPage(context, "default", if (success) "petfollow_success" else "petfollow_cancel")
				.setEventType("1")
				.setRelationData(mapOf("petid" to it.toString()))
				.setNowPageId("pet_page")
				.send()
		}
	}

	/**
	 * Dismisses any waiting dialog and drops all cached reward lists.
	 */
	override fun onUIDestory() {
		super.onUIDestory()
		ui?.dismissWaitingDialogIfShowing()
		rewardCache.clear()
	}

	/**
	 * Id 0 always yields null. null is also returned for an id that is missing and for one cached
	 * with a null value.
	 */
	fun getRewardList(activityId: Long): DataPetRewardList? {
		if (activityId == 0L) {
			return null
		}
		return rewardCache.get(activityId)
	}

	fun putRewardList(activityId: Long, data: DataPetRewardList?) {
		if (activityId == 0L) {
			return
		}
		rewardCache.put(activityId, data)
	}

	/**
	 * No event is sent when the activity, the anchor or the activity's vitality is null.
	 */
	fun reportCallSuccess(anchorInfo: DataLogin?, data: PetActivityData?) {
		if (data == null) {
			return
		}
		if (anchorInfo == null) {
			return
		}
		val vitality = data.petVitalityResp ?: return

		Analytics.getInstance()
			.createEventBuilderForPage(context, "default", "petcallsuccess_window_show")
			.setEventType("7")
			.setRelationData(HashMap<String, String>(4).apply {
				put("petid", data.activityId.toString())
				put("anchorId", anchorInfo.id.toString())
				put("petbonelevel", vitality.level.toString())
			})
			.send()
	}

	fun reportWashResult(anchorInfo: DataLogin?, washPulpResult: DataWashPulpResult?, data: PetActivityData?) {
		if (data == null) {
			return
		}
		if (anchorInfo == null) {
			return
		}
		if (washPulpResult == null) {
			return
		}
		// The bone level comes from the wash result's vitality, while payforwash comes from the
		// activity's own vitality. If that price path is null, Kotlin's toString on null sends the
		// text "null".
		val vitality = washPulpResult.vitalityResp ?: return
		val eventName = if (washPulpResult.isWashSuccess()) {
			"petwashsuccess_window_show"
		} else {
			"petwashfail_window_show"
		}
		Analytics.getInstance()
			.createEventBuilderForPage(context, "default", eventName)
			.setEventType("7")
			.setRelationData(HashMap<String, String>(4).apply {
				put("petid", data.activityId.toString())
				put("anchorId", anchorInfo.id.toString())
				put("petbonelevel", vitality.level.toString())
				put("payforwash", data.petVitalityResp?.price.toString())
			})
			.send()
	}

	fun reportNicknameSuccess(enterType: Int, data: PetActivityData?) {
		if (data === null) {
			return
		}
		Analytics.getInstance()
			.createEventBuilderForPage(context, "default", "petnickname_success_click")
			.setEventType("1")
			.setRelationData(mapOf(
				"petid" to data.activityId.toString(),
				"anchorId" to anchorId.toString(),
				"pettype" to data.actStatus.toString(),
				"entertype" to enterType.toString()
			))
			.setNowPageId(ui?.currentPageId)
			.send()
	}

}
