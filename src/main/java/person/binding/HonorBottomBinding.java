/*
 * Binds the honor_bottom layout, whose only exposed view is its own top LinearLayout, so bind does
 * no child lookups. inflate builds the tree and passes its root to bind, which checks it for null
 * and casts it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class HonorBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout honorBottom;

    private HonorBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout honorBottom) {
        this.rootView = rootView;
        this.honorBottom = honorBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HonorBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.honor_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HonorBottomBinding bind(@NonNull View rootView) {
        // Fails with a NullPointerException whose message names the argument, before any cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // honorBottom is the root itself, so this field and getRoot() return the same object; the
        // cast throws ClassCastException if the root is not a LinearLayout.
        LinearLayout honorBottom = (LinearLayout) rootView;

        return new HonorBottomBinding((LinearLayout) rootView, honorBottom);
    }
}
