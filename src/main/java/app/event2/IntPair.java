/*
 * Mutable pair of two integers held in public fields first and second.
 */
package app.event2;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
