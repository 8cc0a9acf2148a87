/*
 * Shows a bottom sheet with the details of one timeline item's video: author, text, publish time,
 * a live-room entry, and a lottery or activity area. show() builds the instance through
 * newInstance(), which puts the item and a scroll flag into the arguments. onCreateView() reads
 * those arguments back, binds every view and keeps the item in timelineResp. onResume() reports a
 * page-show event from that field. onStart() fixes the sheet's size, and onStop() dismisses the
 * sheet unless the current activity is BlackFeedActivityForSingle.
 */
package com.solrino.video.info

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import chat.JumpServiceLocator
import account.ServiceHub
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.ui.dialog.FullSheetDialogFragment
import com.solrino.unitydata.TimelineItemResp
import com.solrino.video.BlackFeedActivityForSingle
import com.solrino.video.R
import com.solrino.video.publish.PublishDynamicActivity
import video.binding.VideoFragmentBottomInfoBinding

class BottomVideoInfoFragment : FullSheetDialogFragment() {
    companion object {
        const val TAG: String = "BottomVideoInfoFragment"

        /** 视频详情浮层显示 */
        const val VIDEO_DETAIL_LAYER_SHOW: String = "video_detail_layer_show"

        private const val SOURCE_TAG: String = "Android_BottomVideoInfoFragment"

        private const val TIMELINE_PARAM_KEY: String = "TIMELINE_PARAM"

        private const val SCROLL_TO_CARD_AREA_KEY: String = "IS_SCROLL_TO_CARD_AREA"

        @JvmStatic
        fun newInstance(
            timeline: TimelineItemResp,
            isShowCardAndParty: Boolean?,
        ): BottomVideoInfoFragment {
            val arguments =
                Bundle().apply {
                    putSerializable(TIMELINE_PARAM_KEY, timeline)
                    // A null flag is stored as false, so the sheet scrolls to the card area only
                    // when the caller passes true.
                    putBoolean(SCROLL_TO_CARD_AREA_KEY, isShowCardAndParty ?: false)
                }
            return BottomVideoInfoFragment().apply {
                this.arguments = arguments
            }
        }

        @JvmStatic
        fun show(
            manager: FragmentManager,
            timelineItemResp: TimelineItemResp?,
            isShowCardAndParty: Boolean?,
        ) {
            // With no item there is nothing to show, so no transaction is started.
            if (null == timelineItemResp) {
                return
            }
            val infoFragment = newInstance(timelineItemResp, isShowCardAndParty)
            val transaction: FragmentTransaction = manager.beginTransaction()
            // Any sheet already under TAG is removed in the same transaction, so this path leaves
            // only the new instance under TAG.
            val currentFragment: Fragment? = manager.findFragmentByTag(TAG)
            currentFragment?.let {
                transaction.remove(it)
            }
            transaction.add(infoFragment, TAG)
            // The commit is still allowed after the host has saved its state, but then the change
            // is not kept in that saved state.
            transaction.commitAllowingStateLoss()
        }
    }

    private lateinit var binding: VideoFragmentBottomInfoBinding
    /**
     * This is set only when the argument reads back as a TimelineItemResp. Otherwise it stays null
     * and onResume() reports nothing.
     */
    private var timelineResp: TimelineItemResp? = null

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = VideoFragmentBottomInfoBinding.inflate(inflater, container, false)
        arguments?.getSerializable(TIMELINE_PARAM_KEY)?.let {
            // If the cast fails, the lambda returns early: no views are bound and
            // bindActivityArea() is skipped, but the scroll check below still runs.
            val timelineItemResp = it as? TimelineItemResp ?: return@let
            timelineResp = timelineItemResp
            binding.dynamicBindView.setData(timelineItemResp, 0, true)
            timelineItemResp.getVideoResp()?.let { videoResp ->
                binding.tvAuthorName.text = videoResp.getUserResp()?.getNickname()
                binding.tvAuthorName.setOnClickListener { openUserProfile(videoResp) }
                binding.tvAuthor.setOnClickListener { openUserProfile(videoResp) }
                binding.ivLottery.setOnClickListener { jumpToLottery(videoResp) }

                binding.ivEdit.setOnClickListener { openPublishDynamic(videoResp) }

                binding.userIden.bindLoginDefault(videoResp.getUserResp())
                // Title and introduce are joined with one space. For example, "A" and "B" give "A
                // B", and an empty title with "B" gives " B", keeping the leading space.
                val sbContent = StringBuilder()
                if (videoResp.title != null && videoResp.title!!.isNotEmpty()) {
                    sbContent.append(videoResp.title)
                }
                if (videoResp.introduce != null && videoResp.introduce!!.isNotEmpty()) {
                    sbContent.append(" ")
                    sbContent.append(videoResp.introduce)
                }

                binding.tvContent.text = sbContent.toString()
                binding.avatar.setData(videoResp.getUserResp(), true)
                binding.tvTime.text = StringResUtil.getString(R.string.video_publish_on, videoResp.dynamicDate)

                // Shows the edit button only when the logged-in user is this video's author.
                updateFollowView(videoResp)

                // 状态 4 时显示直播入口
                timelineItemResp.getRoomResp()?.takeIf { roomResp -> roomResp.status == 4 }?.run {
                    ViewUtils.show(binding.flCover)
                    // On low memory a single static frame is used instead of the animated
                    // drawable.
                    if (DeviceUtils.isMemoryLow()) {
                        binding.ivRoomStatus.setBackgroundResource(R.drawable.living_status_01)
                    } else {
                        binding.ivRoomStatus.setBackgroundResource(R.drawable.living_status_anim)
                        (binding.ivRoomStatus.background as? AnimationDrawable).apply {
                            this?.start()
                        }
                    }
                    binding.flCover.setOnClickListener {
                        jumpToLiveRoom(this)
                    }
                } ?: run {
                    ViewUtils.hide(binding.flCover)
                    (binding.ivRoomStatus.background as? AnimationDrawable).apply {
                        this?.stop()
                    }
                }
            }
            bindActivityArea(timelineItemResp)
        }
        scrollToCardAreaIfNeeded(binding)
        return binding.root
    }

    /** 参数要求时滚动到内容下方的区域 */
    private fun scrollToCardAreaIfNeeded(binding: VideoFragmentBottomInfoBinding) {
        // getBoolean yields false when the key is missing, so only an explicit true continues.
        if (arguments?.getBoolean(SCROLL_TO_CARD_AREA_KEY) != true) return
        // Posting waits until after layout. Before layout, tvContent.bottom would still be 0 and
        // the scroll would do nothing.
        binding.root.post {
            binding.root.smoothScrollTo(0, binding.tvContent.bottom)
        }
    }

    private fun updateFollowView(dataHomeVideoContent: DataHomeVideoContent?) {
        val loginResp = LoginInfoManager.getInstance().dataLogin
        // A missing login or author id becomes 0. The check > 0 stops two missing ids from
        // matching and showing the edit button.
        val loginUserId = loginResp?.uid ?: 0L
        val videoUserId = dataHomeVideoContent?.userResp?.uid ?: 0L
        if (loginUserId > 0 && loginUserId == videoUserId) {
            ViewUtils.show(binding.ivEdit)
            return
        }
        ViewUtils.hide(binding.ivEdit)
    }

    private fun bindActivityArea(timelineItemResp: TimelineItemResp) {
        val videoResp = timelineItemResp.videoResp ?: return
        // Only statuses 1 (waiting) and 2 (complete) count as a lottery. Any other value, such as
        // 0 or 3, is treated as no lottery.
        val hasLottery = videoResp.lotteryStatus == 1 || videoResp.lotteryStatus == 2
        val groupActivity = timelineItemResp.dynamicModel?.groupActivityResp
        // The whole row is hidden only when there is neither a lottery nor a group activity.
        if (!hasLottery && groupActivity == null) {
            ViewUtils.hide(binding.llLotteryTopic)
            return
        }
        ViewUtils.show(binding.llLotteryTopic)
        // When only a group activity exists, the lottery icon is hidden but the topic view is
        // still bound below.
        if (hasLottery) {
            updateLotteryIcon(videoResp.lotteryStatus, videoResp.id)
        } else {
            ViewUtils.hide(binding.ivLottery)
        }
        binding.tvTopic.setData(timelineItemResp)
    }

    private fun updateLotteryIcon(
        lotteryStatus: Int,
        videoId: Long,
    ) {
        val lotteryDrawableID =
            when (lotteryStatus) {
                1 -> R.drawable.base_icon_lottery_wait_big
                2 -> R.drawable.base_icon_lottery_complete_big
                else -> {
                    ViewUtils.hide(binding.ivLottery)
                    null
                }
            }
        lotteryDrawableID ?: return
        ViewUtils.show(binding.ivLottery)
        binding.ivLottery.setImageResource(lotteryDrawableID)
    }

    private fun jumpToLottery(dataHomeVideoContent: DataHomeVideoContent?) {
        // A missing video or a lotteryId of 0 or less opens nothing.
        if (null == dataHomeVideoContent || dataHomeVideoContent.lotteryId <= 0) {
            return
        }
        JumpServiceLocator.getInstance().videoJumpService.jumpToLottery(context, dataHomeVideoContent.lotteryId)
    }

    private fun openPublishDynamic(dataHomeVideoContent: DataHomeVideoContent) {
        PublishDynamicActivity.startEditVideo(context, dataHomeVideoContent)
        // The sheet closes right after the editor is launched, so it is not left open over the
        // editor.
        dismissAllowingStateLoss()
    }

    private fun openUserProfile(dataHomeVideoContent: DataHomeVideoContent) {
        // Uses the author's id field (not uid) and falls back to 0 when the user is missing.
        JumpServiceLocator.getInstance().personJumpService.openUserLevel(context, dataHomeVideoContent.userResp?.id ?: 0L)
    }

    override fun onResume() {
        super.onResume()
        // When the fragment is no longer attached, no event is reported.
        val ctx = context ?: return
        timelineResp?.let {
            val map = HashMap<String, String?>()
            // A missing uid or video id is put in the map as a null value.
            map["uid"] = it.videoResp?.userResp?.uid?.toString()
            map["dynamic_id"] = it.videoResp?.id?.toString()
            AnalyticsManager
                .getInstance()
                .createEventBuilderForPage(
                    ctx,
                    "consume",
                    VIDEO_DETAIL_LAYER_SHOW,
                ).setType("3")
                .setPropertyMap(map)
                .report()
        }
    }

    override fun onStart() {
        // Each start resets the root to full width and a fixed 480 dp height.
        super.onStart()
        view?.let { v ->
            val layoutParams =
                v.layoutParams?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = DensityUtils2.dp2pxInt(480)
                }
            v.layoutParams = layoutParams
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the page otherwise dismisses the sheet, so it does not reappear when the user
        // returns.
        val activeActivity = ServiceHub.getInstance().commonExpandService.getActivity()
        // 当前页面为 BlackFeedActivityForSingle 时不关闭
        if (activeActivity is BlackFeedActivityForSingle) {
            return
        }
        dismissAllowingStateLoss()
    }

    private fun jumpToLiveRoom(roomResp: DataLiveRoomInfo) {
        // Opens the live room by its id, with SOURCE_TAG as the source.
        JumpServiceLocator
            .getInstance()
            .liveJumpService
            .jumpToLiveRoom(context, SOURCE_TAG, roomResp.id, 12002L)
    }
}
