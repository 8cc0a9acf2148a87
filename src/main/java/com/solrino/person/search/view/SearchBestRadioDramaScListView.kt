/*
 * Shows a horizontally scrolling row of a radio drama's cvRespList entries in search results, with
 * a highlighted title, and reports clicks, follows and scrolls to analytics. setData must run
 * first. It stores the search word, search type, page source and module type that later reports
 * and room jumps read, hides the view when there is nothing to show, and installs the scroll
 * tracker. The adapter calls back through ItemActionListener. A head click opens a user home
 * scheme, enters a live room, or shows an intro dialog built from the item.
 */
package com.solrino.person.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.analytics.AnalyticsTracker
import com.solrino.base.bean.RoomJumpExtra
import com.solrino.data.radio.DataCVInfo
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.base.route.RouteManager
import com.solrino.base.utils.RouterUtils
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.base.baseclass.view.CommonUseDialog
import decoration.SpaceItemDecoration
import com.solrino.base.utils.DensityUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.ui.view.SpannableUtils
import com.solrino.person.search.adapter.SearchBestRadioDramaAdapter
import com.solrino.res.NumberUtils

class SearchBestRadioDramaScListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    SearchBestRadioDramaAdapter.ItemActionListener {

    /**
     * Created in initView during construction, so it is ready before setData or updateFollowState
     * runs.
     */
    private lateinit var adapter: SearchBestRadioDramaAdapter

    private var titleView: TextView? = null

    private var moduleType: String? = ""

    private var recyclerView: RecyclerView? = null

    /**
     * Pixel values computed from dp at construction and handed to SpaceItemDecoration in initView.
     */
    var horizontalSpace = DensityUtils.dip2px(context, 10f)
    var dp12 = DensityUtils.dip2px(context, 12f)

    private var radioDrama: DataRadioDrama? = null

    private var pageSource: String? = ""

    private var searchType: String? = ""

    /**
     * The last reported visible range, as "earliest,latest". It survives later setData calls, so
     * an identical range after new data is not reported again.
     */
    private var lastSlideKey: String = ""

    private var searchWord: String? = ""

    private var exposureTracker: ScrollExposureTracker? = null

    init {
        initView()
    }


    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.item_search_best_radio_drama_sc_list_view, this, true)
        recyclerView = findViewById(R.id.rv_sc)
        titleView = findViewById(R.id.tv_title_sc)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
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
        adapter = SearchBestRadioDramaAdapter(context).apply {
            recyclerView?.adapter = this
        }
        // The view itself handles the adapter's head-click and follow callbacks.
        adapter.setItemActionListener(this)
    }

    fun setData(
        drama: DataRadioDrama?,
        searchWord: String?,
        pageSource: String?,
        searchType: String?,
        moduleType: String?
    ) {
        // A null drama, a null list or an empty list hides the view and returns before any field
        // is updated, so the earlier search context stays in place.
        if (drama == null || drama.cvRespList == null || drama.cvRespList.isEmpty()) {
            visibility = GONE
            return
        }
        this.pageSource = pageSource
        this.searchType = searchType
        this.searchWord = searchWord
        this.moduleType = moduleType

        this.radioDrama = drama
        this.visibility = VISIBLE
        radioDrama?.apply {
            adapter.setItems(this.cvRespList)
            titleView?.text = SpannableUtils.highlightDefault(this.title, searchWord)
        }
        setupExposureTracker()
    }

    /**
     * Passes the follow state for userId straight to the adapter; no report is sent here.
     */
    fun updateFollowState(isFollow: Boolean, userId: Long) {
        adapter.updateFollowState(isFollow, userId)
    }

    override fun onUserHeadClick(
        userId: Long,
        cvInfo: DataCVInfo?,
        liveRoomInfo: DataLiveRoomInfo?
    ) {
        // Only a room status of 4 takes the live-room path. Null room info or any other status
        // takes the profile path. There, a userId of zero or below opens the intro dialog instead
        // of the home scheme, or does nothing if cvInfo is null. The click is reported in every
        // case, with goto_living 0 or 1 naming the branch taken.
        if (liveRoomInfo == null || liveRoomInfo.status != 4) {
            // 跳个人主页
            if (userId <= 0) {
                cvInfo?.let {
                    showCvIntroDialog(it)
                }
            } else {
                RouterUtils.jumpToScheme(context, NumberUtils.getUserHomeScheme(userId))
            }
            val map: HashMap<String, String> = HashMap(2)
            map["goto_living"] = "0"
            reportUserClick(context, userId, map, "click_user_head")
        } else {
            // 跳直播间
            RouteManager.getInstance().getRoomJumper()?.apply roomJumper@{
                radioDrama?.apply {
                    val jumpExtra = RoomJumpExtra()
                    jumpExtra.sourceSubtype = 17012L
                    jumpExtra.mWorkId = this.radioDramaId
                    this@roomJumper.jumpToRoom(context, pageSource, liveRoomInfo.roomId, jumpExtra)
                }
            }
            val map: HashMap<String, String> = HashMap(2)
            map["goto_living"] = "1"
            reportUserClick(context, userId, map, "click_user_head")
        }
    }

    /**
     * Mirrors the profile branch above without room info: a positive userId opens the home scheme;
     * otherwise the intro dialog is shown when cvInfo exists.
     */
    override fun onUserHeadClick(userId: Long, cvInfo: DataCVInfo?) {
        if (userId > 0) {
            RouterUtils.jumpToScheme(context, NumberUtils.getUserHomeScheme(userId))
        } else {
            cvInfo?.let {
                showCvIntroDialog(it)
            }
        }
        val map = HashMap<String, String>(2)
        map["goto_living"] = "0"
        reportUserClick(context, userId, map, "click_user_head")
    }

    override fun onFollowChanged(position: Int, userId: Long, isFollow: Boolean) {
        // isFollow true reports follow_click and false reports unfollow_click; position is not
        // used.
        reportFollowClick(
            context, userId,
            if (isFollow) "follow_click"
            else "unfollow_click"
        )
    }

    private fun showCvIntroDialog(info: DataCVInfo) {
        if (context == null) {
            return
        }
        // The dialog shows a custom view with no title, buttons or content padding. The avatar
        // reads a DataLogin that holds only the head URL from info.
        val confirmDialog = CommonUseDialog(context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.search_radio_item_cv_introduce, null)
        val avatarImageView = view.findViewById<AvatarImageView>(R.id.av_header)
        val userInfo = DataLogin()
        userInfo.headPortraitUrl = info.cvHeadUrl
        avatarImageView.setData(userInfo)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvIntroduce = view.findViewById<TextView>(R.id.tv_introduce)
        val tvStudio = view.findViewById<TextView>(R.id.tv_studio)
        tvName.text = info.cvNickname
        tvIntroduce.text = info.role
        tvStudio.text = info.organization
        confirmDialog.setCustomView(view)
            .setContentPadding(0)
            .hideTitle()
            .hideButtons()
            .show()
    }

    private fun reportFollowClick(context: Context, userId: Long, event: String) {
        // Unlike in reportUserClick, user is always set here. radioId and biz_type call toString
        // on a nullable value, so they are the text "null" before any drama is stored.
        val map: HashMap<String, String?> = HashMap(6)
        map["search_word"] = searchWord
        map["search_type"] = searchType
        map["user"] = userId.toString()
        map["radioId"] = radioDrama?.radioDramaId.toString()
        map["biz_type"] = radioDrama?.bizType.toString()
        map["module_type"] = moduleType
        AnalyticsTracker.getInstance()
            .createEvent(context, "consume", event)
            .setVersion("1")
            .setParams(map)
            .report()
    }

    private fun reportUserClick(
        context: Context,
        userId: Long,
        extMap: HashMap<String, String>?,
        event: String
    ) {
        val map: HashMap<String, String?> = HashMap(6)
        map["search_word"] = searchWord
        map["search_type"] = searchType
        // The slide report passes 0L, so scroll events carry no user key. extMap goes as extra
        // params and may be null.
        if (userId > 0) {
            map["user"] = userId.toString()
        }
        map["radioId"] = radioDrama?.radioDramaId.toString()
        map["biz_type"] = radioDrama?.bizType.toString()
        map["module_type"] = moduleType
        AnalyticsTracker.getInstance()
            .createEvent(context, "consume", event)
            .setVersion("1")
            .setParams(map)
            .setExtraParams(extMap)
            .report()
    }

    private fun setupExposureTracker() {
        // Returns early after the first call, so repeated setData calls neither add listeners nor
        // attach the RecyclerView again.
        if (exposureTracker != null) return
        exposureTracker = ScrollExposureTracker().also { exposureTracker ->
            exposureTracker?.setListener(object : ScrollExposureTracker.ExposureListener {
                override fun onVisibleRangeChanged(earliestId: Int, latestId: Int) {
                    adapter.getItems()?.apply {
                        // 可见区间变化时上报一次滑动
                        val slideKey: String = earliestId.toString() + "," + latestId.toString()
                        // Reports only when the range changes. Visible items 0 to 2 give the key
                        // "0,2"; scrolling to 1..3 gives "1,3" and sends one slide event, while a
                        // later callback repeating 1..3 sends none. Nothing is reported while the
                        // adapter returns no item list.
                        if (lastSlideKey != slideKey) {
                            lastSlideKey = slideKey
                            reportUserClick(
                                context,
                                0L,
                                null,
                                "best_radio_card_staff_slide"
                            )
                        }
                    }
                }
            })
            exposureTracker?.attachRecyclerView(recyclerView)
        }
    }
}
