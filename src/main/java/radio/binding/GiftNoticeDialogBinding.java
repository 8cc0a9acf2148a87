/*
 * Binds the radio_dialog_gift_notice layout to typed fields under a ConstraintLayout root:
 * background and close images, a not-show-again image and text, a scrolling notice area with its
 * text, a spacer, a confirm-buy text and a title. Callers either inflate through one of the two
 * overloads or call bind on an existing root. bind resolves nine children by ID and yields a
 * binding only when each one is found. A missing child stops the lookups and raises
 * NullPointerException, whose message carries that child's resource name.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class GiftNoticeDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView backgroundImage;

    @NonNull
    public final ShapeableImageView closeImage;

    @NonNull
    public final ImageView notShowAgainImage;

    @NonNull
    public final NestedScrollView noticeContentScroll;

    @NonNull
    public final Space spaceView;

    @NonNull
    public final TextView confirmBuyText;

    @NonNull
    public final TextView notShowAgainText;

    @NonNull
    public final TextView noticeContentText;

    @NonNull
    public final TextView titleText;

    private GiftNoticeDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView backgroundImage, @NonNull ShapeableImageView closeImage,
            @NonNull ImageView notShowAgainImage, @NonNull NestedScrollView noticeContentScroll,
            @NonNull Space spaceView, @NonNull TextView confirmBuyText, @NonNull TextView notShowAgainText,
            @NonNull TextView noticeContentText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.closeImage = closeImage;
        this.notShowAgainImage = notShowAgainImage;
        this.noticeContentScroll = noticeContentScroll;
        this.spaceView = spaceView;
        this.confirmBuyText = confirmBuyText;
        this.notShowAgainText = notShowAgainText;
        this.noticeContentText = noticeContentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params for the root. The explicit
        // addView below runs only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.radio_dialog_gift_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftNoticeDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so a break leaves it holding the ID that was not
        // found. For example, if tv_confirm_buy is absent, the five lookups before it succeed, the
        // later three never run, and the message names tv_confirm_buy.
        missingId: {
            id = R.id.iv_background;
            ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ShapeableImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_not_show_again;
            ImageView notShowAgainImage = ViewBindings.findChildViewById(rootView, id);
            if (notShowAgainImage == null) {
                break missingId;
            }

            id = R.id.nsv_notice_content;
            // NestedScrollView is the AndroidX class, so the layout must use that class for this
            // ID. Any other type fails this assignment with ClassCastException rather than taking
            // the missing-view path.
            NestedScrollView noticeContentScroll = ViewBindings.findChildViewById(rootView, id);
            if (noticeContentScroll == null) {
                break missingId;
            }

            id = R.id.space_view;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.tv_confirm_buy;
            TextView confirmBuyText = ViewBindings.findChildViewById(rootView, id);
            if (confirmBuyText == null) {
                break missingId;
            }

            id = R.id.tv_not_show_again;
            TextView notShowAgainText = ViewBindings.findChildViewById(rootView, id);
            if (notShowAgainText == null) {
                break missingId;
            }

            id = R.id.tv_notice_content;
            TextView noticeContentText = ViewBindings.findChildViewById(rootView, id);
            if (noticeContentText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here.
            return new GiftNoticeDialogBinding((ConstraintLayout) rootView, backgroundImage, closeImage,
                    notShowAgainImage, noticeContentScroll, spaceView, confirmBuyText, notShowAgainText,
                    noticeContentText, titleText);
        }
        // getResourceName turns the stored int ID into its full resource name, of the form
        // package:type/entry, which is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
