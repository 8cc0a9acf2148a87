/*
 * Shows the teen-mode home screen: TeenagerAdapter items in a two-column staggered grid under a
 * custom top bar. onAfterCreate reads once whether teenager mode is on, and that flag shapes the
 * header built there and in refreshHeader. With the mode on, search and setting icons are hidden
 * and a bottom bar offers exit. With it off, search and settings open their screens and the
 * presenter rechecks youth mode. Pages come back through showModeList, and item clicks route by
 * type to video or radio screens.
 */
package com.solrino.person.youth

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.eventbus.EventBusHelper
import refresh.RefreshEvent
import event.CountEvent
import event.RadioRefreshEvent
import event.MessageRefreshEvent
import event.FeedRefreshEvent
import event.UserRefreshEvent
import event.ProfileRefreshEvent
import event.HomeRefreshEvent
import account.ServiceHub
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.CommonSearchView
import com.solrino.collect.youth.YouthModelExplainActivity
import com.solrino.collect.youth.YouthVerifyPassWordActivity
import com.solrino.collect.youth.setting.YouthAgeSettingActivity
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.baselist.BaseListMVPActivity
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.FeatureConfig
import com.solrino.person.R
import com.solrino.person.youth.radio.TeenagerRadioActivity
import com.solrino.person.youth.search.YouthSearchActivity
import com.solrino.person.youth.teenager.TeenagerRadioServiceManager
import com.solrino.sharedbox.utils.DisplayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uxa.UxaPageProvider
import ui.click.DebouncedClickListener
import decoration.SpaceItemDecoration
import marker.RefreshMarker

class TeenagerHomeActivity :
    BaseListMVPActivity<TeenagerHomePresenter, TeenagerAdapter>(),
    TeenagerModeView {

    /**
     * Read once in onAfterCreate before the header is built and not re-read in this class.
     * refreshHeader and the end icon's click both branch on it.
     */
    private var teenagerModeOn = false
    private var startIcon: ImageView? = null
    private var titleView: TextView? = null
    private var endIcon: TextView? = null
    private var ageSettingIcon: ImageView? = null
    private var searchView: CommonSearchView? = null

    private fun refreshHeader() {
        // With the mode on, the title loses its compound drawable, the start and age icons are
        // hidden, and a 50 dp bottom bar is added whose complete button opens the exit
        // confirmation.
        if (teenagerModeOn) {
            titleView?.text = ResourceUtils.getString(R.string.person_basic_title)
            titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            startIcon?.visibility = View.GONE
            ageSettingIcon?.visibility = View.GONE
            val bottomView = LayoutInflater.from(this).inflate(R.layout.person_view_bottom_action, null)
            bottomView?.findViewById<TextView>(R.id.basic_enter_complete)?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    showExitDialog()
                }
            })
            setBottomView(
                bottomView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPxInt(50)
                )
            )
        } else {
            // With the mode off, each icon opens its settings screen. The start icon shows only
            // when FeatureConfig enables mode settings. After a common service refresh, the
            // presenter rechecks youth mode and reports the page view.
            titleView?.setOnClickListener {
                YouthModelExplainActivity.launch(this)
            }
            startIcon?.visibility = if (FeatureConfig.isModeSettingEnabled) View.VISIBLE else View.GONE
            startIcon?.setOnClickListener {
                JumpServiceLocator.getInstance().appShellService.openModeSettings(this)
            }
            ageSettingIcon?.visibility = View.VISIBLE
            ageSettingIcon?.setOnClickListener {
                YouthAgeSettingActivity.launch(this)
            }
            ServiceHub.getInstance()
                .commonService
                .refresh()
            presenter.checkYouthMode()
            getPresenter()?.reportPageShow()
        }
    }

    override fun onAfterCreate() {
        super.onAfterCreate()
        // The flag must be read first, because the search view's visibility and refreshHeader
        // below both depend on it.
        teenagerModeOn = ServiceHub.getInstance().appShellService.isTeenagerModeOn()
        // Each event is posted sticky, so subscribers that register later still receive the latest
        // instance.
        EventBusHelper.postSticky(RefreshMarker())
        EventBusHelper.postSticky(HomeRefreshEvent())
        EventBusHelper.postSticky(FeedRefreshEvent())
        EventBusHelper.postSticky(ProfileRefreshEvent())
        EventBusHelper.postSticky(CountEvent(509))
        EventBusHelper.postSticky(MessageRefreshEvent())
        EventBusHelper.postSticky(RadioRefreshEvent())
        EventBusHelper.postSticky(UserRefreshEvent())
        // The top view is inflated without a parent for setTopView. Its child views are kept in
        // fields so refreshHeader can configure them.
        val topView = LayoutInflater.from(this).inflate(R.layout.view_teenager_home_title, null)
        startIcon = topView.findViewById<ImageView>(R.id.iv_start_icon)
        titleView = topView.findViewById(R.id.tv_title)
        endIcon = topView.findViewById<TextView>(R.id.iv_end_icon)
        ageSettingIcon = topView.findViewById(R.id.iv_age_setting)
        searchView = topView.findViewById(R.id.csv)
        searchView?.visibility = if (teenagerModeOn) View.GONE else View.VISIBLE
        if (!teenagerModeOn) {
            searchView?.setSearchHintText(ResourceUtils.getString(R.string.search_action))
            searchView?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    YouthSearchActivity.start(this@TeenagerHomeActivity)
                }
            })
        }
        setTopView(topView)
        refreshHeader()
        val space = DisplayUtils.ONE_DP * 7
        val itemDecoration = SpaceItemDecoration(space, space, space)
        recyclerView?.addItemDecoration(itemDecoration)
        skin.support.SkinCompat.setBackgroundColor(centerContainer, R.color.color_skin_EFF1F2)
        getAdapter()?.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Type 2 opens the teen-mode video screen for the tapped item. Type 105 first
                // hands the whole list and tapped position to TeenagerRadioServiceManager, then
                // starts the radio screen, so the list is set before that screen opens. Other
                // types do nothing.
                val item = adapter.dataList[position]
                when (item.type) {
                    2 -> {
                        JumpServiceLocator.getInstance().videoJumpService.openTeenagerMode(this@TeenagerHomeActivity, adapter.getItem(position))
                    }

                    105 -> {
                        TeenagerRadioServiceManager.getInstance().setRadioList(adapter.dataList, position)
                        TeenagerRadioActivity.start(this@TeenagerHomeActivity)
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int) {
            }
        })
        // With the mode on, this opens the same exit confirmation as the bottom bar. Otherwise it
        // opens password verification and reports a click event with this page's id.
        endIcon?.setOnClickListener {
            if (teenagerModeOn) {
                showExitDialog()
            } else {
                YouthVerifyPassWordActivity.launch(this@TeenagerHomeActivity)
                AnalyticsManager.getInstance()
                    .createEventBuilder("default", "click_turn_off_teen_mode")
                    .setPageId(currentPageId)
                    .report()
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // GAP_HANDLING_NONE stops the layout manager from moving items after layout to close gaps
        // between the two columns.
        return StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
            this.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
    }

    override fun showEmptyState() {
        // Instead of showing an empty list, this closes the screen, shows a toast and opens the
        // main screen.
        finish()
        ToastUtils.postResource(R.string.youth_model_has_close)
        JumpServiceLocator.getInstance().appJumpService.launchMain(this, false, 0, "main_square", 0)
    }

    override fun getCurrentPageId() = "teen_home_page"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Scrolls back to the top before asking the presenter to refresh.
        recyclerView?.smoothScrollToPosition(0)
        getPresenter()?.refresh(true)
    }

    override fun onLoadMore() {
        getPresenter()?.loadData()
    }

    override fun onRefresh() {
        getPresenter()?.refresh()
    }

    override fun createAdapter(): TeenagerAdapter = TeenagerAdapter(this)

    override fun showModeList(dataList: List<DataTeenagerMode>, page: Int) {
        // Passes whether this page has any items. Page 1 replaces the adapter contents, and any
        // other page is appended after the current items.
        showOrHideEmptyView(dataList.size != 0)
        getAdapter()?.apply {
            if (page == 1) {
                setItems(dataList)
            } else {
                appendData(dataList)
            }
        }
    }

    override fun createPageView() = this
    override fun backToHome() = Unit
    override fun createPresenter(): TeenagerHomePresenter = TeenagerHomePresenter()
    override fun isBindEventBusHere(): Boolean = true
    override fun isOpenEdgeToEdge(): Boolean = true
    override fun canShowGlobalPushView(start: Long, secondsFromInit: Long): Boolean = false
    /**
     * Back presses do nothing. The screen is left through the exit dialog, the password screen or
     * showEmptyState.
     */
    override fun onBackPressed() {}

    /**
     * Confirming the dialog opens login and finishes this screen.
     */
    private fun showExitDialog() {
        ServiceHub.getInstance().appShellService.showConfirmDialog(this) {
            JumpServiceLocator.getInstance().appShellService.openLogin(this)
            finish()
        }
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, TeenagerHomeActivity::class.java)
            // The caller's page id is added as "key_source_page" only when the context is a
            // UxaPageProvider. Other callers launch without a source page.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", (context as UxaPageProvider).uxaPageId)
            }
            context.startActivity(intent)
        }
    }
}
