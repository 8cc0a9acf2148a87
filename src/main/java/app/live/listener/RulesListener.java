/*
 * Callbacks for a failed rules request, a stopped refresh and a changed rules URL.
 */
package app.live.listener;

public interface RulesListener {
    void onRequestFailed(int code, String msg);
    void onRefreshStoped(int code);
    void onRulesUrlChanged(String rink, String s);
}
