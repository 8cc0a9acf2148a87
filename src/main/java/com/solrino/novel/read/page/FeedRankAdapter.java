/*
 * Shows a ranked list of users for a feed leaderboard in a RecyclerView, with one layout for the
 * first three positions and another for the rest. The layout resource IDs double as view types.
 * getItemType2 picks a layout by position, createViewHolder inflates whatever ID it receives, and
 * RankViewHolder looks up only the views that layout contains. Binding happens in bindItemClick.
 * It fills the shared name, identity and amount views and routes a row tap to the user's profile
 * scheme. It then fills either the numbered avatar of a normal row or the medal, border colour and
 * pendant of a top-three row.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.bean.data.DataFeedRank;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.Locale;

import app.config7.SchemeUrls;

public class FeedRankAdapter extends BaseRecyclerAdapter<DataFeedRank> {

    /**
     * Both constants are inflatable layouts and also view-type values; RankViewHolder compares its
     * type against them to decide which view IDs to look up.
     */
    private static final int NORMAL_LAYOUT = R.layout.item_guard_rank_normal;
    private static final int TOP3_LAYOUT = R.layout.item_guard_rank_top3;

    // 富豪榜前三名 获取对应的勋章资源
    private int[] medalImages = new int[]{R.drawable.icon_live_gold_medal_image,
            R.drawable.icon_live_silver_medal_image, R.drawable.icon_live_copper_medal_image};
    // 富豪榜前三名 获取对应的头像边框颜色
    private final int[] topRankColors = new int[]{R.color.color_F1CE5F, R.color.color_BDBBBB, R.color.color_D4C2A1};
    //富豪榜前三名，前三头像下，游移的icon上，显示的第一、二、三的资源图片
    private final int[] topRankIcons = new int[]{R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three};

    /**
     * Used to inflate rows, to resolve the top-three border colours and to launch the profile
     * scheme on a tap.
     */
    private Context context;

    FeedRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is reported as disabled here; further pages are requested from the activity's
        // onLoadMore through the presenter.
        return false;
    }

    @Override
    protected int getItemType2(int position) {
        // Positions 0, 1 and 2 get the top-three layout, so binding can index the three-element
        // medal, colour and icon arrays directly by position; position 2 is still a top-three row
        // and position 3 is the first normal row.
        if (position < 3) {
            return TOP3_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource ID, so it is inflated directly and also handed to the
        // holder to pick matching view IDs; attachToRoot is false because RecyclerView attaches
        // the row itself.
        return new RankViewHolder(LayoutInflater.from(context)
                .inflate(viewType, parent, false), viewType);
    }


    /**
     * Binds each row's content as well as its click: after the base behaviour it fetches the item
     * by position and stops early for a null item or an item without a user.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int adapterPosition, int position) {
        super.bindItemClick(viewHolder, adapterPosition, position);
        if (viewHolder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) viewHolder;
            DataFeedRank rank = getItem(position);
            if (rank == null) {
                return;
            }
            DataLogin userLogin = rank.getUserResp();
            if (userLogin != null) {
                rankViewHolder.identifyLayout.bindLoginDefault(userLogin);
                setTextOrEmpty(rankViewHolder.nameView, userLogin.getNickname());
                rankViewHolder.nameView.setSingleLine(true);

                //设置金币数量
                String text = NumberFormatUtils.formatCount(rank.getAmount());
                rankViewHolder.amountView.setText(text);

                // The listener captures userLogin, so a tap opens the profile scheme built from
                // the uid of the user bound at this moment.
                rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtils.jumpByScheme(context, SchemeUrls.userInfoUrl(userLogin.getUid()));
                    }
                });

                //正常行
                if (getItemViewType(position) == NORMAL_LAYOUT) {
                    // Normal rows show the plain avatar and a text rank number.
                    rankViewHolder.headView.setData(userLogin);
                    // The rank is one-based: position 3, the first normal row, renders as 4
                    // through the rank_guard_ranking_item_num format string.
                    String numStr = String.format(Locale.getDefault(),
                            rankViewHolder.rankNumView.getContext().getString(R.string.rank_guard_ranking_item_num),
                            position + 1);
                    rankViewHolder.rankNumView.setText(numStr);
                }
                //前三行
                else {
                    //前三头像设置颜色和数据
                    rankViewHolder.userHeadView.setBorderColor(context.getResources().getColor(topRankColors[position]));
                    // Top-three rows tint the avatar border from topRankColors, then set the
                    // avatar data, medal image and pendant icon from the arrays at the same
                    // position index.
                    rankViewHolder.userHeadView.setData(userLogin);

                    //前三显示第一、二、三的标语图片
                    rankViewHolder.rankNumImage.setImageResource(medalImages[position]);
                    //前三头像下动态游移的icon上，显示的第一、二、三的资源图片
                    rankViewHolder.pendantView.setImageResource(topRankIcons[position]);
                }

            }

        }
    }

    /**
     * Holds the views of both layouts, but only the fields of the inflated type are assigned; the
     * others stay null, so they must be read only for rows of the matching type.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView headView;
        TextView rankNumView;
        TextView nameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView amountView;
        View rankingDivider;


        //前三排
        ImageView rankNumImage;
        AvatarImageView userHeadView;
        ImageView pendantView;

        /**
         * The shared views are looked up for either type; type is the layout ID passed from
         * createViewHolder.
         */
        RankViewHolder(View itemView, int type) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_guard_name);
            identifyLayout = (UserIdentificationInfoLayout) itemView.findViewById(R.id.user_identify);
            amountView = (TextView) itemView.findViewById(R.id.tv_guard_amount);
            rankingDivider = itemView.findViewById(R.id.div_guard_ranking);
            if (type == NORMAL_LAYOUT) {
                //正常行
                headView = (AvatarImageView) itemView.findViewById(R.id.aiv_guard_head);
                rankNumView = (TextView) itemView.findViewById(R.id.tv_guard_rank_num);
            } else if (type == TOP3_LAYOUT) {
                //排名前三行
                userHeadView = (AvatarImageView) itemView.findViewById(R.id.aiv_guard_user_head_info);
                rankNumImage = (ImageView) itemView.findViewById(R.id.iv_guard_rank_num);

                pendantView = (ImageView) itemView.findViewById(R.id.aiv_user_header_pendant);
            }
        }


    }
}
