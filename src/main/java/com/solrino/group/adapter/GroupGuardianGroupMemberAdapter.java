/*
 * Shows a room's guardian-group members as avatar cells, with one trailing count cell, and routes
 * taps on either kind of cell. The view holder reads the low-RAM flag and the adapter reads its
 * room and mode fields on every bind and tap, so construct the adapter fully before use. A member
 * tap shows a toast, opens a profile or calls the live jump service. The choice depends on the
 * member's stealth state, clickMode, isManager and the room status. A tap on the count cell opens
 * a list URL whose arguments come from the same fields.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import chat.JumpServiceLocator;

import app.config7.SchemeUrls;

public class GroupGuardianGroupMemberAdapter extends BaseRecyclerViewAdapter<DataLogin> {

    /**
     * Used to inflate rows, open routes, read strings and convert dp to pixels.
     */
    private Context context;

    // 0 表示在直播间内点击，其它值按目标用户处理
    private int clickMode;
    // 是否是自己房间管理员或者主播
    private boolean isManager;
    // 显示的成员总数
    private long memberNum;
    // 房间信息
    private DataLiveRoomInfo roomInfo;

    /**
     * Only read when clickMode is not 0, as the user id passed to the count cell's list URL.
     */
    private long targetUid;

    /**
     * Read once here, then given to each avatar view as its holder is created.
     */
    private boolean isLowRamPhone;


    public GroupGuardianGroupMemberAdapter(Context pContext,DataLiveRoomInfo pRoomInfo, long pTargetUid, boolean pIsManager,int mode) {
        this.context = pContext;
        this.roomInfo = pRoomInfo;
        this.targetUid = pTargetUid;
        this.isManager = pIsManager;
        this.clickMode = mode;

        isLowRamPhone = DeviceUtils.isMemoryLow();
    }

    /**
     * Only read when the sentinel count row is bound, so set it before that row is bound; it
     * defaults to 0 and does not refresh rows already on screen.
     */
    public void setMemberNum(long memberNum) {
        this.memberNum = memberNum;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new GuardianMemberViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.group_layout_guardian_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        GuardianMemberViewHolder holder = (GuardianMemberViewHolder) viewholder;
        // A null item skips all binding, so a recycled holder keeps whatever it showed before.
        DataLogin data = getItem(position);
        if (data != null) {
            // Only the last row with id -1 becomes the count cell; an id of -1 at any other
            // position is drawn as a normal avatar.
            if (position == getItemCount() - 1 && data.getId() == -1) {
                holder.totalNumView.setVisibility(View.VISIBLE);
                String numStr = NumberFormatUtils.formatCount(memberNum);
                holder.totalNumView.setText(String.valueOf(numStr));
                holder.avatarView.setVisibility(View.GONE);
                holder.totalNumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In mode 0 with a null roomInfo, the tap does nothing.
                        if (clickMode == 0) {
                            if (roomInfo != null) {
                                // Status other than 4 passes (2, roomId, uid, manager flag, 2);
                                // status 4 passes (3, roomId, uid, manager flag, 1).
                                if (roomInfo.getStatus() != 4) {
                                    RouteUtils.open(context,
                                            SchemeUrls.doukaListUrl(2,
                                                    roomInfo.getRoomId(),
                                                    roomInfo.getUid(),
                                                    isManager ? 1 : 0,
                                                    2));
                                } else if (roomInfo.getStatus() == 4) {
                                    RouteUtils.open(context,
                                            SchemeUrls.doukaListUrl(3,
                                                    roomInfo.getRoomId(),
                                                    roomInfo.getUid(),
                                                    isManager ? 1 : 0,
                                                    1));
                                }
                            }
                        } else {

                            // Outside room mode there is no room, so -1 goes in the room slot and
                            // targetUid in the user slot.
                            RouteUtils.open(context,
                                    SchemeUrls.doukaListUrl(2, -1,
                                            targetUid,
                                            isManager ? 1 : 0,
                                            0));
                        }
                    }
                });

                // Holders are recycled, so a part listener left from an earlier avatar row is
                // cleared here.
                holder.avatarView.setOnClickPartListener(null);
            } else {
                // Both visibilities are reset because this holder may previously have been a count
                // cell.
                holder.avatarView.setVisibility(View.VISIBLE);
                holder.totalNumView.setVisibility(View.GONE);
                holder.avatarView.setData(data);

                // Stealth members get no inner border; others get 3dp converted to pixels, e.g.
                // 9px at density 3.
                if (data.isStealthState()){
                    holder.avatarView.setInnerBorderWidth(0);
                }else {
                    holder.avatarView.setInnerBorderWidth(DensityUtils.dip2px(context,3f));
                }

                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A stealth member only triggers a toast and never navigates.
                        if (data.isStealthState()){
                            ToastUtils.show(context.getString(R.string.group_invisible_enter_tip));
                         }else {
                            if (clickMode == 0) {
                                if (roomInfo != null) {
                                    // In room mode, a manager outside status 4 opens the profile
                                    // and a non-manager goes through the live jump service with 30
                                    // and the member uid. A manager in status 4 gets nothing.
                                    if (isManager && roomInfo.getStatus() != 4) {
                                        RouteUtils.open(context,
                                                SchemeUrls.userInfoNoSlideUrl(data.getUid()));
                                    } else if (!isManager) {
                                        JumpServiceLocator.getInstance().getLiveJumpService().jumpToHangUpMicDialogAndJumpManager(context, roomInfo, 30, data.getUid());
                                    }
                                }
                            } else {
                                // Any non-zero mode opens the profile regardless of manager or
                                // room state.
                                RouteUtils.open(context, SchemeUrls.userInfoNoSlideUrl(data.getUid()));
                            }
                         }
                    }
                });
                // Replaces the null listener set for count rows with one whose callback is empty.
                holder.avatarView.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                    @Override
                    public void onClickKVip() {
                    }
                });

            }

        }
    }


    /**
     * Non-static so the constructor can read the outer adapter's isLowRamPhone.
     */
    private class GuardianMemberViewHolder extends RecyclerView.ViewHolder {
        private AvatarImageView avatarView;
        private TextView totalNumView;

        public GuardianMemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_member_avatar);
            avatarView.setLowRAMPhoneFlag(isLowRamPhone);
            totalNumView = (TextView) itemView.findViewById(R.id.tv_total_num);
        }
    }

}
