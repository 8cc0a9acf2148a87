/*
 * Shows voice-actor cards in a search result, each with avatar, live indicator, name, role and
 * follow button. Full binds go through onBindViewHolder(holder, position), which also wires the
 * follow button through bindFollow. When a follow state changes, updateFollowState updates every
 * item whose DataLogin has that uid and notifies with a Boolean payload, and the payload overload
 * then only sets the button. The item width is fixed once in the constructor. Clicks and follow
 * changes are forwarded to the OnCvClickListener given to setListener, and with none set they are
 * dropped.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;

import java.util.List;

public class SearchBestRadioDramaSCListAdapter extends BaseRecyclerViewAdapter<DataCVInfo> {

    private Context context;
    /**
     * Pixel width applied to each item's root in onBindViewHolder; computed once, so it reflects
     * the screen width at construction.
     */
    private int itemWidth;
    private OnCvClickListener listener;

    public SearchBestRadioDramaSCListAdapter(Context context) {
        this.context = context;
        // Large screens get a fixed 107dp; otherwise, with screenWidth 1080 and dip2px scaling by
        // 3, (1080 - 36*2 - 30*3) / 3 = 918 / 3 = 306 px.
        if (DeviceUtils.isLargeScreen(context)) {
            this.itemWidth = DensityUtils.dip2px(context, 107f);
        } else {
            // three items per row between the side and item spacings
            this.itemWidth = (com.solrino.sharedbox.utils.DensityUtils.screenWidth - DensityUtils.dip2px(context, 12f) * 2 - DensityUtils.dip2px(context, 10f) * 3) / 3;
        }
    }

    /**
     * A null user leaves the button as it was; for the current account the button is INVISIBLE
     * rather than GONE, so it keeps its space in the card.
     */
    private void bindFollow(DataLogin userInfo, AttentionButton followButton) {
        if (userInfo == null) {
            return;
        }
        long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
        if (userInfo.getId() == currentUid) {
            followButton.setVisibility(View.INVISIBLE);
            return;
        }

        followButton.setVisibility(View.VISIBLE);
        followButton.setFollowed(userInfo.isFollowed());

        // On a follow change, every card with that uid is synced through updateFollowState before
        // the listener gets action type 0; loading changes are ignored.
        followButton.bindUser(userInfo.getUid(), new AttentionButton.AttentionStateListener() {

            @Override
            public void onLoadingChanged(boolean loading) {

            }

            @Override
            public String getRequestPage() {
                return "Android_RadioDramaSCListAdapter";
            }

            @Override
            public void onFollowStateChanged(boolean followed, boolean showToast) {
                updateFollowState(followed, followButton.getFollowUid());
                if (listener != null) {
                    listener.onFollowChanged(0, followButton.getFollowUid(), followed);
                }
            }
        });
    }

    public void setListener(OnCvClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only items whose uid matches and whose stored state differs are changed and notified, so
     * repeating a call with the same state does nothing, and several cards for one uid are all
     * updated.
     */
    public void updateFollowState(boolean isFollowed, long uid) {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            DataCVInfo item = getItem(i);
            if (item == null) {
                continue;
            }
            DataLogin tempResp = item.getCvResp();
            if (tempResp == null) {
                continue;
            }
            if (tempResp.getUid() == uid) {
                if (tempResp.isFollowed() != isFollowed) {
                    tempResp.setFollowed(isFollowed);
                    notifyItemChanged(i, isFollowed);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call runs first; a Boolean payload, which only updateFollowState sends, then
        // sets just the button from the payload, since the model was already updated.
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof CvViewHolder) {
            CvViewHolder cvViewHolder = (CvViewHolder) holder;
            // Without a payload, this overload does nothing further.
            if (payloads.size() == 0) {
                return;
            }
            Object payload = payloads.get(0);
            if (payload instanceof Boolean) {
                DataCVInfo dataCVInfo = mData.get(position);
                if (dataCVInfo != null) {
                    if (dataCVInfo.getCvResp() == null) {
                        return;
                    }
                    cvViewHolder.followButton.setFollowed(((boolean) payload));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CvViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_best_radio_drama_sc_view, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CvViewHolder.
        CvViewHolder cvViewHolder = (CvViewHolder) holder;
        DataCVInfo info = mData.get(position);
        if (cvViewHolder == null || info == null) {
            return;
        }
        // With a cvResp, that same object is bound and then given the item's nickname and head
        // URL; without one, a fresh DataLogin only feeds the avatar and the follow button is
        // hidden.
        DataLogin loginRespBean;
        if (info.getCvResp() != null) {
            loginRespBean = info.getCvResp();
            bindFollow(loginRespBean, cvViewHolder.followButton);
        } else {
            loginRespBean = new DataLogin();
            cvViewHolder.followButton.setVisibility(View.INVISIBLE);
        }
        // The cast holds because item_parent is used as the item root, whose params the
        // RecyclerView supplies.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) cvViewHolder.itemParent.getLayoutParams();
        itemLayoutParams.width = itemWidth;
        cvViewHolder.itemParent.setLayoutParams(itemLayoutParams);
        loginRespBean.setNickname(info.getCvNickname());
        loginRespBean.setHeadPortraitUrl(info.getCvHeadUrl());
        cvViewHolder.avatar.setData(loginRespBean);
        DataLiveRoomInfo roomInfo = loginRespBean.getRoomResp();
        // Status 4 shows the live indicator; low-end devices get a static frame, others start the
        // background animation on every bind.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            cvViewHolder.livingContainer.setVisibility(View.VISIBLE);
            if (DeviceUtils.isLowEndDevice()) {
                cvViewHolder.livingCover.setImageResource(R.drawable.living_status_01);
            } else {
                cvViewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
                AnimationDrawable mCoverAnimation = (AnimationDrawable) cvViewHolder.livingCover.getBackground();
                mCoverAnimation.start();
            }
        } else {
            cvViewHolder.livingContainer.setVisibility(View.GONE);
        }
        cvViewHolder.title.setText(info.getCvNickname());
        cvViewHolder.desc.setText(info.getRole());
        // uid, info and roomInfo are captured on each bind, and both the card and the avatar
        // report the same onItemClick with them.
        final long uid = loginRespBean.getUid();
        cvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(uid, info, roomInfo);
                }
            }
        });
        cvViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(uid, info, roomInfo);
                }
            }
        });
    }

    private class CvViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatar;
        FrameLayout livingContainer;
        ImageView livingCover;
        TextView title;
        TextView desc;
        AttentionButton followButton;
        ConstraintLayout itemParent;

        /**
         * Views are looked up once per holder, and every bind reuses these references.
         */
        public CvViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            livingContainer = (FrameLayout) itemView.findViewById(R.id.fl_living_container);
            livingCover = (ImageView) itemView.findViewById(R.id.iv_living_cover);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);
            followButton = (AttentionButton) itemView.findViewById(R.id.btn_attention);
            itemParent = (ConstraintLayout) itemView.findViewById(R.id.item_parent);
        }
    }

    /**
     * bindFollow passes action type 0 to onFollowChanged, and avatar taps are reported through
     * onItemClick.
     */
    public interface OnCvClickListener {
        void onItemClick(long uid, DataCVInfo dataCVInfo, DataLiveRoomInfo liveRoomInfo);

        void onAvatarClick(long uid, DataCVInfo dataCVInfo);

        void onFollowChanged(int actionType, long followUid, boolean isFollow);
    }
}
