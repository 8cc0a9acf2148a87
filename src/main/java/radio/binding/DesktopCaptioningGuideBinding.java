/*
 * Gives typed access to the views of the radio_layout_desktop_captioning_guide layout. Either
 * inflate overload builds the view tree and passes its root to bind, which looks up four text
 * views by id and wraps them together with the root. bind can also be called on a tree inflated
 * elsewhere. The object only keeps these references and changes no view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * Instances come only from bind, so every field is non-null once a binding exists.
 */
public final class DesktopCaptioningGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvOneTips;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTwoTips;

    private DesktopCaptioningGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvOneTips,
            @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTwoTips) {
        this.rootView = rootView;
        this.tvOneTips = tvOneTips;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTwoTips = tvTwoTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DesktopCaptioningGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params are generated for the root and it is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DesktopCaptioningGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent is only used to build layout params; attaching is
        // left to addView below. A true attachToParent with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.radio_layout_desktop_captioning_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesktopCaptioningGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_one_tips;
            // findChildViewById searches the subtree of each direct child in order, never the root
            // itself, and returns null when the root isn't a ViewGroup.
            TextView tvOneTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOneTips == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_two_tips;
            TextView tvTwoTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root isn't a ConstraintLayout, even when
            // all four views were found.
            return new DesktopCaptioningGuideBinding((ConstraintLayout) rootView, tvOneTips,
                    tvSubTitle, tvTitle, tvTwoTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
