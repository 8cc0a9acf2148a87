package mine

import app.person.cache.PersonalCenterCache
import com.solrino.base.baseclass.mvi.datasource.BaseDataSource
import com.solrino.base.baseclass.mvi.datasource.cachedResponseFlow
import com.solrino.base.baseclass.mvi.datasource.responseFlow
import com.solrino.base.network.BaseResponse
import com.solrino.base.utils.SpUtils
import com.solrino.data.base.ResponseNoData
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.person.DataOpenMemberText
import com.solrino.data.person.DataPersonalCenter
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.person.DataUserCenter
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.helper.ThemeHelper
import com.solrino.person.personal.center.theme.net.ServiceHolder
import com.solrino.response.ResponseLevelCenter
import com.solrino.response.ResponsePassword
import kotlinx.coroutines.flow.Flow

/**
 Mine page data source implementation.
 Retrieves data from cache and network, supporting caching and remote requests.
 */
class MineDataSourceImpl : BaseDataSource() {

    // Personal center cache, created on first use
    private val api: PersonalCenterCache by lazy { PersonalCenterCache() }

    /**
     * Fetch personal center data
     */
    fun fetchPersonalCenter(
        pageName: String?,
        userId: Long?,
        tabType: Int?,
    ): Flow<Result<BaseResponse<DataPersonalCenter>>> {
        // setUserId is called on the single shared cache before the flow is returned. A later call
        // with another userId changes it for every flow and getter using this cache.
        return ServiceHolder.userService.getUserCenterInfo(
                pageName,
                userId,
                ThemeHelper.getThemeVariant(),
                tabType
            ).responseFlow()
            .cachedResponseFlow(api.apply { setUserId(userId) })
    }

    /**
     * Fetch level center data
     */
    fun fetchLevelCenter(
        userId: Long?,
        pageName: String?,
    ): Flow<Result<ResponseLevelCenter>> {
        // A null userId is sent as 0.
        return ServiceHolder.userService.getLevelInfo(userId ?: 0L, pageName).responseFlow()
    }

    /**
     * Fetch password info
     */
    fun fetchPasswordInfo(pageName: String): Flow<Result<ResponsePassword>> {
        val flow = ServiceHolder.userService.checkMobileBind(pageName).responseFlow()
        return flow
    }

    /**
     * Remove password
     */
    fun removePassword(pageName: String): Flow<Result<ResponseNoData>> {
        return ServiceHolder.userService.getPwdTip(pageName).responseFlow()
    }

    // ===== Cache access methods (delegation) =====

    /**
     * Check whether the info card red dot is shown
     */
    fun isInfoCardRedpointShown(): Boolean {
        // Defaults to false until setInfoCardRedpointShown stores a value. The key must match the
        // setter's, and the cast throws if that key holds a non-Boolean.
        return SpUtils.get(context, "is_show_info_card_redpoint", false) as Boolean
    }

    /**
     * Mark info card red dot as shown
     */
    fun setInfoCardRedpointShown(shown: Boolean) {
        SpUtils.put(context, "is_show_info_card_redpoint", shown)
    }

    /**
     * Check whether QR code scan is enabled
     */
    fun isQrcodeScanEnabled(): Boolean {
        // Enabled by default. Getter and setter must keep using the same store and key.
        return SpUtils.get(context, "qrcode_scan_switch", true) as Boolean
    }

    /**
     * Set QR code scan switch
     */
    fun setQrcodeScanEnabled(enabled: Boolean): Unit {
        SpUtils.put(context, "qrcode_scan_switch", enabled)
    }

    /**
     * Get user info
     */
    fun getUser(): DataLogin? = api.info?.userResp

    /**
     * Get live room info
     */
    fun getLiveRoomInfo(): DataLiveRoomInfo? = api.info?.communicateResp?.roomResp

    /**
     * Get communication info
     */
    fun getCommunicate(): DataPersonalCommunicateResp? = api.info?.communicateResp

    /**
     * Get user center info
     */
    fun getUserCenter(): DataUserCenter? = api.info?.userCenterResp

    /**
     * Get open member display text
     */
    fun getOpenMemberText(): DataOpenMemberText? = api.info?.openMemberTextResp

    /**
     * Get personal center data from cache
     */
    fun getPersonalCenter(userId: Long?): DataPersonalCenter? = api.loadInfo(userId)

    /**
     * Clear cache
     */
    fun clearCache() {
        // This clears the same cache that fetchPersonalCenter fills and that every getter here
        // reads.
        api.clear()
    }

    companion object {
        private const val TAG = "MineDataSourceImpl"
    }
}
