package com.solrino.collect.audit;

import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseGetRPVerifyToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The face audit requests of RpVerifyManager: fetch a certify id for the face scan, submit the scan
 * for manual review, cancel the review (FaceAuditManager passes bizId, auditType, verifyType and the
 * SDK meta info or certify id). The paths and field names are the callers' names: no file of the
 * tree names this endpoint.
 */
public interface RpVerifyService {

    @FormUrlEncoded
    @POST("user/rp/verify/token")
    Call<ResponseGetRPVerifyToken> getRpVerifyToken(@Field("bizId") String bizId, @Field("auditType") int auditType,
                                                    @Field("verifyType") int verifyType, @Field("metaInfo") String metaInfo);

    @FormUrlEncoded
    @POST("user/rp/audit/submit")
    Call<ResponseNoData> submitAudit(@Field("bizId") String bizId, @Field("auditType") int auditType,
                                     @Field("verifyType") int verifyType, @Field("certifyId") String certifyId);

    @FormUrlEncoded
    @POST("user/rp/audit/cancel")
    Call<ResponseNoData> cancelAudit(@Field("bizId") String bizId, @Field("auditType") int auditType,
                                     @Field("verifyType") int verifyType, @Field("certifyId") String certifyId);
}
