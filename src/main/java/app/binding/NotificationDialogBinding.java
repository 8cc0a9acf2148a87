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

import com.solrino.collect.R;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class NotificationDialogBinding implements ViewBinding {
    /**
     * Every view field is final and non-null, and is set once by the private constructor, which
     * only bind calls.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView confirmOpenNftc;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView noMoreOpenNftc;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView topImage;

    /**
     * The parameter order differs from the field declaration order. Calls must follow this
     * parameter list. Four adjacent TextView parameters share a type, so swapping two of them
     * still compiles but binds the wrong views.
     */
    private NotificationDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgImage,
                                      @NonNull TextView messageText, @NonNull TextView titleText,
                                      @NonNull ImageView topImage, @NonNull TextView confirmOpenNftc,
                                      @NonNull TextView noMoreOpenNftc) {
        this.root = root;
        this.bgImage = bgImage;
        this.messageText = messageText;
        this.titleText = titleText;
        this.topImage = topImage;
        this.confirmOpenNftc = confirmOpenNftc;
        this.noMoreOpenNftc = noMoreOpenNftc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The resulting view binding.
     */
    @NonNull
    public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and adds it to {@code parent} when {@code attachToParent} is true.
     *
     * @param inflater  The inflater used to inflate the layout.
     * @param parent    The optional parent to be used for the inflated view hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     */
    @NonNull
    public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is kept false so that inflate returns the inflated root for bind. The parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_to_open_notification, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    public static NotificationDialogBinding bind(@NonNull View rootView) {
        int id;
        // Six views are required. Each id is stored before its search, and the first null result
        // breaks out to the throw, so later views are not checked. The message names only that
        // first missing id.
        missingId: {
            id = R.id.iv_bg;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.message_tv;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.top_iv;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.tv_confirm_to_open_nftc;
            TextView confirmOpenNftc = ViewBindings.findChildViewById(rootView, id);
            if (confirmOpenNftc == null) {
                break missingId;
            }

            id = R.id.tv_no_more_to_open_ntfc;
            TextView noMoreOpenNftc = ViewBindings.findChildViewById(rootView, id);
            if (noMoreOpenNftc == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, not the field order. The
            // root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new NotificationDialogBinding((ConstraintLayout) rootView, bgImage, messageText,
                    titleText, topImage, confirmOpenNftc, noMoreOpenNftc);
        }
        // Reached only by a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
