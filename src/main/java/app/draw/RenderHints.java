/*
 * Groups an abstract RenderHint base type with hint key and value constants; every constant here
 * is null.
 */
package app.draw;

public class RenderHints {
    public static abstract class RenderHint {
    }

    public static final Object HINT_KEY = null;

    public static final Object HINT_VALUE = null;

    public static final RenderHint HINT_VALUE_ON = null;
    public static final RenderHint HINT_VALUE_OFF = null;
    public static final RenderHint HINT_VALUE_DEFAULT = null;
    public static final Object HINT_ANY = null;
}
