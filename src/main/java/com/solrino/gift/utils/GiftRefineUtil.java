/*
 * Turns a selection of gifts into a row of price chips. Gift prices times their selected counts
 * are summed per race type, and each sum is scaled by a static rate. Races whose scaled sums are
 * equal are grouped, and one GiftRefineRaceChipView per race is added to an AutoWrapView, highest
 * price first. The rate is process-wide static state written by setRate and read by applyRate, so
 * every caller sees the last value set.
 */
package com.solrino.gift.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.view.refining.AutoWrapView;
import com.solrino.gift.view.refining.GiftRefineRaceChipView;
import app.log.AppLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 礼物相关的工具类
 */
public class GiftRefineUtil {
    private static final String TAG = "GiftRefineUtil";

    // 碎石分割比例
    private static double rate;
    // 默认碎石分割比例
    private static final double RATE_DEFAULT = 0.09;
    // 竞拍碎片之间的间距
    private static final int MARGIN_DP = 20;

    /**
     * One chip to show: the rate-applied sum for a race and that race's fragment icon. The icon is
     * null when the race id was not in the race list.
     */
    private static class ChipInfo {
        // 竞拍碎片的价格
        long price;
        // 竞拍碎片的图标地址
        String iconUrl;
    }


    /**
     * Multiplies through BigDecimal and truncates toward zero with longValue. Any rate of zero or
     * below falls back to RATE_DEFAULT, so a price of 250 with no rate set gives 250 × 0.09 =
     * 22.5, returned as 22.
     */
    public static long applyRate(long price) {
        // 未设置比例时使用默认比例，不改写已保存的比例
        double currentRate = rate;
        return BigDecimal.valueOf(currentRate <= 0 ? RATE_DEFAULT : currentRate).multiply(BigDecimal.valueOf(price)).longValue();
    }

    public static double getRate() {
        return rate;
    }

    /**
     * True for any nonzero rate, including a negative one that applyRate would still replace with
     * the default.
     */
    public static boolean hasRate() {
        return rate != 0;
    }

    public static void setRate(double rate) {
        GiftRefineUtil.rate = rate;
    }

    /**
     * 生成分解碎石效果的view
     *
     * @param context    context
     * @param giftList   选择的礼物列表
     * @param chipType   礼物类型
     * @param raceList   竞拍的未解密的礼物种类
     * @param apMineralView 显示竞拍碎石的View
     */
    public static void generateSplinterView(Context context,
                                            List<DataRefiningGoods> giftList,
                                            AutoWrapView apMineralView,
                                            int chipType,
                                            List<DataGiftRaceRefining> raceList) {
        // Context, gift list and target view are required. raceList may be null, in which case
        // every chip gets a null icon.
        if (context == null || giftList == null || apMineralView == null) {
            AppLogger.common(TAG, "generate gift splinter view, info is null, context=" + context + "  giftList=" + giftList + "  apMineralView=" + apMineralView);
            return;
        }

        // Later entries with the same id overwrite earlier ones, so the last fragment icon for
        // each id wins.
        Map<Long, String> idWithIconUrl = new HashMap<>(16);
        if (raceList != null) {
            for (int i = 0; i < raceList.size(); i++) {
                DataGiftRaceRefining info = raceList.get(i);
                idWithIconUrl.put(info.getId(), info.getFragment_icon());
            }
        }

        // <raceId,price>
        Map<Long, Long> eachRacePrice = new HashMap<>(16);
        for (int i = 0; i < giftList.size(); i++) {
            DataRefiningGoods giftInfo = giftList.get(i);
            if (giftInfo == null) {
                continue;
            }

            // Accumulates price × selected count per race type. For example, two gifts of race 3
            // at 100 × 2 and 50 × 1 give 250.
            long raceId = giftInfo.getRaceType();
            if (!eachRacePrice.containsKey(raceId)) {
                eachRacePrice.put(raceId, (long) 0);
            }

            long sumPrice = eachRacePrice.get(raceId) + giftInfo.getPrice() * giftInfo.getDissectSelectedNum();
            eachRacePrice.put(raceId, sumPrice);
        }

        // Replacing the value of an existing key is not a structural change, so updating the map
        // while walking its key set is allowed.
        for (Long raceId : eachRacePrice.keySet()) {
            long oldPrice = eachRacePrice.get(raceId);
            eachRacePrice.put(raceId, applyRate(oldPrice));
        }

        // 转换成<price,List<ChipInfo>>
        Map<Long, ArrayList<ChipInfo>> priceWithRace = new HashMap<>(16);
        // Keying by the scaled price lets several races with the same result share one list, which
        // keeps them next to each other after sorting.
        Iterator<Long> iterator = eachRacePrice.keySet().iterator();
        while (iterator.hasNext()) {
            long raceId = iterator.next();
            long price = eachRacePrice.get(raceId);
            ArrayList<ChipInfo> chipList = priceWithRace.get(price);
            if (chipList == null) {
                chipList = new ArrayList<>();
                priceWithRace.put(price, chipList);
            }
            ChipInfo chipInfo = new ChipInfo();
            chipInfo.price = price;
            chipInfo.iconUrl = idWithIconUrl.get(raceId);
            chipList.add(chipInfo);
        }

        // 按照价格降序
        ArrayList<Long> dissectPriceSet = new ArrayList<>(priceWithRace.keySet());
        Collections.sort(dissectPriceSet, DESCENDING_COMPARATOR);

        // Old chips are removed first, so repeated calls rebuild the row instead of adding to it.
        apMineralView.removeAllViews();

        // The 20 dp gap is converted to pixels once and applied to each chip as both its start
        // margin and its left margin.
        int marginPx = DensityUtils.dip2px(context, MARGIN_DP);
        //拼接所有view并显示在界面上
        for (int i = 0; i < dissectPriceSet.size(); i++) {
            ArrayList<ChipInfo> chipList = priceWithRace.get(dissectPriceSet.get(i));
            if (chipList == null) {
                continue;
            }
            for (int j = 0; j < chipList.size(); j++) {
                ChipInfo chipInfo = chipList.get(j);
                GiftRefineRaceChipView chipView = new GiftRefineRaceChipView(context);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMarginStart(marginPx);
                lp.leftMargin = marginPx;
                // The scaled price is formatted through NumberFormatUtil, and chipType is passed
                // unchanged to every chip.
                chipView.setData(NumberFormatUtil.formatNumber(chipInfo.price), chipInfo.iconUrl, chipType);
                apMineralView.addView(chipView, lp);
            }
        }
    }

    /**
     * Returns 1 when lhs is smaller and -1 otherwise, so larger values sort first. The keys sorted
     * here come from a map key set, so they are distinct.
     */
    private static final Comparator<Long> DESCENDING_COMPARATOR = new Comparator<Long>() {
        @Override
        public int compare(Long lhs, Long rhs) {
            if (lhs < rhs) {
                return 1;
            } else {
                return -1;
            }
        }
    };
}
