/*
 * Shows a list of voice-actor entries, each with avatar, nickname, role text, follow button and
 * live indicator, and forwards taps to an optional CVActorActionListener. onBindViewHolder uses
 * the entry's attached user as a DataLogin, or a new empty one when there is none, and writes the
 * entry's nickname and head URL into it before handing it to the avatar. The payload overload
 * updates only the follow button when any payload is present, so a caller can refresh follow state
 * without rebinding the whole row. darkMode is fixed at construction.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;

import java.util.List;

/**
 * @desc 在演声优列表
 */
public class CVActorsAdapter extends BaseRecyclerViewAdapter<DataCVInfo> {
    /**
     * Read by the follow button's state listener each time it asks for the page, so a later
     * setRequestPage also affects rows that are already bound.
     */
    private String requestPage;
    private CVActorActionListener listener;
    private Context context;
    /**
     * When true, binding applies dark text colors and a dark background. When false, nothing is
     * set and the layout's own styling stays.
     */
    private boolean darkMode;

    public CVActorsAdapter(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setListener(CVActorActionListener listener) {
        this.listener = listener;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    @Override
    public int getItemCount() {
        // dataList is used directly, so it must be non-null before the list asks for a count.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder was created by onCreateViewHolder below.
        CVActorViewHolder viewHolder = (CVActorViewHolder) holder;
        DataCVInfo cvInfo = dataList.get(position);
        if (viewHolder != null && cvInfo != null) {
            DataLogin dataLogin;
            if (cvInfo.getCvResp() != null) {
                dataLogin = cvInfo.getCvResp();
                // The follow button is hidden on the signed-in account's own entry. That check
                // compares id, while bindUser and every listener callback use uid.
                if (dataLogin.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    viewHolder.attentionButton.setVisibility(View.GONE);
                } else {
                    viewHolder.attentionButton.setVisibility(View.VISIBLE);
                    // Follow state comes from the attached user. The inline state listener does
                    // nothing on state or result changes; it only supplies requestPage.
                    viewHolder.attentionButton.setFollowed(dataLogin.isFollowed());
                    viewHolder.attentionButton.bindUser(dataLogin.getUid(), new AttentionButton.AttentionStateListener() {
                        @Override
                        public void onFollowStateChanged(boolean followed) {

                        }

                        @Override
                        public String getRequestPage() {
                            return requestPage;
                        }

                        @Override
                        public void onFollowResult(boolean followed, boolean targetTheUser) {

                        }
                    });
                }

            } else {
                // An entry without a user still gets a blank DataLogin, so the avatar, the room
                // lookup and the uid reads in the click handlers work on a non-null object.
                dataLogin = new DataLogin();
                viewHolder.attentionButton.setVisibility(View.GONE);
            }
            //赋值昵称和头像
            dataLogin.setNickname(cvInfo.getCvNickname());
            dataLogin.setHeadPortraitUrl(cvInfo.getCvHeadUrl());
            viewHolder.avatarView.setData(dataLogin);

            DataLiveRoomInfo liveRoomInfo = dataLogin.getRoomResp();
            // Only a room whose status equals 4 shows the indicator; no room, or any other status,
            // hides the container.
            if (liveRoomInfo != null && liveRoomInfo.getStatus() == 4) {
                viewHolder.livingContainer.setVisibility(View.VISIBLE);
                // The background is set again on each bind and cast to AnimationDrawable, which
                // holds only if living_status_anim is an animation-list. start() is needed because
                // such a drawable does not run by itself.
                viewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.livingCover.getBackground();
                animationDrawable.start();
            } else {
                viewHolder.livingContainer.setVisibility(View.GONE);
            }

            viewHolder.titleView.setText(cvInfo.getCvNickname());
            viewHolder.descView.setText(cvInfo.getRole());
            DataLogin user = dataLogin;
            // A tap on the avatar image reports the live room, which may be null, together with
            // uid and entry. A tap anywhere else on the row reports only uid and entry.
            viewHolder.avatarView.getAvatarIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLivingClick(liveRoomInfo, user.getUid(), cvInfo);
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(user.getUid(), cvInfo);
                    }
                }
            });
            //设置关注按钮 item position
            viewHolder.attentionButton.setClickCallback(new AttentionButton.AttentionClickCallback() {
                @Override
                public void onAttentionClick(AttentionButton attentionButton, boolean followed) {
                    if (listener != null) {
                        // position is the adapter position at bind time, captured by the callback.
                        listener.onFollowClick(position, user.getUid());
                    }
                }
            });

            // Dark styling is applied only here. Because darkMode never changes after
            // construction, rows never need to be reset to light colors.
            if (darkMode) {
                viewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.white));
                viewHolder.descView.setTextColor(ResourceUtils.getColor(R.color.color_989A9B));
                viewHolder.containerLayout.setBackground(ResourceUtils.getDrawable(R.drawable.radio_rect_2c2a2a_c9));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CVActorViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.radio_item_act_in_cv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        CVActorViewHolder viewHolder = (CVActorViewHolder) holder;
        // An empty payload list means a full rebind. Any payload, whatever its content, only
        // updates the follow button from the entry's attached user, so that user must be non-null
        // when such a notify is sent.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            boolean subTitled = dataList.get(position).getCvResp().isFollowed();
            viewHolder.attentionButton.setFollowed(subTitled);
        }
    }

    static class CVActorViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        View livingContainer;
        ImageView livingCover;
        TextView titleView;
        TextView descView;
        AttentionButton attentionButton;
        RelativeLayout containerLayout;

        public CVActorViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_head);
            livingContainer = view.findViewById(R.id.fl_living_container);
            livingCover = view.findViewById(R.id.iv_living_cover);
            titleView = view.findViewById(R.id.tv_title);
            descView = view.findViewById(R.id.tv_desc);
            attentionButton = view.findViewById(R.id.btn_attention);
            containerLayout = view.findViewById(R.id.rl_container);
        }
    }

    /**
     * Every uid passed here comes from the DataLogin built in onBindViewHolder, which is a blank
     * object when the entry has no attached user.
     */
    public interface CVActorActionListener {
        void onLivingClick(DataLiveRoomInfo liveRoomInfo, long uid, DataCVInfo cvInfo);

        void onFollowClick(int position, long uid);

        void onItemClick(long uid, DataCVInfo cvInfo);
    }
}
