/*
 * Four-valued answer, declared from ALWAYS through UNKNOWN and MAYBE to NEVER.
 */
package annotation;

public enum Certainty {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER;

    private Certainty() {
    }
}
