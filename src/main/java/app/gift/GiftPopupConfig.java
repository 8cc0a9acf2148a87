/*
 * Enumerates gift-popup configuration entries, each pairing a primary key string with an optional
 * secondary key that callers read through the getters.
 */
package app.gift;

/**
 * 礼物弹窗相关配置键
 */
public enum GiftPopupConfig {

    /**
     * 礼物弹窗展示配置
     */
    GASHPON_POP_SHOW_CONFIG("gashpon_show", "gashpon_config"),

    /**
     * 礼物弹窗选择数量
     */
    GASHPON_POP_SELECT_NUMBER("gashpon_select", "gashpon_select_number"),

    /**
     * 礼物翻牌玩法状态
     */
    GIFT_PICK_CARD_STATE("gift_pick_card_new", "gift_pick_card_state"),

    /**
     * 礼物翻牌版本号
     */
    GIFT_PICK_CARD_VERSION("gift_pick_card_version", null);

    /**
     * GIFT_PICK_CARD_VERSION has no secondary key, so getSecondaryKey returns null for it.
     */
    private String primaryKey;
    private String secondaryKey;

    GiftPopupConfig(String primaryKey, String secondaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    /**
     * Enum constants are process-wide singletons, so a change made here is seen by every reader of
     * that constant afterwards.
     */
    public void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }
}
