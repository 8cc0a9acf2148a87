/*
 * Binds a ranked list of role entries, each with head image, name and popularity value, into rows
 * of a list adapter that enables the base class's footer. All per-row setup happens in the base
 * class's bindItemClickListeners hook. Positions 0 to 2 take a rank icon, a crown and a bordered
 * head frame from three parallel arrays through bindTopRank. Other rows hide those decorations and
 * show their one-based rank number. Each bind sets these visibilities again because holders are
 * recycled.
 */
package com.solrino.radio.role.popularity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.radio.R;

/**
 * @desc 角色热度排行
 */
public class RolePopularityRankAdapter extends BaseListRecyclerAdapter<DataDramaRoleResp> {

    private Context context;
    /**
     * saleHourIcons, crownIcons and rankBackgrounds are parallel arrays: index i decorates the row
     * at position i. All three need at least three entries because bindTopRank indexes them with
     * positions 0 to 2.
     */
    private static final int[] saleHourIcons = {
            R.drawable.rank_icon_sale_hour_one, R.drawable.rank_icon_sale_hour_two, R.drawable.rank_icon_sale_hour_three};
    private static final int[] crownIcons = {
            R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three};
    private static final int[] rankBackgrounds = {
            R.drawable.radio_rect_f1ce5f_line_2_corner_8, R.drawable.radio_rect_bdbbbb_line_2_corner_8, R.drawable.radio_rect_d4c2a1_line_2_corner_8};


    public RolePopularityRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        DataDramaRoleResp data = getItem(position);
        // A null entry returns before any view of the holder is touched.
        if (data == null) {
            return;
        }
        if (holder instanceof PopularityRankViewHolder) {
            // Rows beyond the top three hide the crown with INVISIBLE, which keeps its layout
            // space, but remove the head border with GONE, which collapses it.
            if (position == 0 || position == 1 || position == 2) {
                bindTopRank((PopularityRankViewHolder) holder, position);
            } else {
                ((PopularityRankViewHolder) holder).rankIcon.setVisibility(View.INVISIBLE);
                ((PopularityRankViewHolder) holder).rankNum.setVisibility(View.VISIBLE);
                ((PopularityRankViewHolder) holder).crownView.setVisibility(View.INVISIBLE);
                ((PopularityRankViewHolder) holder).headBorder.setVisibility(View.GONE);
            }

            // The head image is requested at 44 by 44, with the square default head drawable as
            // its placeholder.
            ImageLoader.getInstance().loadImage(((PopularityRankViewHolder) holder).headView, data.getHeadUrl(), ImageOptions.create().placeholder(R.drawable.icon_default_header_square).resize(44, 44));
            ((PopularityRankViewHolder) holder).nameView.setText(data.getName());
            ((PopularityRankViewHolder) holder).popularityView.setText(NumberFormatUtils.formatNumber(data.getPopularityValue()));
            ((PopularityRankViewHolder) holder).rankNum.setText(String.valueOf(position + 1));
        }
    }

    /**
     * Turns on all three top-rank decorations and takes each from the same array index; position 1
     * gets the second icon, crown and border.
     */
    private void bindTopRank(PopularityRankViewHolder popularityRankViewHolder, int position) {
        popularityRankViewHolder.rankIcon.setVisibility(View.VISIBLE);
        popularityRankViewHolder.rankNum.setVisibility(View.INVISIBLE);
        popularityRankViewHolder.rankIcon.setImageResource(saleHourIcons[position]);
        popularityRankViewHolder.crownView.setVisibility(View.VISIBLE);
        popularityRankViewHolder.crownView.setImageResource(crownIcons[position]);
        popularityRankViewHolder.headBorder.setVisibility(View.VISIBLE);
        // The border drawable is fetched through ResourceUtils rather than the stored context.
        popularityRankViewHolder.headBorder.setBackground(ResourceUtils.getDrawable(rankBackgrounds[position]));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every item view type inflates the same row layout; viewType is not consulted.
        return new PopularityRankViewHolder(inflater.inflate(R.layout.radio_item_role_popularity_rank, parent, false));
    }

    /**
     * Child views are looked up once per inflated row and reused on every rebind.
     */
    private class PopularityRankViewHolder extends RecyclerView.ViewHolder {
        ImageView rankIcon;
        TextView rankNum;
        ImageView headView;
        ImageView crownView;
        TextView nameView;
        TextView popularityView;
        View headBorder;

        public PopularityRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.iv_ranking_pic);
            rankNum = itemView.findViewById(R.id.tv_rank_num);
            headView = itemView.findViewById(R.id.iv_head_pic);
            crownView = itemView.findViewById(R.id.iv_ranking_crown);
            nameView = itemView.findViewById(R.id.tv_role_name);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            headBorder = itemView.findViewById(R.id.v_head_pic_border);
        }
    }

}
