package app.config7;

/**
 * Switches that the shared views read. TRUE_VALUE lets the user level show in the identity row;
 * FALSE_VALUE picks the hot score instead of the watch number on live cards.
 */
public class AppConstants {

    public static final Boolean TRUE_VALUE = true;

    public static final Boolean FALSE_VALUE = false;
}
