/*
 * Shows a card's moral text inside a RelativeLayout framed by four corner marker images. The
 * constructor inflates a fixed layout and binds all five child views at once, so setData and
 * setTypeface can be called right after construction. setData sets the text, its colour, the
 * marker images and the dimming for lit-up cards. setGiftMoralViewStyle separately switches the
 * background and margins between the hundred-card style and the regular style.
 */
package com.solrino.collect.prinolia;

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

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.sharedbox.utils.DisplayUtils;

public class GiftBigCardMoralView extends RelativeLayout {

    private ImageView ivTopLeftMarker;
    private ImageView ivTopRightMarker;
    private ImageView ivBottomLeftMarker;
    private ImageView ivBottomRightMarker;

    private TextView tvMoral;

    public GiftBigCardMoralView(Context context) {
        this(context, null);
    }

    public GiftBigCardMoralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardMoralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout, so bindViews can find the child ids
        // straight afterwards.
        View.inflate(context, R.layout.base_gift_big_card_moral_layout, this);
        bindViews();
    }

    private void bindViews() {
        ivTopLeftMarker = findViewById(R.id.iv_top_left_marker);
        ivTopRightMarker = findViewById(R.id.iv_top_right_marker);
        ivBottomLeftMarker = findViewById(R.id.iv_bottom_left_marker);
        ivBottomRightMarker = findViewById(R.id.iv_bottom_right_marker);
        tvMoral = findViewById(R.id.tv_moral);
    }

    /**
     * A null card returns early and leaves whatever an earlier call displayed.
     */
    public void setData(DataPrinoLiaBigCard bigCard) {
        if (bigCard == null) {
            return;
        }

        if (TextUtils.isEmpty(bigCard.getMoralText())) {
            // Text is cleared explicitly so a reused view does not keep the previous card's moral.
            tvMoral.setText("");
        } else {
            tvMoral.setText(bigCard.getMoralText());
        }

        // Color.parseColor throws IllegalArgumentException on bad input, and the catch falls back
        // to the same gray used for an empty colour. For example, "#FFAA00" parses, while "FFAA00"
        // without '#' is not a known colour name and ends up gray.
        try {
            if (TextUtils.isEmpty(bigCard.getColor())) {
                tvMoral.setTextColor(ResourceUtils.getColor(R.color.color_B8B8B8));
            } else {
                tvMoral.setTextColor(Color.parseColor(bigCard.getColor()));
            }
        } catch (Exception e) {
            tvMoral.setTextColor(ResourceUtils.getColor(R.color.color_B8B8B8));
        }

        // All four corners load the same frame URL with the same placeholder and a 19x16 size;
        // without a frame they show the local marker drawable.
        DataPrinoLiaFrame frame = bigCard.getFrame();
        if (frame != null) {
            UxinImageLoader.getInstance().displayWithSize(ivTopLeftMarker,
                    frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker, 19, 16);
            UxinImageLoader.getInstance().displayWithSize(ivTopRightMarker,
                    frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker, 19, 16);
            UxinImageLoader.getInstance().displayWithSize(ivBottomLeftMarker,
                    frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker, 19, 16);
            UxinImageLoader.getInstance().displayWithSize(ivBottomRightMarker,
                    frame.getMoralFrameUrl(), R.drawable.base_icon_gift_moral_marker, 19, 16);
        } else {
            ivTopLeftMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
            ivTopRightMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
            ivBottomLeftMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
            ivBottomRightMarker.setImageResource(R.drawable.base_icon_gift_moral_marker);
        }

        // Lit-up cards dim both this view and its children to 0.7, and because alpha compounds
        // through the parent the text and markers draw at about 0.49. Both other branches restore
        // 1 so a reused view does not stay dimmed.
        if (bigCard.isLightUpStatus()) {
            setAlpha(0.7f);

            tvMoral.setAlpha(0.7f);

            ivTopLeftMarker.setAlpha(0.7f);
            ivTopRightMarker.setAlpha(0.7f);
            ivBottomLeftMarker.setAlpha(0.7f);
            ivBottomRightMarker.setAlpha(0.7f);

        } else if (bigCard.isLimitLightUpStatus()) {
            setAlpha(1f);

            tvMoral.setAlpha(1f);

            ivTopLeftMarker.setAlpha(1f);
            ivTopRightMarker.setAlpha(1f);
            ivBottomLeftMarker.setAlpha(1f);
            ivBottomRightMarker.setAlpha(1f);
        } else {
            setAlpha(1f);

            tvMoral.setAlpha(1f);

            ivTopLeftMarker.setAlpha(1f);
            ivTopRightMarker.setAlpha(1f);
            ivBottomLeftMarker.setAlpha(1f);
            ivBottomRightMarker.setAlpha(1f);
        }
    }

    /**
     * Hundred-type cards get a plain colour background, no bottom margin and 20dp side margins.
     * Other cards get the rounded drawable, a 42dp bottom margin and 30dp side margins. The
     * margins apply only under ConstraintLayout params.
     */
    public void setGiftMoralViewStyle(boolean isHundredType) {
        setBackgroundResource(isHundredType ? R.color.color_66000000 : R.drawable.rect_66000000_c3);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams paramsConstraint = (ConstraintLayout.LayoutParams) layoutParams;
            paramsConstraint.bottomMargin = isHundredType ?
                    0 : DisplayUtils.dpToPxInt(42);
            paramsConstraint.leftMargin = isHundredType ?
                    DisplayUtils.dpToPxInt(20) : DisplayUtils.dpToPxInt(30);
            paramsConstraint.rightMargin = isHundredType ?
                    DisplayUtils.dpToPxInt(20) : DisplayUtils.dpToPxInt(30);
        }
    }

    public void setTypeface(Typeface typeface) {
        // A null typeface is ignored, so the current one stays.
        if (typeface == null) {
            return;
        }
        tvMoral.setTypeface(typeface);
    }
}
