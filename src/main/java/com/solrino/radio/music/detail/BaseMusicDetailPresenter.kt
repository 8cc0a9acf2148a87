/*
 * Drives a radio or music detail screen: it loads the detail record and the first catalog page,
 * handles favorite toggling, sharing, buying episodes and playlist writes, and sends analytics
 * events. The two loads run as separate requests that share the detailLoaded and catalogLoaded
 * flags and the catalog field, and updateCatalogUi shows episode sets only once both have
 * succeeded, whatever their finish order. radioDrama is the shared current record that most
 * methods read and that successful loads replace, while bizId and bizType are recorded by
 * loadMusicDetail for later tracking and catalog reloads. Subclasses supply onDataUpdated and
 * onDramaLoaded, which are called back after favorite changes and drama reloads.
 */
package com.solrino.radio.music.detail

import android.database.Cursor
import android.util.SparseLongArray
import uxa.UxaPageProvider
import app.appinit.AppResources
import app.config7.UrlConfig
import app.eventbus.EventBusHelper
import app.log.AppLogger
import app.network.ApiClient
import app.radio.callback.RadioDramaSetListener
import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dbdownload.DownloadDbManager
import com.solrino.collect.dbdownload.DownloadQuery
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.share.DataPersonShareContent
import com.solrino.data.share.DataShareContent
import com.solrino.radio.R
import com.solrino.radio.extension.addRecommendParams
import com.solrino.radio.extension.logDebugToFile
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataRadioDramaCatalog
import com.solrino.radio.network.response.ResponseRadioDrama
import com.solrino.radio.network.response.ResponseRadioDramaCatalog
import com.solrino.radio.network.response.ResponseRadioMusicDetail
import com.solrino.radio.play.process.PlaylistRepository
import com.solrino.response.ResponseOrder
import com.solrino.response.ResponsePersonShareContent
import com.solrino.sharedbox.dynamic.DynamicCommentHelper
import com.solrino.sharedbox.radio.RadioFavoriteEvent

abstract class BaseMusicDetailPresenter : BasePresenter2<DramaDetailView>(), RadioDramaSetListener {
    /**
     * True only when a drama is loaded and its menuType equals 2, so it is false until a detail
     * request has succeeded.
     */
    fun isAlbumMenu(): Boolean {
        val currentDrama = radioDrama ?: return false
        return currentDrama.menuType == 2
    }

    /**
     * The id key depends on bizType: a LISTEN_LIST code reports bizId as radioId, and any other
     * value, including null, reports it as workId; member_type is added only when an account is
     * signed in.
     */
    open fun trackDownloadClick() {
        val arrayMap = HashMap<String, String>(4)
        arrayMap["biz_type"] = bizType.toString()
        if (bizType == BizType.LISTEN_LIST.code) {
            arrayMap["radioId"] = bizId.toString()
        } else {
            arrayMap["workId"] = bizId.toString()
        }
        val userSession = ServiceHub.getInstance().accountService

        userSession?.account?.let { account ->
            arrayMap["member_type"] = account.memberType.toString()
        }
        AnalyticsTracker.trackWithParams(
            context,
            "consume",
            "download_click",
            "1",
            arrayMap,
            ui.currentPageId,
            ui.getSourcePageId()
        )
    }

    /**
     * Callback from RadioDramaSetListener that does nothing here, so only subclasses that react to
     * set changes need to override it.
     */
    open fun onSetChanged(
        setType: Int,
        dramaSet: DataRadioDramaSet?
    ) {
        // no-op by default
    }

    /**
     * Reads bizId and bizType as stored by loadMusicDetail rather than radioDrama, so it can fire
     * before the detail arrives; a null id is sent as the text "null".
     */
    open fun trackSelectMode() {
        val arrayMap = HashMap<String, String>(4)
        arrayMap["radioId"] = bizId.toString()
        arrayMap["biz_type"] = bizType.toString()
        val userSession = ServiceHub.getInstance().accountService
        userSession?.account?.let { account ->
            arrayMap["member_type"] = account.memberType.toString()
        }
        
        AnalyticsManager.getInstance().buildEvent(context, "consume", "click_playlist_detail_select_mode")
            .setEventType("1")
            .setParams(arrayMap)
            .commit()
    }

    /**
     * Returns without an event when no drama is loaded.
     */
    fun trackCommentClick() {
        val currentDrama = radioDrama ?: return
        val arrayMap = HashMap<String, String>(8)
        arrayMap["radioId"] = currentDrama.radioDramaId.toString()
        arrayMap["biz_type"] = currentDrama.bizType.toString()
        val userSession = ServiceHub.getInstance().accountService
        val account = userSession?.account
        // With no account the safe call gives null and toString turns it into "null", so
        // member_type is always present.
        arrayMap["member_type"] = account?.memberType.toString()
        AnalyticsManager.getInstance().buildEvent(context, "consume", "click_playlist_comment")
            .setEventType("1")
            .setSourcePageId(resolveSourcePageId())
            .setParams(arrayMap)
            .commit()
    }

    fun trackCollectClick() {
        val currentDrama = radioDrama ?: return
        val arrayMap = HashMap<String, String>(8)
        val extraArrayMap = HashMap<String, String>(8)
        arrayMap["radioId"] = currentDrama.radioDramaId.toString()
        arrayMap["biz_type"] = currentDrama.bizType.toString()
        val userSession = ServiceHub.getInstance().accountService
        val account = userSession?.account
        arrayMap["member_type"] = account?.memberType.toString()
        // Record-type dramas report charge type and workId and add recommendation parameters to
        // the separate extra map; other types report their category label ids instead.
        if (currentDrama.bizType == BizType.RECORD.code) {
            arrayMap["radio_charge_type"] = currentDrama.chargeType.toString()
            arrayMap["workId"] = currentDrama.radioDramaId.toString()
            context.addRecommendParams(extraArrayMap)
        } else {
            val labels = currentDrama.categoryLabels
            var labelIdText = ""
            if (labels != null) {
                for (tag in labels) {
                    // Each id is followed by a hyphen, so ids 3 and 7 build "3-7-" before the
                    // trailing hyphen is cut.
                    labelIdText = labelIdText + tag.id + "-"
                }
            }
            // The label_id key is added only when at least one label exists, which avoids cutting
            // a character from an empty string.
            if (labelIdText.isNotEmpty()) {
                labelIdText = labelIdText.substring(0, labelIdText.length - 1)
                arrayMap["label_id"] = labelIdText
            }
        }
        AnalyticsManager.getInstance().buildEvent(context, "consume", "collect_click")
            .setEventType("1")
            .setSourcePageId(resolveSourcePageId())
            .setParams(arrayMap)
            .setExtraParams(extraArrayMap)
            .commit()
    }

    fun trackDetailShow() {
        val arrayMap = HashMap<String, String>(8)
        val currentBizId = bizId
        // Fires only after loadMusicDetail has stored both ids, and uses event type "7" where the
        // click events use "1".
        if (currentBizId != null && bizType != null) {
            arrayMap["radioId"] = currentBizId.toString()
            arrayMap["biz_type"] = bizType.toString()
            val userSession = ServiceHub.getInstance().accountService
            val account = userSession?.account
            arrayMap["member_type"] = account?.memberType.toString()
            AnalyticsManager.getInstance().buildEvent(context, "consume", "radio_play_detail_show")
                .setEventType("7")
                .setSourcePageId(resolveSourcePageId())
                .setParams(arrayMap)
                .commit()
        }
    }

    fun trackShareClick() {
        val currentDrama = radioDrama ?: return
        val arrayMap = HashMap<String, String>(8)
        arrayMap["radioId"] = currentDrama.radioDramaId.toString()
        arrayMap["biz_type"] = currentDrama.bizType.toString()
        val userSession = ServiceHub.getInstance().accountService
        val account = userSession?.account
        arrayMap["member_type"] = account?.memberType.toString()
        AnalyticsManager.getInstance().buildEvent(context, "consume", "click_share_playlist_button")
            .setEventType("1")
            .setSourcePageId(resolveSourcePageId())
            .setParams(arrayMap)
            .commit()
    }

    /**
     * Current drama record, replaced on success by loadMusicDetail and loadRadioDrama; most
     * methods return early while it is null.
     */
    var radioDrama: DataRadioDrama? = null

    /**
     * Set by loadMusicDetail; updateCatalogUi branches on bizType and buyEpisode reloads the
     * catalog with both values.
     */
    var bizId: Long? = null
    var bizType: Int? = null
    var sourcePageId: String? = null

    /**
     * Both flags must be true before sets are shown, and nothing here resets them, so after the
     * first time both load, a later catalog reload refreshes the list directly.
     */
    private var detailLoaded = false
    private var catalogLoaded = false
    private var catalog: DataRadioDramaCatalog? = null
    /**
     * Filled by loadDownloadedIds on every loadCatalog call, keyed by cursor row position with the
     * row's extra_data_id as value.
     */
    var downloadedIds = SparseLongArray()

    fun playListenList(setList: List<DataRadioDramaSet>?) {
        if (setList == null) return
        val selectedRadio = radioDrama ?: return
        // Writes the playlist only for listen-list dramas with a non-empty list; a null list or no
        // drama also does nothing.
        if (selectedRadio.isListenList && !setList.isEmpty()) {
            PlaylistRepository.getInstance()
                .writePlaylist(AppResources.getInstance().context, setList, "sourcePlayList")
        }
    }

    private fun postRadioEvent() {
        val currentDrama = radioDrama ?: return
        // Posted sticky so subscribers that register later still receive the latest favorite state
        // of this drama.
        EventBusHelper.postSticky(
            RadioFavoriteEvent(
                1,
                currentDrama.radioDramaId,
                currentDrama.getIsFavorite(),
                2000
            )
        )
    }

    fun resolveSourcePageId(): String? {
        // An explicit sourcePageId wins unless it is null or empty; otherwise the hosting context
        // supplies one if it implements UxaPageProvider, else the result is null.
        if (!sourcePageId.isNullOrEmpty()) return sourcePageId
        if (context is UxaPageProvider) {
            return (context as UxaPageProvider).sourcePageId
        }
        return null
    }

    open fun loadShareContent() {
        // Does nothing without a drama; a failed request still shares, passing null so doShare and
        // fillShareContent fall back to default text.
        radioDrama?.let { d ->
            RadioRequests.getInstance().fetchPersonShareContent(
                ui.pageName, d.radioDramaId, null, d.bizType,
                object : ApiResponseCallback<ResponsePersonShareContent>() {
                    override fun onSuccess(data: ResponsePersonShareContent?) {
                        // A successful response without a body skips sharing entirely, unlike the
                        // failure path.
                        if (!isActivityExist || data == null) return
                        doShare(data.data)
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (!isActivityExist) return
                        doShare(null)
                    }
                }
            )
        }
    }

    /**
     * Called after a successful favorite toggle so the subclass can redraw with the new count.
     */
    abstract fun onDataUpdated()

    /**
     * Called by loadRadioDrama only when it was given a non-null event.
     */
    abstract fun onDramaLoaded(radioFavoriteEvent: RadioFavoriteEvent?)

    open fun doShare(shareContent: DataPersonShareContent?) {
        val shareProvider = ServiceHub.getInstance().shareService
        // A missing payload becomes an empty DataPersonShareContent, so both templates reach
        // fillShareContent as null and receive full defaults.
        val content = shareContent ?: DataPersonShareContent()
        if (shareProvider == null) return
        // Sharing goes ahead only when a share service exists and the drama carries ownerResp.
        radioDrama?.ownerResp?.let {
            shareProvider.shareWithDetails(
                context,
                ui.pageName,
                fillShareContent(content.weiboTemplate),
                fillShareContent(content.otherTemplate),
                content.cardUrl,
                ui?.isPaid ?: false,
                radioDrama?.radioDramaId ?: 0L,
                radioDrama?.ownerResp?.uid ?: 0L,
                radioDrama?.bizType ?: 0,
                ui.hashCode(),
                0L
            )
        }
    }

    /**
     * A null template yields a new object built from default strings, the default image and the
     * drama's play URL; otherwise the given object is changed in place, filling only empty fields,
     * so a template with a title but no url keeps its title and gains only the play URL.
     */
    private fun fillShareContent(dataShareContent: DataShareContent?): DataShareContent {
        val defaultImg = "https://cdn.example/h5/9d6a643bdd3e51ea1956417eae38244e.png"
        val url = UrlConfig.getRadioPlayUrl(radioDrama?.radioDramaId ?: 0L)
        if (dataShareContent == null) {
            return DataShareContent(
                getString(R.string.radio_share_default_desc),
                getString(R.string.radio_share_default_title),
                defaultImg,
                url
            )
        }
        if (dataShareContent.title.isNullOrEmpty()) {
            dataShareContent.title = getString(R.string.radio_share_default_title)
        }

        if (dataShareContent.copywriter.isNullOrEmpty()) {
            dataShareContent.copywriter = getString(R.string.radio_share_default_desc)
        }
        if (dataShareContent.thumbImgPicUrl.isNullOrEmpty()) {
            dataShareContent.thumbImgPicUrl = defaultImg
        }

        if (dataShareContent.url.isNullOrEmpty()) {
            dataShareContent.url = url
        }
        return dataShareContent
    }

    fun increaseShareCount() {
        // Bumps the local share count at once, then reports the share twice: as a dynamic comment
        // and as a stat request.
        val drama = radioDrama ?: return
        drama.shareCount += 1
        ui?.hideLoadingState()

        reportShareRecord()
        reportShareStat()
    }

    private fun reportShareRecord() {
        val drama = radioDrama ?: return
        // Uses the same drama id, biz type and page name as the share stat in reportShareStat.
        DynamicCommentHelper.sendComment(21, drama.radioDramaId, drama.bizType, 0, ui?.pageName)
    }

    private fun reportShareStat() {
        val drama = radioDrama ?: return
        RadioRequests.getInstance()
            .requestNoDataByLongType(ui?.pageName, drama.radioDramaId, drama.bizType, null)
    }

    fun toggleFavorite() {
        val drama = radioDrama ?: return
        // The target state is taken from the flag before the request, so 1 means add and 0 means
        // remove.
        val targetFav = if (drama.isFavorite()) 0 else 1

        ApiClient.getInstance().addCollect(
            ui?.pageName, drama.radioDramaId, drama.bizType, targetFav,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (!isActivityExist) return
                    // The page refreshes on any response while it exists, even one the server
                    // rejects.
                    ui?.refreshPage()
                    if (data == null || !data.isSuccess) return
                    // Local state changes only after the server reports success, so a rejected or
                    // failed request leaves flag and count untouched.
                    drama.setIsFavorite(targetFav)
                    // After setIsFavorite this reflects targetFav: adding increments the count,
                    // removing decrements it and shows the cancel toast.
                    if (drama.isFavorite()) {
                        drama.setFavoriteCount(drama.favoriteCount + 1)
                    } else {
                        drama.setFavoriteCount(drama.favoriteCount + -1)
                        ToastUtils.postResource(R.string.radio_drama_favorite_cancel)
                    }
                    ui?.showFollowState()
                    // The sticky event is posted before the subclass hook runs.
                    postRadioEvent()
                    onDataUpdated()
                }

                override fun onFailure2(throwable: Throwable) {
                    logDebugToFile("BaseMusicDetailPresenter requestFavorite failure throwable = $throwable")
                    throwable.printStackTrace()
                    if (!isActivityExist) return
                    ui?.refreshPage()
                }
            })
    }

    fun loadRadioDrama(event: RadioFavoriteEvent?) {
        // Re-fetches the current drama by its id; failures are ignored and keep the old record.
        val drama = radioDrama ?: return
        RadioRequests.getInstance().fetchRadioDrama(
            ui?.pageName, drama.radioDramaId, 0,
            object : ApiResponseCallback<ResponseRadioDrama>() {
                override fun onSuccess(data: ResponseRadioDrama?) {
                    if (!isActivityExist || data == null || !data.isSuccess) return
                    val successDrama = data.data ?: return
                    radioDrama = successDrama
                    event?.let(::onDramaLoaded)
                }

                override fun onFailure2(throwable: Throwable) {
                }
            })
    }

    fun loadMusicDetail(bizId: Long?, bizType: Int?) {
        // Ids are stored before the request, so tracking and catalog grouping use them even when
        // the request fails; null ids are sent as 0.
        this.bizId = bizId
        this.bizType = bizType
        RadioRequests.getInstance().fetchRadioMusicDetail(
            ui?.pageName, bizId ?: 0L, bizType ?: 0,
            object : ApiResponseCallback<ResponseRadioMusicDetail>() {
                override fun onFailure2(throwable: Throwable) {
                    logDebugToFile("queryMusicDetailData failure throwable = $throwable")
                    if (!isActivityExist) return
                    ui ?: return
                    ui.hideSkeleton()
                }

                override fun onSuccess(data: ResponseRadioMusicDetail?) {
                    if (!isActivityExist || data == null || !data.isSuccess) {
                        logDebugToFile("queryMusicDetailData failure")
                        return
                    }
                    val responseData = data.data
                    radioDrama = responseData?.radioDramaResp
                    // A response without a drama leaves the skeleton visible and detailLoaded
                    // false.
                    if (radioDrama == null) return
                    ui?.hideSkeleton()
                    ui?.showLoadingState()
                    // Setting the flag before updateCatalogUi lets an already arrived catalog show
                    // now; otherwise loadCatalog's callback shows it later.
                    detailLoaded = true
                    updateCatalogUi()
                    val dramaData = radioDrama ?: return
                    // The pay dialog opens only for listen lists owned by the signed-in account.
                    if (dramaData.bizType == BizType.LISTEN_LIST.code && isOwner()) {
                        ui?.showPayDialog()
                    }
                }

                // The finish code closes the page before the default handling runs.
                override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                    if (code == ERROR_CODE_FINISH) {
                        if (isActivityExist) ui?.finishMySelf()
                    }
                    return super.isCustomErrorCode(code, msg)
                }
            })
    }

    fun isOwner(): Boolean {
        val drama = radioDrama ?: return false
        // Compares the signed-in account id with the drama's ownerId; false while no drama is
        // loaded.
        return ServiceHub.getInstance().accountService.accountId == drama.ownerId
    }

    fun loadCatalog(bizId: Long?, bizType: Int?) {
        // Downloaded ids are read from the database synchronously before the page 1 request goes
        // out.
        loadDownloadedIds()
        RadioRequests.getInstance().fetchRadioDramaCatalogPage(
            ui?.pageName, bizId ?: 0L, bizType ?: 0, 1,
            object : ApiResponseCallback<ResponseRadioDramaCatalog>() {
                // Failures are ignored, leaving catalogLoaded false on a first load, so no sets
                // are shown.
                override fun onFailure2(throwable: Throwable) {
                }

                override fun onSuccess(data: ResponseRadioDramaCatalog?) {
                    // Does not check isActivityExist, so the catalog is stored even after the page
                    // closes.
                    if (data == null || data.data == null) return
                    catalog = data.data
                    catalogLoaded = true
                    updateCatalogUi()
                }
            })
    }

    private fun updateCatalogUi() {
        // Waits for both loads; whichever request finishes second triggers the display.
        if (!detailLoaded || !catalogLoaded) return
        // Listen lists use the set list as it is; other types first attach the catalog's drama
        // response to every set.
        val setList: List<DataRadioDramaSet>? = when (bizType) {
            BizType.LISTEN_LIST.code -> catalog?.radioDramaSetList
            else -> bindDramaToSets(catalog?.radioDramaResponse, catalog?.radioDramaSetList)
        }
        // A zero or missing server total falls back to the list size, so totalCount 0 with 12 sets
        // shows 12.
        var total = catalog?.totalCount ?: 0L
        if (total == 0L) total = setList?.size?.toLong() ?: 0L
        ui?.showDramaSets(total, setList)
    }

    private fun bindDramaToSets(
        dramaResp: DataRadioDrama?,
        setList: List<DataRadioDramaSet>?
    ): List<DataRadioDramaSet>? {
        // Sets are changed in place and the same list is returned; with no drama response they are
        // left unchanged.
        if (dramaResp == null) return setList
        if (!setList.isNullOrEmpty()) {
            for (i in setList.indices) setList[i].setRadioDramaResp(dramaResp)
        }
        return setList
    }

    private fun loadDownloadedIds() {
        // A null cursor leaves downloadedIds as it was.
        val entries: Cursor = queryDownloadCursor() ?: return
        val count = entries.count
        // Skipping an empty cursor avoids moveToFirst on a cursor with no rows.
        if (count > 0) {
            entries.moveToFirst()
            for (i in 0 until count) {
                val extra = entries.getLong(entries.getColumnIndex("extra_data_id"))
                val status = entries.getInt(entries.getColumnIndex("status"))
                // Only rows whose status is 8 are kept, with the row index as key.
                if (status == 8) {
                    downloadedIds.append(i, extra)
                }
                entries.moveToNext()
            }
        }
        // The cursor is closed after the loop so its resources are released.
        entries.close()
    }

    private fun queryDownloadCursor(): Cursor? {
        val instance = DownloadDbManager.getInstance(AppResources.getInstance().context)
        // Sets the query flag on the shared manager before building a query for status values 1, 2
        // and 3, ordered by _id.
        instance.setQueryFlag(true)
        val statusFilter = intArrayOf(
            Integer.parseInt("2"),
            Integer.parseInt("1"),
            Integer.parseInt("3")
        )
        val queryBuilder = DownloadQuery.Builder()
        queryBuilder.setStatusFilter(statusFilter)
        queryBuilder.orderBy("_id", 1)
        // Any throwable from the query is logged and turned into null, so loadDownloadedIds simply
        // skips the pass.
        return try {
            instance.query(queryBuilder)
        } catch (e: Throwable) {
            AppLogger.common("getDBRadioCursor", "onRefresh throwable:", e)
            null
        }
    }

    fun increaseWatchCount() {
        val drama = radioDrama ?: return
        // Changes only the local record; no request is sent.
        drama.watchCount = drama.watchCount + 1
    }

    fun findPlayableSet(setList: List<DataRadioDramaSet>?): DataRadioDramaSet? {
        // Returns the first set that passes checkStatusRight and has a positive setId; null for a
        // null or empty list or no match.
        if (setList == null || setList.isEmpty()) return null
        for (set in setList) {
            if (set.checkStatusRight() && set.setId > 0) return set
        }
        return null
    }

    fun buyEpisode(dramaSet: DataRadioDramaSet?) {
        dramaSet ?: return
        // Buying needs both a set and its drama response; otherwise nothing happens.
        dramaSet.radioDramaResp?.let { resp ->
            var costType = 0
            // costType stays 0 for biz types other than 105 and 106.
            when (resp.bizType) {
                105 -> costType = 67
                106 -> costType = 68
            }
            RadioRequests.getInstance().fetchOrder(
                ui.pageName,
                costType,
                resp.radioDramaId,
                4,
                object : ApiResponseCallback<ResponseOrder>() {
                    override fun onSuccess(data: ResponseOrder?) {
                        if (!isActivityExist) return
                        // The success path does not inspect the response; it shows a toast and
                        // refetches the catalog with the stored bizId and bizType, which also
                        // rereads downloaded ids.
                        ToastUtils.show4(getString(R.string.buy_success))
                        loadCatalog(bizId, bizType)
                    }

                    override fun onFailure2(throwable: Throwable) {
                    }
                })
        }
    }

    override fun onDismiss() = Unit

    companion object {
        /**
         * Error code that makes loadMusicDetail close the page.
         */
        const val ERROR_CODE_FINISH = 11000
    }
}
