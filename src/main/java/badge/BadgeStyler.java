package badge;

import androidx.core.content.ContextCompat;

import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;

/**
 * Draws a count badge on a ScaledBackgroundTextView in one call: rounded corners, a background
 * picture, an inner and an outer frame, and the text colour.
 */
public final class BadgeStyler {

    private BadgeStyler() {
    }

    /**
     * @param radius         corner radius, px
     * @param picDrawableRes background picture
     * @param picScaled      whether the picture is scaled to the view
     * @param inFrameWidth   inner frame width, px; inFrameColorRes its colour
     * @param outFrameWidth  outer frame width, px; outFrameColorRes its colour
     * @param textColorRes   colour of the count
     */
    public static void apply(ScaledBackgroundTextView view, int radius, int picDrawableRes, boolean picScaled,
                             int inFrameWidth, int inFrameColorRes, int outFrameWidth, int outFrameColorRes,
                             int textColorRes) {
        if (view == null) {
            return;
        }
        view.setBackgroundRadius(radius, false);
        view.setPicBackgroundDrawable(picDrawableRes, false);
        view.setPicScaled(picScaled, false);
        view.setBackgroundInFrame(inFrameWidth, inFrameColorRes, false);
        view.setBackgroundOutFrame(outFrameWidth, outFrameColorRes, false);
        view.setTextColor(ContextCompat.getColor(view.getContext(), textColorRes));
        view.invalidate();
    }
}
