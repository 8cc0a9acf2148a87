/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. Only one inflate overload exists, and it requires a parent.
 * bind then looks up the single required child and throws a NullPointerException naming it if
 * absent.
 */
package room.binding;

public final class LayoutContainerPetLevelUpgradeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.view.View rootView;

    @androidx.annotation.NonNull
    public final com.solrino.room.view.LiveFrameAnimationView frameViewLevelUpgrade;

    private LayoutContainerPetLevelUpgradeBinding(@androidx.annotation.NonNull android.view.View rootView, @androidx.annotation.NonNull com.solrino.room.view.LiveFrameAnimationView frameViewLevelUpgrade) {
        this.rootView = rootView;
        this.frameViewLevelUpgrade = frameViewLevelUpgrade;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutContainerPetLevelUpgradeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, because a non-null root
        // means attaching. Every inflated view therefore ends up inside parent.
        inflater.inflate(com.solrino.room.R.layout.layout_container_pet_level_upgrade, parent);
        // Binds parent, not the inflate result. The lookup spans all of parent's descendants, so a
        // view with ID frame_view_level_upgrade already in parent ahead of the new ones in child
        // order would be found instead.
        return bind(parent);
    }

    @androidx.annotation.NonNull
    public static LayoutContainerPetLevelUpgradeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = com.solrino.room.R.id.frame_view_level_upgrade;
            com.solrino.room.view.LiveFrameAnimationView frameViewLevelUpgrade = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // rootView is stored uncast, so any View type is accepted as the root.
            if (frameViewLevelUpgrade != null) {
                return new LayoutContainerPetLevelUpgradeBinding(rootView, frameViewLevelUpgrade);
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
