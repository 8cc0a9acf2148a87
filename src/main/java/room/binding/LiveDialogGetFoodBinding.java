/*
 * Binds the live_dialog_get_food layout, whose root is a ConstraintLayout, to typed references for
 * its six child views. Both inflate overloads inflate the layout and pass the inflated root to
 * bind. bind looks up each child by id in a fixed order, builds the binding only when all six are
 * found, and otherwise throws naming the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;

/**
 * Use the {@link #bind} static method to create an instance.
 */
public final class LiveDialogGetFoodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Refers to the stub itself. A ViewStub replaces itself in the hierarchy when it is inflated,
     * so after that this field points at a detached view, not at the inflated content.
     */
    @NonNull
    public final ViewStub empty;

    @NonNull
    public final ImageFilterView ivBg;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final UxinRecyclerView rvGetFood;

    @NonNull
    public final TextView tvTip;

    private LiveDialogGetFoodBinding(@NonNull ConstraintLayout root, @NonNull ViewStub empty,
            @NonNull ImageFilterView ivBg, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivTitle, @NonNull UxinRecyclerView rvGetFood,
            @NonNull TextView tvTip) {
        this.root = root;
        this.empty = empty;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.rvGetFood = rvGetFood;
        this.tvTip = tvTip;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveDialogGetFoodBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.empty;
            // The stub is found like any other child, because it stays in the tree until it is
            // inflated.
            ViewStub empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.rv_get_food;
            UxinRecyclerView rvGetFood = ViewBindings.findChildViewById(rootView, id);
            if (rvGetFood == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. If bind is given another
            // view type that still has all six children, every lookup passes and a
            // ClassCastException is thrown here instead.
            return new LiveDialogGetFoodBinding((ConstraintLayout) rootView, empty, ivBg, ivClose, ivTitle, rvGetFood, tvTip);
        }
        // Reached only through a break, with id holding the first missing view. For example, if
        // every lookup before tv_tip succeeded and tv_tip failed, the message names tv_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveDialogGetFoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogGetFoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attach set to false supplies layout params, while the inflated
        // root, not the parent, is returned.
        View root = inflater.inflate(R.layout.live_dialog_get_food, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
