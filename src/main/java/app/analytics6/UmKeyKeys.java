/*
 * Holds a key name string for analytics tracking, with INSTANCE as the only object of the class.
 */
package app.analytics6;

import org.jetbrains.annotations.NotNull;

/** 友盟埋点 */
public final class UmKeyKeys{

    @NotNull
    public static final UmKeyKeys INSTANCE = new UmKeyKeys();

    private UmKeyKeys(){

    }

    @NotNull
    public static final String Um_Key_button_type1= "Um_Key_button_type1";
}
