/*
 * Dialog fragment with two screens, a task submission form and a reward result, each inflated
 * lazily from its own ViewStub. initData passes the arguments built by newTaskInstance or
 * newResultInstance to the presenter, and setTaskType, from the view interface this fragment
 * implements, then picks the screen: TYPE_TASK shows the form, and any other type shows the result
 * from the presenter's reward data. Submitting sends the entered number and the task's redeem id
 * to the presenter. showRewardDialog then animates from the form to the result, and onSubmitError
 * closes the dialog. The keyboard listener is registered in onCreateViewExecute and unregistered
 * in onDestroyView.
 */
package com.solrino.gift.tarot;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.basemodule.utils.ContainerAnimator;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.gift.bean.data.DataTarotTask;
import com.solrino.gift.bean.data.DataTarotTaskResult;
import com.solrino.giftmodule.R;
import keyboard.KeyboardEventBus;
import keyboard.KeyboardListener;

import java.util.HashMap;
import java.util.List;

/**
 * 提交任务
 */
public class TarotSubmitMissionFragment extends BaseMVPDialogFragment<TarotTaskPresenter> implements TarotTaskSubmitView, KeyboardListener {
    public static final String TAG = "TarotSubmitMissionFragment";

    /**
     * Written under TYPE_KEY by the two factories; TYPE_REWARD also selects the scale window
     * animation.
     */
    public static final int TYPE_TASK = 1;
    public static final int TYPE_REWARD = 2;

    public static final String TASK_DATA_KEY = "KEY_DATA_TASK";
    public static final String REWARD_DATA_KEY = "KEY_DATA_REWARD";
    public static final String TYPE_KEY = "KEY_TYPE";
    public static final String TAROT_ID_KEY = "key_tarot_id";

    private ViewStub vsMission;
    private TarotSubmitMissionView mMissionView;
    private ViewStub vsResult;
    private TarotReceiveGiftResultView mResultView;

    /**
     * Created on the first showRewardDialog and reused after that. Its animators are cancelled in
     * onDestroyView so they stop once the views are gone.
     */
    private ContainerAnimator rewardAnimHelper;

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected TarotTaskPresenter createPresenter() {
        return new TarotTaskPresenter();
    }

    /**
     * Makes the dialog window full screen and centered with a 0.5 dim. The window animation
     * depends on the presenter's type, which is already read because onCreateViewExecute runs
     * initData before this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (getPresenter().getType() == TYPE_REWARD) {
            window.setWindowAnimations(R.style.GiftAnimScale);
        } else {
            window.setWindowAnimations(R.style.LibraryAnimaAlpha);
        }
        window.setDimAmount(0.5f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_fragment_tarot_submit_mission, container, false);

        // Paired with the unregister in onDestroyView so the bus drops this fragment together with
        // its views.
        KeyboardEventBus.getInstance().register(this);

        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rewardAnimHelper != null) {
            rewardAnimHelper.cancelAnimators();
        }
        KeyboardEventBus.getInstance().unregister(this);
    }

    /**
     * Skips reading arguments when the fragment is not attached.
     */
    private void initData() {
        if (!isAdded()) {
            return;
        }
        getPresenter().readArguments(getArguments());
    }

    private void initView(View root) {
        vsMission = root.findViewById(R.id.view_stub_mission);
        vsResult = root.findViewById(R.id.view_stub_result);
    }

    /**
     * When the result view already exists, the reward branch does nothing, so the result screen is
     * built and its show event reported only once. Missing reward data closes the dialog.
     */
    @Override
    public void setTaskType(int type) {
        if (type == TYPE_TASK) {
            bindMissionView();
            if (mResultView != null) {
                mResultView.setVisibility(View.GONE);
            }
        } else {
            DataTarotTaskResult rewardData = getPresenter().getRewardData();
            if (rewardData != null) {
                List<DataTarotReward> rewardList = rewardData.getRewardList();
                if (mResultView == null) {
                    showResult(rewardList, rewardData.getDesc());
                    reportEvent("cardillustrated_allcollectpage_show", getPresenter().getTarotId(), 0);
                }
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isDestoryed() {
        return isDetached() || !isAdded();
    }

    /**
     * A ViewStub can be inflated only once, hence the null check. The listener, the data and the
     * show event are still rebound and reported on every call.
     */
    private void bindMissionView() {
        if (mMissionView == null) {
            View inflate = vsMission.inflate();
            mMissionView = inflate.findViewById(R.id.submit_mission_view);
        }
        mMissionView.setClickCallBack(new TarotSubmitMissionView.SubmitMissionListener() {
            @Override
            public void onSubmit() {
                // The submit is ignored when there is no task data, because the redeem id comes
                // from it.
                if (getPresenter() != null && getPresenter().getTaskData() != null) {
                    getPresenter().submitTask(mMissionView.getNumber(), getPresenter().getTaskData().getRedeemId());
                }
            }

            @Override
            public void onCancel() {
                dismissAllowingStateLoss();
            }
        });
        mMissionView.setData(getPresenter().getTaskData());
        reportMissionShow();
    }

    private void reportMissionShow() {
        if (getPresenter() == null) {
            return;
        }
        DataTarotTask taskData = getPresenter().getTaskData();
        if (taskData == null) {
            return;
        }

        // Capacity 2 for the two event parameters, tab id and mission id.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("illustratedtabid", String.valueOf(getPresenter().getTarotId()));
        map.put("missionid", String.valueOf(taskData.getRedeemId()));
        AnalyticsTracker.trackWithParams(getContext(), "default", "cardillustrated_missionreview_show", "3", map, "cardillustrated_page",
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    /**
     * An empty or null list closes the whole dialog. The cast assumes the result stub's inflated
     * root is a TarotReceiveGiftResultView.
     */
    private void showResult(List<DataTarotReward> rewardList, String desc) {
        if (rewardList == null || rewardList.size() <= 0) {
            dismissAllowingStateLoss();
            return;
        }
        if (mResultView == null) {
            View inflate = vsResult.inflate();
            mResultView = (TarotReceiveGiftResultView) inflate;
            mResultView.setOnItemClickListener(new TarotReceiveGiftResultView.OnCloseListener() {
                @Override
                public void onClose() {
                    dismissAllowingStateLoss();
                }
            });
        }
        mResultView.setVisibility(View.VISIBLE);
        mResultView.setResultData(rewardList, desc);
    }

    /**
     * Builds a fragment that opens directly on the result screen; the reward data travels as a
     * Serializable argument.
     */
    public static TarotSubmitMissionFragment newResultInstance(DataTarotTaskResult rewardData, long tarotId) {
        TarotSubmitMissionFragment fragment = new TarotSubmitMissionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(REWARD_DATA_KEY, rewardData);
        bundle.putInt(TYPE_KEY, TYPE_REWARD);
        bundle.putLong(TAROT_ID_KEY, tarotId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fragment that opens on the submission form; the task data travels as a Serializable
     * argument.
     */
    public static TarotSubmitMissionFragment newTaskInstance(DataTarotTask taskData, long tarotId) {
        TarotSubmitMissionFragment fragment = new TarotSubmitMissionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TASK_DATA_KEY, taskData);
        bundle.putInt(TYPE_KEY, TYPE_TASK);
        bundle.putLong(TAROT_ID_KEY, tarotId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hiding the keyboard takes the form out of edit mode.
     */
    @Override
    public void onKeyboardHidden() {
        if (mMissionView != null) {
            mMissionView.disableEdit();
        }
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onSubmitError() {
        dismissAllowingStateLoss();
    }

    /**
     * Unlike showResult, an empty list is ignored here and the dialog stays open. Otherwise the
     * result is shown, then the container animation plays from the form to the result.
     */
    @Override
    public void showRewardDialog(List<DataTarotReward> rewardList, String desc) {
        if (rewardList == null || rewardList.size() <= 0) {
            return;
        }
        showResult(rewardList, desc);
        if (rewardAnimHelper == null) {
            rewardAnimHelper = new ContainerAnimator();
        }
        rewardAnimHelper.playContainerAnimation(getContext(), mMissionView, mResultView);

        // 上报完成任务事件点
        if (getPresenter() != null && getPresenter().getTaskData() != null) {
            reportEvent("cardillustrated_missioncomplete_show", getPresenter().getTarotId(), getPresenter().getTaskData().getRedeemId());
        }
    }

    /**
     * Shared reporter for the result and completion events; the result screen passes 0 as mission
     * id because it has no task.
     */
    private void reportEvent(String eventName, long tarotId, long missionId) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("illustratedtabid", String.valueOf(tarotId));
        map.put("missionid", String.valueOf(missionId));
        AnalyticsTracker.trackWithParams(getContext(), "default", eventName, "3", map, "cardillustrated_page",
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    /**
     * Does nothing when the manager is null or its state is already saved. If the fragment is
     * already added, it is removed immediately in a separate transaction and then re-added under
     * TAG, both committed at once while allowing state loss.
     */
    public void showDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        if (fm.isStateSaved()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (this.isAdded()) {
            fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
        ft.add(this, TAG);
        ft.commitNowAllowingStateLoss();
    }
}
