/*
 * Binds the radio_skeleton_layout_my_send layout, a ConstraintLayout holding skeleton placeholder
 * views, to final typed fields. Both inflate overloads inflate the tree and end in bind. bind
 * looks up seven children by id in a fixed order. The first absent child stops it with a
 * NullPointerException naming that id, and a complete set goes to the private constructor in one
 * call.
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

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class SkeletonMySendBinding implements ViewBinding {
    @NonNull
    public final SkeletonRectView srvAvatar;

    @NonNull
    public final SkeletonRecyclerView srvClaimList;

    @NonNull
    public final SkeletonRectView srvClaimTitle;

    @NonNull
    public final SkeletonRectView srvCover;

    @NonNull
    public final SkeletonRecyclerView srvMemorialList;

    @NonNull
    public final SkeletonRectView srvMemorialTitle;

    @NonNull
    public final SkeletonRectView srvNickname;

    /**
     * Layout root returned by getRoot. bind casts the given view to ConstraintLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private SkeletonMySendBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRecyclerView srvClaimList,
            @NonNull SkeletonRectView srvClaimTitle, @NonNull SkeletonRectView srvCover,
            @NonNull SkeletonRecyclerView srvMemorialList,
            @NonNull SkeletonRectView srvMemorialTitle, @NonNull SkeletonRectView srvNickname) {
        this.rootView = rootView;
        this.srvAvatar = srvAvatar;
        this.srvClaimList = srvClaimList;
        this.srvClaimTitle = srvClaimTitle;
        this.srvCover = srvCover;
        this.srvMemorialList = srvMemorialList;
        this.srvMemorialTitle = srvMemorialTitle;
        this.srvNickname = srvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonMySendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonMySendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params while attachToRoot stays false. The addView
        // below attaches the view only when attachToParent is true, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.radio_skeleton_layout_my_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonMySendBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by resource name.
        int id;
        // A failed lookup breaks out of this block to the throw, with id still set to the failing
        // lookup. For example, if srv_cover is absent, srv_avatar, srv_claim_list and
        // srv_claim_title resolve, and the message names srv_cover.
        missingId: {
            id = R.id.srv_avatar;
            SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (srvAvatar == null) {
                break missingId;
            }

            id = R.id.srv_claim_list;
            SkeletonRecyclerView srvClaimList = ViewBindings.findChildViewById(rootView, id);
            if (srvClaimList == null) {
                break missingId;
            }

            id = R.id.srv_claim_title;
            SkeletonRectView srvClaimTitle = ViewBindings.findChildViewById(rootView, id);
            if (srvClaimTitle == null) {
                break missingId;
            }

            id = R.id.srv_cover;
            SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
            if (srvCover == null) {
                break missingId;
            }

            id = R.id.srv_memorial_list;
            SkeletonRecyclerView srvMemorialList = ViewBindings.findChildViewById(rootView, id);
            if (srvMemorialList == null) {
                break missingId;
            }

            id = R.id.srv_memorial_title;
            SkeletonRectView srvMemorialTitle = ViewBindings.findChildViewById(rootView, id);
            if (srvMemorialTitle == null) {
                break missingId;
            }

            id = R.id.srv_nickname;
            SkeletonRectView srvNickname = ViewBindings.findChildViewById(rootView, id);
            if (srvNickname == null) {
                break missingId;
            }

            // Reached only when all seven lookups return a view. Each field therefore holds a
            // non-null reference, which matches the @NonNull annotations.
            return new SkeletonMySendBinding((ConstraintLayout) rootView, srvAvatar, srvClaimList,
                    srvClaimTitle, srvCover, srvMemorialList, srvMemorialTitle, srvNickname);
        }
        // Resources is consulted only on failure. The name comes back in package:type/entry form,
        // such as one ending in id/srv_cover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
