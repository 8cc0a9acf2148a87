/*
 * Binds one lane item of search results: a ConstraintLayout root with a rank background, a record
 * icon, a symbol image and a title text. bind takes the root itself as container, then looks up
 * the four children by id in order. It throws a NullPointerException naming the first missing id.
 * inflate inflates the item unattached and optionally adds it to a parent before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class SearchTaWorksItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the root: bind assigns it from rootView without an id lookup, so it can
     * never be the cause of a missing-id failure.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShapeableImageView rankBackground;

    @NonNull
    public final ImageView recordIcon;

    @NonNull
    public final ShapeableImageView symbolImage;

    @NonNull
    public final TextView titleText;

    /**
     * Only bind calls this; container and rootView arrive as the same reference, and the parameter
     * order must match the call in bind.
     */
    private SearchTaWorksItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container, @NonNull ShapeableImageView rankBackground,
        @NonNull ImageView recordIcon, @NonNull ShapeableImageView symbolImage,
        @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.rankBackground = rankBackground;
        this.recordIcon = recordIcon;
        this.symbolImage = symbolImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTaWorksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTaWorksItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the item gets parent-derived LayoutParams;
        // passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.search_result_lane_item_ta_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchTaWorksItemBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the view id that could not be found.
        int id;
        // With iv_symbol missing, the rank background and record lookups succeed, id holds
        // R.id.iv_symbol, and the title lookup never runs.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child id would have been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_rank_bg;
            // Matches descendants of the root only, never the root itself.
            ShapeableImageView rankBackground = ViewBindings.findChildViewById(rootView, id);
            if (rankBackground == null) {
                break missingId;
            }

            id = R.id.iv_record;
            ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordIcon == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
            if (symbolImage == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast again here, so rootView and container hold the same reference.
            return new SearchTaWorksItemBinding((ConstraintLayout) rootView, container,
                    rankBackground, recordIcon, symbolImage, titleText);
        }
        // The numeric id becomes a readable resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
