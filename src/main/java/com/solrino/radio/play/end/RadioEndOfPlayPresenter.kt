/*
 * Supplies data and actions for the end-of-playback dialog. It fetches share content and opens the
 * share service, and it fetches a ranked list of dramas for the recommendation card. Both network
 * flows end in callbacks that skip all work once the activity is gone, and they report back
 * through RadioEndView. The drama is read once by readArguments, which must run before any other
 * method because the field is lateinit. The set id sent with a share is derived from the playback
 * service's current play list.
 */
package com.solrino.radio.play.end

import android.os.Bundle
import android.text.TextUtils
import account.ServiceHub
import app.config7.UrlConfig
import app.log.AppLogger
import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiResponseCallback
import com.solrino.basemodule.utils.PersonalizedRecommendManager
import com.solrino.collect.rank.data.ResponseRadioDramaRankList
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.share.DataPersonShareContent
import com.solrino.data.share.DataShareContent
import com.solrino.radio.R
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.response.ResponsePersonShareContent

class RadioEndOfPlayPresenter : BasePresenter<RadioEndView>() {
    /**
     * Set only by readArguments, from the value stored by the dialog's newInstance.
     */
    private lateinit var mRadioDrama: DataRadioDrama

    fun shareDrama(shareContent: DataPersonShareContent?) {
        val shareService = ServiceHub.getInstance().shareService
        // A null argument becomes an empty content object, whose null templates then make
        // fillShareContent build fully default content for both channels.
        val personShareContent = shareContent ?: DataPersonShareContent()

        // Sharing stops, with only a log line, when the drama has no owner, because the owner id
        // is part of the share call.
        if (mRadioDrama.ownerResp == null) {
            AppLogger.radioInfo("RadioEndOfPlayDialogPresenter", "ownerResp == null")
            return
        }
        // Nothing is shared when ServiceHub returns no share service. The weibo and other
        // templates are completed separately, and currentSetId is computed at this moment from the
        // play list.
        shareService?.shareWithDetails(
                context,
                ui.pageName,
                fillShareContent(personShareContent.weiboTemplate),
                fillShareContent(personShareContent.otherTemplate),
                personShareContent.cardUrl, false,
                mRadioDrama.radioDramaId,
                mRadioDrama.ownerResp.id,
                mRadioDrama.bizType,
                ui.hashCode(),
                currentSetId
        )
    }

    /**
     * Fills gaps in share content with defaults. A null template becomes a new object built from
     * the default text, a fixed thumbnail and the drama's play URL. A non-null template is changed
     * in place: each empty title, copywriter, thumbnail or url is replaced, and fields already set
     * are kept.
     */
    private fun fillShareContent(shareContent: DataShareContent?): DataShareContent {
        val defaultUrl = UrlConfig.getRadioPlayUrl(mRadioDrama.radioDramaId)
        if (shareContent == null) {
            return DataShareContent(
                    getString(R.string.radio_share_default_desc),
                    getString(R.string.radio_share_default_title),
                    "https://cdn.example/h5/9d6a643bdd3e51ea1956417eae38244e.png",
                    defaultUrl
            )
        }
        if (TextUtils.isEmpty(shareContent.title)) {
            shareContent.title = getString(R.string.radio_share_default_title)
        }
        if (TextUtils.isEmpty(shareContent.copywriter)) {
            shareContent.copywriter = getString(R.string.radio_share_default_desc)
        }
        if (TextUtils.isEmpty(shareContent.thumbImgPicUrl)) {
            shareContent.thumbImgPicUrl = "https://cdn.example/h5/9d6a643bdd3e51ea1956417eae38244e.png"
        }
        if (TextUtils.isEmpty(shareContent.url)) {
            shareContent.url = defaultUrl
        }
        return shareContent
    }

    // 播放列表中第一个视频单集或无需会员/购买的单集
    private fun findFirstPlayableSet(): DataRadioDramaSet? {
        val playList = RadioPlayServiceManager.getInstance().radioPlayList
        if (playList.isNotEmpty()) {
            for (i in 0 until playList.size) {
                val set = playList[i]
                // A video set is taken as soon as it is reached, whatever its VIP or purchase
                // flags.
                if (set.isVideoType) {
                    return set
                }
                // Otherwise a set qualifies only if neither flag is set; for a play list of a set
                // needing purchase followed by a set with neither flag, the second is returned.
                if (!set.isVipFree && !set.isSetNeedBuy) {
                    return set
                }
            }
        }
        return null
    }

    val currentSetId: Long
        get() {
            val playingSetData: DataRadioDramaSet? = findFirstPlayableSet()
            // 0 means no set qualified, including the case of an empty play list.
            return playingSetData?.setId ?: 0
        }

    fun readArguments(arguments: Bundle?) {
        // A null bundle leaves mRadioDrama unset; the cast requires the stored value to be a
        // DataRadioDrama.
        if (arguments != null) {
            mRadioDrama = arguments.getSerializable(RadioEndOfPlayDialogFragment.KEY_RADIO_DRAMA) as DataRadioDrama
        }
    }

    fun requestShare() {
        RadioRequests.getInstance().fetchPersonShareContent(
            ui.pageName, mRadioDrama.radioDramaId, null,
            mRadioDrama.bizType,
            object : ApiResponseCallback<ResponsePersonShareContent>() {
                override fun onSuccess(response: ResponsePersonShareContent?) {
                    if (!isActivityExist) {
                        return
                    }
                    // A response that arrives but is not successful ends without sharing, while a
                    // transport failure below still shares with default content.
                    if (null != response && response.isSuccess()) {
                        shareDrama(response.data)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist) {
                        return
                    }
                    shareDrama(null)
                }
            }
        )
    }

    fun loadRelevantRecommend(rankType: Int, isRefresh: Boolean) {
        RadioRequests.getInstance().fetchRadioDramaRankList(
                ui.pageName, rankType, mRadioDrama.radioDramaId,
                PersonalizedRecommendManager.getRecommendOnFlag(context),
                object : ApiResponseCallback<ResponseRadioDramaRankList>() {
                    override fun onSuccess(response: ResponseRadioDramaRankList?) {
                        if (!isActivityExist) {
                            return
                        }
                        // refreshContent runs before the outcome is checked, so the card is marked
                        // as having data on success and failure alike.
                        ui.refreshContent()
                        // Only a non-null drama list is forwarded; the view then hides the card if
                        // that list is empty and otherwise shows at most six entries.
                        if (response != null && response.isSuccess &&
                                response.data != null &&
                                response.data!!.radioDramaRespList != null) {
                            ui.updateRecommendCards(
                                    response.data!!.radioDramaRespList,
                                    isRefresh
                            )
                        } else {
                            ui.showEmptyView()
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (!isActivityExist) {
                            return
                        }
                        ui.refreshContent()
                        // A failed request hides the card.
                        ui.showEmptyView()
                    }
                }
        )
    }

}
