/*
 * Binds each row of the voice-connect PK user list: avatar, name, identity badges, a live or
 * resting indicator, follower and diamond counts, and an invite button whose text, colours and
 * clickability depend on the user's live state and PK flags. Taps on the invite button resolve the
 * row's item at tap time and go to an OnPkInviteListener. The two calls onInvite and
 * onCancelInvite are chosen by the item's cancel-button flag. The presenter-side invite uid list
 * feeds back through updateUsers or refreshInvites, which set each item's cancel-invite flag
 * before the rows are redrawn.
 */
package com.solrino.room.voiceconnect;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import account.ServiceHub;

import app.appinit.AppConfig;

import java.util.List;

/**
 * 语音连线适配器
 */
public class VoiceConnectAdapter extends BaseRecyclerAdapter<DataPkUser> {

	/**
	 * Looks up every child view once per inflated row so later binds only set values.
	 */
	private static class VoiceConnectViewHolder extends RecyclerView.ViewHolder {

		private AvatarImageView avatarView;
		private ImageView livingCoverView;
		private TextView nameView;
		private UserIdentificationInfoLayout infoLayout;
		private final TextView inviteView;
		private ImageView restingView;
		private final TextView fansDiamondView;

		public VoiceConnectViewHolder(@NonNull View itemView) {
			super(itemView);
			avatarView = itemView.findViewById(R.id.aiv_item_voice_connect);
			livingCoverView = itemView.findViewById(R.id.iv_item_voice_connect_living_cover);
			nameView = itemView.findViewById(R.id.tv_item_voice_connect_name);
			infoLayout = itemView.findViewById(R.id.view_item_voice_connect_info);
			inviteView = itemView.findViewById(R.id.tv_item_voice_connect_invite);
			restingView = itemView.findViewById(R.id.iv_item_voice_connect_resting);
			fansDiamondView = itemView.findViewById(R.id.tv_fans_diamond);
		}
	}

	/**
	 * May be null, in which case invite-button taps do nothing.
	 */
	private final OnPkInviteListener listener;

	VoiceConnectAdapter(OnPkInviteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The holder's current adapter position is used rather than the passed position; a null
		// item from getItem stops the bind before any view is touched, so such a row keeps what a
		// previous bind set.
		int adapterPosition = holder.getAdapterPosition();
		DataPkUser item = getItem(adapterPosition);

		if (holder instanceof VoiceConnectViewHolder) {
			VoiceConnectViewHolder viewHolder = (VoiceConnectViewHolder) holder;
			if (item == null) {
				return;
			}

			viewHolder.avatarView.setData(item);
			viewHolder.nameView.setText(item.getNickname());
			viewHolder.infoLayout.bindLoginDefault(item);
			boolean isEnable = true;

			// -1 marks "user is live" so the not-PK-able branch can pick a different label: live
			// and not PK-able gives can_not_invite_voice_connect, not live and not PK-able keeps
			// live_pk_no_living, and PK-able users always get an invite or cancel label.
			int stringId = R.string.live_pk_no_living;
			// 判断是否正在直播
			DataLiveRoomInfo roomInfo = item.getRoomResp();
			if (roomInfo != null) {
				// Only room status 4 shows the animated live cover; any other status, or no room
				// data, shows the resting icon.
				if (roomInfo.getStatus() == 4) {

					stringId = -1;
					// 将休息中切换为正在直播
					viewHolder.restingView.setVisibility(View.GONE);
					viewHolder.livingCoverView.setVisibility(View.VISIBLE);
					// The background is set before it is read back, so the cast depends on
					// living_status_anim inflating to an AnimationDrawable.
					viewHolder.livingCoverView.setBackgroundResource(R.drawable.living_status_anim);
					AnimationDrawable drawable =
							(AnimationDrawable) viewHolder.livingCoverView.getBackground();
					drawable.start();
				} else {
					viewHolder.livingCoverView.setVisibility(View.GONE);
					viewHolder.restingView.setVisibility(View.VISIBLE);
				}
			} else {
				viewHolder.livingCoverView.setVisibility(View.GONE);
				viewHolder.restingView.setVisibility(View.VISIBLE);
			}

			// 粉丝、钻石布局处理
			long fans = 0L;
			long totalDiamond = 0L;
			// Without statistics both counts stay 0 and the combined fans-and-diamond text is
			// shown.
			DataStaticUserInfo userStatisticInfo = item.getStatisticInfo();
			if (userStatisticInfo != null) {
				fans = userStatisticInfo.getFollowerNumber();
			}
			if (userStatisticInfo != null) {
				totalDiamond = userStatisticInfo.getDiamondNumber();
			}
			boolean unitThousand = AppConfig.isUnitThousand();
			String fansDiamond =
					StringResUtil.getString(
							R.string.live_pk_fans_diamond,
							NumberFormatUtil.formatCount(fans, unitThousand),
							NumberFormatUtil.formatCount(totalDiamond, unitThousand));

			// 非本人且钻石开关关闭，则仅展示粉丝数量
			if (item.getUid() != ServiceHub.getInstance().getAccountService().getAccountId()
					&& userStatisticInfo != null
					&& !userStatisticInfo.isDiamondSwitcher()) {
				// Another user's row whose diamond switch is off shows only the follower count;
				// the signed-in user's own row always shows both counts.
				fansDiamond =
						StringResUtil.getString(
								R.string.live_pk_fans, NumberFormatUtil.formatCount(fans, unitThousand));
			}
			viewHolder.fansDiamondView.setText(fansDiamond);

			// 邀请Button状态处理
			int inviteBgResId = R.drawable.live_rect_26ffffff_c100;
			// Assigned on every branch below, so no default is needed; the background defaults to
			// the translucent shape and only the plain invite state swaps it.
			int inviteTextColor;
			// 能否邀请
			if (item.hasCanPK()) {
				// 是否取消邀请
				if (item.isCancelInvite()) {
					// 取消邀请
					stringId = R.string.live_invite_voice_connect_cancel;
					inviteTextColor = ResourceUtils.getColor(R.color.color_FF8383);
				} else {
					// 邀请连麦
					stringId = R.string.invite_voice_connect;
					inviteTextColor = ResourceUtils.getColor(R.color.color_FFFFFF);
					inviteBgResId = R.drawable.rect_ff8383_c100;
				}
			} else {
				inviteTextColor = ResourceUtils.getColor(R.color.color_66FFFFFF);
				// Example: a live user (stringId -1) who cannot PK gets
				// can_not_invite_voice_connect, while an offline user keeps live_pk_no_living.
				if (stringId == -1) {
					stringId = R.string.can_not_invite_voice_connect;
				}
				isEnable = false;
			}
			viewHolder.inviteView.setBackgroundResource(inviteBgResId);
			viewHolder.inviteView.setTextColor(inviteTextColor);

			// Non-PK-able rows turn clicks off, so onItemClick is reached only for rows that can
			// invite or cancel.
			viewHolder.inviteView.setClickable(isEnable);
			viewHolder.inviteView.setText(stringId);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		VoiceConnectViewHolder holder =
				new VoiceConnectViewHolder(
						LayoutInflater.from(parent.getContext())
								.inflate(R.layout.item_voice_connect, parent, false));

		// Registered once per holder; the row's data is looked up when tapped, so recycled holders
		// act on their current item.
		holder.inviteView.setOnClickListener(v -> onItemClick(holder, v));
		return holder;
	}

	private void onItemClick(VoiceConnectViewHolder holder, View view) {
		if (listener == null) {
			return;
		}
		int adapterPosition = holder.getAdapterPosition();
		DataPkUser item = getItem(adapterPosition);
		// A null item does not reach onCancelInvite but is still passed to onInvite.
		if (item != null && item.isCancelBtnVisible()) {
			listener.onCancelInvite(item);
		} else {
			listener.onInvite(item);
		}
	}

	/**
	 * 标记可取消邀请项，返回列表条目数。
	 */
	private int markCancelInvites(List<DataPkUser> pkUserList, List<Long> inviteUids) {

		// An empty or null uid list clears the cancel flag on every non-null item instead of
		// leaving old flags; a null user list returns 0.
		boolean hasInvites = inviteUids != null && !inviteUids.isEmpty();
		int itemCount = pkUserList != null ? pkUserList.size() : 0;

		for (int i = 0; i < itemCount; i++) {
			DataPkUser nowItem = pkUserList.get(i);
			if (nowItem != null) {
				boolean needUpdate = hasInvites && inviteUids.contains(nowItem.getUid());
				nowItem.setCancelInvite(needUpdate);
			}
		}

		return itemCount;
	}

	public void updateUsers(List<DataPkUser> pkUserList, List<Long> inviteUids) {
		// With no invite uids the items are stored as they arrive, with whatever cancel flags they
		// already carry.
		if (inviteUids != null && !inviteUids.isEmpty()) {
			markCancelInvites(pkUserList, inviteUids);
		}
		setItems(pkUserList);
	}

	/** 刷新被邀请用户的状态 */
	@SuppressLint("NotifyDataSetChanged")
	public void refreshInvites(List<Long> inviteUids) {
		// Re-marks the adapter's current items in place, then redraws everything only when the
		// list is not empty.
		int itemCount = markCancelInvites(items, inviteUids);
		if (itemCount > 0) {
			notifyDataSetChanged();
		}
	}

	public interface OnPkInviteListener {
		void onInvite(DataPkUser pkUser);

		void onCancelInvite(DataPkUser pkUser);
	}
}
