/*
 * Holds one process-wide CollectApi that wraps each forbid-page request in a CallbackWrapper and
 * enqueues it at once, returning the wrapper to the caller. Two Retrofit services back it, each
 * created on first use: CollectService for listing shut-up or black users, listing shield words
 * and adding one, and RoomApiService for removing a user and deleting a word. Every method passes
 * the caller's requestPage through to the service call.
 */
package network;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.network.RoomApiService;

import app.network.response.BlackListResponse;
import app.network.response.ForbidWordListResponse;
import app.network.response.ShieldWordResponse;

import retrofit2.Call;

/**
 * Requests of the forbid pages (shut-up and black lists, shield words), as NobleApiManager holds
 * the noble ones. The removal and the word deletion are the ones RoomApiService declares
 * (userforbid/removeForbidUser with the room, user/forbid/word/del); the rest are in
 * CollectService.
 */
public class CollectApi {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile CollectApi instance;
    private CollectService service;
    private RoomApiService roomService;

    private CollectApi() {
    }

    public static CollectApi getInstance() {
        if (instance == null) {
            synchronized (CollectApi.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new CollectApi();
                }
            }
        }
        return instance;
    }

    private CollectService getService() {
        if (service == null) {
            service = ApiClient.createApiService(CollectService.class);
        }
        return service;
    }

    private RoomApiService getRoomService() {
        if (roomService == null) {
            roomService = ApiClient.createApiService(RoomApiService.class);
        }
        return roomService;
    }

    /**
     * 禁言/拉黑列表, page is 1-based.
     */
    public CallbackWrapper<BlackListResponse> getBlackList(int page, int pageSize, int listType, long roomId,
                                                           String requestPage,
                                                           ApiResponseCallback<BlackListResponse> callback) {
        // page and pageSize go out as the page and pageSize query parameters and listType as type;
        // for example page 1 with pageSize 20 asks for the first page of 20 entries.
        Call<BlackListResponse> call = getService().getBlackList(page, pageSize, listType, roomId, requestPage);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 移出禁言/拉黑列表
     */
    public CallbackWrapper<ResponseNoData> removeBlackUser(long roomId, long uid, int listType, String requestPage,
                                                           ApiResponseCallback<ResponseNoData> callback) {
        // listType picks which list, shut-up or black, the uid is taken off in the given room.
        Call<ResponseNoData> call = getRoomService().removeForbidUserWithRoom(roomId, uid, listType, requestPage, null);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 屏蔽字列表
     */
    public CallbackWrapper<ForbidWordListResponse> getForbidWordList(String requestPage,
                                                                     ApiResponseCallback<ForbidWordListResponse> callback) {
        Call<ForbidWordListResponse> call = getService().getForbidWordList(requestPage);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 删除屏蔽字
     */
    public CallbackWrapper<ResponseNoData> deleteForbidWord(String requestPage, long id,
                                                            ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getRoomService().deleteForbidWord(requestPage, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 添加屏蔽字
     */
    public CallbackWrapper<ShieldWordResponse> addShieldWord(String requestPage, String content,
                                                             ApiResponseCallback<ShieldWordResponse> callback) {
        // content is sent form-encoded as the content field of a POST.
        Call<ShieldWordResponse> call = getService().addShieldWord(requestPage, content);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
}
