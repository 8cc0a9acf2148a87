/*
 * Drives the sound-match waiting screen. onCreateExecute wires the views, starts matching and asks
 * the presenter for hint texts. startMatching and stopMatching start and stop the view animations,
 * the presenter's seat-grab loop and this activity's handler queue as a pair. The presenter
 * answers through the SoundMatchUi callbacks: showDescTexts feeds the rolling hints,
 * showErrorDialog offers retry or automatic room creation after a failed match, and
 * showMatchSuccess plays a success transition and a countdown, then hands the match back to the
 * presenter to join the room.
 */
package com.solrino.room.soundmatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.data.live.DataSoundMatch;
import com.solrino.room.R;
import com.solrino.room.manager.CountDownAnimManager;

@Deprecated
public class SoundMatchActivity extends BaseMVPActivity<SoundMatchPresenter> implements SoundMatchUi, Handler.Callback {

    /**
     * Delay between hint-text rolls; each roll reschedules the next one 3000 ms later.
     */
    private static final long ROLL_INTERVAL_MS = 3000L;
    private static final int MSG_ROLL_TEXT = 100;
    private SoundMatchView matchView;
    private TextSwitcher textSwitcher;
    /**
     * Index of the next hint to show; it wraps to 0 after the last entry of descTexts.
     */
    private int textIndex;
    private String[] descTexts;
    private AnimationDrawable waitingAnimation;
    private View matchingView;
    private View successView;
    private View joiningSeatView;
    /**
     * Created on the activity's thread with this activity as the callback, so roll messages run in
     * handleMessage on the UI thread.
     */
    private Handler handler = new Handler(this);
    private Button cancelButton;
    private CommonUseDialog cancelDialog;
    private long startTime;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SoundMatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected SoundMatchPresenter createPresenter() {
        return new SoundMatchPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_sound_match);
        ImageView animationDrawable = findViewById(R.id.waiting_point_iv);
        matchingView = findViewById(R.id.view_matching);
        successView = findViewById(R.id.tv_match_success);
        joiningSeatView = findViewById(R.id.tv_joining_seat);
        // The waiting dots animate through the AnimationDrawable set as the ImageView background;
        // it is null-checked before each use.
        waitingAnimation = (AnimationDrawable) animationDrawable.getBackground();

        matchView = findViewById(R.id.match_view);
        textSwitcher = findViewById(R.id.wating_ts);
        cancelButton = findViewById(R.id.btn_cancel_match);

        textSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_match_rolling_in));
        textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_match_rolling_out));
        // Every TextView the switcher creates is full-width, centred, white and uses
        // LinkMovementMethod, so the hints can carry clickable spans.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(SoundMatchActivity.this);

                t.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                t.setTextColor(Color.WHITE);
                t.setMovementMethod(new LinkMovementMethod());
                t.setGravity(Gravity.CENTER);
                return t;
            }
        });
        // Matching starts before the hint request, so the first roll message usually finds no
        // texts and is dropped; showDescTexts restarts rolling once texts arrive.
        startMatching();
        getPresenter().loadDescTexts();
    }

    public void onCancelClick(View view) {
        // Stops the presenter's pending grab request and retries before finishing, so no callback
        // fires for a closed screen.
        stopMatching();
        finish();
    }


    @Override
    public void startMatching() {
        matchView.startAllAnimations();
        getPresenter().startMatching();
        // Starts the hint roll at once. If descTexts is still empty, handleMessage does not
        // reschedule, so this message is consumed without effect.
        handler.sendEmptyMessage(MSG_ROLL_TEXT);
        if (waitingAnimation != null) waitingAnimation.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler queue and the presenter's pending grab work, so no roll message or
        // retry runs after the activity is destroyed.
        stopMatching();
    }

    @Override
    public void stopMatching() {
        matchView.stopAllAnimations();
        getPresenter().cancelMatch();
        // Removes every pending message, including the next scheduled hint roll.
        handler.removeCallbacksAndMessages(null);
        if (waitingAnimation != null) waitingAnimation.stop();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_ROLL_TEXT) {

            // With no texts the message is consumed and no follow-up is posted, which ends the
            // roll loop until showDescTexts sends a new message.
            if (descTexts != null && descTexts.length > 0) {
                int length = descTexts.length;
                if (textIndex >= 0 && textIndex < length) {
                    String curText = descTexts[textIndex];
                    textSwitcher.setText(curText);
                }

                ++textIndex;
                // Wraps the index: with 3 texts, showing index 2 moves textIndex to 3, which is
                // greater than 2, so it resets to 0.
                if (textIndex > length - 1) {
                    textIndex = 0;
                }
                handler.sendEmptyMessageDelayed(MSG_ROLL_TEXT, ROLL_INTERVAL_MS);
            }
        }
        return true;
    }

    @Override
    public void showDescTexts(String[] texts) {
        // Null or empty arrays are ignored, so any earlier texts keep rolling.
        if (texts != null && texts.length > 0) {
            descTexts = texts;
            handler.sendEmptyMessage(MSG_ROLL_TEXT);
        }
    }

    @Override
    public void showErrorDialog(int title, int msg, int cancel, int confirm) {

        // The dialog is built once. Later calls reshow it with the first call's strings and
        // listeners, whatever arguments they pass.
        if (cancelDialog == null) {
            cancelDialog = new CommonUseDialog(this);
            cancelDialog.setTitleIntRes(title)
                    .setMessge(msg)
                    .setCancelBtnText(cancel)
                    .setConfirmBtnText(confirm)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                        @Override
                        public void onCloseClick(View v) {
                            finish();
                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            // The cancel button means "try again": it restarts the animations, the
                            // presenter's 20-second grab window and the hint roll.
                            startMatching();
                        }
                    })
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // Confirm asks the presenter to create a room automatically instead of
                            // matching.
                            getPresenter().autoCreateRoom();
                        }
                    });
        }
        cancelDialog.show();
    }

    @Override
    public void showMatchSuccess(DataSoundMatch match) {
        // Stops the grab loop and animations before the transition, so no retry can overlap the
        // join.
        stopMatching();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(matchingView, "alpha", 1f, 0f);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);

        ObjectAnimator successAnimator = ObjectAnimator.ofPropertyValuesHolder(successView, pvhX, pvhY);

        ObjectAnimator joiningAnimator = ObjectAnimator.ofFloat(joiningSeatView, "alpha", 0f, 1f);
        ObjectAnimator cancelBtnAnimator = ObjectAnimator.ofFloat(cancelButton, "alpha", 1f, 0);

        // All four animators share this 700 ms duration and start together. They fade out the
        // matching view and the cancel button, scale the success label from 0 to 1 and fade in the
        // joining label.
        long duration = 700;
        alpha.setDuration(duration);
        successAnimator.setDuration(duration);
        joiningAnimator.setDuration(duration);
        cancelBtnAnimator.setDuration(duration);
        // The countdown waits for the cancel-button fade to end. It passes 3 and the same 700 ms
        // to CountDownAnimManager over the whole window, and only its finish callback joins the
        // matched room.
        cancelBtnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new CountDownAnimManager(getWindow().getDecorView(), 3, new CountDownAnimManager.CountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        getPresenter().joinRoom(match);
                    }
                }).startCountDownWithDuration(duration);
            }
        });
        alpha.start();
        successAnimator.start();
        joiningAnimator.start();
        cancelBtnAnimator.start();

    }
}
