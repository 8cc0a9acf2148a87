/*
 * Binds the layout_regift_tips_popupwindow layout, a LinearLayout root holding an ImageView and a
 * TextView, to typed fields. The inflate overloads build a new root and pass it to bind. bind
 * requires both children and otherwise throws a NullPointerException with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RegiftTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowRegift;

    @NonNull
    public final TextView tvDescRegift;

    private RegiftTipsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView arrowRegift,
            @NonNull TextView tvDescRegift) {
        this.rootView = rootView;
        this.arrowRegift = arrowRegift;
        this.tvDescRegift = tvDescRegift;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegiftTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a root with no parent; placing it anywhere is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegiftTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so adding to parent, if requested, happens once below through
        // addView. attachToParent true with a null parent fails at that call.
        Object root = inflater.inflate(R.layout.layout_regift_tips_popupwindow, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind((View) root);
    }

    @NonNull
    public static RegiftTipsBinding bind(@NonNull View rootView) {
        int id = R.id.arrow_regift;
        missingId: {
            ImageView arrowRegift = ViewBindings.findChildViewById(rootView, id);
            if (arrowRegift == null) {
                break missingId;
            }
            id = R.id.tv_desc_regift;
            TextView tvDescRegift = ViewBindings.findChildViewById(rootView, id);
            if (tvDescRegift == null) {
                break missingId;
            }
            // Casting the root means bind accepts only a LinearLayout. Any other root type throws
            // ClassCastException after both lookups succeed.
            return new RegiftTipsBinding((LinearLayout) rootView, arrowRegift, tvDescRegift);
        }
        // Names whichever of arrow_regift or tv_desc_regift was checked last, which is the one
        // found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
