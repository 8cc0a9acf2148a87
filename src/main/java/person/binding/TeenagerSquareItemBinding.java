/*
 * Resolves the views of item_teenager_square, whose root is a CardView, into public fields. The
 * inflate overloads inflate the card detached, optionally add it to a parent and hand it to bind.
 * bind checks five child IDs in order and only then casts the root and builds the instance;
 * otherwise it throws with the resource name of the first missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

// ViewBinding wraps the teenager square card item.
public final class TeenagerSquareItemBinding implements ViewBinding {
    /**
     * Card root received by bind and returned unchanged by getRoot.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Child ConstraintLayout with ID cl_content inside the card; unlike the root, it is found by
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * AppCompatImageView iv_video_tag. All the child views here are AppCompat types, and the
     * layout must declare matching classes, or the implicit cast of the generic lookup throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageView videoTagImage;

    @NonNull
    public final AppCompatTextView dramaTagText;

    @NonNull
    public final AppCompatTextView titleText;

    // Stores the CardView root and resolved square-card views.
    private TeenagerSquareItemBinding(
            @NonNull CardView rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView coverImage,
            @NonNull AppCompatImageView videoTagImage,
            @NonNull AppCompatTextView dramaTagText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.videoTagImage = videoTagImage;
        this.dramaTagText = dramaTagText;
        this.titleText = titleText;
    }

    // Binds an inflated teenager square card item to this wrapper.
    @NonNull
    public static TeenagerSquareItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, leaving id on the ID that was not found.
        missingId:
        {
            // Lookups run as cl_content, iv_cover, iv_video_tag, tv_drama_tag, tv_title; if two
            // are missing, only the earlier one is reported.
            id = R.id.cl_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_video_tag;
            AppCompatImageView videoTagImage = ViewBindings.findChildViewById(rootView, id);
            if (videoTagImage == null) {
                break missingId;
            }

            id = R.id.tv_drama_tag;
            AppCompatTextView dramaTagText = ViewBindings.findChildViewById(rootView, id);
            if (dramaTagText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The CardView cast is done after all lookups, so a wrong root type surfaces as
            // ClassCastException only once every child was found.
            return new TeenagerSquareItemBinding(
                    (CardView) rootView, contentLayout, coverImage, videoTagImage, dramaTagText, titleText);
        }

        // Example: a layout lacking tv_drama_tag produces the missing-view message followed by
        // that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the teenager square card without attaching it to a parent.
    @NonNull
    public static TeenagerSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the card item and optionally attaches it to the supplied parent.
    @NonNull
    public static TeenagerSquareItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;

        // Passing parent with false gives the card layout params from parent without attaching it;
        // the optional addView then attaches it, and bind gets the card itself.
        root = inflater.inflate(R.layout.item_teenager_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Returns the card view root.
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
