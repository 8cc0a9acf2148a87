/*
 * Binds a voice collection list item under a ConstraintLayout root, made of two
 * ShapeableImageViews for a symbol and a cover plus creator and title texts. inflate delegates to
 * inflateAndAttach, which inflates without attaching, adds the view to the parent when asked, and
 * hands the inflated root to bind. bind requires all four children in a fixed order and throws,
 * naming the first missing id, when any is absent, so a returned binding never holds a null view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

/**
 * Provides access to the inflated radio_item_voices_collection_layout layout.
 */
public final class VoicesCollectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView symbolImage;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final TextView creatorText;

    @NonNull
    public final TextView titleText;

    /**
     * bind supplies the four children in the same order as this signature; the two
     * ShapeableImageView parameters share a type, so swapping them would compile but mix up symbol
     * and cover.
     */
    private VoicesCollectionBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView symbolImage,
            @NonNull ShapeableImageView coverImage, @NonNull TextView creatorText, @NonNull TextView titleText) {
        this.root = root;
        this.symbolImage = symbolImage;
        this.coverImage = coverImage;
        this.creatorText = creatorText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static VoicesCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static VoicesCollectionBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the item root, which bind needs, while
        // parent still supplies LayoutParams.
        View rootView = inflater.inflate(R.layout.radio_item_voices_collection_layout, parent, false);
        if (attachToParent) {
            // Requesting attachment with a null parent throws NullPointerException at addView.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the views.
     */
    @NonNull
    public static VoicesCollectionBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Checked as symbol, cover, creator, then title; when several are missing, the message
        // names the first of these.
        missingId: {
            id = R.id.iv_symbol;
            ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
            if (symbolImage == null) {
                break missingId;
            }

            // A view with this id that is not a ShapeableImageView throws ClassCastException at
            // this assignment instead of being reported as missing.
            id = R.id.iv_voice_cover;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_creator;
            TextView creatorText = ViewBindings.findChildViewById(rootView, id);
            if (creatorText == null) {
                break missingId;
            }

            id = R.id.tv_voices_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, and it runs only after all four lookups succeed.
            return new VoicesCollectionBinding((ConstraintLayout) rootView, symbolImage, coverImage, creatorText,
                    titleText);
        }
        // The qualified resource name of the id that failed is built here for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
