/*
 * Hosts a tab strip over a ViewPager of purchase lists, with one page per navigation bar entry
 * that MyPurchasePresenter loads. onCreateViewExecute inflates the layout, wires the tab layout
 * and page listener in initView, then in initData hands the launch intent to the presenter and
 * asks it to load. The presenter calls back into showTabs with the entries, or into
 * showOrHideEmptyView when there is no network. showTabs builds the fragments, titles, adapter and
 * tab views, then asks the presenter which page to open. Page selections flow back to the
 * presenter's selectedIndex and trigger its analytics report.
 */
package com.solrino.person.my.purchase

import com.solrino.base.baseclass.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.person.R
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleListener
import ui.helper.applyIndicatorStyle

/**
 * 我的购买 容器页
 *
 */
class MyPurchaseContainerFragment : BaseMVPFragment<MyPurchasePresenter>(), PurchaseTabView {

    private var mTabLayout: KilaTabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mEmptyView: View? = null
    private var mRootView: View? = null
    /**
     * Built in showTabs, one MyPurchaseFragment per navigation bar entry and in the same order, so
     * a page index is also an index into the presenter's list.
     */
    private var mFragments: MutableList<MyPurchaseFragment>? = null
    private var mAdapter: CommonFragmentPagerAdapter? = null

    companion object {
        /**
         * The argument bundle is left empty; the initial tab is read from the activity intent
         * instead.
         */
        fun create(): MyPurchaseContainerFragment {
            val args = Bundle()
            val fragment = MyPurchaseContainerFragment()
            fragment.arguments = args
            return fragment
        }

        const val PRESENTER_TAG = "MyPurchaseContainerFragmentPresenter"
    }


    override fun createPresenter(): MyPurchasePresenter {
        return MyPurchasePresenter()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView =
            inflater?.inflate(R.layout.fragment_my_purchase_container, container, false)
        // mRootView is assigned before initData so that a synchronous empty-view callback can
        // already find the ViewStub inside it.
        initView(mRootView)
        initData()
        return mRootView
    }


    private fun initView(view: View?) {
        mTabLayout = view?.findViewById(R.id.tab_my_purchase)
        mViewPager = view?.findViewById(R.id.vp_my_purchase)

        mTabLayout?.setTabMode(0)
        mTabLayout?.setTabGravity(1)
        mTabLayout?.setNeedSwitchAnimation(true)
        mTabLayout?.setIndicatorWidthWrapContent(true)

        // The listener is attached before any adapter exists, so later page changes are all routed
        // to the presenter.
        mViewPager?.addOnPageChangeListener(mPageChangeListener)
    }

    private fun initData() {
        //先从intent读取到tabTypeId，但此时数据还未加载，还无法找到tabIndex
        presenter?.readTabIdFromIntent(requireActivity().intent)
        presenter.load()
    }

    override fun showTabs(navBars: List<DataNvgBarResp?>?) {
        if (navBars == null) {
            return
        }
        // A null entry still produces a fragment, built with null types, so page count always
        // equals navBars.size.
        val myPurchaseFragments = ArrayList<MyPurchaseFragment>(navBars.size)
        navBars.forEach {
            val myTypeFragment = MyPurchaseFragment.newInstance(it?.bizType, it?.businessType)
            myPurchaseFragments.add(myTypeFragment)
        }
        mFragments = myPurchaseFragments
        // With exactly one entry the indicator height and bottom padding drop to 0; otherwise the
        // height is 4dp here and 1dp in the applyIndicatorStyle call.
        val isSingleTab = myPurchaseFragments.size == 1
        mTabLayout?.setSelectedTabIndicatorHeight(if (isSingleTab) 0 else DisplayUtils.dpToPxInt(4))
        mTabLayout?.let {
            it.applyIndicatorStyle(
                UserTypeChecker.instance.isCurrentCode14(),
                useTabScaleCalculate = false,
                selectedTabIndicatorHeight = if (isSingleTab) 0 else DensityUtils2.dp2pxInt(1)
            )
        }

        val bottomPadding =  if (isSingleTab) 0 else DisplayUtils.dpToPxInt(6)
        mTabLayout?.setPadding(0, 0, 0, bottomPadding)
        val tabTitles = ArrayList<String?>(navBars.size)
        navBars.forEach {
            tabTitles.add(it?.name)
        }

        // If the fragment is already detached it returns here, with the tab styling applied but no
        // adapter set.
        val activity: FragmentActivity? = activity
        if (activity == null) {
            return
        }
        mAdapter = CommonFragmentPagerAdapter(
            activity.supportFragmentManager, ArrayList<BaseFragment>(myPurchaseFragments), tabTitles
        )
        mViewPager?.adapter = mAdapter
        // The limit equals the page count, so every page stays alive; for example, 3 tabs give a
        // limit of 3.
        mViewPager?.offscreenPageLimit = mAdapter?.count ?: 0

        // setupWithViewPager creates the tabs from the adapter titles, so tabCount matches the
        // page count before the custom views are swapped in.
        mTabLayout?.setupWithViewPager(mViewPager)
        val count = mTabLayout?.tabCount ?: 0
        for (i in 0 until count) {
            mTabLayout?.getTabAt(i)?.setCustomView(R.layout.tab_my_scale_text)
            mTabLayout?.getTabAt(i)?.customView?.setPadding(0, 0, 0, bottomPadding)
        }
        // Refreshes the tabs once every custom view and padding has been applied.
        mTabLayout?.updateTabViews()

        val transformer = TabScaleListener(mTabLayout, mViewPager)
        transformer.setTabScale(0.2f)
        mViewPager?.setPageTransformer(false, transformer)

        //此时fragment已创建，数据已读取，可以来寻找tabIndex了
        val position = presenter?.findSelectedTabIndex() ?: -1
        // A missing list (null mapped to -1), a missing match (-1) or any out-of-range value
        // leaves the pager on page 0; for example, a match at index 2 with 4 tabs opens page 2.
        if (position in 0 until count) {
            mViewPager?.currentItem = position
        }

        // The tab layout is shown only after the adapter, tab views and initial page are set.
        mTabLayout?.visibility = View.VISIBLE
    }


    private val mPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // The index is stored before reporting, because reportTabShow reads the current index
            // from the presenter.
            presenter?.selectedIndex = position
            presenter?.reportTabShow()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun showOrHideEmptyView(visible: Boolean) {
        if (visible) {
            // The stub is inflated only when first shown; hiding before that does nothing because
            // mEmptyView is still null.
            inflateEmptyView()
            mEmptyView?.visibility = View.VISIBLE
        } else {
            mEmptyView?.visibility = View.GONE
        }
    }


    private fun inflateEmptyView() {
        // A ViewStub leaves the hierarchy once inflated, so a second findViewById would return
        // null; the cached view is reused instead.
        if (mEmptyView != null) {
            return
        }
        val viewStub = mRootView?.findViewById<ViewStub>(R.id.vs_empty_view)
        mEmptyView = viewStub?.inflate()
        val emptyTextView = mEmptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTextView?.text = ResourceUtils.getString(R.string.person_purchase_empty_text)
    }

    /**
     * Returns this fragment as the view the presenter calls back into.
     */
    override fun getUI(): BaseView {
        return this
    }

}
