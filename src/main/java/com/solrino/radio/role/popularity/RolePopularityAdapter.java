/*
 * Binds role popularity ranking rows into a RecyclerView, where each row's rank is its list
 * position. Positions 0 to 2 get an icon, a crown and a bordered avatar taken from three parallel
 * drawable arrays, and every later row shows its rank as a number instead. The avatar, name and
 * formatted popularity are bound for all rows. Because holders are recycled, each branch sets the
 * visibility of each rank view it uses, so a top-three holder reused further down loses its
 * decorations.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.radio.R;

public class RolePopularityAdapter extends BaseRecyclerAdapter<DataDramaRoleResp> {

    private Context context;

    /**
     * These three arrays are indexed by position and each holds exactly three entries, so only
     * positions 0, 1 and 2 may index them.
     */
    private static final int[] hourRankIcons =
            new int[] {
                R.drawable.rank_icon_sale_hour_one,
                R.drawable.rank_icon_sale_hour_two,
                R.drawable.rank_icon_sale_hour_three
            };

    private static final int[] topRankIcons =
            new int[] {
                R.drawable.icon_rank_top_one,
                R.drawable.icon_rank_top_two,
                R.drawable.icon_rank_top_three
            };

    private static final int[] rankBackgrounds =
            new int[] {
                R.drawable.radio_rect_f1ce5f_line_2_corner_8,
                R.drawable.radio_rect_bdbbbb_line_2_corner_8,
                R.drawable.radio_rect_d4c2a1_line_2_corner_8
            };

    public RolePopularityAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(
            RecyclerView.ViewHolder viewHolder, int adapterPosition, int position) {
        super.bindItemClick(viewHolder, adapterPosition, position);
        DataDramaRoleResp bean = getItem(position);
        // A position with no item keeps whatever the holder last showed.
        if (bean == null) {
            return;
        }
        if (viewHolder instanceof RolePopularityViewHolder) {
            // Example: position 0 uses hourRankIcons[0], topRankIcons[0] and rankBackgrounds[0].
            // Position 4 takes the else branch, and its number view reads 5, from position + 1.
            if (position == 0 || position == 1 || position == 2) {
                bindTopRank(((RolePopularityViewHolder) viewHolder), position);
            } else {
                ((RolePopularityViewHolder) viewHolder).rankPicView.setVisibility(View.INVISIBLE);
                ((RolePopularityViewHolder) viewHolder).rankNumView.setVisibility(View.VISIBLE);
                ((RolePopularityViewHolder) viewHolder).crownView.setVisibility(View.INVISIBLE);
                ((RolePopularityViewHolder) viewHolder).rankPicView.setVisibility(View.GONE);
                ((RolePopularityViewHolder) viewHolder).borderView.setVisibility(View.GONE);
            }

            // The avatar is requested at 44 by 44 dp, with the square default header as both
            // placeholder and error image.
            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            ((RolePopularityViewHolder) viewHolder).headView,
                            bean.getHeadUrl(),
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.icon_default_header_square)
                                    .setResizeSizeDp(44, 44));

            ((RolePopularityViewHolder) viewHolder).nameView.setText(bean.getName());
            ((RolePopularityViewHolder) viewHolder)
                    .popularityView.setText(
                            NumberFormatUtil.formatCount(
                                    bean.getPopularityValue()));
            ((RolePopularityViewHolder) viewHolder).rankNumView.setText(String.valueOf(position + 1));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        return new RolePopularityViewHolder(
                layoutInflater.inflate(R.layout.radio_item_role_popularity_rank, viewGroup, false));
    }

    /**
     * Shows the image rank and hides the number as INVISIBLE, so the number view still keeps its
     * layout space. Callers must pass a position from 0 to 2.
     */
    private void bindTopRank(RolePopularityViewHolder holder, int position) {
        holder.rankPicView.setVisibility(View.VISIBLE);
        holder.rankNumView.setVisibility(View.INVISIBLE);
        holder.rankPicView.setImageResource(hourRankIcons[position]);
        holder.crownView.setVisibility(View.VISIBLE);
        holder.crownView.setImageResource(topRankIcons[position]);
        holder.borderView.setVisibility(View.VISIBLE);
        holder.borderView.setBackground(ResourceUtils.getDrawable(rankBackgrounds[position]));
    }

    /**
     * Looks up the row's views once per holder, so rebinding needs no further findViewById calls.
     */
    private class RolePopularityViewHolder extends RecyclerView.ViewHolder {
        ImageView rankPicView;
        TextView rankNumView;
        ImageView headView;
        ImageView crownView;
        TextView nameView;
        TextView popularityView;
        View borderView;

        public RolePopularityViewHolder(@NonNull View itemView) {
            super(itemView);
            rankPicView = itemView.findViewById(R.id.iv_ranking_pic);
            rankNumView = itemView.findViewById(R.id.tv_rank_num);
            headView = itemView.findViewById(R.id.iv_head_pic);
            crownView = itemView.findViewById(R.id.iv_ranking_crown);
            nameView = itemView.findViewById(R.id.tv_role_name);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            borderView = itemView.findViewById(R.id.v_head_pic_border);
        }
    }
}
