/*
 * Binds each voice actor entry of a drama's detail page into a list row with avatar, name, live
 * badge and follow button, and forwards row, avatar and follow clicks to a SingerItemListener
 * given through setListener. onBindViewHolder builds the avatar data from the entry's attached
 * DataLogin, or from a fresh one when none is attached. bindFollowButton wires the follow button
 * only for an attached profile. When a follow changes, updateFollowState writes the new flag into
 * every entry with that uid and re-binds those rows, so the button shows the stored state.
 */
package com.solrino.radio.detail.list;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;

/**
 * 广播剧详情页-声优列表-适配器
 */
public class SingerListAdapter extends BaseRecyclerAdapter<DataCVInfo> {

    /**
     * Receives row, avatar and follow events; while it is null every click is ignored.
     */
    private SingerItemListener listener;

    public void setListener(SingerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        return new SingerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_singer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingerViewHolder singerViewHolder = (SingerViewHolder) holder;
        final DataCVInfo item = items.get(position);
        // A null entry returns early, so the recycled row keeps whatever it showed before.
        if (singerViewHolder == null || item == null) {
            return;
        }
        DataLogin cvInfoBean;
        // With a profile attached the follow button is wired; without one a blank DataLogin is
        // created only to carry name and avatar, and the button is hidden with INVISIBLE so the
        // row keeps its layout space.
        if (item.getCvResp() != null) {
            cvInfoBean = item.getCvResp();
            bindFollowButton(cvInfoBean, singerViewHolder.attentionButton);
        } else {
            cvInfoBean = new DataLogin();
            singerViewHolder.attentionButton.setVisibility(View.INVISIBLE);
        }
        // The entry's nickname and head URL always override the profile's own values, and this
        // writes into the profile object held in the list.
        cvInfoBean.setNickname(item.getCvNickname());
        cvInfoBean.setHeadPortraitUrl(item.getCvHeadUrl());
        singerViewHolder.avatarView.setData(cvInfoBean);
        //直播状态
        DataLiveRoomInfo roomInfo = cvInfoBean.getRoomResp();
        // Status 4 shows the badge; the animation drawable is set and started again on each such
        // bind, and other rows hide the container with GONE.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            singerViewHolder.livingContainer.setVisibility(View.VISIBLE);
            singerViewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) singerViewHolder.livingCover.getBackground();
            animationDrawable.start();
        } else {
            singerViewHolder.livingContainer.setVisibility(View.GONE);
        }
        singerViewHolder.nameView.setText(item.getCvNickname());
        // Copied into final locals so the anonymous listeners can capture them; every bind
        // replaces all three listeners, so a recycled row never keeps the previous entry's
        // callbacks.
        final DataLogin login = cvInfoBean;
        singerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(login.getUid(), item);
                }
            }
        });
        final long uid = cvInfoBean.getUid();
        singerViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(uid, item, roomInfo);
                }
            }
        });
        //关注按钮
        singerViewHolder.attentionButton.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton button, boolean hasFollowed) {
                if (listener != null) {
                    // Reports the adapter position captured when this row was bound.
                    listener.onFollowChanged(position, uid, hasFollowed);
                }
            }
        });
    }

    /**
     * Looks the row's views up once per inflated row, so binding does no view lookups.
     */
    static class SingerViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        FrameLayout livingContainer;
        ImageView livingCover;
        TextView nameView;
        AppointmentButton attentionButton;


        public SingerViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_head);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);
            nameView = itemView.findViewById(R.id.tv_singer_name);
            attentionButton = itemView.findViewById(R.id.attention_btn);
        }
    }

    /**
     * Hides the button when the profile's id equals the signed-in account id, so that account gets
     * no follow button on its own entry; otherwise it shows the stored followed flag and lets the
     * button send follow requests for the profile's uid.
     */
    private void bindFollowButton(final DataLogin login, final AppointmentButton button) {
        if (login != null) {
            if (login.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                button.setVisibility(View.INVISIBLE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setFollowed(login.isFollowed());
                button.bindFollow(login.getUid(), new AttentionButton.FollowCallback() {
                    @Override
                    public void onFollowError(boolean attention) {

                    }

                    @Override
                    public void onFollowStatusChanged(boolean followed, boolean networkResult) {
                        // Each reported change is copied into every list entry with the button's
                        // uid, so an actor listed twice stays consistent.
                        updateFollowState(followed, button.getFollowUid());
                    }

                    @Override
                    public String getRequestPage() {
                        // Page tag sent with follow requests, here Android_SingerListAdapter.
                        return "Android_" + SingerListAdapter.class.getSimpleName();
                    }
                });
            }

        }
    }

    /**
     * Scans all entries, sets the flag on each whose profile uid matches and calls
     * notifyItemChanged for that index; entries without a profile are skipped, and with no match
     * nothing is re-bound.
     */
    public void updateFollowState(boolean isFollow, long uid) {
        for (int i = 0; i < getItems().size(); i++) {
            DataCVInfo dataCVInfo = getItems().get(i);
            if (dataCVInfo != null) {
                DataLogin dataLogin = dataCVInfo.getCvResp();
                if (dataLogin != null && dataLogin.getUid() == uid) {
                    dataLogin.setFollowed(isFollow);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Implemented by the hosting screen; uid comes from the entry's profile, or from the blank one
     * when none is attached.
     */
    interface SingerItemListener {
        void onFollowChanged(int position, long uid, boolean newFollow);

        void onItemClick(long uid, DataCVInfo info);

        void onAvatarClick(long uid, DataCVInfo info, DataLiveRoomInfo roomInfo);
    }
}
