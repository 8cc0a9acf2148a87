package com.solrino.base.log.config;

/**
 * The tags a log line is written under. The message tags (TAG_*, OTHER) name the category of a
 * line: its logcat tag and, for log4j, its file. The process tags (MAIN_PROCESS, SUB_PROCESS) name
 * the process that writes: the suffix of its log folder and the base of its Logan log types, so
 * that the processes never write into each other's files.
 */
public enum LogTag {

    MAIN_PROCESS("main", 0, ""),
    SUB_PROCESS("sub", 100, "_sub"),

    OTHER("other", 1),
    TAG_COMMON("common", 2),
    TAG_CRASH("crash", 3),
    TAG_VISIT_PATH("visit_path", 4),
    TAG_HTTP("http", 5),
    TAG_REQUEST_TIME("request_time", 6),
    TAG_TCP("tcp", 7),
    TAG_UI("ui", 8),
    TAG_PC("pc", 9),
    TAG_REPORT("report", 10),
    TAG_CALLING("calling", 11),
    TAG_CALLING_TRACE("calling_trace", 12),
    TAG_CONTACT("contact", 13),
    TAG_DOWNLOAD_INFO("download_info", 14),
    TAG_ENCRYPT("encrypt", 15),
    TAG_ENGINE("engine", 16),
    TAG_ENGINE_VOLUME("engine_volume", 17),
    TAG_GDX("gdx", 18),
    TAG_IMAGE_DIFF("image_diff", 19),
    TAG_IMAGE_INFO("image_info", 20),
    TAG_IMAGE_LOAD_TIME("image_load_time", 21),
    TAG_IM_MESSAGE("im_message", 22),
    TAG_LIVE_INFO("live_info", 23),
    TAG_NOVEL("novel", 24),
    TAG_PLAY_ANIM_INFO("play_anim_info", 25),
    TAG_RADIO_INFO("radio_info", 26),
    TAG_VIDEO_INFO("video_info", 27),
    TAG_VIDEO_LIVE("video_live", 28);

    private final String tagName;
    private final int type;
    private final String pathSuffix;

    LogTag(String tagName, int type) {
        this(tagName, type, "");
    }

    LogTag(String tagName, int type, String pathSuffix) {
        this.tagName = tagName;
        this.type = type;
        this.pathSuffix = pathSuffix;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * A process tag's folder suffix ("" for the main process).
     */
    public String getPathSuffix() {
        return pathSuffix;
    }

    /**
     * A process tag's base for the Logan log types of its lines.
     */
    public int getTypeBase() {
        return type;
    }

    /**
     * The Logan log type of a line under this tag, written by the process whose base is given.
     */
    public int toLogType(int typeBase) {
        return typeBase + type;
    }
}
