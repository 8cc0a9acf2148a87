/*
 * Shows blocked or muted users with an avatar, a nickname, an action button and, when an operator
 * is recorded, who applied the action and when. The mode given at construction picks the button
 * label, and skin style 2 applies skin colors to the name and the divider. Rows are built as
 * BlackUserViewHolder, with avatar and button clicks registered through the base holder. Binding
 * runs in bindItemClickListeners, which hands the item to the holder's bind. bind also pins the
 * name's bottom to the avatar when the operator lines are hidden, and releases that link
 * otherwise.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.R;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.collect.network.data.DataForbidUserResp;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.appinit.AppResources;
import date.DateUtils;

/**
 * Description: 禁言和黑名单的adapter
 */
public class ShutUpAndAddBlackListAdapter extends BaseListRecyclerAdapter<DataBlackUserInfo> {

    private int mode;//type类型：1黑名单。2禁言
    private int skinStyle;

    public ShutUpAndAddBlackListAdapter(int mode, int skinStyle) {
        this.mode = mode;
        this.skinStyle = skinStyle;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        super.bindItemClickListeners(holder, viewType, position);
        DataBlackUserInfo dataRecommendBean = getItem(position);
        if (holder instanceof BlackUserViewHolder && null != dataRecommendBean) {
            BlackUserViewHolder blackUserHolder = (BlackUserViewHolder) holder;
            blackUserHolder.bind(dataRecommendBean);
            // Any mode other than 1 gets the close-mute label.
            if (mode == 1) {
                blackUserHolder.setTextRes(R.id.btn_close, R.string.collect_forbid_user_remove);
            } else {
                blackUserHolder.setTextRes(R.id.btn_close, R.string.collect_shut_down_close);
            }
            // Other skin styles keep the colors from the layout.
            if (skinStyle == 2) {
                skin.support.SkinCompat.setTextColor(blackUserHolder.getView2(R.id.tv_name), R.color.color_text);
                skin.support.SkinCompat.setBackgroundColor(blackUserHolder.getView2(R.id.divide_line), R.color.color_skin_E9E8E8);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        BaseViewHolder blackUserHolder = new BlackUserViewHolder(inflater.inflate(R.layout.item_shutup_addblock_list,
                parent, false), this);
        // Clicks on these two views are routed through the base holder and adapter.
        blackUserHolder.setOnClickListeners(R.id.iv_avatar, R.id.btn_close);
        return blackUserHolder;
    }

    static class BlackUserViewHolder extends BaseViewHolder {

        public BlackUserViewHolder(@NonNull View itemView, BaseListRecyclerAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(Object args) {
            // Arguments of any other type are ignored, so the row keeps whatever it showed before.
            if(args instanceof DataBlackUserInfo) {
                DataBlackUserInfo blackUserInfo = (DataBlackUserInfo) args;
                this.setText(R.id.tv_name, blackUserInfo.getNickname());
                AvatarImageView avatar = (AvatarImageView) this.getView2(R.id.iv_avatar);
                avatar.setUserInfo(blackUserInfo.getHeadPortraitUrl(), null);
                DataForbidUserResp operatorInfo = blackUserInfo.getUserForbidResp();
                TextView tvName = this.getView2(R.id.tv_name);
                // params stays null when the name is not inside a ConstraintLayout; the constraint
                // changes are then skipped and only the visibility changes apply.
                ConstraintLayout.LayoutParams params = null;
                if (tvName.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    params = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
                }
                // A missing operator and an empty operator name are treated the same way: both
                // handler lines are hidden.
                if (null == operatorInfo || TextUtils.isEmpty(operatorInfo.getOperateUserName())) {
                    if (null != params) {
                        params.bottomToBottom = R.id.iv_avatar;
                    }
                    this.setVisibleIf(R.id.tv_name_handle, false)
                            .setVisibleIf(R.id.tv_time_handle, false);
                } else {
                    if (null != params) {
                        // Unset in this branch so that a recycled row previously bound without an
                        // operator drops its bottom link to the avatar.
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    }
                    // The operator name is filled into a format string resource, and operateTime
                    // is formatted by DateUtils.formatTime.
                    this.setVisibleIf(R.id.tv_name_handle, true)
                            .setVisibleIf(R.id.tv_time_handle, true)
                            .setText(R.id.tv_name_handle, AppResources.getInstance().getContext().getString(R.string.collect_forbid_handle_tip, operatorInfo.getOperateUserName()))
                            .setText(R.id.tv_time_handle, DateUtils.formatTime(operatorInfo.getOperateTime()));
                }
            }
        }
    }

}
