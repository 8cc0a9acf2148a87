/*
 * Coordinates two NovelMusicDelegate players, a looping background-music one and a one-shot
 * sound-effect one, plus a background image effect view, and turns their numeric status codes into
 * calls on the MediaPlayListener host. initialize must run first: it stores the host and image
 * view, builds the NovelImageHandler and registers a MediaEventHandler in listeners. Delegates are
 * created lazily by hasMediaUrl and playMedia, each with a status listener that forwards every
 * state to all listeners tagged with media type 0 (music) or 1 (effect). Segment ids 0 and 1
 * select music and effect in queueSegments (pause), removeSegments (stop and forget URL) and
 * playSegments (resume). release calls the image view and handler directly, so it relies on
 * initialize having stored them.
 */
package com.solrino.novel.read.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.avgrela.UxAnimation;
import com.solrino.avgrela.UxImageEffView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.player.PlayStateListener;
import com.solrino.data.common.DataMediaRes;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * NovelMediaManager 管理音乐播放&声音效果
 */
public class NovelMediaManager implements NovelMediaController {

    public static final String TAG = "NovelMediaManager";

    /**
     * Receivers of delegate status changes, iterated by index on each state change with null
     * entries skipped; initialize puts the MediaEventHandler here.
     */
    private List<MediaEventListener> listeners = new ArrayList<>();

    /**
     * 音效
     */
    private NovelMusicDelegate effectDelegate;

    /**
     * 当前音效类型
     */
    public int effectType;

    /**
     * 背景音乐
     */
    private NovelMusicDelegate musicDelegate;

    /**
     * 音效资源
     */
    private String effectUrl;

    /**
     * 音乐资源
     */
    private String musicUrl;

    /**
     * 静音状态，作用于所有播放器
     */
    private boolean muted = false;

    public static final int TYPE_NONE = -1;

    /**
     * 外部媒体事件消费者
     */
    private MediaPlayListener host;

    /**
     * Built in initialize from the host page name and novel id, returned by getImageLoader, and
     * dropped in release after its pending messages are cleared.
     */
    private NovelImageHandler ambientPlayer;

    /**
     * Target of background image transitions; its tag carries the dynamic effect type from
     * isMediaPlayable to BitmapLoadListener.
     */
    private UxImageEffView imageEffView;

    /**
     * Captured by each BitmapLoadListener when a load starts, so a later setAnimationListener call
     * does not change loads already in flight.
     */
    private UxAnimation.onAnimationListener animationListener;

    /**
     * A null listener makes this a no-op, leaving host, image view and handler unset.
     */
    @Override
    public void initialize(Context context, final MediaPlayListener mediaPlayListener,
                           long novelId, UxImageEffView uxImageEffView) {
        if (mediaPlayListener == null) {
            return;
        }
        this.host = mediaPlayListener;
        this.imageEffView = uxImageEffView;

        // The handler needs the host's page name, which is why the host is stored first.
        this.ambientPlayer = NovelImageHandler.create(context, host.getPageName(), novelId);

        // Registers the internal handler so delegate status codes reach the host; removeMedia adds
        // a listener only when it is non-null and not already present.
        removeMedia(new MediaEventHandler());

    }

    /**
     * Background music loops (true); the effect delegate below does not. A delegate made here gets
     * the status listener.
     */
    private void initMusicDelegate() {
        bindMusicListener();
        if (this.musicDelegate == null) {
            this.musicDelegate = new NovelMusicDelegate(true);
        }
    }

    /**
     * Mirrors initMusicDelegate for the non-looping effect player; bindEffectListener creates it
     * with a status listener tagged as media type 1.
     */
    private void initEffectDelegate() {
        bindEffectListener();
        if (this.effectDelegate == null) {
            this.effectDelegate = new NovelMusicDelegate(false);
        }
    }

    /**
     * Creates the looping music delegate only when absent, attaching a listener that relays each
     * status code to every listener with media type 0; an existing delegate keeps the listener it
     * already has.
     */
    private void bindMusicListener() {
        if (this.musicDelegate == null) {
            this.musicDelegate = new NovelMusicDelegate(true);
            this.musicDelegate.setStatusListener(new PlayStateListener() {
                @Override
                public void onStateChanged(int status) {
                    for (int i = 0; i < listeners.size(); i++) {
                        MediaEventListener mediaEventListener = listeners.get(i);
                        if (mediaEventListener != null) {
                            mediaEventListener.onEvent(status, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same as bindMusicListener but for the non-looping effect delegate, whose status codes are
     * relayed with media type 1.
     */
    private void bindEffectListener() {
        if (this.effectDelegate == null) {
            this.effectDelegate = new NovelMusicDelegate(false);
            this.effectDelegate.setStatusListener(new PlayStateListener() {
                @Override
                public void onStateChanged(int status) {
                    for (int i = 0; i < listeners.size(); i++) {
                        MediaEventListener mediaEventListener = listeners.get(i);
                        if (mediaEventListener != null) {
                            mediaEventListener.onEvent(status, 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Pauses each player that is currently playing (segments 0 and 1) while keeping its URL, so
     * play can resume it later.
     */
    @Override
    public void reset() {
        queueSegments(0, 1);
    }

    /**
     * Resumes each player that exists and still has a URL; a player whose URL was cleared is
     * skipped.
     */
    @Override
    public void play() {
        playSegments(0, 1);
    }

    /**
     * Stops, rather than pauses, each playing player and clears its URL, so later play calls skip
     * it until a new URL is set.
     */
    @Override
    public void pause() {
        removeSegments(0, 1);
    }

    /**
     * Destroys the image view, releases and nulls both delegates, then clears the image handler's
     * queued messages; after this, hasMediaUrl or playMedia would create fresh delegates.
     */
    @Override
    public void release() {
        imageEffView.onDestroy();
        if (musicDelegate != null) {
            musicDelegate.release();
            musicDelegate = null;
        }
        if (effectDelegate != null) {
            effectDelegate.release();
            effectDelegate = null;
        }
        ambientPlayer.clearPendingMessages();
        ambientPlayer = null;
    }

    /**
     * Toggles an effect: the same type while playing stops it, the same type while idle replays
     * the URL, and a different type first reports progress 2 for the old type and then switches.
     * Example: effectType 3 is playing and type 3 arrives, so it stops; type 5 arrives instead, so
     * onProgressChanged(3, 2) is sent, effectType becomes 5 and the URL plays. Passing 2 as the
     * code means the delegate reports state 2 whether muted or not.
     */
    @Override
    public boolean playMedia(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        initEffectDelegate();
        this.effectUrl = url;
        if (effectType == type) {
            if (effectDelegate.isPlaying()) {
                effectDelegate.stop();
            } else {
                effectDelegate.play(url, isMuted(), 2);
            }
        } else {
            host.onProgressChanged(this.effectType, 2);
            this.effectType = type;
            effectDelegate.play(url, isMuted(), 2);
        }
        return true;

    }

    @Override
    public void addMedia(MediaEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns true only when the listener is non-null, not yet in the list, and was added.
     */
    @Override
    public boolean removeMedia(MediaEventListener listener) {
        if (listener == null) {
            return false;
        }
        if (!listeners.contains(listener)) {
            return listeners.add(listener);
        }
        return false;
    }

    /**
     * A null resource or empty URL clears the canvas and returns false; otherwise a waiting dialog
     * is shown and the bitmap is fetched asynchronously for BitmapLoadListener to apply. The
     * effect type goes into the view's tag before the URL check, so the tag changes even when the
     * URL is empty.
     */
    @Override
    public boolean isMediaPlayable(DataMediaRes res) {
        if (res == null) {
            imageEffView.clearCanvas(0);
            return false;
        }
        String url = res.getUrl();
        imageEffView.setTag(res.getDynamicEffect());
        if (TextUtils.isEmpty(url)) {
            imageEffView.clearCanvas(0);
            return false;
        }
        host.showWaitingDialog();
        UxinImageLoader.getInstance().prefetchUrl(AppResources.getInstance().getContext(), url,
                ImageLoadOptions.create()
                        .enableCircle()
                        .enableBitmapResult()
                        .setListener(new BitmapLoadListener(animationListener))
        );
        return true;
    }

    /**
     * Sets muted only when at least one delegate exists; each delegate's mute also emits state 7,
     * which MediaEventHandler turns into muted = true and host status -3.
     */
    @Override
    public void mute() {
        if (musicDelegate != null) {
            muted = true;
            musicDelegate.mute();
        }
        if (effectDelegate != null) {
            muted = true;
            effectDelegate.mute();
        }
    }

    /**
     * Undoes mute: each existing delegate is unmuted, which emits state 8, and muted is cleared
     * both here and in MediaEventHandler.
     */
    @Override
    public void stop() {
        if (musicDelegate != null) {
            musicDelegate.unmute();
            muted = false;
        }
        if (effectDelegate != null) {
            effectDelegate.unmute();
            muted = false;
        }
    }

    /**
     * Pauses what is playing and turns off music auto-play; onUIResume reverses both.
     */
    @Override
    public void onUIPause() {
        reset();
        if (musicDelegate != null) {
            musicDelegate.setAutoPlay(false);
        }
    }

    /**
     * Creates any missing delegate with its status listener before resuming, then turns music
     * auto-play back on; a newly created delegate has no URL yet, so play skips it.
     */
    @Override
    public void onUIResume() {
        bindMusicListener();
        bindEffectListener();
        play();
        if (musicDelegate != null) {
            musicDelegate.setAutoPlay(true);
        }
    }

    /**
     * Starts background music only when the URL differs from the current one, so the same URL
     * leaves playback untouched; returns false only for an empty URL. When muted, the code 7
     * passed to play is reported, so the mute status is raised again instead of state 2.
     */
    @Override
    public boolean hasMediaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!TextUtils.equals(url, musicUrl)) {
            initMusicDelegate();
            musicDelegate.play(url, isMuted(), 7);
            musicUrl = url;
        }
        return true;
    }

    /**
     * True when either existing delegate reports playing; sent along with every status report to
     * the host.
     */
    public boolean isAnyPlaying() {

        return (musicDelegate != null && musicDelegate.isPlaying())
                || (effectDelegate != null && effectDelegate.isPlaying());
    }

    @Override
    public NovelImageHandler getImageLoader() {
        return ambientPlayer;
    }

    /**
     * Segment 0 is music and 1 is the effect, and other ids are ignored; only a delegate that is
     * currently playing is paused.
     */
    @Override
    public void queueSegments(int... segmentsId) {
        for (int segment : segmentsId) {
            switch (segment) {
                case 1:
                    if (effectDelegate != null && effectDelegate.isPlaying()) {
                        this.effectDelegate.pause();
                    }
                    break;
                case 0:
                    if (musicDelegate != null && musicDelegate.isPlaying()) {
                        this.musicDelegate.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops a playing delegate and forgets its URL; a delegate that is not playing keeps its URL.
     */
    @Override
    public void removeSegments(int... segmentsId) {
        for (int segment : segmentsId) {
            switch (segment) {
                case 1:
                    if (effectDelegate != null && effectDelegate.isPlaying()) {
                        this.effectDelegate.stop();
                        effectUrl = null;
                    }
                    break;
                case 0:
                    if (musicDelegate != null && musicDelegate.isPlaying()) {
                        this.musicDelegate.stop();
                        musicUrl = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resumes a delegate only while its URL is set, which removeSegments and clearMusicUrl undo.
     */
    @Override
    public void playSegments(int... segmentsId) {
        for (int segment : segmentsId) {
            switch (segment) {
                case 1:
                    if (this.effectDelegate != null && !TextUtils.isEmpty(effectUrl)) {
                        this.effectDelegate.resume();
                    }
                    break;
                case 0:
                    if (this.musicDelegate != null && !TextUtils.isEmpty(musicUrl)) {
                        this.musicDelegate.resume();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 清除背景音乐的网址
     */
    public void clearMusicUrl() {
        musicUrl = null;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Affects only image loads started after this call.
     */
    public void setAnimationListener(UxAnimation.onAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Maps delegate status codes to host calls: onStatusChanged gets an overall state plus
     * isAnyPlaying, and for effects onProgressChanged gets effectType with 1 or 2.
     */
    private class MediaEventHandler implements MediaEventListener {

        // mediaType: 0 为背景音乐，1 为音效
        @Override
        public void onEvent(int status, int mediaType) {
            if (host.isDestoryed() || host == null) {
                return;
            }
            switch (status) {
                // Only effects react: their progress goes to 2, and the overall status becomes 2
                // unless music is still playing.
                case 1: {
                    if (mediaType == 1) {
                        host.onProgressChanged(effectType, 2);
                        if (musicDelegate != null && musicDelegate.isPlaying()) {
                            break;
                        }
                        host.onStatusChanged(2, isAnyPlaying());
                    }
                }
                break;
                // Status 2 is what NovelMusicDelegate.play reports for an unmuted start: effect
                // progress goes to 1, and unless muted the overall status becomes 1.
                case 2: {
                    if (mediaType == 1 || mediaType == 0) {
                        if (mediaType == 1) {
                            host.onProgressChanged(effectType, 1);
                        }
                        if (muted) {
                            break;
                        }
                        host.onStatusChanged(1, isAnyPlaying());
                    }
                }
                break;
                // Skipped entirely while muted; otherwise the overall status becomes 2 and effect
                // progress becomes 2.
                case 3: {
                    if (mediaType == 1 || mediaType == 0) {
                        if (muted) {
                            break;
                        }
                        host.onStatusChanged(2, isAnyPlaying());
                        if (mediaType == 1) {
                            host.onProgressChanged(effectType, 2);
                        }
                    }
                    break;
                }
                // Same as status 3 but reports 1 for both the overall status and effect progress.
                case 4: {
                    if (mediaType == 1 || mediaType == 0) {
                        if (muted) {
                            break;
                        }
                        host.onStatusChanged(1, isAnyPlaying());
                        if (mediaType == 1) {
                            host.onProgressChanged(effectType, 1);
                        }
                    }
                    break;
                }
                // Effect progress goes to 2, but the overall status 2 is sent only when neither
                // player is playing.
                case 5: {
                    if (mediaType == 1 || mediaType == 0) {
                        if (mediaType == 1) {
                            host.onProgressChanged(effectType, 2);
                        }
                        if (isAnyPlaying()) {
                            break;
                        }
                        host.onStatusChanged(2, isAnyPlaying());
                    }
                    break;
                }
                // Reported even while muted, as overall status -1.
                case 6: {
                    if (mediaType == 1 || mediaType == 0) {
                        host.onStatusChanged(-1, isAnyPlaying());
                        if (mediaType == 1) {
                            host.onProgressChanged(effectType, 2);
                        }
                    }
                    break;
                }
                // State 7 comes from NovelMusicDelegate.mute or from a muted start with code 7;
                // setting muted here suppresses later codes 2 to 4.
                case 7: {
                    if (mediaType == 1 || mediaType == 0) {
                        muted = true;
                        host.onStatusChanged(-3, isAnyPlaying());
                    }
                    break;
                }
                // State 8 comes from NovelMusicDelegate.unmute and clears muted.
                case 8: {
                    if (mediaType == 1 || mediaType == 0) {
                        muted = false;
                        host.onStatusChanged(-4, isAnyPlaying());
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Applies a loaded bitmap to imageEffView using the effect type in the view's tag, or signals
     * the captured animation listener on failure; both outcomes dismiss the waiting dialog shown
     * by isMediaPlayable.
     */
    private class BitmapLoadListener extends com.solrino.base.imageloader.ImageLoadListener<Bitmap> {

        private UxAnimation.onAnimationListener listener;

        public BitmapLoadListener(UxAnimation.onAnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onResourceReady(Bitmap resource) {
            if (host != null) {
                host.dismissWaitingDialogIfShowing();
            }
            // Effect type falls back to 0 when the tag set by isMediaPlayable is null.
            int type = 0;
            if (imageEffView.getTag() != null) {
                type = (int) imageEffView.getTag();
            }
            imageEffView.transImage(resource, new UxAnimation(0, type, listener));
            AppLogger.common(TAG, "ivNovelBGI.transImage ");
            return true;
        }

        @Override
        public boolean onLoadFailed(@Nullable Exception e) {
            if (host != null) {
                host.dismissWaitingDialogIfShowing();
            }
            if (listener != null) {
                // onError receives a null first argument and -1 as the code.
                listener.onError(null, -1);
            }
            AppLogger.common(TAG, "image onLoadingFailed = " + (e == null ? null : e.getMessage()));
            return true;
        }
    }
}
