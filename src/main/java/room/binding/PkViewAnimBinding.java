/*
 * Binds the two ImageViews of the layout_pk_view_anim layout. The layout is inflated straight into
 * a parent supplied by the caller, and that parent serves as the binding's root. No inflate
 * overload creates a detached root. bind finds both children or throws NullPointerException naming
 * the missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class PkViewAnimBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever parent the views were inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconSwordLeft;

    @NonNull
    public final ImageView iconSwordRight;

    private PkViewAnimBinding(@NonNull View rootView, @NonNull ImageView iconSwordLeft,
            @NonNull ImageView iconSwordRight) {
        this.rootView = rootView;
        this.iconSwordLeft = iconSwordLeft;
        this.iconSwordRight = iconSwordRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PkViewAnimBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // with NullPointerException.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so bind runs on parent
        // rather than on a returned child.
        inflater.inflate(R.layout.layout_pk_view_anim, parent);
        return bind(parent);
    }

    @NonNull
    public static PkViewAnimBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_sword_left;
            ImageView iconSwordLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconSwordLeft == null) {
                break missingId;
            }

            id = R.id.icon_sword_right;
            ImageView iconSwordRight = ViewBindings.findChildViewById(rootView, id);
            if (iconSwordRight == null) {
                break missingId;
            }

            return new PkViewAnimBinding(rootView, iconSwordLeft, iconSwordRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
