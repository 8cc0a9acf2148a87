package app.melbenix;

import com.solrino.room.network.data.DataGuardSealReward;
import com.solrino.room.network.data.DataGuardSealTask;

import org.jetbrains.annotations.Nullable;

/**
 * 守护印章相关事件回调
 */
public interface GuardSealCallback {

    /**
     * 展示印章任务
     *
     * @param dataGuardSealTask 任务数据
     */
    void showSealTask(@Nullable DataGuardSealTask dataGuardSealTask);

    /**
     * 领取完成界面
     *
     * @param reward 领取完成数据
     */
    void showSealReward(@Nullable DataGuardSealReward reward);

    /**
     * 跳转到守护印章记录页面
     */
    void jumpMelbeNixRecord();

    /**
     * 跳转到指定小程序
     *
     * @param appId 小程序appId
     */
    void jumpMiniProgram(@Nullable String appId);
}
