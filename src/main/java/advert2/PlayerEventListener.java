/*
 * Callback for player events: URL change, completion, and preparation finishing.
 */
package advert2;

public interface PlayerEventListener {
    void onUrlChanged(String url);

    void onComplete();

    void onPrepared();
}
