/*
 * Binds the pet race animation layout by inflating it straight into a caller-supplied parent,
 * which then serves as the binding's root. inflate demands a non-null parent, attaches the
 * layout's content to it and calls bind on that parent. bind resolves a Guideline, a pet name text
 * and a PetTalentView in that order. It throws a NullPointerException naming the first id that is
 * absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PetTalentView;

public final class PetRaceAnimBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Kept as a field although a Guideline only positions constraints, so callers can move it at
     * runtime, for example by changing its guide percent.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatTextView petNameText;

    @NonNull
    public final PetTalentView petTalentView;

    private PetRaceAnimBinding(@NonNull View rootView, @NonNull Guideline guideline,
            @NonNull AppCompatTextView petNameText, @NonNull PetTalentView petTalentView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.petNameText = petNameText;
        this.petTalentView = petTalentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PetRaceAnimBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards the non-null contract explicitly, since inflating into a null parent would leave
        // nothing to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's content to parent directly; the binding's root is parent itself,
        // so getRoot returns the caller's view.
        inflater.inflate(R.layout.live_pet_right_race_anim_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PetRaceAnimBinding bind(@NonNull View rootView) {
        int id;
        // guide_line is checked first, then pet_name, then pet_talent; whichever fails first
        // leaves its id for the exception message.
        missingId: {
            id = R.id.guide_line;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.pet_name;
            AppCompatTextView petNameText = ViewBindings.findChildViewById(rootView, id);
            if (petNameText == null) {
                break missingId;
            }

            id = R.id.pet_talent;
            PetTalentView petTalentView = ViewBindings.findChildViewById(rootView, id);
            if (petTalentView == null) {
                break missingId;
            }

            // The root is stored uncast, so any parent view type is accepted as long as the three
            // children are found under it.
            return new PetRaceAnimBinding(rootView, guideline, petNameText, petTalentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
