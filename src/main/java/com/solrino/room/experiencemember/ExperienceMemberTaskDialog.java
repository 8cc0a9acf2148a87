/*
 * Bottom-sheet dialog that lists the tasks for earning experience membership and lets the user
 * exchange the collected progress for membership. Once the view is inflated, initData reads the
 * arguments and asks the presenter for task data. The presenter replies through
 * setExperienceMemberTaskData, which fills the description, the exchange button state and the task
 * list, and can show a popup about membership just gained. The task adapter calls back into this
 * dialog when a listening task is done, when the backpack should open, or when it needs a task's
 * remaining time, which comes from the host's ExperienceMemberTaskListener. show and onDestroyView
 * post a sticky OptionalMessage with true and false, bracketing the dialog's life.
 */
package com.solrino.room.experiencemember;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.room.R;
import com.solrino.room.network.data.DataExperienceMemberExchange;
import com.solrino.room.network.data.DataExperienceMemberTask;
import com.solrino.room.network.data.DataExperienceMemberTaskJoinSuccessResp;
import com.solrino.room.network.data.DataExperienceMemberTaskList;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import java.util.List;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.gift.model.OptionalMessage;
import app.time.PluralUtils;
import date.DateFormatter;
import app.log.AppLogger;

public class ExperienceMemberTaskDialog
        extends BaseMVPLandBottomSheetDialog<ExperienceMemberPresenter>
        implements View.OnClickListener,
        ExperienceMemberTaskView, ExperienceMemberTaskAdapter.TaskActionListener {

    /**
     * The dialog height is capped at this share of the screen height in setDefaultHeight.
     */
    private static final float MAX_HEIGHT_RATIO = 0.8f;
    /**
     * Used as the fragment tag in show, so show can find an instance that was already added.
     */
    private static final String TAG = ExperienceMemberTaskDialog.class.getSimpleName();

    private static final String FROM_PAGE_TYPE_KEY = "FROM_PAGE_TYPE";
    private static final String IS_SHOW_GET_DIALOG_KEY = "IS_SHOW_GET_DIALOG";
    private static final String ROOM_ID_KEY = "ROOM_ID";

    /**
     * Captured in onCreate and used for layout, resources and image loading; it stays null until
     * onCreate has run.
     */
    private Context context;
    private RecyclerView taskRecyclerView;
    private TextView getVipView;
    private ImageView questionIcon;
    private TextView descriptionView;
    private ExperienceMemberTaskAdapter taskAdapter;
    private ExperienceMemberTaskListener taskListener;
    private int fromPageType;
    private long roomId;
    /**
     * Read once in initData from the account service and passed with every presenter report.
     */
    private long accountId;
    /**
     * Holds the most recent task data; read by the help-icon click and by reportTaskShow, and null
     * until the first reply arrives.
     */
    private DataExperienceMemberTask taskData;
    private CommonUseDialog getGainDialog;
    private CommonUseDialog exchangeDialog;

    /**
     * Taken from the arguments; it decides whether the gain popup may appear when task data
     * arrives.
     */
    private boolean isShowGetDialog = false;

    /**
     * Arguments are stored in the bundle so initData can read them back even after the fragment is
     * recreated.
     */
    public static ExperienceMemberTaskDialog newInstance(
            int fromPageType, boolean isShowGetDialog, long roomId) {
        ExperienceMemberTaskDialog dialog = new ExperienceMemberTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_PAGE_TYPE_KEY, fromPageType);
        bundle.putBoolean(IS_SHOW_GET_DIALOG_KEY, isShowGetDialog);
        bundle.putLong(ROOM_ID_KEY, roomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected ExperienceMemberPresenter createPresenter() {
        return new ExperienceMemberPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The context is taken before super.onCreate runs, so it is already available to any later
        // setup that reads this field.
        context = getContext();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView =
                inflater.inflate(R.layout.live_dialog_experience_member_task, container, false);
        initView(contentView);
        initData();
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Once the activity exists, the content view is made full width with the height that
        // getMaxHeight returns.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight()));
    }

    private void initView(View contentView) {
        descriptionView = contentView.findViewById(R.id.tv_description);
        questionIcon = contentView.findViewById(R.id.iv_question);
        getVipView = contentView.findViewById(R.id.tv_get_vip);
        taskRecyclerView = contentView.findViewById(R.id.rl_task_list);

        questionIcon.setOnClickListener(this);
        getVipView.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        taskRecyclerView.setLayoutManager(layoutManager);
        // With a fixed size, item changes do not make the RecyclerView measure itself again.
        taskRecyclerView.setHasFixedSize(true);

        taskAdapter = new ExperienceMemberTaskAdapter(context);
        taskRecyclerView.setAdapter(taskAdapter);

        // The dialog becomes the adapter's TaskActionListener, so the adapter's task callbacks
        // land in the overrides below.
        taskAdapter.setListener(this);
    }

    private void initData() {
        // Without arguments, the defaults stay in place: no gain popup, page type 0 and room 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowGetDialog = bundle.getBoolean(IS_SHOW_GET_DIALOG_KEY, false);
            fromPageType = bundle.getInt(FROM_PAGE_TYPE_KEY, 0);
            roomId = bundle.getLong(ROOM_ID_KEY, 0);
        }
        accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // The request goes out from inside onCreateViewExecute, after initView, so the adapter and
        // views exist before the reply comes back.
        getPresenter().requestTaskData(getPageName());
    }

    /**
     * A null manager does nothing. The dialog is added only when it is not yet added and no
     * fragment carries TAG, so calling show twice adds it once.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment findFragment = fragmentManager.findFragmentByTag(TAG);
        // Pending transactions are flushed before isAdded is checked, so an add that is still
        // queued counts as added.
        fragmentManager.executePendingTransactions();
        if (!isAdded() && findFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, TAG);
            // Committed with state loss allowed, so showing the dialog after the host has saved
            // its state does not throw.
            transaction.commitAllowingStateLoss();
            EventBusHelper.postSticky(new OptionalMessage(true));
        }
    }

    @Override
    public int setDefaultHeight() {
        int maxHeight = DisplayUtils.dip2px(context, 537);
        int screenHeight = (int) (DisplayUtils.getScreenHeight(context) * MAX_HEIGHT_RATIO);
        if (maxHeight > screenHeight) {
            maxHeight = screenHeight;
        }
        return maxHeight;
    }

    @Override
    public void setExperienceMemberTaskData(DataExperienceMemberTask dataTask) {
        // Skips all drawing when the data is null or the fragment is detached or has lost its
        // context, but still falls through to reportTaskShow.
        if (dataTask != null && !isDetached() && getContext() != null) {
            taskData = dataTask;
            // Both day counts are turned into plural-aware strings and then put into the
            // description template.
            String rateString = PluralUtils.getQuantityStringInt(context, R.plurals.live_day, dataTask .getExchangeRate(), String.valueOf(dataTask .getExchangeRate()));
            String exchangeString = PluralUtils.getQuantityStringInt(context, R.plurals.live_day, dataTask .getTotalExchangeDays(), String.valueOf(dataTask .getTotalExchangeDays()));
            String totalDesc = getString(R.string.live_experience_member_desc);
            totalDesc = StringResUtil.format(totalDesc, rateString, exchangeString);
            // The first match of the rate text gets a 17 dp size and the highlight colour. If the
            // text is not found, the description view is left as it was.
            int index = totalDesc.indexOf(rateString);
            if (index >= 0) {
                SpannableString spannableString = new SpannableString(totalDesc);
                spannableString.setSpan(new AbsoluteSizeSpan(17, true),
                        index,
                        index + rateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)), index,
                        index + rateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionView.setText(spannableString);
            }
            // The exchange button is enabled and shown in full white only while the server allows
            // exchanging; otherwise it is disabled with a faded colour.
            getVipView.setEnabled(taskData.isExchangeEntrance());
            getVipView.setTextColor(taskData.isExchangeEntrance() ? context.getResources().getColor(R.color.color_FFFFFF) : context.getResources().getColor(R.color.color_66FFFFFF));
            List<DataExperienceMemberTaskList> taskList = dataTask.getTaskList();
            // An empty or null task list keeps the current items. A non-empty list clears the old
            // items and their timers before the new ones are set, so timers from earlier rows do
            // not keep running.
            if (taskList != null && taskList.size() > 0) {
                taskAdapter.clearItems();
                taskAdapter.clearTimers();
                taskAdapter.setItems(taskList);
            }
            // The gain popup appears only when the caller asked for it and the server sent
            // join-success data.
            if (isShowGetDialog) {
                DataExperienceMemberTaskJoinSuccessResp joinSuccessResp = dataTask .getJoinSuccessResp();
                if (joinSuccessResp != null) {
                    showGetDialog(joinSuccessResp);
                }
            }
        }
        // Runs after the guard as well, so a show report is sent even for a null reply, using the
        // last stored taskData.
        getPresenter().reportTaskShow(taskData, accountId, roomId);
    }

    @Override
    public void onOpenGiftPanelBackpack() {
        closeDialog();
        if (taskListener != null) {
            taskListener.openGiftPanelBackpackTab();
        }
    }

    @Override
    public void onListenTimeTaskComplete(int taskId) {
        // Reports the finished listening task for today's start time;
        // completeDailyListenTaskReportSuccess then fetches task data again to refresh the list.
        getPresenter().completeDailyListenTask(getPageName(), accountId, DateFormatter.getTodayStartMillis(), taskId);
    }

    @Override
    public long getRemainingTime(int taskId, long defaultTime) {
        return taskListener != null ?
                taskListener.getCurrentRemainingTime(taskId, defaultTime) : 0;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The exchange button sends the request and logs a click event; the result comes back
        // through exchangeExperienceMemberSuccess.
        if (id == R.id.tv_get_vip) {
            AppLogger.liveInfo(TAG, "click exchange ExperienceMember");
            getPresenter().requestExchange(getPageName());
            getPresenter().reportEvent(accountId, roomId, "1", "click_live_room_living_get_vip_task_redeem_vip");
        } else if (id == R.id.iv_question) {
            // The help icon does nothing until task data has loaded, because the page URL comes
            // from that data.
            if (taskData != null) {
                RouteUtils.openUrl(getContext(), taskData.getH5Url());
            }
        }
    }

    public void setOnExperienceMemberTaskListener(
            ExperienceMemberTaskListener taskListener) {
        this.taskListener = taskListener;
    }

    /**
     * Builds a custom popup with the gain description, the member days as +N and the star count as
     * xN. The event for the popup being shown is reported even when successResp is null and no
     * popup appears.
     */
    public void showGetDialog(DataExperienceMemberTaskJoinSuccessResp successResp) {
        if (successResp != null) {
            int height = DisplayUtils.dip2px(context, 70);
            int width = DisplayUtils.dip2px(context, 50);
            View getDialogRootView = View.inflate(getContext(),
                    R.layout.dialog_experience_member_gain_layout,
                    null);
            TextView descriptionView = getDialogRootView.findViewById(R.id.tv_description);
            TextView memberView = getDialogRootView.findViewById(R.id.tv_get_member);
            TextView kilaView = getDialogRootView.findViewById(R.id.tv_kila_start);

            descriptionView.setText(successResp.getContent());
            memberView.setText("+" + successResp.getMemberDays());
            // Both icons are prefetched at 50 by 70 dp and set as text backgrounds only once the
            // loaded resource turns out to be a Drawable.
            UxinImageLoader.getInstance().prefetchUrl(context, successResp.getMemberIcon(),
                    new ImageLoadOptions().setListener(new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Object resource) {
                    if (resource instanceof Drawable) {
                        memberView.setBackground((Drawable) resource);
                    }
                    return true;
                }
            }).setResizeSizeDp(width, height));
            kilaView.setText("x" + successResp.getStarCount());
            UxinImageLoader.getInstance().prefetchUrl(context, successResp.getStarIcon(),
                    new ImageLoadOptions().setListener(new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Object resource) {
                    if (resource instanceof Drawable) {
                        kilaView.setBackground((Drawable) resource);
                    }
                    return true;
                }
            }).setResizeSizeDp(width, height));
            // The dialog is stored in a field so the listener below can dismiss it.
            getGainDialog = new CommonUseDialog(getContext()).setCustomCenterView(getDialogRootView)
                    .hideTitleView().justShowConfirmBtn()
                    .setConfirmBtnText(StringResUtil.getString(R.string.known))
                    .setCloseBtnVisibility(View.GONE)
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View v) {
                    getGainDialog.dismiss();
                    getPresenter().reportEvent(accountId, roomId, "1", "click_live_room_living_give_you_three_days_vip_iknow");

                }
            });
            getGainDialog.show();
        }
        getPresenter().reportEvent(accountId, roomId, "3", "live_room_living_give_you_three_days_vip_show");
    }

    private void showExchangeDialog(DataExperienceMemberExchange exchange) {
        if (exchange == null) {
            return;
        }
        // The task dialog is dismissed first, so the exchange result dialog replaces it on screen.
        closeDialog();
        exchangeDialog = new CommonUseDialog(getContext()).justShowConfirmBtn()
                .setTitle(exchange.getTitle())
                .setMessge(exchange.getContent())
                .setConfirmBtnText(exchange.getSchemaDesc())
                .setCloseBtnVisibility(View.GONE)
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                exchangeDialog.dismiss();
                getPresenter().reportEvent(accountId, roomId, "1", "click_live_room_living_congrats_redeem_vip_learn_privilege");

            }
        });
        exchangeDialog.show();
        getPresenter().reportEvent(accountId, roomId, "3", "click_live_room_living_get_vip_task_redeem_vip");
    }

    @Override
    public void exchangeExperienceMemberSuccess(DataExperienceMemberExchange dataExchange) {
        showExchangeDialog(dataExchange);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void completeDailyListenTaskReportSuccess() {
        getPresenter().requestTaskData(getPageName());
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_living_get_vip_task";
    }

    @Override
    public void onDestroy() {
        // The adapter's timers are cleared when the fragment is destroyed, so no countdown keeps
        // running after the dialog is gone.
        super.onDestroy();
        if (taskAdapter != null) {
            //清除taskTimer
            taskAdapter.clearTimers();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts the false counterpart of the message that show sent, as a sticky event that later
        // subscribers still receive.
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    /**
     * Implemented by the host: it opens the gift backpack tab and supplies each task's current
     * remaining time.
     */
    public interface ExperienceMemberTaskListener {

        void openGiftPanelBackpackTab();

        long getCurrentRemainingTime(int taskId, long defaultTime);
    }

}
