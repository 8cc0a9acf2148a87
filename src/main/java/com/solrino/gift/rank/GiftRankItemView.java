/*
 * One row of an anchor ranking list, showing a medal or position number, avatar, name, score,
 * description and a live-room status card. The constructor inflates the layout, then caches the
 * low-RAM flag and a 206 by 116 dp card size for every bind. setLightStyle should come before
 * setData, because setData reads the flag to pick the score icon and passes it to the status card.
 * Positions are zero-based: positions 0 to 2 index the medal array, and later positions print
 * position plus one.
 */
package com.solrino.gift.rank;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.base.view.live.LivingRoomStatusCardView;
import com.solrino.theme.ColorUtils;
import com.solrino.giftmodule.R;
import com.solrino.base.utils.DensityUtils;

import java.util.Locale;

import skin.support.widget.SkinCompatConstraintLayout;

public class GiftRankItemView extends SkinCompatConstraintLayout {

    /**
     * Must match the length of rankIcons, since setData indexes that array with any position below
     * this count.
     */
    private static final int TOP_RANK_COUNT = 3;
    public UserIdentificationInfoLayout identifyLayout;
    public LivingRoomStatusCardView statusCard;
    private ImageView top3RankIcon;
    private TextView normalRankText;
    private AvatarImageView avatar;
    private TextView nameText;
    private TextView diamondsText;
    private TextView describeText;
    private boolean lightStyle;
    private final int[] rankIcons = {R.drawable.icon_sale_week_one, R.drawable.icon_sale_week_two, R.drawable.icon_sale_week_three};
    private Context context;
    private final boolean isLowRamPhone;
    private final int cardWidth;
    private final int cardHeight;

    public GiftRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        // Read once per view and reused for the avatar and status card on every bind.
        isLowRamPhone = DeviceUtils.isLowRamPhone();
        cardWidth = DensityUtils.dip2px(this.context, 206);
        cardHeight = DensityUtils.dip2px(this.context, 116);
    }

    public GiftRankItemView(Context context) {
        this(context, null);
    }

    public GiftRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_rank_item_layout, this);
        top3RankIcon = findViewById(R.id.iv_home_anchor_rank_num_top3);
        normalRankText = findViewById(R.id.tv_anchor_rank_num_normal);
        avatar = findViewById(R.id.aiv_user_header_info_rank);
        nameText = findViewById(R.id.tv_home_anchor_name);
        diamondsText = findViewById(R.id.tv_home_anchor_diamonds);
        identifyLayout = findViewById(R.id.user_identify);
        describeText = findViewById(R.id.tv_home_anchor_describe);
        statusCard = findViewById(R.id.lr_status_card);
    }

    public void setLightStyle(boolean lightStyle) {
        this.lightStyle = lightStyle;
        // The colours below are only set for true; passing false sets no colours at all.
        if (context == null) {
            return;
        }
        if (lightStyle) {
            ColorUtils.setTextColor(normalRankText, R.color.color_text);
            ColorUtils.setTextColor(nameText, R.color.color_text);
            ColorUtils.setTextColor(diamondsText, R.color.color_text_2nd);
            ColorUtils.setTextColor(describeText, R.color.color_text_2nd);
        }
    }

    public void setData(DataAnchorsRank rankInfo, int position) {
        // A missing rank or a negative position hides the whole row instead of binding partial
        // data.
        if (rankInfo == null || position < 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (position < TOP_RANK_COUNT) {
            top3RankIcon.setVisibility(VISIBLE);
            top3RankIcon.setImageResource(rankIcons[position]);
            normalRankText.setVisibility(GONE);
        } else {
            //不高亮显示
            normalRankText.setVisibility(VISIBLE);
            normalRankText.setText(
                    String.format(Locale.getDefault(), context.getString(R.string.guard_ranking_item_num), (position + 1))
            );
            top3RankIcon.setVisibility(GONE);
        }

        avatar.setLowRAMPhoneFlag(isLowRamPhone);
        // The true flag here asks the avatar for its decoration animation, which low-RAM devices
        // may handle differently through the flag set just before.
        avatar.setDataWithDecorAnim(rankInfo.getUserResp(), true);
        setCommonText(nameText, rankInfo.getNickName());
        int diamondsIcon = lightStyle ? R.drawable.gift_icon_rank_item_black : R.drawable.gift_icon_rank_item_white;
        diamondsText.setCompoundDrawablesWithIntrinsicBounds(diamondsIcon, 0, 0, 0);
        long rankScore = rankInfo.getRankScore();
        diamondsText.setText(NumberFormatUtil.formatCompact(rankScore));
        identifyLayout.showGuardLoginInfo(rankInfo.getUserResp(), false);

        // The description prefers VIP info, then the introduction. With neither, the view turns
        // INVISIBLE rather than GONE, so it keeps its space and the row height stays the same.
        if (!TextUtils.isEmpty(rankInfo.getVipInfo())) {
            describeText.setVisibility(VISIBLE);
            describeText.setText(rankInfo.getVipInfo());
        } else if (!TextUtils.isEmpty(rankInfo.getIntroduction())) {
            describeText.setVisibility(VISIBLE);
            describeText.setText(rankInfo.getIntroduction());
        } else {
            describeText.setVisibility(INVISIBLE);
            describeText.setText(R.string.video_no_introduction);
        }
        bindStatusCard(rankInfo);
    }

    public void setCommonText(TextView textView, String text) {
        // The empty default clears stale text from a reused row when the new name is empty.
        setCommonText(textView, text, "");
    }

    public void setCommonText(TextView textView, String text, String defaultText) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(defaultText);
        }
    }

    private void bindStatusCard(DataAnchorsRank rankInfo) {
        // The size is applied on every bind before the data, so the card lays out at the cached
        // dimensions.
        statusCard.setCardSize(cardWidth, cardHeight);
        statusCard.bindData(
                rankInfo.getRoomResp(),
                rankInfo.getUserResp(),
                rankInfo.getCommunicateResp(),
                rankInfo.getCommentRespList(),
                lightStyle,
                isLowRamPhone,
                this,
                true
        );
    }
}
