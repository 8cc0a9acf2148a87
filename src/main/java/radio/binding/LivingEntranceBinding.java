/*
 * Gives typed access to the one RecyclerView of the living-entrance layout. inflate adds the
 * layout's content directly to the given parent and binds against that parent, while bind can be
 * used on any view that already contains the list.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class LivingEntranceBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView rvCareAboutLivingEntrance;

    private LivingEntranceBinding(@NonNull View root,
            @NonNull RecyclerView rvCareAboutLivingEntrance) {
        this.root = root;
        this.rvCareAboutLivingEntrance = rvCareAboutLivingEntrance;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LivingEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Required because the inflated views are added to parent and parent becomes the binding's
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Returns nothing used here, since with a non-null parent the content attaches
        // immediately.
        inflater.inflate(R.layout.radio_layout_living_entrance, parent);
        return bind(parent);
    }

    @NonNull
    public static LivingEntranceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, the only way to leave this block without returning is the list
        // being absent, so id then always holds R.id.rv_care_about_living_entrance.
        missingId: {
            id = R.id.rv_care_about_living_entrance;
            RecyclerView rvCareAboutLivingEntrance = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCareAboutLivingEntrance == null) {
                break missingId;
            }

            return new LivingEntranceBinding(rootView, rvCareAboutLivingEntrance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
