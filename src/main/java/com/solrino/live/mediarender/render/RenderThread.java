/*
 * Runs an OpenGL ES render loop on its own looper thread and draws each frame through a native
 * image renderer into a window surface built from a SurfaceTexture. Other threads never touch GL
 * directly: they call RenderHandler, which packs arguments into Messages that handleMessage
 * replays on this thread. A Timer posts a frame message at the fps rate, and each tick draws
 * unless rendering is paused or a quit was requested. The native renderer is created lazily on the
 * first drawn frame, so background image commands do nothing before that. When the looper quits,
 * run stops the timer and releases the native renderer, the surfaces and the EGL context in that
 * order.
 */
package com.solrino.live.mediarender.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.solrino.live.mediarender.render.gles.EglCore;
import com.solrino.live.mediarender.render.gles.GlUtil;
import com.solrino.live.mediarender.render.gles.WindowSurface;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RenderThread extends Thread {

    /**
     * Created in run before Looper.loop, so every queued message, including the first
     * surface-available one, sees a non-null core.
     */
    private EglCore eglCore;
    private RenderHandler renderHandler;
    private WindowSurface windowSurface;
    /**
     * Guards ready; awaitStarted waits on this monitor and run notifies it once renderHandler
     * exists.
     */
    private Object startLock = new Object();
    /**
     * Serializes the blocks that touch the window surface, the native renderer and GL state:
     * surface setup, drawing and release.
     */
    private Object glLock = new Object();
    private boolean ready = false;

    private TimerTask timerTask;
    private Timer timer;
    /**
     * Timer period is 1000 / fps in integer milliseconds, so 30 gives a 33 ms period, about 30.3
     * ticks per second.
     */
    private int fps = 30;

    //渲染
    private ImageRenderNative renderNative = null;

    private int viewWidth;
    private int viewHeight;

    /**
     * Passed to the native renderer only when it is created on the first drawn frame, so
     * setAssetsPath must be called before that frame to take effect.
     */
    private String assetsPath = "/sdcard/tmp2/";

    //是否暂停渲染
    private boolean paused = false;

    /**
     * Set from any thread by RenderHandler.requestQuit; it is only acted on at the next frame
     * tick, which quits the looper on this thread.
     */
    private boolean quitRequested = false;

    private static final String TAG = "RenderTest001";


    //传输进来的纹理
    private SurfaceTexture surfaceTexture = null;

    private Context context;
    public RenderThread(Context context)
    {
        super();
        this.context=context;
    }

    /**
     * Runs on the render thread via MSG_SURFACE_AVAILABLE. The previous window surface is released
     * first, and the old SurfaceTexture is released only when a different one arrives, so passing
     * the same texture again keeps it alive. The new WindowSurface is made current so the viewport
     * call applies to it. The boolean argument is not used here.
     */
    public void onSurfaceAvailable(SurfaceTexture surfaceTexture, boolean b, int width, int height) {
        synchronized (glLock) {
            Log.e(TAG, "surfaceAvailable start-01");
            if (this.windowSurface != null) {
                this.windowSurface.release();
            }
            if (this.surfaceTexture != null && this.surfaceTexture != surfaceTexture) {
                this.surfaceTexture.release();
            }
            this.surfaceTexture = surfaceTexture;
            this.viewWidth = width;
            this.viewHeight = height;

            this.windowSurface = new WindowSurface(this.eglCore, new Surface(surfaceTexture), true);
            this.windowSurface.makeCurrent();

            GLES20.glViewport(0, 0, width, height);

            Log.e(TAG, "surfaceAvailable start-02");
        }
    }

    /**
     * Only the stored size and the viewport change; drawFrame reapplies the viewport from
     * viewWidth and viewHeight every frame anyway.
     */
    public void onSurfaceChanged(int width, int height)
    {
        Log.e(TAG, "surfaceChanged,width:" + String.valueOf(width) + ",height:" + String.valueOf(height));
        this.viewWidth = width;
        this.viewHeight = height;

        GLES20.glViewport(0, 0, width, height);
    }


    public void onSurfaceDestroyed()
    {
        Log.e(TAG, "surfaceDestroyed");
    }

    @Override
    public void run()
    {
        // The looper must exist before the handler is constructed so the handler binds to this
        // thread's queue rather than the caller's.
        Looper.prepare();

        renderHandler  = new RenderHandler(this);

        // Readiness is signalled as soon as the handler exists, before the EGL core is built;
        // messages sent in that gap wait in the queue until Looper.loop starts.
        synchronized (startLock) {
            ready = true;
            startLock.notify();    // signal awaitStarted()
        }

        this.eglCore = new EglCore(null, 0);

        timer = new Timer();
        // Runs on the Timer's own thread and only posts MSG_FRAME, so the actual drawing still
        // happens on the render thread.
        timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                getRenderHandler().requestFrame();
            }
        };

        timer.schedule(timerTask, 0, 1000 / fps);

        // Blocks here, dispatching messages, until the looper is quit by onFrameTick or shutdown.
        Looper.loop();

        Log.d(TAG, "looper quit");

        // The timer is cancelled before GL is released so no further frame messages are posted for
        // a context that is going away.
        if (timer != null)
        {
            timer.cancel();  //清除定时器
            timer = null;
        }
        if (timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }
        releaseGl();

        synchronized (startLock) {
            ready = false;
        }
    }

    /**
     * Waits until the render thread is ready to receive messages.
     * <p>
     * 等待后创建 未就绪就循环等待
     */
    public void awaitStarted()
    {
        synchronized (startLock)
        {
            while (!ready)
            {
                try
                {
                    startLock.wait();
                }
                catch (InterruptedException ie)
                { /* not expected */ }
            }
        }

    }

    /**
     * Frame counter for the current window of roughly one second, started at fpsStartupTime.
     */
    private int frameCount = 0;
    private long fpsStartupTime = 0;
    private long lastFrameTime = 0;

    /**
     * Counts frames in a window that resets once more than 1000 ms have passed, and a frame is
     * counted only while frameCount * 1000 does not exceed elapsed * 40, which caps the count at
     * about 40 per second. For example, at 500 ms elapsed the count can reach at most 21, because
     * 20 * 1000 is still ≤ 20000. The first call resets the window because fpsStartupTime starts
     * at 0. lastFrameTime holds the time since the window started, not since the previous frame.
     */
    private void updateFps() {
        long now = System.currentTimeMillis();
        long elapsed = now - this.fpsStartupTime;
        lastFrameTime = elapsed;
        if (elapsed > 1000) {  //每秒更新一次
            this.fpsStartupTime = System.currentTimeMillis();
            frameCount = 0;
            return;
        }

        if (elapsed * 40 >= this.frameCount * 1000) {
            this.frameCount++;
        }
    }

    /**
     * Called for each MSG_FRAME on the render thread. A pending quit is handled here, before the
     * pause check, so a paused thread still shuts down at the next tick.
     */
    public void onFrameTick() {

        //帧回调
        if (this.quitRequested) {
            Looper.myLooper().quit();
            return;
        }

        if (this.paused == true) { //暂停时不渲染
            return;
        }

        drawFrame();

    }

    public RenderHandler getRenderHandler()
    {
        return renderHandler;
    }

    /**
     * These set the flag directly. The RenderHandler methods of the same names post a message so
     * the change happens on the render thread.
     */
    public void pauseRendering()
    {
        this.paused = true;
    }

    public void resumeRendering()
    {
        this.paused = false;
    }

    public static String getNativeVersion()
    {
        return ImageRenderNative.nativeGetVersion();
    }

    /**
     * Skips the frame until a window surface exists. The surface is made current and cleared to
     * transparent black each time. The native renderer is created here, with the EGL context
     * current and the view size known, in the order init, view size, assets path. The size given
     * at creation is the only one passed to the native side in this class.
     */
    private  void drawFrame()
    {
        synchronized (glLock)
        {
            if (this.windowSurface == null)
            {
                return;
            }

            windowSurface.makeCurrent();

            GLES20.glViewport(0, 0, viewWidth, viewHeight);

            GLES20.glClearColor((float) 0x00 / 0xff, (float) 0x00 / 0xff, (float) 0x00 / 0xff, (float) 0x00 / 0xff);//rgba
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);//颜色缓冲

            if(this.renderNative==null)
            {
                this.renderNative = new ImageRenderNative();
                this.renderNative.nativeInit(this.renderNative.getUuid());
                this.renderNative.nativeSetViewSize(this.renderNative.getUuid(), viewWidth, viewHeight);
                this.renderNative.nativeSetAssetsPath(this.renderNative.getUuid(), this.assetsPath);
            }

            this.renderNative.nativeOnFrame(this.renderNative.getUuid(), 33);
            // Counted after the native draw and before the swap.
            this.updateFps();

            if (this.windowSurface != null)
            {
                windowSurface.swapBuffers();
            }
        }
    }

    /**
     * run bgi command on the native renderer
     */
    public void processBgiCommand(int asCommand, String asParam)
    {
        if (this.renderNative != null) {
            this.renderNative.nativeProcBGICmd(this.renderNative.getUuid(), asCommand, asParam);
        }
    }

    //仅在暂停渲染时执行命令并绘制一帧
    private void drawWithBgiCommand(int asCommand, String asParam)
    {
        if (this.paused ==true) {
            synchronized (glLock)
            {
                if (this.windowSurface == null) {
                    return;
                }

                windowSurface.makeCurrent();

                GLES20.glViewport(0, 0, viewWidth, viewHeight);

                GLES20.glClearColor((float) 0x00 / 0xff, (float) 0x00 / 0xff, (float) 0x00 / 0xff, (float) 0x00 / 0xff);//rgba
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);//颜色缓冲
                if(this.renderNative!=null)
                {
                    this.renderNative.nativeProcBGICmd(this.renderNative.getUuid(), asCommand, asParam);
                    this.renderNative.nativeOnFrame(this.renderNative.getUuid(), 33);
                }

                if (this.windowSurface != null)
                {
                    windowSurface.swapBuffers();
                }
            }
        }
    }

    /**
     * The window surface is made current before nativeRelease so the native side frees its GL
     * objects in the right context. Next the surface and its SurfaceTexture are released, then the
     * context is detached and the core released. Called at the end of run after the looper exits.
     */
    public void releaseGl()
    {
        synchronized (glLock)
        {
            GlUtil.checkGlError("releaseGl start 01");
            if (this.windowSurface != null)
            {
                windowSurface.makeCurrent();
                GlUtil.checkGlError("bgi releaseGl start 02");

                Log.d(TAG, "bgi releaseGl start");
                if(this.renderNative!=null) {
                    this.renderNative.nativeRelease(this.renderNative.getUuid());
                    this.renderNative = null;
                }
                GlUtil.checkGlError("bgi releaseGl done 01");
                Log.d(TAG, "bgi releaseGl done 02");
                this.windowSurface.release();
                this.windowSurface = null;

                this.surfaceTexture.release();
                this.surfaceTexture = null;
            }

            this.eglCore.makeNothingCurrent();
            this.eglCore.release();
        }
    }

    /**
     * Quits the looper of the calling thread, so it only stops this render thread when invoked on
     * it, as MSG_SHUTDOWN handling does.
     */
    public void shutdown()
    {
        Log.e(TAG, "shutdown");
        Looper.myLooper().quit();
    }
    public void setAssetsPath(String nativeAssetsPath)
    {
        this.assetsPath = nativeAssetsPath;
    }

    public void setSpeed(float speed)
    {
    }

    /**
     * Ignored until the native renderer exists; called from MSG_TRANS_BG_IMAGE handling.
     */
    public void transShowBgImage(int actionTag, String newCachedFile,float duration)
    {
        if (this.renderNative != null)
        {
            this.renderNative.nativeTransShowBGImage(this.renderNative.getUuid(), actionTag, newCachedFile, duration);
        }
    }

    public void setBgImageEffect(int actionTag, float duration, float zoom,String newCachedFile)
    {
        if(this.renderNative!=null)
        {
            // Null and empty paths both reach the native call as null.
            if((newCachedFile==null) || (newCachedFile.equals("")))
            {
                this.renderNative.nativeSetBGImageEff(this.renderNative.getUuid(), actionTag, duration, zoom, null);
            }else {
                this.renderNative.nativeSetBGImageEff(this.renderNative.getUuid(), actionTag, duration, zoom, newCachedFile);
            }
        }
    }

    /**
     * Marshals calls from other threads into messages for the render thread. Each sender returns
     * silently when the owning thread is not alive, so calls made before start or after run
     * returns are dropped.
     */
    public class RenderHandler extends Handler
    {
        private static final int MSG_SURFACE_AVAILABLE=0;//view准备完毕
        private static final int MSG_SURFACE_CHANGED=1;//view尺寸变化
        private static final int MSG_SURFACE_DESTROYED=2;//view销毁
        private static final int MSG_SHUTDOWN=3;//结束
        private static final int MSG_FRAME=4;//帧回调
        private static final int MSG_BG_IMAGE=12;//背景图显示/隐藏
        private static final int MSG_TRANS_BG_IMAGE=13;//背景图切换
        private static final int MSG_BG_EFFECT=14;//背景图效果
        private static final int MSG_PAUSE=15;//暂停
        private static final int MSG_RESUME=16;//恢复
        private static final int MSG_SPEED=17;//速度
        private static final int MSG_PROC_BGI=18;//BGI命令

        /**
         * Held weakly so a posted message does not keep the thread object reachable; handleMessage
         * drops messages once it is collected.
         */
        private WeakReference<RenderThread> owner;
        private String tag=CameraRenderThread.RenderHandler.class.getSimpleName();

        public RenderHandler(RenderThread owner)
        {
            this.owner=new WeakReference<RenderThread>(owner);
        }

        private boolean isOwnerAlive()
        {
            if(this.owner==null)
            {
                return false;
            }else {

                return this.owner.get().isAlive();
            }
        }

        /**
         * The size goes in the Bundle, the flag in arg1 as 1 or 0, and the texture in obj.
         * handleMessage unpacks them in the same layout.
         */
        public void sendSurfaceAvailable(SurfaceTexture surfaceTexture, boolean b, int width, int height)
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            Bundle bundle=new Bundle();
            bundle.putInt("width",width);
            bundle.putInt("height", height);

            Message message=this.obtainMessage(MSG_SURFACE_AVAILABLE);
            message.setData(bundle);
            message.arg1=b?1:0;
            message.arg2=0;
            message.obj=surfaceTexture;

            sendMessage(message);
        }

        /**
         * Width and height travel in arg1 and arg2, and the format argument is not sent.
         */
        public void sendSurfaceChanged(int format, int width,int height )
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            sendMessage(this.obtainMessage(MSG_SURFACE_CHANGED,width,height));
        }

        public void sendSurfaceDestroyed()
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            sendMessage(this.obtainMessage(MSG_SURFACE_DESTROYED));
        }


        /**
         * Sends no message; the flag is read at the next timer tick, so the quit happens within
         * one frame period.
         */
        public void requestQuit()
        {
            //exit the loop
            if(!isOwnerAlive())
            {
                return ;
            }

            RenderThread.this.quitRequested=true;
        }
        public void requestFrame()
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            sendMessage(this.obtainMessage(MSG_FRAME));

        }
        public void pauseRendering()
        {
            if(!isOwnerAlive())
            {
                return ;
            }
            sendMessage(this.obtainMessage(MSG_PAUSE));
        }

        public void resumeRendering()
        {
            if(!isOwnerAlive())
            {
                return ;
            }
            sendMessage(this.obtainMessage(MSG_RESUME));
        }

        /**
         * Negative speeds are rejected before a message is built.
         */
        public void setSpeed(float speed)
        {
            if(!isOwnerAlive())
            {
                return ;
            }
            if(speed<0)
            {
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putFloat("speed",speed);
            Message message=this.obtainMessage(MSG_SPEED);
            message.setData(bundle);
            sendMessage(message);
        }

        /**
         * Routed as MSG_PROC_BGI, which draws only while rendering is paused. A null or empty path
         * sends nothing.
         */
        public void showBgImage(String newCachedFile)
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            if((newCachedFile==null) || (newCachedFile.equals("")))
            {
                return;
            }

            Bundle bundle=new Bundle();
            bundle.putString("path",newCachedFile);
            bundle.putBoolean("show",true);
            Message message=this.obtainMessage(MSG_PROC_BGI);
            message.setData(bundle);
            sendMessage(message);
        }

        public void clearBgImage(String newCachedFile) {

        }
        public void hideBgImage()
        {
            if(!isOwnerAlive())
            {
                return ;
            }
            Bundle bundle=new Bundle();
            bundle.putString("path","");
            bundle.putBoolean("show",false);
            Message message=this.obtainMessage(MSG_BG_IMAGE);
            message.setData(bundle);
            sendMessage(message);
        }
        /**
         * A null or empty path becomes a hide request with show false, and otherwise show true.
         * Both go through MSG_BG_IMAGE.
         */
        public void setBgImage(String newCachedFile)
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            Bundle bundle=new Bundle();
            bundle.putString("path",newCachedFile);
            if((newCachedFile==null) || (newCachedFile.equals("")))
            {
                //hide
                bundle.putBoolean("show",false);

            }else {
                //show
                bundle.putBoolean("show",true);
            }
            Message message=this.obtainMessage(MSG_BG_IMAGE);
            message.setData(bundle);
            sendMessage(message);
        }


        /**
         * A null or empty path sends nothing.
         */
        public void transBgImage(int actionTag, String newCachedFile, float duration)
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            if((newCachedFile==null) || (newCachedFile.equals("")))
            {
                return;
            }

            Bundle bundle=new Bundle();
            bundle.putInt("actionTag",actionTag);
            bundle.putString("path",newCachedFile);
            bundle.putFloat("duration",duration);
            Message message=this.obtainMessage(MSG_TRANS_BG_IMAGE);
            message.setData(bundle);
            sendMessage(message);
        }

        public void setBgImageEffect(int actionTag, float duration, float zoom,String newCachedFile)
        {
            if(!isOwnerAlive())
            {
                return ;
            }

            Bundle bundle=new Bundle();
            bundle.putInt("actionTag",actionTag);
            bundle.putFloat("duration",duration);
            bundle.putFloat("zoom",zoom);
            bundle.putString("path",newCachedFile);
            Message message=this.obtainMessage(MSG_BG_EFFECT);
            message.setData(bundle);
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg)
        {
            int what=msg.what;
            // Returns early when the owner has been collected, so a late message never reaches a
            // dead RenderThread.
            RenderThread renderThread=this.owner.get();

            if(renderThread==null)
            {
                Log.w(this.tag, "RenderHandler.handleMessage: weak ref is null");
                return;
            }

            String bundleStringPath;
            switch (what)
            {
                case MSG_SURFACE_AVAILABLE:
                {
                    Bundle bundle=msg.getData();
                    int nWidth=bundle.getInt("width");
                    int nHeight=bundle.getInt("height");
                    renderThread.onSurfaceAvailable((SurfaceTexture)msg.obj,msg.arg1==0?false:true,nWidth,nHeight);
                    break;
                }
                case MSG_SURFACE_CHANGED:
                {
                    renderThread.onSurfaceChanged(msg.arg1,msg.arg2);
                    break;
                }
                case MSG_SURFACE_DESTROYED:
                {
                    renderThread.onSurfaceDestroyed();
                    break;
                }
                case MSG_SHUTDOWN:
                {
                    renderThread.shutdown();
                    break;
                }
                case MSG_FRAME:
                {
                    renderThread.onFrameTick();
                    break;
                }
                case MSG_BG_IMAGE:
                {
                    Bundle bundle=msg.getData();
                    bundleStringPath=bundle.getString("path");
                    boolean bundleShow=bundle.getBoolean("show");
                    // Show sends command 2001 with the path, and hide sends 2002 with an empty
                    // string. Both are dropped if the native renderer has not been created yet.
                    if(bundleShow==true) {
                        renderThread.processBgiCommand(2001, bundleStringPath); //显示
                    }else {
                        renderThread.processBgiCommand(2002, ""); //清除
                    }
                    break;
                }
                case MSG_BG_EFFECT:
                {
                    Bundle bundle=msg.getData();
                    int actionTag=bundle.getInt("actionTag");
                    float duration=bundle.getFloat("duration");
                    float zoom=bundle.getFloat("zoom");
                    bundleStringPath=bundle.getString("path");
                    renderThread.setBgImageEffect(actionTag, duration,zoom, bundleStringPath);
                    break;
                }

                case MSG_TRANS_BG_IMAGE:
                {
                    //set bgi
                    Bundle bundle=msg.getData();
                    int actionTag=bundle.getInt("actionTag");
                    bundleStringPath=bundle.getString("path");
                    float duration=bundle.getFloat("duration");
                    renderThread.transShowBgImage(actionTag, bundleStringPath, duration);
                    break;
                }

                case MSG_PAUSE:
                {
                    renderThread.pauseRendering();
                    break;
                }

                case MSG_RESUME:
                {
                    renderThread.resumeRendering();
                    break;
                }
                case  MSG_SPEED:
                {
                    renderThread.setSpeed(msg.getData().getFloat("speed"));
                    break;
                }


                case MSG_PROC_BGI:
                {
                    Bundle bundle=msg.getData();
                    bundleStringPath=bundle.getString("path");
                    // Same command code as the show branch of MSG_BG_IMAGE, but through
                    // drawWithBgiCommand, so it only has an effect while paused.
                    renderThread.drawWithBgiCommand(2001, bundleStringPath);
                    break;
                }

            }
        }
    }
}
