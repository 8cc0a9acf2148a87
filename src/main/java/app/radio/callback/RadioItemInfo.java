package app.radio.callback;

/**
 * Read-only view of a radio item: title, duration, index and timestamp.
 */
public interface RadioItemInfo {
    String getTitle();

    int getDuration();

    int getIndex();

    long getTimestamp();
}
