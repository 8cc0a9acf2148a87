/*
 * Shows a floating play/pause button for auto-reading. Its icon follows the playing state, and the
 * screen is kept awake while playing. A click flips the widget's own state and passes the request
 * either to an optional listener or, when none is set, to the controller. Destroying the view
 * releases the controller. stateIcon is assigned only in createView, so setStateIcon and the three
 * state setters depend on the view having been created first.
 */
package com.solrino.novel.read.auto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.view.BaseCommonView;
import com.solrino.novel.R;

public class AutoReadControlWidget extends BaseCommonView implements AutoReadContract.AutoReadView, View.OnClickListener {
    private static final String TAG = "AutoReadControlWidget";

    private ImageView stateIcon;
    private AutoReadContract.AutoReadController controller;
    /**
     * Changed only by setPausedState, setPlayingState and hideControl, so onClick's toggle always
     * matches the icon last shown.
     */
    private boolean playing; // 自动播放状态：默认暂停
    private AutoReadControlListener listener;

    public AutoReadControlWidget(BaseActivity activity) {
        super(activity);
    }

    public void setController(AutoReadContract.AutoReadController controller) {
        this.controller = controller;
    }

    public void setStateIcon(@DrawableRes int resId) {
        this.stateIcon.setImageResource(resId);
    }

    public void setListener(AutoReadControlListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isActive() {
        // Returns false once the activity is missing or destroyed, which lets the controller skip
        // view updates.
        return activity != null && !activity.isDestoryed();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // 57 dp converted to pixels gives a square button of the same physical size on any screen
        // density.
        int size = DensityUtils.dip2px(activity, 57);
        return new ViewGroup.LayoutParams(size, size);
    }

    @Override
    public void setPausedState() {
        // The icon is swapped only on a real playing-to-paused change, but the keep-screen-on flag
        // is cleared on every call, even when already paused.
        if (playing) {
            playing = false;
            stateIcon.setImageResource(R.drawable.du_icon_autoplay_play);
        }
        if (activity != null && activity.getWindow() != null) {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void setPlayingState() {
        playing = true;
        // Making the icon visible is needed because createView and hideControl leave it GONE.
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.du_icon_autoplay_stop);
        if (activity != null && activity.getWindow() != null) {
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void hideControl() {
        playing = false;
        // Unlike pausing, the button disappears entirely; a later setPlayingState brings it back.
        stateIcon.setVisibility(View.GONE);
        if (activity != null && activity.getWindow() != null) {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroyView() {
        // Nulling the controller after releasing it means a second destroy does not release it
        // twice.
        if (controller != null) {
            controller.releaseAutoRead();
            controller = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_state) {
            // A set listener takes the request instead of the controller. Either way the widget
            // updates its own state right after, without waiting to hear back.
            if (playing) {
                if (listener != null) {
                    listener.onPauseRequested();
                } else {
                    // In AutoReadPresenter this pause also queues an exit 30 seconds later, so
                    // leaving it paused ends auto-reading.
                    controller.pauseTemporarily();
                }
                setPausedState();
            } else {
                if (listener != null) {
                    listener.onPlayRequested();
                } else {
                    controller.resumeAutoRead();
                }
                setPlayingState();
            }

        }
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_auto_read_control, null);
        stateIcon = view.findViewById(R.id.iv_state);
        stateIcon.setOnClickListener(this);
        // Stays hidden until the first setPlayingState call.
        stateIcon.setVisibility(View.GONE);
        return view;
    }

    /**
     * Lets an outside owner handle button presses in place of the controller.
     */
    public interface AutoReadControlListener {
        void onPlayRequested();
        void onPauseRequested();
    }
}
