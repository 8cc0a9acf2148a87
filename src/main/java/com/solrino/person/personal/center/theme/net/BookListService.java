package com.solrino.person.personal.center.theme.net;

import com.solrino.response.ResponseBookList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit service for a user's book (novel) list on the personal center, built by the online
 * factory (ServiceHolder, ThemeApi). The first argument is the calling page name, sent in the
 * "request-page" header as PersonalCenterApi does; a null value leaves a header or query out.
 */
public interface BookListService {

    /**
     * One page of the user's books, filtered by keyword.
     */
    @GET("novel/user/list")
    @NotNull
    Call<ResponseBookList> queryBookList(@Header("request-page") @Nullable String requestPage, @Query("uid") @Nullable Long uid,
                                         @Query("pageNo") int pageNo, @Query("keyword") @Nullable String keyword,
                                         @Query("pageSize") int pageSize);

    /**
     * One page of the user's books.
     */
    @GET("novel/user/list")
    @NotNull
    Call<ResponseBookList> queryBookListPage(@Header("request-page") @Nullable String requestPage, @Query("uid") @Nullable Long uid,
                                             @Query("pageNo") @Nullable Integer pageNo, @Query("pageSize") @Nullable Integer pageSize);
}
