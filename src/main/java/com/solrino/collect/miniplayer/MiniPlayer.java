package com.solrino.collect.miniplayer;

import android.view.View;

/**
 * One floating mini player (live, radio, audio or podcast), driven by MiniPlayerManager.
 */
public interface MiniPlayer {

    void onAttach();

    void onDetach();

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();

    void onRefresh();

    View getRootView();

    void onHidden();

    void onPlayingChanged();

    void onSkinChanged();

    void onListClick();
}
