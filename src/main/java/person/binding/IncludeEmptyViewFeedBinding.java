/*
 * Wraps the include_empty_view_feed layout, a LinearLayout root with one required TextView. bind
 * checks for that single child directly and throws a NullPointerException carrying its resource
 * name if it is absent. inflate and inflateAttach inflate the resource, optionally add it to a
 * parent, and then call bind.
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
 * A view binding class for the include_empty_view_feed.xml layout file.
 */
public final class IncludeEmptyViewFeedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView msg;

    private IncludeEmptyViewFeedBinding(@NonNull LinearLayout root, @NonNull TextView msg) {
        this.root = root;
        this.msg = msg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncludeEmptyViewFeedBinding bind(@NonNull View rootView) {
        int id = R.id.tv_msg;
        TextView msg = ViewBindings.findChildViewById(rootView, id);
        // With only one required view, the failing id is already known here, so the message is
        // built in place instead of breaking out of a labeled block.
        if (msg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast after the lookup, so a rootView that is not a LinearLayout throws a
        // ClassCastException rather than the missing-view error.
        return new IncludeEmptyViewFeedBinding((LinearLayout) rootView, msg);
    }

    @NonNull
    public static IncludeEmptyViewFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static IncludeEmptyViewFeedBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // When a parent is given, it only supplies layout params during inflation. The root is
        // added to it below only if attachToRoot is true.
        View root = inflater.inflate(R.layout.include_empty_view_feed, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
