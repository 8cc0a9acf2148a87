/*
 * Wraps one row of a role popularity ranking. The row holds a shaped head picture with a border
 * view, crown and ranking images, text for popularity, rank number and role name, and one further
 * view. inflate builds the row from its layout resource and passes the root to bind, which
 * resolves all eight children by id in a fixed order. The first missing id stops the search and is
 * named in a NullPointerException, so a returned instance has every field set.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RadioItemRolePopularityRankBinding implements ViewBinding {
    /**
     * Cast from the view handed to bind. A root that is not a ConstraintLayout fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivHeadPic;

    @NonNull
    public final ImageView ivRankingCrown;

    @NonNull
    public final ImageView ivRankingPic;

    @NonNull
    public final TextView tvPopularity;

    @NonNull
    public final TextView tvRankNum;

    @NonNull
    public final TextView tvRoleName;

    /**
     * Declared as a plain View, so only View members are reachable through this field without a
     * cast.
     */
    @NonNull
    public final View vHeadPicBorder;

    @NonNull
    public final View vLayout;

    private RadioItemRolePopularityRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivHeadPic, @NonNull ImageView ivRankingCrown,
            @NonNull ImageView ivRankingPic, @NonNull TextView tvPopularity,
            @NonNull TextView tvRankNum, @NonNull TextView tvRoleName,
            @NonNull View vHeadPicBorder, @NonNull View vLayout) {
        this.rootView = rootView;
        this.ivHeadPic = ivHeadPic;
        this.ivRankingCrown = ivRankingCrown;
        this.ivRankingPic = ivRankingPic;
        this.tvPopularity = tvPopularity;
        this.tvRankNum = tvRankNum;
        this.tvRoleName = tvRoleName;
        this.vHeadPicBorder = vHeadPicBorder;
        this.vLayout = vLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioItemRolePopularityRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the row root gets no layout params from a container and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemRolePopularityRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row root itself. Passing parent still
        // gives the root layout params that match it.
        View root = inflater.inflate(R.layout.radio_item_role_popularity_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioItemRolePopularityRankBinding bind(@NonNull View rootView) {
        // Remembers the id under lookup so the failure path reports the right one.
        int id;
        // Each break leaves the block and skips the constructor call. For example, if only
        // iv_ranking_pic is absent, the first two lookups succeed, id is left at
        // R.id.iv_ranking_pic and the message ends with "id/iv_ranking_pic".
        missingId: {
            id = R.id.iv_head_pic;
            // If a view with this id is not a ShapeableImageView, this assignment throws a
            // ClassCastException rather than producing a null result.
            ShapeableImageView ivHeadPic = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadPic == null) {
                break missingId;
            }

            id = R.id.iv_ranking_crown;
            ImageView ivRankingCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingCrown == null) {
                break missingId;
            }

            id = R.id.iv_ranking_pic;
            ImageView ivRankingPic = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingPic == null) {
                break missingId;
            }

            id = R.id.tv_popularity;
            TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
            if (tvPopularity == null) {
                break missingId;
            }

            id = R.id.tv_rank_num;
            TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNum == null) {
                break missingId;
            }

            id = R.id.tv_role_name;
            TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleName == null) {
                break missingId;
            }

            id = R.id.v_head_pic_border;
            View vHeadPicBorder = ViewBindings.findChildViewById(rootView, id);
            if (vHeadPicBorder == null) {
                break missingId;
            }

            id = R.id.v_layout;
            View vLayout = ViewBindings.findChildViewById(rootView, id);
            if (vLayout == null) {
                break missingId;
            }

            return new RadioItemRolePopularityRankBinding((ConstraintLayout) rootView, ivHeadPic,
                    ivRankingCrown, ivRankingPic, tvPopularity, tvRankNum, tvRoleName,
                    vHeadPicBorder, vLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
