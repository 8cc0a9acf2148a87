/*
 * Holds the string constants "1" and "2"; a private constructor keeps INSTANCE the only instance.
 */
package alvenor;

import org.jetbrains.annotations.NotNull;

public final class AlveNorValues {
    @NotNull public static final AlveNorValues INSTANCE = new AlveNorValues();
    @NotNull public static final String VALUE_ONE = "1";
    @NotNull public static final String VALUE_TWO = "2";

    private AlveNorValues() {
    }
}
