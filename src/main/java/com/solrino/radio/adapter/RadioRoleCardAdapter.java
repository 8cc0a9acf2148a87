/*
 * Binds role entries into ranked cards in a RecyclerView, each showing an avatar, a name and a
 * formatted popularity value. onCreateViewHolder inflates the card and RoleViewHolder looks its
 * views up once, and onBindViewHolder then fills them for each position. Rank comes from the
 * adapter position alone: positions 0, 1 and 2 get a crown icon and a border drawable, and later
 * positions get neither, so the list must already be in rank order.
 */
package com.solrino.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.radio.R;

/**
 * 角色卡适配器
 */
public class RadioRoleCardAdapter extends BaseRecyclerViewAdapter<DataDramaRoleResp> {

    private Context context;
    /**
     * Crown icons indexed by rank, with 0 for first place; only positions 0 to 2 read from it.
     */
    private static final int[] rankIcons = new int[]{
            R.drawable.icon_rank_top_one,
            R.drawable.icon_rank_top_two,
            R.drawable.icon_rank_top_three
    };


    public RadioRoleCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataDramaRoleResp item = getItem(position);
        // Holders of another type or a null item are left as they are, with no fields reset.
        if (holder instanceof RoleViewHolder && item != null) {
            // 填充数据
            RoleViewHolder viewHolder = (RoleViewHolder) holder;
            ImageLoader.getInstance().load(viewHolder.headerImage, item.getHeadUrl(),
                    ImageOptions.create()
                            .resize(44, 44)
                            .placeholder(R.drawable.icon_default_header_square)
            );

            // Zero means no decoration, since Android resource ids are positive. For any position
            // above 2 the switch leaves both at 0, so position 5 clears the border and hides the
            // crown.
            int backgroundLineResId = 0;
            int crownIconResId = 0;
            // 前三名显示皇冠和描边
            switch (position) {
                case 0:
                    crownIconResId = rankIcons[0];
                    backgroundLineResId = R.drawable.radio_rect_f1ce5f_line_2_corner_8;
                    break;
                case 1:
                    crownIconResId = rankIcons[1];
                    backgroundLineResId = R.drawable.radio_rect_bdbbbb_line_2_corner_8;
                    break;
                case 2:
                    crownIconResId = rankIcons[2];
                    backgroundLineResId = R.drawable.radio_rect_d4c2a1_line_2_corner_8;
                    break;
                default:
                    break;
            }
            // Holders are recycled, so the else branch must clear the border. Without it, a card
            // that once showed rank 1 would keep that border when reused for position 5.
            if (backgroundLineResId > 0) {
                viewHolder.headBorderView.setBackground(ResourceUtils.getDrawable(backgroundLineResId));
            } else {
                viewHolder.headBorderView.setBackground(null);
            }

            if (crownIconResId > 0) {
                viewHolder.crownImage.setVisibility(View.VISIBLE);
                viewHolder.crownImage.setImageResource(crownIconResId);
            } else {
                // INVISIBLE, unlike GONE, keeps the crown's space in the layout, and a recycled
                // holder loses the crown from an earlier top-three binding.
                viewHolder.crownImage.setVisibility(View.INVISIBLE);
            }

            viewHolder.nicknameView.setText(item.getName());
            viewHolder.popularityView.setText(NumberFormatUtils.formatNumber(item.getPopularityValue()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_item_role_card, parent, false));
    }

    /**
     * Caches the card's views on creation so binding does not search the view tree again.
     */
    static class RoleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout headerContainer;
        LinearLayout containerLayout;
        ImageView crownImage;
        ImageView headerImage;
        TextView nicknameView;
        TextView popularityView;
        View headBorderView;

        public RoleViewHolder(View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_header);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            containerLayout = itemView.findViewById(R.id.ll_container);
            headerContainer = itemView.findViewById(R.id.fl_header_container);
            crownImage = itemView.findViewById(R.id.iv_ranking_crown);
            headBorderView = itemView.findViewById(R.id.v_head_pic_border);

        }
    }
}
