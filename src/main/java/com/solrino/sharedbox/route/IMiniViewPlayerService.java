/*
 * Declares a routed player service that attaches a view with type, navigation and mini flags, and
 * reports player type, playing state and current position.
 */
package com.solrino.sharedbox.route;

import android.view.View;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface IMiniViewPlayerService extends IUxProvider {
    void attachView(@NotNull View view, int viewType, boolean showNav, boolean mini);
    int getPlayerType();
    boolean isPlaying();
    int getCurrentPosition();
}
