/*
 * Singleton that owns up to four bottom mini-player views (live, radio, audio, podcast), picks one
 * as the current player, and places its root view at the bottom of the host activity on screen.
 * After init registers it for activity lifecycle callbacks, each resumed MiniPlayerHost goes to
 * attachToActivity. That method stores the host behind a weak reference, picks a player by
 * checking live playback, then audio mode, then podcast mode, with radio as the fallback, and
 * shows it. Each pause drops the host reference and calls pauseCurrentPlayer. Player-info updates,
 * skin events and window-inset events write shared state (currentPlayerInfo, skinConfig, nav bar
 * height), which the sizing methods read to compute footer, spacing and player heights.
 */
package com.solrino.collect.miniplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.skin.SkinManager;
import com.solrino.collect.skin.SkinResourceIds;
import com.solrino.collect.skin.mini.DefMiniSkinData;
import com.solrino.collect.virtual.VirtualBoyfriendManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.decor.skin.SkinMiniPlayerConfigData;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;

import app.appinit.AppResources;
import app.log.AppLogger;
import app.miniplayer.MiniPlayerCallback;
import app.miniplayer.MiniPlayerHost;
import account.ServiceHub;
import skinwear.EventCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves both as the lifecycle listener registered in init and as the MiniPlayerCallback handed to
 * each host activity, so hosts call back into this same singleton for footer and layout sizing.
 */
public class MiniPlayerManager implements Application.ActivityLifecycleCallbacks, MiniPlayerCallback {
    private static final String TAG = MiniPlayerManager.class.getSimpleName();

    /**
     * 主 Activity 的类名
     */
    public static final String MAIN_ACTIVITY_NAME = "MainActivity";
    /**
     * Compared case-insensitively with Build.MANUFACTURER in checkPadCompatible.
     */
    private static final String MANUFACTURER_XIAOMI = "Xiaomi";

    /**
     * The values are successive powers of two, so several of them can be combined into one int
     * with bitwise OR and tested with AND.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;


    /**
     * 底部 Mini Player 的容器
     */
    private WeakReference<MiniPlayerHost> containerRef;

    /**
     * 直播间
     */
    private BaseMiniView livePlayer;

    /**
     * 电台
     */
    private BaseMiniView radioPlayer;

    /**
     * 音频
     */
    private BaseMiniView audioPlayer;

    /**
     * 播客
     */
    private BaseMiniView podcastPlayer;

    /**
     * 当前正在显示的播放器
     */
    private BaseMiniView currentPlayer;

    /**
     * Guards init so that repeated calls register the lifecycle callbacks once; otherwise every
     * activity event would reach this manager several times.
     */
    private boolean lifecycleRegistered = false;

    /**
     * 直播间或直播回放播放中
     */
    private boolean livePlaybackActive;

    /**
     * 是否是音频模式
     */
    private boolean audioMode;

    /**
     * 是否是播客模式
     */
    private boolean podcastMode;

    /**
     * Mini 窗口是否可见
     */
    private boolean miniPlayerEnabled;

    /**
     * The last info accepted by updatePlayerInfo. Through footerPlayerInfo it decides which kind
     * of player the sizing methods assume, and resetMiniPlayers sets it back to null.
     */
    private DataMiniPlayerInfo currentPlayerInfo;

    /**
     * Created lazily by getPlayerInfoList, replaced by setPlayerInfoList and set to null by
     * resetMiniPlayers.
     */
    private List<DataMiniPlayerInfo> playerInfoList;

    /**
     * A CopyOnWriteArrayList created on the first addDragListener, so a listener may remove itself
     * during dispatchBackDownDistance without breaking the iteration.
     */
    private List<MiniPlayerDragListener> dragListeners;

    /**
     * Written by both inset listeners. attachNavBarListener reads these values to preset the
     * bottom margin before a fresh inset dispatch arrives.
     */
    boolean navBarVisible = false;
    /**
     * -1 means no insets have been seen yet; the preset in attachNavBarListener needs a positive
     * height, so it is skipped until then.
     */
    private int navBarHeight = -1;

    /**
     * 小窗显示与隐藏回调
     */
    private MiniViewCallback callback;

    /**
     * 装修皮肤
     */
    private SkinMiniPlayerConfigData skinConfig;

    /**
     * 缓存的底部占位高度，为 0 时重新计算
     */
    private int cachedMiniHeight;

    /**
     * Translation Y of the last root view removed by detachFromParent. removeAllMiniViews can
     * detach up to four views, so the value kept is the one from the last view that had a parent.
     */
    private float savedTranslationY;

    /**
     * In-memory copy of the persisted preference; once it is true, isEnterLiveOrRadio no longer
     * reads storage.
     */
    private boolean enterLiveOrRadio = false;

    /**
     * All these heights are converted from dp to pixels once, when the singleton is constructed,
     * with the application context's density. Live uses 34dp collapsed and 52dp expanded.
     */
    int liveCollapsedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 34f);

    int liveExpandedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 52f);

    int radioCollapsedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 34f);

    int radioExpandedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 60f);

    /**
     * Audio uses 54dp in both states, so a skin does not change its height.
     */
    int audioCollapsedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 54f);

    int audioExpandedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 54f);

    int podcastCollapsedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 42f);

    int podcastExpandedHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 54f);

    /**
     * Bottom spacing of 110dp used while the footer player is live; any other kind gets the 60dp
     * below.
     */
    int largeSpacingHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 110f);

    int defaultSpacingHeight = DensityUtils.dp2px(AppResources.getInstance().getContext(), 60f);

    public static final String ENTER_LIVE_OR_RADIO_KEY = "enter_live_or_radio";

    /**
     * Set by a resume and cleared by a pause in checkPadCompatible.
     */
    private boolean mainTabResumed = false;

    /**
     * The skin listener is added during construction, and registerSkinListener asks SkinManager
     * for the current wear resource right away, so skinConfig can be filled before any player is
     * attached.
     */
    private MiniPlayerManager() {
        registerSkinListener();
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the instance, on the
     * first getInstance call; class initialisation makes that creation happen once and
     * thread-safely.
     */
    private static class SingletonHolder {
        private static final MiniPlayerManager INSTANCE = new MiniPlayerManager();

        static MiniPlayerManager getInstance() {
            return INSTANCE;
        }
    }

    public static MiniPlayerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 停止播放器
     */
    private void pauseActivePlayers() {
        // Each check also requires the field to be the current player, so onStart runs only on the
        // player on show and the others are left untouched.
        if (radioPlayer != null && currentPlayer == radioPlayer) {
            radioPlayer.onStart();
        }

        if (livePlayer != null && currentPlayer == livePlayer) {
            livePlayer.onStart();
        }

        if (audioPlayer != null && currentPlayer == audioPlayer) {
            audioPlayer.onStart();
        }

        if (podcastPlayer != null && currentPlayer == podcastPlayer) {
            podcastPlayer.onStart();
        }
    }

    // ---------------------------------------------------------
    // Activity 生命周期 (ActivityLifecycleCallbacks)
    // ---------------------------------------------------------

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Only the main tab activity checks the playing state when it is created. Podcast playback
        // is not among the checks, so it does not enable the window here.
        if (isMainTabActivity(activity)) {
            boolean isLivePlayRoomPlaying = ServiceHub.getInstance().getLiveModuleService().isLivePlayRoomPlaying();
            boolean isLivePlayBackPlaying = ServiceHub.getInstance().getLiveModuleService().isLivePlayBackPlaying();
            boolean isRadioPlaying = ServiceHub.getInstance().getRadioModuleService().isPlaying();
            boolean isAudioPlaying = ServiceHub.getInstance().getAudioModuleService().isPlaying();
            AppLogger.common(TAG, "onActivityCreated: isMainTab isRadioPlaying = " + isRadioPlaying
                    + " livePlayBackPlaying = " + isLivePlayBackPlaying
                    + " livePlayRoomPlaying " + isLivePlayRoomPlaying
                    + "  audioPlaying = " + isAudioPlaying);

            // These flags must be set before attachMiniPlayerHost, because attachToActivity reads
            // isVisible and isLivePlaybackActive to decide whether to show a player and which one.
            setLivePlaybackActive(isLivePlayRoomPlaying || isLivePlayBackPlaying);
            setMiniPlayerEnabled(isRadioPlaying || isLivePlayRoomPlaying || isLivePlayBackPlaying || isAudioPlaying);
            attachMiniPlayerHost(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Every resumed host is bound again, so the mini player follows the activity in the
        // foreground.
        attachMiniPlayerHost(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Dropping the reference first makes getBaseActivity return null until the next resume
        // binds a host. Clearing the host's interface afterwards keeps a paused activity from
        // calling back into the manager.
        MiniPlayerManager.getInstance().clearContainerRef();
        MiniPlayerManager.getInstance().pauseCurrentPlayer();
        if (activity instanceof MiniPlayerHost) {
            ((MiniPlayerHost) activity).setMiniPlayerInterface(null);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Activities that are not a MiniPlayerHost are ignored. A host gets this manager as its
     * callback before it is bound and the player is chosen.
     */
    private void attachMiniPlayerHost(Activity activity) {
        if (activity instanceof MiniPlayerHost) {
            MiniPlayerHost host = (MiniPlayerHost) activity;
            host.setMiniPlayerInterface(this);
            attachToActivity(host);
        }
    }

    // ---------------------------------------------------------
    // 播放器实例管理 (Getters & Setters)
    // ---------------------------------------------------------

    public MiniPlayer getCurrentPlayer() {
        // The players are kept as BaseMiniView and returned through the MiniPlayer type.
        return currentPlayer;
    }

    public DataMiniPlayerInfo getCurrentPlayerInfo() {
        return currentPlayerInfo;
    }

    public MiniPlayer getRadioPlayer() {
        return this.radioPlayer;
    }

    public void setRadioPlayer(BaseMiniView radioPlayer) {
        this.radioPlayer = radioPlayer;
    }

    public MiniPlayer getLivePlayer() {
        return livePlayer;
    }

    public void setLivePlayer(BaseMiniView livePlayer) {
        this.livePlayer = livePlayer;
    }

    public void setAudioPlayer(BaseMiniView audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public MiniPlayer getAudioPlayer() {
        return this.audioPlayer;
    }

    public void setPodcastPlayer(BaseMiniView podcastPlayer) {
        this.podcastPlayer = podcastPlayer;
    }

    public MiniPlayer getPodcastPlayer() {
        return this.podcastPlayer;
    }

    /**
     * 获取用户设置的皮肤
     */
    public SkinMiniPlayerConfigData getSkinConfig() {
        return skinConfig;
    }


    /**
     * Never returns null. The returned list is the field itself, so items a caller adds stay in it
     * until the next reset or replacement.
     */
    public List<DataMiniPlayerInfo> getPlayerInfoList() {
        if (playerInfoList == null) {
            playerInfoList = new ArrayList<>();
        }

        return playerInfoList;
    }

    public float getSavedTranslationY() {
        return savedTranslationY;
    }

    public boolean isEnterLiveOrRadio() {
        // A true held in memory answers at once. Otherwise the stored value is read with false as
        // the default; a stored value that is not a Boolean leaves the field unchanged.
        if (enterLiveOrRadio) {
            return true;
        }

        Object value = SpUtils.get(AppResources.getInstance().getContext(), ENTER_LIVE_OR_RADIO_KEY, false);
        if (value instanceof Boolean) {
            enterLiveOrRadio = (Boolean) value;
        }
        return enterLiveOrRadio;
    }

    // ---------------------------------------------------------
    // 核心功能：初始化与绑定 (Binding)
    // ---------------------------------------------------------

    public void init(Application app, View rootView) {
        // Only the first call registers the callbacks.
        if (!lifecycleRegistered) {
            app.registerActivityLifecycleCallbacks(this);
            lifecycleRegistered = true;
        }

        // Runs on every init call; each call sets the view's inset listener again, which replaces
        // the previous listener on that view.
        addNavBarListener(rootView);
    }

    /**
     * 将当前 Activity 绑定到管理器，并根据 Activity 状态决定显示哪个 Mini Player
     *
     * @param lifecycleOwner 调用者 (Activity)
     */
    public void attachToActivity(MiniPlayerHost lifecycleOwner) {
        // A null host is ignored, and the previous container stays bound.
        if (lifecycleOwner == null) {
            return;
        }
        // The player is chosen in priority order: live, audio, podcast, radio. For example, with
        // audioMode and podcastMode both true, audio wins. isPodcastMode is also true when the
        // common expand service reports enabled.
        if (lifecycleOwner.canShowMini() && isVisible()) { // 显示Mini
            setContainer(lifecycleOwner);
            if (isLivePlaybackActive()) {
                switchLivePlayer();
            } else if (isAudioMode()) {
                switchAudioPlayer();
            } else if (isPodcastMode()) {
                switchPodcastPlayer();
            } else {
                switchRadioPlayer();
            }
            showCurrentPlayer();
        } else if (lifecycleOwner.isRemoveMiniView()) {
            removeAllMiniViews();
        }
    }

    /**
     * 更新播放器数据信息
     *
     * @param info 新的播放信息
     * @return 是否更新成功
     */
    public boolean updatePlayerInfo(DataMiniPlayerInfo info) {
        if (info == null) {
            return false;
        }

        // An update is dropped only if the player id, a nonzero radio id, the status and the
        // progress all match. Info whose radio id is 0 is never treated as a duplicate, so such
        // updates always get through.
        if (currentPlayerInfo != null
                && currentPlayerInfo.getPlayerId() == info.getPlayerId()
                && currentPlayerInfo.getPlayerRadioId() != 0L
                && currentPlayerInfo.getPlayerRadioId() == info.getPlayerRadioId()
                && currentPlayerInfo.getStatus() == info.getStatus()
                && currentPlayerInfo.getProgress() == info.getProgress()) {
            return false;
        }

        // Cleared before the refresh so that getBottomSpacing recomputes for the new info's kind,
        // for example 60dp for radio and 110dp for live.
        cachedMiniHeight = 0;
        // The info is stored only when a player of its kind exists. If none does,
        // currentPlayerInfo keeps its old value, yet the method still returns true. An info that
        // reports several kinds refreshes each matching player.
        if (info.isRadioType() && radioPlayer != null) {
            currentPlayerInfo = info;
            radioPlayer.onRefresh();
        }

        if (info.isLiveType() && livePlayer != null) {
            currentPlayerInfo = info;
            livePlayer.onRefresh();
        }

        if (info.isAudioType() && audioPlayer != null) {
            currentPlayerInfo = info;
            audioPlayer.onRefresh();
        }

        if (info.isPodcastType() && podcastPlayer != null) {
            currentPlayerInfo = info;
            podcastPlayer.onRefresh();
        }

        return true;
    }

    /**
     * 刷新播放列表
     */
    public void setPlayerInfoList(List<DataMiniPlayerInfo> list) {
        // With no current player the list is not stored at all. Otherwise the list is stored
        // first, then onHidden is called on the current player.
        if (list == null || currentPlayer == null) {
            return;
        }
        playerInfoList = list;
        currentPlayer.onHidden();
    }

    /**
     * 绑定容器并显示
     */
    public void bindContainerAndShow(Context context) {
        // A context that is not a host leaves the previous container bound; the current player is
        // shown in either case.
        if (context instanceof MiniPlayerHost) {
            setContainer((MiniPlayerHost) context);
        }
        showCurrentPlayer();
    }

    public void onPlayerSelected(int code) {
        if (currentPlayer == null) {
            return;
        }

        currentPlayer.setState(code);
    }

    public void updateCurrentPlayerStatus(int playStatus) {
        if (currentPlayer == null) {
            return;
        }
        currentPlayer.slideRootOut(playStatus);
    }

    /**
     * With no player, the finish callback runs at once so the caller still gets onFinish.
     * onMiniShow is sent to the view callback in both cases.
     */
    public void stopCurrentPlayer(BaseMiniView.OnFinishListener finishCallback) {
        if (currentPlayer != null) {
            currentPlayer.slideFoxLayoutOut(finishCallback);
        } else if (finishCallback != null) {
            finishCallback.onFinish();
        }
        if (callback != null) {
            callback.onMiniShow();
        }
    }

    /**
     * 重置当前播放器
     */
    public void resetCurrentPlayer() {
        if (currentPlayer == null) {
            return;
        }
        currentPlayer.onStop();
    }

    public void checkCurrentPlayerVisibility() {
        // Skipped while the footer info is live-type.
        if (isInLiveRoomMode()) {
            return;
        }
        if (currentPlayer != null) {
            currentPlayer.onPlayingChanged();
        }
    }

    public void clearContainerRef() {
        // Clears the weak reference and drops it, so getBaseActivity returns null afterwards.
        if (containerRef == null) {
            return;
        }
        containerRef.clear();
        containerRef = null;
    }

    public void pauseCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.onStart();
        }
    }

    public void setMiniPlayerEnabled(boolean enabled) {
        this.miniPlayerEnabled = enabled;
    }

    public void setCallback(MiniViewCallback callback) {
        this.callback = callback;
    }

    public void updatePlayerProgress(int progress) {
        // Same as the flagged variant with showToast set to false.
        updatePlayerProgressWithFlag(progress, false);
    }

    public void updatePlayerProgressWithFlag(int progress, boolean showToast) {
        if (currentPlayer == null) {
            return;
        }
        currentPlayer.slideRootWithFox(progress, showToast);
    }

    public void removeDragListener(MiniPlayerDragListener miniPlayerDragListener) {
        if (dragListeners != null) {
            dragListeners.remove(miniPlayerDragListener);
        }
    }

    public void setCurrentPlayerMode(int mode) {
        // Passes the mode with 0 as the second argument.
        if (currentPlayer == null){
            return;
        }
        currentPlayer.setTranslations(mode, 0);
    }

    public void updateMiniPlayerSize(int size) {
        if (currentPlayer != null) {
            currentPlayer.setBgMaskColor(size);
        }
    }

    public void saveEnterLiveOrRadio() {
        // Writes only to preferences and leaves the field unchanged; the next isEnterLiveOrRadio
        // reads the stored true back and keeps it in memory.
        if (enterLiveOrRadio) {
            return;
        }

        SpUtils.put(AppResources.getInstance().getContext(), ENTER_LIVE_OR_RADIO_KEY, true);
    }

    // ---------------------------------------------------------
    // 播放器模式切换
    // ---------------------------------------------------------

    public boolean isCurrentPlayerShowing() {
        return currentPlayer != null && currentPlayer.isAttached();
    }

    /**
     * Whether the player on show has stopped: its logo is in the sleep state, which the radio and
     * live players set when their playback pauses or ends.
     */
    public boolean isPlayerStopped() {
        return currentPlayer != null && currentPlayer.getState() == BaseMiniView.STATE_SLEEP;
    }

    public boolean isMainTabActivity(Activity lifecycleOwner) {
        // Matches on the simple class name, so an activity class named MainActivity in any package
        // counts as the main tab.
        return lifecycleOwner != null && TextUtils.equals(MAIN_ACTIVITY_NAME, lifecycleOwner.getClass().getSimpleName());
    }

    public boolean isMiniSkinActive() {
        // True only on the main tab, with a paid skin config held and SkinResourceIds reporting a
        // skin; isMainTab can fall back to a service flag when no activity is bound.
        return isMainTab() && skinConfig != null && SkinResourceIds.Companion.hasSkin();
    }

    public void refreshMiniPlayer() {
        if (currentPlayer == null) {
            return;
        }
        // Only the main tab adjusts the layout and hides the mask; other screens leave the player
        // unchanged.
        if (isMainTab()) {
            currentPlayer.adjustFoxLayout();
            currentPlayer.setMaskVisible(false);
        }
    }

    public FrameLayout findMiniRootView(BaseActivity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // Prefers the activity's own mini root and falls back to the window's content frame.
            // Any exception, including a failed cast to FrameLayout, is printed and ends in null.
            FrameLayout rootView = activity.getMiniRootView();
            if (rootView != null) {
                return rootView;
            }
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void attachMiniView(View rootView) {
        // Needs a bound host whose activity is not finishing; otherwise nothing is attached.
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            return;
        }
        FrameLayout miniContainer = findMiniRootView(activity);
        if (miniContainer == null || rootView == null) {
            return;
        }

        // Already in this container, so re-adding is skipped.
        if (rootView.getParent() == miniContainer) {
            return;
        }

        // All four roots are detached from any parent first, so the container holds one mini
        // player and rootView has no parent; addView throws IllegalStateException for a view that
        // still has one.
        removeAllMiniViews();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.BOTTOM;

        // Edge-to-edge windows take the bottom margin from the navigation bar insets; other
        // windows use zero margins.
        if (activity.isOpenEdgeToEdge()) {
            attachNavBarListener(rootView, layoutParams);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        miniContainer.addView(rootView, layoutParams);

        if (currentPlayer != null) {
            // The mask is shown off the main tab and hidden on it.
            currentPlayer.setMaskVisible(!isMainTab());

            // The activity decides whether an entry animation plays. The main tab goes through
            // refreshCurrentPlayer; other screens slide the player in directly.
            if (activity.isPlayMiniPlayerAnim()) {
                if (isMainTab()) {
                    refreshCurrentPlayer();
                } else {
                    currentPlayer.slideFoxLayoutIn();
                }
            }
        }
    }

    public void refreshCurrentPlayer() {
        // onMiniHide is sent before the null checks, so it fires even when no player is on show.
        if (callback != null) {
            callback.onMiniHide();
        }
        if (currentPlayer == null || getBaseActivity() == null) {
            return;
        }
        if (getBaseActivity().isMainTab()) {
            currentPlayer.slideFoxLayoutUp();
        } else {
            currentPlayer.slideFoxLayoutIn();
        }
    }

    public void removeAllMiniViews() {
        if (livePlayer != null) {
            detachFromParent(livePlayer.getRootView());
        }
        if (radioPlayer != null) {
            detachFromParent(radioPlayer.getRootView());
        }
        if (audioPlayer != null) {
            detachFromParent(audioPlayer.getRootView());
        }
        if (podcastPlayer != null) {
            detachFromParent(podcastPlayer.getRootView());
        }
    }

    /**
     * Sets the colour behind every mini player (the mask under the player bar).
     */
    public void setBackgroundColorRes(int colorRes) {
        // Null slots are skipped, so only the players that were set receive the colour.
        for (BaseMiniView player : new BaseMiniView[]{livePlayer, radioPlayer, audioPlayer, podcastPlayer}) {
            if (player != null) {
                player.setBgMaskColor(colorRes);
            }
        }
    }

    private void detachFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            // The translation is recorded before removal; the last view detached overwrites
            // earlier values.
            savedTranslationY = view.getTranslationY();
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void addSafetyHeightFooter(LinearLayout layout) {
        // A footer is added only while a player exists. Its height is the current bottom spacing,
        // for example 60dp for a radio player.
        if (layout == null || currentPlayer == null) {
            return;
        }
        View footer = new View(layout.getContext());
        applyFooterHeight(footer);
        layout.addView(footer);
    }

    public void dispatchBackDownDistance(float marginBottom) {
        // Listeners are called in the order they were added.
        if (dragListeners == null || dragListeners.isEmpty()) {
            return;
        }

        for (MiniPlayerDragListener listener : dragListeners) {
            listener.backDownDistance(marginBottom);
        }
    }

    public void addDragListener(MiniPlayerDragListener miniPlayerDragListener) {
        // Duplicates are not checked, so the same listener added twice is called twice, and each
        // remove call drops one copy.
        if (dragListeners == null) {
            dragListeners = new CopyOnWriteArrayList<>();
        }
        dragListeners.add(miniPlayerDragListener);
    }

    public boolean isMainTab() {
        // With no bound activity, for example between a pause and the next resume, the answer
        // comes from the common expand service's isFollowed.
        if (getBaseActivity() == null) {
            AppLogger.common(TAG, "isMainTab getBaseActivity() = null");
            return ServiceHub.getInstance().getCommonExpandService().isFollowed();
        }
        return getBaseActivity().isMainTab();
    }

    @Override
    public boolean isVisible() {
        return miniPlayerEnabled;
    }

    @Override
    public void updateLayout(View view, int extraMargin, boolean check, boolean direct) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // check false resets the height to wrap content. check true measures the content with no
        // limits. In direct mode the height becomes spacing plus extra, and the view is hidden so
        // it only holds space. Example at density 2: measured 100px, spacing 60dp = 120px, extra
        // 10 gives 230px when not direct and 130px when direct.
        if (check) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            if (direct) {
                layoutParams.height = getBottomSpacing() + extraMargin;
            } else {
                layoutParams.height = height + getBottomSpacing() + extraMargin;
            }
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        view.setLayoutParams(layoutParams);

        if (check && direct) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The kind of the player the footer shows (live, radio, audio or podcast), from the info the
     * players were last refreshed with; with none yet, an info of no kind (the podcast branches).
     */
    private DataMiniPlayerInfo footerPlayerInfo() {
        return currentPlayerInfo != null ? currentPlayerInfo : new DataMiniPlayerInfo();
    }

    /**
     * 是否在直播间
     */
    public boolean isInLiveRoomMode() {
        // Depends only on the stored info, so it stays true after a live player is switched away
        // until the info changes or is reset.
        return footerPlayerInfo().isLiveType();
    }

    public boolean isRadioPlayerActive() {
        // Needs the field to be set and to be the same object as the current player.
        return radioPlayer != null && currentPlayer == radioPlayer;
    }

    public boolean isLivePlayerActive() {
        return livePlayer != null && livePlayer == currentPlayer;
    }

    public void hideCurrentPlayerView() {
        if (currentPlayer != null) {
            currentPlayer.onSkinReset();
        }
    }

    public void clearCallback() {
        this.callback = null;
    }

    public void resetMiniPlayers() {
        resetMiniPlayers(false);
    }

    /**
     * 释放当前播放器并重置所有小窗
     *
     * @param keepRadio 为 true 且 isInLiveRoomMode() 时保留电台小窗
     */
    public void resetMiniPlayers(boolean keepRadio) {
        // The current player is detached before the reference is cleared, so onDetach still
        // reaches it.
        releaseCurrentPlayer();
        currentPlayer = null;
        // This check runs before currentPlayerInfo is cleared below; after the clear,
        // isInLiveRoomMode would always be false and keepRadio would have no effect. The radio is
        // kept only when keepRadio is true and the info is live-type.
        if (radioPlayer != null && (!keepRadio || !isInLiveRoomMode())) {
            radioPlayer.reset();
        }
        if (livePlayer != null) {
            livePlayer.reset();
        }
        if (audioPlayer != null) {
            audioPlayer.reset();
        }
        if (podcastPlayer != null) {
            podcastPlayer.reset();
        }
        // audioMode, podcastMode and miniPlayerEnabled are left as they are; only the live flag,
        // the info, the height cache and the list are reset.
        livePlaybackActive = false;
        currentPlayerInfo = null;
        cachedMiniHeight = 0;
        playerInfoList = null;
    }

    private void releaseCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.onDetach();
        }
    }

    public void setLivePlaybackActive(boolean value) {
        this.livePlaybackActive = value;
    }

    public boolean isLivePlaybackActive() {
        return livePlaybackActive;
    }

    public void setAudioMode(boolean value) {
        this.audioMode = value;
    }

    public boolean isAudioMode() {
        return audioMode;
    }

    public void setPodcastMode(boolean value) {
        this.podcastMode = value;
    }

    public boolean isPodcastMode() {
        // True when the flag is set or the common expand service reports enabled, so
        // setPodcastMode(false) alone does not turn it off.
        return podcastMode || ServiceHub.getInstance().getCommonExpandService().isEnabled();
    }

    // ---------------------------------------------------------
    // UI 尺寸与显示逻辑 (Sizing & Layout)
    // ---------------------------------------------------------

    /**
     * 底部容器占位高度
     */
    public int getBottomSpacing() {
        // Zero means "not computed yet". The value follows the footer player's kind and is cleared
        // whenever the player info is updated or reset, so a change of kind recomputes it.
        if (cachedMiniHeight != 0) {
            return cachedMiniHeight;
        }
        if (footerPlayerInfo().isLiveType()) {
            cachedMiniHeight = largeSpacingHeight;
        } else {
            cachedMiniHeight = defaultSpacingHeight;
        }
        return cachedMiniHeight;
    }

    public int getDefaultHeight() {
        // Live-type info gets the 110dp spacing; any other kind gets 72dp, converted through
        // DisplayUtils on each call.
        if (isInLiveRoomMode()) {
            return largeSpacingHeight;
        }
        return DisplayUtils.dp2px(72);
    }

    /**
     * A skin switches to the expanded height, e.g. live goes from 34dp to 52dp. A footer player of
     * none of the three checked kinds gets the podcast heights.
     */
    public int getMiniPlayerHeight() {
        if (footerPlayerInfo().isLiveType()) {
            // isMiniSkinActive is checked again on every call, so a skin change takes effect
            // without clearing any cache.
            return isMiniSkinActive() ? liveExpandedHeight : liveCollapsedHeight;
        }
        if (footerPlayerInfo().isRadioType()) {
            return isMiniSkinActive() ? radioExpandedHeight : radioCollapsedHeight;
        }
        if (footerPlayerInfo().isAudioType()) {
            return isMiniSkinActive() ? audioExpandedHeight : audioCollapsedHeight;
        }
        return isMiniSkinActive() ? podcastExpandedHeight : podcastCollapsedHeight;
    }

    public int getExpandedHeight() {
        // Like getMiniPlayerHeight but without the skin check: always the expanded value for the
        // footer kind.
        if (footerPlayerInfo().isLiveType()) {
            return liveExpandedHeight;
        }
        if (footerPlayerInfo().isRadioType()) {
            return radioExpandedHeight;
        }
        if (footerPlayerInfo().isAudioType()) {
            return audioExpandedHeight;
        }
        return podcastExpandedHeight;
    }

    /**
     * Example: a non-live audio player gets 60dp spacing plus 54dp player, 114dp in total.
     */
    public int getTotalHeight() {
        return this.getBottomSpacing() + getMiniPlayerHeight();
    }

    public void applyFooterHeight(View view) {
        // LinearLayout params match the LinearLayout footer that addSafetyHeightFooter creates;
        // the width wraps content and only the height is set.
        if (view == null || currentPlayer == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.height = getBottomSpacing();
        view.setLayoutParams(layoutParams);
    }

    public void showCurrentPlayer() {
        // Calls onDestroy on the current player and then enables the mini window; nothing happens
        // when there is no current player.
        if (currentPlayer == null) {
            return;
        }
        currentPlayer.onDestroy();
        setMiniPlayerEnabled(true);
    }

    private void attachNavBarListener(View view, FrameLayout.LayoutParams layoutParams) {
        try {
            // Presets the margin from the last known insets so the view sits above a visible
            // navigation bar before the next inset dispatch. Any exception is logged and the
            // listener may not be set.
            if (navBarVisible && navBarHeight > 0) {
                layoutParams.bottomMargin = navBarHeight;
                view.setLayoutParams(layoutParams);
            }
            // The same layoutParams object is captured and changed again on every dispatch.
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyBottomInsets(layoutParams, view, v, insets));
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "checkNavigationBar e = " + e);
        }
    }

    private WindowInsetsCompat applyBottomInsets(FrameLayout.LayoutParams layoutParams, View rootView, View v, WindowInsetsCompat insets) {
        // The navigation bar's bottom inset becomes the view's bottom margin and is also stored as
        // navBarHeight. The insets are returned unconsumed, so other listeners still see them.
        navBarVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars());
        int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        layoutParams.bottomMargin = bottom;
        navBarHeight = bottom;

        rootView.setLayoutParams(layoutParams);
        // Reports only whether the bottom inset is positive, together with the newly stored
        // height.
        updateNavBarVisibility(bottom > 0);
        return insets;
    }

    public void addNavBarListener(View view) {
        if (view == null) {
            return;
        }
        try {
            // This listener only records the navigation bar state; it changes no layout.
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> onNavBarInsetsChanged(v, insets));
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "addNavigationBarListener e = " + e);
        }
    }

    @NonNull
    private WindowInsetsCompat onNavBarInsetsChanged(View view, @NonNull WindowInsetsCompat insets) {
        // The insets are returned unchanged, so views further down the tree still receive them.
        navBarVisible =  insets.isVisible(WindowInsetsCompat.Type.navigationBars());
        navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        AppLogger.radioInfo(TAG, "addNavigationBarListener isNavVisible = " + navBarVisible
                + " navigationBarHeight = " + navBarHeight);
        return insets;
    }

    public void updateNavBarVisibility(boolean isVisible) {
        if (currentPlayer != null) {
            // Forwarded only while a player is on show; otherwise the values are just kept in the
            // fields.
            currentPlayer.setBottomMargin(isVisible, navBarHeight);
        }
    }

    // ---------------------------------------------------------
    // 皮肤处理 (Skin Changes)
    // ---------------------------------------------------------

    private void registerSkinListener() {
        // Listens on wear id 1001. A paid config with the same resource id as the current one is
        // ignored. A default skin is ignored when no paid config is held. Other objects are
        // ignored.
        SkinManager.Companion.getInstance().addWearListener(1001, new EventCenter.SkinChangeCallback() {
            @Override
            public void onChanged(@Nullable Object object) {
                if (object instanceof SkinMiniPlayerConfigData) {
                    SkinMiniPlayerConfigData newSkin = (SkinMiniPlayerConfigData) object;
                    // 避免重复设置相同的 miniPlay 皮肤
                    if (skinConfig != null && newSkin != null &&
                            newSkin.getResourceId() == skinConfig.getResourceId()) {
                        return;
                    }
                    skinConfig = newSkin;
                    AppLogger.common(TAG, "mini view set pay skin");
                } else if (object instanceof DefMiniSkinData) {
                    if (skinConfig == null) {
                        return;
                    }
                    skinConfig = null;
                    AppLogger.common(TAG, "mini view set default skin");
                } else {
                    return;
                }

                // The player on show is restyled first. With no config its icon is reloaded; with
                // one the skin background is applied. Then the layout is refreshed and, on the
                // main tab, VirtualBoyfriendManager is told to recompute its bottom height.
                if (currentPlayer != null) {
                    currentPlayer.setSkinConfig(skinConfig);
                    if (skinConfig == null) {
                        currentPlayer.loadPlayerIcon();
                    } else {
                        currentPlayer.applySkinBackground();
                    }
                    refreshMiniPlayer();
                    if (isMainTab()) {
                        VirtualBoyfriendManager.INSTANCE.refreshBottomHeight();
                    }
                }

                // Every stored player gets the new config, so players switched in later already
                // carry the skin.
                if (livePlayer != null) {
                    livePlayer.setSkinConfig(skinConfig);
                }
                if (radioPlayer != null) {
                    radioPlayer.setSkinConfig(skinConfig);
                }
                if (audioPlayer != null) {
                    audioPlayer.setSkinConfig(skinConfig);
                }
                if (podcastPlayer != null) {
                    podcastPlayer.setSkinConfig(skinConfig);
                }
            }
        });
        // Requests the current wear resource for id 1001 right after the listener is added.
        SkinManager.Companion.getInstance().onWearResChanged(1001);
    }

    // ---------------------------------------------------------
    // 辅助方法 (Helpers)
    // ---------------------------------------------------------

    public BaseActivity getBaseActivity() {
        // Null when no host is bound, the host has been collected, the host has no activity, or
        // the activity is finishing.
        if (containerRef != null) {
            MiniPlayerHost host = containerRef.get();
            if (host != null) {
                BaseActivity activity = host.getMiniContainerActivity();
                return (activity != null && !activity.isFinishing()) ? activity : null;
            }
        }
        return null;
    }

    /**
     * A null container is ignored and the previous one stays bound; a new one replaces the weak
     * reference.
     */
    public void setContainer(MiniPlayerHost container) {
        if (container == null) {
            return;
        }
        this.containerRef = new WeakReference<>(container);
    }


    /**
     * 小米平板兼容处理
     */
    public void checkPadCompatible(boolean isResume) {
        // After this step the flag equals isResume: a resume sets it and a pause clears it.
        if (isResume && !mainTabResumed) {
            mainTabResumed = true;
        } else if (!isResume) {
            mainTabResumed = false;
        }

        if (!mainTabResumed) {
            return;
        }
        // Continues only on a device whose manufacturer matches MANUFACTURER_XIAOMI and that
        // DeviceUtils reports as a tablet; then a resume refreshes the current player.
        if (!Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_XIAOMI)) {
            return;
        }
        if (!DeviceUtils.isPad(AppResources.getInstance().context)) {
            return;
        }
        AppLogger.common(TAG, "padCompatible: mainTabResume = " + mainTabResumed);

        if (mainTabResumed) {
            refreshCurrentPlayer();
        }
    }

    public void switchRadioPlayer() {
        // With no radio view and live-type info, the radio service is asked to bind the current
        // activity, and the current player is not changed. With no radio view and other info, the
        // current player becomes null and the window is still enabled.
        if (radioPlayer == null && isInLiveRoomMode()) {
            AppLogger.common(TAG, "switchRadioMiniPlayer: radioMiniView == null");
            ServiceHub.getInstance().getRadioModuleService().bindActivity(getBaseActivity());
            return;
        }
        currentPlayer = radioPlayer;
        // Runs after the assignment, so onStart reaches the newly chosen player.
        pauseActivePlayers();
        setMiniPlayerEnabled(true);
    }

    public void switchRadioMiniPlayer() {
        switchRadioMiniPlayer(false, 0);
    }

    public void switchRadioMiniPlayer(boolean needMiniViewShowAnim, int offset) {
        AppLogger.common(TAG, "switchRadioMiniPlayer needMiniViewShowAnim = " + needMiniViewShowAnim);
        switchRadioPlayer();
        showCurrentPlayer();
        // Without the show animation, the translation is reset and the offset is applied at once,
        // so the player appears in place.
        if (!needMiniViewShowAnim && currentPlayer != null) {
            // 不需要展示动画时直接显示
            currentPlayer.resetTranslation();
            currentPlayer.applyOffset(offset);
        }
    }

    public void switchLivePlayer() {
        // The same pattern holds for live, audio and podcast. If the field is null, the current
        // player becomes null while the window is still enabled.
        currentPlayer = livePlayer;
        pauseActivePlayers();
        setMiniPlayerEnabled(true);
    }

    public void switchAudioPlayer() {
        currentPlayer = audioPlayer;
        pauseActivePlayers();
        setMiniPlayerEnabled(true);
    }

    public void switchPodcastPlayer() {
        currentPlayer = podcastPlayer;
        pauseActivePlayers();
        setMiniPlayerEnabled(true);
    }

    public void resetMiniViewEnabled() {
        // A live footer player keeps the mini window enabled.
        if (!footerPlayerInfo().isLiveType()) {
            // Once this is false, attachToActivity shows nothing until a switch or
            // showCurrentPlayer enables the window again.
            miniPlayerEnabled = false;
        }
    }
}
