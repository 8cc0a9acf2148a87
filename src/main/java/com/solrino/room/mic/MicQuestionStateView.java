/*
 * Fills a horizontal row with a state label, an optional mic icon and a price with its icon, and
 * returns the pixel width that row needs. The two public methods set visibility, tint and text
 * from either a mic-request item or a question item. The width is summed from paint measurements
 * and fixed icon sizes rather than taken from a layout pass. Both methods reset the shared
 * totalWidth first, then call setMicState and setPriceState, which each add to it, so that order
 * must hold.
 */
package com.solrino.room.mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.room.R;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.network.data.DataQuestionBean;

public class MicQuestionStateView extends LinearLayout {

    private ImageView micIcon;
    private TextView micText;

    private ImageView priceIcon;
    private TextView priceText;

    // Width of all visible items, recomputed on each update
    private float totalWidth;
    /**
     * Starts as the measured connect-mic label plus padding on both sides, and is overwritten
     * whenever setMicState shows the text.
     */
    private float micTextWidth;
    private float micIconWidth;
    private float priceIconWidth;

    /**
     * Five dp in pixels; the mic text width counts it twice, the price width only once.
     */
    private int textPadding;

    public MicQuestionStateView(Context context) {
        this(context, null);
    }

    public MicQuestionStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicQuestionStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout makes the inflated children direct children, so the
        // findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.view_mic_question_state, this, true);

        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        this.setBackgroundResource(R.drawable.rect_14ff8383_c3);

        micIcon = findViewById(R.id.mic_iv);
        micText = findViewById(R.id.mic_tv);
        priceIcon = findViewById(R.id.price_iv);
        priceText = findViewById(R.id.price_tv);

        textPadding = DensityUtils.dpToPx(context, 5);

        String text = context.getResources().getString(R.string.common_connect_mic);
        micTextWidth = micText.getPaint().measureText(text) + textPadding * 2;
        // Icon widths are fixed at 20dp rather than measured from their drawables.
        micIconWidth = DensityUtils.dpToPx(context, 20);
        priceIconWidth = DensityUtils.dpToPx(context, 20);
    }

    /**
     * isOnMic 0 shows a red waiting label, 1 a grey connected label, and 2 the mic icon with
     * connect-mic text; other values hide both mic items but the price still shows. For 0 and 1
     * the label appears only when micIsShow holds, so with isOnSelf false and isHasConnected true
     * only the price is shown and counted.
     */
    public float getMicItemWidth(DataRequestMicItemBean.DataBean dataBean, boolean isOnSelf,
            boolean isHasConnected, boolean isJoinDuration) {
        totalWidth = 0;

        int priceTextColor = R.color.color_FF8383;
        if (dataBean.isOnMic() == 1) {
            priceTextColor = R.color.color_989A9B;
        }
        // True for the user's own row, or when neither a connection nor a duration join is in
        // progress.
        boolean micIsShow = isOnSelf || (!isHasConnected && !isJoinDuration);
        if (dataBean.isOnMic() == 0) {
            setMicState(false, micIsShow, R.color.color_FF8383, R.string.common_waiting);
        } else if (dataBean.isOnMic() == 1) {
            setMicState(false, micIsShow, R.color.color_989A9B, R.string.request_mic_connected);
        } else if (dataBean.isOnMic() == 2) {
            setMicState(true, true, R.color.color_FF8383, R.string.common_connect_mic);
        } else {
            // setMicState is skipped here, so nothing is added to totalWidth for the mic part.
            hideMicItems();
        }

        setPriceState(priceTextColor, formatMicAmount(dataBean));
        return totalWidth;
    }

    /**
     * For the user's own question both mic items are hidden and the price is grey. Otherwise
     * status 2, 3 and 4 get grey labels, and any other status shows an unanswered label with both
     * label and price in red.
     */
    public float getQuestionItemWidth(DataQuestionBean dataBean, boolean isOnSelf) {
        totalWidth = 0;

        int priceTextColor = R.color.color_989A9B;
        if (isOnSelf) {
            hideMicItems();
        } else {
            if (dataBean.getStatus() == 2) {
                setMicState(false, true, R.color.black_989A9B, R.string.answered);
            } else if (dataBean.getStatus() == 4) {
                setMicState(false, true, R.color.black_989A9B,
                        R.string.question_status_has_refunded);
            } else if (dataBean.getStatus() == 3) {
                setMicState(false, true, R.color.black_989A9B, R.string.question_status_refunding);
            } else {
                priceTextColor = R.color.color_FF8383;
                setMicState(false, true, priceTextColor, R.string.unanswered);
            }
        }
        setPriceState(priceTextColor, formatGoldPrice(dataBean));
        return totalWidth;
    }

    /**
     * Returns null for a zero or negative amount, which makes setPriceState hide both price views
     * and add no width.
     */
    private String formatMicAmount(DataRequestMicItemBean.DataBean dataBean) {
        if (dataBean.getAmount() > 0) {
            return NumberFormatUtil.formatNumber(dataBean.getAmount());
        }
        return null;
    }

    private String formatGoldPrice(DataQuestionBean dataBean) {
        if (dataBean.getGoldPrice() > 0) {
            return NumberFormatUtil.formatNumber(dataBean.getGoldPrice());
        }
        return null;
    }

    private void hideMicItems() {
        micIcon.setVisibility(View.GONE);
        micText.setVisibility(View.GONE);
    }

    /** Shows or hides the mic icon and state text and adds their width to the total. */
    private void setMicState(boolean isShowMicIcon, boolean isshowMicText, @ColorRes int resColor,
            @StringRes int text) {
        int color = resolveColor(resColor);
        if (isShowMicIcon) {
            micIcon.setVisibility(View.VISIBLE);
            micIcon.setColorFilter(color);
            totalWidth = totalWidth + micIconWidth;
        } else {
            micIcon.setVisibility(View.GONE);
        }
        if (isshowMicText) {
            micText.setVisibility(View.VISIBLE);
            micText.setTextColor(color);
            micText.setText(text);
            // The string is resolved again because its width must be measured. For example, a 40px
            // label with 10px padding adds 60px.
            String s = getResources().getString(text);
            float textWidth = micText.getPaint().measureText(s) + textPadding * 2;
            micTextWidth = textWidth;
            totalWidth = totalWidth + textWidth;
        } else {
            micText.setVisibility(View.GONE);
        }
    }

    /** Shows the price with its icon when present and adds their width to the total. */
    private void setPriceState(int resColor, String price) {
        if (price != null) {
            priceIcon.setVisibility(View.VISIBLE);
            priceIcon.setColorFilter(resolveColor(resColor));
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(price);
            priceText.setTextColor(resolveColor(resColor));
            totalWidth = totalWidth + priceIconWidth;
            // The price counts its text plus one padding and the icon. For example, 30px text with
            // 10px padding and a 20px icon adds 60px.
            float priceWidth = priceText.getPaint().measureText(price);
            totalWidth = totalWidth + (priceWidth + textPadding);
        } else {
            priceIcon.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a colour resource to an ARGB int through this view's context; used for both icon
     * tints and text colours.
     */
    private int resolveColor(@ColorRes int resColor) {
        return getContext().getResources().getColor(resColor);
    }
}
