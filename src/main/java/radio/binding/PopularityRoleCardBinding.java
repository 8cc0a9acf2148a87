/*
 * Binds a role-popularity card whose layout is inflated straight into a container the caller
 * supplies, so that container itself becomes the binding's root. inflate adds the layout to the
 * parent and then runs bind on the parent. bind looks up twelve child views in order and either
 * returns a binding that holds all of them or throws, naming the first id it could not find.
 * Unlike the other bindings here, it has no overload without a parent and no way to skip
 * attaching.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.radio.R;
import com.solrino.ui.round.RCFrameLayout;

public final class PopularityRoleCardBinding implements ViewBinding {
    /**
     * Holds whichever view bind received, which is the caller's container when inflate is used. It
     * is typed as plain View because the container's class is up to the caller.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RCFrameLayout roleLevelDesc;

    @NonNull
    public final ShapeableImageView bgImage;

    @NonNull
    public final ImageView popularityLevelIcon;

    @NonNull
    public final LinearLayout popularityRank;

    @NonNull
    public final ProgressBar roleLevelProgress;

    @NonNull
    public final TextView firstContributor;

    @NonNull
    public final TextView tvPopularity;

    @NonNull
    public final TextView tvPopularityDesc;

    @NonNull
    public final TextView tvRoleLevelDesc;

    @NonNull
    public final TextView tvUpgradeRole;

    @NonNull
    public final UserGroupMembersView members;

    @NonNull
    public final View topDivider;

    private PopularityRoleCardBinding(@NonNull View rootView, @NonNull RCFrameLayout roleLevelDesc,
            @NonNull ShapeableImageView bgImage,
            @NonNull ImageView popularityLevelIcon, @NonNull LinearLayout popularityRank,
            @NonNull ProgressBar roleLevelProgress, @NonNull TextView firstContributor,
            @NonNull TextView tvPopularity, @NonNull TextView tvPopularityDesc,
            @NonNull TextView tvRoleLevelDesc, @NonNull TextView tvUpgradeRole,
            @NonNull UserGroupMembersView members, @NonNull View topDivider) {
        this.rootView = rootView;
        this.roleLevelDesc = roleLevelDesc;
        this.bgImage = bgImage;
        this.popularityLevelIcon = popularityLevelIcon;
        this.popularityRank = popularityRank;
        this.roleLevelProgress = roleLevelProgress;
        this.firstContributor = firstContributor;
        this.tvPopularity = tvPopularity;
        this.tvPopularityDesc = tvPopularityDesc;
        this.tvRoleLevelDesc = tvRoleLevelDesc;
        this.tvUpgradeRole = tvUpgradeRole;
        this.members = members;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularityRoleCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null value at runtime, so this check fails
        // before inflation with an exception naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the two-argument inflate attaches the inflated layout to it,
        // so no separate addView is needed.
        inflater.inflate(R.layout.radio_popularity_role_card_view, parent);
        // bind receives the parent, not the inflated result, so getRoot returns the caller's
        // container; lookups still reach the card's views because findChildViewById searches the
        // parent's descendants.
        return bind(parent);
    }

    @NonNull
    public static PopularityRoleCardBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each lookup sets id first. If pb_role_level_desc is missing, for example, the four views
        // before it were found, id equals R.id.pb_role_level_desc, and the break jumps straight to
        // the error below.
        missingId: {
            id = R.id.fl_role_level_desc;
            RCFrameLayout roleLevelDesc = ViewBindings.findChildViewById(rootView, id);
            if (roleLevelDesc == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ShapeableImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.iv_role_popularity_level;
            ImageView popularityLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (popularityLevelIcon == null) {
                break missingId;
            }

            id = R.id.ll_popularity_rank;
            LinearLayout popularityRank = ViewBindings.findChildViewById(rootView, id);
            if (popularityRank == null) {
                break missingId;
            }

            id = R.id.pb_role_level_desc;
            ProgressBar roleLevelProgress = ViewBindings.findChildViewById(rootView, id);
            if (roleLevelProgress == null) {
                break missingId;
            }

            id = R.id.tv_first_contributor;
            TextView firstContributor = ViewBindings.findChildViewById(rootView, id);
            if (firstContributor == null) {
                break missingId;
            }

            id = R.id.tv_popularity;
            TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
            if (tvPopularity == null) {
                break missingId;
            }

            id = R.id.tv_popularity_desc;
            TextView tvPopularityDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPopularityDesc == null) {
                break missingId;
            }

            id = R.id.tv_role_level_desc;
            TextView tvRoleLevelDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleLevelDesc == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_role;
            TextView tvUpgradeRole = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeRole == null) {
                break missingId;
            }

            id = R.id.ugmv_members;
            // The lookup's generic result is cast to UserGroupMembersView on assignment, so a view
            // of another class under this id throws ClassCastException instead of reaching the
            // null branch.
            UserGroupMembersView members = ViewBindings.findChildViewById(rootView, id);
            if (members == null) {
                break missingId;
            }

            id = R.id.v_top;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // rootView is stored without a cast, so bind accepts a view of any class as long as it
            // contains all twelve ids.
            return new PopularityRoleCardBinding(rootView, roleLevelDesc, bgImage,
                    popularityLevelIcon, popularityRank, roleLevelProgress, firstContributor,
                    tvPopularity, tvPopularityDesc, tvRoleLevelDesc, tvUpgradeRole, members,
                    topDivider);
        }
        // This line is reached only by a break, so id is always the view id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
