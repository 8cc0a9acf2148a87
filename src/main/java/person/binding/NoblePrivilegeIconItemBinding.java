/*
 * Maps the noble_privilege_icon_item layout, a LinearLayout root holding an icon and two texts, to
 * typed fields. bind looks up the three required children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. inflate and inflateAttach inflate the
 * layout resource, add it to a parent only on request, and always end in bind, so every instance
 * holds non-null views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding class for the noble_privilege_icon_item.xml layout file.
 */
public final class NoblePrivilegeIconItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found under the id iv_privilege_icon.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Found under the id tv_privilege_desc.
     */
    @NonNull
    public final TextView desc;

    /**
     * Found under the id tv_privilege_name.
     */
    @NonNull
    public final TextView name;

    private NoblePrivilegeIconItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                                          @NonNull TextView desc, @NonNull TextView name) {
        this.root = root;
        this.icon = icon;
        this.desc = desc;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoblePrivilegeIconItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon, desc, name. For example, if iv_privilege_icon is found but
        // tv_privilege_desc is not, the break leaves id as R.id.tv_privilege_desc, the message
        // names it, and name is never looked up.
        missingId:
        {
            id = R.id.iv_privilege_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_privilege_desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tv_privilege_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed, so a non-LinearLayout root
            // raises a ClassCastException only when every child is present.
            return new NoblePrivilegeIconItemBinding((LinearLayout) rootView, icon, desc, name);
        }
        // Runs only after a break, so id is always the first missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NoblePrivilegeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static NoblePrivilegeIconItemBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated detached, with parent used only for layout params, so the root passed to bind
        // is this layout's own LinearLayout.
        View root = inflater.inflate(R.layout.noble_privilege_icon_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
