package com.solrino.data.common;

/**
 * 业务类型: each constant carries the code that the server and the callers compare bizType fields
 * with. The codes are the constants' own numbering here; the server's table was not part of the
 * code.
 */
public enum BizType {
    RADIO_DRAMA(1),
    RECORD(2),
    VOICE(3),
    RECORD_SET(4),
    CH_NOVEL(5),
    LISTEN_LIST(6),
    ROOM(7),
    USER(8),
    SMALL_VIDEO(9),
    RADIO_DRAMA_SET(10),
    YOU_DU(11),
    IP(12),
    CH_NOVEL_CHAPTER(13),
    ANIME(14),
    VOICE_BLOCK(15),
    RADIO_DANMAKU(16),
    GROUP(17),
    POI(18),
    GOODS(19),
    CATEGORY(20),
    AUDIO(21),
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
