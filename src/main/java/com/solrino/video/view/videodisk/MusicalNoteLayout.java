/*
 * Shows a music cover anchored at the bottom right, with a clickable record icon container over
 * it. While playing, it spins the cover and sends a stream of small note images drifting along a
 * curve beside it. setPlaying drives everything through a MusicalNoteHandler: it clears both
 * pending message kinds, and when playing it posts a start message, which begins rotation, and a
 * tick message. Each tick adds one note and posts the next tick 800 ms later, so notes keep coming
 * until setPlaying(false). Each note's animator set removes its view when it ends, and clicks only
 * report the current playing state to the listener.
 */
package com.solrino.video.view.videodisk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.video.anime.PointFEvaluator;
import com.solrino.video.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicalNoteLayout extends RelativeLayout implements MusicalNoteHandler.Callback2 {

    /**
     * Default edge length, in dp, of the cover and the record container; the styled size attribute
     * can override it.
     */
    private static final int DEFAULT_SIZE_DP = 45;

    private static final int MSG_START = 0;
    /**
     * The tick message reposts itself from handleMessage, forming the note loop.
     */
    private static final int MSG_TICK = 1;

    private static final int DEFAULT_NOTE_COUNT = 10;
    /**
     * With a tick every 800 ms and a 3000 ms note life, about four notes are on screen at once
     * (3000 / 800 = 3.75).
     */
    private static final int TICK_INTERVAL_MS = 800;

    /**
     * Chooses both the note drawable and the control point; it is kept across setPlaying calls, so
     * a new session resumes the cycle.
     */
    private int noteIndex;
    private int noteHeight;
    private int noteWidth;

    private ImageView recordView;

    /**
     * Path points are shared fields, recomputed by createPathAnimator for each note before being
     * copied into new PointF values.
     */
    private float startX, startY;
    private float controlX, controlY;
    private float endX, endY;

    private List<Drawable> noteDrawables;

    /**
     * 封面
     */
    public ImageView musicView;

    /***********************
     * 状态控制
     **********************/
    private boolean playing;

    private int viewWidth;
    private int viewHeight;
    private Random random = new Random();

    /**
     * One params instance shared by every note, sized from the first note drawable, so all notes
     * get that size.
     */
    private RelativeLayout.LayoutParams noteLayoutParams;

    private ObjectAnimator rotateAnimator;

    private OnMusicalNoteClickListener clickListener;

    private MusicalNoteHandler handler;

    public MusicalNoteLayout(Context context) {
        this(context, null);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Requires the drawables and params built in initView; position must be within 0 to 5 to match
     * the six drawables.
     */
    private void addNote(int position) {

        final ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(noteDrawables.get(position));
        addView(imageView, noteLayoutParams);
        /**
         * 音符有三个动画
         * 1 放大
         * 2 移动
         * 3 透明度
         */
        Animator set = createNoteAnimator(imageView);
        // Removing on end keeps notes from piling up as children while ticks continue.
        set.addListener(new RemoveViewOnEnd(imageView));// 动画结束后移除自身
        set.start();
    }

    private ValueAnimator createPathAnimator(View target) {
        // Centers the note over the cover: cover x 300, width 135, note width 30 gives 300 + 67 -
        // 15 = 352, using integer halves.
        endX = musicView.getX() + musicView.getWidth() / 2 - noteWidth / 2;
        endY = musicView.getBottom();

        // The note starts 30 dp left of the cover's left edge, level with its bottom, and ends
        // level with the bottom too.
        startX = musicView.getX() - DensityUtils.dp2px(getContext(), 30);
        startY = musicView.getBottom();

        // 控制点的位置随音符序号变化
        int mod = noteIndex % 3;
        if (mod == 0) {
            controlX = musicView.getX() - DensityUtils.dp2px(getContext(), 50);
            // The control y sits above the notes' row: a note height of 45 and a cover width of
            // 135 give 45 - 67 = -22.
            controlY = noteHeight - musicView.getWidth() / 2;
        } else if (mod == 1) {
            controlX = musicView.getX() - DensityUtils.dp2px(getContext(), 30);
            controlY = noteHeight - musicView.getWidth() / 2;
        } else if (mod == 2) {
            controlX = musicView.getX() - DensityUtils.dp2px(getContext(), 15);
            controlY = noteHeight - musicView.getWidth() / 2;
        }

        // The control point goes to the evaluator's constructor. Start and end are the animator's
        // values, and the evaluator's PointF is applied by PathUpdateListener.
        ValueAnimator pathAnimator = ValueAnimator.ofObject(new PointFEvaluator(new PointF(controlX, controlY)),
                new PointF(startX, startY),
                new PointF(endX, endY));
        pathAnimator.addUpdateListener(new PathUpdateListener(target));
        // 3000 ms matches the end of the fade-out in createNoteAnimator, so the note reaches the
        // end point as it vanishes.
        pathAnimator.setDuration(3000);

        return pathAnimator;
    }

    private AnimatorSet createScaleRotateAnimator(View target) {

        // Fade in from 0.1 to 1 and grow from 0 to 0.7 together over 2000 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, ALPHA, 0.1f, 1f);// 透明度

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, SCALE_X, 0f, 0.7f);// 缩放
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, SCALE_Y, 0f, 0.7f);

        AnimatorSet scaleAlphaSet = new AnimatorSet();// 透明度和缩放
        scaleAlphaSet.setDuration(2000);// 持续时间
        scaleAlphaSet.setInterpolator(new LinearInterpolator());// 插值器
        scaleAlphaSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);

        AnimatorSet scaleRotateSet = new AnimatorSet();

        // 设置旋转
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(target, ROTATION, 0f, random.nextInt(50) - 25.5f);
        rotateAnimator.setDuration(1000);

        scaleRotateSet.playTogether(scaleAlphaSet, rotateAnimator);
        return scaleRotateSet;
    }

    private Animator createNoteAnimator(View target) {

        AnimatorSet scaleRotateSet = createScaleRotateAnimator(target);
        ValueAnimator pathAnimator = createPathAnimator(target);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, ALPHA, 1f, 0f);
        // Fade-out starts at 2000 ms, when the fade-in ends, and finishes at 3000 ms along with
        // the path.
        alphaAnimator.setStartDelay(2000);
        alphaAnimator.setDuration(1000);

        set.playTogether(scaleRotateSet, pathAnimator, alphaAnimator);
        // Set after playTogether, so the accelerate interpolator is applied to the child
        // animations already added.
        set.setInterpolator(new AccelerateInterpolator(1));

        set.setTarget(target);// 设置View对象
        return set;
    }

    private class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public PathUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame moves the note to the point the evaluator returns for the current
            // fraction.
            PointF pointF = (PointF) animation.getAnimatedValue();// Evaluator 返回的对象
            view.setX(pointF.x);
            view.setY(pointF.y);
        }
    }

    private class RemoveViewOnEnd extends AnimatorListenerAdapter {
        private View view;

        public RemoveViewOnEnd(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removes the note from this layout once its whole animator set has finished.
            removeView(view);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        handler = new MusicalNoteHandler(this);
        int recordImageAndNoteSize = DensityUtils.dp2px(getContext(), DEFAULT_SIZE_DP);

        Drawable musicBackground = null;
        // Reads the size and cover drawable from XML; the TypedArray is recycled in finally even
        // if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoMusicalNoteLayout, 0, 0);
        try {
            recordImageAndNoteSize = typedArray
                    .getDimensionPixelOffset(R.styleable.VideoMusicalNoteLayout_video_circle_music_view_size,
                            recordImageAndNoteSize);
            musicBackground = typedArray
                    .getDrawable(R.styleable.VideoMusicalNoteLayout_video_circle_music_view_res);
        } finally {
            typedArray.recycle();
        }

        musicView = new ImageView(getContext());
        if (musicBackground != null) {
            musicView.setImageDrawable(musicBackground);
        }
        musicView.setId(R.id.video_music_view_id);
        // The cover uses the 14 dp right and 25 dp bottom margins that the record container
        // repeats.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                recordImageAndNoteSize, recordImageAndNoteSize);
        imageLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        imageLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        imageLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 14);
        imageLayoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 25);
        addView(musicView, imageLayoutParams);

        // Same size and margins as the cover, so the container lies exactly over it; it is added
        // afterwards, so it sits on top and takes the clicks.
        RelativeLayout recordContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(recordImageAndNoteSize, recordImageAndNoteSize);
        containerParams.addRule(ALIGN_PARENT_BOTTOM);
        containerParams.addRule(ALIGN_PARENT_RIGHT);
        containerParams.rightMargin = DensityUtils.dp2px(getContext(), 14);
        containerParams.bottomMargin = DensityUtils.dp2px(getContext(), 25);
        addView(recordContainer, containerParams);
        recordContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the state held at click time; the layout does not flip it itself, so
                    // the listener must call setPlaying to change it.
                    clickListener.onPlayToggled(playing);
                }
            }
        });
        LayoutParams recordParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        recordView = new ImageView(getContext());
        recordView.setImageResource(R.drawable.video_icon_video_dark_record);
        recordContainer.addView(recordView, recordParams);
        recordContainer.setGravity(Gravity.CENTER);

        Drawable musicalNote1 = getResources().getDrawable(R.drawable.video_icon_feed_musical_1);
        Drawable musicalNote2 = getResources().getDrawable(R.drawable.video_icon_feed_musical_2);
        Drawable musicalNote3 = getResources().getDrawable(R.drawable.video_icon_feed_musical_3);
        Drawable musicalNote4 = getResources().getDrawable(R.drawable.video_icon_feed_musical_4);
        Drawable musicalNote5 = getResources().getDrawable(R.drawable.video_icon_feed_musical_5);
        Drawable musicalNote6 = getResources().getDrawable(R.drawable.video_icon_feed_musical_6);

        noteDrawables = new ArrayList<>();
        noteDrawables.add(musicalNote1);
        noteDrawables.add(musicalNote2);
        noteDrawables.add(musicalNote3);
        noteDrawables.add(musicalNote4);
        noteDrawables.add(musicalNote5);
        noteDrawables.add(musicalNote6);

        // Note size comes only from the first drawable and is used for every note's params and for
        // the path math.
        noteHeight = musicalNote1.getIntrinsicHeight();
        noteWidth = musicalNote1.getIntrinsicWidth();

        noteLayoutParams = new RelativeLayout.LayoutParams(noteWidth, noteHeight);
        noteLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        noteLayoutParams.addRule(ALIGN_PARENT_RIGHT);
    }

    private void startRotation() {

        // Built lazily and discarded by setPlaying(false), so each new session starts again from 0
        // degrees.
        if (rotateAnimator == null) {
            // 359 degrees every 8000 ms, about 45 degrees per second, repeating without end at a
            // linear pace.
            rotateAnimator = ObjectAnimator.ofFloat(musicView, "rotation", 0f, 359f);
            rotateAnimator.setDuration(8000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    public void setRecordVisible(boolean visible) {
        // GONE hides only the icon; its container keeps its size and still receives clicks.
        recordView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Runs on the handler's thread; the start message starts rotation, and each tick message adds
     * a note and schedules the next one.
     */
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (MSG_START == what) {
            startRotation();
        } else if (MSG_TICK == what) {
            // Advance, then wrap: at 5 the index becomes 6, which is reset to 0, so the first tick
            // after a fresh start shows drawable 1, not 0.
            noteIndex++;
            if (noteIndex >= noteDrawables.size()) {
                noteIndex = 0;
            }
            addNote(noteIndex);
            // Reposting here keeps the loop going until setPlaying removes pending ticks.
            handler.sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL_MS);
        }
    }


    /**
     * Stopping cancels and drops the rotation; both message kinds are cleared in every case so
     * that calling it twice with true never runs two tick loops.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (!playing && rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_TICK);
        if (playing) {
            // Start and tick are queued back to back, so rotation begins just before the first
            // note appears.
            handler.sendEmptyMessage(MSG_START);
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    /**
     * Keeps the latest measured width and height in fields.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    public void setImageBitmap(Bitmap bitmap) {
        musicView.setImageBitmap(bitmap);
    }

    public void setImageResource(int res) {
        musicView.setImageResource(res);
    }

    /**
     * The listener receives the playing state whenever the record container is clicked.
     */
    public void setOnMusicalNoteClick(OnMusicalNoteClickListener listener) {
        clickListener = listener;
    }

    public interface OnMusicalNoteClickListener {
        void onPlayToggled(boolean playing);
    }
}
