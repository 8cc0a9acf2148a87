/*
 * Binds the discover skeleton placeholder inflated from voice_skeleton_layout_discover: nine
 * numbered SkeletonRectView blocks, a banner block and one SkeletonRecyclerView under a
 * ConstraintLayout root. The inflate overloads create the root unattached, optionally add it to
 * parent, and call bind. bind looks up all eleven children in a fixed order and throws a
 * NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;

public final class VoiceSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SkeletonRectView rect1;

    @NonNull
    public final SkeletonRectView rect10;

    @NonNull
    public final SkeletonRectView rect2;

    @NonNull
    public final SkeletonRectView rect3;

    /**
     * list fills the slot of the ID rect_4. It is a SkeletonRecyclerView rather than a
     * SkeletonRectView, which is why there is no rect4 field.
     */
    @NonNull
    public final SkeletonRecyclerView list;

    @NonNull
    public final SkeletonRectView rect5;

    @NonNull
    public final SkeletonRectView rect6;

    @NonNull
    public final SkeletonRectView rect7;

    @NonNull
    public final SkeletonRectView rect8;

    @NonNull
    public final SkeletonRectView rect9;

    /**
     * bannerRect is bound from rect_banner and is the last view checked in bind.
     */
    @NonNull
    public final SkeletonRectView bannerRect;

    private VoiceSkeletonBinding(@NonNull ConstraintLayout root, @NonNull SkeletonRectView rect1,
                                 @NonNull SkeletonRectView rect10, @NonNull SkeletonRectView rect2,
                                 @NonNull SkeletonRectView rect3, @NonNull SkeletonRecyclerView list,
                                 @NonNull SkeletonRectView rect5, @NonNull SkeletonRectView rect6,
                                 @NonNull SkeletonRectView rect7, @NonNull SkeletonRectView rect8,
                                 @NonNull SkeletonRectView rect9, @NonNull SkeletonRectView bannerRect) {
        this.root = root;
        this.rect1 = rect1;
        this.rect10 = rect10;
        this.rect2 = rect2;
        this.rect3 = rect3;
        this.list = list;
        this.rect5 = rect5;
        this.rect6 = rect6;
        this.rect7 = rect7;
        this.rect8 = rect8;
        this.rect9 = rect9;
        this.bannerRect = bannerRect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout params
        // without attaching it; attachment happens below only if requested.
        View root = inflater.inflate(R.layout.voice_skeleton_layout_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceSkeletonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in sorted ID-name order (rect_1, rect_10, rect_2 and so on), not numeric
            // order. If rect_2 and rect_10 were both missing, the exception would name rect_10,
            // because it is checked first.
            id = R.id.rect_1;
            SkeletonRectView rect1 = ViewBindings.findChildViewById(rootView, id);
            if (rect1 == null) {
                break missingId;
            }

            id = R.id.rect_10;
            SkeletonRectView rect10 = ViewBindings.findChildViewById(rootView, id);
            if (rect10 == null) {
                break missingId;
            }

            id = R.id.rect_2;
            SkeletonRectView rect2 = ViewBindings.findChildViewById(rootView, id);
            if (rect2 == null) {
                break missingId;
            }

            id = R.id.rect_3;
            SkeletonRectView rect3 = ViewBindings.findChildViewById(rootView, id);
            if (rect3 == null) {
                break missingId;
            }

            id = R.id.rect_4;
            // The local type SkeletonRecyclerView makes the generic lookup cast the view found at
            // rect_4, so a different widget class there throws ClassCastException instead of
            // returning null.
            SkeletonRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.rect_5;
            SkeletonRectView rect5 = ViewBindings.findChildViewById(rootView, id);
            if (rect5 == null) {
                break missingId;
            }

            id = R.id.rect_6;
            SkeletonRectView rect6 = ViewBindings.findChildViewById(rootView, id);
            if (rect6 == null) {
                break missingId;
            }

            id = R.id.rect_7;
            SkeletonRectView rect7 = ViewBindings.findChildViewById(rootView, id);
            if (rect7 == null) {
                break missingId;
            }

            id = R.id.rect_8;
            SkeletonRectView rect8 = ViewBindings.findChildViewById(rootView, id);
            if (rect8 == null) {
                break missingId;
            }

            id = R.id.rect_9;
            SkeletonRectView rect9 = ViewBindings.findChildViewById(rootView, id);
            if (rect9 == null) {
                break missingId;
            }

            id = R.id.rect_banner;
            SkeletonRectView bannerRect = ViewBindings.findChildViewById(rootView, id);
            if (bannerRect == null) {
                break missingId;
            }

            // Constructor arguments follow the lookup order. Nine of them share the
            // SkeletonRectView type, so a swapped position still compiles but binds the wrong
            // placeholder to a field.
            return new VoiceSkeletonBinding((ConstraintLayout) rootView, rect1, rect10, rect2, rect3, list, rect5,
                    rect6, rect7, rect8, rect9, bannerRect);
        }
        // id still holds the failing lookup, because each assignment to id comes before its
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
