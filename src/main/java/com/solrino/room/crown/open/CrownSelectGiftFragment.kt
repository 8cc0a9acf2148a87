/*
 * Fragment for picking the gift used to open a crown. Tabs loaded by CrownGoodsTabPresenter are
 * handed to a ViewPager2 adapter, and a TabLayoutMediator keeps the TabLayout in step with the
 * pager. On confirm, the goods selected on the current tab's page go to the callback and the page
 * exits. On creation, the views and click listeners are bound first; then the tab request is sent,
 * the adapter is attached and the mediator is set up. onDestroyView detaches the mediator and
 * drops the callback.
 */
package com.solrino.room.crown.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solrino.base.baseclass.BaseView
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.room.R
import com.solrino.room.crown.data.DataCrownGoodsTabItem
import ui.click.DebouncedClickListener
import crown.CrownGiftPagerAdapter
import app.log.AppLogger

/**
 * The constructor is private, so instances come from newInstance.
 */
class CrownSelectGiftFragment private constructor() :
    BaseAnimFragment<CrownGoodsTabPresenter>(), CrownGoodsTabView,
    TabLayoutMediator.TabConfigurationStrategy {
    private var titleView: TextView? = null
    private var backIcon: ImageView? = null
    private var dividerView: View? = null
    private var tabLayout: TabLayout? = null
    private var goodsPager: ViewPager2? = null
    private var confirmButton: TextView? = null
    private var goodsAdapter: CrownGiftPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null
    private var callback: GoodsChoiceView? = null

    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null

    /**
     * Only the back icon and confirm button are handled; a click on any other view id does
     * nothing.
     */
    val clickListener =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val id =
                    view?.id
                when {
                    id == R.id.iv_back -> {
                        dismissPageByExitAnim()
                    }
                    id == R.id.tv_ok -> {
                        confirmSelection()
                    }
                }
            }
        }

    /**
     * Creates view
     *
     * @param inflater           Inflater
     * @param container          Container for dest view
     * @param savedInstanceState Saved state
     * @return Created view
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent; if inflater is null, root is null and initView
        // binds nothing.
        val root =
            inflater?.let {
                it.inflate(
                    R.layout.fragment_live_crown_select_gift,
                    null
                )
            }
        // initView must come first, because initData uses goodsPager and tabLayout, which are
        // bound there.
        initView(root)
        initData()
        return root
    }

    private fun initView(root: View?) {
        root?.run {
            backIcon = findViewById(R.id.iv_back)
            titleView = findViewById(R.id.tv_title)
            dividerView = findViewById(R.id.view_divider)
            tabLayout = findViewById(R.id.tab_goods)
            goodsPager = findViewById(R.id.vp_goods)
            confirmButton = findViewById(R.id.tv_ok)
            emptyViewStub = findViewById(R.id.empty_view_stub)
        }

        backIcon?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    private fun setupTabLayout() {
        // If either view is missing, no mediator is created and the detach in onDestroyView has
        // nothing to act on.
        val tab = tabLayout ?: return
        val pager = goodsPager ?: return
        tabMediator =
            TabLayoutMediator(tab, pager, this).also {
                it.attach()
            }
    }

    /**
     * Override callback when tab is configured (text are not set before calling this function)
     *
     * @param tab TabLayout.Tab to configure (already added to TabLayout, and has a TabView)
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Each tab gets its own indicator view, inflated against the tab's view without being
        // attached to it. The text comes from the adapter's tab item at this position and stays
        // unset when there is none.
        tab.customView =
            layoutInflater.inflate(
                R.layout.live_goods_tab_indicator,
                tab.view,
                false
            )
        goodsAdapter?.getTabItem(position)?.let {
            tab.text = it.tabName
        }
    }

    private fun initData() {
        // The result of this request reaches the screen through showGoodsTabs or showEmpty.
        mPresenter?.loadGoodsTabs()
        goodsAdapter =
            CrownGiftPagerAdapter(this).also {
                goodsPager?.adapter = it
            }
        // Swiping is turned off, so pages change only when a tab is selected through the mediator.
        goodsPager?.isUserInputEnabled = false
        tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
        // attach() needs the pager to already have an adapter, so this call has to come after the
        // adapter is assigned above.
        setupTabLayout()
    }

    override fun createPresenter() = CrownGoodsTabPresenter()

    fun setCallback(cb: GoodsChoiceView) {
        callback = cb
    }

    fun confirmSelection() {
        // With no current page, no tab id, no page fragment found or nothing selected, the method
        // returns and the page stays open.
        val idx = goodsPager?.currentItem ?: return
        val type =
            goodsAdapter
                ?.getTabItem(idx)
                ?.tabId
        val frag = goodsAdapter?.findFragmentByTabId(type) ?: return

        frag.adapter
            ?.selectedGoods
            ?.run {
                callback?.onGoodsChosen(this)
                dismissPageByExitAnim()
            }
    }

    override fun showGoodsTabs(tabs: List<DataCrownGoodsTabItem>?) {
        // The off-screen limit is set to the tab count so every tab's page is kept rather than
        // recreated; for example, 4 tabs give a limit of 4.
        tabs?.run { goodsPager?.offscreenPageLimit = this.size }
        goodsAdapter?.setTabItems(tabs)
        // The confirm button is made visible only here, once tab data has arrived; showEmpty
        // leaves it as it is.
        confirmButton?.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "CrownSelectGiftFragment"

        fun newInstance(): CrownSelectGiftFragment = CrownSelectGiftFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the mediator link to the destroyed views and the host's listener along with
        // the view.
        tabMediator?.detach()
        callback = null
    }

    override fun showEmpty() {
        // The stub is inflated only while emptyView is null. If inflation fails, the error is
        // logged and emptyView stays null, so nothing is shown.
        emptyView
            ?: kotlin
                .runCatching {
                    emptyView = emptyViewStub?.inflate()
                }.onFailure {
                    AppLogger.common(
                        "emptyViewStub inflate error"
                    )
                }
        emptyView?.visibility = View.VISIBLE
    }

    override fun getUI(): BaseView = this
}
