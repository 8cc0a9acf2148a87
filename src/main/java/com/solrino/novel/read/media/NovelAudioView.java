/*
 * A spinning icon that shows the reader's media state and reports taps. setStatus maps each status
 * to a visibility, a background drawable and a rotation action inherited from RotateImageView. It
 * stores the last applied value in status2. onClick reads status2 to tell PlayStatusCallBack
 * whether the icon is muted. status2 is kept apart from the parent's rotation status returned by
 * getCurStatus.
 */
package com.solrino.novel.read.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.novel.R;

/**
 * These statuses are negative, so they cannot collide with the parent's STATUS_ROTATING (1) and
 * STATUS_STOPPED (2), which the same switch in setStatus also handles.
 */
public class NovelAudioView extends RotateImageView implements View.OnClickListener {
    //隐藏
    public final static int STATUS_HIDDEN = -1;
    //没有状态的变化
    public final static int STATUS_UNCHANGED = -2;
    //被静音
    public final static int STATUS_MUTED = -3;
    //背景音乐
    public final static int STATUS_BGM = -4;

    /**
     * Starts at 0, which matches no status constant, so the first setStatus call with any constant
     * always applies.
     */
    private int status2;
    private PlayStatusCallBack callback;

    public NovelAudioView(Context context) {
        this(context, null);
    }

    public NovelAudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own click listener, so a later setOnClickListener call from outside
        // replaces the mute toggle.
        setOnClickListener(this);
    }

    /**
     * 用来设置播放启动与停止
     *
     * @param status  状态值{@link #STATUS_ROTATING}{@link #STATUS_STOPPED}
     *                {@link #STATUS_BGM},{@link #STATUS_MUTED},{@link #STATUS_UNCHANGED},{@link #STATUS_HIDDEN}
     * @param animate 切换为背景音乐时是否切换转动
     */
    public void setStatus(int status, boolean animate) {
        // Repeated calls with the same status are ignored. For example, BGM with animate sent
        // twice toggles rotation only once.
        if (status2 == status) {
            return;
        }
        switch (status) {
            case STATUS_HIDDEN:
                this.status2 = status;
                setVisibility(GONE);
                stopRotation();
                break;
            case STATUS_ROTATING:
                this.status2 = status;
                setVisibility(VISIBLE);
                startRotation();
                break;
            case STATUS_STOPPED:
                this.status2 = status;
                setVisibility(VISIBLE);
                stopRotation();
                break;
            case STATUS_BGM:
                this.status2 = status;
                setVisibility(VISIBLE);
                setBackgroundResource(R.drawable.icon_novel_bgm);
                // Because this toggles, an icon that is already spinning stops when BGM arrives
                // with animate. BGM without animate keeps the current rotation.
                if (animate) {
                    toggleRotation();
                }
                break;
            case STATUS_MUTED:
                this.status2 = status;
                setVisibility(VISIBLE);
                setBackgroundResource(R.drawable.icon_novel_bgm_mute);
                stopRotation();
                break;
            // UNCHANGED makes the view visible. If the icon is muted, status2 stays MUTED, so the
            // mute drawable and the tap result are kept. Otherwise status2 becomes UNCHANGED, so
            // an immediate repeat hits the early return. Values outside these cases change
            // nothing.
            case STATUS_UNCHANGED:
                setVisibility(VISIBLE);
                if (status2 != STATUS_MUTED) {
                    status2 = status;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A muted icon reports false and every other state, including the initial 0, reports true.
        // Without a callback, taps do nothing.
        if (status2 == STATUS_MUTED) {
            if (callback != null) {
                callback.onPlayToggle(false);
            }
        } else {
            if (callback != null) {
                callback.onPlayToggle(true);
            }
        }
    }

    public void setOnPlayStatusCallBack(PlayStatusCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Invoked only from onClick, on the thread that dispatches the tap.
     */
    public interface PlayStatusCallBack {
        void onPlayToggle(boolean isMute);
    }
}
