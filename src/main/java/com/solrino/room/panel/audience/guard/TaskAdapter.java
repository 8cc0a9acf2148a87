/*
 * Binds a list of fans-group task completions into clickable cards in a RecyclerView. displayMode
 * chooses the card layout and whether a description is shown; pageType chooses the text colors and
 * whether the arrow is visible. Each bind fills title, count, pluralised unit and background
 * image, then attaches a click handler that reports that row's task to the optional
 * OnTaskClickListener. setTasks only stores the list, so the caller must notify the adapter for
 * new data to appear.
 */
package com.solrino.room.panel.audience.guard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.guard.DataFansGroupDailyTaskCompletion;
import com.solrino.room.R;
import app.appinit.AppResources;
import listener.ClickListener;
import app.time.PluralUtils;

import java.util.ArrayList;

public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * 任务点击回调接口
     */
    public interface OnTaskClickListener {

        /**
         * 点击事件
         *
         * @param item 当前点击的任务
         */
        void onTaskClick(DataFansGroupDailyTaskCompletion item);


    }


    /**
     * 0 selects the daily layout with a description; any other value selects the weekly layout and
     * hides the description. It is used in both create and bind, so it stays fixed for the
     * adapter's life.
     */
    private final int displayMode;
    private LayoutInflater inflater;
    private GuardianHostTaskFragment fragment;
    private ImageOptions imageOptions;
    private OnTaskClickListener clickListener;

    private ArrayList<DataFansGroupDailyTaskCompletion> tasks;

    /**
     * 1 or 2 gives a white title, a lighter description color and a hidden arrow; every other
     * value gives the skin title color, the standard description color and a visible arrow.
     */
    private int pageType;

    public TaskAdapter(Context context, GuardianHostTaskFragment fragment, int pageType, int displayMode) {
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        // One options object is built here and shared by every row's background image load.
        this.imageOptions = ImageOptions.create().size(194, 70);
        this.pageType = pageType;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        if (tasks == null) {
            return 0;
        } else {
            return tasks.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no fragment or no task list the row is left untouched, so a recycled holder keeps
        // whatever it showed before.
        if (fragment == null) {
            return;
        }

        if (tasks == null) {
            return;
        }

        final DataFansGroupDailyTaskCompletion task = tasks.get(position);

        if (!(holder instanceof TaskViewHolder)) {
            return;
        }

        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;

        // A null name is shown as empty text so a recycled row cannot keep the previous task's
        // title.
        if (task.getName() == null) {
            taskViewHolder.titleView.setText("");
        } else {
            taskViewHolder.titleView.setText(task.getName());
        }

        if (displayMode == 0) {
            // In mode 0 the description is never set back to visible; that is only consistent
            // because displayMode cannot change for this adapter.
            taskViewHolder.descriptionView.setText(task.getDesc());
        } else {
            taskViewHolder.descriptionView.setVisibility(View.GONE);
        }

        // The same completion count feeds both the formatted number and the plural choice, so a
        // count of 1 and a count of 5 can pick different unit words.
        taskViewHolder.amountView.setText(NumberFormatUtils.formatCount(task.getCompleteNum()));
        taskViewHolder.amountUnitView.setText(PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals.fans_group_member_unit, task.getCompleteNum()));

        ImageLoader.getInstance().loadImage(taskViewHolder.backgroundView, task.getBackgroundPic(), imageOptions);
        // Clipping makes the loaded background image follow the item view's outline shape.
        taskViewHolder.itemView.setClipToOutline(true);

        // Colors are resolved through the fragment's context; if the fragment is not attached, the
        // colors and arrow visibility stay as the layout or the previous bind left them.
        if (fragment.getContext() != null) {
            if (pageType == 1 || pageType == 2) {
                skin.support.SkinCompat.setTextColor(taskViewHolder.titleView, R.color.white);
                taskViewHolder.descriptionView.setTextColor(ContextCompat.getColor(fragment.getContext(),
                        R.color.color_B3FF8383));
                taskViewHolder.arrowView.setVisibility(View.GONE);
            } else {
                skin.support.SkinCompat.setTextColor(taskViewHolder.titleView, R.color.live_color_skin_b44949);
                taskViewHolder.descriptionView.setTextColor(ContextCompat.getColor(fragment.getContext(),
                        R.color.color_FF8383));
                taskViewHolder.arrowView.setVisibility(View.VISIBLE);
            }
        }

        // The task is captured per bind, so a click reports the item bound at that moment, while
        // clickListener is read at click time, so a listener set later still receives clicks.
        taskViewHolder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    clickListener.onTaskClick(task);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (displayMode == 0) {
            view = inflater.inflate(R.layout.layout_guardian_host_task_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.layout_guardian_host_weekly_task_item, parent, false);
        }
        return new TaskViewHolder(view);
    }

    public void setClickListener(OnTaskClickListener listener) {
        this.clickListener = listener;
    }

    public void setTasks(ArrayList<DataFansGroupDailyTaskCompletion> tasks) {
        // The list is stored as given without notifying the adapter, so the caller must call a
        // notify method afterwards.
        this.tasks = tasks;
    }

    /**
     * Looks up the card's views once per inflated item; the same ids are read from both the daily
     * and weekly layouts.
     */
    private class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public TextView amountView;
        public TextView amountUnitView;
        public ImageView backgroundView;
        public ImageView arrowView;

        public TaskViewHolder(@NonNull View view) {
            super(view);

            titleView = view.findViewById(R.id.task_completion_title);
            descriptionView = view.findViewById(R.id.task_completion_description);
            amountView = view.findViewById(R.id.task_completion_ammount);
            amountUnitView = view.findViewById(R.id.task_completion_ammount_unit);
            backgroundView = view.findViewById(R.id.task_completion_small_background);
            arrowView = view.findViewById(R.id.iv_arrow);
        }
    }
}
