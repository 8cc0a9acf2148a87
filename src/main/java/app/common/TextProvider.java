/*
 * Single-method contract for anything that can supply a name string.
 */
package app.common;

public interface TextProvider {
    String getName();
}
