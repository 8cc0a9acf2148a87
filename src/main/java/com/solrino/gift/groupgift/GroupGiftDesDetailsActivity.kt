/*
 * Shows the details of one group gift, identified by a shipment number and a group purchase id, as
 * an MVP activity. onCreateExecute reads the extras, builds a GroupGiftDesDetailsFragment from
 * them, registers itself as that fragment's callback and wires the title bar. The share button
 * asks GroupGiftSharePresenter for share info by shipNo and, in the same click, logs a share event
 * using status values from the fragment's loaded detail bean. The presenter's answer comes back
 * through showShareInfo, which passes the templates and URLs to the app's share service. Rule text
 * and page source arrive through onTextResult and feed the question button's GroupGiftRuleDialog.
 */
package com.solrino.gift.groupgift

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.log.AppLogger
import account.ServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.groupgift.dialog.GroupGiftRuleDialog
import com.solrino.gift.groupgift.view.GroupGiftTitleView
import com.solrino.gift.network.data.DataGroupGiftShareBean
import com.solrino.giftmodule.R
import uxa.UxaPageProvider

class GroupGiftDesDetailsActivity : BaseMVPActivity<GroupGiftSharePresenter>(),
    GroupGiftShareView,
    GroupGiftTextCallback {

    companion object {

        const val TAG = "GroupGiftDesDetailsActivity"

        const val FROM_PAGE_TYPE_KEY = "fromPageType"

        const val SHIP_NO_KEY = "shipNo"

        const val GROUP_PURCHASE_ID_KEY = "groupPurchaseId"

        /**
         * Puts all three values into extras under the companion keys that initData reads back. A
         * context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
         */
        fun launch(context: Context?, shipNo: Long, groupPurchaseId: Long, fromPageType: Int) {
            val intent = Intent(context, GroupGiftDesDetailsActivity::class.java)
            intent.putExtra(FROM_PAGE_TYPE_KEY, fromPageType)
            intent.putExtra(SHIP_NO_KEY, shipNo)
            intent.putExtra(GROUP_PURCHASE_ID_KEY, groupPurchaseId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
            }
            context?.startActivity(intent)
        }

    }

    private var titleView: GroupGiftTitleView? = null

    private var ruleContent: String? = null

    private var pageSource: String? = null

    private var detailsFragment: GroupGiftDesDetailsFragment? = null

    /** 	物流号 */
    private var shipNo = 0L

    /** 	拼团id */
    private var groupPurchaseId = 0L

    /**
     * Holds -1 only when the intent has no extras bundle; see initData.
     */
    private var fromPageType = -1
    /**
     * initData must run before initView, since the fragment is built from shipNo, groupPurchaseId
     * and fromPageType. initListener comes last because it needs titleView, which initView finds.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
    setContentView(R.layout.activity_group_gift_container)
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        intent?.extras?.run {
            // Bundle.getInt returns 0 for a missing key. So when extras exist but lack the page
            // type, fromPageType becomes 0 rather than keeping -1.
            fromPageType = getInt(FROM_PAGE_TYPE_KEY)
            shipNo = getLong(SHIP_NO_KEY, 0)
            groupPurchaseId = getLong(GROUP_PURCHASE_ID_KEY, 0)
        }
    }

    private fun initView() {
        titleView = findViewById(R.id.view_title)
        detailsFragment = GroupGiftDesDetailsFragment.newInstance(
            shipNo,
            groupPurchaseId,
            fromPageType,
            false
        )
        detailsFragment?.run {
            // Inside run, this is the fragment, so the this@ label names the activity. The
            // callback is set before replaceWith places the fragment.
            this.fragmentCallback = this@GroupGiftDesDetailsActivity
            this.replaceWith(supportFragmentManager, R.id.rl_container, this)
        }
    }

    private fun initListener() {
        titleView?.setOnClickTitleBarListener(object : GroupGiftTitleView.OnClickTitleBarListener {
            override fun onBackClick() {
            finish()
            }

            override fun onShareClick() {
            // Starts the share-info request and logs the share at once. If the fragment has not
            // loaded groupDetailBean yet, the safe calls pass null for both statuses.
            loadDetails()
            presenter?.trackShareClick(false, groupPurchaseId, shipNo, detailsFragment?.groupDetailBean?.groupPurchaseResp?.status, detailsFragment?.groupDetailBean?.groupPurchaseResp?.userGroupStatus, 0)
            }

            override fun onQuestionClick() {
                val ruleContent1 = ruleContent
                if (ruleContent1 != null) {
                    GroupGiftRuleDialog.newInstance(pageSource, ruleContent1, fromPageType)
                        .showDialog(supportFragmentManager)
                }
                trackRuleClick()
            }
        })
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    /**
     * The result is not returned here; it arrives later in showShareInfo.
     */
    private fun loadDetails() {
        presenter?.loadShareInfo(shipNo)
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Called by BaseMVPActivity to build the presenter; getUI hands it this activity as the view.
     */
    override fun createPresenter(): GroupGiftSharePresenter {
        return GroupGiftSharePresenter()
    }

    override fun onTextResult(ruleContent: String?, pageSource: String?) {
        this.ruleContent = ruleContent
        this.pageSource = pageSource
    }

    /**
     * A null bean is logged under TAG and dropped, so the user sees no share sheet.
     */
    override fun showShareInfo(bean: DataGroupGiftShareBean?) {
        if (bean == null) {
            AppLogger.common(TAG, "doShareData bean is null")
            return
        }
        // When ServiceHub has no share service, the run block is skipped and nothing is shared.
        ServiceHub.getInstance().shareService?.run {
            this.shareContentWithLink(
                this@GroupGiftDesDetailsActivity,
                this@GroupGiftDesDetailsActivity.getPageName(),
                bean.weiboTemplate,
                bean.otherTemplate,
                bean.sharePicUrl,
                bean.shareLinkUrl,
                groupPurchaseId
            )
        }
    }

    /**
     * Page id reported for this screen; the rule-click event is created with this activity as its
     * page.
     */
    override fun getCurrentPageId(): String {
        return "pintuan_detail"
    }

    fun getShipNo(): Long {
        return this.shipNo
    }

    fun setShipNo(shipNo: Long) {
        this.shipNo = shipNo
    }

    fun setGroupPurchaseId(groupPurchaseId: Long) {
        this.groupPurchaseId = groupPurchaseId
    }

    fun getGroupPurchaseId(): Long {
        return this.groupPurchaseId
    }

    fun setRuleContent(ruleContent: String?) {
        this.ruleContent = ruleContent
    }

    fun getRuleContent(): String? {
        return this.ruleContent
    }

    fun setPageSource(pageSource: String?) {
        this.pageSource = pageSource
    }

    fun getPageSource(): String? {
        return this.pageSource
    }

    fun setTitleView(titleView: GroupGiftTitleView?) {
        this.titleView = titleView
    }

    fun getTitleView(): GroupGiftTitleView? {
        return this.titleView
    }

    fun setDetailsFragment(detailsFragment: GroupGiftDesDetailsFragment?) {
        this.detailsFragment = detailsFragment
    }

    fun getDetailsFragment(): GroupGiftDesDetailsFragment? {
        return this.detailsFragment
    }

    /**
     * Same "pintuanRule_click" event as the other container activities, sent whether or not the
     * dialog opened.
     */
    fun trackRuleClick() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            this,
            "default",
            "pintuanRule_click"
        )
            .setEventType("1")
            .commit()
    }
}
