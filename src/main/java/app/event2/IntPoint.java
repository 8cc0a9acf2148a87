/*
 * Two public integer fields, low and high, both starting at 0.
 */
package app.event2;

public class IntPoint {
    public int low, high;
}
