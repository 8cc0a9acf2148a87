/*
 * Search result item that extends the timeline item with four optional payloads: goods,
 * multimedia, IP and place. It picks the title, content text and id from whichever payload matches
 * getItemType(). Each accessor checks the type first and then whether that payload is present,
 * falling back to an empty string or to the superclass id.
 */
package com.solrino.collect.search.data;

import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;

/**
 * 搜索-搜索结果
 */
public class DataSearchResp extends TimelineItemResp {

    private DataGoodsProductResp goodsResp;//商品
    private DataMultimediaPlayLetBean multimediaResp;//泛剧推荐
    private DataSearchIpItem ipsResp;//ip推荐
    private DataPOISimpleResp poiResp;//地点推荐

    public DataGoodsProductResp getGoodsResp() {
        return goodsResp;
    }

    public void setGoodsResp(DataGoodsProductResp goodsResp) {
        this.goodsResp = goodsResp;
    }

    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public void setMultimediaResp(DataMultimediaPlayLetBean multimediaResp) {
        this.multimediaResp = multimediaResp;
    }

    public DataSearchIpItem getIpsResp() {
        return ipsResp;
    }

    public void setIpsResp(DataSearchIpItem ipsResp) {
        this.ipsResp = ipsResp;
    }

    public DataPOISimpleResp getPoiResp() {
        return poiResp;
    }

    public void setPoiResp(DataPOISimpleResp poiResp) {
        this.poiResp = poiResp;
    }

    public String getContent() {
        // Types 42 and 38 read the image-text payload's introduction, and type 12 reads the video
        // payload's. Any other type, or a missing payload, yields "" rather than null.
        if (getItemType() == 42
                || getItemType() == 38) {
            if (getImgTxtResp() != null) {
                return getImgTxtResp().getIntroduce();
            }
        } else if (getItemType() == 12) {
            if (getVideoResp() != null) {
                return getVideoResp().getIntroduce();
            }
        }
        return "";
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        // Uses the same type dispatch and empty-string fallback as getContent, but returns the
        // payload title.
        if (getItemType() == 42
                || getItemType() == 38) {
            if (getImgTxtResp() != null) {
                return getImgTxtResp().getTitle();
            }
        } else if (getItemType() == 12) {
            if (getVideoResp() != null) {
                return getVideoResp().getTitle();
            }
        }
        return "";
    }


    @Override
    public long getRealId() {
        // Type 118 uses the goods id and type 64 the place id. Type 12 reads the multimedia
        // payload here, not the video payload used for its title and content. A null payload or an
        // unlisted type defers to the superclass id.
        if (getItemType() == 118) {
            if (goodsResp != null) {
                return goodsResp.getGoodsId();
            }
        }else if (getItemType() == 12) {
            if (multimediaResp != null) {
                return multimediaResp.getId();
            }
        }else if (getItemType() == 64) {
            if (poiResp != null) {
                return poiResp.getId();
            }
        }
        return super.getRealId();
    }
}
