/*
 * Full-screen dialog shown to a viewer when a live room ends, with the viewer's contribution
 * score, a two-column grid of recommended rooms, a follow action and, after a countdown, a popup
 * that suggests one random room. When the view is created, the presenter is asked for the
 * recommend list, and its result arrives through showHomeData as MSG_HOME_DATA on the handler.
 * bindHomeData then fills the adapter, sets the countdown and starts one-second MSG_SHOW_RECOMMEND
 * ticks, and each tick calls showRecommendDialog. onPause and onResume cancel and restart the
 * ticks, and the back button or back key tells liveRoomCallback before dismissing. showFragment
 * swaps out any earlier instance and posts OptionalMessage(true), which onDestroy pairs with
 * OptionalMessage(false).
 */
package com.solrino.room.end.audience

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.home.DataHome
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.room.R
import com.solrino.room.core.LiveRoomEndListener
import com.solrino.sharedbox.ext.removeFragment
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.dynamic.DynamicEvent
import app.log.AppLogger
import noble.JumpParams
import adv.LiveAdvReporter
import java.util.Random

class AudienceLiveEndFragment :
    BaseMVPLandDialogFragment<AudienceLiveEndPresenter>(),
    AudienceEndView,
    AudienceEndActionListener,
    OnItemClickListener,
    DialogInterface.OnKeyListener {
    /**
     * Both message kinds run on this handler, so grid binding and countdown ticks happen in
     * posting order; returning true marks every message as handled.
     */
    private val handler: LeakSafeHandler = LeakSafeHandler { msg ->
        when (msg.what) {
            MSG_SHOW_RECOMMEND -> {
                showRecommendDialog()
            }

            MSG_HOME_DATA -> {
                val obj = msg.obj
                if (obj is DataHome) {
                    bindHomeData(obj)
                }
            }
        }
        true
    }
    private var recyclerView: UxinRecyclerView? = null
    private var adapter: AudienceLiveEndAdapter? = null
    private var contributionView: TextView? = null
    private var backView: ImageView? = null
    var dataHolder: AudienceLiveEndData? = null
    var liveRoomCallback: LiveRoomEndListener? = null
    /**
     * Set by onPause and cleared by onResume; bindHomeData also sets it from isVisible, so data
     * that arrives while hidden leaves the ticks for onResume to start.
     */
    private var isPaused = false
    /**
     * Set by showFragment on the instance it removes, so that instance's onDestroy does not post
     * OptionalMessage(false) after the new one has posted true.
     */
    private var isReplaced = false

    override fun isPaused(): Boolean = isPaused
    var isViewDestroyed = false
    private var exposureHelper: ScrollExposureTracker? = null

    /**
     * Seconds left before the popup: 15 unless recommendResp.countdownLength replaces it, one less
     * on each tick, and forced to 0 by stopCountdown.
     */
    var countdown = 15

    /**
     * Needs recyclerView and adapter already set, which is why initView calls this last; the
     * tracker calls back with the first and last visible positions.
     */
    private fun initExposure() {
        exposureHelper =
            ScrollExposureTracker().apply {
                setListener { firstPosition, lastPosition ->
                    reportLiveRoomExposure(firstPosition, lastPosition)
                }
            }
        exposureHelper?.attachRecyclerView(recyclerView)
    }

    private fun reportLiveRoomExposure(
        firstPosition: Int,
        lastPosition: Int
    ) {
        // Indexes outside the item list are skipped. The location is the position minus one, with
        // position 0 kept at 0, so positions 0 and 1 both report 0 and position 3 reports 2, which
        // matches the position - 1 sent on click. Items with no roomResq still add a null to
        // dataLiveRooms but send no event.
        adapter?.let { adapter ->
            val items = adapter.items
            val size: Int = items.size
            val dataLiveRooms: MutableList<DataLiveRoomInfo?> = ArrayList<DataLiveRoomInfo?>()
            for (i in firstPosition..lastPosition) {
                if (i < size && i >= 0) {
                    val roomInfo: DataLiveRoomInfo? = items.get(i).roomResq
                    val location = if (i > 0) i - 1 else i //增加location参数
                    roomInfo?.location = location
                    dataLiveRooms.add(roomInfo)
                    // 埋点->直播间曝光
                    roomInfo?.let {
                        val requestParams = HashMap<String, String>(4)
                        requestParams["living_room"] = roomInfo.roomId.toString()
                        // The uid from userResp wins; the room's own uid is used only when
                        // userResp is null.
                        if (roomInfo.userResp != null) {
                            requestParams["user"] = roomInfo.userResp.uid.toString()
                        } else {
                            requestParams["user"] = roomInfo.uid.toString()
                        }
                        requestParams["locationType"] = location.toString()
                        val extraParams = HashMap<String, String>(2)
                        extraParams["room_source_type"] =
                            roomInfo.roomSourceType.toString()
                        AnalyticsManager
                            .getInstance()
                            .createEventBuilderForPage(context, "consume", "live_room_show")
                            .setType("3")
                            .setRelationData(requestParams)
                            .setExtraParams(extraParams)
                            .setPageId(currentPageId)
                            .send()
                    }
                }
            }
            // One heating-show report covers the whole visible range, nulls included.
            LiveAdvReporter.Companion.reportHeatingShow(dataLiveRooms, context, currentPageId)
        }
    }

    fun initView(itemView: View?) {
        itemView?.run {
            recyclerView = findViewById(R.id.swipe_target)
            contributionView = findViewById(R.id.tv_contribution_value)
            backView =
                findViewById<ImageView>(R.id.iv_back)?.also {
                    it.detachEdgeView()
                }
            applyEdgeInsets()
        }
        backView?.setOnClickListener { v ->
            onBackClick(v)
        }

        // setupRecyclerView must create the adapter before initExposure attaches the tracker.
        setupRecyclerView()
        refreshRankScore()
        initExposure()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRankScore() {
        dataHolder?.statistics?.let {
            // A zero score or missing statistics both show a plain "0" instead of the formatted
            // value.
            if (it.singleRankScore != 0L) {
                contributionView?.text = NumberFormatUtil.format(it.singleRankScore)
            } else {
                contributionView?.text = "0"
            }
        } ?: kotlin.run {
            contributionView?.text = "0"
        }
    }

    fun setupRecyclerView() {
        context?.run {
            recyclerView?.let { rv ->
                rv.layoutManager = GridLayoutManager(this, 2)
                adapter =
                    AudienceLiveEndAdapter().also {
                        it.loginProvider = dataHolder
                        it.listener = this@AudienceLiveEndFragment
                        it.itemClickListener = this@AudienceLiveEndFragment
                    }
                rv.adapter = adapter
            }
        }
    }

    private fun onBackClick(view: View) {
        notifyRoomEnd()
        finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Routes the back key through onKey so it ends the room the same way as the back button.
        dialog?.setOnKeyListener(this)
        dialog?.let { dialog ->
            dialog.window?.run {
                // Lets the dialog draw behind the system bars at full size, with the insets
                // handled by applyEdgeInsets in initView.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                setWindowAnimations(com.solrino.giftmodule.R.style.LibraryAnimaAlpha)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun isDestoryed(): Boolean = isViewDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val itemView = inflater?.inflate(R.layout.fragment_audience_live_end, container, false)
        initView(itemView)
        return itemView
    }

    /**
     * Runs from the handler. When the fragment is not visible it only records the paused state,
     * and onResume later starts the ticks because isPaused is true.
     */
    private fun bindHomeData(data: DataHome) {
        adapter?.setItems(data.data)
        exposureHelper?.scheduleReport()
        // Only a present countdownLength replaces the current countdown; otherwise the default of
        // 15 stays.
        dataHolder?.recommendResp?.countdownLength?.toInt()?.let {
            countdown = it
        }
        isPaused = !isVisible
        if (!isVisible) {
            return
        }
        scheduleCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        liveRoomCallback = null
        // Drops pending ticks and data messages so neither runs on a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        // Pairs with the OptionalMessage(true) posted by showFragment; skipped when a newer
        // instance has taken this one's place.
        if (!isReplaced) {
            EventBusHelper.post(OptionalMessage(false))
        }
        // Takes down any recommend popup still shown as a child of this dialog.
        removeFragment(
            childFragmentManager,
            LiveEndRecommendRoomFragment.getFragmentTag()
        )
    }

    fun showRecommendDialog() {
        // Each tick lowers the count and reschedules while it is above zero, so from 15 the popup
        // comes about 15 seconds after the data arrives.
        countdown--
        if (countdown > 0) {
            scheduleCountdown()
            return
        }
        // Reaching zero while paused shows nothing, and no popup follows on resume either, since
        // scheduleCountdown needs countdown above zero.
        if (isPaused) {
            AppLogger.liveInfo(TAG, "showRecommendRoomDialog : page is pause")
            return
        }
        adapter?.takeIf { it.getItemCount() >= 2 }?.let { it ->
            val itemCount: Int = it.getItemCount()
            // Picks from 1 to itemCount - 1 and never uses position 0; with 5 items, nextInt(4)
            // gives 0..3, so the result is 1..4.
            val nextInt = Random().nextInt((itemCount - 1).coerceAtLeast(1)) + 1
            val item: DataDiscoveryBean? = it.getItem(nextInt)
            if (item != null) {
                // This page's id is passed as the popup's nowPage, so the popup's events carry it.
                LiveEndRecommendRoomFragment.Companion.showFragment(
                    childFragmentManager,
                    item,
                    17009L,
                    currentPageId
                )
            }
        }
    }

    override fun onAudienceRefresh() {
        // A viewer who already follows gets no second follow request.
        if (isFollowed()) {
            return
        }
        val user = dataHolder?.login ?: run {
            AppLogger.log("addFollow : dataLogin is null")
            return
        }
        // joinGroup gets the login uid and this page's name, and the follow click is tracked along
        // with it.
        presenter?.run {
            joinGroup(user.uid, pageName)
            trackAttentionClick()
        }
    }

    fun isFollowed(): Boolean = dataHolder?.isFollowed ?: false

    override fun onItemClick(
        view: View?,
        position: Int
    ) {
        // Choosing a room stops the ticks for good, so the popup cannot show over the jump.
        stopCountdown()
        val room = adapter?.getItem(position)?.roomResq
        if (room != null) {
            val jumpParams = JumpParams()
            LiveAdvReporter.Companion.applyAdvToMessage(room, jumpParams)
            JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(context, pageName, room.roomId, jumpParams)
            // Reports position - 1, the same offset used for the exposure location.
            presenter?.trackRecommendClick(
                position - 1,
                room.roomId,
                room.uid,
                room.roomSourceType
            )
        }
    }

    override fun onItemLongClick(
        view: View?,
        position: Int
    ) {
    }

    fun stopCountdown() {
        // Unlike cancelCountdown, this sets the count to 0, so scheduleCountdown and onResume can
        // no longer restart it.
        countdown = 0
        handler.removeMessages(MSG_SHOW_RECOMMEND)
    }

    fun scheduleCountdown() {
        // Ticks start only with time left and at least two items, the same minimum
        // showRecommendDialog needs. Cancelling first keeps at most one tick pending.
        adapter?.takeIf {
            countdown > 0 && it.getItemCount() > 1
        }?.let {
            cancelCountdown()
            handler.sendEmptyMessageDelayed(MSG_SHOW_RECOMMEND, 1000)
        }
    }

    fun cancelCountdown() {
        handler.removeMessages(MSG_SHOW_RECOMMEND)
    }

    override fun showHomeData(data: DataHome) {
        // A detached fragment drops the data; otherwise binding goes through the handler instead
        // of happening in this call.
        if (this@AudienceLiveEndFragment.isDetached) {
            return
        }
        val msg = Message.obtain()
        msg.obj = data
        msg.what = MSG_HOME_DATA
        handler.sendMessage(msg)
    }

    override fun showEmptyState() {
        if (this@AudienceLiveEndFragment.isDetached) {
            return
        }
        // Marks the host as followed and posts a follow DynamicEvent of type 100 with the host uid
        // (0 when there is no login). sourceHashCode lets receivers tell that the event came from
        // this instance.
        dataHolder?.let {
            it.isFollowed = true
            val followEvent = DynamicEvent()
            followEvent.isFollowed = dataHolder?.isFollowed ?: true
            followEvent.type = 100
            followEvent.uid = dataHolder?.login?.uid ?: 0
            followEvent.sourceHashCode = this@AudienceLiveEndFragment.hashCode()
            followEvent.contentType = DynamicEvent.ContentType.ContentTypeFollow
            EventBusHelper.post(followEvent)
        }
        adapter?.run {
            loginProvider = dataHolder
            // Redraws only item 0 with payload 1, so the adapter can rebind just its follow state
            // after loginProvider is reset.
            notifyItemChanged(0, 1)
        }
    }

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the back key is consumed; every other key returns false and goes on to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyRoomEnd()
            finish()
            return true
        }
        return false
    }

    private fun notifyRoomEnd() {
        AppLogger.liveInfo(TAG, "notifyLiveRoomEnd")
        liveRoomCallback?.notifyLiveRoomEnd(dataHolder?.roomInfo)
    }

    override fun onResume() {
        super.onResume()
        // Restarts ticks only after a real pause; the saved countdown picks up where it stopped.
        if (isPaused) {
            scheduleCountdown()
        }
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Cancelling keeps the count, unlike stopCountdown, so onResume continues from the same
        // value.
        if (countdown > 0) {
            cancelCountdown()
        }
    }

    fun finish() {
        // Does nothing once the activity is gone or finishing; dismissAllowingStateLoss still
        // dismisses after state has been saved.
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so isDestoryed reports false again when the view is recreated.
        isViewDestroyed = false
        presenter?.let { presenter ->
            presenter.fetchRecommendList(dataHolder?.recommendResp?.ossUrl)
            presenter.trackLiveEndShow(dataHolder?.isFollowed ?: false)
        }
    }

    override fun onDestroyView() {
        isViewDestroyed = true
        super.onDestroyView()
    }

    override fun getUI(): AudienceLiveEndFragment = this

    override fun createPresenter(): AudienceLiveEndPresenter = AudienceLiveEndPresenter()

    override fun getCurrentPageId(): String = "live_finish_page"

    companion object {
        private const val FRAGMENT_TAG = "audience_live_end_fragment_tag"
        const val TAG: String = "AudienceLiveEndFragment"
        const val MSG_SHOW_RECOMMEND = 1
        const val MSG_HOME_DATA = 2

        fun getFragmentTag(): String = FRAGMENT_TAG

        /**
         * Does nothing when fragmentManager is null. An existing instance found by tag is marked
         * replaced and removed in the same transaction that adds the new one. The commit is
         * asynchronous, but OptionalMessage(true) is posted straight away.
         */
        fun showFragment(
            fragmentManager: FragmentManager?,
            liveRoomCallback: LiveRoomEndListener?,
            dataHolder: AudienceLiveEndData?
        ) {
            fragmentManager?.run {
                val beginTransaction = beginTransaction()
                val audienceLiveEndFragmentTag = findFragmentByTag(getFragmentTag())
                if (audienceLiveEndFragmentTag is AudienceLiveEndFragment) {
                    audienceLiveEndFragmentTag.isReplaced = true
                    beginTransaction.remove(audienceLiveEndFragmentTag)
                }
                val audienceLiveEndFragment = createFragment()
                audienceLiveEndFragment.dataHolder = dataHolder
                audienceLiveEndFragment.liveRoomCallback = liveRoomCallback
                beginTransaction.add(audienceLiveEndFragment, getFragmentTag())
                beginTransaction.commit()
                EventBusHelper.post(OptionalMessage(true))
            }
        }

        private fun createFragment(): AudienceLiveEndFragment = AudienceLiveEndFragment()
    }
}
