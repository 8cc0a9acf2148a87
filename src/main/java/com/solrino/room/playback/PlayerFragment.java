package com.solrino.room.playback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.sharedbox.live.LiveRoomHost;

import java.io.Serializable;

/**
 * The fragment PlayerActivity hosts under the tag "PlayerFragment", written from what the activity
 * and LiveModuleServiceImpl ask of it: it reads the room the activity was started with
 * ("roomInfo"), hands it to the playback manager and loads its recorded video, keeps the screen on
 * while it is shown, leaves through the activity's finishPlayer on back, and turns the screen back
 * to portrait when asked. The playback screen's views and presenter (PlaybackView, PlayerPresenter)
 * are not joined to it, so it offers no live-room host yet.
 */
public class PlayerFragment extends Fragment {

    private static final String KEY_ROOM_INFO = "roomInfo";

    /**
     * Set when the activity hands this screen a new intent; PlayerPresenter reads it (no auto play-pause toggle on
     * resume) and clears it.
     */
    public static boolean isFromOnNewIntent;

    private DataLiveRoomInfo roomInfo;

    /**
     * The activity's extras become the fragment's arguments, so the room it was started for is
     * read back the same way after a re-creation.
     */
    public static PlayerFragment newInstance(PlayerActivity activity) {
        PlayerFragment fragment = new PlayerFragment();
        Intent intent = activity.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        root.setKeepScreenOn(true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playRoom(readRoomInfo(getArguments()));
    }

    /**
     * No live-room host stands behind this fragment until the playback screen is joined to it.
     */
    @Nullable
    public LiveRoomHost getLiveRoomCallBack() {
        return null;
    }

    /**
     * Back leaves the playback room; playback is torn down with it.
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).finishPlayer(false);
        } else if (activity != null) {
            activity.finish();
        }
    }

    /**
     * No key is handled here, so the activity's own handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The activity has stored its new intent: a different room in it is loaded.
     */
    public void onNewIntent() {
        isFromOnNewIntent = true;
        Activity activity = getActivity();
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        DataLiveRoomInfo newRoom = readRoomInfo(activity.getIntent().getExtras());
        if (newRoom != null && (roomInfo == null || roomInfo.getRoomId() != newRoom.getRoomId())) {
            playRoom(newRoom);
        }
    }

    /**
     * Turns a landscape screen back to portrait.
     */
    public void checkRotatePortrait() {
        Activity activity = getActivity();
        if (activity != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Nullable
    private static DataLiveRoomInfo readRoomInfo(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable value = bundle.getSerializable(KEY_ROOM_INFO);
        return value instanceof DataLiveRoomInfo ? (DataLiveRoomInfo) value : null;
    }

    private void playRoom(@Nullable DataLiveRoomInfo room) {
        if (room == null) {
            return;
        }
        roomInfo = room;
        LivePlayBackRoomManager manager = LivePlayBackRoomManager.getInstance();
        manager.setRoomInfo(room);
        if (!TextUtils.isEmpty(room.getVideoUrl())) {
            manager.loadSource(room.getVideoUrl());
        }
    }
}
