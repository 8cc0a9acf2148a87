/*
 * Adapter for a list of voice-actor entries, each bound from a DataCVInfo and its optional
 * DataLogin (cvResp) to an avatar, name, role, live indicator and follow button. A full bind sets
 * every view and routes row and avatar taps to OnCvClickListener. A follow change from any button
 * calls updateFollowState, which sets the followed flag on each row with that uid and notifies
 * those rows with a Boolean payload, so the payload bind touches only the button. The listener
 * also hears each follow change. Item width is fixed when the adapter is created.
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

import account.ServiceHub;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

/**
 * 最佳匹配中的声优适配器
 */
public class RadioDramaCvAdapter extends BaseRecyclerAdapter<DataCVInfo> {

    private Context context;
    private OnCvClickListener listener;
    /**
     * Width applied to each row in onBindViewHolder; computed once in the constructor.
     */
    private int itemWidth;

    public RadioDramaCvAdapter(Context context) {
        this.context = context;
        if (DeviceUtils.isTablet(context)) {
            itemWidth = DensityUtils.dip2px(context, 107f);
        } else {
            // On phones three columns share the screen after two 12dp side margins and three 10dp
            // gaps, e.g. a 1080px screen at density 3 gives (1080 - 2*36 - 3*30) / 3 = 306px;
            // tablets use a fixed 107dp.
            itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12f) * 2 - DensityUtils.dip2px(context, 10f) * 3) / 3;
        }
    }

    public void setOnCvClickListener(OnCvClickListener cvInfoClickListener) {
        this.listener = cvInfoClickListener;
    }

    /**
     * Checks every entry, so duplicates of one person stay in step, and skips rows already in the
     * wanted state to avoid needless redraws.
     */
    public void updateFollowState(boolean hasFollowed, long uid) {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            DataCVInfo dataCVInfo = getItem(i);
            if (dataCVInfo != null) {
                DataLogin dataLogin = dataCVInfo.getCvResp();
                if (dataLogin != null
                        && dataLogin.getUid() == uid
                        && dataLogin.isFollowed() != hasFollowed) {
                    dataLogin.setFollowed(hasFollowed);
                    // The Boolean payload lets the payload overload below update only the follow
                    // button.
                    notifyItemChanged(i, hasFollowed);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof CvViewHolder) {
            CvViewHolder viewHolder = (CvViewHolder) holder;
            // Only the first payload is checked, and only when it is a Boolean as sent by
            // updateFollowState; any other payload gets no extra handling here.
            if (payloads.size() != 0) {
                Object obj = payloads.get(0);
                if (obj instanceof Boolean) {
                    DataCVInfo item = items.get(position);
                    if (item != null && item.getCvResp() != null) {
                        AttentionButton attentionButton = viewHolder.attentionButton;
                        attentionButton.setFollowed((boolean) obj);
                    }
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
        CvViewHolder viewHolder = (CvViewHolder) holder;
        DataCVInfo item  = items.get(position);
        if (viewHolder == null || item == null) {
            return;
        }

        DataLogin dataLogin;
        // Without cvResp a fresh DataLogin still carries nickname and head url for the avatar, and
        // the follow button is made INVISIBLE so the layout keeps its space.
        if (item.getCvResp() != null) {
            dataLogin = item.getCvResp();
            bindAttention(dataLogin, viewHolder.attentionButton);
        } else {
            dataLogin = new DataLogin();
            viewHolder.attentionButton.setVisibility(View.INVISIBLE);
        }
        // The cast holds only while item_parent is the item's root view, since that view's params
        // come from the RecyclerView parent.
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) viewHolder.itemParent.getLayoutParams());
        layoutParams.width = itemWidth;
        viewHolder.itemParent.setLayoutParams(layoutParams);

        // Name and head url always come from DataCVInfo, whichever DataLogin is used.
        dataLogin.setNickname(item.getCvNickname());
        dataLogin.setHeadPortraitUrl(item.getCvHeadUrl());
        viewHolder.avatarView.setData(dataLogin);
        DataLiveRoomInfo roomResp = dataLogin.getRoomResp();

        // Status 4 shows the live indicator; low-RAM phones get one still frame, other phones run
        // the frame animation set as the view's background.
        if (roomResp != null && roomResp.getStatus() == 4) {
            viewHolder.livingContainer.setVisibility(View.VISIBLE);
            if (DeviceUtils.isLowRamPhone()) {
                viewHolder.livingCover.setImageResource(R.drawable.living_status_01);
            } else {
                viewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.livingCover.getBackground();
                animationDrawable.start();
            }
        } else {
            // GONE here keeps a recycled row from showing the previous item's indicator.
            viewHolder.livingContainer.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(item.getCvNickname());
        viewHolder.descView.setText(item.getRole());

        // Captured at bind time with item and roomResp, so both click handlers report this bind's
        // values; without cvResp it is the uid of a fresh DataLogin.
        long uid = dataLogin.getUid();

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after rows are bound still
                // works.
                if (listener != null) {
                    listener.onCvClick(uid, item, roomResp);
                }
            }
        });
        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCvClick(uid, item, roomResp);
                }
            }
        });
    }

    /**
     * Hides the button when the entry's id equals the logged-in account id; otherwise shows the
     * stored followed state and binds following for the entry's uid.
     */
    private void bindAttention(DataLogin data, AttentionButton attentionButton) {
        if (data != null) {
            if (data.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                attentionButton.setVisibility(View.INVISIBLE);
            } else {
                attentionButton.setVisibility(View.VISIBLE);
                attentionButton.setFollowed(data.isFollowed());
                attentionButton.bindFollow(data.getUid(), new AttentionButton.FollowCallback() {
                    @Override
                    public void onFollowStatusChanged(boolean followResult, boolean isFollow) {
                        // Refreshes every row for that uid, this one included, before telling the
                        // listener with followType 0.
                        updateFollowState(followResult, attentionButton.getFollowUid());
                        if (listener != null) {
                            listener.onFollowChanged(0, attentionButton.getFollowUid(),  followResult);
                        }
                    }

                    @Override
                    public void onFollowError(boolean login) {

                    }

                    @Override
                    public String getRequestPage() {
                        return "Android_RadioDramaSCListAdapter";
                    }
                });
            }
        }
    }

    private class CvViewHolder extends RecyclerView.ViewHolder {
        // 以下组件是3列二维列表中的每一个组件
        AvatarImageView avatarView;
        FrameLayout livingContainer;
        ImageView livingCover;
        TextView titleView;
        TextView descView;
        AttentionButton attentionButton;
        ConstraintLayout itemParent;

        public CvViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_head);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            attentionButton = itemView.findViewById(R.id.btn_attention);
            itemParent = itemView.findViewById(R.id.item_parent);
        }
    }

    /**
     * Taps on a row or its avatar report the uid, item and live room from the last bind; follow
     * changes report success per uid.
     */
    public interface OnCvClickListener {

        void onCvClick(long uid, DataCVInfo dataCVInfo, DataLiveRoomInfo roomResp);

        void onCvAction(long uid, DataCVInfo cvInfo);

        void onFollowChanged(int followType, long uid, boolean success);
    }
}
