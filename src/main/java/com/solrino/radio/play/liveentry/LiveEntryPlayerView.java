/*
 * Shows a tip bubble with text and an optional icon, scaling it about a pivot at its top edge, 22
 * dp in from the right. Callers set data with setTipsData, which arms a 20-second auto-hide, and
 * then call showWithAnimation, which posts a task to fill and reveal the view 100 ms before a 600
 * ms scale-in that starts after three seconds; setTipsDataWithNoInAnim instead reveals it at once
 * with a caller-given lifetime. Hiding, by timer or close button, shrinks the view over 400 ms,
 * and a listener carried across hide sets then makes it GONE with status "3". release, run on
 * detach, cancels and nulls the timers and animators, after which show and hide calls do nothing.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.radio.R;

public class LiveEntryPlayerView extends ConstraintLayout {
    /**
     * Delay before the scale-in starts, in milliseconds.
     */
    public final static long SHOW_DELAY=3 * 1000;
    /**
     * Lifetime set by setTipsData before the auto-hide runs, in milliseconds.
     */
    public final static long DISPLAY_DURATION=20*1000;
    private String tipsText;
    private DataRoomCoverIcon coverIcon;
    private TextView tipsView;
    private ImageView tipsIconView;
    private ImageView closeView;
    private OnCloseListener closeListener;
    private LeakSafeHandler handler;
    /**
     * Moves "1" when tips are drawn, "2" when shown, "3" after hiding, and stays "0" while
     * tipsText is empty.
     */
    private String status="0";

    public String getStatus(){
        return this.status;
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final static float ICON_HEIGHT_DP = 15f;

    private Runnable autoHideTask;
    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;
    /**
     * 22 dp in pixels, the distance of the scale pivot from the right edge.
     */
    private int iconOffset;

    public LiveEntryPlayerView(Context context) {
        super(context);
        initViews();
    }

    public LiveEntryPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveEntryPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        autoHideTask=new Runnable() {
            @Override
            public void run() {
                hideWithAnimation();
            }
        };
        showAnimatorSet = new AnimatorSet();
        hideAnimatorSet = new AnimatorSet();
        iconOffset = DisplayUtils.dp2px(getContext(), 22f);
        handler=new LeakSafeHandler();
        inflate(getContext(), R.layout.radio_layout_live_entry_player, this);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsIconView = (ImageView) findViewById(R.id.iv_tips);
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then pending show and hide tasks are dropped so a
                // scheduled show cannot bring the bubble back after it is closed.
                if(closeListener!=null){
                    closeListener.onClose();
                }
                cancelPendingTasks();
                hideWithAnimation();
            }
        });
        // Installed once here; hideWithAnimation copies it onto each replacement set, so every
        // hide ends with GONE and status "3".
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                updateStatus("3");
            }
        });

    }
    /**
     * Measures unconstrained so a size exists before layout; a view 180 px wide with a 44 px
     * offset scales about (136, 0).
     */
    private void updatePivot(){
        measure(0, 0);
        setPivotX(getMeasuredWidth() - iconOffset);
        setPivotY(0f);
    }
    private void updateStatus(String nextStatus){
        if(TextUtils.isEmpty(tipsText)){
            status="0";
        }else{
            status=nextStatus;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Fills the text and pivot 100 ms before the delayed scale-in begins, so the bubble grows with
     * its content already in place.
     */
    private Runnable showTask=new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
            refreshTips();
            updateStatus("2");
            updatePivot();
        }
    };

    /**
     * Call after setTipsData, because setTipsData cancels showTask. Example: the show task runs at
     * 2900 ms and the scale-in starts at 3000 ms, ending at 3600 ms.
     */
    public void showWithAnimation(){
        if(showAnimatorSet!=null && handler!=null){
            showAnimatorSet.cancel();
            setAlpha(0f);
            setScaleX(0f);
            setScaleY(0f);

            ObjectAnimator scaleInX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
            ObjectAnimator scaleInY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
            ObjectAnimator alphaIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
            showAnimatorSet.playTogether(scaleInX, scaleInY, alphaIn);
            showAnimatorSet.setDuration(600);
            showAnimatorSet.setStartDelay(SHOW_DELAY);
            showAnimatorSet.start();
            handler.postDelayed(showTask, SHOW_DELAY-100);
        }
    }

    public void hideWithAnimation() {

        if(hideAnimatorSet==null){
            return;
        }
        if(showAnimatorSet!=null){
            showAnimatorSet.cancel();
        }
        hideAnimatorSet.cancel();
        // The old set is replaced rather than reused, and its listeners are copied onto the new
        // one.
        AnimatorSet nextHideSet = new AnimatorSet();
        if(hideAnimatorSet.getListeners()!=null){
            for(Animator.AnimatorListener listener : hideAnimatorSet.getListeners()){
                nextHideSet.addListener(listener);
            }
        }
        hideAnimatorSet = nextHideSet;
        // Shrinks from the current scale and alpha, so a hide during the scale-in starts from
        // where the bubble is.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 0f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 0f);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f);

        hideAnimatorSet.playTogether(scaleOutX, scaleOutY, alphaOut);
        hideAnimatorSet.setDuration(400);
        hideAnimatorSet.start();
    }
    public void setOnCallBack(OnCloseListener closeListener){
        this.closeListener=closeListener;
    }


    /**
     * Only stores the data and restarts the timers: any pending show is cancelled and the
     * auto-hide is set 20 seconds from now; nothing becomes visible here.
     */
    public void setTipsData(String tips, DataRoomCoverIcon coverIcon) {
        this.tipsText = tips;
        this.coverIcon = coverIcon;
        if(handler!=null){
            cancelPendingTasks();
            handler.postDelayed(autoHideTask, DISPLAY_DURATION);
        }
    }
    /**
     * Makes the bubble visible without the scale-in and hides it after duration milliseconds,
     * cancelling any pending show or hide first.
     */
    public void setTipsDataWithNoInAnim(String tips, DataRoomCoverIcon coverIcon,long duration) {
        this.tipsText = tips;
        this.coverIcon = coverIcon;
        setVisibility(View.VISIBLE);
        refreshTips();
        updatePivot();
        if(handler!=null){
            cancelPendingTasks();
            handler.postDelayed(autoHideTask, duration);
        }
    }

    /**
     * Nulling the handler and animator sets makes later show and hide calls return early and
     * cancelPendingTasks do nothing.
     */
    public void release(){
        if(handler!=null){
            handler.removeCallbacks(showTask);
            handler.removeCallbacks(autoHideTask);
            handler=null;
        }
        if (showTask != null) {
            showTask = null;
        }

        if (autoHideTask != null) {
            autoHideTask = null;
        }
        if(showAnimatorSet!=null){
            showAnimatorSet.cancel();
            showAnimatorSet.removeAllListeners();
            showAnimatorSet=null;
        }
        if(hideAnimatorSet!=null){
            hideAnimatorSet.cancel();
            hideAnimatorSet.removeAllListeners();
            hideAnimatorSet=null;
        }
    }


    public void cancelPendingTasks(){
        if (handler != null) {
            handler.removeCallbacks(showTask);
            handler.removeCallbacks(autoHideTask);
        }
    }

    /**
     * Does nothing while tipsText is empty, so the status is not touched then.
     */
    public void refreshTips() {

        if (TextUtils.isEmpty(tipsText)) {
            return;
        }
        updateStatus("1");
        tipsView.setText(tipsText);
        if (coverIcon == null) {
            tipsIconView.setVisibility(View.GONE);
        } else {
            int intrinsicIconWidth = coverIcon.getWidth();
            int intrinsicIconHeight = coverIcon.getHeight();

            // A zero width or height would break the aspect ratio, so such an icon is neither
            // sized nor loaded and its visibility is left unchanged.
            if (intrinsicIconWidth != 0 && intrinsicIconHeight != 0) {
                int showIconHeight = DensityUtils.dp2px(getContext(), ICON_HEIGHT_DP);
                // Keeps the icon's aspect ratio at a fixed 15 dp height: a 60×20 icon at density 2
                // becomes 30 px high and 60/20×30 = 90 px wide.
                int showIconWidth = (int) ((float) intrinsicIconWidth / (float) intrinsicIconHeight * showIconHeight);
                android.view.ViewGroup.LayoutParams lp = tipsIconView.getLayoutParams();
                lp.width = showIconWidth;
                lp.height = showIconHeight;
                tipsIconView.setLayoutParams(lp);
                tipsIconView.setVisibility(View.VISIBLE);

                ImageLoadOptions loadOptions = ImageLoadOptions.create().setResizeSizePx(showIconWidth, showIconHeight).enableOriginalSize();
                UxinImageLoader.getInstance().displayWithOptions(tipsIconView, coverIcon.getIconUrl(), loadOptions);
            }
        }
    }
}
