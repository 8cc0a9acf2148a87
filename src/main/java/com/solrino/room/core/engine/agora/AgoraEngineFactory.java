/*
 * Hands out the Agora-backed engine pieces for a live room: the shared AgoraEngineManager
 * singleton, plus a new presenter for the room engine, host mic or viewer mic on each create call,
 * built from the page and the host or presenter passed in.
 */
package com.solrino.room.core.engine.agora;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.engine.IAgoraEngineInstanceFactory;
import com.solrino.room.core.engine.base.RoomEngineHost;

/**
 * The Route path lets ARouter find and build this factory by that string, so callers must look it
 * up under this exact path.
 */
@Route(path = "/live/agora_engine_factory")
public class AgoraEngineFactory implements IAgoraEngineInstanceFactory {
    @Override
    public void init(Context context) {

    }

    @Override
    public AgoraEngineManager getAgoraEngine() {
        return AgoraEngineManager.getInstance();
    }

    @Override
    public AgoraLivePresenter createEnginePresenter(LiveRoomView roomPage, LiveRoomPresenter reference) {
        return new AgoraLivePresenter(roomPage, reference);
    }

    @Override
    public HostMicVCPresenter createHostMicPresenter(LiveRoomView roomPage, RoomEngineHost engineHost) {
        return new HostMicVCPresenter(roomPage, engineHost);
    }

    @Override
    public ViewerMicVCPresenter createViewerMicPresenter(LiveRoomView roomPage, RoomEngineHost engineHost) {
        return new ViewerMicVCPresenter(roomPage, engineHost);
    }
}
