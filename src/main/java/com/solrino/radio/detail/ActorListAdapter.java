/*
 * Renders a list of DataCVInfo entries as rows with avatar, name, role text, identification
 * layout, live indicator and either a follow button or a jump button. Taps go to an
 * ActorListListener set through setListener. Each bind chooses the row's look from two inputs:
 * whether the entry carries a cvResp user record, and whether isJump is set. When a follow toggle
 * completes, updateFollowState copies the new state onto every other row with the same uid and
 * redraws those rows. It then posts a sticky DynamicEvent through EventBusHelper.
 */
package com.solrino.radio.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.feed.ClickHandler;
import app.config7.SchemeUrls;

public class ActorListAdapter extends BaseRecyclerAdapter<DataCVInfo> {
    /**
     * Callbacks the host supplies. onItemClick gets a null liveRoomInfo for a plain row tap, and
     * the room record for an avatar tap on a row whose room status is 4.
     */
    public interface ActorListListener {
        void onItemClick(DataCVInfo dataCVInfo, int position, DataLiveRoomInfo liveRoomInfo);

        void onJump(String jumpUrl);

        void onFollowChanged(boolean follow, long cpUid);
    }

    /**
     * Used for the dp conversion and, when it is an Activity, to tag follow events with that
     * Activity's hash code.
     */
    private Context context;
    /**
     * 2.5dp converted to pixels once, at construction.
     */
    private int spacing;
    /**
     * Null until setListener is called; until then the click and follow paths skip the host
     * callbacks.
     */
    private ActorListListener listener;

    public ActorListAdapter(Context context) {
        this.context = context;
        spacing = DensityUtils.dp2px(context, 2.5f);
    }

    /**
     * Builds a follow DynamicEvent with source type 100 and the follow content type, then posts it
     * sticky. The page hash is set only when context is an Activity and is left at its default
     * otherwise.
     */
    private void sendFollowEvent(boolean follow, long uid) {
        DynamicEvent event = new DynamicEvent();
        event.setFollowed(follow);
        event.setSourceType(100);
        event.setUid(uid);
        event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        if (context instanceof Activity) {
            event.setPageHash(((Activity) context).hashCode());
        }
        EventBusHelper.postSticky(event);
    }

    /**
     * Does nothing for a null cvResp. When the row's user id equals the signed-in account id, the
     * button is hidden with INVISIBLE, so it keeps its space. Otherwise the button is shown with
     * the current follow flag, stores the position in its tag, and is bound to the uid with a
     * callback.
     */
    private void bindFollowButton(AttentionButton followBtn, DataLogin cvResp, long uid, int position) {
        if (cvResp != null) {
            if (cvResp.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                followBtn.setVisibility(View.INVISIBLE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
                followBtn.setFollowed(cvResp.isFollowed());
                followBtn.setTag(position);
                followBtn.bindFollow(uid, new AttentionButton.FollowCallback() {
                    @Override
                    public void onFollowError(boolean follow) {

                    }

                    @Override
                    public void onFollowStatusChanged(boolean state, boolean isSucc) {
                        // Passes the button's own followed field to updateFollowState, which
                        // updates matching rows and posts the event. Only after that does the host
                        // get the callback's state argument.
                        updateFollowState(position, followBtn.followed);
                        if (listener != null) {
                            listener.onFollowChanged(state, uid);
                        }
                    }

                    @Override
                    public String getRequestPage() {
                        // Page name sent with the follow request.
                        return "Android_ActorListActivity";
                    }
                });
            }
        }
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        ActorViewHolder viewHolder = (ActorViewHolder) holder;
        DataCVInfo dataCVInfo = items.get(position);
        // Leaves the row as it was if either the holder or the entry is null.
        if (viewHolder == null || dataCVInfo == null) {
            return;
        }

        // A row tap calls onJump with the entry's URL when isJump is true, otherwise onItemClick
        // with no room info. The position used is the one captured at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (dataCVInfo.isJump()) {
                    listener.onJump(dataCVInfo.getJumpUrl());
                } else {
                    listener.onItemClick(dataCVInfo, position, null);
                }
            }
        });

        DataLogin cvResp = dataCVInfo.getCvResp();
        viewHolder.nameView.setText(dataCVInfo.getCvNickname());
        viewHolder.detailView.setText(dataCVInfo.getRole());

        if (cvResp != null) {
            viewHolder.levelLayout.setVisibility(View.VISIBLE);
            viewHolder.levelLayout.bindLoginDefault(cvResp);
            // Writes the entry's head URL into the cvResp object itself before the avatar reads
            // it, so the data item is changed, not a copy.
            cvResp.setHeadPortraitUrl(dataCVInfo.getCvHeadUrl());
            viewHolder.avatar.setSexBorderVisible(true);
            viewHolder.avatar.setData(cvResp);

            if (dataCVInfo.isJump()) {
                viewHolder.followButton.setVisibility(View.INVISIBLE);
                viewHolder.jumpButton.setVisibility(View.VISIBLE);
                // Rebinds the hidden follow button to this uid with a null callback. This replaces
                // any callback a previous bind attached to this recycled view.
                viewHolder.followButton.bindFollow(cvResp.getId(), null);
            } else {
                viewHolder.followButton.setVisibility(View.VISIBLE);
                viewHolder.jumpButton.setVisibility(View.GONE);
                bindFollowButton(viewHolder.followButton, cvResp, cvResp.getId(), position);
            }

            DataLiveRoomInfo roomInfo = cvResp.getRoomResp();
            // A room status of 4 shows the live container, starts its animation, and makes the
            // avatar image open the entry together with its room info. Any other status, or no
            // room at all, hides the container and clears the avatar click.
            if (roomInfo != null && roomInfo.getStatus() == 4) {
                viewHolder.livingContainer.setVisibility(View.VISIBLE);
                viewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
                ((AnimationDrawable) viewHolder.livingCover.getBackground()).start();
                viewHolder.avatar.getAvatarIv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        if (dataCVInfo.isJump()) {
                            listener.onJump(dataCVInfo.getJumpUrl());
                        } else {
                            listener.onItemClick(dataCVInfo, position, roomInfo);
                        }
                    }
                });
            } else {
                viewHolder.livingContainer.setVisibility(View.GONE);
                // Clearing both the listener and the clickable flag removes a live-room click left
                // by an earlier use of this view.
                viewHolder.avatar.getAvatarIv().setOnClickListener(null);
                viewHolder.avatar.getAvatarIv().setClickable(false);
            }
        } else {
            // Rows without a user record still get an avatar built from the head URL alone, with
            // the sex border off.
            DataLogin dataLogin = new DataLogin();
            dataLogin.setHeadPortraitUrl(dataCVInfo.getCvHeadUrl());
            viewHolder.avatar.setSexBorderVisible(false);
            viewHolder.avatar.setData(dataLogin);
            viewHolder.levelLayout.setVisibility(View.GONE);
            viewHolder.followButton.setVisibility(View.GONE);
            viewHolder.livingContainer.setVisibility(View.GONE);
            viewHolder.avatar.getAvatarIv().setOnClickListener(null);
            viewHolder.avatar.getAvatarIv().setClickable(false);
            if (dataCVInfo.isJump()) {
                viewHolder.jumpButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.jumpButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int itemType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = inflater.inflate(R.layout.radio_item_actor_list_item, parent, false);
        return new ActorViewHolder(itemView);
    }

    public void setListener(ActorListListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early, with no event, when the position has no item or the item has no cvResp.
     * Otherwise it sets the flag on that item, then on every other item whose cvResp uid matches,
     * redrawing each of those with payload true, and finally posts one follow event. Example: rows
     * 0 and 3 share uid 42. A follow at row 0 sets both flags, calls notifyItemChanged(3, true)
     * and posts one event for uid 42. Row 0 itself is not passed to notifyItemChanged.
     */
    public void updateFollowState(int position, boolean isFollowed) {
        DataCVInfo dataCVInfo = getItem(position);
        if (null == dataCVInfo) {
            return;
        }
        DataLogin dataLogin = dataCVInfo.getCvResp();
        if (null == dataLogin) {
            return;
        }
        long cvUid = dataLogin.getUid();
        dataLogin.setFollowed(isFollowed);
        for (int i = 0; i < getItems().size(); i++) {
            DataCVInfo itemBean = getItems().get(i);
            DataLogin loginBean = itemBean.getCvResp();
            if (null != loginBean && loginBean.getUid() == cvUid) {
                if (i != position) {
                    loginBean.setFollowed(isFollowed);
                    notifyItemChanged(i, true);
                }
            }
        }

        sendFollowEvent(isFollowed, cvUid);
    }

    /**
     * Looks up the row's views once per inflation. Identification clicks are wired here because
     * they use only the clicked data. Level opens the level-center URL for that uid, guard group
     * goes through the live jump service, and medal opens the medal list with the user's id and
     * nickname.
     */
    static class ActorViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView nameView;
        TextView detailView;
        AttentionButton followButton;
        View divider;
        UserIdentificationInfoLayout levelLayout;
        View livingContainer;
        ImageView livingCover;
        AppCompatTextView jumpButton;

        public ActorViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_fans_head);
            nameView = itemView.findViewById(R.id.tv_fans_name);
            detailView = itemView.findViewById(R.id.tv_fans_detail);
            followButton = itemView.findViewById(R.id.tv_item_status);
            divider = itemView.findViewById(R.id.view_divider);
            levelLayout = itemView.findViewById(R.id.level_layout);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);
            jumpButton = itemView.findViewById(R.id.btn_jump);

            levelLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onLevelClick(long uid) {
                    RouteUtils.routeTo(itemView.getContext(),
                            SchemeUrls.userLevelCenterUrl(uid));
                }

                @Override
                public void onGuardGroupClick(long guardGroup) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(itemView.getContext(),
                            guardGroup, false, -1);
                }

                @Override
                public void onKClick() {

                }

                @Override
                public void onMedalClick(Context context, DataLogin userInfo) {
                    RouteUtils.routeTo(itemView.getContext(),
                            SchemeUrls.userMedalListUrl(userInfo.getId(), userInfo.getNickname()));
                }
            });
        }
    }
}
