/*
 * Exposes four TextViews from a layout that inflate places directly into the given parent, which
 * makes the parent the binding's root. bind checks the ids one after another and stops at the
 * first absent one, converting its numeric id into a resource name for the exception. The binding
 * is built only when all four views are present.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DetailOperationViewBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, or whatever view a caller hands to bind directly.
     */
    @NonNull private final View rootView;

    @NonNull public final TextView tvCollection;

    @NonNull public final TextView tvComment;

    @NonNull public final TextView tvDownload;

    @NonNull public final TextView tvFeed;

    private DetailOperationViewBinding(@NonNull View rootView, @NonNull TextView tvCollection,
                                       @NonNull TextView tvComment, @NonNull TextView tvDownload,
                                       @NonNull TextView tvFeed) {
        this.rootView = rootView;
        this.tvCollection = tvCollection;
        this.tvComment = tvComment;
        this.tvDownload = tvDownload;
        this.tvFeed = tvFeed;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailOperationViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the new views to it. The search in bind
        // therefore starts from parent.
        inflater.inflate(R.layout.radio_layout_detail_operation_view, parent);
        return bind(parent);
    }

    @NonNull
    public static DetailOperationViewBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent only the first missing
            // one is reported. findChildViewById returns a generic type that is cast to TextView
            // at the assignment, so a view of another type throws ClassCastException here.
            id = R.id.tv_collection;
            TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_feed;
            TextView tvFeed = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed == null) {
                break missingId;
            }

            return new DetailOperationViewBinding(rootView, tvCollection, tvComment,
                    tvDownload, tvFeed);
        }
        // getResourceName returns the id's full package:type/entry name, so the message identifies
        // the view even when the numeric id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
