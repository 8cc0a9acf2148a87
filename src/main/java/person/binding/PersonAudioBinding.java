/*
 * Gives typed access to the two image views of person_audio_view, which are inflated directly into
 * a required parent. inflate adds the layout's views to parent and binds parent as the root, so
 * getRoot returns the caller's own container. bind finds iv_audio_flag_dynamic and then
 * iv_cover_dynamic, and throws with the name of the first id that is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCImageView;

public final class PersonAudioBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final ImageView ivAudioFlagDynamic;

    @NonNull
    public final RCImageView ivCoverDynamic;

    private PersonAudioBinding(@NonNull View root, @NonNull ImageView ivAudioFlagDynamic,
            @NonNull RCImageView ivCoverDynamic) {
        this.root = root;
        this.ivAudioFlagDynamic = ivAudioFlagDynamic;
        this.ivCoverDynamic = ivCoverDynamic;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PersonAudioBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this call attaches the inflated views to parent. That is why
        // parent, not a newly created view, is what bind receives.
        inflater.inflate(R.layout.person_audio_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PersonAudioBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_audio_flag_dynamic;
            ImageView ivAudioFlagDynamic = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioFlagDynamic == null) {
                break missingId;
            }

            id = R.id.iv_cover_dynamic;
            // The found view must be an RCImageView. A plain ImageView under this id would fail
            // with ClassCastException on assignment rather than with the missing-view exception.
            RCImageView ivCoverDynamic = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverDynamic == null) {
                break missingId;
            }

            return new PersonAudioBinding(rootView, ivAudioFlagDynamic, ivCoverDynamic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
