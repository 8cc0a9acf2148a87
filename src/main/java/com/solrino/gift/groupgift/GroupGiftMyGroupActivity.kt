/*
 * Hosts the "my group" fragment below a custom title bar. start builds the intent with the entry
 * page type and source. onCreate reads these in initData before initView creates the fragment with
 * them, then initListener hooks up the title buttons. The fragment supplies the rule title and
 * text through onTextResult, and the question button later uses them to open the rule dialog.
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
 * description 我的船队 Activity
 */
class GroupGiftMyGroupActivity : BaseActivity(), GroupGiftTextCallback {
    var titleView: GroupGiftTitleView? = null

    var ruleTitle: String? = null
    var ruleContent: String? = null

    var myGroupFragment: GroupGiftMyGroupFragment? = null
    private var fromPageType: Int = -1
    var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_gift_container)
        // Order matters here. The fragment in initView needs the values from initData, and
        // initListener needs the titleView found in initView.
        initData()
        initView()
        initListener()
    }

    /**
     * 以沉浸式state方式打开
     */
    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    private fun initData() {
        // Without extras, fromPageType stays -1 and source stays empty.
        intent?.extras?.let {
            fromPageType = it.getInt(GroupGiftMyGroupActivity.KEY_FROM_PAGE_TYPE)
            source = it.getString(GroupGiftMyGroupActivity.KEY_SOURCE, "")
        }
    }

    private fun initListener() {
        titleView?.setOnClickTitleBarListener(object : GroupGiftTitleView.OnClickTitleBarListener {
            override fun onBackClick() {
                finish()
            }

            override fun onShareClick() {

            }

            override fun onQuestionClick() {
                // The rule dialog opens only after a title has arrived through onTextResult. The
                // click is tracked in every case.
                ruleTitle?.let {
                    GroupGiftRuleDialog.newInstance(ruleContent, it, fromPageType)
                        .showDialog(supportFragmentManager)
                }
                trackRuleClick()
            }

        })
    }

    fun initView() {
        titleView = findViewById(R.id.view_title)
        titleView?.setShareVisibility(View.GONE)

        //内容fragment
        myGroupFragment = GroupGiftMyGroupFragment.newInstance(fromPageType, false, source).apply {
            // The activity registers itself as the fragment's listener so it receives the rule
            // text.
            listener = this@GroupGiftMyGroupActivity
            attachTo(supportFragmentManager, R.id.rl_container, this)
        }
    }

    /**
     * 拿到ruleDialog的数据
     */
    override fun onTextResult(title: String?, content: String?) {
        ruleTitle = title
        ruleContent = content
    }

    /**
     * Reports the pintuanRule_click event for this page with event type "1".
     */
    fun trackRuleClick() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            this,
            "default",
            "pintuanRule_click"
        )
            .setEventType("1")
            .report()
    }
    /**
     * 埋点使用的id
     */
    override fun getCurrentPageId(): String {
        // This page id is used by the analytics calls for this screen.
        return "pintuan_my"
    }

    companion object {
        const val TAG = "GroupGiftMyGroupActivity"

        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val KEY_SOURCE = "source"

        /**
         * 开始页面
         * @param context 上下文
         * @param fromPageType 入口页面类型
         * @param source 入口来源
         */
        fun start(context: Context?, fromPageType: Int, source: String?) {
            val intent = Intent(context, GroupGiftMyGroupActivity::class.java)
            intent.putExtra(KEY_FROM_PAGE_TYPE, fromPageType)
            // A null source is stored as an empty string.
            intent.putExtra(KEY_SOURCE, source ?: "")
            // A context that is not an Activity, including null, gets FLAG_ACTIVITY_NEW_TASK,
            // which Android requires when starting an activity from outside an activity. With a
            // null context, the safe call skips startActivity entirely.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The caller's page id is attached under "key_source_page" only when the caller
            // provides one.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }

            context?.startActivity(intent)
        }
    }
}
