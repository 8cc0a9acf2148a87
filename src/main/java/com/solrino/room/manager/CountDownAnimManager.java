/*
 * Plays a step-by-step countdown on one ImageView. Each round picks the image for the current
 * step, scales it from 3x to 1x with an overshoot, and restarts itself from the animator set's end
 * callback until step reaches zero. At zero it hides the icon and notifies the listener. stop()
 * strips the set's listeners before ending it, so ending the set does not start another round or
 * reach the listener.
 */
package com.solrino.room.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.solrino.room.R;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class CountDownAnimManager {
    /**
     * Set by stop() and never reset, so stop's cleanup of the running set happens at most once per
     * instance.
     */
    private boolean stopped = false;


    private static class CountDownViews{
        public View view;
        public ImageView countdownIcon;

        public static CountDownViews create(View view){
            // A null view gives a null holder, so callers must pass a real view before starting:
            // startCountDownWithDuration reads views.countdownIcon directly.
            if(view==null)return null;
            CountDownViews that = new CountDownViews();
            that.view = view;
            that.countdownIcon =(ImageView) view.findViewById(R.id.iv_countdown);

            return that;
        }
    }

    private CountDownViews views;
    /**
     * Remaining rounds. It also selects the image and is decremented at the end of each round.
     */
    private int step;

    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;




    private AnimatorSet animatorSet;

    CountDownListener listener;

    public interface CountDownListener{
       void onCountDownFinish();
    }


    public CountDownAnimManager(View view, int step, CountDownListener listener){
        this.listener =  listener;
        this.step = step;
        this.views = CountDownViews.create(view);
    }

    /**
     * Fresh animators are built every round, so each round starts again at scale 3 with the given
     * duration.
     */
    private void setupAnimators(CountDownViews views, long duration){

        scaleXAnimator = ObjectAnimator.ofFloat(views.countdownIcon,"scaleX",3f,1f);
        scaleYAnimator = ObjectAnimator.ofFloat(views.countdownIcon,"scaleY",3f,1f);

        scaleXAnimator.setInterpolator(new OvershootInterpolator());
        scaleYAnimator.setInterpolator(new OvershootInterpolator());

        scaleXAnimator.setDuration(duration);
        scaleYAnimator.setDuration(duration);

    }

    public void startCountDown(){
        startCountDownWithDuration(1000);
    }

    public void startCountDownWithDuration(long duration){
        // Non-positive durations fall back to 1000 ms per round.
        if(duration<=0)duration = 1000;

        // A step other than 3, 2 or 1 leaves the icon's previous background in place.
        switch (step){
            case 3:
                views.countdownIcon.setBackground(AppResources.getInstance().getContext().getResources().getDrawable(R.drawable.pic_countdown_3));
                break;
            case 2:
                views.countdownIcon.setBackground(AppResources.getInstance().getContext().getResources().getDrawable(R.drawable.pic_countdown_2));
                break;
            case 1:
                views.countdownIcon.setBackground(AppResources.getInstance().getContext().getResources().getDrawable(R.drawable.pic_countdown_1));
                break;
        }

        views.countdownIcon.setVisibility(View.VISIBLE);

        setupAnimators(views,duration);

        List<Animator> animatorList=new ArrayList<>(2);
        animatorSet = new AnimatorSet();
        animatorList.add(scaleXAnimator);
        animatorList.add(scaleYAnimator);
        // Captured so every later round reuses the normalized duration. For example, passing 0
        // gives 1000 ms for every round.
        final long roundDuration = duration;
        animatorSet.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting at step 3 runs three rounds (3, 2, 1), then hides and calls back after
                // about 3 s with the default duration.
                step--;

                if(step==0){
                    views.countdownIcon.setVisibility(View.INVISIBLE);

                    listener.onCountDownFinish();

                }else{
                    startCountDownWithDuration(roundDuration);
                }
            }
        });

        animatorSet.playTogether(animatorList);
        animatorSet.start();


    }

    public void stop(){
        if(animatorSet!=null&&animatorSet.isRunning()&&!stopped){
            stopped = true;

            // Listeners are removed first because end() dispatches onAnimationEnd, which would
            // otherwise decrement step and start a new round or call the listener.
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet = null;

            AppLogger.liveInfo("CountDownAnimManager","调用了stop");
        }

        // The listener is cleared even when no set was running.
        if(listener!=null){
            listener =null;
        }


    }




}
