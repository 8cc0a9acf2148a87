package app.crypto;

import com.solrino.base.network.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Request signing: the parameters go to ApiClient.computeSign as name, value pairs.
 */
public final class SignGenerator {

    private SignGenerator() {
    }

    public static String signQuery(Map<String, String> params) {
        return ApiClient.computeSign(toPairs(params));
    }

    public static String signForm(Map<String, String> params) {
        return ApiClient.computeSign(toPairs(params));
    }

    /**
     * Sign of a room IM message: every field but the sign "s" itself, signed as the request
     * parameters are.
     */
    public static String createSign(JSONObject message) {
        if (message == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Iterator<String> keys = message.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("s".equals(key)) {
                continue;
            }
            list.add(key);
            list.add(message.optString(key));
        }
        return ApiClient.computeSign(list);
    }

    private static List<String> toPairs(Map<String, String> params) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            list.add(entry.getKey());
            list.add(entry.getValue() == null ? "" : entry.getValue());
        }
        return list;
    }
}
