/*
 * Drives the suit detail screen. It loads one suit's details for a given order and passes them to
 * the view, and it remembers whether every item is dressed. It also sends dress or undress
 * requests for single items and builds analytics events. When a load asks for a refresh, the
 * returned items pass through applySuitDetail and applyItemFlags. Those set flags on one
 * FlagState, store ids in SkinResourceIds, ask DecorResourceProxy to ensure resources, may save
 * avatar decor, and post the FlagState as a sticky event. Network callbacks check the activity
 * state before touching the view, since replies can arrive after the screen is gone.
 */
package com.solrino.collect.decor.suit

import app.decor.api.DecorRequests
import app.decor.response.SuitDetailResponse
import app.eventbus.EventBusHelper
import app.gift.model.FlagState
import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.collect.decor.DecorCenterPresenter2
import com.solrino.collect.skin.DecorResourceProxy
import com.solrino.collect.skin.SkinResourceIds
import com.solrino.common.analytics.Analytics
import com.solrino.data.decor.DataSuitDetail
import com.solrino.data.person.DataDecorCenterData
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.response.ResponseUseDecorationResult
import com.solrino.room.utils.RoomPageManager
import app.log.AppLogger

class SuitDetailPresenter : BasePresenter2<SuitDetailView>() {

    /**
     * 单套装状态：是否全部已装扮
     */
    private var allDressedState: Int? = null

    /**
     * 是否全部已装扮
     */
    fun isAllDressed() : Boolean {
        return allDressedState == 1;
    }

    /**
     * 加载单套装详情
     * @param suitId : 单套装Id
     * @param orderSeq : 单套装对应期数Id
     * @param showDialog : 是否展示加载窗
     * @param refreshTriggerEnable : 是否触发刷新
     */
    fun loadSuitDetail(
        suitId: Int,
        orderSeq: Long,
        showDialog: Boolean = true,
        refreshTriggerEnable: Boolean = false
    ) {
        // With showDialog false the reload runs without the dialog. Both callbacks dismiss it only
        // if it is showing, so either path is harmless.
        if (showDialog) {
            getUI()?.showWaitingDialog()
        }
        // The RoomPageManager tag is sent only when the view reports it is inside a live room;
        // otherwise null is passed.
        val interParamTag =
            if (getUI()?.isLiveRoom() == true) RoomPageManager.getLiveInterParamTag2()
            else null
        DecorRequests.instance
            .requestDecorOrders(
                getUI()?.getPageName(),
                suitId,
                orderSeq,
                interParamTag,
                object : ApiCallback<SuitDetailResponse>() {

                    override fun onFailure2(throwable: Throwable) {
                        // Returns early when the activity is gone, so no view calls run on a dead
                        // screen.
                        if (!isActivityExist()) {
                            return
                        }
                        getUI()?.dismissWaitingDialogIfShowing();
                        getUI()?.hideSkeleton();
                        getUI()?.showEmpty()
                    }

                    override fun onSuccess(data: SuitDetailResponse?) {
                        getUI()?.let {
                            // Nothing happens if the view is null or the activity is destroyed.
                            // Skeleton and dialog are cleared before the payload is checked.
                            if (isActivityDestoryed()) {
                                return
                            }
                            it.hideSkeleton();
                            it.dismissWaitingDialogIfShowing();
                            // A null response leaves the screen as it is. An unsuccessful reply or
                            // a null payload shows the empty state instead.
                            if (data == null) {
                                return
                            }
                            if (!data.isSuccess || data.data == null) {
                                it.showEmpty()
                                return
                            }
                            //单套装状态：是否全部已装扮
                            allDressedState = data.data.isAllDressed
                            // 展示单套装详情
                            it.showSuitDetail(data.data)
                            // The dressed state is stored and the detail shown on every successful
                            // load. Resources are re-applied only when the caller passed
                            // refreshTriggerEnable.
                            if (refreshTriggerEnable) {
                                //根据套装商品状态刷新装扮资源
                                applySuitDetail(data.data)
                            }
                        }
                    }
                })
    }

    /**
     * 上报套装装扮事件
     */
    fun reportSuitEvent(
        setId: Long,
        ename: String?
    ) {
        // A one-entry map carries the suit id under the key taozhuangid. The event is built for
        // the current page with event type "1" and the given event name.
        val pairs = HashMap<String, String>(1);
        pairs["taozhuangid"] = setId.toString()
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                ename
            )
            .setEventType("1")
            .setParams(pairs)
            .build()
    }

    //-------------------------------------套装商品 - 装扮/卸载-------/开始-------------------------------------

    /**
     * 套装商品 - 装扮/卸载
     * @param setId : 套装Id
     * @param goodsId : 套装商品Id
     * @param dressed : 是否已装扮
     * @param position : 操作位置
     */
    fun useDecoration(
        setId: Long,
        goodsId: Int,
        dressed: Int,
        position: Int
    ) {
        // The dismiss call is made here only on failure, on an unsuccessful reply, or for a
        // dressed value other than 1 or 2. For 1 and 2 the row at position is updated through
        // showSuitItems or showSuitError instead.
        getUI()?.showWaitingDialog()
        DecorRequests.instance
            .requestUseDecoration(getUI()?.pageName, setId, goodsId, dressed, object : ApiCallback<ResponseUseDecorationResult>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) {
                        getUI()?.dismissWaitingDialogIfShowing()
                    }
                }
                override fun onSuccess(info: ResponseUseDecorationResult?) {
                    if (!isActivityExist()) {
                        return
                    }
                    getUI()?.let {
                        if (info != null && info.isSuccess) {
                            //套装商品是否已使用
                            when(dressed){
                                1 -> {
                                    it.showSuitItems(position, info.data?.expiredResp, info.baseHeader.msg)
                                }
                                2 -> {
                                    it.showSuitError(position)
                                    it.showToast(info.baseHeader.msg)
                                }
                                else -> {
                                    it.dismissWaitingDialogIfShowing()
                                }
                            }
                        }else{
                            it.dismissWaitingDialogIfShowing()
                        }
                    }
                }
            })
    }

    /**
     * 套装商品状态改变时，保存头像装扮并更新本人头像框列表
     */
    fun saveAvatarDecor(logoId: Int) {
        val interParamTag =
            if (getUI()?.isLiveRoom() == true) RoomPageManager.getLiveInterParamTag2()
            else null
        // Without a logged-in account the request is never sent. The account object is captured so
        // its avatar frame list can be replaced when the reply arrives.
        val dataLogin: DataLogin = ServiceHub.getInstance().accountService.getAccount() ?: return
        DecorRequests.instance
            .requestSaveAvatarDecor(getUI().pageName, logoId, interParamTag, object :
                ApiCallback<ResponseSaveAvatarDecor>() {

                override fun onFailure2(throwable: Throwable) {
                    // Failures are only logged under the decor center's tag, and neither the view
                    // nor the account changes.
                    AppLogger.common(DecorCenterPresenter2.TAG, throwable.message)
                }

                override fun onSuccess(info: ResponseSaveAvatarDecor?) {
                    // A null reply or payload leaves the account's frame list unchanged.
                    val decor = info?.data ?: return
                    dataLogin.setAvatarFrameList(decor.selectList)
                }
            })
    }

    /**
     * 根据套装商品装扮状态刷新装扮资源，并发送套装装扮状态
     */
    private fun applySuitDetail(dataSuit: DataSuitDetail?) {
        if (dataSuit == null){
            return
        }
        // Both flags are computed over the whole list before the per-item pass. They let an
        // undressed item of type 25 or 28 reset the stored id only when no dressed item of that
        // type exists. Example: items [25 undressed, 25 dressed] keep the dressed item's id saved
        // in either order.
        val frameDecorLoaded = dataSuit.data?.any { it.itemType == 25 && it.isDressed == true } ?: false
        val chatTipsDecorLoaded = dataSuit.data?.any { it.itemType == 28 && it.isDressed == true } ?: false
        // One fresh FlagState gathers flags from every item. It is posted even when no item set a
        // flag.
        val decorLoadedState = FlagState();
        //逐个处理套装商品
        dataSuit.data?.forEach { data ->
            applyItemFlags(data, decorLoadedState, data.isDressed, frameDecorLoaded, chatTipsDecorLoaded)
        }
        // loaded is set only by an item of type 8. In that case saveAvatarDecor runs with logo id
        // 504.
        if(decorLoadedState.loaded){//需要刷新头像装扮信息
            saveAvatarDecor(504);
        }
        //发送套装装扮状态
        EventBusHelper.postSticky(decorLoadedState);
    }

    /**
     * Per-item step of applySuitDetail. It sets flags on the shared FlagState by itemType and, for
     * some types, stores ids and ensures the item's lottie resource, passing 200 or 100 as the
     * second argument. selected is this item's own dressed state, while the two Loaded flags
     * describe the whole list. Unlisted types are ignored.
     */
    private fun applyItemFlags(
        data: DataDecorCenterData,
        decorLoadedState: FlagState,
        selected: Boolean,
        frameDecorLoaded: Boolean,
        chatTipsDecorLoaded: Boolean
    ) {
        when(data.itemType){
            4 -> {
                decorLoadedState.selected = true
            }
            8 ->{
                decorLoadedState.loaded = true
            }
            // Sets checked. A dressed item saves its lottie id as the skin id, and an undressed
            // one resets it to 0 only if no type-28 item is dressed.
            28 -> {
                decorLoadedState.checked = true
                if(selected){
                    SkinResourceIds.saveSkinId(data.getLottieId())
                    DecorResourceProxy.instance.ensureResource(data.getLottieId(), 200)
                } else if (!chatTipsDecorLoaded) {
                    SkinResourceIds.saveSkinId(0)
                }
            }
            // These types set no flag; only a dressed item's resource is ensured.
            20,
            21,
            23 -> {
                if(selected){
                    DecorResourceProxy.instance.ensureResource(data.getLottieId(), 100)
                }
            }
            // Sets selected, as type 4 does, and also ensures the resource when dressed.
            22 -> {
                decorLoadedState.selected = true
                if(selected){
                    DecorResourceProxy.instance.ensureResource(data.getLottieId(), 100)
                }
            }
            // Sets enabled. A dressed item saves its lottie id as the progress bar id, and an
            // undressed one resets it to 0 only if no type-25 item is dressed.
            25 -> {
                decorLoadedState.enabled = true
                if(selected){
                    SkinResourceIds.saveProgressBarId(data.getLottieId())
                    DecorResourceProxy.instance.ensureResource(data.getLottieId(), 200)
                } else if (!frameDecorLoaded) {
                    SkinResourceIds.saveProgressBarId(0)
                }
            }
        }
    }

    //-------------------------------------套装商品 - 装扮/卸载-------结束-------------------------------------
}
