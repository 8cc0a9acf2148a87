package account;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

/**
 * Host-side contract for a room page: current tag, loading and refresh state, and navigation.
 */
public interface RoomPageHost {
    DataTag getCurrentTag();
    void setRoomId(long roomId);
    boolean isDarkMode();
    void dismiss();
    DataConfiguration getRoomConfiguration();
    int getCount();
    void setLoading(boolean loading);
    boolean isLoading();
    long getRoomId();
    Fragment createFragment(String identifier, String style, String description);
    void refresh();
    void setFlag(String value, boolean i);
    boolean isActive();
    void hideLoading();
    void reportError(Exception e);
    void showDialog(Context mContext, Object data, int id, String tag, int path);
    void openLink(String link);
    void openRoom(Context context, long id, int pos);
    void reportAdvClick(DataAdv item, int action, int id, String tag);
    void setRefreshing(boolean refreshing);
    String getSource();
    String getSessionId();
    DataTag getTag();
    Handler getHandler();
    boolean isEnabled();
    /**
     * Unlike RoomService.setTitle, this takes both the last tag and the current one.
     */
    void setTitle(String lastTag, String current);
    boolean isAvailable(Context context);
    void show(Object data);
    boolean isSupported(String value);
    boolean isTagAllowed(String tag);
    /**
     * True while the app talks to the test hosts (the developer's host switch); callers then pick
     * the other of their two rule-page hosts.
     */
    boolean useUxinDomain();
    /**
     * True while the app talks to the test hosts (the developer's host switch); callers then open
     * the http form of their page link.
     */
    boolean isHttpEnabled();
}
