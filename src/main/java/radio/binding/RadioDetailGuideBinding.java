/*
 * Binds the radio detail guide layout and exposes its pull-down arrow and tips text as final
 * fields. The inflate overloads create the tree and pass it to bind. bind checks the two children
 * in order and casts the root to ConstraintLayout only after both are found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioDetailGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivPullDownArrow;
    @NonNull
    public final TextView tvPullDownTips;

    /**
     * Private; bind is the only caller, and it calls it only after both lookups succeed.
     */
    private RadioDetailGuideBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatImageView ivPullDownArrow,
                                    @NonNull TextView tvPullDownTips) {
        this.rootView = rootView;
        this.ivPullDownArrow = ivPullDownArrow;
        this.tvPullDownTips = tvPullDownTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioDetailGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioDetailGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; attaching is done by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.radio_layout_radio_detail_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioDetailGuideBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // The arrow is checked before the tips, so if both are missing the message names
            // iv_pull_down_arrow.
            id = R.id.iv_pull_down_arrow;
            AppCompatImageView ivPullDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPullDownArrow == null) {
                break missingId;
            }

            id = R.id.tv_pull_down_tips;
            TextView tvPullDownTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPullDownTips == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout and also lacks
            // children reports the missing id rather than a ClassCastException.
            return new RadioDetailGuideBinding((ConstraintLayout) rootView, ivPullDownArrow, tvPullDownTips);
        }
        // Converts the first id that failed into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
