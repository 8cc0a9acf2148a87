/*
 * Empty class with no fields; an instance carries meaning only through its type.
 */
package app.event2;

public class MarkerT1 {
    public MarkerT1() {
    }
}
