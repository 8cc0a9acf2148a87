/*
 * Binds the VIP dialog layout, whose root is an RCFrameLayout, and exposes its one TextView
 * tvOpenVip. Inflation yields a detached root, added to a parent only on request, and bind looks
 * up the text view and then casts the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.round.RCFrameLayout;

public final class VipDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final RCFrameLayout root;

    @NonNull
    public final TextView tvOpenVip;

    private VipDialogFragmentBinding(@NonNull RCFrameLayout root, @NonNull TextView tvOpenVip) {
        this.root = root;
        this.tvOpenVip = tvOpenVip;
    }

    @Override
    @NonNull
    public RCFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // For dialog use with no parent; equivalent to passing null and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_dialog_vip_fragment, parent, false);
        // A true attachToParent needs a non-null parent or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipDialogFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With only tv_open_vip to find, a failure here always names that id.
        missingId: {
            id = R.id.tv_open_vip;
            TextView tvOpenVip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVip == null) {
                break missingId;
            }

            // The root must be an RCFrameLayout; this is checked only after the text view has been
            // found.
            return new VipDialogFragmentBinding((RCFrameLayout) rootView, tvOpenVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
