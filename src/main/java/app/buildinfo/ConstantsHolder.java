/*
 * Non-instantiable holder: its private constructor blocks instances, and it declares no other
 * members.
 */
package app.buildinfo;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }
}
