/*
 * Backs a "more" panel for a radio drama episode: it fetches per-person share templates and hands
 * them to the share service, reports share actions, sends favorite toggles to the server and
 * records analytics clicks. In the share flow, loadShareContent requests templates, then
 * sharePersonContent runs on success or on failure and calls buildShareContent once per template
 * to fill any empty fields. The presenter reads the attached view (ui) for the page name, the
 * destroyed state and the favorite result callbacks, and uses context for strings and analytics.
 * After a successful favorite call it posts two sticky events so other listeners see the new
 * state.
 */
package com.solrino.collect.voice.panel.voicemore

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.R
import com.solrino.collect.voice.network.CollectVoiceApiClient
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.share.DataPersonShareContent
import com.solrino.data.share.DataShareContent
import com.solrino.response.ResponsePersonShareContent
import com.solrino.router.share.ShareProvider
import com.solrino.router.share.SocialShareInfo
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import app.network.ApiClient
import app.eventbus.EventBusHelper
import account.ServiceHub
import app.config7.UrlConfig

/**
 * Handles share, favorite, and queue/collect tracking logic.
 */
class VoiceMorePresenter : BasePresenter2<VoiceMoreView>() {

    // ==================== Share ====================

    fun loadShareContent(
        dataFriend: Long,
        radioDramaId: Long,
        dramaSetId: Long,
        dramaShareType: Int
    ) {
        // The provider is fetched once before the request, so both callbacks use the same
        // instance; it may be null, in which case sharePersonContent does nothing.
        val provider = ServiceHub.getInstance().shareService
        CollectVoiceApiClient.instance.fetchPersonShareContent(
            ui.pageName,
            radioDramaId,
            dramaSetId,
            dramaShareType,
            object : ApiCallback<ResponsePersonShareContent>() {
                // A null response means no share happens at all, while a non-null response whose
                // data is null still shares, with buildShareContent supplying defaults.
                override fun onSuccess(response: ResponsePersonShareContent?) {
                    if (response != null) {
                        val dataPersonShareContent = response.data
                        sharePersonContent(
                            dataPersonShareContent,
                            dataFriend,
                            provider,
                            radioDramaId,
                            dramaSetId,
                            dramaShareType
                        )
                    }
                }

                // On a network failure the share still goes ahead with null content, so the user
                // gets the default title, description, image and episode URL; this is skipped when
                // the view is null or destroyed.
                override fun onFailure2(throwable: Throwable) {
                    val callback = ui
                    if (callback != null && !callback.isDestoryed) {
                        sharePersonContent(
                            null,
                            dataFriend,
                            provider,
                            radioDramaId,
                            dramaSetId,
                            dramaShareType
                        )
                    }
                }
            }
        )
    }

    /**
     * Passes two separately built templates, one from weiboTemplate and one from otherTemplate,
     * plus the card URL taken from the server data, or from an empty DataPersonShareContent when
     * none came back.
     */
    private fun sharePersonContent(
        dataPersonShareContent: DataPersonShareContent?,
        dataFriend: Long,
        provider: ShareProvider?,
        radioDramaId: Long,
        dramaSetId: Long,
        dramaShareType: Int
    ) {
        provider?.let {
            // Only cardUrl is read from this fallback; the templates are read from the nullable
            // original, so a missing response yields defaults there.
            val dataContent = dataPersonShareContent ?: DataPersonShareContent()
            it.shareWithDetails(
                context,
                ui.pageName ?: "",
                buildShareContent(radioDramaId, dramaSetId, dataPersonShareContent?.weiboTemplate),
                buildShareContent(radioDramaId, dramaSetId, dataPersonShareContent?.otherTemplate),
                dataContent.cardUrl,
                false,
                dramaSetId,
                dataFriend,
                dramaShareType,
                ui.hashCode(),
                radioDramaId
            )
        }
    }

    /**
     * Returns the server template itself, patched in place, when one exists, or a fresh default
     * object otherwise. For example, a template with a title but an empty copywriter and url keeps
     * its title, gets the default description, and gets the episode URL built from radioDramaId
     * and dramaSetId.
     */
    private fun buildShareContent(
        radioDramaId: Long,
        dramaSetId: Long,
        content: DataShareContent?
    ): DataShareContent {
        // Computed even when a template exists, so it can fill an empty url field.
        val url = UrlConfig.getRadioEpisodeUrl(radioDramaId, dramaSetId)
        val defaultDesc = getString(R.string.radio_share_default_desc)
        val defaultTitle = getString(R.string.radio_share_default_title)
        // Built before the null check but returned only when content is null.
        val dataContent = DataShareContent(
            defaultDesc,
            defaultTitle,
            "https://h5img.app.example/h5/9d6a643bdd3e51ea1956417eae38244e.png",
            url
        )
        // Fill in missing fields of the server template with defaults
        content?.run {
            if (android.text.TextUtils.isEmpty(title)) {
                title = getString(R.string.radio_share_default_title)
            }
            if (android.text.TextUtils.isEmpty(copywriter)) {
                copywriter = getString(R.string.radio_share_default_desc)
            }
            if (android.text.TextUtils.isEmpty(thumbImgPicUrl)) {
                thumbImgPicUrl =
                    "https://h5img.app.example/h5/9d6a643bdd3e51ea1956417eae38244e.png"
            }
            // this.url is the template's field, while the bare url on the next line resolves to
            // the local episode URL, because locals take precedence over receiver members.
            if (android.text.TextUtils.isEmpty(this.url)) {
                this.url = url
            }
        } ?: run {
            // Reached only when content is null, because the run block above ends in an if
            // statement and so yields Unit, never null, for a non-null template.
            return dataContent
        }
        return content
    }

    /**
     * Builds SocialShareInfo from the page name and set id, attaches the drama, owner and set ids,
     * and hands the resulting report bean to the share service's reportShare.
     */
    fun openShareDialog(dramaSetId: Long, radioDramaId: Long, radioUserId: Long) {
        // Falls back to an empty page name when no view is attached.
        val pageName = ui?.pageName ?: ""
        val socialShareInfo = SocialShareInfo.Builder.create(
            0,
            "16",
            pageName,
            dramaSetId
        )
        ServiceHub.getInstance().shareService.reportShare(
            context,
            socialShareInfo.setReportIds(
                radioDramaId,
                radioUserId,
                dramaSetId,
                -1L
            ).build().reportBean
        )
    }

    // ==================== Queue & Collect ====================

    fun getRadioOwnerId(radioData: DataRadioDramaSet): Long {
        // Returns 0 when the drama response is missing.
        return radioData.radioDramaResp?.ownerId ?: 0L
    }

    /**
     * Null radio data sends nothing. The params carry the ids, biz type, charge type and queue
     * status; uid and member type are added to the content params only when the account service
     * returns an account, otherwise that map is sent empty.
     */
    fun trackQueueAddClick(radioData: DataRadioDramaSet?, dramaCollectType: Int) {
        radioData ?: return
        val map: HashMap<String, String> = HashMap(8)
        map["radioId"] = radioData.radioDramaId.toString()
        map["radiosetId"] = radioData.setId.toString()
        map["biz_type"] = radioData.bizType.toString()
        map["radio_charge_type"] = radioData.chargeType.toString()
        map["queue_status"] = dramaCollectType.toString()
        val mapBody: HashMap<String, Any> = HashMap(2)
        ServiceHub.getInstance().accountService.account?.let {
            mapBody["uid"] = it.uid.toString()
            mapBody["member_type"] = it.memberType.toString()
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "more_queue_add_click")
            .setEventType("1").setParams(map).setContentParams(mapBody).report()
    }

    /**
     * Same shape as trackQueueAddClick, but it reports the more_collect_click event with
     * collect_status in place of queue_status.
     */
    fun trackCollectClick(radioData: DataRadioDramaSet?, dramaCollectType: Int) {
        radioData ?: return
        val map: HashMap<String, String> = HashMap(8)
        map["radioId"] = radioData.radioDramaId.toString()
        map["radiosetId"] = radioData.setId.toString()
        map["biz_type"] = radioData.bizType.toString()
        map["radio_charge_type"] = radioData.chargeType.toString()
        map["collect_status"] = dramaCollectType.toString()
        val mapBody: HashMap<String, Any> = HashMap(2)
        ServiceHub.getInstance().accountService.account?.let {
            mapBody["uid"] = it.uid.toString()
            mapBody["member_type"] = it.memberType.toString()
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "more_collect_click")
            .setEventType("1").setParams(map).setContentParams(mapBody).report()
    }

    /**
     * Shared tracker for other panel events, sending the same ids and account fields with no
     * status field.
     */
    fun trackFunctionEvent(radioData: DataRadioDramaSet?, eventId: String) {
        radioData ?: return
        val map: HashMap<String, String> = HashMap(4)
        map["radioId"] = radioData.radioDramaId.toString()
        map["radiosetId"] = radioData.setId.toString()
        map["biz_type"] = radioData.bizType.toString()
        map["radio_charge_type"] = radioData.chargeType.toString()
        val mapBody: HashMap<String, Any> = HashMap(2)
        ServiceHub.getInstance().accountService.account?.let {
            mapBody["uid"] = it.uid.toString()
            mapBody["member_type"] = it.memberType.toString()
        }
        // The show event is reported with type "7" and every other event id with "1".
        val type = if (eventId == "more_function_show") "7" else "1"
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", eventId)
            .setEventType(type).setParams(map).setContentParams(mapBody).report()
    }

    /**
     * An isFavorite value of 1 means favorite; any other value is treated as unfavorite for both
     * the view callback and the FavoriteChangedEvent flag.
     */
    fun requestFavorite(radioDramaId: Long, radioId: Int, isFavorite: Int) {
        ApiClient.getInstance().addCollect(
            ui?.pageName,
            radioDramaId,
            radioId,
            isFavorite,
            object : ApiResponseCallback<ResponseNoData?>() {
                override fun onSuccess(data: ResponseNoData?) {
                    // Only a non-null response with isSuccess set leads to a view callback or
                    // events.
                    if (data != null && data.isSuccess) {
                        // The view is told only while the activity exists, but the two events
                        // below are posted either way, so other listeners still update.
                        if (isActivityExist()) {
                            if (isFavorite == 1) {
                                ui?.showFavoriteSuccess()
                            } else {
                                ui?.showUnFavoriteSuccess()
                            }
                        }
                        // Sticky posting keeps the latest event available to subscribers that
                        // register later.
                        EventBusHelper.postSticky(RadioFavoriteEvent(1, radioDramaId, isFavorite, 1000))
                        EventBusHelper.postSticky(FavoriteChangedEvent(isFavorite == 1, radioDramaId))
                    }
                }

                override fun onFailure2(throwable: Throwable) {

                }
            }
        )
    }
}
