/*
 * Single-method callback whose onRefresh is invoked for a refresh.
 */
package app.radio.callback;

public interface RefreshCallback {
    void onRefresh();
}
