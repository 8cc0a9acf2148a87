/*
 * Decides whether to show a red-packet guide bubble and, if it passes every check, attaches the
 * bubble to a container. Callers pass the context, container, show flag, guide config, packet info
 * and room info through chained setters, then call show(), which checks them all. The last-shown
 * date and the fetched flag are read lazily from shared preferences and written back when a bubble
 * is shown or a flow packet is fetched. Each bubble that is added is also reported to analytics.
 */
package redpacket

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.appinit.AppResources
import app.time.TimeUtils
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.room.network.data.DataRedPacketGuideConfig
import com.solrino.room.network.data.DataRedPacketInfo
import com.solrino.room.utils.LiveSharedPreferencesUtils
import com.solrino.room.view.redpacketpop.RedPacketPopView
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils

/**
 * 红包引导语气泡弹窗管理类
 *
 * 所有展示条件在 show() 内部完成判断。
 */
class RedPacketPopManager {
    companion object {
        const val TAG = "RedPacketPopManager"

        // 弹窗上次展示的日期
        private const val SP_KEY_RED_PACKET_TIME = "sp_key_show_red_packet_tips_time"
        // 红包是否被领取
        private const val SP_KEY_RED_PACKET_FETCH = "sp_key_has_fetch_red_packet"
        // 弹窗顶部偏移
        val TOP_OFFSET = DimenUtils.dpToPxInt(-18)
        // 弹窗右侧边距
        val RIGHT_MARGIN = DimenUtils.dpToPxInt(10)
    }

    /** 展示开关。为 null 或 true 时不展示，仅为 false 时继续判断是否展示 */
    private var showEnabled: Boolean? = null

    /** 引导气泡容器，判空用 */
    private var container: FrameLayout? = null

    private var context: Context? = null

    /** 气泡配置，判空用 */
    private var guideConfig: DataRedPacketGuideConfig? = null

    /** 气泡当前活跃的红包，判空用 */
    private var redPacketInfo: DataRedPacketInfo? = null

    /** 引导语气泡View，判空用 */
    var popView: RedPacketPopView? = null

    /** 气泡所在房间及主播信息 */
    var roomInfo: DataLiveRoomInfo? = null

    /** 上次展示调用时间，用于判查今日是否展示 */
    var lastShowTime: String? = null
        get() {
            // The value is loaded from preferences only while the cached field is null; later
            // reads use the cache, which recordShowTime keeps in step with what is stored.
            if (field == null) {
                field = LiveSharedPreferencesUtils.getParam(
                    AppResources.getInstance().context,
                    SP_KEY_RED_PACKET_TIME,
                    "",
                ) as String?
            }
            return field
        }
        private set

    /**
     * 红包是否被领取（有流动红包被领取时更新）
     */
    var hasFetchedRedPacket: Boolean? = null
        get() {
            // Loaded lazily in the same way as lastShowTime, defaulting to false when nothing is
            // stored; within this class only updateFetchState assigns it, and always to true.
            if (field == null) {
                field = LiveSharedPreferencesUtils.getParam(
                    AppResources.getInstance().context,
                    SP_KEY_RED_PACKET_FETCH,
                    false,
                ) as Boolean?
            }
            return field
        }
        private set

    /**
     * 设置引导语气泡容器
     */
    fun setContainer(container: FrameLayout?): RedPacketPopManager {
        // Each setter only stores its argument and returns this for chaining; nothing is validated
        // until show() runs.
        this.container = container
        return this
    }

    fun setContext(context: Context?): RedPacketPopManager {
        this.context = context
        return this
    }

    fun setShowEnabled(showEnabled: Boolean?): RedPacketPopManager {
        this.showEnabled = showEnabled
        return this
    }

    fun setGuideConfig(guideConfig: DataRedPacketGuideConfig?): RedPacketPopManager {
        this.guideConfig = guideConfig
        return this
    }

    fun setRedPacketInfo(redPacketInfo: DataRedPacketInfo?): RedPacketPopManager {
        this.redPacketInfo = redPacketInfo
        return this
    }

    /**
     * 设置房间信息（主播uid等）
     */
    fun withRoomInfo(roomInfo: DataLiveRoomInfo?): RedPacketPopManager {
        this.roomInfo = roomInfo
        return this
    }

    /**
     * 展示引导语气泡（内部完成所有判断）
     */
    fun show() {
        // 基础条件判断
        if (this.guideConfig == null ||
            this.guideConfig?.redPacketGuideSwitch != true ||
            TextUtils.isEmpty(this.guideConfig?.redPacketGuideText)
        ) {
            // With no enabled config or no guide text there is nothing to display, so this check
            // runs before the show flag is looked at.
            return
        }

        if (this.showEnabled == null) {
            return
        }
        // Only an explicit false reaches the steps below; true skips this block and show() ends
        // without doing anything.
        if (this.showEnabled != true) {
            // A null packet info also returns here, because its flow flag is not true.
            if (redPacketInfo?.isFlowRedPacket != true) {
                return
            }
            if (container == null) {
                return
            }
            // 红包没有被领取
            if (hasFetchedRedPacket == true) {
                return
            }
            // 当日第一次展示
            if (isShownToday()) {
                // A second call on the same formatted date stops here.
                return
            }

            // 同时只展示一个气泡
            if (popView?.parent != null) {
                // A view that still has a parent is already on screen; a detached one left from an
                // earlier call is reused below instead of rebuilt.
                return
            }

            val ctx = context ?: return

            // 创建引导气泡
            if (popView == null) {
                // The view is created lazily and kept across calls; dismissPopView clears it so
                // that the next show builds a fresh view.
                popView = RedPacketPopView(ctx)
            }

            // 设置引导语气泡文案
            popView?.setTips(guideConfig?.redPacketGuideText ?: "")

            // 添加到容器
            val lp = FrameLayout.LayoutParams(
                DensityUtils.getScreenWidth(ctx),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // The bubble is screen-wide and anchored top-end; TOP_OFFSET pulls it up past the
            // container's top edge and RIGHT_MARGIN insets it from the right.
            lp.run {
                gravity = Gravity.END or Gravity.TOP
                // 调整位置：设置顶部偏移和右侧边距
                setMargins(0, TOP_OFFSET, RIGHT_MARGIN, 0)
            }

            // The date is recorded and exposure reported only after the view is added, so an
            // earlier return neither uses up today's show nor sends an event.
            container?.addView(popView, lp)

            // 记录展示时间到本地
            recordShowTime()

            // 埋点上报：引导语气泡展示（创建气泡时）
            trackExposure()
        }
    }

    /**
     * 判断气泡是否显示中
     */
    fun isPopViewVisible(): Boolean {
        val currentPopView = popView
        // An attached view that is INVISIBLE or GONE counts as not visible.
        return (currentPopView != null) &&
            (currentPopView.parent != null) &&
            (
                (currentPopView.visibility == View.VISIBLE)
            )
    }

    fun isShownToday(): Boolean {
        val lastShowTime = lastShowTime ?: return false
        return lastShowTime == TimeUtils.formatDate(System.currentTimeMillis())
    }

    /**
     * 关闭气泡
     */
    fun dismissPopView() {
        // Setting the reference to null after detaching makes the next successful show create a
        // new view rather than reattach this one.
        val popView = popView ?: return
        ViewUtils.removeFromParent(popView)
        this.popView = null
    }

    /**
     * 上报引导语气泡展示埋点
     */
    fun trackExposure() {
        val map = HashMap<String, String>(2).also {
            // Missing room or user info falls back to an empty value, so both keys are always
            // present in the params.
            it["roomid"] = (roomInfo?.roomId ?: "").toString()
            it["anchorId"] = (roomInfo?.userInfo?.uid ?: "").toString()
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "redenvelope_bubble_show",
        ).setType("3").setParams(map).report()
    }

    /**
     * 记录气泡展示时间
     */
    fun recordShowTime() {
        // The cache is updated before the value is persisted, so isShownToday sees the new date at
        // once without reading preferences again.
        lastShowTime = TimeUtils.formatDate(System.currentTimeMillis())
        LiveSharedPreferencesUtils.setParam(
            AppResources.getInstance().context,
            SP_KEY_RED_PACKET_TIME,
            lastShowTime,
        )
    }

    /**
     * 更新红包是否被领取状态
     */
    fun updateFetchState(allRedPacket: DataRedPacketInfo?) {
        // Only a non-null flow packet sets the flag; no code in this class sets it back to false,
        // so once it is set the bubble stays suppressed.
        if (allRedPacket != null && allRedPacket.isFlowRedPacket) {
            hasFetchedRedPacket = true
            LiveSharedPreferencesUtils.setParam(
                AppResources.getInstance().context,
                SP_KEY_RED_PACKET_FETCH,
                true,
            )
        }
    }
}
