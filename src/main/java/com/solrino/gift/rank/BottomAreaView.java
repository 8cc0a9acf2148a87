/*
 * A bottom bar for a gift ranking panel showing the current user's rank badge, avatar, nickname
 * and a scrolling description. The constructor inflates the layout and switches the description
 * into marquee mode. setData then fills it from one DataGiftRank. bindDesc adds an inline icon and
 * a coloured count only when both the text and a positive needed score are present.
 */
package com.solrino.gift.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.CenteredImageSpan;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.base.log.Logger;
import com.solrino.utils.ResourceUtil;

public class BottomAreaView extends ConstraintLayout {

    /**
     * A placeholder whose character range in the description is covered by the icon span, so its
     * length sets the span's end.
     */
    private static final String ICON_TAG = "[icon]";
    private static final String SEPARATOR = " ";
    private final TextView descText;
    private final TextView nameText;
    protected TextView button;
    protected final AvatarImageView avatar;
    private final ImageView rankIcon;
    private final TextView rankText;

    public BottomAreaView(Context context) {
        this(context, null);
    }

    public BottomAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View attachView = LayoutInflater.from(getContext()).inflate(R.layout.gift_float_user_rank, this, true);
        descText = attachView.findViewById(R.id.tv_desc);
        setTextMarquee(descText);
        nameText = attachView.findViewById(R.id.tv_name);
        button = attachView.findViewById(R.id.btn);
        rankIcon = attachView.findViewById(R.id.rank_iv);
        rankText = attachView.findViewById(R.id.rank_tv);
        avatar = attachView.findViewById(R.id.head);
        setBackgroundResource(R.drawable.gift_rect_22242c_lt9rt9);
    }

    /**
     * A null rank only logs a warning, so the bar keeps whatever it showed before.
     */
    public void setData(DataGiftRank data) {
        if (data == null) {
            Logger.warn("data is null");
            return;
        }
        bindDesc(data);
        bindRank(data);
        DataLogin userResp = data.getUserResp();
        // The avatar is given the user even when it is null, but the name is only overwritten for
        // a non-null user.
        avatar.setData(userResp, false);
        if (userResp != null) {
            nameText.setText(userResp.getNickname());
        }
    }

    private void bindRank(DataGiftRank data) {
        // Both badge views are hidden first, so a rebind never leaves the previous rank's badge
        // showing.
        rankIcon.setVisibility(GONE);
        rankText.setVisibility(GONE);
        int userRank = data.getUserRank();
        switch (userRank) {
            case 3:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_sale_week_three);
                break;
            case 2:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_sale_week_two);
                break;
            case 1:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_sale_week_one);
                break;
            case 0:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.gift_icon_not_rank);
                break;
            // Any rank outside 0 to 3, negatives included, is shown as plain text; for example,
            // rank 7 shows "7".
            default:
                rankText.setVisibility(VISIBLE);
                rankText.setText(String.valueOf(userRank));
        }

    }

    private void bindDesc(DataGiftRank data) {
        String leftText = data.getUserText();
        long needCount = data.getNeedScore();
        // Without text or with a needed score of zero or less, the user text is shown as it is,
        // with no icon or count.
        if (TextUtils.isEmpty(leftText) || needCount <= 0) {
            String text = data.getUserText();
            descText.setText(text);
            return;
        }

        String right = NumberFormatUtil.formatNumber(needCount);
        String allTxt = leftText + SEPARATOR + ICON_TAG + SEPARATOR + right;

        // The plus one skips the separator. For "Need", start is 5 and end is 5 + 6 = 11, so the
        // icon covers "[icon]" and the colour runs from index 11 to the end.
        int start = leftText.length() + 1;
        int end = start + ICON_TAG.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(allTxt);
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.gift_icon_red);
        // If the drawable can't be loaded, no image span is set and the literal placeholder text
        // stays visible.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            builder.setSpan(span, start, end, 1);
        }
        // The colour starts at the end of the icon, so it covers the trailing separator and the
        // formatted number.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383)), end, allTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        descText.setText(builder);
    }

    private void setTextMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 scrolls forever. The marquee only runs while the view has focus,
        // which is why it is made focusable and asks for focus.
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        textView.setHorizontallyScrolling(true);
    }

    /**
     * Lets a host give focus back to the description so the marquee starts again after another
     * view took it.
     */
    public void requestDescFocus() {
        if (descText != null) {
            descText.requestFocus();
        }
    }
}
