/*
 * Adds radio-specific tracking and argument handling on top of MainTalkPresenter. The tracking
 * calls get the current drama from the fragment through getRadioDetailUI and fill the common radio
 * parameters before reporting. When the fragment is rebound, applyArguments restores the new
 * arguments before calling refresh, so the reload sees them.
 */
package com.solrino.radio.play.comment

import android.os.Bundle
import account.ServiceHub
import analytics3.AnalyticsUtil
import app.comment.CommentTracker
import com.solrino.collect.comment.common.presenter.MainTalkPresenter
import com.solrino.collect.comment.utils.CommentTextUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.comment.DataComment
import radio.RadioPlayReporter

class RadioDetailCommentPresenter : MainTalkPresenter<RadioDramaCommentView>() {


    /**
     * The cast throws if no RadioDramaCommentView is attached.
     */
    private fun getRadioDetailUI(): RadioDramaCommentView {
        return this.getUI() as RadioDramaCommentView
    }

    /**
     * Reports a send-comment event tagged radio_send_comment, with the common parameters taken
     * from the UI's drama.
     */
    override fun reportRadioFollow(value: Boolean) {
        val params = HashMap<String, String>(8)
        RadioPlayReporter.fillCommonParams(params, getRadioDetailUI().getDataRadioDrama(), null)
        params["function_name"] = "radio_send_comment"
        CommentTracker.INSTANCE.trackSendComment(getContext(), params, getRootId(), getRootType(), value)
    }

    /**
     * Tracks the like with the radio parameters first, then lets the base class do its own like
     * handling.
     */
    override fun reportCommentLike(comment: DataComment?) {
        val params = HashMap<String, String>(8)
        RadioPlayReporter.fillCommonParams(params, getRadioDetailUI().getDataRadioDrama(), null)
        CommentTracker.INSTANCE.trackCommentLike(getContext(), params, rootType, rootId.toString(), rootSubId.toString(), CommentTextUtils.getLikeState(comment))
        super.reportCommentLike(comment)
    }

    /**
     * Restoring must come before refresh so the reload uses the new ids.
     */
    fun applyArguments(args: Bundle?) {
        this.restoreArguments(args)
        this.refresh()
    }

    fun trackDetailCommentShow(chargeType: Int?) {
        // Without a context, no event is reported.
        if (getContext() == null) {
            return
        } else {
            val params = HashMap<String, String>(2)
            // The key for rootId is chosen from rootType through getIdKey.
            params[CommentTracker.INSTANCE.getIdKey(rootType)] = rootId.toString()
            params["radio_charge_type"] = chargeType.toString()
            val accountService = ServiceHub.getInstance().accountService
            val account = accountService.getAccount()
            // member_type is added only when getAccount returns an account.
            if (account != null) {
                params["member_type"] = account.getMemberType().toString()
            }
            AnalyticsManager.getInstance().createEvent(getContext(), "consume", "radio_play_detail_comment_show")
                .setParams(params).setEventType("7").report()
            // A second event, carrying the current page id and the radio id, goes through
            // AnalyticsUtil.
            val eventParams = HashMap<String, String?>(4)
            eventParams["Um_Key_NowPage"] = AnalyticsTracker.getPageId(getContext())
            eventParams["Um_Key_radioID"] = rootId.toString()
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_radio_detail_comment_show", eventParams)
        }
    }

    fun trackCreatorSaidShow() {
        val params = HashMap<String, String>(2)
        params[CommentTracker.INSTANCE.getIdKey(rootType)] = rootId.toString()
        AnalyticsManager.getInstance().createEvent(getContext(), "consume", "radio_play_comment_creatorssaid_show").setParams(params).setEventType("3").report()
    }

    override fun restoreArguments(args: Bundle?) {
        super.restoreArguments(args)
        // In the default style, for author-type or special biz root types, parentId is taken from
        // rootSubId. sortFlag is then set to 4 in every case.
        if (this.isStyleDefault() && (CommentTextUtils.isSetAuthorType(rootType) || CommentTextUtils.isSpecialBizType(rootType))) {
            parentId = rootSubId
        }
        sortFlag = 4
    }
}
