/*
 * Binds a list of DataLogin entries into a RecyclerView, inflating one layout per row that holds
 * both an avatar and a text view and showing only one of them. Rows normally show the member's
 * avatar, but a final entry with id -1 shows remainTime formatted by NumberFormatUtil instead.
 * Taps go through RouteUtils or the live jump service. Which route is taken depends on mode,
 * isAnchor and roomInfo's status, all fixed at construction. remainTime is read only while
 * binding, so a value passed to setRemainTime shows up only once the last row is rebound.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config7.SchemeUrls;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Description 成员列表
 */
public class GroupMemberAdapter extends BaseRecyclerAdapter<DataLogin> {

    private Context context;
    private DataLiveRoomInfo roomInfo;
    private long anchorUid;
    private boolean isAnchor;
    /**
     * Zero selects the room-based routing in both click handlers, which uses roomInfo. Any other
     * value routes by anchorUid or straight to the profile and never reads roomInfo.
     */
    private int mode;
    /**
     * Read once when the adapter is built and handed to each avatar view as its holder is created.
     */
    private boolean lowRamDevice;
    private long remainTime;

    public GroupMemberAdapter(Context context, DataLiveRoomInfo roomInfo, long anchorUid, boolean anchor, int mode) {
        this.context = context;
        this.roomInfo = roomInfo;
        this.anchorUid = anchorUid;
        this.isAnchor = anchor;
        this.mode = mode;
        this.lowRamDevice = DeviceUtils.isMemoryLow();
    }

    /**
     * Does not notify the adapter, so the caller must refresh the last item for the new value to
     * appear.
     */
    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.group_layout_guardian_group_member, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        DataLogin dataLogin = getItem(i);
        if (null != dataLogin) {
            // the last item with id -1 is the "total" entry instead of a member avatar
            if (i == getItemCount() - 1 && dataLogin.getId() == -1) {
                holder.totalNumView.setVisibility(View.VISIBLE);

                String timeStr = NumberFormatUtil.format(remainTime);

                holder.totalNumView.setText(String.valueOf(timeStr));
                holder.avatarView.setVisibility(View.GONE);
                holder.totalNumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With mode 0 and a null roomInfo the tap does nothing. Otherwise the
                        // first and last arguments differ by whether status equals 4, and isAnchor
                        // is passed as 1 or 0.
                        if (0 == mode) {
                            if (null != roomInfo) {
                                if (roomInfo.getStatus() != 4) {
                                    RouteUtils.jump(context, SchemeUrls.doukaListUrl(2, roomInfo.getRoomId(), roomInfo.getUid(), (isAnchor ?
                                            1 : 0), 2));
                                } else if (roomInfo.getStatus() == 4) {
                                    RouteUtils.jump(context, SchemeUrls.doukaListUrl(3, roomInfo.getRoomId(), roomInfo.getUid(), (isAnchor ?
                                            1 : 0), 1));
                                }
                            }
                        } else {
                            // Outside mode 0 the room id is passed as -1, and the anchorUid given
                            // to the constructor is used instead of roomInfo's uid.
                            RouteUtils.jump(context, SchemeUrls.doukaListUrl(2, -1, anchorUid, (isAnchor ?
                                    1 : 0), 0));
                        }
                    }
                });

                // Clears any part-click listener left from this holder's earlier use as a member
                // row.
                holder.avatarView.setOnClickPartListener(null);
            } else {
                // Both branches set the visibility of both views because holders are recycled: a
                // holder that last showed the total entry may be reused for a member, and the
                // reverse.
                holder.totalNumView.setVisibility(View.GONE);
                holder.avatarView.setVisibility(View.VISIBLE);
                holder.avatarView.setData(dataLogin);
                // Members in stealth state get no inner border, while others get a 3dp border
                // converted to pixels, e.g. 9px at density 3.
                if (dataLogin.isStealthState()) {
                    holder.avatarView.setInnerBorderWidth(0);
                } else {
                    holder.avatarView.setInnerBorderWidth(DensityUtils.dp2px(context, 3.0f));
                }
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stealth members only show a toast, whatever the mode.
                        if (dataLogin.isStealthState()) {
                            ToastUtils.show(context.getString(R.string.group_invisible_enter_tip));
                        } else {
                            if (0 == mode) {
                                if (null != roomInfo) {
                                    // In mode 0 an anchor opens the profile unless status is 4, in
                                    // which case nothing happens. A non-anchor opens the
                                    // mic-management dialog through the jump service, with the
                                    // fixed value 30, for this member.
                                    if (isAnchor && roomInfo.getStatus() != 4) {
                                        //跳到个人主页
                                        RouteUtils.jump(context, SchemeUrls.userInfoNoSlideUrl(dataLogin.getUid()));
                                    } else if (!isAnchor) {
                                        JumpServiceLocator.getInstance().getLiveJumpService().jumpToHangUpMicDialogAndJumpManager(context, roomInfo, 30, dataLogin.getUid());
                                    }
                                }
                            } else {
                                RouteUtils.jump(context, SchemeUrls.userInfoNoSlideUrl(dataLogin.getUid()));
                            }
                        }
                    }
                });

                holder.avatarView.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                    @Override
                    public void onClickKVip() {
                    }
                });

            }
        }
    }

    /**
     * Non-static, so its constructor can read lowRamDevice from the adapter. It looks up both
     * child views once per inflation.
     */
    private class MemberViewHolder extends RecyclerView.ViewHolder {

        private AvatarImageView avatarView;
        private TextView totalNumView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_member_avatar);
            avatarView.setLowRAMPhoneFlag(lowRamDevice);
            totalNumView = itemView.findViewById(R.id.tv_total_num);
        }
    }

}
