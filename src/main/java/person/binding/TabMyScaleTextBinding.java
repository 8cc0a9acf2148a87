/*
 * Binds the tab_my_scale_text layout, a LinearLayout root with one required TextView that uses the
 * platform id android.R.id.text1 rather than an app id. bind looks up that single child and throws
 * a NullPointerException naming it if absent. inflate and inflateAttach inflate the layout
 * resource, optionally add it to a parent, and then call bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding class for the tab_my_scale_text.xml layout file.
 */
public final class TabMyScaleTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found under android.R.id.text1, not under an id from this module's R class.
     */
    @NonNull
    public final TextView text;

    private TabMyScaleTextBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabMyScaleTextBinding bind(@NonNull View rootView) {
        // Because the id is a platform id, getResourceName below resolves it under the android
        // package rather than this app's package.
        TextView text = ViewBindings.findChildViewById(rootView, android.R.id.text1);
        if (text == null) {
            // The single lookup is checked inline, so the message is built here without a labeled
            // block.
            String missingId = rootView.getResources().getResourceName(android.R.id.text1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the child is found, so a non-LinearLayout root throws a
        // ClassCastException rather than the missing-view error.
        return new TabMyScaleTextBinding((LinearLayout) rootView, text);
    }

    @NonNull
    public static TabMyScaleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static TabMyScaleTextBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated detached and added to parent only on request, so bind receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.tab_my_scale_text, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
