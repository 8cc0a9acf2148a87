/*
 * Renders either a live camera preview or a still image onto a given SurfaceTexture through OpenGL
 * ES 2, and lets the UI thread control it. run() starts a Timer that calls renderFrame every 30
 * ms. The first call builds the EGL display, context and window surface on the Timer's thread.
 * Every later call draws the source filter, an optional effect, the theme overlay and the screen
 * pass, then swaps buffers. GL work requested from outside (setEffect, loadOverlay, takePicture,
 * release) is enqueued as Runnables on queuedTasks (run before drawing) or deferredTasks (run
 * after the swap), so it executes on that Timer thread, while camera, zoom and flash calls reach
 * CameraController directly from the caller's thread.
 */
package com.solrino.uxglview.picedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.ETC1Util;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.solrino.uxglview.R;
import com.solrino.uxglview.picedit.filters.BaseFilter;
import com.solrino.uxglview.picedit.filters.ImageFilter;
import com.solrino.uxglview.picedit.filters.MirrorEffectFilter;
import com.solrino.uxglview.picedit.filters.ScreenRenderer;
import com.solrino.uxglview.picedit.filters.ShaderFilter;
import com.solrino.uxglview.picedit.filters.ThemeFilter;
import com.solrino.uxglview.picedit.filters.ToneEffectFilter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A Thread whose own run() only schedules the Timer; the EGL handles, textures and filters below
 * are then used from the Timer's single background thread.
 */
public class PhotoEditRenderThread extends Thread {
    private static final String TAG = "com.solrino.uxglview.picedit.d";

    private Context context;
    private boolean cameraMode;
    public PictureCallback callback = null;
    private int viewWidth;
    private int viewHeight;
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    private EGLSurface eglSurface;
    private GL11 gl;
    private EGL10 egl;
    /**
     * Set by renderFrame right after the first initEgl call, so EGL setup happens once and on the
     * rendering thread.
     */
    boolean            eglReady          = false;  // 初始化
    private Timer      timer             = null;
    private TimerTask  timerTask         = null;
    private ShaderFilter previewFilter = null;
    private ImageFilter imageFilter = null;
    private ScreenRenderer screenRenderer = null;
    private ThemeFilter overlayFilter     = null;
    /**
     * Optional stage between the source filter and the theme overlay; null means the pass is
     * skipped. It is replaced only inside queued setEffect tasks.
     */
    private BaseFilter effectFilter      = null;   // 初始化
    /**
     * Source texture for the first filter: the external OES texture made by initCameraTexture, or
     * in image mode the bitmap texture that loadOverlay puts here afterwards.
     */
    private int        textureId         = 0;
    private CameraController cameraController;
    /**
     * Camera zoom captured when the second finger goes down; together with pinchStartDistance it
     * is the baseline that pinch moves scale from.
     */
    private int                   baseZoom         = 1;    // 倍率
    private float                 pinchStartDistance = 0.0f;
    private SurfaceTexture        surfaceTexture;
    /**
     * Frames left during which the preview filter gets texture 0 instead of the camera texture;
     * startPreview sets 30, about 900 ms at the 30 ms timer period.
     */
    private int                   warmupFrames     = 0;

    /**
     * EGL attribute key used in the context attribute list with the value 2 to request an OpenGL
     * ES 2 context.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    // 拍摄中标志位，拍摄任务
    private boolean capturing = false;
    /**
     * Native window passed to eglCreateWindowSurface; distinct from surfaceTexture, which receives
     * camera frames.
     */
    private SurfaceTexture outputSurface;
    /**
     * Drained after the clear and before any drawing, so texture creation and filter swaps take
     * effect in the same frame; access is guarded by synchronizing on the queue object itself.
     */
    private final Queue<Runnable> queuedTasks;
    /**
     * Drained after eglSwapBuffers, for read-back and teardown that must follow a completed frame.
     */
    private final Queue<Runnable> deferredTasks;

    /**
     * Fraction of the viewport the still image covers on each axis, computed in loadOverlay;
     * imageFilter uses it to draw and takePicture to crop the read-back.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    /**
     * Makes no GL call because no context exists yet; initCameraTexture only enqueues its work, so
     * the texture is created on the first renderFrame after initEgl, ahead of any later queued
     * task.
     */
    public PhotoEditRenderThread(Context context, SurfaceTexture surfaceTexture, boolean cameraMode, int width, int height) {
        this.outputSurface = surfaceTexture;
        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;
        this.cameraMode = cameraMode;
        // 创建任务队列，包括一般任务和延迟加载的任务
        queuedTasks   = new LinkedList<>();
        deferredTasks = new LinkedList<>();
        // 创建相机纹理
        initCameraTexture();
        // 检视器
        if (previewFilter == null) {
            previewFilter = new ShaderFilter(this.context);
        }
        if (imageFilter == null) {
            imageFilter = new ImageFilter(this.context);
        }
        // 屏幕渲染器
        if (screenRenderer == null) {
            screenRenderer = new ScreenRenderer(this.context);
        }
        // 主题滤镜
        if (overlayFilter == null) {
            overlayFilter = new ThemeFilter(this.context);
        }
        Log.e(TAG, String.valueOf(viewWidth) + "," + String.valueOf(viewHeight));
    }

    // 将EGL渲染上下文置为当前线程的上下文
    private void makeContextCurrent() {
        // Rebinds only when the thread's current context or draw surface differs, avoiding an
        // eglMakeCurrent every frame; a failed bind throws out of the TimerTask, which ends the
        // Timer's thread.
        if (eglContext != null && egl != null) {
            if (!eglContext.equals(egl.eglGetCurrentContext()) ||
                    !eglSurface.equals(egl.eglGetCurrentSurface(EGL10.EGL_DRAW))) {
                // Logs any error left over from earlier EGL calls so it isn't mixed up with the
                // result of this bind.
                checkEglError();
                if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    throw new RuntimeException(
                            "eglMakeCurrent failed "
                                    + GLUtils.getEGLErrorString(egl.eglGetError()));
                }
                checkEglError();
            }
        }
    }

    // 检查EGL上下文报错情况
    private void checkEglError() {
        // Reads, and so clears, the pending EGL error and only logs it; does nothing before
        // initEgl or after release sets egl to null.
        if (egl == null) {
            return;
        }
        int error;
        // 检查EGL上下文状态
        if ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            String msg = "EGL error = 0x" + Integer.toHexString(error);
            Log.e(TAG, msg);
        }
    }

    // 检查OpenGL错误
    private void checkGlError() {
        // Same logging-only pattern for GL errors; does nothing while gl is null.
        if (gl == null) return;
        int error;
        if ((error = gl.glGetError()) != GL10.GL_NO_ERROR) {
            Log.e(TAG, "GL error = 0x" + Integer.toHexString(error));
        }
    }

    /**
     * 渲染图像
     */
    private void renderFrame() {
        // 初始化EGL
        if (!eglReady) {
            // Deferred to the first frame so the EGL context is created and made current on the
            // Timer thread that keeps calling this method.
            initEgl();
            eglReady = true;
        }
        // 先设置好当前Surface，再与GL相关绑定
        makeContextCurrent();
        // Full-viewport clear to opaque black; it precedes the frame tasks, which therefore run
        // with the context already current.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClearColor(0.f, 0.f, 0.f, 1.f);
        GLES20.glClear(GL11.GL_COLOR_BUFFER_BIT);
        // 队列任务处理
        runQueue(queuedTasks);
        // 更新图像纹理
        if (cameraMode && surfaceTexture != null) {
            // Latches the newest camera frame into the OES texture; it must come after
            // makeContextCurrent because it acts on the current context.
            surfaceTexture.updateTexImage();
        }
        // 选择滤镜
        int newTextureId        = textureId;
        int finalTextureId;
        if (cameraMode) {
            // While warmupFrames is positive the preview is drawn from texture 0 rather than the
            // camera, covering the camera switch done in startPreview.
            if (warmupFrames > 0) {
                newTextureId = previewFilter.drawFrame(0, viewWidth, viewHeight);
                warmupFrames--;
            } else {
                newTextureId = previewFilter.drawFrame(textureId, viewWidth, viewHeight);
            }
        } else {
            // Image mode passes scaleX and scaleY so the still keeps its aspect ratio inside the
            // viewport.
            newTextureId = imageFilter.drawFrame(textureId, viewWidth, viewHeight, scaleX, scaleY);
        }

        if (effectFilter != null) { newTextureId = effectFilter.drawFrame(newTextureId, viewWidth, viewHeight); }
        finalTextureId  = overlayFilter.drawFrame(newTextureId, viewWidth, viewHeight);
        if (screenRenderer != null) { screenRenderer.draw(finalTextureId, viewWidth, viewHeight); }
        // Skipped once egl is null after release; a failed swap is only logged.
        if (egl != null && !egl.eglSwapBuffers(eglDisplay, eglSurface)) {
            Log.e(TAG, "cannot swap buffers!");
        }
        // 检查错误
        checkEglError();
        // 执行延迟加载的拍照任务
        runQueue(deferredTasks);
    }

    /**
     * The timestamp has one-second resolution (hh is the 12-hour field), so two captures in the
     * same second map to the same path.
     */
    private String buildOutputPath(String prefix, String suffix) {
        Date date = new Date();
        // 文件名格式：拍照_yyyyMMdd_hhmmss.jpg
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_hhmmss");
        String dateTime = sdf.format(date);
        return Environment.getExternalStorageDirectory().toString() + "/" + prefix + dateTime + suffix;
    }

    /**
     * 初始化EGL配置
     */
    private void initEgl() {
        // 获取EGL句柄
        egl = (EGL10) EGLContext.getEGL();
        // 获取显示窗口
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException(
                    "eglGetDisplay failed "
                            + GLUtils.getEGLErrorString(egl.eglGetError()));
        }
        // 初始化EGL，并获取版本号
        int[] version = new int[2];
        // Failure here or in eglGetDisplay throws, stopping the render task before any context
        // exists.
        if (!egl.eglInitialize(eglDisplay, version)) {
            throw new RuntimeException(
                    "eglInitialize failed "
                            + GLUtils.getEGLErrorString(egl.eglGetError()));
        }
        // 定义我们配置的属性
        int[] configAttr = {
                // 设置最小需求OpenGL 2.0
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE
        };
        // 创建一个用来接收我们请求匹配的配置
        EGLConfig[] configs = new EGLConfig[1];
        // 用来存放返回的配置数量
        int[] configNum = new int[1];
        // 匹配指定EGL属性
        if (!egl.eglChooseConfig(eglDisplay, configAttr, configs, 1, configNum)) {
            // Requests at most one config with 8-bit RGBA, ES2 rendering and no depth or stencil
            // buffer; the first match the driver returns is used as is.
            throw new IllegalArgumentException("eglChooseConfig failed " + GLUtils.getEGLErrorString(egl.eglGetError()));
        }
        // 获取
        EGLConfig eglConfig = null;
        // eglChooseConfig can succeed with zero matches, so the count is checked separately from
        // the return value.
        if (configNum[0] > 0) {
            eglConfig = configs[0];
        }
        if (eglConfig == null) {
            throw new RuntimeException("eglConfig not initialized");
        }
        // 上下文配置
        int[] attr_list = {
                EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL10.EGL_NONE
        };
        // 上下文创建
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attr_list);
        checkEglError();
        // 创建窗口
        eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, outputSurface, null);
        checkEglError();
        // 当创建函数返回EGL_NO_SURFACE时，可以调用eglGetError()来获得更多信息
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            int error = egl.eglGetError();
            // A bad native window is logged and initEgl returns without binding the context,
            // leaving gl null; any other surface failure throws.
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                Log.e(TAG, "eglCreateWindowSurface returned EGL10.EGL_BAD_NATIVE_WINDOW");
                return;
            }
            throw new RuntimeException("eglCreateWindowSurface failed " + GLUtils.getEGLErrorString(error));
        }
        // 设置为当前的渲染环境
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException(
                    "eglMakeCurrent failed "
                            + GLUtils.getEGLErrorString(egl.eglGetError()));
        }
        checkEglError();
        // 获取 GL api 以方便后续操作
        gl = (GL11) (eglContext.getGL());
        checkEglError();
    }

    /**
     * 加载图片中的纹理
     */
    private int loadTextureFromResource(@DrawableRes final int drawableId) {
        // 从资源文件夹中加载的图片将直接转换为Bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), drawableId);
        // Throws when the drawable can't be decoded into a Bitmap.
        if (bitmap == null) {
            throw new RuntimeException("image res no found, res id = " + drawableId);
        }
        // 生成纹理名（ID）
        int[] textureHandles = new int[1];
        GLES20.glGenTextures(1, textureHandles, 0);
        int textureHandle = textureHandles[0];
        // 绑定至二维图像
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);

        // 设置过滤器参数
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // Nearest filtering when minified, linear when magnified, repeating on both axes.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        // 将Bitmap数据导入至纹理
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Bitmap转byte[]需要得到Bitmap的输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // 将ETC1编码文件加载至OpenGL 2D纹理
        ByteArrayInputStream stream = new ByteArrayInputStream(bos.toByteArray());
        // The bitmap was re-encoded as JPEG at quality 100 and that byte stream goes to
        // ETC1Util.loadTexture, which uploads into the texture bound above; an IOException is only
        // printed and the handle is returned either way.
        try {
            // 将ETC1编码的图像上传至已经绑定的纹理中
            ETC1Util.loadTexture(GLES20.GL_TEXTURE_2D, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, stream);
        } catch (IOException exp) {
            exp.printStackTrace();
        }
        // 返回纹理的句柄
        return textureHandle;
    }

    /**
     * 队列任务处理
     * @param tasks
     */
    private void runQueue(Queue<Runnable> tasks) {
        // The queue's lock is held while tasks run, so a queue call from another thread waits
        // until the drain ends; a task that enqueues onto the same queue re-enters the lock and
        // its new task runs in the same drain.
        synchronized (tasks) {
            while (!tasks.isEmpty()) {
                tasks.poll().run();
            }
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1, so at least two pointers must be down; e.g.
     * (100,100) and (400,500) give 500.
     */
    private float pinchDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    /**
     * Runs on the caller's thread, not through the queues; resumeCamera reopens the camera and
     * restarts preview into the same surfaceTexture.
     */
    public void pauseCamera() {
        if (cameraMode && cameraController != null) {
            cameraController.releaseCamera();
        }
    }

    public void resumeCamera() {
        if (cameraMode && cameraController != null) {
            cameraController.openCamera();
            cameraController.startPreview(surfaceTexture);
        }
    }

    /**
     * 处理双指缩放
     *
     * @param view
     * @param event
     */
    public void handleTouch(View view, MotionEvent event) {
        // 处理缩放
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // A second finger landing records the current zoom and finger spread that later moves
            // are measured against.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (cameraMode) {
                    baseZoom            = cameraController.getZoom2();
                    pinchStartDistance = pinchDistance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // In image mode pinch moves are ignored.
                    if (!cameraMode) {
                        return;
                    }
                    float distance = pinchDistance(event);
                    // E.g. baseZoom 10, start spread 200, current spread 300 give scale 1.5 and
                    // zoom 15. If no pointer-down preceded, the spread is 0, scale becomes
                    // infinite and the cast gives Integer.MAX_VALUE, which the clamp below reduces
                    // to the maximum.
                    float scale  = distance / pinchStartDistance;
                    int   newZoom  = (int) (baseZoom * scale);
                    // Keeps the zoom within 1 and the controller's maximum.
                    if (newZoom < 1) {
                        newZoom = 1;
                    } else if (newZoom > cameraController.getMaxZoom2()) {
                        newZoom = cameraController.getMaxZoom2();
                    }
                    cameraController.setZoom(newZoom);
                }
                break;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Teardown is queued as a deferred task, so it runs on the render thread after the next
        // frame's swap, with the context still current for the filter releases and
        // glDeleteTextures.
        Log.e(TAG, "enter release state");
        queueDeferredTask(new Runnable() {
            @Override
            public void run() {
                // 释放相机资源
                if (cameraMode && cameraController != null) {
                    cameraController.closeCamera();
                    cameraController = null;
                }
                Log.e(TAG, "enter release state2");
                // 释放预览滤镜
                if (previewFilter != null) {
                    previewFilter.release();
                    previewFilter = null;
                }
                // 释放主题滤镜
                if (overlayFilter != null) {
                    overlayFilter.destroy();
                    overlayFilter = null;
                }
                // 屏幕渲染器
                if (screenRenderer != null) {
                    screenRenderer.destroy();
                    screenRenderer = null;
                }
                // 图片滤镜
                if (imageFilter != null) {
                    imageFilter.destroy();
                    imageFilter = null;
                }
                // 释放图像滤镜
                if (effectFilter != null) {
                    effectFilter.release();
                    effectFilter = null;
                }
                // 释放SurfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                // 释放纹理
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                // 释放EGL环境
                if (eglSurface != null) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                    eglSurface = null;
                }
                Log.e(TAG, "enter release state3");
                if (eglContext != null) {
                    egl.eglDestroyContext(eglDisplay, eglContext);
                    eglContext = null;
                }
                // With the EGL handles null, makeContextCurrent, checkEglError and the swap in
                // renderFrame become no-ops.
                eglDisplay = null;
                egl        = null;
                gl         = null;
                if (timer != null) {
                    // Cancelling the Timer from inside its own task lets this frame finish and
                    // stops every later renderFrame call.
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                Log.e(TAG, "enter release state4");
            }
        });
    }

    /**
     * GL任务线程的入队函数，在绘制前执行
     * @param r
     */
    protected void queueFrameTask(Runnable r) {
        // Callable from any thread; tasks run on the render thread in FIFO order at the start of
        // the next frame.
        synchronized (queuedTasks) {
            queuedTasks.add(r);
        }
    }

    /**
     * GL任务线程的入队函数，在交换缓冲区后执行
     * @param r
     */
    protected void queueDeferredTask(Runnable r) {
        synchronized (deferredTasks) {
            deferredTasks.add(r);
        }
    }

    /**
     * 保存图片
     *
     * @param bmp
     * @return
     */
    public String saveBitmap(Bitmap bmp) {
        // Any file already at the generated path is deleted first, so a capture in the same second
        // replaces the earlier one.
        String path = buildOutputPath("拍照_", ".jpg");
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // JPEG at quality 100; on FileNotFoundException or IOException the trace is printed
            // and an empty string is returned instead of a path.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            return path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 配置图像滤镜
     *
     * @param effectType
     * @param themePath
     */
    public void setEffect(final int effectType, final String themePath) {
        // Runs at the start of the next frame, releasing the previous effect first. Type 0 applies
        // themePath to the overlay with no effect stage; 1 installs ToneEffectFilter, 2
        // MirrorEffectFilter, and any other value clears the theme and leaves no effect stage.
        queueFrameTask(new Runnable() {
            @Override
            public void run() {
                // 先释放上次的滤镜
                if (effectFilter != null) {
                    effectFilter.release();
                    effectFilter = null;
                }
                // 构造新的滤镜
                if (effectType == 0 && overlayFilter != null) {
                    overlayFilter.setThemePath(themePath);
                } else {
                    overlayFilter.setThemePath("");
                    switch (effectType) {
                        case 1:
                            // 颜色滤镜
                            effectFilter = new ToneEffectFilter(context);
                            break;
                        case 2:
                            effectFilter = new MirrorEffectFilter(context);
                            break;
                    }
                }
            }
        });
    }

    /**
     * In image mode loads the drawable into textureId and computes how much of the viewport it
     * fills; camera mode changes nothing. Being queued after the constructor's initCameraTexture
     * task, it overwrites that textureId.
     */
    public void loadOverlay(final String overlayPath) {
        queueFrameTask(new Runnable() {
            @Override
            public void run() {
                float osr, bsr;
                if (!cameraMode) {
                    int[] texres = new int[2];
                    float[] scres = new float[2];
                    scres[0] = viewWidth;
                    scres[1] = viewHeight;
                    textureId = GlTextureUtils.loadBitmapTexture(context, R.drawable.xiaoxin, texres);
                    // osr and bsr are the texture-to-view ratios per axis; the larger one fills
                    // the view. E.g. a 2000x1000 texture in a 1000x1000 view gives osr 2, bsr 1,
                    // so scaleX 1 and scaleY = 1000/2000*1000/1000 = 0.5, half the view height.
                    osr = (float)texres[0]/scres[0];
                    bsr = (float)texres[1]/scres[1];
                    if (osr > bsr) { // 宽度超出
                        scaleX = 1.0f;
                        scaleY = scres[0] / texres[0] * texres[1] / scres[1];
                    } else if (osr < bsr) {
                        scaleY = 1.0f;
                        scaleX = scres[1] / texres[1] * texres[0] / scres[0];
                    } else {
                        scaleY = 1.0f;
                        scaleX = 1.0f;
                    }
                }
            }
        });
    }

    /**
     * 创建相机纹理
     */
    public void initCameraTexture() {
        // Always creates an external OES texture as textureId; only camera mode wraps it in a
        // SurfaceTexture and opens a CameraController sized to the view, streaming preview into
        // it.
        queueFrameTask(new Runnable() {
            @Override
            public void run() {
                // 创建相机纹理
                textureId = GlTextureUtils.createTextureForTarget(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                if (cameraMode) {
                    surfaceTexture     = new SurfaceTexture(textureId);
                    cameraController = new CameraController(null, viewWidth, viewHeight);
                    cameraController.openCamera();
                    cameraController.startPreview(surfaceTexture);
                }
            }
        });
    }

    /**
     * 切换前后摄像头
     */
    public void startPreview() {
        // Swaps between front and back cameras: the preview filter's front flag is set to the
        // opposite of the current camera before switchCamera, and warmupFrames hides the next 30
        // frames.
        if (cameraMode && cameraController != null) {
            warmupFrames = 30;
            if (previewFilter != null) {
                previewFilter.setFrontCamera(!cameraController.isFrontCamera());
            }
            cameraController.switchCamera();
        }
    }

    /**
     * 拍照
     */
    public void takePicture(PictureCallback callback) {
        // The callback is read when the deferred task runs, so a second takePicture before then
        // replaces the callback for both captures.
        this.callback = callback;
        // 避免主线程与GL线程冲突添加至队列
        queueDeferredTask(new Runnable() {
            @Override
            public void run() {
                // Crops to the centred area the image occupies; e.g. a 1080x1920 view with scaleY
                // 0.5 reads 1080x960 starting at y = (1920-960)/2 = 480.
                int captureWidth = (int)(viewWidth*scaleX);
                int captureHeight = (int)(viewHeight*scaleY);
                capturing = true;
                int pixelCount = captureWidth * captureHeight;
                ByteBuffer rgbaBuf = ByteBuffer.allocateDirect(pixelCount * 4);
                rgbaBuf.order(ByteOrder.nativeOrder());
                // 从FrameBuffer中读取RGBA
                GLES20.glReadPixels((viewWidth - captureWidth) / 2, (viewHeight - captureHeight) / 2, captureWidth, captureHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuf);
                int pixelsBuffer[] = new int[pixelCount];
                // With native byte order on a little-endian device each int holds 0xAABBGGRR;
                // swapping bits 0-7 with bits 16-23 gives 0xAARRGGBB, the layout setPixels expects
                // for ARGB_8888.
                rgbaBuf.asIntBuffer().get(pixelsBuffer);
                // 交换R与B通道
                for (int i = 0; i < pixelsBuffer.length; i++) {
                    int pixels = pixelsBuffer[i];
                    int b      = (pixels & 0xff0000) >> 16;
                    int r      = (pixels & 0xff) << 16;
                    pixelsBuffer[i] = (pixels & 0xff00ff00) | r | b;
                }
                // glReadPixels returns rows bottom-first, so the setPixels call starts at offset
                // pixelCount - captureWidth, the last row, and its negative stride walks upward.
                Bitmap bitmap =
                        Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888);
                // 从最后一行倒序写入，使图像上下翻转
                bitmap.setPixels(pixelsBuffer, pixelCount - captureWidth, -captureWidth, 0, 0, captureWidth, captureHeight);
                // 保存成为.jpg
                String filename = saveBitmap(bitmap);
                Log.e(TAG, "takePicture ok");
                PictureCallback pictureCallback = PhotoEditRenderThread.this.callback;
                if (pictureCallback != null) {
                    // Called on the render thread; the path is "" when saving failed.
                    pictureCallback.onPictureTaken(bitmap, filename);
                }
            }
        });
    }

    /**
     * Only toggles the camera flash, directly on the caller's thread.
     */
    public void stopPreview() {
        if (cameraMode && cameraController != null) {
            cameraController.toggleFlash();
        }
    }

    @Override
    public void run() {
        // eglContext初始化放在timer里
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 渲染图像
                renderFrame();
            }
        };
        timer.schedule(timerTask, 30, 30);
    }

    /**
     * Invoked on the render thread with the captured bitmap and the saved path, or "" if the save
     * failed.
     */
    public interface PictureCallback {
        void onPictureTaken(Bitmap bmp, String path);
    }
}
