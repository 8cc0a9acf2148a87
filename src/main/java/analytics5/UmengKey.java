/*
 * Defines parameter-key strings, each value prefixed Um_Key_, in a final class whose private
 * constructor leaves INSTANCE as its only object.
 */
package analytics5;

import org.jetbrains.annotations.NotNull;

/**
 * file: UmengKey
 *
 * UM key ids
 *
 */
public final class UmengKey {

    @NotNull
    public static final UmengKey INSTANCE = new UmengKey();

    private UmengKey() {

    }

    @NotNull
    public final static String KEY_RADIO_ID = "Um_Key_radioID";
    @NotNull
    public final static String KEY_LIST_TYPE = "Um_Key_list_type";
    @NotNull
    public final static String KEY_LIST_2ND_TYPE = "Um_Key_list_2nd_type";
    @NotNull
    public final static String KEY_ROOM_ID = "Um_Key_roomID";
    @NotNull
    public final static String KEY_RADIOPLAY_LIST_TYPE = "Um_Key_radioplay_list_type";
}
