/*
 * Lists people from DataCVInfo entries, each row showing an avatar, a name, a live indicator and a
 * follow button. onBindViewHolder fills a row from the entry's login data, or from a blank
 * DataLogin when there is none. It then wires row, avatar and follow clicks to the
 * SingerActionListener given through setListener. Successful follow results come back through
 * bindAppointment into updateFollowState, which changes the stored login objects and asks for
 * those rows to be rebound. Without a listener, clicks do nothing.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;

public class SingerAdapter extends BaseRecyclerViewAdapter<DataCVInfo> {


    /**
     * May stay null; every click handler checks it before calling.
     */
    private SingerActionListener listener;


    /**
     * The button is hidden for the signed-in account, compared by getId, so a person cannot follow
     * themselves. Otherwise it shows the stored follow state and is bound to the person's uid.
     */
    private void bindAppointment(final DataLogin cv, final AppointmentButton button) {
        if (cv == null) {
            return;
        }
        if (cv.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setFollowed(cv.isFollowed());
            // A successful follow result is passed to updateFollowState for the uid the button holds.
            button.bindAttention(cv.getUid(), new AttentionButton.AttentionStateListener() {
                @Override
                public void onFollowResult(boolean isRequest, boolean isSuccess) {
                    if (isSuccess) {
                        // isRequest is passed as the new followed value; failed results change
                        // nothing in the data.
                        updateFollowState(isRequest, button.getFollowUid());
                    }
                }

                @Override
                public String getRequestPage() {
                    // Gives, for example, "Android_SingerAdapter" as the page name sent with
                    // follow requests.
                    return "Android_" + SingerAdapter.class.getSimpleName();
                }

                @Override
                public void onStateChanged(boolean isFollow) {
                }
            });
        }
    }


    public void setListener(SingerActionListener listener) {
        this.listener = listener;
    }


    /**
     * Scans the whole list and skips null entries and entries without login data. Every entry
     * whose uid matches is updated, duplicates included, and each one gets its own
     * notifyItemChanged, which rebinds it and so re-runs bindAppointment with the new flag.
     */
    public void updateFollowState(boolean isFollowed, long uid) {
        for (int i = 0; i < getData().size(); i++) {
            DataCVInfo dataCVInfo = getData().get(i);
            if (dataCVInfo == null) {
                continue;
            }
            DataLogin login = dataCVInfo.getCvResp();
            if (login == null) {
                continue;
            }
            if (login.getUid() == uid) {
                login.setFollowed(isFollowed);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates SingerViewHolder.
        final SingerViewHolder singerViewHolder = (SingerViewHolder) viewHolder;
        final DataCVInfo cvInfo = dataList.get(position);
        if (singerViewHolder == null || cvInfo == null) {
            return;
        }
        final DataLogin login;
        if (cvInfo.getCvResp() != null) {
            login = cvInfo.getCvResp();
            bindAppointment(login, singerViewHolder.attentionButton);
        } else {
            login = new DataLogin();
            singerViewHolder.attentionButton.setVisibility(View.INVISIBLE);
        }
        // When login data exists, this writes the nickname and head URL into the stored object, so
        // the data list itself is changed during binding.
        login.setNickname(cvInfo.getCvNickname());
        login.setHeadPortraitUrl(cvInfo.getCvHeadUrl());
        singerViewHolder.avatarView.setData(login);
        final DataLiveRoomInfo roomInfo = login.getRoomResp();
        // Only status 4 shows the live container and starts its frame animation; other statuses
        // and a missing room hide it.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            singerViewHolder.livingContainer.setVisibility(View.VISIBLE);
            singerViewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
            AnimationDrawable animPerson = (AnimationDrawable) singerViewHolder.livingCover.getBackground();
            animPerson.start();
        } else {
            singerViewHolder.livingContainer.setVisibility(View.GONE);
        }
        singerViewHolder.nameView.setText(cvInfo.getCvNickname());
        singerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSingerClick(login.getUid(), cvInfo);
                }
            }
        });
        // The uid and position captured here are the values at bind time, and the avatar and
        // follow callbacks report those.
        final long uid = login.getUid();
        singerViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSingerCoverClick(uid, cvInfo, roomInfo);
                }
            }
        });

        // Reports the button's isFollow flag with the row position and uid; the data is updated
        // separately, when the follow result arrives.
        singerViewHolder.attentionButton.setClickCallback(new AttentionButton.AttentionClickCallback() {
            @Override
            public void onAttentionClick(AttentionButton attentionButton, boolean isFollow) {
                if (listener != null) {
                    listener.onFollowChanged(position, uid, isFollow);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, unattached.
        return new SingerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_singer_list, parent, false));
    }

    static class SingerViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;

        TextView nameView;

        FrameLayout livingContainer;

        ImageView livingCover;

        AppointmentButton attentionButton;

        public SingerViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_singer_name);
            livingContainer = (FrameLayout) itemView.findViewById(R.id.fl_living_container);
            livingCover = (ImageView) itemView.findViewById(R.id.iv_living_cover);
            attentionButton = (AppointmentButton) itemView.findViewById(R.id.attention_btn);
        }
    }

    /**
     * Package-private, so only code in this package can implement or hold it.
     */
    interface SingerActionListener {

        /**
         * 用户点击
         *
         * @param uid    用户id
         * @param cvInfo cv数据
         */
        void onSingerClick(long uid, DataCVInfo cvInfo);

        /**
         * 封面点击
         *
         * @param uid      用户id
         * @param cvInfo   cv数据
         * @param roomInfo 直播间数据
         */
        void onSingerCoverClick(long uid, DataCVInfo cvInfo, DataLiveRoomInfo roomInfo);

        /**
         * 关注按钮的状态改变
         *
         * @param position 改变的位置
         * @param uid      用户ID
         * @param isFollow 关注状态 true关注 false 未关注
         */
        void onFollowChanged(int position, long uid, boolean isFollow);


    }
}
