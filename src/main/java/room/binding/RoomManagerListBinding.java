/*
 * Binds the room manager list layout, which holds a RecyclerView under a RelativeLayout root.
 * inflate creates the layout and passes its root to bind. bind looks up lv_room_manager_list and
 * throws a NullPointerException naming that id if it is missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomManagerListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The one child the binding exposes; callers set its adapter and layout manager through this
     * field.
     */
    @NonNull
    public final RecyclerView managerList;

    private RoomManagerListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView managerList) {
        this.rootView = rootView;
        this.managerList = managerList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; use the three-argument form when a parent should
        // supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomManagerListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only shapes the layout params, then attached
        // explicitly when requested.
        View root = inflater.inflate(R.layout.room_manager_fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomManagerListBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block still routes a missing id to the shared error
        // path below.
        missingId: {
            id = R.id.lv_room_manager_list;
            RecyclerView managerList = ViewBindings.findChildViewById(rootView, id);
            if (managerList == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new RoomManagerListBinding((RelativeLayout) rootView, managerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
