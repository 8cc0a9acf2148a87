/*
 * Binds a layout that is inflated directly into a caller-supplied parent. inflate adds the
 * inflated views to parent and then binds parent itself, so getRoot returns the parent rather than
 * a root of this layout. bind looks up the two required text views by id and throws with the
 * resource name of the first one missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class MelbeNixBottomBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnRegister;

    @NonNull
    public final TextView tvTime;

    private MelbeNixBottomBinding(@NonNull View rootView, @NonNull TextView btnRegister,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MelbeNixBottomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If btn_register is absent, the break leaves id at that value and tv_time is never looked
        // up, so the message names btn_register.
        missingId: {
            id = R.id.btn_register;
            TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new MelbeNixBottomBinding(rootView, btnRegister, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MelbeNixBottomBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required here, unlike the other inflate methods in this package, because the
        // views are added to it and it becomes the bound root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent. Binding parent then finds them among its children.
        inflater.inflate(R.layout.layout_guardian_seal_bottom, parent);
        return bind(parent);
    }
}
