/*
 * Loads a drama's episode list for the picker view and sends its page-show analytics event. The
 * fragment calls setIds and trackPageShow while reading its arguments; onUICreate then starts
 * loadPlaylist, which needs dramaId to be set. A successful response goes to showPlayletInfo first
 * and then showCaptures, both with the same info bean.
 */
package com.solrino.video.playlist

import android.os.Bundle
import video.network.VideoApi
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.video.network.data.DataPlaylistMainParams
import com.solrino.video.network.response.ResponsePlaylistVideo

/**
 * 选集面板 - 主页面， 逻辑层
 */
class PlaylistMainPresenter : BasePresenter2<PlaylistCaptureView>() {

    /**
     * Stays null until setIds is called; while it is null loadPlaylist does nothing.
     */
    private var dramaId: Long? = null
    private var videoId: Long? = null

    override fun onUICreate(savedInstanceState: Bundle?) {
        // 加载视频选集信息
        loadPlaylist()
    }


    /**
     * 加载视频选集信息
     */
    private fun loadPlaylist() {
        dramaId?.let { dramaId ->
            VideoApi.getInstance().getPlaylistVideo(dramaId, ui?.getPageName(), object : ApiResponseCallback<ResponsePlaylistVideo>() {
                // Failures are ignored, so the panel stays empty.
                override fun onFailure2(throwable: Throwable) {}

                override fun onSuccess(data: ResponsePlaylistVideo?) {
                    // 界面已销毁，避免后续异步回调更新UI。
                    if (isActivityDestoryed) { return }
                    // A null body or an unsuccessful status leaves the view unchanged.
                    if (data == null || !data.isSuccess) { return }

                    data.data?.let { response ->
                        val playletInfo = response.multimediaResp
                        ui?.showPlayletInfo(playletInfo)
                        ui?.showCaptures(response.videoCaptureResp, playletInfo)
                    }
                }
            })
        }
    }

    fun getVideoId(): Long? {
        return videoId
    }

    fun setIds(dramaId: Long, videoId: Long?) {
        this.dramaId = dramaId
        this.videoId = videoId
    }


    /**
     * 页面展示埋点信息
     */
    fun trackPageShow(isLandscape: Boolean, details: DataPlaylistMainParams?) {
        // Null values become the string "null" through toString; for example, with no details all
        // four episode fields read "null". screentype is "2" for landscape and "1" otherwise.
        val data: HashMap<String, String> = hashMapOf(
            "video" to videoId.toString(),
            "screentype" to if (isLandscape) "2" else "1",
            "dramaid" to dramaId.toString(),
            "episodeformal" to details?.setType.toString(),
            "episodeid" to details?.setNo.toString(),
            "episodetype" to details?.payType.toString(),
            "canplaytype" to details?.canPlayType.toString(),
        )

        // The page id comes from the view, so it is null if no view is attached.
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "shortvideochoose_page_show")
            .setRelationData(data)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("7")
            .send()
    }

}
