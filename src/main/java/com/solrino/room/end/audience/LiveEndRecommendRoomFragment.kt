/*
 * Popup over the viewer's live-end page that counts down and then jumps to one recommended live
 * room, built on the inherited RecommendationDialogFragment members liveRoomInfo, goLiveText,
 * countdownSeconds, countdownHandler and startCountdown. showFragment packs the room, user,
 * subtype id and page into arguments, and initData reads the subtype and page before the base
 * initData runs. On each onCountdownTick the count drops by one; the label changes only for the
 * last five seconds, and at zero the popup jumps, clears its handler and reports an automatic
 * click. The three report methods send show, close and click analytics events, each tagged with
 * nowPage and the room source type.
 */
package com.solrino.room.end.audience

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import chat.JumpServiceLocator
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.room.R
import com.solrino.room.dialog.trafficguide.RecommendationDialogFragment
import noble.JumpParams
import adv.LiveAdvReporter

/**
 * 直播结束页面跳转至直播间
 */
class LiveEndRecommendRoomFragment : RecommendationDialogFragment() {

    /**
     * 直播间对应来源id
     */
    private var roomSourceSubtype: Long = 0

    /**
     * 所处页面
     */
    private var nowPage: String? = null

    override fun initData() {
        arguments?.let {
            // A missing key leaves the subtype at 0 and nowPage at null. Any present arguments
            // bundle overwrites values set earlier through the setters.
            roomSourceSubtype = it.getLong(KEY_ROOM_SOURCE_SUBTYPE)
            nowPage = it.getString(KEY_ROOM_NOW_PAGE)
        }
        super.initData()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Shows the starting countdownSeconds in the label from the first frame.
        goLiveText?.text = StringResUtil.format(getString(R.string.about_to_jump_room), countdownSeconds)
    }

    override fun jumpToRoom() {
        // Without a context or a room it returns early, and the popup stays open because
        // dismissGuide is skipped.
        val roomResq = liveRoomInfo
        if (context == null || roomResq == null) {
            return
        }
        val jumpParams = JumpParams()
        LiveAdvReporter.Companion.applyAdvToMessage(roomResq, jumpParams)
        JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
            context,
            getPageName(),
            roomResq.roomId,
            jumpParams
        )
        dismissGuide()
    }

    override fun onCountdownTick() {
        // With countdownSeconds at 6, the tick leaves 5 and the label changes; at 1 the tick
        // leaves 0 and the jump runs. Values still above 5 after the decrement leave the label
        // unchanged.
        startCountdown()
        countdownSeconds--
        if (countdownSeconds in 1..5) {
            goLiveText?.text =
                StringResUtil.format(getString(R.string.about_to_jump_room), countdownSeconds)
        } else if (countdownSeconds <= 0) {
            jumpToRoom()
            // Clears all pending ticks so nothing runs after the jump.
            countdownHandler?.removeCallbacksAndMessages(null)
            // The automatic jump is reported with enterType "3", whereas manual clicks pass their
            // own enterType.
            reportClickInvite("3")
        }
    }

    fun getPageName(): String = "Android_LiveEndRecommendRoomFragment"

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun dismissGuide() {
        // Same guard as the end page's finish: skip when the activity is gone or finishing, and
        // tolerate state already saved.
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        dismissAllowingStateLoss()
    }

    override fun reportInviteShow() {
        val extraParams: MutableMap<String, String> = HashMap(2)
        // toString on a null room gives the text "null" rather than throwing.
        extraParams["room_source_type"] = liveRoomInfo?.roomSourceType.toString()
        LiveAdvReporter.Companion.reportSingleHeatingShow(liveRoomInfo, context)

        val requestParams = HashMap<String, String>(6)
        // The inherited helper fills the user and room fields; the lines below add the
        // event-specific ones.
        addUserAndRoomParams(requestParams)
        requestParams["fromType"] = "1" // 邀请卡样式来源
        requestParams["showType"] = "1"

        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "invite_card_show")
            .setType("3")
            .setPageId(nowPage)
            .setExtraParams(extraParams)
            .setRelationData(requestParams)
            .send()
    }

    override fun reportCloseInvite() {
        val extraParams: MutableMap<String, String> = HashMap(2)
        extraParams["room_source_type"] = liveRoomInfo?.roomSourceType.toString()

        val requestParams = HashMap<String, String>(6)
        addUserAndRoomParams(requestParams)
        requestParams["fromType"] = "1" // 邀请卡样式来源
        requestParams["closeType"] = "1"

        // Close and click events use type "1", while the show event uses "3".
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "close_invite_card")
            .setType("1")
            .setPageId(nowPage)
            .setExtraParams(extraParams)
            .setRelationData(requestParams)
            .send()
    }

    override fun reportClickInvite(enterType: String) {
        val extraParams: MutableMap<String, String> = HashMap(2)
        extraParams["room_source_type"] = liveRoomInfo?.roomSourceType.toString()

        val requestParams = HashMap<String, String>(6)
        addUserAndRoomParams(requestParams)
        requestParams["fromType"] = "1"
        requestParams["enterType"] = enterType // 手动/自动

        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "click_invite_card")
            .setType("1")
            .setPageId(nowPage)
            .setExtraParams(extraParams)
            .setRelationData(requestParams)
            .send()
    }

    /**
     * Values set here last only until initData runs with an arguments bundle.
     */
    fun setNowPage(nowPage: String?) {
        this.nowPage = nowPage
    }

    fun setRoomSourceSubtype(roomSourceSubtype: Long) {
        this.roomSourceSubtype = roomSourceSubtype
    }

    fun getNowPage(): String? = nowPage

    fun getRoomSourceSubtype(): Long = roomSourceSubtype

    companion object {
        private const val FRAGMENT_TAG = "live_end_recommend_room_fragment_tag"
        private const val KEY_ROOM_NOW_PAGE = "bundle_room_now_page"
        private const val KEY_ROOM_SOURCE_SUBTYPE = "bundle_room_source_subtype"
        const val TAG: String = "LiveEndRecommendRoomFragment"

        fun getFragmentTag(): String = FRAGMENT_TAG

        /**
         * Removes any popup already under this tag and adds the new one in a single transaction,
         * so at most one stays attached. A null item stores null for both the room and the user
         * entries.
         */
        fun showFragment(
            fragmentManager: FragmentManager,
            item: DataDiscoveryBean?,
            subtypeId: Long,
            nowPage: String?
        ) {
            fragmentManager.let {
                val beginTransaction = it.beginTransaction()
                val dialogFragment: Fragment? = it.findFragmentByTag(getFragmentTag())
                if (dialogFragment is LiveEndRecommendRoomFragment) {
                    beginTransaction.remove(dialogFragment)
                }
                val fragment = LiveEndRecommendRoomFragment.createFragment()
                val arguments = Bundle()
                arguments.putSerializable("live_room", item?.roomResq)
                arguments.putSerializable("user_resp", item?.userResp)
                arguments.putLong(KEY_ROOM_SOURCE_SUBTYPE, subtypeId)
                arguments.putString(KEY_ROOM_NOW_PAGE, nowPage)
                fragment.arguments = arguments
                beginTransaction.add(fragment, getFragmentTag())
                beginTransaction.commit()
            }
        }

        private fun createFragment(): LiveEndRecommendRoomFragment = LiveEndRecommendRoomFragment()
    }
}
