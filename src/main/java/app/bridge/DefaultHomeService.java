/*
 * Implements RoomPageHost with no state. Setters such as setRoomId, setLoading and setRefreshing
 * discard their values, and the matching getters return fixed results. Object getters return null,
 * boolean queries return false, and the two numeric getters return -1, so none of the host's state
 * survives between calls.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

import org.jetbrains.annotations.Nullable;

import account.RoomPageHost;

public final class DefaultHomeService implements RoomPageHost {
    @Nullable
    @Override
    public DataTag getCurrentTag() {
        return null;
    }

    /**
     * The id is dropped, and getRoomId below returns -1L whatever was passed here.
     */
    @Override
    public void setRoomId(long mId) {

    }

    @Override
    public boolean isSupported(@Nullable String launcher) {
        return false;
    }

    @Nullable
    @Override
    public DataConfiguration getRoomConfiguration() {
        return null;
    }

    /**
     * The flag is discarded, so isLoading stays false and hideLoading has nothing to undo.
     */
    @Override
    public void setLoading(boolean isDown) {

    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public boolean isAvailable(@Nullable Context survival) {
        return false;
    }

    @Override
    public void reportError(@Nullable Exception e) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Nullable
    @Override
    public Fragment createFragment(@Nullable String state, @Nullable String category, @Nullable String errorCode) {
        // Returns null for every combination of arguments, so a caller that attaches the result
        // must handle a missing fragment.
        return null;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void setFlag(@Nullable String state, boolean progress) {

    }

    @Override
    public void show(@Nullable Object item) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showDialog(@Nullable Context context, @Nullable Object data, int type, @Nullable String source, int position) {

    }

    @Override
    public void openLink(@Nullable String category) {

    }

    @Override
    public void openRoom(@Nullable Context context, long id, int from) {

    }

    @Override
    public void reportAdvClick(@Nullable DataAdv adv, int position, int type, @Nullable String source) {

    }

    @Override
    public void setRefreshing(boolean item) {

    }

    @Nullable
    @Override
    public String getSource() {
        return null;
    }

    @Nullable
    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public boolean isTagAllowed(@Nullable String context) {
        return false;
    }

    @Nullable
    @Override
    public DataTag getTag() {
        return null;
    }

    @Nullable
    @Override
    public Handler getHandler() {
        // No Handler is provided, so code that posts work through this result must check for null
        // or supply its own Handler.
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setTitle(@Nullable String key, @Nullable String value) {

    }

    @Override
    public int getCount() {
        // The count is -1, so a loop such as for (i = 0; i < getCount(); i++) runs zero times.
        return -1;
    }

    @Override
    public long getRoomId() {
        return -1L;
    }

    @Override
    public boolean useUxinDomain() {
        return false;
    }

    @Override
    public boolean isHttpEnabled() {
        return false;
    }
}
