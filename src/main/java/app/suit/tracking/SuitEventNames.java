/*
 * Collects ten event-name strings as compile-time constants on a class whose private constructor
 * leaves INSTANCE as its only object. Since the strings are constant variables, each reader gets
 * the literal built in, so a renamed value needs those readers rebuilt.
 */
package app.suit.tracking;

import org.jetbrains.annotations.NotNull;

/**
 * 装扮埋点事件名称常量
 */
public final class SuitEventNames {
    private SuitEventNames() {}

    @NotNull
    public static final SuitEventNames INSTANCE = new SuitEventNames();

    // ===== 事件名称类 =====

    @NotNull
    public static final String ONE_KEY_MATCH_EVENT = "taozhuang_yijianpeidai";

    @NotNull
    public static final String MATCH_CLICK_EVENT = "zhuangbanpeidai_click";

    @NotNull
    public static final String ONE_KEY_UNEQUIP_EVENT = "taozhuang_yijianxiexia";

    @NotNull
    public static final String UNEQUIP_CLICK_EVENT = "zhuangbanxiexia_click";

    @NotNull
    public static final String SUIT_SALE_ENTER_EVENT = "taozhuangsale_enterclick";

    @NotNull
    public static final String PAGE_SUIT_CLICK_EVENT = "zhuangbanpage_taozhuangclick";

    /**
     * Its value is SuitPageNames.SUIT_PAGE_PATH followed by "_show", but written out in full, so
     * changing one does not change the other.
     */
    @NotNull
    public static final String PAGE_SHOW_EVENT = "zhuangbanpage_show";

    @NotNull
    public static final String CABINET_CLICK_EVENT = "zhuangbanguizu_click";

    @NotNull
    public static final String MATCH_FAIL_EVENT = "zhuangbanpeidai_fail";

    /**
     * Unlike SuitPageNames.SET_COVER_PAGE_PATH ("setcover_page"), this value has no underscore
     * before "page".
     */
    @NotNull
    public static final String SET_COVER_PAGE_SHOW_EVENT = "setcoverpage_show";
}
