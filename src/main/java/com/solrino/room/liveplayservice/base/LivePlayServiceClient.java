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

import torlelia.TorleLiaManager;

/**
 * 直播播放客户端，需要单独起一个播放服务
 */
public abstract class LivePlayServiceClient implements PlayServiceConnection.Callback {

    private PlayServiceConnection mServiceConnection = new PlayServiceConnection(this);
    protected LivePlayInterface mPlayService;
    protected DataLiveRoomInfo mRoomInfo;
    protected WeakReference<SurfaceTexture> mSurfaceTexture;
    private int mMode;
    protected int mRotation;
    private NetworkSpeedMonitor mHelper;

    protected static final int MSG_SHORT_VIDEO = 1;
    protected static final int MSG_MIC_VOICE = 2;
    protected static final int MSG_OPEN_GUIDE = 4;
    protected static final int MSG_MIC_VOICE2 = 8;
    protected static final int MSG_MIC_VOICE_ALI = 16;
    protected LeakSafeHandler weakHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHORT_VIDEO:
                    try {
                        boolean isMute = (boolean) msg.obj;
                        for (PlayerCallback listener : mListeners) {
                            listener.onMuteChanged(isMute);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_SHORT_VIDEO error: ", e);
                    }
                    break;
                case MSG_MIC_VOICE:
                    try {
                        String sourceUrl = (String) msg.obj;
                        for (PlayerCallback listener : mListeners) {
                            listener.onSwitchSource(sourceUrl);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_MIC_VOICE error: ", e);
                    }
                    break;
                case MSG_MIC_VOICE2:
                    try {
                        String coverUrl = (String) msg.obj;
                        for (PlayerCallback listener : mListeners) {
                            listener.onTitleChanged(coverUrl);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_MIC_VOICE2 error: ", e);
                    }
                    break;
                case MSG_MIC_VOICE_ALI:
                    try {
                        String coverUrl = (String) msg.obj;
                        for (PlayerCallback listener : mListeners) {
                            listener.onCoverChanged(coverUrl);
                        }
                    } catch (Exception e) {
                        AppLogger.crash("WeakHandler MSG_GET_MIC_VOICE ali error: ", e);
                    }
                    break;
                case MSG_OPEN_GUIDE:
                    try {
                        JumpServiceLocator.getInstance().getAppJumpService().openGuidePage(AppResources.getInstance().getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.crash("WeakHandler MSG_OPEN_GUIDE_PAGE error: ", e);
                    }
                    break;
            }
            return true;
        }
    });

    protected String mDataSource;
    protected List<PlayerCallback> mListeners = new ArrayList<>();

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            AppLogger.videoInfo(TAG, "setWeakSurface() surface is null");
            return;
        }
        this.mSurfaceTexture = new WeakReference<>(surfaceTexture);
        if (mPlayService != null) {
            try {
                mPlayService.setSurface(new Surface(surfaceTexture));
            } catch (RemoteException e) {
                AppLogger.crash("setWeakSurface crash: ", e);
            }
        }

    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    protected final String TAG = getClass().getSimpleName();

    public void setRoomInfo(DataLiveRoomInfo info) {
        setRoomInfoWithRestMode(info, false);
    }

    public void setRoomInfoWithRestMode(DataLiveRoomInfo info, boolean isInRestMode) {
        this.mRoomInfo = info;
        if (mPlayService != null && info != null) {
            try {
                mPlayService.seekTo(info.getRoomId(), isInRestMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void start() {
        if (mPlayService == null) {
            return;
        }
        try {
            mPlayService.start();
        } catch (RemoteException e) {
            e.printStackTrace();

        }
    }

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

    protected abstract ILivePlayCallback createCallback();


    public void openGuidePage() {
        if (weakHandler != null) {
            Message message = Message.obtain();
            message.what = MSG_OPEN_GUIDE;
            weakHandler.sendMessage(message);
        }
    }

    protected void unbindService2(Context context) {

        if (mPlayService == null) {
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


    public synchronized void setMuted(boolean autoPlay) {
        if (mPlayService != null) {
            try {
                mPlayService.setAutoPlay(autoPlay);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void loadSource(String url);

    public void sendText(String command) {
        if (mPlayService != null && !TextUtils.isEmpty(command)) {
            try {
                mPlayService.setOption(command, "");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected4() {
        AppLogger.videoInfo(TAG, "PlayService onServiceDisconnected()");
        if (mPlayService == null) {
            return;
        }
        try {
            mPlayService.removeCallback(createCallback());
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mPlayService = null;
        }
    }

    @Override
    public void onServiceConnected4(IBinder localBinder) {
        AppLogger.videoInfo(TAG, "PlayService onServiceConnected()");
        mPlayService = LivePlayInterface.Stub.asInterface(localBinder);
        try {
            mPlayService.addCallback(createCallback());
            if (mSurfaceTexture != null && mSurfaceTexture.get() != null) {
                mPlayService.setSurface(new Surface(mSurfaceTexture.get()));
            }
            if (!TextUtils.isEmpty(mDataSource)) {
                loadSource(mDataSource);
            }
            if (mRoomInfo != null) {
                mPlayService.seekTo(mRoomInfo.getRoomId(), mRoomInfo.isInRestModeInLive());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addListener(PlayerCallback listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    protected void bindService2(Context context, Class pClazz) {
        if (mPlayService != null) {
            return;
        }

        Intent intent = new Intent(context, pClazz);
        intent.putExtra("bind_from", pClazz.getSimpleName());
        intent.putExtra("clientId", NetConfigHolder.getNetConfig().getClientId());
        intent.putExtra("appId", NetConfigHolder.getNetConfig().getAppId());
        intent.putExtra("baseUrl", NetConfigHolder.getNetConfig().getBaseUrl());

        TabItem tabItem = ServiceHub.getInstance().getAppShellService().getTabItem();
        if (NetConfigHolder.getNetConfig().isPkcEnabled() && null != tabItem) {

            intent.putExtra("host_name", tabItem.getTitle());
            intent.putExtra("PKC_INFO_API_VERSION", tabItem.getOrder());
        }

        intent.putExtra("unchangedUa", DeviceUtils.getBaseParams(AppResources.getInstance().getContext()));
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService != null) {
            intent.putExtra("token", accountService.getToken());
        }
        HashMap<String, Integer> apiVersion = ServiceHub.getInstance().getAppShellService().getApiVersionMap();
        if (apiVersion != null) {
            intent.putExtra("api_version_map", apiVersion);
        }

        if (!TextUtils.isEmpty(DeviceUtils.getHidParams())) {
            intent.putExtra("uxid", DeviceUtils.getHidParams());
        }

        intent.putExtra("visitor_id", String.valueOf(LoginInfoManager.getInstance().getVisitorUserID()));
        intent.putExtra("unchangedExpand", DeviceUtils.getSessionParams());
        intent.putExtra("app_base_dir", AppConfig.getBaseDirName());
        intent.putExtra("distinctId", TorleLiaManager.INSTANCE.getEncryptedDistinctId());

        context.bindService(intent, mServiceConnection, android.content.Context.BIND_AUTO_CREATE);
        AppLogger.videoInfo(TAG, "bindService()");
    }

    protected void destroyPlayService2() {
        if (mPlayService == null) {
            AppLogger.videoInfo(TAG, "destroyPlayService() mPlayService is null");
            return;
        }
        try {
            AppLogger.videoInfo(TAG, "destroyPlayService()");
            mPlayService.pause();
            unbindService2(AppResources.getInstance().getContext());
            mPlayService.clearSurface();
        } catch (RemoteException e) {
            AppLogger.crash("destroyPlayService crash: ", e);
        }

        mPlayService = null;
    }

    public int getCurrentPosition() {
        if (mPlayService != null) {
            try {
                return (int) mPlayService.getTimestamp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return mRoomInfo;
    }


    public InterParamTag getInterParamTag() {
        return mRoomInfo == null ? null : mRoomInfo.getLiveInterParamTag();
    }

    public int getVideoHeight() {
        if (mPlayService != null) {
            try {
                return mPlayService.getVideoHeight();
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
        if (mPlayService != null) {
            try {
                return mPlayService.getVideoWidth();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public synchronized boolean isLive() {
        if (mPlayService != null) {
            try {
                return mPlayService.isLive();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isMuted() {
        if (mPlayService != null) {
            try {
                return mPlayService.isBuffering();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isStopped() {
        if (mPlayService != null) {
            try {
                return mPlayService.isCompleted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public boolean isPlaying() {
        if (mPlayService != null) {
            try {
                return mPlayService.isPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isServiceBound() {
        return mPlayService != null;
    }

    public void pause() {
        if (mPlayService == null) {
            return;
        }
        try {
            mPlayService.pause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.clear();
            mSurfaceTexture = null;
        }
        mDataSource = null;
        mListeners.clear();
        mRoomInfo = null;
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
        mHelper = null;
        destroyPlayService2();
    }

    public void removeListener(PlayerCallback listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }


    public void notifyRotated() {
        if (mPlayService != null) {
            try {
                mPlayService.prepare();
            } catch (RemoteException e) {
                AppLogger.crash("setRotateResponse crash:", e);
            }
        }
    }
}
