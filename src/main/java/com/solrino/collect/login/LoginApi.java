/*
 * Declares the login and account HTTP endpoints as a Retrofit service: phone-code, password,
 * one-key and microblog logins, registration, real-name checks, area codes, push binding, password
 * setting, user lookup and logout. Each method only builds a Call; nothing is sent until the
 * caller executes or enqueues it, and the response body is parsed into the declared Response type.
 * Every method sends a request-page header; getAreaCodes is a GET, logout posts no fields, and all
 * the others post form-encoded fields under the annotated keys.
 */
package com.solrino.collect.login;

import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseAreaCodeList;
import com.solrino.response.ResponseAttestation;
import com.solrino.response.ResponseLiveSdkLogin;
import com.solrino.response.ResponseLogin;
import com.solrino.response.ResponsePassword;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * 微博登录获取用户信息
     *
     * @param accessToken 渠道回调
     * @param channelId   渠道类型
     * @return 返回信息
     */
    @FormUrlEncoded
    @POST("user/microblogLogin")
    @NotNull
    Call<ResponseLogin> loginByMicroblog(@Field("accessToken") String accessToken, @Field("type") int channelId, @Header("request-page") String requestPage);


    /**
     * 用户实名认证(注册)
     *
     * @param phoneNumber 电话号码
     * @param code        短信验证码
     * @return 返回信息
     */
    @FormUrlEncoded
    @POST("user/realname/register")
    @Nullable
    Call<ResponseAttestation> registerRealName(@Field("bizType") int flag, @Field("cellphone") String phoneNumber,
                                               @Field("code") String code, @Field("source") String enable, @Header("request-page") String requestPage);

    /**
     * 获取国家电话区号列表的接口
     *
     * @return 国家电话区号列表
     */
    @GET("user/get/areaCode")
    @NotNull
    Call<ResponseAreaCodeList> getAreaCodes(@Header("request-page") String requestPage);


    /**
     * 手机验证码登录
     *
     * @param phoneNumber 手机号码
     * @param verifyCode  验证码
     * @return 登录接口返回实体
     */
    @FormUrlEncoded
    @POST("user/cellPhoneLogin")
    @NotNull
    Call<ResponseLogin> loginByPhone(@Field("mobile") String phoneNumber, @Field("co") String verifyCode,
                                     @Field("source") String isFast, @Field("uid") Long openId, @Header("request-page") String requestPage);

    /**
     * 手机验证码校验接口
     */
    @FormUrlEncoded
    @POST("user/checkCode")
    @Nullable
    Call<ResponsePassword> checkVerifyCode(@Header("request-page") String requestPage, @Field("mobile") String phoneNumber, @Field("co") String countryCode,
                                           @Field("uid") Long uid, @Field("source") String countryCodeName);

    /**
     * 使用密码进行登录
     *
     * @param phoneNumber 登录的手机号
     * @param password    登录的密码
     * @return 登录接口返回实体
     */
    @FormUrlEncoded
    @POST("user/login/password")
    @NotNull
    Call<ResponseLogin> loginByPassword(@Header("request-page") String requestPage, @Field("mobile") String phoneNumber,
                                        @Field("password") String password, @Field("source") String isFast);

    /**
     * 根据uid查询用户信息
     *
     * @return 登录接口返回实体
     */
    @FormUrlEncoded
    @POST("user/queryUserInfo")
    @Nullable
    Call<ResponseLogin> queryUserInfo(@Field("uid") long anchorId, @Field("anchorId") Long uid, @Header("request-page") String requestPage);

    /**
     * 推送绑定接口
     *
     * @return 推送绑定
     */
    @FormUrlEncoded
    @POST("user/push/bind")
    @NotNull
    Call<ResponseNoData> bindPushDevice(@Field("pushPlatform") int platform, @Field("identifier") String identifier, @Header("request-page") String requestPage);

    /**
     * 设置或修改密码
     *
     * @param phoneNumber 手机号码
     * @param password    密码
     * @param confirm     确认密码
     * @return 修改密码的返回实体
     */
    @FormUrlEncoded
    @POST("user/set/password")
    @Nullable
    Call<ResponseNoData> setPassword(@Header("request-page") String requestPage, @Field("password") String password, @Field("confirmPassword") String confirm,
                                     @Field("uid") long openId, @Field("mobile") String phoneNumber, @Field("token") String token);

    /**
     * 一键登录
     *
     * @return 登录返回实体
     */
    @FormUrlEncoded
    @POST("user/key/login")
    @NotNull
    Call<ResponseLogin> loginByKey(@Header("request-page") String requestPage, @Field("operator") String token, @Field("token") String type, @Field("type") String os, @Field("os") String uid);

    /**
     * 一键绑定手机号
     */
    @FormUrlEncoded
    @POST("user/key/bind/cellphone")
    @NotNull
    Call<ResponseNoData> bindCellphoneByKey(@Header("request-page") String requestPage, @Field("operator") String token, @Field("token") String type, @Field("type") String os, @Field("os") String uid);

    /**
     * 退出登录
     *
     * @return 退出登录数据返回结构
     */
    @POST("user/logout")
    @Nullable
    Call<ResponseNoData> logout(@Header("request-page") String requestPage);

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     */
    @FormUrlEncoded
    @POST("user/sendValidateCode")
    @NotNull
    Call<ResponseNoData> sendValidateCode(@Field("mobile") String phoneNumber, @Field("uid") Long openId, @Field("bizType") int flag, @Field("source") String enable, @Header("request-page") String requestPage);

    /**
     * 注册并登录
     */

    @FormUrlEncoded
    @POST("user/register/login")
    @Nullable
    Call<ResponseLiveSdkLogin> registerAndLogin(@Header("request-page") String requestPage, @Field("outerId") @NotNull String dataDid, @Field("cellphone") String dataAccessToken,
                                                @Field("areaSource") String type, @Field("thirdNickname") String imei, @Field("thirdHeadPortraitUrl") String imsi,
                                                @Field("gender") int uin, @Field("domain") String token, @Field("source") int enable);


}
