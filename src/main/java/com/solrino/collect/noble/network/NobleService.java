package com.solrino.collect.noble.network;

import com.solrino.response.ResponseNobleOpenedInfo;
import com.solrino.response.ResponseOrder;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The noble requests of NobleApiManager. The opened-info query is the one PersonApi names
 * (noble/open/query); the order goes to order/create like the app's other orders, with the noble's
 * fields under the callers' names (a guess: no caller names this endpoint's fields).
 */
public interface NobleService {

    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createOrder(@Field("nobleId") long nobleId, @Field("price") int price,
                                    @Field("originId") long originId, @Field("originType") String originType);

    @GET("noble/open/query")
    Call<ResponseNobleOpenedInfo> getNobleOpenedInfo(@Query("nobleId") long nobleId,
                                                     @Header("request-page") String requestPage);
}
