/*
 * Drives the level-center screen: it loads the user's level data and new-user tasks, loads the
 * daily mission and experience pack data, and reports analytics for taps on the page. After each
 * level-data response it counts the new-user tasks whose status is not 2 and stores that count in
 * preferences under a key built from the signed-in account id. claimNewUserTask decreases the same
 * key. Reward-video completion and task claims trigger fresh level loads so the page and that
 * stored count follow the server. The userId field must be set through setUserId before the
 * daily-mission check and the reload paths can work, since they read the field.
 */
package com.solrino.person.sub.level;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.user.DataNewUserTask;
import com.solrino.data.user.UserDailyExpGiftPack;
import com.solrino.data.user.level.DataLevelCenter;
import com.solrino.data.user.level.DataLevelInfo;
import com.solrino.data.user.task.DataUserDailyMissionExp;
import com.solrino.data.user.task.DataUserDailyMissionExpList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.network.data.DataRewardVideo;
import com.solrino.person.network.response.ResponseRewardVideoSuccess;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponseUserDailyMissionExpList;

import java.util.HashMap;
import java.util.List;

import account.ServiceHub;

import api.facade.PersonApiClient;

import app.log.AppLogger;

import com.solrino.base.utils.toast.ToastUtils;

public class LevelCenterPresenter extends BasePresenter2<LevelCenterView> {
    public static final String LOG_TAG = "LevelCenterPresenter";

    /**
     * The signed-in account's level as read in onUICreate; it stays -1 when no account is
     * available, and the tracking events then send "-1".
     */
    private int userLevel = -1;
    /**
     * Set only through setUserId. It is read by canShowDailyMission, loadLevelCenter and the
     * reward-video reload, not by the parameter of loadLevelCenterById.
     */
    private long userId;
    /**
     * Captures the account level once, when the UI is created; later level changes are not picked
     * up here.
     */
    @Override
    public void onUICreate(Bundle savedDatas) {
        super.onUICreate(savedDatas);
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            userLevel = account.getLevel();
        }
    }

    /**
     * 加载等级中心数据
     *
     * @param userId
     */
    public void loadLevelCenterById(long userId) {
        // A non-positive id sends neither the level request nor the daily mission request.
        if (userId <= 0) {
            return;
        }

        PersonApiClient.getInstance().getLevelCenter(userId, "Android_LevelCenterFragment", new ApiResponseCallback<ResponseLevelCenter>() {

            @Override
            public void onSuccess(ResponseLevelCenter data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // The skeleton is hidden as soon as a non-null response arrives, even if it
                // carries no level data.
                getUI().hideSkeleton();
                DataLevelCenter dataLevelCenter = data.getData();
                if (dataLevelCenter != null) {
                    getUI().showLevelCenter(dataLevelCenter);

                    DataLevelInfo dataLevelInfo = dataLevelCenter.getLevelInfo();
                    if (dataLevelInfo != null) {
                        List<DataNewUserTask> missionRespList = dataLevelInfo.getNewPlayerMissionRespList();

                        if (missionRespList != null) {
                            // Counts tasks not in status 2. Example: statuses [2, 1, 0] give
                            // leftTask = 2.
                            int leftTask = 0;
                            for (int i = 0, size = missionRespList.size(); i < size; i++) {
                                if (missionRespList.get(i).getMissionStatus() != 2) {
                                    leftTask++;
                                }
                            }
                            getUI().showNewUserTasks(missionRespList);
                            long mAccountId = ServiceHub.getInstance().getAccountService().getAccountId();
                            // The key is built from the signed-in account id, not from the userId
                            // being viewed.
                            SpUtils.put(getContext(), "new_user_task_num" + mAccountId, leftTask);
                        } else {
                            long mAccountId = ServiceHub.getInstance().getAccountService().getAccountId();
                            // A missing task list resets the stored count to 0; when the level
                            // info itself is missing, the stored value is left untouched.
                            SpUtils.put(getContext(), "new_user_task_num" + mAccountId, 0);
                        }
                    }
                    // Called only when the response carried level data.
                    getUI().finishLoading();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().hideSkeleton();
                }
            }
        });

        // Started without waiting for the level request's callback, and only when
        // canShowDailyMission accepts the stored userId field.
        if (!canShowDailyMission()) {
            return;
        }

        PersonApiClient.getInstance().getDailyMissionExpList("Android_LevelCenterFragment", 16, new ApiResponseCallback<ResponseUserDailyMissionExpList>() {

            @Override
            public void onSuccess(ResponseUserDailyMissionExpList data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Each part is handed to the view as received. The pay text is the one part
                // skipped when empty, and the gift pack and hint may reach the view as null.
                DataUserDailyMissionExpList expList = data.getData();
                if (expList != null) {
                    getUI().showDailyMission(expList);
                    getUI().showExpGiftPack(expList.getUserDailyExpGiftPackResp());
                    if (!TextUtils.isEmpty(expList.getPayText())) {
                        getUI().showPayText(expList.getPayText());
                    }
                    getUI().showHint(expList.getHint());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });

    }

    /**
     * Uses the userId field, so setUserId must have been called with the right id first.
     */
    public boolean canShowDailyMission() {
        return PayChannelHelper.isCurrentAccount(userId);
    }

    /**
     * Sends the tapped grade together with the viewer's own level as a click event (type "1").
     */
    public void trackGradeClick(int gradeClicked) {
        HashMap<String, String> maps = new HashMap<>(4);
        maps.put("clickgrade", String.valueOf(gradeClicked));
        maps.put("uidgrade", String.valueOf(userLevel));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "click_gradeProvilege").setEventType("1")
                .setParams(maps)
                .report();
    }

    public void trackMoreClick() {
        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("uidgrade", String.valueOf(userLevel));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "click_more_button").setEventType("1")
                .setParams(maps)
                .report();
    }

    /**
     * Same level parameter as the click events, but sent with event type "7".
     */
    public void trackLevelHostShow() {
        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("uidgrade", String.valueOf(userLevel));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "level_host_show").setEventType("7")
                .setParams(maps)
                .report();
    }


    /**
     * Tells the server a reward video finished. Server code 1238 and a normal reply both reload
     * the page: loadLevelCenterById refreshes everything, including the daily missions, and
     * loadLevelCenter re-fetches the level data and recounts tasks.
     */
    public void watchRewardVideo(String ckbId, DataUserDailyMissionExp dataUserDailyMissionExp) {
        PersonApiClient.getInstance().reportRewardVideoSuccess("Android_LevelCenterFragment",
                33, ckbId, new
                        ApiResponseCallback<ResponseRewardVideoSuccess>() {
                            @Override
                            public void onSuccess(@Nullable ResponseRewardVideoSuccess data) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                if (data == null) {
                                    return;
                                }
                                // Code 1238 is logged as a mission that has already been
                                // completed. The page is reloaded but no toast or tracking happens
                                // here; the message toast for that code comes from
                                // isCustomErrorCode.
                                if (data.getBaseHeader().getCode() == 1238) {
                                    AppLogger.common(LOG_TAG, "completed: mission has done");
                                    // 已经做过
                                    loadLevelCenterById(userId);

                                    // Returns before the reward data is read, because this branch
                                    // comes with no reward to report.
                                    loadLevelCenter();
                                    return;
                                } else {
                                    DataRewardVideo rewardVideo = data.getData();
                                    if (rewardVideo == null) {
                                        return;
                                    }
                                    loadLevelCenterById(userId);
                                    loadLevelCenter();

                                    String msg = rewardVideo.getMsg();
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.show4(msg);
                                    }

                                    // Tracking runs only when the server sends a reward count.
                                    Integer rewardCount = rewardVideo.getRewardCount();
                                    if (null != rewardCount) {
                                        trackDailyMissionExp(rewardCount, dataUserDailyMissionExp);
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(@NonNull Throwable throwable) {
                            }

                            // Returning true marks 1238 as a code this callback handles itself;
                            // its message, when present, is toasted here. Every other code gets
                            // false.
                            @Override
                            public boolean isCustomErrorCode(int code, @Nullable String msg) {
                                boolean isCustom = code == 1238;
                                if (isCustom && !TextUtils.isEmpty(msg)) {
                                    ToastUtils.show4(msg);
                                }
                                return isCustom;
                            }

                        });
    }

    /**
     * 领取新手活动奖励
     */
    public void claimNewUserTask(int missionId, final TextView textViewStatus, final String neeShowUser, final TextView textExp, final String expText) {
        // The status view is disabled before the request so it cannot be tapped twice while the
        // claim is pending; only a failure re-enables it.
        textViewStatus.setEnabled(false);
        PersonApiClient.getInstance().requestNoData(missionId, "Android_LevelCenterFragment", new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    loadLevelCenter();
                    getUI().showClaimState(textViewStatus, neeShowUser, textExp, expText);
                }
                // The stored remaining-task count is lowered even when the UI is already gone.
                // Example: 3 becomes 2. The loadLevelCenter reload above writes the same key with
                // a recount from the server.
                long mAccountId = ServiceHub.getInstance().getAccountService().getAccountId();
                int count = (int) SpUtils.get(getContext(), "new_user_task_num" + mAccountId, 0);
                count--;
                SpUtils.put(getContext(), "new_user_task_num" + mAccountId, count);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                textViewStatus.setEnabled(true);
            }
        });
    }


    /**
     * Must be called before loadLevelCenterById when the daily missions should load, and before
     * any reward or claim reload.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    private void trackDailyMissionExp(int rewardCount, DataUserDailyMissionExp dataUserDailyMissionExp) {
        HashMap<String, String> maps = new HashMap<>(4);
        maps.put("expnum", String.valueOf(rewardCount));

        if (dataUserDailyMissionExp != null) {
            // Reports the next view number by adding one to the mission's current count. Example:
            // getExpCount() of 2 sends "3".
            maps.put("advertisementtimes", String.valueOf(dataUserDailyMissionExp.getExpCount() + 1));
            maps.put("daily_task_id", String.valueOf(dataUserDailyMissionExp.getBizType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "advertisementtask_getbean_success")
                .setEventType("1")
                .setParams(maps)
                .report();
    }

    /**
     * A quieter reload than loadLevelCenterById: it skips the skeleton, the task list view and
     * finishLoading. It also skips null task entries while counting, and it reads the userId
     * field.
     */
    private void loadLevelCenter() {
        if (userId <= 0) {
            return;
        }
        PersonApiClient.getInstance().getLevelCenter(userId, "Android_LevelCenterFragment", new ApiResponseCallback<ResponseLevelCenter>() {

            @Override
            public void onSuccess(ResponseLevelCenter data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (data != null) {
                    DataLevelCenter dataLevelCenter = data.getData();
                    if (dataLevelCenter != null) {
                        getUI().showLevelCenter(dataLevelCenter);

                        DataLevelInfo dataLevelInfo = dataLevelCenter.getLevelInfo();
                        long mAccountId = ServiceHub.getInstance().getAccountService().getAccountId();
                        if (dataLevelInfo != null) {
                            List<DataNewUserTask> missionRespList = dataLevelInfo.getNewPlayerMissionRespList();
                            if (missionRespList != null) {
                                int leftTask = 0;
                                for (int i = 0, size = missionRespList.size(); i < size; i++) {
                                    DataNewUserTask dataNewUserTask = missionRespList.get(i);
                                    if (dataNewUserTask != null) {
                                        // As in loadLevelCenterById, any status other than 2
                                        // counts as a task still left.
                                        if (dataNewUserTask.getMissionStatus() != 2) {
                                            leftTask++;
                                        }
                                    }
                                }
                                SpUtils.put(getContext(), "new_user_task_num" + mAccountId, leftTask);
                            } else {
                                SpUtils.put(getContext(), "new_user_task_num" + mAccountId, 0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * Re-fetches the daily mission data but updates only the experience gift pack, and only when
     * the pack is present; failures are ignored.
     */
    public void loadExpGiftPack() {
        PersonApiClient.getInstance().getDailyMissionExpList("Android_LevelCenterFragment", 16, new ApiResponseCallback<ResponseUserDailyMissionExpList>() {

            @Override
            public void onSuccess(ResponseUserDailyMissionExpList data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                DataUserDailyMissionExpList expList = data.getData();
                if (expList != null) {
                    UserDailyExpGiftPack userDailyExpGiftPackResp = expList.getUserDailyExpGiftPackResp();
                    if (userDailyExpGiftPackResp != null) {
                        getUI().showExpGiftPack(userDailyExpGiftPackResp);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }
}
