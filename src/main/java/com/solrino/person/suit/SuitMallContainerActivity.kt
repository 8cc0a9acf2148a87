/*
 * Hosts a SuitMallTabFragment for a single suit id passed in through launch. launch stores the id
 * and, when the caller is a UxaPageProvider, the caller's page id as the source page. onCreate
 * sets the layout first, so the fragment container exists, then initData builds the fragment with
 * a callback and places it in that container. The callback's onFinish closes this activity.
 */
package com.solrino.person.suit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrino.base.baseclass.BaseActivity
import com.solrino.data.common.DataSuitMallRadioReportBean
import com.solrino.person.R
import com.solrino.person.suit.mall.SuitMallTabFragment
import callback.SuitMallCallback
import uxa.UxaPageProvider

class SuitMallContainerActivity : BaseActivity() {
    companion object {

        const val EXTRA_SUIT_ID = "bundle_page_suit_id"

        fun launch(context: Context, suitId: Long) {
            val intent = Intent(context, SuitMallContainerActivity::class.java)
            intent.putExtra(EXTRA_SUIT_ID, suitId)
            // The source page is added only for UxaPageProvider callers, so other contexts launch
            // without it.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }

    override fun getUxaPageId(): String {
        return "taozhuangsale_page"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.person_activity_suit_mall_container)
        initData()
    }

    private fun initData() {
        // A missing intent or extra both give a suit id of 0.
        val suitId = intent?.getLongExtra(EXTRA_SUIT_ID, 0L) ?: 0L
        // The tab argument is fixed at 0 here.
        val fragment = SuitMallTabFragment.newInstance(suitId, 0).setCallBack(object : SuitMallCallback {
            override fun onRefresh() {

            }

            // Returning null means this host supplies no radio report data to the fragment.
            override fun getRadioReportBean(): DataSuitMallRadioReportBean? {
                return null
            }

            override fun onFinish() {
                finish()
            }
        })
        // Replacing the fragment in R.id.rl needs the layout set in onCreate;
        // commitAllowingStateLoss lets the transaction run even after state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.rl, fragment).commitAllowingStateLoss()
    }
}
