/*
 * Runs a bottom-end dialog that starts, shows and cancels a PK match in a two-player or a
 * four-player mode, with the mode taken from the arguments bundle. initData reads the bundle and
 * picks the mode, then either asks the presenter to apply for a match or rebuilds the view from
 * the static matchState, which every instance shares and which outlives a closed dialog. Public
 * callbacks (onApplyPkSuccess, showPkUserList, onMatchFound, onPkError) move the view through
 * updateMatchState between the idle, matching and matched layouts. In four-player mode a
 * two-column grid holds self, the matched users and shuffled candidates, and a main-thread task
 * reshuffles the candidates every MATCH_TIMEOUT_MS. Once matched, a countdown locks the dialog and
 * dismisses it when it ends.
 */
package com.solrino.room.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.data.pk.RandomMatchPkConfig;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.adapter.PkMultiUserAdapter;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkPlayerUserInfo;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.room.pk.view.PkUserInfoView;
import app.appinit.AppResources;
import decoration.SpaceItemDecoration;
import app.log.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the presenter's PkView and handles clicks on the rule icon; the bottom button has its
 * own debounced listener instead.
 */
public class PkMatchFragment extends BaseMVPLandDialogFragment<PkPresenter> implements View.OnClickListener, PkView {


    /**
     * 双人还是多人
     */
    public static final int BIZ_TYPE_MULTI = 2;
    /**
     * After initData this is 1 (two-player) or BIZ_TYPE_MULTI (four-player). A bundle value of
     * zero or an absent key keeps the default of 1.
     */
    private int bizType = 1;

    /**
     * 匹配状态
     */
    public static final int STATE_IDLE = 0;

    /**
     * Static, so one value is shared by every instance and survives dismissal. initData reads it
     * to decide whether to apply for a new match or to restore the matching or matched view.
     */
    public static int matchState = STATE_IDLE;

    public static final int STATE_MATCHING = 1;

    public static final int STATE_MATCHED = 2;

    /**
     * 取消状态
     */
    public static final int STATE_CANCELLED = 3;
    public static final String TAG_ANDROID_PK_MATCH = "Android_PkMatchFragment";
    public static final String TAG_PK_MATCH = "PkMatchFragment";
    public static final String KEY_MATCH_STATUS = "key_match_status";
    /**
     * Bundle keys read by initData: KEY_PK_INFO carries a DataPlayerPkInfo for the season header,
     * KEY_PK_SETTING the settings handed back on error, KEY_PK_SPONSOR_INFO an already known
     * opponent, KEY_PK_BIZ_TYPE the mode and KEY_PK_MULTI_INFO a list of DataPkBattlesResp.
     */
    public static final String KEY_PK_INFO = "key_pk_info";
    public static final String KEY_PK_SETTING = "key_pk_setting";
    public static final String KEY_PK_SPONSOR_INFO = "key_pk_sponsor_info";
    public static final String KEY_PK_BIZ_TYPE = "key_pk_biz_type";
    public static final String KEY_PK_MULTI_INFO = "key_pk_multi_info";
    /**
     * Number of grid cells in four-player mode, self included; fill loops stop once the list
     * reaches this size.
     */
    private static final int MAX_PLAYERS = 4;
    /**
     * Duration in milliseconds for each animator in the join and split animations.
     */
    private final int animDuration = 800;
    /**
     * Backing list for the four-player grid. initSelfUser puts self at index 0, followed by
     * matched users, then random candidates or empty placeholders.
     */
    private final List<DataPkUserInfo> selectedUsers = new ArrayList<>();
    /**
     * Holds only matchTimeoutTask. It is cleared whenever the grid list is rebuilt and when the
     * dialog is dismissed.
     */
    private final LeakSafeHandler mainHandler = new LeakSafeHandler(Looper.getMainLooper());
    /**
     * Delay of 2000 ms between candidate reshuffles.
     */
    public static final int MATCH_TIMEOUT_MS = 2 * 1000;
    CommonUseDialog confirmDialog;
    private PkRoomView pkMatchListener;
    private RelativeLayout rootLayout;
    /**
     * Fallback of 3 seconds, used only if setupCountdownTimer finds no config; otherwise the
     * configured duration replaces it.
     */
    private int matchCountdownSeconds = 3;
    private TextView seasonNameView;
    private PkUserInfoView leftUserInfoView;
    private PkUserInfoView rightUserInfoView;
    private View cacheView;
    private ImageView vsImageView;
    /**
     * Stays null when the stored settings have no random-match config. In that case
     * showMatchingState shows the countdown text but starts no timer.
     */
    private CountDownTimer countDownTimer;
    private TextView randomPkView;
    private Button bottomButton;
    private RecyclerView multiPkRecyclerView;
    private PkMultiUserAdapter userAdapter;
    private RelativeLayout tempLayout;
    private DataPkUserInfo selfUserInfo;
    /**
     * Candidate pool from the presenter. pickRandomCandidates shuffles this list in place.
     */
    private List<DataPkUserInfo> candidateUsers;
    private AnimatorSet joinAnimator;
    private AnimatorSet splitAnimator;
    private AnimatorSet vsScaleAnimator;
    private DataPkSettings pkSettings;
    private Runnable matchTimeoutTask;
    private int itemSpacing;
    /**
     * True while the matched countdown runs. The dialog's key listener returns it, so back presses
     * are consumed while it is set.
     */
    private boolean matchLocked;

    /**
     * In the idle state a click starts a match; in the matching state it asks for confirmation
     * before cancelling. In the matched and cancelled states a click does nothing.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (matchState == STATE_IDLE) {
                getPresenter().startPkMatch(bizType);
                AnalyticsUtil.logPageStart(getContext(), "click_start_pk");
            } else if (matchState == STATE_MATCHING) {
                showCancelDialog();
            }
        }
    };

    public static void show(FragmentActivity activity, @Nullable Bundle data) {
        showFragment(activity, data, null);
    }

    /**
     * A fragment already registered under TAG_PK_MATCH is removed in the same transaction that
     * adds the new one. commitAllowingStateLoss lets this run even after the activity has saved
     * its state. The listener is set as a field rather than put in the bundle, so a fragment
     * recreated by the system starts with no listener.
     */
    public static void showFragment(FragmentActivity activity, @Nullable Bundle data, PkRoomView pkRoomView) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(TAG_PK_MATCH);
        if (fragment != null) {
            ft.remove(fragment);
        }

        PkMatchFragment pkMatchFragment = new PkMatchFragment();
        pkMatchFragment.setPkMatchListener(pkRoomView);
        if (data != null) {
            pkMatchFragment.setArguments(data);
        }
        ft.add(pkMatchFragment, TAG_PK_MATCH);
        ft.commitAllowingStateLoss();
    }

    public static void show(FragmentActivity activity) {
        show(activity, null);
    }

    @Override
    protected PkPresenter createPresenter() {
        return new PkPresenter();
    }

    /**
     * The server accepted the application, so the view switches to the matching layout with the
     * cancel-styled button.
     */
    @Override
    public void onApplyPkSuccess() {
        updateMatchState(STATE_MATCHING);
    }

    @Override
    public void showPkUserList(List<DataPkUserInfo> list) {
        if (list != null && !list.isEmpty()) {
            candidateUsers = list;
            refreshCandidates();
        }
    }

    /**
     * In two-player mode the player's own info also fills the left card. The header is the season
     * label, a 2dp gap, then the formatted season number in a muted colour.
     */
    public void showSeasonInfo(DataPlayerPkInfo dataPlayerPkInfo) {

        if (dataPlayerPkInfo == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!isFourPlayerMode(bizType)) {
            leftUserInfoView.bindPlayerInfo(dataPlayerPkInfo, false, false);
        }
        SpanUtils.with(seasonNameView).append(getResources().getString(R.string.pk_season))
                .appendSpace(DensityUtils.dip2px(getActivity(), 2))
                .append(String.format(getResources().getString(R.string.pk_season_2), dataPlayerPkInfo.getSeason()))
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_99FFFFFF)).create();
    }

    /**
     * Two-player branch: chooses the VS icon by the voice-intercom flag and switches to the
     * matched layout, which starts the countdown. It then copies the opponent's nickname, avatar
     * and gender into the pk info before binding the right card. Four-player branch: marks the
     * state as matched, rebuilds the grid from the battle list and locks the dialog. If the mode
     * doesn't match the argument that is present (for example four-player with a null list),
     * nothing happens.
     */
    public void onMatchFound(int pkBizType, DataPkPlayerUserInfo dataPkPlayerUserInfo, List<DataPkBattlesResp> pkBattlesResp) {
        if (!(isFourPlayerMode(pkBizType)) && dataPkPlayerUserInfo != null) {
            if (dataPkPlayerUserInfo.isVoiceIntercommunicate()) {
                vsImageView.setImageDrawable(ContextCompat.getDrawable(vsImageView.getContext(), R.drawable.kl_icon_live_pk_popup_vs_line));
            } else {
                vsImageView.setImageDrawable(ContextCompat.getDrawable(vsImageView.getContext(), R.drawable.kl_icon_live_pk_popup_vs));
            }
            updateMatchState(STATE_MATCHED);
            DataPlayerPkInfo player = dataPkPlayerUserInfo.getUserPkInfo();
            player.setNickname(dataPkPlayerUserInfo.getNickname());
            player.setHeadPortraitUrl(dataPkPlayerUserInfo.getHeadPic());
            player.setGender(dataPkPlayerUserInfo.getGender());
            rightUserInfoView.bindPlayerInfo(player, true, true);
            leftUserInfoView.updateFrameBackgrounds(true, true);
            randomPkView.setVisibility(View.VISIBLE);
            AppLogger.liveInfo(TAG_PK_MATCH, "new pk Match SucessdataPkPlayerUserInfo:" + dataPkPlayerUserInfo);
            // Set back to idle right after the matched view is shown, so the static state doesn't
            // stay matched. A later reopen in two-player mode then applies for a new match.
            matchState = STATE_IDLE;
        } else if (isFourPlayerMode(pkBizType) && pkBattlesResp != null) {
            matchState = STATE_MATCHED;
            updateMatchedUsers(pkBattlesResp);
            showMatchingState();

        }
    }

    @Override
    public void onPkError() {
        matchState = STATE_IDLE;
        if (pkMatchListener != null) {
            pkMatchListener.updatePkSettings(pkSettings);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onPkCancelled() {

    }

    @Override
    public void onPkHeartConfirmed() {

    }

    /**
     * Handled like an error, then a timeout toast is shown.
     */
    public void onMatchTimeoutNotice() {
        onPkError();
        ToastUtils.show4(getString(R.string.pk_match_timeout));
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Four-player height fits two rows of grid cells plus 130dp for the rest of the layout.
     * Example: capped width 1080px and itemSpacing 36px give a cell of (1080 − 108) / 2 = 486px
     * and a height of 972 + 36 + 390 = 1398px at 3x density. Two-player mode uses a fixed 378dp.
     */
    @Override
    public int getHeight3() {
        if (isFourPlayerMode(bizType)) {
            int single = (DialogSizeUtils.getCappedWidth(getActivity()) - itemSpacing * 3) / 2;
            return single * 2 + itemSpacing + DensityUtils.dip2px(getActivity(), 130);
        }
        return DensityUtils.dip2px(getActivity(), 378);
    }

    @Override
    protected int getGravity() {
        return Gravity.END | Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        // Only the rule icon is routed here; it opens the rules page and logs the click.
        if (v.getId() == R.id.iv_qa) {
            RouteUtils.openUrl(getContext(), "https://www.app.example/rule/pkmatch1.html");
            AnalyticsUtil.logPageStart(getContext(), "click_rule_pk1");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cast to RelativeLayout because later code changes children's
        // RelativeLayout.LayoutParams widths directly.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_pk_match_new, container, false);

        // Views that appear in the root slide in from one full screen width to the left. The
        // appearing duration of the transition is set to 50 ms.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(LayoutTransition.APPEARING, createAppearAnimator(layoutTransition));
        layoutTransition.setDuration(LayoutTransition.APPEARING, 50);
        rootLayout.setLayoutTransition(layoutTransition);

        // bindViews must run before initData, because initData and the methods it calls use every
        // bound view.
        bindViews();
        initData();
        return rootLayout;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any animation still running on the right card.
        rightUserInfoView.stopAnimations();
    }


    @Override
    public void onDestroyView() {
        // Cancelling the timer keeps onTick from writing to a detached button. Cancelling each
        // animator set and removing its listeners keeps the split end listener from calling
        // updateMatchState after the view is gone. Setting them to null makes the next play build
        // new sets.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (joinAnimator != null) {
            joinAnimator.cancel();
            joinAnimator.removeAllListeners();
            joinAnimator = null;
        }

        if (splitAnimator != null) {
            splitAnimator.cancel();
            splitAnimator.removeAllListeners();
            splitAnimator = null;
        }

        if (vsScaleAnimator != null) {
            vsScaleAnimator.cancel();
            vsScaleAnimator.removeAllListeners();
            vsScaleAnimator = null;
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        pkMatchListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        if (matchState == STATE_IDLE) {
            AnalyticsUtil.logPageStart(getContext(), "click_hideStart_pk");
        } else if (matchState == STATE_MATCHING) {
            AnalyticsUtil.logPageStart(getContext(), "click_hideMatch_pk");
        }

        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

    }

    /**
     * Keeps only entries with the hasMatch flag set: self and users from the battle response.
     * Random candidates added from the pool are left out.
     */
    private List<DataPkUserInfo> getMatchedUsers() {
        List<DataPkUserInfo> matchedUsers = new ArrayList<>();
        for (DataPkUserInfo item : selectedUsers) {
            if (item.isHasMatch()) {
                matchedUsers.add(item);
            }
        }
        return matchedUsers;
    }

    /**
     * Shuffles the pool in place. A pool of four or fewer is returned as is; a larger one returns
     * a view of its first four, so with ten candidates four random ones come back. A null pool
     * gives an empty list.
     */
    private List<DataPkUserInfo> pickRandomCandidates() {
        List<DataPkUserInfo> randomUsers = new ArrayList<>();
        if (candidateUsers == null) return randomUsers;
        Collections.shuffle(candidateUsers);
        if (candidateUsers.size() <= MAX_PLAYERS) {
            return candidateUsers;
        }
        randomUsers = candidateUsers.subList(0, MAX_PLAYERS);
        return randomUsers;
    }

    /**
     * Disables the button and shows the starting countdown value, then starts the timer if one
     * exists. It also makes the dialog non-cancelable by back or outside touch and sets
     * matchLocked, so the matched screen can only close through the countdown.
     */
    private void showMatchingState() {
        bottomButton.setEnabled(false);
        bottomButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_7ff2f3f5));
        bottomButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_99FF8383));
        String matchCountdown = String.format(getString(R.string.countdown_match), matchCountdownSeconds);
        bottomButton.setText(matchCountdown);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        matchLocked = true;
    }

    /**
     * Returns early when the fragment is detached, because it needs a context for resources. Each
     * card gets (cappedWidth − 39dp) / 2 so the two sit side by side. The right card shows a
     * placeholder player with uid 0 and an empty big level name while the search runs.
     */
    private void showCancelMatchState() {
        if (getContext() == null) return;
        if (!isAdded()) return;
        final int width = (DialogSizeUtils.getCappedWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 39)) / 2;
        bottomButton.setText(R.string.cancel_match);
        rightUserInfoView.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) rightUserInfoView.getLayoutParams()).width = width;

        ((RelativeLayout.LayoutParams) leftUserInfoView.getLayoutParams()).width = width;

        DataPlayerPkInfo player = new DataPlayerPkInfo();
        player.setUid(0);
        player.setSmallLevelName(getString(R.string.level_name));
        player.setBigLevelName("");
        rightUserInfoView.bindPlayerInfo(player, false, true);
        leftUserInfoView.updateMatchLayout(true, true);
        bottomButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_f2f3f5));
        bottomButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF8383));
        leftUserInfoView.updateTopLineMargins(false, true);
        rightUserInfoView.updateTopLineMargins(false, true);
    }

    private void setupCountdownTimer() {
        // Settings are read as JSON from shared preferences under "PrefsPkSettings", and the
        // auto-start duration is chosen by mode.
        DataPkSettings settings = GsonUtil.fromJson(SpUtils.get(getActivity(), "PrefsPkSettings", ""), DataPkSettings.class);
        if (settings != null && settings.getRandomMatchPkConfig() != null) {
            RandomMatchPkConfig config = settings.getRandomMatchPkConfig();
            matchCountdownSeconds = isFourPlayerMode(bizType) ? config.getRandomMatchFourPkAutoStartDuration() : config.getRandomMatchPkAutoStartDuration();
            // The extra 300 ms keeps the integer division in onTick from dropping a second. With 3
            // seconds the ticks come near 3300, 2300 and 1300 ms and show 3, 2, 1 before onFinish.
            countDownTimer = new CountDownTimer((matchCountdownSeconds * 1000L) + 300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AppLogger.liveInfo(TAG_PK_MATCH, millisUntilFinished + "millisUntilFinished");
                    String matchCountdown = String.format(getString(R.string.countdown_match), millisUntilFinished / 1000);
                    bottomButton.setText(matchCountdown);
                }

                @Override
                public void onFinish() {
                    // Dismissing can throw if the fragment is no longer in a usable state. The
                    // exception is caught, and the state reset is skipped when that happens.
                    try {
                        PkMatchFragment.this.dismissAllowingStateLoss();
                        matchState = STATE_IDLE;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            AppLogger.liveInfo(TAG_PK_MATCH, "dataPkSettings == null || dataPkSettings.getRandomMatchPkConfig() == null");
        }
    }

    /**
     * Four-player setup: hides the two-card layout and shows a two-column grid, with itemSpacing
     * around and between the cells.
     */
    private void setupMultiPkList() {
        tempLayout.setVisibility(View.GONE);
        multiPkRecyclerView.setVisibility(View.VISIBLE);
        userAdapter = new PkMultiUserAdapter();
        multiPkRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        multiPkRecyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing, itemSpacing, itemSpacing, 0, itemSpacing, 0));
        multiPkRecyclerView.setAdapter(userAdapter);
    }

    /**
     * The target is null because LayoutTransition sets each appearing child as the target. The
     * start value is minus the full display width, so children enter from off-screen left.
     */
    private Animator createAppearAnimator(LayoutTransition layoutTransition) {
        return ObjectAnimator.ofFloat(null, "translationX",
                -AppResources.getInstance().getContext().getResources().getDisplayMetrics().widthPixels, 0).setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
    }

    private void bindViews() {
        // 12dp gap, shared by the grid decoration and the height calculation in getHeight3.
        itemSpacing = DensityUtils.dip2px(getContext(), 12);
        seasonNameView = rootLayout.findViewById(R.id.tv_season_name);
        rootLayout.findViewById(R.id.iv_qa).setOnClickListener(this);
        bottomButton = rootLayout.findViewById(R.id.btn_bottom_operation);
        bottomButton.setOnClickListener(clickListener);

        leftUserInfoView = rootLayout.findViewById(R.id.view_pk_userinfo_left);
        rightUserInfoView = rootLayout.findViewById(R.id.view_pk_userinfo_right);
        cacheView = rootLayout.findViewById(R.id.view_cache);
        vsImageView = rootLayout.findViewById(R.id.iv_vs);
        randomPkView = rootLayout.findViewById(R.id.tv_random_pk);
        tempLayout = rootLayout.findViewById(R.id.ll_temp);
        multiPkRecyclerView = rootLayout.findViewById(R.id.recyclerview_multi_pk);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only the back key is intercepted. Returning matchLocked consumes it during the
            // matched countdown and lets it through otherwise.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return matchLocked;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    private void initData() {
        Bundle dataBundle = getArguments();
        if (dataBundle != null) {
            // A missing key reads as 0, so the default two-player type is kept.
            int pkBizType = dataBundle.getInt(KEY_PK_BIZ_TYPE);
            if (pkBizType > 0) {
                bizType = pkBizType;
            }
            AppLogger.liveInfo(TAG_PK_MATCH+" pkBizType = "+bizType);
            Serializable dataPlayerPkInfo = dataBundle.getSerializable(KEY_PK_INFO);
            // Unchecked cast below: the value is expected to be a List of DataPkBattlesResp.
            Serializable multiPkInfo = getArguments().getSerializable(KEY_PK_MULTI_INFO);
            Serializable dataPkSettings = dataBundle.getSerializable(KEY_PK_SETTING);
            if (dataPkSettings instanceof DataPkSettings) {
                pkSettings = (DataPkSettings) dataPkSettings;
            }

            // Four-player path: grid, countdown, season header, then the user list, restored
            // according to the shared state.
            if (isFourPlayerMode(bizType)) {
                bizType = BIZ_TYPE_MULTI;
                setupMultiPkList();
                setupCountdownTimer();
                if (dataPlayerPkInfo instanceof DataPlayerPkInfo) {
                    showSeasonInfo((DataPlayerPkInfo) dataPlayerPkInfo);
                }
                List<DataPkBattlesResp> selectedUserList;
                if (multiPkInfo == null) {
                    selectedUserList = new ArrayList<>();
                } else {
                    selectedUserList = (List<DataPkBattlesResp>) multiPkInfo;
                }

                // Reopened after a match completed: shows the matched users again and locks the
                // dialog for the countdown.
                if (matchState == STATE_MATCHED) {
                    updateMatchedUsers(selectedUserList);
                    showMatchingState();
                } else {
                    matchLocked = false;
                    bottomButton.setEnabled(true);
                    updateMatchedUsers(selectedUserList);
                    // No match in progress, so the presenter applies for one. The matching and
                    // cancelled states keep the cancel-styled button instead.
                    if (matchState == STATE_IDLE) {
                        getPresenter().applyPkMatch2(0, bizType);
                    } else {
                        bottomButton.setText(R.string.cancel_match);
                        bottomButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_f2f3f5));
                        bottomButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF8383));
                    }
                }
            } else {
                // Two-player path. Sponsor info means the opponent is already known, so the
                // fragment goes straight to the matched view without applying.
                bizType = 1;
                if (dataPlayerPkInfo instanceof DataPlayerPkInfo) {
                    showSeasonInfo((DataPlayerPkInfo) dataPlayerPkInfo);
                }
                DataPkPlayerUserInfo pkPlayerInfo = null;
                Serializable sponsorInfo = dataBundle.getSerializable(KEY_PK_SPONSOR_INFO);
                if (sponsorInfo instanceof DataPkPlayerUserInfo) {
                    pkPlayerInfo = (DataPkPlayerUserInfo) sponsorInfo;
                    setupCountdownTimer();
                    onMatchFound(bizType, pkPlayerInfo, null);
                } else {
                    setupCountdownTimer();
                    if (matchState == STATE_IDLE) {
                        getPresenter().applyPkMatch2(0, bizType);
                    } else {
                        // Re-applies the layout for the stored state (matching or matched) on a
                        // reopened dialog.
                        updateMatchState(matchState);
                    }
                }
            }
        }

    }

    /**
     * Computes the side-by-side card width and clears the lock, animations and button state for
     * every state. Matching shows the placeholder opponent. Matched shows the right card if it was
     * hidden, starts the locked countdown and plays the VS scale-in. Idle and cancelled get only
     * the reset.
     */
    private void updateMatchState(int status) {

        if (getActivity() == null) return;
        final int width = (DialogSizeUtils.getCappedWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 39)) / 2;
        matchState = status;
        matchLocked = false;
        rightUserInfoView.stopAnimations();
        bottomButton.setEnabled(true);
        if (matchState == STATE_MATCHING) {
            showCancelMatchState();
        } else if (matchState == STATE_MATCHED) {
            if (rightUserInfoView.getVisibility() == View.GONE) {
                rightUserInfoView.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) rightUserInfoView.getLayoutParams()).width = width;
                ((RelativeLayout.LayoutParams) leftUserInfoView.getLayoutParams()).width = width;
                leftUserInfoView.updateMatchLayout(true, true);

            }

            showMatchingState();
            playVsScaleAnimation(vsImageView);
            leftUserInfoView.updateTopLineMargins(true, false);
            rightUserInfoView.updateTopLineMargins(true, false);
        }
    }

    /**
     * Rebuilds the grid: clears any pending reshuffle, puts self first, then adds each battle
     * entry except self with its id and hasMatch set. Example: self plus one matched user and an
     * empty pool gives two empty placeholders, and the presenter is asked for candidates. Their
     * later arrival reaches refreshCandidates, which drops the placeholders because they aren't
     * matched.
     */
    public void updateMatchedUsers(List<DataPkBattlesResp> pkBattlesResp) {
        AppLogger.liveInfo(TAG_PK_MATCH + " pkMatchUserChange ");
        mainHandler.removeCallbacksAndMessages(null);
        initSelfUser();
        long selfUid = ServiceHub.getInstance().getAccountService().getAccountId();
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp item : pkBattlesResp) {
                if (item != null && item.getUid() != selfUid) {
                    DataPkUserInfo dataPkUserInfo = item.getUserResp();
                    dataPkUserInfo.setId(item.getUid());
                    dataPkUserInfo.setHasMatch(true);
                    selectedUsers.add(dataPkUserInfo);
                }
            }
            AppLogger.liveInfo(TAG_PK_MATCH + " pkMatchUserChange pkBattlesResp size = " + pkBattlesResp.size());
        }
        int matchedUserSize = selectedUsers.size();
        if (matchedUserSize < MAX_PLAYERS) {
            List<DataPkUserInfo> randomUsers = pickRandomCandidates();
            if (randomUsers.isEmpty()) {
                for (int i = 0; i < MAX_PLAYERS - matchedUserSize; i++) {
                    selectedUsers.add(new DataPkUserInfo());
                }
                getPresenter().loadPkUserList();
            } else {
                fillUniqueUsers(randomUsers, selectedUsers);
                scheduleMatchTimeout();
            }
        }
        if (userAdapter != null) {
            userAdapter.setItems(selectedUsers);
        }
    }

    /**
     * Appends candidates whose id is not already in the target and stops at MAX_PLAYERS. Example:
     * target ids [5, 7] and candidates [7, 9, 11, 13] add 9 and 11, then stop at four, so 13 is
     * left out.
     */
    private void fillUniqueUsers(List<DataPkUserInfo> candidates, List<DataPkUserInfo> target) {
        if (candidates == null || target == null) return;
        for (DataPkUserInfo candidate : candidates) {
            boolean exists = false;
            for (DataPkUserInfo existing : target) {
                if (existing.getId() == candidate.getId()) {
                    exists = true;
                    break;
                }
            }
            if (exists) continue;

            target.add(candidate);
            if (target.size() == MAX_PLAYERS) {
                return;
            }
        }
    }

    public void setPkMatchListener(PkRoomView pkMatchListener) {
        this.pkMatchListener = pkMatchListener;
    }

    /**
     * Self is built once from the logged-in account and marked as matched. Each call then resets
     * the grid list to self alone.
     */
    private void initSelfUser() {
        if (selfUserInfo == null) {
            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            selfUserInfo = new DataPkUserInfo();
            selfUserInfo.setId(login.getUid());
            selfUserInfo.setHeadPortraitUrl(login.getHeadPortraitUrl());
            selfUserInfo.setNickname(login.getNickname());
            selfUserInfo.setHasMatch(true);
        }
        selectedUsers.clear();
        selectedUsers.add(selfUserInfo);
    }

    /**
     * Scales the VS icon from 3x to 1x over 500 ms. The set is built only on the first call, so
     * later calls replay that first pair of animators.
     */
    private void playVsScaleAnimation(ImageView imageViewVs) {
        imageViewVs.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageViewVs, "scaleX", 3, 1);
        scaleX.setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageViewVs, "scaleY", 3, 1);
        scaleY.setDuration(500);
        if (vsScaleAnimator == null) {
            vsScaleAnimator = new AnimatorSet();
            vsScaleAnimator.playTogether(scaleX, scaleY);
        }
        vsScaleAnimator.start();
    }

    private void showCancelDialog() {
        // Built once and reused. Confirming asks the presenter to cancel for the current mode and
        // records the cancel in two analytics calls.
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(getContext());
            confirmDialog.setTitleIntRes(R.string.live_match_cancel).setMessge(R.string.live_cancel_pk_msg).
                    setConfirmBtnText(R.string.base_confirm).
                    setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().cancelPkMatch2(bizType);
                            trackCancelMatch();
                            AnalyticsUtil.logPageStart(getContext(), "click_cancel_pk");
                        }
                    });
        }
        confirmDialog.show();
    }

    private void trackCancelMatch() {
        // Sends a cancel_match event with the current mode as biz_type.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("biz_type", String.valueOf(bizType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "cancel_match")
                .setEventType("1")
                .setParams(params)
                .build();
    }

    /**
     * Runs every MATCH_TIMEOUT_MS: reshuffles the pool, keeps the matched users and refills up to
     * four with fresh candidates, then pushes the list to the adapter. An empty pool returns
     * before rescheduling, which ends the rotation.
     */
    private void refreshCandidates() {
        List<DataPkUserInfo> randomUsers = pickRandomCandidates();
        if (randomUsers == null || randomUsers.isEmpty()) {
            return;
        }
        List<DataPkUserInfo> matchedUsers = getMatchedUsers();
        if (matchedUsers.size() < MAX_PLAYERS) {
            fillUniqueUsers(randomUsers, matchedUsers);
            selectedUsers.clear();
            selectedUsers.addAll(matchedUsers);
            if (userAdapter != null) {
                userAdapter.setItems(selectedUsers);
            }
        }
        scheduleMatchTimeout();
    }

    private void scheduleMatchTimeout() {
        // One Runnable is created lazily and reused. Clearing the handler first means only one
        // reshuffle is ever pending.
        if (matchTimeoutTask == null) {
            matchTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    refreshCandidates();
                }
            };
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(matchTimeoutTask, MATCH_TIMEOUT_MS);
    }

    /**
     * Both cards slide 220dp back to their place from opposite sides while the cover view fades
     * out.
     */
    private void playJoinAnimation() {
        int animDistance = DensityUtils.dip2px(getActivity(), 220);
        ObjectAnimator leftTranslateX = ObjectAnimator.ofFloat(leftUserInfoView, "TranslationX", -animDistance, 0);
        leftTranslateX.setDuration(animDuration);
        ObjectAnimator rightTranslateX = ObjectAnimator.ofFloat(rightUserInfoView, "TranslationX", animDistance, 0);
        rightTranslateX.setDuration(animDuration);
        ObjectAnimator viewCacheAlpha = ObjectAnimator.ofFloat(cacheView, "alpha", 1, 0);
        viewCacheAlpha.setDuration(animDuration);
        if (joinAnimator == null) {
            joinAnimator = new AnimatorSet();
            joinAnimator.playTogether(leftTranslateX, rightTranslateX, viewCacheAlpha);
        }
        joinAnimator.start();
    }

    /**
     * Reverse of the join animation. The end listener is attached only when the set is first
     * built, and it returns the view to the idle state.
     */
    private void playSplitAnimation() {
        int animDistance = DensityUtils.dip2px(getActivity(), 220);
        ObjectAnimator leftTranslateX = ObjectAnimator.ofFloat(leftUserInfoView, "TranslationX", 0, -animDistance);
        leftTranslateX.setDuration(animDuration);
        ObjectAnimator rightTranslateX = ObjectAnimator.ofFloat(rightUserInfoView, "TranslationX", 0, animDistance);
        rightTranslateX.setDuration(animDuration);
        ObjectAnimator viewCacheAlpha = ObjectAnimator.ofFloat(cacheView, "alpha", 0, 1);
        viewCacheAlpha.setDuration(animDuration);
        if (splitAnimator == null) {
            splitAnimator = new AnimatorSet();
            splitAnimator.playTogether(leftTranslateX, rightTranslateX, viewCacheAlpha);
            splitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    updateMatchState(STATE_IDLE);
                }
            });
        }
        splitAnimator.start();
    }

    /**
     * Only BIZ_TYPE_MULTI counts as four-player; any other value is treated as two-player.
     */
    private boolean isFourPlayerMode(int bizType) {
        return bizType == BIZ_TYPE_MULTI;
    }
}
