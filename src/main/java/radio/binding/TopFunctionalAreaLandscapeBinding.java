/*
 * Binds the radio_layout_top_functional_area_landscape layout, a ConstraintLayout whose children
 * include close, share, watermark and progress-loading images, a live-entry player and avatar
 * ripple view, a title animation group, caption, title and detail texts, and a top mask view.
 * Inflation goes through one of the inflate overloads into bind, which resolves the children one
 * by one in a fixed order. A binding is built only when all eleven lookups succeed. The first miss
 * ends the search and throws NullPointerException with that view's resource name. bodyLayout is
 * not looked up, because it is the root itself.
 */
package radio.binding;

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

import com.solrino.radio.R;
import com.solrino.radio.play.liveentry.LiveEntryPlayerView;
import com.solrino.radio.view.AvatarRippleView;

public final class TopFunctionalAreaLandscapeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseLandscape;

    @NonNull
    public final ImageView ivProgressLoadingLandscape;

    @NonNull
    public final ImageView ivShareLandscape;

    @NonNull
    public final ImageView ivWaterMarkLandscape;

    @NonNull
    public final AvatarRippleView liveEntryAvatarRippleLandscape;

    @NonNull
    public final LiveEntryPlayerView liveEntryViewLandscape;

    /**
     * A nested ConstraintLayout found by ID, separate from the root that bodyLayout refers to.
     */
    @NonNull
    public final ConstraintLayout titleAnimGroupLandscape;

    /**
     * Refers to the same ConstraintLayout as rootView and getRoot().
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final TextView tvCaptionLandscape;

    @NonNull
    public final TextView tvRadioDetail;

    @NonNull
    public final TextView tvTitleLandscape;

    @NonNull
    public final View viewTopMaskLandscape;

    private TopFunctionalAreaLandscapeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseLandscape,
            @NonNull ImageView ivProgressLoadingLandscape, @NonNull ImageView ivShareLandscape,
            @NonNull ImageView ivWaterMarkLandscape,
            @NonNull AvatarRippleView liveEntryAvatarRippleLandscape,
            @NonNull LiveEntryPlayerView liveEntryViewLandscape,
            @NonNull ConstraintLayout titleAnimGroupLandscape, @NonNull ConstraintLayout bodyLayout,
            @NonNull TextView tvCaptionLandscape, @NonNull TextView tvRadioDetail,
            @NonNull TextView tvTitleLandscape, @NonNull View viewTopMaskLandscape) {
        this.rootView = rootView;
        this.ivCloseLandscape = ivCloseLandscape;
        this.ivProgressLoadingLandscape = ivProgressLoadingLandscape;
        this.ivShareLandscape = ivShareLandscape;
        this.ivWaterMarkLandscape = ivWaterMarkLandscape;
        this.liveEntryAvatarRippleLandscape = liveEntryAvatarRippleLandscape;
        this.liveEntryViewLandscape = liveEntryViewLandscape;
        this.titleAnimGroupLandscape = titleAnimGroupLandscape;
        this.bodyLayout = bodyLayout;
        this.tvCaptionLandscape = tvCaptionLandscape;
        this.tvRadioDetail = tvRadioDetail;
        this.tvTitleLandscape = tvTitleLandscape;
        this.viewTopMaskLandscape = viewTopMaskLandscape;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopFunctionalAreaLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the caller adds getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopFunctionalAreaLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params for the root. The explicit
        // addView below runs only when attachToParent is true, and that case requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.radio_layout_top_functional_area_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopFunctionalAreaLandscapeBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it at the ID that failed. For
        // example, if iv_share_landscape is absent, the close and progress-loading lookups have
        // passed, the remaining eight are skipped, and the message names iv_share_landscape.
        missingId: {
            id = R.id.iv_close_landscape;
            ImageView ivCloseLandscape = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseLandscape == null) {
                break missingId;
            }

            id = R.id.iv_progress_loading_landscape;
            ImageView ivProgressLoadingLandscape = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressLoadingLandscape == null) {
                break missingId;
            }

            id = R.id.iv_share_landscape;
            ImageView ivShareLandscape = ViewBindings.findChildViewById(rootView, id);
            if (ivShareLandscape == null) {
                break missingId;
            }

            id = R.id.iv_water_mark_landscape;
            ImageView ivWaterMarkLandscape = ViewBindings.findChildViewById(rootView, id);
            if (ivWaterMarkLandscape == null) {
                break missingId;
            }

            id = R.id.live_entry_avatar_ripple_landscape;
            // Custom view types such as AvatarRippleView and LiveEntryPlayerView must match the
            // class the layout declares for this ID. A different type fails the assignment with
            // ClassCastException instead of counting as missing.
            AvatarRippleView liveEntryAvatarRippleLandscape = ViewBindings.findChildViewById(rootView, id);
            if (liveEntryAvatarRippleLandscape == null) {
                break missingId;
            }

            id = R.id.live_entry_view_landscape;
            LiveEntryPlayerView liveEntryViewLandscape = ViewBindings.findChildViewById(rootView, id);
            if (liveEntryViewLandscape == null) {
                break missingId;
            }

            id = R.id.title_anim_group_landscape;
            ConstraintLayout titleAnimGroupLandscape = ViewBindings.findChildViewById(rootView, id);
            if (titleAnimGroupLandscape == null) {
                break missingId;
            }

            // The root is taken as bodyLayout without a lookup. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
            ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

            id = R.id.tv_caption_landscape;
            TextView tvCaptionLandscape = ViewBindings.findChildViewById(rootView, id);
            if (tvCaptionLandscape == null) {
                break missingId;
            }

            id = R.id.tv_radio_detail;
            TextView tvRadioDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioDetail == null) {
                break missingId;
            }

            id = R.id.tv_title_landscape;
            TextView tvTitleLandscape = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLandscape == null) {
                break missingId;
            }

            id = R.id.view_top_mask_landscape;
            // Typed as plain View, so any view class with this ID is accepted.
            View viewTopMaskLandscape = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMaskLandscape == null) {
                break missingId;
            }

            // All thirteen fields are final and set once here. The binding never resolves views
            // again, so it stays tied to this root.
            return new TopFunctionalAreaLandscapeBinding((ConstraintLayout) rootView, ivCloseLandscape,
                    ivProgressLoadingLandscape, ivShareLandscape, ivWaterMarkLandscape,
                    liveEntryAvatarRippleLandscape, liveEntryViewLandscape, titleAnimGroupLandscape, bodyLayout,
                    tvCaptionLandscape, tvRadioDetail, tvTitleLandscape, viewTopMaskLandscape);
        }
        // getResourceName turns the int ID left in id into its full package:type/entry name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
