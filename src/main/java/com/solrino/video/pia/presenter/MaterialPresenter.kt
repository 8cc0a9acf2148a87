/*
 * Pages through the material list of one theme for a MaterialDetailView. readThemeFromIntent fills
 * themeId and themeName first. loadMaterials then requests page pageIndex with PAGE_SIZE items,
 * replaces the list on the first page or appends later ones, and advances pageIndex only after a
 * non-empty page. onRefresh rewinds to page 1, onLoadMore reuses the current index, and the finish
 * and failure helpers decide whether the empty layout appears.
 */
package com.solrino.video.pia.presenter

import android.content.Intent
import android.text.TextUtils
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.video.R
import com.solrino.video.network.response.ResponseMaterialList
import video.network.VideoApi
import video.ui.MaterialDetailView

class MaterialPresenter : BasePresenter2<MaterialDetailView>() {

    var themeId: Long? = null
    var themeName: String? = null

    var pageIndex = 1
    /**
     * Null before the first response, true after any non-empty page, and false once a page comes
     * back empty.
     */
    var hasMore: Boolean? = null

    val isFirstPage: Boolean
        get() = pageIndex == 1

    fun loadMaterials() {
        // A null themeId is sent as 0, and the view's pageName is passed along with the request.
        VideoApi.getInstance()
            .getMaterialList(
                themeId ?: 0,
                pageIndex,
                PAGE_SIZE,
                ui?.pageName,
                object : ApiResponseCallback<ResponseMaterialList?>() {
                    override fun onSuccess(response: ResponseMaterialList?) {
                        // A response that arrives after the screen is destroyed is logged and
                        // dropped before any view call.
                        if (isActivityDestoryed) {
                            AppLogger.videoInfo(
                                TAG,
                                "getListData failure , isActivityDestoryed == true"
                            )
                            return
                        }

                        ui?.hideSkeleton()
                        ui?.overRefreshAndLoadMore()
                        if (response != null && response.isSuccess) {
                            val materialDetails = response.getData()?.data
                            if (materialDetails?.isNotEmpty() == true) {
                                hasMore = true
                                ui?.showOrHideEmptyView(false)
                                ui?.setLoadMoreEnabled(true)
                                if (isFirstPage) {
                                    ui?.updateData(materialDetails)
                                } else {
                                    ui?.appendData(materialDetails)
                                }
                                // Incremented only here, so a failed later page is requested again
                                // by the next onLoadMore; for example, after pages 1 and 2
                                // succeed, pageIndex is 3.
                                pageIndex++
                            } else {
                                finishLoadWithoutData()
                            }

                        } else {
                            AppLogger.videoInfo(
                                TAG,
                                "getListData failure , response?.isSuccess == false "
                            )
                            onLoadFailed()
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        // The failure path checks isDetached, while onSuccess checks
                        // isActivityDestoryed.
                        if (ui?.isDetached == false) {
                            ui?.hideSkeleton()
                            ui?.overRefreshAndLoadMore()
                            onLoadFailed()
                        }
                    }
                })
    }

    // 没有更多数据
    fun finishLoadWithoutData() {
        // An empty first page shows the empty layout; either way, load-more is turned off.
        hasMore = false
        ui?.overRefreshAndLoadMore()
        if (isFirstPage) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        } else {
            ui?.setLoadMoreEnabled(false)
        }
    }

    fun onLoadMore() {
        loadMaterials()
    }

    // 下拉刷新
    fun onRefresh() {
        pageIndex = 1
        loadMaterials()
    }

    // 加载失败
    fun onLoadFailed() {
        // A failure on a later page keeps the rows already shown and leaves load-more enabled.
        ui?.overRefreshAndLoadMore()
        if (isFirstPage) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
    }

    fun readThemeFromIntent(intent: Intent?) {
        // Missing extras give themeId 0, and a null intent leaves it null, which loadMaterials
        // also sends as 0. A null or empty name falls back to the video_material string resource.
        themeId = intent?.getLongExtra("theme_id", 0)
        themeName = intent?.getStringExtra("theme_name")
        if (TextUtils.isEmpty(themeName)) {
            themeName = getString(R.string.video_material)
        }
    }

    companion object {
        const val TAG: String = "MaterialPresenter"
        const val PAGE_SIZE = 20
    }
}
