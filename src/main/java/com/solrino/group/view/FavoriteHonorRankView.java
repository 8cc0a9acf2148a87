/*
 * Renders the honor badge at the top of a discussion area. It is either a follow badge that pairs
 * a favorite label with a thousand or ten-thousand tag, or a ranking tag showing a name and a
 * rank. The two style flags start from XML attributes, and the setters keep them opposite and
 * restyle at once. bindHonorTag is the main entry: it hides both badges, shows at most one for the
 * tag, and wires its click to the novel detail or activity URL, or to the rank's jump URL.
 */
package com.solrino.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import chat.JumpServiceLocator;

import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataHonerTagResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.group.R;

import group.analytics.HonorTagStyles;

/**
 * 讨论区 - 头部喜爱、荣誉榜单
 *
 */

public class FavoriteHonorRankView extends FrameLayout {

    private TextView favoriteRankView; // 喜爱度
    private TextView overTenThousandView; // 上万人 or 上千人
    private TextView honorRankView; // novel rank honor
    /**
     * Container of the follow badge; bindHonorTag controls its visibility and click.
     */
    private LinearLayout followRankLayout;

    private boolean isOverTenThousand; // 是否上万人
    private boolean isOverThousand; // 是否上千人

    public FavoriteHonorRankView(Context context) {
        this(context, null);
    }

    public FavoriteHonorRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteHonorRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both flags default to false when the attributes are absent; the array is recycled right
        // after reading.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.group_favoriteHonorView);
        isOverTenThousand = array.getBoolean(R.styleable.group_favoriteHonorView_groupisOverTenThousand, false);
        isOverThousand = array.getBoolean(R.styleable.group_favoriteHonorView_groupisOverThousand, false);
        array.recycle();

        // initView must run before updateStyle, which uses the bound text views.
        initView(context);
        updateStyle();
    }

    private void updateStyle() {
        // The thousand style wins when both XML flags are true; when neither is set nothing is
        // restyled and the layout's own look stays.
        if (isOverThousand) {
            overTenThousandView.setText(R.string.group_over_thousand);
            overTenThousandView.setBackgroundResource(R.drawable.group_bg_ffae70_tl3_bl3);

            favoriteRankView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFAE70));
            favoriteRankView.setBackgroundResource(R.drawable.group_bg_fff4ec_tr3_br3);
        } else if (isOverTenThousand) {
            overTenThousandView.setText(R.string.group_over_ten_thousand);
            overTenThousandView.setBackgroundResource(R.drawable.group_bg_ff8383_tl3_bl3);

            favoriteRankView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF8383));
            favoriteRankView.setBackgroundResource(R.drawable.group_bg_fff1f1_tr3_br3);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.group_view_favorite_honor_rank, this, true);
        followRankLayout = findViewById(R.id.ll_follow_favorite_rank);
        favoriteRankView = findViewById(R.id.tv_favorite_rank);
        overTenThousandView = findViewById(R.id.tv_over_ten_thousand_rank);
        honorRankView = findViewById(R.id.tv_rank_honor_novel_rank);
    }

    /**
     * 设置是否上千人.
     */
    public void setIsOverThousand(boolean isOverThousand) {
        // Setting one flag forces the other to its opposite, so setIsOverThousand(false) switches
        // to the ten-thousand style rather than clearing the style.
        this.isOverThousand = isOverThousand;
        this.isOverTenThousand = !isOverThousand;
        updateStyle();
    }

    /**
     * 设置是否上万人.
     */
    public void setIsOverTenThousand(boolean isOverTenThousand) {
        this.isOverTenThousand = isOverTenThousand;
        this.isOverThousand = !isOverTenThousand;
        updateStyle();
    }

    /**
     * 设置上千人
     */
    public void setOverThousands(String rank) {
        // Null or empty text falls back to the default thousand label; other text replaces the
        // label in thousand colors and leaves both flags unchanged.
        if (TextUtils.isEmpty(rank)) {
            setIsOverThousand(true);
        } else {
            overTenThousandView.setText(rank);
            overTenThousandView.setBackgroundResource(R.drawable.group_bg_ffae70_tl3_bl3);

            favoriteRankView.setTextColor(ContextCompat.getColor(favoriteRankView.getContext(), R.color.color_FFAE70));
            favoriteRankView.setBackgroundResource(R.drawable.group_bg_fff4ec_tr3_br3);
        }
    }

    public void openNovelOrUrl(DataNovelDetailWithUserInfo novelData, String from) {
        // Type 2 with a non-empty activity URL opens that URL; every other case opens the novel
        // detail page with from passed through. novelData must be non-null.
        if (novelData.getNovelType() == 2 && !TextUtils.isEmpty(novelData.getActivityJumpUrl())) {
            RouteUtils.openUrl(getContext(), novelData.getActivityJumpUrl());
        } else {
            JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(getContext(), from, novelData);
        }
    }

    public void bindHonorTag(final DataHonerTagResp tag, final DataNovelDetailWithUserInfo novelData,
                             final String from) {
        // A null tag leaves both badges exactly as they were.
        if (null == tag) {
            return;
        }

        // Both badges are hidden first so a rebind never leaves a stale one showing. At most one
        // is then shown, checked in this order: ten-thousand, rank honor, thousand. If none match,
        // both stay hidden and earlier click listeners stay attached.
        followRankLayout.setVisibility(GONE);
        honorRankView.setVisibility(GONE);
        if (tag.isOverTenThousand()) {
            followRankLayout.setVisibility(VISIBLE);
            setIsOverTenThousand(true);

            followRankLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNovelOrUrl(novelData, from);
                }
            });
            // Each branch clears the other badge's listener so only the visible badge responds.
            honorRankView.setOnClickListener(null);
        } else if (tag.isNovelRankHonor()) {
            honorRankView.setVisibility(VISIBLE);

            // 处理几榜展示
            String rank = String.valueOf(tag.getRank());
            // Bolding covers the last rank.length() characters, which assumes the rank ends the
            // formatted text. If the text were "Weekly 3" (length 8) with rank "3", pos is 7 and
            // only "3" is bold.
            String honorTagDisplayString = String.format(
                    honorRankView.getContext().getResources().getString(R.string.group_blank_spacing), tag.getName(), rank);
            SpannableString honorTagDisplaySpan = new SpannableString(honorTagDisplayString);
            int pos = honorTagDisplayString.length() - rank.length();
            // When pos falls outside the text, plain text is set with no span.
            if (pos > -1 && pos < honorTagDisplayString.length()) {
                StyleSpan bs = new StyleSpan(Typeface.BOLD);
                honorTagDisplaySpan.setSpan(bs, pos, honorTagDisplayString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                honorRankView.setText(honorTagDisplaySpan);
            } else {
                honorRankView.setText(honorTagDisplayString);
            }

            // 根据honorType设置不同的文本颜色和背景
            int textColorRes = HonorTagStyles.getTextColorRes(tag.getType());
            // Text color and background both come from HonorTagStyles, keyed by the tag type.
            honorRankView.setTextColor(ContextCompat.getColor(honorRankView.getContext(), textColorRes));
            honorRankView.setBackgroundResource(HonorTagStyles.getBackgroundRes(tag.getType()));

            // 点击跳转榜单链接
            honorRankView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the tag's own jump URL, not the novel.
                    RouteUtils.openUrl(honorRankView.getContext(), tag.getJumpUrl());
                }
            });
            followRankLayout.setOnClickListener(null);
        } else if (tag.isOverThousand()) {
            followRankLayout.setVisibility(VISIBLE);
            // The tag name becomes the thousand label; an empty name shows the default thousand
            // text.
            setOverThousands(tag.getName());

            followRankLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNovelOrUrl(novelData, from);
                }
            });
            honorRankView.setOnClickListener(null);
        }
    }
}
