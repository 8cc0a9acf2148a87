/*
 * Renders the header card of a gift rank: gift icon, name, a plural price text, and a row of giver
 * avatars built at runtime inside mMoreGiveLayout. setData chooses one of three layouts for that
 * row. With givers present it shows up to three avatars followed by a more icon. When giftType is
 * 1 and nobody has given, it hides the group. Otherwise it shows a placeholder avatar with empty
 * text. mLightStyle is read only when row children are built, so setLightStyle must be called
 * before setData for the row to use light drawables.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Group;

import app.time.PluralUtils;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.utils.DisplayUtils;

import skin.support.widget.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatImageView;

/**
 * <p>Description: 礼物信息View</p>
 * 1. 没有人送过(previousRankResp = null or size <= 0) 展示空状态的view，giftType为1时隐藏
 * 2. 有人送过 加载送过的用户，最多展示3个
 */
public class HeaderGiftInfoView extends SkinCompatConstraintLayout {


    /**
     * Assigned in initViews during construction, so it is set before any setData call builds row
     * children with it.
     */
    private Context mContext;
    //数据
    private DataGiftRank mDataGiftRank;

    /**
     * Gap in dp between the star text and the avatar row; setData converts it to pixels in both
     * row layouts.
     */
    private static final int TOP_MARGIN = 5;
    /**
     * Caps the avatars shown. Example: 5 previous givers give 3 avatars plus the more icon, while
     * 2 givers give 2 avatars plus the icon.
     */
    private static final int MAX_PREVIEW_COUNT = 3;
    
    // 礼物图标
    private ImageView mIvGiftIcon;
    // 礼物名称
    private TextView mTvGiftName;
    // 礼物星标
    private TextView mTvGiftStar;
    // 礼物价值
    private TextView mTvGiftValue;
    // 更多赠送者布局
    private LinearLayout mMoreGiveLayout;

    private Group mGiftGroup;
    private View mLine;
    private GiftRankItemClickListener mListener;
    /**
     * Set only by setLightStyle and never reset. It picks drawables and text colors for children
     * added to the row afterwards.
     */
    private boolean mLightStyle;


    public HeaderGiftInfoView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderGiftInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderGiftInfoView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated before initViews, because initViews finds its child views by
        // id inside it.
        View.inflate(context, R.layout.rank_head_layout, this);

        initViews(context);

    }

    private ImageLoadOptions giftImageConfig;

    /**
     * Built once on first use and then reused for every giver avatar. Its 18 dp resize matches the
     * 18 dp square each avatar is laid out in.
     */
    private ImageLoadOptions getGiftImageConfig() {
        if (giftImageConfig == null) {
            giftImageConfig = ImageLoadOptions.create()
                    .setResizeSizeDp(18)
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);

        }
        return giftImageConfig;
    }

    /**
     * Builds the no-giver state: a placeholder avatar and a 12 sp empty-name text. Both the
     * drawable and the text color switch on mLightStyle; the light style colors the text through
     * the skin support library.
     */
    private void addEmptyAvatarPlaceholder() {
        ShadowAvatarView avatarView = new ShadowAvatarView(mContext);
        skin.support.SkinCompat.register(mContext, avatarView);
        if (mLightStyle) {
            avatarView.setData(R.drawable.rank_skin_rank_header_avator_empty_light);
        } else {
            avatarView.setData(R.drawable.rank_header_avator_empty_dark);
        }
        // Same 18 dp size and 6 dp end margin as addUserAvatar, so the placeholder lines up with
        // real avatars.
        LinearLayout.LayoutParams avatorParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPxInt(18), DisplayUtils.dpToPxInt(18));
        avatorParams.setMarginEnd(DisplayUtils.dpToPxInt(6));
        mMoreGiveLayout.addView(avatarView, avatorParams);

        TextView nameView = new TextView(mContext);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameView.setText(R.string.base_gift_big_card_name_empty);
        if (mLightStyle) {
            skin.support.SkinCompat.setTextColor(nameView, R.color.color_text_2nd);
        } else {
            nameView.setTextColor(ResourceUtils.getColor(R.color.color_9EFFFFFF));
        }
        
        mMoreGiveLayout.addView(nameView, params);
    }

    /**
     * Appended after the avatars in the giver branch only. Its drawable is chosen by mLightStyle
     * like the other row children.
     */
    private void addMoreIcon() {
        SkinCompatImageView imageView = new SkinCompatImageView(mContext);
        skin.support.SkinCompat.register(mContext, imageView);
        if (mLightStyle) {
            imageView.setImageResource(R.drawable.rank_skin_rank_more_icon_black);
        } else {
            imageView.setImageResource(R.drawable.rank_more_icon_white);
        }

        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPxInt(18), DisplayUtils.dpToPxInt(18));
        mMoreGiveLayout.addView(imageView, moreParams);
    }


    private void initViews(Context context) {
        mIvGiftIcon = findViewById(R.id.iv_gift_icon);
        mTvGiftName = findViewById(R.id.tv_gift_name);
        mTvGiftValue = findViewById(R.id.tv_gift_value);
        mMoreGiveLayout = findViewById(R.id.more_give_layout);
        mGiftGroup = findViewById(R.id.group);
        mTvGiftStar = findViewById(R.id.tv_gift_star);
        mLine = findViewById(R.id.line);

        setBackgroundResource(R.drawable.rank_rect_14f7f7f7_c9);

        mContext = context;
        mMoreGiveLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored before any data arrives, when there are no previous givers,
                // or after the listener is cleared. In the placeholder and hidden layouts, tapping
                // the row does nothing.
                if (mDataGiftRank == null) {
                    return;
                }
                if (mDataGiftRank.getPreviousRankResp() == null
                        || mDataGiftRank.getPreviousRankResp().size() <= 0
                        || mListener == null) {
                    return;
                }
                mListener.onMoreClick();
            }
        });
    }


    /**
     * Null data is ignored, so the previous content stays. dataChange records whether any branch
     * filled content. The giftType 1 branch sets nothing, so with no goods info the view's
     * visibility is left as it was.
     */
    public void setData(DataGiftRank data, int giftType) {
        if (data == null) {
            return;
        }
        mDataGiftRank = data;
        boolean dataChange = false;
        
        if (data.getGoodsResp() != null) {
            // Image options for the 72 dp gift icon are built per call, unlike the cached avatar
            // options.
            ImageLoader.getInstance().displayWithOptions(
                    mIvGiftIcon, data.getGoodsResp().getPic(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(72,72)
                            .setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n));
            mTvGiftName.setText(data.getGoodsResp().getName());

            // The price picks the plural form, and the formatted price is inserted into that
            // string.
            String result = PluralUtils.getQuantityStringDouble(mContext, R.plurals.rank_gold_coin,
                    data.getGoodsResp().getPrice(),
                    NumberFormatUtil.formatNumber(data.getGoodsResp().getPrice()));
            mTvGiftValue.setText(result);

            dataChange = true;
        }
        
        if (data.getPreviousRankResp() != null && data.getPreviousRankResp().size() > 0) {
            mGiftGroup.setVisibility(VISIBLE);
            mTvGiftStar.setText(data.getTop3Text());
            // Clearing first keeps repeated setData calls from stacking avatars from earlier data.
            mMoreGiveLayout.removeAllViews();

            Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // In this branch the row is anchored below the star text and aligned to its end; the
            // placeholder branch aligns it to the start instead.
            layoutParams.topToBottom = mTvGiftStar.getId();
            layoutParams.endToEnd = mTvGiftStar.getId();
            layoutParams.topMargin = DisplayUtils.dpToPxInt(TOP_MARGIN);
            mMoreGiveLayout.setLayoutParams(layoutParams);
            int size = data.getPreviousRankResp().size();
            // Entries that are null or lack a user are skipped inside addUserAvatar. Fewer than
            // three avatars may then appear, but the more icon is still added.
            for (int i = 0; i < Math.min(size, MAX_PREVIEW_COUNT); i++) {
                DataAnchorsRank giftAnchor = data.getPreviousRankResp().get(i);
                addUserAvatar(giftAnchor);
            }
            addMoreIcon();

            dataChange = true;
        } else if (giftType == 1) {
            mGiftGroup.setVisibility(GONE);
            mMoreGiveLayout.removeAllViews();
            
        }else {
            mGiftGroup.setVisibility(VISIBLE);
            mTvGiftStar.setText(data.getTop3Text());
            mMoreGiveLayout.removeAllViews();

            addEmptyAvatarPlaceholder();

            dataChange = true;
            Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.topToBottom = mTvGiftStar.getId();
            layoutParams.startToStart = mTvGiftStar.getId();

            layoutParams.topMargin = DisplayUtils.dpToPxInt(TOP_MARGIN);
            mMoreGiveLayout.setLayoutParams(layoutParams);
        }

        if (dataChange) {
            setVisibility(View.VISIBLE);
        }
    }

    private void addUserAvatar(DataAnchorsRank giftAnchor) {
        // A giver without user info adds no view, so it takes no slot in the row.
        if (giftAnchor == null || giftAnchor.getUserResp() == null) {
            return;
        }
        ShadowAvatarView avatarView = new ShadowAvatarView(mContext);
        skin.support.SkinCompat.register(mContext, avatarView);
        // Loads the giver's head portrait using the shared 18 dp options, with the avatar drawable
        // as placeholder and error image.
        avatarView.setData(getGiftImageConfig(), giftAnchor.getUserResp().getHeadPortraitUrl());
        LinearLayout.LayoutParams avatorParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPxInt(18), DisplayUtils.dpToPxInt(18));
        avatorParams.setMarginEnd(DisplayUtils.dpToPxInt(6));
        mMoreGiveLayout.addView(avatarView, avatorParams);
    }

    public void setGiftRankItemClickListener(GiftRankItemClickListener l) {
        this.mListener = l;
    }

    /**
     * 亮色风格
     */
    public void setLightStyle() {
        // Recolors the static texts, line and background at once. Row children built earlier keep
        // their dark drawables until the next setData rebuilds them.
        mLightStyle = true;

        skin.support.SkinCompat.setTextColor(mTvGiftName, R.color.color_text);
        skin.support.SkinCompat.setTextColor(mTvGiftStar, R.color.color_text);
        skin.support.SkinCompat.setTextColor(mTvGiftValue, R.color.color_text_2nd);
        mLine.setBackgroundResource(R.color.color_skin_e9e8e8);

        setBackgroundResource(R.drawable.rect_skin_f7f7f7_c9);
    }

    /**
     * After this, row clicks do nothing until a new listener is set.
     */
    public void clearItemClickListener() {
        mListener = null;
    }
}
