/*
 * Binds DataDramaRoleResp entries into fixed-width role cards with an avatar, name, popularity
 * count and level badge. The first three positions get rank styling: a crown icon, a coloured
 * avatar border, a badge text colour and a badge background. Each bind sets every styled property,
 * so recycled views carry no styling from an earlier position. Width and corner radius are
 * computed in the constructor, and setStyle can replace colour and radius.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.sharedbox.R;

public class RadioRoleAdapter extends BaseRecyclerAdapter<DataDramaRoleResp> {
    /**
     * Indexed by list position 0 to 2. Later positions show no crown.
     */
    private static final int[] rankCrownIcons = {R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three};
    private int backgroundColor;
    private final Context context;
    private float cornerRadius;
    private final int itemWidth;

    /**
     * Tablets get a fixed 107dp card. Phones split the screen width, minus two 12dp margins and
     * three 10dp gaps, into three. For a 1080px screen at density 3 this gives (1080 - 72 - 90) /
     * 3 = 306px.
     */
    public RadioRoleAdapter(Context context, int backgroundColor) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        if (DeviceUtils.isTabletDevice2(context)) {
            this.itemWidth = DensityUtils.dip2px(context, 107.0f);
        } else {
            this.itemWidth = ((DensityUtils.getScreenWidth(context) - (DensityUtils.dip2px(context, 12.0f) * 2)) - (DensityUtils.dip2px(context, 10.0f) * 3)) / 3;
        }
        // Default 5dp radius in pixels, used for the background view rather than the whole card.
        this.cornerRadius = DensityUtils.dip2px(context, 5.0f);
    }

    /**
     * Only stores the values; they apply on the next bind.
     */
    public void setStyle(int backgroundColor, float cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RoleViewHolder roleViewHolder = (RoleViewHolder) holder;
        // A null entry leaves the recycled view as it was bound before.
        DataDramaRoleResp roleResp = getItem(position);
        if (roleResp != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) roleViewHolder.parentLayout.getLayoutParams();
            layoutParams.width = this.itemWidth;
            roleViewHolder.parentLayout.setLayoutParams(layoutParams);
            setRoundedBackground(roleViewHolder.bgView, this.backgroundColor, this.cornerRadius);
            // The avatar is loaded at 40x40dp, with one drawable used as both placeholder and
            // error image.
            UxinImageLoader.getInstance().displayWithOptions(roleViewHolder.avatar, roleResp.getHeadUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.icon_default_header_square).setResizeSizeDp(40, 40));
            // Defaults for positions from 3 onward are no crown, no border, white badge text and a
            // grey badge background. Positions 0, 1 and 2 overwrite all four values with gold,
            // silver and copper styling.
            int rankCrownImage = 0;
            int borderBackground = 0;
            int colorRes = R.color.white;
            int levelBackground = R.drawable.radio_rect_solid_989a98_c100;
            if (position == 0) {
                rankCrownImage = rankCrownIcons[0];
                borderBackground = R.drawable.radio_rect_f1ce5f_line_2_corner_4;
                colorRes = R.color.color_F1CE5F;
                levelBackground = R.drawable.radio_rect_stroke_golden_role_c5;
            } else if (position == 1) {
                rankCrownImage = rankCrownIcons[1];
                borderBackground = R.drawable.radio_rect_bdbbbb_line_2_corner_4;
                colorRes = R.color.color_BBB9B9;
                levelBackground = R.drawable.radio_rect_stroke_silver_role_c5;
            } else if (position == 2) {
                rankCrownImage = rankCrownIcons[2];
                borderBackground = R.drawable.radio_rect_d4c2a1_line_2_corner_4;
                colorRes = R.color.color_D0BE9E;
                levelBackground = R.drawable.radio_rect_stroke_copper_role_c5;
            }
            // A zero resource means no border, so the background is cleared explicitly. Otherwise
            // a view recycled from a top-three position would keep its border.
            if (borderBackground > 0) {
                roleViewHolder.headBorder.setBackground(ResourceUtils.getDrawable(borderBackground));
            } else {
                roleViewHolder.headBorder.setBackground(null);
            }
            if (rankCrownImage > 0) {
                roleViewHolder.crownImage.setVisibility(0);
                roleViewHolder.crownImage.setImageResource(rankCrownImage);
            } else {
                // INVISIBLE hides the crown but keeps its layout space, unlike GONE.
                roleViewHolder.crownImage.setVisibility(4);
            }
            roleViewHolder.nicknameText.setText(roleResp.getName());
            // The raw popularity value is passed through NumberFormatUtil.formatCount before
            // display.
            roleViewHolder.popularityText.setText(NumberFormatUtil.formatCount(roleResp.getPopularityValue()));
            // The level number is inserted into the radio_feed_rank_top_no format string.
            roleViewHolder.levelText.setText(String.format(this.context.getString(R.string.radio_feed_rank_top_no), Integer.valueOf(roleResp.getLevel())));
            roleViewHolder.levelText.setTextColor(ResourceUtils.getColor(colorRes));
            roleViewHolder.levelText.setBackgroundResource(levelBackground);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the context stored by the constructor.
        return new RoleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_role_view, parent, false));
    }

    static class RoleViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        View bgView;
        ImageView crownImage;
        View headBorder;
        TextView levelText;
        TextView nicknameText;
        ConstraintLayout parentLayout;
        TextView popularityText;

        public RoleViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.iv_head_role);
            this.headBorder = view.findViewById(R.id.view_head_border_role);
            this.crownImage = (ImageView) view.findViewById(R.id.iv_ranking_crown_role);
            this.bgView = view.findViewById(R.id.view_bg_role);
            this.nicknameText = (TextView) view.findViewById(R.id.tv_nickname_role);
            this.popularityText = (TextView) view.findViewById(R.id.tv_popularity_role);
            this.parentLayout = (ConstraintLayout) view.findViewById(R.id.parent_role);
            this.levelText = (TextView) view.findViewById(R.id.tv_level);
        }
    }

    /**
     * Builds a new GradientDrawable for each call. A null view is ignored.
     */
    public void setRoundedBackground(View view, int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
