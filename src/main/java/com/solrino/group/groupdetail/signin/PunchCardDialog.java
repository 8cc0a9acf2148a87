/*
 * Shows a group's daily sign-in card and drives the sign-in through SignInPresenter, acting as its
 * SignInView. The caller runs loadSignInfo(). When the presenter returns data with a non-empty
 * reward list, onSignInfoLoaded shows the dialog, whose onCreate finds the views and binds
 * listeners, and then fills the grid and the streak counter. When the clock button finishes, the
 * presenter signs in. On success the streak digit rolls, and autoScrollRunnable may scroll to the
 * next page before opening ClockSuccessDialog, notifying the listener and dismissing this dialog.
 * On failure the dialog closes and the message is toasted.
 */
package com.solrino.group.groupdetail.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.RollViewAnimator;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.DataSignEverydayInfo;
import com.solrino.data.user.DataCheckInContentResp;
import com.solrino.group.R;
import com.solrino.group.view.GroupClockInButton;
import com.solrino.ui.layoutmanager.ScrollSpeedGridLayoutManager;

import app.log.AppLogger;
import app.time.PluralUtils;
import ui.click.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * 群每日打卡弹窗
 */
public class PunchCardDialog extends Dialog implements SignInView {

    public static final String TAG = "GroupPunchCard";

    private Context context;

    /**
     * Grid width. The auto-scroll logic uses todayCount modulo this value to find the day's place
     * within a row.
     */
    private final int columnCount = 4;
    private SignInPresenter presenter;

    /**
     * Items on the first visible page. When the list is longer and the streak ends a row, the list
     * scrolls to this position before finishing.
     */
    private final int pageSize = 8;
    private RecyclerView recyclerView;
    private GroupClockInButton clockButton;
    private ImageView closeButton;
    private TextView serialText;
    private RollViewAnimator digitRoller;
    private List<DataCheckInContentResp> checkInContents;
    private int todayCount;
    private OnPunchListener listener;
    private boolean alreadySigned;
    private long groupId;
    private Runnable autoScrollRunnable;
    /**
     * Set once the page scroll has started, so the runnable's next run skips scrolling and goes on
     * to the success dialog.
     */
    private boolean scrolling;
    /**
     * Server hint from a successful sign-in, later passed to ClockSuccessDialog.
     */
    private String hintText;
    private final int[] signedIcons = new int[]{R.drawable.group_icon_clock_in_one_s,
            R.drawable.group_icon_clock_in_two_s, R.drawable.group_icon_clock_in_three_s,
            R.drawable.group_icon_clock_in_four_s, R.drawable.group_icon_clock_in_five_s,
            R.drawable.group_icon_clock_in_six_s, R.drawable.group_icon_clock_in_seven_s,
            R.drawable.group_icon_clock_in_eight_s};
    private final int[] unsignedIcons = new int[]{R.drawable.group_icon_clock_in_one_n,
            R.drawable.group_icon_clock_in_two_n, R.drawable.group_icon_clock_in_three_n,
            R.drawable.group_icon_clock_in_four_n, R.drawable.group_icon_clock_in_five_n,
            R.drawable.group_icon_clock_in_six_n, R.drawable.group_icon_clock_in_seven_n,
            R.drawable.group_icon_clock_in_eight_n};
    /**
     * Signed and unsigned icon arrays have the same length, so one modulus serves both.
     */
    private int iconCount = signedIcons.length;

    public PunchCardDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Posted after the digit roll, it runs once, or twice when a page scroll is needed first.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                DataCheckInContentResp dataCheckInContentResp = null;
                // Example: todayCount 8 with 12 items and no scroll yet scrolls to position 8 and
                // reposts itself after one second. The repeat run finds scrolling set and takes
                // the else branch.
                if (todayCount % columnCount == 0 &&
                        checkInContents != null && checkInContents.size() > pageSize && !scrolling) {
                    if (recyclerView == null) {
                        return;
                    }
                    recyclerView.smoothScrollToPosition(pageSize);
                    scrolling = true;
                    digitRoller.postDelayed(autoScrollRunnable, 1000L);
                } else {
                    // The reward item is picked only as a presence check. todayCount 6 gives 6 % 4
                    // = 2, so index 1; todayCount 8 gives index 3. With four items or fewer none
                    // is picked, so no success dialog shows and the dialog just closes.
                    if (todayCount > 0 && todayCount % columnCount != 0 && checkInContents.size() > columnCount) {
                        dataCheckInContentResp = checkInContents.get(todayCount % columnCount - 1);
                    } else if (todayCount > 0 && todayCount % columnCount == 0 && checkInContents.size() > columnCount) {
                        dataCheckInContentResp = checkInContents.get(columnCount - 1);
                    }
                    if (dataCheckInContentResp != null) {
                        // 弹出签到成功弹窗,并移除本弹窗
                        showSuccessDialog(todayCount, hintText);
                    }
                    // Every path that reaches the else branch dismisses, whether or not the
                    // success dialog was shown.
                    PunchCardDialog.this.dismiss();
                }
            }
        };
    }

    /**
     * groupId widens from int into the long field used for requests and analytics.
     */
    public PunchCardDialog(@NonNull Context context, int groupId, OnPunchListener listener) {
        this(context, R.style.signEverydayDialog);
        this.context = context;
        this.groupId = groupId;
        this.listener = listener;
    }

    public interface OnPunchListener {
        void onPunched();
    }

    private void showWithAnimation() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // 启用窗口进场动画
        window.setWindowAnimations(R.style.group_punch_card_anim_in);
        // The first show() runs onCreate, which finds the views and binds listeners; setupList
        // relies on those views.
        show();
    }

    private void setupList() {
        setupContinuousSign();
        PunchCardAdapter punchCardAdapter = new PunchCardAdapter();
        recyclerView.setAdapter(punchCardAdapter);
        punchCardAdapter.setItems(checkInContents);
    }

    /**
     * 上报统计事件
     */
    private void trackClick(String pageId, String eventId, String eventName) {
        HashMap<String, String> report = new HashMap<>(2);
        report.put("group", String.valueOf(groupId));
        String currentPageName = null;
        String sourcePageId = null;
        // Page ids come only from a BaseView context. The event is committed only with a non-null
        // current page id, so with any other context nothing is reported.
        if (context instanceof BaseView) {
            // 当前页面id
            currentPageName = ((BaseView) context).getCurrentPageId();
            sourcePageId = ((BaseView) context).getSourcePageId();
        }
        if (currentPageName != null) {
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(context, pageId, eventId)
                    .setEventType(eventName)
                    .setCurrentPageId(currentPageName)
                    .setSourcePageId(sourcePageId)
                    .setParams(report).commit();
        }
    }

    private void bindListeners() {
        clockButton.setOnFinishListener(new GroupClockInButton.OnFinishListener() {
            @Override
            public void onFinish() {
                // 请求后台接口 每日打卡
                presenter.signIn(groupId);
                // The event is tracked as soon as the button finishes, before the request's result
                // is known.
                trackClick("consume", "group_check_in_success", "5");
            }
        });
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PunchCardDialog.this.dismiss();
            }
        });
    }

    /**
     * 设置连续打卡控件
     */
    private void setupContinuousSign() {
        // The roller animates from yesterday's count to today's, for example 4 to 5 when
        // todayCount is 5. Since todayCount is at least 1 here, the old value is at least 0.
        int newCount = todayCount;
        int oldCount = newCount - 1;
        int numColor = ContextCompat.getColor(context, R.color.color_FF8383);
        String labelText = context.getString(R.string.continuous_sign);
        // The label's placeholder is filled with an empty string, leaving the number to the roller
        // views.
        String processedLabelText = String.format(labelText, "");
        serialText.setText(processedLabelText);

        TextView oldCountView = new TextView(context);
        oldCountView.setText(String.valueOf(oldCount));
        oldCountView.setTextSize(25);
        oldCountView.setTextColor(numColor);
        oldCountView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        TextView newCountView = new TextView(context);
        newCountView.setText(String.valueOf(newCount));
        newCountView.setTextSize(25);
        newCountView.setTextColor(numColor);
        digitRoller.setRollViews(oldCountView, newCountView);
        digitRoller.setVisibility(View.VISIBLE);
    }

    private void findViews() {
        clockButton = findViewById(R.id.btn_click_in);
        closeButton = findViewById(R.id.iv_clock_in_close);
        serialText = findViewById(R.id.tv_serialize_sign);
        digitRoller = findViewById(R.id.scroll_digit);
        recyclerView = findViewById(R.id.rv_everyday_list);
        // The layout manager gets the same column count that the auto-scroll arithmetic assumes.
        ScrollSpeedGridLayoutManager layoutManager = new ScrollSpeedGridLayoutManager(context, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        // 列表只展示,拦截触摸事件
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot scroll. Only
                // smoothScrollToPosition in autoScrollRunnable moves the list.
                return true;
            }
        });
    }

    /**
     * Each item's state comes from comparing its day number with todayCount, while its icon comes
     * from its adapter position.
     */
    private class PunchCardAdapter extends BaseRecyclerAdapter<DataCheckInContentResp> {

        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.group_item_punch_card, parent, false);
            return new PunchCardViewHolder(itemView);
        }

        @Override
        protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
            DataCheckInContentResp checkInContentResp = getItem(position);
            if (checkInContentResp == null) {
                return;
            }

            // Icons repeat every iconCount positions, so position 9 uses index 1.
            int realIconCount = position % iconCount;

            PunchCardViewHolder punchCardViewHolder = (PunchCardViewHolder) holder;
            int day = checkInContentResp.getDayN();

            punchCardViewHolder.contributionText.setText(String.format(
                    context.getResources().getString(R.string.group_tv_clock_success_top),
                    checkInContentResp.getContribution()));
            String dayTextStr = PluralUtils.getQuantityStringInt(context, R.plurals.dialog_to_sign_days,
                    day, day);
            punchCardViewHolder.dayText.setText(dayTextStr);
            //1.当天数小于当前天数,则为已打卡的天数
            if (day < todayCount) {
                punchCardViewHolder.dayIcon.setImageResource(signedIcons[realIconCount]);
                punchCardViewHolder.contributionText.setTextColor(
                        ContextCompat.getColor(context, R.color.color_989A9B));
            }
            //2.当天数等于当前天数,则为当天的打卡状态
            if (day == todayCount) {
                if (alreadySigned) {//2.1已打卡
                    punchCardViewHolder.dayIcon.setImageResource(signedIcons[realIconCount]);
                    // The clock button's state is set only while binding the item whose day equals
                    // todayCount, so it follows alreadySigned once that item is bound.
                    clockButton.setSignedStatus(View.GONE,
                            R.drawable.group_bg_clock_in_signed,
                            context.getResources().getString(R.string.group_btn_clocked_in),
                            ContextCompat.getColor(context, R.color.find_random_call_title_color));
                    punchCardViewHolder.contributionText.setTextColor(
                            ContextCompat.getColor(context, R.color.color_989A9B));

                } else {//2.2未打卡
                    clockButton.setSignedStatus(View.VISIBLE,
                            R.drawable.group_bg_clock_in_button,
                            context.getResources().getString(R.string.group_btn_clock_in),
                            ContextCompat.getColor(context, R.color.white));
                    punchCardViewHolder.contributionText.setTextColor(
                            ContextCompat.getColor(context, R.color.color_3F3131));
                    punchCardViewHolder.dayIcon.setImageResource(unsignedIcons[realIconCount]);
                }
                punchCardViewHolder.dayBackground.setBackgroundResource(R.drawable.group_bg_clock_in_day);
                punchCardViewHolder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
            }

            //3.当天数大于当前天数
            if (day > todayCount) {
                punchCardViewHolder.dayIcon.setImageResource(unsignedIcons[realIconCount]);
                punchCardViewHolder.contributionText.setTextColor(
                        ContextCompat.getColor(context, R.color.color_3F3131));
            }

        }
    }

    private class PunchCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView dayIcon;
        private TextView contributionText;
        private TextView dayText;
        private LinearLayout dayBackground;

        public PunchCardViewHolder(@NonNull View itemView) {
            super(itemView);
            dayIcon = itemView.findViewById(R.id.iv_clock_in_one);
            contributionText = itemView.findViewById(R.id.tv_contribution_one);
            dayText = itemView.findViewById(R.id.tv_clock_in_one);
            dayBackground = itemView.findViewById(R.id.ll_check_in_bg);
        }
    }

    /**
     * Opens the success dialog and notifies the listener only when the context exists and, if it
     * is an Activity, is not finishing.
     */
    private void showSuccessDialog(int todayCount, String message) {
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            new ClockSuccessDialog(context, todayCount, message).display();
            if (listener != null) {
                listener.onPunched();
            }
        }
    }

    @Override
    public void onSignInfoLoaded(DataSignEverydayInfo response) {
        // A null response comes from a failed request and is only logged, so the dialog is never
        // shown.
        if (response != null) {
            todayCount = response.getToday();
            // A count of zero or less is treated as day one, so the roller starts from 0 and the
            // day arithmetic stays positive.
            if (todayCount <= 0) {
                todayCount = 1;
            }
            alreadySigned = response.isAlreadyCheckIn();
            checkInContents = response.getCheckInContents();
            // An empty or null list leaves the dialog hidden. showWithAnimation must come before
            // setupList because the views are found in onCreate.
            if (checkInContents != null && checkInContents.size() > 0) {
                showWithAnimation();
                setupList();
            }
            AppLogger.common(TAG, "getClockInfo: " + response.toString());
        } else {
            AppLogger.common(TAG, "get Clock Info is null!");
        }
    }

    @Override
    public void onSignResult(boolean success, String message) {
        if (success) {
            hintText = message;
            // The runnable is queued on the roller view 1650 ms later, after the roll has started.
            digitRoller.startRoll();
            digitRoller.postDelayed(autoScrollRunnable, 1650);
        } else {
            dismiss();
            ToastUtils.show4(message);
        }
    }

    @Override
    public boolean isActivityAlive() {
        // Returns true only for a BaseView context that is not destroyed. With any other context
        // the presenter skips its requests and ignores their responses.
        if (context == null) {
            return false;
        }
        if (context instanceof BaseView) {
            return !((BaseView) context).isDestoryed();
        }
        return false;
    }

    @Override
    public String getRequestPage() {
        // The request tag is "Android_" plus the simple class name of the dialog's context, or TAG
        // when there is none.
        if (getContext() != null) {
            return "Android_" + getContext().getClass().getSimpleName();
        }
        return "Android_" + TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_layout_punch_card);
        findViews();
        bindListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending autoScrollRunnable so it cannot dismiss this dialog or open the
        // success dialog after the window is detached.
        if (digitRoller != null) {
            digitRoller.removeCallbacks(autoScrollRunnable);
        }
    }

    public void loadSignInfo() {
        // The presenter is created here, and the clock button's finish handler calls it, so this
        // must run before any sign-in.
        presenter = new SignInPresenter(this, context);
        // 查询初始化数据并展示
        presenter.loadSignInfo(groupId);
    }
}
