/*
 * Shows the detail page for one voice/radio drama set: the drama and set ids come in through
 * router extras, the presenter fetches the set, and showRadioSetDetail binds it into the cover,
 * title, counters, tags, description, creator list and comment badge. The bound set is kept in
 * dataSet and read by every click handler, presenter report and EventBus subscriber, so before the
 * first non-null response those paths send zero or default ids. Favorite toggles go out through
 * the presenter and come back as showFavoriteSuccess or showUnFavoriteSuccess, which change the
 * local flag and redraw the button. Progress, follow, refresh and favorite events arrive on the
 * main thread and patch the page in place.
 */
package com.solrino.collect.voice.detail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import app.config7.SchemeUrls
import app.time.PluralUtils
import app.voice2.VoiceTimeFormatter
import app.lormevio.LormeVioHandler
import chat.JumpServiceLocator
import account.ServiceHub
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.voice.panel.voicemore.VoiceMorePanel
import com.solrino.common.utils.RouteUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataCVInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.dialog.MWCommonUseDialog
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.radio.CommentFragment
import com.solrino.sharedbox.radio.DramaDetailProvider
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.radio.RadioDetailDescriptionView
import com.solrino.sharedbox.radio.RadioDramaScListView
import com.solrino.sharedbox.radio.RadioPrefs
import com.solrino.sharedbox.radio.RadioTagAdapter
import com.solrino.sharedbox.radio.StickDramaDialog
import com.solrino.sharedbox.radio.LormeVioView
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.taglist.FlowTagLayout
import ui.helper.formatUploadTime
import noble.JumpParams
import player.PlayProgressEvent
import refresh.RefreshEvent
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider
import router.UxRouter
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配音集详情页。
 */
@Route(path = "/voice/voice_detail")
class VoiceDetailActivity : BaseMVPActivity<RadioSetDetailPresenter>(), VoiceDetailView,
    RadioDramaScListView.ScItemListener {
    /**
     * Filled by UxRouter.instance.inject in onCreateExecute from the "radioDramaId" extra that
     * navigateTo writes, and stays 0 if the extra is absent. It is sent with the set id on every
     * detail request, including refreshes.
     */
    @Autowired(name = "radioDramaId")
    @JvmField
    var radioDramaId = 0L

    /**
     * Unlike dataSet.setId, this is known before the detail loads, so initView hands it to the
     * play view and updatePlayButtonState uses it for the getSetIndex check.
     */
    @Autowired(name = "radioDramaSetId")
    @JvmField
    var radioDramaSetId = 0L

    private var titleBar: TitleBar? = null
    private var coverImage: ImageView? = null
    private var coverBackgroundImage: ImageView? = null
    private var titleView: TextView? = null
    private var createDateView: TextView? = null
    private var playCountView: TextView? = null
    private var playCountLine: View? = null
    private var favoriteCountView: TextView? = null
    private var tagLayout: FlowTagLayout? = null
    private var tagAdapter: RadioTagAdapter? = null
    private var favoriteView: TextView? = null
    private var descriptionView: RadioDetailDescriptionView? = null
    private var creatorListView: RadioDramaScListView? = null
    private var commentIcon: ImageView? = null
    private var commentCountView: TextView? = null
    private var scrollView: NestedScrollView? = null
    private var playView: CommonPlayView? = null
    private var durationView: TextView? = null
    private var primeIcon: ImageView? = null
    private var favoriteBackground: View? = null

    /**
     * Square of the screen width in pixels for the background cover. It is built in initView
     * because it needs a Context, and is null until then.
     */
    private var backgroundOptions: ImageLoadOptions? = null
    /**
     * Last set delivered by showRadioSetDetail, or null until the first non-null response. The
     * favorite handlers and event subscribers change its isFavorite and favoriteCount in place.
     */
    private var dataSet: DataRadioDramaSet? = null
    private val coverOptions = ImageLoadOptions.create().widthAndHeight(180, 180)
    private val markOptions = ImageLoadOptions.create()
        .setResizeHeightDp(18)
        .enableOriginalSize()
    /**
     * Receives tag clicks after the presenter has reported them (see the adapter listener in
     * initView).
     */
    private val tagClickHelper = LormeVioHandler()

    /**
     * Order matters: inject must run before initView, which passes radioDramaSetId to the play
     * view, and before requestDetail, which would otherwise send the default 0 ids.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        UxRouter.instance.inject(this)
        setContentView(R.layout.voice_activity_voice_detail)
        initView()
        presenter?.requestDetail(radioDramaId, radioDramaSetId)
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        titleBar?.detachEdgeView()
        initTitleBar()
        coverImage = findViewById(R.id.detail_cover)
        coverBackgroundImage = findViewById(R.id.detail_cover_background)
        titleView = findViewById(R.id.detail_title)
        createDateView = findViewById(R.id.tv_create_date)
        playCountView = findViewById(R.id.tv_play_count)
        playCountLine = findViewById(R.id.detail_play_count_line)
        favoriteCountView = findViewById(R.id.tv_favorite_count)
        tagLayout = findViewById(R.id.tag_list)
        tagAdapter = RadioTagAdapter()
        // Each tag click is first reported with the current dataSet, with a missing id or type
        // sent as 0, and is then passed unchanged to tagClickHelper.
        tagAdapter?.setListener(object : LormeVioView.ClickListener {
            override fun onTagClick(context: Context?, type: Int?, id: Long?) {
                presenter?.reportRadioLabelClick(dataSet, id ?: 0L, type ?: 0)
                tagClickHelper.onTagClick(context, type, id)
            }
        })
        tagLayout?.setTagAdapter(tagAdapter)
        favoriteView = findViewById(R.id.tv_favorite)
        descriptionView = findViewById(R.id.description_view)
        // The din_font typeface is applied to the description only when isCurrentCode14 is true.
        // Otherwise the view keeps its default font.
        if (UserTypeChecker.instance.isCurrentCode14()) {
            descriptionView?.setTextTypeface(ResourcesCompat.getFont(this, R.font.din_font))
        }
        creatorListView = findViewById(R.id.creator_list)
        creatorListView?.itemClickListener = this
        commentIcon = findViewById(R.id.iv_comment)
        commentCountView = findViewById(R.id.tv_comment_count)
        scrollView = findViewById(R.id.scrollView)
        durationView = findViewById(R.id.tv_duration)
        primeIcon = findViewById(R.id.detail_prime)
        playView = findViewById(R.id.play_view)
        scrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            // The title fades in while the page scrolls through the first 80dp
            val titleBarHeight = DensityUtils.dip2px(this, TITLE_ALPHA_DISTANCE)
            // Example: at density 3, 80dp is 240px, so scrollY 120 gives alpha 0.5 and scrollY 240
            // gives 1.
            titleBar?.centerTextView?.alpha = scrollY.toFloat() / titleBarHeight
        }
        backgroundOptions = ImageLoadOptions.create().setResizeSizePx(
            DensityUtils.getScreenWidth(this),
            DensityUtils.getScreenWidth(this)
        )

        favoriteBackground = findViewById(R.id.favorite_background)
        // The favorite area, comment icon and play view share one listener that dispatches on the
        // view id.
        favoriteBackground?.setOnClickListener(clickListener)
        commentIcon?.setOnClickListener(clickListener)
        playView?.setOnClickListener(clickListener)
        playView?.setItemId(radioDramaSetId)
    }

    private fun initTitleBar() {
        titleBar?.setRightEnabled(true)
        titleBar?.centerTextView?.setTextColor(ResourceUtils.getColor(R.color.color_text_ffffff))
        titleBar?.centerTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleBar?.setRightCompoundDrawables(0, 0, R.drawable.voice_detail_more, 0)
        // The panel receives whatever dataSet holds at click time, which is null if the detail has
        // not arrived.
        titleBar?.setRightOnClickListener {
            VoiceMorePanel.show(supportFragmentManager, dataSet, false)
        }
        titleBar?.leftTextView?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.voice_detail_back,
            0,
            0,
            0
        )
    }

    /**
     * Subclasses DebouncedClickListener, whose onDebouncedClick gets the clicked view. Ids not
     * listed in the when are ignored.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.favorite_background -> {
                    onFavoriteClick()
                    // The collect_click report is sent even when onFavoriteClick returned early
                    // for a visitor.
                    presenter?.reportRadioEvent(dataSet, "collect_click")
                }
                R.id.iv_comment -> showCommentDialog()
                R.id.play_view -> {
                    presenter?.reportRadioEvent(dataSet, "click_radio_redbigbutton")
                    PlayViewHelper.onPlayViewClick(playView)
                    // Starts playback with a one-item list holding this set, which is also passed
                    // as the item to start from.
                    ServiceHub.getInstance().radioModuleService.playDrama(
                        this@VoiceDetailActivity,
                        requestPage,
                        mutableListOf(dataSet),
                        dataSet,
                        false,
                        false,
                        true
                    )
                }
            }
        }
    }

    /**
     * Visitors are sent to login and nothing else happens. A favorited set asks for confirmation
     * before removing it, and an unfavorited set is toggled at once.
     */
    private fun onFavoriteClick() {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(this)) {
            return
        }
        // A null dataSet counts as not favorited, so the toggle is sent directly.
        val isFavorite = dataSet?.isSetFavorite ?: false
        if (isFavorite) {
            // The confirm button (Keep) does nothing; only cancel (Remove) sends the toggle.
            MWCommonUseDialog.createFull(
                this,
                0,
                R.string.voice_detail_cancel_favorite_hint,
                R.string.voice_detail_cancel_favorite_cancel,
                R.string.voice_detail_cancel_favorite,
                0,
                CommonUseDialog.OnConfirmClickListener {},
                CommonUseDialog.OnCancelClickListener { toggleFavorite() },
                null
            ).hideCloseButtonIfAudit()
                .setConfirmBtnBg(R.drawable.radio_selector_915af6_c6_btn)
                .hideTitleView()
                .setConfirmBtnColor(ResourceUtils.getColor(R.color.voice_color_voice_detail_favorite_dialog_ok_text_color))
                .setCancelBtnBg(R.drawable.selector_rect_pressed_gray_btn)
                .show()
            return
        }
        toggleFavorite()
    }

    private fun toggleFavorite() {
        val dramaId = dataSet?.setId ?: 0L
        val bizType = dataSet?.bizType ?: 0
        // Sends the flipped flag: 1 xor 1 = 0 (remove) and 1 xor 0 = 1 (add). Without a dataSet it
        // sends id 0, type 0 and flag 1. Local state changes only when the presenter reports
        // success.
        val isFavorite = dataSet?.let { 1 xor it.isFavorite } ?: 1
        presenter?.toggleFavorite(dramaId, bizType, isFavorite)
    }

    /**
     * bindData ignores a null set, but updatePlayButtonState and the music_detail_show report
     * still run with it.
     */
    override fun showRadioSetDetail(data: DataRadioDramaSet?) {
        bindData(data)
        updatePlayButtonState(data?.setId)
        presenter?.reportRadioEvent(data, "music_detail_show")
    }

    /**
     * A null response leaves the previous binding and the scroll view's visibility unchanged. The
     * scroll view becomes visible only from this method.
     */
    private fun bindData(data: DataRadioDramaSet?) {
        if (data == null) {
            return
        }
        dataSet = data
        scrollView?.visibility = View.VISIBLE
        UxinImageLoader.getInstance().displayWithOptions(coverImage, data.setPic, coverOptions)
        UxinImageLoader.getInstance()
            .displayWithOptions(coverBackgroundImage, data.setPic, backgroundOptions)
        // When markUrl is empty, primeIcon is not touched and keeps whatever image it already had.
        if (!data.markUrl.isNullOrEmpty()) {
            UxinImageLoader.getInstance().displayWithOptions(primeIcon, data.markUrl, markOptions)
        }
        // Player-side progress for this set, used for the non-record duration text and again by
        // the progress subscriber.
        val playedTime: Long = ServiceHub.getInstance()
            .radioModuleService
            .getSetProgress(data)
        // Record sets show whole minutes as a plural string. Other sets show the duration against
        // how much of the set was played (played, remaining or total).
        durationView?.text = if (data.isRecordSet()) {
            val minutes = VoiceTimeFormatter.toMinutes(data.getDuration())
            PluralUtils.getQuantityStringInt(this, R.plurals.voice_common_time_duration, minutes, minutes) ?: ""
        } else {
            VoiceTimeFormatter.formatPlayTime(data.getDuration(), playedTime)
        }
        titleView?.text = data.setTitle ?: ""
        titleBar?.centerTextView?.text = data.setTitle ?: ""
        // Reset to transparent on every bind. The scroll listener sets it again only on the next
        // scroll change.
        titleBar?.centerTextView?.alpha = 0f
        createDateView?.text = formatUploadTime(data.getFirstPublishTime())
        // A watch count of zero or less hides both the count and its separator line.
        if (data.getWatchCount() > 0) {
            playCountView?.visibility = View.VISIBLE
            playCountLine?.visibility = View.VISIBLE
            playCountView?.text = NumberFormatUtil.formatCount(data.getWatchCount())
        } else {
            playCountView?.visibility = View.GONE
            playCountLine?.visibility = View.GONE
        }
        favoriteCountView?.text = NumberFormatUtil.formatCount(data.getFavoriteCount())

        // The adapter is also cleared when there are no labels, so a refresh that drops every
        // label does not leave stale tags behind.
        if (data.categoryLabels.isNullOrEmpty()) {
            tagLayout?.visibility = View.GONE
            tagAdapter?.clearItems()
        } else {
            tagLayout?.visibility = View.VISIBLE
            tagAdapter?.setItems(data.getCategoryLabels())
        }
        refreshFavoriteState()
        val draData = data.radioDramaResp
        val info = data.desc
        val source = if (draData != null) {
            draData.copyrightInfo ?: ""
        } else {
            ""
        }
        val hand: String? = data.handLabel
        bindDescription(info, source, hand)
        creatorListView?.setData(data.getCvRespList(), data.getCvListSize())
        // Icon variant depends on whether the count is above 0. onCommentCountChanged in
        // showCommentDialog applies the same rule.
        commentIcon?.setImageResource(
            if (data.getCommentCount() > 0) {
                R.drawable.voice_detail_comment_with_numbers
            } else {
                R.drawable.voice_detail_comment_with_no_numbers
            }
        )
        commentCountView?.text = formatCommentCount(data.getCommentCount())
    }

    /**
     * The block is hidden only when both the description and hand are empty, so a source string
     * alone never shows it. Each non-empty part is set separately, and an empty part leaves that
     * part of the view as it was.
     */
    private fun bindDescription(descString: String?, source: String?, hand: String?) {
        val descEmpty = TextUtils.isEmpty(descString)
        val handEmpty = TextUtils.isEmpty(hand)
        if (descEmpty && handEmpty) {
            descriptionView?.visibility = View.GONE
            return
        }
        descriptionView?.visibility = View.VISIBLE
        if (!descEmpty) {
            descriptionView?.setSourceText(descString ?: "")
        }
        if (!handEmpty) {
            descriptionView?.showManualTag(hand)
        }
        if (!TextUtils.isEmpty(source)) {
            descriptionView?.showCopyright(source)
        } else {
            descriptionView?.hideCopyright()
        }
    }

    /**
     * Does nothing before a set is bound. Label and icon follow isSetFavorite, while the handlers
     * below write isFavorite.
     */
    private fun refreshFavoriteState() {
        val data = dataSet ?: return
        if (data.isSetFavorite) {
            favoriteView?.text = ResourceUtils.getString(R.string.voice_detail_favorited)
            favoriteView?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.voice_detail_favorited,
                0,
                0,
                0
            )
        } else {
            favoriteView?.text = ResourceUtils.getString(R.string.voice_detail_favorite)
            favoriteView?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.voice_detail_favorite_normal,
                0,
                0,
                0
            )
        }
    }

    /**
     * Sets the badge font size as a side effect, even for 0: 99999 stays at 10sp and 100000 drops
     * to 6sp. Both null and 0 return "", so the badge shows no number.
     */
    private fun formatCommentCount(count: Long?): String {
        if (count == null) {
            return ""
        }
        // Large counts get a smaller font so they fit the comment badge
        if (count >= 100000L) {
            commentCountView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6f)
        } else {
            commentCountView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }
        return if (count != 0L) {
            NumberFormatUtil.formatCount(count)
        } else {
            ""
        }
    }

    /**
     * Opens only when dataSet and its radioDramaResp exist. Any fragment already under COMMENT_TAG
     * is removed in the same transaction that adds the new one, so only one stays attached.
     */
    fun showCommentDialog() {
        val data = dataSet ?: return
        if (data.radioDramaResp == null) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        val fragmentByTag = supportFragmentManager.findFragmentByTag(COMMENT_TAG)
        if (fragmentByTag != null) {
            transaction.remove(fragmentByTag)
        }
        // The fragment comes from the radio service. The listener and the data calls below run
        // only when it is a CommentFragment, and the add and commit happen either way.
        val fairyMasterDialog = ServiceHub.getInstance()
            .radioModuleService
            .getFairyMasterDialog()
        if (fairyMasterDialog is CommentFragment) {
            // The provider reads dataSet when called rather than capturing it, so it sees later
            // rebinds. Count changes redraw the badge icon and text.
            fairyMasterDialog.setOnCommentEventListener(object : DramaDetailProvider {
                override fun getDataRadioDrama(): DataRadioDrama? {
                    return dataSet?.getRadioDramaResp()
                }

                override fun onCommentCountChanged(count: Long) {
                    commentIcon?.setImageResource(
                        if (count > 0L) {
                            R.drawable.voice_detail_comment_with_numbers
                        } else {
                            R.drawable.voice_detail_comment_with_no_numbers
                        }
                    )
                    commentCountView?.text = formatCommentCount(count)
                }
            })
        }
        transaction.add(fairyMasterDialog, COMMENT_TAG)
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        transaction.commitAllowingStateLoss()
        // The commit is scheduled rather than run immediately, so these setters reach the fragment
        // before it is attached.
        if (fairyMasterDialog is CommentFragment) {
            val radioDramaId = dataSet?.getRadioDramaResp()?.getRadioDramaId() ?: 0L
            val setNum = dataSet?.setId ?: 0L
            val bizType = dataSet?.bizType ?: 0
            // Owner id comes from the presenter and is 0 when there is no presenter. The final
            // argument 14 is passed as given.
            val radioOwnerId: Long = presenter?.getRadioOwnerId(dataSet) ?: 0L
            val rewardMemberId = dataSet?.setId ?: 0L
            val setId = dataSet?.setId ?: 0L
            fairyMasterDialog.updateData(
                radioDramaId,
                setNum,
                bizType,
                radioOwnerId,
                rewardMemberId,
                setId,
                14
            )
        }
        if (fairyMasterDialog is CommentFragment) {
            // Charge type and status fall back to -1 when no set is bound.
            fairyMasterDialog.setChargeType(dataSet?.getChargeType() ?: -1)
        }
        if (fairyMasterDialog is CommentFragment) {
            fairyMasterDialog.setRadioStatus(dataSet?.getStatus() ?: -1)
        }
        presenter?.reportRadioEvent(dataSet, "comment_click")
    }

    /**
     * position is used as the id for userInfoUrl. A positive value opens that profile, and 0 or
     * less shows the intro dialog built from data.
     */
    override fun onActorFollow(position: Long, data: DataCVInfo?) {
        if (position > 0) {
            RouteUtils.open(this, SchemeUrls.userInfoUrl(position))
        } else {
            showCvIntroDialog(data)
        }
    }

    /**
     * The live room check comes first, so a live creator opens the room even when position is
     * positive. Each branch reports its own type code: 1 for live, 2 for profile, 3 for the
     * dialog.
     */
    override fun onActorClick(position: Long, data: DataCVInfo?, liveInfo: DataLiveRoomInfo?) {
        val type: Int
        if (liveInfo != null && liveInfo.getStatus() == 4) {
            type = 1
            val navigator = JumpServiceLocator.getInstance().liveJumpService
            val params = JumpParams()
            // Copies the mutable property into a local val so the condition below can smart-cast
            // it.
            val dataSet = dataSet
            // Source id 22005 is sent only when the nested resp reports isRadio. A null set, a
            // null resp or a non-radio resp all give 23005.
            val bizType = if (dataSet != null && dataSet.radioDramaResp != null && dataSet.radioDramaResp.isRadio()
            ) {
                22005L
            } else {
                23005L
            }
            params.sourceId = bizType
            params.contentId = dataSet?.getRadioDramaId() ?: 0L
            navigator.jumpToLiveRoom(this, ui.pageName, liveInfo.getRoomId(), params)
        } else if (position <= 0) {
            showCvIntroDialog(data)
            type = 3
        } else {
            RouteUtils.open(this, SchemeUrls.userInfoUrl(position))
            type = 2
        }
        presenter?.reportCvHeadClick(dataSet, data, type)
    }

    /**
     * A null creator shows nothing. The avatar is fed through a DataLogin that has only the head
     * URL set.
     */
    private fun showCvIntroDialog(data: DataCVInfo?) {
        if (data == null) {
            return
        }
        val dialog = CommonUseDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.radio_item_cv_introduce, null)
        val avatar: AvatarImageView = view.findViewById(R.id.av_header)
        val user = DataLogin()
        user.setHeadPortraitUrl(data.cvHeadUrl)
        avatar.setData(user)
        val name: TextView = view.findViewById(R.id.tv_name)
        val intro: TextView = view.findViewById(R.id.tv_introduce)
        val studio: TextView = view.findViewById(R.id.tv_studio)
        name.text = data.cvNickname
        intro.text = data.role
        studio.text = data.organization
        dialog.setCustomCenterView(view)
            .setCloseBtnVisibility(View.VISIBLE)
            .hideTitleView()
            .hideButtonView()
            .show()
    }

    override fun onUrlClick(url: String?) {
        RouteUtils.open(this, url)
    }

    /**
     * Only reports the click. Follow changes that reach this page as DynamicEvent are applied to
     * the creator list by the subscriber below.
     */
    override fun onFollowStateChanged(followState: Int, userId: Long, isCvHead: Boolean) {
        presenter?.reportFollowClick(dataSet, userId)
    }

    /**
     * Search is seeded with the set title, set id and the nested resp's bizType, falling back to
     * "", 0 and 0 before the detail loads.
     */
    override fun onMoreClick() {
        JumpServiceLocator.getInstance().radioJumpService.openRadioSearch(
            this,
            dataSet?.setTitle ?: "",
            dataSet?.setId ?: 0L,
            dataSet?.radioDramaResp?.bizType ?: 0
        )
    }

    /**
     * Sets the flag locally instead of reloading. It then writes the radio collection pref and
     * shows StickDramaDialog only while the voice pref is still false, passing that pref key as
     * entryKey.
     */
    override fun showFavoriteSuccess() {
        dataSet?.isFavorite = 1
        refreshFavoriteState()
        RadioPrefs.putPref("sp_key_radio_have_collection", true)
        if (RadioPrefs.getPref(this, "sp_key_voice_have_collection", false) == false) {
            StickDramaDialog(
                this,
                entryKey = "sp_key_voice_have_collection",
                bizType = dataSet?.bizType ?: 0,
                radioId = dataSet?.radioDramaId ?: 0L,
                radiosetId = dataSet?.setId ?: 0L,
                nowPageName = ui.currentPageId
            ).showStickDialog()
        }
    }

    /**
     * The favorite count is not changed here. Only FavoriteChangedEvent adjusts it.
     */
    override fun showUnFavoriteSuccess() {
        dataSet?.isFavorite = 0
        refreshFavoriteState()
        ToastUtils.show(getString(R.string.radio_drama_favorite_cancel))
    }

    override fun createPresenter(): RadioSetDetailPresenter {
        return RadioSetDetailPresenter()
    }

    override fun getCurrentPageId(): String {
        return "music_detail"
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    override fun isAutoAdaptEdge(): Boolean {
        return false
    }

    override fun getUI(): BaseView {
        return this
    }

    private fun setPlayButtonToPlay() {
        playView?.setContentText(ResourceUtils.getString(R.string.voice_detail_play_button_play))
    }

    private fun setPlayButtonToResume() {
        playView?.setContentText(ResourceUtils.getString(R.string.voice_detail_play_button_resume))
    }

    private fun setPlayButtonToPause() {
        playView?.setContentText(ResourceUtils.getString(R.string.voice_detail_play_button_pause))
    }

    /**
     * A null id, as when the response was null, skips the update. After the null check, the pause
     * test uses radioDramaSetId rather than the argument.
     */
    private fun updatePlayButtonState(setId: Long?) {
        if (setId == null) {
            return
        }
        playView?.updatePlayState()
        val radioService = ServiceHub.getInstance().radioModuleService
        // When getSetIndex returns 4099 for this set, the button shows Pause and the progress
        // check is skipped.
        if (radioService.getSetIndex(radioDramaSetId, 0L) == 4099) {
            setPlayButtonToPause()
            return
        }
        // Play is shown only when the player holds no progress for this set (0) and the saved
        // progress is 0. Any progress gives Resume.
        val isSynthetic =
            radioService.getSetProgress(dataSet) == 0L && dataSet != null && dataSet?.getProgress() == 0L
        // Example: player progress 0 with saved progress 3000 gives Resume, and both 0 gives Play.
        if (isSynthetic) {
            setPlayButtonToPlay()
        } else {
            setPlayButtonToResume()
        }
    }

    /**
     * Example: 999 gives "999" and 5000 goes through formatGrouped. 25000 passes 2.5 to the
     * voice_detail_play_count pattern with Locale.CHINA, and the ten_thousand suffix is appended.
     * Null gives "".
     */
    private fun formatPlayCount(num: Long?): String {
        if (num == null) {
            return ""
        }
        val wanUnit = 10000L
        when {
            num <= 999L ->
                return num.toString()
            num < wanUnit ->
                return NumberFormatUtil.formatGrouped(num)
            num >= wanUnit ->
                return String.format(
                    Locale.CHINA,
                    ResourceUtils.getString(R.string.voice_detail_play_count),
                    num.toFloat() / wanUnit
                ) + ResourceUtils.getString(com.solrino.base.R.string.ten_thousand)
            else ->
                return ""
        }
    }

    /**
     * Every progress event rechecks the play button, whatever its set id. The duration is
     * refreshed only for this set and only for non-record sets, matching how bindData formats it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(radioProEvent: PlayProgressEvent?) {
        if (radioProEvent == null) {
            return
        }
        updatePlayButtonState(radioProEvent.getSetId())
        val data = dataSet
        if (data != null && radioProEvent.getSetId() == data.getSetId() && !data.isRecordSet()) {
            durationView?.text = VoiceTimeFormatter.formatPlayTime(
                data.duration,
                ServiceHub.getInstance().radioModuleService.getSetProgress(data)
            )
        }
    }

    /**
     * Only follow-type events are forwarded, with the user id and the new follow flag. Others are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(followEvent: DynamicEvent?) {
        if (followEvent == null) {
            return
        }
        if (creatorListView == null) {
            return
        }
        if (followEvent.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            creatorListView?.updateFollow(followEvent.isFollowed(), followEvent.getUserId())
        }
    }

    /**
     * Any refresh event refetches with the router ids, and the reply rebinds the whole page
     * through showRadioSetDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        if (event == null) {
            return
        }
        presenter?.requestDetail(radioDramaId, radioDramaSetId)
    }

    /**
     * Events for other sets, or before a set is bound, are ignored. The count moves by one
     * locally, for example 41 to 42 on favorite or 41 to 40 on removal, and is shown with
     * formatCompact.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(favoriteChangedEvent: FavoriteChangedEvent?) {
        if (favoriteChangedEvent == null) {
            return
        }
        val data = dataSet ?: return
        if (favoriteChangedEvent.getSetId() != data.getSetId()) {
            return
        }
        if (favoriteChangedEvent.isFavorite()) {
            data.isFavorite = 1
            data.favoriteCount = data.getFavoriteCount() + 1
        } else {
            data.isFavorite = 0
            data.favoriteCount = data.getFavoriteCount() - 1
        }
        refreshFavoriteState()
        favoriteCountView?.text = NumberFormatUtil.formatCompact(dataSet?.getFavoriteCount() ?: 0L)
    }

    companion object {
        /**
         * Scroll distance in dp over which the title bar text fades in.
         */
        private const val TITLE_ALPHA_DISTANCE = 80f
        private const val TAG = "VoiceDetailActivity"
        /**
         * Fragment tag that lets showCommentDialog find and replace an earlier comment fragment.
         */
        private const val COMMENT_TAG = "VoiceDetailActivity_comment"

        fun navigateTo(context: Context?, radioDramaId: Long, setId: Long) {
            val postcard = UxRouter.instance
                .buildPostcard("/voice/voice_detail")
                .withLong("radioDramaId", radioDramaId)
                .withLong("radioDramaSetId", setId)
            if (context is UxaPageProvider) {
                postcard.withString("key_source_page", context.getUxaPageId())
            }
            postcard.navigation()
        }
    }
}
