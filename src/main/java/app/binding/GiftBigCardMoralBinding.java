/*
 * Binds the four corner markers and the text view of base_gift_big_card_moral_layout. Unlike the
 * standalone bindings, inflate puts the layout's views straight into the caller's parent and then
 * binds parent itself. As a result getRoot returns that parent, and the binding holds no view of
 * its own. bind checks the four markers and then tv_moral in order, throwing a
 * NullPointerException that names the first ID it fails to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class GiftBigCardMoralBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final ImageView bottomLeftMarker;

    @NonNull
    public final ImageView bottomRightMarker;

    @NonNull
    public final ImageView topLeftMarker;

    @NonNull
    public final ImageView topRightMarker;

    @NonNull
    public final TextView moral;

    private GiftBigCardMoralBinding(@NonNull View root, @NonNull ImageView bottomLeftMarker,
                                    @NonNull ImageView bottomRightMarker, @NonNull ImageView topLeftMarker,
                                    @NonNull ImageView topRightMarker, @NonNull TextView moral) {
        this.root = root;
        this.bottomLeftMarker = bottomLeftMarker;
        this.bottomRightMarker = bottomRightMarker;
        this.topLeftMarker = topLeftMarker;
        this.topRightMarker = topRightMarker;
        this.moral = moral;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static GiftBigCardMoralBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // Parent is required because the layout's views are added into it. A null parent is
        // rejected here, before any inflation, with a NullPointerException whose message is just
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches whenever parent is non-null, so at this point the
        // inflated views become children of parent.
        inflater.inflate(R.layout.base_gift_big_card_moral_layout, parent);
        // Binding parent means the lookups search every child of parent. A view already in parent
        // that uses one of these IDs could therefore be matched instead of the newly inflated one.
        return bind(parent);
    }

    @NonNull
    public static GiftBigCardMoralBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_bottom_left_marker;
            ImageView bottomLeftMarker = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeftMarker == null) {
                break missingId;
            }

            id = R.id.iv_bottom_right_marker;
            ImageView bottomRightMarker = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightMarker == null) {
                break missingId;
            }

            id = R.id.iv_top_left_marker;
            ImageView topLeftMarker = ViewBindings.findChildViewById(rootView, id);
            if (topLeftMarker == null) {
                break missingId;
            }

            id = R.id.iv_top_right_marker;
            ImageView topRightMarker = ViewBindings.findChildViewById(rootView, id);
            if (topRightMarker == null) {
                break missingId;
            }

            id = R.id.tv_moral;
            TextView moral = ViewBindings.findChildViewById(rootView, id);
            if (moral == null) {
                break missingId;
            }

            // rootView is stored as it is, with no cast, so any View type is accepted as the root
            // here.
            return new GiftBigCardMoralBinding(rootView, bottomLeftMarker, bottomRightMarker, topLeftMarker,
                    topRightMarker, moral);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
