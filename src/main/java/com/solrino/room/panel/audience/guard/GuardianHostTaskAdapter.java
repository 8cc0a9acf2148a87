/*
 * RecyclerView adapter that lists fans group task completions for the host, one card per entry.
 * taskType picks the card layout once per adapter: 0 uses the daily layout with a description, and
 * other values use the weekly layout with the description hidden. displayType 1 or 2 switches the
 * card to white title text without an arrow. The list and click listener are set from outside
 * after construction. getItemCount reports 0 until setTaskList supplies a list, and a tap forwards
 * the entry bound to that card.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.guard.DataFansGroupDailyTaskCompletion;
import com.solrino.room.R;
import ui.click.DebouncedClickListener;
import app.appinit.AppResources;
import app.time.PluralUtils;

import java.util.ArrayList;

public class GuardianHostTaskAdapter extends RecyclerView.Adapter {
    /**
     * Used during binding to check that the host fragment is still set and to get a Context for
     * colors.
     */
    private GuardianHostTaskFragment fragment;
    private LayoutInflater inflater;
    private ArrayList<DataFansGroupDailyTaskCompletion> taskList;
    private OnTaskClickListener itemClickListener;
    private ImageLoadOptions imageOptions;

    /**
     * Only the values 1 and 2 are treated specially; any other value gets the default skin colors
     * and a visible arrow.
     */
    private int displayType;

    /**
     * Final because it decides both the layout inflated in onCreateViewHolder and whether
     * onBindViewHolder fills or hides the description.
     */
    private final int taskType;

    public GuardianHostTaskAdapter(Context context, GuardianHostTaskFragment fragment, int displayType, int taskType) {
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        // Background images are requested resized to 194 by 70 dp.
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(194, 70);
        this.displayType = displayType;
        this.taskType = taskType;
    }

    @Override
    public int getItemCount() {
        if (taskList == null) {
            return 0;
        }
        return taskList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Local copy of the field typed as Fragment; binding stops when the host fragment is null.
        Fragment fragment = this.fragment;
        if (fragment == null) {
            return;
        }
        if (taskList == null) {
            return;
        }
        DataFansGroupDailyTaskCompletion item = taskList.get(position);
        if (!(holder instanceof TaskViewHolder)) {
            return;
        }
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        // A null name clears the title, so a recycled holder does not keep the previous row's
        // text.
        if (item.getName() == null) {
            taskViewHolder.titleView.setText("");
        } else {
            taskViewHolder.titleView.setText(item.getName());
        }
        if (taskType == 0) {
            taskViewHolder.descriptionView.setText(item.getDesc());
        } else {
            // taskType is fixed per adapter, so every holder here is a weekly card, and hiding the
            // description without restoring it is consistent.
            taskViewHolder.descriptionView.setVisibility(View.GONE);
        }
        taskViewHolder.amountView.setText(NumberFormatUtil.formatNumber(item.getCompleteNum()));
        // The unit string is a plural chosen by the same completeNum. For example, in
        // English-style locales a count of 1 takes the singular form and 5 takes the plural.
        taskViewHolder.amountUnitView.setText(PluralUtils.getQuantityStringLong(
                AppResources.getInstance().getContext(),
                R.plurals.fans_group_member_unit, item.getCompleteNum()));
        UxinImageLoader.getInstance().displayWithOptions(taskViewHolder.backgroundView, item.getBackgroundPic() ,
                imageOptions);
        // Clips the item's content to its outline, so the background image stays inside the card's
        // shape.
        taskViewHolder.itemView.setClipToOutline(true);
        // Colors are applied only when the fragment still has a Context, which
        // ContextCompat.getColor needs. Otherwise the holder keeps whatever colors it had.
        if (fragment.getContext() != null) {
            if (displayType == 1 || displayType == 2) {
                skin.support.SkinCompat.setTextColor(taskViewHolder.titleView, R.color.white);
                taskViewHolder.descriptionView.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_B3FF8383));
                taskViewHolder.arrowView.setVisibility(View.GONE);
            } else {
                skin.support.SkinCompat.setTextColor(taskViewHolder.titleView, R.color.live_color_skin_b44949);
                taskViewHolder.descriptionView.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_FF8383));
                taskViewHolder.arrowView.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is set on every bind, so a recycled view reports the item it currently
        // shows. itemClickListener is read at click time, so a listener set later still applies.
        taskViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onTaskClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mainView = null;
        if (taskType == 0) {
            mainView = inflater.inflate(R.layout.layout_guardian_host_task_item, parent, false);
        } else {
            mainView = inflater.inflate(R.layout.layout_guardian_host_weekly_task_item, parent, false);
        }
        TaskViewHolder taskViewHolder = new TaskViewHolder(mainView);
        return taskViewHolder;
    }

    private class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descriptionView;
        public TextView amountView, amountUnitView;
        public ImageView backgroundView;
        public ImageView arrowView;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.task_completion_title);
            descriptionView = itemView.findViewById(R.id.task_completion_description);
            amountView = itemView.findViewById(R.id.task_completion_ammount);
            amountUnitView  = itemView.findViewById(R.id.task_completion_ammount_unit);
            backgroundView = itemView.findViewById(R.id.task_completion_small_background);
            arrowView = itemView.findViewById(R.id.iv_arrow);
        }
    }

    /**
     * Only stores the reference; no notify call is made here, so the displayed rows change only
     * after the adapter is notified.
     */
    public void setTaskList(ArrayList<DataFansGroupDailyTaskCompletion> taskList) {
        this.taskList = taskList;
    }

    public void setOnTaskClickListener(OnTaskClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the task entry bound to the tapped card.
     */
    public interface OnTaskClickListener {
        void onTaskClick(DataFansGroupDailyTaskCompletion taskCompletionBean);
    }
}
