/*
 * Holds typed references to the six views of the dynamic_layout_bind_poi_video layout, whose
 * children are inflated straight into a caller-supplied parent rather than under a root of their
 * own. inflate adds those children to the parent and then hands the parent to bind. bind looks up
 * each view by id in a fixed order and builds the holder only when all six are found. The parent
 * therefore serves as the root returned by getRoot, and the holder keeps no state beyond these
 * final references.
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
 * Merge
 */
public final class BindPoiVideoBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ShapeableImageView bgBindView;
    @NonNull
    public final AppCompatTextView ivBindCheck;
    @NonNull
    public final ShapeableImageView ivBindCover;
    @NonNull
    public final AppCompatTextView tvBindDistance;
    @NonNull
    public final AppCompatTextView tvBindSubtitle;
    @NonNull
    public final AppCompatTextView tvBindTitle;

    private BindPoiVideoBinding(
            @NonNull View rootView,
            @NonNull ShapeableImageView bgBindView,
            @NonNull AppCompatTextView ivBindCheck,
            @NonNull ShapeableImageView ivBindCover,
            @NonNull AppCompatTextView tvBindDistance,
            @NonNull AppCompatTextView tvBindSubtitle,
            @NonNull AppCompatTextView tvBindTitle) {
        this.rootView = rootView;
        this.bgBindView = bgBindView;
        this.ivBindCheck = ivBindCheck;
        this.ivBindCover = ivBindCover;
        this.tvBindDistance = tvBindDistance;
        this.tvBindSubtitle = tvBindSubtitle;
        this.tvBindTitle = tvBindTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BindPoiVideoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout has no root of its own, so there is nothing to build without a parent; a null
        // parent is rejected before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the layout's children end up
        // inside parent and bind can find them from it.
        inflater.inflate(R.layout.dynamic_layout_bind_poi_video, parent);
        return bind(parent);
    }

    @NonNull
    public static BindPoiVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because id is stored before each lookup, a break leaves it naming the absent view; for
        // example, if the cover is missing, id is R.id.iv_bind_cover and the distance, subtitle
        // and title lookups never run.
        missingId: {
            id = R.id.bg_bind_view;
            ShapeableImageView bgBindView = ViewBindings.findChildViewById(rootView, id);
            if (bgBindView == null) {
                break missingId;
            }

            id = R.id.iv_bind_check;
            AppCompatTextView ivBindCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivBindCheck == null) {
                break missingId;
            }

            id = R.id.iv_bind_cover;
            ShapeableImageView ivBindCover = ViewBindings.findChildViewById(rootView, id);
            if (ivBindCover == null) {
                break missingId;
            }

            id = R.id.tv_bind_distance;
            AppCompatTextView tvBindDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvBindDistance == null) {
                break missingId;
            }

            id = R.id.tv_bind_subtitle;
            AppCompatTextView tvBindSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_bind_title;
            AppCompatTextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindTitle == null) {
                break missingId;
            }

            return new BindPoiVideoBinding(rootView, bgBindView, ivBindCheck, ivBindCover,
                    tvBindDistance, tvBindSubtitle, tvBindTitle);
        }
        // Reached only through a break; the resource name turns the numeric id into a readable
        // form such as package:id/iv_bind_cover for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
