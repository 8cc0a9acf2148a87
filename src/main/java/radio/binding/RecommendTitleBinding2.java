/*
 * Binds a title row whose ConstraintLayout root holds a change-it icon, its LinearLayout wrapper
 * and a title TextView. The inflate overloads create the root unattached, optionally add it to the
 * parent, and call bind. bind casts the root first and then resolves the three ids in order,
 * throwing with the first missing one's resource name. The field names drop the radio_recommend
 * part of the ids they are bound from.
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

public final class RecommendTitleBinding2 implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Set from the root itself rather than from a lookup, so it is the same ConstraintLayout that
     * getRoot returns.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final ImageView ivChangeIt;

    @NonNull public final LinearLayout llChangeIt;

    @NonNull public final TextView tvTitle;

    private RecommendTitleBinding2(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout contentLayout,
                                   @NonNull ImageView ivChangeIt, @NonNull LinearLayout llChangeIt,
                                   @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivChangeIt = ivChangeIt;
        this.llChangeIt = llChangeIt;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendTitleBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned unattached; only the explicit addView below attaches it,
        // and that requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.radio_layout_recommend_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendTitleBinding2 bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // The root is cast before any lookup, so a non-ConstraintLayout root throws
            // ClassCastException even when all three children exist.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The lookups use the longer resource ids, not the field names, so renaming a field
            // does not change which view gets bound.
            id = R.id.iv_radio_recommend_change_it;
            ImageView ivChangeIt = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeIt == null) {
                break missingId;
            }

            id = R.id.ll_radio_recommend_change_it;
            LinearLayout llChangeIt = ViewBindings.findChildViewById(rootView, id);
            if (llChangeIt == null) {
                break missingId;
            }

            // The title is checked last; it is named in the exception only when both change-it
            // views were found.
            id = R.id.tv_radio_recommend_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecommendTitleBinding2((ConstraintLayout) rootView, contentLayout, ivChangeIt,
                    llChangeIt, tvTitle);
        }
        // Example: if the icon is found but ll_radio_recommend_change_it is not, id still holds
        // that id and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
