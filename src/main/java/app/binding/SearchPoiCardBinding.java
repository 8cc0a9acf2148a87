/*
 * Wraps a point-of-interest card's views in typed fields. inflate adds the layout's views straight
 * into a caller-supplied parent and then hands that same parent to bind. bind finds the cover
 * image and the distance, subtitle and title text views beneath it. The binding's root is
 * therefore the parent container itself, not a view created from the layout, so the card shares
 * that container with anything else it already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * Classname: SearchPoiCardBinding
 */
public final class SearchPoiCardBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the caller's parent, not a freshly
     * inflated view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatTextView distanceView;

    @NonNull
    public final AppCompatTextView subTitleView;

    @NonNull
    public final AppCompatTextView titleView;

    private SearchPoiCardBinding(@NonNull View rootView,
                                 @NonNull ShapeableImageView coverImage,
                                 @NonNull AppCompatTextView distanceView,
                                 @NonNull AppCompatTextView subTitleView,
                                 @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.distanceView = distanceView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no detached variant. The two-argument inflate call attaches the new views to parent
     * at once, and bind then searches parent, so a null parent is rejected up front with a
     * NullPointerException naming it.
     */
    @NonNull
    public static SearchPoiCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_search_correlation_layout_poi_card, parent);
        return SearchPoiCardBinding.bind(parent);
    }

    @NonNull
    public static SearchPoiCardBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.img_cover;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            AppCompatTextView distanceView = ViewBindings.findChildViewById(rootView, id);
            if (distanceView == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppCompatTextView subTitleView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed, so no field of a built binding is null.
            return new SearchPoiCardBinding(rootView, coverImage, distanceView, subTitleView,
                    titleView);
        }
        // Reached only through break, and id still holds the identifier of the lookup that failed,
        // so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
