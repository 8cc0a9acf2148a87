/*
 * Binds each contributor row: a rank badge or number, the avatar, name and experience, a follow
 * button and a horizontal strip of that user's items. Binding runs from bindItemClick into
 * updateHolderView. That method attaches the row tap, then calls updateRankView, updateOtherInfo
 * and updateProductions in turn, all of which read from the base class's items list. The listener
 * set through setItemClickListener is shared by every row and by each row's
 * ContributorProductionAdapter. context is captured in createViewHolder, so it is set before any
 * bind uses it for colours or analytics.
 */
package com.solrino.group.groupdetail.introduce.contributor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.analytics.Analytics;
import com.solrino.group.R;
import com.solrino.group.network.data.ContributorRespDetailInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;

public class ContributorListAdapter extends BaseRecyclerAdapter<ContributorRespDetailInfo> {
    private static final String TAG = "ContributorListAdapter";

    /**
     * Medal drawables for rows 0 to 2, indexed directly by position in updateRankView.
     */
    private static final int[] MEDAL_IMAGES = new int[]{
            R.drawable.group_icon_live_gold_medal_image, R.drawable.group_icon_live_silver_medal_image,
            R.drawable.group_icon_live_copper_medal_image
    };


    /**
     * Pendant drawables for the same three rows, indexed the same way.
     */
    private static final int[] RANK_IMAGES = new int[]{
            R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three
    };

    /**
     * Listener set by the activity. While it is null, row taps do nothing and each production
     * adapter receives null.
     */
    private ContributorListActvity.ContributorItemClickListener itemClickListener4;
    /**
     * Taken from the parent in createViewHolder; used for the colour lookups and the analytics
     * event.
     */
    private Context context;

    /**
     * Inner border colours for rows 0 to 2. This array and the two above must each keep at least
     * three entries, because positions 0 to 2 index them directly.
     */
    private final int[] rankColors = {R.color.color_F1CE5F, R.color.color_BDBBBB, R.color.color_D4C2A1};

    private void updateOtherInfo(ContributorViewHolder holder, final int position, final ContributorRespDetailInfo aContributor) {
        // A row without a user returns before the name, experience, follow button and divider are
        // touched.
        final DataLogin userInfo = aContributor.getUserResp();
        if (userInfo == null) {
            AppLogger.common(TAG, "updateContributorOtherInfo  DataLogin is null");
            return;
        }

        final long exp = aContributor.getExp();
        String name = userInfo.getNickname();
        holder.nameText.setText(name);
        holder.identificationLayout.bindLoginDefault(userInfo);
        // If formatting throws, the experience text is set INVISIBLE, so the layout keeps its
        // space.
        try {
            holder.expText.setText(NumberFormatUtil.formatCount(exp));
            holder.expText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.expText.setVisibility(View.INVISIBLE);
        }

        // The follow button is hidden on the signed-in user's own row; with no account, every row
        // shows it.
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();

        if (account != null && userInfo.getId() == account.getId()) { //本人
            holder.attentionButton.setVisibility(View.GONE);
        } else {
            holder.attentionButton.setVisibility(View.VISIBLE);
            holder.attentionButton.setFollowed(userInfo.isFollowed());
            // Only reports an analytics event with the user's id: a true isFollowed logs
            // unfollow_click, and a false one logs follow_click.
            holder.attentionButton.setClickCallback(new AttentionButton.ClickCallback() {
                @Override
                public void onFollowClick(AttentionButton btn, boolean isFollowed) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("user", String.valueOf(userInfo.getId()));
                    Analytics.getInstance().createEventBuilderForPage(
                            context, "relation", isFollowed ? "unfollow_click" : "follow_click")
                            .setParams(map)
                            .setEventType("1")
                            .report();
                }
            });


            // Binds follow requests to the user's uid. Only changes caused by a click are written
            // back into the row's user, so a rebind shows the new state. Errors are ignored.
            holder.attentionButton.bindFollow(userInfo.getUid(), new AttentionButton.FollowCallback() {
                @Override
                public void onFollowStatusChanged(boolean isFollowed, boolean isClick) {
                    if (isClick) {
                        userInfo.setFollowed(isFollowed);

                    }
                }

                @Override
                public void onFollowError(boolean isFollowed) {
                }

                @Override
                public String getRequestPage() {
                    return ContributorListActvity.SOURCE_PAGE_ID;
                }
            });
        }


        // The last row hides its divider; INVISIBLE keeps that row as tall as the others.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty list hides the strip. Otherwise the child adapter is created once per holder
     * and reused on rebind, then given this row's items, the shared listener and the row position.
     */
    private void updateProductions(ContributorViewHolder holder, int position, final ContributorRespDetailInfo aContributor) {
        List<TimelineItemResp> productions = aContributor.getDynamic();
        if (productions == null || productions.isEmpty()) {
            holder.productionsRecycler.setVisibility(View.GONE);
            AppLogger.common(TAG, "updateContributorProduction productions is null");
            return;
        }

        holder.productionsRecycler.setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = holder.productionsRecycler.getAdapter();
        if (adapter == null) {
            adapter = new ContributorProductionAdapter();
            holder.productionsRecycler.setAdapter(adapter);
        }

        ContributorProductionAdapter productionAdapter = (ContributorProductionAdapter) adapter;
        productionAdapter.setItems(productions);
        productionAdapter.setListener(itemClickListener4);
        productionAdapter.setSelectedPosition(position);
    }

    private void updateHolderView(final ContributorViewHolder holder, final int position) {
        // Guards against an empty list and null entries; position is the showPosition passed from
        // bindItemClick.
        if (items == null || items.isEmpty()) {
            AppLogger.common(TAG, "updateHolderView data is empty");
            return;
        }
        final ContributorRespDetailInfo contributorInfo = items.get(position);
        if (contributorInfo == null) {
            AppLogger.common(TAG, "updateHolderView contributorInfo is null");
            return;
        }

        // The whole info container acts as the avatar tap. The listener field is read at click
        // time, so a listener set after binding still applies.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContributorListActvity.ContributorItemClickListener clickListener = itemClickListener4;
                if (clickListener != null) {
                    DataLogin userInfo = contributorInfo.getUserResp();
                    clickListener.onAvatarClick(v, userInfo);
                }
            }
        });

        updateRankView(holder, position, contributorInfo);
        updateOtherInfo(holder, position, contributorInfo);
        updateProductions(holder, position, contributorInfo);
    }

    private void updateRankView(ContributorViewHolder holder, int position, ContributorRespDetailInfo aContributor) {
        final DataLogin userInfo = aContributor.getUserResp();

        // Rows 0 to 2 get a coloured border, a medal and a pendant, and hide the number. Later
        // rows show position + 1 (position 3 shows 4), with a transparent border and hidden
        // images. Both branches set every view, so a recycled holder does not keep another row's
        // badge.
        if (position == 0 || position == 1 || position == 2) {
            holder.avatarView.setData(userInfo);
            holder.avatarView.setInnerBorderColor(ContextCompat.getColor(context, rankColors[position]));
            holder.pendantImage.setVisibility(View.VISIBLE);

            holder.rankTop3Image.setVisibility(View.VISIBLE);
            holder.rankTop3Image.setImageResource(MEDAL_IMAGES[position]);

            holder.rankNumText.setVisibility(View.INVISIBLE);

            holder.pendantImage.setImageResource(RANK_IMAGES[position]);
        } else {
            holder.avatarView.setData(userInfo);
            holder.avatarView.setInnerBorderColor(Color.TRANSPARENT);
            holder.pendantImage.setVisibility(View.INVISIBLE);

            holder.rankNumText.setVisibility(View.VISIBLE);
            holder.rankNumText.setText((position + 1) + "");
            holder.rankTop3Image.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, final int adapterPosition, int showPosition) {
        final ContributorViewHolder contributorViewHolder = (ContributorViewHolder) viewHolder;
        int position = showPosition;
        updateHolderView(contributorViewHolder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int type) {
        // The base call's result is discarded; the holder is built from the contributor item
        // layout instead.
        super.createViewHolder(layoutInflater, parent, type);
        context = parent.getContext();
        View view = layoutInflater.inflate(R.layout.group_item_contributor_detail_layout, parent, false);
        return new ContributorViewHolder(view);
    }

    public void setItemClickListener(ContributorListActvity.ContributorItemClickListener listener) {
        this.itemClickListener4 = listener;
    }


    /**
     * Looks up all row views once. The productions strip gets a horizontal LinearLayoutManager
     * here, while its adapter is added on the first bind that has items.
     */
    class ContributorViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout containerLayout;
        ImageView rankTop3Image;
        TextView rankNumText;
        AvatarImageView avatarView;
        ImageView pendantImage;
        TextView nameText;
        TextView expText;
        AttentionButton attentionButton;
        RecyclerView productionsRecycler;
        View dividerView;
        UserIdentificationInfoLayout identificationLayout;

        public ContributorViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.rl_contributor_info_container);
            rankTop3Image = itemView.findViewById(R.id.iv_contributor_rank_num_top3);
            rankNumText = itemView.findViewById(R.id.tv_contributor_rank_num_normal);
            avatarView = itemView.findViewById(R.id.aiv_contributor_head_icon);
            pendantImage = itemView.findViewById(R.id.aiv_user_header_pendant);
            nameText = itemView.findViewById(R.id.tv_contributor_name);
            expText = itemView.findViewById(R.id.tv_contributor_exp_value);
            attentionButton = itemView.findViewById(R.id.attention_Btn);
            productionsRecycler = itemView.findViewById(R.id.rv_contributor_productions);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            productionsRecycler.setLayoutManager(layoutManager);

            dividerView = itemView.findViewById(R.id.dividerLineView);

            identificationLayout = itemView.findViewById(R.id.ul_user_identification);
        }
    }
}
