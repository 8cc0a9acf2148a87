package app.host;

import android.content.Intent;

import com.solrino.base.network.CallFactory;
import com.solrino.base.network.EncryptConfigHolder;

import java.util.List;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 应用配置类
 */
public interface HostConfig {

    /**
     * Base URL and token are declared never null; the remaining getters may return null.
     */
    @NotNull
    String getBaseUrl();

    @NotNull
    String getToken();

    @Nullable
    CallFactory getNetworkConfig();


    @Nullable
    Interceptor getInterceptor();

    @Nullable
    List<String> getDomains();

    @Nullable
    String getSecretKey();

    long getUid();

    boolean isVisitor();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    /**
     * Folder of the signed-in user's logs, which the log cleanup keeps; null when there is none.
     */
    @Nullable
    String getUserLogPath();

    /**
     * Folders whose old log zips the log reporter uploads and cleans up.
     */
    @Nullable
    List<String> getLogFilePaths();

    /**
     * The app's release channel, sent with uploaded logs.
     */
    @Nullable
    String getChannelId();

    final class HostConfigHelper {

        /**
         * Reads the key from the encrypt config held by EncryptConfigHolder.
         */
        @Nullable
        public static String fetchSecretKey(@NotNull HostConfig config) {
            return EncryptConfigHolder.getEncryptConfig().getSecretKey();
        }
    }


}
