/*
 * Binds the views of view_race_map_layout, which is inflated directly into a caller-supplied
 * parent. inflate adds the layout's content to parent and passes parent to bind, so the stored
 * root is that parent. bind then looks up seven IDs in order and creates the instance only if each
 * is found; otherwise it throws with the resource name of the first missing one. The public fields
 * are final and set only through the private constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

// ViewBinding exposes the race-map layout views.
public final class RaceMapLayoutBinding implements ViewBinding {
    /**
     * The parent the layout was merged into, hence typed View rather than a layout class.
     */
    @NonNull
    private final View rootView;

    /**
     * ConstraintLayout Group with ID anim_group; a Group references other views by ID rather than
     * containing them.
     */
    @NonNull
    public final Group animGroup;

    @NonNull
    public final FrameLayout mapLayout;

    @NonNull
    public final ImageView shipImage;

    @NonNull
    public final ImageView whaleImage;

    @NonNull
    public final ImageView cloudBottomImage;

    @NonNull
    public final ImageView cloudTopImage;

    @NonNull
    public final ImageView seaBgImage;

    // Stores the race-map root view and resolved child views.
    private RaceMapLayoutBinding(
            @NonNull View rootView,
            @NonNull Group animGroup,
            @NonNull FrameLayout mapLayout,
            @NonNull ImageView shipImage,
            @NonNull ImageView whaleImage,
            @NonNull ImageView cloudBottomImage,
            @NonNull ImageView cloudTopImage,
            @NonNull ImageView seaBgImage) {
        this.rootView = rootView;
        this.animGroup = animGroup;
        this.mapLayout = mapLayout;
        this.shipImage = shipImage;
        this.whaleImage = whaleImage;
        this.cloudBottomImage = cloudBottomImage;
        this.cloudTopImage = cloudTopImage;
        this.seaBgImage = seaBgImage;
    }

    // Binds the race-map layout to this wrapper.
    @NonNull
    public static RaceMapLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out here, skipping the return and leaving id on the
        // missing entry.
        missingId:
        {
            // Order of checks is anim_group, fl_map, iv_anim_ship, iv_anim_whale, iv_cloud_bottom,
            // iv_cloud_top, iv_sea_bg; only the first absent one is reported.
            id = R.id.anim_group;
            Group animGroup = ViewBindings.findChildViewById(rootView, id);
            if (animGroup == null) {
                break missingId;
            }

            id = R.id.fl_map;
            FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.iv_anim_ship;
            ImageView shipImage = ViewBindings.findChildViewById(rootView, id);
            if (shipImage == null) {
                break missingId;
            }

            id = R.id.iv_anim_whale;
            ImageView whaleImage = ViewBindings.findChildViewById(rootView, id);
            if (whaleImage == null) {
                break missingId;
            }

            id = R.id.iv_cloud_bottom;
            ImageView cloudBottomImage = ViewBindings.findChildViewById(rootView, id);
            if (cloudBottomImage == null) {
                break missingId;
            }

            id = R.id.iv_cloud_top;
            ImageView cloudTopImage = ViewBindings.findChildViewById(rootView, id);
            if (cloudTopImage == null) {
                break missingId;
            }

            id = R.id.iv_sea_bg;
            ImageView seaBgImage = ViewBindings.findChildViewById(rootView, id);
            if (seaBgImage == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any View type is accepted as root.
            return new RaceMapLayoutBinding(
                    rootView,
                    animGroup,
                    mapLayout,
                    shipImage,
                    whaleImage,
                    cloudBottomImage,
                    cloudTopImage,
                    seaBgImage);
        }

        // Example: without iv_cloud_top, id still equals R.id.iv_cloud_top, and its full resource
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the race-map layout and attaches it to the provided parent.
    @NonNull
    public static RaceMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with a message naming the argument, before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // This two-argument inflate attaches the inflated content to parent, which is why there is
        // no attach flag or addView.
        inflater.inflate(R.layout.view_race_map_layout, parent);
        return bind(parent);
    }

    // Returns the race-map root view.
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
