/*
 * Shows a user's gift catalog: a looping carousel of classification tabs, a two-column grid of
 * small gift cards, and a big card that opens with an animation when a small card is tapped. Tab
 * selection, sort choice and the awake filter each send requestPrinoLia to the presenter with the
 * current userId, classificationId, filterType and awakeFilter, and the presenter answers through
 * showPrinoLia, showBigCard and the wake callbacks. Tapping a small card binds its data to both
 * animation card views and requests the big card; showBigCard then builds a
 * PrinoLiaCardAnimManager and plays it from the tapped view. Wake events from the event bus update
 * the awake count and set refreshPending, which GiftClickListener.onClose turns into a reload once
 * the big card closes. Views are looked up in initView before the first load, and the callbacks
 * read them through null-safe calls.
 */
package com.solrino.person.prinolia.catalog

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gift.model.GiftWakeInfo
import app.gift.wall.TouchListener
import app.log.AppLogger
import com.airbnb.lottie.LottieAnimationView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.app.StringUtils
import com.solrino.collect.prinolia.GiftBigCardView
import com.solrino.collect.prinolia.GiftBigCardListener
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import com.solrino.data.gift.awake.DataGiftWake
import com.solrino.data.gift.awake.DataGiftWakeCondition
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaBigCard
import com.solrino.data.gift.wall.DataPrinoLiaCard
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import com.solrino.person.prinolia.PrinoLiaGuideDialog
import com.solrino.person.prinolia.PrinoLiaView
import com.solrino.person.prinolia.util.PrinoLiaCardAnimManager
import com.solrino.person.prinolia.view.GiftSmallCardView
import com.solrino.person.prinolia.view.PrinoLiaAwakeView
import com.solrino.person.prinolia.view.PrinoLiaSortView
import com.solrino.person.prinolia.view.PrinoLiaUserInfoView
import com.solrino.person.prinolia.view.reel.ReelContainer
import com.solrino.person.prinolia.view.reel.ReelLayout
import com.solrino.ui.layoutmanager.GalleryLayoutManager
import com.solrino.ui.recycleview.CarouselScrollListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own listener for gallery selection, sort tab clicks, reel close, clicks on
 * the reel, shadow and big card layouts, and touch events forwarded by the host.
 */
class CatalogFragment :
    BaseMVPFragment<PrinoLiaCatalogPresenter>(),
    PrinoLiaCatalogView,
    GalleryLayoutManager.OnItemSelectedListener,
    PrinoLiaSortView.OnTabItemClickListener,
    ReelLayout.CloseFinishCallback,
    View.OnClickListener,
    TouchListener {

    // ==================== 字段 ====================
    private var prinoLia: DataPrinoLia? = null
    /**
     * Last argument of every requestPrinoLia call, set only by the awake view; the tracking event
     * maps 1 to "1" and every other value to "2".
     */
    private var awakeFilter = 0
    private var emptyView: View? = null
    private var swipeTargetView: View? = null
    private var userInfoView: PrinoLiaUserInfoView? = null

    // Tab 轮播
    private var arcRecycler: RecyclerView? = null
    private var tabAdapter: PrinoLiaTabAdapter? = null
    /**
     * Real tab index, not the looping adapter position; a tab click whose position equals it opens
     * the reel instead of scrolling.
     */
    private var selectedTabIndex = 0

    // 排序和觉醒筛选
    private var sortView: PrinoLiaSortView? = null
    private var awakeView: PrinoLiaAwakeView? = null

    // 卡片列表
    private var cardRecycler: RecyclerView? = null
    /**
     * Last tapped small card, used by showBigCard as the view the big-card animation starts from.
     */
    private var clickedSmallCard: GiftSmallCardView? = null

    // Reel
    private var reelContainer: ReelContainer? = null
    private var reelLayout: RelativeLayout? = null

    // 卡片旋转
    private var rootLayout: FrameLayout? = null
    private var rotateLayout: RelativeLayout? = null
    private var rotateSmallCardView: GiftSmallCardView? = null
    private var bigCardView: GiftBigCardView? = null
    private var rotateBgImage: ImageView? = null

    // 卡片平移
    private var translateLayout: RelativeLayout? = null
    private var translateSmallCardView: GiftSmallCardView? = null
    private var lottieView: LottieAnimationView? = null
    private var shadowLayout: RelativeLayout? = null

    // 动画管理器
    private var rotateController: PrinoLiaCardAnimManager? = null

    /**
     * Set by wake events and cleared by GiftClickListener.onClose, which then reloads the catalog.
     */
    private var refreshPending = false
    private var guideDialog: PrinoLiaGuideDialog? = null

    // 启动参数
    private var userId: Long = 0L
    private var isHost: Boolean = false
    /**
     * Sort type from onSortTypeSelected, kept so later tab and filter requests reuse it.
     */
    private var filterType = 0
    /**
     * Id of the tab currently loaded, 0 until a tab is selected; onItemSelected skips a tab whose
     * id equals it.
     */
    private var classificationId: Long = 0L
    /**
     * When true, onResume reloads the catalog once and clears the flag.
     */
    private var resumeRefresh = false

    /**
     * Created on first use and attached to the tab recycler only on the first setupTabs call.
     */
    private val galleryLayoutManager by lazy {
        GalleryLayoutManager(0)
    }
    private val cardAdapter by lazy {
        CatalogCardAdapter()
    }
    /**
     * Null when the context is not a PrinoLiaView, in which case every host call in this fragment
     * is skipped.
     */
    private val host: PrinoLiaView? by lazy {
        context as? PrinoLiaView
    }

    /**
     * One instance serves both as the big card's click listener and as the animation manager's
     * close listener.
     */
    private val giftClickListener by lazy {
        GiftClickListener(this)
    }

    // ==================== 生命周期 ====================
    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.person_fragment_gift_catalog,
            container,
            false
        )

        // initData must run first because loadCatalog sends userId, and initView must run before
        // the load so the presenter callbacks find the views.
        initData()
        initView(view)
        loadCatalog()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addTouchListener done in setupHostListener.
        host?.removeTouchListener(this)
        userInfoView?.refresh()
        bigCardView?.release()
        // Drops the close listener so the released manager no longer calls back into this
        // fragment.
        rotateController?.clearCloseListener()
        rotateController = null
    }

    override fun releaseOnDestroy() {
        // Dismisses only a dialog that is still showing, then forgets it.
        guideDialog?.takeIf { it.isShowing }?.dismiss()
        guideDialog = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the animation manager react to the new configuration and redraws the tabs.
        rotateController?.onConfigChanged(context)
        tabAdapter?.notifyDataSetChanged()
    }

    override fun isBindEventBus(): Boolean = true

    // ==================== 初始化 ====================
    private fun initData() {
        // Missing arguments fall back to user 0 and non-host.
        userId = data?.getLong(BUNDLE_ARGS_UID_KEY) ?: 0L
        isHost = data?.getBoolean(BUNDLE_IS_HOST_KEY) ?: false
    }

    private fun initView(view: View) {
        swipeTargetView = view.findViewById(R.id.swipe_target)

        emptyView = view.findViewById(R.id.empty_view)
        view.findViewById<TextView?>(R.id.empty_tv)?.text =
            getString(R.string.person_gift_wall_empty_view_tip)

        userInfoView = view.findViewById(R.id.view_user_info)

        arcRecycler = view.findViewById(R.id.arc_recycler)

        sortView = view.findViewById(R.id.view_sort)
        awakeView = view.findViewById(R.id.view_awake)
        sortView?.setOnTabItemClickListener(this)

        rotateLayout = view.findViewById(R.id.layout_rotate_view)
        // The big card gets this fragment as click listener and, on the next line, the shared gift
        // listener for card events.
        bigCardView = view.findViewById<GiftBigCardView?>(R.id.view_big_card_rotate)?.apply {
            setOnClickListener(this@CatalogFragment)
        }
        bigCardView?.setOnGiftBigCardClickListener(giftClickListener)
        rotateBgImage = view.findViewById(R.id.view_rotatecard_background)
        rotateSmallCardView = view.findViewById(R.id.view_small_card_rotate)

        translateLayout = view.findViewById(R.id.layout_translate_view)
        translateSmallCardView = view.findViewById(R.id.view_small_card_translate)
        lottieView = view.findViewById(R.id.view_lottie)
        shadowLayout = view.findViewById<RelativeLayout?>(R.id.layout_shadow)?.apply {
            setOnClickListener(this@CatalogFragment)
        }

        reelLayout = view.findViewById<RelativeLayout?>(R.id.layout_reel)?.apply {
            setOnClickListener(this@CatalogFragment)
        }
        reelContainer = view.findViewById<ReelContainer?>(R.id.reel_container)?.apply {
            setCloseFinishCallback(this@CatalogFragment)
        }

        rootLayout = view.findViewById(R.id.layout_rootView)

        cardRecycler = view.findViewById(R.id.card_recycler)
        // These set-ups rely on cardRecycler, swipeTargetView and awakeView found above.
        setupCardList()
        setupHostListener()
        setupAwakeListener()
    }

    // ==================== 数据加载 ====================
    private fun loadCatalog() {
        // Reads all filter state from fields, so it reloads whatever tab, sort and awake filter
        // are current.
        presenter?.requestPrinoLia(pageName, userId, classificationId, filterType, awakeFilter)
    }

    // ==================== Presenter 回调 ====================
    override fun createPresenter(): PrinoLiaCatalogPresenter = PrinoLiaCatalogPresenter()

    override fun getUI(): CatalogFragment = this

    override fun getCurrentPageId(): String = "giftmap_homepage"

    /**
     * The data is stored even when null; null only clears the card grid and leaves tabs as they
     * were.
     */
    override fun showPrinoLia(data: DataPrinoLia?) {
        prinoLia = data
        if (data == null) {
            showLoadError()
            return
        }

        // Rules and the tab background are pushed to the host only when their lists are non-empty.
        data.ruleList?.takeIf { it.isNotEmpty() }?.let {
            host?.setTabRules(0, it)
        }
        // The first tab's background image is used here, before the carousel reports any
        // selection.
        data.classificationList?.takeIf { it.isNotEmpty() }?.let { tabs ->
            host?.setTabImageUrl(0, tabs.getOrNull(0)?.backgroundPicUrl)
            userInfoView?.setData(pageName, data)
            setupTabs(tabs)
            showSkeleton()
        }
        // Cards are shown for every non-null response, even one without tabs.
        showCards(data.giftCardRespList)
    }

    /**
     * The big card is built with wake controls enabled only for the host, then animated from the
     * tapped small card.
     */
    override fun showBigCard(data: DataPrinoLiaBigCard?) {
        bigCardView?.apply {
            setAwakeEnabled(isHost).setData(data)

            // A new animation manager is built for every big card shown, replacing the previous
            // one and its callbacks.
            setupRotateController()

            // The rotate background is loaded at the big card's size, with the same placeholder
            // used for error.
            data?.rotateBgPic?.let { picInfo ->
                val options = ImageLoadOptions.create()
                    .setResizeSizePx(viewWidth, viewHeight)
                    .setPlaceholderAndErrorDrawable(R.drawable.person_bg_gift_big_card_reverse)
                UxinImageLoader.getInstance().displayWithOptions(rotateBgImage, picInfo.maxPicUrl, options)
            }
        }
        // clickedSmallCard may be null when the tapped view was not a GiftSmallCardView.
        rotateController?.playFromView(clickedSmallCard)

        presenter?.trackGiftCardShow(context, hashMapOf("fromType" to "3"))
    }

    override fun showGiftWake(data: DataGiftWake?) {
        bigCardView?.onWakeSuccess(data)
    }

    override fun showWakeCondition(isBigCard: Boolean, data: DataGiftWakeCondition?) {
        // A null condition is ignored; otherwise isBigCard picks whether the open big card's wake
        // data is updated or its wake condition is set.
        data ?: return

        if (isBigCard) {
            bigCardView?.updateWakeCardData(data)
        } else {
            bigCardView?.setGiftWakeCondition(data)
        }
    }

    /**
     * A failed wake only closes the wake confirmation on the big card.
     */
    override fun showWakeError() {
        bigCardView?.dismissWakeConfirm()
    }

    override fun showLoadError() {
        // Only the card grid is cleared; tabs and user info stay.
        cardAdapter.clearItems()
    }

    // ==================== 骨架屏 ====================
    override fun initSkeletonParams(): SkeletonParams = SkeletonParams.a_2()
        .j(swipeTargetView)
        .i(R.layout.person_skeleton_gift_wall_fragment)
        .d()

    /**
     * Runs only for the host, 500 ms after posting; the guide preference defaults to true and is
     * written false before the dialog shows, so it appears once per stored preference, and never
     * after the fragment is destroyed.
     */
    fun showSkeleton() {
        if (!isHost) return
        val root = rootLayout ?: return
        root.postDelayed({
            val showGuide = SpUtils.get(root.context, "showPrinoLiaGuideDialog", true) as? Boolean ?: true
            if (showGuide && !isDestoryed) {
                SpUtils.put(context, "showPrinoLiaGuideDialog", false)
                guideDialog = PrinoLiaGuideDialog(root.context, R.style.gift_wall_guide_dialog).apply {
                    show()
                }
            }
        }, 500L)
    }

    // ==================== Tab轮播 ====================
    private fun setupTabs(list: List<DataPrinoLiaTab>) {
        // The first call adds the scroll listener and attaches the layout manager; later calls
        // keep the scroll position but swap in a new adapter.
        val recycler = arcRecycler ?: return
        val firstSetup = tabAdapter == null
        if (firstSetup) recycler.addOnScrollListener(CarouselScrollListener())

        // With 5 tabs the start position is 5,000,000, and 5,000,000 % 5 = 0, so the carousel
        // begins on the first tab; the selection listener is set again on every call.
        galleryLayoutManager.run {
            // 从一个很大的位置开始，使列表可以向两侧循环滑动
            if (firstSetup) attach(recycler, list.size * 1000000)
            setOnItemSelectedListener(this@CatalogFragment)
        }

        val adapter = PrinoLiaTabAdapter().apply {
            setItems(list)
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // A tap on the selected tab opens its reel; a tap on another tab only scrolls
                    // to it, and the load then comes through onItemSelected.
                    if (selectedTabIndex == position) {
                        showReelForView(v, tabAdapter?.getItem(position))
                    } else {
                        galleryLayoutManager.smoothScrollToView(recycler, v)
                    }
                }

                override fun onItemLongClick(v: View, position: Int) {}
            })
        }
        recycler.setAdapter(adapter)
        tabAdapter = adapter
    }

    // ==================== 动画 ====================
    private fun setupRotateController() {
        // Every view is handed to the builder before prepare is called.
        val mgr = PrinoLiaCardAnimManager.create(context)
            .setRootView(rootLayout)
            .setBigCard(bigCardView)
            .setSmallCard(rotateSmallCardView)
            .setFlyContainer(translateLayout)
            .setSmallCardBack(translateSmallCardView)
            .setCardContainer(rotateLayout)
            .setOverlayLayout(shadowLayout)
            .setLottieView(lottieView)
            .setCardImage(rotateBgImage)
            .prepare()
        mgr.setCloseListener(giftClickListener)
        // The host pager is disabled while a card animation runs and enabled again when it
        // finishes.
        mgr.setCallback(object : CardAnimCallback {
            override fun onAnimationStart(animator: Animator?) {
                host?.setPagerEnabled(false, false)
            }

            override fun onAnimationFinished(animator: Animator?) {
                host?.setPagerEnabled(true, true)
            }
        })
        rotateController = mgr
    }

    private fun setupHostListener() {
        applyHostPaddingLater()
        host?.addTouchListener(this)
    }

    override fun onTouchEvent(event: MotionEvent) {
        // Only a finger lift is checked, so a gesture collapses the sort view at most once.
        if (event.action != MotionEvent.ACTION_UP) return

        // The sort view's first child is tested when it has one, else the sort view itself; a lift
        // outside both it and the awake view collapses the sort menu.
        val targetView = sortView?.getChildAt(0) ?: sortView ?: return
        val x = event.x.toInt()
        val y = event.y.toInt()
        val isInsideSort = DensityUtils.isPointInView(targetView, x, y)
        val isInsideAwake = DensityUtils.isPointInView(awakeView, x, y)
        if (!isInsideSort && !isInsideAwake) {
            sortView?.collapse()
        }
    }

    private fun applyHostPaddingLater() {
        // Posted so the host header has a measured height; the height is added to the existing top
        // padding only when positive.
        swipeTargetView?.post {
            host?.getHeaderHeight()?.takeIf { it > 0 }?.let { height ->
                swipeTargetView?.setPadding(
                    swipeTargetView?.paddingStart ?: 0,
                    (swipeTargetView?.paddingTop ?: 0) + height,
                    swipeTargetView?.paddingEnd ?: 0,
                    swipeTargetView?.paddingBottom ?: 0
                )
            }
        }
    }

    private fun setupCardList() {
        val recycler = cardRecycler ?: return
        // Two columns of small cards.
        recycler.setLayoutManager(GridLayoutManager(recycler.context, 2))
        cardAdapter.setOnItemEventListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                (v as? GiftSmallCardView)?.let { clickedSmallCard = it }
                val cardData = cardAdapter.getItem(position) ?: return
                // Binding before the request means both animation card views already hold the
                // tapped card when showBigCard plays.
                bindCard(cardData)
                presenter?.requestBigCard(pageName, cardData.id, userId)
            }

            override fun onItemLongClick(v: View, position: Int) {}
        })

        recycler.setAdapter(cardAdapter)
        recycler.addItemDecoration(SpacingDecoration(recycler))
    }

    private fun showCards(list: List<DataPrinoLiaCard>?) {
        // Null or empty lists clear the grid instead of keeping old cards.
        if (list.isNullOrEmpty()) {
            showLoadError()
            return
        }
        cardAdapter.setItems(list)
    }

    private fun setupAwakeListener() {
        awakeView?.setOnAwakeClickListener(object : PrinoLiaAwakeView.AwakeClickListener {
            // The new filter is stored before reloading so loadCatalog sends it, then the choice
            // is tracked.
            override fun onAwakeChanged(wake: Int) {
                awakeFilter = wake
                loadCatalog()
                val chooseOnlyAwake = if (wake == 1) "1" else "2"
                val map = HashMap<String, String>(2)
                map["chooseonlyawake"] = chooseOnlyAwake
                presenter.trackEvent(
                    context,
                    map,
                    "catalog_onlyawake_click"
                )
            }
        })
    }

    private fun bindCard(data: DataPrinoLiaCard?) {
        rotateSmallCardView?.setData(data)
        translateSmallCardView?.setData(data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_reel -> {
                // A tap on the reel backdrop collapses only an expanded reel; onCloseFinished then
                // hides it.
                if (reelContainer?.isExpanded == true) {
                    reelContainer?.collapse()
                }
            }

            R.id.layout_shadow -> {
                // A shadow tap is ignored while the big card reports a finished wake; otherwise it
                // plays the enter animation.
                if (bigCardView?.isWakeSucceeded == true) {
                    AppLogger.common(TAG, "wake anim running...")
                    return
                }
                rotateController?.playEnterAnimation()
            }
        }
    }

    // ==================== Reel角标 ====================
    private fun showReelForView(view: View?, tab: DataPrinoLiaTab?) {
        // Nothing happens without a tab view, its data, the root layout and the reel container.
        view ?: return
        tab ?: return

        val root = rootLayout ?: return
        val container = reelContainer ?: return

        // Screen positions turn the tab's top into a y inside the root: a tab at 400 px under a
        // root at 100 px with 19 dp = 57 px gives y = 243.
        val tabLoc = IntArray(2).also { view.getLocationOnScreen(it) }
        val rootLoc = IntArray(2).also { root.getLocationOnScreen(it) }

        container.run {
            setContent(tab.desc)
            // The title is the tab name passed through StringUtils.truncate with 4.
            setTitle(StringUtils.truncate(tab.name, 4))

            val typeIcon = view.findViewById<ImageView?>(R.id.iv_icon_medal)
            val leftUrl = view.findViewById<ImageView?>(R.id.iv_bg_left)
            val rightUrl = view.findViewById<ImageView?>(R.id.iv_bg_right)

            // Lit tabs use the light frame images, others the unlit frame.
            val frame = if (tab.isLightStatus) tab.lightFrame else tab.unLightFrame
            val rightBg = frame?.rightPicUrl
            val leftBg = frame?.leftPicUrl

            // The tab's current drawables are shown at once, then the icon and backgrounds are
            // loaded from their URLs.
            setTypeIcon(typeIcon?.drawable)
            loadTypeIcon(tab.iconUrl)

            setRightBackground(rightUrl?.drawable)
            setLeftBackground(leftUrl?.drawable)

            loadRightBackground(rightBg)
            loadLeftBackground(leftBg)

            y = tabLoc[1] - rootLoc[1] - DisplayUtils.dp2px(context, 19f).toFloat()
            // The tab content stays hidden while the reel is open; onCloseFinished shows it again.
            tabAdapter?.hideContent()

            visibility = View.VISIBLE
            reelLayout?.visibility = View.VISIBLE
            expand()
        }
    }

    /**
     * Runs after the reel's close animation and restores the tab content hidden in
     * showReelForView.
     */
    override fun onCloseFinished() {
        reelContainer?.visibility = View.GONE
        reelLayout?.visibility = View.GONE
        tabAdapter?.showContent()
    }

    // ==================== Tab滑动回调 ====================
    override fun onItemSelected(parent: RecyclerView?, itemView: View?, position: Int) {
        // An empty or missing tab list ignores the selection.
        val list = tabAdapter?.getItems()?.takeIf { it.isNotEmpty() } ?: return
        // 循环列表中的位置换算为真实下标
        val realPos = position % list.size
        // Example: position 5,000,003 with 5 tabs gives 3; a negative remainder fails this check.
        if (realPos !in list.indices) return

        selectedTabIndex = realPos
        val tab = list.getOrNull(realPos) ?: return
        // The selected index is updated even for a tab with id 0 or the tab already loaded, which
        // causes no request.
        if (tab.id == 0L || classificationId == tab.id) return

        host?.setTabImageUrl(0, tab.backgroundPicUrl)
        presenter?.requestPrinoLia(pageName, userId, tab.id, filterType, awakeFilter)
        // Updated after the request so a repeated selection of the same tab is skipped.
        classificationId = tab.id
    }

    // ==================== 排序回调 ====================
    override fun onSortTypeSelected(sortType: Int) {
        // The sort type is stored, then sent with the current tab and awake filter.
        filterType = sortType
        presenter?.requestPrinoLia(pageName, userId, classificationId, sortType, awakeFilter)
    }

    // ==================== EventBus ====================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: GiftWakeInfo?) {
        // Null events are ignored; the big card is told about every other event.
        data ?: return

        // A second-type wake adds one to awakeCount, with a null count taken as 0, and refreshes
        // the progress; both wake types mark a reload for when the card closes.
        if (data.giftId == GiftWakeInfo.wakeTypeSecond) {
            if (userInfoView != null && prinoLia != null) {
                prinoLia?.awakeCount = (prinoLia?.awakeCount ?: 0) + 1
                userInfoView?.setAwakeProgress(prinoLia)
            }
            refreshPending = true
        } else if (data.giftId == GiftWakeInfo.wakeTypeFirst) {
            refreshPending = true
        }
        bigCardView?.onCardUpdate(data.giftId, data.wakeNum)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading so the reload runs once.
        if (resumeRefresh) {
            resumeRefresh = false
            loadCatalog()
        }
        // The homepage show is tracked on every resume.
        presenter?.trackHomepageShow()
    }

    override fun showEmptyView() {
        // Emptiness is judged by the tab list, not the cards; no adapter counts as empty.
        val empty = tabAdapter?.getItems().isNullOrEmpty()
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        swipeTargetView?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * The big card's callbacks and the card animation's close listener. A wake click on the card
     * (onCardRemoved) asks for the wake; once the card has closed, a wake that happened meanwhile
     * (refreshPending, set by the GiftWakeInfo event) reloads the catalog.
     */
    private class GiftClickListener(private val fragment: CatalogFragment) : GiftBigCardListener {

        override fun onCardRemoved(card: DataPrinoLiaBigCard?) {
            card ?: return
            // Wake requests need the card; a null card does nothing.
            fragment.presenter?.requestGiftWake(card.id)
        }

        override fun onClose() {
            if (fragment.refreshPending) {
                fragment.refreshPending = false
                fragment.loadCatalog()
            }
        }
    }

    companion object {
        private const val TAG = "CatalogFragment"
        const val BUNDLE_IS_HOST_KEY = "BUNDLE_IS_HOST"
        const val BUNDLE_ARGS_UID_KEY = "BUNDLE_ARGS_UID"

        /**
         * Stores the uid and host flag in data, which initData reads back under the same keys.
         */
        @JvmStatic
        fun newInstance(uid: Long, isHost: Boolean): CatalogFragment =
            CatalogFragment().apply {
                data = Bundle().apply {
                    putBoolean(BUNDLE_IS_HOST_KEY, isHost)
                    putLong(BUNDLE_ARGS_UID_KEY, uid)
                }
            }
    }
}
