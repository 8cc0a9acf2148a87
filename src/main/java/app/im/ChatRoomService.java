/*
 * Declares the Retrofit endpoints for chat rooms, private-letter sessions and user lookups;
 * Retrofit turns each method into an HTTP request on a path relative to the client's base URL.
 * Every method except getSessionById puts its requestSign into the request-page header. POST
 * methods marked FormUrlEncoded send their Field values as a form body. untopSession and
 * setTopSession are POSTs with Query parameters, so their values travel in the URL query string
 * instead. ChatRoomApi wraps each returned Call in a CallbackWrapper.
 */
package app.im;

import com.solrino.data.base.ResponseNoData;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.im.bean.ResponseImToken;
import com.solrino.im.bean.ResponseNewMessage;
import com.solrino.im.bean.ResponsePrivateMsgUserInfo;
import com.solrino.response.ResponseChatRoomDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Annotation strings such as request-page, sessionId or id are the wire names the server receives,
 * so renaming a Java parameter leaves the request unchanged, while editing an annotation string
 * changes it. listSessions declares long page numbers; the int values ChatRoomApi passes widen
 * without loss.
 */
public interface ChatRoomService {

    /**
     * 消息--删除会话
     */
    @POST("personal/letter/session/delete")
    @FormUrlEncoded
    Call<ResponseNoData> deleteSession(
            @Header("request-page") String requestSign,
            @Field("sessionId") long sessionId);

    /**
     * 取消置顶会话
     */
    @POST("personal/letter/session/untop")
    Call<ResponseNoData> untopSession(
            @Header("request-page") String requestSign,
            @Query("sessionId") long sessionId,
            @Query("receiveId") long receiveId);

    /**
     * 更新群状态
     */
    @POST("chat/room/updateChatRoomStatus")
    @FormUrlEncoded
    Call<ResponseNoData> updateChatRoomStatus(
            @Header("request-page") String requestSign,
            @Field("id") long groupId);

    /**
     * 退出群
     */
    @POST("chat/room/member/leave")
    @FormUrlEncoded
    Call<ResponseNoData> leaveChatRoom(@Field("id") long chatRoomId, @Header("request-page") String requestSign);

    /**
     * 分页查询群成员
     */
    @GET("chat/room/member/list")
    Call<ResponseChatRoomMembers> listChatRoomMembers(@Query("id") long roomId,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Header("request-page") String requestSign,
                                                      @Query("isFilter") int isFilter);

    /**
     * 获取用户自己的im token
     */
    @GET("user/selfIm/token/get")
    Call<ResponseImToken> getSelfImToken(@Header("request-page") String requestSign);

    /**
     * The only endpoint without a request-page header; sessionId travels in the query string of a
     * GET.
     */
    @GET("personal/letter/getSessionById")
    Call<ResponseNewMessage> getSessionById(@Query("sessionId") long sessionId);

    /**
     * Posts id, answer and token as form fields; Retrofit omits a null answer or token from the
     * form instead of sending it empty.
     */
    @POST("chat/room/member/join")
    @FormUrlEncoded
    Call<ResponseNoData> joinChatRoom(@Field("id") long roomId,
                                      @Field("answer") String answer,
                                      @Field("token") String token,
                                      @Header("request-page") String requestSign);

    /**
     * 从群剔除成员
     */
    @POST("chat/room/member/kick")
    @FormUrlEncoded
    Call<ResponseNoData> kickChatRoomMember(@Field("id") long chatRoomId,
                                            @Field("uids") String uids,
                                            @Header("request-page") String requestSign);

    /**
     * 编辑群信息
     */
    @POST("chat/room/modify")
    @FormUrlEncoded
    Call<ResponseChatRoomDetail> modifyChatRoom(@Header("request-page") String requestSign,
                                                @Field("id") long groupId,
                                                @Field("name") String name,
                                                @Field("backPic") String backPic,
                                                @Field("isRemind") Integer isRemind,
                                                @Field("isSilence") Integer isSilence,
                                                @Field("isAutoShareDynamic") Integer isAutoShareDynamic);

    /**
     * 修改备注
     */
    @FormUrlEncoded
    @POST("user/setUserRemarkName")
    Call<ResponseNoData> setUserRemarkName(
            @Header("request-page") String requestSign,
            @Field("toUid") long toUid,
            @Field("remarkName") String remarkName);

    /**
     * 获取会话列表
     */
    @GET("personal/letter/session/list")
    Call<ResponseNewMessage> listSessions(
            @Header("request-page") String requestSign,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize);

    /**
     * 清除未读消息数量
     */
    @GET("personal/letter/clearUnread")
    Call<ResponseNoData> clearUnread(@Header("request-page") String requestSign);

    /**
     * Posts groupId as an int and chatRoomId as a long in the form body, with requestSign as the
     * header.
     */
    @POST("group/online/report")
    @FormUrlEncoded
    Call<ResponseNoData> reportGroupOnline(@Field("groupId") int groupId,
                                           @Field("chatRoomId") long chatRoomId,
                                           @Header("request-page") String requestSign);


    /**
     * GET carrying the target user's id in the uid query parameter.
     */
    @GET("user/queryForLetter")
    Call<ResponsePrivateMsgUserInfo> queryUserForLetter(@Header("request-page") String requestSign, @Query("uid") long userId);

    /**
     * 置顶/取消置顶群聊
     */
    @POST("chat/room/topChatRoom")
    @FormUrlEncoded
    Call<ResponseNoData> topChatRoom(
            @Field("id") long chatRoomId,
            @Field("top") boolean isTop,
            @Header("request-page") String requestSign);

    /**
     * 置顶会话
     */
    @POST("personal/letter/session/setTop")
    Call<ResponseNoData> setTopSession(
            @Header("request-page") String requestSign,
            @Query("sessionId") long sessionId,
            @Query("receiveId") long receiveId);

    /**
     * 撤回消息
     */
    @POST("personal/letter/withdraw")
    @FormUrlEncoded
    Call<ResponseNoData> withdrawMessage(
            @Header("request-page") String requestSign,
            @Field("sessionId") long sessionId,
            @Field("imId") long imId,
            @Field("receiverId") long receiverId);

}
