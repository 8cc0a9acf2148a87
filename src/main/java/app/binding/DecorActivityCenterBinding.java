package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class DecorActivityCenterBinding implements ViewBinding {
    /**
     * All fields are final and non-null. An instance exists only after bind has found every listed
     * view.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final TextView suitMall;

    private DecorActivityCenterBinding(@NonNull ConstraintLayout root, @NonNull TitleBar titleBar,
                                       @NonNull FrameLayout mainContainer, @NonNull TextView suitMall) {
        this.root = root;
        this.titleBar = titleBar;
        this.mainContainer = mainContainer;
        this.suitMall = suitMall;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The resulting view binding.
     */
    @NonNull
    public static DecorActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static DecorActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with attach false gives the root parent-based layout params and still
        // returns the root itself. Inflating with attach true would return parent instead.
        View root = inflater.inflate(R.layout.decor_activity_center, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    public static DecorActivityCenterBinding bind(@NonNull View rootView) {
        int id;
        // The title bar, main container and mall text are required and are looked up in this
        // order. id always holds the id of the search in progress, so the exception below names
        // the first view not found.
        missingId: {
            id = R.id.decor_center_title;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.suit_mall;
            TextView suitMall = ViewBindings.findChildViewById(rootView, id);
            if (suitMall == null) {
                break missingId;
            }

            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new DecorActivityCenterBinding((ConstraintLayout) rootView, titleBar,
                    mainContainer, suitMall);
        }
        // Reached only through a break, when one of the lookups above returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
