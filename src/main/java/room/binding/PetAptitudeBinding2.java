/*
 * Binds the item_pet_aptitude_layout layout, rooted in a ConstraintLayout, to a holder with an
 * AppCompatImageView and a TextView. The inflate methods build the view tree and pass its root to
 * bind. bind looks both children up and either returns the binding or throws NullPointerException
 * naming the first absent id.
 */
package room.binding;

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

import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class PetAptitudeBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivPetAptitude;

    @NonNull
    public final TextView tvExplain;

    private PetAptitudeBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivPetAptitude, @NonNull TextView tvExplain) {
        this.rootView = rootView;
        this.ivPetAptitude = ivPetAptitude;
        this.tvExplain = tvExplain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PetAptitudeBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetAptitudeBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView instead of the inflater, so the value passed to
        // bind is always the new root. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.item_pet_aptitude_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetAptitudeBinding2 bind(@NonNull View rootView) {
        int id;
        // If both ids are absent, the message names iv_pet_aptitude, because the block breaks on
        // the first failed lookup.
        missingId: {
            id = R.id.iv_pet_aptitude;
            AppCompatImageView ivPetAptitude = ViewBindings.findChildViewById(rootView, id);
            if (ivPetAptitude == null) {
                break missingId;
            }

            id = R.id.tv_explain;
            TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvExplain == null) {
                break missingId;
            }

            return new PetAptitudeBinding2((ConstraintLayout) rootView, ivPetAptitude, tvExplain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
