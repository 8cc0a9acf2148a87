/*
 * Gives typed access to tab_library_layout: a ConstraintLayout holding two Space views and a
 * TextView. inflate builds the tree and calls bind. bind finds the three children by id and throws
 * a NullPointerException naming the first one missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class TabLibraryLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Space takes room in the layout but draws nothing.
     */
    @NonNull
    public final Space leftSpace;

    @NonNull
    public final Space rightSpace;

    @NonNull
    public final TextView text;

    private TabLibraryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Space leftSpace,
            @NonNull Space rightSpace, @NonNull TextView text) {
        this.rootView = rootView;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabLibraryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLibraryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind needs.
        // addView attaches it afterwards when requested, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_library_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLibraryLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.left_space;
            Space leftSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftSpace == null) {
                break missingId;
            }

            id = R.id.right_space;
            Space rightSpace = ViewBindings.findChildViewById(rootView, id);
            if (rightSpace == null) {
                break missingId;
            }

            // If this lookup fails, getResourceName below reports a platform name in
            // android:id/text1 form, not one from the app package.
            id = android.R.id.text1;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new TabLibraryLayoutBinding((ConstraintLayout) rootView, leftSpace, rightSpace,
                    text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
