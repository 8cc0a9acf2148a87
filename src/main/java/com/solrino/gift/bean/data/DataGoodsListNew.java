package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNobleStyle;
import java.util.List;

public class DataGoodsListNew implements BaseData {
    private long version;
    private DataBackpackListResp backpackListResp;
    private List<DataTaskGoodsResp> taskGoodsList;
    private List<DataGoods> goodsResps;
    private List<DataNobleStyle> nobleResps;
    private boolean gashponUiType;
    private boolean drawCardUiType;
    private boolean dressUpUiType;
    private DataGiftJumpUrlResp jumpUrl;
    private int type;
    private boolean luckDrawUiType;
    private DataAdvWarmGoodsPanel advWarmGoodsPanelResp;
    private boolean commonGoodsType;
    private boolean backpackGoodsType;
    private boolean commonGiftUiType;
    private DataPetPopupLayerResp petPopupLayerResp;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public DataBackpackListResp getBackpackListResp() {
        return backpackListResp;
    }

    public List<DataTaskGoodsResp> getTaskGoodsList() {
        return taskGoodsList;
    }

    public List<DataGoods> getGoodsResps() {
        return goodsResps;
    }

    public List<DataNobleStyle> getNobleResps() {
        return nobleResps;
    }

    public boolean isGashponUiType() {
        return gashponUiType;
    }

    public boolean isDrawCardUiType() {
        return drawCardUiType;
    }

    public boolean isDressUpUiType() {
        return dressUpUiType;
    }

    public DataGiftJumpUrlResp getJumpUrl() {
        return jumpUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isLuckDrawUiType() {
        return luckDrawUiType;
    }

    public DataAdvWarmGoodsPanel getAdvWarmGoodsPanelResp() {
        return advWarmGoodsPanelResp;
    }

    public boolean isCommonGoodsType() {
        return commonGoodsType;
    }

    public boolean isBackpackGoodsType() {
        return backpackGoodsType;
    }

    public boolean isCommonGiftUiType() {
        return commonGiftUiType;
    }

    public DataPetPopupLayerResp getPetPopupLayerResp() {
        return petPopupLayerResp;
    }
}
