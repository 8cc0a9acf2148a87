/*
 * Holds event name strings for analytics tracking; the private constructor leaves INSTANCE as the
 * only object of the class.
 */
package app.analytics6;

import org.jetbrains.annotations.NotNull;

/** 友盟埋点 */
public final class UmEventKeys {

    @NotNull
    public static final UmEventKeys INSTANCE = new UmEventKeys();

    private UmEventKeys(){

    }

    @NotNull
    public static final String Um_Event_download_sharePic= "Um_Event_download_sharePic";

    @NotNull
    public static final String Um_Event_click_sharePic= "Um_Event_click_sharePic";

    /**
     * The value sent omits the Um_Event_ prefix that the field name carries.
     */
    @NotNull
    public static final String Um_Event_click_hisresume_more_tipoff = "click_hisresume_more_tipoff";
}
