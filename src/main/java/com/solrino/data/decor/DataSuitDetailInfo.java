/*
 * Full details of a decoration suit for sale: id, name, preview icon, prices, stock, sale times,
 * status and validity, and whether the user has bought it. It also carries lists of bound props,
 * danmaku ids, effect pictures, buyer records and buyer fan counts. Every field is read-only, so
 * the object reflects the server answer exactly as parsed.
 */
package com.solrino.data.decor;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataSuitDetailInfo implements BaseData {
    private List<Long> bindDramaDanmakuList;
    private List<DataBindPropResp> bindPropList;
    private String bottomColor;
    /**
     * buyRecordResp and fansNumResp both feed the skin buyer carousel, the first as ready-made
     * lines and the second as name and fan count pairs.
     */
    private List<DataSuitBuyRecordInfo> buyRecordResp;
    private int displayStatus;
    /**
     * startTime and endTime are strings while saleTime is a long, so callers treat the sale moment
     * and the display window differently.
     */
    private String endTime;
    private List<DataSuitFunInfo> fansNumResp;
    private List<DataSuitEffectInfo> goodsPackEffectRespList;
    private long id;
    private long originPrice;
    private long price;
    private long saleTime;
    private String startTime;
    private int status;
    private int stock;
    private int validityPeriod;
    private boolean hasBuy;
    private boolean showFansNum;

    public List<Long> getBindDramaDanmakuList() {
        return bindDramaDanmakuList;
    }

    public List<DataBindPropResp> getBindPropList() {
        return bindPropList;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public List<DataSuitBuyRecordInfo> getBuyRecordResp() {
        return buyRecordResp;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<DataSuitFunInfo> getFansNumResp() {
        return fansNumResp;
    }

    public List<DataSuitEffectInfo> getGoodsPackEffectRespList() {
        return goodsPackEffectRespList;
    }

    public long getId() {
        return id;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public long getPrice() {
        return price;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public int getValidityPeriod() {
        return validityPeriod;
    }

    public boolean isHasBuy() {
        return hasBuy;
    }

    public boolean isShowFansNum() {
        return showFansNum;
    }

    private String name;
    private String previewIcon;

    public String getName() {
        return name;
    }

    public String getPreviewIcon() {
        return previewIcon;
    }
}
