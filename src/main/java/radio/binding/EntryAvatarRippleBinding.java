/*
 * Binds the radio_item_entry_avatar_ripple layout, whose root is itself an AvatarRippleView, so
 * bind needs no child lookups. Both inflate overloads end in bind, which stores the cast root
 * twice, as rootView for getRoot and as setAvatarRippleView.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.AvatarRippleView;

public final class EntryAvatarRippleBinding implements ViewBinding {
    @NonNull
    private final AvatarRippleView rootView;

    @NonNull
    public final AvatarRippleView setAvatarRippleView;

    private EntryAvatarRippleBinding(@NonNull AvatarRippleView rootView,
            @NonNull AvatarRippleView setAvatarRippleView) {
        this.rootView = rootView;
        this.setAvatarRippleView = setAvatarRippleView;
    }

    @Override
    @NonNull
    public AvatarRippleView getRoot() {
        return rootView;
    }

    @NonNull
    public static EntryAvatarRippleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntryAvatarRippleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params but attachment happens by hand, so the inflated view, not
        // parent, reaches bind; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.radio_item_entry_avatar_ripple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntryAvatarRippleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The explicit null check above runs before this cast, which throws ClassCastException if
        // the root is not an AvatarRippleView.
        AvatarRippleView rootView1 = (AvatarRippleView) rootView;
        return new EntryAvatarRippleBinding((AvatarRippleView) rootView, rootView1);
    }
}
