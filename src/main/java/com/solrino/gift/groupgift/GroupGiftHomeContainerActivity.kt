/*
 * Hosts the group gift list page, which needs only a page type from its caller. onCreate inflates
 * the shared container layout, reads the page type, wires the title bar, places a
 * GroupGiftHomeFragment that receives that type, and then keeps a reference to the rl_container
 * layout. Values delivered through onTextResult are stored, and the question button reads them to
 * open GroupGiftRuleDialog and logs the rule click.
 */
package com.solrino.gift.groupgift

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.solrino.base.baseclass.BaseActivity
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.groupgift.dialog.GroupGiftRuleDialog
import com.solrino.gift.groupgift.view.GroupGiftTitleView
import com.solrino.giftmodule.R
import uxa.UxaPageProvider

/**
 * desc : 拼团礼物首页容器Activity
 */
class GroupGiftHomeContainerActivity : BaseActivity(),
    GroupGiftTextCallback {

    companion object {
        private const val PAGE_TYPE_KEY = "fromPageType"

        /**
         * Puts only the page type into extras, plus the caller's page id under "key_source_page"
         * when the caller is a UxaPageProvider. A context that is not an Activity gets
         * FLAG_ACTIVITY_NEW_TASK.
         */
        fun launch(context: Context?, fromPageType: Int) {
            val intent = Intent(context, GroupGiftHomeContainerActivity::class.java)
            intent.putExtra(PAGE_TYPE_KEY, fromPageType)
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

    private var contentLayout: FrameLayout? = null

    /**
     * Holds -1 only when the intent has no extras; loadPageType overwrites it otherwise.
     */
    private var fromPageType = -1

    private fun initData() {
        // Reads fromPageType, so it must run after loadPageType, as onCreate orders it.
        val groupGiftHomeFragment = GroupGiftHomeFragment.newInstance(false, fromPageType)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.rl_container, groupGiftHomeFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Stores the first argument as pageSource and the second as ruleContent, overwriting both on
     * each call.
     */
    override fun onTextResult(pageSource: String?, ruleContent: String?) {
        this.pageSource = pageSource
        this.ruleContent = ruleContent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_gift_container)
        // Has to run before initData; otherwise the fragment would be created with the default -1.
        loadPageType()
        titleView = findViewById(R.id.view_title)
        titleView?.setShareVisibility(View.GONE)
        titleView?.setOnClickTitleBarListener(
            object : GroupGiftTitleView.OnClickTitleBarListener {
                override fun onBackClick() {
                    finish()
                }

                override fun onShareClick() {
                }

                override fun onQuestionClick() {
                    // Copied into a local for the smart cast. The dialog opens only when
                    // pageSource is set, and the click is tracked either way.
                    val pageSource1 = pageSource
                    if (pageSource1 != null) {
                        GroupGiftRuleDialog.newInstance(ruleContent, pageSource1, fromPageType)
                            .showDialog(supportFragmentManager)
                    }
                    trackRuleClick()
                }
            })
        initData()
        // The view exists from setContentView, so reading it after the fragment commit is
        // unaffected by when that commit runs.
        contentLayout = findViewById(R.id.rl_container)
    }

    override fun isOpenEdgeToEdge(): Boolean {
    return true
    }

    private fun loadPageType() {
        intent?.extras?.run {
            // Bundle.getInt gives 0 for a missing key, so extras without a page type yield 0, not
            // -1.
            fromPageType = getInt(PAGE_TYPE_KEY)
        }
    }

    /**
     * Page id reported for this list screen.
     */
    override fun getCurrentPageId(): String {
        return "pintuan_list"
    }

    fun getContentLayout(): FrameLayout? {
        return this.contentLayout
    }

    fun setContentLayout(contentLayout: FrameLayout?) {
        this.contentLayout = contentLayout
    }

    fun setPageSource(pageSource: String?) {
        this.pageSource = pageSource
    }

    fun getPageSource(): String? {
        return this.pageSource
    }

    fun setRuleContent(ruleContent: String?) {
        this.ruleContent = ruleContent
    }

    fun getRuleContent(): String? {
        return this.ruleContent
    }

    fun setTitleView(titleView: GroupGiftTitleView?) {
        this.titleView = titleView
    }

    fun getTitleView(): GroupGiftTitleView? {
        return this.titleView
    }

    /**
     * Logs "pintuanRule_click" with event type "1" under the "default" scope for this page.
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
