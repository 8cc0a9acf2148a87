package app.analytics.event;

/**
 * 事件名称
 */
public class PiaEvents {

    /**
     * pia展示
     */
    public static final String PIA_SHOW = "piashow";
}
