/*
 * Holds typed references to the item_creator_header views: a list view and a header text under a
 * ConstraintLayout root. inflate makes the root detached, adds it to the parent only when asked,
 * and passes it to bind, which checks the two children in order before building the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

/**
 * ItemCreatorHeader
 */
public final class CreatorHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final UxinRecyclerView recyclerView;
    @NonNull
    public final TextView tvHeader;

    private CreatorHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull UxinRecyclerView recyclerView,
            @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params; a true attachToParent needs a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.item_creator_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If rv_featured is missing, the block is left at once with id still R.id.rv_featured, so
        // tv_header is never looked up and the message names the list view.
        missingId: {
            id = R.id.rv_featured;
            UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
            return new CreatorHeaderBinding((ConstraintLayout) rootView, recyclerView, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
