/*
 * Shows the list of timeline items for one content id, which is either a module or a tag, with
 * VoiceListPresenter2 doing the loading and this fragment acting as its view. onCreateViewExecute
 * binds the header views and then hands the arguments to the presenter, which starts the first
 * load. The presenter calls back into showRefreshEnd, which inflates the cover or no-cover content
 * stub and binds the header. It then calls showVoices, appendVoices, refreshComplete and
 * setLoadMoreEnable, which feed and size the adapter. The filter and sort dialogs write into
 * presenter state and then trigger a refresh. EventBus subscriptions keep favorite and playback
 * state in the rows current.
 */
package com.solrino.collect.voice.voicelist

import app.event.EventCallback2
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.appinit.AppConfig
import account.ServiceHub
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataVoiceContentFilter
import com.solrino.collect.voice.view.VoiceCommonView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.utils.RouteUtils
import com.solrino.common.view.CommonDialog
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.radio.VoicePlayExtra
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.dynamic.ReportUtils
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout
import com.solrino.unitydata.TimelineItemResp
import player.PlayListStatusEvent
import player.PlayProgressEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uxa.UxaPageProvider
import ui.click.DebouncedClickListener
import router.UxRouter

/**
 * Most view fields stay null until their stub is inflated, so every access goes through a safe
 * call and quietly does nothing before then.
 */
class VoiceListFragment : BaseMVPFragment<VoiceListPresenter2>(), VoiceListView2 {
    /**
     * These header fields come from the root layout in initView, so they exist before any content
     * has loaded.
     */
    var titleView: TextView? = null
    var backView: ImageView? = null
    var moreView: ImageView? = null
    var contentStub: ViewStub? = null
    var errorStub: ViewStub? = null

    /**
     * These are filled only when initContentView inflates the content stub; until showRefreshEnd
     * runs they are null.
     */
    var bigTitleView: TextView? = null
    var infoView: TextView? = null
    var audioCountView: TextView? = null
    var watchCountView: TextView? = null
    var filterView: TextView? = null
    var sortView: TextView? = null
    var playView: CommonPlayView? = null
    var playTextView: TextView? = null
    var coverView: ImageView? = null
    var topMaskView: View? = null
    var coordinatorLayout: UxinSimpleCoordinatorLayout? = null

    var recyclerView: UxinRecyclerView? = null
    var swipeLayout: SwipeToLoadLayout? = null
    var adapter: TimelineAdapter? = null

    /**
     * emptyStub lives inside the content layout, so the empty state can only appear after content
     * has been inflated; initEmptyView inflates it at most once.
     */
    var emptyStub: ViewStub? = null
    var emptyIconView: View? = null
    var emptyButton: TextView? = null
    var emptyTitleView: TextView? = null

    /**
     * errorView comes from errorStub in the root layout, so an error can be shown even when no
     * content was ever inflated.
     */
    var emptyView: View? = null
    var errorButton: TextView? = null
    var errorView: View? = null

    /**
     * analytics
     */
    var analyticsHelper: ScrollExposureTracker? = null

    /**
     * share dialog
     */
    var shareDialog: CommonDialog? = null

    /**
     * Built once together with shareDialog; the share entry comes first and the report entry
     * second, matching the ids 0 and 1 handled in shareDialogListener.
     */
    private var shareItems: Array<CharSequence>? = null

    /**
     * One debounced listener is shared by the header, content, empty and error buttons, and it
     * dispatches on the view id; ids it does not know are ignored.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> {
                    activity?.finish()
                }
                R.id.iv_more -> {
                    resetShareDialog()
                }
                R.id.tv_filter -> {
                    showFilterDialog()
                }
                R.id.tv_sort -> {
                    showSortDialog()
                }
                R.id.tv_play -> {
                    // The icon button first lets PlayViewHelper react to the tap, then follows the
                    // same play-all path as the text label.
                    PlayViewHelper.onPlayViewClick(playView)
                    onPlayAllClick()
                }
                R.id.tv_play_text -> {
                    onPlayAllClick()
                }
                // The empty and error buttons both lead to the same action, so the error state's
                // retry-style button does not reload the list.
                R.id.empty_button,
                R.id.error_button -> {
                    onEmptyActionClick()
                }
                else -> {}
            }
        }
    }

    /**
     * Receives the edited filter list from VoiceListFilterFragment when the user confirms it.
     */
    private val filterListener = object : VoiceListFilterFragment.OnFilterConfirmListener {
        override fun onConfirm(filters: ArrayList<DataVoiceContentFilter>?) {
            // The new conditions must be stored and updateFilterIds called before refresh,
            // otherwise the reload and refreshComplete's filterIds check would see the old
            // selection.
            presenter?.content?.filterCondition = filters
            presenter?.updateFilterIds()
            presenter?.refresh()

            // Counts chosen entries for the label. For example, three filters with two chosen give
            // the numbered string with "2" and the filled icon, while a null list or no chosen
            // entry gives the plain label and the empty icon.
            var filterCount = 0
            filters?.forEach {
                if (it?.choose == true) {
                    filterCount++
                }
            }

            val filterText: String
            val filterIcon: Int
            if (filterCount == 0) {
                filterText = getString(R.string.voice_voice_list_filter)
                filterIcon = R.drawable.voice_icon_filter_empty
            } else {
                filterText = getString(R.string.voice_voice_list_filter_number, filterCount.toString())
                filterIcon = R.drawable.voice_icon_filter_have
            }

            filterView?.text = filterText
            filterView?.setCompoundDrawablesWithIntrinsicBounds(filterIcon, 0, 0, 0)
        }
    }

    private val sortListener = object : VoiceListSortFragment.OnSortConfirmListener {
        override fun onConfirm(sortId: Int) {
            // The sort id is stored before refresh so that the reload uses it; showSortDialog
            // later reads it back as the preselected option.
            presenter?.sortId = sortId
            presenter?.refresh()
        }
    }

    override fun createPresenter(): VoiceListPresenter2 {
        return VoiceListPresenter2()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent the root's layout_ attributes are not applied, which the SuppressLint
        // accepts.
        val view = inflater.inflate(R.layout.voice_fragment_voice_list, null)
        // Header views are bound before initData starts loading, so that later presenter callbacks
        // find them.
        initView(view)
        initData()
        return view
    }

    private fun initData() {
        // Elvis defaults apply only when there are no arguments at all. A key missing from an
        // existing Bundle reads as 0, including key_type.
        presenter?.contentId = arguments?.getLong("key_id") ?: 0
        presenter?.contentType = arguments?.getInt("key_type") ?: 1
        presenter?.tagType = arguments?.getInt("key_tag_type") ?: 0
        presenter?.loadRecommendContent()
        presenter?.trackListShow()
    }

    private fun initView(rootView: View) {
        titleView = rootView.findViewById(R.id.tv_title)
        backView = rootView.findViewById(R.id.iv_back)
        moreView = rootView.findViewById(R.id.iv_more)
        contentStub = rootView.findViewById(R.id.view_stub_content)
        errorStub = rootView.findViewById(R.id.view_stub_error)

        backView?.setOnClickListener(clickListener)
        moreView?.setOnClickListener(clickListener)
    }

    /**
     * Runs from showRefreshEnd. A ViewStub can be inflated only once, so this must run a single
     * time per view hierarchy. It binds every content view, wires the adapter and listeners, then
     * styles the header.
     */
    private fun initContentView(hasCover: Boolean) {
        coordinatorLayout?.visibility = View.VISIBLE
        // Hides an error state that may have been shown by an earlier failed load.
        errorView?.visibility = View.GONE

        // The layout resource has to be set before inflate; the cover variant has a large image
        // behind the title bar.
        if (hasCover) {
            contentStub?.setLayoutResource(R.layout.voice_layout_voice_list_content_cover)
        } else {
            contentStub?.setLayoutResource(R.layout.voice_layout_voice_list_content_no_cover)
        }

        val contentView = contentStub?.inflate()
        bigTitleView = contentView?.findViewById(R.id.tv_big_title)
        infoView = contentView?.findViewById(R.id.tv_info)
        audioCountView = contentView?.findViewById(R.id.tv_audio)
        watchCountView = contentView?.findViewById(R.id.tv_watch)
        filterView = contentView?.findViewById(R.id.tv_filter)
        sortView = contentView?.findViewById(R.id.tv_sort)
        playView = contentView?.findViewById(R.id.tv_play)
        playTextView = contentView?.findViewById(R.id.tv_play_text)
        coverView = contentView?.findViewById(R.id.iv_cover)
        topMaskView = contentView?.findViewById(R.id.view_top_mask)
        coordinatorLayout = contentView?.findViewById(R.id.coordinator_content)
        recyclerView = contentView?.findViewById(R.id.swipe_target)
        swipeLayout = contentView?.findViewById(R.id.swipe_to_load_layout)
        emptyStub = contentView?.findViewById(R.id.view_stub_empty)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = TimelineAdapter()
        // The adapter receives the content id and type so rows can tailor themselves; a null
        // contentType falls back to 0.
        adapter?.contentId = presenter?.contentId
        adapter?.type = presenter?.contentType ?: 0
        // Favorite taps in a row come back here with the row position, which toggleFavorite passes
        // to the presenter so that the result can update that row.
        adapter?.callback = { item, position -> toggleFavorite(item, position.toInt()) }
        // Every play tap asks for a fresh list of all sets currently loaded, so items appended by
        // load-more are included.
        adapter?.onClickPlayListener = (object : VoiceCommonView.ListProvider {
            override fun getList(): MutableList<DataRadioDramaSet> {
                return getAllRadioSets()
            }
        })
        adapter?.onItemClickListener = EventCallback2 { _, item ->
            handleItemClick(item)
        }
        adapter?.fragmentManager = childFragmentManager
        recyclerView?.adapter = adapter

        filterView?.setOnClickListener(clickListener)
        sortView?.setOnClickListener(clickListener)
        playView?.setOnClickListener(clickListener)
        playTextView?.setOnClickListener(clickListener)

        // Pull-to-refresh is turned off in both containers; only load-more at the bottom is
        // active, and it calls the presenter.
        coordinatorLayout?.setPullRefreshEnable(false)
        swipeLayout?.setRefreshEnabled(false)
        swipeLayout?.setOnLoadMoreListener {
            presenter?.loadMore()
        }

        // Title fade distance. For example, at density 3 this is 201 px, so scrollY 100 gives
        // alpha about 0.5, and any scroll of 201 px or more clamps to 1.
        val backHeight = DisplayUtils.dpToPxInt(67)
        coordinatorLayout?.setScrollChangeListen { _, scrollY, _, _ ->
            val percent = (scrollY.toFloat() / backHeight).coerceAtMost(1f)
            titleView?.alpha = percent
            if (hasCover) {
                topMaskView?.alpha = percent
            }
        }

        // Runs after all lookups so that the style, texts and image land on views that already
        // exist.
        applyTitleStyle(hasCover)
        bindContentInfo(hasCover)
        loadCoverImage(hasCover)
    }

    /**
     * The cover layout uses white icons and title over the image with 10dp padding on back; the
     * plain layout uses dark icons with 5dp. In both cases a null page name shows an empty title.
     */
    private fun applyTitleStyle(hasCover: Boolean) {
        if (hasCover) {
            backView?.setImageResource(R.drawable.voice_icon_white_back)
            val padding = DisplayUtils.dpToPxInt(10)
            backView?.setPadding(padding, padding, padding, padding)
            moreView?.setImageResource(R.drawable.voice_icon_white_more)
            titleView?.setTextColor(ResourceUtils.getColor(R.color.white))
        } else {
            backView?.setImageResource(R.drawable.voice_icon_no_cover_back)
            val padding = DisplayUtils.dpToPxInt(5)
            backView?.setPadding(padding, padding, padding, padding)
            moreView?.setImageResource(R.drawable.voice_icon_black_more)
            titleView?.setTextColor(ResourceUtils.getColor(R.color.color_2B2727))
        }
        titleView?.text = presenter?.content?.secondPageName ?: ""
    }

    /**
     * Returns early without a presenter content. INVISIBLE is used where the layout must keep its
     * space, and GONE where it may collapse.
     */
    private fun bindContentInfo(hasCover: Boolean) {
        val content = presenter?.content ?: return
        val isTagContent = presenter?.isTagContent()
        bigTitleView?.text = content.secondPageName
        val desc = content.secondPageDesc
        if (TextUtils.isEmpty(desc)) {
            if (hasCover) {
                infoView?.visibility = View.INVISIBLE
            } else {
                infoView?.visibility = View.GONE
            }
        } else {
            infoView?.visibility = View.VISIBLE
            infoView?.text = desc
        }
        // worksCount goes through NumberFormatUtil before being placed into the string resource.
        audioCountView?.text = getString(R.string.voice_audios, NumberFormatUtil.formatNumber(content.worksCount.toLong()))
        updateWatchCount()

        // Filter and sort apply only to tag content. Filter also needs at least one condition, and
        // INVISIBLE keeps sort in place when filter is hidden.
        if (isTagContent == true) {
            if (!content.filterCondition.isNullOrEmpty()) {
                filterView?.visibility = View.VISIBLE
            } else {
                filterView?.visibility = View.INVISIBLE
            }
            sortView?.visibility = View.VISIBLE
        } else {
            filterView?.visibility = View.INVISIBLE
            sortView?.visibility = View.INVISIBLE
        }
    }

    /**
     * The watch count appears only for tag content with a non-zero count; for module content or a
     * zero count the view collapses.
     */
    private fun updateWatchCount() {
        val content = presenter?.content ?: return
        if (presenter?.isTagContent() == true) {
            val count = content.watchCount
            if (count == 0) {
                watchCountView?.visibility = View.GONE
            } else {
                watchCountView?.visibility = View.VISIBLE
                watchCountView?.text = NumberFormatUtil.formatNumber(count.toLong())
            }
        } else {
            watchCountView?.visibility = View.GONE
        }
    }

    /**
     * With a cover, secondPagePic is shown with a bitmap result enabled. Without one, categoriePic
     * is used when present, otherwise the default background, as also happens when content is
     * null.
     */
    private fun loadCoverImage(hasCover: Boolean) {
        val content = presenter?.content
        if (content == null) {
            setDefaultCover()
            return
        }

        if (hasCover) {
            UxinImageLoader.getInstance().displayWithOptions(
                coverView,
                content.secondPagePic,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_300).enableBitmapResult()
            )
        } else {
            if (TextUtils.isEmpty(content.categoriePic)) {
                setDefaultCover()
            } else {
                UxinImageLoader.getInstance().displayWithOptions(
                    coverView,
                    content.categoriePic,
                    ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_300)
                )
            }
        }
    }

    private fun setDefaultCover() {
        coverView?.setImageResource(R.drawable.voice_icon_tag_default_background)
    }

    /**
     * A record set plays in place, while anything else opens the detail page, which itself returns
     * when there is no set. The click is tracked either way, with 0 for every field when the set
     * is missing.
     */
    private fun handleItemClick(item: Any?) {
        if (item == null) {
            return
        }

        if (item is TimelineItemResp) {
            val radioSet = item.radioDramaSetResp
            if (radioSet != null && radioSet.isRecordSet) {
                playRadioSet(radioSet)
            } else {
                openDetailPage(item)
            }

            // 统计点击
            trackSetClick(
                radioSet?.radioDramaId ?: 0,
                radioSet?.setId ?: 0,
                radioSet?.bizType ?: 0,
                radioSet?.chargeType ?: 0,
                radioSet?.type ?: 0
            )
        }
    }

    /**
     * Playback is handed to the radio module service with a one-item list and the item's bizType
     * in the extras. The flags ask not to jump to the player page, with separate settings for the
     * same-play and unlock cases.
     */
    private fun playRadioSet(radioSet: DataRadioDramaSet?) {
        if (radioSet == null) {
            return
        }

        val extra = mutableMapOf<String, Any>()
        extra["extra_key_biz_type"] = radioSet.bizType

        val list = listOf(radioSet)
        val voicePlayExtra = VoicePlayExtra().apply {
            action = 4097
            setContext(this@VoiceListFragment.context)
            setPageName(this@VoiceListFragment.pageName)
            audioList = list
            setJumpPlayerPager(false)
            setSamePlayJumpPlayerPage(true)
            setUnLockJumpPlayerPage(true)
            setExtraParams(extra)
        }
        ServiceHub.getInstance().radioModuleService.startVoicePlay(voicePlayExtra)
    }

    /**
     * isFavorite xor 1 flips the flag: 1 becomes 0 to unfavorite and 0 becomes 1 to favorite. A
     * null set sends nothing and tracks nothing.
     */
    private fun toggleFavorite(radioSet: DataRadioDramaSet?, position: Int) {
        if (radioSet != null) {
            val isFavorite = radioSet.isFavorite
            presenter?.submitOperation(
                radioSet.setId, radioSet.bizType, isFavorite xor 1, position
            )
            presenter?.trackRadioSetClick(radioSet)
        }
    }

    /**
     * Builds the click event. contentType 1 adds module_id and 2 adds tag_id, while any other type
     * adds neither, and member_type is added only when logged in. All common values are turned
     * into strings before building.
     */
    private fun trackSetClick(
        voiceId: Long,
        setId: Long,
        bizType: Int,
        chargeType: Int,
        type: Int
    ) {
        val detailParams: MutableMap<String, String> = LinkedHashMap()
        detailParams["radiosetId"] = setId.toString()
        detailParams["radioId"] = voiceId.toString()
        detailParams["biz_type"] = bizType.toString()
        detailParams["audio_charge_type"] = chargeType.toString()
        detailParams["setType"] = type.toString()

        val memberCheck = HashMap<String, Any>(5)
        val userInfo = LoginInfoManager.getInstance().getDataLogin()
        if (userInfo != null) {
            memberCheck["member_type"] = userInfo.getMemberType()
        }
        if (presenter?.contentType == 1) {
            memberCheck["module_id"] = presenter?.contentId ?: 0L
        } else if (presenter?.contentType == 2) {
            memberCheck["tag_id"] = presenter?.contentId ?: 0L
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "click_music_recommend_music"
        )
            .setType("1").setCommonParams(memberCheck.mapValues { it.value.toString() }).setContentParams(detailParams).build()
    }

    /**
     * The cover layout is chosen only when secondPagePic is non-empty; the content is inflated
     * before analytics so that recyclerView exists for setupAnalytics.
     */
    override fun showRefreshEnd() {
        val coverUrl = presenter?.content?.secondPagePic
        val hasCover = !TextUtils.isEmpty(coverUrl)
        initContentView(hasCover)
        setupAnalytics()
    }

    /**
     * Replaces all rows with a fresh page.
     */
    override fun showVoices(voices: List<TimelineItemResp>?) {
        adapter?.setItems(voices)

        // 返回顶部
        if (voices != null && voices.isNotEmpty()) {
            recyclerView?.let {
                // The scroll is posted so that it runs after the adapter change has been laid out.
                it.post {
                    recyclerView?.scrollToPosition(0)
                }
            }
        }

        // 上报推荐内容的曝光数据
        recyclerView?.postDelayed({ analyticsHelper?.reportExposure() }, 1000)
    }

    /**
     * A null or empty page changes nothing, which keeps existing rows and avoids a needless
     * notify.
     */
    override fun appendVoices(voices: List<TimelineItemResp>?) {
        if (!voices.isNullOrEmpty()) {
            adapter?.addAllItems(voices)
        }
    }

    /**
     * Marks the item at this adapter position as favorited and adds one to its count, then rebinds
     * every row with the collection payload; an item that is not a TimelineItemResp is left
     * untouched.
     */
    override fun setTabIndex(position: Int) {
        if (adapter != null) {
            val item = adapter?.getItem(position) as? TimelineItemResp
            item?.radioDramaSetResp?.isFavorite = 1
            var collectCount = item?.radioDramaSetResp?.getFavoriteCount() ?: 0L
            collectCount++
            item?.radioDramaSetResp?.favoriteCount = collectCount
            adapter?.notifyItemRangeChanged(
                0,
                (adapter?.itemCount ?: 0),
                "PAYLOAD_REFRESH_COLLECTION"
            )
        }
    }

    /**
     * Shows the cancel-collect toast, then marks the item at this position as not favorited and
     * lowers its count by one before rebinding all rows.
     */
    override fun setSortType(position: Int) {
        ToastUtils.showResource(R.string.voice_cancel_collect)
        if (adapter != null) {
            val item = adapter?.getItem(position) as? TimelineItemResp
            item?.radioDramaSetResp?.isFavorite = 0
            var collectCount = item?.radioDramaSetResp?.getFavoriteCount() ?: 0L
            item?.radioDramaSetResp?.favoriteCount = --collectCount
            adapter?.notifyItemRangeChanged(
                0,
                (adapter?.itemCount ?: 0),
                "PAYLOAD_REFRESH_COLLECTION"
            )
        }
    }

    /**
     * Empty means a null or zero-size item list. The empty button is shown only when no filter ids
     * are set, so with active filters only the message appears.
     */
    override fun refreshComplete() {
        val content = adapter?.items
        val empty = (content == null || content.size == 0)
        if (empty) {
            initEmptyView()
            if (TextUtils.isEmpty(presenter?.filterIds)) {
                emptyButton?.visibility = View.VISIBLE
            } else {
                emptyButton?.visibility = View.GONE
            }
        }

        // On a non-empty result before the empty view was ever inflated, emptyView is null and
        // only the list visibility changes.
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        swipeLayout?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * Disabling load-more also switches the adapter's footer to its end-of-list state.
     */
    override fun setLoadMoreEnable(enable: Boolean) {
        swipeLayout?.isLoadMoreEnabled = enable
        adapter?.setHasMore(enable)
        if (!enable) {
            adapter?.setLoadingFooter(true)
        }
    }

    /**
     * Stops the load-more indicator after a page arrives or fails; it does nothing when none is
     * running.
     */
    override fun overRefreshAndLoadMore() {
        if (swipeLayout?.isLoadingMore == true) {
            swipeLayout?.isLoadingMore = false
        }
    }

    /**
     * errorButton doubles as the "already inflated" flag, so the error stub is inflated only on
     * the first failure and reused afterwards.
     */
    override fun showLoadingError() {
        if (errorButton == null) {
            val errorView = errorStub?.inflate()
            errorButton = errorView?.findViewById(R.id.error_button)
            this.errorView = errorView?.findViewById(R.id.view_error)
            errorButton?.setOnClickListener(clickListener)
        }

        coordinatorLayout?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    /**
     * contentType 1 is the module list; every other value, including the default 0, reports the
     * tag list id.
     */
    override fun getCurrentPageId(): String {
        if (presenter?.contentType == 1) {
            return PAGE_ID_AUDIO_MODULE_LIST
        }
        return PAGE_ID_MUSIC_TAG_LIST
    }

    private fun onEmptyActionClick() {
        // Does nothing unless the current user matches isCurrentCode14; only then does the button
        // open the main page's first tab at sub-tab "0" (the voice home), as the discover page's
        // "more" links do.
        if (!UserTypeChecker.instance.isCurrentCode14()) {
            return
        }
        val router = JumpServiceLocator.getInstance().appShellService
        router.openGroupPage(activity, false, 0, ZERO)
    }

    /**
     * Inflated lazily on the first empty result. The -360dp top margin pulls the icon upward
     * inside the stub's layout and applies only when the params support margins.
     */
    private fun initEmptyView() {
        if (emptyView == null) {
            val emptyView = emptyStub?.inflate()
            this.emptyView = emptyView?.findViewById(R.id.view_empty)
            emptyButton = emptyView?.findViewById(R.id.empty_button)
            emptyTitleView = emptyView?.findViewById(R.id.empty_title)
            emptyIconView = emptyView?.findViewById(R.id.empty_icon)

            emptyButton?.setOnClickListener(clickListener)
            emptyButton?.setText(R.string.voice_home_categories_button)
            emptyTitleView?.setText(R.string.voice_home_categories_empty)
            val layoutParams = emptyIconView?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DisplayUtils.dpToPxInt(-360)
            }
        }
    }

    /**
     * Returns when there is no presenter. The report address is chosen by AppConfig.isDebug and
     * gets the generated params appended; when the presenter gives no biz type, the VOICE_BLOCK
     * code is used.
     */
    private fun onReportClick() {
        val contentId = presenter?.contentId ?: return
        val report = ReportUtils.buildReport(0, contentId, presenter?.getBizType() ?: BizType.VOICE_BLOCK.code)
        val params = report.generateParams()
        val url: String = if (AppConfig.isDebug) {
            "http://report-test.example/forapp/reportMan$params"
        } else {
            "https://report.example/forapp/reportMan$params"
        }
        RouteUtils.openUrl(context, url)
    }

    /**
     * Dismissing first means a second tap on the more icon rebuilds the options instead of
     * stacking on an open dialog.
     */
    private fun resetShareDialog() {
        dismissShareDialog()
        showShareDialog()
    }

    /**
     * The dialog and its items are created once. Each showing clears and re-adds the options so
     * that entries do not accumulate, and it returns when the fragment is detached.
     */
    fun showShareDialog() {
        if (context == null) {
            return
        }

        if (shareDialog == null) {
            shareDialog = CommonDialog(requireContext())
            shareItems = arrayOf(
                getString(R.string.common_share),
                getString(R.string.report)
            )
            AnimationHelper.setupBottomSheetWindow(shareDialog)
        }
        shareDialog?.let {
            it.clearContent()
            it.addOptions(shareItems, shareDialogListener)
            it.showDialog(true)
        }
    }

    /**
     * Ids 0 and 1 are matched in the same order as shareItems; the dialog closes after any click,
     * including unknown ids.
     */
    private var shareDialogListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                0 -> onShareClick()
                1 -> onReportClick()
                else -> {}
            }
            shareDialog?.dismiss()
        }
    }

    fun dismissShareDialog() {
        if (shareDialog?.isShowing == true) {
            shareDialog?.dismiss()
        }
    }

    /**
     * Only asks the presenter for share content and records the click; no sheet is built here.
     */
    fun onShareClick() {
        presenter?.loadShareContent()
        presenter?.trackEventClick("audio_list_share_click")
    }

    /**
     * Passes clone() results, skipping null entries, so that the dialog edits its own entries.
     * filterListener then stores the confirmed list, and the show event is tracked even when there
     * are no conditions.
     */
    private fun showFilterDialog() {
        val content = presenter?.content
        val filterList = content?.filterCondition

        if (filterList != null) {
            val dialogFragment = VoiceListFilterFragment.newInstance()

            val filterChooseList = ArrayList<DataVoiceContentFilter>()
            for (filter in filterList) {
                filterChooseList.add(filter?.clone() ?: continue)
            }
            dialogFragment.setFilterList(filterChooseList)
            dialogFragment.filterListener = filterListener
            showDialogFragment(dialogFragment, "VoiceListFilterFragment")
        }
        presenter?.trackEventClick("music_tag_list_filter_show")
    }

    /**
     * Preselects the current sortId, or 0 when there is no presenter; with no sort conditions only
     * the show event is tracked.
     */
    private fun showSortDialog() {
        val content = presenter?.content
        val sortList = content?.sortCondition

        if (sortList != null) {
            val dialogFragment = VoiceListSortFragment.newInstance()
            dialogFragment.setSortOptionsAndSelection(sortList, presenter?.sortId ?: 0)
            dialogFragment.sortListener = sortListener
            showDialogFragment(dialogFragment, "VoiceListSortFragment")
        }
        presenter?.trackEventClick("music_tag_list_sort_show")
    }

    /**
     * Removing a fragment with the same tag in the same transaction leaves at most one such
     * dialog; commitAllowingStateLoss avoids the exception a plain commit throws after state has
     * been saved.
     */
    private fun showDialogFragment(dialogFragment: DialogFragment, tag: String) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val existingFragment = fragmentManager.findFragmentByTag(tag)
        if (existingFragment != null) {
            transaction.remove(existingFragment)
        }
        transaction.add(dialogFragment, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Collects the radio set of every loaded row in adapter order, skipping rows without one; it
     * returns an empty list before the adapter exists.
     */
    fun getAllRadioSets(): MutableList<DataRadioDramaSet> {
        val sets: MutableList<DataRadioDramaSet> = ArrayList()
        val timelineItems = adapter?.itemList

        if (timelineItems != null) {
            for (item in timelineItems) {
                val timelineItem = item as? TimelineItemResp
                val radioSet = timelineItem?.radioDramaSetResp
                if (radioSet != null) {
                    sets.add(radioSet)
                }
            }
        }

        return sets
    }

    /**
     * A new tracker is attached each time content is shown. Its listener receives the visible
     * range, and the method needs both presenter and recyclerView.
     */
    private fun setupAnalytics() {
        if (presenter == null || recyclerView == null) {
            return
        }

        analyticsHelper = ScrollExposureTracker()
        analyticsHelper?.setScrollState(3)
        analyticsHelper?.setListener { firstVisible, lastVisible ->
            reportRecommendExposure(
                firstVisible,
                lastVisible
            )
        }
        analyticsHelper?.attachRecyclerView(recyclerView)
    }

    /**
     * Builds one exposure event for a visible range. For example, first 2 and last 4 give
     * locations 3, 4 and 5 for rows that have a set. Chosen filter names are joined with "-", so
     * chosen A and C give "A-C".
     */
    private fun reportRecommendExposure(firstVisible: Int, lastVisible: Int) {
        val adapter = adapter ?: return

        val recordSetList: MutableList<DataAnalysisRadioDramaSet> = ArrayList()
        val exposureListObj = DataAnalysisRadioDramaSetList(recordSetList)

        if (firstVisible <= lastVisible) {
            for (i in firstVisible..lastVisible) {
                val item = adapter.getItem(i) as? TimelineItemResp
                val radioSet = item?.radioDramaSetResp
                if (radioSet != null) {
                    val recordSet = DataAnalysisRadioDramaSet()
                    recordSet.location = i + 1
                    recordSet.radiosetId = radioSet.setId
                    recordSet.biz_type = radioSet.bizType
                    recordSetList.add(recordSet)
                }
            }
        }

        val memberCheck = HashMap<String, Any>(5)
        val userInfo = LoginInfoManager.getInstance().getDataLogin()
        if (userInfo != null) {
            memberCheck["member_type"] = userInfo.getMemberType()
        }

        val filterItemBuilder = StringBuilder()
        val content = presenter?.content
        val filters = content?.filterCondition

        if (filters != null) {
            for (i in filters.indices) {
                if (filters[i]?.choose == true) {
                    if (filterItemBuilder.isNotEmpty()) {
                        filterItemBuilder.append("-")
                    }
                    filterItemBuilder.append(filters[i]?.name ?: "")
                }
            }
        }

        // Sort and filter status are sent only for tag content (type 2); the type also decides
        // between module_id and tag_id below.
        if (presenter?.contentType == 2) {
            memberCheck["sort_status"] = presenter?.sortId?.toString() ?: ""
            memberCheck["filter_status"] = filterItemBuilder.toString()
        }

        val detailParams: MutableMap<String, String> = LinkedHashMap()
        if (presenter?.contentType == 1) {
            detailParams["module_id"] = (presenter?.contentId ?: 0).toString()
        } else if (presenter?.contentType == 2) {
            detailParams["tag_id"] = (presenter?.contentId ?: 0).toString()
        }

        val param: MutableMap<String, String> = LinkedHashMap()
        // The whole visible list goes out as one JSON string under "audios".
        param["audios"] = GsonUtil.toJsonWithClass(exposureListObj, DataAnalysisRadioDramaSetList::class.java)

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "expose_music_recommend_music"
        )
            .setType("3").setCommonParams(memberCheck.mapValues { it.value.toString() }).setContentParams(param).setExtraParams(detailParams)
            .build()
    }

    /**
     * Returns for other item types or a missing set. The source page id is added only when the
     * hosting context is a UxaPageProvider.
     */
    fun openDetailPage(item: Any?) {
        if (item is TimelineItemResp) {
            val radioSet = item.radioDramaSetResp ?: return
            val postcard = UxRouter.instance
                .buildPostcard("/voice/voice_detail")
                .withLong("radioDramaId", radioSet.radioDramaId)
                .withLong("radioDramaSetId", radioSet.setId)
            val activity = context
            if (activity is UxaPageProvider) {
                postcard.withString("key_source_page", activity.uxaPageId)
            }
            postcard.navigation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FavoriteChangedEvent?) {
        if (event == null) {
            return
        }

        val adapter = adapter
        if (adapter != null) {
            val list = adapter.itemList
            if (list != null) {
                for (item in list) {
                    val timelineItem = item as? TimelineItemResp
                    val radioSet = timelineItem?.radioDramaSetResp
                    if (radioSet == null || radioSet.setId != event.setId) {
                        continue
                    }
                    if (event.isFavorite) {
                        radioSet.isFavorite = 1
                        radioSet.setFavoriteCount(radioSet.favoriteCount + 1)
                    } else {
                        radioSet.isFavorite = 0
                        radioSet.setFavoriteCount(radioSet.favoriteCount - 1)
                    }
                }
            }
            adapter.notifyItemRangeChanged(
                0,
                adapter.itemCount,
                "PAYLOAD_REFRESH_COLLECTION"
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayListStatus(event: PlayListStatusEvent?) {
        if (event == null) {
            return
        }

        if (adapter != null) {
            adapter?.notifyItemRangeChanged(
                0,
                (adapter?.itemCount ?: 0),
                "PAYLOAD_REFRESH_PLAYLIST_UI"
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayStatus(event: PlayProgressEvent?) {
        if (event == null) {
            return
        }

        if (adapter != null) {
            adapter?.notifyItemRangeChanged(
                0,
                (adapter?.itemCount ?: 0),
                "PAYLOAD_REFRESH_PLAY_UI"
            )
        }
    }

    /**
     * Opens the drama list only when at least one loaded set has a non-zero status. For example,
     * statuses 0, 2, 0 open all three sets, while all 0 or no rows end in the empty toast.
     */
    private fun onPlayAllClick() {
        presenter?.trackRedButtonClick()
        if (adapter != null) {
            val list = adapter?.itemList
            if (list != null) {
                var containRadioCollect = false
                val setList = mutableListOf<DataRadioDramaSet>()
                for (item in list) {
                    val timelineItem = item as? TimelineItemResp
                    val radioSet = timelineItem?.radioDramaSetResp
                    if (radioSet != null) {
                        setList.add(radioSet)
                        if (!containRadioCollect) {
                            containRadioCollect = radioSet.status != 0
                        }
                    }
                }
                if (containRadioCollect) {
                    ServiceHub.getInstance().radioModuleService.openDramaList(
                        context, "audio_module_list",
                        setList, false, false, true
                    )
                    return
                }
            }
        }
        ToastUtils.postResource(R.string.voice_no_voice_empty)
    }

    /**
     * create is the entry point that fills the argument keys initData reads back.
     */
    companion object Factory {
        const val PAGE_ID_AUDIO_MODULE_LIST: String = "audio_module_list"
        const val PAGE_ID_MUSIC_TAG_LIST: String = "music_tag_list"
        const val TAG: String = "VoiceListFragment"
        private const val ZERO: String = "0"

        fun create(context: Context, contentId: Long, contentType: Int, tagType: Int): VoiceListFragment {
            val fragment = VoiceListFragment()
            val data = Bundle()
            data.putLong("key_id", contentId)
            data.putInt("key_type", contentType)
            data.putInt("key_tag_type", tagType)
            fragment.arguments = data
            // The source page id is added to the same Bundle instance already set as arguments, so
            // it still reaches the fragment.
            if (context is UxaPageProvider) {
                data.putString("key_source_page", context.sourcePageId)
            }
            return fragment
        }
    }
}
