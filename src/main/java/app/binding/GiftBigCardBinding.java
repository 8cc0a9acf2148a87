/*
 * Binds the dialog_gift_big_card layout: a ConstraintLayout root holding two RelativeLayouts, a
 * GiftBigCardView, a LottieAnimationView and an ImageView. Either inflate overload inflates the
 * layout and passes its root to bind. bind fetches the five children by ID in order and constructs
 * the binding only if every lookup succeeds. Otherwise it throws before any binding exists, so
 * callers never receive a partly filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.R;
import com.solrino.collect.prinolia.GiftBigCardView;

/**
 * View binding for dialog_gift_big_card.
 */
public final class GiftBigCardBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to it, and getRoot returns it with
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout rotateLayout;

    @NonNull
    public final RelativeLayout shadowLayout;

    @NonNull
    public final GiftBigCardView bigCardRotate;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ImageView rotateCardBackground;

    private GiftBigCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout rotateLayout,
            @NonNull RelativeLayout shadowLayout,
            @NonNull GiftBigCardView bigCardRotate,
            @NonNull LottieAnimationView lottieView,
            @NonNull ImageView rotateCardBackground) {
        this.rootView = rootView;
        this.rotateLayout = rotateLayout;
        this.shadowLayout = shadowLayout;
        this.bigCardRotate = bigCardRotate;
        this.lottieView = lottieView;
        this.rotateCardBackground = rotateCardBackground;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first assigns id and breaks out of the labeled block when the view is null, so
     * the throw after the block reports the first missing ID. For example, if layout_rotate_view
     * and layout_shadow are present but view_big_card_rotate is absent, two lookups succeed. id
     * then equals R.id.view_big_card_rotate at the break, and the remaining two lookups never run.
     */
    @NonNull
    public static GiftBigCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_rotate_view;
            RelativeLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rotateLayout == null) {
                break missingId;
            }

            id = R.id.layout_shadow;
            RelativeLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.view_big_card_rotate;
            GiftBigCardView bigCardRotate = ViewBindings.findChildViewById(rootView, id);
            if (bigCardRotate == null) {
                break missingId;
            }

            id = R.id.view_lottie;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.view_rotatecard_background;
            ImageView rotateCardBackground = ViewBindings.findChildViewById(rootView, id);
            if (rotateCardBackground == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the given root is not a
            // ConstraintLayout, even if all five children exist.
            return new GiftBigCardBinding((ConstraintLayout) rootView, rotateLayout, shadowLayout,
                    bigCardRotate, lottieView, rotateCardBackground);
        }
        // getResourceName yields a name of the form package:id/entry, so the message identifies
        // the view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GiftBigCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The single-argument overload calls this with null and false, so the root gets no layout
     * params from a parent and is never attached. With attachToParent true, parent must be
     * non-null for addView to succeed.
     */
    @NonNull
    public static GiftBigCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gift_big_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
