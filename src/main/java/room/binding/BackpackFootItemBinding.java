/*
 * Wraps a layout whose root is a single FrameLayout with no bound children, so the binding carries
 * only that root. inflate builds the view tree and passes it to bind, which casts the root and
 * stores it for getRoot.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class BackpackFootItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BackpackFootItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackpackFootItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackpackFootItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent.
        // Adding is done separately below, and attachToParent true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.backpack_foot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackpackFootItemBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so this check turns a null argument into a
        // NullPointerException named "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with ClassCastException.
        return new BackpackFootItemBinding((FrameLayout) rootView);
    }
}
