/*
 * Shows the voice cast of a radio drama in search results: a keyword-highlighted title above a
 * horizontal list of cast entries fed by RadioDramaCvAdapter. setData either hides the whole view
 * when the drama has no cast, or stores the search context, fills the adapter and title, and
 * attaches a scroll-exposure tracker. The view acts as the adapter's click listener. Depending on
 * the entry, a click opens a live room, a user profile or an intro dialog. Each cast click, follow
 * change and newly visible range is reported through AnalyticsManager, using the stored search
 * word, type, module and drama fields.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataCVInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import app.config7.SchemeUrls
import decoration.SpaceItemDecoration
import noble.JumpParams
import java.util.HashMap

class SearchBestRadioDramaScListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RadioDramaCvAdapter.OnCvClickListener {

    private lateinit var cvAdapter: RadioDramaCvAdapter
    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null

    private var radioDrama: DataRadioDrama? = null

    /**
     * Read by initViews during construction when it builds the item decoration; the decoration
     * keeps the values it was given at that point.
     */
    private var horizontalSpace = DensityUtils.dp2px(context, HORIZONTAL_SPACE_DP)
    private var dp12 = DensityUtils.dp2px(context, SPACE_12_DP)

    private var exposureTracker: ScrollExposureTracker? = null

    /**
     * These hold the values from the last successful setData call, and the analytics methods read
     * them. The init block resets them to empty strings.
     */
    private var eventKey: String? = ""
    private var moduleType: String? = ""
    private var searchWord: String? = ""
    private var searchType: String? = ""
    /**
     * Holds the last visible range that was reported, so an unchanged range is not reported twice.
     */
    private var lastSlideKey = ""

    fun getDp12(): Int = dp12

    fun setDp12(dp12: Int) {
        this.dp12 = dp12
    }

    fun getHorizontalSpace(): Int = horizontalSpace

    fun setHorizontalSpace(horizontalSpace: Int) {
        this.horizontalSpace = horizontalSpace
    }

    fun setData(
        radioDrama: DataRadioDrama?,
        keyword: String?,
        eventKey: String?,
        searchType: String?,
        moduleType: String?
    ) {
        // An empty or missing cast list hides the view and returns early, leaving the previously
        // stored drama and search fields in place.
        if (radioDrama?.cvRespList == null || radioDrama.cvRespList.isEmpty()) {
            visibility = View.GONE
            return
        }
        this.eventKey = eventKey
        this.searchType = searchType
        this.searchWord = keyword
        this.moduleType = moduleType
        this.radioDrama = radioDrama
        visibility = View.VISIBLE
        this.radioDrama?.let {
            cvAdapter.setItems(it.cvRespList)
            // Highlights the search keyword inside the drama title. The third argument comes from
            // UserTypeChecker.
            titleView?.text = SpannableUtils.highlightByFlag(
                it.title,
                keyword,
                UserTypeChecker.instance.isCurrentCode14()
            )
        }
        // Safe to call on every setData, because initExposureTracker returns as soon as a tracker
        // already exists.
        initExposureTracker()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_search_best_radio_drama_sc_list_view, this, true)
        recyclerView = findViewById(R.id.rv_sc)
        titleView = findViewById(R.id.tv_title_sc)
        recyclerView?.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        recyclerView?.addItemDecoration(
            SpaceItemDecoration(
                horizontalSpace,
                0,
                0,
                0,
                dp12,
                0
            )
        )
        recyclerView?.isNestedScrollingEnabled = false
        cvAdapter = RadioDramaCvAdapter(context)
        recyclerView?.adapter = cvAdapter
        cvAdapter.setOnCvClickListener(this)
    }

    private fun initExposureTracker() {
        if (exposureTracker != null) return
        exposureTracker = ScrollExposureTracker()
        exposureTracker?.setListener { start, end ->
            onSlideChanged(start, end)
        }
        // The tracker reports visible item ranges of this view's RecyclerView to onSlideChanged.
        exposureTracker?.attachRecyclerView(recyclerView)
    }

    private fun onSlideChanged(start: Int, end: Int) {
        if (cvAdapter.getItems() == null) return
        // The start and end positions are concatenated into a string, e.g. start 0 and end 3 give
        // "03". A scroll that keeps the same range produces the same key and reports nothing.
        val key = "$start$end"
        if (lastSlideKey != key) {
            lastSlideKey = key
            // Passes id 0, so the event has no "user" entry and sub_content_id is "0".
            trackContentClick(context, 0, null, "best_radio_card_staff_slide")
        }
    }

    private fun showCvIntroDialog(dataCVInfo: DataCVInfo) {
        if (context == null) return
        val dialog = CommonUseDialog(context)
        // The dialog's avatar, name, role and organization all come from the clicked DataCVInfo.
        // The role text goes into tv_introduce.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.search_radio_item_cv_introduce, null)
        val avHeader = dialogView.findViewById<AvatarImageView>(R.id.av_header)
        avHeader.setData(DataLogin().apply {
            headPortraitUrl = dataCVInfo.cvHeadUrl
        })
        val tvName = dialogView.findViewById<TextView>(R.id.tv_name)
        val tvIntroduce = dialogView.findViewById<TextView>(R.id.tv_introduce)
        val tvStudio = dialogView.findViewById<TextView>(R.id.tv_studio)
        tvName.text = dataCVInfo.cvNickname
        tvIntroduce.text = dataCVInfo.role
        tvStudio.text = dataCVInfo.organization

        dialog.setCustomCenterView(dialogView)
            .setCloseBtnVisibility(View.VISIBLE)
            .hideTitleView()
            .hideButtonView()
            .show()
    }

    /**
     * Adds "user" only for positive ids. Because the fields are filled through string templates, a
     * null radioDrama yields the literal text "null" for content_id and biz_type. ext may be null,
     * as in the slide report.
     */
    private fun trackContentClick(context: Context, id: Long, ext: HashMap<String, String>?, slipType: String) {
        val map = HashMap<String, String?>(6).apply {
            put("search_word", searchWord)
            put("search_type", searchType)
            if (id > 0L) {
                put("user", id.toString())
            }
            put("content_id", "${radioDrama?.radioDramaId}")
            put("biz_type", "${radioDrama?.bizType}")
            put("sub_content_id", id.toString())
            put("sub_biz_type", BizType.USER.code.toString())
            put("label_id", radioDrama?.categoryLabelIds)
            put("module_type", moduleType)
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", slipType)
            .setType("1")
            .setDataMap(map)
            .setExtraMap(ext)
            .build()
    }

    /**
     * Unlike trackContentClick, this always includes "user" and sends the drama id under the key
     * "radioId".
     */
    private fun reportFollowClick(context: Context, id: Long, slipType: String) {
        val map = HashMap<String, String?>(6).apply {
            put("search_word", searchWord)
            put("search_type", searchType)
            put("user", id.toString())
            put("radioId", "${radioDrama?.radioDramaId}")
            put("biz_type", "${radioDrama?.bizType}")
            put("module_type", moduleType)
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", slipType)
            .setType("1")
            .setDataMap(map)
            .build()
    }

    override fun onCvClick(id: Long, dataCVInfo: DataCVInfo?, liveRoomInfo: DataLiveRoomInfo?) {
        // When the live room status equals 4, the click jumps to the live room, but only if a
        // drama is stored, and the report carries goto_living "1". Otherwise the click behaves
        // like onCvAction.
        if (liveRoomInfo?.status == 4) {
            val service = JumpServiceLocator.getInstance()
            val liveNavigator = service.liveJumpService
            radioDrama?.let {
                val jumpParams = JumpParams().apply {
                    sourceSubType = 17012L
                    workId = it.radioDramaId
                }
                liveNavigator.jumpToLiveRoom(context, eventKey, liveRoomInfo.roomId, jumpParams)
            }
            val ext = HashMap<String, String>(2).apply {
                put("goto_living", "1")
            }
            trackContentClick(context, id, ext, "best_card_content_click")
        } else {
            // Entries without a positive id have no profile to open, so their intro is shown in a
            // dialog instead.
            if (id <= 0L) {
                dataCVInfo?.let { showCvIntroDialog(it) }
            } else {
                RouteUtils.open(context, SchemeUrls.userInfoUrl(id))
            }
            val ext = HashMap<String, String>(2).apply {
                put("goto_living", "0")
            }
            trackContentClick(context, id, ext, "best_card_content_click")
        }
    }

    /**
     * Takes the same route as the non-live branch of onCvClick: an intro dialog for ids of 0 or
     * below, otherwise the user's profile. The report carries goto_living "0".
     */
    override fun onCvAction(id: Long, dataCVInfo: DataCVInfo?) {
        if (id <= 0L) {
            dataCVInfo?.let { showCvIntroDialog(it) }
        } else {
            RouteUtils.open(context, SchemeUrls.userInfoUrl(id))
        }
        val ext = HashMap<String, String>(2).apply {
            put("goto_living", "0")
        }
        trackContentClick(context, id, ext, "best_card_content_click")
    }

    fun updateFollowState(isFollowed: Boolean, id: Long) {
        // Forwards to the adapter, which updates the entry that matches id.
        cvAdapter.updateFollowState(isFollowed, id)
    }

    override fun onFollowChanged(position: Int, id: Long, isFollowed: Boolean) {
        reportFollowClick(context, id, if (isFollowed) "follow_click" else "unfollow_click")
    }

    /**
     * Runs after every property initializer above, so horizontalSpace and dp12 already hold their
     * pixel values, and the lateinit cvAdapter is assigned here before any setData call.
     */
    init {
        eventKey = ""
        moduleType = ""
        searchWord = ""
        searchType = ""
        lastSlideKey = ""
        initViews()
    }

    private companion object {
        private const val HORIZONTAL_SPACE_DP = 10f
        private const val SPACE_12_DP = 12f
    }
}
