/*
 * Holds typed references to the nine views of the decor_layout_suit_detail_top layout, whose
 * children are inflated straight into a caller-supplied parent rather than under a root of their
 * own. inflate attaches the children to that parent and binds on it, so getRoot hands back the
 * caller's parent. bind looks up each id in a fixed order, remembering the current id so the first
 * missing view can be named. It builds the holder only once all nine are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * decor_layout_suit_detail_top
 * Merge
 */
public final class SuitDetailTopBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivSuitCover;
    @NonNull
    public final Space space;
    @NonNull
    public final Space spaceTop;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvSuitDetail;
    @NonNull
    public final TextView tvSuitName;
    @NonNull
    public final TextView tvSuitNumber;
    @NonNull
    public final TextView tvSuitNumberTitle;
    @NonNull
    public final View viewBackground;

    private SuitDetailTopBinding(
            @NonNull View rootView,
            @NonNull ImageView ivSuitCover,
            @NonNull Space space,
            @NonNull Space spaceTop,
            @NonNull TextView tvLabel,
            @NonNull TextView tvSuitDetail,
            @NonNull TextView tvSuitName,
            @NonNull TextView tvSuitNumber,
            @NonNull TextView tvSuitNumberTitle,
            @NonNull View viewBackground) {
        this.rootView = rootView;
        this.ivSuitCover = ivSuitCover;
        this.space = space;
        this.spaceTop = spaceTop;
        this.tvLabel = tvLabel;
        this.tvSuitDetail = tvSuitDetail;
        this.tvSuitName = tvSuitName;
        this.tvSuitNumber = tvSuitNumber;
        this.tvSuitNumberTitle = tvSuitNumberTitle;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SuitDetailTopBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // With no root element of its own, the layout can only be inflated into a parent, so null
        // is refused before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent and no attach flag attaches, so the cover, spaces,
        // texts and background end up inside parent.
        inflater.inflate(R.layout.decor_layout_suit_detail_top, parent);
        return bind(parent);
    }

    @NonNull
    public static SuitDetailTopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A break leaves id at the view that failed; for example, with tv_suit_name missing, the
        // five earlier views were found, the last three are not searched, and the exception names
        // tv_suit_name.
        missingId: {
            id = R.id.iv_suit_cover;
            ImageView ivSuitCover = ViewBindings.findChildViewById(rootView, id);
            if (ivSuitCover == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_suit_detail;
            TextView tvSuitDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSuitDetail == null) {
                break missingId;
            }

            id = R.id.tv_suit_name;
            TextView tvSuitName = ViewBindings.findChildViewById(rootView, id);
            if (tvSuitName == null) {
                break missingId;
            }

            id = R.id.tv_suit_number;
            TextView tvSuitNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSuitNumber == null) {
                break missingId;
            }

            id = R.id.tv_suit_number_title;
            TextView tvSuitNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuitNumberTitle == null) {
                break missingId;
            }

            id = R.id.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            return new SuitDetailTopBinding(rootView, ivSuitCover, space, spaceTop, tvLabel,
                    tvSuitDetail, tvSuitName, tvSuitNumber, tvSuitNumberTitle, viewBackground);
        }
        // getResourceName gives the id's package:type/entry name, so the message shows a layout id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
