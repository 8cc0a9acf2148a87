/*
 * Has no members, so it uses the implicit constructor and carries only its type.
 */
package app.event2;

public class MarkerQ0 {
}
