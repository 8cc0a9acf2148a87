/*
 * Declares the events a UGO background engine reports while managing on-mic users: connect, bind,
 * start, state, retry, disconnect and error, plus mic additions, mute results, leaves, stops,
 * clears, resets and release. getUgoHostId is the only query, letting the engine read the host id
 * from its receiver.
 */
package com.solrino.room.core.engine.ugo;

import com.solrino.data.live.DataMicMuteResult;
import com.solrino.room.core.engine.base.bean.DataUgoOnMic;

import java.util.List;

/**
 * UGO 后台引擎主要作为对麦上用户的管理。
 */

public interface UgoEngineCallback {

    long getUgoHostId();

    void onUgoAudio(int[] ids,boolean isManager);

    void onHostSpeakerStateChange(List<String> pirMicUids);

    void onUgoDisconnect(String error);


    /**
     * 重连尝试次数
     */
    void onUgoRetry(int retryCount,String msg);


    void onUgoState(int state,String msg);

    void onUgoConnect();

    /**
     * 麦上用户添加.
     */
    void onUgoMicAdded(DataUgoOnMic onMicUserBean);

    /**
     *同步麦上用户静音状态.
     */
    void onUgoMuteResult(DataMicMuteResult muteResult);


    /**
     * 麦上用户被踢.
     */
    void onUgoLeave(String userId);

    /**
     * 被踢,管理员越麦等引起.
     */
    void onUgoStop();



    void onUgoError(int errNo,String error);

    void onUgoNotice(String message);


    void onUgoStart();


    /**
     * The room and channel ids arrive as int here, whereas RoomEngineHost exposes room ids as
     * long.
     */
    void onUgoBind(String userId, int roomId, int chaneelId);



    void onUgoMessage(String event);


    /**
     *  IM消息，被踢下麦时的TIP输出。
     */
    void onUgoClear();


    /**
     * RTM 消息,或者主动退出。用户自己下麦引起的连接关闭消息回调
     */
    void onUgoReset();

    void onUgoRelease();

}
