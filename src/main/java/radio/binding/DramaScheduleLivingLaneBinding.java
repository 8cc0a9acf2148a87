/*
 * Exposes the views of the radio_item_drama_schedule_living_lane layout as final typed fields.
 * Either inflate overload creates the tree and passes it to bind. bind resolves eight required
 * children by id in a fixed order and aborts at the first absent one with a NullPointerException
 * that names it. Otherwise it hands all eight, together with the ConstraintLayout root, to the
 * private constructor; after that the binding only holds the references.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DramaScheduleLivingLaneBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rvLivingLane;

    @NonNull
    public final Space space10;

    @NonNull
    public final Space space8;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDot;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewTitleLine;

    /**
     * Inflated root returned by getRoot. It is not one of the views looked up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private DramaScheduleLivingLaneBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvLivingLane, @NonNull Space space10, @NonNull Space space8,
            @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull View viewDot,
            @NonNull View viewLine, @NonNull View viewTitleLine) {
        this.rootView = rootView;
        this.rvLivingLane = rvLivingLane;
        this.space10 = space10;
        this.space8 = space8;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewDot = viewDot;
        this.viewLine = viewLine;
        this.viewTitleLine = viewTitleLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DramaScheduleLivingLaneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DramaScheduleLivingLaneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params and never attaches the view itself.
        // Attaching happens through addView, only when attachToParent is true, and that case needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.radio_item_drama_schedule_living_lane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DramaScheduleLivingLaneBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by resource name.
        int id;
        // Every failed lookup breaks to the code after this block. For example, if tv_more is
        // absent, rv_living_lane, space_10 and space_8 resolve, id stays at R.id.tv_more, and the
        // throw names that id.
        missingId: {
            id = R.id.rv_living_lane;
            RecyclerView rvLivingLane = ViewBindings.findChildViewById(rootView, id);
            if (rvLivingLane == null) {
                break missingId;
            }

            id = R.id.space_10;
            Space space10 = ViewBindings.findChildViewById(rootView, id);
            if (space10 == null) {
                break missingId;
            }

            id = R.id.space_8;
            Space space8 = ViewBindings.findChildViewById(rootView, id);
            if (space8 == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_title_line;
            View viewTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleLine == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast requires the layout root to be
            // a ConstraintLayout.
            return new DramaScheduleLivingLaneBinding((ConstraintLayout) rootView, rvLivingLane,
                    space10, space8, tvMore, tvTitle, viewDot, viewLine, viewTitleLine);
        }
        // The name is resolved only on failure, so the successful path never touches Resources. It
        // comes back in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
