/*
 * Supplies a numeric long identifier through a single getter, getId.
 */
package app.data.id;

public interface IdProvider {
    long getId();
}
