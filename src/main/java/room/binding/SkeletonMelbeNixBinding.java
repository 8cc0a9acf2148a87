/*
 * Binds the skeleton placeholder layout live_skeleton_layout_guardian_seal, whose root is itself a
 * SkeletonConstraintLayout holding seven SkeletonRectView children. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind casts the root first, then
 * looks up each child by id and throws, naming the first id it cannot find. The root is stored
 * twice, as the private root and as the public skeletonRoot, so callers can reach the skeleton
 * layout both by name and through getRoot.
 */
package room.binding;

import com.solrino.room.R;

public final class SkeletonMelbeNixBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final com.solrino.common.view.SkeletonConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonConstraintLayout skeletonRoot;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonRectView srvAvatar;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonRectView srvDesc;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonRectView srvDesc1;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonRectView srvImage;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonRectView srvTag1;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonRectView srvTag2;
    @androidx.annotation.NonNull
    public final com.solrino.common.view.SkeletonRectView srvTitle;

    private SkeletonMelbeNixBinding(@androidx.annotation.NonNull com.solrino.common.view.SkeletonConstraintLayout rootView,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonConstraintLayout skeletonRoot,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonRectView srvAvatar,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonRectView srvDesc,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonRectView srvDesc1,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonRectView srvImage,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonRectView srvTag1,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonRectView srvTag2,
            @androidx.annotation.NonNull com.solrino.common.view.SkeletonRectView srvTitle) {
        this.rootView = rootView;
        this.skeletonRoot = skeletonRoot;
        this.srvAvatar = srvAvatar;
        this.srvDesc = srvDesc;
        this.srvDesc1 = srvDesc1;
        this.srvImage = srvImage;
        this.srvTag1 = srvTag1;
        this.srvTag2 = srvTag2;
        this.srvTitle = srvTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public com.solrino.common.view.SkeletonConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SkeletonMelbeNixBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SkeletonMelbeNixBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned and a non-null parent only
        // shapes its layout parameters.
        android.view.View root = inflater.inflate(R.layout.live_skeleton_layout_guardian_seal, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; otherwise NullPointerException is
            // thrown before binding.
            parent.addView(root);
        }
        // bind validates the fresh tree, so a layout without any of the seven ids fails
        // immediately after inflation.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SkeletonMelbeNixBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // The root view doubles as the skeleton layout.
        com.solrino.common.view.SkeletonConstraintLayout skeletonRoot = (com.solrino.common.view.SkeletonConstraintLayout) rootView;

        // Leaves the block with the id of the first view that is missing.
        int id;
        // The root cast runs before this block. A root that is not a SkeletonConstraintLayout
        // therefore fails with ClassCastException before any child is checked, unlike a missing
        // child, which is reported from inside the block.
        missingId: {
            id = R.id.srv_avatar;
            // The search covers only the root's descendants; the root itself is never looked up by
            // id, only cast.
            com.solrino.common.view.SkeletonRectView srvAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (srvAvatar == null) {
                break missingId;
            }

            id = R.id.srv_desc;
            com.solrino.common.view.SkeletonRectView srvDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (srvDesc == null) {
                break missingId;
            }

            id = R.id.srv_desc_1;
            com.solrino.common.view.SkeletonRectView srvDesc1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (srvDesc1 == null) {
                break missingId;
            }

            id = R.id.srv_image;
            com.solrino.common.view.SkeletonRectView srvImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (srvImage == null) {
                break missingId;
            }

            id = R.id.srv_tag_1;
            com.solrino.common.view.SkeletonRectView srvTag1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (srvTag1 == null) {
                break missingId;
            }

            id = R.id.srv_tag_2;
            com.solrino.common.view.SkeletonRectView srvTag2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (srvTag2 == null) {
                break missingId;
            }

            id = R.id.srv_title;
            com.solrino.common.view.SkeletonRectView srvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (srvTitle == null) {
                break missingId;
            }

            // Casting rootView again yields the same object as skeletonRoot, so both fields share
            // one view.
            return new SkeletonMelbeNixBinding((com.solrino.common.view.SkeletonConstraintLayout) rootView,
                    skeletonRoot, srvAvatar, srvDesc, srvDesc1, srvImage, srvTag1, srvTag2, srvTitle);
        }
        // For example, if srv_desc_1 is missing, the avatar and desc lookups pass, id holds
        // R.id.srv_desc_1, and the message ends with its resource name. The four later views are
        // not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
