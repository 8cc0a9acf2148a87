/*
 * Has no fields or logic; only its type distinguishes an instance.
 */
package app.event2;

public class MarkerV1 {
    public MarkerV1() {
    }
}
