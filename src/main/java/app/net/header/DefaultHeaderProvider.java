/*
 * Returns a new empty HashMap for any URL, so no default headers are added and callers may fill
 * the map themselves.
 */
package app.net.header;

import java.util.HashMap;
import java.util.Map;

public class DefaultHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String requestUrl) {
        Map<String, String> headers = new HashMap<>(8);
        return headers;
    }

}
