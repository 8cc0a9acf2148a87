/*
 * Declares a Retrofit endpoint that queries comments with a GET to comment/base/query and returns
 * an unexecuted Call of ResponseCommentInfo.
 */
package app.comment3;

import com.solrino.response.ResponseCommentInfo;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CommentApi {

    /**
     * Retrofit leaves childId out of the URL when it is null, while rootId and parentId are always
     * sent.
     */
    @GET("comment/base/query")
    @Nullable
    Call<ResponseCommentInfo> queryComments(
            @Query("rootId") long main,
            @Query("parentId") long parent,
            @Query("childId") @Nullable Long child,
            @Header("request-page") @Nullable String request);

}
