/*
 * Hosts the suit mall tab screen in its own activity. start puts the suit id into the intent, plus
 * the caller's page id when the caller provides one, and opens the activity. onCreate reads the id
 * back and places a SuitMallTabFragment into the layout container. When the fragment reports it
 * has finished, this activity finishes too.
 */
package com.solrino.collect.suit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import race.RaceFragmentCallback
import com.solrino.base.baseclass.BaseActivity
import com.solrino.collect.R
import com.solrino.collect.suit.mall.SuitMallTabFragment
import com.solrino.data.common.DataSuitMallRadioReportBean
import uxa.UxaPageProvider

class SuitMallContainerActivity : BaseActivity() {

    override fun getUxaPageId(): String {
        return "taozhuangsale_page"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.suit_activity_mall_container)
        setStatusBarIconIsLight(true)
        initData()
    }

    private fun initData() {
        // A missing intent or extra both give 0L.
        var suitId = intent?.getLongExtra(EXTRA_SUIT_ID, 0L) ?: 0L

        val fragment = SuitMallTabFragment
            .newInstance(suitId, 0)
            .setCallback(object : RaceFragmentCallback {
                override fun onFinish() {
                    finish()
                }

                override fun noticeRequestLayout() {
                    // tab fragment 不需要响应该方法
                }

                // No report bean is supplied to the tab fragment.
                override fun getDataSuitMallRadioReportBean(): DataSuitMallRadioReportBean? {
                    return null
                }
            })

        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // commits even after state is saved, at the cost of losing the transaction if the activity
        // is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.rl, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        const val EXTRA_SUIT_ID = "bundle_page_suit_id"
        fun start(context: Context, suitId: Long) {
            val intent = Intent(context, SuitMallContainerActivity::class.java)
            intent.putExtra(EXTRA_SUIT_ID, suitId)
            // The source page extra is only added when the caller implements UxaPageProvider;
            // otherwise it is absent.
            if (context is UxaPageProvider) {
                val uxaPageId = context.uxaPageId
                intent.putExtra("key_source_page", uxaPageId)
            }
            context.startActivity(intent)
        }
    }
}
