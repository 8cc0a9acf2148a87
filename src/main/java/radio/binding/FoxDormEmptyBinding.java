/*
 * Maps the radio_view_fox_dorm_empty layout onto three final view fields plus its ConstraintLayout
 * root. The inflate overloads build the tree and delegate to bind. bind resolves empty_icon,
 * empty_tv and tv_goto_fox_dorm in that order and throws a NullPointerException naming the first
 * one that is absent. Only a full match reaches the private constructor.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class FoxDormEmptyBinding implements ViewBinding {
    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final TextView tvGotoFoxDorm;

    @NonNull
    private final ConstraintLayout rootView;

    private FoxDormEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
            @NonNull TextView emptyTv, @NonNull TextView tvGotoFoxDorm) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyTv = emptyTv;
        this.tvGotoFoxDorm = tvGotoFoxDorm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FoxDormEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FoxDormEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. When attachToParent is
        // true, the view is added by hand below, and parent must not be null.
        View root = inflater.inflate(R.layout.radio_view_fox_dorm_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FoxDormEmptyBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by resource name.
        int id;
        // The labeled break leaves id at the lookup that failed. For example, if only
        // tv_goto_fox_dorm is absent, the first two lookups pass and the message names
        // tv_goto_fox_dorm.
        missingId: {
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.tv_goto_fox_dorm;
            TextView tvGotoFoxDorm = ViewBindings.findChildViewById(rootView, id);
            if (tvGotoFoxDorm == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Any other root type fails
            // here with ClassCastException.
            return new FoxDormEmptyBinding((ConstraintLayout) rootView, emptyIcon, emptyTv,
                    tvGotoFoxDorm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
