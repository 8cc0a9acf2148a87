package com.solrino.person.sub.level;

import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataNewUserTask;
import com.solrino.data.user.UserDailyExpGiftPack;
import com.solrino.data.user.level.DataLevelCenter;
import com.solrino.data.user.task.DataUserDailyMissionExpList;

import java.util.List;

/**
 * View for the level center screen. The presenter calls these only after checking that the UI
 * still exists. showClaimState receives the views and texts that were passed to claimNewUserTask.
 */
public interface LevelCenterView extends BaseView {

    /**
     * 结束skeleton加载
     */
    void finishLoading();

    /**
     * 展示等级中心
     *
     * @param data
     */
    void showLevelCenter(DataLevelCenter data);


    /**
     * 展示每日任务单条经验条
     *
     * @param dataLevelCenter
     */
    void showDailyMission(DataUserDailyMissionExpList dataLevelCenter);

    /**
     * 领取新手任务状态
     *
     * @param textViewStatus
     * @param neeShowUser
     * @param textExp
     * @param expText
     */
    void showClaimState(TextView textViewStatus, String neeShowUser, TextView textExp, String expText);

    /**
     * 付费按钮文案展示
     *
     * @param showText
     */
    void showPayText(String showText);

    /**
     * 展示新手任务
     *
     * @param data
     */
    void showNewUserTasks(List<DataNewUserTask> data);


    /**
     * 展示经验礼包信息
     *
     * @param showText
     */
    void showExpGiftPack(UserDailyExpGiftPack showText);

    /**
     * 展示每日任务文案提示
     * @param hintText
     */
    void showHint(String hintText);
}
