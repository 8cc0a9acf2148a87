/*
 * Gives typed access to the five views of live_layout_pet_main_bottom. The binding is built either
 * by its own inflate overloads or by LiveLayoutPetMainBinding.bind, which passes in its
 * layout_bean child. bind checks each id in turn and constructs the binding only when all five are
 * present; otherwise it throws naming the first id not found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutPetMainBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView foodNumber;

    /**
     * Bound from id tv_get_food. Several field names here drop the tv_ prefix of their ids
     * (tv_food_number, tv_my_bean, tv_record), so search by id when editing the layout.
     */
    @NonNull
    public final TextView getFoodLabel;

    @NonNull
    public final TextView myBean;

    @NonNull
    public final TextView record;

    /**
     * Typed as plain View, so the divider can be any view class in the layout without a cast
     * failure.
     */
    @NonNull
    public final View viewBottomDivider;

    private LiveLayoutPetMainBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView foodNumber,
            @NonNull TextView getFoodLabel, @NonNull TextView myBean, @NonNull TextView record,
            @NonNull View viewBottomDivider) {
        this.rootView = rootView;
        this.foodNumber = foodNumber;
        this.getFoodLabel = getFoodLabel;
        this.myBean = myBean;
        this.record = record;
        this.viewBottomDivider = viewBottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutPetMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches by hand; attachToParent true with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static LiveLayoutPetMainBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_layout_pet_main_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When reached from the parent binding, an exception thrown here propagates out of
     * LiveLayoutPetMainBinding.bind unchanged, carrying this layout's missing id.
     */
    @NonNull
    public static LiveLayoutPetMainBottomBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.tv_food_number;
            TextView foodNumber = ViewBindings.findChildViewById(rootView, id);
            if (foodNumber == null) {
                break missingId;
            }

            id = R.id.tv_get_food;
            TextView getFoodLabel = ViewBindings.findChildViewById(rootView, id);
            if (getFoodLabel == null) {
                break missingId;
            }

            id = R.id.tv_my_bean;
            TextView myBean = ViewBindings.findChildViewById(rootView, id);
            if (myBean == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }

            id = R.id.view_bottom_divider;
            View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomDivider == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast to ConstraintLayout can
            // still throw ClassCastException if the root has another type.
            return new LiveLayoutPetMainBottomBinding((ConstraintLayout) rootView, foodNumber, getFoodLabel, myBean,
                    record, viewBottomDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
