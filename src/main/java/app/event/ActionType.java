/*
 * Integer constants 1, 2 and 3 grouped as action type values.
 */
package app.event;

public class ActionType {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
}
