/*
 * Header block showing the gift's icon, name and price, plus a row built from the previous rank's
 * entries. setData fills the gift fields and rebuilds the row each time. The row holds up to three
 * avatars and a more icon when previous ranks exist, and a placeholder avatar and text otherwise,
 * except for weekly ranks, where the section is hidden. Tapping the row calls showRankDialog on
 * the listener, but only when previous ranks exist. lightStyle changes text colors at once, but
 * row children pick their drawables when added, so setLightStyle must come before setData to style
 * them.
 */
package com.solrino.gift.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Group;

import com.solrino.base.utils.DensityUtils2;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.giftmodule.R;
import com.solrino.library.utils.common.PluralUtils;
import com.solrino.skin.ColorUtils;
import com.solrino.utils.ResourceUtil;

import skin.support.widget.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatImageView;

/**
 * Gift information view at the top of each rank page.
 *
 */
public class HeaderGiftInfoView extends SkinCompatConstraintLayout {

    /**
     * Top margin, in dp, of the row below the star text.
     */
    private static final int MARGIN_TOP_DP = 5;
    /**
     * Upper bound on avatars drawn from the previous rank.
     */
    private static final int MAX_TOP_AVATARS = 3;
    private ImageView giftIcon;
    private TextView giftNameView;
    private TextView starView;
    private TextView giftValueView;
    private LinearLayout moreLayout;
    private Group contentGroup;
    /**
     * Captured during construction and used to build every row child.
     */
    private Context context;
    private boolean lightStyle;
    private View lineView;
    /**
     * Created on first use in getGiftImageConfig and shared by all avatars.
     */
    private ImageOptions imageConfig;
    /**
     * Latest data from setData. The row click handler checks it for previous ranks.
     */
    private DataGiftRank rankData;
    private GiftRankItemClickListener listener;

    public HeaderGiftInfoView(Context context) {
        this(context, null);
    }

    public HeaderGiftInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderGiftInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.gift_rank_head_layout, this);
        initViews(context);
    }

    private void initViews(Context context) {
        giftIcon = (ImageView) findViewById(R.id.iv_gift_icon);
        giftNameView = (TextView) findViewById(R.id.tv_gift_name);
        giftValueView = (TextView) findViewById(R.id.tv_gift_value);
        moreLayout = (LinearLayout) findViewById(R.id.more_give_layout);
        contentGroup = (Group)findViewById(R.id.group);
        starView = (TextView) findViewById(R.id.tv_gift_star);
        lineView = findViewById(R.id.line);

        // Dark default background, which setLightStyle replaces.
        setBackgroundResource(R.drawable.gift_rect_14f7f7f7_c9);
        this.context = context;
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any data, or with an empty previous rank, do nothing.
                if(rankData == null){
                    return;
                }
                if (rankData.getPreviousRankResp() != null && rankData.getPreviousRankResp().size() > 0) {
                    if(listener != null){
                        listener.showRankDialog();
                    }
                }
            }
        });
    }

    public void setData(DataGiftRank data, int type) {
        if(data == null){
            return;
        }
        rankData = data;
        // Only ever switches the view to visible when some section has content. setData never
        // hides the whole view.
        boolean visibility = false;
        if (data.getGoodsResp() != null) {
            visibility = true;
            // Gift icon requested at 72 by 72 with a placeholder until loaded.
            ImageLoader.getInstance()
                    .load(giftIcon, data.getGoodsResp().getPic(),
                            ImageOptions.create()
                                    .size(72, 72)
                                    .placeholder(R.drawable.base_li_icon_regift_n));
            giftNameView.setText(data.getGoodsResp().getName());
            // The plural form is chosen by the raw price, and the price is shown formatted by
            // NumberFormatUtil.
            String faceContentString = PluralUtils.getQuantityString(context,
                            R.plurals.gold_coin,
                            data.getGoodsResp().getPrice(),
                            NumberFormatUtil.format(data.getGoodsResp().getPrice()));
            giftValueView.setText(faceContentString);
        }
        if (data.getPreviousRankResp() != null && data.getPreviousRankResp().size() > 0) {
            visibility = true;
            contentGroup.setVisibility(VISIBLE);
            starView.setText(data.getTop3Text());
            // The row is cleared before rebuilding so repeated setData calls do not stack
            // children.
            moreLayout.removeAllViews();

            // Fresh params tie the row to starView through C and O with a 5dp top margin,
            // replacing whatever anchoring was set before.
            ConstraintLayout.LayoutParams layoutParams = new Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.C = starView.getId();
            layoutParams.O = starView.getId();
            layoutParams.topMargin = DensityUtils2.dp2px(MARGIN_TOP_DP);
            moreLayout.setLayoutParams(layoutParams);

            int size = data.getPreviousRankResp().size();
            // For example, five entries give three avatars plus the more icon, four children in
            // all. Entries without user data are skipped, so fewer avatars may appear.
            for (int i = 0; i < Math.min(size, MAX_TOP_AVATARS); i++) {
                addAvatar(data.getPreviousRankResp().get(i));
            }
            addMoreIcon();
        } else {
            // With no previous rank, a weekly rank hides the section, and visibility may remain
            // false.
            if (type == GiftRankMainFragment.RANK_TYPE_WEEK) {
                contentGroup.setVisibility(GONE);
                moreLayout.removeAllViews();
            } else {
                // Any other type with no previous rank shows the star text with a placeholder.
                visibility = true;
                contentGroup.setVisibility(VISIBLE);
                starView.setText(data.getTop3Text());
                moreLayout.removeAllViews();

                addEmptyPlaceholder();

                ConstraintLayout.LayoutParams layoutParams = new Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.C = starView.getId();
                // This branch anchors the row with C and M instead of C and O.
                layoutParams.M = starView.getId();
                layoutParams.topMargin = DensityUtils2.dp2px(MARGIN_TOP_DP);
                moreLayout.setLayoutParams(layoutParams);
            }
        }
        if(visibility) {
            setVisibility(VISIBLE);
        }

    }

    /**
     * Each avatar is 18dp square with a 6dp end margin, so avatars line up with even spacing.
     */
    private void addAvatar(DataAnchorsRank ranker) {
        if (ranker == null || ranker.getUserResp() == null) {
            return;
        }
        ShadowAvatarView avatarView = new ShadowAvatarView(context);
        ColorUtils.applySkin(context, avatarView);
        avatarView.setData(getGiftImageConfig(), ranker.getUserResp().getHeadPortraitUrl());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils2.dp2px(18),
                DensityUtils2.dp2px(18));
        params.setMarginEnd(DensityUtils2.dp2px(6));
        moreLayout.addView(avatarView, params);
    }

    /**
     * Adds a placeholder avatar followed by a 12sp text label. Both pick light or dark resources
     * from lightStyle at the time they are added.
     */
    private void addEmptyPlaceholder() {

        ShadowAvatarView shadowAvatarView = new ShadowAvatarView(context);
        ColorUtils.applySkin(context, shadowAvatarView);
        if (lightStyle) {
            shadowAvatarView.setData(R.drawable.gift_skin_rank_header_avator_empty_light);
        } else {
            shadowAvatarView.setData(R.drawable.gift_rank_header_avator_empty_dark);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils2.dp2px(18),
                DensityUtils2.dp2px(18));
        layoutParams.setMarginEnd(DensityUtils2.dp2px(6));
        moreLayout.addView(shadowAvatarView, layoutParams);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        textView.setText(R.string.base_gift_big_card_name_empty);
        if (lightStyle) {
            ColorUtils.setTextColor(textView, R.color.color_text_2nd);
        } else {
            // The dark style sets a fixed color, while the light style goes through ColorUtils.
            textView.setTextColor(ResourceUtil.getColor(R.color.gift_color_9EFFFFFF));
        }
        moreLayout.addView(textView, params);

    }

    /**
     * The more icon is 18dp square with no margin, added after the avatars as the row's last
     * child.
     */
    private void addMoreIcon() {
        SkinCompatImageView imageView = new SkinCompatImageView(context);
        ColorUtils.applySkin(context, imageView);
        if (lightStyle) {
            imageView.setImageResource(R.drawable.gift_skin_rank_more_icon_black);
        } else {
            imageView.setImageResource(R.drawable.gift_rank_more_icon_white);
        }

        moreLayout.addView(imageView, new LinearLayout.LayoutParams(DensityUtils2.dp2px(18),
                DensityUtils2.dp2px(18)));
    }

    /**
     * Restyles texts, divider and background immediately. Row children added later read
     * lightStyle, but children already in the row are not changed.
     */
    public void setLightStyle() {
        lightStyle = true;
        ColorUtils.setTextColor(giftNameView, R.color.color_text);
        ColorUtils.setTextColor(starView, R.color.color_text);
        ColorUtils.setTextColor(giftValueView, R.color.color_text_2nd);
        lineView.setBackgroundResource(R.color.color_skin_e9e8e8);

        setBackgroundResource(R.drawable.rect_skin_f7f7f7_c9);
    }

    /**
     * Built once, an 18dp square with an avatar placeholder, then reused.
     */
    private ImageOptions getGiftImageConfig() {
        if(imageConfig == null){
            imageConfig = ImageOptions.create()
                    .squareSize(18)
                    .placeholder(R.drawable.pic_me_avatar);
        }
        return imageConfig;
    }

    public void setGiftRankItemClickListener(GiftRankItemClickListener giftRankItemClickListener) {
        this.listener = giftRankItemClickListener;
    }

    /**
     * After this the row click still checks the data but calls no listener.
     */
    public void clearListener() {
        listener = null;
    }
}
