/*
 * Hosts the my-purchase screen, where a two-title bar switches between a purchase list fragment
 * and a give fragment in one container. Creation inflates the layout, wires the title bar, shows
 * the purchase list first and has the presenter report that tab. Later title selections go through
 * showTab and switchFragment, which hide the current fragment, show or add the chosen one, and
 * report the new tab. Reporting params submitted by child fragments build up in uxaPageData and
 * are merged with the base page data when asked for.
 */
package com.solrino.person.my.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import uxa.UxaPageProvider
import app.fragment.contract.ParamsCallback
import app.pay.ConsumeReporter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.person.R
import com.solrino.person.my.give.MyGiveFragment
import com.solrino.person.view.DoubleTitleBar
import com.solrino.sharedbox.analytics.radio.RadioReportParams
import java.util.HashMap

@Route(path = "/person/my_purchase")
class MyPurchaseActivity : BaseMVPActivity<PurchasePresenter>(), MyPurchaseView, ParamsCallback,
    DoubleTitleBar.OnTitleBarClickListener {


    private var titleBar: DoubleTitleBar? = null
    private var uxaPageData: HashMap<String?, String?>? = null
    /**
     * The fragment switchFragment last displayed. It is null before the first switch, so there is
     * nothing to hide at that point.
     */
    private var currentFragment: Fragment? = null
    /**
     * Lazy creation builds each fragment on first use. The same instance is reused on every later
     * switch, so hiding keeps its state.
     */
    private val containerFragment: MyPurchaseContainerFragment by lazy { MyPurchaseContainerFragment.create() }
    private val giveFragment: MyGiveFragment by lazy { MyGiveFragment.newInstance() }
    override fun createPresenter(): PurchasePresenter {
        return PurchasePresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_purchase)
        initView()
        // The tag must match the one showTab uses for the purchase list, so that a later lookup
        // finds this same fragment.
        switchFragment(containerFragment, "MyPurchaseContainerFragmentPresenter")
        presenter?.reportTabShow(TAB_PURCHASE_LIST)
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        titleBar?.setRightDrawables(R.drawable.person_icon_my_purchase_more)
        titleBar?.setOnTitleBarClickListener(this)
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity's entry from ConsumeReporter, which is keyed by its hashCode.
        ConsumeReporter.getInstance().removeTab(this.hashCode())
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onTitleSelected(position: Int, title: String) {
        showTab(position)
        presenter?.reportTabShow(position)
        // The more icon is shown only on the purchase list tab and is hidden on the give tab.
        titleBar?.setRightIconVisible(position == TAB_PURCHASE_LIST)
    }

    override fun onLeftClick() {
        finish()
    }

    override fun onRightClick() {
        showMoreDialog()
    }


    override fun submitParams(params: HashMap<String?, String?>?) {
        // Combines params already collected with the newly submitted ones, so submissions from
        // several fragments build up.
        uxaPageData = RadioReportParams.mergeParams(uxaPageData, params)
    }

    override fun getCurrentPageId(): String {
        return "my_purchase_list"
    }

    override fun getUxaPageData(): HashMap<String?, String?> {
        // Merges the collected params with the base page data and returns them in a new HashMap.
        return HashMap(RadioReportParams.mergeParams(uxaPageData, super.getUxaPageData()))
    }

    private fun showTab(position: Int) {
        // Position TAB_GIVE selects the give fragment, and position TAB_PURCHASE_LIST selects the
        // purchase list container.
        val fragment = if (position == TAB_GIVE) giveFragment else containerFragment
        switchFragment(fragment, if (position == TAB_PURCHASE_LIST) "MyPurchaseContainerFragmentPresenter" else "MyGiveFragment")
    }

    private fun switchFragment(fragment: Fragment, tag: String) {
        // Returns when the fragment is already current or visible, so selecting the same title
        // again starts no transaction.
        if (fragment == currentFragment || fragment.isVisible) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        currentFragment?.let {
            ft.hide(it)
        }
        // Looks the fragment up by tag so that one already held by the manager is shown again
        // rather than added a second time.
        val found = supportFragmentManager.findFragmentByTag(tag)
        if (found != null && found.isAdded) {
            ft.show(found)
        } else {
            ft.add(R.id.frame_container, fragment, tag)
        }
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // switch may then be lost when the state is restored.
        ft.commitAllowingStateLoss()
        // Recorded only after the commit, so the next switch hides this fragment.
        currentFragment = fragment
    }

    private fun showMoreDialog() {
        val moreDialog = CommonDialog(this)
        // The dialog has a single option, so id 0 is that entry. Choosing it opens the purchase
        // center and closes the dialog.
        moreDialog.addOptions(arrayOf(ResourceUtils.getString(R.string.fragment_me_my_question))) {
            if (it?.id == 0) {
                presenter?.openPurchaseCenter()
                moreDialog.dismiss()
            }
        }
        moreDialog.setCancelButton(ResourceUtils.getString(R.string.cancel)) { moreDialog.dismiss() }
        AnimationHelper.setupBottomSheetWindow(moreDialog)
        moreDialog.showDialog(true)
    }

    companion object {
        const val TAB_PURCHASE_LIST: Int = 0
        const val TAB_GIVE: Int = 1
        const val TAB_ID_KEY = "tab_id"

        /**
         * The tab id is always added to the intent. The source page id is added only when the
         * caller provides one through UxaPageProvider.
         */
        fun start(context: Context, tabId: Int) {
            val intent = Intent(context, MyPurchaseActivity::class.java)
            var source: String? = null
            if (context is UxaPageProvider) {
                source = context.getUxaPageId()
                intent.putExtra("key_source_page", source)
            }
            intent.putExtra(TAB_ID_KEY, tabId)
            context.startActivity(intent)
        }
    }
}
