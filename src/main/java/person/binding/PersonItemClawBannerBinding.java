/*
 * Binding for a layout whose root is the single bound view, a ClawBannerView. bind does no child
 * lookups and only casts rootView, so root and banner are the same object. inflate and
 * inflateAttach inflate the resource and pass the result to bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawBannerView;

/**
 * A view binding class for the person_item_claw_banner.xml layout file.
 */
public final class PersonItemClawBannerBinding implements ViewBinding {
    @NonNull
    private final ClawBannerView root;

    /**
     * The same instance as root, exposed under a typed public name.
     */
    @NonNull
    public final ClawBannerView banner;

    private PersonItemClawBannerBinding(@NonNull ClawBannerView root, @NonNull ClawBannerView banner) {
        this.root = root;
        this.banner = banner;
    }

    @Override
    @NonNull
    public ClawBannerView getRoot() {
        return root;
    }

    @NonNull
    public static PersonItemClawBannerBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with the message rootView, because no id
        // lookup runs that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A rootView that is not a ClawBannerView fails here with a ClassCastException.
        ClawBannerView banner = (ClawBannerView) rootView;
        return new PersonItemClawBannerBinding(banner, banner);
    }

    @NonNull
    public static PersonItemClawBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static PersonItemClawBannerBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated detached with parent used for layout params, then added to parent only when
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.person_item_claw_banner, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
