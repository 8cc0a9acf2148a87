package com.solrino.radio.music.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import app.network.ApiClient
import com.solrino.base.baseclass.BaseView
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.base.ResponseNoData
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.ItemClickListener
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.common.view.CommonDialog
import com.solrino.data.live.LiveRoomPriceData
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import radio.RadioPageIds

/**
 * The page shared by the music detail screens (a record's detail and a listen list's detail): a
 * title bar, a top part inflated from the subclass's layout (cover, title, intro, play count,
 * author, tags and the share/comment/favorite bar) and the list of the music's sets.
 * The presenter loads the detail and the catalog from the launch extras play_list_id and
 * play_list_type and calls back through DramaDetailView.
 */
abstract class BaseMusicDetailActivity : BaseMVPActivity<BaseMusicDetailPresenter>(), DramaDetailView {

    /** The top part, inflated from [getTopLayoutId] into the header container. */
    protected var topView: View? = null
    protected var titleBar: TitleBar? = null
    protected var recyclerView: RecyclerView? = null
    protected var adapter: MusicDetailListAdapter? = null

    /** How many sets the list holds; the subclasses lower it as they remove sets. */
    protected var setCount: Long = 0

    protected var coverView: ImageView? = null
    protected var titleView: TextView? = null
    protected var introView: TextView? = null
    protected var playCountView: TextView? = null
    protected var mPsTagView: CommonTagView? = null
    protected var singerNameView: TextView? = null
    protected var nickNameTextView: TextView? = null

    /** Download and play entries: set by the subclass where its layouts have them. */
    protected var downloadIcon: View? = null
    protected var downloadSetButton: View? = null
    private var playButton: View? = null

    protected var shareTextView: TextView? = null
    protected var shareLayout: View? = null
    protected var commentTextView: TextView? = null
    protected var commentLayout: View? = null
    protected var favoriteTextView: TextView? = null
    protected var favoriteLayout: View? = null

    /** The top "more" menu and the set's "more" menu, built on first use by the subclass. */
    protected var commonDialog: CommonDialog? = null
    protected var itemMoreDialog: CommonDialog? = null
    protected var moreStringArray: Array<String>? = null

    private var skeletonContainer: FrameLayout? = null

    abstract override fun createPresenter(): BaseMusicDetailPresenter

    abstract fun initViews()

    abstract fun getTopLayoutId(): Int

    abstract fun getTitleText(): String

    abstract fun getSkeletonLayoutId(): Int

    open fun getSkeletonCount(): Int = 1

    open fun isTitleBarTransparent(): Boolean = false

    /** The music's biz type when the launch does not name one. */
    open fun getMusicType(): Int = 0

    open fun getPlaceholderRes(): Int = R.drawable.radio_icon_music_cover_place_400x600

    open fun getCoverPlaceholderId(): Int = getPlaceholderRes()

    open fun getFavoriteIconRes(): Int = R.drawable.radio_icon_skin_favorite_dark

    open fun getFavoriteIconId(): Int = getFavoriteIconRes()

    /** Styles the share/comment/favorite bar for the page's theme. */
    open fun applyDetailTheme() = Unit

    open fun applySkinStyle() = applyDetailTheme()

    open fun refreshPanels() {
        resetPageState()
        reloadDetailData()
    }

    open fun onTrackChanged(mediaId: Long?, reason: Int?) = Unit

    open fun openMusicManager() = Unit

    open fun openActorList() = Unit

    open fun showMoreActions() = Unit

    open fun onMoreClick(id: Long?, position: Int?) = Unit

    open fun isNotOwner(): Boolean = !presenter.isOwner()

    open fun onAuthorClick() = Unit

    override fun getUI(): BaseView = this

    override fun getCurrentPageId(): String = RadioPageIds.RADIO_PLAY_DETAIL

    override fun initSkeletonParams(): SkeletonParams? {
        val container = skeletonContainer ?: return null
        return SkeletonParams.a_2().j(container).i(getSkeletonLayoutId()).d()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.radio_activity_base_music_detail)
        titleBar = findViewById(R.id.title_bar)
        titleBar?.setTiteTextView(getTitleText())
        skeletonContainer = findViewById(R.id.fl_skeleton)

        val header = findViewById<FrameLayout>(R.id.header_view_container)
        topView = LayoutInflater.from(this).inflate(getTopLayoutId(), header, false)
        header?.addView(topView)
        topView?.let { bindTopViews(it) }

        recyclerView = findViewById(R.id.swipe_target_rc)
        adapter = MusicDetailListAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(setClickListener)

        initViews()
        applySkinStyle()
        reloadDetailData()
    }

    private fun bindTopViews(top: View) {
        coverView = top.findViewById(R.id.iv_cover)
        titleView = top.findViewById(R.id.tv_content_title)
        introView = top.findViewById(R.id.tv_intro)
        playCountView = top.findViewById(R.id.tv_play_count)
        mPsTagView = top.findViewById(R.id.tag_view)
        singerNameView = top.findViewById(R.id.tv_author_nickname)
        nickNameTextView = singerNameView
        shareTextView = top.findViewById(R.id.tv_share)
        shareLayout = top.findViewById(R.id.v_share)
        commentTextView = top.findViewById(R.id.tv_comment)
        commentLayout = top.findViewById(R.id.v_comment)
        favoriteTextView = top.findViewById(R.id.tv_favorite)
        favoriteLayout = top.findViewById(R.id.v_favorite)
        shareLayout?.setOnClickListener { rx() }
        commentLayout?.setOnClickListener { presenter.trackCommentClick() }
        favoriteLayout?.setOnClickListener {
            presenter.trackCollectClick()
            presenter.toggleFavorite()
        }
        singerNameView?.setOnClickListener { onAuthorClick() }
    }

    private val setClickListener = object : ItemClickListener {
        override fun onItemClick(adapter: BaseListRecyclerAdapter<*>?, view: View?, position: Int) {
            val set = this@BaseMusicDetailActivity.adapter?.getItem(position) ?: return
            if (view?.id == R.id.iv_more) {
                onMoreClick(set.setId, position)
                return
            }
            presenter.onSetChanged(1, set)
            presenter.onRadioDramaSetChanged(set)
        }
    }

    fun getCommonTagView(): CommonTagView? = mPsTagView

    fun getPlayButton(): View? = playButton

    fun getShareText(): TextView? = shareTextView

    fun getShareContainer(): View? = shareLayout

    fun getCommentText(): TextView? = commentTextView

    fun getCommentContainer(): View? = commentLayout

    fun getFavoriteText(): TextView? = favoriteTextView

    fun getFavoriteContainer(): View? = favoriteLayout

    /** Loads the detail and the set list named by the launch extras. */
    fun reloadDetailData() {
        val bizId = intent?.getLongExtra("play_list_id", 0L) ?: 0L
        val bizType = intent?.getIntExtra("play_list_type", getMusicType()) ?: getMusicType()
        presenter.sourcePageId = intent?.getStringExtra("key_source_page")
        presenter.loadMusicDetail(bizId, bizType)
        presenter.loadCatalog(bizId, bizType)
    }

    /** Clears what the previous load drew, before a reload. */
    fun resetPageState() {
        setCount = 0
        adapter?.setItems(null)
        mPsTagView?.setData(null)
    }

    /** The drama's cover, title, intro, play count and tags in the top part. */
    fun bindDramaInfo(drama: DataRadioDrama) {
        coverView?.let {
            UxinImageLoader.getInstance().displayWithSize(it, drama.coverPic, getCoverPlaceholderId(), 0, 0)
        }
        titleView?.text = drama.title
        introView?.text = drama.desc
        playCountView?.text = NumberFormatUtil.formatCount(drama.watchCount)
        setTags(drama)
        favoriteTextView?.setCompoundDrawablesWithIntrinsicBounds(getFavoriteIconId(), 0, 0, 0)
    }

    fun setTags(drama: DataRadioDrama) {
        mPsTagView?.setData(drama.categoryLabels)
    }

    /** Stops showing a set as playing: the list redraws its rows without the playing state. */
    fun resetPlayState() {
        adapter?.updateAnimationEnabled(false)
    }

    /** Reloads the detail and the sets of the track that is now playing. */
    fun loadTrackDetail(mediaId: Long) {
        presenter.loadMusicDetail(mediaId, presenter.bizType ?: getMusicType())
        presenter.loadCatalog(mediaId, presenter.bizType ?: getMusicType())
    }

    /** Shares the music: the presenter loads the share content and hands it to the share panel. */
    fun rx() {
        presenter.trackShareClick()
        presenter.loadShareContent()
    }

    fun showTopShareDialog() = rx()

    /** Offers to take the set out of the user's favorites (the favorite request with state 0). */
    fun showCancelCollectDialog(id: Long) {
        val set = adapter?.getDataList()?.firstOrNull { it?.setId == id }
        val dialog = CommonDialog(this)
        dialog.addOptions(arrayOf<CharSequence>(getString(R.string.voice_cancel_collect))) {
            dialog.dismiss()
            ApiClient.getInstance().addCollect(pageName, id, set?.bizType ?: 0, 0,
                object : ApiResponseCallback<ResponseNoData>() {
                    override fun onSuccess(data: ResponseNoData?) {
                        if (!isActivityDestoryed() && data != null && data.isSuccess) {
                            ToastUtils.show4(getString(R.string.cancel_collection_success))
                        }
                    }

                    override fun onFailure2(throwable: Throwable) = Unit
                })
        }
        dialog.show()
    }

    fun dismissTopEditPanel() {
        commonDialog?.dismiss()
    }

    fun dismissSetEditPanel() {
        itemMoreDialog?.dismiss()
    }

    override fun finishMySelf() {
        finish()
    }

    override fun showFollowState() {
        showLoadingState()
    }

    override fun showDramaSets(dramaId: Long, dramaSets: List<DataRadioDramaSet>?) {
        setCount = dramaId
        adapter?.bizType = presenter.bizType
        adapter?.setItems(dramaSets)
    }

    override fun showPayDialog() = Unit

    override fun hideLoadingState() {
        hideSkeleton()
    }

    override fun showError() {
        hideSkeleton()
    }

    override fun refreshPage() {
        refreshPanels()
    }

    override fun showPriceInfo(currentDramaSet: DataRadioDramaSet?, priceData: LiveRoomPriceData?) = Unit
}
