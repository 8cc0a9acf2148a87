/*
 * Declares the Retrofit endpoints the personal center uses: setting a remark name on another user,
 * reading level and homepage data, and checking phone binding and password prompts. Each method
 * only builds a Call, and no request is sent until the caller executes or enqueues it. Every
 * method sends a "request-page" header; Retrofit omits that header and any nullable query or form
 * value passed as null. Only setUserRemarkName posts form-encoded fields; the other methods send
 * their values as URL query parameters or none at all.
 */
package com.solrino.person.personal.center.theme.net;

import com.solrino.data.base.ResponseNoData;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.person.network.response.ResponsePersonTab;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponsePassword;
import com.solrino.response.ResponseUserBaseInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime, and each annotated path is resolved against
 * the base URL of the Retrofit instance that creates it.
 */
public interface PersonalCenterApi {

    /**
     * 修改用户备注
     */
    @FormUrlEncoded
    @POST("user/setUserRemarkName")
    @NotNull
    Call<ResponseNoData> setUserRemarkName(@Header("request-page") @Nullable String requestPage,
                                           @Field("toUid") long uid, @Field("remarkName") @Nullable String remark);

    /**
     * 我等级
     */
    @GET("user/level/info")
    @NotNull
    Call<ResponseLevelCenter> getLevelInfo(@Query("uid") long uid, @Header("request-page") @Nullable String requestPage);

    /**
     * 手机号是否绑定
     */
    @POST("user/checkMobileBind")
    @NotNull
    Call<ResponsePassword> checkMobileBind(@Header("request-page") @Nullable String requestPage);

    /**
     * 获取个人主页 tab
     */
    @GET("dynamic/homepage/tab/list")
    @NotNull
    Call<ResponsePersonTab> getHomepageTabList(@Header("request-page") @Nullable String requestPage, @Query("uid") @Nullable Long uid, @Query("theme") @Nullable String theme);

    /**
     * 获取主host或其他用户for 个人中心
     */
    @GET("personal/homepage/getUserBaseInfo")
    @NotNull
    Call<ResponseUserBaseInfo> getUserBaseInfo(@Header("request-page") @Nullable String requestPage, @Query("uid") @Nullable Long uid);

    /**
     * 获取主人或其他用户 用户中心info
     */
    @GET("personal/homepage/getUserCenterInfo")
    @NotNull
    Call<ResponsePersonalCenter> getUserCenterInfo(@Header("request-page") @Nullable String requestPage, @Query("uid") @Nullable Long uid, @Query("theme") @Nullable String theme, @Query("pageSource") @Nullable Integer pageSource);

    /**
     * 是否设置密码 验证码提示
     */
    @GET("user/upd/pwd/tip")
    @NotNull
    Call<ResponseNoData> getPwdTip(@Header("request-page") @Nullable String requestPage);

    /**
     * 获取主host数据
     */
    @GET("personal/homepage/data")
    @NotNull
    Call<ResponseMeUser> getHomepageData(@Header("request-page") @Nullable String requestPage, @Query("uid") @Nullable Long uid);
}
