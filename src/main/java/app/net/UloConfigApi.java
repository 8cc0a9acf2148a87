/*
 * Retrofit declaration that POSTs to configuration/ulo with the page name in a request-page
 * header, returning a Call that yields UloConfigResponse when executed or enqueued.
 */
package app.net;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 配置获取
 *
 */
public interface UloConfigApi {

    @Nullable
    @POST("configuration/ulo")
    Call<UloConfigResponse> fetchUloConfig(
            @NotNull
            @Header("request-page")
            String requestPage);
}
