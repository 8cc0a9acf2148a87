/*
 * Hosts two listen-list fragments in a ViewPager with a tab strip: the first tab shows lists of
 * type 3 and the second lists of type 4, both for the signed-in account. Fragments the fragment
 * manager restored are reused by their pager tag; otherwise new ones are created. Selecting a page
 * toggles the add and menu buttons and reports a show event. The first tab's fragment can move the
 * pager to the second tab, once, through its page-change callback. Header buttons share one click
 * listener that finishes the activity, opens the create dialog or opens the record screen, and the
 * last two also report analytics clicks.
 */
package com.solrino.person.listen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.app.ViewUtils
import com.solrino.basemodule.adapter.FragmentListAdapter
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.R
import com.solrino.sharedbox.utils.UserTypeChecker
import ui.click.DebouncedClickListener
import ui.helper.applyIndicatorStyle
import com.solrino.ui.tablayout.KilaTabLayout
import account.ServiceHub
import uxa.UxaPageProvider

/**
 * 我的听单页。
 */
class MyListenActivity : BaseActivity() {

    /**
     * Pager indexes; TAB_MY_MUSIC also decides which page id analytics gets.
     */
    companion object {
        const val TAB_MY_MUSIC = 0
        const val TAB_COLLECTION = 1
        const val CREATE_LISTEN_LIST_FRAGMENT_TAG = "CreateListenListFragment"

        /**
         * Reported as the page id of the first tab and as the type of the create-playlist click.
         */
        const val MY_PLAYLIST_PAGE_ID = "my_playlist"

        /**
         * Nothing is started when the visitor login guard returns true. A null context builds
         * no intent and starts nothing.
         */
        fun launch(context: Context?) {
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) return
            if (context == null) return
            val intent = Intent(context, MyListenActivity::class.java)
            if (context is UxaPageProvider) {
                // Carries the launching page's id under key_source_page when the context can
                // supply one.
                intent.putExtra("key_source_page", (context as UxaPageProvider).uxaPageId)
            }
            context?.startActivity(intent)
        }
    }

    private var backView: ImageView? = null
    private var addView: ImageView? = null
    private var menuView: ImageView? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: FragmentListAdapter? = null
    /**
     * Guards the one-time automatic switch to the collection tab; the first page-change callback
     * sets it whether or not it switches.
     */
    private var autoSwitched = false

    /**
     * Follows the current tab; before the pager is found, the null item does not equal 0, so the
     * collection id is returned.
     */
    override fun getUxaPageId(): String =
        if (viewPager?.currentItem == TAB_MY_MUSIC) MY_PLAYLIST_PAGE_ID else "my_playlist_collect"

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Dispatches by view id; ids other than the three header buttons do nothing.
            when (v?.id) {
                R.id.iv_back -> finish()
                R.id.iv_add -> {
                    showCreateMenu()
                    trackCreatePlaylistClick()
                }

                // The event is reported before the record screen opens.
                R.id.iv_menu -> {
                    trackSelectModeClick()
                    JumpServiceLocator.getInstance().radioJumpService.openRadioRecord(this@MyListenActivity)
                }
            }
        }
    }

    private fun initView() {
        backView = findViewById(R.id.iv_back)
        addView = findViewById(R.id.iv_add)
        menuView = findViewById(R.id.iv_menu)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById<ViewPager?>(R.id.view_pager)
        backView?.setOnClickListener(clickListener)
        addView?.setOnClickListener(clickListener)
        menuView?.setOnClickListener(clickListener)
        tabLayout?.let { layout ->
            layout.setTabMode(0)
            layout.setTabGravity(1)
            layout.setNeedSwitchAnimation(true)
            layout.applyIndicatorStyle(UserTypeChecker.instance.isCurrentCode14())
        }
        val titles = mutableListOf<String>()
        titles.add(getString(R.string.person_create_music_list))
        titles.add(getString(R.string.person_create_collection_list))

        val currentUserId = ServiceHub.getInstance().accountService.accountId
        val fragments = mutableListOf<BaseFragment>()

        // Takes the fragment the fragment manager restored under this pager position's tag, so
        // that fragment gets the listener and sits in the adapter list; a new type 3 fragment is
        // made only when none is found.
        val musicFragment = (supportFragmentManager.findFragmentByTag(
            ViewUtils.makeFragmentTag(R.id.view_pager, TAB_MY_MUSIC.toLong())
        ) as? ListenListFragment
            ?: ListenListFragment.FACTORY.newInstance(3, currentUserId)).apply {
            setPageChangeListener(object : ListenListFragment.PageChangeListener {
                override fun onPageChanged(oldPosition: Int?, newPosition: Int?) {
                    // The menu button is usable unless the old position is the first tab: (null,
                    // 0) enables it at full opacity, and (0, 1) disables it at 40% opacity.
                    if (oldPosition == null || oldPosition != TAB_MY_MUSIC) {
                        menuView?.alpha = 1.0f
                        menuView?.isEnabled = true
                    } else {
                        menuView?.alpha = 0.4f
                        menuView?.isEnabled = false
                    }
                    if (autoSwitched) return
                    autoSwitched = true
                    // Only the first callback can switch tabs, and only when it leaves the first
                    // tab. For example, (0, 1) as the first call moves the pager to
                    // TAB_COLLECTION, while (1, 0) just uses up the one chance.
                    if (oldPosition != null && oldPosition == TAB_MY_MUSIC
                        && (newPosition == null || newPosition != TAB_MY_MUSIC)
                    ) {
                        viewPager?.setCurrentItem(TAB_COLLECTION)
                    }
                }
            })
        }
        fragments.add(musicFragment)

        // Tag position 1 is TAB_COLLECTION; this fragment gets no page-change listener.
        val collectionFragment = (supportFragmentManager.findFragmentByTag(
            ViewUtils.makeFragmentTag(R.id.view_pager, 1L)
        ) as? ListenListFragment
            ?: ListenListFragment.FACTORY.newInstance(4, currentUserId))

        fragments.add(collectionFragment)
        // List order fixes tab order: index 0 holds music lists and index 1 holds collections,
        // matching the titles.
        pagerAdapter = FragmentListAdapter(supportFragmentManager, fragments, titles)
        viewPager?.setAdapter(pagerAdapter)

        // Show events here are reported only on page selection, so the first page's event is
        // reported once at the end of initView.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (position == TAB_MY_MUSIC) {
                    //创建歌单
                    menuView?.visibility = View.VISIBLE
                    addView?.visibility = View.VISIBLE
                    trackMyPlaylistShow()
                } else {
                    //收藏歌单
                    menuView?.visibility = View.GONE
                    addView?.visibility = View.GONE
                    trackCollectShow()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // setupTabs runs after this binding so that the tabs it walks exist.
        tabLayout?.setupWithViewPager(viewPager)
        setupTabs()
        trackMyPlaylistShow()
    }

    fun trackCreatePlaylistClick() {
        // memberType goes through toString, so a missing account or member type is sent as the
        // text null.
        val ext: MutableMap<String, String> = HashMap<String, String>(4)
        val memberType = ServiceHub.getInstance().accountService?.account?.memberType
        ext["member_type"] = memberType.toString()
        ext["type"] = MY_PLAYLIST_PAGE_ID
        // Event type 1 marks both click events here, and type 8 marks both show events.
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                this, "consume",
                "click_create_playlist"
            )
            .setEventType("1")
            .setExtraData(ext)
            .report()
    }

    /**
     * Reported each time the second tab is selected.
     */
    fun trackCollectShow() {
        val ext: MutableMap<String, String> = HashMap<String, String>(2)
        val memberType = ServiceHub.getInstance().accountService?.account?.memberType
        ext["member_type"] = memberType.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                this, "consume",
                "my_playlist_collect_show"
            )
            .setEventType("8")
            .setExtraData(ext)
            .report()
    }

    /**
     * Reported when the first tab is selected and once when the view is built.
     */
    fun trackMyPlaylistShow() {
        val ext: MutableMap<String, String> = HashMap<String, String>(2)
        val memberType = ServiceHub.getInstance().accountService?.account?.memberType
        ext["member_type"] = memberType.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(this, "consume", "my_playlist_show")
            .setEventType("8")
            .setExtraData(ext)
            .report()
    }

    fun trackSelectModeClick() {
        val ext: MutableMap<String, String> = HashMap<String, String>(2)
        val memberType = ServiceHub.getInstance().accountService?.account?.memberType
        ext["member_type"] = memberType.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                this, "consume",
                "my_playlist_select_mode"
            )
            .setEventType("1")
            .setExtraData(ext)
            .report()
    }

    fun showCreateMenu() {
        JumpServiceLocator.getInstance().radioJumpService.showRadioDialog(supportFragmentManager)
    }

    /**
     * Replaces each tab's view with the person_tab_text layout, then asks the layout to refresh
     * the tab views.
     */
    private fun setupTabs() {
        tabLayout?.let { layout ->
            val tabCount = layout.getTabCount()
            for (i in 0..<tabCount) {
                val tab = layout.getTabAt(i)
                tab?.setCustomView(R.layout.person_tab_text)
            }
            layout.refreshTabViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView looks up its views.
        setContentView(R.layout.person_activity_my_listen)
        initView()
    }


    override fun canShowMini() = true
    override fun isOpenEdgeToEdge(): Boolean = true
}
