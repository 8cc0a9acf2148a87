/*
 * A video seek strip that maps the seek bar's 0 to 100 progress onto a duration in milliseconds
 * and shows an "elapsed/total" label while the user drags. It reports the start and end of each
 * drag to a listener. setProgress must supply the duration first; until then duration is 0 and
 * every reported position is 0. Every touch reaching this view is passed to the seek bar. A
 * loading view added through addLoadingView becomes visible when a drag ends.
 */
package com.solrino.video.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.video.R;

import java.util.Formatter;
import java.util.Locale;

public class BlackVideoProgressView extends FrameLayout {

    /**
     * Drag phase: INIT after attaching to a window, USING during a drag, and ENDING once released.
     * The listener only ever receives USING or ENDING.
     */
    public enum SeekState {
        /**
         * 初始化
         */
        INIT,
        /**
         * 正在拖动
         */
        USING,
        /**
         * 结束拖动
         */
        ENDING,

    }

    public interface SeekStateListener {

        /**
         * 拖动状态改变
         *
         * @param seekState 当前拖动状态
         * @param progress  当前进度
         */
        void onSeekStateChanged(SeekState seekState, int progress);
    }

    public SeekBar seekBar;
    private TextView seekText;

    /**
     * Total length, treated as milliseconds by formatTime. Only setProgress sets it.
     */
    private int duration;
    /**
     * Shared buffer behind timeFormatter. formatTime clears it before each call, so earlier output
     * does not pile up.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    private SeekStateListener seekListener;

    private SeekState seekState = SeekState.INIT;
    private ViewGroup loadingLayout;

    public BlackVideoProgressView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BlackVideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlackVideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.timeBuilder = new StringBuilder();
        this.timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        // With this view as the root, inflate attaches the layout and returns this view, so the
        // lookups below search its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.video_view_progress_black_video, this);
        seekBar = rootView.findViewById(R.id.play_seekbar);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        seekText = rootView.findViewById(R.id.tv_seektext);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for progress set by code, because fromUser is ignored. Example:
                // progress 25 with duration 200000 gives position 50000 ms, which is 50 s of 200
                // s.
                int newPosition = (int) (progress / 100.0F * duration);
                String time1 = formatTime(newPosition);
                String time2 = formatTime(duration);
                String numStr = time1 + "/" + time2;
                SpannableStringBuilder builder = new SpannableStringBuilder(numStr);
                ForegroundColorSpan fgSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_theme_color));
                // Only the elapsed part before the slash gets the theme color.
                int lastIndex = numStr.indexOf("/");
                builder.setSpan(fgSpan, 0, lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                seekText.setText(builder);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekState = SeekState.USING;
                if (seekListener != null) {
                    int newPosition = (int) (seekBar.getProgress() / 100.0F * duration);
                    seekListener.onSeekStateChanged(seekState, newPosition);
                }
                seekText.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekState = SeekState.ENDING;
                seekText.setVisibility(GONE);
                if (seekListener != null) {
                    int newPosition = (int) (seekBar.getProgress() / 100.0F * duration);
                    seekListener.onSeekStateChanged(seekState, newPosition);
                }
                // The loading container is shown only if addLoadingView has added a child to it.
                if (loadingLayout.getChildCount() > 0) {
                    loadingLayout.setVisibility(VISIBLE);
                }
            }
        });


    }

    /**
     * The parameter shadows the duration field, so callers choose which time value to format.
     */
    private String formatTime(int duration) {

        String realDuration = getContext().getString(R.string.durationformat);
        int totalSeconds = (duration / 1000);
        // Hours are dropped and minutes wrap each hour: 3725000 ms is 3725 s, which gives 2
        // minutes and 5 seconds.
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60 % 60;

        timeBuilder.setLength(0);

        // format returns the same formatter, and toString reads its whole buffer, which is why the
        // buffer is cleared first.
        return timeFormatter.format(realDuration, minutes, seconds).toString().trim();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Lets ancestors intercept again, then passes every event to the seek bar and returns
        // true, so this view consumes all touches.
        getParent().requestDisallowInterceptTouchEvent(false);
        seekBar.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each new attach starts again in the INIT phase.
        seekState = SeekState.INIT;
    }

    public void setProgress(int progress, int duration) {
        this.duration = duration;
        // Max is fixed at 100, so progress acts as a percentage that the drag callbacks scale by
        // duration.
        seekBar.setMax(100);
        seekBar.setProgress(progress);
    }

    public void setSeekListener(SeekStateListener seekListener) {
        this.seekListener = seekListener;
    }

    public void addLoadingView(ViewGroup loadingView) {
        if (loadingView != null) {
            loadingLayout.addView(loadingView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
