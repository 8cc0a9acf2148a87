/*
 * Anything exposing an integer level and a text description.
 */
package meta;

public interface Describable {

    int getLevel();

    String getDescription();
}
