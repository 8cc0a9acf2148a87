package app.net.header;

import java.util.Map;

/**
 * Gives the extra request headers for a request URL (DefaultHeaderProvider adds none).
 */
public interface HeaderProvider {
    Map<String, String> getHeaders(String requestUrl);
}
