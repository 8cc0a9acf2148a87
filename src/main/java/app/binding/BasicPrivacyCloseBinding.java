package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class BasicPrivacyCloseBinding implements ViewBinding {
    /**
     * The root type is FrameLayout, so bind casts the inflated view to FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView closePrivacy;

    private BasicPrivacyCloseBinding(@NonNull FrameLayout root, @NonNull TextView closePrivacy) {
        this.root = root;
        this.closePrivacy = closePrivacy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The resulting view binding.
     */
    @NonNull
    public static BasicPrivacyCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are built for the root element, so its layout_
        // attributes do not take effect until a caller adds it to a container.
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
    public static BasicPrivacyCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach is always false here so that inflate returns the inflated root, which bind
        // requires.
        View root = inflater.inflate(R.layout.basic_mode_closre_privacy_protocol, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    public static BasicPrivacyCloseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single required child is stored by id first, so a miss reports its resource
            // name.
            id = R.id.tv_basic_close_privacy;
            TextView closePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (closePrivacy == null) {
                break missingId;
            }

            // A root of any other type than FrameLayout throws ClassCastException here.
            return new BasicPrivacyCloseBinding((FrameLayout) rootView, closePrivacy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
