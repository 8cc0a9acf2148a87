/*
 * Binds the radio_tab_detial_text layout, a LinearLayout root that holds a View found by
 * iv_red_dot and a TextView under the platform id android.R.id.text1. Both inflate overloads
 * finish in bind, which looks the two children up in that order and throws NullPointerException
 * naming the first id it cannot find. The fields are final and set only in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RadioTabDetailTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so only View members are reachable without a cast.
     */
    @NonNull
    public final View redDot;

    @NonNull
    public final TextView text;

    private RadioTabDetailTextBinding(@NonNull LinearLayout rootView, @NonNull View redDot,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.redDot = redDot;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioTabDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioTabDetailTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching goes
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.radio_tab_detial_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioTabDetailTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_red_dot;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            // This id comes from the platform's android.R, not the app's R, so the layout must
            // declare @android:id/text1, and a missing view is reported under the android package
            // name.
            id = android.R.id.text1;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; a root other than a LinearLayout fails
            // this cast with ClassCastException.
            return new RadioTabDetailTextBinding((LinearLayout) rootView, redDot, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
