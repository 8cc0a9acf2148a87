/*
 * Defines what a room engine presenter offers the room: mute, speaker and camera control, engine
 * start and stop, joining and leaving a room with a JoinRoomParam, video preview and lifecycle
 * hooks. The room drives it through these calls, while setEngineListener supplies the object that
 * receives timeout and retry events and setPaused records the page's paused state.
 */
package com.solrino.room.core.engine.base;

import android.content.Context;
import android.view.View;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.core.video.LiveHostWidget;

/**
 * 定义使用引擎逻辑的处理接口 本质是引擎产生的各种事件触发，对应的处理逻辑。
 */
public interface EnginePresenter {


    /**
     * 设置静音
     */
    void setMuted(boolean isMute);


    void switchCamera();

    /**
     * 开启或者关闭扬声器
     */
    void enableSpeaker(boolean isOpen);

    /**
     * 麦克风是否开启
     */
    boolean isMicEnabled();

    /**
     * 依赖引擎情况，判断是否当前是麦上推流状态。
     */
    boolean isPublishing();

    void startEngine();

    void stopEngine();

    /**
     * 连接服务器接口
     */
    void joinRoom(JoinRoomParam joinRoomParamDTO);


    void leaveRoom();

    /**
     * 房间准备好后的操作
     */
    void onRoomReady();


    void onResume();

    void onStop();

    void onPause();

    /**
     * 释放持有的引用
     */
    void onMicStatus(int mikeStatus);

    void previewVideo(Context context);

    /**
     * May return null; the default in BaseEnginePresenter does.
     */
    LiveHostWidget getVideoView();

    /**
     * 设置观众房间状态
     */
    void setRoomState(String roomState);

    /**
     * 设置房间状态，处理摄像头开关等事件
     */
    void onRoomStateChanged(int roomState);

    /**
     * 创建上麦主播预览视频View
     */
    View createLocalView(BaseActivity activity, boolean isLocal);

    /**
     * 销毁上麦主播预览视频
     */
    void stopPreview();

    /**
     * 销毁和摄像头相关的视频流
     */
    void destroy();


    /**
     * 设置引擎超时回调。
     */
    void setEngineListener(EngineTimerCallback engineListener);

    /**
     * 设置界面暂停状态.
     */
    void setPaused(boolean paused);
}
