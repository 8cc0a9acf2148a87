/*
 * Presenter for the radio drama detail page that ties the page to the gift system, auto-buy of
 * episodes and analytics reporting. onUICreate builds the shared gift order creator, which is
 * wired to giftOperationListener and to this presenter. The gift panel, the double-hit fragments
 * and the draw-card page all reuse that creator. openGiftPanel is the only place that stores the
 * fragment manager, so the fragment work in the listener and in the lazily built big-gift proxy
 * depends on the panel having been opened first. Auto-buy does nothing until initAutoBuy has
 * created its manager, and onUIDestory releases the gift proxy and the cached gift data.
 */
package com.solrino.radio.music.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.eventbus.EventBusHelper
import app.network.ApiClient
import app.radio.callback.RadioItemInfo
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.card.DataBigCardParam
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.gift.listener.BackpackCallback
import com.solrino.gift.listener.OnClickGoGashaponListener
import com.solrino.gift.listener.OnDrawCardListener
import com.solrino.gift.listener.OnReportDrawCardGiftListener
import com.solrino.gift.listener.OnSimpleGiftOperationListener
import com.solrino.gift.manager.createorder.GiftOrderDefaults
import com.solrino.gift.manager.createorder.IGiftOrderCreator
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter
import com.solrino.gift.manager.createorder.RadioGiftOrderCreator
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.page.drawcard.DrawCardParam
import com.solrino.gift.page.drawcard.DrawCardUtil
import com.solrino.gift.panel.hit.BigGiftDoubleHitBaseFragment
import com.solrino.gift.panel.hit.GiftDoubleHitBaseFragment
import com.solrino.gift.panel.hit.RadioBigGiftDoubleHitFragment
import com.solrino.gift.panel.hit.RadioGiftDoubleHitFragment
import com.solrino.gift.utils.JumpGiftPanelManager
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.radio.R
import com.solrino.radio.play.CommonGiftProxy
import com.solrino.radio.play.autobuy.RadioAutoBuyManager
import com.solrino.radio.utils.DramaParamUtils
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.response.LiveRoomPriceResponse
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import account.ServiceHub
import java.util.HashMap

/**
 *  音乐播放详情 Presenter
 */
class AlbumDetailPresenter : BaseMusicDetailPresenter(), IGiftUpperBusinessPresenter,
    OnClickGoGashaponListener, OnReportDrawCardGiftListener, OnDrawCardListener {

    /**
     * Created once in onUICreate and handed to the gift panel, the double-hit fragments and the
     * draw-card page, so every gift order from this page goes through the same creator.
     */
    private var giftOrderCreator: IGiftOrderCreator? = null
    /**
     * Built lazily by ensureBigGiftHelper and released in onUIDestory.
     */
    private var bigGiftHelper: CommonGiftProxy? = null
    /**
     * Assigned only in openGiftPanel, so it stays null until the gift panel has been opened once.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Caches the stored preference once it reads true, so showStickHint stops reading the
     * preference after that.
     */
    private var notShowStickHint = false

    // 自动购买
    private var autoBuyHelper: RadioAutoBuyManager? = null
    /**
     * Passed to the auto-buy manager in initAutoBuy, so a finished purchase shows a toast and
     * reloads the catalog through onBuySuccess.
     */
    private var buySuccessCallback: (List<Long>) -> Unit = { ids -> onBuySuccess(ids) }


    /**
     * 自动购买声音剧集数据.
     */
    private fun autoBuyRadioSet(radioSet: DataRadioDramaSet) {
        // This is a no-op until initAutoBuy has created autoBuyHelper.
        autoBuyHelper?.fetchSetBuyInfo(radioSet, 0)
    }


    /**
     * 初始化礼物
     */
    private fun ensureBigGiftHelper() {
        // The proxy is created only on the first call, and later calls reuse it. It is configured
        // with whatever fragmentManager and radioDrama exist at that moment. If the drama is still
        // null, the proxy exists but is never initialised.
        if (bigGiftHelper == null) {
            bigGiftHelper = CommonGiftProxy(this@AlbumDetailPresenter)
            val drama = radioDrama
            drama?.let {
                val radioDramaId = drama.radioDramaId
                // Both casts assume ui is a DramaDetailLayoutView. Any other type throws
                // ClassCastException here.
                bigGiftHelper?.init(
                    fragmentManager,
                    R.id.new_fl_big_gift_container,
                    (ui as DramaDetailLayoutView).topBar,
                    (ui as DramaDetailLayoutView).bottomBar,
                    null,
                    radioDramaId,
                    5001
                )
            }
        }
    }

    /**
     * 显示置顶成功提示.
     */
    private fun showStickHint() {
        val drama = radioDrama ?: return
        // The preference is checked only for a favorited drama. With favorite true and the stored
        // flag false, the top bar is hidden and the preference is read again on the next call.
        // With the flag true, the field becomes true and later calls skip the lookup.
        if (!notShowStickHint && drama.isFavorite()) {
            notShowStickHint = RadioPrefsUtils.getPref(
                context, "NOT_SHOW_STICK_SUCC_HINT", false
            ) as Boolean
            if (!notShowStickHint) {
                if (ui is DramaDetailLayoutView) {
                    (ui as DramaDetailLayoutView).hideTopBar()
                }
            }
        }
    }

    /**
     * Runs on every data refresh, so both the stick hint and the sticky favorite event follow the
     * latest drama state.
     */
    override fun onDataUpdated() {
        showStickHint()
        postRadioEvent()
    }

    /**
     * 根据事件类型刷新界面
     */
    override fun onDramaLoaded(event: RadioFavoriteEvent?) {
        // A favorite-type event refreshes the follow button and a gift-type event reloads the
        // page. Null or other events are ignored.
        if (event != null && event.isFavoriteType()) {
            if (ui is DramaDetailLayoutView) {
                (ui as DramaDetailLayoutView).showFollowState()
            }
        } else if (event != null && event.isGiftType()) {
            ui?.refreshPage()
        }
    }

    override fun onSetChanged(clickType: Int, set: DataRadioDramaSet?) {
        // The superclass always runs first, even for a null set. Only the analytics report needs a
        // non-null set.
        super.onSetChanged(clickType, set)
        set ?: return

        // 埋点
        val eventMap = HashMap<String, String>(5)
        eventMap["radioId"] = set.radioDramaId.toString()
        eventMap["radiosetId"] = set.setId.toString()
        eventMap["clickType"] = clickType.toString()
        eventMap["setType"] = set.type.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "radio_play",
            "click_radio_indetail"
        )
            .setEventType("1")
            .setParams(eventMap)
            .report()
    }

    override fun onRadioDramaSetChanged(set: DataRadioDramaSet?) {
        set ?: return

        val drama = set.radioDramaResp ?: return
        // Episodes that must be bought first get a price lookup. Unbought pay-type episodes go to
        // auto-buy instead.
        if (set.isSetNeedBuy) {
            // 需要购买，则请求价格
            ApiClient.getInstance().fetchLiveRoomPrice(
                set.radioDramaId, drama.bizType, ui.pageName,
                object : ApiResponseCallback<LiveRoomPriceResponse>() {
                    override fun onSuccess(response: LiveRoomPriceResponse?) {
                        // A null ui gives null, which is not false, so the price is shown only
                        // while the page is alive and the response is present. Failures are
                        // silently dropped.
                        if (ui?.isDestoryed == false && response != null) {
                            ui?.showPriceInfo(set, response.data)
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {

                    }
                }
            )
        } else {
            if (set.isSetPayType) {
                autoBuyRadioSet(set)
            }
        }
    }

    private fun postRadioEvent() {
        val drama = radioDrama ?: return
        // Posted as sticky so a subscriber that registers later still receives the latest favorite
        // state and drama id.
        EventBusHelper.postSticky(
            FavoriteChangedEvent(
                drama.isFavorite(), drama.radioDramaId
            )
        )
    }

    override fun getCurrentPlayerProgress(): Int {
        return 0
    }

    override fun drawCardHide() {
        ensureBigGiftHelper()
        bigGiftHelper?.setShowDrawCard(false)
        bigGiftHelper?.resumeGiftAnimation()
    }

    override fun drawCardShow() {
        ensureBigGiftHelper()
        bigGiftHelper?.setShowDrawCard(true)
        bigGiftHelper?.pauseGiftAnimation(false)
    }

    override fun getCurrentPKingPkId(): Long {
        // Uses the default gift id from GiftOrderDefaults, since this page has no PK of its own.
        return GiftOrderDefaults.getDefaultGiftId(this)
    }

    override fun getEnterSource(): String {
        return "16"
    }

    override fun getFansGroupLevel(membership: Long): Int {
        return 0
    }
    override fun getFragmentManager(): FragmentManager? {
        // Returns null once the activity is destroyed. Otherwise it returns the manager stored by
        // openGiftPanel, which may still be null.
        if (isActivityDestoryed) {
            return null
        }
        return fragmentManager
    }
    override fun getGoGashaponListener(): OnClickGoGashaponListener {
        return this
    }

    override fun getUIHashCode(): Int {
        // Returns 0 when there is no ui. onGiftCardClick reads this value as the source page hash.
        var result = 0
        ui?.let {
            result = ui.hashCode()
        }
        return result
    }

    override fun goGashapon(
        goods: DataGoods?,
        position: Int,
        callback: BackpackCallback?
    ) {
        // Nothing is sent without a loaded drama.
        val drama = radioDrama
        drama?.let {
            val radioDramaId = drama.radioDramaId
            ServiceHub.getInstance().giftModuleService.gachaponGo(
                goods, position, ui?.pageName,
                3, radioDramaId, 0, callback
            )
        }
    }

    /**
     * Fills the caller's map in place and overwrites any existing keys. A null map or a missing
     * drama leaves the map unchanged.
     */
    fun putRadioParams(params: MutableMap<String, String>?) {
        params ?: return

        val drama = radioDrama
        drama?.let {
            params["radioId"] = drama.radioDramaId.toString()
            params["biztype"] = drama.bizType.toString()
            params["payType"] = drama.payType.toString()
            params["vipFree"] = drama.vipFree.toString()
            params["radiostatus"] = drama.status.toString()
        }
    }

    /**
     * Shared gift callbacks, handed to the order creator in onUICreate and to the gift panel in
     * openGiftPanel.
     */
    val giftOperationListener: OnSimpleGiftOperationListener =
        object : OnSimpleGiftOperationListener() {
            override fun giftDoubleHitEndReport(
                goods: DataGoods,
                goodId: Long,
                userId: Long,
                bizType: Int,
                isBackpack: Boolean,
                giftCount: Int,
                giftIntegral: Long,
                hitId: Long,
                expireGiftTime: Long
            ) {
                // Reports a combo-end send with the userId slot fixed to 0L.
                reportGiftToServer(
                    goods, radioDrama?.radioDramaId, 0L, isBackpack, giftCount
                )
            }

            override fun giftSendSuccessReport(
                goods: DataGoods,
                shouldReportEvenStats: Boolean,
                targetUid: Long,
                currentPlayUserId: Long
            ) {
                reportGiftToServer(
                    goods, radioDrama?.radioDramaId, 0L, shouldReportEvenStats, goods.count
                )
            }

            override fun onDrawCardClickSuccess(
                selectGoods: DrawCardParam?,
                accountLoginValue: DataLogin?
            ) {
                // The superclass runs first. The draw-card page opens only while the activity is
                // alive, with this presenter as both draw-card listeners.
                super.onDrawCardClickSuccess(selectGoods, accountLoginValue)
                if (isActivityDestoryed) {
                    return
                }

                DrawCardUtil.jumpToDrawCardPage(
                    fragmentManager,
                    this@AlbumDetailPresenter,
                    this@AlbumDetailPresenter,
                    selectGoods,
                    accountLoginValue,
                    giftOrderCreator
                )
            }

            override fun showGiftDoubleHitFragment(
                giftInfo: DataGoods,
                giftId: Long,
                userId: Long,
                giftCount: Int,
                bizType: Int,
                bizId: Long,
                type: Long,
                nums: Long
            ) {
                // This handler does nothing after the activity is destroyed, and nothing when
                // fragmentManager is still null because the panel was never opened.
                if (isActivityDestoryed) {
                    return
                }
                val newFragmentManager = fragmentManager
                var fragment: GiftDoubleHitBaseFragment? = null
                val transaction = newFragmentManager?.beginTransaction()
                val existDoubleHitFragment = fragmentManager?.findFragmentByTag("double_hit_fragment")
                // Removing the old fragment and adding the new one in one transaction keeps at
                // most one fragment under the "double_hit_fragment" tag. If the drama is null, the
                // commit only removes the old fragment.
                if (existDoubleHitFragment != null && transaction != null) {
                    transaction.remove(existDoubleHitFragment)
                }
                val drama = radioDrama
                if (drama != null) {
                    val radioDramaId = drama.radioDramaId
                    fragment = RadioGiftDoubleHitFragment.newInstance(
                        giftInfo,
                        giftInfo.giftReceiverID,
                        userId,
                        giftInfo.lun,
                        giftCount,
                        radioDramaId,
                        0,
                        bizType,
                        bizId
                    )
                }
                fragment?.let {
                    fragment.setGiftOrderCreator(giftOrderCreator)
                    // When the user runs short of gifts, the double-hit view reopens the gift
                    // panel.
                    fragment.setOnGiftNotEnoughClickListener {
                        showGiftListTab()
                    }
                }
                if (fragment != null && transaction != null) {
                    transaction.add(fragment, "double_hit_fragment")
                }
                if (transaction != null) {
                    // commitAllowingStateLoss avoids the exception a plain commit throws after the
                    // activity has saved its state.
                    transaction.commitAllowingStateLoss()
                }
            }

            override fun showGiftAnim(
                selectGoods: DataGoods,
                shouldLoadLastLun: Boolean,
                playBoxGiftAnim: Boolean,
                showGiftAnimTimestamp: Long,
                gashponId: Long
            ) {
                // shouldLoadLastLun is forwarded as showAnim and playBoxGiftAnim as isSent. The
                // sticky event follows only for non-box animations.
                playGiftAnim(selectGoods, shouldLoadLastLun, playBoxGiftAnim)
                if (!playBoxGiftAnim) {
                    val deliverType = radioDrama?.let {
                        RadioFavoriteEvent(
                            2,
                            it.radioDramaId
                        )
                    }
                    EventBusHelper.postSticky(
                        deliverType
                    )
                }
            }

            override fun onGiftCardClick(
                userId: Long,
                cardNo: Long,
                cardType: Int,
                param: DataBigCardParam
            ) {
                // Tags the card parameters with this page's hash before the dialog opens. The cast
                // requires the context to be a FragmentActivity.
                param.mRootFromPageHashCode = this@AlbumDetailPresenter.uiHashCode
                GiftBigCardDialogHelper.show(context as FragmentActivity, userId, cardNo, cardType, param)
            }

            private fun onNotEnoughGiftClick(view: View) {
                showGiftListTab()
            }

            // This mirrors showGiftDoubleHitFragment with the big-gift fragment type, under the
            // same tag, so either kind replaces the other.
            override fun showBigGiftDoubleHitFragment(
                giftInfo: DataGoods,
                giftId: Long,
                userId: Long,
                giftCount: Int,
                bizType: Int,
                bizId: Long,
                type: Long,
                nums: Long
            ) {
                if (isActivityDestoryed) {
                    return
                }
                val newFragmentManager = fragmentManager
                var fragment: BigGiftDoubleHitBaseFragment? = null
                val transaction = newFragmentManager?.beginTransaction()
                val existDoubleHitFragment = fragmentManager?.findFragmentByTag("double_hit_fragment")
                if (existDoubleHitFragment != null && transaction != null) {
                    transaction.remove(existDoubleHitFragment)
                }
                val drama = radioDrama
                if (drama != null) {
                    val radioDramaId = drama.radioDramaId
                    fragment = RadioBigGiftDoubleHitFragment.newInstance(
                        giftInfo,
                        giftInfo.giftReceiverID,
                        userId,
                        giftInfo.lun,
                        giftCount,
                        radioDramaId,
                        0,
                        bizType,
                        bizId
                    )
                }
                fragment?.let {
                    fragment.setGiftOrderCreator(giftOrderCreator)
                    fragment.setOnGiftNotEnoughClickListener {
                        view -> onNotEnoughGiftClick(view)
                    }
                }

                if (fragment != null && transaction != null) {
                    transaction.add(fragment, "double_hit_fragment")
                }
                if (transaction != null) {
                    transaction.commitAllowingStateLoss()
                }
            }
        }

    /**
     * Returns 0 while no drama is loaded.
     */
    val radioId: Long
        get() {
            radioDrama?.let {
                return it.radioDramaId
            }
            return 0
        }

    /**
     * 初始化加载数据
     */
    override fun onUICreate(bundle: Bundle?) {
        super.onUICreate(bundle)
        // Only the first UI creation builds the creator. It is registered back with this presenter
        // as its upper business presenter.
        if (giftOrderCreator == null) {
            val creator = RadioGiftOrderCreator.newInstance(context, ui, giftOperationListener)
            giftOrderCreator = creator
            creator?.setGiftUpperBusinessPresenter(this)
        }
        //请求泡泡
        ServiceHub.getInstance().giftModuleService.loadGiftBubbleList("22")
    }

    override fun onUIDestory() {
        // The gift proxy is reset and destroyed before the superclass teardown.
        bigGiftHelper?.resetGift()
        bigGiftHelper?.onDestroy()
        ServiceHub.getInstance().giftModuleService?.releaseGiftCacheData()
        super.onUIDestory()
    }
    override fun reportGiftMessage(
        radioDramaId: Long,
        userId: Long,
        bizType: Long,
        giftCount: Int,
        goods: DataGoods?,
        shouldReportEvenStats: Boolean
    ) {
        // Null goods are ignored. The count sent to the server is goods.count, while giftCount is
        // passed in the userId slot.
        goods ?: return

        reportGiftToServer(
            goods, radioDramaId, giftCount.toLong(), shouldReportEvenStats, goods.count
        )
    }

    /**
     * 上报礼物赠送
     *
     * @param isCombo 是否连击(true-连击 false-单次)
     */
    fun reportGiftToServer(
        goods: DataGoods?, radioDramaId: Long?, userId: Long, isCombo: Boolean, giftNum: Int
    ) {
        // Nothing is sent once the activity is gone or when the goods or drama id are missing.
        if (!isActivityExist()) {
            return
        }
        goods ?: return
        radioDramaId ?: return
        var isNamed = 0
        var lottieId: Long = 0
        // isNamed and lottieId stay 0 when the goods carry no extra data.
        if (null != goods.goodsExtraResp) {
            isNamed = goods.goodsExtraResp.isNamed
            lottieId = goods.goodsExtraResp.lottieId
        }
        GiftApiModel.getDefault().reportGiftMessage(
            ui.pageName,
            1,
            radioDramaId,
            userId,
            goods.orderNo,
            goods.id,
            giftNum,
            if (isCombo) 1 else 0,
            isNamed,
            lottieId,
            goods.collectGiftStyleId,
            goods.goodsLevelResp,
            goods.goodsAwakeResp,
            null
        )
    }

    /**
     * 购买回调
     */
    private fun onBuySuccess(ids: List<Long?>?) {
        // The toast and reload happen only while the activity exists. Reloading the catalog with
        // the current bizId and bizType refreshes the purchase state of the episodes.
        if (isActivityExist) {
            ToastUtils.show4(getString(R.string.buy_success))
            // 重新加载
            loadCatalog(bizId, bizType)
        }
    }

    fun initAutoBuy(activity: BaseActivity?) {
        // Needs a ui for the page name. Each call replaces any earlier manager and binds the new
        // one to the shared buy callback.
        ui ?: return
        autoBuyHelper = RadioAutoBuyManager()
        autoBuyHelper?.bind(activity, ui.pageName, buySuccessCallback)
    }

    override fun showGiftListTab() {
        // Reuses the manager stored by the last openGiftPanel call.
        if (isActivityExist()) {
            openGiftPanel(fragmentManager)
        }
    }

    fun openGiftPanel(fragmentManager: FragmentManager?) {
        // When the host context is a RadioItemInfo, its timestamp, duration and source are copied
        // into the drama's fenquType, recommendPosition and recommendSource before the panel
        // opens.
        if (context is RadioItemInfo) {
            val listener = context as RadioItemInfo
            radioDrama?.let {
                it.fenquType = listener.timestamp
            }
            radioDrama?.let {
                it.recommendPosition = listener.duration
            }
            radioDrama?.let {
                it.recommendSource = listener.recommendSource
            }
        }
        // The manager is stored even when no drama is loaded, so later double-hit and draw-card
        // work can use it.
        this.fragmentManager = fragmentManager
        val drama = radioDrama
        drama?.let {
            JumpGiftPanelManager.getInstance().openRadioGiftFragment(
                fragmentManager,
                it.bizType,
                it.ownerId,
                drama.radioDramaId,
                0,
                "11",
                ui.hashCode(),
                giftOperationListener,
                giftOrderCreator,
                this
            )
        }
    }

    /**
     * 上报投喂按钮点击
     */
    fun reportTouweiClick() {
        radioDrama ?: return
        radioDrama?.let {
            var params: Map<String, String> = DramaParamUtils.buildDramaParams(it)
            val eventMap = HashMap<String, String>(2)
            // touweibuttonstate is 0 when the drama can be fed and 1 otherwise. This map goes in
            // as extra params, alongside the drama params built by DramaParamUtils.
            eventMap["touweibuttonstate"] = (if (it.isCanFeed) 0 else 1).toString()
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "pay_gold",
                "click_radio_touwei"
            )
                .setEventType("1")
                .setParams(params)
                .setExtraParams(eventMap)
                .report()
        }
    }


    fun reportLiveRecommendClick(info: DataLiveRoomInfo?, isShow: String?) {
        info ?: return
        radioDrama ?: return
        radioDrama?.let {
            // 埋点
            val eventMap = HashMap<String, String?>(8)
            eventMap["living_room"] = info.roomId.toString()
            // A missing userInfo or uid becomes the string "null" through Kotlin's nullable
            // toString.
            eventMap["user"] = info.userInfo?.uid.toString()
            eventMap["workId"] = if (it != null) it.radioDramaId.toString() else ""
            eventMap["biz_type"] = if (it != null) it.bizType.toString() else ""
            eventMap["room_source_type"] = info.roomSourceType.toString()
            // Falls back to the drama title when the room has no recommendation text. For example,
            // an empty recommendation on a drama titled "A" reports "A".
            eventMap["recommendationId"] = if (TextUtils.isEmpty(info.recommendation)) (if (it != null) it.title else "") else info.recommendation
            // The show flag is added only when it is non-empty.
            if (isShow != null && isShow.length > 0) {
                eventMap["live_radio_recommend_is_show"] = isShow
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "live_radio_recommend_click"
            )
                .setEventType("1")
                .setParams(eventMap)
                .report()
        }
    }

    /**
     * 广播剧落地页上报 正在直播直播间数量
     */
    fun reportLiveZoneShow(num: Long) {
        radioDrama ?: return
        radioDrama?.let {
            // 埋点
            val eventMap = HashMap<String, String?>(4)
            eventMap["workId"] = if (it != null) it.radioDramaId.toString() else ""
            // Member type stays null when no account or service is available.
            eventMap["member_type"] =
                ServiceHub.getInstance()?.accountService?.account?.memberType?.toString()
            val eventParams = HashMap<String, String>(2)
            // The number of live rooms goes in as an extra parameter, under "rooms".
            eventParams["rooms"] = num.toString()
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume",
                "radio_play_livezone_show"
            )
                .setEventType("3")
                .setParams(eventMap)
                .setExtraParams(eventParams)
                .report()
        }
    }

    /**
     * 播放礼物动画
     */
    fun playGiftAnim(goods: DataGoods?, showAnim: Boolean, isSent: Boolean) {
        // Nothing plays while the activity is gone or when goods are null. The big-gift proxy is
        // created on the first animation if it does not exist yet.
        if (isActivityExist()) {
            goods ?: return
            ensureBigGiftHelper()
            bigGiftHelper?.showSendGift(goods, showAnim, isSent)
        }
    }

    /**
     * Fixed answers for this page: the user always counts as a fans-group member, and isAddBlack
     * always returns false.
     */
    override fun isJoinFansGroup(membership: Long): Boolean {
        return true
    }

    override fun isAddBlack(): Boolean {
        return false
    }
}
