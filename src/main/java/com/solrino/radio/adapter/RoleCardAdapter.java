/*
 * Shows drama role cards with a head image, a name and a formatted popularity value. The first
 * three positions get a crown icon and a colored border around the head. The ranking comes from
 * adapter position, not from any field of the role, so the list order decides which cards are
 * decorated. Every bind sets both the border and the crown visibility, so a recycled row never
 * carries decoration into position 3 or later.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.radio.R;

public class RoleCardAdapter extends BaseRecyclerAdapter<DataDramaRoleResp> {

    /**
     * Crown drawables indexed by position 0 to 2. The switch reads this array only for those three
     * positions.
     */
    private static final int[] rankCrownIcons =
            new int[] {
                R.drawable.icon_rank_top_one,
                R.drawable.icon_rank_top_two,
                R.drawable.icon_rank_top_three
            };
    private Context mContext;

    public RoleCardAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final DataDramaRoleResp model = getItem(position);
        if (holder instanceof RoleCardViewHolder && model != null) {
            RoleCardViewHolder roleCardHolder = (RoleCardViewHolder) holder;

            // The options are built on every bind. The placeholder shows while loading and also
            // when loading fails.
            ImageLoadOptions options =
                    ImageLoadOptions.create()
                            .setResizeSizeDp(44, 44)
                            .setPlaceholderAndErrorDrawable(R.drawable.icon_default_header_square);
            UxinImageLoader.getInstance()
                    .displayWithOptions(roleCardHolder.headImage, model.getHeadUrl(), options);

            // 0 means no decoration. Android resource ids are positive, so 0 cannot clash with a
            // real id, and positions past 2 keep both values at 0.
            int borderResId = 0;
            int crownResId = 0;

            switch (position) {
                case 0:
                    crownResId = rankCrownIcons[position];
                    borderResId = R.drawable.radio_rect_f1ce5f_line_2_corner_8;
                    break;

                case 1:
                    crownResId = rankCrownIcons[position];
                    borderResId = R.drawable.radio_rect_bdbbbb_line_2_corner_8;
                    break;

                case 2:
                    crownResId = rankCrownIcons[position];
                    borderResId = R.drawable.radio_rect_d4c2a1_line_2_corner_8;
                    break;

                default:
                    break;
            }

            // 头像外部border
            if (borderResId > 0) {
                roleCardHolder.headBorderView.setBackground(ResourceUtils.getDrawable(borderResId));
            } else {
                // Clearing the background matters for recycled rows that last showed position 0, 1
                // or 2.
                roleCardHolder.headBorderView.setBackground(null);
            }

            if (crownResId > 0) {
                roleCardHolder.crownImage.setVisibility(View.VISIBLE);
                roleCardHolder.crownImage.setImageResource(crownResId);
            } else {
                // INVISIBLE, unlike GONE, keeps the crown's space in the layout.
                roleCardHolder.crownImage.setVisibility(View.INVISIBLE);
            }

            roleCardHolder.nameText.setText(model.getName());
            roleCardHolder.popularityText.setText(
                    NumberFormatUtil.formatCount(model.getPopularityValue()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoleCardViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.radio_item_role_card, parent, false));
    }

    /**
     * Looks up all card views once per inflated item.
     */
    static class RoleCardViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        LinearLayout containerLayout;
        TextView nameText;
        TextView popularityText;
        RelativeLayout headContainer;

        ImageView crownImage;
        View headBorderView;

        public RoleCardViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_header);
            nameText = itemView.findViewById(R.id.tv_nickname);
            popularityText = itemView.findViewById(R.id.tv_popularity);
            containerLayout = itemView.findViewById(R.id.ll_container);
            headContainer = itemView.findViewById(R.id.fl_header_container);

            crownImage = itemView.findViewById(R.id.iv_ranking_crown);
            headBorderView = itemView.findViewById(R.id.v_head_pic_border);
        }
    }
}
