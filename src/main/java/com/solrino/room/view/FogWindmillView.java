/*
 * Combines a WindmillView and a FogView and drives them in order: showFog stores the prop detail
 * and shows the fog, and showWindmill starts the windmill only while the fog is up. The windmill's
 * callbacks then fade the fog, notify the listener and finally hide this whole view. Tapping the
 * fog forwards the detail's bubble text to onBubbleClick. reset stops both children at once, hides
 * the view and drops the listener.
 */
package com.solrino.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;

import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.room.R;

import ui.click.DebouncedClickListener;

public class FogWindmillView extends ConstraintLayout implements WindmillView.AnimationCallback {

    private static final String TAG = "FogWindmillView";
    private WindmillView windmillView;
    private FogView fogView;
    private DataPKPropDetail propDetail;
    private FogWindmillAnimListener animListener;

    public interface FogWindmillAnimListener {

        public void onBubbleClick(String url);

        /**
         * 风车动画播放完成的回调
         */
        public void onWindmillAnimEnd();

    }

    public FogWindmillView(@NonNull Context context) {
        this(context, null);
    }

    public FogWindmillView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FogWindmillView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.live_layout_fog_windmill, this);
        // Lets child views draw outside their own bounds during their animations.
        setClipChildren(false);
        windmillView = findViewById(R.id.windmill_view);
        fogView = findViewById(R.id.fog_view);
        bindListeners();
    }

    private void bindListeners() {
        windmillView.setAnimListener(this);
        fogView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Nothing is sent unless a listener and a detail are set and the bubble text is
                // non-empty.
                if (animListener != null && propDetail != null && !TextUtils.isEmpty(propDetail.getBubbleText())) {
                    animListener.onBubbleClick(propDetail.getBubbleText());
                }
            }
        });
    }

    /**
     * Halfway through the windmill's turn the fog fades out and then the listener is notified.
     */
    @Override
    public void onHalfway() {
        hideFog();
        // The listener learns the windmill run is over at the halfway point, while the fog is
        // still fading.
        if (animListener != null) {
            animListener.onWindmillAnimEnd();
        }

    }

    @Override
    public void onFadeComplete() {
        // Hides the whole container, fog and windmill together.
        setVisibility(GONE);
    }

    public void hideFog() {
        fogView.animateHide();
    }

    public boolean isFogShown() {
        return fogView.isFogShown();
    }

    public void reset() {
        fogView.hideNow();
        windmillView.cancelAnimations();
        setVisibility(GONE);
        // Dropping the listener means later windmill callbacks reach no one until a new one is
        // set.
        setFogWindmillAnimListener(null);
    }

    public void setFogWindmillAnimListener(FogWindmillAnimListener listener) {
        this.animListener = listener;
    }

    public void showFog(DataPKPropDetail detail) {
        propDetail = detail;
        fogView.show();
    }

    public void showWindmill() {
        // Without fog the windmill is not started and only a log entry is written.
        if (!fogView.isFogShown()) {
            AppLogger.liveInfo(TAG, "it's error to show windmill, because the fog has not showed");
            return;
        }
        windmillView.startAnimations();
    }
}
