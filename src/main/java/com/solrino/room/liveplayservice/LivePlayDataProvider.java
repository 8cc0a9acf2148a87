/*
 * Sends room heartbeats and play status through RoomNetworkApi and queries live-room info,
 * relaying results to one LivePlayRoomListener set through setListener. The heartbeat calls ignore
 * success and errors and only pass special response codes to the listener's onCacheLog. The
 * room-info query retries itself on unsuccessful responses and network errors, counting attempts
 * in retryCount, which lives on this instance and is reset only by a successful response; after
 * MAX_RETRY_COUNT retries the listener receives null. An expired token instead asks the listener
 * to run a token request in retry mode.
 */
package com.solrino.room.liveplayservice;

import com.solrino.base.network.ApiResponse;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.GsonUtil;
import com.solrino.basemodule.process.ResponseHandler;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.network.RoomNetworkApi;

import app.tallalio.InterParamTag;
import app.log.AppLogger;

public class LivePlayDataProvider {

    private static final String LOG_TAG = "LivePlayServiceDataProvider";

    public static final int MODE_DEFAULT = 0;

    /**
     * Mode handed to LivePlayTokenRequest when the room-info query meets an expired token.
     */
    public static final int MODE_RETRY = 1;

    /**
     * With a limit of 3 and a count starting at 0, a failing query is sent four times: the count
     * goes 0 to 1, 1 to 2, 2 to 3, and on the fourth failure 3 >= 3 makes the listener receive
     * null.
     */
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * Not reset when a query starts, only by a successful response, so a new query continues from
     * whatever count an earlier failed query left behind.
     */
    protected int retryCount;

    /**
     * Every callback checks this for null, so results are dropped while no listener is set.
     */
    private LivePlayRoomListener listener;

    public void submitPlayStatus(long roomId, String status, InterParamTag interParamTag) {
        RoomNetworkApi.getInstance()
                .sendNonLivingHeartbeat(roomId, status, interParamTag,
                        new ResponseHandler<ResponseNoData>() {

                            @Override
                            protected void onError(Throwable throwable) {

                            }

                            @Override
                            protected void onSuccess(ResponseNoData responseNoData) {

                            }

                            @Override
                            protected void onSpecialCode(String code, String message) {
                                // Special codes go straight to onCacheLog; unlike the other
                                // handlers, this one does not run the base onSpecialCode first.
                                if (null != listener) {
                                    listener.onCacheLog(code, message);
                                }

                            }
                        });
    }

    public LivePlayRoomListener getListener() {
        return listener;
    }

    public void updateRoomState(long roomId, int dataType, String mainActor, long enterTime,
                                long exitTime, String extra, InterParamTag interParamTag) {
        // The response handler is null, so neither the result nor any special code reaches the
        // listener.
        RoomNetworkApi.getInstance()
                .sendHeartbeatWithEntry(roomId, dataType, mainActor, enterTime, exitTime, extra,
                        null);
    }

    public void submitRoomAction(long roomId, int actionType, String actionName, String actionValue, InterParamTag interParamTag) {
        RoomNetworkApi.getInstance()
                .sendHeartbeat(roomId, actionType, actionName, actionValue, interParamTag,
                        new ResponseHandler<ResponseNoData>() {
                            @Override
                            protected void onSpecialCode(String code, String message) {
                                // Runs the base special-code handling first, then forwards the
                                // code and message to the listener.
                                super.onSpecialCode(code, message);
                                if (null != listener) {
                                    listener.onCacheLog(code, message);
                                }
                            }

                            @Override
                            protected void onError(Throwable throwable) {

                            }

                            @Override
                            protected void onSuccess(ResponseNoData responseNoData) {

                            }
                        });
    }

    /**
     * 查询直播间信息，失败时最多重试 MAX_RETRY_COUNT 次，之后回调 null
     */
    public void queryLiveRoomInfo(final long roomId, final String roomResp, final InterParamTag interParamTag) {
        RoomNetworkApi.getInstance()
                .queryRoomInfo(roomId, roomResp, interParamTag, new ResponseHandler<ResponseLiveRoomInfo>() {
                    @Override
                    protected void onSuccess(ResponseLiveRoomInfo response) {
                        AppLogger.liveInfo(LOG_TAG, "queryLiveRoomInfo completed isSuccess: " + response.isSuccess());
                        // Success resets the retry count; room info reaches the listener only when
                        // data is present and its roomId is above 0, otherwise the listener hears
                        // nothing.
                        if (response.isSuccess()) {
                            retryCount = 0;
                            if (null != response.getData() && response.getData().getRoomId() > 0) {
                                DataLiveRoomInfo dataLiveRoomInfo = response.getData();
                                if (null != listener) {
                                    listener.onRoomInfoChanged(dataLiveRoomInfo);
                                }
                            }
                        } else {
                            // An unsuccessful response re-issues the same query with the same
                            // arguments until the limit is reached, then reports null.
                            if (retryCount >= MAX_RETRY_COUNT) {
                                if (null != listener) {
                                    listener.onRoomInfoChanged(null);
                                }
                            } else {
                                retryCount = retryCount + 1;
                                queryLiveRoomInfo(roomId, roomResp, interParamTag);
                            }
                        }
                    }

                    @Override
                    protected boolean isIgnoredHeader(BaseHeader header) {
                        AppLogger.liveInfo(LOG_TAG, "onTokenExpire header: " + header.getMsg());
                        // Token expiry uses up a retry and asks the listener to fetch a token in
                        // retry mode instead of re-querying directly; once the limit is reached no
                        // token request is made.
                        if (retryCount < MAX_RETRY_COUNT) {
                            retryCount++;
                            if (null != listener) {
                                listener.setPlayerEventListener(new LivePlayTokenRequest(MODE_RETRY, roomId));
                            }
                        }
                        return true;
                    }

                    @Override
                    protected void onError(Throwable throwable) {
                        AppLogger.liveInfo(LOG_TAG, "queryLiveRoomInfo failure: " + throwable.getMessage());
                        // A network error follows the same retry rule as an unsuccessful response.
                        if (retryCount >= MAX_RETRY_COUNT) {
                            if (null != listener) {
                                listener.onRoomInfoChanged(null);
                            }
                        } else {
                            retryCount = retryCount + 1;
                            queryLiveRoomInfo(roomId, roomResp, interParamTag);
                        }
                    }

                    @Override
                    protected void onSpecialCode(String code, String message) {
                        super.onSpecialCode(code, message);
                        if (null != listener) {
                            listener.onCacheLog(code, message);
                        }
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A non-null raw response is serialized to JSON with Gson and passed to
                        // onPlayerMessage.
                        if (null != response && null != listener) {
                            String resp = GsonUtil.toJson(response);
                            listener.onPlayerMessage(resp);
                        }
                    }
                });
    }

    public void setListener(LivePlayRoomListener listener) {
        this.listener = listener;
    }

}
