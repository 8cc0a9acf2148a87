/*
 * Declares one Retrofit GET for the dynamic attention timeline, sending request-page as a header
 * and type, pageNo and pageSize as query parameters.
 */
package app.api.dynamic;

import com.solrino.response.ResponseDynamicFeedFlow;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface DynamicFeedApi2 {

    /**
     * pageNo and pageSize are primitives, so they are always sent; Retrofit leaves out a null type
     * query or a null request-page header.
     */
    @GET("dynamic/attention/timeline")
    @Nullable
    Call<ResponseDynamicFeedFlow> getFeedTimeline(
            @Header("request-page") @Nullable String requestPage,
            @Query("type") @Nullable String type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );


}
