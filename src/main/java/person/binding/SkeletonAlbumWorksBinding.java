/*
 * Binds the skeleton placeholder for an album-works item: a cover and four line placeholders, each
 * a SkeletonRectView. bind requires all five IDs in a fixed order and, if any is missing, throws
 * naming the first absent one. Both inflate paths build the view tree and finish in bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

/**
 * Binding for {@code person_skeleton_item_album_works.xml}.
 */
public final class SkeletonAlbumWorksBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; holds the same view bind receives, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** {@code R.id.srv_cover} */
    @NonNull
    public final SkeletonRectView coverView;

    /** {@code R.id.srv_line_1} */
    @NonNull
    public final SkeletonRectView line1View;

    /** {@code R.id.srv_line_2} */
    @NonNull
    public final SkeletonRectView line2View;

    /** {@code R.id.srv_line_3} */
    @NonNull
    public final SkeletonRectView line3View;

    /** {@code R.id.srv_line_5} */
    @NonNull
    public final SkeletonRectView line5View;

    /**
     * Private; bind is the only caller and passes five views it has already checked for null.
     */
    private SkeletonAlbumWorksBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView coverView, @NonNull SkeletonRectView line1View,
            @NonNull SkeletonRectView line2View, @NonNull SkeletonRectView line3View,
            @NonNull SkeletonRectView line5View) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.line1View = line1View;
        this.line2View = line2View;
        this.line3View = line3View;
        this.line5View = line5View;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonAlbumWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflateWithParent with no parent and no attaching; the caller places the
        // returned root itself.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SkeletonAlbumWorksBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent only supplying layout params. When attachToParent is
        // true, the root is added with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.person_skeleton_item_album_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonAlbumWorksBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to the ID just tried, so the error path knows
        // which view is missing without separate bookkeeping.
        missingId: {
            id = R.id.srv_cover;
            // A view under srv_cover that is not a SkeletonRectView fails with ClassCastException
            // at this assignment, since the generic lookup takes its type from here.
            SkeletonRectView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.srv_line_1;
            SkeletonRectView line1View = ViewBindings.findChildViewById(rootView, id);
            if (line1View == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView line2View = ViewBindings.findChildViewById(rootView, id);
            if (line2View == null) {
                break missingId;
            }

            id = R.id.srv_line_3;
            SkeletonRectView line3View = ViewBindings.findChildViewById(rootView, id);
            if (line3View == null) {
                break missingId;
            }

            id = R.id.srv_line_5;
            SkeletonRectView line5View = ViewBindings.findChildViewById(rootView, id);
            if (line5View == null) {
                break missingId;
            }

            // Built only after all five lookups succeed. The root cast follows them, so a wrong
            // root type is reported after the children are checked.
            return new SkeletonAlbumWorksBinding((ConstraintLayout) rootView, coverView, line1View,
                    line2View, line3View, line5View);
        }
        // If srv_line_3 alone is missing, id holds R.id.srv_line_3 and the message ends with
        // ...:id/srv_line_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
