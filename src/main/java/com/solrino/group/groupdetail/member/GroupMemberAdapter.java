/*
 * Binds group member rows, giving each DataFansBean an avatar, identity badges, nickname,
 * introduction and follow button. The activity supplies a click listener that receives the row
 * position and the member's uid. A follow tap sends an analytics event. A successful follow change
 * flips the stored follow flag at that position and posts a sticky UserInfoHolder event. Static
 * helpers give the anonymous callbacks access to the adapter's context, listener and toggle logic.
 */
package com.solrino.group.groupdetail.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;
import app.config7.SchemeUrls;
import com.solrino.common.utils.RouteUtils;

import app.eventbus.EventBusHelper;
import app.event2.UserInfoHolder;
import app.feed.ClickHandler;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFansBean;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.HashMap;

public class GroupMemberAdapter extends BaseRecyclerAdapter<DataFansBean> {

    private Context context;

    private OnMemberClickListener listener;

    /**
     * Read once in the constructor and handed to every avatar view as its low-RAM flag.
     */
    private boolean isLowRamDevice;

    public GroupMemberAdapter(Context context) {
        this.context = context;
        isLowRamDevice = DeviceUtils.isMemoryLow();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int adapterPosition, final int position) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        final DataFansBean bean = getItemList().get(position);
        // Only rows with both a bean and a user get their views filled in.
        if(bean != null){
            DataLogin dataLogin = bean.getUser();
            if(dataLogin != null) {
                holder.identifyLayout.bindLoginDefault(dataLogin);
                holder.avatarView.setLowRAMPhoneFlag(isLowRamDevice);
                holder.avatarView.setData(dataLogin);
                holder.nameView.setText(dataLogin.getNickname());
                holder.detailView.setText(dataLogin.getIntroduction());
                bindFollowButton(holder.followButton,bean.isFollow(),dataLogin.getId(),position);
                // The row click is attached only when a listener is set at bind time, and it
                // reports the position captured for this bind.
                if(listener != null){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listenerOf(GroupMemberAdapter.this).onMemberClick(position, dataLogin.getUid());
                        }
                    });
                }
            }
        }

    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_item_member, parent, false);
        return new MemberViewHolder(view);
    }

    public void setListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;
        TextView nameView, detailView;
        AttentionButton followButton;
        View dividerView;
        UserIdentificationInfoLayout identifyLayout;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_fans_head);
            nameView = itemView.findViewById(R.id.tv_fans_name);
            detailView = itemView.findViewById(R.id.tv_fans_detail);
            followButton = itemView.findViewById(R.id.tv_item_status);
            dividerView = itemView.findViewById(R.id.view_divider);
            identifyLayout = itemView.findViewById(R.id.level_layout);
            // Badge taps open the guard group, the level page or the medal list for the tapped
            // user; onKClick does nothing. The medal handler uses its own context parameter, while
            // the others use the adapter's context.
            identifyLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onGuardGroupClick(long uid) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, uid, false, -1);
                }

                @Override
                public void onLevelClick(long uid) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openUserLevel(context, uid);
                }

                @Override
                public void onMedalClick(Context context, DataLogin info) {
                    RouteUtils.openUrl(context, SchemeUrls.userMedalListUrl(info.getUid(), info.getNickname()));
                }

                @Override
                public void onKClick() {

                }
            });
        }
    }

    /**
     * position is the row's list index at bind time. It is both the button's tag and the index
     * later used to read and update items, so it must still point at this member when a callback
     * fires.
     */
    private void bindFollowButton(AttentionButton button, final boolean follow, final long userId, final int position) {
        button.setFollowed(follow);
        button.setTag(position);
        button.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton button, boolean isFollowed) {
                // The analytics event is sent only while position falls inside items. It is named
                // unfollow_click when isFollowed is true and follow_click otherwise, and the user
                // id parameter is added only when the member has a user.
                if (items != null && items.size() > 0 && position >= 0 && position < items.size()) {
                    DataFansBean data = items.get(position);
                    HashMap<String,String> map = new HashMap<>(2);
                    if(data != null && data.getUser() != null){
                        map.put("user",String.valueOf(data.getUser().getId()));
                    }
                    AnalyticsManager.getInstance().createEventBuilderForPage(contextOf(GroupMemberAdapter.this),
                            "relation", isFollowed ? "unfollow_click": "follow_click" )
                            .withParams(map).withType("1").send();
                }
            }
        });


        button.bindFollow(userId, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowError(boolean isFollowed) {

            }

            @Override
            public void onFollowStatusChanged(boolean b, boolean isSuccess) {
                // Only a successful change flips the stored flag, so a later rebind shows the
                // state the follow call settled on.
                if(isSuccess){
                    toggleFollowAt(GroupMemberAdapter.this,position);
                }
            }

            @Override
            public String getRequestPage() {
                return "Android_MyFansListActivity";
            }
        });
    }

    /**
     * Flips the follow flag of the member at position and posts a sticky UserInfoHolder event.
     * When items is null, nothing happens. An out-of-range position still posts the event but
     * changes no flag; for example, with 5 items, position 5 fails the check 5 > 4, so only the
     * event is posted.
     */
    private void toggleFollow(final int position) {
        if (items == null) {
            return;
        }

        if (position < 0 || position > items.size() - 1) {
            EventBusHelper.postSticky(new UserInfoHolder());
            return;
        }

        boolean followed = items.get(position).isFollow();

        items.get(position).setFollow(!followed);
        EventBusHelper.postSticky(new UserInfoHolder());
    }

    /**
     * Static accessors let the anonymous callbacks reach the adapter's private members through an
     * explicit adapter reference.
     */
    static void toggleFollowAt(GroupMemberAdapter adapter, int pos) {
        adapter.toggleFollow(pos);
    }

    static Context contextOf(GroupMemberAdapter adapter) {
        return adapter.context;
    }

    static OnMemberClickListener listenerOf(GroupMemberAdapter adapter) {
        return adapter.listener;
    }

    public interface OnMemberClickListener {
        void onMemberClick(int position, long uid);
    }
}
