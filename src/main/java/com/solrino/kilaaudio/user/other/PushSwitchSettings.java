/*
 * Fetches the user's push and notification switches from the server and copies each one into
 * SharedPreferences under its own key, along with the do-not-disturb times. Nothing is stored when
 * the response is null or unsuccessful, or when the data or the app context is missing. A nested
 * switch object that is null leaves its key untouched, so the earlier stored value stays. The
 * interact list is read by position, and its private-message entry also updates a static flag on
 * IMChatManager. On failure the stored values are left unchanged.
 */
package com.solrino.kilaaudio.user.other;

import android.content.Context;

import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.person.push.DataPushSwitch;
import com.solrino.im.manager.IMChatManager;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.response.PushSwitchResponse;

import app.network.ApiClient;

import java.util.List;

/**
 * 推送开关的设置
 */
public class PushSwitchSettings {

    /**
     * 请求推送开关数据并写入本地
     */
    public static void fetchAndSaveSwitches(String source) {
        //获取推送开关接口
        ApiClient.getInstance().fetchPushSwitch(source, new ApiCallback<PushSwitchResponse>() {
            @Override
            public void onSuccess(PushSwitchResponse response) {
                // A failed business response is treated like no response: every stored value keeps
                // its earlier state.
                if (response == null || !response.isSuccess()) {
                    return;
                }

                DataPushSwitch dataResp = response.getData();
                Context context = AppInitializer.getInstance().getContext();
                if (dataResp == null || context == null) {
                    return;
                }

                //私信开关
                SpUtils.put(context, "PrefsFollowLetterSwitchKey", dataResp.getFollowLetterSwitch());
                //私信开关等级
                SpUtils.put(context, "follow_letter_switch_leave", dataResp.getFollowLetterSwitchLevel());
                //私信等级tab结果
                SpUtils.put(context, "show_level_privilege", dataResp.getLevelTabSwitch());

                DataPushSwitch.NoTroubleSwitchBean noTroubleSwitchBean = dataResp.getNoTroubleSwitch();
                if (noTroubleSwitchBean != null) {
                    //免打扰总开关
                    SpUtils.put(context, "is_night_distrub_open", noTroubleSwitchBean.isStatus());
                }

                //是否开启守护开播提醒
                DataPushSwitch.UpdateSwitchBean updateSwitchBean = dataResp.getUpdateSwitch();
                if (updateSwitchBean != null) {
                    SpUtils.put(context, "is_open_anchor_alert", updateSwitchBean.isStatus());
                }

                //是否开启有声片 推送
                DataPushSwitch.InteractListBean voicePushSwitch = dataResp.getRadioRoomPushSwitch();
                if (voicePushSwitch != null) {
                    SpUtils.put(context, "is_radio_drama_creation_team", voicePushSwitch.isStatus());
                }

                List<DataPushSwitch.InteractListBean> list = dataResp.getInteractList();
                // Entries are matched by position only: 0 comment, 1 like, 2 feed, 3 follow, 4
                // private message, and anything past index 4 is ignored. A list of three entries
                // sets only comment, like and feed, and the other two keys keep their old values.
                if (list != null && list.size() > 0) {
                    DataPushSwitch.InteractListBean comment = null;
                    DataPushSwitch.InteractListBean like = null;
                    DataPushSwitch.InteractListBean feed = null;
                    DataPushSwitch.InteractListBean follow = null;
                    DataPushSwitch.InteractListBean privateMessage = null;
                    for (int idx = 0; idx < list.size(); idx++) {
                        switch (idx) {
                            case 0:
                                comment = list.get(0);
                                break;
                            case 1:
                                like = list.get(1);
                                break;
                            case 2:
                                feed = list.get(2);
                                break;
                            case 3:
                                follow = list.get(3);
                                break;
                            case 4:
                                privateMessage = list.get(4);
                                break;
                            default:
                                break;
                        }
                    }

                    // A null entry at a position is skipped the same way as a missing one.
                    if (comment != null) {
                        //评论开启
                        SpUtils.put(context, "is_comment_open", comment.isStatus());
                    }
                    if (like != null) {
                        //赞开启
                        SpUtils.put(context, "is_like_open", like.isStatus());
                    }
                    if (feed != null) {
                        //动态开启
                        SpUtils.put(context, "is_feed_open", feed.isStatus());
                    }
                    if (follow != null) {
                        //关注开启
                        SpUtils.put(context, "is_follow_open", follow.isStatus());
                    }
                    // Besides the stored key, the static in-memory flag is set, so code reading
                    // IMChatManager sees the new value at once.
                    if (privateMessage != null) {
                        //人私信状态
                        IMChatManager.isPersonalMsgOpen = privateMessage.isStatus();
                        SpUtils.put(context, "is_personal_msg_open", privateMessage.isStatus());
                    }
                }

                // 免打扰时间
                SpUtils.put(context, "distrub_start_time", dataResp.getNoTroubleStartTime());
                // The start and end times are written on every successful fetch with no null
                // check, unlike the nested switches above.
                SpUtils.put(context, "distrub_end_time", dataResp.getNoTroubleEndTime());

                // 员工push
                if (dataResp.getStaffPushSwitch() != null) {
                    // Staff and project-staff switches follow the same rule: a null object leaves
                    // the earlier stored value.
                    SpUtils.put(context, "is_push_staff_open", dataResp.getStaffPushSwitch().isStatus());
                }

                // 员工项目push
                if (dataResp.getProjectAndStaffPushSwitch() != null) {
                    SpUtils.put(context, "is_push_staff_project_open", dataResp.getProjectAndStaffPushSwitch().isStatus());
                }

            }

            // Network failures are ignored; the stored switches keep their last saved values.
            @Override
            public void onFailure2(Throwable throwable) {
                //do nothing
            }
        });
    }
}
