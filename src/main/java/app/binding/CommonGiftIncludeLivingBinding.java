/*
 * Collects the views of a gift display layout: ten child views under a ConstraintLayout root,
 * among them a background view, gift and avatar images, an identification info layout and several
 * text views. inflate builds the view tree and passes its root to bind. bind resolves each child
 * by id, stops at the first one missing and reports it by resource name. Every field is final and
 * set once in the private constructor, so a new view tree needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class CommonGiftIncludeLivingBinding implements ViewBinding {
    /**
     * This is the view bind received, held as a ConstraintLayout through the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final ConstraintLayout giftContent;

    @NonNull
    public final UserIdentificationInfoLayout giftInfoLayout;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ShapeableImageView headImage;

    @NonNull
    public final ImageView namedImage;

    @NonNull
    public final TextView doubleHitCount;

    @NonNull
    public final RelativeLayout giftInfoRelative;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView giftNameLabel;

    private CommonGiftIncludeLivingBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
            @NonNull ConstraintLayout giftContent, @NonNull UserIdentificationInfoLayout giftInfoLayout,
            @NonNull ImageView giftImage, @NonNull ShapeableImageView headImage, @NonNull ImageView namedImage,
            @NonNull TextView doubleHitCount, @NonNull RelativeLayout giftInfoRelative, @NonNull TextView giftNameText,
            @NonNull TextView giftNameLabel) {
        this.rootView = rootView;
        this.bg = bg;
        this.giftContent = giftContent;
        this.giftInfoLayout = giftInfoLayout;
        this.giftImage = giftImage;
        this.headImage = headImage;
        this.namedImage = namedImage;
        this.doubleHitCount = doubleHitCount;
        this.giftInfoRelative = giftInfoRelative;
        this.giftNameText = giftNameText;
        this.giftNameLabel = giftNameLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonGiftIncludeLivingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params from. The
        // view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonGiftIncludeLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, and the explicit addView does the
        // attaching. That call requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.common_gift_include_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonGiftIncludeLivingBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // Lookups run in the listed order, and a null result breaks to the throw after the block,
        // so a binding is returned only when all ten views exist. If both iv_named and
        // tv_gift_content_info are missing, only iv_named is reported, because the search stops
        // there.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.container_gift_content;
            ConstraintLayout giftContent = ViewBindings.findChildViewById(rootView, id);
            if (giftContent == null) {
                break missingId;
            }

            // The lookup result is assigned straight to a typed local. A view with this id but of
            // another class therefore fails with ClassCastException, rather than being reported as
            // missing.
            id = R.id.gift_uiil_layout;
            UserIdentificationInfoLayout giftInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftInfoLayout == null) {
                break missingId;
            }

            id = R.id.iv_gift_content_gift;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.iv_gift_content_info_head;
            ShapeableImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.iv_named;
            ImageView namedImage = ViewBindings.findChildViewById(rootView, id);
            if (namedImage == null) {
                break missingId;
            }

            id = R.id.tv_double_hit_count1;
            TextView doubleHitCount = ViewBindings.findChildViewById(rootView, id);
            if (doubleHitCount == null) {
                break missingId;
            }

            id = R.id.tv_gift_content_info;
            RelativeLayout giftInfoRelative = ViewBindings.findChildViewById(rootView, id);
            if (giftInfoRelative == null) {
                break missingId;
            }

            id = R.id.tv_gift_content_info_gitname;
            TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
            if (giftNameText == null) {
                break missingId;
            }

            id = R.id.tv_gift_content_info_name;
            TextView giftNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (giftNameLabel == null) {
                break missingId;
            }

            // If bind is handed a root of some other view type, this cast fails with
            // ClassCastException.
            return new CommonGiftIncludeLivingBinding((ConstraintLayout) rootView, bg, giftContent, giftInfoLayout,
                    giftImage, headImage, namedImage, doubleHitCount, giftInfoRelative, giftNameText, giftNameLabel);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
