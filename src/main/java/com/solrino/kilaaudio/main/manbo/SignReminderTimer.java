/*
 * Schedules a one-time sign-in prompt through a delayed Handler message. When the message arrives,
 * showSignDialog resolves the activity through a soft reference. For a MainActivity, it starts the
 * sign card manager flow with a callback that posts the result as a sticky SwitchState event.
 * clearActivity turns any pending prompt into a no-op.
 */
package com.solrino.kilaaudio.main.manbo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.person.sign.SignEverydayCardManager;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import chat.state.SwitchState;

public class SignReminderTimer {
    private static final String TAG = "SignEveryDay";

    private final SoftReference<Activity> activityRef;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * the object has to be built on a looper thread such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_SIGN) {
                if (activityRef != null) {
                    showSignDialog();
                }
            }
        }
    };
    private static final int MSG_SHOW_SIGN = 1;

    public SignReminderTimer(Activity activity) {
        this.activityRef = new SoftReference<>(activity);
    }

    /**
     * 产生minNum到maxNum之间的随机数
     */
    private int randomInRange(int minNum, int maxNum) {
        Random random = new Random();
        // For 0..59 the extent is 60, so nextInt gives 0..59, and adding minNum keeps both bounds
        // inclusive.
        int extent = maxNum - minNum + 1;
        return random.nextInt(extent) + minNum;
    }


    private static void postSignEvent(boolean signed) {
        EventBusHelper.postSticky(new SwitchState(signed));
    }

    public void clearActivity() {
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    /**
     * 第二天 00:04:00 - 00:04:59 之间展示一次签到弹窗
     */
    public void scheduleNextCheck() {
        Calendar calendar = Calendar.getInstance();
        int seconds = randomInRange(0, 59);
        // DAY_OF_MONTH + 1 may pass the month's length; the lenient calendar rolls it over, so the
        // day after the 31st becomes the 1st of the next month.
        GregorianCalendar nextDayMorning = new GregorianCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1,
                0, 4, seconds);
        // Example: at 22:00:00 with seconds = 30, the target is 00:04:30 the next day and the
        // delay is 7,470,000 ms.
        long delay = nextDayMorning.getTimeInMillis() - calendar.getTimeInMillis();
        AppLogger.common(TAG, "from 00:00 am time: " + delay + "==" + seconds);
        // Clearing pending messages first leaves at most one scheduled prompt, so repeated calls
        // do not stack. Nothing in this class reschedules after the prompt fires.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_SHOW_SIGN, delay);
    }

    public void showSignDialog() {
        // Returns when clearActivity has cleared the reference or the soft reference has been
        // collected.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity.isDestroyed()) {
            return;
        }
        SignEverydayCardManager signMgr = SignEverydayCardManager.getInstance();
        long receiveTime = System.currentTimeMillis();
        // The token is set even when the activity is not a MainActivity, in which case nothing
        // else happens.
        signMgr.setToken("Android_MainActivity");
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            signMgr.start7(activity, mainActivity, true, receiveTime, SignReminderTimer::postSignEvent);
            signMgr.setFragmentManager(mainActivity.getSupportFragmentManager());
        }
    }


}
