/*
 * Declares the factory that builds engine objects for Agora rooms: one engine presenter and
 * separate host and viewer mic presenters, each built from the room view and room presenter. It
 * also exposes the shared AgoraEngine, and it is looked up as a router provider.
 */
package com.solrino.room.core.engine;

import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.engine.agora.AgoraEngine;
import com.solrino.room.core.engine.base.EngineEventCallback;
import com.solrino.room.core.engine.base.EnginePresenter;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.TalkEventCallback;
import com.solrino.router.ali.IUxProvider;

public interface IAgoraEngineInstanceFactory extends IUxProvider {

    EnginePresenter createEnginePresenter(LiveRoomView liveRoomInfo, LiveRoomPresenter liveRoomPresenter);

    EngineEventCallback createHostMicPresenter(LiveRoomView liveRoomInfo, RoomEngineHost roomEngineHost);

    TalkEventCallback createViewerMicPresenter(LiveRoomView liveRoomViewInfo,
                                               RoomEngineHost liveRoomPresenter);

    AgoraEngine getAgoraEngine();
}
