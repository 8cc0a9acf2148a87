/*
 * Exposes four int values: position, type, count and status.
 */
package timeline2;

public interface TimelinePositionInfo {

    int getPosition();

    int getType();

    int getCount();

    int getStatus();
}
