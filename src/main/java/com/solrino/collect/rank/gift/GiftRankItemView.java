/*
 * Renders one row of an anchor ranking list: a position badge, avatar, nickname, score with icon,
 * identity badges, a describing line and a live room status card. The constructor inflates the
 * row, reads once whether the device is low on memory, and converts the card size from dp to
 * pixels. setData binds one DataAnchorsRank with a zero-based position. The lightStyle flag picks
 * the score icon during setData, so setLightStyle should be called before binding; the flag is
 * also passed to the status card.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import java.util.Locale;

import skin.support.widget.SkinCompatConstraintLayout;

public class GiftRankItemView extends SkinCompatConstraintLayout {

    /**
     * Positions 0 to 2 use the medal images in topRankIcons; from position 3 on, a number is shown
     * instead.
     */
    private static final int TOP_RANK_COUNT = 3;

    /**
     * Indexed by zero-based rank, so index 0 is first place.
     */
    private final int[] topRankIcons = new int[]{
            R.drawable.rank_icon_sale_week_one,
            R.drawable.rank_icon_sale_week_two,
            R.drawable.rank_icon_sale_week_three};

    private Context context;
    private ImageView topRankIcon;
    private TextView normalRankText;
    private AvatarImageView avatar;
    private TextView nameText;
    private TextView diamondsText;
    public UserIdentificationInfoLayout identifyLayout;
    private TextView describeText;
    public LivingRoomStatusCardView statusCard;

    private boolean lightStyle;
    /**
     * Read once in the constructor and passed to the avatar and the status card on every bind.
     */
    private final boolean lowRamPhone;
    private final int cardWidth;
    private final int cardHeight;

    public GiftRankItemView(@NonNull Context context) {
        this(context, null);
    }

    public GiftRankItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRankItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews runs before the final fields below are set; it only looks up child views, so
        // it does not depend on them.
        initViews(context);
        lowRamPhone = DeviceUtils.isMemoryLow();
        // Fixed 206 × 116 dp cover size for the status card; at a density of 2.0 that is 412 × 232
        // px.
        cardWidth = DensityUtils.dpToPx(context, 206.0f);
        cardHeight = DensityUtils.dpToPx(context, 116.0f);
    }

    /**
     * Sets the cover size before binding, so the card uses the fixed pixel size on every bind.
     */
    private void bindStatusCard(DataAnchorsRank data) {
        statusCard.setCoverSize(cardWidth, cardHeight);
        statusCard.bindCard(data.getRoomResp(), data.getUserResp(), data.getCommunicateResp(), data.getCommentRespList(), lightStyle, lowRamPhone, this, true);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rank_item_layout, this);
        topRankIcon = findViewById(R.id.iv_home_anchor_rank_num_top3);
        normalRankText = findViewById(R.id.tv_anchor_rank_num_normal);
        avatar = findViewById(R.id.aiv_user_header_info_rank);
        nameText = findViewById(R.id.tv_home_anchor_name);
        diamondsText = findViewById(R.id.tv_home_anchor_diamonds);
        identifyLayout = findViewById(R.id.user_identify);
        describeText = findViewById(R.id.tv_home_anchor_describe);
        statusCard = findViewById(R.id.lr_status_card);
    }

    /**
     * Shows text1, or text2 when text1 is null or empty. The one-text form falls back to an empty
     * string, which clears old text on reused rows.
     */
    public void setCommonText(TextView textView, String text) {
        setCommonText(textView, text, "");
    }

    public void setCommonText(TextView textView, String text1, String text2) {
        if (!TextUtils.isEmpty(text1)) {
            textView.setText(text1);
        } else {
            textView.setText(text2);
        }
    }

    /**
     * Null data or a negative rank hides the whole row. The rank is zero-based: rank 0 shows the
     * first-place medal, while rank 3 shows the formatted string with 4.
     */
    public void setData(DataAnchorsRank data, int rank) {
        if (data == null || rank < 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (rank < TOP_RANK_COUNT) {
            topRankIcon.setVisibility(View.VISIBLE);
            topRankIcon.setImageResource(topRankIcons[rank]);
            normalRankText.setVisibility(View.GONE);
        } else {
            normalRankText.setVisibility(View.VISIBLE);
            normalRankText.setText(String.format(Locale.getDefault(), context.getString(R.string.rank_guard_ranking_item_num), rank + 1));
            topRankIcon.setVisibility(GONE);
        }
        avatar.setLowRAMPhoneFlag(lowRamPhone);
        avatar.setDataWithDecorAnim(data.getUserResp(), true);
        setCommonText(nameText, data.getNickName());
        int iconRes = lightStyle ? R.drawable.rank_icon_rank_item_black : R.drawable.rank_icon_rank_item_white;
        diamondsText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        diamondsText.setText(NumberFormatUtil.formatCount(data.getRankScore()));
        identifyLayout.bindLoginGuard(data.getUserResp(), false);
        // Prefers VIP info, then the introduction. With neither, the line becomes INVISIBLE rather
        // than GONE, so it keeps its space and the row height stays the same.
        if (!TextUtils.isEmpty(data.getVipInfo())) {
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(data.getVipInfo());
        } else if (!TextUtils.isEmpty(data.getIntroduction())) {
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(data.getIntroduction());
        } else {
            describeText.setVisibility(INVISIBLE);
            describeText.setText(R.string.rank_no_introduction);
        }
        bindStatusCard(data);
    }

    /**
     * Only the light style applies colors; setting false stores the flag for the score icon but
     * does not restore earlier text colors.
     */
    public void setLightStyle(boolean lightStyle) {
        this.lightStyle = lightStyle;
        if (context == null) return;
        if (lightStyle) {
            skin.support.SkinCompat.setTextColor(normalRankText, R.color.color_text);
            skin.support.SkinCompat.setTextColor(nameText, R.color.color_text);
            skin.support.SkinCompat.setTextColor(diamondsText, R.color.color_text_2nd);
            skin.support.SkinCompat.setTextColor(describeText, R.color.color_text_2nd);
        }
    }
}
