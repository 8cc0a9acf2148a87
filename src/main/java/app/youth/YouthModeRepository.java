/*
 * Lazily created singleton that turns each youth mode request into a Retrofit call, wraps it with
 * the caller's callback in a CallbackWrapper, enqueues it and returns the wrapper. The API proxy
 * is built from ApiClient on first use and reused after that. Each method reorders its arguments
 * to fit the YouthModeApi signature.
 */
package app.youth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseYouthAgeConfig;

/**
 * 青少年模式数据仓库
 */
public class YouthModeRepository {
    
    private static YouthModeRepository instance;
    private static final Object lock = new Object();
    
    private YouthModeApi api;
    
    private YouthModeRepository() {
        api = null;
    }
    
    /**
     * Double-checked locking on lock: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from building two objects.
     */
    public static YouthModeRepository getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new YouthModeRepository();
                }
            }
        }
        return instance;
    }
    
    private YouthModeApi getApi() {
        // Built on the first request and kept for every later one.
        if (api == null) {
            api = ApiClient.createApiService(YouthModeApi.class);
        }
        return api;
    }


    public CallbackWrapper<ResponseYouthAgeConfig> queryYouthAgeConfig(@Nullable String pageName, @NonNull ApiResponseCallback<ResponseYouthAgeConfig> callback) {
        return new CallbackWrapper<>(getApi().queryYouthAgeConfig(pageName), callback)
                .enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateYouthModeByPassword(@Nullable String pageName, int status, String firstPwd, String secondPwd, @NonNull ApiResponseCallback<ResponseNoData> callback) {
        // pageName goes last here because the interface takes it after the passwords.
        return new CallbackWrapper<>(getApi().updateYouthModeByPassword(status,firstPwd,secondPwd,pageName), callback)
                .enqueue();
    }

    public CallbackWrapper<ResponseNoData> checkYouthPassword(@Nullable String pageName, String password, @NonNull ApiResponseCallback<ResponseNoData> callback) {
        return new CallbackWrapper<>(getApi().checkYouthPassword(pageName, password), callback)
                .enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateYouthModeStatus(@Nullable String pageName, long age, int status, @NonNull ApiResponseCallback<ResponseNoData> callback) {
        // status is passed before age to match the interface, while this method takes age first.
        return new CallbackWrapper<>(getApi().updateYouthModeStatus(pageName, status,age), callback)
                .enqueue();
    }
    
}
