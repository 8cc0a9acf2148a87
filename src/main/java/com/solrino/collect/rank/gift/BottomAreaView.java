/*
 * Shows the current user's own ranking strip in the gift rank panel: a rank medal or number, the
 * avatar, the nickname and a scrolling line of text that can embed an icon and a highlighted score
 * gap. The constructor inflates the layout into this view and starts the description marquee.
 * setData then passes one DataGiftRank through the text, rank and avatar binders. Callers can use
 * focusDesc to restart the marquee after focus has moved elsewhere.
 */
package com.solrino.collect.rank.gift;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.DrawableSpan;

public class BottomAreaView extends ConstraintLayout {

    /**
     * Text covered by the icon span in bindUserText; its length decides where the icon span ends
     * and the colored score begins.
     */
    private static final String ICON_PLACEHOLDER = "[icon]";
    private static final String SPACE = " ";

    protected final AvatarImageView avatar;
    private final TextView descText;
    private final TextView nameText;
    private final ImageView rankIcon;
    private final TextView rankText;
    protected TextView button;

    public BottomAreaView(@NonNull Context context) {
        this(context,null);
    }

    public BottomAreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomAreaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attach set to true makes the inflated layout children of this view, so
        // the findViewById calls below search them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rank_float_user_rank, this, true);
        descText = view.findViewById(R.id.tv_desc);
        // Called right after lookup so the marquee starts as soon as the view is built.
        setTextMarquee(descText);
        nameText = view.findViewById(R.id.tv_name);
        button = view.findViewById(R.id.btn);
        rankIcon = view.findViewById(R.id.rank_iv);
        rankText = view.findViewById(R.id.rank_tv);
        avatar = view.findViewById(R.id.head);
        setBackgroundResource(R.drawable.rank_rect_22242c_lt9rt9);
    }

    /**
     * Builds "userText [icon] score" only when there is both a text and a positive score still
     * needed; a zero or negative score, or empty text, shows the plain user text with no icon or
     * number.
     */
    private void bindUserText(DataGiftRank data) {
        String userText = data.getUserText();
        long needScore = data.getNeedScore();
        if (!TextUtils.isEmpty(userText) && needScore > 0) {
            String totalText = userText + SPACE + ICON_PLACEHOLDER + SPACE + NumberFormatUtil.formatCount(needScore);
            // The placeholder is drawn as the icon, the score after it is colored
            int iconStart = userText.length() + 1;
            // The +1 above skips the space after the user text. For userText "Top" (3 characters)
            // the icon covers positions 4 to 10, because the marker has 6 characters, and the
            // color runs from 10 to the end, covering the space and the formatted score.
            int iconEnd = iconStart + ICON_PLACEHOLDER.length();
            SpannableStringBuilder spn = new SpannableStringBuilder(totalText);
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.rank_icon_red);
            // If the drawable cannot be loaded, the marker characters stay visible as plain text,
            // while the score is still colored.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                DrawableSpan span = new DrawableSpan(drawable);
                spn.setSpan(span, iconStart, iconEnd, 1);
            }
            spn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383)), iconEnd, totalText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            descText.setText(spn);
        } else {
            String userText1 = data.getUserText();
            descText.setText(userText1);
        }
    }

    /**
     * Marquee scrolling only runs while the view is focused and scrolls horizontally; a repeat
     * limit of -1 keeps it scrolling without end.
     */
    private void setTextMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        textView.setHorizontallyScrolling(true);
    }

    /**
     * Gives focus back to the description so its marquee resumes, for example after another view
     * took focus.
     */
    public void focusDesc() {
        if (descText != null) {
            descText.requestFocus();
        }
    }

    /**
     * Hides both rank views first so a rebind never leaves the icon and the number shown together.
     * Ranks 1 to 3 get medal images and 0 gets the unranked image. Any other value, such as 12 or
     * a negative number, is printed as text, so 12 shows "12".
     */
    private void bindRankIcon(DataGiftRank data) {
        rankIcon.setVisibility(GONE);
        rankText.setVisibility(GONE);
        int userRank = data.getUserRank();
        switch (userRank) {
            case 1 :
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_sale_week_one);
                break;
            case 2:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_sale_week_two);
                break;
            case 3:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_sale_week_three);
                break;
            case 0:
                rankIcon.setVisibility(VISIBLE);
                rankIcon.setImageResource(R.drawable.rank_icon_not_rank);
                break;
            default:
                rankText.setVisibility(VISIBLE);
                rankText.setText(String.valueOf(userRank));
                break;
        }
    }

    /**
     * Null input is logged and leaves the previous content. The avatar is always given the user,
     * even a null one, but the nickname only changes when a user is present, so an earlier name
     * remains otherwise.
     */
    public void setData(DataGiftRank data) {
        if (data == null) {
            AppLogger.common("data is null");
            return;
        }
        bindUserText(data);
        bindRankIcon(data);
        DataLogin userResp = data.getUserResp();
        avatar.setData(userResp, false);
        if (userResp != null) {
            nameText.setText(userResp.getNickname());
        }
    }
}
