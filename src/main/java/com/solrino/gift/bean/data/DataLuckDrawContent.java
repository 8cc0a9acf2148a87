/*
 * Describes one card from a luck draw: type, name, rarity, tag image, card id, background and
 * frame style. When the attached awake response reports the gift as awakened, the background and
 * frame getters prefer values from that response. Otherwise the frame comes from the frame field,
 * or is parsed lazily from the URL-encoded cardFrame JSON text. A non-null parse result is cached
 * in frame, so later calls reuse it.
 */
package com.solrino.gift.bean.data;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DataLuckDrawContent implements BaseData {
    /**
     * 礼物类型
     */
    private int type;
    /**
     * 礼物名称
     */
    private String name;
    /**
     * 稀有度
     */
    private String rarityName;
    /**
     * 卡片背景样式的标签图案
     */
    private String tagPicUrl;
    /**
     * 礼物卡的id
     */
    private long giftCardId;
    /**
     * 卡片背景样式
     */
    private String cardFrame;
    /**
     * 后台数据背景文件 url
     */
    private String backgroundPicUrl;

    /**
     * Cache for the frame parsed from cardFrame. A frame given through setFrame is returned
     * directly and skips parsing.
     */
    private DataPrinoLiaFrame frame;

    /**
     * 礼物唤醒返回信息
     */
    private DataGoodsAwakeResp goodsAwakeResp;

    public String getBackgroundPicUrl() {
        // The awake picture is used only when all four conditions hold: a response is present, the
        // gift is awakened, the awake style is enabled, and the picture URL is non-empty. If any
        // condition fails, backgroundPicUrl is returned.
        if (goodsAwakeResp != null && goodsAwakeResp.isAwakened() && goodsAwakeResp.isEnableAwakeStyle() && !TextUtils
                .isEmpty(goodsAwakeResp.getPicUrl())) {
            return goodsAwakeResp.getPicUrl();
        }
        return backgroundPicUrl;
    }

    public DataPrinoLiaFrame getFrame() {
        // An awakened gift returns the response's frame, even when that frame is null. This branch
        // does not check enableAwakeStyle and does not read or fill the cache.
        if (goodsAwakeResp != null && goodsAwakeResp.isAwakened()) {
            return goodsAwakeResp.getFrame();
        }
        if (frame != null) {
            return frame;
        }

        // Reached only when nothing is cached. An empty cardFrame leaves frame null, and a null
        // parse result is not kept, so the next call tries again.
        String cardFrame = getCardFrame();
        if (!TextUtils.isEmpty(cardFrame)) {
            frame = GsonUtil.fromJson(cardFrame,
                    DataPrinoLiaFrame.class);
        }

        return frame;
    }

    private String getCardFrame() {
        try {
            if (!TextUtils.isEmpty(cardFrame)) {
                // The decoded text is returned; the stored cardFrame stays as received.
                return URLDecoder.decode(cardFrame, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            // If this exception is thrown, the stack trace is printed and the raw, still-encoded
            // text is returned below.
            e.printStackTrace();
        }
        // A null or empty cardFrame is also returned here unchanged.
        return cardFrame;
    }

    public long getGiftCardId() {
        return giftCardId;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }

    public String getName() {
        return name;
    }

    public String getRarityName() {
        return rarityName;
    }

    public String getTagPicUrl() {
        return tagPicUrl;
    }

    public int getType() {
        return type;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public void setCardFrame(String cardFrame) {
        this.cardFrame = cardFrame;
    }

    public void setFrame(DataPrinoLiaFrame frame) {
        this.frame = frame;
    }

    public void setGiftCardId(long giftCardId) {
        this.giftCardId = giftCardId;
    }

    public void setGoodsAwakeResp(DataGoodsAwakeResp goodsAwakeResp) {
        this.goodsAwakeResp = goodsAwakeResp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRarityName(String rarityName) {
        this.rarityName = rarityName;
    }

    public void setTagPicUrl(String tagPicUrl) {
        this.tagPicUrl = tagPicUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
