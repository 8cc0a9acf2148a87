package com.solrino.collect.yocamediaplayer.transition;

import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;

import java.util.List;

/**
 * What a feed hands the video detail page when it opens it: the list the page pages through with
 * the selected position, and the feed's playing view so the detail page can take its playback
 * over. Every jump first clears it with setTransitionInfo(null, 0).
 */
public class TransitionManager {

    private static volatile TransitionManager instance;

    private List<?> videoList;
    private int selectedPosition;
    private YocaBaseVideoController currentController;

    private TransitionManager() {
    }

    public static TransitionManager getInstance() {
        if (instance == null) {
            synchronized (TransitionManager.class) {
                if (instance == null) {
                    instance = new TransitionManager();
                }
            }
        }
        return instance;
    }

    public void setTransitionInfo(List<?> videoList, int selectedPosition) {
        this.videoList = videoList;
        this.selectedPosition = selectedPosition;
    }

    public List<?> getVideoList() {
        return videoList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The black feed moves the position on as it plays the next item of the handed list.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The feed's playing view, or null when the jump comes from a view that cannot hand over.
     */
    public void setVideoController(YocaBaseVideoController controller) {
        currentController = controller;
    }

    public YocaBaseVideoController getCurrentController() {
        return currentController;
    }

    /**
     * The feed takes its playing view back when the user comes back to the item: the hand-over ends
     * and the view redraws its controls for the state its player is in.
     */
    public void resume(YocaBaseVideoController controller) {
        if (controller == null) {
            return;
        }
        if (currentController == controller) {
            currentController = null;
        }
        controller.updateStateView(controller.getCurrentState());
    }
}
