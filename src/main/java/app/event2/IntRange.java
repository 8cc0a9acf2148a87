/*
 * Mutable start and end integers in public fields; no ordering between them is enforced.
 */
package app.event2;

public class IntRange {
    public int start;
    public int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
