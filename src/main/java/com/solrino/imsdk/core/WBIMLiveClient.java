/*
 * Acts as the process-wide entry point of an instant messaging SDK: a lazily built singleton that
 * takes a context, a user and an optional settings bundle, builds the shared managers, sets up an
 * auth provider, and then starts a push engine and a post engine. init must come first; it runs
 * initManagers and then startEngine, which fills the provider and the global Constants from the
 * bundle, registers the heartbeat alarm receiver and calls start. When start sees a new positive
 * uid it rebuilds the per-user preferences and the thread pool, then restarts both engines. Other
 * code reaches the shared state (managers, preferences, listener sets, thread pool, provider)
 * through the getters, and stopLiveSdk tears it down and resets the uid to -1.
 */
package com.solrino.imsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solrino.imsdk.core.extend.DMPreferences;
import com.solrino.imsdk.core.interfaces.WBIMChatMsgListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveConnListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveLogCallBack;
import com.solrino.imsdk.core.manager.ChatRoomManager;
import com.solrino.imsdk.core.manager.ConnectorManager;
import com.solrino.imsdk.core.manager.MsgManager;
import com.solrino.imsdk.core.manager.PushAlarmManager;
import com.solrino.imsdk.core.manager.UserManager;
import com.solrino.imsdk.core.models.UserModel;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.core.refactor.post.ConnectionPool;
import com.solrino.imsdk.core.refactor.post.DMPostEngine;
import com.solrino.imsdk.core.refactor.push.DMPushEngine;
import com.solrino.imsdk.core.refactor.push.NetworkMonitor;
import com.solrino.imsdk.core.refactor.services.AuthProvider;
import com.solrino.imsdk.core.refactor.services.IAuthProvider;
import com.solrino.imsdk.core.refactor.services.PsAddressProvider;
import com.solrino.imsdk.core.util.Constants;
import com.solrino.imsdk.core.util.HMACSHA1;
import com.solrino.imsdk.core.util.MyLog;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.core.util.WBIMLiveLog;
import com.solrino.imsdk.im.UXSDKLog;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WBIMLiveClient {

    private final String TAG = "DIMClient";

    /**
     * Passed to the thread pool as its keep-alive time, with TimeUnit.SECONDS as the unit.
     */
    private static int KEEP_ALIVE_TIME = 10 * 1000;
    /**
     * Guards startEngine so the provider setup and start run once per init. stop, onSwitchUser and
     * stopLiveSdk clear it so a later init runs the setup again. It is volatile so a write from
     * one thread is seen by others.
     */
    private volatile boolean mIsInitialized = false;

    //引擎使用的公用资源
    private ConnectivityManager cm;
    private Context mContext;
    private PushAlarmManager mAlarmManager;
    private AuthProvider mCurrentProvider = null;
    /**
     * mCommonPrefs is keyed by mUid at the first engine init, while start rebuilds mUserPrefs on
     * every uid change. Both getters dereference them, so neither may be called before that.
     */
    private DMPreferences mCommonPrefs, mUserPrefs;
    private UserManager mUserManager;
    private ChatRoomManager mChatRoomManager;
    private MsgManager mMsgManager;
    private ConnectorManager mConnectorManager;
    private WBIMChatMsgListener chatMsgListener;
    private WBIMLiveConnListener mConnListener;
    private WBIMLiveLogCallBack logbackListener;
    private ThreadPoolExecutor mThreadPool;
    /**
     * Uid the engines were last started for: 0 before the first start and -1 after stopLiveSdk, so
     * any later positive uid counts as a change.
     */
    private long mUid;
    private UserModel mUser;
    private Bundle mBundle;
    //引擎
    private DMPushEngine mPushEngine;
    private DMPostEngine mPostEngine;
    /**
     * Heartbeat period in milliseconds; the default is 3*60*1000 = 180000, and
     * getLocalHeartbeatInterval exposes it.
     */
    private long LOCAL_HEARTBEAT_INTERVAL = 3*60*1000;

    /**
     * The getters hand out these sets by reference, so code elsewhere iterates the same sets that
     * the add and remove methods change.
     */
    private HashSet<WBIMLiveListener> messageListenerSet = new HashSet<WBIMLiveListener>();
    private HashSet<WBIMLiveListener> singleChatListenerSet = new HashSet<WBIMLiveListener>();
    private HashSet<WBIMLiveListener> groupChatListenerSet = new HashSet<WBIMLiveListener>();



    /**
     * Builds an AppSignAuth header value. The string ts (epoch seconds), uid and valid=300000 is
     * URL-encoded, signed with HMAC-SHA1 using appSecret, and joined as
     * appkey=...,param=...,sign=.... For uid 7 at ts 1000, param becomes
     * ts%3D1000%26uid%3D7%26valid%3D300000. If signing throws, the stack trace is printed and sign
     * stays empty.
     */
    private String getAuthorization(long uid,String appKey,String appSecret) {
        String timestamp = "ts=" + System.currentTimeMillis()/1000 + "&uid=" + uid + "&valid=300000";
        String param = URLEncoder.encode(timestamp);
        String sign = "";
        try {
            // The signature bytes become a String through the platform default charset.
            sign = new String(HMACSHA1.HmacSHA1Encrypt(param, appSecret));
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuffer authoriazation = new StringBuffer();
        authoriazation.append("AppSignAuth");
        authoriazation.append(" ");
        authoriazation.append("appkey=").append(appKey).append(",");
        authoriazation.append("param=").append(param).append(",");
        authoriazation.append("sign=").append(sign);
        return authoriazation.toString();
    }

    /**
     * Creates the common preferences for the current mUid, fetches the connectivity service and
     * builds the post engine. The null check makes this run once, so the common preferences stay
     * keyed to the first uid that reached start.
     */
    private void initEngines() {
        if (mCommonPrefs == null || mPostEngine == null) {
            mCommonPrefs = new DMPreferences(this, mUid);
            registerListeners();
            mPostEngine = new DMPostEngine(this);
        }
    }

    /**
     * Sends the current locale string, such as en_US, to the provider; it does nothing until
     * startEngine has created the provider.
     */
    private void initLanguage() {
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration(); //获取设置对象
        Locale locale = configuration.locale;
        String language = locale.toString();
        if (mCurrentProvider != null) {
            mCurrentProvider.setLanguage(language);
        }
    }

    /**
     * Each manager is created only if it is absent, so repeated init or onSwitchUser calls reuse
     * the same instances. PushAlarmManager needs mContext, so this must run after init stores the
     * context.
     */
    private void initManagers() {
        if (mUserManager == null) {
            mUserManager = UserManager.instance();
        }

        if (mMsgManager == null) {
            mMsgManager = new MsgManager();
        }

        if (mChatRoomManager == null) {
            mChatRoomManager = new ChatRoomManager();
        }

        if (mAlarmManager == null) {
            mAlarmManager = new PushAlarmManager(this, mContext);
        }

        if (mConnectorManager == null) {
            mConnectorManager = new ConnectorManager();
        }
    }

    /**
     * Only a positive uid different from mUid counts as a change. On a change, per-user
     * preferences and a fresh pool are created, any missing engine is built, and running engines
     * are stopped before the restart. For an unchanged or non-positive uid it only starts engines
     * that are not running, which needs both engines to exist from an earlier change.
     */
    private void start(long uid) {
        UXSDKLog.d("service start, uid=" + uid);
        boolean hasChanged = (uid > 0 && uid != mUid);
        //switch前停止engines
        if (hasChanged) {
            mUid = uid;
            mUserPrefs = new DMPreferences(this, uid);
            // shutdown lets tasks already queued for the previous user finish but accepts no new
            // ones, and the new pool takes its place.
            stopThreadPool();
            startThreadPool();

            if (mCommonPrefs == null || mPostEngine == null) {
                initEngines();
            }

            if (mPushEngine == null)
                mPushEngine = new DMPushEngine(this);

            // The 500 ms pause happens only when stopEngines actually stopped an engine, giving it
            // time to wind down before startEngines runs.
            if (stopEngines()) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    UXSDKLog.e("onReceiveIntent, interrupt exception", e);
                }
            }
        }
        startEngines();
    }

    /**
     * NetworkMonitor, ConnectionPool and the log are initialized on every call, but the provider
     * setup runs only when not yet initialized and a user is set. When a bundle is present it
     * supplies the auth, server and request settings; without one the user's access token and the
     * device serial are used.
     */
    private void startEngine() {
        NetworkMonitor.getInstance().init(mContext);
        ConnectionPool.instance().init(mContext);
        WBIMLiveLog.getInstance().initContext(mContext);
        long uid;
        if (mIsInitialized == false && mUser != null) {
            uid = mUser.getUid();
            mUserManager.setUser(mUser);
            Log.i("DST","init provider");
            mCurrentProvider = new AuthProvider(mContext, uid);
            mCurrentProvider.setLanguage(mContext.getResources().getConfiguration().locale.toString());
            if (mBundle != null) {
                String wm = mBundle.getString("wm","");
                String from = mBundle.getString("from","");
                String authorization = mBundle.getString("authorization","");
                // Bundle values go into static Constants, so they apply process-wide and overwrite
                // anything the setters stored earlier; a missing request_port becomes -1.
                Constants.CURRENT_APP_KEY = mBundle.getString("appkey","weibo_live_im_appkey");
                Constants.NEED_SSL = mBundle.getBoolean("need_ssl", false);
                Constants.REQUEST_URL = mBundle.getString("request_url","");
                Constants.REQUEST_PORT = mBundle.getInt("request_port", -1);
                Constants.IS_CHAT_ROOM = mBundle.getBoolean("is_chat_room", false);
                String imServerHost = mBundle.getString("im_server_host");
                String userAgent = mBundle.getString("user_agent", "");
                String deviceId = mBundle.getString("device_id", "");
                // The server host is replaced only by a non-empty value; otherwise
                // PsAddressProvider keeps its current host.
                if (!TextUtils.isEmpty(imServerHost)) {
                    PsAddressProvider.IM_SERVER_HOST = imServerHost;
                }
                mCurrentProvider.setAuthorization(authorization);
                // A non-empty authorization string replaces the user's access token and sets the
                // token type to authorization. An empty one falls back to the user token with an
                // empty type.
                if (!TextUtils.isEmpty(authorization)) {
                    UXSDKLog.i("authorization not null");
                    mCurrentProvider.setAccessTokenType("authorization");
                    mCurrentProvider.setAccessToken(authorization);
                } else {
                    mCurrentProvider.setAccessTokenType("");
                    mCurrentProvider.setAccessToken(mUser.getAccess_token());
                }
                // An empty device_id falls back to a serial read from the device.
                if (TextUtils.isEmpty(deviceId)) {
                    mCurrentProvider.setGdid(Util.getDeviceSerial(mContext));
                } else {
                    mCurrentProvider.setGdid(deviceId);
                }
                mCurrentProvider.setWm(wm);
                mCurrentProvider.setFrom(from);
                mCurrentProvider.setUserAgent(userAgent);
            } else {
                mCurrentProvider.setAccessTokenType("");
                mCurrentProvider.setAccessToken(mUser.getAccess_token());
                mCurrentProvider.setGdid(Util.getDeviceSerial(mContext));
            }
            // The receiver action ends with the app key, so Constants.CURRENT_APP_KEY has to be
            // set above first.
            mAlarmManager.registerAlarmReceiver("com.sina.sinalivesdk.action.heartbeat." + Constants.CURRENT_APP_KEY);
            start(uid);
            // Set only after start returns; initLanguage then sends the same locale again.
            mIsInitialized = true;
            initLanguage();
        }
    }

    /**
     * Starts only the engines that are not already running. Both engines must already exist, which
     * start guarantees after a uid change.
     */
    private void startEngines() {
        if (!mPushEngine.isRunning()) {
            mPushEngine.start();
        }

        if (!mPostEngine.isRunning()) {
            mPostEngine.start();
        }
    }

    /**
     * Each step is null-checked, so this can run before init. The engines and managers are kept,
     * so a later init reuses them.
     */
    private void stop() {
        mIsInitialized = false;
        if (mPostEngine != null) {
            mPostEngine.stop();
        }
        if (mPushEngine != null) {
            mPushEngine.stop();
        }
        if (mAlarmManager != null) {
            mAlarmManager.unRegisterAlarmReceiver();
            mAlarmManager.cancleAllAlarm();
        }
        stopThreadPool();
        if (getAlarmManager() != null) {
            getAlarmManager().cancelAlarm(3);
        }
    }

    /**
     * Returns true when at least one engine was running and got stopped, which tells start to
     * wait. Unlike stop, it assumes both engines and the alarm manager exist.
     */
    private boolean stopEngines() {
        boolean needBackoff = false;
        if (mPushEngine.isRunning()) {
            mPushEngine.stop();
            needBackoff = true;
        }
        if (mPostEngine.isRunning()) {
            mPostEngine.stop();
            needBackoff = true;
        }
        getAlarmManager().cancelAlarm(3);
        return needBackoff;
    }


    /**
     * After this, getThreadPool returns null until startThreadPool runs again.
     */
    private void stopThreadPool() {
        if (mThreadPool != null) {
            mThreadPool.shutdown();
            mThreadPool = null;
        }
    }


    /**
     * Removing an equal listener before adding stores the new instance, because HashSet.add would
     * otherwise keep the existing equal element. A null listener is ignored.
     */
    public void addGroupChatListener(WBIMLiveListener groupChatListener) {
        if (groupChatListener != null) {
            UXSDKLog.d("addGroupChatListener groupChatListenerSet size = " + groupChatListenerSet.size());
            if (groupChatListenerSet.contains(groupChatListener)) {
                groupChatListenerSet.remove(groupChatListener);
            }
            groupChatListenerSet.add(groupChatListener);
        }
    }

    /**
     * Uses the same replace-then-add rule as the group chat listeners.
     */
    public void addMessageListener(WBIMLiveListener messageListener) {
        if (messageListener != null) {
            UXSDKLog.d("addMessageListener messageListenerSet size = " + messageListenerSet.size());
            if (messageListenerSet.contains(messageListener)) {
                messageListenerSet.remove(messageListener);
            }
            messageListenerSet.add(messageListener);
        }
    }


    public void addSingleChatListener(WBIMLiveListener singleChatListener) {
        if (singleChatListener != null) {
            if (singleChatListenerSet.contains(singleChatListener)) {
                singleChatListenerSet.remove(singleChatListener);
            }
            singleChatListenerSet.add(singleChatListener);
        }
    }

    /**
     * Polls the active network up to five times, 100 ms apart, so it waits at most about 500 ms.
     * It returns 1 for mobile, 3 for Wi-Fi, and 0 for any other type or no network. An interrupt
     * is swallowed and polling continues.
     */
    public int getConnType() {
        NetworkInfo networkInfo = null;
        for(int i = 5; networkInfo == null && i > 0; i--) {
            networkInfo = cm.getActiveNetworkInfo();
            if(networkInfo == null) {
                try {
                    Thread.sleep(100);
                }catch (InterruptedException e) {

                }
            }
        }
        if(networkInfo == null) {
            return 0;
        }

        int netType = networkInfo.getType();

        //1->wifi
        //0->2G or 2.5G or 3G

        switch (netType) {
            case ConnectivityManager.TYPE_MOBILE:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 3;
            default:
                return 0;
        }
    }
    /**
     * @Description: services开始接口
     */
    public void init(Context context, UserModel user, Bundle bundle) {
        // Stores the inputs, builds any missing managers and runs startEngine. Setup is skipped
        // while already initialized, which is why onSwitchUser clears the flag first.
        mContext = context;
        mUser = user;
        mBundle = bundle;
        initManagers();
        startEngine();
    }


    /**
     * @Description: 如果使用接入层, 接收外部的消息, 进入我们的推送引擎处理并分发消息
     */
    public int onMessageCome(byte[] messageByteArray) {
        // Returns 9 when no user is set or the engines were never started for a positive uid;
        // otherwise it returns the push engine's result for the bytes.
        if (mUser == null) {
            return 9;
        }

        if (mUid <= 0) {
            return 9;
        }

        return mPushEngine.receivePushData(messageByteArray);
    }

    /**
     * @Description: 用户变更需要通知IM服务
     */
    public void onSwitchUser(Context context, UserModel user, Bundle bundle) {
        // Clearing the flag forces startEngine to build a new provider; start restarts the engines
        // only if the new uid differs from the current one.
        mIsInitialized = false;
        this.init(context, user, bundle);
    }

    public void removeGroupChatListener(WBIMLiveListener groupChatListener) {
        if (groupChatListener != null && groupChatListenerSet.contains(groupChatListener)) {
            groupChatListenerSet.remove(groupChatListener);
        }
    }

    public void removeMessageListener(WBIMLiveListener messageListener) {
        if (messageListener != null && messageListenerSet.contains(messageListener)) {
            messageListenerSet.remove(messageListener);
        }
    }


    public void removeSingleChatListener(WBIMLiveListener singleChatListener) {
        if (singleChatListener != null && singleChatListenerSet.contains(singleChatListener)) {
            singleChatListenerSet.remove(singleChatListener);
        }
    }


    /**
     * Takes only a positive value different from the current one; it then cancels the pending
     * heartbeat alarm and sends one heartbeat at once.
     */
    public void setLocalHeartbeatInterval(long localHeartbeatInterval) {
        if (LOCAL_HEARTBEAT_INTERVAL != localHeartbeatInterval && localHeartbeatInterval > 0) {
            //更新频率
            LOCAL_HEARTBEAT_INTERVAL = localHeartbeatInterval;
            //取消心跳定时, 发送一次心跳
            if (mPushEngine != null) {
                mPushEngine.cancelHBAlarm();
                mPushEngine.sendHeartBeat();
            }
        }
    }


    /**
     * Stops everything, unregisters the connection pool and network monitor, and clears the single
     * and message listeners while keeping the group chat listeners. Setting mUid to -1 makes
     * onMessageCome reject data and lets the next start treat any positive uid as a change.
     */
    public void stopLiveSdk() {
        stop();
        if (ConnectionPool.instance() != null) {
            ConnectionPool.instance().unregister(mContext);
        }
        if (NetworkMonitor.getInstance() != null) {
            NetworkMonitor.getInstance().unregister();
        }

        if (getSingleChatListenerSet() != null) {
            getSingleChatListenerSet().clear();
        }

        if (getMessageListenerSet() != null) {
            getMessageListenerSet().clear();
        }
        if (getAlarmManager() != null) {
            getAlarmManager().cancelAlarm(3);
        }
        mIsInitialized = false;
        mUser = null;
        mUid = -1;
    }

    /**
     * @Description: 用户登录或换取access token后, 更新user cache和
     * provider 中的 access token , 这样接口访问都是最新的
     */
    public void updateUser(UserModel user) {
        // user must be non-null and init must have created mUserManager. Only the provider's token
        // and uid change here, not its token type.
        mUser = user;
        mUserManager.setUser(mUser);
        if (mCurrentProvider != null) {
            mCurrentProvider.setAccessToken(mUser.getAccess_token());
            mCurrentProvider.setUid(mUser.getUid());
        }
    }

    /**
     * @ClassName: DIMClientHolder
     * @Description: 静态内部类单例
     *
     */
    private static class DIMClientHolder {
        /**
         * The JVM builds this on the first getInstance call, and class initialization makes that
         * construction happen once across threads.
         */
        static WBIMLiveClient instance = new WBIMLiveClient();
    }

    /**
     *
     * @Description: 构造函数private, 防止外部创建
     */
    private WBIMLiveClient() {

    }

    /**
     * @Description: 获取instance
     */
    public static WBIMLiveClient getInstance() {
        return DIMClientHolder.instance;
    }

    /**
     *
     * @Description: 获取网络连接服务
     */
    private void registerListeners() {
        // Needs mContext, so init must have run before start reaches this.
        cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void startThreadPool() {
        // Runs a fixed 14 threads with a queue bounded at 14 tasks. Under the default abort
        // policy, a task submitted while all threads are busy and the queue is full throws
        // RejectedExecutionException.
        mThreadPool = new ThreadPoolExecutor( 14, 14,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(14));
    }


    public void enableDebugLog(boolean enable) {
        MyLog.isOpenDebugLog = enable;
    }


    public PushAlarmManager getAlarmManager() {
        return mAlarmManager;
    }

    public IAuthProvider getAuthProvider() {
        return mCurrentProvider;
    }

    public WBIMChatMsgListener getChatMsgListener() {
        return this.chatMsgListener;
    }

    public ChatRoomManager getChatRoomManager() {
        return mChatRoomManager;
    }

    public SharedPreferences getCommonPrefs() {
        return mCommonPrefs.getPrefs();
    }

    public WBIMLiveConnListener getConnListener() {
        return mConnListener;
    }

    public ConnectorManager getConnectorManager() {
        return mConnectorManager;
    }

    public Context getContext() {
        return mContext;
    }

    public HashSet<WBIMLiveListener> getGroupChatListenerSet() {
        return groupChatListenerSet;
    }

    public long getLocalHeartbeatInterval() {
        return LOCAL_HEARTBEAT_INTERVAL;
    }

    public WBIMLiveLogCallBack getLogbackListener() {
        return logbackListener;
    }

    public HashSet<WBIMLiveListener> getMessageListenerSet() {
        return messageListenerSet;
    }

    public MsgManager getMsgManager() {
        return mMsgManager;
    }

    public DMPostEngine getPostEngine() {
        return mPostEngine;
    }

    public DMPushEngine getPushEngine() {
        return mPushEngine;
    }

    public String getSdkVersion() {
        return "2.0";
    }

    public HashSet<WBIMLiveListener> getSingleChatListenerSet() {
        return singleChatListenerSet;
    }

    public ThreadPoolExecutor getThreadPool() {
        return mThreadPool;
    }

    /**
     * Reads the uid from UserManager rather than mUid, so it reflects updateUser before any engine
     * restart.
     */
    public long getUid() {
        return mUserManager.getUid();
    }

    public UserManager getUserManager() {
        return mUserManager;
    }

    public SharedPreferences getUserPrefs() {
        return mUserPrefs.getPrefs();
    }

    /**
     * Requests are queued through the push engine, not the post engine.
     */
    public void putRequest(PostMessage request) {
        mPushEngine.sendAndQueueMessage(request);
    }

    public void setChatMsgListener(WBIMChatMsgListener chatMsgListener) {
        this.chatMsgListener = chatMsgListener;
    }

    /**
     * These setters write process-wide Constants; a later init with a bundle overwrites them.
     */
    public void setChatRoomPort(int port) {
        Constants.REQUEST_PORT = port;
    }

    public void setChatRoomRequestUrl(String url) {
        Constants.REQUEST_URL = url;
    }

    public void setConnListener(WBIMLiveConnListener connListener) {
        mConnListener = connListener;
    }

    public void setIsChatRoomRequest(boolean isChatRoomRequest) {
        Constants.IS_CHAT_ROOM = isChatRoomRequest;
    }

    public void setLogbackListener(WBIMLiveLogCallBack logbackListener) {
        this.logbackListener = logbackListener;
    }
}
