package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class PricePickerBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout. Both child fields are final and non-null once bind succeeds.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView priceSelected;

    @NonNull
    public final TextView priceValue;

    private PricePickerBinding(@NonNull RelativeLayout root, @NonNull ImageView priceSelected,
                               @NonNull TextView priceValue) {
        this.root = root;
        this.priceSelected = priceSelected;
        this.priceValue = priceValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The resulting view binding.
     */
    @NonNull
    public static PricePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params are created for the root, so its layout_ attributes
        // wait until a caller adds it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and adds it to {@code parent} when {@code attachToParent} is true.
     *
     * @param inflater  The inflater used to inflate the layout.
     * @param parent    The optional parent to be used for the inflated view hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     */
    @NonNull
    public static PricePickerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that inflate returns the inflated root for bind.
        View root = inflater.inflate(R.layout.include_price_picker_layout, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    public static PricePickerBinding bind(@NonNull View rootView) {
        int id;
        // The selected marker is checked before the value text. The first one missing stops the
        // search and is the only id named in the exception.
        missingId: {
            id = R.id.iv_price_selected;
            ImageView priceSelected = ViewBindings.findChildViewById(rootView, id);
            if (priceSelected == null) {
                break missingId;
            }

            id = R.id.tv_price_value;
            TextView priceValue = ViewBindings.findChildViewById(rootView, id);
            if (priceValue == null) {
                break missingId;
            }

            // A root other than a RelativeLayout throws ClassCastException at this cast.
            return new PricePickerBinding((RelativeLayout) rootView, priceSelected, priceValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
