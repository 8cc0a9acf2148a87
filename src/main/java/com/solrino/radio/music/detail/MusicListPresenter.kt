/*
 * Loads the signed-in user's playlists page by page into a RadioDramaListView and submits a set of
 * content ids to a chosen playlist. The host calls readArguments to fill musicIds and fromType,
 * then calls resetToFirstPage or requestMusicList. pageIndex is shared by each request and its
 * callback, and it only advances after a non-empty page arrives. addIdsToMenu posts the ids and,
 * on a successful reply, shows a message and reports an analytics event whose type string comes
 * from fromType.
 */
package com.solrino.radio.music.detail

import android.os.Bundle
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.radio.DataListenContentParam
import app.network.ApiClient
import com.solrino.radio.R
import com.solrino.radio.network.RadioRequests
import com.solrino.response.ResponseMyMusicList
import account.ServiceHub

class MusicListPresenter : BasePresenter2<RadioDramaListView>() {
    companion object {
        /**
         * 分页配置项
         */
        const val PAGE_SIZE = 20
        const val FIRST_PAGE = 1
    }

    /**
     * Read once at construction, so a later login or logout does not change the uid used by
     * requests.
     */
    private var uid = 0L
    /**
     * Next page to fetch; starts at 1 and grows by one for each non-empty response.
     */
    private var pageIndex = FIRST_PAGE

    /**
     * 待添加内容的id
     */
    var musicIds: List<Long>? = null


    /**
     * 1. 我的歌单
     * 2. 正在播放添加
     * 3. 音频详情页_多选添加
     * 4. 音频详情页_单个添加
     * 5. 歌单详情页全部添加
     */
    var fromType = 0

    private val separator = "-"
    private val reverseThreshold = 1

    fun resetToFirstPage() {
        pageIndex = FIRST_PAGE
        requestMusicList()
    }

    fun readArguments(bundle: Bundle) {
        // The cast below is unchecked, so element types are not verified here; an absent key
        // leaves the previous musicIds in place.
        @Suppress("UNCHECKED_CAST") val serializable = bundle.getSerializable("key_ids")
        if (serializable != null) {
            musicIds = serializable as List<Long>
        }
        // getInt returns 0 when the key is missing, and getPageTypeName maps 0 to an empty type
        // string.
        fromType = bundle.getInt("key_from_type")
    }

    init {
        uid = LoginInfoManager.getInstance().uid
    }


    fun addIdsToMenu(menuId: Long?, allAdd: Boolean) {
        // Submits the ids in reverse order whenever there are at least two. The reversal is done on
        // a copy, so the shared list and the success tracking keep the original order.
        val ids = if (musicIds != null && musicIds!!.size > reverseThreshold) {
            musicIds!!.reversed()
        } else musicIds
        val param = DataListenContentParam()
        // Nothing is sent when there are no ids or no target playlist.
        if (ids == null) return
        param.setSetIdList(ids)
        if (null == menuId) return
        param.setMenuId(menuId)
        RadioRequests.getInstance().submitListenContent(ui?.pageName, param,
            object : ApiResponseCallback<ResponseNoData?>() {
                // Failures are dropped without showing any message.
                override fun onFailure2(throwable: Throwable) = Unit
                override fun onSuccess(data: ResponseNoData?) {
                    if (!isActivityExist()) {
                        return
                    }
                    if (data != null && data.isSuccess) {
                        // allAdd picks between the add-all and add-one success strings.
                        ui?.showSubscribeInfo(
                            menuId, if (allAdd) context?.resources?.getString(
                                R.string.radio_add_all_to_playlist_success
                            ) else context?.resources?.getString(R.string.radio_add_listen_success)
                        )
                        trackAddToPlaylistSuccess(menuId)
                    }
                }
            })
    }


    //打点--添加到歌单成功
    fun trackAddToPlaylistSuccess(radioId: Long? = 0) {
        // Nothing is reported when musicIds is null; otherwise the ids are joined in stored order,
        // e.g. [11, 22, 33] gives "11-22-33".
        musicIds?.apply {
            val sb = StringBuilder()
            for (i in indices) {
                sb.append(get(i))
                if (i < size - 1) {
                    sb.append(separator)
                }
            }
            val map = HashMap<String, String>(6)
            map["radioId"] = "$radioId"
            map["type"] = getPageTypeName(fromType)
            map["contentid"] = "$sb"
            // member_type is added only when an account is available.
            ServiceHub.getInstance().accountService.account?.let {
                map["member_type"] = "${it.memberType}"
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context, "consume", "add_to_playlist_success"
            ).setEventType("1").setParams(map).commit()
        }
    }

    //打点--新建歌单点击
    fun trackCreatePlaylistClick() {
        val map = HashMap<String, String>(2)
        map["type"] = getPageTypeName(fromType)
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "click_create_playlist").setEventType("1").setParams(map)
            .commit()
    }

    private fun getPageTypeName(fromType: Int): String {
        // Codes follow the fromType list above; any other value, including the default 0, yields
        // an empty string.
        return when (fromType) {
            1 -> "my_playlist"
            2 -> "playing_add"
            3 -> "detail_page_select_mode"
            4 -> "detail_page_add_one"
            5 -> "playlist_add_all"
            else -> ""
        }
    }

    fun requestMusicList() {
        // Captured so the callbacks can tell whether pageIndex changed while the call was in
        // flight; a reply for an outdated page is dropped.
        val requestPage = pageIndex
        val apiResponseCallback: ApiResponseCallback<ResponseMyMusicList> = object :
            ApiResponseCallback<ResponseMyMusicList>() {
            override fun onSuccess(respEntity: ResponseMyMusicList?) {
                if (!isActivityExist() || requestPage != pageIndex) return
                ui?.hideSkeleton()
                ui?.overRefreshAndLoadMore()
                if (respEntity != null && respEntity.isSuccess && respEntity.data != null) {
                    val dataList = respEntity.data.musicMenuRespList
                    if (dataList.size > 0) {
                        // The first page replaces the list and shows the footer; later pages are
                        // appended.
                        if (pageIndex == FIRST_PAGE) {
                            ui?.showOrHideEmptyView(false)
                            ui?.setDramaList(dataList)
                            ui?.setFooterVisible(true)
                        } else {
                            ui?.appendDramaList(dataList)
                        }
                        // Advanced only here, so an empty or failed load retries the same page
                        // next time.
                        pageIndex++
                    } else {
                        //加载数据为空，不显示footer
                        updateEmptyState()
                    }
                } else {
                    updateEmptyState()
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityExist() || requestPage != pageIndex) return
                ui?.hideSkeleton()
                ui?.overRefreshAndLoadMore()
                updateEmptyState()
            }
        }
        // Sends the current pageIndex, the same value captured in requestPage.
        ApiClient.getInstance().fetchMyMusicList(ui?.pageName,
            uid, pageIndex,
            PAGE_SIZE,
            apiResponseCallback)

    }

    private fun updateEmptyState() {
        // On the first page an empty or failed load shows the empty view; on later pages it hides
        // the footer, ending load-more.
        if (pageIndex == 1) {
            ui?.showOrHideEmptyView(true)
        } else {
            ui?.setFooterVisible(false)
        }
    }
}
