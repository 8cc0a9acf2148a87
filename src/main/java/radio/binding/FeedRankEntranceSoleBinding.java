/*
 * Binds a layout whose root is a ConstraintLayout, together with five of its descendants. Both
 * inflate overloads inflate without attaching, optionally add the new root to the parent
 * themselves, and then pass that root to bind. bind casts the root first, looks up each child in
 * order, and throws with the resource name of the first missing id. contentLayout and the private
 * root field end up as the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class FeedRankEntranceSoleBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind assigns the root itself here, so this is the same instance that
     * getRoot returns.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final ImageView ivFeedSofaSole;

    @NonNull public final ImageView ivRightArrowSole;

    @NonNull public final LinearLayout llFeedRankListSole;

    @NonNull public final TextView tvFeedCountSole;

    @NonNull public final TextView tvFeedRankViewSole;

    private FeedRankEntranceSoleBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout contentLayout,
                                        @NonNull ImageView ivFeedSofaSole,
                                        @NonNull ImageView ivRightArrowSole,
                                        @NonNull LinearLayout llFeedRankListSole,
                                        @NonNull TextView tvFeedCountSole,
                                        @NonNull TextView tvFeedRankViewSole) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivFeedSofaSole = ivFeedSofaSole;
        this.ivRightArrowSole = ivRightArrowSole;
        this.llFeedRankListSole = llFeedRankListSole;
        this.tvFeedCountSole = tvFeedCountSole;
        this.tvFeedRankViewSole = tvFeedRankViewSole;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedRankEntranceSoleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to derive layout params from, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedRankEntranceSoleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Attaching is left to the
        // explicit addView below, and the inflater returns the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.radio_feed_rank_view_entrance_sole, parent, false);
        // If attachToParent is true while parent is null, parent.addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedRankEntranceSoleBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // This cast happens before any id lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException even when every child exists.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.iv_feed_sofa_sole;
            ImageView ivFeedSofaSole = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedSofaSole == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow_sole;
            ImageView ivRightArrowSole = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrowSole == null) {
                break missingId;
            }

            id = R.id.ll_feed_rank_list_sole;
            LinearLayout llFeedRankListSole = ViewBindings.findChildViewById(rootView, id);
            if (llFeedRankListSole == null) {
                break missingId;
            }

            id = R.id.tv_feed_count_sole;
            TextView tvFeedCountSole = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedCountSole == null) {
                break missingId;
            }

            id = R.id.tv_feed_rank_view_sole;
            TextView tvFeedRankViewSole = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedRankViewSole == null) {
                break missingId;
            }

            // The root is cast a second time for the private field, so both references point to
            // the one ConstraintLayout.
            return new FeedRankEntranceSoleBinding((ConstraintLayout) rootView, contentLayout,
                    ivFeedSofaSole, ivRightArrowSole, llFeedRankListSole, tvFeedCountSole,
                    tvFeedRankViewSole);
        }
        // Example: if the sofa icon and arrow are found but ll_feed_rank_list_sole is not, id
        // still holds that list's id and its resource name is placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
