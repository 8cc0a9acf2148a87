/*
 * Holds references to the views of a note item layout: four image views, a title text and a
 * description text, all under a ConstraintLayout root. inflate creates the layout and hands it to
 * bind. bind looks up each child by id in a fixed order and builds the binding only if every one
 * is found; otherwise it throws, naming the first absent id. contentLayout is not looked up but is
 * the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class AiFaqsShopsNoteTxtBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView dynamicBg;

    @NonNull
    public final ShapeableImageView dynamicCover;

    @NonNull
    public final AppCompatImageView dynamicLottery;

    @NonNull
    public final ShapeableImageView dynamicMask;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView titleText;

    private AiFaqsShopsNoteTxtBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView dynamicBg,
            @NonNull ShapeableImageView dynamicCover, @NonNull AppCompatImageView dynamicLottery,
            @NonNull ShapeableImageView dynamicMask, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView descText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.dynamicBg = dynamicBg;
        this.dynamicCover = dynamicCover;
        this.dynamicLottery = dynamicLottery;
        this.dynamicMask = dynamicMask;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiFaqsShopsNoteTxtBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent and leaves the view unattached, so the caller must add
        // getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiFaqsShopsNoteTxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and attaching happens below. If attachToParent
        // is true while parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ai_faqs_item_shops_note_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiFaqsShopsNoteTxtBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block and skips the constructor call. Control
        // therefore reaches the throw below only with id holding the first missing view's id. For
        // example, if the cover image is absent, the message names iv_ai_faqs_dynamic_cover and
        // the later lookups never run.
        missingId: {
            id = R.id.iv_ai_faqs_dynamic_bg;
            ShapeableImageView dynamicBg = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBg == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_dynamic_cover;
            ShapeableImageView dynamicCover = ViewBindings.findChildViewById(rootView, id);
            if (dynamicCover == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_dynamic_lottery;
            AppCompatImageView dynamicLottery = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLottery == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_dynamic_mask;
            ShapeableImageView dynamicMask = ViewBindings.findChildViewById(rootView, id);
            if (dynamicMask == null) {
                break missingId;
            }

            // No lookup is needed because this field is the root view itself. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_ai_faqs_dynamic_desc;
            AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_ai_faqs_dynamic_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new AiFaqsShopsNoteTxtBinding((ConstraintLayout) rootView, dynamicBg, dynamicCover, dynamicLottery,
                    dynamicMask, contentLayout, descText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
