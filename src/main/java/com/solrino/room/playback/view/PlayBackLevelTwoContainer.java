/*
 * Manages the playback room's second-level card area. It holds a card inflated on demand with mic
 * seats, a question panel and a video slot, plus a mini card used while minimized. Public calls
 * such as notifyMicersChanged, updateQuestion, setMicAndQuestionData, switchVideoState, reset and
 * onVideoDismissed first update a bit-flag state (mic 1, question 2, video 4). They then call
 * private show helpers that inflate view stubs as needed, switch child visibility and the minimize
 * button, and pass the state to the mini card. Minimize and maximize taps animate between the full
 * card and the mini card, while onHoldChanged swaps them at once. Layout helpers size the video
 * container from screen size, and setPlayBackCallback must run before the full-screen button is
 * tapped, because onClick calls it without a null check.
 */
package com.solrino.room.playback.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.room.R;
import com.solrino.room.core.view.mic.MicCardLayout;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.playback.PlaybackView;
import com.solrino.room.playback.PlayerPresenter;
import com.solrino.room.view.LinearLayoutMixLevelTwo;
import com.solrino.room.view.LiveMiniCardView;
import com.solrino.room.view.MiniCardCallback;
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView;

import java.util.List;

/**
 * Handles taps on its own buttons, forwards the mini card's chat-list position, and reacts when
 * the mini card's hold is toggled.
 */
public class PlayBackLevelTwoContainer extends FrameLayout
        implements View.OnClickListener, MiniCardCallback, LiveMiniCardView.HoldListener {

    private final String TAG = "PlayBackLevelTwoContainer";

    private LayoutInflater inflater;

    /**
     * Root of the inflated layout; it is handed this container through setParrent and is the view
     * resized by setFullScreenLayout.
     */
    private LinearLayoutMixLevelTwo rootLayout;
    /**
     * Every use of inflate is guarded by cardView == null, because a ViewStub can be inflated only
     * once.
     */
    private ViewStub cardStub;
    /**
     * Compact card shown while minimized; it is kept in step by passing it the current state
     * through setMode.
     */
    private LiveMiniCardView miniCardView;
    /**
     * External video view given to setVideoView; switchVideoState acts only while this view is
     * still a direct child of videoContainer.
     */
    private View roomVideoView;
    /**
     * 麦位卡片布局
     */
    private MicCardLayout micCardLayout;

    /**
     * Last non-empty mic lists stored by notifyMicersChanged, reused when the mic card is rebuilt
     * after a video change, and cleared by reset.
     */
    private List<DataMicBean> micList;
    private List<DataMicBean> micWaitingList;
    /**
     * Applied to each new MicCardLayout; setMaxMicCount replaces it only with positive values.
     */
    private int maxMicCount = 4;

    private ViewStub questionStub;
    private View questionView;
    private View videoView;
    private ViewStub videoStub;
    private FrameLayout videoContainer;
    private ImageView fullScreenButton;
    /**
     * 48dp in pixels, subtracted from the screen width to get videoWidth.
     */
    private int horizontalPadding;
    /**
     * Recomputed by computeVideoWidth before each use, so it follows the current screen width.
     */
    private int videoWidth;
    private int mode;

    /**
     * 容器内部容纳的卡片，用于显示麦位、提问和视频。
     */
    private View cardView;
    /**
     * Vertical container inside the card; the mic card is always inserted at index 0 so it sits
     * above the question and video panels.
     */
    private LinearLayout mixContainer;
    /**
     * 最小化 view
     */
    private ImageView minimizeButton;
    private TextView closeQuestionView;
    private TextView questionContentView;
    private LiveRoomMicAvatarBigView questionAvatarView;
    private PlaybackView playBackCallback;
    /**
     * When true, setCardVisible(true) updates the mini card instead of showing the full card.
     */
    private boolean isMinimized;
    /**
     * Chooses between the 9:16 portrait box and the normal 16:9 box when the video container is
     * sized.
     */
    private boolean isPortrait;

    public PlayBackLevelTwoContainer(@NonNull Context context) {
        this(context, null);
    }

    public PlayBackLevelTwoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayBackLevelTwoContainer(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding();
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Closing the question removes only the question bit. In question-only state the whole
        // card hides, and in mic-plus-question state the mic card stays shown.
        int viewId = v.getId();
        if (viewId == R.id.tv_close_question) {
            questionView.setVisibility(View.GONE);
            if (state == STATE_QUESTION) {
                state = STATE_NONE;
                setCardVisible(false);
            } else if (state == STATE_MIC_QUESTION) {
                state = STATE_MIC;
            }
        } else if (viewId == R.id.iv_room_video_full_screen) {
            playBackCallback.rotateScreen();
        } else if (viewId == R.id.iv_minimize) {
            // The flag is set before animating so that syncMicCardMinimized locks the mic card,
            // and animateMiniCardIn sends the current state.
            isMinimized = true;
            animateMinimize();
            syncMicCardMinimized();
        } else if (viewId == R.id.iv_maximize) {
            isMinimized = false;
            animateMaximize();
            syncMicCardMinimized();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean isMinimized() {
        return isMinimized;
    }

    public boolean isQuestionShowing() {
        // Bit test on the question flag: true for states 2 and 3, false for 0, 1, 4 and 5.
        return (state & STATE_QUESTION) == STATE_QUESTION;
    }

    /**
     * Full-height 9:16 box, centered. With a screen height of 1920, the box is 1080 by 1920. Like
     * the other sizing methods, it expects initVideoView to have run so that videoContainer
     * exists.
     */
    public void setLandVideoContainerVerticalParams() {
        int screenAvailableHeight = DensityUtils.getScreenHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenAvailableHeight * 9 / 16, screenAvailableHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Takes a 16:9 height from videoWidth and then a 9:16 width from that height. Integer division
     * runs left to right: videoWidth 936 gives a height of 526 and a width of 526*9/16 = 295.
     */
    public void setPortVideoContainerVerticalParams() {
        computeVideoWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                videoWidth * 9 / 16 * 9 / 16, videoWidth * 9 / 16);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoContainer.setLayoutParams(layoutParams);
    }

    public void setVideoContainerLandNormal() {
        // Despite the variable name, the value read here is the screen width; the box is that
        // width with a 16:9 height.
        int screenAvailableHeight = DensityUtils.getScreenWidth(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenAvailableHeight, screenAvailableHeight * 9 / 16);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * No centering rule is added here. With videoWidth 936 the box is 936 by 526.
     */
    public void setVideoContainerNormalParams() {
        computeVideoWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                videoWidth, videoWidth * 9 / 16);
        videoContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void updateChatListTopLocation(int topLocation) {
        // Does nothing until a playback callback has been set.
        if (playBackCallback != null) {
            playBackCallback.setChatListTopLocation(topLocation);
        }
    }

    @Override
    public void onHoldChanged(boolean hold) {
        // Swaps the full card and the mini card with no animation; the minimize button is shown
        // while held and hidden otherwise.
        isMinimized = hold;
        miniCardView.setShow(hold);
        if (minimizeButton != null) {
            minimizeButton.setVisibility(hold ? View.VISIBLE : View.GONE);
        }
        setCardVisible(!hold);
    }

    public boolean isVideoShowing() {
        return roomVideoView != null && roomVideoView.getVisibility() == View.VISIBLE;
    }

    /**
     * Moves the inflated video panel into mixContainer after any mic card at index 0. It resizes
     * the video box first according to isPortrait and does nothing before the video stub is
     * inflated.
     */
    public void addVideoToMixContainer() {
        if (videoView == null) {
            return;
        }
        // A view that still has a parent cannot be added to another ViewGroup, so it is detached
        // first.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        if (isPortrait) {
            setPortVideoContainerVerticalParams();
        } else {
            setVideoContainerNormalParams();
        }

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mixContainer.addView(videoView, layoutParams);
    }

    /**
     * Inflates the card and the video stub on the first call.
     */
    public View getVideoView() {
        initVideoView();
        return videoView;
    }

    public void hideVideoView() {
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
    }

    public void onVideoDismissed() {
        restoreStateAfterVideo();
    }

    private void restoreStateAfterVideo() {
        // Acts only when the video bit is set. The XOR clears just that bit, so 5 becomes 1 and
        // the mic card is rebuilt from the stored lists, while 4 becomes 0 and the card is hidden.
        if ((state & STATE_VIDEO) != STATE_VIDEO) {
            return;
        }
        state = state ^ STATE_VIDEO;
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        if (state == STATE_MIC) {
            showMicCard(micList, mode, micWaitingList);
        } else if (state == STATE_NONE) {
            setCardVisible(false);
        }
    }

    public void switchVideoState() {
        // Maps each state to one that includes video. None, question and video lead to video only,
        // which drops the question. Mic, mic-plus-question and mic-plus-video all lead to
        // mic-plus-video.
        if (roomVideoView != null && roomVideoView.getParent() == videoContainer) {
            switch (state) {
                case STATE_QUESTION:
                    showVideo();
                    state = STATE_VIDEO;
                    break;
                case STATE_VIDEO:
                    showVideo();
                    break;
                case STATE_MIC_QUESTION:
                    showMicAndVideo(micList, mode, micWaitingList);
                    state = STATE_MIC_VIDEO;
                    break;
                case STATE_MIC_VIDEO:
                    showMicAndVideo(micList, mode, micWaitingList);
                    break;
                case STATE_MIC:
                    showMicAndVideo(micList, mode, micWaitingList);
                    state = STATE_MIC_VIDEO;
                    break;
                case STATE_NONE:
                default:
                    showVideo();
                    state = STATE_VIDEO;
            }
            miniCardView.setMode(state);
        }
    }

    public void setPlayBackCallback(PlaybackView playBackCallback) {
        this.playBackCallback = playBackCallback;
    }

    private void setMicCardData(List<DataMicBean> leftList, int mode, List<DataMicBean> waitingList) {
        // Creates the mic card on first use. If any bean has role 0, the list goes to the older
        // big-micers setter, and mode and the waiting list are ignored. A null list is passed to
        // setData unchanged.
        if (micCardLayout == null) {
            ensureMicCard();
        }
        if (leftList != null) {
            boolean isOldMic = false;
            for (DataMicBean bean : leftList) {
                if (bean.getRole() == 0) {
                    isOldMic = true;
                    break;
                }
            }
            if (isOldMic) {
                micCardLayout.setBigMicersInfoOld(leftList);
                return;
            }
        }
        micCardLayout.setData(leftList, mode, waitingList);
    }

    private PlayerPresenter getPresenter() {
        if (playBackCallback != null) {
            // Casts whatever the callback returns to PlayerPresenter; returns null while no
            // callback is set.
            return (PlayerPresenter) playBackCallback.obtainPresenter();
        }
        return null;
    }

    private void showMicCard(List<DataMicBean> leftList, int mode, List<DataMicBean> waitingList) {
        setMicCardData(leftList, mode, waitingList);
        // Inserted only if not yet attached, so repeated calls reuse the attached card instead of
        // adding it twice.
        if (micCardLayout != null && micCardLayout.getParent() == null) {
            mixContainer.addView(micCardLayout, 0);
        }
        if (questionView != null) {
            questionView.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        setCardVisible(true);
        if (minimizeButton != null) {
            minimizeButton.setVisibility(View.VISIBLE);
        }
    }

    private void showMicAndQuestion(List<DataMicBean> leftList, int mode, List<DataMicBean> waitingList, DataQuestionBean question) {
        // The mic part is skipped when the list is null. The question panel is shown even when
        // question is null, in which case it keeps its previous binding.
        if (leftList != null) {
            setMicCardData(leftList, mode, waitingList);
            if (micCardLayout.getParent() == null) {
                mixContainer.addView(micCardLayout, 0);
            }
        }
        initQuestionView();
        if (question != null) {
            bindQuestion(question);
        }
        questionView.setVisibility(VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
        setCardVisible(true);
        if (minimizeButton != null) {
            minimizeButton.setVisibility(VISIBLE);
        }
    }

    private void showMicAndVideo(List<DataMicBean> leftList, int mode, List<DataMicBean> waitingList) {
        // The mic card is updated and attached only when BaseMicQueueManager reports a non-empty
        // queue. The video panel is always shown, and the minimize button is hidden while video is
        // on screen.
        if (!BaseMicQueueManager.isEmptyMicQueue(leftList, mode, waitingList)) {
            AppLogger.i("PlayBackLevelTwoContainer", "show micAndVideo card, mode = " + mode + "micBeanList size = " + (leftList == null ? 0 : leftList.size()) + "micWaitingList size = " + (waitingList == null ? 0 : waitingList.size()));
            setMicCardData(leftList, mode, waitingList);
            if (micCardLayout.getParent() == null) {
                mixContainer.addView(micCardLayout, 0);
            }
        }
        initVideoView();
        if (questionView != null) {
            questionView.setVisibility(View.GONE);
        }
        videoView.setVisibility(View.VISIBLE);
        setCardVisible(true);
        if (minimizeButton != null) {
            minimizeButton.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the card and finds mixContainer if that has not happened yet. A new MicCardLayout
     * is created on each call, so it is called only when micCardLayout is null.
     */
    private void ensureMicCard() {
        if (mixContainer == null) {
            if (cardView == null) {
                cardView = cardStub.inflate();
            }
            initMinimizeButton();
            mixContainer = cardView.findViewById(R.id.ll_mix_container);
        }
        micCardLayout = new MicCardLayout(getContext());
        micCardLayout.setMultipleMicCount(maxMicCount);
        micCardLayout.setFromSourceLiveRoom(false);
    }

    private void removeMicCard() {
        // Detaches and clears the mic card but keeps the instance, so a later show call reattaches
        // the same object.
        if (micCardLayout != null && micCardLayout.getParent() != null) {
            ((ViewGroup) micCardLayout.getParent()).removeView(micCardLayout);
            clearMicCard();
        }
    }

    private void setCardVisible(boolean isVisible) {
        if (isVisible) {
            // While minimized, the full card stays hidden and only the mini card receives the
            // state. Hiding never touches the mini card.
            if (isMinimized && miniCardView != null) {
                miniCardView.setMode(state);
            } else {
                if (cardView == null) {
                    cardView = cardStub.inflate();
                }
                cardView.setVisibility(VISIBLE);
            }
        } else {
            if (cardView != null) {
                cardView.setVisibility(GONE);
            }
        }

    }

    private void initPadding() {
        horizontalPadding = DensityUtils.dpToPx(getContext(), 48);
    }

    private void updateMicCards(List<DataMicBean> micList, int mode, List<DataMicBean> waitingList) {
        setMicCardData(micList, mode, waitingList);
    }

    private void clearMicCard() {
        if (micCardLayout != null) {
            micCardLayout.clearMics();
        }
    }

    private void initMinimizeButton() {
        // Requires cardView to be inflated already; the lookup and listener are done once.
        if (minimizeButton == null) {
            minimizeButton = cardView.findViewById(R.id.iv_minimize);
            minimizeButton.setOnClickListener(this);
        }
    }

    private void bindMicAvatar(DataMicBean micInfo, LiveRoomMicAvatarBigView micAvatar, String text) {
        // A null mic is ignored. The avatar's tag holds the mic id.
        if (micInfo == null) {
            return;
        }
        micAvatar.setAvatarContent(micInfo.micBeanToDataLogin(), text, micInfo.getNickname());
        micAvatar.setTag(micInfo.getId());
    }

    private void bindQuestion(DataQuestionBean question) {
        // Requires initQuestionView first. The bean is stored as the panel's tag.
        questionAvatarView.setAvatarContent(question.questionBeanToDataLogin(), "问", question.getQuestionNickname());
        questionContentView.setText(question.getContent());
        questionView.setTag(question);
    }

    private void initQuestionView() {
        // Inflates the card and the question stub once, binds the question fields, and hides the
        // close-question label.
        if (questionView == null) {
            if (cardView == null) {
                cardView = cardStub.inflate();
            }
            initMinimizeButton();
            questionStub = cardView.findViewById(R.id.vs_question_root);
            questionView = questionStub.inflate();
            mixContainer = cardView.findViewById(R.id.ll_mix_container);
            questionAvatarView = questionView.findViewById(R.id.bv_question_user);
            questionAvatarView.setQuestionStyle(true);
            closeQuestionView = questionView.findViewById(R.id.tv_close_question);
            closeQuestionView.setVisibility(GONE);
            questionContentView = questionView.findViewById(R.id.tv_question_content);
        }
    }

    private void initVideoView() {
        // Inflates the card and the video stub once and wires the full-screen button to onClick.
        if (videoView == null) {
            if (cardView == null) {
                cardView = cardStub.inflate();
            }
            initMinimizeButton();
            mixContainer = cardView.findViewById(R.id.ll_mix_container);
            videoStub = cardView.findViewById(R.id.vs_video_layout);
            videoView = videoStub.inflate();
            videoContainer = videoView.findViewById(R.id.fl_room_video_container);
            fullScreenButton = videoView.findViewById(R.id.iv_room_video_full_screen);
            fullScreenButton.setOnClickListener(this);
        }
    }

    private void computeVideoWidth() {
        // For example, a 1080px screen minus 144px of padding gives 936.
        int screenAvailableWidth = DensityUtils.getScreenWidth(getContext());
        videoWidth = screenAvailableWidth - horizontalPadding;
    }

    public void setVideoView(View view) {
        // A null view is ignored. The video is centered inside the container, any earlier video is
        // removed, and the view is detached from its old parent before the sized container adopts
        // it.
        if (view == null) {
            return;
        }

        roomVideoView = view;
        initVideoView();

        if (videoContainer == null) {
            return;
        }

        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (!isPortrait) {
            setVideoContainerNormalParams();
        } else {
            setPortVideoContainerVerticalParams();
        }
        videoContainer.addView(view);
    }

    /**
     * Bit flags: mic 1, question 2 and video 4. Combined states are ORs, so mic-plus-question is 3
     * and mic-plus-video is 5.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_MIC = 0b001;
    private static final int STATE_QUESTION = 0b010;
    private static final int STATE_VIDEO = 0b100;
    private static final int STATE_MIC_QUESTION = 0b011;
    private static final int STATE_MIC_VIDEO = 0b101;

    private int state = STATE_NONE;
    private long lastUpdateTime;

    /**
     * Does not remove the mic card itself; updateQuestion calls removeMicCard before this.
     */
    private void showQuestion(DataQuestionBean questionBeanList) {
        initQuestionView();
        bindQuestion(questionBeanList);
        questionView.setVisibility(VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
        setCardVisible(true);
        if (minimizeButton != null) {
            minimizeButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the question panel and the minimize button while video is shown; the mic card, if
     * attached, is left as is.
     */
    private void showVideo() {
        initVideoView();
        if (questionView != null) {
            questionView.setVisibility(GONE);
        }
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
        }
        setCardVisible(true);
        if (minimizeButton != null) {
            minimizeButton.setVisibility(GONE);
        }
    }

    public void removeMicCardView() {
        removeMicCard();
    }

    public void setMaxMicCount(int count) {
        AppLogger.liveInfo("uiContent communicateMaxNum:" + count + (micCardLayout == null ? "micView null" : "micView not null"));
        // Values of zero or less are logged and ignored. A positive count is kept for future cards
        // and pushed to the existing one.
        if (count > 0) {
            maxMicCount = count;
            if (micCardLayout != null) {
                micCardLayout.setMultipleMicMaxCount(count);
            }
        }
    }

    public void updateMicLabels(List<String> labelTexts) {
        // Applied only when the list has entries and the mic card is attached.
        if (labelTexts != null && !labelTexts.isEmpty() && micCardLayout != null && micCardLayout.getParent() != null) {
            micCardLayout.setMicNames(labelTexts);
        }
    }

    public void setMicAndQuestionData(DataMicAndQuestionBean micAndQuestionBean) {
        int mode = micAndQuestionBean.model;
        // The same bean supplies the mic lists and is bound as the question, so
        // DataMicAndQuestionBean must be a DataQuestionBean. The mic lists are not stored in the
        // fields here.
        showMicAndQuestion(micAndQuestionBean.ml, mode, micAndQuestionBean.wml, micAndQuestionBean);
        state = STATE_MIC_QUESTION;
        // Repeated after the state changes because the show call above used the old state. While
        // minimized, this is how the mini card gets mic-plus-question.
        setCardVisible(true);
        miniCardView.setMode(state);
    }

    public void notifyMicersChanged(List<DataMicBean> leftList, int mode, List<DataMicBean> waitingList) {
        // An empty queue is ignored, which keeps the previous lists and state.
        if (BaseMicQueueManager.isEmptyMicQueue(leftList, mode, waitingList)) {
            AppLogger.i(TAG, "playBack notifyMicersChanged, mic list is null or empty, mode = " + mode);
            return;
        }
        this.mode = mode;
        this.micList = leftList;
        this.micWaitingList = waitingList;

        // Mic-only refreshes the data. Any video bit leads to mic-plus-video. A landscape OBS or
        // PC video room with a non-empty state also gets video. Otherwise only the mic card shows,
        // so from state 2 the question is hidden and the state becomes 1.
        if (state == STATE_MIC) {
            updateMicCards(leftList, mode, waitingList);
        } else if ((state & STATE_VIDEO) == STATE_VIDEO) {
            showMicAndVideo(leftList, mode, waitingList);
            state = STATE_MIC_VIDEO;
        } else if (getPresenter() != null && getPresenter().isOBSOrPCVideoRoom() && state != STATE_NONE &&
                getPresenter().isVideoRoomLandscape()) {
            showMicAndVideo(leftList, mode, waitingList);
            state = STATE_MIC_VIDEO;
        } else {
            showMicCard(leftList, mode, waitingList);
            state = STATE_MIC;
        }
        miniCardView.setMode(state);
    }

    public void updateQuestion(DataQuestionBean questionBeanList) {
        // In question-only state the panel is just rebound. Otherwise the mic card is removed and
        // the question replaces whatever was shown; the state always ends as question.
        if (state == STATE_QUESTION) {
            bindQuestion(questionBeanList);
        } else {
            removeMicCard();
            showQuestion(questionBeanList);
        }
        state = STATE_QUESTION;
        miniCardView.setMode(state);
    }

    public void toggleVideoState() {
        switchVideoState();
    }

    /**
     * Clears the mic data. If the video bit is set, or the room is a landscape OBS or PC video
     * room with a non-empty state, the state becomes video only. Otherwise everything is hidden
     * and the state becomes none. The mini card is hidden in every case.
     */
    public void reset() {
        removeMicCardView();
        mode = 0;
        micList = null;
        micWaitingList = null;
        if (questionView != null) {
            questionView.setVisibility(GONE);
        }
        if ((state & STATE_VIDEO) == STATE_VIDEO) {
            state = STATE_VIDEO;
            setCardVisible(true);
        } else if (getPresenter() != null && getPresenter().isOBSOrPCVideoRoom() && state != STATE_NONE &&
                getPresenter().isVideoRoomLandscape()) {
            state = STATE_VIDEO;
            setCardVisible(true);
            if (videoView != null) {
                videoView.setVisibility(View.VISIBLE);
            }
        } else {
            if (videoView != null) {
                videoView.setVisibility(GONE);
            }
            state = STATE_NONE;
            setCardVisible(false);
        }
        miniCardView.setMode(state);
        miniCardView.setVisibility(GONE);
    }

    private void animateMinimize() {
        // Runs a 300ms shrink of the full card to scale and alpha 0.1, moving it right by its
        // width minus 200dp and up by half of its height minus 150dp. At 3x density, a 1000 by 600
        // card moves 400px right and 75px up. It needs cardView inflated.
        int ecenterX = cardView.getMeasuredWidth();
        int ecenterY = cardView.getMeasuredHeight();
        AppLogger.i(TAG, ecenterX + "=measuredHeight=" + ecenterY);
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(cardView, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(cardView, "scaleY", 1f, 0.1f);
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(cardView, "alpha", 1F, 0.1F);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(cardView, "translationX", 0, ecenterX - DensityUtils.dpToPx(getContext(), 200));
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardView, "translationY", 0, -(ecenterY - DensityUtils.dpToPx(getContext(), 150)) / 2.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorY, objectAnimator, scaleYObjectAnimator, scaleXObjectAnimator, alphaObjectAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the shrink ends, the full card is removed from layout and the mini card
                // fades in.
                cardView.setVisibility(GONE);
                animateMiniCardIn();
            }
        });
        animatorSet.start();
    }

    private void animateMiniCardIn() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(miniCardView, "alpha", 0F, 1F);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The mini card is shown and given the state when the fade starts, so the fade
                // from alpha 0 is visible.
                miniCardView.setShow(true);
                miniCardView.setMode(state);
            }
        });
        objectAnimator.start();
    }

    private void animateMaximize() {
        // Exact reverse of animateMinimize; it restores scale, alpha and translation to their
        // resting values of 1, 1 and 0.
        int ecenterX = cardView.getMeasuredWidth();
        int ecenterY = cardView.getMeasuredHeight();
        AppLogger.i(TAG, ecenterX + "=measuredHeight=" + ecenterY);
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(cardView, "scaleX", 0.1f, 1f);
        ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(cardView, "scaleY", 0.1f, 1f);
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(cardView, "alpha", 0.1F, 1F);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(cardView, "translationX", ecenterX - DensityUtils.dpToPx(getContext(), 200), 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cardView, "translationY", -(ecenterY - DensityUtils.dpToPx(getContext(), 150)) / 2.0F, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorY, objectAnimator, scaleYObjectAnimator, scaleXObjectAnimator, alphaObjectAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The full card must be visible when the animation starts, otherwise the growth
                // would not be seen.
                miniCardView.setShow(false);
                cardView.setVisibility(VISIBLE);
            }
        });
        animatorSet.start();
    }

    private void syncMicCardMinimized() {
        // Locks the mic card while minimized and unlocks it when maximized.
        if (micCardLayout != null) {
            micCardLayout.setMicLocked(isMinimized);
        }
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        // The layout is attached to this container, so the lookups below search this view's own
        // children.
        inflater.inflate(R.layout.room_level_two_mix_container, this, true);
        rootLayout = findViewById(R.id.ll_root_level_two);
        EdgeToEdgeKt.detachEdgeView(rootLayout);
        cardStub = rootLayout.findViewById(R.id.vs_card_root);
        miniCardView = findViewById(R.id.view_mini_card);
        // The mini card reports clicks and hold changes back to this container.
        miniCardView.setCardClickListener(this);
        miniCardView.setHoldListener(this);
        rootLayout.setParrent(this);
    }

    public void setFullScreenLayout(boolean isFullScreen) {
        if (null == rootLayout) {
            return;
        }
        // Casts this view's params to RelativeLayout.LayoutParams and the root's params to
        // FrameLayout.LayoutParams, so it must be used with those parents.
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParentParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int paddingH;
        int topMargo;
        if (isFullScreen) {
            layoutParentParams.width = DialogSizeUtils.getContentWidth(getContext());
            layoutParentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            setLayoutParams(layoutParentParams);
            topMargo = DensityUtils.dpToPx(getContext(), 20);
            rootLayoutParams.setMargins(0, topMargo, 0, 0);
            // Pads the width evenly to fit the content height plus the top margin. For example, a
            // width of 2000, a content height of 1000 and a margin of 60 give a padding of (2000 -
            // 1000 + 60) / 2 = 530 on each side.
            paddingH = (layoutParentParams.width - DialogSizeUtils.getContentHeight(getContext()) + topMargo) / 2;
            rootLayout.setPadding(paddingH, 0, paddingH, 0);
        } else {
            // Non-full-screen layout uses the screen width, a 50dp top margin and 10dp side
            // padding.
            layoutParentParams.width = DensityUtils.getScreenWidth(getContext());
            setLayoutParams(layoutParentParams);
            topMargo = DensityUtils.dpToPx(getContext(), 50);
            paddingH = DensityUtils.dpToPx(getContext(), 10);
            rootLayoutParams.setMargins(0, topMargo, 0, 0);
            rootLayout.setPadding(paddingH, 0, paddingH, 0);
        }
        rootLayout.setLayoutParams(rootLayoutParams);
    }
}
