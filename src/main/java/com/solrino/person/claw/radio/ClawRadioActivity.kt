/*
 * Shows a screen with a collapsing header over two tabbed grid lists of claw radio items, and
 * builds it once in onCreateExecute. There, views are bound first, then the tabs are styled, then
 * the pager is filled, and finally a page-show event is reported. Scrolling the coordinator fades
 * in the title background through updateTitleAlpha, which reaches full opacity after 30dp. The
 * first tab's fragment sends its item count back through a listener that fills radioNumView. A
 * looping bob animation on animImage is paused in onStop, resumed in onStart and cancelled in
 * onDestroy.
 */
package com.solrino.person.claw.radio

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.Analytics
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout
import com.solrino.ui.tablayout.KilaTabLayout
import account.ServiceHub
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider

class ClawRadioActivity :
    BaseMVPActivity<ClawRadioPresenter>(),
    ClawRadioPageView {

    private var coordinatorLayout: UxinSimpleCoordinatorLayout? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var radioNumView: TextView? = null
    private var titleBgView: View? = null
    private var tabBgView: View? = null
    private var animImage: ImageView? = null

    private var pagerAdapter: ClawRadioPagerAdapter? = null
    private var animator: ObjectAnimator? = null

    override fun getUxaPageId(): String = "claw_radio"

    override fun getUI(): BaseView = this

    override fun createPresenter(): ClawRadioPresenter = ClawRadioPresenter()

    override fun isOpenEdgeToEdge(): Boolean = true

    override fun isAutoAdaptEdge(): Boolean = false

    /**
     * Order matters here: configTabLayout and setupViewPager return early when the views bound by
     * initView are null, so initView must run before them.
     */
    override fun onCreateExecute(bundle: Bundle?) {
        setContentView(R.layout.activity_claw_radio)
        initView()
        configTabLayout()
        setupViewPager()
        reportPageShow()
    }

    private fun configTabLayout() {
        val tabLayout = tabLayout ?: return
        tabLayout.setTabMode(0)
        tabLayout.setTabGravity(1)
        tabLayout.setNeedSwitchAnimation(true)
        tabLayout.setIndicatorWidthWrapContent(false)
        tabLayout.setSelectedTabIndicatorWidth(DisplayUtils.dpToPxInt(84))
        tabLayout.setDrawInBackground(true)
        tabLayout.setYOffset(-DisplayUtils.dpToPxInt(6).toFloat())
    }

    private fun reportPageShow() {
        Analytics.getInstance()
            .createEventBuilderForPage(this, "default", "my_clawdrama_show")
            .setEventType("7")
            .report()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun initView() {
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.viewpager)
        backButton = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        titleBgView = findViewById(R.id.view_title_bg)
        coordinatorLayout = findViewById(R.id.coordinator_content)
        animImage = findViewById(R.id.iv_anim)
        tabBgView = findViewById(R.id.view_tab_bg)
        radioNumView = findViewById(R.id.tv_radio_num)

        backButton?.setOnClickListener(backClickListener)

        coordinatorLayout?.setPullRefreshEnable(false)
        // The same 88dp value serves as both the extra scroll range and the content height offset,
        // which keeps the two in step.
        val scrollExtra = DisplayUtils.dpToPxInt(88)
        coordinatorLayout?.setMaxScrollOffsetExtra(scrollExtra)
        coordinatorLayout?.contentHeightOffset = scrollExtra
        // This is the scroll distance over which the title background goes from transparent to
        // fully opaque.
        val maxHeight = DisplayUtils.dpToPxInt(30)

        titleBgView?.removeEdgeInsets()
        findViewById<View>(R.id.hoverContainer).detachEdgeView()

        val titleBgDrawable = titleBgView?.background

        // The background starts fully transparent, and the scroll listener below raises its alpha.
        titleBgDrawable?.alpha = 0
        titleBgView?.background = titleBgDrawable
        // The lambda captures this one drawable instance, so every scroll event changes the alpha
        // of the same object.
        coordinatorLayout?.setScrollChangeListen { _, y, _, _ -> updateTitleAlpha(titleBgDrawable, maxHeight, this, y) }
        val translationY = DisplayUtils.dpToPxInt(5).toFloat()
        // Moves the image between 0 and 5dp upward; with REVERSE and INFINITE it takes one second
        // up and one second down, forever. The property is named by a string, which is why the
        // lint warning is suppressed.
        animator = ObjectAnimator.ofFloat(animImage, "translationY", 0f, -translationY)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.start()
        // The title shows the account nickname; if there is no account service or account, the
        // chain yields null and the text is null.
        titleView?.text = ServiceHub.getInstance().accountService?.account?.nickname
    }

    private fun setupViewPager() {
        val tabLayout = tabLayout ?: return
        val viewPager = viewPager ?: return

        val titles = listOf(
            ResourceUtils.getString(R.string.person_claw_current),
            ResourceUtils.getString(R.string.person_claw_last)
        )

        val fragments = ArrayList<Fragment>()
        // List order must match titles: page type 1 ("current") comes first and 0 ("last") second.
        // Only this fragment gets the count listener, so radioNumView reflects the current list
        // alone.
        val currentFragment = ClawRadioListFragment.createInstance(1)
        currentFragment.countListener = object : ClawRadioListFragment.CountListener {
            override fun onCountChanged(count: Int) {
                radioNumView?.text = getString(R.string.person_claw_radio, count)
            }
        }
        fragments.add(currentFragment)
        fragments.add(ClawRadioListFragment.createInstance(0))

        pagerAdapter = ClawRadioPagerAdapter(supportFragmentManager, titles, fragments)
        viewPager.adapter = pagerAdapter

        tabLayout.setupWithViewPager(viewPager)

        // Custom tab views are set only after setupWithViewPager, because that call creates one
        // tab per adapter page.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.tab_claw_radio_text)
        }
        tabLayout.refreshTabViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter?.clearFragments()
        animator?.cancel()
        animator = null
    }

    override fun onStart() {
        super.onStart()
        // isPaused is only true after onStop paused a running animator, so a cancelled or
        // never-started animator is not resumed.
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (animator?.isRunning == true) {
            animator?.pause()
        }
    }

    private val backClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            val id = view?.id
            // The id check means this listener acts only for the back button, even if it were
            // attached to other views.
            if (id == R.id.iv_back) {
                finish()
            }
        }
    }

    private fun updateTitleAlpha(
        drawable: Drawable?,
        maxScroll: Int,
        activity: ClawRadioActivity,
        scrollY: Int,
    ) {
        // Worked example: with maxScroll at 30dp, a scroll of 15dp gives 0.5 × 255 = 127; any
        // scroll of 30dp or more is capped at 255.
        val alpha = (scrollY.toFloat() / maxScroll * 255).toInt().coerceAtMost(255)
        drawable?.alpha = alpha
        activity.titleBgView?.background = drawable
    }

    companion object {
        /**
         * A null context is ignored. When the caller is a UxaPageProvider, its page id travels
         * with the intent as the source page.
         */
        fun launch(context: Context?) {
            context ?: return
            val intent = Intent(context, ClawRadioActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }
}
