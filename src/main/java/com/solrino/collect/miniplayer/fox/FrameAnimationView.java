/*
 * A frame-by-frame animation ImageView that drives itself with a handler message posted once per
 * frame delay. start sets running and posts the first tick. Each tick in advanceFrame draws the
 * current frame from the FrameResourceProvider, advances the index and reposts itself; at the end
 * of a pass it wraps to frame 0 and either loops or counts down the remaining passes. stop clears
 * running and every pending tick. Hiding the view stops it, and showing it again restarts it only
 * in repeat-always mode with autoStart. Replacing the frames resets to frame 0 and posts a tick,
 * which draws only if running is already true.
 */
package com.solrino.collect.miniplayer.fox;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;

public class FrameAnimationView extends ImageView {

	private static final String TAG = "FrameAnimationView";
	/**
	 * 帧消息
	 */
	private static final int MSG_NEXT_FRAME = 1;

	/**
	 * 是否始终执行动画
	 */
	private boolean repeatAlways = true;
	/**
	 * 是否正在执行
	 */
	private boolean running = false;
	/**
	 * 可不手动调用start，可见时就自动播放
	 */
	public boolean autoStart = true;
	/**
	 * 循环次数
	 */
	private int repeatCount = 1;
	/**
	 * 当前帧
	 */
	private int currentFrame = 0;
	/**
	 * 帧动画执行间隔
	 */
	private int frameDelay = 60;
	/**
	 * 回调接口
	 */
	public FoxAnimCallback listener;

	/**
	 * Built with the no-argument Handler constructor, so ticks run on the looper of the thread
	 * that constructs the view.
	 */
	private final FrameAnimationHandler handler = new FrameAnimationHandler(this);

	private FrameResourceProvider frameResources;

	public FrameAnimationView(Context context) {
		this(context, null);
	}

	public FrameAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FrameAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		frameResources = new FrameResourceProvider();
		this.setScaleType(ScaleType.CENTER_CROP);
	}

	private static class FrameAnimationHandler extends Handler {
		/**
		 * 图片控件
		 */
		WeakReference<FrameAnimationView> viewRef;

		public FrameAnimationHandler(FrameAnimationView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void dispatchMessage(@NonNull Message msg) {
			switch (msg.what) {
				case MSG_NEXT_FRAME:
					if (viewRef != null && viewRef.get() != null) {
						onFrameTick(viewRef.get());
					}
					break;
				default:
					break;
			}
		}
	}

	static void onFrameTick(FrameAnimationView view) {
		view.advanceFrame();
	}

	private void advanceFrame() {
		// A stale tick that finds the view hidden or stopped ends playback itself and drops any
		// further queued ticks.
		if (getVisibility() != View.VISIBLE || !running) {
			stop();
			return;
		}

		if (frameResources == null) {
			stop();
			return;
		}
		// When the index is not below the frame count, for example with zero frames, the tick
		// neither draws nor reposts.
		if (currentFrame < frameResources.getFrameCount()) {
			//设置图片
			setImageDrawable(frameResources.getFrameDrawable(currentFrame));
			int delay = getDelay();
			currentFrame++;
			// Clearing queued ticks before reposting keeps at most one tick pending, even if
			// another was posted by a frame setter during playback.
			handler.removeMessages(MSG_NEXT_FRAME);
			// One full pass wraps to frame 0. In counted mode, repeatCount 2 with 5 frames shows
			// 10 frames, then stops and calls onAnimStop.
			if (currentFrame == frameResources.getFrameCount()) {
				currentFrame = 0;
				if (!repeatAlways) {
					repeatCount--;
					if (repeatCount < 1) {
						stop();
						if (null != listener) {
							listener.onAnimStop();
						}
					} else {
						handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, delay);
					}
				} else {
					handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, delay);
				}
			} else {
				handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, delay);
			}
		}
	}

	private int getDelay() {
		return frameDelay;
	}

	/**
	 * 清除监听器引用
	 */
	public void clearListener() {
		listener = null;
	}

	public void start() {
		// Ignored while already running, so repeated calls do not restart from frame 0.
		if (!this.running) {
			this.running = true;
			currentFrame = 0;
			// isEmpty only checks whether the active source is null, and the first tick is posted
			// with no delay.
			if (frameResources != null && !frameResources.isEmpty()) {
				handler.sendEmptyMessage(MSG_NEXT_FRAME);
			}
		}
	}

	public void stop() {
		this.running = false;
		// A null token removes every pending message and callback of this handler.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		// A once or counted animation is not replayed when the view becomes visible again, because
		// restart requires repeatAlways.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			stop();
		} else if (frameResources != null && frameResources.getFrameCount() > 0
				&& visibility == View.VISIBLE
				&& repeatAlways
				&& autoStart) {
			start();
		}
		super.onVisibilityChanged(changedView, visibility);
	}

	public void setAnimOnce() {
		setAnimRepeatCount(false, 1);
	}

	public void setAnimOnce(FoxAnimCallback cb) {
		setAnimRepeatCount(false, 1);
		this.listener = cb;
	}

	public void setAnimRepeatAlways() {
		setAnimRepeatCount(true, 1);
	}

	/**
	 * repeatCount is used only when repeatAlways is false. Since start does nothing while running,
	 * the new mode takes effect on the current run at its next wrap.
	 */
	public void setAnimRepeatCount(boolean repeatAlways, int repeatCount) {
		this.repeatAlways = repeatAlways;
		this.repeatCount = repeatCount;
		start();
	}

	public void setDefaultResourceImages(int[] drawResIds) {
		// Pending ticks are dropped and the index reset before the immediate tick. If not running,
		// that tick calls stop and nothing is drawn.
		handler.removeCallbacksAndMessages(null);
		currentFrame = 0;
		if (frameResources != null) {
			frameResources.setDefaultResourceIds(drawResIds);
		}
		handler.sendEmptyMessage(MSG_NEXT_FRAME);
	}

	public void setDefaultResourceImages(int[] drawResIds, int delay) {
		setDefaultResourceImages(drawResIds);
		// advanceFrame reads the delay on every tick, so each repost it schedules afterwards uses
		// this value.
		this.frameDelay = delay;
	}

	public void setFrameAnimListener(FoxAnimCallback listener) {
		this.listener = listener;
	}

	public void setIsSkinMode(boolean skinMode) {
		if (frameResources != null) {
			// Switching modes changes which source the count and drawables come from, but does not
			// reset currentFrame.
			frameResources.setSkinMode(skinMode);
		}
	}

	public void setSkinResourceImages(List<String> imagePaths) {
		handler.removeCallbacksAndMessages(null);
		currentFrame = 0;
		if (frameResources != null) {
			frameResources.setSkinResourcePaths(imagePaths);
		}
		handler.sendEmptyMessage(MSG_NEXT_FRAME);
	}

	public void setSkinResourceImages(List<String> imagePaths, int delay) {
		setSkinResourceImages(imagePaths);
		this.frameDelay = delay;
	}

}
