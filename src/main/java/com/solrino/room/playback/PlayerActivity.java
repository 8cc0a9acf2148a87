/*
 * Hosts the playback room screen around a single PlayerFragment tagged "PlayerFragment", which is
 * reused after recreation or added fresh. launch waits for the current mini player to stop, then
 * starts this activity with the room info and jump parameters as extras. onCreate marks the page
 * as a replay room, binds the playback service, posts sticky events and marks live playback active
 * on the mini player. It also acquires the nine-patch cache, which onDestroy releases. Touch, back
 * and key events are passed to the fragment or to registered listeners, and finishPlayer decides
 * whether the playback room manager survives for the mini player.
 */
package com.solrino.room.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.NinePatchCache;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.sharedbox.live.LiveRoomHost;

import java.util.ArrayList;

import account.ServiceHub;
import app.appinit.AppResources;
import app.eventbus.EventBusHelper;
import app.event2.CountHolderR;
import events.MarkerJ0;
import events.MarkerL1;
import app.event2.MarkerM0;
import app.event2.MarkerQ0;
import events.PersonalWorksPresenter;
import app.log.AppLogger;
import noble.JumpParams;
import uxa.UxaPageProvider;

public class PlayerActivity extends BaseActivity implements LiveCallBackProvider {

    /**
     * Bundle key for JumpParams.canShowPlaybackDialog; launch writes it only when jumpParams is
     * non-null.
     */
    public static final String KEY_CAN_SHOW_PLAYBACK_DIALOG = "can_show_playback_dialog";
    public static final String TAG = "PlayerActivity";
    /**
     * Set in onCreate and null before then, so getLiveCallBack and onBackPressed check it first.
     */
    private PlayerFragment fragment;
    /**
     * Duplicates are allowed: a listener added twice is called twice per event, and
     * removeTouchListener drops only its first occurrence.
     */
    private ArrayList<PlayerActivity.TouchEventListener> touchListeners = new ArrayList<>();
    /**
     * Set to false in onDestroy; nothing in this class reads it.
     */
    public boolean isAlive = true;

    /**
     * Runs on both onCreate and onNewIntent, so every entry into the screen shows the mini player
     * and marks live playback active.
     */
    private void resetMiniPlayer() {
        MiniPlayerHelper.showMiniPlayer();
        MiniPlayerManager.getInstance().setLivePlaybackActive(true);
    }

    /**
     * The intent is built and started only inside the stop callback. With null jumpParams, only
     * roomInfo is put in the extras and newTask stays false.
     */
    public static void launch(final Context context, final DataLiveRoomInfo roomInfo, final JumpParams jumpParams) {
        MiniPlayerManager.getInstance().stopCurrentPlayer(new BaseMiniView.OnFinishListener() {
            @Override
            public void onFinish() {
                Intent intent = new Intent();
                intent.setClass(context, PlayerActivity.class);
                Bundle bundle = new Bundle();
                boolean newTask = false;
                if (jumpParams != null) {
                    bundle.putBoolean(KEY_CAN_SHOW_PLAYBACK_DIALOG, jumpParams.canShowPlaybackDialog);
                    newTask = jumpParams.newTask;
                    intent.putExtra("group", jumpParams.group);
                    intent.putExtra("workId", jumpParams.workId);
                    intent.putExtra("recommend_id", jumpParams.recommendId);
                    intent.putExtra("source_type", jumpParams.sourceType);
                }
                bundle.putSerializable("roomInfo", roomInfo);
                intent.putExtras(bundle);
                // A context that is not an Activity has no task to join, so startActivity from it
                // needs FLAG_ACTIVITY_NEW_TASK. An explicit jumpParams.newTask forces the flag as
                // well.
                if (newTask || !(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                if (context instanceof UxaPageProvider) {
                    // An explicit jumpParams.sourcePage wins. If it is null or empty, the caller
                    // page's own UXA page id is used instead.
                    String sourcePage = jumpParams == null || TextUtils.isEmpty(jumpParams.sourcePage) ? ((UxaPageProvider) context).getUxaPageId() : jumpParams.sourcePage;
                    intent.putExtra("key_source_page", sourcePage);
                    intent.putExtra("key_source_data", ((UxaPageProvider) context).getUxaPageData());
                }
                context.startActivity(intent);

                // The slide transition is applied only when the caller is an Activity, because
                // overridePendingTransition exists only there.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
                }
            }
        });
    }

    /**
     * Builds JumpParams with the dialog allowed and the given source type; every other field keeps
     * its default, so newTask is false.
     */
    public static void launchWithSourceType(Context context, DataLiveRoomInfo roomInfo, long sourceType) {
        JumpParams jumpParams = new JumpParams();
        jumpParams.sourceType = sourceType;
        jumpParams.canShowPlaybackDialog = true;
        launch(context, roomInfo, jumpParams);
    }

    public void removeTouchListener(final PlayerActivity.TouchEventListener touchEventListener) {
        touchListeners.remove(touchEventListener);
    }

    @Override
    protected void backToHome() {
        // When CollectModule is active, the base class's return-to-home behaviour is skipped.
        if (CollectModule.getInstance().isActive()) {
            return;
        }
        super.backToHome();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Every event reaches each listener before normal dispatch, and their handling cannot
        // consume it. A listener must not add or remove listeners from inside this callback, or
        // the for-each iteration throws ConcurrentModificationException.
        for (PlayerActivity.TouchEventListener touchListener : touchListeners) {
            touchListener.onFragmentTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_play_back";
    }

    @Nullable
    @Override
    public LiveRoomHost getLiveCallBack() {
        return fragment != null ? fragment.getLiveRoomCallBack() : null;
    }

    /**
     * With needMiniPlayer false, the playback room manager is destroyed. Otherwise it is kept
     * alive, and the same flag tells the mini player whether live playback is active.
     */
    public void finishPlayer(boolean needMiniPlayer) {
        finish();
        if (!needMiniPlayer) {
            LivePlayBackRoomManager.getInstance().destroy();
        }
        MiniPlayerManager.getInstance().setLivePlaybackActive(needMiniPlayer);
        overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the share service, so share flows started from this screen
        // receive their outcome.
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back handling is left entirely to the fragment; with a null
        // fragment, the back press does nothing.
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        RoomPageManager.INSTANCE.setPageType(RoomPageManager.PageType.REPLAY_ROOM);
        // The service is bound with the context from AppResources rather than with this activity.
        LivePlayBackRoomManager.getInstance().bindPlaybackService(AppResources.getInstance().getContext());
        // These events are sticky and are posted before the fragment exists, so subscribers that
        // register later still receive them.
        EventBusHelper.postSticky(new MarkerQ0());
        EventBusHelper.postSticky(new MarkerM0());
        EventBusHelper.postSticky(new CountHolderR(504));
        EventBusHelper.postSticky(new MarkerL1());
        EventBusHelper.postSticky(new MarkerJ0());
        // After recreation, the fragment manager has already restored the tagged fragment; reusing
        // it prevents a second PlayerFragment from being added to the container.
        Fragment f = getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        if (f instanceof PlayerFragment) {
            fragment = (PlayerFragment) f;
        } else {
            fragment = PlayerFragment.newInstance(this);
            // commitAllowingStateLoss lets the add go through even if state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "PlayerFragment").commitAllowingStateLoss();
        }
        resetMiniPlayer();
        EventBusHelper.postSticky(new PersonalWorksPresenter());
        MiniPlayerManager.getInstance().saveEnterLiveOrRadio();
        // Paired with the release in onDestroy.
        NinePatchCache.INSTANCE.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        // Runs after isAlive is cleared, and still returns early when CollectModule is active.
        backToHome();
        AvatarUrlUtils.resetTimestamp();
        NinePatchCache.INSTANCE.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment is looked up by tag instead of through the field. If the fragment returns
        // true, that result is returned; otherwise, or for a non-PlayerFragment, the superclass
        // handles the key.
        Fragment fragmentById = getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        if (null != fragmentById) {
            if (fragmentById instanceof PlayerFragment) {
                PlayerFragment fragment = (PlayerFragment) fragmentById;
                boolean onKeyDown = fragment.onKeyDown(keyCode, event);
                return !onKeyDown ? super.onKeyDown(keyCode, event) : onKeyDown;
            }
        } else {
            AppLogger.liveInfo(TAG, "fragmentById = null not execute onKeyDown");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first so that the fragment's onNewIntent reads it through
        // getIntent.
        setIntent(intent);
        if (fragment != null) {
            fragment.onNewIntent();
        }
        resetMiniPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page type is set again on each resume, as well as in onCreate, so it holds whenever
        // this screen returns to the foreground.
        RoomPageManager.INSTANCE.setPageType(RoomPageManager.PageType.REPLAY_ROOM);
    }

    public void addTouchListener(final PlayerActivity.TouchEventListener touchEventListener) {
        touchListeners.add(touchEventListener);
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    /**
     * Receives every MotionEvent that dispatchTouchEvent sees, while registered through
     * addTouchListener.
     */
    public interface TouchEventListener {
        void onFragmentTouchEvent(final MotionEvent motionEvent);
    }
}
