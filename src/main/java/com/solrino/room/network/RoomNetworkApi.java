/*
 * Gives callers one shared entry point for room requests without building the Retrofit service
 * themselves. Each public method gets the service through getService, builds the Call from its
 * arguments, binds the caller's handler to it in a CallbackWrapper and enqueues it, then returns
 * that wrapper. When the service is unavailable a method returns null and sends nothing. The
 * service field is the only shared state, created lazily and reused by every method.
 */
package com.solrino.room.network;

import app.tallalio.InterParamTag;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.basemodule.process.NetServiceFactory;
import com.solrino.basemodule.process.ResponseHandler;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.network.response.ResponseRestRoomCurrentPlay;

import retrofit2.Call;

public class RoomNetworkApi {

    /**
     * Cached Retrofit proxy; stays null until getService first gets a non-null result from the
     * factory.
     */
    private RoomService service;

    /**
     * The instance is built when SingletonHolder is first initialized, which the JVM does once, on
     * the first call here, so the singleton itself needs no locking.
     */
    public static RoomNetworkApi getInstance() {
        return RoomNetworkApi.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final RoomNetworkApi INSTANCE = new RoomNetworkApi();
    }

    /**
     * Creates the service on first use and reuses it afterwards; if the factory returns null, the
     * field stays null and a later call tries again.
     */
    private RoomService getService() {
        if (service == null) {
            service = NetServiceFactory.createService(RoomService.class);
        }

        return service;
    }

    /**
     * 非直播状态下的直播间心跳
     */
    public CallbackWrapper<ResponseNoData> sendNonLivingHeartbeat(long roomId,
                                                                  String requestPage,
                                                                  InterParamTag tag,
                                                                  ResponseHandler<ResponseNoData> handler) {
        // A null service means no request is sent and the caller receives null, so callers must
        // check the returned wrapper before using it.
        if (getService() == null) {
            return null;
        }
        Call call = getService().sendNonLivingHeartbeat(roomId, requestPage, tag);
        // The handler is bound to the call before enqueue so the outcome reaches it; the method
        // hands back the wrapper from enqueue, not any response data.
        return new CallbackWrapper<>(call, handler).enqueue();
    }

    /**
     * 根据直播间ID，获取当前正在播放的内容
     *
     * @param roomId        直播间ID
     * @param requestPage   请求来源页面
     * @param handler       请求成功与失败的回调方法
     */
    public CallbackWrapper<ResponseRestRoomCurrentPlay> getCurrentPlay(long roomId,
                                                                       String requestPage,
                                                                       ApiResponseCallback<ResponseRestRoomCurrentPlay> handler) {
        if (getService() == null) {
            return null;
        }
        // Unlike the tagged requests, this call carries no InterParamTag, and the handler is an
        // ApiResponseCallback rather than a ResponseHandler.
        Call call = getService().getCurrentPlay(roomId, requestPage);
        return new CallbackWrapper<>(call, handler).enqueue();
    }

    /**
     * @param roomId         直播间ID
     * @param watchType      观看直播间的方式
     * @param title          标题
     * @param entryMessageId 进入直播间的入口消息ID
     * @param planId         直播计划ID
     * @param requestPage    请求来源页面
     * @param handler        请求成功与失败的回调方法
     */
    public CallbackWrapper<ResponseNoData> sendHeartbeatWithEntry(long roomId,
                                                                  int watchType,
                                                                  String title,
                                                                  long entryMessageId,
                                                                  long planId,
                                                                  String requestPage,
                                                                  ApiResponseCallback<ResponseNoData> handler) {
        if (getService() == null) {
            return null;
        }
        // Posts to the same heartbeat endpoint as sendHeartbeat but adds entryMessageId and planId
        // as form fields and attaches no InterParamTag.
        Call call = getService().sendHeartbeatWithEntry(roomId, watchType, title, entryMessageId, planId, requestPage);
        return new CallbackWrapper<>(call, handler).enqueue();
    }

    /**
     * 直播间心跳
     */
    public CallbackWrapper<ResponseNoData> sendHeartbeat(long roomId,
                                                         int watchType,
                                                         String title,
                                                         String requestPage,
                                                         InterParamTag tag,
                                                         ResponseHandler<ResponseNoData> handler) {
        if (getService() == null) {
            return null;
        }
        Call call = getService().sendHeartbeat(roomId, watchType, title, requestPage, tag);
        return new CallbackWrapper<>(call, handler).enqueue();
    }

    /**
     * 根据直播间ID，获取直播间信息
     *
     * @param roomId      直播间ID
     * @param requestPage 请求来源页面
     */
    public CallbackWrapper<ResponseLiveRoomInfo> queryRoomInfo(long roomId,
                                                               String requestPage,
                                                               InterParamTag tag,
                                                               ResponseHandler<ResponseLiveRoomInfo> handler) {
        if (getService() == null) {
            return null;
        }
        // Maps to the service's queryRoomById; the tag travels with the request object, not among
        // the query parameters.
        Call call = getService().queryRoomById(roomId, requestPage, tag);
        return new CallbackWrapper<>(call, handler).enqueue();
    }

}
