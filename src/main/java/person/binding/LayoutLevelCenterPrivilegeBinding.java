/*
 * Gives typed access to an image view and two text views of the layout_level_center_privilege
 * layout, rooted in a LinearLayout. inflate creates the layout and passes its root to bind. bind
 * looks each child up by id and returns a binding only if all three are present; otherwise it
 * throws naming the first missing id.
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
 * ViewBinding for layout_level_center_privilege.xml.
 */
public final class LayoutLevelCenterPrivilegeBinding implements ViewBinding {
    /**
     * Same object that was passed to bind, cast to LinearLayout; getRoot returns it with that
     * type.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivPrivilege;

    @NonNull
    public final TextView titlePrivilege;

    @NonNull
    public final TextView tvPrivilege;

    private LayoutLevelCenterPrivilegeBinding(@NonNull LinearLayout root,
            @NonNull ImageView ivPrivilege, @NonNull TextView titlePrivilege,
            @NonNull TextView tvPrivilege) {
        this.root = root;
        this.ivPrivilege = ivPrivilege;
        this.titlePrivilege = titlePrivilege;
        this.tvPrivilege = tvPrivilege;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutLevelCenterPrivilegeBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Order matters for the error: iv_privilege is checked before title_privilege and
        // tv_privilege, so if the image is missing the message names it regardless of the others.
        missingId: {
            id = R.id.iv_privilege;
            ImageView ivPrivilege = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivilege == null) {
                break missingId;
            }

            id = R.id.title_privilege;
            TextView titlePrivilege = ViewBindings.findChildViewById(rootView, id);
            if (titlePrivilege == null) {
                break missingId;
            }

            id = R.id.tv_privilege;
            TextView tvPrivilege = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivilege == null) {
                break missingId;
            }

            // The cast is deferred until all children have been found; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new LayoutLevelCenterPrivilegeBinding((LinearLayout) rootView, ivPrivilege, titlePrivilege, tvPrivilege);
        }
        // Resolves the stored id into its full resource name so the exception shows a name rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutLevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_level_center_privilege, parent, false);
        // Setting attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
