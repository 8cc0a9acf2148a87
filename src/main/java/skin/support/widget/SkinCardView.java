/*
 * Card view whose background color follows the skin: an inner helper reads the card background
 * color resource from XML at construction, and applySkin resolves it against the current skin,
 * pushing it to the card only when it changes.
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.solrino.common.R;

import app.helper.Skinnable;

public class SkinCardView extends CardView implements Skinnable {

    private final CardBackgroundHelper cardBackgroundHelper = new CardBackgroundHelper(this);

    public SkinCardView(@NonNull Context context) {
        this(context, null);
    }

    public SkinCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super and after the helper field is initialized; loading also applies the
        // initial color.
        cardBackgroundHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (cardBackgroundHelper != null) {
            cardBackgroundHelper.applySkin();
        }
    }

    private class CardBackgroundHelper extends SkinCompatHelper {

        /**
         * Stays 0 when the layout sets no card background color.
         */
        private int backgroundResId = 0;
        /**
         * Last color pushed to the card; it starts at 0, so a resolved color of 0 is never pushed
         * on the first apply.
         */
        private int appliedColor;
        private final SkinCardView cardView;

        CardBackgroundHelper(SkinCardView cardView) {
            this.cardView = cardView;
        }

        public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
            final TypedArray a = cardView.getContext().obtainStyledAttributes(attrs,
                    R.styleable.CardView, defStyleAttr, 0);
            try {
                if (a.hasValue(R.styleable.CardView_cardBackgroundColor)) {
                    backgroundResId = a.getResourceId(R.styleable.CardView_cardBackgroundColor, 0);
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading fails.
                a.recycle();
            }
            applySkin();
        }

        @Override
        public void applySkin() {
            if (SkinCompatHelper.o(backgroundResId)) {
                // Leaves the card's current color untouched without resolving anything.
                return;
            }
            int color = skin.support.res.SkinCompatResources.getColor(getContext(), backgroundResId);
            // Skips setCardBackgroundColor when the resolved color matches the one already
            // applied, e.g. on repeated applySkin calls under the same skin.
            if (appliedColor != color) {
                appliedColor = color;
                cardView.setCardBackgroundColor(color);
            }
        }
    }

}
