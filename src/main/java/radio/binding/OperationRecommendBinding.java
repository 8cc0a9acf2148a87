/*
 * Binds an operation recommendation block consisting of a CustomViewPager and a LinearLayout that
 * holds its indicators, both inside a LinearLayout root. inflate and inflateAndAttach inflate the
 * layout, optionally add it to a parent, and pass the inflated root to bind. bind looks up the
 * indicators and then the pager, and throws if either is missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.viewpager.CustomViewPager;

/**
 * Provides access to the inflated radio_layout_operation_recommend layout.
 */
public final class OperationRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout indicators;

    @NonNull
    public final CustomViewPager viewPager;

    private OperationRecommendBinding(@NonNull LinearLayout root, @NonNull LinearLayout indicators,
            @NonNull CustomViewPager viewPager) {
        this.root = root;
        this.indicators = indicators;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static OperationRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static OperationRecommendBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back for binding; parent only shapes
        // its LayoutParams and is attached below when requested.
        View rootView = inflater.inflate(R.layout.radio_layout_operation_recommend, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, otherwise addView throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the views.
     */
    @NonNull
    public static OperationRecommendBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.indicators;
            LinearLayout indicators = ViewBindings.findChildViewById(rootView, id);
            if (indicators == null) {
                break missingId;
            }

            // Reached only when indicators was found, so a layout lacking both views reports
            // indicators.
            id = R.id.viewPager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException after both
            // lookups succeed.
            return new OperationRecommendBinding((LinearLayout) rootView, indicators, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
