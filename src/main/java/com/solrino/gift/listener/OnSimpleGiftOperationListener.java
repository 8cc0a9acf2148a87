/*
 * Abstract base for OnGiftOperationListener that turns a successful gift order into a
 * display-ready copy of the goods and hands it to overridable hooks. onGiftOrderSendSuccess first
 * stamps the caller's goods with extra-response flags, lun and a random bubble, then deep-copies
 * them. It fills the sender and receiver from the current account and sets count and double count
 * by gift size and combo mode. It then calls updateGiftDataFromScene, the combo overlay hooks, and
 * either the end-of-combo report or the send report and animation. The hooks here have empty
 * bodies, so subclasses supply the behaviour, and onGiftCardClick is left to them. The only state,
 * the combo start time, links in-progress calls to the end report.
 */
package com.solrino.gift.listener;

import account.ServiceHub;
import app.log.AppLogger;

import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.gift.manager.BubbleDataManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.List;

/**
 * 礼物操作监听简单事件封装
 * <p>
 * 送礼成功后整理礼物数据，并分发连击、上报与动效回调
 */
public abstract class OnSimpleGiftOperationListener implements OnGiftOperationListener {
    /**
     * Tag for the AppLogger.playAnimInfo lines written here.
     */
    private static final String TAG = "OnSimpleGiftOperationListener";
    /**
     * 连击开始时间戳
     */
    private long mDoubleHitStartTime = 0;

    /**
     * 任一礼物订单创建成功事件回调
     *
     * @param doubleHitCount  连击数
     * @param hitCount        主动连击数
     * @param lun             lun
     * @param isDoubleHit     是否连击
     * @param isDoubleHitEnd  连击是否结束
     * @param sceneId         送礼场景id
     * @param isDoubleHitting 连击进行时
     * @param isFromDrawCard  来自抽卡赠送礼物
     * @param giftReceiverId  礼物接收人
     * @param comboIndex      连击次序（第几轮连击）
     * @param roomId          房间id
     * @param liveId          直播id
     */
    @Override
    public void onGiftOrderSendSuccess(DataGoods dataGoods, int doubleHitCount,
                                       int hitCount, long lun, boolean isDoubleHit, boolean isDoubleHitEnd,
                                       long sceneId, boolean isDoubleHitting, boolean isFromDrawCard, long giftReceiverId,
                                       int comboIndex, long roomId, long liveId) {
        // Without a logged-in account no sender can be set, so the order is only logged and
        // dropped.
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();

        if (dataLogin == null) {
            // dataGoods is null-checked only for this log; once an account exists it must be
            // non-null, because it is dereferenced at once.
            if (dataGoods != null) {
                AppLogger.playAnimInfo(TAG,
                        "onGiftOrderSendSuccess() gift failure: dataLogin is null" + ", goods name =" + dataGoods.getName()
                                + ", id = " + dataGoods.getId() + ", lun = " + lun);
            }
            return;
        }
        // These flag copies, setLun and the bubble extra below are all written to the caller's
        // dataGoods before it is copied.
        if (dataGoods.getGoodsExtraResp() != null) {
            dataGoods.setWinner(dataGoods.getGoodsExtraResp().isWinner());
            dataGoods.setAchieveWish(dataGoods.getGoodsExtraResp().isAchieveWish());
            AppLogger.playAnimInfo(TAG,
                    "onGiftOrderSendSuccess() GiftReceiverID = " + dataGoods.getGiftReceiverID() + ", oid = " + dataGoods.getOid()
                            + ", isWinner = " + dataGoods.getGoodsExtraResp().isWinner() + ", isAchieveWish = "
                            + dataGoods.getGoodsExtraResp().isAchieveWish() + ", gift id = " + dataGoods.getId()
                            + ", gift name = "
                            + dataGoods.getName() + ", lun = " + lun + ", isFromDrawCardGift = " + isFromDrawCard);
        }
        dataGoods.setLun(lun);
        //存在送礼气泡时，把气泡挂件id和礼物id写入礼物扩展信息
        DataLiveBubble goodsParam = BubbleDataManager.getInstance().randomGiftBubble();
        // When BubbleDataManager yields a random bubble, its pendant id becomes the extra's lottie
        // id and its goods id becomes the extra's gid.
        if (null != goodsParam) {
            DataGoodsExtraBean goodsExtraBean = dataGoods.getGoodsExtraResp();
            // A missing extra bean is created here and linked to the goods by setGoodsExtraResp
            // below.
            if (null == goodsExtraBean) {
                goodsExtraBean = new DataGoodsExtraBean();
            }
            goodsExtraBean.setLottieId(goodsParam.getPendantId());
            goodsExtraBean.setGid(goodsParam.getGoodsId());
            dataGoods.setGoodsExtraResp(goodsExtraBean);
        }
        DataGoods tempGiftData = dataGoods;

        // Later edits target the object deepCopy returns; if deepCopy throws, tempGiftData stays
        // the caller's dataGoods and every edit lands on it.
        try {
            tempGiftData = (DataGoods) dataGoods.deepCopy();
        } catch (Exception e) {
            AppLogger.playAnimInfo(TAG,
                    "onGiftOrderSendSuccess() DataGoods deep copy exception, msg = " + e.getMessage());
        }

        //标记为自己送出的礼物
        tempGiftData.setMySelfSendGift(true, roomId);

        // All sender fields come from the account: oid takes its uid, oname its nickname and
        // oAvatar its avatar.
        tempGiftData.setGiftSender(dataLogin);
        tempGiftData.setSendUser(dataLogin);
        tempGiftData.setDoubleHit(isDoubleHit);
        tempGiftData.setOid(dataLogin.getUid());
        tempGiftData.setOname(dataLogin.getNickname());
        tempGiftData.setoAvatar(dataLogin.getAvatar());
        // With no receiver object, a placeholder carrying only the receiver name is attached.
        if (tempGiftData.getReceiveUser() == null) {
            DataLogin login = new DataLogin();
            login.setNickname(tempGiftData.getGiftReceiverName());
            tempGiftData.setReceiveUser(login);
        }


        //是否是礼物自定义连击
        boolean isCombo = GiftPanelManager.getInstance().isCustomComboEnabled()
                && tempGiftData.getComboInfoList() != null
                && tempGiftData.getComboInfoList().size() > 0;


        // Goods that GoodsAnimUtil does not judge displayable are treated as small gifts. isCombo
        // above needs custom combo enabled and a non-empty combo info list.
        boolean isDisplayable = GoodsAnimUtil.isDisplayable(tempGiftData);
        boolean isSmallGift = !isDisplayable;
        if (isSmallGift) {
            // A small gift shows one piece with a double count, and hitCount wins when above 1.
            // For example, hitCount 5 with doubleHitCount 3 gives 5, while hitCount 1 gives 3.
            if (hitCount > 1) {
                tempGiftData.setDoubleCount(hitCount);
            } else {
                tempGiftData.setDoubleCount(doubleHitCount);
            }
            tempGiftData.setCount(1);
            //是否需要播放炸弹效果
            tempGiftData.setNeedBomb(false);
            //抽卡送礼或自定义连击进行中时，连击数超过任一配置档位则播放炸弹效果
            if (isFromDrawCard || (isDoubleHitting && isCombo)) {
                // Only for draw card sends or in-progress custom combos, bomb is set when
                // doubleHitCount is strictly above any combo tier. For example, tiers [10, 50]
                // with 30 give true and with 10 give false; a null list leaves it false.
                List<Integer> comboList = tempGiftData.getComboList();
                if (comboList != null) {
                    for (Integer comboCount : comboList) {
                        if (doubleHitCount > comboCount) {
                            tempGiftData.setNeedBomb(true);
                        }
                    }
                }
            }
        } else if (isCombo) {
            //大礼物自定义连击时，数量取连击数
            tempGiftData.setDoubleCount(doubleHitCount);
            // A big gift in custom combo gets count and double count both equal to doubleHitCount,
            // for example 7 and 7.
            tempGiftData.setCount(doubleHitCount);
        } else {
            // Other big gifts take the double count from doubleHitCount and the count from
            // hitCount.
            tempGiftData.setDoubleCount(doubleHitCount);
            tempGiftData.setCount(hitCount);
        }
        AppLogger.playAnimInfo(TAG, "gift name = " + dataGoods.getName() + " isGiftSupportDoubleHit = "
                + isCombo + " isSmallGift = " + isSmallGift + ", isDoubleHitEnd = " + isDoubleHitEnd);

        // The hook's return value replaces tempGiftData for every later step. Arguments bind by
        // position: this method's doubleHitCount lands in the hook's hitCount parameter, and
        // hitCount lands in its doubleHitCount. liveId is not passed.
        tempGiftData = updateGiftDataFromScene(tempGiftData, doubleHitCount, hitCount,
                lun, isDoubleHit, isDoubleHitEnd, sceneId, isDoubleHitting, isCombo, isFromDrawCard, giftReceiverId,
                comboIndex, roomId);

        //连击进行中时打开连击浮层
        if (isDoubleHitting && isCombo) {
            // Each in-progress combo call overwrites the start time, so the end report receives
            // the time of the latest such call.
            mDoubleHitStartTime = System.currentTimeMillis();
            // The overlay hooks get hitCount and comboIndex, with comboIndex filling the parameter
            // named doubleHitCount.
            if (isSmallGift) {
                //小礼物连击动效
                showGiftDoubleHitFragment(tempGiftData, lun, sceneId, hitCount, comboIndex, giftReceiverId,
                        roomId, liveId);
            } else {
                //大礼物连击动效
                showBigGiftDoubleHitFragment(tempGiftData, lun, sceneId, hitCount, comboIndex, giftReceiverId,
                        roomId, liveId);
            }
        }

        boolean hadHiddenLottie = false;
        DataHiddenGiftOrderResp hiddenLottieGiftResp = tempGiftData.getHiddenLottieGiftResp();
        // The hidden animation counts only when the goods are eligible, carry a hidden response,
        // and that response's resource id is positive. The flag goes to both reports.
        if (GoodsAnimUtil.isHiddenLottieEligible(tempGiftData) && hiddenLottieGiftResp != null &&
                GoodsAnimUtil.getHiddenResourceId(hiddenLottieGiftResp) > 0) {
            hadHiddenLottie = true;
        }

        //触发连击结束事件，上报连击结束
        if (isDoubleHitEnd) {
            // A combo end reports with the stored start time and returns, so neither the send
            // report nor the animation runs for that call.
            giftDoubleHitEndReport(tempGiftData, lun, giftReceiverId, comboIndex, hadHiddenLottie, doubleHitCount,
                    mDoubleHitStartTime, roomId, liveId);
            return;
        }
        //两项均为false时不是连击相关操作
        if (!isCombo && !isFromDrawCard) {
            //非连击和抽卡的单击操作进行送礼成功上报
            giftSendSuccessReport(tempGiftData, hadHiddenLottie, roomId, liveId);
        }
        // Reached by every call that is not a combo end. The send report above runs only when
        // neither combo nor draw card applies. The animation hook's isDoubleHit parameter receives
        // isCombo.
        showGiftAnim(tempGiftData, isCombo, isFromDrawCard, roomId, liveId);
    }

    /**
     * 根据场景实体更新礼物实体
     *
     * @param tempGiftData   送礼数据实体
     * @param hitCount       连击数量
     * @param doubleHitCount 连击次数
     * @param lun             lun
     * @param isDoubleHit    doubleHit
     * @param isDoubleHitEnd doubleHitEnd
     * @param sceneId        sceneId
     * @param isDoubleHitting isDoubleHitting
     * @param isCombo        isCombo
     * @param isFromDrawCard isFromDrawCard
     * @param giftReceiverId giftReceiverId
     * @param comboIndex     comboIndex
     * @param roomId roomId
     * @return DataGoods
     */
    public DataGoods updateGiftDataFromScene(DataGoods tempGiftData, int hitCount,
                                             int doubleHitCount, long lun, boolean isDoubleHit, boolean isDoubleHitEnd,
                                             long sceneId, boolean isDoubleHitting, boolean isCombo,
                                             boolean isFromDrawCard, long giftReceiverId, int comboIndex, long roomId) {

        // The default keeps the goods unchanged; an override may return another object, which the
        // caller then uses.
        return tempGiftData;
    }

    /**
     * 送礼成功上报，默认空实现
     *
     * @param dataGoods  送礼实体数据
     * @param hadHiddenLottie 有无隐藏动效
     * @param roomId     房间id
     * @param liveId     直播id
     */
    public void giftSendSuccessReport(DataGoods dataGoods, boolean hadHiddenLottie, long roomId, long liveId) {
    }

    /**
     * 连击结束上报，默认空实现
     *
     * @param dataGoods      送礼信息实体
     * @param lun            lun
     * @param giftReceiverId 礼物接收人
     * @param comboIndex     连击次序(第几轮连击)
     * @param isHasHid       是否有隐藏动效
     * @param hitCount       连击数量
     * @param doubleStart    本轮连击开始时间戳
     * @param roomId         房间id
     * @param liveId         直播id
     */
    public void giftDoubleHitEndReport(DataGoods dataGoods, long lun, long giftReceiverId, int comboIndex, boolean isHasHid, int hitCount, long doubleStart, long roomId, long liveId) {

    }

    /**
     * 准备并播放礼物动画
     *
     * @param isDoubleHit boolean
     * @param roomId      房间id
     * @param liveId      直播id
     */
    public void showGiftAnim(DataGoods tempGiftData, boolean isDoubleHit, boolean isFromDrawCard, long roomId, long liveId) {
    }

    /**
     * @param tempGiftData   送礼信息实体
     * @param lun             lun
     * @param sceneId        sceneId
     * @param hitCount       hitCount
     * @param doubleHitCount doubleHitCount
     * @param getGiftUserId  getGiftUserId
     * @param roomId         roomId
     */
    public void showGiftDoubleHitFragment(DataGoods tempGiftData, long lun, long sceneId, int hitCount
            , int doubleHitCount, long getGiftUserId, long roomId, long liveId) {
    }

    /**
     * @param tempGiftData   送礼信息实体
     * @param lun             lun
     * @param sceneId        sceneId
     * @param hitCount       hitCount
     * @param doubleHitCount doubleHitCount
     * @param getGiftUserId  getGiftUserId
     * @param roomId         roomId
     */
    public void showBigGiftDoubleHitFragment(DataGoods tempGiftData, long lun, long sceneId, int hitCount
            , int doubleHitCount, long getGiftUserId, long roomId, long liveId) {
    }

    /**
     * Empty defaults, so subclasses override only the events they use.
     */
    @Override
    public void onDrawCardClickSuccess(DrawCardParam param, DataLogin dataLogin) {
    }

    @Override
    public void onGiftPresentMap(long goodsID, DataLogin giftReceiver, String giftName) {
    }

    @Override
    public void onGiftFragmentDismiss() {
    }

    @Override
    public void onReceiverNoticeClicked(long userId) {
    }

    /**
     * Forwards to GiftOperationHelper with this listener as the callback.
     */
    @Override
    public void onBuyTrafficCard(DataAdvWarmGoodsPanel trafficCardItem, int submitSeatId) {
        GiftOperationHelper.notifyBuyTrafficCard(this,trafficCardItem,submitSeatId);
    }

    @Override
    public void onTrafficCardClick() {

    }
}
