/*
 * Binds a "look more" cell whose FrameLayout root holds one TextView. bind() uses the root itself
 * as the container and finds tv_more; a missing tv_more raises a NullPointerException with its
 * resource name.
 */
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

public final class SearchResultLaneItemLookMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout as rootView, so changes made through either field affect one
     * view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView tvMore;

    private SearchResultLaneItemLookMoreBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.container = container;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultLaneItemLookMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is explicit and optional; with false the caller adds the returned root itself,
     * and with true a null parent fails at addView.
     */
    @NonNull
    public static SearchResultLaneItemLookMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_result_lane_item_look_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultLaneItemLookMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before the lookup, so a root of another type throws
            // ClassCastException instead of the missing-ID error.
            FrameLayout container = (FrameLayout) rootView;
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            return new SearchResultLaneItemLookMoreBinding((FrameLayout) rootView, container, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
