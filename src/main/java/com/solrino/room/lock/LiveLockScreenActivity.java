/*
 * Hosts one lock-screen page chosen by a type string: live room, playback or rest room. launch
 * starts it in a new task with the type as an extra, and onCreate reads that extra and swaps the
 * matching fragment into the container. A main-thread event can later change the type and replace
 * the fragment in place, while a missing or unknown type with no fragment yet closes the activity.
 */
package com.solrino.room.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.room.R;
import com.solrino.room.event.SwitchLiveModeLockEvent;

import app.log.AppLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveLockScreenActivity extends BaseActivity {

    private static final String TAG = "LiveLockScreenActivity";
    public static final String PAGE_ID = "Android_" + TAG;
    private static final String EXTRA_TYPE_LOCK = "typeLock";
    /**
     * Type values passed to launch and carried by SwitchLiveModeLockEvent.
     */
    public static final String TYPE_LIVE_ROOM = "1";
    public static final String TYPE_PLAYBACK = "2";
    public static final String TYPE_REST_ROOM = "3";

    private String typeLock;

    /**
     * Not reset in showFragment, so an unmatched type after a match reuses the previous fragment,
     * and the activity only finishes when no fragment was ever built.
     */
    private BaseFragment fragment;

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            typeLock = intent.getStringExtra(EXTRA_TYPE_LOCK);
        }
    }

    private void showFragment() {
        if (TextUtils.equals(typeLock, TYPE_LIVE_ROOM)) {
            fragment = LiveRoomLockScreenFragment.newInstance();
        } else if (TextUtils.equals(typeLock, TYPE_PLAYBACK)) {
            fragment = PlayBackLockScreenFragment.newInstance();
        } else if (TextUtils.equals(typeLock, TYPE_REST_ROOM)) {
            fragment = RestRoomLockScreenFragment.Companion.newInstance();
        }
        // commitAllowingStateLoss lets the swap go through even if an event arrives after the
        // activity's state was saved.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_screen_lock, fragment)
                    .commitAllowingStateLoss();
        } else {
            AppLogger.liveInfo(TAG, "initPage Fragment is null " + typeLock);
            finish();
        }
    }

    public static void launch(Context context, String type) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, LiveLockScreenActivity.class);
        // NEW_TASK lets this start from a non-activity context, such as a service or receiver
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE_LOCK, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_lock);

        initData();
        showFragment();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SwitchLiveModeLockEvent event) {
        // Empty types are dropped so a bad event cannot close the page; a non-empty unknown type
        // still reaches showFragment.
        if (event == null || TextUtils.isEmpty(event.getTypeLock())) {
            return;
        }

        typeLock = event.getTypeLock();
        showFragment();
    }

}
