package app.bridge;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

import org.jetbrains.annotations.Nullable;

import account.RoomPageHost;

/**
 * No-op RoomPageHost; object getters return null and the index and id getters return -1.
 */
public final class DefaultHomeService implements RoomPageHost {
    @Nullable
    @Override
    public DataTag getSelectedTag() {
        return null;
    }

    @Override
    public void setSelectedTagId(long mId) {

    }

    @Override
    public boolean hasTab(@Nullable String launcher) {
        return false;
    }

    @Nullable
    @Override
    public DataConfiguration getHomeConfiguration() {
        return null;
    }

    @Override
    public void setEnabled(boolean isDown) {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean canOpen(@Nullable Context survival) {
        return false;
    }

    @Override
    public void onError(@Nullable Exception e) {

    }

    @Override
    public void init() {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Nullable
    @Override
    public Fragment createPageFragment(@Nullable String state, @Nullable String category, @Nullable String errorCode) {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void setSwitch(@Nullable String state, boolean progress) {

    }

    @Override
    public void setData(@Nullable Object item) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void openDetail(@Nullable Context context, @Nullable Object data, int type, @Nullable String source, int position) {

    }

    @Override
    public void trackEvent(@Nullable String category) {

    }

    @Override
    public void openUserPage(@Nullable Context context, long id, int from) {

    }

    @Override
    public void onAdvClick(@Nullable DataAdv adv, int position, int type, @Nullable String source) {

    }

    @Override
    public void setForeground(boolean item) {

    }

    @Nullable
    @Override
    public String getChannelId() {
        return null;
    }

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isCurrentTab(@Nullable String context) {
        return false;
    }

    @Nullable
    @Override
    public DataTag getDefaultTag() {
        return null;
    }

    @Nullable
    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void putExtra(@Nullable String key, @Nullable String value) {

    }

    @Override
    public int getCurrentTabIndex() {
        return -1;
    }

    @Override
    public long getCurrentTagId() {
        return -1L;
    }
}
