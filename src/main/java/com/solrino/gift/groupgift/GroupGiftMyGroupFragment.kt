/*
 * Shows the user's own group purchases as two pages in a ViewPager2 under a collapsing app bar,
 * working either as a panel or as a full page depending on the isPanel argument.
 * onCreateViewExecute reads the arguments, binds views and click handlers, makes the app bar
 * draggable and builds the two tab fragments, in that order. In panel mode, nested scrolling is
 * switched on only for the page currently shown, and layoutNotifier is asked to relayout on each
 * page change. Choosing a purchase opens its details inside this fragment's own container in panel
 * mode, or starts the details activity otherwise. Rule text and URL from onTextResult are kept for
 * the rule dialog and forwarded to listener.
 */
package com.solrino.gift.groupgift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.solrino.gift.groupgift.adapter.GroupGiftMyGroupPagerAdapter
import com.solrino.gift.groupgift.dialog.GroupGiftRuleDialog
import com.solrino.gift.groupgift.view.GroupGiftMyGroupTabView
import com.solrino.gift.groupgift.view.IndexCallback
import com.solrino.gift.network.data.DataGroupPurchaseBean
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.giftmodule.R
import ui.click.DebouncedClickListener

class GroupGiftMyGroupFragment : BaseAnimFragment<PintuanMyPresenter>(), GroupGiftListView,
    GroupGiftTextCallback, GroupPurchaseCallback {
    //前往房间或其他页面的标识
    private var fromPageType = -1


    //是否panel显示
    private var isPanel = false
    /**
     * Read from the arguments and only passed to the show-tracking call; it stays empty when the
     * argument is missing.
     */
    private var source = ""
    private var appBarLayout: AppBarLayout? = null
    private var backButton: ImageView? = null
    var ruleTextView: TextView? = null
    var headerImageView: ImageView? = null
    private var tabView: GroupGiftMyGroupTabView? = null
    private var viewPager: ViewPager2? = null

    private var adapter: GroupGiftMyGroupPagerAdapter? = null
    /**
     * Filled once by setupTabs: index 0 is created with third argument 1, index 1 with 0, and the
     * list is handed to the pager adapter; the tab view uses the opposite indices (see
     * bindListeners).
     */
    private val tabFragments = ArrayList<GroupGiftTabMyGroupFragment>()

    /**
     * Set by onTextResult; while it is null the rule button does nothing.
     */
    var ruleUrl: String? = null
    var ruleTitle: String? = null
    var listener: GroupGiftTextCallback? = null

    /**
     * In panel mode it is told to relayout after each page change and is passed on to opened
     * detail fragments; cleared in onDestroy.
     */
    var layoutNotifier: RequestLayoutCallback? = null

    //重新启用各页的嵌套滚动
    private val refreshCallback: () -> Unit = {
        tabFragments.forEach { fragment ->
            fragment.setNestedScrollEnabled(true)
        }
    }

    //销毁接口的回调
    var destroyCallback: (() -> Unit)? = null

    override fun getCurrentPageId(): String {
        return "pintuan_my"
    }

    /**
     * Lets the user drag the app bar in every case, so it can be moved by touching it directly and
     * not only through nested scrolling.
     */
    class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    /**
     * Deferred with post because the CoordinatorLayout resolves the AppBarLayout behavior during
     * layout, so it may still be null right after inflation.
     */
    private fun applyAppBarBehavior() {
        appBarLayout?.let { bar ->
            bar.post {
                applyDragCallback(bar)
            }
        }
    }

    private fun applyDragCallback(appBarLayout: AppBarLayout) {
        val coordinatorParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Returns without change if no behavior is attached yet.
        val behavior = coordinatorParams.behavior as AppBarLayout.Behavior? ?: return
        behavior.setDragCallback(AppBarDragCallback())
    }

    private fun setupTabs() {
        // Both pages report actions and purchase selection back to this fragment; they differ only
        // in the third argument, 1 here for page 0 and 0 below for page 1.
        val inProgressFragment =
            GroupGiftTabMyGroupFragment.newInstance(fromPageType, isPanel, 1)
        inProgressFragment.actionListener = this
        inProgressFragment.selectionListener = this
        tabFragments.add(inProgressFragment)

        val finishedFragment =
            GroupGiftTabMyGroupFragment.newInstance(fromPageType, isPanel, 0)
        finishedFragment.actionListener = this
        finishedFragment.selectionListener = this
        tabFragments.add(finishedFragment)

        adapter = GroupGiftMyGroupPagerAdapter(this, tabFragments)
        viewPager?.apply {
            adapter = this@GroupGiftMyGroupFragment.adapter
            registerOnPageChangeCallback(pageChangeCallback)
            // Swiping is disabled, so pages change only through the tab view callback set in
            // bindListeners.
            isUserInputEnabled = false
            // bindListeners has already registered the tab callback by now, because
            // onCreateViewExecute calls it first.
            selectDefaultTab()
        }
    }

    private fun selectDefaultTab() {
        tabView?.setCurrentSelect(1)
    }

    /**
     * Every selection refreshes the newly shown page's fragment; in panel mode, nested scrolling
     * is first moved to that page and layoutNotifier is asked to relayout.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (isPanel) {
                updateTabScrolling(position)
                layoutNotifier?.noticeRequestLayout()
            }
            adapter?.getFragment(position)?.refreshData()
        }
    }

    //禁用ViewPager内部RecyclerView的嵌套滚动
    private fun disableNestedScrolling() {
        // Called from initView before an adapter is set. ViewPager2 keeps its pages in an internal
        // RecyclerView child, and that view is turned off here so it stays out of the app bar's
        // nested scrolling.
        viewPager?.let { pager ->
            for (i in 0 until pager.childCount) {
                val child = pager.getChildAt(i)
                if (child is RecyclerView) {
                    child.isNestedScrollingEnabled = false
                    child.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }
            }
        }
    }

    /**
     * Walks pages 0 through position and enables nested scrolling only inside the page at
     * position, disabling it in the earlier pages. For example, position 1 disables page 0 and
     * enables page 1, while position 0 only touches page 0 and enables it. Pages not yet laid out
     * return null from findViewByPosition and are skipped.
     */
    private fun updateTabScrolling(position: Int) {
        for (i in 0..position) {
            // Child 0 of a ViewPager2 is its internal RecyclerView, whose item views are the
            // pages.
            val recyclerView = viewPager?.getChildAt(0) as RecyclerView
            val layoutManager = recyclerView.layoutManager
            val view = layoutManager?.findViewByPosition(i)
            view?.let {
                setNestedScrollingRecursive(it, i == position)
            }
        }
    }

    /**
     * Stops at the first RecyclerView on each branch without descending into it, so only the
     * outermost list in each subtree changes; views that are not ViewGroups are ignored.
     */
    private fun setNestedScrollingRecursive(view: View, enabled: Boolean) {
        if (view is ViewGroup) {
            if (view is RecyclerView) {
                view.isNestedScrollingEnabled = enabled
            } else {
                for (i in 0 until view.childCount) {
                    setNestedScrollingRecursive(view.getChildAt(i), enabled)
                }
            }
        }
    }

    /**
     * Debounced so rapid taps do not open the rule dialog or start the exit twice.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when {
                v?.id == R.id.btn_back -> {
                    dismissPageByExitAnim()
                }
                v?.id == R.id.tv_group_gift_rule -> {
                    // Nothing happens until onTextResult has supplied a URL; the title may still
                    // be null.
                    ruleUrl?.let {
                        GroupGiftRuleDialog.newInstance(ruleTitle, it, fromPageType)
                            .showDialog(childFragmentManager)
                        presenter?.trackRuleClick()
                    }
                }
            }
        }
    }

    /**
     * Tab index and pager page are swapped: tab 1 shows page 0 and tab 0 shows page 1, matching
     * the order in which tabFragments was filled. Any other index, including null, is ignored.
     */
    fun bindListeners() {
        tabView?.setGroupGiftMyGroupTabCallback(object : IndexCallback {
            override fun onIndexChanged(index: Int?) {
                when (index) {
                    1 -> {
                        viewPager?.setCurrentItem(0, false)
                        presenter?.trackMyTabClick(isPanel, 1)
                    }

                    0 -> {
                        viewPager?.setCurrentItem(1, false)
                        presenter?.trackMyTabClick(isPanel, 0)
                    }
                }
            }
        })
        backButton?.setOnClickListener(clickListener)
        ruleTextView?.setOnClickListener(clickListener)
    }

    /**
     * Keeps the rule link for the rule button and passes it on to listener when one is set.
     */
    override fun onTextResult(url: String?, title: String?) {
        ruleUrl = url
        ruleTitle = title
        listener?.onTextResult(url, title)
    }

    override fun getUI() = this

    override fun createPresenter() = PintuanMyPresenter()

    override fun isShowExitAnim() = false

    /**
     * Adds the given fragment, not this one, after removing whatever fragment is already
     * registered under TAG in the same transaction; a null manager does nothing.
     */
    fun attachTo(fragmentManager: FragmentManager?, container: Int, fragment: GroupGiftMyGroupFragment) {
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            val preFragment = fragmentManager.findFragmentByTag(TAG)
            if (preFragment != null) {
                transaction.remove(preFragment)
            }
            transaction.add(container, fragment, TAG).commit()
        }
    }


    /**
     * Must run before initView, which branches on isPanel. Without arguments the defaults -1,
     * false and an empty source remain, and no show event is tracked.
     */
    fun initData() {
        arguments?.let {
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)
            isPanel = it.getBoolean(KEY_IS_PANEL)
            source = it.getString(KEY_SOURCE, "")
            presenter?.trackMyPintuanShow(isPanel, 1, source)
        }
    }


    fun initView(root: View) {
        backButton = root.findViewById(R.id.btn_back)
        ruleTextView = root.findViewById(R.id.tv_group_gift_rule)
        headerImageView = root.findViewById(R.id.iv_header_img)
        tabView = root.findViewById(R.id.groupGiftMyGroupTabView)
        viewPager = root.findViewById(R.id.view_pager)
        appBarLayout = root.findViewById(R.id.app_bar_layout)
        if (isPanel) {
            backButton?.visibility = View.VISIBLE
            ruleTextView?.visibility = View.VISIBLE
            // In panel mode the header scrolls back into view on any downward scroll; this cast
            // requires the header's layout params to be AppBarLayout.LayoutParams.
            val params = headerImageView?.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            disableNestedScrolling()
        } else {
            backButton?.visibility = View.GONE
            ruleTextView?.visibility = View.GONE
        }
    }

    /**
     * A null purchase is ignored. In panel mode the details replace the content of fl_container
     * inside this fragment, and refreshCallback re-enables nested scrolling on the tab pages when
     * the details are destroyed.
     */
    override fun onPurchaseSelected(purchase: DataGroupPurchaseBean?) {
        purchase?.let { item ->
            if (isPanel) {
                val fragment =
                    GroupGiftDesDetailsFragment.newInstance(item.shipNo, item.groupPurchaseId, fromPageType, true)
                fragment.destroyCallback = refreshCallback
                fragment.detailCallback = layoutNotifier
                replaceFragment(childFragmentManager, R.id.fl_container, fragment, "GroupGiftDesDetailsFragment")
            } else {
                GroupGiftDesDetailsActivity.launch(context, item.shipNo, item.groupPurchaseId, fromPageType)
            }
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: arguments before views, listeners before tabs, and tabs last because they
        // need the pager and the tab view.
        val view = inflater.inflate(R.layout.fragment_group_gift_my_group_layout, container, false)
        initData()
        initView(view)
        bindListeners()
        applyAppBarBehavior()
        setupTabs()
        return view
    }

    /**
     * Only actionListener is cleared on the tab fragments; destroyCallback is invoked once before
     * it is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabFragments.forEach {
            it.actionListener = null
        }
        destroyCallback?.invoke()
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        destroyCallback = null
        layoutNotifier = null
        listener = null
    }

    companion object {
        const val TAG = "GroupGiftMyGroupFragment"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val KEY_SOURCE = "source"
        const val KEY_IS_PANEL = "isPanel"

        const val CODE_0 = "0"
        const val CODE_1 = "1"
        const val CODE_2 = "2"

        /**
         * Packs the arguments that initData reads back.
         */
        fun newInstance(fromPageType: Int, isPanel: Boolean, source: String) = GroupGiftMyGroupFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_FROM_PAGE_TYPE, fromPageType)
                putBoolean(KEY_IS_PANEL, isPanel)
                putString(KEY_SOURCE, source)
            }
        }
    }
}
