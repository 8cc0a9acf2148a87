/*
 * Holds one LiveChatBean in a public, mutable field that starts null.
 */
package liveroom;

import com.solrino.room.network.data.LiveChatBean;

public class LiveChatHolder {
    public LiveChatBean chatBean;
}
