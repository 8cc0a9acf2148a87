/*
 * Shows one user's timeline of dynamics on their homepage and lets items be pinned or unpinned.
 * newInstance packs the arguments into a Bundle, and the presenter reads the biz type and uid back
 * from it. Loading waits for the first onResume. A dismissed item calls presenter.updateTopStatus
 * with true to pin it, or with false after a confirm dialog to unpin it. Each pin or unpin records
 * an analytics event, type 0 for pin and 1 for unpin.
 */
package com.solrino.person.personal.homepage

import account.ServiceHub
import android.os.Bundle
import android.view.View
import app.feed.FeedPageType
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.collect.dynamic.flow.DynamicBaseFragment
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp

class PersonalHomePageDynamicFragment : DynamicBaseFragment<TimelineFlowView, PersonalHomePagePresenter>() {

    /**
     * Set to false after the first onResume so that lazyLoad runs only once per fragment instance.
     */
    private var firstResume: Boolean = true

    companion object {
        /**
         * 动态类型
         */
        const val BUNDLE_BIZ_TYPE = "bundle_biz_type"

        /**
         * 用户id
         */
        const val BUNDLE_UID = "bundle_uid"

        /**
         * UxaPage的页面id
         */
        const val BUNDLE_UXA_PAGE_ID = "bundle_uxa_page_id"

        /**
         * 业务类型
         */
        const val BUNDLE_BUSINESS_TYPE = "bundle_business_type"

        @JvmStatic
        fun newInstance(
            bizType: String?,
            businessType: Int,
            uid: Long,
            uxaPageId: String?
        ): PersonalHomePageDynamicFragment {
            // These key constants must match what PersonalHomePagePresenter reads in its init
            // block, or the presenter falls back to its defaults.
            val bundle = Bundle()
            bundle.putString(BUNDLE_BIZ_TYPE, bizType)
            bundle.putLong(BUNDLE_UID, uid)
            bundle.putString(BUNDLE_UXA_PAGE_ID, uxaPageId)
            bundle.putInt(BUNDLE_BUSINESS_TYPE, businessType)
            val fragment = PersonalHomePageDynamicFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Runs from the unpin dialog's confirm button. It passes false to updateTopStatus to
         * remove the pin and records analytics type 1.
         */
        private fun onCancelTopConfirmed(
            fragment: PersonalHomePageDynamicFragment,
            dataItem: TimelineItemResp,
            view: View
        ) {
            fragment.presenter?.run {
                updateTopStatus(dataItem.realId, false, dataItem.itemType)
            }
            fragment.trackToppingClick(1)
        }
    }

    /**
     * Sends a "set_topping_click" event on the "default" page with the type as its only parameter.
     * Callers in this class pass 0 for pin and 1 for unpin.
     */
    private fun trackToppingClick(type: Int) {
        val mapParams: MutableMap<String, String> = HashMap(2)
        mapParams["type"] = type.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "set_topping_click"
        )
            .setType("1")
            .setParams(mapParams)
            .commit()
    }

    override fun createPresenter(): PersonalHomePagePresenter {
        // The raw arguments Bundle goes to the presenter, which parses the uid and biz type
        // itself.
        return PersonalHomePagePresenter(arguments)
    }

    override fun getPresenter2(): FeedPageType {
        // Compares the presenter's uid with the signed-in account id. An equal id gives MINE and
        // any other id gives USER_INFO.
        val uid = presenter.uid
        return if (uid == ServiceHub.getInstance().accountService.accountId) {
            FeedPageType.MINE
        } else {
            FeedPageType.USER_INFO
        }
    }

    override fun getCurrentPageData(): HashMap<String, String> {
        val map = HashMap<String, String>(2)
        val presenter = presenter

        // An empty string is sent as "user" when no presenter exists yet.
        val uid = presenter?.uid?.toString() ?: ""
        map["user"] = uid

        return map
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip this block, so the loaded list is kept instead of being reloaded each
        // time the fragment returns.
        if (firstResume) {
            swipeToLoadLayout?.setRefreshEnabled(true)
            // 第一次显示
            lazyLoad()

            firstResume = false
        }
    }

    override fun onItemDismissed(resp: TimelineItemResp?) {
        // A null item is ignored.
        resp ?: return
        // An unpinned item is pinned at once with true. A pinned item is unpinned only after the
        // dialog is confirmed.
        if (resp.isTopDynamic.not()) {
            // 置顶动态
            presenter?.run {
                updateTopStatus(resp.realId, true, resp.itemType)
            }
            trackToppingClick(0)
        } else {
            // 取消置顶提示框
            CommonUseDialog(activity)
                .setMessge(getString(R.string.person_cancel_top_tips))
                .setConfirmClickListener { view: View ->
                    onCancelTopConfirmed(this, resp, view)
                }
                .hideTitleView()
                .show()
        }
    }

    override val isOwnerPage: Boolean
        get() = true
}
