/*
 * Drives the radio mini player: it mirrors playback state from RadioPlayServiceManager, shows a
 * swipeable title pager of mini player entries, and routes taps to the full radio page or the play
 * list dialog. Playback events arrive through playerListener, which onDestroy and onSkinReset
 * register and onStart removes; they update progress, the play icon, the disc rotation and the fox
 * frame animation. The pager list is built from MiniPlayerManager, cut down to locally stored sets
 * when offline, and shown in a looping adapter whose real index is the pager position minus
 * pageOffset. Swiping to another title asks the service for the next or previous set, while
 * programmatic page moves set pageChangeSuppressed so they don't.
 */
package com.solrino.radio.miniplayer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.jump.RadioStatusChecker;
import com.solrino.radio.play.list.OnSetPlayListener;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.radio.play.listdialog.RadioPlayDialogListFragment;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.router.jump.extra.RadioJumpExtra;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.radio.callback.PlaybackControl;
import event.CountEvent;
import event.MiniListClickEvent;
import event.RadioStopEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import app.radio.play.PlayerListener;
import app.radio.play.PlayerListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mini播放器view.
 */
public class RadioMiniPlayerView extends BaseMiniView implements OnSetPlayListener {
    private static final String TAG = "RadioMiniPlayerView";
    private static final String PLAY_LIST_TAG = "tag_radio_play_list";
    /**
     * Scales pageOffset: with 3 entries the pager starts at 300000, a multiple of the list size,
     * so page 300000 + i shows entry i and the user can swipe far in either direction.
     */
    private static final int LOOP_MULTIPLIER = 100000;
    /**
     * Index of the current player in the last list given to the pager, or -1 when it is absent, in
     * which case onPageSelected ignores swipes.
     */
    private int currentIndex;
    /**
     * Set just before a programmatic page move so the onPageSelected call it triggers is swallowed
     * instead of skipping playback.
     */
    private boolean pageChangeSuppressed;
    /**
     * Stays false until onHidden first builds the list; until then connectivity broadcasts are
     * ignored.
     */
    private boolean netReady;
    private RadioMiniPlayerAdapter pagerAdapter;
    /**
     * Last known play state; onPlayingChanged acts only when the reported state differs from it.
     */
    private boolean radioPlaying;
    private int pageOffset;
    /**
     * Animator play time saved by pauseRotateAnimation so startRotateAnimation resumes the disc at
     * the same angle.
     */
    private long pausedPlayTime;
    private ObjectAnimator rotateAnimator;

    private void setProgress(int progress) {
        progressView.setProgressValue(progress);
    }

    /**
     * Receives playback callbacks only while registered, which happens in onDestroy and
     * onSkinReset and is undone in onStart.
     */
    private final PlayerListener playerListener = new PlayerListenerAdapter() {

        @Override
        public void onSetChanged(DataRadioDramaSet currentSet) {
            DataMiniPlayerInfo playerInfo = RadioMiniPlayerUtils.convertToPlayerInfo(currentSet);
            AppLogger.radioInfo(TAG, "onRadioChanged playerInfo = " + playerInfo.toString());
            MiniPlayerManager.getInstance().updatePlayerInfo(playerInfo);
        }

        @Override
        public void onNetworkChanged(int percent) {
            super.onNetworkChanged(percent);
            setProgress(percent);
        }

        @Override
        public void onQualityChanged(int quality) {
            super.onQualityChanged(quality);
            // A zero value falls back to the saved progress of the current player info, so the bar
            // does not drop to 0; with no current info it stays 0.
            if(quality == 0){
                DataMiniPlayerInfo currentPlayerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
                if(currentPlayerInfo != null){
                    quality = (int) currentPlayerInfo.getProgress();
                }
            }
            setProgress(quality);
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            int duration = RadioPlayServiceManager.getInstance().getRadioDuration();
            if (progressView.getMaxProgress() != duration) {
                progressView.setMaxProgress(duration);
            }
        }

        @Override
        public void onPlayingChanged(boolean isRadioPlaying) {
            // Duplicate reports are dropped, so applyPlayState runs once per real change.
            if (radioPlaying != isRadioPlaying) {
                radioPlaying = isRadioPlaying;
                applyPlayState(radioPlaying);
                AppLogger.radioInfo(TAG, "onPlayStatusChanged isRadioPlaying = " + radioPlaying);
            }
        }

    };

    /**
     * Switches the whole view between playing and paused: manager selection code, play/pause icon,
     * disc rotation, and in noAnim mode the fox animation, which runs only while paused. The
     * rotation calls return at once in noAnim mode.
     */
    private void applyPlayState(boolean playing) {
        if (playing) {
            MiniPlayerManager.getInstance().onPlayerSelected(2);
            setPlaying(true, R.drawable.icon_mini_player_pause);
            startRotateAnimation();
            if (noAnim) {
                stopFoxAnim();
            }
        } else {
            MiniPlayerManager.getInstance().onPlayerSelected(0);
            setPlaying(false, R.drawable.icon_mini_player_play);
            pauseRotateAnimation();
            if (noAnim) {
                restartFoxAnim();
            }
        }
    }

    /**
     * Builds the pager list and, if a current player exists, makes sure it is in it: when the
     * filtered list is empty the current info is always added; otherwise it is appended only if
     * the manager's full list holds an entry with its player id and the filtered list does not
     * already contain it. Example: offline with no local sets, the list becomes just the current
     * info.
     */
    private void refreshPagerList(boolean netReady) {
        List<DataMiniPlayerInfo> tempList = filterPlayerList(netReady);
        AppLogger.radioInfo(TAG, "updateViewPagerList size = " + tempList.size() + " isNetConnect = " + netReady);
        DataMiniPlayerInfo currentPlayerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (currentPlayerInfo == null) {
            updatePagerData(tempList);
        } else {
            if (!tempList.isEmpty()) {
                List<DataMiniPlayerInfo> playerInfoList = MiniPlayerManager.getInstance().getPlayerInfoList();
                for (DataMiniPlayerInfo playerInfo : playerInfoList) {
                    if (playerInfo == null || playerInfo.getPlayerId() != currentPlayerInfo.getPlayerId()) {
                        continue;
                    }
                    if (!tempList.contains(currentPlayerInfo)) {
                        tempList.add(currentPlayerInfo);
                    }
                    break;
                }
            } else {
                tempList.add(currentPlayerInfo);
            }
            updatePagerData(tempList);
        }
    }

    /**
     * Online, the manager's list is used as is; offline, only entries whose player id is among the
     * locally stored set ids are kept. A null manager list gives an empty list.
     */
    private List<DataMiniPlayerInfo> filterPlayerList(boolean isNetConnect) {
        List<DataMiniPlayerInfo> tempList = new ArrayList<>();
        List<DataMiniPlayerInfo> playerInfoList = MiniPlayerManager.getInstance().getPlayerInfoList();
        if (playerInfoList == null) {
            return tempList;
        }
        if (!isNetConnect) {
            tempList = new ArrayList<>();
            List<Long> radioIds = RadioMiniPlayerUtils.getLocalSetIds();
            for (DataMiniPlayerInfo item : playerInfoList) {
                if (item != null && radioIds.contains(item.getPlayerId())) {
                    tempList.add(item);
                }
            }
        } else {
            tempList = playerInfoList;
        }
        return tempList;
    }

    /**
     * Real index of the shown title, the pager position minus pageOffset; after swiping past the
     * starting block it can be negative or beyond the list, which is why onDestroy reduces it
     * modulo the count.
     */
    private int getRadioCurrentItem() {
        return titlePager.getCurrentItem() - pageOffset;
    }

    /**
     * Called once from initViews; the receiver is registered on the application context.
     */
    private void registerNetworkReceiver() {
        ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ReceiverUtils.registerReceiver(AppResources.getInstance().getContext(), connectivityReceiver, filter);
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Ignored until onHidden has run; after that each connectivity change rebuilds the
                // list for the new network state.
                if (netReady) {
                    refreshPagerList(NetworkUtils2.isNetworkConnected(context));
                }
            }
        }
    }
    /**
     * Resets to the paused look through onAttach, then starts listening to playback again.
     */
    @Override
    protected void onSkinReset() {
        super.onSkinReset();
        onAttach();
        RadioPlayServiceManager.getInstance().addListener(playerListener);
    }
    private void setupViewPager() {
        // Tapping any title opens the full radio page through onPause, whatever page was tapped.
        pagerAdapter = new RadioMiniPlayerAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int radioIndex) {
                onPause();
            }

            @Override
            public void onItemLongClick(View view, int radioIndex) {

            }
        });
        titlePager.setAdapter(pagerAdapter);
        titlePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Uses the real list size, not the adapter's virtual count, so position 300002
                // with 3 entries is index 2.
                int count = pagerAdapter.getCount();
                // With an empty list this returns before the suppression flag is read, leaving it
                // set for a later selection.
                if (count == 0) {
                    return;
                }

                int index = position % count;
                // A page move made by setPagerItem lands here and only clears the flag.
                if (pageChangeSuppressed) {
                    pageChangeSuppressed = false;
                    return;
                }
                if (currentIndex != -1 && index != currentIndex) {
                    // Wrapping from the first to the last item counts as "previous", and the reverse as "next"
                    boolean nextStatus;
                    // Example with 5 entries: 0 to 4 is previous, 4 to 0 is next, 1 to 3 is next;
                    // with 2 entries only the index comparison decides.
                    if (count > 2 && (currentIndex == 0 && index == count - 1)) {
                        nextStatus = false;
                    } else if (count > 2 && (currentIndex == count - 1 && index == 0)) {
                        nextStatus = true;
                    } else {
                        nextStatus = index > currentIndex;
                    }
                    // currentIndex is left as is here; it changes only when updatePagerData runs
                    // updateCurrentIndex.
                    RadioPlayServiceManager.getInstance().playNextOrPrevious(nextStatus, 4);
                    DataMiniPlayerInfo item = pagerAdapter.getItem(index);
                    MiniPlayerManager.getInstance().updatePlayerInfo(item);
                }
            }
        });
    }

    /**
     * Opens the full radio page for the current player when a host activity is known.
     */
    @Override
    public void onPause() {
        BaseActivity baseActivity = MiniPlayerManager.getInstance().getBaseActivity();
        if (baseActivity != null) {
            jumpToRadioPlay(baseActivity);
        }
    }

    /**
     * Detaches the view from playback: stops listening, freezes the disc and restarts the fox
     * animation.
     */
    @Override
    public void onStart() {
        RadioPlayServiceManager.getInstance().removeListener(playerListener);
        pauseRotateAnimation();
        restartFoxAnim();
    }

    /**
     * A missing player info or a player id of 0 means there is nothing to open. Otherwise the
     * click is reported, the play scene is restored with the service's jump extra, and a stat
     * event is logged.
     */
    private void jumpToRadioPlay(BaseActivity baseActivity) {
        DataMiniPlayerInfo playerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (playerInfo == null || playerInfo.getPlayerId() == 0) {
            return;
        }
        AppLogger.radioInfo(TAG, "jumpToRadioPlay miniPlayerInfo = " + playerInfo.toString());
        String pageName = baseActivity.getPageName();
        RadioMiniPlayerUtils.reportRadioClick(String.valueOf(playerInfo.getPlayerRadioId()), String.valueOf(playerInfo.getPlayerId()), pageName);
        RadioStatusChecker.playRestoringScene(baseActivity, pageName, playerInfo.getPlayerId(), playerInfo.getPlayerRadioId(), RadioPlayServiceManager.getInstance().getJumpExtraOrDefault(), null);
        String statEventId = "Um_Event_click_mini_player_radio";
        sendStatEvent(statEventId, playerInfo);
    }

    /**
     * Puts the view into the paused look with state 0 without asking the service for the real play
     * state.
     */
    @Override
    public void onAttach() {
        AppLogger.radioInfo(TAG, "pausePlayAnim");
        pauseRotateAnimation();
        setPlayIcon(R.drawable.icon_mini_player_play);
        if (noAnim) {
            restartFoxAnim();
        } else {
            stopFoxAnim();
        }
        setState(0);
    }

    /**
     * Runs only with a host activity: reattaches the root view, and when the current info is
     * missing or not a radio entry, adopts the title shown in the pager. It then reads the real
     * play state from the service, sets rotation, icon, fox animation and state from it, and
     * starts listening for changes.
     */
    @Override
    public void onDestroy() {
        BaseActivity baseActivity = MiniPlayerManager.getInstance().getBaseActivity();
        if (baseActivity != null) {
            MiniPlayerManager.getInstance().attachMiniView(rootView);
            DataMiniPlayerInfo currentPlayerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
            if (currentPlayerInfo == null || !currentPlayerInfo.isRadioType()) {
                int currentIndex = getRadioCurrentItem();
                if (pagerAdapter != null) {
                    int count = pagerAdapter.getCount();
                    if (count > 0) {
                        // Brings the index into range even when negative: with 3 entries, -4
                        // becomes ((-4 % 3) + 3) % 3 = 2. With an empty list the index is left as
                        // is and getItem returns null.
                        currentIndex = ((currentIndex % count) + count) % count;
                    }
                    MiniPlayerManager.getInstance().updatePlayerInfo(pagerAdapter.getItem(currentIndex));
                }
            }
            radioPlaying = RadioPlayServiceManager.getInstance().isRemotePlaying();
            if (radioPlaying) {
                startRotateAnimation();
            } else {
                pauseRotateAnimation();
            }
            setPlayIcon(radioPlaying ? R.drawable.icon_mini_player_pause : R.drawable.icon_mini_player_play);
            if (noAnim) {
                if (radioPlaying) {
                    stopFoxAnim();
                } else {
                    restartFoxAnim();
                }
            } else {
                stopFoxAnim();
            }
            setState(radioPlaying ? 2 : 0);
            RadioPlayServiceManager.getInstance().addListener(playerListener);
        }
    }

    /**
     * The radio id is always sent; the set type only when the service has a current set. Nothing
     * is sent for a null info.
     */
    public void sendStatEvent(String event, DataMiniPlayerInfo miniPlayerInfo) {
        if (miniPlayerInfo == null) {
            return;
        }
        HashMap<String, String> statMap = new HashMap<>(2);
        statMap.put("Um_Key_radioID", String.valueOf(miniPlayerInfo.getPlayerRadioId()));

        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet != null) {
            statMap.put("Um_Key_setType", String.valueOf(currentSet.getType()));
        }

        AnalyticsUtil.logEventWithParams(MiniPlayerManager.getInstance().getBaseActivity(), event, statMap);
    }

    /**
     * Removes any fragment already added under the tag so a fresh one can be added, and returns
     * the manager; returns null when the activity or tag is null.
     */
    public FragmentManager prepareFragmentManager(FragmentActivity activity, String tag) {
        if (activity != null && tag != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            return fragmentManager;
        }
        return null;
    }

    /**
     * Needs a current player with a non-zero id. The current player is stopped first and the list
     * dialog is added only in the finish callback; the stat event and the sticky
     * MiniListClickEvent are sent even when no activity is known.
     */
    @Override
    public void onListClick() {
        DataMiniPlayerInfo miniPlayerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (miniPlayerInfo == null || miniPlayerInfo.getPlayerId() == 0) {
            return;
        }
        AppLogger.radioInfo(TAG, "toRadioList miniPlayerInfo = " + miniPlayerInfo.toString());
        BaseActivity activity = MiniPlayerManager.getInstance().getBaseActivity();
        if (activity != null) {
            MiniPlayerManager.getInstance().stopCurrentPlayer(new OnFinishListener() {
                @Override
                public void onFinish() {
                    int previousState = (int) RadioPrefsUtils.getPrefWithAppContext("sp_radio_play_come_from", 0);
                    FragmentManager fragmentManager = prepareFragmentManager(activity, PLAY_LIST_TAG);
                    RadioPlayDialogListFragment pagerFragment = RadioPlayDialogListFragment.newInstanceWithStyle(miniPlayerInfo.getPlayerRadioId(), miniPlayerInfo.getPlayerId(), miniPlayerInfo.getPlayerIcon(), new DramaIconResolver(true));
                    // Selections in the dialog come back to onSetPlay.
                    pagerFragment.setPlayListListener(RadioMiniPlayerView.this);
                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    beginTransaction.add(pagerFragment, PLAY_LIST_TAG);
                    beginTransaction.commitAllowingStateLoss();
                }
            });
        }

        String listStatEvent = "Um_Event_click_mini_player_radio_list_button";
        sendStatEvent(listStatEvent, miniPlayerInfo);
        EventBusHelper.postSticky(new MiniListClickEvent());
    }

    /**
     * Builds the list for the present network state before netReady is set, so the connectivity
     * receiver starts reacting only after this first build.
     */
    @Override
    public void onHidden() {
        Context context = AppResources.getInstance().getContext();
        boolean netReady1 = NetworkUtils2.isNetworkConnected(context);
        refreshPagerList(netReady1);
        netReady = true;
    }

    /**
     * Refreshes progress and icons from the current player info, then rebuilds the pager list;
     * unlike refreshPagerList, the current info is added only when the filtered list is empty.
     */
    @Override
    public void onRefresh() {
        final DataMiniPlayerInfo playerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (playerInfo == null) {
            return;
        }
        AppLogger.radioInfo(TAG, "updateCurrentPlay playerInfo = " + playerInfo);

        progressView.setMaxProgress(playerInfo.getDuration());
        setProgress((int) playerInfo.getProgress());

        UxinImageLoader.getInstance().displayWithOptions(miniIcon, playerInfo.getPlayerIcon(), smallIconOptions);
        if (!hasSkinConfig()) {
            loadPlayerIcon();
        } else {
            applySkinBackground();
        }

        if (pagerAdapter == null) {
            return;
        }
        Context context = AppResources.getInstance().getContext();
        boolean isNetConnect = NetworkUtils2.isNetworkConnected(context);
        List<DataMiniPlayerInfo> tempList = filterPlayerList(isNetConnect);
        if (tempList.size() == 0) {
            tempList.add(playerInfo);
        }
        updatePagerData(tempList);
    }

    private void postStopEvent() {
        RadioStopEvent radioStopEvent = new RadioStopEvent();
        EventBusHelper.postSticky(radioStopEvent);
    }

    @Override
    public void onSetPlay(DataRadioDramaSet radioDramaSet, RadioJumpExtra playExtra) {
        if (radioDramaSet == null) {
            return;
        }
        AppLogger.radioInfo(TAG, "onRadioPlayListItemClick  radioDramaSet = " + radioDramaSet.toString());
        RadioMiniPlayerUtils.playRadioSetWithExtra(radioDramaSet, playExtra);
    }

    /**
     * In noAnim mode the background image doubles as the fox animation when it is a
     * FrameAnimationView.
     */
    @Override
    public FrameAnimationView getFoxAnimView() {
        if (noAnim && miniBgImage instanceof FrameAnimationView) {
            return (FrameAnimationView) miniBgImage;
        }
        return foxAnimView;
    }

    /**
     * Finds the current player in the new list by equals and, if the pager shows another entry,
     * jumps to it with pageChangeSuppressed set so no skip is requested. Example: list [A, B, C],
     * current B, pager at 300000: currentIndex 1 differs from 0, so the pager moves to 300001.
     */
    private void updateCurrentIndex(List<DataMiniPlayerInfo> playerList, DataMiniPlayerInfo currentPlayerInfo) {
        if (playerList != null) {
            currentIndex = playerList.indexOf(currentPlayerInfo);
            int radioCurrentItem = getRadioCurrentItem();
            AppLogger.radioInfo(TAG, "currentIndex = " + currentIndex + " radioCurrentItem = " + radioCurrentItem);
            if (currentIndex != -1 && currentIndex != radioCurrentItem) {
                pageChangeSuppressed = true;
                setPagerItem(currentIndex);
            }
        }
    }

    /**
     * Voice-started playback gets a non-looping pager with offset 0; otherwise the adapter loops
     * and the offset is size times LOOP_MULTIPLIER. The pager position is then synced to the
     * current player.
     */
    private void updatePagerData(List<DataMiniPlayerInfo> pagerList) {
        if (pagerAdapter != null) {
            if (RadioPlayServiceManager.getInstance().isFromVoice()) {
                pageOffset = 0;
                pagerAdapter.setData(false, pagerList);
            } else {
                // Start far into the looping range so the pager can scroll in both directions
                pageOffset = pagerList.size() * LOOP_MULTIPLIER;
                pagerAdapter.setData(true, pagerList);
            }
            updateCurrentIndex(pagerList, MiniPlayerManager.getInstance().getCurrentPlayerInfo());
        }
    }

    /**
     * Moves without smooth scrolling; index is a real list index.
     */
    private void setPagerItem(int index) {
        titlePager.setCurrentItem(index + pageOffset, false);
    }

    /**
     * A no-op in noAnim mode. The animator is created once, turning once every 20 seconds, linear
     * and endless; later calls resume it from pausedPlayTime if it is not running.
     */
    public void startRotateAnimation() {
        if (noAnim) {
            return;
        }
        if (rotateAnimator != null) {
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.setCurrentPlayTime(pausedPlayTime);
                rotateAnimator.start();
            }
            return;
        }
        rotateAnimator = ObjectAnimator.ofFloat(miniIcon, "rotation", 0, 360);
        rotateAnimator.setDuration(20_000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    /**
     * Saves the play time before cancel so the next start resumes from that angle.
     */
    public void pauseRotateAnimation() {
        if (noAnim) {
            return;
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            pausedPlayTime = rotateAnimator.getCurrentPlayTime();
            rotateAnimator.cancel();
        }
    }

    /**
     * noAnim mode shows the default icon, otherwise the pointer and disc background. Fading edges
     * are set on the RecyclerView found among the pager's children; the pager adapter and network
     * receiver are set up last.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (noAnim) {
            setDefaultIcon();
        } else {
            miniPointer.setImageResource(R.drawable.radio_mini_player_pointer);
            miniPointer.setVisibility(View.VISIBLE);
            miniIcon.setBackgroundResource(R.drawable.radio_mini_player_bg);
        }
        listButton.setImageResource(R.drawable.icon_mini_player_list);
        listButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        titlePager.setVisibility(View.VISIBLE);
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < titlePager.getChildCount(); i++) {
            View childAt = titlePager.getChildAt(i);
            if (childAt instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) childAt;
                recyclerView.setFadingEdgeLength(sizeDp15);
                recyclerView.setHorizontalFadingEdgeEnabled(true);
                break;
            }
        }
        setupViewPager();
        registerNetworkReceiver();
    }

    /**
     * Slides the view out, detaches it from playback through onStart and posts a sticky
     * CountEvent.
     */
    @Override
    public void onPlayingChanged() {
        super.onPlayingChanged();
        AppLogger.radioInfo(TAG, "closeMiniPlayer");
        slideRootOutAndStop();
        onStart();
        EventBusHelper.postSticky(new CountEvent(505));
    }

    /**
     * Handles the play button: logs a stat event for a valid player, then either opens the full
     * page when the service's remote flag is set, or lets checkPayState choose a callback. Play,
     * pause and stop all open the full page; only onRelease toggles playback here.
     */
    @Override
    public void onSkinChanged() {
        AppLogger.radioInfo(TAG, "playOrPause pause or start player radio");
        DataMiniPlayerInfo playerInfo1 = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (playerInfo1 != null && playerInfo1.getPlayerId() > 0) {
            String statEventId = "Um_Event_click_mini_player_radio_play_button";
            sendStatEvent(statEventId, playerInfo1);
        }
        if (RadioPlayServiceManager.getInstance().isRemoteFlagSet()) {
            onPause();
            return;
        }
        RadioPlayServiceManager.getInstance().checkPayState(new PlaybackControl() {
            @Override
            public void onPlay() {
                RadioMiniPlayerView.this.onPause();
            }

            @Override
            public void onPause() {
                RadioMiniPlayerView.this.onPause();
            }

            @Override
            public void onStop() {
                RadioMiniPlayerView.this.onPause();
            }

            @Override
            public void onRelease() {
                // Unbound service: the view is marked as not playing and playback is retried from
                // memory. Bound: the state flips at once, so a later onPlayingChanged with the same
                // value does nothing.
                boolean serviceBound = RadioPlayServiceManager.getInstance().isPlayServiceBound();
                if (!serviceBound) {
                    radioPlaying = false;
                    RadioPlayServiceManager.getInstance().retryPlayWithMemory();
                } else {
                    // Example: remote playing is true, so the view goes to paused and the service
                    // is paused; when false, the view goes to playing, a sticky RadioStopEvent is
                    // posted and playback starts.
                    boolean remotePlaying = RadioPlayServiceManager.getInstance().isRemotePlaying();
                    radioPlaying = !remotePlaying;
                    applyPlayState(radioPlaying);
                    AppLogger.radioInfo(TAG, "playOrPause  when update finish state isRadioPlaying = " + radioPlaying);
                    if (remotePlaying) {
                        RadioPlayServiceManager.getInstance().pause(312);
                    } else {
                        postStopEvent();
                        RadioPlayServiceManager.getInstance().startPlayback();
                    }
                }
            }
        });
    }

}
