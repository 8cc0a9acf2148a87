/*
 * Records the screen and microphone to an MP4 file from a foreground service. onStartCommand turns
 * the screen-capture result carried in its intent into a MediaProjection and a fresh
 * MediaRecorder; a client then binds through RecordBinder, calls setConfig to pick the video size
 * and density, and calls startRecord2, which prepares the recorder, mirrors the screen into its
 * input surface and starts it. stopRecord stops the recorder, releases the virtual display and
 * stops the projection. The recorder, projection, display and recording flag are shared by all
 * these calls, so they must run in that order.
 */
package com.solrino.room.screenrecord;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.FileHelper;
import com.solrino.res.FeatureFlags;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordService extends Service {
    private MediaProjection mediaProjection; // 投影的载体 MediaProjection
    private MediaRecorder mediaRecorder; // MediaRecorder 用来录音、录像
    private VirtualDisplay virtualDisplay; // 虚拟投影器 VirtualDisplay
    private boolean recording; // 是否到达录屏状态
    /**
     * Defaults used until setConfig replaces them through chooseResolution.
     */
    private int videoWidth = 720;
    private int videoHeight = 1280;
    /**
     * 0 until setConfig sets it; passed to the virtual display.
     */
    private int screenDensity;
    /**
     * Set by whichever output branch prepareRecorder takes.
     */
    private String outputPath;
    /**
     * Held only from prepareRecorder to the end of startRecord2, which closes it.
     */
    private ParcelFileDescriptor outputFileDescriptor;

    public String getOutputPath() {
        return outputPath;
    }

    public boolean isRecording() {
        return recording;
    }
    private void createVirtualDisplay(){
        // The display draws into the recorder's input surface, which exists only after prepare(),
        // so this must follow prepareRecorder.
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", videoWidth, videoHeight, screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
    }

    /**
     * Used on the content-resolver branch: the file is named by the current time in milliseconds,
     * and outputPath is resolved from its Uri. Returns null if the Uri cannot be opened for
     * writing.
     */
    private FileDescriptor openOutputFileDescriptor(){
        Uri uri = FileHelper.getUriForName(System.currentTimeMillis()+".mp4");
        outputPath = FileUtils.getFilePath(getBaseContext(), uri);
        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
            // Kept so closeOutputFileDescriptor can close it once the recorder has been given the
            // descriptor.
            outputFileDescriptor = parcelFileDescriptor;
            return parcelFileDescriptor.getFileDescriptor();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void closeOutputFileDescriptor() {
        if (outputFileDescriptor != null) {
            try {
                outputFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputFileDescriptor = null;
        }
    }

    /**
     * A file named by the current time in milliseconds inside the screen-record directory, or null
     * when that directory is unavailable.
     */
    private String createOutputPath(){
        String saveDir = getSaveDir();
        if (saveDir == null) {
            return null;
        }
        outputPath = saveDir+"/"+System.currentTimeMillis()+".mp4";
        return outputPath;
    }

    /**
     * MediaRecorder needs this order: sources, then output format, then output file, size and
     * encoders, and prepare() last.
     */
    private void prepareRecorder() throws IOException {
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // With the flag set on API 29 and later the output goes through the content resolver;
        // otherwise a plain file path is used.
        if (FeatureFlags.featureR && Build.VERSION.SDK_INT >= 29) {
            mediaRecorder.setOutputFile(openOutputFileDescriptor());
        }else{
            String path = createOutputPath();
            if (path == null) {
                throw new IOException("Save directory unavailable");
            }
            mediaRecorder.setOutputFile(path);

        }
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 5 * 1024 * 1024 = 5,242,880 bits per second.
        mediaRecorder.setVideoEncodingBitRate(5*1024*1024);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.prepare();
    }
    /**
     * Null when external storage is not mounted or the directory cannot be created, which
     * prepareRecorder turns into an IOException.
     */
    public String getSaveDir(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String savePath = StoragePaths.getScreenRecordDir();
            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                if (!saveDir.mkdirs()) {
                    return null;
                }
            }
            return savePath;
        }
        return null;
    }
    /**
     * Without camera permission the screen size is used, except that in landscape the status bar
     * height comes off the width: 2340x1080 with an 80-pixel status bar gives 2260x1080. With
     * permission, the largest camera video size that fits the screen is used; if none fits, or
     * anything throws, the screen size is used.
     */
    private void chooseResolution(int screenWidth,int screenHeight) {
        AppLogger.liveInfo("RecordService",  "wdith：" + screenWidth + ", height" + screenHeight);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 没有相机权限
            if (screenWidth > screenHeight) {
                videoWidth = screenWidth - DensityUtils.getStatusBarHeight(this);
            }else{
                videoWidth = screenWidth;
            }
            videoHeight = screenHeight;
            AppLogger.liveInfo("RecordService",  "not camera permission, not get resolution");
        }else{
            try {
                // Opened only to read its supported video sizes; the finally below releases it
                // even if reading fails.
                Camera camera = Camera.open();
                boolean isLandscape = false;
                List<Camera.Size> supportedVideoSizes = null;
                if (screenWidth > screenHeight) {
                    isLandscape = true;
                }
                int index = -1;
                if (camera != null) {
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        supportedVideoSizes = parameters.getSupportedVideoSizes();
                        index = findBestSize(screenWidth, screenHeight, supportedVideoSizes, isLandscape);
                    } finally {
                        camera.release();
                    }
                }
                if (index == -1) {
                    videoWidth = screenWidth;
                    videoHeight = screenHeight;
                }else if (isLandscape) {
                    videoWidth = supportedVideoSizes.get(index).width;
                    videoHeight = supportedVideoSizes.get(index).height;
                }else{
                    videoWidth = supportedVideoSizes.get(index).height;
                    videoHeight = supportedVideoSizes.get(index).width;
                }
            }catch (Exception e){
                videoWidth = screenWidth;
                videoHeight = screenHeight;
                AppLogger.crash("RecordService", e);
            }
        }
        AppLogger.liveInfo("RecordService",  "设置的宽高：" + videoWidth + "----" + videoHeight);
    }
    /**
     * Returns an index into sizes after sorting that list in place by width, largest first, so the
     * caller must read from the same list. In portrait the screen sides are swapped so each size's
     * width is compared with the long side. The first size within both limits, the widest that
     * fits, wins; -1 means null, empty or nothing fits. Example: landscape 1920x1080 with sizes
     * 1280x720, 3840x2160, 1920x1080 sorts to 3840x2160, 1920x1080, 1280x720 and returns 1.
     */
    public int findBestSize(int width, int height, List<Camera.Size> sizes, boolean isLandscape) {
        if (sizes == null || sizes.size() == 0) {
            return -1;
        }
        // 按宽度从大到小排序
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width > rhs.width) {
                    return -1;
                }else if (lhs.width == rhs.width) {
                    return 0;
                }else {
                    return 1;
                }
            }
        });
        int maxWidth = isLandscape ? width : height;
        int maxHeight = isLandscape ? height : width;
        for (int i=0;i<sizes.size();i++) {
            if(sizes.get(i).width<=maxWidth&&sizes.get(i).height<=maxHeight){
                return i;
            }
        }
        return -1;
    }
    //通知常量
    private static final String NOTIFICATION_ID_KEY= "com_solrino_room_screenrecord_RecordService_notification_id";
    private static final String NOTIFICATION_NAME_KEY = "com_solrino_room_screenrecord_RecordService_notification_name";
    private static final int NOTIFICATION_ID = 110;
    //将服务配置为前台
    private void startForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(NOTIFICATION_ID_KEY);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_ID_KEY, NOTIFICATION_NAME_KEY, importance);
            manager.createNotificationChannel(mChannel);
        }
        Notification notification = builder.build();
        if(Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        }else{
            startForeground(NOTIFICATION_ID, notification);
        }
    }
    /**
     * Must run before startRecord2, which uses the size and density set here.
     */
    public void setConfig(int width, int height, int dpi) {
        Log.i("TAG", "setConfig: w===="+width+"=====h=="+height);
        chooseResolution(width, height);
        screenDensity = dpi;
    }
    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * Refuses when there is no projection or a recording is running. If any step throws, the
     * recorder is reset and any display released before the exception is rethrown; the output
     * descriptor is closed in every case.
     */
    public boolean startRecord2() throws IOException {
        if (this.mediaProjection == null || this.recording ) {
            AppLogger.liveInfo("ScreenRecordFragment","startRecord mediaProjection==null");
            return false;
        }
        try {
            prepareRecorder();
            createVirtualDisplay();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            throw e;
        } finally {
            closeOutputFileDescriptor();
        }
        AppLogger.liveInfo("ScreenRecordFragment","startRecord() initRecorder & createVirtualDisplay & mediaRecorder.start() over");
        // Set only after start() succeeds, so isRecording stays false after a failed start.
        this.recording = true;
        return true;
    }

    /**
     * Returns false when not recording. The flag is cleared first so a second call returns at once
     * even if the teardown below throws.
     */
    public boolean stopRecord(){
        if (!recording) {
            return false;
        }
        recording = false;

        RuntimeException stopError = null;
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                // stop() throws when the recorder received no valid data; the error is kept so the
                // teardown below still runs before it is rethrown.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                stopError = e;
            }
        }
        if (mediaRecorder != null) {
            mediaRecorder.reset();
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (mediaProjection != null) {
            // This ends the capture; a new projection must come from onStartCommand or
            // setMediaProjection before recording again.
            mediaProjection.stop();
        }
        // The caller deletes the broken output on this exception.
        if (stopError != null) {
            throw stopError;
        }
        return true;
    }


    /**
     * Lets a bound client in the same process call the service's methods directly.
     */
    public class RecordBinder extends Binder {
        public RecordService getService() {
            return RecordService.this;
        }
    }

    public static final String EXTRA_RESULT_CODE = "key_result_code";
    public static final String EXTRA_RESULT_DATA = "key_result_data";
    public RecordService(){}

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification; the recorder is released here, not in stopRecord.
        stopForeground(true);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
    @Override
    public int onStartCommand(Intent intent,int i, int i2) {
        Intent mIntent = intent.getParcelableExtra(EXTRA_RESULT_DATA);
        if (mIntent == null) {
            return START_NOT_STICKY;
        }
        int resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0);
        AppLogger.info("onStartCommand resultCode:" + resultCode);
        startForegroundNotification();
        MediaProjectionManager mediaProjectionManager = null;
        mediaProjectionManager = (MediaProjectionManager) AppResources.getInstance().getContext().getSystemService(MEDIA_PROJECTION_SERVICE);
        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, mIntent);
        // Recent Android versions require a registered callback before createVirtualDisplay; this
        // one reacts to no events.
        mediaProjection.registerCallback(new MediaProjection.Callback() {}, null);

        recording = false;
        try {
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            mediaRecorder = new MediaRecorder();
        } catch (Throwable t) {
        }
        return START_REDELIVER_INTENT;
    }

}
