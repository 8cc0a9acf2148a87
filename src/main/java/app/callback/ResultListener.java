/*
 * Receives a load's success flag and its string map, which may be null.
 */
package app.callback;

import java.util.concurrent.ConcurrentHashMap;

public interface ResultListener {
    void onResult(boolean success, ConcurrentHashMap<String, String> value);
}
