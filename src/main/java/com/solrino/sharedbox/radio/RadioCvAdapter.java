/*
 * Binds a list of DataCVInfo entries into fixed-width rounded cards with avatar, name, role, a
 * live indicator and either a follow button or a jump button, and forwards taps to a CvListener.
 * The two-argument onBindViewHolder does the full bind. When a follow changes, updateFollowState
 * edits the matching list entries and calls notifyItemChanged with a Boolean payload, which the
 * payload overload applies to the follow button alone. Card width and corner radius are computed
 * once in the constructor, and setStyle can replace colour and radius for later binds.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

public class RadioCvAdapter extends BaseRecyclerAdapter<DataCVInfo> {
    /**
     * Passed to setRoundedBackground on every full bind, so each card gets a newly built
     * background drawable in this colour.
     */
    @ColorRes
    private int backgroundColor;
    /**
     * May be null; every click handler and the follow callback check it before calling.
     */
    private CvListener listener;
    private float mCornerRadius;
    private Context mContext;
    /**
     * Width in pixels written into each card's layout params on every full bind, so all cards
     * share one width.
     */
    private int mItemWidth;

    /**
     * Receiver for taps: jump entries report only their jump URL, while other entries report the
     * CV uid together with the entry, and for avatar taps the live room too.
     */
    interface CvListener {
        void onCvClick(long cvUid, DataCVInfo dataCVInfo, DataLiveRoomInfo dataLiveRoomInfo);

        void onFollowChanged(int position, long uid, boolean isFollow);

        void onItemClick(long cvUid, DataCVInfo dataCVInfo);

        void onJump(String jumpUrl);
    }

    static class CvViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        FrameLayout livingContainer;
        ImageView livingCover;
        TextView titleText;
        TextView descText;
        AppointmentButton followButton;
        ConstraintLayout itemParent;
        TextView jumpButton;

        public CvViewHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            this.livingContainer = (FrameLayout) itemView.findViewById(R.id.fl_living_container);
            this.livingCover = (ImageView) itemView.findViewById(R.id.iv_living_cover);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            this.descText = (TextView) itemView.findViewById(R.id.tv_desc);
            this.followButton = (AppointmentButton) itemView.findViewById(R.id.btn_attention);
            this.itemParent = (ConstraintLayout) itemView.findViewById(R.id.item_parent);
            this.jumpButton = (TextView) itemView.findViewById(R.id.btn_jump);
        }
    }

    /**
     * Tablets get a fixed 107dp card. Otherwise the screen width, minus two 12dp side margins and
     * three 10dp gaps, is divided by three. On a 1080px screen at density 3 that is (1080 - 72 -
     * 90) / 3 = 306px.
     */
    public RadioCvAdapter(Context context, @ColorRes int backgroundColor) {
        this.mContext = context;
        this.backgroundColor = backgroundColor;
        if (DeviceUtils.isTabletDevice2(context)) {
            this.mItemWidth = DensityUtils.dip2px(context, 107.0f);
        } else {
            this.mItemWidth = ((DensityUtils.getScreenWidth(this.mContext) - (DensityUtils.dip2px(this.mContext, 12.0f) * 2)) - (DensityUtils.dip2px(this.mContext, 10.0f) * 3)) / 3;
        }
        // Default corner radius of 9dp, converted to pixels; setStyle may replace it.
        this.mCornerRadius = DensityUtils.dip2px(this.mContext, 9.0f);
    }

    /**
     * Only stores the values; cards already on screen keep their old background until they are
     * bound again.
     */
    public void setStyle(@ColorRes int backgroundColor, float cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.mCornerRadius = cornerRadius;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (!(holder instanceof CvViewHolder)) {
            return;
        }
        CvViewHolder cvViewHolder = (CvViewHolder) holder;
        if (payloads.size() != 0) {
            Object o = payloads.get(0);
            if (o instanceof Boolean) {
                DataCVInfo data = this.items.get(position);
                if (data != null && !data.isJump() && data.getCvResp() != null) {
                    cvViewHolder.followButton.setFollowed(((Boolean) o).booleanValue());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CvViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.radio_item_sc_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CvViewHolder cvViewHolder = (CvViewHolder) holder;
        // The null check runs after the cast, so a holder of another type fails at the cast and is
        // not skipped.
        final DataCVInfo data = this.items.get(position);
        if (cvViewHolder == null || data == null) {
            return;
        }
        final DataLogin cvResp = data.getCvResp();
        // A jump entry shows the jump button and never the follow button. Other entries show
        // follow only when cvResp is present, through bindFollowButton, which may still hide it
        // for the user's own account.
        if (data.isJump()) {
            cvViewHolder.jumpButton.setVisibility(0);
            cvViewHolder.followButton.setVisibility(8);
        } else {
            if (cvResp != null) {
                bindFollowButton(cvResp, cvViewHolder.followButton);
            } else {
                cvViewHolder.followButton.setVisibility(8);
            }
            cvViewHolder.jumpButton.setVisibility(8);
        }
        // Without cvResp a fresh DataLogin is used so the avatar still gets a name and picture.
        // With cvResp, the setters below write the nickname and head URL into the list item's own
        // object.
        DataLogin userInfo = cvResp == null ? new DataLogin() : cvResp;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cvViewHolder.itemParent.getLayoutParams();
        layoutParams.width = this.mItemWidth;
        cvViewHolder.itemParent.setLayoutParams(layoutParams);
        setRoundedBackground(cvViewHolder.itemParent, this.backgroundColor, this.mCornerRadius);
        userInfo.setNickname(data.getCvNickname());
        userInfo.setHeadPortraitUrl(data.getCvHeadUrl());
        cvViewHolder.avatar.setData(userInfo);
        final DataLiveRoomInfo liveRoomInfo = userInfo.getRoomResp();
        // The live indicator shows only when the room status is 4. The animation list is set as
        // the background and then started, so the cast relies on R.drawable.living_status_anim
        // being an AnimationDrawable.
        if (liveRoomInfo != null && liveRoomInfo.getStatus() == 4) {
            cvViewHolder.livingContainer.setVisibility(0);
            cvViewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) cvViewHolder.livingCover.getBackground();
            animationDrawable.start();
        } else {
            cvViewHolder.livingContainer.setVisibility(8);
        }
        cvViewHolder.titleText.setText(data.getCvNickname());
        cvViewHolder.descText.setText(data.getRole());
        final DataLogin finalUserInfo = userInfo;
        // A new listener is set on every bind, so a recycled view always acts on the entry it
        // currently shows.
        cvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RadioCvAdapter.this.listener == null) {
                    return;
                }
                if (data.isJump()) {
                    RadioCvAdapter.this.listener.onJump(data.getJumpUrl());
                } else {
                    RadioCvAdapter.this.listener.onItemClick(finalUserInfo.getUid(), data);
                }
            }
        });
        // The uid is read once at bind time and captured for the avatar click. Later changes to
        // the DataLogin do not reach this click.
        final long cvUid = userInfo.getUid();
        cvViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RadioCvAdapter.this.listener == null) {
                    return;
                }
                if (data.isJump()) {
                    RadioCvAdapter.this.listener.onJump(data.getJumpUrl());
                } else {
                    // Avatar taps on non-jump entries also pass the live room info, which is null
                    // when the user has none.
                    RadioCvAdapter.this.listener.onCvClick(cvUid, data, liveRoomInfo);
                }
            }
        });
    }

    /**
     * The button is hidden when the CV's id equals the logged-in account id. Otherwise it shows
     * the current follow state and registers a callback that syncs the change across the list and
     * then notifies the listener.
     */
    private void bindFollowButton(final DataLogin cvResp, final AppointmentButton followButton) {
        if (cvResp != null) {
            if (cvResp.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                followButton.setVisibility(8);
                return;
            }
            followButton.setVisibility(0);
            followButton.setFollowed(cvResp.isFollowed());
            followButton.bindFollow(cvResp.getUid(), new AttentionButton.FollowCallback() {
                @Override
                public void onFollowStatusChanged(boolean isFollow, boolean isLoginSuccess) {
                    // Runs first, so every card with the same uid flips through the Boolean
                    // payload before the listener hears of the change. The listener's position
                    // argument is always 0 here.
                    RadioCvAdapter.this.updateFollowState(isFollow, followButton.getFollowUid());
                    if (RadioCvAdapter.this.listener != null) {
                        RadioCvAdapter.this.listener.onFollowChanged(0, followButton.getFollowUid(), isFollow);
                    }
                }

                @Override
                public void onFollowError(boolean focusState) {
                }

                @Override
                public String getRequestPage() {
                    // Yields "Android_RadioCvAdapter".
                    return "Android_" + RadioCvAdapter.class.getSimpleName();
                }
            });
        }
    }

    /**
     * Builds a new GradientDrawable on each call. A null view is ignored, but the drawable is
     * still created.
     */
    public void setRoundedBackground(View view, int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public void setListener(CvListener listener) {
        this.listener = listener;
    }

    /**
     * Scans every item and updates only those whose uid matches and whose stored state differs.
     * Items that already match get no notifyItemChanged, so repeat calls with the same state
     * rebind nothing.
     */
    public void updateFollowState(boolean isFollowed, long uid) {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            DataCVInfo item = getItem(i);
            if (item != null) {
                DataLogin cvResp = item.getCvResp();
                if (cvResp != null && cvResp.getUid() == uid && cvResp.isFollowed() != isFollowed) {
                    cvResp.setFollowed(isFollowed);
                    notifyItemChanged(i, Boolean.valueOf(isFollowed));
                }
            }
        }
    }
}
