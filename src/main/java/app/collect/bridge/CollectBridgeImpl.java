/*
 * Implements RoomPageHost by forwarding each call to app-wide singletons and holds no fields of
 * its own. PublishParams supplies the room id and tag, and LoginInfoManager the configuration.
 * ServiceHub's common expand service handles login, loading, dialogs, navigation, flags and
 * reporting. CollectModule supplies hosts, ApkDownLoadManager the download state, and AppConfig or
 * AppEnvironment the build and environment flags. Every getter reads its singleton at call time,
 * so results follow whatever those objects hold at that moment.
 */
package app.collect.bridge;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import account.RoomPageHost;
import account.ServiceHub;

import app.appinit.AppConfig;
import app.appinit.NetworkStatus;
import appinit.AppEnvironment;

import com.solrino.basemodule.manage.ApkDownLoadManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

public class CollectBridgeImpl implements RoomPageHost {

    @Override
    public long getRoomId() {
        // The room id is kept as PublishParams' source id, so setRoomId and any other reader of
        // that source id see the same value.
        return PublishParams.getInstance().getSourceId();
    }

    @Override
    public void setRoomId(long value) {
        PublishParams.getInstance().setSourceId(value);
    }

    @Override
    public DataTag getCurrentTag() {
        // Reads the same PublishParams tag as getTag, so the two always return the same object.
        return PublishParams.getInstance().getTag();
    }

    @Override
    public boolean isTagAllowed(String url) {
        // Answers from the download manager's in-progress state for the given url.
        return ApkDownLoadManager.getInstance().isDownloading(url);
    }

    @Override
    public DataConfiguration getRoomConfiguration() {
        return LoginInfoManager.getInstance().getDataConfiguration();
    }

    @Override
    public void setLoading(boolean enabled) {
        ServiceHub.getInstance().getCommonExpandService().setLoading(enabled);
    }

    @Override
    public boolean isDarkMode() {
        return DarkModeManager.SingletonHolder.getInstance().isDarkAppColorMode();
    }

    @Override
    public boolean isAvailable(Context context) {
        return ServiceHub.getInstance().getCommonExpandService().isLogin(context);
    }

    @Override
    public void reportError(Exception e) {
        ServiceHub.getInstance().getCommonExpandService().reportError(e);
    }

    @Override
    public void dismiss() {
        // Maps to the service's suspend; refresh maps to resume, so the two act as a pair.
        ServiceHub.getInstance().getCommonExpandService().suspend();
    }

    @Override
    public boolean isLoading() {
        // Returns the service's isReady result.
        return ServiceHub.getInstance().getCommonExpandService().isReady();
    }

    @Override
    public Fragment createFragment(String tag, String fragmentClassName, String title) {
        return ServiceHub.getInstance().getCommonExpandService().createFragment(tag, fragmentClassName, title);
    }

    @Override
    public void refresh() {
        ServiceHub.getInstance().getCommonExpandService().resume();
    }

    @Override
    public void setFlag(String key, boolean value) {
        ServiceHub.getInstance().getCommonExpandService().setFlag(key, value);
    }

    @Override
    public void show(Object value) {

    }

    @Override
    public boolean isActive() {
        // Returns the service's isEmpty result.
        return ServiceHub.getInstance().getCommonExpandService().isEmpty();
    }

    @Override
    public void hideLoading() {
        // Calls the service's initialize rather than a hide call.
        ServiceHub.getInstance().getCommonExpandService().initialize();
    }

    @Override
    public void showDialog(Context context, Object title, int positive, String negative, int type) {
        ServiceHub.getInstance().getCommonExpandService().showDialog(context, title, positive, negative, type);
    }

    @Override
    public void openLink(String value) {
        ServiceHub.getInstance().getCommonExpandService().openLink(value);
    }

    @Override
    public void openRoom(Context context, long roomId, int type) {
        ServiceHub.getInstance().getCommonExpandService().openRoom(context, roomId, type);
    }

    @Override
    public void reportAdvClick(DataAdv adv, int position, int type, String optionId) {
        ServiceHub.getInstance().getCommonExpandService().reportAdvClick(adv, position, type, optionId);
    }

    @Override
    public void setRefreshing(boolean value) {
        // Passes the flag through as the service's visibility.
        ServiceHub.getInstance().getCommonExpandService().setVisible(value);
    }

    @Override
    public String getSource() {
        // Returns the playback host configured in CollectModule; getSessionId returns its RTMP
        // host instead.
        return CollectModule.getInstance().getPlaybackHost();
    }

    @Override
    public String getSessionId() {
        return CollectModule.getInstance().getRtmpHost();
    }

    @Override
    public boolean isSupported(String value) {
        // Reports whether the download manager already holds a completed download for this value.
        return ApkDownLoadManager.getInstance().isDownloaded(value);
    }

    @Override
    public DataTag getTag() {
        return PublishParams.getInstance().getTag();
    }

    @Override
    public Handler getHandler() {
        return NetworkStatus.getInstance().getMainHandler();
    }

    @Override
    public void setTitle(String serial, String title) {
        // Starts a download keyed by serial with the given title, passing null as the third
        // argument.
        ApkDownLoadManager.getInstance().download(serial, title, null);
    }

    @Override
    public int getCount() {
        // Constant, independent of any state.
        return 1;
    }

    @Override
    public boolean isEnabled() {
        // Follows the debug build flag.
        return AppConfig.isDebug();
    }

    @Override
    public boolean useUxinDomain() {
        // Returns the same test-environment flag as isHttpEnabled, so the two always agree.
        return AppEnvironment.isTestEnvironment();
    }

    @Override
    public boolean isHttpEnabled() {
        return AppEnvironment.isTestEnvironment();
    }
}
