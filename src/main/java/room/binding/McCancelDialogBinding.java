/*
 * Binds the layout_dialog_mc_cancel layout, rooted in a RelativeLayout, to a holder with a
 * LinearLayout and two TextViews. Callers get an instance through inflate, which builds the tree
 * and calls bind, or by calling bind on an existing root. bind checks each required child in turn
 * and throws NullPointerException naming the first absent id, so a returned binding has every
 * field set.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class McCancelDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llConfirmCancel;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvMcCancelTime;

    private McCancelDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llConfirmCancel, @NonNull TextView tvDialogTitle,
            @NonNull TextView tvMcCancelTime) {
        this.rootView = rootView;
        this.llConfirmCancel = llConfirmCancel;
        this.tvDialogTitle = tvDialogTitle;
        this.tvMcCancelTime = tvMcCancelTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root that is not attached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs the root's layout params; addView attaches the root
        // afterwards.
        View root = inflater.inflate(R.layout.layout_dialog_mc_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static McCancelDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step records the id before looking it up, so a break leaves id on the failing
            // lookup. For example, if the first two lookups succeed and tv_mc_cancel_time is
            // missing, the message names tv_mc_cancel_time.
            id = R.id.ll_confirm_cancel;
            LinearLayout llConfirmCancel = ViewBindings.findChildViewById(rootView, id);
            if (llConfirmCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_mc_cancel_time;
            TextView tvMcCancelTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMcCancelTime == null) {
                break missingId;
            }

            return new McCancelDialogBinding((RelativeLayout) rootView, llConfirmCancel,
                    tvDialogTitle, tvMcCancelTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
