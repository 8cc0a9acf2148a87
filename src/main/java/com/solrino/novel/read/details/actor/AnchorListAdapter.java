/*
 * Binds cast-member rows in a RecyclerView. Each row shows the user's avatar, nickname, role name
 * and follow button, plus an animated indicator when the user's room status is 4.
 * onCreateViewHolder inflates item_novel_act_in_cv into an AnchorViewHolder. The full
 * onBindViewHolder fills the row and reattaches its click listeners on every bind, because holders
 * are recycled. The payload overload lets a caller refresh only the follow state. Avatar taps open
 * the live room or the user page, row taps open the user page, and follow taps log an analytics
 * event; the string set through setRequestPage is handed to the follow button.
 */
package com.solrino.novel.read.details.actor;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import chat.JumpServiceLocator;
import app.config7.SchemeUrls;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelActor;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorListAdapter extends BaseRecyclerViewAdapter<DataNovelActor> {

    private Context context;
    private AnchorActionListener listener;
    /**
     * Returned to the follow button through getRequestPage. It stays null until setRequestPage is
     * called, so set it before the first bind.
     */
    private String requestPage;

    public AnchorListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AnchorActionListener listener) {
        this.listener = listener;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the size of the base class's items list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // items.get(position) runs before the null check, so the position must be inside the list.
        // The check only skips rows whose holder or actor is null.
        AnchorViewHolder viewHolder = (AnchorViewHolder) holder;
        DataNovelActor actor = items.get(position);
        if (viewHolder == null || actor == null) {
            return;
        }
        final DataLogin userResp = actor.getUserResp();
        if (userResp != null) {
            // Each view set in this branch is also reset in the else branch, because a recycled
            // holder may still show the previous row.
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.avatar.setData(userResp);

            DataLiveRoomInfo roomResp = userResp.getRoomResp();
            // The container is shown only when a room exists and its status is exactly 4; a null
            // room or any other status hides it.
            if (roomResp == null || roomResp.getStatus() != 4) {
                viewHolder.livingContainer.setVisibility(View.GONE);
            } else {
                viewHolder.livingContainer.setVisibility(View.VISIBLE);
                viewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
                // The cast holds because the background was just set from the animation resource,
                // and the animation is started again on each bind.
                AnimationDrawable anim = (AnimationDrawable) viewHolder.livingCover.getBackground();
                anim.start();
            }
            // The row for the signed-in account hides the follow button, so it cannot be followed
            // from its own row.
            if (userResp.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                viewHolder.followButton.setVisibility(View.GONE);

            } else {
                viewHolder.followButton.setVisibility(View.VISIBLE);
                viewHolder.followButton.setFollowed(userResp.isFollowed());
                // Both status callbacks are empty, so the button's follow state here comes only
                // from userResp.isFollowed on each bind; the callback supplies just the request
                // page.
                viewHolder.followButton.bindFollow(userResp.getUid(), new AttentionButton.FollowCallback() {
                    @Override
                    public void onFollowError(boolean isFollowing) {

                    }

                    @Override
                    public void onFollowStatusChanged(boolean isSuccess, boolean result) {

                    }

                    @Override
                    public String getRequestPage() {
                        return requestPage;
                    }
                });
            }
            viewHolder.title.setText(userResp.getNickname());
        } else {
            viewHolder.avatar.setVisibility(View.INVISIBLE);
            viewHolder.livingContainer.setVisibility(View.GONE);
            viewHolder.followButton.setVisibility(View.GONE);
            // Clearing the title matters for recycled holders, which would otherwise keep the
            // previous nickname.
            viewHolder.title.setText(null);
        }
        // userResp is final so the listeners can capture it, and for a row without user data they
        // return at once. A room with status 4 sends the tap to the live room by room id;
        // otherwise the user's info page opens by uid.
        viewHolder.avatar.getAvatarIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userResp == null) {
                    return;
                }
                if (userResp.getRoomResp() != null && userResp.getRoomResp().getStatus() == 4) {
                    JumpServiceLocator.getInstance().getLiveJumpService()
                            .jumpToLiveRoom(context, "Android_NovelDetailsActivity", userResp.getRoomResp().getRoomId(), 22006L);
                } else {
                    RouteUtils.navigate(context, SchemeUrls.userInfoUrl(userResp.getUid()));
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userResp == null) {
                    return;
                }
                RouteUtils.navigate(context, SchemeUrls.userInfoUrl(userResp.getUid()));
            }
        });

        // The role name is set for every row, whether or not user data exists.
        viewHolder.desc.setText(actor.getRoleName());

        viewHolder.followButton.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton followButton, boolean isFollowed) {
                if (userResp == null) {
                    return;
                }
                Map map = new HashMap<>(2);
                // The logged uid is read again from items at the position captured when the row
                // was bound, taking getId of that item's user data.
                map.put("uid", items.get(position).getUserResp().getId());
                AnalyticsUtil.logEventWithMap(context, "novdetails_anchorfollow_click", map);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_act_in_cv, parent, false);
        return new AnchorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        AnchorViewHolder viewHolder = (AnchorViewHolder) holder;
        // A non-empty payload list means only the follow state changed: the button is updated from
        // the model without a full rebind, which assumes the item at this position has user data.
        // An empty list falls back to the full bind.
        if (!payloads.isEmpty()) {
            boolean isFollowed = items.get(position).getUserResp().isFollowed();
            viewHolder.followButton.setFollowed(isFollowed);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding needs no findViewById
     * calls.
     */
    static class AnchorViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView title;
        TextView desc;
        AttentionButton followButton;

        View livingContainer;
        ImageView livingCover;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_head);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            followButton = itemView.findViewById(R.id.btn_attention);
        }
    }

    public interface AnchorActionListener {
        void onAnchorFollow(int position, long anchorId);

        void onAnchorClick();
    }
}
