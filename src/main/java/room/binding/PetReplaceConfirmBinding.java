/*
 * Wraps the pet replacement confirmation dialog layout, exposing its two pet panels, each with an
 * image, shadow and tag text, plus the title, arrow, backgrounds, spacing and confirm, cancel,
 * description and tips texts. inflate creates the hierarchy and hands its root to bind; bind
 * resolves seventeen ids one after another and only then calls the private constructor, so every
 * instance is fully populated. The first absent id stops the search and is reported by name in a
 * NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Binding class for layout <code>live_dialog_pet_replace_confirm.xml</code>.
 */
public final class PetReplaceConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout downPetLayout;

    @NonNull
    public final ConstraintLayout upPetLayout;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final ImageFilterView backgroundImage;

    @NonNull
    public final AppCompatImageView downPetImage;

    @NonNull
    public final AppCompatImageView downShadowImage;

    /**
     * Declared as plain View even though its id has an iv_ prefix, so only View methods are
     * reachable without a cast.
     */
    @NonNull
    public final View petBackground;

    @NonNull
    public final AppCompatImageView titleImage;

    @NonNull
    public final AppCompatImageView upPetImage;

    @NonNull
    public final AppCompatImageView upShadowImage;

    /**
     * A Space draws nothing and only occupies layout room; it is bound all the same and must exist
     * like any other view.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public final AppCompatTextView confirmText;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView downTagText;

    @NonNull
    public final AppCompatTextView tipsText;

    @NonNull
    public final AppCompatTextView upTagText;

    /**
     * Private, so bind is the only way to get an instance and each argument comes from a lookup
     * that returned non-null.
     */
    private PetReplaceConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout downPetLayout, @NonNull ConstraintLayout upPetLayout,
            @NonNull AppCompatImageView arrowIcon, @NonNull ImageFilterView backgroundImage,
            @NonNull AppCompatImageView downPetImage, @NonNull AppCompatImageView downShadowImage,
            @NonNull View petBackground, @NonNull AppCompatImageView titleImage,
            @NonNull AppCompatImageView upPetImage, @NonNull AppCompatImageView upShadowImage,
            @NonNull Space bottomSpace, @NonNull AppCompatTextView cancelText,
            @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView descText,
            @NonNull AppCompatTextView downTagText, @NonNull AppCompatTextView tipsText,
            @NonNull AppCompatTextView upTagText) {
        this.rootView = rootView;
        this.downPetLayout = downPetLayout;
        this.upPetLayout = upPetLayout;
        this.arrowIcon = arrowIcon;
        this.backgroundImage = backgroundImage;
        this.downPetImage = downPetImage;
        this.downShadowImage = downShadowImage;
        this.petBackground = petBackground;
        this.titleImage = titleImage;
        this.upPetImage = upPetImage;
        this.upShadowImage = upShadowImage;
        this.bottomSpace = bottomSpace;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.descText = descText;
        this.downTagText = downTagText;
        this.tipsText = tipsText;
        this.upTagText = upTagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PetReplaceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped because no parent can
        // generate layout params for them, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetReplaceConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root instead of parent, while
        // parent still generates layout params from the root's attributes; the addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.live_dialog_pet_replace_confirm, parent, false);
        // Throws NullPointerException when attachToParent is true and parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetReplaceConfirmBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; every step assigns it before searching, which
        // lets the code after the block report the exact missing id.
        int id;
        // Lookups run in alphabetical id order, so the reported view is the first absent one in
        // that order: with both tv_desc and tv_tips gone, the message names tv_desc.
        missingId: {
            id = R.id.cl_down_pet;
            // findChildViewById searches below rootView and returns null when nothing there has
            // the id, so views nested inside cl_down_pet or cl_up_pet are found from the root as
            // well.
            ConstraintLayout downPetLayout = ViewBindings.findChildViewById(rootView, id);
            if (downPetLayout == null) {
                break missingId;
            }

            id = R.id.cl_up_pet;
            ConstraintLayout upPetLayout = ViewBindings.findChildViewById(rootView, id);
            if (upPetLayout == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            // Typed as ImageFilterView, the ConstraintLayout utility image view; a view with this
            // id but of another class fails at the generic assignment with ClassCastException
            // rather than the missing-view error.
            ImageFilterView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_down_pet;
            AppCompatImageView downPetImage = ViewBindings.findChildViewById(rootView, id);
            if (downPetImage == null) {
                break missingId;
            }

            id = R.id.iv_down_shadow;
            AppCompatImageView downShadowImage = ViewBindings.findChildViewById(rootView, id);
            if (downShadowImage == null) {
                break missingId;
            }

            id = R.id.iv_pet_bg;
            View petBackground = ViewBindings.findChildViewById(rootView, id);
            if (petBackground == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.iv_up_pet;
            AppCompatImageView upPetImage = ViewBindings.findChildViewById(rootView, id);
            if (upPetImage == null) {
                break missingId;
            }

            id = R.id.iv_up_shadow;
            AppCompatImageView upShadowImage = ViewBindings.findChildViewById(rootView, id);
            if (upShadowImage == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_down_tag;
            AppCompatTextView downTagText = ViewBindings.findChildViewById(rootView, id);
            if (downTagText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_up_tag;
            AppCompatTextView upTagText = ViewBindings.findChildViewById(rootView, id);
            if (upTagText == null) {
                break missingId;
            }

            // The root cast comes after all seventeen lookups, so a wrong root type surfaces only
            // when every child is present.
            return new PetReplaceConfirmBinding((ConstraintLayout) rootView, downPetLayout, upPetLayout, arrowIcon, backgroundImage, downPetImage, downShadowImage, petBackground, titleImage, upPetImage, upShadowImage, bottomSpace, cancelText, confirmText, descText, downTagText, tipsText, upTagText);
        }
        // Reached only through a break; getResourceName turns the stored int into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
