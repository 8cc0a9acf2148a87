/*
 * Exposes the avatar engine to app code as static calls that either queue work on the RenderThread
 * singleton's handler or call UxinScene directly on the caller's thread. Each queued call fetches
 * RenderThread.getInstance() and does nothing when its handler is null, so a request made before
 * that handler exists is dropped, not buffered. Several calls first store their arguments on the
 * RenderThread through a setter and then send a message with no arguments, so the store must come
 * before the send. Queued work reports back only through the callbacks passed in, while direct
 * UxinScene calls return their results at once.
 */
package com.solrino.virtualimage.scene;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.Surface;

import com.solrino.base.log.Logger;
import com.solrino.virtualimage.RenderThread;

public class UxinSceneSync {
    /**
     * Log tag, used here only by loadFirstModel.
     */
    static final String TAG = "UxinSceneSync";
    /**
     * Holds the RenderThread reference most recently fetched; every method that reads it assigns
     * it from getInstance() first, so no call depends on a value left by an earlier one.
     */
    static RenderThread sRenderThread;

    /**
     * Packs the surface, asset manager, paths and callback into a CreatePara that travels inside
     * the message itself, unlike the store-then-send calls; if the handler is null, the callback
     * is never reached through this call.
     */
    static public void create(final AssetManager mAssetManager, final Surface mSurface, final String mPath,
                              final String mLogPath, final RenderThread.OgreCreateCallBack mCreateCallBack) {
        RenderThread.CreatePara createPara = new RenderThread.CreatePara();
        createPara.mAssetManager = mAssetManager;
        createPara.mSurface = mSurface;
        createPara.mPath = mPath;
        createPara.mLogPath = mLogPath;
        createPara.mCreateCallBack = mCreateCallBack;
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinCoreCreated(createPara);
        }
    }

    /**
     * Same flow as create but with a CreateScenePara; mUid and mCameraPosition are not set here,
     * which is what sets it apart from loadFirstModel.
     */
    static public void recreateScene(int mSceneType, String mName,
                                     int mVersion, boolean mByString, RenderThread.OgreCreateSceneCallBack mCreateSceneCallBack) {
        sRenderThread = RenderThread.getInstance();
        RenderThread.CreateScenePara createScenePara = new RenderThread.CreateScenePara();
        createScenePara.mSceneType = mSceneType;
        createScenePara.mName = mName;
        createScenePara.mVersion = mVersion;
        createScenePara.mByString = mByString;
        createScenePara.mCreateSceneCallBack = mCreateSceneCallBack;
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinCoreCreatedScene(createScenePara);
        }
    }

    /**
     * Takes two paths: it queues the change to the render thread and also calls
     * UxinScene.setSceneType on the caller's thread. The returned boolean comes only from the
     * direct call, so it can be true even when the handler is null and nothing was queued.
     */
    static public boolean setSceneType(int scene_type) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinSetSceneType(scene_type);
        }
        return UxinScene.setSceneType(scene_type);
    }

    static public void setBackground(String path) {
        sRenderThread = RenderThread.getInstance();
        // The path is stored on the render thread even when no handler exists and the message
        // below is skipped.
        sRenderThread.setUxinSceneBackgroundPara(path);
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinCoreSetBackGroud();
        }
    }

    static public void setBackgroundBitmap(byte[] data, int width, int height, int stride) {
        sRenderThread = RenderThread.getInstance();
        // Frame data and its size are stored on the render thread before the bare message is sent,
        // as with setBackground.
        sRenderThread.setUxinSceneBackgroundBitmapPara(data, width, height, stride);
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinCoreSetBackGroudBitmap();
        }
    }

    static public int getCurrentPose(float[] eulerAngle, float x,
                                     float y, float z,
                                     float headHalfSize, int mode) {
        sRenderThread = RenderThread.getInstance();
        // Runs on the caller's thread and does not check for a handler; the method returns 0 in
        // every case, so callers get nothing from the return value.
        sRenderThread.getCurrentPose(eulerAngle, x, y, z, headHalfSize, mode);
        return 0;
    }

    /**
     * Queued start request for the encoder; stopEncoder sends the matching stop message through
     * the same handler.
     */
    static public void startEncoder() {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendStartEncoder();
        }
    }

    static public void stopEncoder() {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendStopEncoder();
        }

    }

    static public void notifySurfaceDestroyed() {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendSurfaceDestroyed();
        }
    }

    /**
     * A null surface returns before the RenderThread is touched, so no message is sent.
     */
    static public void notifySurfaceCreated(Surface mSurface) {
        if (mSurface == null) return;
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendNotifySurfaceCreated(mSurface);
        }
    }

    /**
     * Same as the one-argument overload but passes a callback; it calls getInstance() twice and
     * does not update sRenderThread.
     */
    static public void notifySurfaceCreated(Surface mSurface, RenderThread.NotifySurfaceCallBack callBack) {
        if (mSurface == null) return;
        if (RenderThread.getInstance().getHandler() != null) {
            RenderThread.getInstance().getHandler().sendNotifySurfaceCreated(mSurface, callBack);
        }
    }

    static public void destroy(RenderThread.OgreDestroyCallBack callBack) {
        sRenderThread = RenderThread.getInstance();
        // The destroy callback is stored before the message so the render thread can find it when
        // it handles sendUxinDestroy.
        sRenderThread.setUxinSceneDestroyPara(callBack);
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinDestroy();
        }
    }

    static public void releaseResource() {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinReleaseResource();
        }
    }

    static public int setBlendShape(int type, Object para) {
        // Direct, synchronous call to UxinScene; the handler state plays no part.
        return UxinScene.setBlendShape(type, para);
    }

    static public int getBlendShape(int type, Object para) {
        return UxinScene.getBlendShape(type, para);
    }

    /**
     * Queued, while getComponent reads through UxinScene directly without waiting for this message
     * to be handled.
     */
    static public void setComponent(int type, Object para) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendSetComponent(type, para);
        }
    }

    static public int getComponent(int type, Object para) {
        return UxinScene.getComponent(type, para);
    }

    /**
     * Model parameters are set and read directly through UxinScene, not through the render-thread
     * queue.
     */
    static public int setModelPara(UxinScenePara.ULModelPara modelPara) {
        return UxinScene.setModelPara(modelPara);
    }

    static public int getModelPara(UxinScenePara.ULModelPara modelPara) {
        return UxinScene.getModelPara(modelPara);
    }

    static public void updateCameraPosition(int pos) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinUpdateCameraPos(pos);
        }
    }

    /**
     * Reset goes through the queue, whereas updateModelYaw below calls UxinScene directly and
     * returns its status.
     */
    static public void resetModelYaw() {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinResetModelYaw();
        }
    }

    static public int updateModelYaw(float yaw) {
        return UxinScene.updateModelYaw(yaw);
    }

    static public void disableIdleAnimationWaitEnded() {
        // Runs on the caller's thread, while enableIdleAnimation below is queued.
        UxinScene.disableIdleAnimationWaitEnded();
    }

    static public void enableIdleAnimation(boolean enabled) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinEnableIdleAnimation(enabled);
        }
    }

    static public void runAnimation(int animId) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinRunAnimation(animId);
        }
    }

    static public void enterTakePhoto(UxinScenePara.ULTakePhotoPara para,
                                      RenderThread.OgreTakePhotoCallBack callBack) {
        sRenderThread = RenderThread.getInstance();
        // Photo parameters and callback are stored first; sendEnterTakePhoto carries no arguments,
        // so it relies on this store.
        sRenderThread.setUxinSceneEnterPhotoPara(para, callBack);
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendEnterTakePhoto();
        }
    }

    static public void snapshot(String path, String uid, RenderThread.OgreSnapshotCallBack cb) {
        // Refreshes the cached sRenderThread before use, like the other methods of this class.
        sRenderThread = RenderThread.getInstance();
        // Path, uid and callback go to the render thread here, not in the message, so this call
        // must precede sendSnapShot.
        sRenderThread.setUxinSceneSnapshotPara(path, uid, cb);
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendSnapShot();
        }
    }

    /**
     * Saving, model-string reads, point tests and version queries all run synchronously through
     * UxinScene.
     */
    static public int saveModel(String uid) {
        return UxinScene.saveModel(uid);
    }

    static public String getModelString() {
        return UxinScene.getModelString();
    }

    static public boolean isOnBody(float x, float y) {
        return UxinScene.isOnBody(x, y);
    }

    static public String getVersion() {
        return UxinScene.getVersion();
    }

    static public boolean isModelAvailable() {
        // Forwards to UxinScene.isModelAvaliable, spelled as it stands there.
        return UxinScene.isModelAvaliable();
    }

    static public void onDetectBeauty(byte[] nv21, int width, int height) {
        sRenderThread = RenderThread.getInstance();
        // Frame bytes and size are stored before sendUxinFaceDetect, which carries no data of its
        // own.
        sRenderThread.setOnDetectBeautyPara(nv21, width, height);
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinFaceDetect();
        }
    }

    /**
     * 停止渲染
     */
    static public void notifyRenderSkip(boolean b) {
        // Goes straight to the RenderThread rather than through its handler, so it takes effect
        // even when no handler exists.
        RenderThread.getInstance().notifyRenderSkip(b);
    }

    static public boolean isBusy() {
        // Reports false when there is no handler; otherwise it returns the handler's own busy
        // flag.
        return ((RenderThread.getInstance().getHandler() != null) && RenderThread.getInstance().getHandler().isBusy());
    }

    static public void gameCreate(String mSceneName, String[] mUids, RenderThread.OgreCreateGameSceneCallBack callBack) {
        sRenderThread = RenderThread.getInstance();
        // Render skipping is cleared directly before the game parameters are stored and queued,
        // and this happens even if the handler is null and the create message is dropped.
        sRenderThread.notifyRenderSkip(false);
        sRenderThread.setUxinSceneCreateGamePara(mSceneName, mUids, callBack);
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinCoreCreatedGame();
        }
    }

    static public void gameMove(String uid, int type, int code) {
        // Movement and jump go directly to UxinScene by player uid.
        UxinScene.gameMove(uid, type, code);
    }

    static public void gameJump(String uid) {
        UxinScene.gameJump(uid);
    }

    static public void gameCameraMove(float x, float y) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            // Calls the handler's gameCameraMove method rather than one of its send-prefixed
            // methods.
            sRenderThread.getHandler().gameCameraMove(x, y);
        }
    }

    static public long getInjectAddr(int type, int id) {
        // Returns the long that UxinScene.getInjectAddr gives for the type and id.
        return UxinScene.getInjectAddr(type, id);
    }

    static public long initPlayer(int carId, int carSkin) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinCoreInitPlayer(carId, carSkin);
        }
        // Always returns 0, whether or not the init message was queued.
        return 0;
    }

    static public void gameJoin(String uid, String name, Bitmap bitmap, float x, float y, float z, boolean me) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            // Player data, name bitmap, position and the me flag are all handed to the handler in
            // one call.
            sRenderThread.getHandler().sendUxinGameJoin(uid, name, bitmap, x, y, z, me);
        }
    }

    /**
     * Position, removal, speech and move-to requests each go to a handler method keyed by the
     * player uid.
     */
    static public void gameSetPosition(String uid, float x, float y, float z) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().gameSetPosition(uid, x, y, z);
        }
    }

    static public void gameRemove(String uid) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().gameRemove(uid);
        }
    }

    static public void gameSpeak(String uid, float speed, Bitmap voice) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().gameSpeak(uid, speed, voice);
        }
    }

    static public void gameMoveTo(String uid, float x, float y, float z, int type, int moveType) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().gameMoveTo(uid, x, y, z, type, moveType);
        }
    }

    static public void setEngineCallBack(RenderThread.EngineCallBack callBack) {
        // Registered directly on the RenderThread, so it can be set before a handler exists.
        RenderThread.getInstance().setEngineMessageCallBack(callBack);
    }

    static public RenderThread.EngineCallBack getEngineCallBack() {
        return RenderThread.getInstance().getEngineCallBack();
    }

    static public void setJoinUserCallback(RenderThread.OgreJoinGameCallBack callBack) {
        // Also set directly on the RenderThread, with no handler check.
        RenderThread.getInstance().setOgreJoinGameCallBack(callBack);
    }

    static public void gameSetName(String uid, Bitmap bitmap) {
        // These game calls use getInstance() directly and leave sRenderThread untouched.
        if (RenderThread.getInstance().getHandler() != null) {
            RenderThread.getInstance().getHandler().sendGameSetName(uid, bitmap);
        }
    }

    static public void gameStartPrivateChat(String uid, String other, RenderThread.OgreChatCallBack ogreChatCallBack) {
        if (RenderThread.getInstance().getHandler() != null) {
            RenderThread.getInstance().getHandler().gameStartPrivateChat(uid, other, ogreChatCallBack);
        }
    }

    static public void gameExitPrivateChat(String uid) {
        if (RenderThread.getInstance().getHandler() != null) {
            RenderThread.getInstance().getHandler().gameExitPrivateChat(uid);
        }
    }

    static public void gameSetAngle(String uid, float angle) {
        if (RenderThread.getInstance().getHandler() != null) {
            RenderThread.getInstance().getHandler().gameSetAngle(uid, angle);
        }
    }

    /**
     * Queues a model join for a uid; rebuildModel below sends the same arguments plus a mode.
     */
    static public void joinModel(String mUid, final String path, final boolean keep, boolean readyForBlend, boolean isMyself, final int id) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinJoinModel(mUid, path, keep, readyForBlend, isMyself, id);
        }
    }

    static public void rebuildModel(String mUid, final String path, final boolean keep, boolean readyForBlend, boolean isMyself, final int id, int mode) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendUxinrebuildModel(mUid, path, keep, readyForBlend, isMyself, id, mode);
        }
    }

    /**
     * Queued removal of the model with this uid.
     */
    static public void removeModel(String mUid) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().removeModel(mUid);
        }
    }

    static public void loadFirstModel(int mSceneType, String mName, String mUid,
                                      int mVersion, boolean mByString, int mCameraPosition, RenderThread.OgreCreateSceneCallBack mCreateSceneCallBack) {
        // Logs before any handler check, so the line appears even when the request is dropped.
        Logger.log(TAG, "loadFirstModel   uid  :" + mUid);
        sRenderThread = RenderThread.getInstance();
        RenderThread.CreateScenePara createScenePara = new RenderThread.CreateScenePara();
        createScenePara.mSceneType = mSceneType;
        createScenePara.mName = mName;
        createScenePara.mVersion = mVersion;
        createScenePara.mByString = mByString;
        createScenePara.mCreateSceneCallBack = mCreateSceneCallBack;
        createScenePara.mUid = mUid;
        // Unlike recreateScene, the uid and camera position are filled in here and travel with the
        // message.
        createScenePara.mCameraPosition = mCameraPosition;
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendCreateFirstModel(createScenePara);
        }
    }

    static public void setBlendShapeChangedCallBack(int type,
                                                    RenderThread.OgreBlendShapeChangedCallBack callBack) {
        sRenderThread = RenderThread.getInstance();
        // Registration itself goes through the handler, so with no handler the callback is never
        // registered.
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().setBlendShapeChangedCallBack(type, callBack);
        }
    }

    static public int setBoneWeight2(int type, String boneName,
                                     float weight, float decompressionCoefficient) {
        // Bone weights are set and read directly through UxinScene.
        return UxinScene.setBoneWeight2(type, boneName, weight, decompressionCoefficient);
    }

    static public int setBoneWeight(int type, Object para) {
        return UxinScene.setBoneWeight(type, para);
    }

    static public int getBoneWeight(int type, Object para) {
        return UxinScene.getBoneWeight(type, para);
    }

    /**
     * Dynamic-face state, speaking state and scene entry are each queued as a single boolean
     * message.
     */
    static public void setDynamicFaceState(boolean faceState) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendSetDynamicFaceState(faceState);
        }
    }

    static public void speak(boolean state) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendSpeak(state);
        }
    }

    static public void enterDynamicFaceScene(boolean state) {
        sRenderThread = RenderThread.getInstance();
        if (sRenderThread.getHandler() != null) {
            sRenderThread.getHandler().sendEnterDFScene(state);
        }
    }

    static public void renderOneFrame() {

    }

}
