/*
 * Holds typed references to the twelve views of the activity_clean_cache layout, whose root is a
 * LinearLayout. inflate builds the root detached, adds it to the given parent only on request, and
 * hands it to bind. bind checks the views one by one in a fixed order, keeping the current id so
 * the first missing one can be named, and constructs the holder only after all twelve are found.
 * Layout helpers such as the two guidelines and the spacer are required like the text views and
 * progress bar, so the absence of any of them fails the whole bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

/**
 * ActivityCleanCache
 */
public final class CleanCacheBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView availableText;
    @NonNull
    public final TextView kilaOccupy;
    @NonNull
    public final TextView kilaSizeText;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final TextView phoneOccupy;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Guideline rightGuideline;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Space spaceOne;
    @NonNull
    public final TextView takeSpaceText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvFirst;

    private CleanCacheBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView availableText,
            @NonNull TextView kilaOccupy,
            @NonNull TextView kilaSizeText,
            @NonNull Guideline leftGuideline,
            @NonNull TextView phoneOccupy,
            @NonNull ProgressBar progressBar,
            @NonNull Guideline rightGuideline,
            @NonNull LinearLayout rootLayout,
            @NonNull Space spaceOne,
            @NonNull TextView takeSpaceText,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvFirst) {
        this.rootView = rootView;
        this.availableText = availableText;
        this.kilaOccupy = kilaOccupy;
        this.kilaSizeText = kilaSizeText;
        this.leftGuideline = leftGuideline;
        this.phoneOccupy = phoneOccupy;
        this.progressBar = progressBar;
        this.rightGuideline = rightGuideline;
        this.rootLayout = rootLayout;
        this.spaceOne = spaceOne;
        this.takeSpaceText = takeSpaceText;
        this.titleBar = titleBar;
        this.tvFirst = tvFirst;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CleanCacheBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent, so the caller must attach it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CleanCacheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so a true attachToParent adds the root exactly once, through
        // addView below; that path also requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_clean_cache, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CleanCacheBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order of the fields; with id updated before each, a failure at the
        // sixth lookup leaves id as R.id.progress_bar, and the last six views are never searched.
        missingId: {
            id = R.id.available_tv;
            TextView availableText = ViewBindings.findChildViewById(rootView, id);
            if (availableText == null) {
                break missingId;
            }

            id = R.id.kila_occupy;
            TextView kilaOccupy = ViewBindings.findChildViewById(rootView, id);
            if (kilaOccupy == null) {
                break missingId;
            }

            id = R.id.kila_size_tv;
            TextView kilaSizeText = ViewBindings.findChildViewById(rootView, id);
            if (kilaSizeText == null) {
                break missingId;
            }

            id = R.id.l_line;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.phone_occupy;
            TextView phoneOccupy = ViewBindings.findChildViewById(rootView, id);
            if (phoneOccupy == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.r_line;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            // Looks for a descendant with the id root; the bound root view itself is not a
            // candidate, since findChildViewById only searches its children.
            id = R.id.root;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.space_1;
            Space spaceOne = ViewBindings.findChildViewById(rootView, id);
            if (spaceOne == null) {
                break missingId;
            }

            id = R.id.take_space;
            TextView takeSpaceText = ViewBindings.findChildViewById(rootView, id);
            if (takeSpaceText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a root of another type throws
            // ClassCastException after all twelve lookups have passed.
            return new CleanCacheBinding((LinearLayout) rootView, availableText, kilaOccupy,
                    kilaSizeText, leftGuideline, phoneOccupy, progressBar, rightGuideline,
                    rootLayout, spaceOne, takeSpaceText, titleBar, tvFirst);
        }
        // The numeric id is turned into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
