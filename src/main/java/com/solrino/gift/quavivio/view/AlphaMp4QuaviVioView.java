/*
 * Plays an alpha-channel MP4 gift animation by hosting one AnimView player inside this frame
 * layout. playAnimation2 resolves video.mp4 under the animation's path and starts it. It then
 * answers the player's image requests with sender and receiver avatars, which load asynchronously
 * with a timeout and fall back to a bundled default. Player callbacks become handler messages,
 * which are forwarded to the inherited listener. start() restarts through a flag: it stops a
 * running player, and the later destroy callback replays the file. stop() drops the player, the
 * listener and any queued messages.
 */
package com.solrino.gift.quavivio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appinit.AppConfig;
import app.log.AppLogger;
import quavivio.QuaviVioHelper;
import quavivio.ScaleMode;
import animresource.ImageResource;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.db.data.DataLottie;
import com.solrino.gift.quavivio.data.QuaviVioData;
import com.solrino.gift.quavivio.utils.AnimErrorUtils;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.quavivio.AnimInfo;
import com.solrino.sharedbox.quavivio.AnimView;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import animcallback.FetchResourceCallback;

/**
 * Alpha mp4 播放view
 *
 */
public class AlphaMp4QuaviVioView extends BaseQuaviVioView {

    public static final String TAG5 = "AlphaMp4AnimPlayerView";
    /**
     * Created once in initView, and null before that and after stop(); the public methods that use
     * it check for null first.
     */
    private AnimView mp4AnimView;

    /**
     * True from the moment start() stops a running player until the destroy message replays the
     * file. pause() and every fresh start clear it, and while it is set releaseResource leaves
     * drawables alone.
     */
    private boolean restarting;

    /**
     * Created lazily by setFetchHeaderIcon and then reused for every decode of the default avatar.
     */
    private BitmapFactory.Options decodeOptions;
    private Context context;
    /**
     * Set by playAnimation2 before the existence check, and replayed by start() and by the restart
     * branch of the handler.
     */
    private File mp4File; // mp4 文件

    /**
     * Last avatar loaded for each slot. A timeout or fallback delivers whatever is held here, even
     * a bitmap from an earlier load; null means the default drawable is used.
     */
    private Bitmap firstHeadBitmap = null;
    private Bitmap secondHeadBitmap = null;

    /**
     * Flipped after each fetchImage call, so successive image slots alternate between the first
     * and second avatar.
     */
    private boolean useFirstHead = true;

    /**
     * Cleared at the start of each slot load and set once that slot's callback has been invoked.
     */
    boolean firstHeadSet = false;
    boolean secondHeadSet = false;

    /**
     * Milliseconds an avatar load may take before its slot is filled with the held bitmap or the
     * default.
     */
    private long headTimeoutMs = 2000L;


    /**
     * Message codes for the player callbacks; each listener method sends exactly one of them.
     */
    private static final int MSG_ANIM_START = 1001;
    private static final int MSG_ANIM_RENDER = 1002;
    private static final int MSG_ANIM_END = 1003;
    private static final int MSG_ANIM_DESTROY = 1004;
    private static final int MSG_ANIM_FAILED = 1005;

    /**
     * The field initializer runs only after the superclass constructor has already called
     * initView, so the listener registered there sees this field as null until construction ends;
     * it reads the field when each callback fires.
     */
    private LeakSafeHandler handler =
            new LeakSafeHandler(
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            // Player callbacks come through here, so listener calls run on this
                            // handler's thread and removeCallbacksAndMessages() in stop() can
                            // drop them. The end is reported from MSG_ANIM_DESTROY.
                            switch (msg.what) {
                                case MSG_ANIM_START:
                                    if (quaviVioListener != null) {
                                        quaviVioListener.onAnimStart();
                                    }
                                    break;
                                // Every render callback reports progress as 1; no intermediate
                                // values are sent.
                                case MSG_ANIM_RENDER:
                                    if (quaviVioListener != null) {
                                        quaviVioListener.onAnimProgress(1);
                                    }
                                    break;
                                case MSG_ANIM_DESTROY:
                                    // A destroy after start() caught the view playing means a
                                    // restart. It replays the same file at full opacity instead of
                                    // reporting the end, or reports 20001 if the file has gone.
                                    if (restarting) {
                                        AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "handleMessage(): ANIM_PLAYER_DESTROY - restart");
                                        restarting = false;
                                        if (mp4File != null && mp4File.exists()) {
                                            mp4AnimView.setAlpha(1f);
                                            mp4AnimView.startPlay(mp4File);
                                        } else {
                                            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "handleMessage(): ANIM_PLAYER_DESTROY, file name = " + (mp4File == null || !mp4File.exists() ? "file is null" : mp4File.getName()));
                                            if (quaviVioListener != null) {
                                                quaviVioListener.onAnimError(20001,
                                                        AnimErrorUtils.buildErrorMessage(20001, "from reStartAnim() mp4 onDestroy"),
                                                        1);
                                            }
                                        }

                                    } else {
                                        if (quaviVioListener != null) {
                                            quaviVioListener.onAnimEnd();
                                        }
                                    }
                                    break;
                                // Passes the player's error type (arg1) and message (obj) to the
                                // listener unchanged.
                                case MSG_ANIM_FAILED:
                                    AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "handleMessage(): ANIM_PLAYER_FAILED，" + "errorType = " + msg.arg1 + "， " + "errorMsg = " + (String) msg.obj);
                                    if (quaviVioListener != null) {
                                        quaviVioListener.onAnimError(msg.arg1,
                                                (String) msg.obj,
                                                1);
                                    }


                                    break;
                            }
                            return true;
                        }
                    });


    public AlphaMp4QuaviVioView(@NonNull Context context) {
        super(context);
    }

    public AlphaMp4QuaviVioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaMp4QuaviVioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bridges each player callback to a message with the matching code. It only sends, so all
     * listener work happens in handleMessage. It does nothing while the player is absent.
     */
    private void registerAnimListener() {
        if (mp4AnimView == null) {
            return;
        }

        mp4AnimView.setAnimListener(new animcallback.AnimListener() {
            @Override
            public void onAnimDestroy() {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ANIM_DESTROY;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onAnimEnd() {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ANIM_END;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onAnimRender() {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ANIM_RENDER;
                    handler.sendMessage(message);
                }
            }

            // Per-frame callbacks are ignored; rendering progress comes from onAnimRender.
            @Override
            public void onFrameRender(int i, @Nullable AnimInfo animInfo) {

            }

            // A ready configuration is treated as the start of playback.
            @Override
            public boolean onAnimConfigReady(@NonNull AnimInfo animInfo) {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ANIM_START;
                    handler.sendMessage(message);
                }
                return true;
            }

            @Override
            public	void onFailed(int errorType, @Nullable String errorMsg){

                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ANIM_FAILED;
                    message.arg1 = errorType;
                    message.obj = errorMsg;
                    handler.sendMessage(message);
                }
            }

        });
    }


    @Override
    public void stop() {
        // pause() needs the player to stop it and detach the listener, so it must run before the
        // reference is cleared. Clearing the listener means any message still handled calls
        // nobody.
        AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "stopAndRelease()");
        pause();

        mp4AnimView = null;
        quaviVioListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void pause() {
        // Clearing restarting first means a destroy message that still arrives reports the end
        // instead of replaying. Detaching the listener afterwards keeps later player callbacks
        // away from the handler.
        AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "cancelAnim()");
        if (mp4AnimView == null) {
            return;
        }
        restarting = false;
        mp4AnimView.stopPlay();

        mp4AnimView.setAnimListener(null);
    }

    @Override
    public void start() {
        // Relies on mp4File set by an earlier playAnimation2.
        if (mp4AnimView == null) {
            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "reStartAnim() mMp4AnimView is null");
            return;
        }
        // For example, while playing: alpha 0, stopPlay, then the destroy message replays at alpha
        // 1. While idle: the file plays at alpha 1 at once.
        if (isPlaying()) {
            // restart continues once the destroy callback arrives
            restarting = true;
            mp4AnimView.setAlpha(0f);
            mp4AnimView.stopPlay();
        } else {
            restarting = false;
            mp4AnimView.setAlpha(1f);
            mp4AnimView.startPlay(mp4File);
        }
    }

    /**
     * Drops both avatar references, so later timeouts or fallbacks use the default drawable unless
     * a new load completes.
     */
    @Override
    public void release() {
        if (secondHeadBitmap != null) {
            secondHeadBitmap = null;
        }
        if (firstHeadBitmap != null) {
            firstHeadBitmap = null;
        }
    }

    /**
     * Reports error 20001 and returns when there is no animation record or its video file is
     * missing. Otherwise it plays the file and installs the callback that supplies avatars and
     * text.
     */
    @Override
    public void playAnimation2(QuaviVioData aData, DataLottie unique) {
        AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "startAnim");

        if (unique == null) {
            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "startAnim unique is null, return");
            if (quaviVioListener != null) {
                quaviVioListener.onAnimError(20001,
                        AnimErrorUtils.buildErrorMessage(20001, "from startAnim() mp4 unique is null"),
                        1);
            }
            return;
        }

        // For example, if getJsonPath() returns "/x/anim", the file is "/x/anim/video.mp4".
        mp4File = new File(unique.getJsonPath(), "video.mp4");
        if (!mp4File.exists()) {
            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "startAnim mMp4file is not exists, return");
            if (quaviVioListener != null) {
                quaviVioListener.onAnimError(20001,
                        AnimErrorUtils.buildErrorMessage(20001, "from startAnim() mMp4file"),
                        1);
            }
            return;
        }

        // Without a player, the file is checked but nothing plays and no error is reported.
        if (mp4AnimView != null) {
            restarting = false;
            mp4AnimView.setAlpha(1f);
            mp4AnimView.startPlay(mp4File);

            mp4AnimView.setFetchResource(new FetchResourceCallback() {
                @Override
                public void releaseResource(@NonNull List<ImageResource> list) {
                    // Clears the drawables the player hands back, except during a restart, where
                    // the same resources are left in place for the replay.
                    if (!restarting) {
                        for (ImageResource iR : list) {
                            if (iR != null && iR.getDrawable() != null) {
                                iR.setDrawable(null);
                            }
                        }

                    }
                }

                @Override
                public void fetchImage(@NonNull ImageResource resource, @NonNull Function1<? super Bitmap, Unit> callback) {
                    // A null or empty tag becomes "", and any other tag is trimmed before it is
                    // compared with "receiver" or "sender".
                    String srcTag = resource.getTag();
                    AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "fetchImage: resource tag = " + srcTag);
                    String srcHeadTag = srcTag;
                    if (TextUtils.isEmpty(srcTag)) {
                        srcHeadTag = "";
                    } else {
                        srcHeadTag = srcTag.trim();
                    }

                    // heads are assigned alternately to the first and the second slot
                    if (useFirstHead) {
                        loadFirstHeadBitmap(aData, srcHeadTag, callback);
                    } else {
                        loadSecondHeadBitmap(aData, srcHeadTag, callback);
                    }
                    AppLogger.common(TAG5, "fetchImage() srcTag is empty! srcHeadTag = " + srcHeadTag + ", default avatar :" + (useFirstHead ? "First" : "Second"));

                    // For example, the first request fills slot one, the second fills slot two,
                    // and the third fills slot one again. The flag is not reset between
                    // animations.
                    useFirstHead = !useFirstHead;
                }

                @Override
                public void fetchText(@NonNull ImageResource resource, @NonNull Function1<? super String, Unit> callback) {
                    // A non-empty tag gets an empty string and an empty tag gets null; getTag()
                    // must not return null here.
                    if (!resource.getTag().isEmpty()) {
                        callback.invoke("");
                    } else {
                        callback.invoke(null);
                    }
                }

            });
        }
    }

    /**
     * Fills the first slot with the sender avatar (getoAvatar), or with the receiver's resolved
     * avatar when the tag is "receiver". The one-element array lets the load listener and the
     * timeout runnable share a delivered flag, so whichever runs first invokes the callback and
     * the other does nothing.
     */
    private void loadFirstHeadBitmap(QuaviVioData aData, String srcHeadTag, @NonNull Function1<? super Bitmap, Unit> callback) {
        firstHeadSet = false;
        final boolean[] delivered = {false};
        if (context != null && aData != null && !TextUtils.isEmpty(aData.getoAvatar())) {
            String headUrl = aData.getoAvatar();
            if (TextUtils.equals(srcHeadTag, "receiver")) {
                headUrl = AvatarUrlUtils.resolveAvatarUrl(aData.getGiftReceiverID(), aData.getReceiverHeadImageUrl());
            }
            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "setFirstHeadBitmap："
                    + "srcHeadTag =" + srcHeadTag + "headUrl =" + headUrl);
            // Requests a 144 px bitmap (48 * 3), returned as a Bitmap through the listener.
            ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(48 * 3).setCornerRadiusDp(R.drawable.pic_me_avatar).enableBitmapResult();
            ImageLoader.getInstance().prefetchUrl(
                    context,
                    headUrl,
                    options.setListener(new ImageLoadListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource) {
                            // A load that finishes after the timeout still updates firstHeadBitmap
                            // for later fallbacks, but does not invoke the callback a second time.
                            if (resource != null) {
                                firstHeadBitmap = resource;
                                if (!delivered[0]) {
                                    delivered[0] = true;
                                    firstHeadSet = true;
                                    setFetchHeaderIcon(firstHeadBitmap, callback);
                                }

                            }
                            return super.onResourceReady(resource);
                        }
                    })
            );

            // fall back to the current bitmap if loading takes too long
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!delivered[0]) {
                        delivered[0] = true;
                        firstHeadSet = true;
                        setFetchHeaderIcon(firstHeadBitmap, callback);
                    }
                }
            }, headTimeoutMs);

        } else {
            // With no context, no data or no sender avatar URL, the slot is filled at once.
            // firstHeadSet was cleared above, so this branch always delivers.
            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "setFirstHeadBitmap：sourceData data is null or not head");
            if (!firstHeadSet) {
                firstHeadSet = true;
                setFetchHeaderIcon(firstHeadBitmap, callback);
            }
        }
    }

    /**
     * Mirrors loadFirstHeadBitmap for the second slot. It uses the receiver's resolved avatar by
     * default and the sender avatar when the tag is "sender". It still requires a non-empty sender
     * avatar URL before loading anything.
     */
    private void loadSecondHeadBitmap(QuaviVioData aData, String srcHeadTag, @NonNull Function1<? super Bitmap, Unit> callback) {
        secondHeadSet = false;
        final boolean[] delivered = {false};
        if (context != null && aData != null && !TextUtils.isEmpty(aData.getoAvatar())) {
            String headUrl = AvatarUrlUtils.resolveAvatarUrl(aData.getGiftReceiverID(), aData.getReceiverHeadImageUrl());
            if (TextUtils.equals(srcHeadTag, "sender")) {
                headUrl = aData.getoAvatar();
            }
            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "setSecondHeadBitmap："
                    + "srcHeadTag =" + srcHeadTag + "headUrl =" + headUrl);
            ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(48 * 3).setCornerRadiusDp(R.drawable.pic_me_avatar).enableBitmapResult();
            ImageLoader.getInstance().prefetchUrl(
                    context,
                    headUrl,
                    options.setListener(new ImageLoadListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource) {
                            if (resource != null) {
                                secondHeadBitmap = resource;
                                if (!delivered[0]) {
                                    delivered[0] = true;
                                    secondHeadSet = true;
                                    setFetchHeaderIcon(secondHeadBitmap, callback);
                                }
                            }
                            return super.onResourceReady(resource);
                        }
                    })
            );
            // Same timeout fallback as the first slot, using secondHeadBitmap or the default.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!delivered[0]) {
                        delivered[0] = true;
                        secondHeadSet = true;
                        setFetchHeaderIcon(secondHeadBitmap, callback);
                    }
                }
            }, headTimeoutMs);
        } else {
            AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "setSecondHeadBitmap sourceData data is null or not head");
            // secondHeadSet was cleared at the top, so this always delivers.
            if (!secondHeadSet) {
                secondHeadSet = true;
                setFetchHeaderIcon(secondHeadBitmap, callback);
            }
        }
    }

    /**
     * Runs from the superclass constructor, before this class's field initializers. context and
     * mp4AnimView have no initializers, so the values set here survive. The player is created only
     * once, but the listener is registered again on each call.
     */
    @Override
    public void initView(Context context) {
        this.context = context;
        if (mp4AnimView == null) {
            QuaviVioHelper quavivioHelper = QuaviVioHelper.helper;
            quavivioHelper.enableDebug(AppConfig.isDebug());

            mp4AnimView = new AnimView(context);
            LayoutParams animParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Clears any existing children so the player is the only child and fills the layout.
            removeAllViews();
            addView(mp4AnimView, animParams);

        }
        registerAnimListener();
    }

    /**
     * False when there is no player; otherwise it asks the player whether it is running.
     */
    @Override
    public boolean isPlaying() {
        if (mp4AnimView == null) {
            return false;
        }
        return mp4AnimView.isRunning();
    }

    /**
     * FIT_CENTER and CENTER_CROP map directly, and every other ImageView scale type becomes
     * FIT_XY. A null scaleType throws NullPointerException at the switch.
     */
    @Override
    public void setAnimViewScaleType(ImageView.ScaleType scaleType) {

        if (mp4AnimView == null) {
            return;
        }

        ScaleMode animScaleType;
        switch (scaleType) {
            case FIT_CENTER:
                animScaleType = ScaleMode.FIT_CENTER;
                break;

            case CENTER_CROP:
                animScaleType = ScaleMode.CENTER_CROP;
                break;

            case CENTER_INSIDE:
            case FIT_END:
            case FIT_START:
            case FIT_XY:
            case CENTER:
            case MATRIX:
            default:
                animScaleType = ScaleMode.FIT_XY;
                break;
        }

        mp4AnimView.setScaleType(animScaleType);
    }


    @Override
    public void setEnableAudio(boolean isEnable) {
        if (mp4AnimView == null) {
            return;
        }

        // The player takes a mute flag, so enabling audio means muting is false.
        mp4AnimView.setMute(!isEnable);

    }

    /**
     * Hands a bitmap to the player's image callback, decoding pic_me_avatar from resources
     * whenever srcBitmap is null. The delivered flags make the loaders call this at most once per
     * slot load.
     */
    public void setFetchHeaderIcon(Bitmap srcBitmap, @NonNull Function1<? super Bitmap, Unit> callback) {

        // 当头像图片为空时，使用默认的图片
        Bitmap bitmap = srcBitmap;
        if (bitmap == null) {
            if (decodeOptions == null) {
                decodeOptions = new BitmapFactory.Options();
            }
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.pic_me_avatar,
                    decodeOptions);
        }
        AppLogger.playAnimInfo("AlphaMp4AnimPlayerView", "startAnimLogic() : heads bitmap is null");
        callback.invoke(bitmap);

    }


}
