/*
 * Keeps one shared instance holding a room's picture and video items, the file names of the items
 * whose media type is 4, listeners told about changes to those names, and several counters. It
 * also drives an engine video channel fed from outside the camera. createVideoSurface configures
 * the engine, builds a renderer surface and starts a background thread that pushes the shared
 * frameData buffer every 100 ms. resizeFrameBuffer allocates and fills that buffer, and
 * stopExternCapture or resetVideoStatus clears the capturing flag so the loop ends. reset drops
 * all state and the shared instance, so the next getInstance builds a new one.
 */
package com.solrino.room.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.BarUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.DataRoomPicAndVideoInfo;
import com.solrino.room.core.LiveSdkDelegate;
import live.listener.RemoteVideoListener;
import account.ServiceHub;
import app.log.AppLogger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.videoengine.ViERenderer;

public class RoomPicAndVideoManager {
    private static final String TAG = "LiveRoomPicAndVideosManager";
    private int currentIndex;
    /**
     * Names of items whose media type is 4, in the order they were added; getFileNames hands out
     * this same list, so callers see every later change.
     */
    private ArrayList<String> fileNames = new ArrayList<>();
    private static RoomPicAndVideoManager INSTANCE;
    /**
     * addListener keeps out entries that are equal, and every notify loop skips null entries.
     */
    private ArrayList<PicAndVideoListener> listeners = new ArrayList<>();
    /**
     * picCount, videoCount and extraCount are only set through their setters and summed by
     * getTotalCount.
     */
    private int picCount = 0;
    private int videoCount = 0;
    private int extraCount = 0;
    /**
     * Replaced only by a non-null argument to setRoomPicAndVideoInfo; until then the pic methods
     * do nothing and the getters return null.
     */
    private DataRoomPicAndVideoInfo roomPicAndVideoInfo;
    // 存放render对象
    private WeakReference<SurfaceView> surfaceViewRef;
    /**
     * video capture
     */
    private volatile Thread captureThread = null;
    /**
     * Volatile so the capture thread sees a stop from another thread on its next loop check.
     */
    private volatile boolean capturing = false;
    /**
     * Null until resizeFrameBuffer runs; after that it holds width*height*3/2 bytes for the
     * current frameWidth and frameHeight.
     */
    private byte[] frameData = null;
    private int frameWidth = 0;
    private int frameHeight = 0;
    private int liveCount = 0;

    /**
     * Interrupting and nulling the old thread makes its loop test captureThread == this fail, so
     * it exits even when this call then returns early for a VR room and starts no new thread.
     */
    private void startExternCapture(final int w, final int h) {
        if (captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isVRVideoRoomType()) {
            return;
        }
        captureThread = new Thread() {
            @Override
            public void run() {
                AppLogger.liveInfo(TAG, "externCapThread start :" + System.currentTimeMillis());
                // The loop exits once capturing is false or this thread is no longer the current
                // capture thread. An interrupt only ends the current sleep early, and the frame is
                // still pushed.
                while (capturing && captureThread == this) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The first pass usually finds frameWidth and frameHeight different from w and
                    // h, so the buffer is built before the first push; for example, w=640 and
                    // h=360 allocate 345600 bytes.
                    if (frameWidth != w || frameHeight != h) {
                        resizeFrameBuffer(w, h);
                    }
                    // The same buffer is sent on every pass, so the engine gets at most about ten
                    // frames a second, given the 100 ms sleep.
                    UGoManager.getInstance().pub_UGoVideoFrame(frameData, w, h, 0, 0, 0);
                }
                AppLogger.liveInfo(TAG, "externCapThread end :" + System.currentTimeMillis());
            }
        };
        // Set before start() so the new thread's first loop check already sees true.
        capturing = true;
        captureThread.start();
    }

    /**
     * Lazily creates the instance; after reset() the next call creates a new one with empty state.
     */
    public static RoomPicAndVideoManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RoomPicAndVideoManager();
        }
        return INSTANCE;
    }

    /**
     * 分配视频帧动态数组
     */
    public synchronized void resizeFrameBuffer(int width, int height) {
        // Returns early only when the size is unchanged and a buffer already exists; any other
        // call refills the buffer.
        if (frameWidth == width && frameHeight == height && frameData != null) {
            return;
        }
        AppLogger.debug("initDataArray  w:" + width + "h :" + height);
        if (frameWidth != width || frameHeight != height) {
            // A new array is made only when the size changes; 1280x720 gives 1382400 bytes, of
            // which the first 921600 are luma.
            frameData = new byte[width * height * 3 / 2];
        }
        frameWidth = width;
        frameHeight = height;

        int Yframesize = width * height;     //Y
        int framelength = frameData.length; //总量
        // Sets the width*height luma bytes to 0, and the loop below sets the remaining chroma
        // bytes to 0x80, which in a YUV 4:2:0 layout is a uniform black image; the else branch
        // reports an error and leaves the luma bytes untouched.
        if (framelength >= Yframesize) {
            for (int i = 0; i < Yframesize; i++) {
                frameData[i] = 0;
            }
        } else {
            String frameInfo = "videoFrameDatas frameLength = " + framelength + ",w = " + width + ",h = " + height;
            ServiceHub.getInstance().getCommonService().reportError(new ArrayIndexOutOfBoundsException(frameInfo));
        }
        for (int i = Yframesize; i < framelength; i++) {
            frameData[i] = (byte) 0x80;
        }
    }


    /**
     * 播放短视频
     *
     * @param rtmpUrl rtmp播放地址
     * @return 引擎返回的结果码
     */
    public int playShortVideo(String rtmpUrl) {
        LiveMusicManager.getInstance().pauseMusic();
        UGoAPIParam.SmallVideoInfo svideo = new UGoAPIParam.SmallVideoInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rtmp_url", rtmpUrl);
            jsonObject.put("video_flag", 1);
            jsonObject.put("width", 960);
            jsonObject.put("height", 540);
            jsonObject.put("audio_bitrate", 128000);
            jsonObject.put("video_bitrate", 1000000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        svideo.loop = 1;
        svideo.cfg = jsonObject.toString().replace("\\", "");
        int channel = UGoManager.getInstance().pub_UGoLivePlaySvideo(svideo);
        AppLogger.liveInfo(TAG, "shortVideo play short video resultCode:" + channel);
        return channel;
    }


    /**
     * Builds a new renderer and registers it with the listener and the engine, but skips the
     * external camera settings and pub_UGoCreateVideo done in createVideoSurface. It then restarts
     * capture at the size of the last frame buffer.
     */
    public void recreateVideoSurface(Context context, RemoteVideoListener remoteVideoListener) {
        surfaceViewRef = new WeakReference<>(ViERenderer.CreateRenderer(context, true));
        SurfaceView surfaceView = surfaceViewRef.get();
        if (surfaceView == null) {
            return;
        }

        remoteVideoListener.addRemoteSurfaceView(surfaceView);

        UGoAPIParam.VideoSurfaceView view = new UGoAPIParam.VideoSurfaceView();
        view.surfaceview = surfaceView;
        view.surfaceWidht = 0;
        view.surfaceHeight = 0;
        UGoManager.getInstance().pub_UGoSetConfig(106, view, 0);
        AppLogger.engine("recreateEngineVideoSurfaceView startCapThread");
        startExternCapture(frameWidth, frameHeight);
    }

    /**
     * Each callback runs on the caller's thread after fileNames has already changed.
     */
    public interface PicAndVideoListener {
        void onFileNamesSet(ArrayList<String> fileNames);

        void onFileNameDeleted(String fileName);

        void onFileNameAdded(String fileName);

        void onFileNameReplaced(int replaceIndex, String fileName);

        void onFileNamesRemoved(ArrayList<String> arrayList);

        void onFileNameRemovedAt(int index);

    }


    /**
     * removeAll drops every occurrence of each given name, and listeners receive the argument
     * list, whether or not the names were present.
     */
    public void removeFileNames(ArrayList<String> arrayList) {
        fileNames.removeAll(arrayList);
        for (PicAndVideoListener listener : listeners) {
            if (listener != null) {
                listener.onFileNamesRemoved(arrayList);
            }
        }
    }

    public void removeListener(PicAndVideoListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Out-of-range positions are ignored. Only a removed item of media type 4 also removes its
     * name, and only the first matching name; a missing name gives -1 and stops there.
     */
    public void removePicAt(int deletePosition) {
        if (roomPicAndVideoInfo != null) {
            List<DataRoomPicAndVideo> data = roomPicAndVideoInfo.getData();
            if (data == null || deletePosition < 0 || deletePosition > (data.size() - 1))
                return;
            DataRoomPicAndVideo remove = data.remove(deletePosition);
            if (remove.getMediaType() == 4) {
                int index = findFileIndex(remove.getFileName());
                if (index < 0 || index > fileNames.size() - 1) return;
                removeFileNameAt(index);
            }
        }
    }

    /**
     * There is no bounds check, so a bad index makes ArrayList throw before any listener is told.
     */
    public void removeFileNameAt(int index) {

        fileNames.remove(index);
        for (PicAndVideoListener listener : listeners) {
            if (listener != null) {
                listener.onFileNameRemovedAt(index);
            }
        }
    }

    /**
     * Stops capture and releases the surface through resetVideoStatus, then drops the instance.
     * Anyone still holding the old object keeps a copy whose lists are cleared but whose
     * roomPicAndVideoInfo remains.
     */
    public void reset() {
        currentIndex = 0;
        fileNames.clear();
        listeners.clear();
        videoCount = 0;
        extraCount = 0;
        picCount = 0;
        resetVideoStatus();
        INSTANCE = null;
    }

    /**
     * 释放资源
     */
    public void resetVideoStatus() {
        // Clearing the reference releases this manager's hold on the renderer, and only
        // getSurfaceView uses it afterward.
        if (surfaceViewRef != null) {
            surfaceViewRef.clear();
            surfaceViewRef = null;
        }
        try {
            capturing = false;
            // captureThread is left set; the loop ends on its next check of capturing, and the
            // interrupt cuts the current sleep short.
            if (captureThread != null) {
                captureThread.interrupt();
                AppLogger.liveInfo(TAG, "resetEngineVideoStatus externCapThread end :" + System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * A null argument is ignored. Names are rebuilt only when the data is non-empty, so an empty
     * list keeps the old names. For example, items of types 4 "a", 1 and 4 "b" give ["a","b"], and
     * listeners get the live list.
     */
    public void setRoomPicAndVideoInfo(DataRoomPicAndVideoInfo roomPicAndVideoInfo) {
        if (roomPicAndVideoInfo == null) return;
        this.roomPicAndVideoInfo = roomPicAndVideoInfo;
        List<DataRoomPicAndVideo> data = roomPicAndVideoInfo.getData();
        if (data != null && !data.isEmpty()) {
            fileNames.clear();
            for (DataRoomPicAndVideo item : data) {
                if (item.getMediaType() == 4) {
                    fileNames.add(item.getFileName());
                }
            }
            for (PicAndVideoListener listener : listeners) {
                if (listener != null) {
                    listener.onFileNamesSet(fileNames);
                }
            }
        }

    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Clears capturing and interrupts the thread, so the loop ends.
     */
    public void stopExternCapture() {
        // Unlike resetVideoStatus, this keeps surfaceViewRef, so getSurfaceView still returns the
        // renderer.
        try {
            capturing = false;
            if (captureThread != null) {
                captureThread.interrupt();
                AppLogger.liveInfo(TAG, "resetEngineVideoStatus externCapThread end :" + System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends at the end; duplicates are allowed.
     */
    public void addFileName(String fileName) {
        fileNames.add(fileName);
        for (PicAndVideoListener listener : listeners) {
            if (listener != null) {
                listener.onFileNameAdded(fileName);
            }
        }
    }

    /**
     * Listeners are told through onFileNamesSet, but they receive only the appended names, not the
     * full list.
     */
    public void addFileNames(ArrayList<String> arrayList) {
        fileNames.addAll(arrayList);
        for (PicAndVideoListener listener : listeners) {
            if (listener != null) {
                listener.onFileNamesSet(arrayList);
            }
        }
    }

    public void addListener(PicAndVideoListener listener) {

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * An empty list gets the item appended. Otherwise the item goes to the front unless its id
     * equals the id of the last item. For example, with ids [5,3], a new id 3 is skipped and id 5
     * is put in front. fileNames is not updated.
     */
    public void addRoomPic(DataRoomPicAndVideo selectData) {
        if (selectData == null) return;
        if (roomPicAndVideoInfo != null) {
            List<DataRoomPicAndVideo> data = roomPicAndVideoInfo.getData();
            if (data == null) return;
            if (data.size() == 0) {
                data.add(selectData);
            } else if (data.size() > 0 && selectData.getId() != data.get(data.size() - 1).getId()) {
                data.add(0, selectData);
            }

        }
    }

    /**
     * Same rule as addRoomPic, except the first selected id is checked against the last existing
     * id and the whole batch is put in front in its own order.
     */
    public void addRoomPics(List<DataRoomPicAndVideo> selectData) {
        if (selectData == null || selectData.size() == 0) return;
        if (roomPicAndVideoInfo != null) {
            List<DataRoomPicAndVideo> data = roomPicAndVideoInfo.getData();
            if (data != null && data.size() == 0) {
                data.addAll(selectData);
            } else if (data != null && data.size() > 0 && selectData.get(0).getId() != data.get(data.size() - 1).getId()) {
                data.addAll(0, selectData);
            }
        }
    }

    /**
     * No listener is notified.
     */
    public void clearFileNames() {

        fileNames.clear();
    }

    /**
     * Does nothing for a host in a mobile video room or when there is no listener. The order is:
     * external camera settings, renderer, engine video channel, showing and registering the
     * surface, surface config, starting video, then the capture thread at width x height. In VR or
     * mobile rooms the surface is sized to the screen, for example 2340 high minus a 130
     * navigation bar and an 80 status bar gives 2130; other rooms pass 0.
     */
    public void createVideoSurface(Context context, RemoteVideoListener remoteVideoListener, int width, int height) {
        boolean mobileVideo = LiveSdkDelegate.getInstance().isMobileVideoRoomType() && LiveSdkDelegate.getInstance().isHost();
        if (mobileVideo || remoteVideoListener == null)
            return; // 手机竖屏直播的主播不走externalCapture
        // 设置要使用外部数据输入
        UGoManager.getInstance().pub_UgoSetInt("video_extcamera_width", width);
        UGoManager.getInstance().pub_UgoSetInt("video_extcamera_height", height);
        UGoManager.getInstance().pub_UgoSetInt("video_extcamera", 1);

        surfaceViewRef = new WeakReference<>(ViERenderer.CreateRenderer(context, true));
        SurfaceView surfaceView = surfaceViewRef.get();
        if (surfaceView == null) {
            AppLogger.engine("createEngineVideoSurfaceView surfaceView is null, return");
            return;
        }
        UGoAPIParam.VideoPara videoPara = new UGoAPIParam.VideoPara();
        videoPara.camera_rotate = 0;
        videoPara.video_complexity = 0;
        videoPara.auto_add_ssrc = 0;
        videoPara.video_extcamera = 1;
        videoPara.camera_idx = 0;
        int channel = UGoManager.getInstance().pub_UGoCreateVideo(videoPara);
        AppLogger.engine("createEngineVideoSurfaceView shortVideo, createVideo channel:" + channel);

        surfaceView.setVisibility(View.VISIBLE);
        remoteVideoListener.addRemoteSurfaceView(surfaceView);

        UGoAPIParam.VideoSurfaceView view = new UGoAPIParam.VideoSurfaceView();
        view.surfaceview = surfaceView;
        if (LiveSdkDelegate.getInstance().isVRVideoRoomType() || LiveSdkDelegate.getInstance().isMobileVideoRoomType()) {
            view.surfaceHeight = DensityUtils.getScreenHeight(context) - BarUtils.getNavigationBarHeight(context) - DensityUtils.getStatusBarHeight
                    (context);
            view.surfaceWidht = DensityUtils.getScreenWidth(context);
        } else {
            view.surfaceWidht = 0;
            view.surfaceHeight = 0;
        }

        UGoManager.getInstance().pub_UGoSetConfig(106, view, 0);

        UGoManager.getInstance().pub_UGoStartVideo(3);
        startExternCapture(width, height);
    }

    public ArrayList<String> getFileNames() {
        return fileNames;
    }

    public int getLiveCount() {
        return liveCount;
    }

    /**
     * TextUtils.equals also matches null entries; the result matches findFileIndex, and -1 means
     * absent.
     */
    public int indexOfFileName(String fileName) {
        for (int i = 0; i < fileNames.size(); i++) {
            if (TextUtils.equals(fileNames.get(i), fileName)) {
                return i;
            }
        }
        return -1;
    }

    public int getVideoCount() {
        return videoCount;
    }

    /**
     * Returns null when there is no info or when the back list is null or empty, never an empty
     * list.
     */
    public List<DataRoomPicAndVideo> getBackPics() {
        if (roomPicAndVideoInfo != null) {
            List<DataRoomPicAndVideo> backPicList = roomPicAndVideoInfo.getBackPicList();
            if (backPicList != null && backPicList.size() > 0) {
                return backPicList;
            }
        }
        return null;
    }

    public DataRoomPicAndVideoInfo getRoomPicAndVideoInfo() {
        return roomPicAndVideoInfo;
    }

    /**
     * May return null, either when no info is set or when the info holds no data.
     */
    public List<DataRoomPicAndVideo> getRoomPics() {
        if (roomPicAndVideoInfo != null) {
            return roomPicAndVideoInfo.getData();
        }
        return null;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getExtraCount() {
        return extraCount;
    }

    /**
     * contains and indexOf each scan the list; the result is -1 when the name is absent.
     */
    public int findFileIndex(String fileName) {
        int index = -1;
        if (fileNames.contains(fileName)) {
            index = fileNames.indexOf(fileName);
        }
        return index;
    }

    /**
     * surfaceViewRef starts null and is only set by createVideoSurface or recreateVideoSurface, so
     * one of them must run first; the referent may be null once collected.
     */
    public SurfaceView getSurfaceView() {
        return surfaceViewRef.get();
    }

    /**
     * liveCount is not part of the sum; for example, 3 pictures, 2 videos and 1 extra give 6.
     */
    public int getTotalCount() {
        return picCount + videoCount + extraCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Logs the engine's stop result; music paused by playShortVideo is not resumed here.
     */
    public void stopShortVideo() {
        AppLogger.liveInfo(TAG, "shortVideo host stop play shortvideo resultCode：" + UGoManager.getInstance().pub_UGoLiveStopSvideo());
    }
}
