/*
 * Hosts a full-page comment list for one radio item. startActivity packs the root ids, root type
 * and author uid into Intent extras, and onCreate reads them back after the layout and title are
 * set. It then places a RadioDetailCommentFragment into fl_comment and reports a page-show event.
 * Both sides use the same four extra keys, so renaming one requires renaming the other.
 */
package com.solrino.radio.play.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.radio.R

class MainTalkActivity : BaseActivity() {
    companion object {
        /**
         * Each value is read back in initData; an extra that was never put reads back as 0.
         */
        fun startActivity(context: Context, rootId: Long, rootSubId: Long, rootType: Int, authorUid: Long) {
            val intent = Intent(context, MainTalkActivity::class.java)
            intent.putExtra("rootId", rootId)
            intent.putExtra("rootSubId", rootSubId)
            intent.putExtra("rootType", rootType)
            intent.putExtra("authorUid", authorUid)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        val titleBar = this.findViewById<TitleBar>(R.id.title_bar)
        if (titleBar != null) {
            // getCenterTextView may return null, in which case the title is left unset.
            titleBar.getCenterTextView()?.setText(ResourceUtils.getString(R.string.base_main_talk))
        }
    }

    private fun initData() {
        val intent = this.getIntent()
        if (intent != null) {
            val rootId = intent.getLongExtra("rootId", 0L)
            val rootSubId = intent.getLongExtra("rootSubId", 0L)
            val rootType = intent.getIntExtra("rootType", 0)
            val authorUid = intent.getLongExtra("authorUid", 0L)
            // commitAllowingStateLoss lets the replace go through even if the activity state was
            // already saved. bizType is fixed at 1 and the style value 4097 is passed through
            // unchanged.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment,
                RadioDetailCommentFragment.newInstance(rootId, rootSubId, rootType, authorUid, 1, 4097),
                "CommonCommentFragment").commitAllowingStateLoss()

            // rootSubId, not rootId, is the value reported under radioId.
            this.trackPageShow(rootSubId)
        }
    }

    private fun trackPageShow(radioId: Long) {
        val params = HashMap<String, String>(2)
        params["radioId"] = radioId.toString()
        AnalyticsManager.getInstance()
            .createEvent(this, "consume", "radio_play_comment_creatorssaid_detail_show")
            .setCurrentPageId(this.getCurrentPageId())
            .setParams(params)
            .setEventType("3")
            .report()
    }

    override fun getCurrentPageId(): String {
        return "radio_play_comment_creatorssaid_detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initData, since they look up title_bar and
        // fl_comment inside it.
        this.setContentView(R.layout.comment_activity_common)
        this.initView()
        this.initData()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }
}
