/*
 * Static helpers that turn a DataLiveRoomInfo into mini-player info and hand it to
 * MiniPlayerManager. showMiniPlayer creates the live mini view on first use and then switches to
 * it. showRoomInMiniPlayer builds the info with buildPlayerInfo and pushes it to the manager.
 */
package com.solrino.room.miniplayer;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;

import app.appinit.AppResources;

/**
 * Mini 播放器控制 Helper 类
 *
 */

public class MiniPlayerHelper {

    /**
     * 根据直播间信息构建播放器信息实体。
     *
     * @param info 直播间信息
     * @return 播放器信息实体
     */
    public static DataMiniPlayerInfo buildPlayerInfo(DataLiveRoomInfo info) {
        // A null input gives null, which showRoomInMiniPlayer passes straight to updatePlayerInfo.
        if (info == null) {
            return null;
        }
        DataMiniPlayerInfo playerInfo = new DataMiniPlayerInfo();
        // Every built info gets type 1. LiveMiniPlayerView.onPause compares this type with the
        // manager's current one.
        playerInfo.setType(1);
        playerInfo.setPlayerId(info.getRoomId());
        playerInfo.setDuration(info.getDuration());
        playerInfo.setStatus(info.getStatus());
        String prefix = null;
        Context context = AppResources.getInstance().getContext();
        // Status 4 picks the living prefix and any other status the replay prefix. Without an app
        // context, the prefix stays null.
        if (context != null) {
            prefix = info.getStatus() == 4 ? context.getString(R.string.live_mini_living)
                    : context.getString(R.string.live_mini_replay);
        }
        // The title joins the prefix, the room title, a space and the nickname.
        playerInfo.setPlayerTitle(prefix + info.getTitle() + " " + info.getNickName());
        // The icon falls back in order: a non-empty back picture, then the user info's non-empty
        // head portrait, else null. For example, an empty back picture with a head portrait URL
        // uses that URL.
        String playerIcon = !TextUtils.isEmpty(info.getBackPic())
                ? info.getBackPic()
                : info.getUserInfo() == null || TextUtils.isEmpty(info.getUserInfo().getHeadPortraitUrl()) ? null
                        : info.getUserInfo().getHeadPortraitUrl();
        playerInfo.setPlayerIcon(playerIcon);
        playerInfo.setAnchorId(info.getUid());
        return playerInfo;
    }

    /**
     * 确保 Mini 播放器视图存在，并切换到直播播放器。
     */
    public static void showMiniPlayer() {
        // The view is built only once and reused afterwards. The manager's skin config is copied
        // onto it at creation.
        if (MiniPlayerManager.getInstance().getLivePlayer() == null) {
            BaseMiniView miniPlayerView = new LiveMiniPlayerView();
            miniPlayerView.setSkinConfig(MiniPlayerManager.getInstance().getSkinConfig());
            MiniPlayerManager.getInstance().setLivePlayer(miniPlayerView);
        }
        MiniPlayerManager.getInstance().switchLivePlayer();
    }

    /**
     * 在 Mini 播放器中切换当前展示的直播间。
     *
     * @param info 直播间信息
     */
    public static void showRoomInMiniPlayer(DataLiveRoomInfo info) {
        DataMiniPlayerInfo playerInfo = MiniPlayerHelper.buildPlayerInfo(info);
        MiniPlayerManager.getInstance().updatePlayerInfo(playerInfo);
    }
}
