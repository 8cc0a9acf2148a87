/*
 * Extends ClickHandler with callbacks for guardian rank entries, given uids and a position, and
 * for other users.
 */
package app.live.listener;

import app.feed.ClickHandler;

public interface GuardianClickListener extends ClickHandler {
    void onGuardianRankClicked(long[] uidArray, int currentPos, boolean showMgrAction);
    void onUserOtherClicked(long uid);
}
