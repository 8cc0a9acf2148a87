/*
 * Binds a search result group card that is inflated directly into a required parent rather than
 * into a root of its own. inflate adds the layout content to parent and then binds against parent,
 * so getRoot returns that parent. bind finds an avatar and three text views beneath it and throws
 * on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class SearchCorrelationGroupCardBinding implements ViewBinding {
    /**
     * Typed as a plain View because bind accepts any View; after inflate it is the parent passed
     * in.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView guideText;

    @NonNull
    public final TextView titleText;

    private SearchCorrelationGroupCardBinding(@NonNull View root,
            @NonNull ShapeableImageView avatarImage, @NonNull TextView contentText,
            @NonNull TextView guideText, @NonNull TextView titleText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.guideText = guideText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchCorrelationGroupCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here with an exception naming the parameter, before anything
        // is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because this overload attaches, calling inflate again on the same parent adds a second
        // copy of the card's content to it.
        inflater.inflate(R.layout.view_search_correlation_group_card, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchCorrelationGroupCardBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            // viewParent is just rootView under another name; it becomes the root stored in the
            // binding.
            View viewParent = rootView;

            id = R.id.iv_card_avatar;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            TextView guideText = ViewBindings.findChildViewById(rootView, id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SearchCorrelationGroupCardBinding(viewParent, avatarImage, contentText, guideText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
