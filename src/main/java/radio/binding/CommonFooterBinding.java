/*
 * Wraps the radio_item_common_footer layout, whose root is a FrameLayout with no children looked
 * up by id. bind only checks and casts that root, and both inflate overloads end in the same bind
 * call.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class CommonFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CommonFooterBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_item_common_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonFooterBinding bind(@NonNull View rootView) {
        // Enforces the @NonNull contract at run time, which the annotation alone does not do. A
        // root that is not a FrameLayout still fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CommonFooterBinding((FrameLayout) rootView);
    }
}
