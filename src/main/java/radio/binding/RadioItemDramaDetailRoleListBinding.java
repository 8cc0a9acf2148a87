/*
 * Binds the drama-detail role list section: a RecyclerView and three text views found under a
 * given root. Unlike the other bindings, its inflate takes a required parent and adds the layout's
 * content straight into it. That parent then becomes the binding's root, and bind searches it for
 * the four ids. A missing id ends in a NullPointerException that names it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioItemDramaDetailRoleListBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whatever view bind was given. After inflate it is the
     * parent container passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvRole;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvRoleNum;

    @NonNull
    public final TextView tvTitle;

    private RadioItemDramaDetailRoleListBinding(@NonNull View rootView,
            @NonNull RecyclerView rvRole, @NonNull TextView tvDesc, @NonNull TextView tvRoleNum,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvRole = rvRole;
        this.tvDesc = tvDesc;
        this.tvRoleNum = tvRoleNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioItemDramaDetailRoleListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the throw after the block reports the first one missing.
        // For example, if the list view is absent, the message names rv_role.
        int id;
        missingId: {
            id = R.id.rv_role;
            RecyclerView rvRole = ViewBindings.findChildViewById(rootView, id);
            if (rvRole == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_role_num;
            TextView tvRoleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RadioItemDramaDetailRoleListBinding(rootView, rvRole, tvDesc, tvRoleNum,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RadioItemDramaDetailRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front, since the layout's content has nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent and returns parent, so
        // bind runs on parent rather than on a separate root.
        inflater.inflate(R.layout.radio_item_drama_detail_role_list, parent);
        return bind(parent);
    }
}
