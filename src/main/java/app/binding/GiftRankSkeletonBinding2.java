/*
 * Binds a rank-page skeleton layout whose ConstraintLayout root contains nine SkeletonRectView
 * placeholders and one nested ConstraintLayout, giftContainer; all ten are exposed as public final
 * fields. Either inflate overload produces the root view and passes it to bind. bind looks up the
 * ten IDs in declaration order and calls the private constructor only if every one is found;
 * otherwise it throws, naming the first ID that was missing. getRoot returns the same root that
 * bind received.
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

public final class GiftRankSkeletonBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SkeletonRectView avatar1;
    @NonNull
    public final SkeletonRectView avatar2;
    @NonNull
    public final SkeletonRectView avatar3;
    @NonNull
    public final SkeletonRectView avatar4;
    /**
     * Unlike the other fields this one is typed ConstraintLayout, so the view with ID
     * gift_container must be a ConstraintLayout or a subclass, or the lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout giftContainer;
    @NonNull
    public final SkeletonRectView giftImage;
    @NonNull
    public final SkeletonRectView giftTitle;
    @NonNull
    public final SkeletonRectView giftValue;
    @NonNull
    public final SkeletonRectView lastWeekGiftStar;
    @NonNull
    public final SkeletonRectView pageTitle;
    /**
     * Parameters arrive in the same order bind resolves them; the constructor only stores them and
     * does no checking of its own.
     */
    private GiftRankSkeletonBinding2(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView avatar1,
            @NonNull SkeletonRectView avatar2, @NonNull SkeletonRectView avatar3,
            @NonNull SkeletonRectView avatar4, @NonNull ConstraintLayout giftContainer,
            @NonNull SkeletonRectView giftImage, @NonNull SkeletonRectView giftTitle,
            @NonNull SkeletonRectView giftValue, @NonNull SkeletonRectView lastWeekGiftStar,
            @NonNull SkeletonRectView pageTitle) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.giftContainer = giftContainer;
        this.giftImage = giftImage;
        this.giftTitle = giftTitle;
        this.giftValue = giftValue;
        this.lastWeekGiftStar = lastWeekGiftStar;
        this.pageTitle = pageTitle;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static GiftRankSkeletonBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the new root unattached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static GiftRankSkeletonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching is done below, so the root is added exactly
        // once and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.rank_skeleton_gift_rank_main_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static GiftRankSkeletonBinding2 bind(@NonNull View rootView) {

        int id;
        // Each step sets id before its lookup, so on any break the shared id names the view that
        // failed. For example, if avatar_1 to avatar_4 resolve but gift_container does not, the
        // message carries the gift_container name and later IDs are never looked up.
        missingId: {
            id = R.id.avatar_1;
            SkeletonRectView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar_2;
            SkeletonRectView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.avatar_3;
            SkeletonRectView avatar3 = ViewBindings.findChildViewById(rootView, id);
            if (avatar3 == null) {
                break missingId;
            }

            id = R.id.avatar_4;
            SkeletonRectView avatar4 = ViewBindings.findChildViewById(rootView, id);
            if (avatar4 == null) {
                break missingId;
            }

            id = R.id.gift_container;
            ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftContainer == null) {
                break missingId;
            }

            id = R.id.gift_image;
            SkeletonRectView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.gift_title;
            SkeletonRectView giftTitle = ViewBindings.findChildViewById(rootView, id);
            if (giftTitle == null) {
                break missingId;
            }

            id = R.id.gift_value;
            SkeletonRectView giftValue = ViewBindings.findChildViewById(rootView, id);
            if (giftValue == null) {
                break missingId;
            }

            id = R.id.last_week_gift_star;
            SkeletonRectView lastWeekGiftStar = ViewBindings.findChildViewById(rootView, id);
            if (lastWeekGiftStar == null) {
                break missingId;
            }

            id = R.id.page_title;
            SkeletonRectView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other class throws
            // ClassCastException here even though all children were found.
            return new GiftRankSkeletonBinding2((ConstraintLayout) rootView, avatar1, avatar2,
                    avatar3, avatar4, giftContainer, giftImage, giftTitle, giftValue,
                    lastWeekGiftStar, pageTitle);
        }
        // A missing view is signalled by this NullPointerException carrying the resource name, not
        // by a null return to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
