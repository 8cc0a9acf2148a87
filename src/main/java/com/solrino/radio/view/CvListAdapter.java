/*
 * A RecyclerView adapter that shows one row per DataCVInfo entry: avatar, nickname, role, a
 * live-status animation and a follow button. onBindViewHolder fills these from the item's embedded
 * DataLogin when there is one. Otherwise it builds a placeholder DataLogin so the avatar can still
 * show the nickname and head image. Avatar taps, row taps and follow taps go to the
 * CvActionListener. A bind that carries a payload only refreshes the follow state.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

import account.ServiceHub;

public class CvListAdapter extends BaseRecyclerAdapter<DataCVInfo> {

    private CvActionListener actionListener;

    /**
     * Fixed at construction. Dark colors are applied only when it is true; with false, the
     * layout's own colors stay.
     */
    private boolean darkMode;

    /**
     * Read lazily by the follow callback, so a value set after binding still reaches later follow
     * requests.
     */
    private String requestPage;

    private Context context;

    public void setActionListener(CvActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public CvListAdapter(boolean darkMode) {
        this.darkMode = darkMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Casting null gives null and does not throw, so the null check below still covers a
        // missing holder.
        CvViewHolder cvViewHolder = (CvViewHolder) holder;
        DataCVInfo data = items.get(position);

        if (cvViewHolder == null || data == null) {
            return;
        }

        DataLogin dataLogin;

        if (data.getCvResp() != null) {

            // This is the item's own object, so the nickname and head URL set below are written
            // into the list data too.
            dataLogin = data.getCvResp();

            long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
            // No follow button on the current user's own entry
            if (dataLogin.getId() == accountId) {
                cvViewHolder.attentionButton.setVisibility(View.GONE);
            } else {
                cvViewHolder.attentionButton.setVisibility(View.VISIBLE);
                cvViewHolder.attentionButton.setFollowed(dataLogin.isFollowed());
                // Follow requests made by the button report the page through getRequestPage. The
                // status-change and error callbacks do nothing here.
                cvViewHolder.attentionButton.bindFollow(dataLogin.getUid(), new AttentionButton.FollowCallback() {
                    @Override
                    public String getRequestPage() {
                        return CvListAdapter.this.requestPage;
                    }

                    @Override
                    public void onFollowStatusChanged(boolean auth, boolean followed) {}

                    @Override
                    public void onFollowError(boolean followed) {}
                });
            }


        } else {

            // A throwaway object whose only use is to carry the nickname and head URL to the
            // avatar view. Its uid is passed to the click listeners too.
            dataLogin = new DataLogin();

            cvViewHolder.attentionButton.setVisibility(View.GONE);

        }
        dataLogin.setNickname(data.getCvNickname());
        dataLogin.setHeadPortraitUrl(data.getCvHeadUrl());



        cvViewHolder.avatarView.setData(dataLogin);

        DataLiveRoomInfo roomInfo = dataLogin.getRoomResp();
        // The living container and its animation show only when the room status equals 4. Every
        // other status hides the container.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            cvViewHolder.livingContainer.setVisibility(View.VISIBLE);
            cvViewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
            // The background was just set from an animation drawable resource, which is why this
            // cast holds.
            AnimationDrawable animationDrawable = (AnimationDrawable) cvViewHolder.livingCover.getBackground();
            animationDrawable.start();
        } else {
            cvViewHolder.livingContainer.setVisibility(View.GONE);
        }

        cvViewHolder.titleView.setText(data.getCvNickname());
        cvViewHolder.descView.setText(data.getRole());

        // A final copy is needed so the anonymous listeners can capture the object chosen in the
        // branch above.
        DataLogin finalDataLogin = dataLogin;
        cvViewHolder.avatarView.getAvatarIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAvatarClick(roomInfo, finalDataLogin.getUid(), data);
                }
            }
        });

        cvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemClick(finalDataLogin.getUid(), data);
                }
            }
        });

        cvViewHolder.attentionButton.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton button, boolean followed) {
                if (actionListener != null) {
                    // The position is the one captured at bind time, not the holder's current
                    // adapter position.
                    actionListener.onFollowChanged(position, finalDataLogin.getUid());
                }
            }
        });

        if (darkMode) {
            cvViewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.white));
            cvViewHolder.descView.setTextColor(ResourceUtils.getColor(R.color.color_989A9B));
            cvViewHolder.container.setBackground(ResourceUtils.getDrawable(R.drawable.radio_rect_2c2a2a_c9));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent view group of the latest holder created.
        context = parent.getContext();
        return new CvViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_item_act_in_cv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        CvViewHolder cvViewHolder = (CvViewHolder) holder;

        // A payload only refreshes the follow state
        if (!payloads.isEmpty()) {
            // Uses the DataLogin embedded in the item, so this path relies on getCvResp()
            // returning a value for that position.
            boolean followed = items.get(position).getCvResp().isFollowed();
            cvViewHolder.attentionButton.setFollowed(followed);
        } else {
            // An empty payload list means a full rebind.
            onBindViewHolder(holder, position);
        }
    }

    static class CvViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;
        View livingContainer;
        ImageView livingCover;

        TextView titleView;
        TextView descView;

        AttentionButton attentionButton;

        RelativeLayout container;

        public CvViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_head);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            attentionButton = itemView.findViewById(R.id.btn_attention);
            container = itemView.findViewById(R.id.rl_container);
        }
    }

    public interface CvActionListener {
        /**
         * Called with the bound position and uid when the follow button is tapped.
         */
        void onFollowChanged(int position, long userId);

        void onAvatarClick(DataLiveRoomInfo liveRoomInfo, long userId, DataCVInfo cvInfo);

        void onItemClick(long userId, DataCVInfo cvInfo);
    }
}
