/*
 * Plays a queue of room animations one after another in a full-screen dialog that the back key and
 * outside touches cannot close. The caller hands over the list, and optionally a dismiss listener,
 * before the view is created, because onCreateView binds the views, builds one shared animator
 * listener and immediately starts the first entry. Each step takes the head of the list and shows
 * it either in a per-type cached custom view or in one reused RoomLottieView. The shared
 * listener's end or cancel callback, like the close button, starts the next step. An empty queue
 * or any unusable entry clears all state and dismisses, notifying the listener first.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import com.solrino.base.utils.StringResUtil;
import com.solrino.room.R;
import com.solrino.room.bean.DataRoomLottieAnim;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.util.List;

import app.log.AppLogger;

/**
 * 房间 lottie 播放弹窗
 */
public class RoomLottieDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "RoomLottieDialogFragment";

    private View rootView;
    private TextView userNameView;
    private TextView descView;
    private TextView rewardDescView;
    private Group textGroup;
    private ImageView closeButton;
    private FrameLayout customAnimContainer;
    private RoomLottieView lottieView;
    /**
     * One listener is passed to every item's view; both end and cancel move the queue on, so a
     * cancelled animation does not stall it.
     */
    private AnimatorListenerAdapter animatorListener;
    /**
     * Created on first use and reused by every scale animation; cancelled and dropped in
     * resetAndDismiss.
     */
    private AnimatorSet animatorSet;
    private TextView winCountView;
    private LinearLayout winCountGroup;
    private LinearLayout mvpContent;

    private DismissListener dismissListener;
    /**
     * Held by reference and consumed from the head, so the caller's list shrinks as items play and
     * is emptied on reset.
     */
    private List<DataRoomLottieAnim> lottieList;
    /**
     * Custom views keyed by their view type, filled lazily by getCustomAnimView and discarded on
     * reset so that the next use builds fresh ones.
     */
    private SparseArray<RoomCustomAnimationView> customAnimViews;

    private final long displayDurationMs = 500;

    /**
     * Set when either description text is shown; playNextAnimation then runs the scale-in on the
     * MVP block.
     */
    private boolean hasDescText = false;

    /**
     * 初始化控件
     */
    private void initView(View view) {
        rootView = view.findViewById(R.id.cl_root_view);
        userNameView = (TextView) view.findViewById(R.id.tv_lottie_user_name);
        descView = (TextView) view.findViewById(R.id.tv_lottie_desc);
        rewardDescView = view.findViewById(R.id.tv_reward_desc);
        textGroup = view.findViewById(R.id.group_text);
        closeButton = view.findViewById(R.id.iv_close);
        customAnimContainer = view.findViewById(R.id.custom_anim_container);
        winCountGroup = view.findViewById(R.id.group_win_count);
        winCountView = view.findViewById(R.id.tv_win_count);
        mvpContent = view.findViewById(R.id.ll_mvp_content);
    }

    /**
     * 获取对应的动画 view
     */
    private RoomCustomAnimationView getCustomAnimView(int type) {
        // A null cache and a missing entry are treated alike: the factory builds the view and it
        // is stored under the type, so each type is built once until reset. If the factory returns
        // null, that null is stored too and the next call asks the factory again.
        RoomCustomAnimationView view = customAnimViews == null ? null : customAnimViews.get(type);
        if (view == null) {
            view = com.solrino.room.pk.PkAnimViewFactory.createAnimationView(getActivity(), type);
            if (customAnimViews == null) {
                customAnimViews = new SparseArray<>();
            }
            customAnimViews.put(type, view);
        }
        return view;
    }

    private void setupListeners() {
        closeButton.setOnClickListener(this);
        animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.info(TAG, "onAnimationEnd startNextLottieAnimation");
                playNextAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppLogger.info(TAG, "onAnimationCancel startNextLottieAnimation");
                playNextAnimation();
            }
        };
    }

    /**
     * The queue and listener are plain fields set after construction, not fragment arguments.
     */
    public static RoomLottieDialogFragment newInstance() {
        RoomLottieDialogFragment dialogFragment = new RoomLottieDialogFragment();
        return dialogFragment;
    }

    private void configureDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Draws behind the system bars, centred, with a fade window style, and fills the screen
        // through MATCH_PARENT.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.live_big_gift_anim_fade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Neither cancel nor an outside touch closes it, and the key listener consumes the back
        // key on both press and release. The dialog leaves only by running out of items or through
        // resetAndDismiss. Other keys return false and keep their normal handling.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private void setLottieDesc(String desc) {
        final Context context = getContext();
        // A missing context hides the text just like an empty string, and hasDescText is left
        // unchanged.
        if (TextUtils.isEmpty(desc) || context == null) {
            descView.setVisibility(View.GONE);
        } else {
            hasDescText = true;
            descView.setVisibility(View.VISIBLE);
            // Both indexes are taken before the asterisks are stripped. For "ab*cd*ef" start is 2,
            // end is 5, and the text becomes "abcdef". The prefix "ab" is coloured, and the tag
            // span covers 2 to 4, that is "cd", because removing the first asterisk shifts the
            // second one left by one. The last colour span runs from 2 to the end.
            int startFlagIndex = desc.indexOf("*");
            int endFlagIndex = desc.lastIndexOf("*");
            desc = desc.replace("*", "");
            if (startFlagIndex == -1 || endFlagIndex == -1) {
                descView.setText(desc);
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder(desc);
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FED636)), 0, startFlagIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new TagSpan(context.getResources().getColor(R.color.color_FED636), Color.BLACK, 11), startFlagIndex, endFlagIndex - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FED636)), startFlagIndex, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(ssb);
            }
        }
    }

    /**
     * Shows the text and sets hasDescText, or hides the view when the text is null or empty.
     */
    private void setTextOrHide(TextView descText, String text) {
        if (TextUtils.isEmpty(text)) {
            descText.setVisibility(View.GONE);
        } else {
            hasDescText = true;
            descText.setVisibility(View.VISIBLE);
            descText.setText(text);
        }
    }

    /**
     * A win streak is shown only for a win with a count of at least one. The group starts fully
     * transparent and stays so until its 500 ms scale animation begins, 700 ms later when
     * isKillEnd is set and 100 ms later otherwise.
     */
    private void showWinCount(boolean isWin, int winCount, boolean isKillEnd) {
        if (!isWin || winCount < 1) {
            winCountGroup.setVisibility(View.GONE);
            return;
        }
        winCountGroup.setVisibility(View.VISIBLE);
        winCountGroup.setAlpha(0);
        winCountView.setText(StringResUtil.getString(R.string.pk_win_streak_left, String.valueOf(winCount)));
        if (isKillEnd) {
            playScaleAnimation(winCountGroup, 500, 700);
        } else {
            playScaleAnimation(winCountGroup, 500, 100);
        }
    }

    /**
     * Pops the view from 0.2 to 1.2 and back to 1 times its size while alpha rises from 0.5 to 1.
     * Every call reuses the one animatorSet field, setting this call's duration and delay on it
     * before starting.
     */
    private void playScaleAnimation(View swView, long duration, long startDelay) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(swView, "scaleX", 0.2f, 1.2f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(swView, "scaleY", 0.2f, 1.2f, 1f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(swView, "alpha", 0.5f, 1);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startDelay);
        animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
        animatorSet.start();
    }

    /**
     * Notifies the listener before the framework dismiss; a plain dismiss() does not pass through
     * here.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Ends the whole queue: it empties the list, drops the cached custom views, detaches the
     * current animation view and cancels the scale animation before dismissing. It is the single
     * exit used by every failure path in playNextAnimation.
     */
    public void resetAndDismiss() {
        if (lottieList != null) {
            lottieList.clear();
        }

        if (customAnimViews != null) {
            customAnimViews.clear();
            customAnimViews = null;
        }
        if (lottieView != null) {
            lottieView.clearAnimation();
        }
        if (customAnimContainer != null) {
            customAnimContainer.removeAllViews();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        dismissAllowingStateLoss();
    }


    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The list is stored, not copied. It must be set before the view is created, or the first
     * playNextAnimation finds it null and dismisses at once.
     */
    public void setLottieList(List<DataRoomLottieAnim> lottieList) {
        this.lottieList = lottieList;
    }

    /**
     * The dialog's window only exists once the dialog is built, so window setup waits for this
     * callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        configureDialog(dialog);
    }


    /**
     * The close button skips to the next item instead of closing; on the last item this leads to
     * dismissal because the queue is then empty.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            AppLogger.info(TAG, "click closeBtn");
            playNextAnimation();
        }
    }

    /**
     * The style is set here, before the dialog is created, so that the edge-to-edge theme applies
     * to it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog);
    }

    /**
     * Order matters: views must be bound before a listener is attached to the close button, and
     * the shared animator listener must exist before the first item is played with it.
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_lottie_view, container);
        initView(view);
        setupListeners();
        playNextAnimation();

        return view;
    }

    /**
     * Any failure below ends the whole queue rather than skipping one entry. A null entry or a
     * lottieId of zero or less dismisses the dialog even when later entries remain, and
     * resetAndDismiss clears those too.
     */
    public void playNextAnimation() {
        if (getActivity() == null) {
            AppLogger.info(TAG, "getActivity() == null");
            resetAndDismiss();
            return;
        }

        if (lottieList == null || lottieList.size() <= 0) {
            AppLogger.info(TAG, "mDataRoomLottieList == null || mDataRoomLottieList.size() <= 0");
            resetAndDismiss();
            return;
        }

        // The entry is taken off the head before it is checked, so each call consumes exactly one
        // item.
        DataRoomLottieAnim dataRoomLottieAnim = lottieList.remove(0);
        if (dataRoomLottieAnim == null) {
            AppLogger.info(TAG, "dataRoomLottieOnline == null");
            resetAndDismiss();
            return;
        }
        long lottieId = dataRoomLottieAnim.getLottieId();
        if (lottieId <= 0) {
            AppLogger.info(TAG, "lottieId <= 0");
            resetAndDismiss();
            return;
        }
        // The previous item's view is detached so that the container only ever holds the current
        // one.
        if (lottieView != null) {
            lottieView.clearAnimation();
        }
        customAnimContainer.removeAllViews();

        String userName = dataRoomLottieAnim.getUserNameDesc();
        if (!TextUtils.isEmpty(userName)) {
            SpannableStringBuilder userNameSpanStr = new SpannableStringBuilder(userName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_FFE587));

            String regex = dataRoomLottieAnim.getUserNickName();
            // Colouring starts after the first two characters unless the nickname is set and the
            // line is no longer than it. For "A: bob" with nickname "bob", 6 minus 3 is positive,
            // so characters from index 2 are coloured. With an empty nickname it also starts at 2.
            int start = TextUtils.isEmpty(regex) || userName.length() - regex.length() > 0 ? 2 : 0;
            userNameSpanStr.setSpan(colorSpan, start, userNameSpanStr.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            userNameView.setVisibility(View.VISIBLE);
            userNameView.setText(userNameSpanStr);
        } else {
            userNameView.setVisibility(View.GONE);
        }
        showWinCount(dataRoomLottieAnim.isWin(), dataRoomLottieAnim.getWinStreakCount(), dataRoomLottieAnim.isKillEnd());
        setLottieDesc(dataRoomLottieAnim.getLottieDesc());
        setTextOrHide(rewardDescView, dataRoomLottieAnim.getRewardDesc());

        if (hasDescText) {
            playScaleAnimation(mvpContent, 500, 100);
        }
        //自定义动画
        if (dataRoomLottieAnim.isCustomAnimView()) {
            // Custom entries hide the text block and MVP content and hand the item and the shared
            // listener to the cached view. The method returns here, so the lottie playback and
            // download check below apply only to non-custom entries.
            textGroup.setVisibility(View.GONE);
            mvpContent.setVisibility(View.GONE);
            customAnimContainer.setVisibility(View.VISIBLE);
            RoomCustomAnimationView roomCustomAnimationView = getCustomAnimView(dataRoomLottieAnim.getPkViewType());
            if (roomCustomAnimationView == null) {
                AppLogger.info(TAG, "roomCustomAnimationView is null");
                resetAndDismiss();
                return;
            }
            customAnimContainer.removeAllViews();
            customAnimContainer.addView(roomCustomAnimationView);
            roomCustomAnimationView.setDataRoomLottieAnim(dataRoomLottieAnim);
            roomCustomAnimationView.addAnimatorListener(animatorListener);
            AppLogger.info(TAG, "start RoomCustomAnimationView");
            return;
        } else {
            // One RoomLottieView is created on first use and reattached for every later lottie
            // entry.
            if (lottieView == null) {
                lottieView = new RoomLottieView(getActivity());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lottieView.setLayoutParams(layoutParams);
            }
            textGroup.setVisibility(View.VISIBLE);
            mvpContent.setVisibility(View.VISIBLE);
            // Made transparent so that the MVP block stays hidden until the scale animation
            // started above raises its alpha.
            mvpContent.setAlpha(0);
            customAnimContainer.setVisibility(View.VISIBLE);
            customAnimContainer.removeAllViews();
            customAnimContainer.addView(lottieView);
        }
        // Listeners left from the previous entry are removed before the shared listener is passed
        // in again with the sender and receiver data.
        lottieView.removeAllAnimatorListeners();
        lottieView.playLottie(lottieId, animatorListener,
                dataRoomLottieAnim.getSenderUid(), dataRoomLottieAnim.getSenderHeaderUrl(),
                dataRoomLottieAnim.getReceiverUid(), dataRoomLottieAnim.getReceiverHeaderUrl()
        );
        AppLogger.info(TAG, "start RoomLottieAnimationView");

        // Playback is started first. A missing resource only queues a download with no callback,
        // so this entry does not wait for it.
        if (!LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
            AppLogger.downloadInfo(TAG, "startLottieAnimation() resource not exit, download lottieId = " + lottieId);
            LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, null);
        }
    }

    /**
     * Called when the dialog closes through dismissAllowingStateLoss, which every resetAndDismiss
     * goes through.
     */
    public interface DismissListener {
        void onDismiss();
    }


}
