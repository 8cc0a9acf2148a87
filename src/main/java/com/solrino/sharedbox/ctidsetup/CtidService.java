package com.solrino.sharedbox.ctidsetup;

import com.solrino.data.base.ResponseNoData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend call that submits a CTID (network identity) real-name check: the CTID app id, the
 * check type, the SDK's business sequence, the certificate password and the identity-card
 * authentication data, as CtidRepository.submitAuth hands them over. No file names the path; it
 * stands beside the other real-name calls (user/realname/...).
 */
public interface CtidService {

    @FormUrlEncoded
    @POST("user/realname/ctid/auth")
    Call<ResponseNoData> authenticate(@Field("appId") String appId, @Field("type") int type,
                                      @Field("bizSeq") String bizSeq, @Field("certPwd") String certPwd,
                                      @Field("idCardAuth") String idCardAuth);
}
