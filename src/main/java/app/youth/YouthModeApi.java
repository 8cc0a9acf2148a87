/*
 * Retrofit interface for the youth mode endpoints: one GET reads the age config, and three
 * form-encoded POSTs set the mode by password, check a password, and update the status with an
 * age. Each call sends the calling page name in the request-page header.
 */
package app.youth;

import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseYouthAgeConfig;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 青少年模式API接口
 */
public interface YouthModeApi {

    @GET("user/youth/mode/query")
    Call<ResponseYouthAgeConfig> queryYouthAgeConfig(
            @Header("request-page") String pageName
    );

    @FormUrlEncoded
    @POST("user/youth/mode/update/byPassword")
    Call<ResponseNoData> updateYouthModeByPassword(
            @Field("status") int status,
            @Field("firstPwd") String firstPwd,
            @Field("secondPwd") String secondPwd,
            @Header("request-page") String pageName
    );

    @FormUrlEncoded
    @POST("user/youth/mode/password/check")
    Call<ResponseNoData> checkYouthPassword(
            @Header("request-page") String pageName,
            @Field("password") String password
    );

    /**
     * The header is the first parameter here but the last in updateYouthModeByPassword, so callers
     * must follow each signature.
     */
    @FormUrlEncoded
    @POST("user/youth/mode/status/update")
    Call<ResponseNoData> updateYouthModeStatus(
            @Header("request-page") String pageName,
            @Field("status") int status,
            @Field("age") long age
    );
}
