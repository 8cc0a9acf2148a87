/*
 * Renders one RecyclerView row per day group, rebuilding each row's LinearLayout on every bind
 * from a title TextView plus one inflated view per daily task. Unfinished type-0 tasks get a
 * CountDownTimer that shows the remaining seconds on the state label and writes them back into the
 * task object. These timers are kept in a SparseArray keyed by the task's hashCode, so rebinding
 * the same task cancels its previous timer, and clearTimers stops them all. The TaskActionListener
 * supplies the remaining time and is told about completed listen tasks and taps on the gift-task
 * button. Without a listener the rows still render and count down, but nothing is reported.
 */
package com.solrino.room.experiencemember;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.room.R;
import com.solrino.room.network.data.DataExperienceMemberDailyTaskInfos;
import com.solrino.room.network.data.DataExperienceMemberTaskList;

import app.time.PluralUtils;

import java.util.List;

public class ExperienceMemberTaskAdapter
        extends BaseRecyclerAdapter<DataExperienceMemberTaskList> {
    /**
     * Timers tick once per second, which matches the whole-second label.
     */
    private final static long TICK_INTERVAL_MS = 1000L;

    private final Context context;
    /**
     * Holds the running timers keyed by the hashCode of each task object. Entries stay here until
     * clearTimers is called or the same key is reused.
     */
    private final SparseArray<CountDownTimer> timers;

    /**
     * daySizePx is the size of the day-number span. paddingPx sets the title's vertical margins
     * and its left padding.
     */
    private int daySizePx;
    private int paddingPx;

    public ExperienceMemberTaskAdapter(Context context) {
        this.context = context;
        timers = new SparseArray<>();

        daySizePx = DisplayUtils.dpToPx(context, 10);
        paddingPx = DisplayUtils.dpToPx(context, 12);
    }

    /**
     * Row content is built here after the base binding runs: group holders are refilled from the
     * item at this position, and null items are left unbound.
     */
    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, final int position, final int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        if (holder instanceof GroupViewHolder) {
            DataExperienceMemberTaskList data = getItem(position);
            if (data != null) {
                bindGroup((GroupViewHolder) holder, data);
            }
        }
    }

    /**
     * Every view type gets a GroupViewHolder, because the row's children are created in bindGroup
     * rather than in the layout.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolder(final LayoutInflater layoutInflater,
                                        @NonNull final ViewGroup viewGroup, final int type) {

        return new GroupViewHolder(
                layoutInflater.inflate(R.layout.live_item_experience_member_task, viewGroup, false));
    }

    /**
     * A recycled row still holds the previous group's children, so removeAllViews must run first
     * or the task views would pile up.
     */
    private void bindGroup(final GroupViewHolder holder, final DataExperienceMemberTaskList data) {
        LinearLayout groupView = (LinearLayout) holder.itemView;

        groupView.removeAllViews();
        groupView.addView(createTitleView(data));

        List<DataExperienceMemberDailyTaskInfos> taskInfosList = data.getDailyTaskInfos();
        if (taskInfosList != null && taskInfosList.size() > 0) {
            int size = taskInfosList.size();
            for (int i = 0; i < size; ++i) {
                DataExperienceMemberDailyTaskInfos dailyTaskInfos = taskInfosList.get(i);
                if (dailyTaskInfos != null) {
                    View taskView = createDailyTaskView(dailyTaskInfos);
                    groupView.addView(taskView);
                }
            }
        }

        // Alpha is set in both branches because a recycled row keeps the value from its last bind.
        // Rows that are not highlighted are drawn at 60% alpha.
        if (data.isHighlight()) {
            holder.itemView.setAlpha(1);
        } else {
            holder.itemView.setAlpha(0.6f);
        }
    }

    /**
     * The title gets 12dp margins above and below, and padding on the left only.
     */
    private View createTitleView(final DataExperienceMemberTaskList data) {
        TextView titleView = new TextView(context);
        LinearLayout.MarginLayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, paddingPx, 0, paddingPx);
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        titleView.setBackground(
                context.getDrawable(R.drawable.bg_live_experience_member_task_title));
        titleView.setPadding(paddingPx, 0, 0, 0);

        if (data != null) {
            titleView.setText(data.getTitle());
        }

        return titleView;
    }

    /**
     * DailyTaskViewHolder here only looks up the child views and handles clicks; RecyclerView
     * never manages it, because the view is added straight into the group row.
     */
    private View createDailyTaskView(final DataExperienceMemberDailyTaskInfos dailyTaskInfos) {
        View view =
                LayoutInflater.from(context)
                        .inflate(R.layout.live_item_experience_member_task_daily, null);
        if (dailyTaskInfos != null && view != null) {
            DailyTaskViewHolder holder = new DailyTaskViewHolder(view);

            // The span sizes the first dayText.length() characters of the plural text at 10dp. For
            // example, a reward of 15 gives a two-character span, which covers the number when the
            // formatted text begins with it.
            String dayText = String.valueOf(dailyTaskInfos.getRewardNum());
            holder.dayText =
                    new SpannableString(
                            PluralUtils.getQuantityStringInt(
                                    context, R.plurals.live_day,
                                    dailyTaskInfos.getRewardNum(), dayText));
            holder.dayText.setSpan(
                    new AbsoluteSizeSpan(this.daySizePx, true), 0, dayText.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.dayIconView.setLetterSpacing(-0.2f);
            holder.dayIconView.setText(holder.dayText);

            holder.titleView.setText(dailyTaskInfos.getDesc());
            holder.contentView.setText(dailyTaskInfos.getRewardDesc());

            // When isShowFinish is false the state label is hidden. Otherwise a finished task
            // shows the receive text with the lit icon, and an unfinished task is styled by its
            // type.
            if (!dailyTaskInfos.isShowFinish()) {
                holder.stateView.setVisibility(View.GONE);
            } else {
                holder.stateView.setVisibility(View.VISIBLE);
                if (dailyTaskInfos.isFinished()) {
                    holder.stateView.setText(
                            R.string.live_experience_member_task_receive);
                    holder.stateView.setTextColor(
                            context.getResources()
                                    .getColor(R.color.color_CCFFF0F0));
                    holder.stateView.setBackground(null);

                    holder.dayIconView.setBackground(
                            context.getDrawable(
                                    R.drawable.bg_live_member_data_light));
                } else {
                    holder.stateView.setTextColor(context.getResources().getColor(
                            R.color.color_FF8383));

                    holder.dayIconView.setBackground(
                            context.getDrawable(R.drawable.bg_live_member_data_unlight));

                    if (dailyTaskInfos.getType() == 0) {
                        // The unfinished value is treated as seconds, so 30 becomes 30000 ms. When
                        // a listener is set, it may replace that default, keyed by the task id.
                        long remainingTime = dailyTaskInfos.getUnFinishRate() * 1000L;
                        if (listener != null) {
                            remainingTime = listener.getRemainingTime(dailyTaskInfos.getId(),
                                    dailyTaskInfos.getUnFinishRate() * 1000L);
                        }

                        if (remainingTime > 0) {
                            holder.stateView.setBackground(
                                    context.getResources().getDrawable(
                                            R.drawable.rect_66ff8383_c100));

                            // Cancelling any timer stored under this task's key keeps a rebind
                            // from running two timers for the same task.
                            holder.countDownTimer = timers.get(dailyTaskInfos.hashCode());
                            if (holder.countDownTimer != null) {
                                holder.countDownTimer.cancel();
                                holder.countDownTimer = null;
                            }
                            holder.countDownTimer = new CountDownTimer(remainingTime, TICK_INTERVAL_MS) {

                                @Override
                                public void onTick(final long millis) {
                                    // Dividing by 1000 truncates, so a tick at 29400 ms shows
                                    // "29s". Writing 29 back means a later rebind restarts the
                                    // countdown from 29 seconds.
                                    int seconds = (int) (millis / 1000L);
                                    holder.stateView.setText(seconds + "s");
                                    dailyTaskInfos.setUnFinishRate(seconds);
                                }

                                @Override
                                public void onFinish() {
                                    // Completion is only reported here; the label keeps its last
                                    // text until the list is bound again.
                                    if (listener != null) {
                                        listener.onListenTimeTaskComplete(dailyTaskInfos.getId());
                                    }
                                }
                            };
                            holder.countDownTimer.start();

                            timers.put(dailyTaskInfos.hashCode(), holder.countDownTimer);
                        } else {
                            // With no time left, completion is reported right away during binding,
                            // and again on every rebind while the task stays unfinished.
                            if (listener != null) {
                                listener.onListenTimeTaskComplete(dailyTaskInfos.getId());
                            }
                        }
                    } else if (dailyTaskInfos.getType() == 1) {
                        // Gift tasks show a "to complete" label whose click goes to the holder's
                        // onClick.
                        holder.stateView.setBackground(
                                context.getResources().getDrawable(
                                        R.drawable.rect_ff8383_line_c100));
                        holder.stateView.setText(R.string.live_experience_member_task_to_complete);

                        holder.stateView.setOnClickListener(holder);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Cancels every stored timer, then empties the map so no finished or ticking timer keeps
     * updating detached views or calling the listener.
     */
    public void clearTimers() {
        int size = timers.size();
        for (int i = 0; i < size; ++i) {
            // timers.get(keyAt(i)) returns the same entry as the value at index i.
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }

        timers.clear();
    }

    /**
     * A bare holder, because bindGroup builds all of the row's content.
     */
    protected static class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * This is an inner class so that onClick can reach the adapter's listener field.
     */
    protected class DailyTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public CountDownTimer countDownTimer;

        private final TextView dayIconView;
        private final TextView titleView;
        private final TextView contentView;
        private final TextView stateView;
        private SpannableString dayText;


        public DailyTaskViewHolder(@NonNull View itemView) {
            super(itemView);

            dayIconView = itemView.findViewById(R.id.tv_task_day_icon);
            titleView = itemView.findViewById(R.id.tv_task_title);
            contentView = itemView.findViewById(R.id.tv_task_content);
            stateView = itemView.findViewById(R.id.tv_task_state);
        }

        @Override
        public void onClick(final View v) {
            // Only clicks on the state label act, and the click listener is attached only for
            // type-1 tasks.
            if (v.getId() == R.id.tv_task_state) {
                if (listener != null) {
                    listener.onOpenGiftPanelBackpack();
                }
            }
        }
    }


    /**
     * getRemainingTime receives the task id and the default milliseconds derived from the task,
     * and returns the milliseconds to count down.
     */
    public interface TaskActionListener {

        void onListenTimeTaskComplete(int id);

        void onOpenGiftPanelBackpack();

        long getRemainingTime(int id, long remainingTime);
    }

    /**
     * This stays null until setListener is called. Every use checks it first, so without a
     * listener the countdowns still run but nothing is reported.
     */
    private TaskActionListener listener;

    public void setListener(final TaskActionListener listener) {
        this.listener = listener;
    }
}
