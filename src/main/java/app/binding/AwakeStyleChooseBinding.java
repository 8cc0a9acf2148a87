/*
 * Gives typed access to the views of a two-option style chooser: one frame, image and background
 * per option (awakened and not awakened), two guidelines, and cancel, tips, title and use texts.
 * Both inflate paths create the layout detached and then call bind on the new root. bind looks up
 * all twelve children in a fixed order and stops at the first one missing, reporting its resource
 * name. Only after every child is found is the root cast to ConstraintLayout and the binding
 * built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solrino.collect.R;
import com.solrino.collect.prinolia.awake.CenterCropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AwakeStyleChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout awakenFrame;

    @NonNull
    public final FrameLayout notAwakenFrame;

    /**
     * Guidelines are looked up like any other child, so both must carry ids in the layout or bind
     * fails.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    /**
     * The image for the awakened option, paired with awakenBg behind it inside awakenFrame's
     * section of the layout.
     */
    @NonNull
    public final CenterCropImageView awakenImage;

    @NonNull
    public final ImageView awakenBg;

    /**
     * The not-awakened counterpart of awakenImage; its ids in the layout spell the state as
     * not_waken rather than not_awaken.
     */
    @NonNull
    public final CenterCropImageView notAwakenImage;

    @NonNull
    public final ImageView notAwakenBg;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView use;

    private AwakeStyleChooseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout awakenFrame,
            @NonNull FrameLayout notAwakenFrame, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull CenterCropImageView awakenImage, @NonNull ImageView awakenBg,
            @NonNull CenterCropImageView notAwakenImage, @NonNull ImageView notAwakenBg, @NonNull TextView cancel,
            @NonNull TextView tips, @NonNull TextView title, @NonNull TextView use) {
        this.rootView = rootView;
        this.awakenFrame = awakenFrame;
        this.notAwakenFrame = notAwakenFrame;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.awakenImage = awakenImage;
        this.awakenBg = awakenBg;
        this.notAwakenImage = notAwakenImage;
        this.notAwakenBg = notAwakenBg;
        this.cancel = cancel;
        this.tips = tips;
        this.title = title;
        this.use = use;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater cannot resolve the root's layout_ attributes against a
     * container, so the caller sizes and attaches the root itself.
     */
    public static @NonNull AwakeStyleChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull AwakeStyleChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand afterwards; when attachToParent is true parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_awake_style_choose_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView for each id in the order shown; the first lookup that returns null breaks
     * out with id still holding that id, and no later lookups run.
     */
    public static @NonNull AwakeStyleChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_awaken;
            FrameLayout awakenFrame = ViewBindings.findChildViewById(rootView, id);
            if (awakenFrame == null) {
                break missingId;
            }

            // The ids here use not_waken while the fields use notAwaken, so search by the id when
            // renaming either side.
            id = R.id.fl_not_waken;
            FrameLayout notAwakenFrame = ViewBindings.findChildViewById(rootView, id);
            if (notAwakenFrame == null) {
                break missingId;
            }

            id = R.id.guide_line1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guide_line2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_awaken;
            CenterCropImageView awakenImage = ViewBindings.findChildViewById(rootView, id);
            if (awakenImage == null) {
                break missingId;
            }

            id = R.id.iv_awaken_bg;
            ImageView awakenBg = ViewBindings.findChildViewById(rootView, id);
            if (awakenBg == null) {
                break missingId;
            }

            id = R.id.iv_not_waken;
            CenterCropImageView notAwakenImage = ViewBindings.findChildViewById(rootView, id);
            if (notAwakenImage == null) {
                break missingId;
            }

            id = R.id.iv_not_waken_bg;
            ImageView notAwakenBg = ViewBindings.findChildViewById(rootView, id);
            if (notAwakenBg == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Last of the twelve lookups; reaching the return below means every required child
            // exists.
            id = R.id.tv_use;
            TextView use = ViewBindings.findChildViewById(rootView, id);
            if (use == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after every child is found, so a root of another
            // type fails with ClassCastException rather than the missing-id message.
            return new AwakeStyleChooseBinding((ConstraintLayout) rootView, awakenFrame, notAwakenFrame, guideline1,
                    guideline2, awakenImage, awakenBg, notAwakenImage, notAwakenBg, cancel, tips, title, use);
        }
        // id holds the first id that was not found; getResourceName turns it into a
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
