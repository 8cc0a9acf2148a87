/*
 * Gives typed access to the twelve child views of radio_popularity_role_head_layout, whose root is
 * a RelativeLayout. inflate creates the tree from the layout and passes its root to bind. bind
 * looks up each child by id in a fixed order and builds the holder only when all twelve exist;
 * otherwise it throws a NullPointerException naming the first absent id. Some children are custom
 * views (PopularityRoleCardView, AutoScrollRecyclerView, FolderTextView). This class only stores
 * them and configures none.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.radio.view.PopularityRoleCardView;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.view.FolderTextView;

/**
 * Fields are final and set once in the private constructor, so a holder always refers to the tree
 * it was bound to. A different tree needs a new call to bind.
 */
public final class PopularityRoleHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clRoleInfoLayout;

    @NonNull
    public final LinearLayout flLayout;

    @NonNull
    public final FolderTextView ftvRoleIntroduce;

    /**
     * Guideline is a ConstraintLayout helper that is a real View in the tree, which is why it can
     * be found by id like the other children.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivPopularityRoleBg;

    @NonNull
    public final ShapeableImageView ivRoleHeadPortrait;

    @NonNull
    public final ImageView ivVoicePic;

    @NonNull
    public final PopularityRoleCardView popularityRoleCardView;

    @NonNull
    public final AutoScrollRecyclerView rvImpressionTop10;

    @NonNull
    public final TextView tvFeed;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvRoleName;

    /**
     * Only bind calls this constructor, and only after every lookup returned a non-null view.
     */
    private PopularityRoleHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clRoleInfoLayout,
            @NonNull LinearLayout flLayout,
            @NonNull FolderTextView ftvRoleIntroduce,
            @NonNull Guideline guideline,
            @NonNull ImageView ivPopularityRoleBg,
            @NonNull ShapeableImageView ivRoleHeadPortrait,
            @NonNull ImageView ivVoicePic,
            @NonNull PopularityRoleCardView popularityRoleCardView,
            @NonNull AutoScrollRecyclerView rvImpressionTop10,
            @NonNull TextView tvFeed,
            @NonNull TextView tvLikeCount,
            @NonNull TextView tvRoleName) {
        this.rootView = rootView;
        this.clRoleInfoLayout = clRoleInfoLayout;
        this.flLayout = flLayout;
        this.ftvRoleIntroduce = ftvRoleIntroduce;
        this.guideline = guideline;
        this.ivPopularityRoleBg = ivPopularityRoleBg;
        this.ivRoleHeadPortrait = ivRoleHeadPortrait;
        this.ivVoicePic = ivVoicePic;
        this.popularityRoleCardView = popularityRoleCardView;
        this.rvImpressionTop10 = rvImpressionTop10;
        this.tvFeed = tvFeed;
        this.tvLikeCount = tvLikeCount;
        this.tvRoleName = tvRoleName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularityRoleHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopularityRoleHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the layout's own root rather than the
        // parent, and that root is what bind needs. addView then attaches it when attachToParent
        // is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.radio_popularity_role_head_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularityRoleHeadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if tv_feed is the only missing view, the first nine lookups succeed and id
        // is left at R.id.tv_feed. The exception then names that id.
        missingId: {
            id = R.id.cl_role_info_layout;
            // findChildViewById walks the root's direct children in order and searches each
            // child's subtree, so a view nested deeper, for example inside clRoleInfoLayout, is
            // found too. The root's own id is never matched.
            ConstraintLayout clRoleInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRoleInfoLayout == null) {
                break missingId;
            }

            id = R.id.fl_layout;
            LinearLayout flLayout = ViewBindings.findChildViewById(rootView, id);
            if (flLayout == null) {
                break missingId;
            }

            id = R.id.ftv_role_introduce;
            // The generic result is cast to the declared type on assignment. A view with this id
            // but of another class therefore fails with ClassCastException here, instead of giving
            // the missing-view error.
            FolderTextView ftvRoleIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (ftvRoleIntroduce == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_popularity_role_bg;
            ImageView ivPopularityRoleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPopularityRoleBg == null) {
                break missingId;
            }

            id = R.id.iv_role_head_portrait;
            ShapeableImageView ivRoleHeadPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivRoleHeadPortrait == null) {
                break missingId;
            }

            id = R.id.iv_voice_pic;
            ImageView ivVoicePic = ViewBindings.findChildViewById(rootView, id);
            if (ivVoicePic == null) {
                break missingId;
            }

            id = R.id.popularity_role_card_view;
            PopularityRoleCardView popularityRoleCardView = ViewBindings.findChildViewById(rootView, id);
            if (popularityRoleCardView == null) {
                break missingId;
            }

            id = R.id.rv_impression_top10;
            AutoScrollRecyclerView rvImpressionTop10 = ViewBindings.findChildViewById(rootView, id);
            if (rvImpressionTop10 == null) {
                break missingId;
            }

            id = R.id.tv_feed;
            TextView tvFeed = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_role_name;
            TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleName == null) {
                break missingId;
            }

            // Casting to RelativeLayout throws ClassCastException if bind is given a root of
            // another type, even after every child was found.
            return new PopularityRoleHeadBinding((RelativeLayout) rootView, clRoleInfoLayout,
                    flLayout, ftvRoleIntroduce, guideline, ivPopularityRoleBg, ivRoleHeadPortrait,
                    ivVoicePic, popularityRoleCardView, rvImpressionTop10, tvFeed, tvLikeCount,
                    tvRoleName);
        }
        // Reached only through a break, so id is always one of the twelve ids above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
