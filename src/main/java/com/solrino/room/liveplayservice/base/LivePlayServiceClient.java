/*
 * Client side of a bound live-play service. It binds through PlayServiceConnection with network,
 * account and device data in the intent, then holds the LivePlayInterface proxy in playService.
 * Control and query calls forward to that proxy, and each does nothing or returns a default when
 * the service is unbound or throws RemoteException. Surface texture, dataSource and roomInfo set
 * before the connection exists are replayed when it arrives. A LeakSafeHandler delivers
 * message-coded events to the registered PlayerCallback listeners. Subclasses supply the service
 * callback and loadSource.
 */
package com.solrino.room.liveplayservice.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import app.log.AppLogger;

import chat.JumpServiceLocator;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.NetworkSpeedMonitor;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.ILivePlayCallback;
import com.solrino.room.LivePlayInterface;
import com.solrino.room.liveplayservice.PlayServiceConnection;

import app.player.PlayerCallback;

import account.ServiceHub;
import account.UserSession;

import app.feed.TabItem;

import app.tallalio.InterParamTag;

import app.appinit.AppConfig;
import app.appinit.AppResources;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import torlelia.TorleLiaManager2;

/**
 * 直播播放客户端，需要单独起一个播放服务
 */
public abstract class LivePlayServiceClient implements PlayServiceConnection.Callback {

    /**
     * Reports binding results back through onServiceConnected4 and onServiceDisconnected4.
     */
    private PlayServiceConnection mServiceConnection = new PlayServiceConnection(this);
    protected LivePlayInterface playService;
    protected DataLiveRoomInfo roomInfo;
    /**
     * Held weakly so this client does not keep the texture alive. It is replayed on connect only
     * if still reachable.
     */
    protected WeakReference<SurfaceTexture> mSurfaceTexture;
    private int mMode;
    protected int mRotation;
    private NetworkSpeedMonitor mHelper;

    /**
     * The codes are distinct bit values, but the handler compares them by equality, so each
     * message carries exactly one code.
     */
    protected static final int MSG_SHORT_VIDEO = 1;
    protected static final int MSG_MIC_VOICE = 2;
    protected static final int MSG_OPEN_GUIDE = 4;
    protected static final int MSG_MIC_VOICE2 = 8;
    protected static final int MSG_MIC_VOICE_ALI = 16;
    /**
     * msg.obj is a Boolean for MSG_SHORT_VIDEO and a String for the listener codes. A bad cast or
     * a throwing listener is logged, which skips the remaining listeners for that message.
     * Unlisted codes are ignored but still reported as handled.
     */
    protected LeakSafeHandler weakHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHORT_VIDEO:
                    try {
                        boolean isMute = (boolean) msg.obj;
                        for (PlayerCallback listener : listeners) {
                            listener.onMuteChanged(isMute);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_SHORT_VIDEO error: ", e);
                    }
                    break;
                case MSG_MIC_VOICE:
                    try {
                        String sourceUrl = (String) msg.obj;
                        for (PlayerCallback listener : listeners) {
                            listener.onSwitchSource(sourceUrl);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_MIC_VOICE error: ", e);
                    }
                    break;
                case MSG_MIC_VOICE2:
                    try {
                        String coverUrl = (String) msg.obj;
                        for (PlayerCallback listener : listeners) {
                            listener.onTitleChanged(coverUrl);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_MIC_VOICE2 error: ", e);
                    }
                    break;
                case MSG_MIC_VOICE_ALI:
                    try {
                        String coverUrl = (String) msg.obj;
                        for (PlayerCallback listener : listeners) {
                            listener.onCoverChanged(coverUrl);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_MIC_VOICE ali error: ", e);
                    }
                    break;
                case MSG_OPEN_GUIDE:
                    try {
                        JumpServiceLocator.getInstance().getAppJumpService().openGuide(AppResources.getInstance().getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.crash("WeakHandler MSG_OPEN_GUIDE_PAGE error: ", e);
                    }
                    break;
            }
            return true;
        }
    });

    protected String dataSource;
    protected List<PlayerCallback> listeners = new ArrayList<>();

    /**
     * A null texture is ignored and the previous one kept. Each call wraps the texture in a new
     * Surface for the service.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            AppLogger.videoInfo(TAG, "setWeakSurface() surface is null");
            return;
        }
        this.mSurfaceTexture = new WeakReference<>(surfaceTexture);
        if (playService != null) {
            try {
                playService.setSurface(new Surface(surfaceTexture));
            } catch (RemoteException e) {
                AppLogger.crash("setWeakSurface crash: ", e);
            }
        }

    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    /**
     * Resolves to the concrete subclass name at runtime.
     */
    protected final String TAG = getClass().getSimpleName();

    public void setRoomInfo(DataLiveRoomInfo info) {
        setRoomInfoWithRestMode(info, false);
    }

    /**
     * roomInfo is stored even while unbound so onServiceConnected4 can send it later along with
     * the rest flag.
     */
    public void setRoomInfoWithRestMode(DataLiveRoomInfo info, boolean isInRestMode) {
        this.roomInfo = info;
        if (playService != null && info != null) {
            try {
                playService.seekTo(info.getRoomId(), isInRestMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void start() {
        if (playService == null) {
            return;
        }
        try {
            playService.start();
        } catch (RemoteException e) {
            e.printStackTrace();

        }
    }

    /**
     * From Android O on, background starts require startForegroundService, and a failure there is
     * only logged. Older versions call startService directly.
     */
    protected void startService(Context context, Class pClazz) {
        final Intent serviceIntent = new Intent(context, pClazz);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(serviceIntent);

            } catch (Exception e) {
                AppLogger.liveInfo(TAG, "context.startForegroundService e:" + e.getMessage());
            }
        } else {
            context.startService(serviceIntent);
        }
    }

    /**
     * Called both when registering and when removing the service callback.
     */
    protected abstract ILivePlayCallback createCallback();


    /**
     * Posting through the handler opens the guide on the handler's thread rather than the
     * caller's.
     */
    public void openGuidePage() {
        if (weakHandler != null) {
            Message message = Message.obtain();
            message.what = MSG_OPEN_GUIDE;
            weakHandler.sendMessage(message);
        }
    }

    /**
     * Unbinds only when a proxy exists. Exceptions, such as unbinding a connection that is not
     * bound, are swallowed.
     */
    protected void unbindService2(Context context) {

        if (playService == null) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            context.unbindService(mServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.videoInfo(TAG, "unbindService()");
    }


    /**
     * Forwards the flag to the service's setAutoPlay.
     */
    public synchronized void setFocusLossToastPending(boolean pending) {
        if (playService != null) {
            try {
                playService.setAutoPlay(pending);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void loadSource(String url);

    /**
     * Sends the command as the option key with empty-string data. updateToken passes null data
     * instead.
     */
    public void sendText(String command) {
        if (playService != null && !TextUtils.isEmpty(command)) {
            try {
                playService.setOption(command, "");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The proxy is nulled in finally, so the client counts as unbound even when callback removal
     * fails.
     */
    @Override
    public void onServiceDisconnected4() {
        AppLogger.videoInfo(TAG, "PlayService onServiceDisconnected()");
        if (playService == null) {
            return;
        }
        try {
            playService.removeCallback(createCallback());
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            playService = null;
        }
    }

    /**
     * The callback is added first so later events reach it. Then the stored surface, data source
     * and room are replayed in that order.
     */
    @Override
    public void onServiceConnected4(IBinder localBinder) {
        AppLogger.videoInfo(TAG, "PlayService onServiceConnected()");
        playService = LivePlayInterface.Stub.asInterface(localBinder);
        // A service whose onBind gave no binder leaves the client unbound (playback calls then do nothing).
        if (playService == null) {
            AppLogger.videoInfo(TAG, "PlayService connected without a binder");
            return;
        }
        try {
            playService.addCallback(createCallback());
            if (mSurfaceTexture != null && mSurfaceTexture.get() != null) {
                playService.setSurface(new Surface(mSurfaceTexture.get()));
            }
            if (!TextUtils.isEmpty(dataSource)) {
                loadSource(dataSource);
            }
            if (roomInfo != null) {
                playService.seekTo(roomInfo.getRoomId(), roomInfo.isInRestModeInLive());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicates are ignored, so each listener receives an event once.
     */
    public void addListener(PlayerCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Skips binding when a proxy already exists. Tab title and order are added only when PKC is
     * enabled and tab info exists. The token and the api version map are added only when
     * available. BIND_AUTO_CREATE creates the service if it is not running.
     */
    protected void bindService2(Context context, Class pClazz) {
        if (playService != null) {
            return;
        }

        Intent intent = new Intent(context, pClazz);
        intent.putExtra("bind_from", pClazz.getSimpleName());
        intent.putExtra("clientId", NetConfigHolder.getNetConfig().getClientId());
        intent.putExtra("appId", NetConfigHolder.getNetConfig().getAppId());
        intent.putExtra("baseUrl", NetConfigHolder.getNetConfig().getBaseUrl());

        TabItem tabItem = ServiceHub.getInstance().getAppShellService().getSecondaryInfo();
        if (NetConfigHolder.getNetConfig().isPkcEnabled() && null != tabItem) {

            intent.putExtra("host_name", tabItem.getTitle());
            intent.putExtra("PKC_INFO_API_VERSION", tabItem.getOrder());
        }

        intent.putExtra("unchangedUa", DeviceUtils.getBaseParams(AppResources.getInstance().getContext()));
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService != null) {
            intent.putExtra("token", accountService.getToken());
        }
        HashMap<String, Integer> apiVersion = ServiceHub.getInstance().getAppShellService().getTagColorMap();
        if (apiVersion != null) {
            intent.putExtra("api_version_map", apiVersion);
        }

        if (!TextUtils.isEmpty(DeviceUtils.getHidParams())) {
            intent.putExtra("uxid", DeviceUtils.getHidParams());
        }

        intent.putExtra("visitor_id", String.valueOf(LoginInfoManager.getInstance().getVisitorUserID()));
        intent.putExtra("unchangedExpand", DeviceUtils.getSessionParams());
        intent.putExtra("app_base_dir", AppConfig.getBaseDirName());
        intent.putExtra("distinctId", TorleLiaManager2.INSTANCE.getEncryptedDeviceId());

        context.bindService(intent, mServiceConnection, android.content.Context.BIND_AUTO_CREATE);
        AppLogger.videoInfo(TAG, "bindService()");
    }

    /**
     * Pauses, unbinds and clears the surface in that order. A RemoteException skips the remaining
     * steps, but the proxy is still dropped.
     */
    protected void destroyPlayService2() {
        if (playService == null) {
            AppLogger.videoInfo(TAG, "destroyPlayService() playService is null");
            return;
        }
        try {
            AppLogger.videoInfo(TAG, "destroyPlayService()");
            playService.pause();
            unbindService2(AppResources.getInstance().getContext());
            playService.clearSurface();
        } catch (RemoteException e) {
            AppLogger.crash("destroyPlayService crash: ", e);
        }

        playService = null;
    }

    /**
     * The service timestamp is narrowed to int. Returns 0 when unbound or on failure.
     */
    public int getCurrentPosition() {
        if (playService != null) {
            try {
                return (int) playService.getTimestamp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }


    public InterParamTag getInterParamTag() {
        return roomInfo == null ? null : roomInfo.getLiveInterParamTag();
    }

    public int getVideoHeight() {
        if (playService != null) {
            try {
                return playService.getVideoHeight();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getRotation() {
        return mRotation;
    }

    public void setRotation(int rotation) {
        this.mRotation = rotation;
    }


    public int getMode() {
        return mMode;
    }


    public int getVideoWidth() {
        if (playService != null) {
            try {
                return playService.getVideoWidth();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Reports the service's isMuted result.
     */
    public synchronized boolean isFocusLossToastPending() {
        if (playService != null) {
            try {
                return playService.isMuted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reports the service's isBuffering result.
     */
    public boolean isPlayerCompleted() {
        if (playService != null) {
            try {
                return playService.isBuffering();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unlike the other queries, this defaults to true when unbound. It reports the service's
     * isCompleted result.
     */
    public boolean isStopped() {
        if (playService != null) {
            try {
                return playService.isCompleted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public boolean isPlaying() {
        if (playService != null) {
            try {
                return playService.isPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isServiceBound() {
        return playService != null;
    }

    /**
     * Hands a new login token to the play service (setOption with no request data only updates the
     * service's token). An empty token or an unbound service sends nothing.
     */
    public void updateToken(String token) {
        if (playService == null || TextUtils.isEmpty(token)) {
            return;
        }
        try {
            playService.setOption(token, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (playService == null) {
            return;
        }
        try {
            playService.pause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears local state and pending handler messages before shutting down the service connection.
     */
    public void destroy() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.clear();
            mSurfaceTexture = null;
        }
        dataSource = null;
        listeners.clear();
        roomInfo = null;
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
        mHelper = null;
        destroyPlayService2();
    }

    public void removeListener(PlayerCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    /**
     * Asks the service to prepare again.
     */
    public void notifyRotated() {
        if (playService != null) {
            try {
                playService.prepare();
            } catch (RemoteException e) {
                AppLogger.crash("setRotateResponse crash:", e);
            }
        }
    }
}
