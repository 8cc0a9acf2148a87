/*
 * Gives callers a lazily created singleton for chat-room, session and user requests built on the
 * Retrofit ChatRoomService. Each method gets a Call from the service with its arguments, wraps
 * that Call and the caller's callback in a CallbackWrapper, calls enqueue on it, and returns the
 * result. The service proxy is created once through ApiClient on first use and kept in a static
 * field that every call shares. Every method except getSessionById forwards a requestSign string,
 * which the service sends as the request-page header.
 */
package app.im;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.data.base.ResponseNoData;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.im.bean.ResponseImToken;
import com.solrino.im.bean.ResponseNewMessage;
import com.solrino.im.bean.ResponsePrivateMsgUserInfo;
import com.solrino.response.ResponseChatRoomDetail;

import retrofit2.Call;

public class ChatRoomApi {

    private static ChatRoomApi instance;
    private static ChatRoomService service;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ChatRoomApi getInstance() {
        if (instance == null) {
            instance = new ChatRoomApi();
        }
        return instance;
    }

    /**
     * Builds the Retrofit service through ApiClient on first use; because the field is static,
     * that one proxy serves every call.
     */
    private static ChatRoomService getService() {
        if (service == null) {
            service = ApiClient.createApiService(ChatRoomService.class);
        }
        return service;
    }

    /**
     * Shape shared by all methods here: get a Call from the service, pair it with callback in a
     * CallbackWrapper, and return whatever that wrapper's enqueue returns; the response is
     * delivered through callback.
     */
    public CallbackWrapper<ResponseNoData> deleteSession(String requestSign, long sessionId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().deleteSession(requestSign, sessionId);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Sends sessionId and receiveId as URL query parameters of a POST, the same pair that
     * setTopSession takes.
     */
    public CallbackWrapper<ResponseNoData> untopSession(String requestSign, long sessionId, long receiveId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().untopSession(requestSign, sessionId, receiveId);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * chatRoomId is posted as the form field named id.
     */
    public CallbackWrapper<ResponseNoData> updateChatRoomStatus(String requestSign, long chatRoomId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().updateChatRoomStatus(requestSign, chatRoomId);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> leaveChatRoom(long chatRoomId, String requestSign, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().leaveChatRoom(chatRoomId, requestSign);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * pageNo and pageSize pass straight through as query values without checks, and isFilter goes
     * out as the integer given.
     */
    public CallbackWrapper<ResponseChatRoomMembers> listChatRoomMembers(long chatRoomId, int pageNo, int pageSize, String requestSign, int isFilter, ApiResponseCallback<ResponseChatRoomMembers> callback) {
        Call<ResponseChatRoomMembers> call = getService().listChatRoomMembers(chatRoomId, pageNo, pageSize, requestSign, isFilter);
        return new CallbackWrapper<ResponseChatRoomMembers>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseImToken> getSelfImToken(String requestSign, ApiResponseCallback<ResponseImToken> callback) {
        Call<ResponseImToken> call = getService().getSelfImToken(requestSign);
        return new CallbackWrapper<ResponseImToken>(call, callback).enqueue();
    }

    /**
     * The only method here with no requestSign, so its request carries no request-page header.
     */
    public CallbackWrapper<ResponseNewMessage> getSessionById(long sessionId, ApiResponseCallback<ResponseNewMessage> callback) {
        Call<ResponseNewMessage> call = getService().getSessionById(sessionId);
        return new CallbackWrapper<ResponseNewMessage>(call, callback).enqueue();
    }

    /**
     * The service takes answer, token and then requestSign, unlike this method's order. All three
     * are Strings, so they are matched by position only; a swap would still compile but send the
     * wrong values.
     */
    public CallbackWrapper<ResponseNoData> joinChatRoom(long chatRoomId, String requestSign, String answer, String token, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().joinChatRoom(chatRoomId, answer, token, requestSign);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * uids is sent unchanged as a single form field value.
     */
    public CallbackWrapper<ResponseNoData> kickChatRoomMember(long chatRoomId, String uids, String requestSign, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().kickChatRoomMember(chatRoomId, uids, requestSign);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * img is posted as the backPic field and chatRoomId as id. The three Integer settings may be
     * null, and Retrofit leaves a null field out of the form, so null leaves that setting out of
     * the request.
     */
    public CallbackWrapper<ResponseChatRoomDetail> modifyChatRoom(String requestSign, long chatRoomId, String name, String img, Integer isRemind, Integer isSilence, Integer isAutoShareDynamic, ApiResponseCallback<ResponseChatRoomDetail> callback) {
        Call<ResponseChatRoomDetail> call = getService().modifyChatRoom(requestSign, chatRoomId, name, img, isRemind, isSilence, isAutoShareDynamic);
        return new CallbackWrapper<ResponseChatRoomDetail>(call, callback).enqueue();
    }

    /**
     * The int page arguments widen to the service's long parameters without loss.
     */
    public CallbackWrapper<ResponseNewMessage> listSessions(String requestSign, int pageNo, int pageSize, ApiResponseCallback<ResponseNewMessage> callback) {
        Call<ResponseNewMessage> call = getService().listSessions(requestSign, pageNo, pageSize);
        return new CallbackWrapper<ResponseNewMessage>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> clearUnread(String requestSign, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().clearUnread(requestSign);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * groupId and chatRoomId are both posted as form fields alongside the header.
     */
    public CallbackWrapper<ResponseNoData> reportGroupOnline(int groupId, long chatRoomId, String requestSign, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().reportGroupOnline(groupId, chatRoomId, requestSign);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * userId goes out as the uid query parameter of a GET.
     */
    public CallbackWrapper<ResponsePrivateMsgUserInfo> queryUserForLetter(String requestSign, long userId, ApiResponseCallback<ResponsePrivateMsgUserInfo> callback) {
        Call<ResponsePrivateMsgUserInfo> call = getService().queryUserForLetter(requestSign, userId);
        return new CallbackWrapper<ResponsePrivateMsgUserInfo>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setTopSession(String requestSign, long sessionId, long receiveId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().setTopSession(requestSign, sessionId, receiveId);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setUserRemarkName(String requestSign, long toUid, String remarkName, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().setUserRemarkName(requestSign, toUid, remarkName);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * isTop is posted as the top field, with Retrofit's string conversion turning the boolean into
     * the text true or false.
     */
    public CallbackWrapper<ResponseNoData> topChatRoom(long chatRoomId, boolean isTop, String requestSign, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().topChatRoom(chatRoomId, isTop, requestSign);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * msgId and receiveId are posted under the field names imId and receiverId.
     */
    public CallbackWrapper<ResponseNoData> withdrawMessage(String requestSign, long sessionId, long msgId, long receiveId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().withdrawMessage(requestSign, sessionId, msgId, receiveId);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

}
