/*
 * Shows a paged list of user rank entries, with load-more enabled and the mini player turned off.
 * Each bind sets the row's rank number, from its position, along with the avatar, the
 * identification badges and the three formatted diamond counts. Badge clicks open medal or level
 * pages, or jump to a guard group, using the adapter's context. Row taps are debounced and sent to
 * the base item click listener with the position.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataUserRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.feed.ClickHandler;

import skin.support.SkinCompat;

public class UserRankListAdapter extends BaseRecyclerAdapter<DataLogin> {

    /**
     * 高亮前3
     */
    private static final int RANK_HIGHLIGHT_COUNT = 3;
    /**
     * Used for inflating rows and for every navigation started from a row.
     */
    private Context context;
    private boolean showViewMore;
    private final int normalRankColor;
    /**
     * Color resource ids, not resolved colors, for ranks 1 to 3; they are indexed by position, so
     * their number must match RANK_HIGHLIGHT_COUNT.
     */
    private final int[] topRankColors;

    public UserRankListAdapter(Context context) {
        this.context = context;
        normalRankColor = R.color.color_989A9B;
        topRankColors = new int[]{
                R.color.radio_color_F0B53F,
                R.color.radio_color_A4A4A4,
                R.color.radio_color_C3B292
        };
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
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rank_item_feeding_rank_list, parent, false);
        return new BaseViewHolder(itemView, this);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        DataLogin data = getItem(position);
        if (data == null) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            TextView tvRank = baseViewHolder.getView2(R.id.tv_rank);
            // For example, position 0 gets the first top color at size 24 and shows rank 1, while
            // position 5 gets the normal color at size 18 and shows rank 6.
            if (position < RANK_HIGHLIGHT_COUNT) {
                SkinCompat.setTextColor(tvRank, topRankColors[position]);
                tvRank.setTextSize(24);
            } else {
                SkinCompat.setTextColor(tvRank, normalRankColor);
                tvRank.setTextSize(18);
            }
            tvRank.setText(String.valueOf(position + 1));
            TextView nickName = baseViewHolder.getView2(R.id.tv_name);
            nickName.setText(data.getNickname());

            AvatarImageView pendantAvatar = baseViewHolder.getView2(R.id.aiv_rank_head);
            pendantAvatar.setData(data);

            UserIdentificationInfoLayout userIdentification =
                    baseViewHolder.getView2(R.id.user_identify);
            userIdentification.bindLoginDefault(data);
            // A new listener is attached on each bind so that it sees this row's data.
            userIdentification.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onKClick() {
                }

                @Override
                public void onMedalClick(Context context, DataLogin dataLogin) {
                    // Uses the adapter's context, not the one passed to the callback.
                    RouteUtils.openUrl(UserRankListAdapter.this.context,
                            app.config7.SchemeUrls.userMedalListUrl(dataLogin.getId(),
                                    dataLogin.getNickname()));
                }

                @Override
                public void onLevelClick(long uid) {
                    String url = app.config7.SchemeUrls.userLevelCenterUrl(uid);
                    RouteUtils.openUrl(UserRankListAdapter.this.context, url);
                }

                @Override
                public void onGuardGroupClick(long anchorId) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(
                            UserRankListAdapter.this.context, anchorId, false, -1);
                }
            });

            DataUserRank userRank = data.getUserRankResp();
            // Without rank data the three count fields are cleared.
            if (userRank != null) {
                baseViewHolder.setText(R.id.tv_count,
                        NumberFormatUtil.format(userRank.getTotalDiamond()));
                baseViewHolder.setText(R.id.tv_role_count,
                        NumberFormatUtil.format(userRank.getRoleDiamond()));
                baseViewHolder.setText(R.id.tv_work_count,
                        NumberFormatUtil.format(userRank.getWorkDiamond()));
            } else {
                baseViewHolder.setText(R.id.tv_count, "");
                baseViewHolder.setText(R.id.tv_role_count, "");
                baseViewHolder.setText(R.id.tv_work_count, "");
            }
            // The flag only takes effect when rows are bound; the setter does not notify the
            // adapter.
            if (showViewMore) {
                baseViewHolder.setVisible(R.id.view_more_count);
            } else {
                baseViewHolder.setGone(R.id.view_more_count);
            }

            // Debounced, so rapid repeat taps on a row are filtered before they reach the item
            // click listener.
            baseViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Call this before the list is bound, or refresh the rows afterwards, for the change to show.
     */
    public void setShowViewMore(boolean showViewMore) {
        this.showViewMore = showViewMore;
    }
}
