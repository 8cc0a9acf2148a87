/*
 * Wraps the RankApi service in one shared repository that starts asynchronous requests for
 * ranking, guard, privacy and rank-tab data. Each public method builds a Retrofit Call on the
 * lazily created office service and passes it with the caller's callback to CallbackWrapper. It
 * then returns whatever enqueue() gives back, so results reach the caller through the callback.
 * Only fetchRankTabList may use the separate online service instead. When a service is null, the
 * safe call leaves the Call null and passes it on, except in fetchGiftRank, which uses a non-null
 * assertion.
 */
package api.rank

import app.tallalio.InterParamTag
import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.collect.rank.data.ResponseDataFansHostWithRule
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail
import com.solrino.collect.rank.data.ResponseGiftRank
import com.solrino.collect.rank.data.ResponseGuardRankingList
import com.solrino.collect.rank.data.ResponseHotWordDataBean
import com.solrino.collect.rank.data.ResponseRadioDramaHistoryRankList
import com.solrino.collect.rank.data.ResponseRadioDramaRankList
import com.solrino.collect.rank.data.ResponseUserPrivacySettingSingle
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseRadioDramaFeeding
import com.solrino.response.ResponseRadioDramaSponsor
import com.solrino.response.ResponseRankTabList
import retrofit2.Call

class RankRepository {

    companion object {
        /**
         * Single shared instance, built on the first read of instance; the SYNCHRONIZED lazy
         * builds exactly one even when threads race on that first read. The constructor is still
         * public, so separately built instances keep their own service caches.
         */
        val instance: RankRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RankRepository() }
    }

    /**
     * Backing caches for the two services, null until the matching getter first runs; if the
     * factory returns null, the getter tries again on the next access.
     */
    private var mOfficeApi: RankApi? = null
    private var mOnlineApi: RankApi? = null
    /**
     * Builds the service with ApiClient.createApiService on first read and returns the cached one
     * afterwards; every request method except the group-5 branch of fetchRankTabList reads it.
     */
    private val officeApi: RankApi?
        get() {
            if (mOfficeApi == null) {
                mOfficeApi = ApiClient.createApiService(RankApi::class.java)
            }
            return mOfficeApi
        }

    /**
     * Same lazy pattern as officeApi but built with createOnlineApiService; only fetchRankTabList
     * reads it.
     */
    private val onlineApi: RankApi?
        get() {
            if (mOnlineApi == null) {
                mOnlineApi =
                    ApiClient.createOnlineApiService(RankApi::class.java)
            }
            return mOnlineApi
        }

    fun fetchRadioDramaRank(
        tag: String?,
        radioDramaOrVoiceId: Int,
        responseCallback: ApiResponseCallback<ResponseRadioDramaRankList?>?
    ): CallbackWrapper<ResponseRadioDramaRankList?>? {
        // If officeApi is null the safe call leaves call null, and that null is still handed to
        // CallbackWrapper; most methods below repeat this pattern.
        val call = officeApi?.getRadioDramaRankDetail(tag, radioDramaOrVoiceId)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    fun fetchRadioDramaHistoryRank(
        tag: String?,
        radioDramaOrVoiceId: Int,
        responseCallback: ApiResponseCallback<ResponseRadioDramaHistoryRankList?>?
    ): CallbackWrapper<ResponseRadioDramaHistoryRankList?>? {
        val call = officeApi?.getRadioDramaHistoryRank(tag, radioDramaOrVoiceId)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    fun fetchHotWordList(
        tag: String?,
        radioDramaOrVoiceId: Int,
        responseCallback: ApiResponseCallback<ResponseHotWordDataBean>?
    ): CallbackWrapper<ResponseHotWordDataBean>? {
        val call = officeApi?.getHotSearchRank(tag, radioDramaOrVoiceId)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 守护榜单
     *
     * @param tag
     * @param id
     * @param pageSize
     * @param rankType
     * @param subType
     * @param responseCallback
     *
     */
    fun fetchGuardRankingList(
        tag: String?,
        id: Long,
        pageSize: Int,
        rankType: Int,
        subType: InterParamTag?,
        responseCallback: ApiResponseCallback<ResponseGuardRankingList?>?
    ): CallbackWrapper<ResponseGuardRankingList?>? {
        // Arguments are forwarded in the same order, with subType as the endpoint's last argument.
        val call = officeApi?.getFansGuardianList(tag, id.toLong(), pageSize, rankType, subType)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    fun fetchGiftRank(
        eventKey: String?,
        pageCount: Int,
        type: Long,
        exId: Long,
        responseCallback: ApiResponseCallback<ResponseGiftRank>?
    ): CallbackWrapper<ResponseGiftRank>? {
        // Unlike the other methods this uses !!, so a null officeApi throws NullPointerException
        // here instead of passing a null call on.
        val call = officeApi!!.getGiftRankDetail(eventKey, pageCount, type, exId)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 查询主播与用户的信息  + 粉丝团等级规则
     */
    fun fetchFansHostWithRule(
        tag: String?,
        id: Long,
        rankType: InterParamTag?,
        responseCallback: ApiResponseCallback<ResponseDataFansHostWithRule>?
    ): CallbackWrapper<ResponseDataFansHostWithRule>? {
        val call = officeApi?.getFansGroupAnchorInfo(tag, id, rankType)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 获取剧集 喂人最多的人的排行榜
     */
    fun fetchRadioDramaFeeding(
        tag: String?,
        radioDramaId: Long,
        responseCallback: ApiResponseCallback<ResponseRadioDramaFeeding>?
    ): CallbackWrapper<ResponseRadioDramaFeeding>? {
        val call = officeApi?.getRadioDramaFeeding(tag, radioDramaId)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 获取剧集 打赏最多的人的排行榜
     */
    fun fetchRadioDramaSponsor(
        tag: String?,
        radioDramaId: Long,
        responseCallback: ApiResponseCallback<ResponseRadioDramaSponsor>?
    ): CallbackWrapper<ResponseRadioDramaSponsor>? {
        val call = officeApi?.getRadioDramaSponsorRank(tag, radioDramaId)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 获取通用榜单详情
     */
    fun fetchRankCommonDetail(
        rankDimensionType: Int,
        rankSubType: Int,
        tag: String?,
        rankId: Int,
        page: Int,
        responseCallback: ApiResponseCallback<ResponseDataRankCommonDetail?>?
    ): CallbackWrapper<ResponseDataRankCommonDetail?>? {
        // The endpoint takes tag, rankId and page first and the two rank type values last, so its
        // order differs from this method's parameter list; keep the two matched when editing
        // either.
        val call = officeApi?.getCommonRankDetail(
            tag,
            rankId,
            page,
            rankDimensionType,
            rankSubType
        )
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 获取通用榜单详情
     */
    fun fetchRankCommonDetailDefault(
        rankDimensionType: Int,
        rankSubType: Int,
        tag: String?,
        rankId: Int,
        responseCallback: ApiResponseCallback<ResponseDataRankCommonDetail?>?
    ): CallbackWrapper<ResponseDataRankCommonDetail?>? {
        // Always asks for the first page by fixing page at 1.
        return fetchRankCommonDetail(
            rankDimensionType,
            rankSubType,
            tag,
            rankId,
            1,
            responseCallback
        )
    }

    /**
     * artistId has a default but comes before responseCallback, so a caller that leaves it out
     * must pass responseCallback as a named argument.
     */
    fun fetchRankHistoryCommonDetail(
        rankDimensionType: Int,
        rankSubType: Int,
        tag: String?,
        rankId: Int,
        page: Int,
        artistId: Int? = null,
        responseCallback: ApiResponseCallback<ResponseDataRankHistoryCommonDetail?>?
    ): CallbackWrapper<ResponseDataRankHistoryCommonDetail?>? {
        // Same reordering as fetchRankCommonDetail, with artistId appended; a null artistId is
        // forwarded unchanged.
        val call = officeApi?.getRankHistoryDetail(
            tag, rankId, page, rankDimensionType, rankSubType, artistId
        )
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 获取通用榜单详情
     */
    fun fetchRankHistoryCommonDetailDefault(
        rankDimensionType: Int,
        rankSubType: Int,
        tag: String?,
        rankId: Int,
        responseCallback: ApiResponseCallback<ResponseDataRankHistoryCommonDetail?>?
    ): CallbackWrapper<ResponseDataRankHistoryCommonDetail?>? {
        // First page, with artistId explicitly null.
        return fetchRankHistoryCommonDetail(
            rankDimensionType,
            rankSubType,
            tag,
            rankId,
            1,
            null,
            responseCallback
        )
    }

    /**
     * 获取用户隐私设置
     */
    fun fetchUserPrivacySetting(
        tag: String?,
        anchorId: Long,
        rankType: InterParamTag?,
        responseCallback: ApiResponseCallback<ResponseUserPrivacySettingSingle?>?
    ): CallbackWrapper<ResponseUserPrivacySettingSingle?>? {
        val call = officeApi?.getUserRankSwitch(tag, anchorId, rankType)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    fun fetchRankTabList(
        evendKey: String?,
        rankGroupType: Int,
        responseCallback: ApiResponseCallback<ResponseRankTabList?>?
    ): CallbackWrapper<ResponseRankTabList?>? {
        // call stays null when the chosen service is null, because neither branch assigns it in
        // that case.
        var call: Call<ResponseRankTabList?>? = null
        // Group type 5 goes to the online service, whose endpoint takes only the event key and
        // drops the group type; any other value, for example 3, goes to the office service with
        // the group type passed along.
        if (rankGroupType == 5) {
            if (onlineApi != null) {
                call = onlineApi?.getRankingTabList(evendKey)
            }
        } else {
            if (officeApi != null) {
                call = officeApi?.getRankTabList(evendKey, rankGroupType)
            }
        }
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 守护单场榜
     *
     * @param anchorId
     * @param pageNo
     * @param pageSize
     * @param uinType
     * @param tag
     * @param rankType
     * @param responseCallback
     */
    fun fetchGuardRankingPage(
        anchorId: Long,
        pageNo: Int,
        pageSize: Int,
        uinType: Int,
        tag: String?,
        rankType: InterParamTag?,
        responseCallback: ApiResponseCallback<ResponseGuardRankingList?>?
    ): CallbackWrapper<ResponseGuardRankingList?>? {
        // The three guard list methods take identical parameters and forward them unchanged in the
        // same order; they differ only in the endpoint: single room list here, anchor total list
        // and anchor weekly list below.
        val call = officeApi?.getSingleRoomRankList(
            anchorId, pageNo, pageSize, uinType, tag, rankType
        )
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 守护主播总榜
     *
     * @param anchorId
     * @param pageNo
     * @param pageSize
     * @param uinType
     * @param tag
     * @param rankType
     * @param responseCallback
     */
    fun fetchGuardRankingTotal(
        anchorId: Long,
        pageNo: Int,
        pageSize: Int,
        uinType: Int,
        tag: String?,
        rankType: InterParamTag?,
        responseCallback: ApiResponseCallback<ResponseGuardRankingList?>?
    ): CallbackWrapper<ResponseGuardRankingList?>? {
        val call = officeApi?.getAnchorRankList(
            anchorId, pageNo, pageSize, uinType, tag, rankType
        )
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 守护主播周榜
     *
     * @param anchorId
     * @param pageNo
     * @param pageSize
     * @param uinType
     * @param tag
     * @param rankType
     * @param responseCallback
     */
    fun fetchGuardRankingSeason(
        anchorId: Long,
        pageNo: Int,
        pageSize: Int,
        uinType: Int,
        tag: String?,
        rankType: InterParamTag?,
        responseCallback: ApiResponseCallback<ResponseGuardRankingList?>?
    ): CallbackWrapper<ResponseGuardRankingList?>? {
        // Calls the weekly anchor list endpoint.
        val call = officeApi?.getAnchorWeeklyRankList(
            anchorId, pageNo, pageSize, uinType, tag, rankType
        )
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 更新用户属性
     *
     * @param eventKey         活动控制
     * @param type             用户操作类型
     * @param attribute        属性
     * @param responseCallback 回调
     */
    fun updateUserAttribute(
        eventKey: String?,
        type: Int,
        attribute: String,
        responseCallback: ApiResponseCallback<ResponseNoData?>?
    ): CallbackWrapper<ResponseNoData?>? {
        // attribute is non-null, unlike the nullable event key; type and attribute are forwarded
        // unchanged.
        val call = officeApi?.setUserAttribute(eventKey, type, attribute)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    fun updatePrivacySetting(
        enentKey: String?,
        uin: Long,
        switch: Boolean,
        responseCallback: ApiResponseCallback<ResponseNoData?>?
    ): CallbackWrapper<ResponseNoData?>? {
        // Sends the switch flag for one uin through updateUserRankSwitch; updateRankVisibility
        // below uses a different endpoint keyed by rank type and privacy type instead.
        val call = officeApi?.updateUserRankSwitch(enentKey, uin, switch)
        return CallbackWrapper(call, responseCallback).enqueue()
    }

    /**
     * 更新开关的状态
     *
     * @param eventKey              活动控制
     * @param switch                是否开启
     * @param type                  榜单类型
     * @param privacySettingsUinType 隐私设置类型
     */
    fun updateRankVisibility(
        eventKey: String?,
        switch: Boolean,
        type: Int,
        privacySettingsUinType: InterParamTag?,
        responseCallback: ApiResponseCallback<ResponseNoData?>?
    ): CallbackWrapper<ResponseNoData?>? {
        // Forwards the switch flag, rank type and privacy type in parameter order.
        val call = officeApi?.updateRankSwitch(
            eventKey, switch, type, privacySettingsUinType
        )
        return CallbackWrapper(call, responseCallback).enqueue()
    }
}
