/*
 * Mutable holder of three ints and an untyped payload, with public fields and no logic.
 */
package app.eventbus;

public class ValueHolder {
    public int first;
    public int second;
    public int third;
    public Object payload;
}
