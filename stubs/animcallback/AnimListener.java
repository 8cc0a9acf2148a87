// Stand-in for the playback listener of the app's in-tree renamed copy of Tencent VAP (VAP's IAnimListener); the player
// engine is not rebuilt. Its callers override the events under several names, so each event other than
// onFailed (the only one the stand-in AnimView calls) has an empty default.
package animcallback;

import com.solrino.sharedbox.quavivio.AnimInfo;

public interface AnimListener {
    void onFailed(int errorType, String errorMsg);

    default boolean onVideoConfigReady(AnimInfo config) {
        return true;
    }

    default void onVideoStart() {
    }

    default void onVideoRender(int frameIndex, AnimInfo config) {
    }

    default void onVideoComplete() {
    }

    default void onVideoStop() {
    }

    default void onVideoEnd() {
    }

    default void onFrame(int frameIndex, AnimInfo config) {
    }

    default boolean onAnimConfigReady(AnimInfo config) {
        return true;
    }

    default void onAnimRender() {
    }

    default void onFrameRender(int frameIndex, AnimInfo config) {
    }

    default void onAnimEnd() {
    }

    default void onAnimDestroy() {
    }
}
