/*
 * Retrofit API that posts a form-encoded type code to upload/prepare, with a request-page header,
 * and returns the upload details as UploadInfoResponse.
 */
package com.solrino.common.oss;

import upload.UploadInfoResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UploadService {

    @FormUrlEncoded
    @POST("upload/prepare")
    Call<UploadInfoResponse> prepareUpload(@Field("type") int method,
                                           @Header("request-page") String requestPage);
}
