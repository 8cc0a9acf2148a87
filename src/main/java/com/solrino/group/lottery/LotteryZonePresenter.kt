/*
 * Drives the lottery zone's share flow and its analytics. requestShareInfo fetches share data for
 * the current page and reports a share click straight away. When a successful reply arrives while
 * the activity is still alive, shareInfo rewrites the thumbnail URL and hands a SocialShareInfo to
 * the share service. trackShow reports the page show event and is called by the activity on
 * creation.
 */
package com.solrino.group.lottery

import account.ServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.data.share.DataShareInfo
import com.solrino.data.share.DataShorLinkBean
import com.solrino.group.network.GroupRequestManager
import com.solrino.response.ResponseShareInfo
import com.solrino.router.share.ShareOptions
import com.solrino.router.share.SocialShareInfo

class LotteryZonePresenter : BasePresenter2<BaseView?>() {
    fun requestShareInfo() {
        GroupRequestManager.getInstance()
            .getShareInfo(ui?.pageName, object : ApiResponseCallback<ResponseShareInfo?>() {
                public override fun onFailure2(throwable: Throwable) {}

                override fun onSuccess(data: ResponseShareInfo?) {
                    // Replies that arrive after the activity is destroyed are dropped, so no share
                    // is started on a finished screen.
                    if (isActivityDestoryed) {
                        return
                    }
                    if (data != null && data.isSuccess()) {
                        shareInfo(data.data)
                    }
                }
            })
        // The click is reported as soon as the request is sent, whatever the response turns out to
        // be.
        trackShareClick()
    }

    private fun shareInfo(dataShareInfo: DataShareInfo?) {
        if (dataShareInfo != null) {
            var info =
                ServiceHub.getInstance().accountService.account
            val imageUrl = dataShareInfo.thumbImageUrl
            // A URL that already carries an oss-process parameter is kept as is. Otherwise
            // everything from the first '?' is dropped and a fixed resize plus center crop to 210
            // by 375 is appended; for example, a.jpg?v=2 becomes
            // a.jpg?x-oss-process=image/resize,... with the crop settings.
            if (imageUrl != null && !imageUrl.contains("oss-process")) {
                val result = imageUrl.split("\\?".toRegex()).toTypedArray()
                // The new URL is written back into dataShareInfo before the builder below reads
                // thumbImageUrl, so this step has to come first.
                dataShareInfo.thumbImageUrl =
                    result[0] + "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center"
            }
            // Sharing only happens when the account service returns an account, and otherwise the
            // method ends without doing anything.
            if (info != null) {
                val info2 = SocialShareInfo.Builder.create(
                    0,
                    "8",
                    "Android_GroupPartyDetailActivity",
                    0L
                )
                    .setDescription(dataShareInfo.title)
                    .setChannel(dataShareInfo.weiboCopywriter)
                    .setTitle(dataShareInfo.otherCopywriter)
                    .setLinkType(
                        dataShareInfo.thumbImageUrl
                    )
                    .setSubType(dataShareInfo.url)
                    .setShortLinkBean(DataShorLinkBean(dataShareInfo.url))
                    .build()
                // Passes the presenter's context, the built share info and options with type 0 to
                // the share service.
                ServiceHub.getInstance().shareService.share(
                    context,
                    info2,
                    ShareOptions.Builder.create().setType(0).build()
                )
            }
        }
    }

    fun trackShareClick() {
        Analytics.getInstance()
            .createEventBuilderForPage(this.context, "default", "lotteryzone_share_click")
            .setEventType("1")
            .report()
    }

    fun trackShow() {
        Analytics.getInstance()
            .createEventBuilderForPage(this.context, "default", "lotteryzone_show")
            .setEventType("7")
            .report()
    }

    companion object {
        const val TAG = "LotteryZonePresenter"
    }
}
