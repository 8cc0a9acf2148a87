/*
 * Drives a timeline feed screen. Subclasses fetch pages in loadData and report back through
 * handleCompleted or handleLoadFinish, which advance pageNum, switch refresh and load-more, sync
 * the list style and pass each page to the feed ad manager before the view gets it. Item callbacks
 * from the list lead to live rooms, detail pages, lottery, share, report and delete flows, and
 * most of them also track an event through dynamicEventTracker, which exists only after
 * onUICreate. State shared across calls includes pageNum, loading, listType and itemWidth, plus
 * the download name and size kept for the share sheet. Share and delete requests return through
 * callbacks that check the activity before touching the view.
 */
package com.solrino.collect.dynamic.flow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.dynamic.card.DynamicCardActions
import com.solrino.collect.dynamic.flow.utils.DynamicEventTracker
import com.solrino.collect.dynamic.flow.utils.DynamicFeedAdManager
import com.solrino.collect.dynamic.flow.view.TimelineItemListener
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.DataAdv
import com.solrino.data.base.ResponseNoData
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.response.ResponseShareInfo
import com.solrino.sharedbox.ad.core.feed.FeedAdListener
import com.solrino.sharedbox.dynamic.ReportUtils
import com.solrino.unitydata.TimelineItemResp
import account.ServiceHub
import app.appinit.AppConfig
import app.config6.PrefsKeys
import app.network.ApiClient
import livevideo.KeyResolver
import noble.JumpParams
import noble.TimelineBuilder
import adv.LiveAdvReporter

/**
 * 动态流控制器 —— 串联数据加载、点击路由、分享、举报、广告与埋点。
 *
 * <p>职责：
 * <ul>
 *     <li>拉取与刷新列表数据，并处理加载失败、头部状态、广告位。</li>
 *     <li>处理每个 Item 内的点击（卡片、图片、视频、评论、点赞、分享、举报、删除）。</li>
 *     <li>列表样式切换（{@code listType == 2} 时刷新装饰）。</li>
 *     <li>广告管理：每次数据返回时重新绑定广告管理器。</li>
 * </ul>
 *
 * @param <U> 接入页面必须实现的 View 协议。
 */
open class DynamicHomePresenter<U : TimelineFlowView> : BasePresenter2<U>(),
        TimelineItemListener,
        // 信息流广告回调
        FeedAdListener,
        // 按动态 id 查询埋点用的 request_id
        KeyResolver {

    /**
     * Set in showShareDialog and read inside its network callback, so it always holds the values
     * of the most recent share call; it is null when the shared item has no video content.
     */
    var downloadFileName: String? = null
    /**
     * Paired with downloadFileName and reset to 0 whenever the shared content is absent.
     */
    var downloadFileSize = 0

    /** 当前页码，从 1 开始，每成功加载一页 +1。 */
    var pageNum = 1

    /**
     * Set back to false when a page completes or fails; nothing in this class sets it to true.
     */
    var loading = false

    /**
     * 列表样式，由服务端随首页数据下发。
     * 切换样式时会通知页面与埋点。
     */
    var listType: Int? = 0

    /** 由 [calcItemWidth] 计算，用于广告绑定宽度。 */
    private var itemWidth = DensityUtils.getScreenWidth(context)

    /** 卡片内头像等点击的处理。 */
    private val cardHandler: DynamicCardActions = DynamicCardActions()

    /** 业务事件埋点入口，在 [onUICreate] 中创建。 */
    var dynamicEventTracker: DynamicEventTracker? = null

    /** 广告管理器，每次数据返回时更新广告数据并重新绑定。 */
    private val adPresenter: DynamicFeedAdManager = DynamicFeedAdManager()

    /**
     * 子类覆写以在样式 2 下跳转时传入锚点 View，默认关闭。
     */
    open fun isLiveEnabled(): Boolean = false

    /** 传给视频详情跳转参数的来源值，子类可覆写。 */
    protected open fun getSourceType(): Int = 5

    /** 按动态 id 返回埋点用的 request_id，默认无。 */
    override fun resolveKey(id: String): String? = null

    /** 加载下一页。 */
    open fun onLoadMore() {
        // Load-more reuses the same fetch path; pageNum already points at the next page because
        // handleCompleted increments it after each non-empty page.
        loadData()
    }

    /**
     * 真正的拉取数据动作，由子类实现。
     * 完成时调用 [handleCompleted]，失败时调用 [handleLoadFinish]。
     */
    open fun loadData() {}

    /**
     * 下拉刷新入口。
     * 重置页码、上拉状态后立刻调用 [loadData]。
     */
    open fun onRefresh() {
        // Resetting pageNum first makes handleCompleted treat the result as a first page: it
        // replaces the list, re-syncs listType and recomputes itemWidth.
        pageNum = FIRST_PAGE
        // An earlier empty page may have switched load-more off, so it is turned back on for the
        // fresh list.
        ui?.setLoadMoreEnabled(true)
        loadData()
    }

    override fun onUICreate(bundle: Bundle?) {
        super.onUICreate(bundle)
        // Created here and not at construction, so every tracking call uses ?. and is skipped
        // before onUICreate.
        dynamicEventTracker = DynamicEventTracker(context)
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Releases the ad manager that handleCompleted binds to the list on each page.
        adPresenter.release()
    }

    /** 广告点击：打开广告链接并埋点。 */
    override fun onActiveClick(view: View?, pos: Int, adv: DataAdv?) {
        // Tracked with the list position even when the ad has no link.
        RouteUtils.openUrl(context, adv?.link)
        dynamicEventTracker?.trackCommunityClick(pos)
    }

    /** 列表项变化后重新刷新装饰。 */
    override fun <T> notifyItem(position: Int, data: T) {
        // Position and data are both ignored; any change only schedules a decoration refresh,
        // which does nothing unless listType is 2.
        refreshDecorations()
    }

    /** 刷新装饰（分割线 / 间距……）。仅在 listType == 2 时生效。 */
    override fun notifyPosition(position: Int) {
        refreshDecorations()
    }

    /** 头像点击：交给 [cardHandler] 处理并埋点。 */
    override fun onAvatarClick(view: View?, pos: Int, item: TimelineItemResp?, source: Long, index: Long) {
        // source and index go straight to the card handler; tracking uses pos, the list position.
        cardHandler.openRoomOrProfile(view, item, source, index)
        dynamicEventTracker?.trackEvent(item, "content_user_click", null, pos)
    }

    /** 卡片内容点击：交给 [cardHandler] 处理。 */
    override fun onItemClick(view: View?, item: TimelineItemResp?) {
        cardHandler.openUserHome(view, item)
    }

    /** 卡片空白区域点击：直播卡片进直播间，其余跳详情。 */
    override fun onItemCardClick(view: View?, item: TimelineItemResp?, pos: Int) {
        // Navigation happens only while the view is attached, but the click is reported either
        // way.
        if (ui != null) {
            if (item != null && item.isItemTypeRoom()) {
                // Room cards use their own roomResp, while onLivingClick uses the author's room
                // from the dynamic model.
                jumpToLiveRoomFromInfo(item.roomResp)
            } else {
                jumpToDetail(view, item)
            }
        }
        // Also reported for a null item, which takes the non-room event path.
        reportItemClick(item, pos)
    }

    /** 作者直播中标识点击：进入其直播间并埋点。 */
    override fun onLivingClick(view: View?, pos: Int, item: TimelineItemResp?) {
        // Any null along this chain gives null, which jumpToLiveRoomFromInfo ignores; the click is
        // still tracked.
        jumpToLiveRoomFromInfo(item?.dynamicModel?.userResp?.roomResp)
        reportItemClick(item, pos)
    }

    /** 更多按钮点击：交由页面处理。 */
    override fun onMoreClick(view: View?, pos: Int, item: TimelineItemResp?) {
        // Item and position are passed on without any lookup; the view decides what happens next.
        ui?.notifyItemChanged(item, pos)
    }

    /** 抽奖入口点击：取对应内容上的抽奖 id 并跳转。 */
    override fun onCardClick(view: View?, item: TimelineItemResp?) {
        // Only video, image-text and audio items carry a lottery id; any other type or a missing
        // sub-object gives 0.
        val lotteryId = if (item != null && item.isItemTypeVideo()) {
            item.videoResp?.lotteryId ?: 0L
        } else if (item != null && item.isItemTypeImgtxt()) {
            item.imgTxtResp?.lotteryId ?: 0L
        } else if (item != null && item.isItemTypeAudio()) {
            item.audioResp?.lotteryId ?: 0L
        } else {
            0L
        }
        // Zero or negative ids mean no lottery, so nothing opens.
        if (lotteryId > 0L) {
            JumpServiceLocator.getInstance().videoJumpService.jumpToLottery(context, lotteryId)
        }
    }

    /** 点赞：仅埋点。 */
    override fun onLikeClick(view: View?, pos: Int, item: TimelineItemResp?) {
        // Unlike most click events, the like event adds the request_id from resolveKey as page
        // parameters when one is found.
        dynamicEventTracker?.trackEvent(
            item,
            "community_dynamic_like_click",
            "Um_Event_click_community_dongtai_like",
            pos,
            nowPageParams = requestIdMap(item)
        )
    }

    /**
     * 评论：暂无评论时，等级满足要求则就地交给页面处理，否则跳详情；
     * 已有评论时统一跳详情。
     */
    override fun onCommentClick(view: View?, pos: Int, item: TimelineItemResp?) {
        // A null item returns before tracking, so no comment event is sent.
        if (item == null) {
            return
        }
        // With no comments yet the user may comment in place, subject to the login and level
        // checks below.
        if (item.commentCount == 0) {
            // 游客需先登录
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                // A true result ends the click here, and no comment event is tracked.
                return
            }
            val account = ServiceHub.getInstance().accountService
            // A missing account gives level 0.
            val level = account.account?.level ?: 0
            // 当前等级低于评论门槛 → 跳详情页评论
            if (level != 0 && level < account.commentLevel) {
                // Level 0 skips the threshold check. For example, level 3 with commentLevel 5
                // opens detail with the comment flag, while level 0 falls through to the in-place
                // path.
                jumpToDetail(view, item, true)
            } else {
                // True only for item types 13, 4, 107 and 12, the same set that shareItem and
                // deleteDynamic read through videoResp.
                val isAllowed = item.itemType == 13 ||
                        item.itemType == 4 ||
                        item.itemType == 107 ||
                        item.itemType == 12
                // The view type at pos is read from the view itself and passed back with the
                // item's realId and type.
                ui?.let {
                    it.updateInteraction(
                        pos,
                        it.getViewTypeAt(pos),
                        item.realId,
                        item.itemType,
                        isAllowed
                    )
                }
            }
        } else {
            // Items that already have comments open the detail page with isComment set to true.
            jumpToDetail(view, item, true)
        }
        // Tracked on both the in-place and the detail path, but not when the item is null or the
        // login guard stops the click.
        dynamicEventTracker?.trackEvent(
            item,
            "community_dynamic_comment_click",
            "Um_Event_click_community_dongtai_comment",
            pos
        )
    }

    /** 分享：上报 + 调用 [shareItem] 弹出分享面板。 */
    override fun onShareClick(view: View?, pos: Int, item: TimelineItemResp?) {
        // A null item gets no share sheet but is still tracked.
        item?.let { shareItem(it) }
        dynamicEventTracker?.trackEvent(
            item,
            "community_dynamic_share_click",
            "Um_Event_click_community_dongtai_share",
            pos
        )
    }

    /** 图片点击埋点。 */
    override fun onImageClick(pos: Int, item: TimelineItemResp?) {
        dynamicEventTracker?.trackEvent(item, "community_dynamic_pic_click", null, pos)
    }

    /** 视频点击埋点。 */
    override fun onVideoClick(pos: Int, view: View?, item: TimelineItemResp?) {
        dynamicEventTracker?.trackEvent(item, "community_dynamic_video_click", null, pos)
    }

    /** 分组 Title 点击：跳分组详情 + 埋点。 */
    override fun onGroupTitleClick(groupId: Int?, item: TimelineItemResp?, pos: Int) {
        // A null group id skips only the navigation; tracking still runs.
        groupId?.let { JumpServiceLocator.getInstance().groupJumpService.openTimelineTab(context, it) }
        dynamicEventTracker?.trackEvent(
            item,
            "community_dynamic_group_click",
            "Um_Event_click_community_dongtai_group",
            pos
        )
    }

    /** 动态绑定的剧集封面曝光上报。 */
    fun reportPlaylistCoverShow(item: TimelineItemResp?) {
        // Only items with a bound playlist are reported; return inside the inline let exits the
        // whole function, so bind type 118 sends nothing.
        item?.dynamicModel?.dynamicBindResp?.let { playlist ->
            if (playlist.bindType == 118) {
                return
            }
            // At most three keys are set; member_type is left out when there is no account.
            val reportParams = HashMap<String, String>(4)
            ServiceHub.getInstance().accountService.account?.let {
                reportParams["member_type"] = it.memberType.toString()
            }
            reportParams["biz_type"] = playlist.bindType.toString()
            // bindSetResp takes precedence over bindDramaResp; with neither, radioId is missing
            // from the params.
            if (playlist.bindSetResp != null) {
                reportParams["radioId"] = playlist.bindSetResp?.radioDramaId.toString()
            } else if (playlist.bindDramaResp != null) {
                reportParams["radioId"] = playlist.bindDramaResp?.radioDramaId.toString()
            }
            // Sent with event type 7 under the consume category for the current page.
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "playlist_cover_show"
            ).setEventType("7").setParams(reportParams).send()
        }
    }

    /**
     * 把曝光的动态与作者上报到后端。
     *
     * @param essIds 动态 essId 列表
     * @param userIds 作者 uid 列表
     * @param times 为 0 时不上报
     */
    fun reportExposure(essIds: MutableList<Long>?, userIds: MutableList<Long>?, times: Int) {
        // Returns only when both lists are null or empty; one non-empty list is enough to report.
        if (essIds.isNullOrEmpty() && userIds.isNullOrEmpty()) {
            return
        }
        // A times value of 0 returns even when ids are present.
        if (times == 0) {
            return
        }
        // Ids are joined with commas, so [12, 34] becomes 12,34; a null or empty list gives null,
        // not an empty string.
        val strIds = essIds?.takeIf { it.isNotEmpty() }?.joinToString(separator = ",") { it.toString() }
        val strUid = userIds?.takeIf { it.isNotEmpty() }?.joinToString(separator = ",") { it.toString() }
        // Page name and page id come from the view and are null when it is detached.
        ApiClient.getInstance().submitWithStrings(
            ui?.getPageName(),
            strIds,
            strUid,
            times,
            ui?.getCurrentPageId(),
            null
        )
    }

    private fun refreshDecorations() {
        // Only list style 2 has its decorations redrawn after item changes; every other style
        // returns at once.
        if (listType != 2) {
            return
        }
        // Posting runs the invalidation on a later turn of the message loop, not inside the
        // current callback.
        ui?.recyclerView?.let { recyclerView ->
            recyclerView.post { invalidateDecorations(recyclerView) }
        }
    }

    private fun invalidateDecorations(recyclerView: RecyclerView) {
        // Invalidation marks decoration offsets dirty; requestLayout follows so the next layout
        // pass applies them.
        recyclerView.invalidateItemDecorations()
        recyclerView.requestLayout()
    }

    /** 是否为样式 2 且子类启用了锚点跳转。 */
    private fun isLiveStyle(): Boolean = listType == 2 && isLiveEnabled()

    /**
     * 根据列表类型与屏幕宽度计算单 Item 宽度。
     * 样式 1 占满屏宽，其余按两列、扣除三道 8dp 间距平分。
     */
    private fun calcItemWidth(listType: Int?): Int {
        // Style 1 is a single column; null and every other style, including 2, use the two-column
        // formula.
        if (listType == 1) {
            return DensityUtils.getScreenWidth(context)
        }
        val space = DensityUtils.dipToPx(context, 8f)
        // Example: a 1080px screen at density 3 gives space 24, so (1080 - 72) / 2 = 504px;
        // integer division drops an odd pixel.
        return (DensityUtils.getScreenWidth(context) - space * 3) / 2
    }

    /**
     * 数据拉取失败时统一处理：恢复 loading 状态；首页时隐藏骨架屏并展示刷新入口。
     */
    fun handleLoadFinish() {
        // This guard checks isActivityExist, while handleCompleted checks isActivityDestoryed.
        if (!isActivityExist()) {
            return
        }
        loading = false
        ui?.dismissLoading()
        // Only a failed first page resets the page state; on later pages pageNum stays the same,
        // so the next load-more asks for the same page again.
        if (pageNum == FIRST_PAGE) {
            ui?.hideSkeleton()
            // Selects tab 1 without changing listType, which keeps its previous value.
            ui?.setSelectedTab(1)
            ui?.setRefreshEnabled(true)
        }
    }

    /**
     * 在数据拉取完成后统一处理：
     *  <ul>
     *   <li>首页同步列表样式 / 隐藏骨架屏 / 恢复 loading 状态；</li>
     *   <li>同步广告数据、转发到广告管理器绑定数据列表；</li>
     *   <li>根据是否还有数据决定刷新 / 加载更多状态。</li>
     *  </ul>
     *
     * @param listType 服务端下发的列表样式。
     * @param datas 当前页数据，可能为空。
     * @param adBean 同页下发的广告数据。
     */
    fun handleCompleted(listType: Int?, datas: List<TimelineItemResp>?, adBean: DataAdResp? = null) {
        // Results that arrive after the screen is destroyed are dropped, leaving pageNum and
        // loading unchanged.
        if (isActivityDestoryed) {
            return
        }
        loading = false
        ui?.dismissLoading()
        // Computed before pageNum is incremented below, so it describes the page that was just
        // fetched.
        val isFirstPage = pageNum == FIRST_PAGE
        if (isFirstPage) {
            ui?.hideSkeleton()
            // Tab, tracker style and listType change only when the style differs, so repeated
            // refreshes with the same style send no new notice.
            if (this.listType != listType) {
                this.listType = listType
                ui?.setSelectedTab(listType)
                dynamicEventTracker?.dynamicStyle = listType
            }
            // Recomputed on every first page even when the style is unchanged; later pages reuse
            // it for the ad width.
            itemWidth = calcItemWidth(listType)
        }
        // 更新广告数据
        adPresenter.updateAdBean(adBean)
        // 绑定动态列表
        adPresenter.bind(context, ui?.itemListener, ui?.recyclerView)
        // 设置广告宽度
        adPresenter.setAdWidth(itemWidth)
        // 新数据为空时关闭加载更多
        if (datas.isNullOrEmpty()) {
            // An empty page ends paging; refresh stays enabled only on the first page, so an empty
            // first list can still be pulled again.
            ui?.setLoadMoreEnabled(false)
            ui?.setRefreshEnabled(isFirstPage)
            return
        }
        ui?.setLoadMoreEnabled(true)
        ui?.setRefreshEnabled(false)
        // 根据首屏/分页收集当前数据列表
        val oldDatas = if (isFirstPage) mutableListOf() else ui?.itemListener?.items
        // 绑定广告数据到当前数据列表
        adPresenter.onRefreshLoadNextList(
            ui as LifecycleOwner,
            context,
            isFirstPage,
            oldDatas,
            datas.toMutableList(),
            this
        )
        // 分页更新数据，更新pageNum，首页不足时继续加载
        if (isFirstPage) {
            // The view gets the original datas list; the ad manager above was given a separate
            // mutable copy made by toMutableList.
            ui?.updateData(datas)
        } else {
            ui?.appendData(datas)
        }
        // pageNum advances only for non-empty pages, so an empty page never skips a page number.
        pageNum++
        if (isFirstPage && datas.size < LOAD_MORE_THRESHOLD) {
            // For example, a first page of 7 items is below the threshold of 10, so the second
            // page is requested at once; short later pages do not chain.
            onLoadMore()
        }
    }

    /**
     * 跳转直播间；房间带投放计划时先上报投放。
     *
     * @param roomInfo 服务端返回的房间信息；为 null 时静默忽略。
     */
    private fun jumpToLiveRoomFromInfo(roomInfo: DataLiveRoomInfo?) {
        // roomAdvCommon may be null; the entry message id then defaults to 13004 and planId to 0,
        // which skips the ad report.
        roomInfo?.let {
            val jumpParam = JumpParams()
            jumpParam.messageId =
                (it.roomAdvCommon?.entryMessageId ?: 13004L).toString()
            val planId = it.roomAdvCommon?.planId ?: 0L
            if (planId > 0L) {
                // Only rooms with a positive plan id add ad data to jumpParam before the jump.
                LiveAdvReporter.applyAdvToMessage(it, jumpParam)
            }
            JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
                context,
                ui?.pageName,
                it.roomId,
                jumpParam
            )
        }
    }

    /**
     * 跳转动态详情页（视频动态走独立视频详情页）。
     *
     * @param view 点击源，[isLiveStyle] 为 true 时作为锚点传入。
     * @param item 时间线 Item。
     * @param isComment 是否由评论入口触发。
     */
    private fun jumpToDetail(view: View?, item: TimelineItemResp?, isComment: Boolean = false) {
        // Nothing opens while the view is detached.
        ui?.let {
            if (null != item && item.isItemTypeVideo()) {
                // An anchor view is passed only in style 2 when the subclass enables it; otherwise
                // the detail screen opens without one.
                val anchor = if (!isLiveStyle()) {
                    null
                } else {
                    view
                }
                // Video items use the video jump service with getSourceType as the count;
                // isComment is used only on the non-video path.
                JumpServiceLocator.getInstance().videoJumpService.openContentCallback(
                    context,
                    TimelineBuilder.obtain().count(getSourceType())
                        .timelineItem(item).anchorView(anchor)
                )
            } else {
                val anchor = if (!isLiveStyle()) {
                    null
                } else {
                    view
                }
                // Non-video items, including a null item, go to the page's own detail opener.
                it.startPostsDetail(item, anchor, isComment)
            }
        }
    }

    /** 分享入口：根据 Item 类型拼装分享数据并打开面板。 */
    fun shareItem(item: TimelineItemResp?) {
        if (item == null) {
            return
        }
        // Types outside the three branches share nothing and record nothing.
        when (item.itemType) {
            // These types share with share type 12 and the video resource id; the last share biz
            // type is stored as the video's bizType, or 0 without video data.
            4, 107, 12, 13 -> {
                val videoBean = item.videoResp
                val pushId: Int
                if (null != videoBean) {
                    pushId = videoBean.bizType
                    showShareDialog(item.videoResId, item.authorUid, 12, item.itemType, 0L, videoBean)
                } else {
                    pushId = 0
                    showShareDialog(item.videoResId, item.authorUid, 12, item.itemType, 0L, null)
                }
                PrefsKeys.lastShareBizType = pushId
            }
            // Image-text items share by their content id with share type 38; without imgTxtResp
            // nothing happens and the stored biz type stays as it was.
            38 -> {
                val imgTxtResp = item.imgTxtResp
                imgTxtResp?.let {
                    showShareDialog(it.id, item.authorUid, 38, item.itemType, 0L, null)
                    PrefsKeys.lastShareBizType = 38
                }
            }
            // Audio items also pass share type 38 but record 37 as the last biz type.
            37 -> {
                val audioResp = item.audioResp
                audioResp?.let {
                    showShareDialog(it.id, item.authorUid, 38, item.itemType, 0L, null)
                    PrefsKeys.lastShareBizType = 37
                }
            }
        }
    }

    private fun showShareDialog(
        shareId: Long,
        userId: Long,
        shareType: Int,
        itemType: Int,
        shareBizType: Long,
        shareContent: DataHomeVideoContent?
    ) {
        // Stored on the presenter so the async callback below can read them; a later share call
        // overwrites them.
        downloadFileName = shareContent?.downLoadFileName
        downloadFileSize = shareContent?.size ?: 0
        // Save-to-phone is hidden for playlet videos and shown in every other case, including when
        // there is no video content.
        val isPlayLet = shareContent?.isPlayLetVideoBySubType ?: false
        // Recorded before the request, so it is set even when fetching the share info fails.
        PrefsKeys.lastShareId = shareId
        ApiClient.getInstance().fetchShareInfoById(
            shareId,
            itemType,
            ui?.pageName,
            object : ApiResponseCallback<ResponseShareInfo>() {
                override fun onSuccess(response: ResponseShareInfo?) {
                    // The response is ignored once the activity is gone, when it is null, or when
                    // the server reports failure.
                    if (isActivityExist()) {
                        if (null != response && response.isSuccess) {
                            response.data?.run {
                                isShowSaveToPhone = !isPlayLet
                                ServiceHub.getInstance().shareService.shareWithLink(
                                    context,
                                    shareId,
                                    userId,
                                    -1,
                                    shareType,
                                    this,
                                    itemType,
                                    shareBizType,
                                    ui?.pageName,
                                    ui?.hashCode() ?: 0,
                                    downloadFileName,
                                    downloadFileSize
                                )
                            }
                        }
                    }
                }

                // Failures are dropped: no share sheet appears and no message is shown.
                override fun onFailure2(error: Throwable) {}
            })
    }

    /** 删除个人动态：调服务端接口，成功后交给页面从列表处理。 */
    fun deleteDynamic(result: TimelineItemResp?) {
        result?.let { item ->
            val dynamicType = item.itemType
            // Only video, audio and image-text types map to a deletable id; any other type, or a
            // missing sub-object, gives 0 and no request is sent.
            var id = when (dynamicType) {
                4, 107, 12, 13 -> {
                    item.videoResp?.id ?: 0L
                }
                37 -> {
                    item.audioResp?.id ?: 0L
                }
                38 -> {
                    item.imgTxtResp?.id ?: 0L
                }
                else -> 0L
            }
            if (id > 0) {
                ApiClient.getInstance().deleteDynamic(id, dynamicType, ui?.pageName,
                    object : ApiResponseCallback<ResponseNoData>() {
                        override fun onSuccess(response: ResponseNoData?) {
                            // A destroyed screen drops the result without touching the view.
                            if (isActivityDestoryed) {
                                return
                            }
                            if (response != null && response.isSuccess) {
                                // showItem receives the deleted item only after the server reports
                                // success; failures below are ignored.
                                ui?.showItem(item)
                            }
                        }

                        override fun onFailure2(error: Throwable) {
                        }
                    })
            }
        }
    }

    /** 举报卡片：根据 itemType 拼装举报字段，跳转到举报页。 */
    fun onReportClick(result: TimelineItemResp?) {
        result?.let { item ->
            val reportBean = when (item.itemType) {
                // Image-text reports use the author uid, while video reports use the video's
                // ownerId.
                38 -> {
                    item.imgTxtResp?.let {
                        ReportUtils.buildReport(item.authorUid, it.id, 38)
                    }
                }
                4, 107, 12, 13 -> {
                    item.videoResp?.let {
                        ReportUtils.buildPublisherReport(it.ownerId, it.id)
                    }
                }
                else -> {
                    // Audio and all other types build no report, so nothing opens.
                    null
                }
            }
            reportBean?.let {
                // Debug builds open the report page on a test host and release builds on the
                // production host, each with the report's params appended.
                context?.let { ctx ->
                    val url = if (AppConfig.isDebug) {
                        "http://test.app.example/forapp/reportMan" + it.generateParams()
                    } else {
                        "https://app.example/forapp/reportMan" + it.generateParams()
                    }
                    RouteUtils.openUrl(ctx, url)
                }
            }
        }
    }

    private fun requestIdMap(item: TimelineItemResp?): Map<String, String> {
        // A null item gives no request_id; a missing dynamic id is still passed to resolveKey as
        // an empty string, and the default resolveKey returns null for any key.
        if (item == null) {
            return emptyMap()
        }
        val requestId = resolveKey(item.dynamicModel?.id?.toString() ?: "")
        return if (requestId != null) mapOf("request_id" to requestId) else emptyMap()
    }

    private fun reportItemClick(item: TimelineItemResp?, pos: Int) {
        // Values may be null, and at most five keys are filled.
        val extraParams = HashMap<String, String?>(8)
        // is_live reflects the author's room, even for room cards whose own roomResp is used
        // below.
        extraParams["is_live"] = if (item?.dynamicModel?.userResp?.roomResp?.isLiving == true) {
            "1"
        } else {
            "0"
        }
        extraParams["room_source_type"] = "3"
        val eventId: String
        val sourceModule: Long
        // Room cards get the room event and module id plus the room's uid and id; every other
        // item, including null, uses the community event.
        if (item != null && item.isItemTypeRoom()) {
            // 直播房间点击
            eventId = "liveroom_click"
            sourceModule = 13005L
            item.roomResp?.let {
                extraParams["user"] = it.uid.toString()
                extraParams["living_room"] = it.id.toString()
            }
        } else {
            eventId = "community_dynamic_click"
            sourceModule = 13004L
        }
        extraParams["source_module"] = sourceModule.toString()
        // Both the extra params and the request_id map are sent, so this event carries page params
        // just like the like event.
        dynamicEventTracker?.trackEvent(item, eventId, "Um_Event_click_community_dongtai", pos, extraParams, requestIdMap(item))
    }

    companion object {
        const val TAG = "DynamicHomePresenter"

        /** 列表分页默认 page 值（业务侧为从 1 开始）。 */
        const val FIRST_PAGE = 1

        /** 分页条数。 */
        const val PAGE_SIZE = 20

        /** 第一页结果不足此数时立刻触发下一页加载。 */
        const val LOAD_MORE_THRESHOLD = 10
    }
}
