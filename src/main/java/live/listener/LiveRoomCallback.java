/*
 * Listener told of live status changes and of a user's mute changes.
 */
package live.listener;

public interface LiveRoomCallback {

    void onLiveStatusChanged();

    void onUserMuteChanged(String nickName, boolean isMute);

}
