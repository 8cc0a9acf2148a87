/*
 * Binds a skeleton layout whose ConstraintLayout root contains one required SkeletonRecyclerView.
 * The inflate overloads create the root without attaching it, optionally add it to the parent, and
 * pass it to bind. bind resolves the single id and either builds the binding or throws with that
 * id's resource name.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class MemorialNoListSkeletonBinding implements ViewBinding {
    /**
     * The inflated layout's root, as cast in bind; getRoot returns it with the ConstraintLayout
     * type.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final SkeletonRecyclerView memorialList;

    private MemorialNoListSkeletonBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull SkeletonRecyclerView memorialList) {
        this.rootView = rootView;
        this.memorialList = memorialList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemorialNoListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemorialNoListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated view unattached, so the parent only supplies layout
        // params and the view returned is this layout's root.
        View root = inflater.inflate(R.layout.radio_skeleton_layout_memorial_no_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemorialNoListSkeletonBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // This is the only lookup, so any exception raised from bind's missing-view path
            // always names srv_memorial_list.
            id = R.id.srv_memorial_list;
            SkeletonRecyclerView memorialList = ViewBindings.findChildViewById(rootView, id);
            if (memorialList == null) {
                break missingId;
            }

            // The root is cast only on this success path, so a missing list is reported before a
            // wrong root type would be.
            return new MemorialNoListSkeletonBinding((ConstraintLayout) rootView, memorialList);
        }
        // The block is reached only when the list lookup returned null; id then holds
        // R.id.srv_memorial_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
