/*
 * Turns live-room data into advertising analytics events sent through AdvAnalyticsApi. The list
 * reporters filter rooms with hasAdv and copy each remaining room's ad fields into a
 * DataContentWarnAdv. They then send the whole batch as one event under the "adv_arr" key, and
 * send nothing when no room qualifies. The content show and click reporters instead send one event
 * per room, and only for rooms that pass a fixed source, plan, idea and business-type check.
 * applyAdvToMessage copies a room's ad fields onto a JumpParams.
 */
package adv

import android.content.Context
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.live.DataRoomAdv
import com.solrino.data.radio.DataContentWarnAdv
import com.solrino.sharedbox.advevent.AdvAnalyticsApi
import noble.JumpParams

class LiveAdvReporter {
	companion object {
		/**
		 * 判断房间是否有广告
		 */
		fun hasAdv(data: DataLiveRoomInfo?): Boolean {
			// A room counts as having an ad only if it has a non-null roomAdvCommon whose planId
			// is not 0.
			return data != null 
				&& data.roomAdvCommon != null
				&& data.roomAdvCommon.planId != 0L
		}

		/**
		 * Wraps one room in a one-element list so it takes the same batch path; a null or ad-less
		 * room sends nothing.
		 */
		fun reportSingleHeatingShow(liveRoom: DataLiveRoomInfo?, context: Context?) {
			if (liveRoom != null && hasAdv(liveRoom)) {
				val list: MutableList<DataLiveRoomInfo?> = ArrayList<DataLiveRoomInfo?>(1)
				list.add(liveRoom)
				reportHeatingShowList(list, context)
			}
		}

		fun reportHeatingShowList(liveRooms: List<DataLiveRoomInfo?>?, context: Context?) {
			reportHeatingShow(liveRooms, context, null)
		}

		/**
		 * A non-empty sourcePage becomes the event's now-page id; reportHeatingShowList passes
		 * null, so no page id is set.
		 */
		fun reportHeatingShow(liveRooms: List<DataLiveRoomInfo?>?, context: Context?, sourcePage: String?) {
			if (liveRooms == null || liveRooms.isEmpty()) {
				return
			}
			val advList = ArrayList<DataContentWarnAdv?>()
			for (liveRoom in liveRooms) {
				if (liveRoom == null) {
					continue
				}

				val common: DataRoomAdv? = liveRoom.roomAdvCommon
				// Ad-less rooms are skipped, so a list of three rooms where one has planId 0
				// yields an adv_arr of two entries.
				if (common == null || !hasAdv(liveRoom)) {
					continue
				}
				val warnAdv = DataContentWarnAdv().apply {
						plan_id = common.planId
						living_room = liveRoom.id
// The user comes from userResp when present, else from the room's uid if that is non-zero; if
// neither applies, the field keeps the DataContentWarnAdv default.
val info = liveRoom.userResp
if (info != null) {
							user = info.uid
} else if (liveRoom.uid != 0L) {
							user = liveRoom.uid
}
						warmAdvPos = common.warmAdvPos
						location = liveRoom.location
}
advList.add(warnAdv)
			}
			// Reached when every room was null or had no ad; no event is sent then.
			if (advList.size == 0) {
				return
			}
			val actRelationParams: MutableMap<String, Any?> = HashMap<String, Any?>(2)
			actRelationParams["adv_arr"] = advList
			val advAnalyticsApi: AdvAnalyticsApi = AdvAnalyticsApi.getInstance()
			val act: AdvAnalyticsApi.EventBuilder = advAnalyticsApi
					.createPageEvent(context, "adv", "live_heating_show")
					.setEventParam("3")
					.setActRelationParams(actRelationParams)
			if (sourcePage != null && !sourcePage.isEmpty()) {
				act.setNowPageId(sourcePage)
			}
			act.send()
		}

		/**
		 * 广告上报
		 *
		 * @param contentList 所有获取的广告直播间列表数据
		 */
		fun reportAdvGet(contentList: List<DataLiveRoomInfo?>?, context: Context?) {
			reportAdvGetWithType(contentList, context, null)
		}

		/**
		 * Batches rooms the same way as reportHeatingShow, but for the ad-get event and without
		 * copying location onto each entry.
		 */
		fun reportAdvGetWithType(contentList: List<DataLiveRoomInfo?>?, context: Context?, sourcePage: String?) {
			if (contentList == null || contentList.isEmpty()) {
				return
			}

			val advList = ArrayList<DataContentWarnAdv?>()
			for (content in contentList) {
				if (content == null) {
					continue
				}

				val common: DataRoomAdv? = content.roomAdvCommon
				if (common == null || !hasAdv(content)) {
					continue
				}
				val warnAdv = DataContentWarnAdv().apply {
						plan_id = common.planId
						living_room = content.id
val info = content.userResp

if (info != null) {
							user = info.uid
} else if (content.uid != 0L) {
							user = content.uid
}
						warmAdvPos = common.warmAdvPos
}
				advList.add(warnAdv)
			}

			if (advList.size == 0) {
				return
			}

			val actRelationParams: MutableMap<String, Any?> = HashMap<String, Any?>(2)
			actRelationParams["adv_arr"] = advList
			val advAnalyticsApi: AdvAnalyticsApi = AdvAnalyticsApi.getInstance()
			val act: AdvAnalyticsApi.EventBuilder = advAnalyticsApi
					.createPageEvent(context, "adv", "adv_get_success")
					.setEventParam("9")
					.setActRelationParams(actRelationParams)
			if (sourcePage != null && !sourcePage.isEmpty()) {
				act.setNowPageId(sourcePage)
			}
			act.send()
		}


		/**
		 * 内容曝光上报
		 *
		 * @param contents 数据列表
		 */
		fun reportContentShow(contents: List<DataLiveRoomInfo?>?, context: Context?, sourcePage: String?, nowPageId: String?) {
			// Each room is reported separately, so a list of five rooms can send up to five
			// events.
			if (contents.isNullOrEmpty()) {
				return
			}
			for (contentInfo in contents) {
				reportAdvEvent(contentInfo, context, "adv_content_show", "3", sourcePage, nowPageId)
			}
		}

		fun reportContentClick(liveRoom: DataLiveRoomInfo?, context: Context?, sourceId: String?, nowPageId: String?) {
			reportAdvEvent(liveRoom, context, "adv_content_click", "1", sourceId, nowPageId)
		}

		private fun reportAdvEvent(
			info: DataLiveRoomInfo?, context: Context?, eventName: String,
			eventParam: String,
			sourcePage: String?,
			nowPageId: String?
		) {
			// Only rooms with recommendSource 19 and positive planId, ideaId and bizType are
			// reported; any other room is ignored without notice.
			if (info != null && info.recommendSource == 19 && info.planId > 0 && info
					.ideaId > 0 && info.bizType > 0
			) {
				val params = HashMap<String?, String?>()
				// An empty sourcePage leaves adv_type out of the params instead of sending an
				// empty value.
				if (sourcePage != null && !sourcePage.isEmpty()) {
					params["adv_type"] = sourcePage
				}
				params["plan_id"] = info.planId.toString()
				params["idea_id"] = info.ideaId.toString()
				params["biz_type"] = info.bizType.toString()
				params["content_id"] = info.roomId.toString()
				val advAnalyticsApi: AdvAnalyticsApi = AdvAnalyticsApi.getInstance()
				advAnalyticsApi.createPageEvent(context, "adv", eventName)
					.setEventParam(eventParam)
					.setActRelationParams(params)
					.setNowPageId(nowPageId)
					.send()
			}
		}

		/**
		 * 广告上报
		 *
		 * @param contentList 所有获取的广告直播间列表数据
		 */
		fun reportAdvGetWithLocation(contentList: List<DataLiveRoomInfo?>?, context: Context?, sourcePage: String?) {
			// Unlike reportAdvGetWithType, this does not filter by hasAdv. Every element, null
			// ones included, adds an entry, with 0 used for planId, ideaId or location when the
			// room is null.
			if (!contentList.isNullOrEmpty()) {
				val list = ArrayList<DataContentWarnAdv?>()
				for (contentInfo in contentList) {
					val info: DataContentWarnAdv = DataContentWarnAdv()
					info.setPlan_id(contentInfo?.planId ?: 0L)
					info.setIdea_id(contentInfo?.ideaId ?: 0L)
					info.setLocation(contentInfo?.location ?: 0)
					list.add(info)
				}
				val params = HashMap<String?, Any?>()
				params["adv_arr"] = list
				if (sourcePage != null && !sourcePage.isEmpty()) {
					params["adv_type"] = sourcePage
				}
				val advAnalyticsApi: AdvAnalyticsApi = AdvAnalyticsApi.getInstance()
				advAnalyticsApi.createPageEvent(context, "adv", "adv_get_success")
					.setEventParam("9")
					.setActRelationParams(params)
					.send()
			}
		}

		/**
		 * 将直播间广告属性,应用到palyexchange的监听属性中
		 *
		 * @param roomInfo           直播间数据对象
		 * @param basePlayerExchange playexchange对象
		 */
		fun applyAdvToMessage(roomInfo: DataLiveRoomInfo?, basePlayerExchange: JumpParams?) {
			// With no room or no ad data, only the message id is set, to 19001; planId and
			// warmAdvPos are left as they were.
			if (roomInfo == null || roomInfo.roomAdvCommon == null) {
				if (basePlayerExchange != null) {
					basePlayerExchange.messageId = 19001.toString()
				}
				return
			}

			val common: DataRoomAdv? = roomInfo.roomAdvCommon
			// common is non-null here because the check above returns otherwise.
			if (common != null) {
				if (common.entryMessageId == 0L) {
					//没有配置，则使用默认值
					if (basePlayerExchange != null) {
							basePlayerExchange.messageId = 19001.toString()
					}
				} else {
					basePlayerExchange?.messageId = common.entryMessageId.toString()
				}
				// Plan and warm-ad position are copied whether or not entryMessageId was set.
				basePlayerExchange?.planId = common.planId
				basePlayerExchange?.warmAdvPos = common.warmAdvPos
			}
		}
	}
}
