package app.crypto;

import com.solrino.base.network.ApiClient;

import java.util.ArrayList;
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

    private static List<String> toPairs(Map<String, String> params) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            list.add(entry.getKey());
            list.add(entry.getValue() == null ? "" : entry.getValue());
        }
        return list;
    }
}
