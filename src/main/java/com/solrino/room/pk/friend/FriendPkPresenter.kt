/*
 * Drives a friend-challenge screen: it loads a followed-friends list or a keyword search result,
 * sends or withdraws an invite to one listed user, and reports list views and invite clicks to
 * AnalyticsManager. Each request goes through ApiLiveModel with an ApiResponseCallback that
 * returns early if isActivityDestoryed() is true, then closes any waiting dialog and hands results
 * to the FriendPkView. The two list loads store the response's source, which inviteFriend and
 * reportInviteClick later send, so a list should be loaded before inviting. A successful invite
 * stores the returned pkId, which pkId2() reads back.
 */
package com.solrino.room.pk.friend

import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.room.R
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseStartPK
import com.solrino.room.pk.data.DataPkUser
import com.solrino.room.pk.data.ResponseMatchList

/**
 * Holds two pieces of state, pkId and source, each overwritten by the latest successful response
 * that carries one.
 */
class FriendPkPresenter : BasePresenter2<FriendPkView>() {
    /**
     * Last pkId from a successful invite, 0 until one succeeds; cancelInvite takes its pkId as a
     * parameter rather than reading this field.
     */
    private var pkId = 0L

    // Source of the last loaded friend list, sent along with invites and analytics
    private var source = 0

    /**
     * Sends a start request for pkUser with the chosen mode, time limit and punishment type, plus
     * the stored source and the room manager's interParamTag. On success with data it sets
     * pkUser.pkState to -1, stores the new pkId and tells the view it is waiting; an unsuccessful
     * response shows the server message as a toast. A null response or a network failure only
     * closes the dialog.
     */
    fun inviteFriend(
        pkUser: DataPkUser,
        mode: Int,
        timeLimit: Int,
        punishType: Int
    ) {
        ui?.showWaitingDialog()

        ApiLiveModel.getDefault().startPK(
            ui?.pageName,
            pkUser.uid,
            5,
            mode,
            true,
            source,
            timeLimit,
            punishType,
            LivePlayRoomManager.getInstance().interParamTag,
            object : ApiResponseCallback<ResponseStartPK?>() {
                public override fun onSuccess(data: ResponseStartPK?) {
                    // Same guard in every callback: once the activity is gone, no view call is
                    // made, not even closing the dialog.
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    if (data != null) {
                        if (data.isSuccess() && data.getData() != null) {
                            pkUser.pkState = -1
                            this@FriendPkPresenter.setPkId(data.data.pkId)
                            ui?.inviteFriendWaiting(pkUser, data.data.pkId)
                        } else {
                            ui?.showToast(data.baseHeader?.msg)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                }
            })
    }

    /**
     * Withdraws the invite pkId for pkUser. Only a successful response sets pkUser.pkState back to
     * 1 and notifies the view; an unsuccessful response or a failure just closes the dialog and
     * leaves pkState as it was.
     */
    fun cancelInvite(pkUser: DataPkUser, pkId: Long) {
        ui?.showWaitingDialog()

        ApiLiveModel.getDefault().cancelPK(
            ui.pageName,
            pkId,
            pkUser.uid,
            object : ApiResponseCallback<ResponseNoData?>() {
                public override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    if (data != null && data.isSuccess()) {
                        pkUser.pkState = 1
                        ui?.cancelInviteSuccess(pkUser)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                }
            })
    }

    /**
     * Looks up friends matching keyword and shows them with false as the second setPKUserList
     * argument, where loadFollowFriends passes true; unlike that load, it first shows a loading
     * dialog with a search message.
     */
    fun searchFriends(keyword: String) {
        ui?.showWaitingDialog(R.string.live_search_loading)

        ApiLiveModel.getDefault()
            .findCanPKFriendList(
                ui.pageName,
                keyword,
                5,
                object : ApiResponseCallback<ResponseMatchList?>() {
                    public override fun onSuccess(data: ResponseMatchList?) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                        if (data != null) {
                            // Counts users while tolerating a null data wrapper or a null list, so
                            // a successful response with no list gives 0 and falls through to
                            // showEmpty.
                            val size =
                                if (data.data != null && data.data.data != null) {
                                    data.data.data.size
                                } else {
                                    0
                                }
                            // An unsuccessful response or one with zero users shows the empty
                            // state; source is replaced only when users are actually shown.
                            if (!data.isSuccess() || size <= 0) {
                                ui?.showEmpty()
                            } else {
                                this@FriendPkPresenter.source = data.data.source
                                ui?.setPKUserList(data.data.data, false)
                                reportSearchResultShow()
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                        // A network failure ends in the empty state as well, after the dialog is
                        // closed.
                        ui?.showEmpty()
                    }
                })
    }

    /**
     * Loads followed friends without any waiting dialog, so its callbacks have none to dismiss. On
     * a non-empty result it stores source, shows the list and reports the count, for example 3
     * users sends anchornum "3".
     */
    fun loadFollowFriends() {
        ApiLiveModel.getDefault().getFollowFriendPKList(
            ui.pageName,
            object : ApiResponseCallback<ResponseMatchList?>() {
                public override fun onSuccess(data: ResponseMatchList?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    if (data != null) {
                        val size =
                            if (data.data != null && data.data.data != null) {
                                data.data.data.size
                            } else {
                                0
                            }
                        if (!data.isSuccess() || size <= 0) {
                            ui?.showEmpty()
                        } else {
                            this@FriendPkPresenter.source = data.data.source
                            ui?.setPKUserList(data.data.data, true)
                            reportFollowListShow(size)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.showEmpty()
                }
            })
    }

    /**
     * Logs the followed-list view event with the number of shown users as anchornum.
     */
    fun reportFollowListShow(num: Int) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                getContext(),
                "default",
                "friendPK_followlist_show"
            )
            .setEventType("7")
            .setRelationData(HashMap<String, String>(2).apply { this["anchornum"] = num.toString() })
            .send()
    }

    /**
     * Logs that search results were shown; unlike the followed-list event it carries no count.
     */
    fun reportSearchResultShow() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                getContext(),
                "default",
                "friendPK_searchresult_show"
            )
            .setEventType("7")
            .send()
    }

    /**
     * Logs an invite click with the current source, which is whatever the last non-empty list load
     * stored, or 0 if none has succeeded yet.
     */
    public fun reportInviteClick() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                getContext(),
                "default",
                "friendPK_invitePK_click"
            )
            .setEventType("1")
            .setRelationData(HashMap<String, String>(2).apply { this["source"] = source.toString() })
            .send()
    }

    /**
     * Getter for pkId, which is set by inviteFriend's success path or by setPkId.
     */
    fun pkId2(): Long {
        return this.pkId
    }

    fun setPkId(pkId: Long) {
        this.pkId = pkId
    }
}
