/*
 * Binds the radio_collect_hint_pop layout into an existing parent: inflateInto inflates the layout
 * directly into parent and then binds parent itself, so getRoot returns parent rather than the
 * inflated view. Only the close image and hint text are required.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioCollectHintBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvHint;

    private RadioCollectHintBinding(@NonNull View root, @NonNull ImageView ivClose,
            @NonNull TextView tvHint) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RadioCollectHintBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit null check, because the inflated views must land in parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, which is why there is no attachToParent
        // flag or parent-free overload.
        inflater.inflate(R.layout.radio_collect_hint_pop, parent);
        return bind(parent);
    }

    @NonNull
    public static RadioCollectHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id = R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            TextView tvHint = ViewBindings.findChildViewById(rootView, id = R.id.tv_hint);
            if (tvHint == null) {
                break missingId;
            }

            return new RadioCollectHintBinding(rootView, ivClose, tvHint);
        }
        // Names the first missing view, iv_close before tv_hint, in the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
