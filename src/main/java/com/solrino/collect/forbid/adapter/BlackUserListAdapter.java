/*
 * Displays rows of blocked or muted users in a RecyclerView. The constructor fixes a mode, which
 * picks the action-button label, and a style, which can apply skinned colors. bindItemClick binds
 * each row and hands field filling to BlackUserViewHolder.bindData. createViewHolder inflates the
 * row and registers avatar and action-button clicks with the base adapter. The holder shows
 * operator name and time lines only when the item carries a forbid record with a non-empty
 * operator name, and it reshapes the name's constraints to match.
 */
package com.solrino.collect.forbid.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import app.time.TimeUtils;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.R;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.collect.network.data.DataForbidUserResp;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import skin.support.SkinCompat;

public class BlackUserListAdapter extends BaseRecyclerAdapter<DataBlackUserInfo> {

    /**
     * A value of 1 labels the action button as remove; any other value labels it as close.
     */
    private int mode;
    /**
     * A value of 2 switches the name and divider to skinned colors; other values leave the
     * layout's own colors.
     */
    private int style;

    public BlackUserListAdapter(int mode, int style) {
        this.mode = mode;
        this.style = style;
    }

    /**
     * Row contents are bound here, after the base class runs, and a null item at the position is
     * skipped. Both label branches run on every bind, so a recycled holder always gets the label
     * for this adapter's mode.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        DataBlackUserInfo info = getItem(position);
        if (holder instanceof BlackUserViewHolder && info != null) {
            BlackUserViewHolder blackUserViewHolder = (BlackUserViewHolder) holder;
            blackUserViewHolder.bindData(info);
            if (mode == 1) {
                blackUserViewHolder.setText2(R.id.btn_close, R.string.collect_forbid_user_remove);
            } else {
                blackUserViewHolder.setText2(R.id.btn_close, R.string.collect_shut_down_close);
            }
            // Because style never changes after construction, every holder from one adapter gets
            // the same colors, so no reset branch is needed.
            if (style == 2) {
                SkinCompat.setTextColor(blackUserViewHolder.getView2(R.id.tv_name), R.color.color_text);
                SkinCompat.setBackgroundColor(
                        blackUserViewHolder.getView2(R.id.divide_line),
                        R.color.color_skin_E9E8E8);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        BlackUserViewHolder holder =
                new BlackUserViewHolder(
                        inflater.inflate(R.layout.item_shutup_addblock_list, parent, false), this);
        // Only the avatar and the action button are forwarded to the adapter's click handling; the
        // rest of the row is not registered here.
        holder.addOnClickListeners(R.id.iv_avatar, R.id.btn_close);
        return holder;
    }

    static class BlackUserViewHolder extends BaseViewHolder {
        public BlackUserViewHolder(@NonNull View view, BaseRecyclerAdapter adapter) {
            super(view, adapter);
        }

        /**
         * Objects of other types are ignored. Example: an item whose forbid record names operator
         * X shows two extra lines, the handle tip formatted with X and the operate time without
         * seconds. With no record, or an empty operator name, both lines are hidden.
         */
        @Override
        public void bindData(Object data) {
            if (data instanceof DataBlackUserInfo) {
                DataBlackUserInfo info = (DataBlackUserInfo) data;
                setText(R.id.tv_name, info.getNickname());
                AvatarImageView avatarImageView = (AvatarImageView) getView2(R.id.iv_avatar);
                avatarImageView.setUserInfo(info.getHeadPortraitUrl(), null);
                DataForbidUserResp userResp = info.getUserForbidResp();
                TextView tvName = (TextView) getView2(R.id.tv_name);
                // Stays null when the name is not inside a ConstraintLayout; in that case only
                // visibility changes below.
                ConstraintLayout.LayoutParams layoutParams = null;
                if (tvName.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    layoutParams = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
                }
                if (userResp != null && !TextUtils.isEmpty(userResp.getOperateUserName())) {
                    if (layoutParams != null) {
                        // Unsetting the bottom constraint frees the name from the avatar's bottom
                        // edge while the handle lines are shown. Each branch sets the constraint
                        // explicitly, so a recycled holder never keeps the previous row's choice.
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    }
                    setVisibleIf(R.id.tv_name_handle, true)
                            .setVisibleIf(R.id.tv_time_handle, true)
                            .setText(
                                    R.id.tv_name_handle,
                                    AppResources.getInstance()
                                            .getContext()
                                            .getString(
                                                    R.string.collect_forbid_handle_tip,
                                                    userResp.getOperateUserName()))
                            .setText(
                                    R.id.tv_time_handle,
                                    TimeUtils.formatDateTimeNoSecond(userResp.getOperateTime()));
                } else {
                    if (layoutParams != null) {
                        // With no handle lines, the name's bottom is anchored to the avatar's
                        // bottom.
                        layoutParams.bottomToBottom = R.id.iv_avatar;
                    }
                    setVisibleIf(R.id.tv_name_handle, false)
                            .setVisibleIf(R.id.tv_time_handle, false);
                }
            }
        }
    }
}
