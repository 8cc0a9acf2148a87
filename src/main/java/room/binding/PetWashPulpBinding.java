/*
 * Gives typed access to the pet wash pulp layout, a ConstraintLayout root with eight required
 * children: two ShapeableImageViews, a title ImageView, four TextViews and a plain background
 * View. Inflation always ends in bind, which looks up each child by id in the order of the fields
 * and builds the binding through the private constructor. If any lookup returns null the method
 * throws a NullPointerException carrying the resource name of that id, so a binding never exists
 * with a missing view.
 */
package room.binding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class PetWashPulpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final ShapeableImageView ivClose;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvChance;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvOk;

    /**
     * Held as plain View; only its presence in the layout is checked.
     */
    @NonNull
    public final View viewWhiteBg;

    private PetWashPulpBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivBackground, @NonNull ShapeableImageView ivClose,
            @NonNull ImageView ivTitle, @NonNull TextView tvChance, @NonNull TextView tvCost,
            @NonNull TextView tvInfo, @NonNull TextView tvOk, @NonNull View viewWhiteBg) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.tvChance = tvChance;
        this.tvCost = tvCost;
        this.tvInfo = tvInfo;
        this.tvOk = tvOk;
        this.viewWhiteBg = viewWhiteBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PetWashPulpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetWashPulpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root itself; with attach true the call would
        // return the parent, and bind would search the parent instead.
        View root = inflater.inflate(R.layout.live_fragment_pet_wash_pulp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetWashPulpBinding bind(@NonNull View rootView) {
        int id;
        // Eight checks run in sequence, and each failure breaks out with id left at the id just
        // tried. For a layout lacking both tv_cost and tv_ok, the message names only tv_cost.
        missingId: {
            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_title;
            // Typed as ImageView while the neighbouring images are ShapeableImageView, so any
            // ImageView subclass with this id passes.
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_chance;
            TextView tvChance = ViewBindings.findChildViewById(rootView, id);
            if (tvChance == null) {
                break missingId;
            }

            id = R.id.tv_cost;
            TextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.view_white_bg;
            View viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
            if (viewWhiteBg == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new PetWashPulpBinding((ConstraintLayout) rootView, ivBackground, ivClose,
                    ivTitle, tvChance, tvCost, tvInfo, tvOk, viewWhiteBg);
        }
        // Only reached after a break; getResourceName turns the failing id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
