/*
 * Shows a small card with an anchor name and an origin text, scaling it in from its right edge and
 * hiding it either by the close button or after a timer. setData fills the texts on a later UI
 * pass and restarts a 13-second auto-hide; showWithAnimation delays its scale-in by three seconds
 * and moves the status to "2" at that moment; hideWithAnimation shrinks the card to nothing and
 * then makes it GONE. A string status from "0" to "3" tracks these steps through getStatus, but it
 * falls back to "0" whenever the drama has no source text. Detaching from the window cancels both
 * timers and drops the handler.
 */
package com.solrino.radio.play.liveentry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import app.log.AppLogger;

public class LiveEntryDetailView extends ConstraintLayout {
    private final static String TAG="LiveEntryDetailView";
    private ImageView closeButton;
    private TextView anchorNameView;
    private TextView fromDramaTitleView;
    private DataRadioDrama dramaData;
    private LeakSafeHandler handler;
    /**
     * 13000 ms, counted again from each setData call.
     */
    public final long autoHideDelay=13*1000;

    private Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            hideWithAnimation(true);
        }
    };

    /**
     * Reused across shows; each show and each hide cancels it first so a pending scale-in cannot
     * start after a hide.
     */
    private AnimatorSet showAnimatorSet = new AnimatorSet();
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    /**
     * Replaced by a new set on every hide.
     */
    private AnimatorSet hideAnimatorSet = new AnimatorSet();
    private ObjectAnimator alphaAnimator;
    private String status = "0";
    private Runnable statusResetTask = new Runnable() {
        @Override
        public void run() {
            updateStatus("2");
        }
    };

    public LiveEntryDetailView(Context context) {
        super(context);
        initViews();
    }

    public LiveEntryDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveEntryDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        handler=new LeakSafeHandler();
        inflate(getContext(), R.layout.radio_layout_live_entry_detail, this);
        this.anchorNameView = (TextView) findViewById(R.id.tv_anchor_name);
        this.fromDramaTitleView = (TextView) findViewById(R.id.tv_from_drama_title);
        this.closeButton=(ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation(true);
            }
        });

    }
    /**
     * Applies the requested status only while the drama carries non-empty source text; otherwise
     * the status is forced to "0".
     */
    private void updateStatus(String nextStatus){
        if(dramaData==null||dramaData.getRoomAssembleResp()==null
                || TextUtils.isEmpty(dramaData.getRoomAssembleResp().getSourceText())){
            status = "0";
        }else{
            status=nextStatus;
        }
    }
    /**
     * Posted so the texts are set on the UI thread after the current message; when the room data
     * is missing it only logs and the status stays as it was.
     */
    private void refreshUI(){
        post(new Runnable() {
            @Override
            public void run() {
                if (dramaData == null || dramaData.getRoomAssembleResp() == null || dramaData.getRoomAssembleResp().getRoomResp() == null) {
                    AppLogger.radioInfo(TAG, "updateUI roomAssembleResp or  is empty ");
                    return;
                }
                anchorNameView.setText(dramaData.getRoomAssembleResp().getSourceText());
                fromDramaTitleView.setText(dramaData.getRoomAssembleResp().getRemarkText());
                updateStatus("1");
            }
        });
    }

    public String getStatus(){
        return this.status;
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Alpha and scale are zeroed before the view becomes visible so it does not flash at full
     * size. measure(0,0) gives a size before layout for the pivot: a card 200 px wide and 60 px
     * high scales about (200, 30).
     */
    public void showWithAnimation(){

        showAnimatorSet.cancel();
        setAlpha(0f);
        setScaleX(0f);
        setScaleY(0f);
        setVisibility(View.VISIBLE);

        measure(0,0);
        scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        setPivotX(getMeasuredWidth());
        setPivotY(getMeasuredHeight()/2f);
        showAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        showAnimatorSet.setDuration(600);
        showAnimatorSet.setStartDelay(3000);
        if(handler!=null){
            // Fires at the same 3000 ms as the animation's start delay, so status "2" marks the
            // moment the scale-in begins.
            handler.postDelayed(statusResetTask,3000);
        }
        showAnimatorSet.start();

    }

    /**
     * withOutSide decides whether the end of the hide records status "3"; the close button and the
     * auto-hide both pass true.
     */
    public void hideWithAnimation(boolean withOutSide) {
        showAnimatorSet.cancel();
        if(handler!=null){
            handler.removeCallbacks(statusResetTask);
        }
        measure(0,0);
        // Animates from the current values, so hiding in the middle of a show shrinks from
        // wherever the card is.
        scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 0f);
        scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 0f);
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f);
        setPivotX(getMeasuredWidth());
        setPivotY(getMeasuredHeight()/2f);

        // Listeners are removed before cancelling, so the previous hide's end callback does not
        // fire and hide the view or change the status early.
        hideAnimatorSet.removeAllListeners();
        hideAnimatorSet.cancel();
        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        hideAnimatorSet.setDuration(300);
        hideAnimatorSet.start();
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                // With false, the status is left as it was.
                if(withOutSide){
                    updateStatus("3");
                }
            }
        });
    }

    /**
     * Each call replaces the drama, refreshes the texts and restarts the 13-second auto-hide from
     * zero.
     */
    public void setData(DataRadioDrama data) {
        dramaData=data;
        refreshUI();
        if (handler != null) {
            handler.removeCallbacks(autoHideTask);
            handler.postDelayed(autoHideTask,autoHideDelay);
        }

    }
    /**
     * After the handler is nulled, later show, hide and setData calls post no timers.
     */
    public void release() {
        if(handler!=null){
            handler.removeCallbacks(autoHideTask);
            handler.removeCallbacks(statusResetTask);
            handler=null;
        }
    }
}
