/*
 * Runs a singleton looper thread that drives the native UxinScene engine, paces frames at about 30
 * per second, and keeps a 30-slot ring of timestamped face poses. run() prepares the Looper,
 * builds the RenderHandler and a DrawRunnable, fills the ring, wakes waitUntilReady(), then
 * renders the first frame; each renderOneFrame() first posts the next DrawRunnable, which asks the
 * handler for another frame. Many operations take two calls: a set...Para method stores arguments
 * and a callback, and the matching uxinScene... method uses them and clears the one-shot callback.
 * Face data enters through getCurrentPose() or onDetectBeauty(), which write slot iFrame % 30;
 * setCurrentPose() reads the ring about 50 ms behind the present.
 */
package com.solrino.virtualimage;

import android.animation.ValueAnimator;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.megvii.beautify.jni.FaceInfo;
import com.megvii.beautify.jni.FaceppController;
import com.solrino.base.log.Logger;
import com.solrino.virtualimage.bean.OgreCallBackParam;
import com.solrino.virtualimage.bean.OgreModelList;
import com.solrino.virtualimage.engine.UxinSceneBridge;
import com.solrino.virtualimage.scene.ULCallBackResult;
import com.solrino.virtualimage.scene.UxVirtualCallBack;
import com.solrino.virtualimage.scene.UxinScene;
import com.solrino.virtualimage.scene.UxinScenePara;

import org.webrtc.a.a_2;

public class RenderThread extends Thread implements UxVirtualCallBack
{
    private static final String TAG = "RenderThread";
    private static final String THREAD_NAME = "OgreThread";
    /**
     * Written on the render thread in run() and read from other threads through getHandler() and
     * shutDownInstance(); volatile makes the new handler visible to them.
     */
    private volatile RenderHandler mHandler;
    /** Object used for signaling that looper is ready. */
    private Object mStartLock = new Object();
    /**
     * Guarded by mStartLock; true from the end of setup in run() until the looper has quit and the
     * scene is destroyed.
     */
    private boolean mReady = false;
    /**
     * Single shared thread object; shutDownInstance() clears it so the next getInstance() builds a
     * fresh thread, since a Java Thread cannot be started twice.
     */
    private static RenderThread sInstance;
    private a_2 mVideoEncoder = null;
    //固定30FPS
    private static final int MAX_FPS = 30;

    /**
     * Set to this object on the first uxinSceneCreate() so UxinScene.setCallBack is registered
     * only once.
     */
    private UxVirtualCallBack mVirtualCallBack;

    private Object component;
    private int id;

    // Snapshot callback
    public interface OgreSnapshotCallBack{
        void OnSnapshotCallback(String path, int nError);
    }

    private OgreSnapshotCallBack mSnapshotCallBack = null;

    private String mSnapshotPath;
    private String mSnapshotBgPath;
    private boolean bWithBackground;

    // TakePhoto callback
    public interface OgreTakePhotoCallBack{
        void OnTakePhotoCallback(int nError);
    }

    private OgreTakePhotoCallBack mTakePhotoCallBack = null;
    private UxinScenePara.ULTakePhotoPara mTakePhotoPara;

    // Create callback
    public interface OgreCreateCallBack{
        void OnCreateCallback(boolean bIsOk);
    }
    // Destroy callback
    public interface OgreDestroyCallBack{
        void OnDestroyCallback();
    }

    private OgreDestroyCallBack mDestroyCallBack = null;

    private boolean mHasInitOgre;

    // Create scene callback
    public interface OgreCreateSceneCallBack{
        void OnCreateSceneCallback(boolean bIsOk);
    }

    // Create game scene callback
    public interface OgreCreateGameSceneCallBack {
        void OnCreateGameSceneCallback(boolean bIsOk);
    }

    private OgreCreateGameSceneCallBack mCreateGameSceneCallBack = null;

    private EngineCallBack mEngineCallBack = null;

    public interface NotifySurfaceCallBack{
        void onComplete();
    }

    public interface OgreChatCallBack{
        void onComplete();
    }

    public interface EngineCallBack{
        void modelListChanged(OgreModelList modelList);
        void loadModelFailed(String errorCode, ULCallBackResult result);
        void loadModelFailed(ULCallBackResult result, String modelName, String sceneType, String version);
        void loadModelSucceed(String modelName);
    }

    /**
     * Refilled by UxinScene.getModelList on every rendered frame; readyEngineAllCallBack() reports
     * it only when hasChaged() is true.
     */
    private OgreModelList mOgreModelList = new OgreModelList();

    // blend shape changed callback
    public interface OgreBlendShapeChangedCallBack {
        void onBlendShapeChangedCallback(OgreCallBackParam blendShapeCallbackParam);
    }

    // join game callback
    public interface OgreJoinGameCallBack {
        void OnJoinGameCallback(String sGameUid, boolean bIsOk);
    }

    private OgreJoinGameCallBack mOgreJoinGameCallBack = null;

    ValueAnimator mAnimator = null;

    private String mBackgroundUrl;
    private byte[] mBackgroundByteArray = null;
    private int mBackgroundW;
    private int mBackgroundH;
    private int mBackgroundFormat;

    private boolean bCreateScene = false;

    private byte[] mCameraData = null;
    private int mCameraWidth;
    private int mCameraHeight;

    private float[] facePoints = null;

    /**
     * Ring buffer of the last 30 poses; slot iFrame % 30 is the next to write, and (iFrame - 1) %
     * 30 is the newest. Slots start with captureTime 0 and null points until written.
     */
    private FacePlusInfo[] face = new FacePlusInfo[30];
    /**
     * Counts every pose written, so it doubles as the ring's write cursor.
     */
    private int iFrame = 0;

    /**
     * When true, renderOneFrame() keeps scheduling frames but skips all engine work;
     * uxinSceneCreateScene() clears it.
     */
    private boolean bRenderSkip = false;
    private String mGameName = "";
    private String[] mGameRoles = null;

    private OgreBlendShapeChangedCallBack mOgreBlendShapeChangedCallBack = null;

    private int mCurrentBlendShape;
    /**
     * Engine task status seen on the previous rendered frame; the change from -1 to another value
     * triggers the join-game callback.
     */
    private int mTaskStatus = 0;

    /**
     * Absolute time in milliseconds at which the next frame is due; 0 means pacing has not begun.
     */
    private long mTargetTime = 0l;

    /**
     * True while the idle animation is allowed, starting true; onDetectBeauty() turns it off when
     * a face appears and back on after a long run of misses.
     */
    private boolean animationRunning = true;
    /**
     * Number of consecutive detections with no face; reset to 0 whenever a face is found.
     */
    private int misTime = 0;

    private Runnable mDrawRunnable;
    /**
     * Uid of the last successful gameJoin(); static, so it outlives a replaced thread instance,
     * and passed to the join-game callback.
     */
    private static String sGameUid = "";

    public static class CreatePara
    {
        public AssetManager mAssetManager = null;
        public String mPath = null;
        public Surface mSurface = null;
        public String mLogPath = null;
        public OgreCreateCallBack mCreateCallBack = null;
    }

    public static class CreateScenePara
    {
        /**
         * Also passed to showFirstOne(), which picks its start animation from mVersion being 0 or
         * not.
         */
        public int mSceneType = 0;
        public String mName = null;
        public int mVersion = 0;
        public boolean mByString = false;
        public OgreCreateSceneCallBack mCreateSceneCallBack = null;
        /**
         * uxinSceneCreateScene() replaces 0 with 19 before use; showFirstOne() passes the value
         * unchanged.
         */
        public int mCameraPosition;
        public String mUid = "";
    }

    /**
     * Thread entry point.
     * <p/>
     * The thread should not be started until this thread is fully constructed.
     */

    @Override
    public void run() {
        // Setup must finish before mReady is set, so callers released by waitUntilReady() find
        // mHandler, mDrawRunnable and the face ring in place; Looper.loop() blocks until
        // shutdown() quits it, and only then is the scene destroyed.
        Logger.debug(TAG, "start looper");
        Looper.prepare();
        mHandler = new RenderHandler(this);
        mDrawRunnable = new DrawRunnable(mHandler);

        init();

        synchronized (mStartLock) {
            mReady = true;
            mStartLock.notify();    // signal waitUntilReady()
        }

        renderOneFrame();

        Looper.loop();
        com.solrino.virtualimage.scene.UxinScene.destroy();

        synchronized (mStartLock) {
            mReady = false;
        }
    }

    private RenderThread() {
    }

    /**
     * Lazily creates the instance and names it; the thread is not started here, that is
     * startOgreThread().
     */
    public static RenderThread getInstance() {
        if (sInstance == null) {
            sInstance = new RenderThread();
            sInstance.setName(THREAD_NAME);
        }
        return sInstance;
    }

    /**
     * Starts the thread only if it is not already running, then blocks the caller until run() has
     * finished setup.
     */
    public void startOgreThread() {
        if (null != sInstance && !sInstance.isAlive()) {
            sInstance.start();
            sInstance.waitUntilReady();
        }
    }

    public static boolean isStarted() {
        if (null != sInstance && sInstance.isAlive()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts only once run() has created the handler; the shutdown message ends the looper on the
     * render thread, and the static reference is dropped at once so later calls get a new
     * instance.
     */
    public static void shutDownInstance() {
        if (null != sInstance && null != sInstance.getHandler()) {
            sInstance.getHandler().sendShutdown();
            sInstance = null;
        }
    }

    /**
     * Holds the handler rather than the outer thread and turns each delayed post into a
     * sendDoFrame() request on that handler.
     */
    private static class DrawRunnable implements Runnable {
        private RenderHandler mHandler;

        public DrawRunnable(RenderHandler handler) {
            mHandler = handler;
        }

        @Override
        public void run() {
            if (null != mHandler) {
                mHandler.sendDoFrame();
            }
        }
    }

    /**
     * Advances the target by a fixed 33 ms (1000 / 30 in integer math) instead of measuring from
     * now, so a late frame is made up by a shorter wait. Example: first call at 1000 gives target
     * 1033 and delay 33; a call at 1040 gives target 1066 and delay 26; a call after 1066 gets
     * delay 0, and the frame is posted at once.
     */
    private void sendNextRenderMessage() {
        long currentTime = System.currentTimeMillis();
        if (mTargetTime == 0l) {
            mTargetTime = currentTime + 1000 / MAX_FPS;
        } else {
            mTargetTime += 1000 / MAX_FPS;
        }
        long delay = mTargetTime - currentTime;
        if (delay < 0) {
            delay = 0;
        }
        mHandler.postDelayed(mDrawRunnable, delay);
    }

    public void setOgreJoinGameCallBack(OgreJoinGameCallBack ogreJoinGameCallBack) {
        mOgreJoinGameCallBack = ogreJoinGameCallBack;
    }

    public EngineCallBack getEngineCallBack() {
        return mEngineCallBack;
    }

    /**
     * Waits until the render thread is ready to receive messages.
     */

    public void waitUntilReady() {
        // The loop repeats the wait until mReady is true, which guards against spurious wakeups;
        // an interrupt is ignored and the wait goes on.
        synchronized (mStartLock) {
            while (!mReady) {
                try {
                    mStartLock.wait();
                } catch (InterruptedException ie) { /* not expected */ }
            }
        }
    }

    /**
     * Fills every ring slot so findIndex() and setCurrentPose() can read fields without null
     * checks on the slots themselves.
     */
    private void init() {
        for (int i = 0; i < 30; i++) {
            face[i] = new FacePlusInfo();
        }
    }

    /**
     * Returns the slot whose time is just before value: the newest slot if it is already older,
     * else the i where slot i is older and slot i+1 is not, with slot 29 paired with slot 0; -1 if
     * nothing has been written or no pair brackets value. Example: times 100,133,166,200,233 in
     * slots 0 to 4, iFrame 5, value 180: slot 4 (233) is not older, and the scan stops at i=2
     * since 166 < 180 <= 200.
     */
    private int findIndex(long value)
    {
        int i;

        if (iFrame <= 0) {
            return -1;
        }

        if (face[(iFrame-1)%30].captureTime < value) {
            return (iFrame-1)%30;
        }

        for (i = 0; i < 30; i++) {
            if (face[i].captureTime < value && face[(i+1)%30].captureTime >= value) {
                return i;
            }
        }

        return -1;
    }

    public com.solrino.virtualimage.RenderHandler getHandler() {
        return mHandler;
    }

    /**
     * Scheduling comes first so frames keep coming even while rendering is skipped.
     */
    public void renderOneFrame() {
        sendNextRenderMessage();

        if (bRenderSkip) {
            return;
        }

        int nTaskStatus = UxinScene.getTaskStatus();
        // Fires only on the frame where the status leaves -1; success is any new status other than
        // 0. Example: -1 then 1 reports true, -1 then 0 reports false, and 1 then 1 reports
        // nothing.
        if (mTaskStatus == -1 && nTaskStatus != -1) {
            if (mOgreJoinGameCallBack != null) {
                mOgreJoinGameCallBack.OnJoinGameCallback(sGameUid, nTaskStatus != 0);
            }
        }
        UxinScene.getModelList(mOgreModelList);
        readyEngineAllCallBack();
        // Stored after the check so the transition is seen exactly once.
        mTaskStatus = nTaskStatus;

        // When the object made by startEncoder() exists, its c() is called once per rendered frame
        // before the scene is drawn.
        if (null != mVideoEncoder) {
            mVideoEncoder.c();
        }

        // Takes the same lock as getCurrentPose(), so a pose is not read while that method is
        // writing the ring.
        synchronized (this) {
            setCurrentPose();
        }

        UxinScene.renderOneFrame();
    }

    /**
     * The blend-shape callback gets a new parameter object filled by the engine on every rendered
     * frame, for the shape chosen in setOgreBlendShapeChangedCallBack().
     */
    private void readyEngineAllCallBack() {
        if (mOgreBlendShapeChangedCallBack != null) {
            OgreCallBackParam blendShapeCallBackParam = new OgreCallBackParam();
            UxinScene.getBlendShapePositions(mCurrentBlendShape, blendShapeCallBackParam);
            mOgreBlendShapeChangedCallBack.onBlendShapeChangedCallback(blendShapeCallBackParam);
        }

        if (mOgreModelList.hasChaged()) {
            if (mEngineCallBack != null) {
                mEngineCallBack.modelListChanged(mOgreModelList);
            }
        }
    }

    /**
     * Samples the pose 50 ms in the past so a later capture usually exists to interpolate toward.
     * If the chosen slot is the newest, it is used as is. Otherwise slots j and k = j+1 are used
     * only when both have points: a slot with a nonzero capture flag (written by onDetectBeauty()
     * when no face was found) is passed on unchanged, j first, and only two capture-0 slots are
     * blended.
     */
    private void setCurrentPose()
    {
        long value;
        int j, k;

        value = System.currentTimeMillis() - 50;
        j = findIndex(value);

        // No pose is applied when no slot qualifies.
        if (j < 0) {
            return;
        }

        k = (j + 1) % 30;

        if (j == (iFrame - 1) % 30) {
            if (face[j].points != null) {
                UxinScene.getCurrentPose(face[j].points, face[j].pitch, face[j].yaw,
                        face[j].roll, face[j].angle, face[j].capture);
            }
        } else {
            if (face[j].points != null && face[k].points != null) {
                if (face[j].capture != 0) {
                    UxinScene.getCurrentPose(face[j].points, face[j].pitch, face[j].yaw,
                            face[j].roll, face[j].angle, face[j].capture);
                } else if (face[k].capture != 0) {
                    UxinScene.getCurrentPose(face[k].points, face[k].pitch, face[k].yaw,
                            face[k].roll, face[k].angle, face[k].capture);
                } else {
                    // linear interpolation between the two captured poses
                    float pitch = ((value - face[j].captureTime) * face[k].pitch
                            + (face[k].captureTime - value) * face[j].pitch) / (face[k].captureTime - face[j].captureTime);
                    // Each angle weights k by the time since j and j by the time left until k.
                    // Example: j at 100 ms with pitch 10, k at 140 ms with pitch 20, value 120
                    // gives (20*20 + 20*10) / 40 = 15. Points and angle come from j, and the
                    // capture flag sent is 0.
                    float yaw = ((value - face[j].captureTime) * face[k].yaw
                            + (face[k].captureTime - value) * face[j].yaw) / (face[k].captureTime - face[j].captureTime);
                    float roll = ((value - face[j].captureTime) * face[k].roll
                            + (face[k].captureTime - value) * face[j].roll) / (face[k].captureTime - face[j].captureTime);

                    UxinScene.getCurrentPose(face[j].points, pitch, yaw,
                            roll, face[j].angle, 0);
                }
            }
        }
    }


    /**
     * Returns with no callback at all when createPara is null; otherwise the init flags are set
     * even if UxinScene.create failed, and the callback receives the real result.
     */
    public void uxinSceneCreate(CreatePara createPara) {
        if (null == createPara) {
            return;
        }

        if (null == mVirtualCallBack) {
            mVirtualCallBack = this;
            UxinScene.setCallBack(mVirtualCallBack);
        }

        boolean bRet = (com.solrino.virtualimage.scene.UxinScene.create(createPara.mAssetManager, createPara.mSurface, createPara.mPath, createPara.mLogPath));
        Logger.debug(TAG, "uxinSceneCreate ret: " + bRet);

        // Cleared again by setUxinSceneDestroyPara(), not by uxinSceneDestroy().
        mHasInitOgre = true;
        UxinSceneBridge.sHasCreatedEngine = true;

        if (null != createPara.mCreateCallBack) {
            Logger.debug(TAG, "uxinSceneCreate mCreateCallBack");
            createPara.mCreateCallBack.OnCreateCallback(bRet);
        }
    }

    public boolean hasInitOgre() {
        return mHasInitOgre;
    }

    /**
     * Clears the render skip so frames resume, rebuilds the scene with the literal string "null"
     * as its uid argument, plays the Click01 animation on success, and reports the result once;
     * the callback is then removed from the parameter object so it cannot fire again if the object
     * is reused.
     */
    public void uxinSceneCreateScene(CreateScenePara createScenePara) {

        if (null == createScenePara) {
            return;
        }

        bRenderSkip = false;

        // Writes the default back into the caller's object, so the caller sees 19 afterwards.
        if (createScenePara.mCameraPosition == 0) {
            createScenePara.mCameraPosition = 19;
        }
        bCreateScene = (com.solrino.virtualimage.scene.UxinScene.recreateScene(createScenePara.mSceneType, createScenePara.mName, "null", createScenePara.mVersion, createScenePara.mByString, true, true, createScenePara.mCameraPosition));

        if (bCreateScene) {
            com.solrino.virtualimage.scene.UxinScene.runAnimation(UxinScenePara.kUXAnim_Click01);
        }

        if (null != createScenePara.mCreateSceneCallBack) {
            createScenePara.mCreateSceneCallBack.OnCreateSceneCallback(bCreateScene);
        }
        createScenePara.mCreateSceneCallBack = null;
    }


    public boolean getCreateSceneResult(){
        return bCreateScene;
    }

    public void setUxinSceneBackgroundPara(String url){
        mBackgroundUrl = url;
    }

    /**
     * Uses whatever URL setUxinSceneBackgroundPara() stored last, or null if it was never called.
     */
    public void uxinSceneSetBackground(){
        com.solrino.virtualimage.scene.UxinScene.setBackground(mBackgroundUrl);
    }

    public void setUxinSceneBackgroundBitmapPara(byte[] bytes, int w, int h, int pixelFormat){
        mBackgroundByteArray = bytes;
        mBackgroundW = w;
        mBackgroundH = h;
        mBackgroundFormat = pixelFormat;
    }

    /**
     * Sends the buffer and size stored by setUxinSceneBackgroundBitmapPara(); the array reference
     * is kept, not copied, so changes the caller makes before this call are what the engine
     * receives.
     */
    public void uxinSceneSetBackgroundBitmap(){
        UxinScene.setBackgroundBitmap(mBackgroundByteArray, mBackgroundW, mBackgroundH, mBackgroundFormat);
    }

    public void uxinSceneNotifySurfaceDestroyed(){
        UxinScene.notifySurfaceDestroyed();
    }

    public void uxinSceneNotifySurfaceCreated(Object windowPtr){
        // The argument must be a Surface or this cast throws ClassCastException.
        UxinScene.notifySurfaceCreated((Surface)windowPtr);
    }

    public void uxinSceneSetComponent(int nId, Object object ){
        UxinScene.setComponent(nId,object);
    }

    public void setUxinSceneEnterPhotoPara(UxinScenePara.ULTakePhotoPara takePhotoPara, OgreTakePhotoCallBack takePhotoCallBack){
        mTakePhotoPara = takePhotoPara;
        mTakePhotoCallBack = takePhotoCallBack;
    }

    /**
     * Uses the parameters from setUxinSceneEnterPhotoPara(); the callback fires once and is
     * cleared, while the parameters stay for later calls.
     */
    public void uxinSceneEnterPhoto(){
        int nRet = com.solrino.virtualimage.scene.UxinScene.enterTakePhoto(mTakePhotoPara);
        if (null != mTakePhotoCallBack) {
            mTakePhotoCallBack.OnTakePhotoCallback(nRet);
        }
        mTakePhotoCallBack = null;
    }

    public void setUxinSceneSnapshotPara(String path, String bgurl, OgreSnapshotCallBack SnapshotCallBack){
        mSnapshotPath = path;
        // Background inclusion is decided here from whether the URL is null or empty, not at
        // snapshot time.
        bWithBackground = !TextUtils.isEmpty(bgurl);
        mSnapshotBgPath = bgurl;
        mSnapshotCallBack = SnapshotCallBack;
    }

    /**
     * Applies the snapshot background first if one was given, picks one of two fixed numeric
     * parameter sets by whether getSexType() returns 1, and afterwards calls setBackground with an
     * empty string whether or not a background was set. The callback gets the path and the
     * engine's return code and is cleared.
     */
    public void uxinSceneSnapshot(){

        if (!TextUtils.isEmpty(mSnapshotBgPath)) {
            UxinScene.setBackground(mSnapshotBgPath);
        }

        int nRet = 0;
        if (com.solrino.virtualimage.scene.UxinScene.getSexType() == 1) {
            nRet = com.solrino.virtualimage.scene.UxinScene.snapshot(mSnapshotPath, bWithBackground,
                    1104,1888,0, 94,650,86,390);
        }else {
            nRet = com.solrino.virtualimage.scene.UxinScene.snapshot(mSnapshotPath, bWithBackground,
                    1104,1888,0, 88,570,75,300);
        }

        UxinScene.setBackground("");

        if (null != mSnapshotCallBack) {
            mSnapshotCallBack.OnSnapshotCallback(mSnapshotPath,nRet);
            mSnapshotCallBack = null;
        }
    }

    public void setUxinSceneCreateGamePara(String gameName, String[] gameRoles, OgreCreateGameSceneCallBack ogreCreateGameSceneCallBack) {
        mGameName = gameName;
        mGameRoles = gameRoles;
        mCreateGameSceneCallBack = ogreCreateGameSceneCallBack;
    }

    /**
     * Only the stored game name reaches the engine; the roles stored beside it are not used here.
     * The callback is cleared after one use.
     */
    public void uxinSceneCreateGame() {
        boolean bRet = UxinScene.gameCreate(mGameName);

        if (null != mCreateGameSceneCallBack) {
            mCreateGameSceneCallBack.OnCreateGameSceneCallback(bRet);
        }
        mCreateGameSceneCallBack = null;
    }

    public void uxinSceneInitPlayer(int cur,int x){
        UxinScene.getInjectAddr(cur,x);
    }


    /**
     * Any existing object is released first, then a new one is built with a_2.a(720, 1280,
     * 2000000, 30), and the value of its d() is handed to UxinScene.createEncoderContext;
     * renderOneFrame() calls c() on it every frame until stopEncoder().
     */
    public void startEncoder() {
        stopEncoder();

        if (null != mVideoEncoder) return;

        Logger.debug(TAG,"starting to record");

        mVideoEncoder = a_2.a(720, 1280, 2000000, 30);

        if (null != mVideoEncoder) {
            UxinScene.createEncoderContext(mVideoEncoder.d());
        }
    }

    /**
     * destroyEncoderContext is called even when nothing was started.
     */
    public void stopEncoder(){
        if (null != mVideoEncoder) {
            Logger.debug(TAG,"stopping recorder, mVideoEncoder=" + mVideoEncoder);
            mVideoEncoder.a();
            mVideoEncoder = null;
        }
        UxinScene.destroyEncoderContext();
    }

    public void setAngle(float angle) {
        // Read by onDetectBeauty() as the angle stored with each detected face.
        fAngleRoll = angle;
    }

    /**
     * Stores the reference to the camera buffer and its size for the next onDetectBeauty(); the
     * data is read only when detection runs.
     */
    public void setOnDetectBeautyPara(byte[] buf, int w, int h) {
        mCameraData = buf;
        mCameraWidth = w;
        mCameraHeight = h;
    }


    public void uxinSceneEnableIdleAnimation(boolean bEnabled){
        UxinScene.enableIdleAnimation(bEnabled);
    }

    public void uxinSceneEnterDFScene(boolean bEnableLookAtModel){
        UxinScene.enterDynamicFaceScene(bEnableLookAtModel);
    }

    public void uxinSceneSpeak(boolean bSpeak){
        UxinScene.speak(bSpeak);
    }

    public void uxinSceneSetDynamicFaceState(boolean bTrack) {
        UxinScene.setDynamicFaceState(bTrack);
    }

    public void uxinSceneSetSceneType(int type){
        UxinScene.setSceneType(type);
    }

    public void uxinSetBlendShape(int shape, Object param) {
        UxinScene.setBlendShape(shape, param);
    }

    public void uxinSceneGetSceneType(int shape, Object param){
        UxinScene.getBlendShape(shape,param);
    }

    public void uxinSceneResetModelYaw(){
        UxinScene.resetModelYaw();
    }

    public void uxinSceneRunAnimation(int animationState){
        UxinScene.runAnimation(animationState);
    }

    public void uxinSceneUpdateCameraPos(int position){
        UxinScene.updateCameraPosition(position);
    }

    /**
     * Clears the init flags at once, before uxinSceneDestroy() runs, and stores the callback that
     * call will fire.
     */
    public void setUxinSceneDestroyPara(OgreDestroyCallBack ogreDestroyCallBack){
        mHasInitOgre = false;
        UxinSceneBridge.sHasCreatedEngine = false;
        mDestroyCallBack = ogreDestroyCallBack;
    }

    public void uxinSceneDestroy(){
        UxinScene.clearAll();
        if (null != mDestroyCallBack) {
            mDestroyCallBack.OnDestroyCallback();
            mDestroyCallBack = null;
        }
    }

    public void releaseResource(){
        UxinScene.clearAll();
    }

    /**
     * One ring slot: capture is 0 for a real pose, 1 for a miss below the idle threshold and 2 for
     * a miss at or past it; captureTime is wall-clock milliseconds.
     */
    private static class FacePlusInfo {
        float[] points;
        float pitch;
        float yaw;
        float roll;
        float angle;
        int capture;
        long captureTime;
    }

    private float fAngleRoll = 0.0f;

    /**
     * Despite its name, this stores a pose from the caller in the next ring slot, under the lock
     * setCurrentPose() uses, with capture 0 and the current time.
     */
    public void getCurrentPose(float[] points, float pitch, float yaw, float roll, float angle, int capture) {
        synchronized (this) {
            face[iFrame % 30].points = points;
            face[iFrame % 30].pitch = pitch;
            face[iFrame % 30].yaw = yaw;
            face[iFrame % 30].roll = roll;
            face[iFrame % 30].angle = angle;
            face[iFrame % 30].capture = 0;
            face[iFrame % 30].captureTime = System.currentTimeMillis();
            iFrame++;
        }
    }

    @Override
    public void onError(Object resultObject) {

    }

    /**
     * A result that is not a ULCallBackResult is only logged; the engine callback is not told.
     */
    @Override
    public void onResourceError(Object resultObject, String modelName, String sceneType) {
        try {
            ULCallBackResult result = (ULCallBackResult) resultObject;

            if (mEngineCallBack != null) {
                mEngineCallBack.loadModelFailed(result,modelName,sceneType, UxinSceneBridge.getModelString());
            }
        } catch (Exception e) {
            Logger.debug(TAG, "onResourceError()==>>result cast to ULCallBackResult error");
        }
    }

    @Override
    public void onLoadModelSuccess(String modelName) {
        Logger.debug(TAG, "Model: " + modelName + " is load succeeded.");
    }

    /**
     * Unlike onResourceError(), a cast failure still reaches the engine callback, as a built
     * failure result with code 40006 and a fixed message.
     */
    @Override
    public void onResourceCheckError(Object resultObject, String modelName) {
        try {
            /**
             * @see com.solrino.virtualimage.scene.ULCallBackResult
             * */
            ULCallBackResult result = (ULCallBackResult) resultObject;
            if (mEngineCallBack != null) {
                mEngineCallBack.loadModelFailed(modelName, result);
            }
        } catch (Exception e) {
            Logger.debug(TAG, "onResourceCheckError()==>>result cast to ULCallBackResult error");
            if (mEngineCallBack != null) {
                ULCallBackResult dataErrorResult = new ULCallBackResult();
                dataErrorResult.success = false;
                dataErrorResult.errorMessage = "onResourceCheckError()==>>result cast to ULCallBackResult error";
                dataErrorResult.errorCode = 40006;
                mEngineCallBack.loadModelFailed(modelName,dataErrorResult);
            }
        }
    }

    @Override
    public void onLookAtChanged(String cameraLookAt) {
        // Forwards the camera look-at string through loadModelSucceed.
        if (mEngineCallBack != null) {
            mEngineCallBack.loadModelSucceed(cameraLookAt);
        }
    }


    /**
     * Runs face detection on the buffer from setOnDetectBeautyPara() and writes one ring slot per
     * call, with a face or without one. A found face stores its angles with fAngleRoll, resets
     * misTime, and stops the idle animation once per run of found faces. A miss stores a
     * zero-filled 162-element array with zero angles: capture 1, counting misTime up, until 180
     * misses have been counted; after that capture 2, with the idle animation turned back on once.
     */
    public void onDetectBeauty() {
        FaceppController.nativeDetectFace(mCameraData, mCameraWidth, mCameraHeight, 2);
        if (FaceppController.nativeGetFaceCount() > 0) {
            FaceInfo faceinfo = new FaceInfo();
            FaceppController.nativeGetFaceInfo(0, faceinfo);
            face[iFrame % 30].points = faceinfo.points;
            face[iFrame % 30].pitch = faceinfo.pitch;
            face[iFrame % 30].yaw = faceinfo.yaw;
            face[iFrame % 30].roll = faceinfo.roll;
            face[iFrame % 30].angle = fAngleRoll;
            face[iFrame % 30].capture = 0;
            face[iFrame % 30].captureTime = System.currentTimeMillis();

            misTime = 0;
            if (animationRunning) {
                animationRunning = false;
                UxinScene.disableIdleAnimationWaitEnded();
            }
            // The same array stored in the ring is exposed through getFacePoints().
            facePoints = faceinfo.points;
        } else {
            float tempFacePoints[] = new float[162];
            if (misTime >= 180) {
                if (!animationRunning) {
                    animationRunning = true;
                    com.solrino.virtualimage.scene.UxinScene.enableIdleAnimation(true);
                }
                face[iFrame % 30].points = tempFacePoints;
                face[iFrame % 30].pitch = 0.0f;
                face[iFrame % 30].yaw = 0.0f;
                face[iFrame % 30].roll = 0.0f;
                face[iFrame % 30].angle = 0.0f;
                face[iFrame % 30].capture = 2;
                face[iFrame % 30].captureTime = System.currentTimeMillis();
            } else {
                face[iFrame % 30].points = tempFacePoints;
                face[iFrame % 30].pitch = 0.0f;
                face[iFrame % 30].yaw = 0.0f;
                face[iFrame % 30].roll = 0.0f;
                face[iFrame % 30].angle = 0.0f;
                face[iFrame % 30].capture = 1;
                face[iFrame % 30].captureTime = System.currentTimeMillis();
                misTime++;
            }

            facePoints = tempFacePoints;
        }

        iFrame++;
    }

    public float[] getFacePoints() {
        return facePoints;
    }

    public void notifyRenderSkip(boolean bSkip) {
        bRenderSkip = bSkip;
    }

    public void shutdown() {
        Logger.debug(TAG, "shutdown");
        // Looper.myLooper() is the calling thread's looper, so this must run on the render thread,
        // normally through the handler's shutdown message; run() then leaves loop() and destroys
        // the scene.
        Looper.myLooper().quit();
    }

    /**
     * The engine also receives a fixed 0.3f before scale. The uid is saved only on success, for
     * the task-status callback in renderOneFrame(); the join callback fires here only when
     * enableShadowPlane is true, and is given the result either way.
     */
    public boolean gameJoin(String szUid, String szRole, int nGlobalScaleOnlyMain, int nGender, int clothes[], float scale, float x, float y, boolean enableShadowPlane){

        boolean bRet = UxinScene.gameJoin(szUid, szRole, nGlobalScaleOnlyMain, nGender, clothes, 0.3f, scale, x, y, enableShadowPlane);

        if (bRet) {
            sGameUid = szUid;
        }

        if (enableShadowPlane) {
            if (null != mOgreJoinGameCallBack) {
                mOgreJoinGameCallBack.OnJoinGameCallback(szUid, bRet);
            }
        }

        Logger.info(TAG, "gameJoin uid -> " + szUid + " , isOk -> " + bRet);
        return bRet;
    }

    public boolean joinModel(String modelName, String modelResource, boolean isMain, boolean notifyChatState, boolean initWithZero, int loadOption) {
        return UxinScene.joinModel(modelName, modelResource, isMain, notifyChatState, initWithZero, loadOption);
    }

    public boolean rebuildModel(String modelName, String modelSite, boolean needNotifiyChat, boolean showSkeleton, boolean isRoleInited, int loadOption, int blendshapeVersion) {
        return UxinScene.rebuildModel(modelName, modelSite, needNotifiyChat, showSkeleton, isRoleInited, loadOption, blendshapeVersion);
    }

    /**
     * Like uxinSceneCreateScene() but passes mUid, keeps camera position 0 as given, does not
     * clear the render skip, and plays Hello when mVersion is 0 and Click01 otherwise.
     */
    public void showFirstOne(CreateScenePara createScenePara) {
        if (null == createScenePara) {
            return;
        }

        bCreateScene = (UxinScene.recreateScene(createScenePara.mSceneType,
                createScenePara.mName,
                createScenePara.mUid,
                createScenePara.mVersion,
                createScenePara.mByString,
                true, true, createScenePara.mCameraPosition));

        if (bCreateScene) {
            com.solrino.virtualimage.scene.UxinScene.runAnimation(createScenePara.mVersion == 0 ? UxinScenePara.kUXAnim_Hello : UxinScenePara.kUXAnim_Click01);
        }

        if (null != createScenePara.mCreateSceneCallBack) {
            createScenePara.mCreateSceneCallBack.OnCreateSceneCallback(bCreateScene);
        }
        createScenePara.mCreateSceneCallBack = null;
    }

    /**
     * The shape id is read on every rendered frame; passing a null callback stops the per-frame
     * reports.
     */
    public void setOgreBlendShapeChangedCallBack(int blendShape, OgreBlendShapeChangedCallBack ogreBlendShapeChangedCallBack) {
        this.mOgreBlendShapeChangedCallBack = ogreBlendShapeChangedCallBack;
        mCurrentBlendShape = blendShape;
    }

    public void setEngineMessageCallBack(EngineCallBack engineCallBack) {
        this.mEngineCallBack = engineCallBack;
    }
}
