/*
 * Lazily created singleton that sends the pkc/info request and hands the response to a caller's
 * callback. The service is built on first use. It uses the online builder when the user type is
 * code 11, 801 or 802, and the default builder otherwise.
 */
package network.pkc;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.sharedbox.utils.UserTypeChecker;

import pkcdata.PkcInfoResponse;
import retrofit2.Call;

/**
 *    pkc/info接口请求
 */
public class PkcInfoManager {

    private PkcInfoApi api = null;
    private static PkcInfoManager instance;

    private PkcInfoApi getApi() {
        // The service is built once, so a later change of user type does not switch it.
        if (api == null) {
            if (UserTypeChecker.getInstance().isCurrentCode11()
                    || UserTypeChecker.getInstance().isCurrentCode801()
                    || UserTypeChecker.getInstance().isCurrentCode802()) {
                api = ApiClient.createOnlineApiService(PkcInfoApi.class);
            } else {
                api = ApiClient.createApiService(PkcInfoApi.class);
            }
        }
        return api;
    }

    public static PkcInfoManager getInstance() {
        if (instance == null) {
            instance = new PkcInfoManager();
        }

        return instance;
    }

    /**
     * 请求Pkc information
     *
     * @param requestPage        打点参数
     * @param apiResponseCallback 请求结果回调
     */
    public CallbackWrapper<PkcInfoResponse> fetchPkcInfo(
            String requestPage,
            ApiResponseCallback<PkcInfoResponse> apiResponseCallback) {

        // requestPage goes out as the request-page header; the wrapper enqueues the call and is
        // then returned.
        Call<PkcInfoResponse> call = getApi().getPkcInfo(requestPage);
        return new CallbackWrapper<>(call, apiResponseCallback).enqueue();
    }

}
