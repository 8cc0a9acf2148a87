/*
 * Hosts one group gift page. The companion launcher packs the group purchase id and the page type
 * into an Intent, and adds the caller's page id when the caller is a UxaPageProvider. onCreate
 * inflates the shared container layout, wires the title bar and then places a GroupGiftFragment
 * built from those extras into rl_container. Text that arrives through onTextResult is kept in
 * fields, and the question button reads them later to open GroupGiftRuleDialog.
 */
package com.solrino.gift.groupgift

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrino.base.baseclass.BaseActivity
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.groupgift.dialog.GroupGiftRuleDialog
import com.solrino.gift.groupgift.view.GroupGiftTitleView
import com.solrino.giftmodule.R
import uxa.UxaPageProvider

/**
 * desc : 拼团礼物容器Activity
 */
class GroupGiftContainerActivity : BaseActivity(), GroupGiftTextCallback {

    companion object {
        private const val PAGE_TYPE_KEY = "fromPageType"

        /**
         * Can start from any Context; a context that is not an Activity gets
         * FLAG_ACTIVITY_NEW_TASK, because Android needs a task when an activity is started from
         * outside one.
         */
        fun launch(context: Context?, groupPurchaseId: Long, fromPageType: Int) {
            val intent = Intent(context, GroupGiftContainerActivity::class.java)
            // Uses the id key from GroupGiftDesDetailsActivity, so initData here must read that
            // same key.
            intent.putExtra(GroupGiftDesDetailsActivity.GROUP_PURCHASE_ID_KEY, groupPurchaseId)
            intent.putExtra(PAGE_TYPE_KEY, fromPageType)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The caller's page id travels under "key_source_page" only when the caller provides
            // one.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
            }
            context?.startActivity(intent)
        }
    }

    private var titleView: GroupGiftTitleView? = null

    private var pageSource: String? = null

    private var ruleContent: String? = null

    /**
     * Stays -1 when the launching intent carries no page type, because initData uses the current
     * value as the default.
     */
    private var fromPageType = -1

    private fun initData() {
        // A missing extra gives id 0, and that 0 is passed on to the fragment unchanged.
        val id = intent?.getLongExtra(GroupGiftDesDetailsActivity.GROUP_PURCHASE_ID_KEY, 0L) ?: 0L
        fromPageType = intent?.getIntExtra(PAGE_TYPE_KEY, fromPageType) ?: fromPageType
        val groupGiftFragment = GroupGiftFragment.newInstance(id, false, fromPageType)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace keeps a single fragment in rl_container. commitAllowingStateLoss still commits
        // when the activity state has already been saved, and any such change can be lost on
        // restore.
        transaction.replace(R.id.rl_container, groupGiftFragment)
            .commitAllowingStateLoss()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    /**
     * Overwrites both fields with each call, nulls included; the question button reads whatever
     * was stored last.
     */
    override fun onTextResult(ruleContent: String?, pageSource: String?) {
        this.ruleContent = ruleContent
        this.pageSource = pageSource
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_gift_container)
        titleView = findViewById(R.id.view_title)
        // Share is hidden here, which matches the empty onShareClick below.
        titleView?.setShareVisibility(View.GONE)
        titleView?.setOnClickTitleBarListener(
            object :
                GroupGiftTitleView.OnClickTitleBarListener {
                override fun onBackClick() {
                    finish()
                }

                override fun onShareClick() {
                }

                override fun onQuestionClick() {
                    // Copied into a local so the null check can smart-cast a mutable property.
                    // With no rule text yet, no dialog opens, but the click is still tracked.
                    val ruleContent1 = ruleContent
                    if (ruleContent1 != null) {
                        GroupGiftRuleDialog.newInstance(pageSource, ruleContent1, fromPageType)
                            .showDialog(supportFragmentManager)
                    }
                    trackRuleClick()
                }
            }
        )
        initData()
    }

    fun getRuleContent(): String? {
        return this.ruleContent
    }

    fun setRuleContent(ruleContent: String?) {
        this.ruleContent = ruleContent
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

    /**
     * Sends a "pintuanRule_click" event of type "1" under the "default" scope for this page.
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

    override fun getCurrentPageId(): String {
        return "pintuan_gift"
    }
}
