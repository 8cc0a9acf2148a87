/*
 * Declares two Retrofit POST endpoints for AI chat reports. Each sends a caller-built RequestBody
 * under JSON headers and returns an unexecuted Call that the caller must execute or enqueue.
 */
package ai.report;

import com.solrino.data.base.ResponseNoData;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 这里是ai聊天接口
 */
public interface AiReportApi {
    /**
     * The body is passed through as given, so the caller must serialise the JSON before calling.
     */
    @POST("ai/chat/report/status")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @Nullable
    Call<ResponseNoData> reportStatus(@Body @NotNull RequestBody data);

    /**
     * Only this call carries the request-page header, and Retrofit leaves the header out when it
     * is null.
     */
    @POST("ai/chat/report/feedback")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @Nullable
    Call<ResponseNoData> submitFeedback(@Header("request-page") @Nullable String requestPage,@Body @NotNull RequestBody data);
}
