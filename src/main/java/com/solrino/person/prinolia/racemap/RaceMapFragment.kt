/*
 * Shows one user's gift map, a bottom strip and an optional task card, all filled from data that
 * the presenter loads by uid. newInstance stores uid and isHost as arguments, and view creation
 * wires the views before initData reads those arguments and starts the request. The presenter
 * answers through showWallItem, which fills the map and bottom views, sets the host's tab rules
 * and adds the task card. Clicking a section or the all button opens a handbook fragment inside an
 * arc dialog and shifts the host header. The handbook's callback, or a GiftWallRefreshEvent, leads
 * to closeHandbook, which undoes that.
 */
package com.solrino.person.prinolia.racemap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.appinit.AppResources
import events.GiftWallRefreshEvent
import app.gift.wall.PrinoLiaTabCallback
import app.log.AppLogger
import account.ServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.DensityUtils
import com.solrino.data.gift.DataAtlasArc
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.person.R
import com.solrino.person.prinolia.PrinoLiaView
import com.solrino.person.prinolia.view.MapTaskGuideView
import com.solrino.person.prinolia.view.RaceBottomView
import com.solrino.person.prinolia.view.RaceMapView
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcDialog
import com.solrino.sharedbox.route.font.IFontService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.click.DebouncedClickListener
import router.UxRouter

class RaceMapFragment : BaseMVPFragment<PrinoLiaPresenter>(),
    PrinoLiaItemView {

    private var mapView: RaceMapView? = null

    /**
     * Resolved once on first use and the result is kept, so the context must already be a
     * PrinoLiaView at that point or null stays cached.
     */
    private val hostLazy: PrinoLiaView? by lazy {
        resolveHost(this)
    }

    /**
     * Resolves the same context cast as hostLazy but caches it separately; it is used only to push
     * tab rules.
     */
    private val secondHostLazy: PrinoLiaView? by lazy {
        resolveSecondHost(this)
    }

    private var scrollView: NestedScrollView? = null
    private var bottomView: RaceBottomView? = null
    private var allGroup: View? = null
    private var guideArea: RelativeLayout? = null
    private var taskGuideView: MapTaskGuideView? = null

    /**
     * Stays 0 until initData reads the arguments; requests, tracking, dialogs and getWallId all
     * use it.
     */
    private var uid = 0L
    private var isHost = false
    private var handbookFragment: GiftHandbookFragment? = null
    /**
     * Set once the user closes the task card, after which later showWallItem calls skip the card
     * for this fragment instance.
     */
    private var closeTaskCard = false

    companion object Factory {
        private const val TAG = "RaceMapFragment"

        const val UID_KEY = "BUNDLE_ARGS_UID"
        const val IS_HOST_KEY = "BUNDLE_IS_HOST"

        @JvmStatic
        fun newInstance(uid: Long, isHost: Boolean) =
            RaceMapFragment().apply {
                val args = Bundle().apply {
                    putBoolean(IS_HOST_KEY, isHost)
                    putLong(UID_KEY, uid)
                }
                // setData stores the arguments in the base class; initData reads them back with
                // the same two keys.
                setData(args)
            }
    }

    protected override fun createPresenter(): PrinoLiaPresenter {
        return PrinoLiaPresenter()
    }

    protected override fun getUI(): BaseView {
        return this
    }

    protected override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getCurrentPageId(): String {
        return "giftmap_homepage"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded so the map view can re-lay itself out for the new configuration.
        mapView?.dispatchConfigurationChanged(newConfig)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater because the inflater parameter is
        // nullable.
        val view = layoutInflater.inflate(R.layout.person_fragment_race_map, container, false)
        checkNotNull(view)
        // initView must run before initData, so the views and listeners exist before the request
        // can reach showWallItem.
        initView(view)
        initData()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending card animations so a running slide cannot finish on a destroyed
        // fragment.
        taskGuideView?.cancelAnimations()
        taskGuideView = null
    }


    /**
     * 用于关闭 引导消失的 TaskGuideView 行为类 属于在动画结束后置空 mapTaskGuideView 和从布局中删除
     */
    class TaskGuideRemover(
        private val view: MapTaskGuideView,
        private val fragment: RaceMapFragment
    ) :
        AnimatorListenerAdapter() {
        /**
         * Detaches the card, stops its animations and clears the fragment's reference, so the next
         * addTaskGuideView builds a fresh card.
         */
        override fun onAnimationEnd(animation: Animator) {
            val parent = view.parent
            (parent as? ViewGroup)?.removeView(view)
            view.cancelAnimations()
            fragment.taskGuideView = null
        }
    }

    private fun attachGuideRemover() {
        // The !! only runs when the safe call found the card non-null on the same thread.
        taskGuideView?.slideIn(TaskGuideRemover(taskGuideView!!, this))
    }




    private fun resolveHost(fragment: RaceMapFragment): PrinoLiaView? {
        val host = fragment.context
        return host as? PrinoLiaView
    }

    private fun resolveSecondHost(fragment: RaceMapFragment): PrinoLiaView? {
        val host = fragment.context
        return host as? PrinoLiaView
    }

    private fun getMapItemView(id: Long): View? {
        return mapView?.getSectionView(id)
    }

    /**
     * Shared by the all icon, the race title and the bottom view; only the two ids below trigger
     * an action.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                // 查看成就
                R.id.ach_layout -> {
                    openAtlasTaskDialog()
                    presenter?.trackAchievementsClick(uid)
                }
                R.id.iv_all -> {

                    showHandbook()
                    hostLazy?.translateHeader(true)
                    // Focuses on the whole map rather than on one section, passing the current
                    // scroll offset.
                    mapView?.focusView(mapView, scrollView?.scrollY?.toFloat() ?: 0f)
                }
            }
        }
    }

    private fun openAtlasTaskDialog() {
        ServiceHub.getInstance().giftModuleService.showAtlasTaskDialog(childFragmentManager, uid, 0L)
    }

    /**
     * Id -1000 opens the origin place page instead of the handbook. For example, id 42 opens the
     * handbook at section 42 and then centres that section's view.
     */
    private val mapClickCallback = PrinoLiaTabCallback { dataMapUIConfig ->

        if (dataMapUIConfig.id == -1000L) {
            ServiceHub.getInstance().liveModuleService
                .jumpOriginPlacePage(childFragmentManager, 1, uid, true)
        } else {

            showHandbook(dataMapUIConfig.id)
        }

        val view = getMapItemView(dataMapUIConfig.id)
        // 同步居中
        mapView?.focusView(view, scrollView?.scrollY?.toFloat() ?: 0f)
        hostLazy?.translateHeader(true)
    }


    private fun initView(view: View) {
        mapView = view.findViewById(R.id.map_view)
        scrollView = view.findViewById(R.id.sv_map)
        maskView = view.findViewById(R.id.view_mask)
        // Sizes the mask to the full screen height so the handbook overlay covers the screen
        // whatever the scroll position.
        maskView?.layoutParams?.height = DensityUtils.getScreenHeight(context)
        allGroup = view.findViewById(R.id.group_all)
        val allIv = view.findViewById<View>(R.id.iv_all)
        allIv?.setOnClickListener(clickListener)
        val tvRace = view.findViewById<TextView>(R.id.tv_all_race)
        if (tvRace != null) {
            tvRace.setOnClickListener(clickListener)
            // If the router has no font provider, the typeface becomes null and the text view
            // keeps its default font.
            val typeface = (UxRouter.instance.findProviderByPath("/collect/font") as IFontService?)
                ?.createTypeface(tvRace.context, "jiuzhouzhenshu")
            tvRace.typeface = typeface
        }

        bottomView = view.findViewById(R.id.bottom_view)
        guideArea = view.findViewById(R.id.rl_guide_area)
        bottomView?.clickCallback = clickListener
        mapView?.mapClickListener = mapClickCallback
    }

    private fun initData() {

        // Without arguments, uid becomes 0 and isHost becomes false.
        uid = data?.getLong(UID_KEY) ?: 0L
        isHost = data?.getBoolean(IS_HOST_KEY) ?: false
        presenter?.requestPrinoLia(uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(prinoLiaRefreshEvent: GiftWallRefreshEvent) {
        closeHandbook()
    }

    override fun onResume() {
        super.onResume()
        presenter?.trackHomepageShow(uid)
    }

    override fun getWallId(): Long {
        return uid
    }

    /**
     * Bridges the handbook and this map: wall changes update both views, a null wall is ignored,
     * and a selection with no matching section view focuses on the whole map.
     */
    private val handbookCallback = object : WakeDialog {
        override fun dismiss() {
            closeHandbook()
        }

        override fun onWallChanged(wall: DataPrinoLia?) {
            if (wall == null) {
                return
            }
            mapView?.setData(wall)
            bottomView?.setData(wall)
        }

        override fun onMapItemSelected(sectionId: Long) {
            val mapItemView = getMapItemView(sectionId)
            val view = mapItemView ?: mapView
            mapView?.focusView(view, scrollView?.scrollY?.toFloat() ?: 0f)
        }

        override fun getCurrentWall(): DataPrinoLia? {
            return presenter?.prinoLia
        }
    }

    /**
     * sectionId 0 is the default when the handbook opens from the all button rather than from a
     * section.
     */
    private fun showHandbook(sectionId: Long = 0L) {
        val wall = presenter?.prinoLia
        val user = wall?.userResp
        if (wall != null && user != null) {
            // Takes the achievement info from the album task response only when the user entry has
            // none of its own.
            user.albumAchievementInfo = user.albumAchievementInfo ?: wall.albumTaskResp?.albumAchievementInfo
        }
        val f = GiftHandbookFragment.newInstance(uid, isHost, sectionId, user)
        f.wakeDialog = handbookCallback
        f.updatePrinoLia(handbookCallback.getCurrentWall())
        handbookFragment = f
        f.overlayView = maskView
        val arc = DataAtlasArc(uid, sectionId, wall?.classificationList)
        // Shows the handbook inside an arc dialog, together with the wall's classification list.
        GiftAtlasArcDialog.showWithCallback(childFragmentManager, f, arc)

    }

    /**
     * Reverses showHandbook: it resumes the map animations, restores the header and detaches the
     * callback so the old handbook can no longer reach this fragment.
     */
    fun closeHandbook() {
        mapView?.resumeAnimations()
        hostLazy?.translateHeader(false)
        handbookFragment?.wakeDialog = null
        handbookFragment = null
    }

    var maskView : View? = null
    /**
     * Called by the presenter with freshly loaded data; the rules go to tab index 0.
     */
    override fun showWallItem(data: DataPrinoLia) {

        mapView?.setData(data)
        bottomView?.setData(data)
        allGroup?.let { ViewUtils.show(it) }
        secondHostLazy?.setTabRules(0, data.ruleList)
        addTaskGuideView(data)
    }

    private fun addTaskGuideView(wall: DataPrinoLia) {

        if (closeTaskCard) {
            AppLogger.common(TAG, "addTaskGuideView isCloseDownTaskCard")
            return
        }
        // No task response or no task detail means no card is shown.
        val albumTaskResp = wall.albumTaskResp ?: return
        val entity = albumTaskResp.taskDetail ?: return

        // Reuses the existing card; it is null only on first use or after TaskGuideRemover cleared
        // it.
        if (taskGuideView == null) {
            taskGuideView = context?.let { MapTaskGuideView(it) }
        }

        val appResource = AppResources.getInstance()

        // The card measures 229 by 118 dp. A negative left margin equal to its width places it
        // entirely left of the guide area's edge, so at density 3 the card is 687 px wide and its
        // margin is -687 px.
        val width = DensityUtils.dp2px(appResource.context, 229f)
        val height = DensityUtils.dp2px(appResource.context, 118f)
        val params = RelativeLayout.LayoutParams(width, height).also {
            it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            it.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            it.leftMargin = -width
        }

        // Clearing first stops repeated loads from stacking cards and detaches the reused card,
        // because addView rejects a child that already has a parent.
        guideArea?.removeAllViews()
        taskGuideView?.setData(albumTaskResp)
        taskGuideView?.setOnMapTaskGuideCallback(object : MapTaskGuideView.Callback {
            override fun onTaskClicked(taskId: Long) {
                ServiceHub.getInstance().giftModuleService.showAtlasTaskDialog(childFragmentManager, uid, taskId)
                mPresenter?.trackMissionCardClick(entity)
            }

            override fun onMoreClicked() {
                ServiceHub.getInstance().giftModuleService.showAtlasTaskDialog(childFragmentManager, uid,0L)
                mPresenter?.trackMoreCardClick(entity)
            }

            override fun onCloseClicked() {
                // Starts the remover animation, and the flag then keeps later loads from adding
                // the card back.
                attachGuideRemover()
                closeTaskCard = true
            }
        })
        guideArea?.addView(taskGuideView, params)

        taskGuideView?.shake(229)
    }



}
