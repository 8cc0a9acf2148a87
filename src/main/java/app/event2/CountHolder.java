/*
 * Mutable holder of one integer count, exposed as a public field.
 */
package app.event2;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
