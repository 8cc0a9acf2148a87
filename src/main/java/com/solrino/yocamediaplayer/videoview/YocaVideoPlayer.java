/*
 * Drives one video view through a single shared playback engine: it picks the play URL, prepares
 * and starts playback, pauses and resumes, and reacts to engine callbacks. setUp stores the source
 * and headers, then startPlayLogic or prepareVideo2 binds this view as the engine's listener and
 * asks it to prepare. The engine then calls back onPrepared, onInfo, onError and the completion
 * methods, which move currentState through the STATE_ constants. Audio focus and a network monitor
 * run alongside playback. When the network changes, the next engine error releases the engine and
 * replays the video instead of entering the error state.
 */
package com.solrino.yocamediaplayer.videoview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrino.base.R;
import com.solrino.base.network.BaseData;
import com.solrino.base.log.Logger;
import com.solrino.base.network.dns.DnsManager;
import com.solrino.base.network.dns.DnsSwitchConfig;
import com.solrino.yocamediaplayer.manager.YocaVideoManager;
import com.solrino.yocamediaplayer.player.VideoManager;
import com.solrino.yocamediaplayer.player.VideoPlayerCallBack;
import com.solrino.yocamediaplayer.player.YocaMediaPlayerListener;
import com.solrino.yocamediaplayer.report.PlayerReporter;
import com.solrino.yocamediaplayer.utils.CommonUtil;
import com.solrino.yocamediaplayer.utils.NetworkStateMonitor;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * VideoView 播放器基类
 */
public abstract class YocaVideoPlayer extends YocaTextureRenderView implements YocaMediaPlayerListener {

    //当前状态==自动播放完成了
    public static final int STATE_AUTO_COMPLETED = 4;

    /**
     * 缓冲开始（缓冲状态 = 正在播放 + 这个状态，根据这个状态判断是否真正开始播放情况）
     */
    public static final int STATE_BUFFERING_START = 5;

    /**
     * 缓冲结束（缓冲状态 = 正在播放 + 这个状态，根据这个状态判断是否真正开始播放情况）
     */
    public static final int STATE_BUFFERING_PAUSED = 6;

    //当前状态==错误状态
    public static final int STATE_ERROR = 7;

    /**
     * 播放状态切换的最小间隔
     */
    public static final int PLAY_TIME_THRESHOLD_MS = 2000;


    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;

    /**
     * 准备视频资源
     */
    public static final int STATE_PREPARING = 1;

    //当前状态==播放
    public static final int STATE_PLAYING = 2;


    /**
     * Paused. Set by pause() from STATE_PLAYING, or by onPrepared when startAfterPrepared is
     * false; resumeWithSeek only acts from this state.
     */
    public static final int STATE_PAUSED = 3;


    /**
     * 是否处于 在播放 中
     */
    protected boolean playing = false;


    /**
     * 保存上次暂停的位置
     */
    protected long savedPosition;


    /**
     * 时间记录点
     */
    protected long lastPlayTime = 0;

    /**
     * 播放的实时速度
     */
    protected float speed = 1f;
    /**
     * 开启播放器缓存后，需要确保当前的缓存文件
     */
    protected boolean cacheEnabled = false;

    /**
     * 播放器是否循环播放
     */
    protected boolean looping = false;

    /**
     * 网络切换状态，避免多次回调onError，只执行一次
     */
    protected boolean networkChanged = false;

    /**
     * setSpeed方法中使用
     */
    protected boolean speedKeepPitch = false;

    /**
     * The Activity found from the view's context when there is one, otherwise the constructor's
     * context; used to inflate the layout, clear window flags and create the network monitor.
     */
    protected Context playerContext;

    /**
     * Created lazily by initNetworkMonitor once playback starts, and set back to null by
     * releaseNetworkMonitor when playback completes.
     */
    protected NetworkStateMonitor networkMonitor;

    /**
     * 播放前缓冲时的状态记录
     */
    protected int stateBeforeBuffering = -1;

    /**
     * 记录当前的状态。必须参照如下静态变量
     */
    protected int currentState = -1;


    /**
     * 准备好播放后是否直接播放
     * 默认直接播放
     */
    protected boolean startAfterPrepared = true;

    /**
     * 失去焦点时， 是否关闭播放器等资源
     */
    protected boolean releaseWhenLossAudio = true;

    /**
     * Fetched in initView and fetched again on each requestAudioFocus; onAutoCompletion and
     * onCompletion use it to abandon focus.
     */
    protected AudioManager audioManager;


    /**
     * Width is measured through the Activity, while height comes from playerContext's display
     * metrics.
     */
    protected int screenWidth;
    protected int screenHeight;

    /**
     * Last network state the monitor reported; a different value in the listener marks
     * networkChanged so the next onError reconnects.
     */
    protected String networkState = "NORMAL";

    /**
     * 开启 dns 时，转换后播放地址的 host
     */
    public String urlHost;

    /**
     * 文件缓存路径
     */
    protected File cacheFile;
    /**
     * 原始请求连接，没有经过转换的链接
     */
    protected String originalUrl;

    /**
     * 真实播放地址
     * 开启 dns 时为转换后的地址，否则就是原始连接
     */
    protected String playUrl;

    /**
     * 请求头信息
     */
    protected Map<String, String> mapHeadData = new HashMap<>();

    /**
     * 播放器的状态变化接口
     */
    protected VideoPlayerCallBack videoPlayerCallBack;


    /**
     * 播放状态改变的接口
     */
    public void setVideoPlayerCallBack(VideoPlayerCallBack videoPlayerCallBack) {
        this.videoPlayerCallBack = videoPlayerCallBack;
    }

    public VideoPlayerCallBack getVideoPlayerCallBack() {
        return videoPlayerCallBack;
    }


    /**
     * initView runs inside this constructor, so a subclass's getLayoutId is called before the
     * subclass's own field initializers run and must not depend on them.
     */
    public YocaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YocaVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * The view is inflated into itself, so the subclass layout must contain a ViewGroup with id
     * surface_container, which holds the render view.
     */
    protected void initView(Context context) {
        if (getActivityContext() != null) {
            this.playerContext = getActivityContext();
        } else {
            this.playerContext = context;
        }
        View.inflate(playerContext, getLayoutId(), this);

        surfaceContainer = (ViewGroup) findViewById(R.id.surface_container);
        screenWidth = CommonUtil.getScreenWidth(getActivityContext());
        screenHeight = playerContext.getResources().getDisplayMetrics().heightPixels;
        audioManager = (AudioManager) playerContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    }

    //返回继承的内部布局的id
    public abstract int getLayoutId();

    //获取上下文
    protected Context getActivityContext() {
        return CommonUtil.findActivity(getContext());
    }


    /**
     * 获取当前播放视频的宽
     */
    @Override
    public int getCurrentVideoWidth() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getCurrentVideoWidth();
        }
        return 0;
    }

    /**
     * 获取当前播放视频的高
     */
    @Override
    public int getCurrentVideoHeight() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getCurrentVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getVideoSarNum();
        }
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        if (getYocaVideoManager() != null) {
            return getYocaVideoManager().getVideoSarDen();
        }
        return 0;
    }


    /**
     * @param url               The url of the video.
     * @param cacheWithPlay     If or not to Enable Cache
     * @param cachePath         The file path of Cache
     * @param headData          请求头信息
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headData) {
        // Headers are replaced only when the data source is accepted; a debounced call returns
        // false and leaves the previous headers in place.
        boolean success = setUpDataSource(url, cacheWithPlay, cachePath);
        if (success) {
            if (mapHeadData != null) {
                // Headers are cleared rather than merged, so keys from an earlier video do not
                // carry over.
                mapHeadData.clear();
            } else {
                mapHeadData = new HashMap<>(16);
            }
            if (headData != null) {
                mapHeadData.putAll(headData);
            }

            return true;
        }
        return false;
    }

    /**
     * 设置url 并缓存设置到本地来的信息
     *
     * @param cachePath     缓存文件
     * @return true表示设置成功
     */
    protected boolean setUpDataSource(String url, boolean cacheWithPlay, File cachePath) {
        Logger.info(TAG, "set playUrl = " + url + ", is open cacheWithPlay = " + cacheWithPlay);

        //设置播放的地址缓存支持缓存
        cacheEnabled = cacheWithPlay;
        // The cache settings and originalUrl are stored before the debounce check, so a rejected
        // call still updates them while playUrl keeps its previous value.
        cacheFile = cachePath;
        originalUrl = url;

        // Debounce only applies while this view is the engine's bound listener. Example:
        // lastPlayTime 10000 and now 11500 gives 1500 < 2000, so the call returns false.
        if (isCurrentVideoPlayer()) {
            // 假设短时间多次快速切换 播放状态，这里进行一下防抖控制
            if (System.currentTimeMillis() - lastPlayTime < PLAY_TIME_THRESHOLD_MS) {
                return false;
            }
        }
        //dns开关控制
        if (DnsManager.getInstance().isDnsEnabled() && DnsSwitchConfig.getInstance().isSwitchEnabled("key_dns_player_switch")) {

            // With the DNS switch on, the URL is rewritten and its host is kept in urlHost so
            // prepareVideo2 can send it as the Host header. On a malformed URL, urlHost keeps its
            // previous value.
            String convertUrl = DnsManager.getInstance().convertUrl(url);
            url = convertUrl;
            try {
                URL parseUrl = new URL(url);
                urlHost = parseUrl.getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        // playUrl is the converted URL when DNS is on and the given URL otherwise; the state
        // returns to idle until prepare starts.
        playUrl = url;
        notifyPlayStateChanged(STATE_IDLE, "setUp");
        return true;
    }

    //下面的方法可能被重写相关逻辑

    /**
     * 外部手动调用此方法
     */
    public void startPlayLogic(String from) {
        Logger.info(TAG, "startPlayLogic , from = " + from);
        // The callback is read into a local so a concurrent setter cannot null it between the
        // check and the call.
        VideoPlayerCallBack videoPlayerCallBack = this.videoPlayerCallBack;
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onStartPlayLogic(this);
        }
        prepareVideo2();
    }

    /**
     * 准备播放视频
     */
    protected void prepareVideo2() {
        if (TextUtils.isEmpty(playUrl)) {
            Logger.info(TAG, "prepareVideo() error = video url is null");
        }
        // If a player is already bound to the shared engine, whether another view or this one, its
        // onCompletion runs first. That clears its surface, audio focus and network monitor and
        // unbinds it, before this view binds itself on the next line.
        if (getYocaVideoManager().getListener() != null) {
            getYocaVideoManager().getListener().onCompletion();
        }

        getYocaVideoManager().setListener(this);
        requestAudioFocus();
        // Clears any buffering snapshot from an earlier session, so a late buffering-end event
        // cannot restore a stale state.
        stateBeforeBuffering = -1;
        //统一设置一次判断， 避免设置url的时候，开关还没有加载完成
        if (DnsManager.getInstance().isDnsEnabled() && DnsSwitchConfig.getInstance().isSwitchEnabled("key_dns_player_switch")) {
            // The switch is checked again at prepare time because it may not have loaded when
            // setUp ran; urlHost comes from the last conversion made in setUpDataSource.
            mapHeadData.put("Host", urlHost);
        }

        // The state becomes STATE_PREPARING only after prepare is requested; onPrepared ignores
        // callbacks that arrive in any other state.
        getYocaVideoManager().prepare(playUrl, mapHeadData, looping, speed, true, null);
        notifyPlayStateChanged(STATE_PREPARING, "prepareVideo()");
    }

    /**
     * 申请焦点
     */
    private void requestAudioFocus() {
        audioManager = (AudioManager) playerContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (shouldRequestAudioFocus) {
            // Focus is requested as transient gain on the music stream only when automatic
            // requesting has not been turned off.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 音频焦点变化监听器。
     */
    protected AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Each focus change is routed to a protected hook, so subclasses change the behaviour
            // by overriding the hooks rather than the listener.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    onAudioGain();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //短暂性丢失焦点，比如来了电话
                    onAudioTransientLoss();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //此时需要降低音量
                    onAudioTransientCanDuck();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    onAudioLoss();
                    break;
            }
        }
    };

    /**
     * Empty hook for regaining focus; playback is not resumed automatically.
     */
    protected void onAudioGain() {

    }

    /**
     * Read by requestAudioFocus; when false, the caller has to manage audio focus.
     */
    private boolean shouldRequestAudioFocus = true;

    /**
     * 是否在播放条播放视频的时候自动请求音频焦点，默认开启。
     *
     * @param shouldRequestAudioFocus true 开启 false 需要手动请求音频管理
     */
    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }


    /**
     * 永久性丢失了焦点
     */
    protected void onAudioLoss() {
        // Posted to the view's message queue so the handling runs on the UI thread, whatever
        // thread delivered the focus change.
        post(this::handleAudioLoss);

    }

    private void handleAudioLoss() {
        // When releaseWhenLossAudio is true, printLog hands the tag to
        // YocaVideoManager.releaseAllVideos; otherwise playback is only paused.
        if (releaseWhenLossAudio) {
            printLog(TAG + "onLossAudio()");
        } else {
            pause();
        }
    }

    /**
     * 瞬时丢失焦点
     */
    protected void onAudioTransientLoss() {
        // Transient loss such as an incoming call pauses playback; resume is left to the caller.
        try {
            pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onAudioTransientCanDuck() {

    }

    /**
     * 保存上次暂停的位置
     */
    @Override
    public void pause() {
        // Only a playing player is paused, so a call while preparing, buffering or paused does
        // nothing.
        try {
            if (getYocaVideoManager() != null) {
                if (currentState == STATE_PLAYING) {
                    // The state is set to paused before the engine pauses, so resumeWithSeek
                    // accepts the next resume even if the engine call throws.
                    notifyPlayStateChanged(STATE_PAUSED, "onVideoPause()");
                    // Position captured here is what resumeWithSeek can seek back to.
                    savedPosition = getYocaVideoManager().getCurrentPosition();
                    getYocaVideoManager().pause();

                    if (videoPlayerCallBack != null) {
                        videoPlayerCallBack.onPause(this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部调用的播放语句
     */
    @Override
    public void resume() {
        // Resumes from the saved position when the engine has lost it.
        resumeWithSeek(true);
    }

    /**
     * @param savedPosition 是否需要恢复到上次暂停时所在的位置 true表示继续上次进度播放，false表示从0 开始播放
     */
    @Override
    public void resumeWithSeek(boolean savedPosition) {
        // Resume is accepted only from STATE_PAUSED; every other state is logged and ignored.
        if (currentState == STATE_PAUSED) {
            if (getYocaVideoManager() != null) {
                try {
                    if (savedPosition) {
                        // 恢复视频播放继续
                        if (this.savedPosition > 0 && getYocaVideoManager().getCurrentPosition() <= 0) {
                            getYocaVideoManager().seekTo(this.savedPosition);
                        }
                    }

                    getYocaVideoManager().start();
                    notifyPlayStateChanged(STATE_PLAYING, "onVideoResume()");
                    // Focus is requested again only when focus loss pauses rather than releases,
                    // matching handleAudioLoss.
                    if (audioManager != null && !releaseWhenLossAudio) {
                        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    // Cleared so a later startAfterPrepared2 does not seek back to this old
                    // position.
                    this.savedPosition = 0;

                    if (videoPlayerCallBack != null) {
                        videoPlayerCallBack.onResume(this);
                    }
                } catch (Exception e) {
                    Logger.error(TAG + "onVideoResume System.err: ", e);
                    e.printStackTrace();
                }
            }
        } else {
            Logger.info(TAG, "onVideoResume() currentState error , state not Pause , current state = " + currentState);
        }

    }

    protected void onNetWorkChanged() {
        // The position is only logged; the replay after the release starts from savedPosition, not
        // from this value.
        long position = getCurrentPositionWhenPlaying();
        Logger.info(TAG, "******* Net State Changed. renew player to connect *******" + position);
        getYocaVideoManager().releaseMediaPlayer("netWorkErrorLogic（）");
        // The 500 ms delay separates the engine release from the new prepare; startPlayLogic then
        // prepares playUrl again.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlayLogic(TAG + " netWorkErrorLogic()");
            }
        }, 500);
    }

    //设置请求连接出现错误 进行的操作，比如播放地址是cache本地地址，出现的异常错误，需要清除这个缓存
    protected void handleLinkError() {
        // Clears the cache entry and resets playUrl, so the next prepare fetches originalUrl
        // directly.
        clearCurrentCache2();
        Logger.info(TAG, "Link Or mCache Error, Please Try Again " + originalUrl);
        if (cacheEnabled) {
            Logger.info(TAG, "mCache Link " + playUrl);
        }


        // This also drops any DNS-converted URL; the next prepare uses the unconverted link.
        playUrl = originalUrl;

    }

    @Override
    public void onPrepared() {
        // Late or duplicate prepared callbacks, for example after a completion, are ignored unless
        // a prepare is in progress.
        if (currentState != STATE_PREPARING) return;
        VideoPlayerCallBack videoPlayerCallBack = this.videoPlayerCallBack;
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onPrepared(this);
        }
        if (startAfterPrepared) {
            //开始播放
            startAfterPrepared2();
        } else {
            // With autostart off, the player is marked paused so a later resume starts playback
            // from here.
            notifyPlayStateChanged(STATE_PAUSED, "onPrepared()");
            //默认停留在第一帧
            pause();

        }
        // 埋点
        PlayerReporter.getInstance().reportPrepared(getContext());
    }

    //播放完成回调
    @Override
    public void onAutoCompletion() {
        // Natural end of playback: unlike onCompletion, the engine listener stays bound to this
        // view and the state is STATE_AUTO_COMPLETED, so isInPlayingState becomes false.
        notifyPlayStateChanged(STATE_AUTO_COMPLETED, "onAutoCompletion()");

        lastPlayTime = 0;
        savedPosition = 0L;
        // Removes the render view; startAfterPrepared2 or restartVideoView adds a new one.
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        getYocaVideoManager().setCurrentVideoWidth(0);
        getYocaVideoManager().setCurrentVideoHeight(0);
        audioManager.abandonAudioFocus(audioFocusListener);


        Context context = playerContext;
        // The keep-screen-on flag can only be cleared through an Activity window, so nothing is
        // done for other contexts.
        if (context instanceof Activity) {
            try {
                //会报异常
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The network monitor only lives between startAfterPrepared2 and a completion.
        releaseNetworkMonitor();
        playing = false;

        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onAutoCompletion(this);
        }

    }


    //视频播放完成回调
    @Override
    public void onCompletion() {
        // Also called on the previously bound player by prepareVideo2 when another prepare takes
        // over the engine, so it must leave the view reusable.
        notifyPlayStateChanged(STATE_IDLE, "onCompletion()");

        lastPlayTime = 0;
        savedPosition = 0L;
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        // Unbinding makes isCurrentVideoPlayer false, which turns off the debounce in
        // setUpDataSource for this view.
        getYocaVideoManager().setListener(null);
        getYocaVideoManager().setCurrentVideoWidth(0);
        getYocaVideoManager().setCurrentVideoHeight(0);
        audioManager.abandonAudioFocus(audioFocusListener);

        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onCompletion(this);
        }

        Context context = playerContext;
        if (context instanceof Activity) {
            try {
                //会报异常
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releaseNetworkMonitor();
        playing = false;
    }


    @Override
    public void onSeekComplete() {
        Logger.info(TAG, "onSeekComplete seek time = " + getYocaVideoManager().getCurrentPosition() + ", total time = " + getYocaVideoManager().getDuration());
    }

    /**
     * 报错的回调
     */
    @Override
    public void onError(int what, int extra) {
        // networkChanged is set by the monitor listener. The first error after a change reconnects
        // instead of entering STATE_ERROR, and clearing the flag limits this to one reconnect per
        // change.
        if (networkChanged) {
            Logger.info(TAG, "onError() net changed");
            networkChanged = false;
            onNetWorkChanged();
            if (videoPlayerCallBack != null) {
                videoPlayerCallBack.onError(this);
            }
            PlayerReporter.getInstance().reportError(getContext(), playUrl, "error_type_network_changed", what, "网络发生了改变, extra = " + extra, TAG);
            return;
        }

        // For these two codes the state and playUrl are left unchanged, but the callback and the
        // report below still run.
        if (what != 38 && what != -38) {
            notifyPlayStateChanged(STATE_ERROR, "onError");
            //出现播放错误的问题 链接 或则 缓存 哪一个有问题 ，需要重建下
            handleLinkError();
        }

        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onError(this);
        }
        PlayerReporter.getInstance().reportError(getContext(), playUrl, "error_type_player_error", what, "MediaPlayer onError() extra = " + extra, TAG);
    }

    @Override
    public void onInfo(int what, int extra) {
        // Buffering start snapshots the current state, and it is shown only while playing, and
        // only when the snapshot is a positive state other than preparing.
        if (what == 701 /* MEDIA_INFO_BUFFERING_START */) {
            stateBeforeBuffering = currentState;
            //buffer
            if (playing && stateBeforeBuffering != STATE_PREPARING && stateBeforeBuffering > 0) {
                notifyPlayStateChanged(STATE_BUFFERING_START, "onInfo what = MEDIA_INFO_BUFFERING_START");
            }
        } else if (what == 702 /* MEDIA_INFO_BUFFERING_END */) {
            // Example: playing (2) goes to 5 on buffering start; on buffering end the state goes
            // to 6 and then back to 2, and the snapshot is reset to -1.
            if (stateBeforeBuffering != -1) {
                if (playing) {
                    if (stateBeforeBuffering != STATE_PREPARING && stateBeforeBuffering > 0) {
                        notifyPlayStateChanged(STATE_BUFFERING_PAUSED, "onInfo what = MEDIA_INFO_BUFFERING_END");
                        notifyPlayStateChanged(stateBeforeBuffering, "onInfo what = MEDIA_INFO_BUFFERING_END");
                    }
                }
                stateBeforeBuffering = -1;
            }
        } else if (what == -110 /* MEDIA_ERROR_TIMED_OUT */) {
            //出现播放连接超时
            Logger.info(TAG, "onInfo what == MEDIA_ERROR_TIMED_OUT");
            // A timeout is only reported here; it does not change the state.
            PlayerReporter.getInstance().reportError(getContext(), playUrl, "error_type_timed_out", what, "onInfo 播放超时, extra = " + extra, TAG);
        } else if (what == getYocaVideoManager().getRotateInfoFlag()) {
            // The rotation flag value comes from the engine, and extra carries the angle applied
            // to the render view.
            rotation = extra;
            Logger.info(TAG, "onInfo() Video Rotate Info " + extra);
            if (renderView != null) {
                renderView.setRotation(rotation);
            }
        } else if (what == 3 /* MEDIA_INFO_VIDEO_RENDERING_START */) {
            //视频渲染开始
            onRenderingStart();
        }

    }

    /**
     * Called when the engine reports that video rendering has started.
     */
    protected abstract void onRenderingStart();

    /**
     * Supplies subclass-specific video data of any BaseData subtype.
     */
    public abstract <T extends BaseData> void setVideoData(T data);


    //监听一些视频尺寸帧大小的变化
    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void requestSurfaceLayout() {
        // A layout pass is requested only when both video dimensions are known and non-zero, since
        // zero sizes cannot be measured.
        int videoWidth = getYocaVideoManager().getVideoWidth();
        int videoHeight = getYocaVideoManager().getVideoHeight();
        if (!(videoWidth == 0 || videoHeight == 0) && renderView != null) {
            renderView.requestLayout();
        }
    }

    @Override
    protected void setDisplay(Surface surface) {
        // Hands the render view's surface to the shared engine.
        getYocaVideoManager().setDisplay(surface);

    }

    @Override
    protected void clearSurface(Surface surface) {
        // Lets the engine release the given surface when the render view drops it.
        getYocaVideoManager().releaseSurface(surface);
    }


    /**
     * @param state 通知播放器 进入某个状态
     * @param from  流程调用 或者 备注等
     */
    protected void notifyPlayStateChanged(int state, String from) {
        // Only records and logs the state; callbacks to videoPlayerCallBack are made separately by
        // each transition.
        currentState = state;
        Logger.info(TAG, "notifyPlayStateChanged currentState = " + getStateName(state) + ", from = " + from);
    }

    /**
     * 根据播放链接 以及 缓存等配置 清除缓存
     */
    public void clearCurrentCache2() {
        // When the engine is playing from a cache file with caching on, playUrl falls back to
        // originalUrl and that entry is cleared.
        if (getYocaVideoManager().isCacheFile() && cacheEnabled) {
            Logger.info(TAG, "clearCurrentCache() Play Error " + playUrl);
            playUrl = originalUrl;
            getYocaVideoManager().clearCache(playerContext, cacheFile, originalUrl);
        } else {
            // A playUrl on the loopback host is treated as a cached source too, and its cache is
            // cleared even when caching is off.
            if (playUrl != null && playUrl.contains("127.0.0.1")) {
                getYocaVideoManager().clearCache(getContext(), cacheFile, originalUrl);
            }
        }
    }


    /**
     * 获取播放的实时位置
     *
     * @return 如果不在播放中，获取的是上次暂停的位置
     */
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        // The engine is queried only while playing or paused; buffering or other states fall to
        // the saved position. Example: buffering with savedPosition 12000 returns 12000.
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSED) {
            try {
                position = getYocaVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        if (position == 0 && savedPosition > 0) {
            //返回的播放位置为之前的记录位置。
            return savedPosition;
        }
        return position;
    }

    /**
     * 获取视频长度
     */
    public long getDuration() {
        // An engine exception returns 0, the same value as an unknown duration.
        long duration = 0;
        try {
            duration = getYocaVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        }
        return duration;
    }

    /**
     * 释放播放相关资源
     */
    public void release2() {

        lastPlayTime = 0;
        // Only the player currently bound to the shared engine can trigger the release through
        // printLog.
        if (isCurrentVideoPlayer()) {
            // 短时间多次快速切换时不做释放
            if (System.currentTimeMillis() - lastPlayTime > PLAY_TIME_THRESHOLD_MS) {
                printLog(TAG + " release()");
            }
        }

    }

    //prepare完成后开始播放
    public void startAfterPrepared2() {
        // Called from onPrepared while preparing, where isInPlayingState is true, so a new prepare
        // only happens when called from an idle, completed or error state.
        if (!isInPlayingState()) {
            //如果引擎没有播放状态，自动重新调用一次
            prepareVideo2();
        }
        try {
            if (getYocaVideoManager() != null) {
                getYocaVideoManager().start();
                notifyPlayStateChanged(STATE_PLAYING, "startAfterPrepared()");
                // Always true for a non-negative position, so playback seeks even to 0, and the
                // saved position is then consumed.
                if (savedPosition >= 0) {
                    getYocaVideoManager().seekTo(savedPosition);
                    savedPosition = 0;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG + "startAfterPrepared System.err: ", e);
            e.printStackTrace();
        }
        //准备完成后启动网络监测
        initNetworkMonitor();
        // Marks real playback; onInfo only shows buffering states while this is true.
        playing = true;
        addRenderView(playerContext);
    }


    /**
     * @return 是否是当前的播放
     */
    public boolean isCurrentVideoPlayer() {
        //getYocaVideoManager().getListener() 底层引擎当前绑定的播放器
        return (getYocaVideoManager().getListener() != null && (getYocaVideoManager().getListener() == this));
    }

    protected void initNetworkMonitor() {
        if (networkMonitor == null) {
            // The listener only marks the change; the reconnect waits for the next onError.
            networkMonitor = new NetworkStateMonitor(playerContext.getApplicationContext(), new NetworkStateMonitor.NetworkChangeListener() {
                @Override
                public void onNetworkChanged(String newNetState) {
                    if (!networkState.equals(newNetState)) {
                        Logger.info(TAG, "******* createNetWorkState() change network state ******* " + newNetState);
                        networkChanged = true;
                    }
                    networkState = newNetState;
                }
            });
            // Baseline is read before registering, so the first callback reporting the same state
            // does not count as a change.
            networkState = networkMonitor.getNetworkState();
            startNetworkMonitor();

        }

    }

    protected void releaseNetworkMonitor() {
        if (networkMonitor != null) {
            networkMonitor.unregister();
            networkMonitor = null;
            stopNetworkMonitor();
        }
    }

    protected void startNetworkMonitor() {
        if (networkMonitor != null) {
            networkMonitor.register();
        }
    }

    protected void stopNetworkMonitor() {
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
    }

    public void printLog(String msg) {
        // Forwards the message to YocaVideoManager.releaseAllVideos, which releases playback
        // rather than only logging.
        YocaVideoManager.releaseAllVideos(msg);
    }


    public VideoManager getYocaVideoManager() {
        // The application context is passed to the singleton on every access, so the engine never
        // holds this view's Activity context.
        YocaVideoManager.instance().initContext(getContext().getApplicationContext());
        return YocaVideoManager.instance();
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * @return 判断播放的引擎 播放的状态是否大于0的状态并且不是STATE_AUTO_COMPLETE、STATE_ERROR
     */
    public boolean isInPlayingState() {
        // True for preparing, playing, paused and the buffering states (1, 2, 3, 5, 6); false for
        // -1, idle, auto-completed and error.
        return currentState >= 0 && currentState != STATE_IDLE && currentState != STATE_AUTO_COMPLETED && currentState != STATE_ERROR;
    }


    public boolean getLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSpeed(float speed) {
        setSpeed(speed, false);
    }

    /**
     * 设置播放速度
     */
    public void setSpeed(float speed, boolean soundTouch) {
        // Stored speed and pitch mode are also passed to the next prepare, so the setting survives
        // a reconnect.
        this.speed = speed;
        this.speedKeepPitch = soundTouch;
        if (getYocaVideoManager() != null) {
            getYocaVideoManager().setSpeed(speed, soundTouch);
        }
    }

    /**
     * 获取播放的速度
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * 跳转到指定的播放位置
     */
    public void seekTo(long time) {
        try {
            // Only positive times are sent, so seekTo(0) is ignored; use resumeWithSeek(false) or
            // savedPosition to restart.
            if (getYocaVideoManager() != null && time > 0) {
                Logger.info(TAG, " seekTo pos = " + time);
                getYocaVideoManager().seekTo(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean getStartAfterPrepared() {
        return startAfterPrepared;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
    }

    public boolean getReleaseWhenLossAudio() {
        return releaseWhenLossAudio;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        // A null map is ignored, and the given map itself is stored, so later changes by the
        // caller affect the headers sent.
        if (mapHeadData != null) {
            this.mapHeadData = mapHeadData;
        }
    }

    /**
     * 获取播放的实时位置
     *
     * @return 这个时间代表的是已经保存的视频播放位置
     */
    public long getVideoCurrentPositionTag() {
        // Returns the saved position only, not the engine's live position; see
        // getCurrentPositionWhenPlaying.
        return savedPosition;
    }

    public void setVideoCurrentPosition(long position) {
        // Sets where startAfterPrepared2 or resumeWithSeek will seek.
        this.savedPosition = position;
    }

    public void restartVideoView() {
        // Replaces the render view with a fresh one while keeping the engine and state.
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        addRenderView(playerContext);
    }

    private String getStateName(int state) {
        // States with no case here, such as the initial -1, log as "null".
        String stateName = "null";
        switch (state) {
            case STATE_IDLE:
                stateName = "STATE_IDLE";
                break;
            case STATE_PREPARING:
                stateName = "STATE_PREPARING";
                break;
            case STATE_PLAYING:
                stateName = "STATE_PLAYING";
                break;
            case STATE_PAUSED:
                stateName = "STATE_PAUSED";
                break;
            case STATE_AUTO_COMPLETED:
                stateName = "STATE_AUTO_COMPLETED";
                break;
            case STATE_BUFFERING_START:
                stateName = "STATE_BUFFERING_START";
                break;
            case STATE_BUFFERING_PAUSED:
                stateName = "STATE_BUFFERING_PAUSED";
                break;
            case STATE_ERROR:
                stateName = "STATE_ERROR";
                break;
        }
        return stateName;
    }
}
