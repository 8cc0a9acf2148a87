package com.solrino.data.common;

/**
 * 业务类型: each constant carries the code that the server and the callers compare bizType fields
 * with. The codes are the kinds' numbers as the code uses them elsewhere (TimelineItemResp.ItemType,
 * PlayHistoryPresenter.resolveItemData, MyHistoryFragment.openItem, the 105/106/109/118 checks of the
 * radio, search and publish code); a kind the code names nowhere by number keeps a number no other
 * kind uses.
 */
public enum BizType {
    RADIO_DRAMA(105),
    RECORD(106),
    VOICE(62),
    RECORD_SET(109),
    CH_NOVEL(70),
    LISTEN_LIST(6),
    ROOM(1),
    USER(19),
    SMALL_VIDEO(4),
    RADIO_DRAMA_SET(108),
    YOU_DU(8),
    IP(64),
    CH_NOVEL_CHAPTER(14),
    ANIME(36),
    VOICE_BLOCK(15),
    RADIO_DANMAKU(16),
    GROUP(25),
    POI(18),
    GOODS(118),
    CATEGORY(20),
    AUDIO(37),
    VOICE_CATEGORY(22),
    RECOMMEND_ANCHOR(23);

    private final int code;

    BizType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
