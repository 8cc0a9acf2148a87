/*
 * Binds a ranked list of contribution entries into rows of a list adapter that enables the base
 * class's footer, and does all per-row view setup in the base class's bindItemClickListeners hook,
 * after the base behavior runs. Positions 0 to 2 show one of three rank drawables through
 * bindTopRank, and every later row shows its one-based number instead. Both views are set on each
 * bind because holders are recycled. Avatar, nickname, identification layout and contribution
 * count come from the entry's user. When that user is null, the row gets empty text and no icon.
 */
package com.solrino.radio.role.contributor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataContributionUser;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public class RoleContributorRankAdapter extends BaseListRecyclerAdapter<DataContributionUser> {
    /**
     * Indexed directly by list position 0 to 2 in bindTopRank, so it must keep at least three
     * entries.
     */
    private int[] rankIcons = {R.drawable.rank_icon_sale_hour_one, R.drawable.rank_icon_sale_hour_two, R.drawable.rank_icon_sale_hour_three};

    @Override
    protected boolean isFooterEnabled() {
        // Returning true asks the base adapter to include its footer row; the instanceof check in
        // the bind hook leaves any holder of another type unbound.
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // Base behavior runs first; all data binding for this row happens after it, here rather
        // than in a separate bind method.
        super.bindItemClickListeners(holder, adapterPosition, position);
        DataContributionUser data = getItem(position);
        // A null entry returns before any view of the holder is touched.
        if (data == null) {
            return;
        }
        if (holder instanceof ContributorRankViewHolder) {
            DataLogin user = data.getUserResp();
            ContributorRankViewHolder contributorRankViewHolder = (ContributorRankViewHolder) holder;
            Context context = contributorRankViewHolder.popularityView.getContext();
            // Only the first three positions get a drawable. Other rows hide the icon with
            // INVISIBLE, which keeps its space, and show the number. Both branches set both views
            // because a recycled holder may still carry the other state.
            if (position == 0 || position == 1 || position == 2) {
                bindTopRank(contributorRankViewHolder, position);
            } else {
                contributorRankViewHolder.rankIcon.setVisibility(View.INVISIBLE);
                contributorRankViewHolder.rankNum.setVisibility(View.VISIBLE);
            }
            // The border is hidden on every bind, and setData receives the user even when it is
            // null.
            contributorRankViewHolder.avatarView.setBorderVisible(View.GONE);
            contributorRankViewHolder.avatarView.setData(user);
            // The contribution value is read from the entry, not the user, but it is shown only
            // when a user is attached.
            if (user != null) {
                contributorRankViewHolder.nicknameView.setText(user.getNickname());
                contributorRankViewHolder.identifyLayout.setVisibility(View.VISIBLE);
                contributorRankViewHolder.identifyLayout.bindLoginDefault(user);
                contributorRankViewHolder.popularityView.setText(NumberFormatUtils.formatNumber(data.getContribution()));
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.radio_mb_icon_role_sentiment_red);
                // Bounds run from 1dp down to the drawable's minimum height, so the icon is drawn
                // shifted down and shortened by that 1dp. For example, if dip2px gives 3 for 1dp,
                // a 36px-tall drawable is drawn 33px tall, starting 3px down. setCompoundDrawables
                // uses these explicit bounds.
                drawable.setBounds(0, DensityUtils.dip2px(context, 1.0F), drawable.getMinimumWidth(), drawable.getMinimumHeight());
                contributorRankViewHolder.popularityView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4.0F));
                contributorRankViewHolder.popularityView.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Clearing text, badges and icon keeps a recycled holder from showing a previous
                // user's data.
                contributorRankViewHolder.nicknameView.setText("");
                contributorRankViewHolder.identifyLayout.setVisibility(View.GONE);
                contributorRankViewHolder.popularityView.setText("");
                contributorRankViewHolder.popularityView.setCompoundDrawables(null, null, null, null);
            }
            // Set on every row, including the top three where the number is invisible; position 4
            // displays 5.
            contributorRankViewHolder.rankNum.setText(String.valueOf(position + 1));
        }
    }

    /**
     * Called only for positions 0, 1 and 2, which index rankIcons directly.
     */
    private void bindTopRank(ContributorRankViewHolder contributorRankViewHolder, int position) {
        contributorRankViewHolder.rankIcon.setVisibility(View.VISIBLE);
        contributorRankViewHolder.rankNum.setVisibility(View.INVISIBLE);
        contributorRankViewHolder.rankIcon.setImageResource(rankIcons[position]);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every item view type inflates the same row layout; viewType is not consulted.
        return new ContributorRankViewHolder(inflater.inflate(R.layout.radio_item_role_contributor_rank, parent, false));
    }

    /**
     * Child views are looked up once per inflated row and reused on every rebind.
     */
    private class ContributorRankViewHolder extends RecyclerView.ViewHolder {
        ImageView rankIcon;
        TextView rankNum;
        TextView nicknameView;
        TextView popularityView;
        UserIdentificationInfoLayout identifyLayout;
        AvatarImageView avatarView;

        public ContributorRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.iv_ranking_pic);
            rankNum = itemView.findViewById(R.id.tv_rank_num);
            avatarView = itemView.findViewById(R.id.iv_head_pic);
            nicknameView = itemView.findViewById(R.id.tv_user_name);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            identifyLayout = itemView.findViewById(R.id.user_identify);
        }
    }

}
