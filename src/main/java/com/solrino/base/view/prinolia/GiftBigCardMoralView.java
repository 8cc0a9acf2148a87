/*
 * A RelativeLayout that shows a text value framed by four corner marker images, filled from a
 * big-card data object. The constructor inflates the layout into this view and caches the five
 * children, so setTypeface and setData can then work on them directly. setData sets the text and
 * its colour, loads the corner markers from the card's frame URL or falls back to a bundled
 * drawable, and sets the opacity from the card's light-up flags. setGiftMoralViewStyle switches
 * the background and, only when the view sits in a ConstraintLayout, its margins.
 */
package com.solrino.base.view.prinolia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.utils.ResourceUtil;

/**
 * 道德值view
 */
public class GiftBigCardMoralView extends RelativeLayout {

    private ImageView topLeftMarker;
    private ImageView topRightMarker;
    private ImageView bottomLeftMarker;
    private ImageView bottomRightMarker;
    private TextView moralText;

    public GiftBigCardMoralView(Context context) {
        this(context, null);
    }

    public GiftBigCardMoralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardMoralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children here, which must happen
        // before initViews or findViewById would return null.
        inflate(context, R.layout.base_gift_big_card_moral_layout, this);
        initViews();
    }

    private void initViews() {
        topLeftMarker = findViewById(R.id.iv_top_left_marker);
        topRightMarker = findViewById(R.id.iv_top_right_marker);
        bottomLeftMarker = findViewById(R.id.iv_bottom_left_marker);
        bottomRightMarker = findViewById(R.id.iv_bottom_right_marker);
        moralText = findViewById(R.id.tv_moral);
    }

    public void setTypeface(Typeface typeface) {
        if (null == typeface) {
            return;
        }
        moralText.setTypeface(typeface);
    }

    public void setData(DataPrinoLiaBigCard data) {
        if (data == null) {
            return;
        }
        // A null or empty text becomes "", so text left from an earlier bind is cleared rather
        // than kept.
        moralText.setText(TextUtils.isEmpty(data.getMoralText()) ? "" : data.getMoralText());
        try {
            // Color.parseColor throws on a malformed string such as "abc"; the catch then uses the
            // same grey as a missing colour, so the text always gets a colour.
            moralText.setTextColor(TextUtils.isEmpty(data.getColor()) ? ResourceUtil.getColor(R.color.color_B8B8B8) : Color.parseColor(data.getColor()));
        } catch (Exception e) {
            moralText.setTextColor(ResourceUtil.getColor(R.color.color_B8B8B8));
        }
        DataPrinoLiaFrame frame = data.getFrame();
        if (null != frame) {
            // All four corners load the same frame URL, with the bundled marker drawable passed as
            // the placeholder.
            ImageLoader.getInstance().displayImage(topLeftMarker, frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker,19,16);
            ImageLoader.getInstance().displayImage(topRightMarker, frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker,19,16);
            ImageLoader.getInstance().displayImage(bottomLeftMarker, frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker,19,16);
            ImageLoader.getInstance().displayImage(bottomRightMarker, frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker,19,16);
        } else {
            // Without a frame the bundled marker is set directly, so an image loaded for an
            // earlier card is replaced.
            topLeftMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
            topRightMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
            bottomLeftMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
            bottomRightMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
        }

        // Alpha on this view and on its children multiply, so when lit up the children render at
        // about 0.7 × 0.7 ≈ 0.49 opacity.
        if (data.isLightUpStatus()) {
            this.setAlpha(0.7f);
            moralText.setAlpha(0.7f);
            topLeftMarker.setAlpha(0.7f);
            topRightMarker.setAlpha(0.7f);
            bottomLeftMarker.setAlpha(0.7f);
            bottomRightMarker.setAlpha(0.7f);
        } else if (data.isLimitLightUpStatus()) {
            this.setAlpha(1.0f);
            moralText.setAlpha(1.0f);
            topLeftMarker.setAlpha(1.0f);
            topRightMarker.setAlpha(1.0f);
            bottomLeftMarker.setAlpha(1.0f);
            bottomRightMarker.setAlpha(1.0f);
        } else {
            this.setAlpha(1);
            moralText.setAlpha(1);
            topLeftMarker.setAlpha(1);
            topRightMarker.setAlpha(1);
            bottomLeftMarker.setAlpha(1);
            bottomRightMarker.setAlpha(1);
        }
    }

    public void setGiftMoralViewStyle(boolean isFullStyle) {
        // Full style uses a flat colour background; the other style uses the drawable resource.
        setBackgroundResource(isFullStyle ? R.color.color_66000000 : R.drawable.rect_66000000_c3);
        ViewGroup.LayoutParams layout = getLayoutParams();
        // Full style sets a bottom margin of 0 and 20dp on each side; the other style sets 42dp at
        // the bottom and 30dp on each side. With any other parent type only the background
        // changes.
        if (layout instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layout;
            constraintLayoutParams.bottomMargin = (isFullStyle ? 0 : DensityUtils2.dip2px(42));
            constraintLayoutParams.leftMargin = isFullStyle ? DensityUtils2.dip2px(20) : DensityUtils2.dip2px(30);
            constraintLayoutParams.rightMargin = isFullStyle ? DensityUtils2.dip2px(20) : DensityUtils2.dip2px(30);
        }
    }
}
