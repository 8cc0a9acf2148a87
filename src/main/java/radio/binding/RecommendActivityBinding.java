/*
 * Binds an activity-style layout with a LinearLayout root that holds a FrameLayout container and a
 * TitleBar. inflate builds the root unattached, optionally adds it to a parent, and then calls
 * bind. bind looks up the container and then the title bar, throwing with the first missing id's
 * resource name, and casts the root only after both are found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;

public final class RecommendActivityBinding implements ViewBinding {
    /**
     * The inflated root, stored with its LinearLayout type so getRoot needs no cast by callers.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout container;

    @NonNull public final TitleBar titleBar;

    private RecommendActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
                                     @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.container = container;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form returns a root with no parent layout params; this suits a view that
        // will be set as content rather than added to a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached. If attachToParent is true, parent must be non-null or
        // the addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.radio_activity_recommend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendActivityBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // The container is checked before the title bar, so if both are absent only the
            // container's id is reported.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a root that is not a LinearLayout fails with
            // ClassCastException only once the children have been found.
            return new RecommendActivityBinding((LinearLayout) rootView, container, titleBar);
        }
        // Example: a present container with a missing title_bar leaves id at R.id.title_bar, and
        // that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
