/*
 * Static helpers that decide how a gift's animation is played and whether a gift is shown at all.
 * buildGiftAnimInfo sends eligible hidden gifts to buildHiddenGiftAnimInfo and all other gifts to
 * buildCurrentSceneAnimInfo. Both builders read the MP4 switch from AnimPlaySwitchManager and ask
 * LottieDownloadManager whether a file is ready locally. They record the preferred (origin)
 * resource and the one that can actually play. The other helpers filter gifts and add them to
 * queues, look up cached Lottie records, decide downgrades from server config and device memory,
 * compare gift identity and ownership against the current account, and report a play-start
 * analytics event.
 */
package com.solrino.sharedbox.lottie.download.logic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.config.DataBigGiftSwitcher;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;

/**
 * 礼物样式辅助类.
 */
public class GoodsAnimUtil {
    private static final String TAG = "DataGoodsUtil";

    /**
     * 添加动画到队列.
     */
    public static void addValidGoods(@Nullable DataGoods dataGoods, @Nullable ArrayList<DataGoods> targetList) {
        // A null gift, a null list, or a gift that isDisplayable rejects is dropped without
        // notice. An accepted gift is inserted at index 0, so the newest gift is at the head of
        // the list. The list holds the caller's instance, not a copy.
        if (null == dataGoods || null == targetList) {
            return;
        }
        if (!isDisplayable(dataGoods)) {
            return;
        }
        targetList.add(0, dataGoods);
    }

    /**
     * 添加动画副本到队列.
     */
    public static void addGoodsCopy(@Nullable DataGoods dataGoods, @Nullable ArrayList<DataGoods> targetList) {
        if (null == dataGoods || null == targetList) {
            return;
        }
        if (!isDisplayable(dataGoods)) {
            return;
        }
        // Both branches pass the same gift and its getLun() value to insertDeepCopy, so the count
        // does not change what gets inserted.
        DataGoods needInsert = null;
        if (dataGoods.getCount() == 1) {
            needInsert = dataGoods;
            insertDeepCopy(needInsert, targetList, needInsert.getLun());
        } else {
            insertDeepCopy(dataGoods, targetList, dataGoods.getLun());
        }
    }

    /**
     * 深拷贝添加到指定列表.
     */
    private static void insertDeepCopy(@Nullable DataGoods source, @Nullable ArrayList<DataGoods> targetList,
            long clone) {
        if (null == source || null == targetList) {
            return;
        }
        DataGoods insertCopy = source;
        // If deepCopy throws, the original object is inserted instead, and the list then shares
        // that instance with the caller.
        try {
            insertCopy = (DataGoods) source.deepCopy();
        } catch (Exception e) {
            insertCopy = source;
        }
        // Inserting at index 0 matches addValidGoods, so the most recent gift is always at the
        // head.
        targetList.add(0, insertCopy);
    }

    /**
     * 通过资源id，获取动画资源信息.
     *
     * @param animResourceId 礼物动画资源id
     */
    public static DataLottie findLottieByResId(long animResourceId) {
        // Zero or negative ids return null at once, without touching the database.
        if (animResourceId <= 0) {
            AppLogger.playAnimInfo("DataGoodsUtil",
                    "getAnimSourceData() animResourceId = " + animResourceId + ", return null");
            return null;
        }
        DataLottie result = null;
        try {
            DaoSession daoSession = GreenDAOManager.getInstance().getDaoSession();
            if (daoSession != null) {
                AbstractDao<DataLottie, Long> dataLottieDao = daoSession.getDataLottieDao();
                if (dataLottieDao != null) {
                    // greenDAO's unique() returns null when no row matches and throws when more
                    // than one row matches. A throw lands in the catch below, so duplicate
                    // lottieId rows give a null result.
                    result = dataLottieDao.queryBuilder()
                            .where(DataLottieDao.Properties.lottieId.eq(animResourceId))
                            .unique();
                    // A successful lookup is also a write: the record's last-use time is stamped
                    // and saved, so every lookup counts as a use.
                    if (result != null) {
                        result.setLastUseTime(System.currentTimeMillis());
                        dataLottieDao.update(result);
                    }
                }
            }
        } catch (Exception exception) {
            // If the update throws after a match, the record is still returned, with its new
            // timestamp set in memory only.
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Picks the animation for the gift's own scene. Awake resources are used when the awake
     * response enables that style; otherwise the gift's own ids are used. Origin fields hold the
     * resource the rules prefer, and play fields hold the one that is valid locally. Example with
     * the MP4 switch on, MP4 id 10 not downloaded and Lottie id 20 ready: origin is 10 with type
     * 1, originUseSourceIsExit stays unset, and play is 20 with type 0. The result is non-null
     * even when nothing can play.
     */
    private static DataGiftAnimResourceInfo buildCurrentSceneAnimInfo(@Nullable DataGoods dataGoods) {
        if (null == dataGoods) {
            AppLogger.playAnimInfo("DataGoodsUtil",
                    "getCurrentSceneGiftAnimSourceExitInfo() dataGoods is null, return null");
            return null;
        }

        boolean isUseMp4 = AnimPlaySwitchManager.getInstance().isMp4PlayAllowed();

        DataGiftAnimResourceInfo animSourceExitInfo = new DataGiftAnimResourceInfo();
        DataGoodsAwakeResp dataGoodsAwakeResp = dataGoods.getGoodsAwakeResp();
        // 礼物尺寸是大的情况下（充电秀）
        if (dataGoodsAwakeResp != null && dataGoodsAwakeResp.isEnableAwakeStyle()) {
            animSourceExitInfo.setGiftAnimType(GiftAnimType.AWAKE);
            boolean originSourceSet = false;
            //同一层级下的资源（MP4或lottie），如果MP4有则展示MP4资源
            long mp4ResourceId = dataGoodsAwakeResp.getMp4ResourceId();
            long lottieResourceId = dataGoodsAwakeResp.getLottieId();
            // MP4 is tried when its id is positive and either the switch allows MP4 or there is no
            // Lottie id to fall back on. A gift with only MP4 therefore still tries MP4 while the
            // switch is off.
            if (mp4ResourceId > 0 && (isUseMp4 || lottieResourceId <= 0)) {
                originSourceSet = true;
                animSourceExitInfo.setOriginGiftAnimResId(dataGoodsAwakeResp.getMp4ResourceId());
                // In this file, resource type 1 means MP4 and 0 means Lottie, for both origin and
                // play fields.
                animSourceExitInfo.setOriginGiftAnimResType(1);
                boolean useResIdExit =
                        LottieDownloadManager.getInstance().isMp4ResourceValid(
                                dataGoodsAwakeResp.getMp4ResourceId());
                if (useResIdExit) {
                    animSourceExitInfo.setOriginUseSourceIsExit(true);
                    animSourceExitInfo.setPlayUserGiftAnimResId(dataGoodsAwakeResp.getMp4ResourceId());
                    animSourceExitInfo.setPlayUserGiftAnimResType(1);
                    animSourceExitInfo.setPlayUseSourceIsExit(true);
                    AppLogger.encrypt(TAG, "Selected awake MP4 animation: giftName="
                            + dataGoods.getName() + ", giftId=" + dataGoods.getId()
                            + ", resId=" + dataGoodsAwakeResp.getMp4ResourceId());
                    // Returning here keeps the Lottie branch from overwriting the play fields once
                    // a ready MP4 is found.
                    return animSourceExitInfo;
                }
            }
            if (lottieResourceId > 0) {
                // A positive origin id here can only come from the MP4 branch above. In that case
                // the MP4 stays recorded as the intended resource, and the Lottie only stands in
                // for playback.
                if (animSourceExitInfo.getOriginGiftAnimResId() > 0) {
                    originSourceSet = true;
                }
                if (!originSourceSet) {
                    animSourceExitInfo.setOriginGiftAnimResId(dataGoodsAwakeResp.getLottieId());
                    animSourceExitInfo.setOriginGiftAnimResType(0);
                }
                boolean useResIdExit =
                        LottieDownloadManager.getInstance().isLottieResourceValid(
                                dataGoodsAwakeResp.getLottieId());
                if (useResIdExit) {
                    // When the Lottie replaces a missing MP4, originUseSourceIsExit is left unset,
                    // because the origin resource itself is not present.
                    if (!originSourceSet) {
                        animSourceExitInfo.setOriginUseSourceIsExit(true);
                    }
                    animSourceExitInfo.setPlayUserGiftAnimResId(dataGoodsAwakeResp.getLottieId());
                    animSourceExitInfo.setPlayUserGiftAnimResType(0);
                    animSourceExitInfo.setPlayUseSourceIsExit(true);
                    AppLogger.encrypt(TAG, "Selected awake Lottie animation: giftName="
                            + dataGoods.getName() + ", giftId=" + dataGoods.getId()
                            + ", resId=" + lottieResourceId);
                    return animSourceExitInfo;
                }
            }
        } else {
            // The normal path applies the same MP4-then-Lottie rules to the gift's own MP4 and
            // Lottie ids.
            animSourceExitInfo.setGiftAnimType(GiftAnimType.NORMAL);
            boolean originSourceSet = false;
            //同一层级下的资源（MP4或lottie），如果MP4有则展示MP4资源
            long mp4ResourceId = dataGoods.getMp4ResourceId();
            long lottieResourceId = dataGoods.getLottieId();
            if (mp4ResourceId > 0 && (isUseMp4 || lottieResourceId <= 0)) {
                originSourceSet = true;
                animSourceExitInfo.setOriginGiftAnimResId(dataGoods.getMp4ResourceId());
                animSourceExitInfo.setOriginGiftAnimResType(1);
                boolean useResIdExit =
                        LottieDownloadManager.getInstance().isMp4ResourceValid(
                                dataGoods.getMp4ResourceId());
                if (useResIdExit) {
                    animSourceExitInfo.setOriginUseSourceIsExit(true);
                    animSourceExitInfo.setPlayUserGiftAnimResId(dataGoods.getMp4ResourceId());
                    animSourceExitInfo.setPlayUserGiftAnimResType(1);
                    animSourceExitInfo.setPlayUseSourceIsExit(true);
                    AppLogger.encrypt(TAG, "Selected normal MP4 animation: giftName="
                            + dataGoods.getName() + ", giftId=" + dataGoods.getId()
                            + ", resId=" + dataGoods.getMp4ResourceId());
                    return animSourceExitInfo;
                }
            }
            if (lottieResourceId > 0) {
                if (animSourceExitInfo.getOriginGiftAnimResId() > 0) {
                    originSourceSet = true;
                }
                if (!originSourceSet) {
                    animSourceExitInfo.setOriginGiftAnimResId(dataGoods.getLottieId());
                    animSourceExitInfo.setOriginGiftAnimResType(0);
                }
                boolean useResIdExit =
                        LottieDownloadManager.getInstance().isLottieResourceValid(
                                dataGoods.getLottieId());
                if (useResIdExit) {
                    if (!originSourceSet) {
                        animSourceExitInfo.setOriginUseSourceIsExit(true);
                    }
                    animSourceExitInfo.setPlayUserGiftAnimResId(dataGoods.getLottieId());
                    animSourceExitInfo.setPlayUserGiftAnimResType(0);
                    animSourceExitInfo.setPlayUseSourceIsExit(true);
                    AppLogger.encrypt(TAG, "Selected normal Lottie animation: giftName="
                            + dataGoods.getName() + ", giftId=" + dataGoods.getId()
                            + ", resId=" + lottieResourceId);
                    return animSourceExitInfo;
                }
            }
        }
        // This point is reached when no selected resource is valid locally. The returned info
        // keeps its type and any origin id, but the play fields stay at their defaults.
        AppLogger.encrypt(TAG, "No playable animation selected: giftName=" + dataGoods.getName()
                + ", giftId=" + dataGoods.getId() + ", sizeType=" + dataGoods.getSizeType()
                + ", mp4Switch=" + isUseMp4);
        return animSourceExitInfo;
    }

    /**
     * 构建指定礼物的动画信息.
     *
     * @param dataGoods 礼物信息
     */
    public static DataGiftAnimResourceInfo buildGiftAnimInfo(@Nullable DataGoods dataGoods) {
        // The hidden path needs all three: a hidden response, an eligible gift, and a positive
        // hidden id as chosen by getHiddenResourceId. Any failure falls back to the current-scene
        // resources.
        if (dataGoods == null) {
            AppLogger.playAnimInfo("DataGoodsUtil",
                    "getGiftAnimSourceExitInfo() failure, dataGoods is null, return null");
            return null;
        }
        DataHiddenGiftOrderResp dataHiddenGiftOrderResp = dataGoods.getHiddenLottieGiftResp();
        if (dataHiddenGiftOrderResp != null && isHiddenLottieEligible(dataGoods)
                && getHiddenResourceId(dataHiddenGiftOrderResp) > 0) {
            return buildHiddenGiftAnimInfo(dataGoods);
        }
        return buildCurrentSceneAnimInfo(dataGoods);
    }

    /**
     * Classifies a gift without checking files. Unlike buildGiftAnimInfo, this method does not
     * apply isHiddenLottieEligible to the hidden check, and it reads awake state from
     * isGoodsEnableAwakeStyle rather than the awake response.
     */
    public static GiftAnimType getGiftAnimType(@Nullable DataGoods dataGoods) {
        if (dataGoods != null) {
            DataHiddenGiftOrderResp hiddenLottieGiftResp = dataGoods.getHiddenLottieGiftResp();
            if (hiddenLottieGiftResp != null && getHiddenResourceId(hiddenLottieGiftResp) > 0) {
                return GiftAnimType.HIDDEN;
            }
            if (dataGoods.isGoodsEnableAwakeStyle()) {
                return GiftAnimType.AWAKE;
            }
        }
        return GiftAnimType.NORMAL;
    }

    /**
     * Same MP4-then-Lottie selection as the current-scene builder, but on the hidden ids and
     * without logging. If the hidden checks fail here, the info is returned with no anim type and
     * no resources set.
     */
    private static DataGiftAnimResourceInfo buildHiddenGiftAnimInfo(@Nullable DataGoods dataGoods) {
        if (null == dataGoods) {
            AppLogger.playAnimInfo("DataGoodsUtil",
                    "getHiddenGiftAnimSourceExitInfo() dataGoods is null, return null");
            return null;
        }

        boolean isUseMp4 = AnimPlaySwitchManager.getInstance().isMp4PlayAllowed();

        DataGiftAnimResourceInfo animSourceExitInfo = new DataGiftAnimResourceInfo();
        DataHiddenGiftOrderResp dataHiddenGiftOrderResp = dataGoods.getHiddenLottieGiftResp();
        // This repeats the check in buildGiftAnimInfo, so the method sets nothing if it is called
        // directly for an ineligible gift.
        if (dataHiddenGiftOrderResp != null && isHiddenLottieEligible(dataGoods)
            && getHiddenResourceId(dataHiddenGiftOrderResp) > 0) {
            animSourceExitInfo.setGiftAnimType(GiftAnimType.HIDDEN);
            boolean originSourceSet = false;
            //同一层级下的资源（MP4或lottie），如果MP4有则展示MP4资源
            long mp4ResourceId = dataHiddenGiftOrderResp.getHiddenMp4ResourceId();
            long lottieResourceId = dataHiddenGiftOrderResp.getHiddenLottieId();
            if (mp4ResourceId > 0 && (isUseMp4 || lottieResourceId <= 0)) {
                originSourceSet = true;
                animSourceExitInfo.setOriginGiftAnimResId(dataHiddenGiftOrderResp.getHiddenMp4ResourceId());
                animSourceExitInfo.setOriginGiftAnimResType(1);
                boolean useResIdExit =
                    LottieDownloadManager.getInstance().isMp4ResourceValid(
                        dataHiddenGiftOrderResp.getHiddenMp4ResourceId());
                if (useResIdExit) {
                    animSourceExitInfo.setOriginUseSourceIsExit(true);
                    animSourceExitInfo.setPlayUserGiftAnimResId(dataHiddenGiftOrderResp.getHiddenMp4ResourceId());
                    animSourceExitInfo.setPlayUserGiftAnimResType(1);
                    animSourceExitInfo.setPlayUseSourceIsExit(true);
                    return animSourceExitInfo;
                }
            }
            if (lottieResourceId > 0) {
                if (animSourceExitInfo.getOriginGiftAnimResId() > 0) {
                    originSourceSet = true;
                }
                if (!originSourceSet) {
                    animSourceExitInfo.setOriginGiftAnimResId(dataHiddenGiftOrderResp.getHiddenLottieId());
                    animSourceExitInfo.setOriginGiftAnimResType(0);
                }
                boolean useResIdExit =
                    LottieDownloadManager.getInstance().isLottieResourceValid(
                        dataHiddenGiftOrderResp.getHiddenLottieId());
                if (useResIdExit) {
                    // Unlike the other builders, when a Lottie stands in for a preferred MP4,
                    // originUseSourceIsExit is explicitly set to false.
                    if (originSourceSet) {
                        animSourceExitInfo.setOriginUseSourceIsExit(false);
                    } else {
                        animSourceExitInfo.setOriginUseSourceIsExit(true);
                    }
                    animSourceExitInfo.setPlayUserGiftAnimResId(dataHiddenGiftOrderResp.getHiddenLottieId());
                    animSourceExitInfo.setPlayUserGiftAnimResType(0);
                    animSourceExitInfo.setPlayUseSourceIsExit(true);
                }
            }
        }
        return animSourceExitInfo;
    }

    /**
     * Mirrors the builders' preference without checking local files. MP4 id 5 with Lottie id 0
     * gives 5 whatever the switch says. MP4 id 5 with Lottie id 7 gives 5 when MP4 is allowed and
     * 7 when it is not. MP4 id 0 gives the Lottie id, which may itself be zero or negative, so
     * callers test the result for > 0.
     */
    public static long getHiddenResourceId(@NonNull DataHiddenGiftOrderResp dataHiddenGiftOrderResp) {
        long resId = 0;
        if (dataHiddenGiftOrderResp.getHiddenMp4ResourceId() > 0) {
            if (dataHiddenGiftOrderResp.getHiddenLottieId() <= 0) {
                resId = dataHiddenGiftOrderResp.getHiddenMp4ResourceId();
            } else {
                if (AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()) {
                    resId = dataHiddenGiftOrderResp.getHiddenMp4ResourceId();
                } else {
                    resId = dataHiddenGiftOrderResp.getHiddenLottieId();
                }
            }
        } else {
            resId = dataHiddenGiftOrderResp.getHiddenLottieId();
        }
        return resId;
    }

    /**
     * 记录礼物播放动画开始打点.
     *
     * @param goodsId                    礼物id
     * @param goodsType                  礼物类型
     * @param resId                      lottie/mp4资源id
     * @param resType                    lottie/mp4类型要展示的区分
     * @param downSuccessAddPlayQueue    下载到lottie触发
     */
    public static void trackGiftAnimPlayStart(@NonNull Context context,
                                              long goodsId,
                                              int goodsType,
                                              long resId,
                                              int resType,
                                              int downSuccessAddPlayQueue) {
        // The initial capacity of 8 matches the eight entries, and every value is sent as a
        // string. failed_number_exceeds_limit is the negation of isMp4FailSwitchOn, and the two
        // switch fields are read at call time, not at selection time.
        HashMap<String, String> uploadMap = new HashMap<>(8);
        uploadMap.put("good_id", String.valueOf(goodsId));
        uploadMap.put("good_type", String.valueOf(goodsType));
        uploadMap.put("resource_id", String.valueOf(resId));
        uploadMap.put("gift_anim_res_type", String.valueOf(resType));
        uploadMap.put("gift_anim_mp4_switch_type", String.valueOf(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        uploadMap.put("gift_anim_mp4_switch_type_code",
                String.valueOf(AnimPlaySwitchManager.getInstance().getPlaySwitchState()));
        uploadMap.put("failed_number_exceeds_limit",
                String.valueOf(!AnimPlaySwitchManager.getInstance().isMp4FailSwitchOn()));
        uploadMap.put("down_success_add_play_queue", String.valueOf(downSuccessAddPlayQueue));
        Analytics.getInstance()
                .newEvent(context, "default", "gift_anim_play_start")
                .setPageId("3").setExtras(uploadMap).report();
    }

    /**
     * Expects a non-null gift. The only caller, isDisplayable, has already checked it.
     */
    private static boolean hasSceneResource(DataGoods dataGoods) {
        boolean isUseMp4 = AnimPlaySwitchManager.getInstance().isMp4PlayAllowed();
        return dataGoods.getCurrentSceneResourceId(isUseMp4) > 0;
    }

    /**
     * Size types 1, 2 and 3 are always displayable, and any other positive size type is rejected
     * even if it has resources. For zero or negative size types, the answer depends on having a
     * scene resource under the current MP4 switch. Example: size type 4 gives false, and size type
     * 0 with a Lottie id gives true.
     */
    public static boolean isDisplayable(@Nullable DataGoods dataGoods) {
        if (null == dataGoods) {
            return false;
        }
        int sizeType = dataGoods.getSizeType();
        if (sizeType > 0) {
            if (sizeType == 3) {
                return true;
            } else if (sizeType == 2) {
                return true;
            } else if (sizeType == 1) {
                return true;
            }
            return false;
        } else {
            return hasSceneResource(dataGoods);
        }
    }

    /**
     * Returns true to downgrade. The checks run in order: no scene resource, the server switcher
     * disabled, or a size type outside the allowed list each give true. Only a device whose
     * rounded-up memory is below the threshold gives false. Any exception also leads to true.
     */
    public static boolean shouldDowngradeGift(@Nullable DataGoods dataGoods) {
        // 一些判空逻辑
        if (null == dataGoods) {
            return false;
        }
        if (dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()) <= 0) {
            return true;
        }
        try {
            // 大礼物降级配置逻辑，优先使用后台约束
            int ram = 6;
            List<Integer> sizeTypeList = null;
            DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
            if (null != dataConfiguration) {
                DataBigGiftSwitcher dataBigGiftSwitcher = dataConfiguration.getBigGiftSwitcher();
                if (null != dataBigGiftSwitcher) {
                    // 后台开关，在线下掉
                    if (!dataBigGiftSwitcher.isEnable()) {
                        return true;
                    }
                    // 尺寸约束
                    String[] sizeTypes = null;
                    String sizeTypeConstraint = dataBigGiftSwitcher.getSizeType();
                    if (!TextUtils.isEmpty(sizeTypeConstraint)) {
                        // "1,2" becomes [1, 2], and empty entries such as those in "1,,2" are
                        // skipped. Integer.valueOf does not trim, so " 2" or any non-numeric entry
                        // throws, and the catch below turns that into a downgrade.
                        sizeTypes = sizeTypeConstraint.split(",");
                        if (sizeTypes != null && sizeTypes.length > 0) {
                            sizeTypeList = new ArrayList<>();
                            for (String type : sizeTypes) {
                                if (!TextUtils.isEmpty(type)) {
                                    sizeTypeList.add(Integer.valueOf(type));
                                }
                            }
                            if (!sizeTypeList.contains(dataGoods.getSizeType())) {
                                return true;
                            }
                        }
                    }
                    // 机型内存大小限制
                    ram = dataBigGiftSwitcher.getMemory();
                }
            }

            // The list is still null when there is no switcher or the constraint is empty, so the
            // default allows size types 2 and 1. A configured list gets the same membership test a
            // second time below.
            if (null == sizeTypeList) {
                sizeTypeList = new ArrayList<>();
                sizeTypeList.add(2);
                sizeTypeList.add(1);
            }

            if (!sizeTypeList.contains(dataGoods.getSizeType())) {
                return true;
            }
            // 总内存换算为 GB（1024*1024*1024），向上取整
            int memoryGb = (int) Math.ceil(
                    DeviceUtils.getTotalMemory(AppResources.getInstance().getContext()) * 1.0 / 1024.0 / 1024.0 / 1024.0);
            if (memoryGb < ram) {
                return false;
            }
        } catch (Exception e) {
            AppLogger.common("DataGoodsUtil", "check gift downgrade error" + e.getMessage());
        }
        return true;
    }

    /**
     * 判断当前 礼物 是否已被拥有
     */
    public static boolean isOwnGoods(DataGoods dataGoods) {
        if (dataGoods == null) {
            return false;
        }
        // A gift counts as owned when its oid equals the current account id from the account
        // service.
        return dataGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * 判断礼物信息是否相等
     */
    public static boolean isSameGoods(DataGoods dataGoods, DataGoods otherGoods) {
        // Identity means matching id, oid and lun. A null on either side is never equal.
        if (dataGoods == null || otherGoods == null) {
            return false;
        }
        if (dataGoods.getId() != otherGoods.getId()) {
            return false;
        }
        if (dataGoods.getOid() != otherGoods.getOid()) {
            return false;
        }
        if (dataGoods.getLun() != otherGoods.getLun()) {
            return false;
        }
        return true;
    }

    /**
     * Compares id and oid but not lun, and also requires the gift to belong to the current
     * account.
     */
    public static boolean isSameOwnGoods(DataGoods dataGoods, DataGoods otherGoods) {
        if (dataGoods == null || otherGoods == null) {
            return false;
        }
        if (dataGoods.getId() != otherGoods.getId()) {
            return false;
        }
        if (dataGoods.getOid() != otherGoods.getOid()) {
            return false;
        }
        if (dataGoods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
            return false;
        }
        return true;
    }

    public static boolean isOwnCombinationGoods(DataGoods dataGoods) {
        if (dataGoods == null) {
            return false;
        }
        // Both conditions are needed: owned by the current account and marked as a combination
        // gift.
        return dataGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()
                && dataGoods.isCombinationGoods();
    }


    /**
     * 判断是否含有lottie验证，是否含有lottie资源
     */
    @Deprecated
    public static boolean isLottieAvailable(@Nullable DataGoods dataGoods) {
        // mp4不做这个判断
        if (null == dataGoods) {
            // Needs a positive current-scene Lottie id first. After that, it is true if the
            // eligible hidden Lottie is valid locally or LottieDownloadManager reports the gift's
            // own resources ready.
            return false;
        }
        if (dataGoods.getCurrentSceneLottieId() > 0) {
            boolean isUseValidHiddenGift = false;
            DataHiddenGiftOrderResp dataHiddenGiftOrderResp = dataGoods.getHiddenLottieGiftResp();
            if (isHiddenLottieEligible(dataGoods) && dataHiddenGiftOrderResp != null
                && dataHiddenGiftOrderResp.getHiddenLottieId() > 0) {
                isUseValidHiddenGift = LottieDownloadManager.getInstance()
                    .isLottieResourceValid(dataHiddenGiftOrderResp.getHiddenLottieId());
            }
            // 兼容逻辑
            boolean isUseValidBottomGift = LottieDownloadManager.getInstance().isGoodsResourceReady(dataGoods);
            if (isUseValidHiddenGift || isUseValidBottomGift) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collect gifts and combination gifts are excluded. Otherwise a gift is eligible only when it
     * is a hidden Lottie gift with size type exactly 2.
     */
    public static boolean isHiddenLottieEligible(@Nullable DataGoods dataGoods) {
        if (null == dataGoods) {
            return false;
        }
        if (dataGoods.isCollectGiftGoods()) {
            return false;
        }
        return !dataGoods.isCombinationGoods()
            && dataGoods.isHiddenLottieGoods()
            && dataGoods.getSizeType() == 2;
    }

    /**
     * 是否为非大屏设备
     *
     * @return true 是非大屏设备
     */
    public static boolean isNotLargeScreen() {
        return !DeviceUtils.isLargeScreen();
    }

}
