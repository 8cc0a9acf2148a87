package com.solrino.person.setting.goodsbudgetlimit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.common.utils.RouteUtils
import com.solrino.person.network.data.DataGoodsBudgetLimit
import person.binding.ActivityRationalAssistantBinding

/**
 * Rational assistant page from the settings list: a card with the budget limit summary, which
 * opens the introduction page, and the gift consumption protection entry, which opens
 * GoodsBudgetLimitActivity. The summary is reloaded on every resume, so a limit changed there
 * shows on return.
 */
class RationalAssistantActivity : BaseMVPActivity<RationalAssistantPresenter>(),
    GoodsBudgetLimitView {

    private val viewBinding by lazy {
        ActivityRationalAssistantBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, RationalAssistantActivity::class.java))
        }
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(viewBinding.root)
        viewBinding.itemGiftProtection.setOnClickListener {
            presenter?.openGoodsBudgetLimit()
        }
        viewBinding.layoutRationalAssistantCard.setOnClickListener {
            // Nothing opens until a loaded summary has given the introduction url.
            val url = presenter?.introductionUrl
            if (!url.isNullOrEmpty()) {
                RouteUtils.openUrl(this, url)
            }
        }
        presenter?.trackPageShow()
    }

    override fun onResume() {
        super.onResume()
        presenter?.loadBudgetLimit()
    }

    override fun createPresenter() = RationalAssistantPresenter()

    override fun getCurrentPageId(): String = "rational_assistant_page"

    override fun getUI(): BaseView = this

    override fun showBudgetLimitInfo(budgetLimit: DataGoodsBudgetLimit) {
        viewBinding.tvRationalAssistantTitle.text = budgetLimit.amountTitle
        viewBinding.tvRationalAssistantSubtitle.text = budgetLimit.amount
    }
}
