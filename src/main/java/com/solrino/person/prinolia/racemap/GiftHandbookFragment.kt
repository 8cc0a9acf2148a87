/*
 * Shows a gift catalogue page with a header, a two-column grid of small gift cards below it, and
 * an animated big-card view that opens from the card the user tapped. The header holds race
 * progress, a sort/tab area and an awake filter. The presenter is asked for page data with the
 * current uid, selected type id, sort type and awake type. It answers through view callbacks such
 * as showPrinoLia, bindTab, showBigCard and showWakeCondition, which fill the grid, header and big
 * card. Views are looked up in onCreateViewExecute, data is requested on every onStart, and the
 * card animation manager is only built once a big card arrives. Touches on the content area
 * collapse an expanded sort view when they land outside it.
 */
package com.solrino.person.prinolia.racemap

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import app.prinolia.PrinoLiaCallbackAdapter
import com.solrino.collect.prinolia.GiftBigCardView
import com.solrino.data.gift.awake.DataGiftWake
import com.solrino.data.gift.awake.DataGiftWakeCondition
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaBigCard
import com.solrino.data.gift.wall.DataPrinoLiaCard
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.prinolia.catalog.CatalogCardAdapter
import com.solrino.person.prinolia.util.PrinoLiaCardAnimManager
import com.solrino.person.prinolia.view.GiftSmallCardView
import com.solrino.person.prinolia.view.PrinoLiaAwakeView
import com.solrino.person.prinolia.view.PrinoLiaSortView
import com.solrino.sharedbox.ext.removeFragment
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcAnimator
import com.solrino.sharedbox.person.giftatlas.GiftAtlasView
import com.solrino.sharedbox.person.view.GiftArcHeaderView
import com.solrino.sharedbox.person.view.GiftRaceProgressInfoView
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView
import com.solrino.person.prinolia.view.PrinoLiaSortView.OnTabItemClickListener
import com.solrino.person.prinolia.view.PrinoLiaAwakeView.AwakeClickListener
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView.RaceTierProgressCallback
import account.ServiceHub
import app.gift.model.GiftWakeInfo
import app.log.AppLogger
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼物图鉴页面（种族进度 / 大小卡片布局）。
 */
class GiftHandbookFragment :
    BaseMVPFragment<RaceMapPresenter>(),
    PrinoLiaView,
    OnTabItemClickListener,
    View.OnClickListener,
    GiftAtlasView {
    /**
     * Created on first access in initCardRecycler; showCards and clearCardListData update this
     * same instance, so every change to the grid goes through it.
     */
    private val catalogAdapter by lazy { CatalogCardAdapter(true) }

    /**
     * 图鉴大卡点击事件回调
     */
    private val bigCardListener by lazy {
        // Replays the enter animation when the big card reports empty; before the first big card
        // arrives atlasHelper is null, so this does nothing. The same listener is given to
        // bigCardView and to the animation manager as its close listener.
        object : PrinoLiaCallbackAdapter() {
            override fun onEmpty() {
                atlasHelper?.playEnterAnimation()
            }
        }
    }

    // 空状态视图
    private var emptyView: View? = null

    // 外层容器
    private var rootLayout: ViewGroup? = null

    // 列表头部视图
    private var headView: View? = null

    // 弧形头部视图
    private var arcHeaderView: GiftArcHeaderView? = null

    // 头部-种族段位进度视图
    private var raceTierProgressView: GiftRaceTierProgressView? = null

    // 头部-种族进度信息视图
    private var raceProgressInfoView: GiftRaceProgressInfoView? = null

    // 图鉴切换排序区域
    private var sortView: PrinoLiaSortView? = null

    // 保持唤醒按钮区域
    private var awakeView: PrinoLiaAwakeView? = null

    // 卡片区域(展示所有的礼物卡片)
    private var cardRecycler: RecyclerView? = null

    // 列表中被点击的小卡片
    private var clickedSmallCard: GiftSmallCardView? = null

    // 背面旋转卡片区域
    private var rotateLayout: RelativeLayout? = null
    /**
     * Copy of the tapped card used in the rotation; bindCard fills it before the big card is
     * requested.
     */
    private var rotateSmallCard: GiftSmallCardView? = null

    // 前面旋转卡片区域
    private var bigCardView: GiftBigCardView? = null
    /**
     * Receives the big card's rotateBgPic image in showBigCard, resized to the big card's size.
     */
    private var rotateBackground: ImageView? = null

    // 移动卡片区域
    private var translateLayout: RelativeLayout? = null
    /**
     * Second copy of the tapped card, also filled by bindCard; initAtlasHelper passes it to the
     * manager as the flying card's back.
     */
    private var translateSmallCard: GiftSmallCardView? = null

    // 移动后面的动画区域
    private var lottieView: LottieAnimationView? = null

    // 阴影区域
    private var shadowLayout: RelativeLayout? = null
    /**
     * Only read here: reset dismisses it and setUserId passes a room id to it. Both calls do
     * nothing while it is null.
     */
    var wakeDialog: WakeDialog? = null
    /**
     * Its touch listener feeds dispatchTouch, and isTouchInside measures vertical positions
     * relative to it.
     */
    private var allContentView: View? = null
    /**
     * Set through bindOverlayView and handed to the manager in initAtlasHelper. If it is not bound
     * before the first big card arrives, the manager receives null.
     */
    var overlayView: View? = null

    // 礼物卡片的动画帮助类
    private var atlasHelper: PrinoLiaCardAnimManager? = null

    /** 种族进度数据是否改变 */
    private var raceDataChanged = false

    /** 排序筛选类型 */
    private var raceFilterType = 0

    /** 选中的种族id */
    private var selectedTypeId: Long = 0

    /** onResume 时是否需要刷新页面数据 */
    private var needRefreshOnResume = false

    /** 礼物墙数据 */
    private var prinoLia: DataPrinoLia? = null

    /** 保持唤醒筛选类型 */
    private var awakeType = 0

    /** 用户id */
    private var uid = 0L

    /** 是否是主播身份 */
    private var isHost = false
    /**
     * Last tab from bindTab; initHeadView binds it again so a header built after bindTab still
     * shows the tab.
     */
    private var selectedTab: DataPrinoLiaTab? = null
    /**
     * Read from the arguments and passed to the arc header title in bindTabData.
     */
    private var userLogin: DataLogin? = null

    /**
     * On API 33+ the typed getSerializable is used. Older versions cast the result, which gives
     * null when the value is missing or not a DataLogin. Runs before initView so the header can
     * use the user.
     */
    private fun readUserArgument() {
        userLogin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getSerializable(BUNDLE_ARGS_USER, DataLogin::class.java)
        } else {
            @Suppress("DEPRECATION")
            data?.getSerializable(BUNDLE_ARGS_USER) as? DataLogin
        }
    }

    /**
     * Needs every view looked up in initView. It is called from each showBigCard, so each big-card
     * response replaces the manager with a new one and sets the close listener on that new
     * instance.
     */
    private fun initAtlasHelper() {
        atlasHelper =
            PrinoLiaCardAnimManager
                .create(context)
                .setRootView(rootLayout)
                .setBigCard(bigCardView)
                .setSmallCard(rotateSmallCard)
                .setFlyContainer(translateLayout)
                .setSmallCardBack(translateSmallCard)
                .setCardContainer(rotateLayout)
                .setOverlayLayout(shadowLayout)
                .setOverlayView(overlayView)
                .setLottieView(lottieView)
                .setCardImage(rotateBackground)
                .prepare()
        atlasHelper?.setCloseListener(bigCardListener)
    }

    /** 设置卡片列表 */
    private fun initCardRecycler() {
        cardRecycler?.run {
            // Two cards per row.
            layoutManager = GridLayoutManager(context, 2)
            catalogAdapter.run {
                setOnItemEventListener(object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // clickedSmallCard changes only when the tapped view is a
                        // GiftSmallCardView; otherwise the earlier card stays and showBigCard
                        // animates from it.
                        if (view is GiftSmallCardView) {
                            clickedSmallCard = view
                        }
                        // A null item requests nothing. The rotating and flying copies are filled
                        // before the request, so they already show the tapped card when
                        // showBigCard starts the animation.
                        catalogAdapter.getItem(position)?.let { card ->
                            bindCard(card)
                            presenter?.requestBigCard(pageName, card.id, uid)
                        }
                    }

                    // Long presses are ignored.
                    override fun onItemLongClick(view: View, position: Int) {
                    }
                })
                // The header is set before the adapter is attached to the list.
                setHeaderView(headView)
                cardRecycler?.adapter = this
            }
            // This decoration overrides nothing, so it adds no offsets and draws nothing.
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    /**
     * 设置头部区域视图，包括头部展示区域和头部筛选区域
     */
    private fun initHeadView() {
        // Inflated without a parent, so the layout attributes of the header's root are not
        // resolved against a container here.
        headView = LayoutInflater.from(context)?.inflate(R.layout.person_handbook_head_view, null)
        raceTierProgressView = headView?.findViewById(R.id.race_tier_progress)
        raceProgressInfoView = headView?.findViewById(R.id.race_gift_progress_info)
        sortView = headView?.findViewById(R.id.view_sort)
        sortView?.setOnTabItemClickListener(this@GiftHandbookFragment)
        awakeView = headView?.findViewById(R.id.view_awake)
        // The note dialog opens only when prinoLia holds globalRaceTierInfo. prinoLia is set only
        // through updatePrinoLia, so before that call the query click does nothing.
        raceTierProgressView?.setRaceTierProgressCallback(object : RaceTierProgressCallback {
            override fun onQueryClick() {
                prinoLia?.globalRaceTierInfo?.let { globalRaceTierInfo ->
                    GiftRaceTierNoteDialog.newInstance(globalRaceTierInfo).show(childFragmentManager)
                }
            }
        })
        // On the first creation selectedTab is still null, and bindTabData ignores null.
        bindTabData(selectedTab)
    }

    /**页面是否是全部模式*/
    private fun isAllType() = selectedTypeId == 0L

    /** 判断触摸点是否在view内部 */
    private fun isTouchInside(
        view: View?,
        x: Int,
        y: Int,
    ): Boolean {
        // A null view never contains the touch.
        view ?: return false
        val rect = Rect()
        view.getDrawingRect(rect)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val allViewLocal = IntArray(2)
        allContentView?.getLocationInWindow(allViewLocal)
        // Only the vertical offset of allContentView is removed, so y is compared in that view's
        // space. Example: a 200x80 view at window (20, 300) with content at window y 100 gives
        // rect (20, 200)-(220, 280).
        location[1] -= allViewLocal[1]
        rect.left = location[0]
        rect.top = location[1]
        // Width and height come from the drawing rect and are added on top of the new origin.
        rect.right += rect.left
        rect.bottom += rect.top
        return rect.contains(x, y)
    }

    /** 设置卡片列表数据 */
    private fun showCards(cards: List<DataPrinoLiaCard?>?) {
        // Null or empty clears the grid without changing the empty view; showPrinoLia then calls
        // showRefreshState(true) itself.
        if (cards.isNullOrEmpty()) {
            clearCardListData(false)
        } else {
            // Jumps to the top before new items are shown, so a filter change does not keep the
            // old scroll position.
            cardRecycler?.scrollToPosition(0)
            catalogAdapter.run { setItems(cards) }
        }
    }

    /** 设置保持唤醒按钮的点击事件 */
    private fun initAwakeView() {
        awakeView?.setOnAwakeClickListener(object : AwakeClickListener {
            override fun onAwakeChanged(type: Int) {
                awakeType = type
                // A change of the awake filter reloads the page with the new awakeType.
                refreshPageData()
                // 点击保持唤醒按钮，上报 chooseonlyawake
                var buriedValue = "1"
                // Type 1 reports "1"; any other type reports "2".
                if (type != 1) {
                    buriedValue = "2"
                }
                val mapValue = HashMap<String, String>(2)
                mapValue["chooseonlyawake"] = buriedValue
                presenter.trackClick(context, mapValue, "catalog_onlyawake_click")
            }
        })
    }

    /** 绑定标签数据 */
    private fun bindTabData(item: DataPrinoLiaTab?) {
        // A null tab leaves the header untouched.
        if (item != null) {
            // 如果是普通模式下，设置种族的头布局的展示
            if (!item.isAllRaceType && !item.currRaceTierInfo?.raceTierConfig.isNullOrEmpty()) {
                // 隐藏-全部模式种族展示区域
                raceProgressInfoView?.setVisibility(View.GONE)
                // 展示-普通模式种族展示区域
                raceTierProgressView?.let {
                    // 绑定展示数据
                    it.setData(item, 150L)
                    ViewUtils.show(it)
                }
            } else {
                // 隐藏-普通模式种族展示区域
                raceTierProgressView?.visibility = View.GONE
                // 展示-全部模式种族展示区域
                raceProgressInfoView?.let {
                    // 绑定展示数据
                    it.setData(item, prinoLia)
                    ViewUtils.show(it)
                    // The all-mode info view fades in each time it is bound, not only the first
                    // time.
                    GiftAtlasArcAnimator
                        .fadeInViews(arrayOf<View?>(it))
                }
            }
            // 绑定头部标题
            arcHeaderView?.run {
                // The title uses the tab name together with the user read from the arguments.
                setData(item.name, userLogin)
            }
        }
    }

    /** 设置两个卡片的展示数据 */
    private fun bindCard(card: DataPrinoLiaCard?) {
        // Both animated copies must show the same card.
        rotateSmallCard?.setData(card)
        translateSmallCard?.setData(card)
    }

    /** 关闭弹窗 */
    private fun dismissDialog() {
        // With no parent, this fragment removes itself. A DialogFragment parent is dismissed
        // without throwing when state is already saved. Any other parent is removed.
        if (parentFragment == null) {
            removeFragment(fragmentManager, this)
        } else {
            if (parentFragment is DialogFragment) {
                (parentFragment as DialogFragment).dismissAllowingStateLoss()
            } else {
                removeFragment(
                    fragmentManager,
                    parentFragment,
                )
            }
        }
    }

    /** 初始化数据*/
    private fun initData() {
        // Missing arguments give uid 0 and isHost false.
        uid = data?.getLong(BUNDLE_ARGS_UID) ?: 0
        isHost = data?.getBoolean(BUNDLE_IS_HOST) ?: false
        // initData runs on every onStart, so the argument only applies while the page is still in
        // all mode.
        if (isAllType()) {
            // 如果是全部种族模式，设置初次展示标签为默认选中的标签
            selectedTypeId = data?.getLong(BUNDLE_SELECTED_TYPE_ID) ?: 0
        }
        // Every onStart requests the page data again.
        refreshPageData()
    }

    /** 绑定视图 */
    private fun initView(rootView: View) {
        emptyView = rootView.findViewById(R.id.empty_view)
        rootView.findViewById<TextView?>(R.id.empty_tv)?.also {
            it.text = getString(R.string.person_gift_wall_empty_view_tip)
        }
        rootLayout = rootView.findViewById(R.id.layout_rootView)
        // 设置头部视图可用
        arcHeaderView = rootView.findViewById(R.id.view_arc_header)
        // Header clicks go to onClick, which handles ach_layout.
        arcHeaderView?.clickCallback = this
        // 背面旋转卡片区域
        rotateLayout = rootView.findViewById(R.id.layout_rotate_view)
        // Clicks on the big card are also sent to onClick.
        bigCardView =
            rootView.findViewById<GiftBigCardView>(R.id.view_big_card_rotate)?.also {
                // 大卡片关闭点击事件
                it.setOnClickListener(this@GiftHandbookFragment)
            }
        // 大卡片按钮点击事件回调
        bigCardView?.setOnGiftBigCardClickListener(bigCardListener)
        rotateBackground = rootView.findViewById(R.id.view_rotatecard_background)
        rotateSmallCard = rootView.findViewById(R.id.view_small_card_rotate)
        // 移动卡片区域
        translateLayout = rootView.findViewById(R.id.layout_translate_view)
        translateSmallCard = rootView.findViewById(R.id.view_small_card_translate)
        // 移动过程中背后的动画
        lottieView = rootView.findViewById(R.id.view_lottie)
        // 阴影区域
        shadowLayout =
            rootView.findViewById<RelativeLayout>(R.id.layout_shadow)?.also { it.setOnClickListener(this@GiftHandbookFragment) }
        // 卡片区域
        cardRecycler = rootView.findViewById(R.id.card_recycler)
        // 所有内容区域
        allContentView = rootView.findViewById(R.id.all_content)
        // The listener returns false, so it only watches touches and the children still receive
        // them.
        allContentView?.setOnTouchListener { _, event ->
            event?.run {
                dispatchTouch(this)
            }
            false
        }
        // 设置头部视图
        initHeadView()
        // 设置卡片列表视图
        initCardRecycler()
        // 设置保持唤醒按钮视图
        initAwakeView()
    }

    /** 刷新页面数据*/
    private fun refreshPageData() {
        // Sends all current filters; sort, awake and tab changes each call this.
        presenter?.requestPrinoLia(pageName, uid, selectedTypeId, raceFilterType, awakeType)
    }

    /**
     * Expects coordinates relative to allContentView. When the sort area is expanded, a touch
     * outside it collapses it.
     */
    fun dispatchTouch(event: MotionEvent) {
        sortView ?: return
        val touchX = event.x.toInt()
        val touchY = event.y.toInt()
        sortView?.run {
            if (this.isExpanded()) {
                if (!isTouchInside(this.sortView, touchX, touchY)) {
                    this.collapse()
                }
            }
        }
    }

    /**
     * Only stores the wall; this is the only place prinoLia is written, and the header dialog and
     * the all-mode info view read it.
     */
    fun updatePrinoLia(wall: DataPrinoLia?) {
        prinoLia = wall
    }

    fun bindOverlayView(view: View?) {
        overlayView = view
    }

    override fun createPresenter(): RaceMapPresenter {
        return RaceMapPresenter()
    }

    override fun showPrinoLia(
        data: DataPrinoLia?,
        costTime: Long,
    ) {
        // A null response empties the grid and shows the empty view.
        if (null == data) {
            clearCardListData(true)
            return
        }
        // Enforces a minimum load time. For costTime 150 the cards are posted 250 ms later, so
        // they appear 400 ms after the request; for 500 they show at once. With no view, nothing
        // is posted.
        if (costTime < DELAY_MS) {
            val delayMillis = DELAY_MS - costTime
            // 延迟展示卡片数据
            view?.postDelayed({
                showCards(data.giftCardRespList)
                showRefreshState(data.giftCardRespList.isNullOrEmpty())
            }, delayMillis)
        } else {
            showCards(data.giftCardRespList)
            showRefreshState(data.giftCardRespList.isNullOrEmpty())
        }
    }

    override fun clearCardListData(showRefreshDialog: Boolean) {
        catalogAdapter.clearItems()
        // Only true shows the empty view; false leaves its visibility as it is.
        if (showRefreshDialog) {
            showRefreshState(true)
        }
    }

    override fun bindTab(
        requestTypeId: Long,
        item: DataPrinoLiaTab,
    ) {
        // 如果是全部模式，设置选中标签的type
        if (isAllType()) {
            // Stores the server's type only while in all mode, then remembers the tab and rebinds
            // the header.
            selectedTypeId = requestTypeId
        }
        selectedTab = item
        bindTabData(item)
    }

    override fun getUI(): GiftHandbookFragment {
        return this
    }

    override fun getScrollListener(): RecyclerView.OnScrollListener? {
        // Uses the shared default scroll listener from GiftAtlasView.
        return GiftAtlasView.GiftAtlasViewDefaults.getScrollListener(this)
    }

    override fun isEmpty(): Boolean = true

    override fun showWakeCondition(
        force: Boolean,
        data: DataGiftWakeCondition?,
    ) {
        // Null data is ignored. force picks updateWakeCardData over setGiftWakeCondition.
        if (null == data) {
            return
        }
        if (force) {
            bigCardView?.updateWakeCardData(data)
        } else {
            bigCardView?.setGiftWakeCondition(data)
        }
    }

    override fun canLoadMore(): Boolean = true

    override fun setHeaderAlpha(overTop: Float) {
        // Despite the name, this sets the arc header's top margin to overTop truncated to an int.
        // Non-margin or null params are left alone, and reassigning the params makes the header
        // lay out again.
        arcHeaderView?.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.topMargin = overTop.toInt()
                arcHeaderView?.layoutParams = it
            }
        }
    }

    override fun showWake(data: DataGiftWake?) {
        bigCardView?.onWakeSuccess(data)
    }

    override fun showBigCard(data: DataPrinoLiaBigCard?) {
        bigCardView?.run {
            // The awake action is enabled only for hosts. The manager is rebuilt before
            // playFromView so the animation uses this card's views.
            setAwakeEnabled(isHost).setData(data)
            initAtlasHelper()
            data?.rotateBgPic?.let {
                val options =
                    ImageLoadOptions
                        .create()
                        .setResizeSizePx(
                            getViewWidth(),
                            getViewHeight(),
                        )
                        .setPlaceholderAndErrorDrawable(R.drawable.person_bg_gift_big_card_reverse)
                // Loads the largest picture into the rotation background, with the reverse-side
                // drawable as placeholder and error image.
                UxinImageLoader.getInstance().displayWithOptions(rotateBackground, it.maxPicUrl, options)
            }
        }
        // Animates from the last tapped small card; a null manager skips the animation.
        atlasHelper?.playFromView(clickedSmallCard)
        presenter?.trackGiftCardShow(context, hashMapOf("fromType" to "3"))
    }

    override fun selectTab(
        uid: Long?,
        typeId: Long,
    ) {
        // A null uid keeps the current one, then the page reloads for the new type.
        this.uid = uid ?: this.uid
        selectedTypeId = typeId
        refreshPageData()
    }

    override fun reset() {
        wakeDialog?.dismiss()
    }

    override fun showRefreshState(showEmpty: Boolean?) {
        if (null != emptyView) {
            // Only false hides the empty view; true or null shows it.
            emptyView?.visibility = if (showEmpty == false) View.GONE else View.VISIBLE
        }
    }

    override fun setUserId(roomId: Long) {
        wakeDialog?.onMapItemSelected(roomId)
    }

    override fun onSortTypeSelected(type: Int) {
        // Stores the sort type and reloads the page.
        raceFilterType = type
        refreshPageData()
    }

    override fun getCurrentPageId(): String {
        return "giftmap_racepage"
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    override fun showEmpty() {
        bigCardView?.dismissWakeConfirm()
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun initSkeletonParams(): SkeletonParams {
        val builder =
            SkeletonParams.a_2()
                .j(cardRecycler)
                .i(R.layout.person_skeleton_gift_handbook_fragment)
        return builder.d()
    }

    override fun onClick(v: View?) {
        if (R.id.ach_layout == v?.id) {
            // The page is dismissed first, then the task dialog opens on the parent's fragment
            // manager, which is null when there is no parent.
            dismissDialog()
            // 展示图鉴任务弹窗
            val fm = parentFragment?.fragmentManager
            ServiceHub.getInstance().giftModuleService.showAtlasTaskDialog(fm, uid, 0L)
            presenter?.trackAchievementsClick(uid)
        } else if (R.id.layout_shadow == v?.id) {
            // While the big card reports a successful wake, shadow taps are ignored; otherwise
            // they play the enter animation.
            if (bigCardView != null && bigCardView!!.isWakeSucceeded) {
                AppLogger.common(FRAGMENT_TAG, "wake anim running...")
                // 正在播放唤醒动画，屏蔽阴影区域点击
                return
            }
            atlasHelper?.playEnterAnimation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(info: GiftWakeInfo?) {
        info ?: return
        // Both wake types mark the race data as changed. Any gift id, including other ones, is
        // still forwarded to the big card.
        if (info.giftId == GiftWakeInfo.wakeTypeSecond) {
            raceDataChanged = true
        } else if (info.giftId == GiftWakeInfo.wakeTypeFirst) {
            raceDataChanged = true
        }
        bigCardView?.onCardUpdate(info.giftId, info.wakeNum)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so each set flag causes one refresh.
        if (needRefreshOnResume) {
            needRefreshOnResume = false
            refreshPageData()
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.person_fragment_gift_handbook, container, false)
        // The user must be read before initView, because the header binding uses it.
        readUserArgument()
        initView(rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the big card, detaches the close listener and drops the manager, so later
        // callbacks find no manager.
        bigCardView?.release()
        atlasHelper?.clearCloseListener()
        atlasHelper = null
    }

    override fun onStart() {
        super.onStart()
        // The data request is sent before tracking, but its response has not arrived yet.
        initData()
        // On the first start prinoLia may still be null here.
        presenter?.trackRaceMapShow(selectedTypeId, uid, prinoLia)
    }

    companion object {
        const val FRAGMENT_TAG = "GiftHandbookFragment"
        const val BUNDLE_IS_HOST = "BUNDLE_IS_HOST"
        const val BUNDLE_ARGS_UID = "BUNDLE_ARGS_UID"

        /** 初次进入页面全图鉴模式下默认选中的标签id */
        const val BUNDLE_SELECTED_TYPE_ID = "BUNDLE_SELECTED_TYPE_ID"

        /** 登录用户信息 */
        private const val BUNDLE_ARGS_USER = "BUNDLE_ARGS_USER"

        /** 卡片列表最短加载时长(毫秒) */
        private const val DELAY_MS = 400L

        /** 创建页面Fragment */
        @JvmStatic
        fun newInstance(
            uid: Long,
            isHost: Boolean,
            /** 初次进入页面全图鉴模式下默认选中的标签id */
            selectedTypeId: Long,
            loginUser: DataLogin? = null,
        ): GiftHandbookFragment {
            // The login user is stored only when non-null; otherwise readUserArgument later yields
            // null.
            return GiftHandbookFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean(BUNDLE_IS_HOST, isHost)
                bundle.putLong(BUNDLE_ARGS_UID, uid)
                bundle.putLong(BUNDLE_SELECTED_TYPE_ID, selectedTypeId)
                if (loginUser != null) bundle.putSerializable(BUNDLE_ARGS_USER, loginUser)
                // Assigns the bundle that initData and readUserArgument read from.
                data = bundle
            }
        }
    }
}
