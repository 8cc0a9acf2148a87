/*
 * Declares an edge-to-edge strategy in two steps: window setup, then insets. applyInsets takes a
 * colour and a light-icon flag for each bar.
 */
package com.solrino.base.edge;

import android.view.View;
import android.view.Window;

import org.jetbrains.annotations.NotNull;

/**
 * Handler for applying edge-to-edge insets and status bar color logic.
 */
interface EdgeToEdgeHandler {
    void setupWindow(@NotNull Window window);
    /**
     * Takes both the window and the view, so the colours and the insets can be set in one call.
     */
    void applyInsets(@NotNull AdaptiveColor statusBarColor,
                     @NotNull AdaptiveColor navColor, 
                     @NotNull Window window, 
                     @NotNull View view, 
                     boolean isLightStatusBar, 
                     boolean isLightNavigationBar);
}
