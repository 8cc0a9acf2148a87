/*
 * Shows one task card in the tarot list: a title built from the task index, a four-column grid of
 * the required gifts, up to two reward items and an action button. The background and margins
 * depend on where the card sits among its sibling tasks, so the stacked cards form one rounded
 * block. setData stores the task and redraws everything, and a debounced click on the button
 * reports the task and its completed state to the TaskActionListener.
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.gift.bean.data.DataTarotListItem;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.gift.bean.data.DataTarotTask;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

/**
 * @Desc: 塔罗牌
 */
public class TarotTaskContainerView extends ConstraintLayout {

    private TextView taskNameView;
    private TextView actionButton;
    private TarotRewardItemView rewardItemOne;
    private TarotRewardItemView rewardItemTwo;
    private TarotGiftAdapter adapter;
    private RecyclerView giftList;
    private TaskActionListener listener;
    /**
     * The task from the last setData call, or null when that call had no task.
     */
    private DataTarotTask taskData;


    public TarotTaskContainerView(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public TarotTaskContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public TarotTaskContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Gift conditions are laid out four per row.
     */
    private void initAdapter() {
        adapter = new TarotGiftAdapter();
        adapter.setShowType(1);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        giftList.setLayoutManager(manager);
        giftList.setAdapter(adapter);
    }

    /**
     * A lone task gets a fully rounded background and a 12dp bottom margin. For three tasks, index
     * 1 gets a top-rounded background, index 2 a plain one with a -1dp top margin, and index 3 a
     * bottom-rounded one with -1dp top and 20dp bottom. The negative top overlaps each later card
     * with the one above by 1dp.
     */
    private void setBgAndMargin(DataTarotListItem data) {
        int bottom = DisplayUtils.dpToPxInt(20);
        int margin = DisplayUtils.dpToPxInt(12);
        int negative = -DisplayUtils.dpToPxInt(1);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT
                , ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        if (data.getTaskCount() == 1) {
            setBackgroundResource(R.drawable.gift_rect_white_12_c9);
            params.setMargins(margin, 0, margin, margin);
        } else if (data.getTaskIndex() == 1) {
            setBackgroundResource(R.drawable.gift_rect_white_12_c9_top);
            params.setMargins(margin, 0, margin, 0);
        } else if (data.getTaskIndex() == data.getTaskCount()) {
            setBackgroundResource(R.drawable.gift_rect_white_12_c9_bottom);
            params.setMargins(margin, negative, margin, bottom);
        } else {
            setBackgroundResource(R.drawable.gift_rect_white_12);
            params.setMargins(margin, negative, margin, 0);
        }
        setLayoutParams(params);
    }

    /**
     * A null or empty list hides both items. One reward shows only the first item, and two or more
     * show both, with only the first two bound.
     */
    private void setRewardData(List<DataTarotReward> rewards) {
        if (rewards != null && rewards.size() != 0) {
            if (rewards.size() == 1) {
                rewardItemOne.setVisibility(VISIBLE);
                rewardItemTwo.setVisibility(GONE);
            } else {
                rewardItemOne.setVisibility(VISIBLE);
                rewardItemTwo.setVisibility(VISIBLE);
            }
        } else {
            rewardItemOne.setVisibility(GONE);
            rewardItemTwo.setVisibility(GONE);
            return;
        }

        for (int i = 0; i < rewards.size(); i++) {
            DataTarotReward data = rewards.get(i);
            if (i == 0) {
                rewardItemOne.setData(data);
            } else if (i == 1) {
                rewardItemTwo.setData(data);
            }
        }
    }

    /**
     * Status 1 counts as completed. This value is what the click reports as canSubmit.
     */
    private boolean isCompleted() {
        return taskData.getStatus() == 1;
    }

    /**
     * The first task's title sits 12dp from the top and later titles 30dp. The new params replace
     * the inflated ones and pin the title to the parent's top and start.
     */
    private void setTaskNameMargin(DataTarotListItem data) {
        if (data == null) {
            return;
        }
        if (taskNameView == null) {
            return;
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        int margin = DisplayUtils.dpToPxInt(12);
        int topDefault = DisplayUtils.dpToPxInt(30);
        int top = (data.getTaskIndex() == 1) ? margin : topDefault;
        params.setMargins(margin, top, 0, 0);
        taskNameView.setLayoutParams(params);
    }

    private void bindEvents() {
        actionButton.setOnClickListener(clickListener);
    }

    private final OnClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            int vid = v.getId();
            if (vid == R.id.tv_action) {
                if (listener != null) {
                    listener.onTaskAction(isCompleted(), taskData);
                }
            }
        }
    };

    private void initViews() {
        taskNameView = findViewById(R.id.tv_task_name);
        giftList = findViewById(R.id.rv_gift);
        rewardItemOne = findViewById(R.id.tarot_reward_item_view_one);
        rewardItemTwo = findViewById(R.id.tarot_reward_item_view_two);
        actionButton = findViewById(R.id.tv_action);
    }

    private boolean isUserLoggedIn() {
        return LoginFactory.getInstance().getLoginUtil().isLogin();
    }

    /**
     * The order matters: the views must be inflated before lookup, the gift list must exist before
     * its adapter is set, and the button must exist before its listener is bound.
     */
    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tarot_task_container, this);
        initViews();
        initAdapter();
        bindEvents();
    }


    /**
     * A missing item or task hides the card and clears taskData. Otherwise the card is shown and
     * rebuilt from the item's position and task.
     */
    public void setData(DataTarotListItem tarotData) {
        if (tarotData == null || tarotData.getTaskData() == null) {
            taskData = null;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        taskData = tarotData.getTaskData();
        setBgAndMargin(tarotData);
        taskNameView.setText(getResources().getString(R.string.gift_tarot_task_index, tarotData.getTaskIndex()));
        setTaskNameMargin(tarotData);

        DataTarotTask task = tarotData.getTaskData();
        adapter.setItems(task.getConditionList());
        setRewardData(task.getRewardList());

        // The button is drawn at full opacity when the task is completed or the user is logged
        // out, and dimmed to 0.4 for a logged-in user with an unfinished task.
        if (isCompleted() || !isUserLoggedIn()) {
            actionButton.setAlpha(1f);
        } else {
            actionButton.setAlpha(0.4f);
        }

    }

    public interface TaskActionListener {

        void onTaskAction(boolean canSubmit, DataTarotTask data);
    }

    public void setOnEventListener(TaskActionListener lis) {
        this.listener = lis;
    }


}
