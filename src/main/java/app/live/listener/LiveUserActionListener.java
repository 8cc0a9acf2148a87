/*
 * Adds callbacks for role changes, opening a private chat and following to the guardian click
 * listener.
 */
package app.live.listener;

public interface LiveUserActionListener extends GuardianClickListener {

    void onUserRoleChanged(long userId, int newRole);
    void onPrivateChatOpened(long userId, String nickName);
    void onUserFollowed(long userId);
}
