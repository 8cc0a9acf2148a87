/*
 * Binds the views of prinolia_awake_layout, which is inflated straight into a caller's parent
 * rather than into a root of its own. inflate adds the layout's content to parent and then calls
 * bind on parent, so rootView is the parent. The three image views are found among the parent's
 * descendants, and bind throws naming the first ID it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

// ViewBinding wraps the views of the gift-wall awake layout.
public final class PrinoLiaAwakeBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whichever parent the layout was inflated into, not a view
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView awakeIcon;

    @NonNull
    public final AppCompatImageView awakeTitleIcon;

    @NonNull
    public final ImageView labelIcon;

    // Stores the root view and the resolved awake views.
    private PrinoLiaAwakeBinding(
            @NonNull View rootView,
            @NonNull ImageView awakeIcon,
            @NonNull AppCompatImageView awakeTitleIcon,
            @NonNull ImageView labelIcon) {
        this.rootView = rootView;
        this.awakeIcon = awakeIcon;
        this.awakeTitleIcon = awakeTitleIcon;
        this.labelIcon = labelIcon;
    }

    // Binds the awake layout views found under the given root.
    @NonNull
    public static PrinoLiaAwakeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ck_awake;
            ImageView awakeIcon = ViewBindings.findChildViewById(rootView, id);
            if (awakeIcon == null) {
                break missingId;
            }

            id = R.id.ck_awake_title;
            AppCompatImageView awakeTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (awakeTitleIcon == null) {
                break missingId;
            }

            id = R.id.ck_label;
            ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
            if (labelIcon == null) {
                break missingId;
            }

            return new PrinoLiaAwakeBinding(rootView, awakeIcon, awakeTitleIcon, labelIcon);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the awake layout and attaches it to the provided parent.
    @NonNull
    public static PrinoLiaAwakeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // parent, so there is no detached view to add later.
        inflater.inflate(R.layout.prinolia_awake_layout, parent);
        // bind searches the parent's whole subtree for ck_awake, ck_awake_title and ck_label and
        // stores the parent as the root.
        return bind(parent);
    }

    // Returns the root view of the inflated awake layout.
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
