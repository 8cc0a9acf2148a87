/*
 * Shows a live room's notice in a dialog that scales open from an anchor point. The room owner can
 * edit and save the notice under a 300-character counter, while other users see a reservation card
 * instead. newInstance packs the arguments into a Bundle, and onCreateViewExecute unpacks them in
 * a fixed order: initView, initData, initListeners, then setupLayout. After that it asks
 * LiveRoomSchedulePresenter to load the notice, and results come back through the
 * CreateLiveCallback methods. Edit mode is stored as a Boolean tag on the edit button. Closing
 * runs the reverse scale animation and then dismisses, except on low-memory devices, where it
 * dismisses straight away.
 */
package com.solrino.room.createlive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import account.ServiceHub;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.view.LiveRoomForetellNoticeView;

import java.util.HashMap;

/**
 * 直播间公告弹窗
 */

public class LiveRoomNoticeDialogFragment extends BaseMVPDialogFragment<LiveRoomSchedulePresenter>
        implements CreateLiveCallback, View.OnClickListener, DialogInterface.OnKeyListener {

    public static final String TAG = "LiveRoomNoticeDialogFragment";
    /**
     * Argument keys: newInstance writes them and initData reads them back from the Bundle passed
     * through setData/getData.
     */
    public static final String KEY_LEFT_PIXELS = "leftPixels";
    public static final String KEY_TOP_PIXELS = "topPixels";
    public static final String KEY_BG_RES_ID = "bgResId";
    public static final String KEY_ROOM_ID = "roomId";
    public static final String KEY_ROOM_STATUS = "roomStatus";
    public static final String KEY_UID = "uid";
    public static final String KEY_IS_LANDSCAPE = "isLandscape";
    public static final String KEY_IS_PLAYBACK = "isPlayback";
    public static final String KEY_RIGHT_MARGIN = "right_margin";
    public static final String KEY_PREDICTION_ROOM_INFO = "dataPredictionLiveRoomInfo";
    /**
     * Used for three things: the input LengthFilter cap, the denominator of the counter, and the
     * scale animation duration in milliseconds (300 ms).
     */
    public static final int MAX_LENGTH = 300;

    private View containerView;
    private View noticeView;
    private TextView editButton;
    private TextView numberText;
    private EditText contentEdit;
    private ForegroundColorSpan hintColorSpan;
    private ForegroundColorSpan countColorSpan;
    private SpannableStringBuilder spannableText;
    private float leftOffset;
    private int topMargin;
    private int bgResId;
    /**
     * True from the start to the end of a scale animation. animateScale returns early while it is
     * set, so a repeated back press or tap cannot start a second, overlapping animation.
     */
    private boolean animating;
    private long roomId;
    private int roomStatus;
    private long uid;
    private boolean landscape;
    private boolean playback;
    private DataLiveRoomInfo roomInfo;
    /**
     * Set in onCreate from DeviceUtils.isMemoryLow. When true, the dialog opens without scaling
     * and every close path calls onUploadFinished directly.
     */
    private boolean skipAnimation;
    private LiveRoomForetellNoticeView foretellView;
    private ReserveListener reserveListener;
    private int rightMargin;
    private DismissListener dismissListener;

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void initListeners() {
        noticeView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        containerView.setOnClickListener(this);
        // The filter rejects input past 300 characters, so the counter numerator can never exceed
        // the denominator.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is rebuilt on every edit, including the text set by onError.
                updateNumberText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Formats the count and MAX_LENGTH through a string resource, then colours it with two spans.
     * The first span covers as many characters as the count has digits, so the count must lead the
     * formatted string. Example: 42 characters gives a first span over [0,2) and a second span
     * from 2 to the end.
     */
    private void updateNumberText(CharSequence s) {
        // Returns silently when called before initView or when the fragment is detached.
        if (null == numberText) {
            return;
        }
        if (isAdded()) {
            // A null sequence counts as zero characters.
            int charSequenceLength = (s == null) ? 0 : s.length();
            int charSequenceLengthStringLength = String.valueOf(charSequenceLength).length();

            // One builder and two span objects are reused. Calling setSpan again with the same
            // span object moves it rather than adding another.
            spannableText.clear();
            spannableText.append(getResources()
                            .getString(R.string.numerator_and_denominator,
                    charSequenceLength, MAX_LENGTH));
            spannableText.setSpan(hintColorSpan, 0, charSequenceLengthStringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(countColorSpan, charSequenceLengthStringLength, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numberText.setText(spannableText);
        }
    }

    /**
     * Passes a rightMargin of 0, so no key is stored and initData reads 0. It also passes
     * roomStatus 1 and no room info, so for non-owners setupForetellView hides the card.
     */
    public static LiveRoomNoticeDialogFragment newInstanceDefault(long roomId, long uid, float leftPixels,
                                                                  int topPixels, @DrawableRes int bgResId, boolean isLandscape, boolean isPlayback) {
        return newInstance(roomId, uid, leftPixels, topPixels, bgResId, isLandscape, 0, isPlayback, 1, null);
    }

    public static LiveRoomNoticeDialogFragment newInstance(long roomId, long uid, float leftPixels,
                                                           int topPixels, @DrawableRes int bgResId, boolean isLandscape, int rightMargin,
                                                           boolean isPlayback, int roomStatus, DataLiveRoomInfo info) {
        LiveRoomNoticeDialogFragment noticeDialogFragment = new LiveRoomNoticeDialogFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_UID, uid);
        args.putLong(KEY_ROOM_ID, roomId);
        args.putInt(KEY_BG_RES_ID, bgResId);
        args.putInt(KEY_TOP_PIXELS, topPixels);
        args.putFloat(KEY_LEFT_PIXELS, leftPixels);
        args.putBoolean(KEY_IS_LANDSCAPE, isLandscape);
        args.putBoolean(KEY_IS_PLAYBACK, isPlayback);
        // Only a positive margin is stored; an absent key reads back as 0 in initData, which has
        // the same effect.
        if (rightMargin > 0) {
            args.putInt(KEY_RIGHT_MARGIN, rightMargin);
        }
        args.putInt(KEY_ROOM_STATUS, roomStatus);
        // Room info is optional. When it is left out, setupForetellView hides the reservation
        // card.
        if (info != null) {
            args.putSerializable(KEY_PREDICTION_ROOM_INFO, info);
        }
        noticeDialogFragment.setData(args);
        return noticeDialogFragment;
    }

    /**
     * Reads the Boolean tag written by setEditMode. A missing button, a missing tag or a
     * non-Boolean tag all count as not editing.
     */
    private boolean isEditing() {
        Object object = editButton == null ? Boolean.FALSE : editButton.getTag();
        return object instanceof Boolean && ((boolean) object);
    }

    /**
     * Compares with the logged-in account id. In setupLayout this decides between the owner's edit
     * controls and the non-owner's manager check plus reservation card.
     */
    private boolean isOwner(long uid) {
        return uid == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        // Evaluated once per fragment instance, before the view is built.
        skipAnimation = DeviceUtils.isMemoryLow();
    }

    @Override
    protected LiveRoomSchedulePresenter createPresenter() {
        return new LiveRoomSchedulePresenter();
    }

    @Nullable
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData must run before initListeners and setupLayout: the counter needs spannableText
        // and the spans, and the layout needs uid, bgResId and the margins.
        View contentView = inflater.inflate
                (R.layout.dialog_live_room_notice_layout, container, false);
        initView(contentView);
        initData();
        initListeners();
        setupLayout();

        // The notice text comes back asynchronously through the presenter's callbacks on this
        // fragment.
        getPresenter().loadRoomNotice(getPageName(), uid);
        if (!skipAnimation) {
            animateScale(true);
        }
        return contentView;
    }

    /**
     * While the notice is being edited, tapping outside does not close the dialog, so the
     * in-progress text stays. Otherwise the dialog closes the same way a back press does.
     */
    private void onContainerClicked() {
        if (isEditing()) {
            //任何操作都不响应
        } else {
            if (!skipAnimation) {
                animateScale(false);
            } else {
                onUploadFinished();
            }
        }
    }

    private void saveNotice() {
        // Empty is the default when the field has no text. Trimming means whitespace-only input is
        // saved as an empty notice.
        String contentText = "";
        if (contentEdit.getText() != null) {
            contentText = contentEdit.getText().toString().trim();
        }
        getPresenter().saveRoomNotice(getPageName(), contentText, uid);
    }

    /**
     * 设置预告控件数据
     */
    private void setupForetellView() {
        // The card is hidden when there is no room info or when its room id is negative. Only the
        // visible case reports a show event.
        if (roomInfo == null) {
            setForetellVisibility(View.GONE);
            return;
        } else {
            if (roomInfo.getRoomId() < 0) {
                setForetellVisibility(View.GONE);
            } else {
                setForetellVisibility(View.VISIBLE);
                // A roomStatus of 10 selects the replay variants of the event names, both here and
                // in the click handler below.
                if (roomStatus == 10) {
                    getPresenter().reportEvent("default", "bookCard_replay_show", "3", null);
                } else {
                    getPresenter().reportEvent("default", "bookCard_show", "3", null);
                }
            }
        }
        // Only reached with non-null roomInfo, because the null branch returns above.
        foretellView.setOnRoomForetellNoticeCallback(new LiveRoomForetellNoticeView.Callback2() {
            @Override
            public void onReserveClick(long roomId, boolean isReserve) {
                // isReserve means the room is already reserved, so the click offers cancellation.
                // Otherwise it reserves. The click event records isCancel as 1 or 0 to match.
                if (isReserve) {
                    getPresenter().showCancelReserveDialog(roomInfo, getPageName());
                } else {
                    getPresenter().reserveRoom(roomId, getPageName());
                }
                HashMap<String, String> map = new HashMap<>(2);
                map.put("isCancel", String.valueOf(isReserve ? 1 : 0));
                if (roomStatus == 10) {
                    getPresenter().reportEvent("default", "bookCard_replay_click", "1", map);
                } else {
                    getPresenter().reportEvent("default", "bookCard_click", "1", map);
                }
            }

            @Override
            public void onLoginRequired() {
                // When login is needed, the dialog closes without an animation.
                onUploadFinished();
            }
        });
        foretellView.setData(roomInfo);
    }

    private void setForetellVisibility(int visibility) {
        foretellView.setVisibility(visibility);
    }

    /**
     * 刷新预约状态
     *
     * @param reserve    是否预约
     * @param userCount  预约用户人数
     */
    @Override
    public void onRoomStateChanged(long roomId, boolean reserve, int userCount) {
        // The reservation state is mutated in place on the held room info and the card is rebound.
        // The listener is told about the change even when no card data exists.
        if (foretellView != null && roomInfo != null && roomInfo.getRoomReserveResp() != null) {
            roomInfo.getRoomReserveResp().setReserve(reserve);
            roomInfo.getRoomReserveResp().setUserCount(userCount);
            foretellView.setData(roomInfo);
        }

        if (reserveListener != null) {
            reserveListener.onReserveChanged(roomId, reserve, userCount);
        }
    }

    public void setReserveListener(ReserveListener reserveListener) {
        this.reserveListener = reserveListener;
    }

    private void setupLayout() {
        // The owner sees the edit button and counter, and no reservation card. Non-owners trigger
        // a manager check and card setup.
        if (isOwner(uid)) {
            onUploadProgress(View.VISIBLE);
            setForetellVisibility(View.GONE);
        } else {
            getPresenter().checkRoomManager(roomId, uid, getPageName());
            setupForetellView();
        }
        noticeView.setBackgroundResource(bgResId);
        ViewGroup.LayoutParams layoutParams = noticeView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            // In landscape the status bar height is added to the top margin supplied by the
            // caller.
            if (landscape && getContext() != null) {
                topMargin += DensityUtils.getStatusBarHeight(getContext());
            }
            ((FrameLayout.LayoutParams) layoutParams).setMargins(0, topMargin, 0, 0);
            noticeView.setLayoutParams(layoutParams);
        }
        if (landscape && getContext() != null) {
            // Half the screen width becomes left padding, which keeps the notice in the right
            // half. Example: a 2400 px wide screen gives 1200 px of left padding, with rightMargin
            // as the right padding.
            int padding = DensityUtils.getScreenWidth(getContext()) >> 1;
            containerView.setPadding(padding, 0, rightMargin, 0);
        }
    }

    @Override
    public void onUploadProgress(int visibility) {
        // Guards against callbacks arriving before the views exist or after the fragment is
        // detached.
        if (editButton == null || numberText == null) {
            return;
        }
        if (isAdded()) {
            editButton.setVisibility(visibility);
            numberText.setVisibility(visibility);
        }
    }

    @Override
    public void onUploadFinished() {
        // The common exit for every close path. Dismissal is allowed to lose state, because
        // callbacks may arrive after the state has been saved. A finishing activity or a detached
        // fragment skips the call.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onError(String error) {
        if (null == contentEdit) {
            return;
        }
        if (isAdded()) {
            // The error message replaces the notice text in the input field.
            contentEdit.setText(error);
        }
    }

    @Override
    public void onCreateCancelled() {
        // Leaves edit mode, which restores the Edit label and hides the keyboard.
        setEditMode(false);
    }

    private void setEditMode(boolean editMode) {
        if (editButton == null || contentEdit == null) {
            return;
        }
        if (isAdded()) {
            // This tag is the only record of edit state and is read by isEditing.
            editButton.setTag(editMode);
            if (editMode) {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.setCursorVisible(true);
                // Puts the cursor at the end of the existing text before focusing and showing the
                // keyboard.
                if (contentEdit.getText() != null) {
                    contentEdit.setSelection(contentEdit.getText().length());
                    // 请求获得焦点
                    contentEdit.requestFocus();
                    KeyboardUtils.showSoftKeyboard(contentEdit.getContext(), contentEdit);
                }
                editButton.setText(getResources().getString(R.string.live_rest_notice_save));
            } else {
                contentEdit.setFocusable(false);
                contentEdit.setFocusableInTouchMode(false);
                contentEdit.setCursorVisible(false);
                KeyboardUtils.hideSoftKeyboard(contentEdit.getContext(), contentEdit);
                editButton.setText(getResources().getString(R.string.live_rest_notice_edit));
            }
        }
    }

    /**
     * 公告弹窗的缩放动画
     */
    private void animateScale(final boolean isAnimateIn) {
        // Ignores a request while another animation is running.
        if (animating) {
            return;
        }

        // Without a notice view there is nothing to scale, but a close request must still dismiss
        // the dialog.
        if (null == noticeView) {
            if (!isAnimateIn) {
                onUploadFinished();
            }
            return;

        }
        // Scaling grows from the top edge, horizontally from the caller's anchor. In landscape the
        // pivot is half the offset minus 20dp. Example: an offset of 600 px gives a pivot of 300
        // px minus 20dp in pixels.
        noticeView.setPivotY(0);
        noticeView.setPivotX(landscape ? leftOffset / 2 -
                DensityUtils.dip2px(getContext(), 20F) : leftOffset);
        // Runs 0 to 1 over MAX_LENGTH milliseconds.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(MAX_LENGTH);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // The closing animation runs the same values reversed, scaling from 1 down to 0.
                if (!isAnimateIn) {
                    progress = 1.0f - progress;
                }
                noticeView.setScaleX(progress);
                noticeView.setScaleY(progress);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // The dialog is dismissed only after the closing scale has finished.
                if (!isAnimateIn) {
                    onUploadFinished();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        valueAnimator.start();
    }

    private void initData() {
        // Keys that are absent read as 0, false or null, which matches what newInstance leaves
        // out.
        Bundle bundle = getData();
        if (bundle != null) {
            uid = bundle.getLong(KEY_UID);
            roomId = bundle.getLong(KEY_ROOM_ID);
            bgResId = bundle.getInt(KEY_BG_RES_ID);
            topMargin = bundle.getInt(KEY_TOP_PIXELS);
            leftOffset = bundle.getFloat(KEY_LEFT_PIXELS);
            landscape = bundle.getBoolean(KEY_IS_LANDSCAPE);
            rightMargin = bundle.getInt(KEY_RIGHT_MARGIN);
            roomStatus = bundle.getInt(KEY_ROOM_STATUS);
            roomInfo = (DataLiveRoomInfo) bundle.getSerializable(KEY_PREDICTION_ROOM_INFO);
            playback = bundle.getBoolean(KEY_IS_PLAYBACK);
        }

        // The builder and the colour spans are created once here and reused by every counter
        // update.
        spannableText = new SpannableStringBuilder();
        hintColorSpan = new ForegroundColorSpan
                (getResources().getColor(R.color.color_9B9898));
        countColorSpan = new ForegroundColorSpan
                (getResources().getColor(R.color.color_BBBEC0));
    }

    private void initView(View contentView) {
        noticeView = contentView.findViewById(R.id.view_notice);
        containerView = contentView.findViewById(R.id.view_container);
        editButton = (TextView) contentView.findViewById(R.id.tv_notice_edit);
        numberText = (TextView) contentView.findViewById(R.id.tv_notice_number);
        contentEdit = (EditText) contentView.findViewById(R.id.et_notice_content);
        foretellView = (LiveRoomForetellNoticeView) contentView.findViewById(R.id.cl_room_foretell);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The window is set up here, after the dialog exists.
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // Window animations are turned off so that only the custom scale animation is
                // visible.
                window.setWindowAnimations(0);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.5F);
                // The fullscreen flag is applied only for landscape when not in playback.
                if (landscape && !playback) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dismiss listener is notified once and then cleared. The reserve listener is also
        // dropped, so no callbacks reach their holders after destruction.
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
        reserveListener = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The notice view also has this listener registered but matches no branch, so taps on it
        // do nothing.
        if (id == R.id.view_container) {
            onContainerClicked();
        } else if (id == R.id.tv_notice_edit) {
            // The same button toggles between entering edit mode and saving.
            if (isEditing()) {
                saveNotice();
            } else {
                setEditMode(true);
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed (returning true) so the dialog is not dismissed immediately and can
        // animate closed first. Both key-down and key-up arrive here, and the animating flag stops
        // the second event from restarting the animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!skipAnimation) {
                animateScale(false);
            } else {
                onUploadFinished();
            }
            return true;
        }
        return false;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Called from onDestroy, at most once per listener that has been set.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
