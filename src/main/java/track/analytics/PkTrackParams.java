/*
 * Static helper that adds PK fields to a gift tracking map in place. Nothing is added when the map
 * or the presenter is null, or when the current PK id is not positive. Otherwise pkid is set, and
 * pkpercent is taken from the goods.
 */
package track.analytics;

import androidx.annotation.Nullable;

import com.solrino.data.gift.goods.DataPetGoodsResp;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;

import java.util.Map;

/**
 * PK 礼物埋点通用参数拼装
 */
public final class PkTrackParams {
    /**
     * Used as pkpercent when no goods is given to read a percent from.
     */
    private final static String defaultPkPercent = "100";

    private PkTrackParams() {
    }

    /**
     * 应用PK礼物相关埋点参数
     *
     * @param trackParams 待上报参数
     * @param goods       当前商品，用以获取pk比例，可为null
     * @param presenter   业务层实现，用以获取pk参数，可为null
     */
    public static void applyPkParams(@Nullable Map<String, String> trackParams,
                                     @Nullable DataPetGoodsResp goods,
                                     @Nullable IGiftUpperBusinessPresenter presenter) {
        if (trackParams == null) {
            return;
        }
        long pkId = 0L;
        if (presenter != null) {
            pkId = presenter.getCurrentPKingPkId();
        }
        if (pkId <= 0L) {
            return;
        }
        trackParams.put("pkid", String.valueOf(pkId));
        if (goods != null) {
            trackParams.put("pkpercent", String.valueOf(goods.getPkPercent()));
        } else {
            trackParams.put("pkpercent", defaultPkPercent);
        }
    }
}
