/*
 * Gives typed access to the views of radio_view_cover_card, which is inflated straight into a
 * parent the caller supplies instead of producing its own root. inflate adds the layout's views to
 * that parent and then binds against the parent. As a result, getRoot returns the parent, and all
 * eleven children are looked up below it. bind throws naming the first id it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class ViewCoverCardBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the views were inflated into, not
     * a view from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clMultiBadge;

    @NonNull
    public final AppCompatImageView ivMultiBadge;

    @NonNull
    public final ShapeableImageView ivMultiCover;

    @NonNull
    public final AppCompatImageView ivMultiCoverBg;

    @NonNull
    public final Group radioMultiGroup;

    @NonNull
    public final Guideline spaceCoverCenter;

    @NonNull
    public final TextView tvMultiCount;

    @NonNull
    public final TextView tvMultiCountTitle;

    @NonNull
    public final TextView tvMultiSubtitle;

    @NonNull
    public final TextView tvMultiTitle;

    @NonNull
    public final View viewMultiMask;

    /**
     * Called only from bind, which passes the given root unchanged and without a cast.
     */
    private ViewCoverCardBinding(@NonNull View rootView, @NonNull ConstraintLayout clMultiBadge,
            @NonNull AppCompatImageView ivMultiBadge, @NonNull ShapeableImageView ivMultiCover,
            @NonNull AppCompatImageView ivMultiCoverBg, @NonNull Group radioMultiGroup,
            @NonNull Guideline spaceCoverCenter, @NonNull TextView tvMultiCount,
            @NonNull TextView tvMultiCountTitle, @NonNull TextView tvMultiSubtitle,
            @NonNull TextView tvMultiTitle, @NonNull View viewMultiMask) {
        this.rootView = rootView;
        this.clMultiBadge = clMultiBadge;
        this.ivMultiBadge = ivMultiBadge;
        this.ivMultiCover = ivMultiCover;
        this.ivMultiCoverBg = ivMultiCoverBg;
        this.radioMultiGroup = radioMultiGroup;
        this.spaceCoverCenter = spaceCoverCenter;
        this.tvMultiCount = tvMultiCount;
        this.tvMultiCountTitle = tvMultiCountTitle;
        this.tvMultiSubtitle = tvMultiSubtitle;
        this.tvMultiTitle = tvMultiTitle;
        this.viewMultiMask = viewMultiMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCoverCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects null up front. Otherwise inflate would return an unattached view, and bind would
        // later fail on the null parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches, so the layout's views become
        // children of parent. The return value is the parent, so it is not needed.
        inflater.inflate(R.layout.radio_view_cover_card, parent);
        // If parent already held views with these ids, for example from an earlier call, each
        // lookup returns whichever match the search reaches first, scanning parent's children from
        // index 0.
        return bind(parent);
    }

    @NonNull
    public static ViewCoverCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cl_multi_badge;
            // findChildViewById returns null when the root is not a ViewGroup, so binding a plain
            // View fails on this first id.
            ConstraintLayout clMultiBadge = ViewBindings.findChildViewById(rootView, id);
            if (clMultiBadge == null) {
                break missingId;
            }

            id = R.id.iv_multi_badge;
            AppCompatImageView ivMultiBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivMultiBadge == null) {
                break missingId;
            }

            id = R.id.iv_multi_cover;
            // Only a ShapeableImageView or a subclass fits here; a view of another class with this
            // id causes a ClassCastException instead of the missing-view error.
            ShapeableImageView ivMultiCover = ViewBindings.findChildViewById(rootView, id);
            if (ivMultiCover == null) {
                break missingId;
            }

            id = R.id.iv_multi_cover_bg;
            AppCompatImageView ivMultiCoverBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMultiCoverBg == null) {
                break missingId;
            }

            id = R.id.radio_multi_group;
            Group radioMultiGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioMultiGroup == null) {
                break missingId;
            }

            id = R.id.space_cover_center;
            Guideline spaceCoverCenter = ViewBindings.findChildViewById(rootView, id);
            if (spaceCoverCenter == null) {
                break missingId;
            }

            id = R.id.tv_multi_count;
            TextView tvMultiCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiCount == null) {
                break missingId;
            }

            id = R.id.tv_multi_count_title;
            TextView tvMultiCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiCountTitle == null) {
                break missingId;
            }

            id = R.id.tv_multi_subtitle;
            TextView tvMultiSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_multi_title;
            TextView tvMultiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiTitle == null) {
                break missingId;
            }

            id = R.id.view_multi_mask;
            // Plain View type, so any view class with this id is accepted.
            View viewMultiMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMultiMask == null) {
                break missingId;
            }

            // rootView is not cast here, so any view that contains these children can serve as the
            // root.
            return new ViewCoverCardBinding(rootView, clMultiBadge, ivMultiBadge, ivMultiCover,
                    ivMultiCoverBg, radioMultiGroup, spaceCoverCenter, tvMultiCount,
                    tvMultiCountTitle, tvMultiSubtitle, tvMultiTitle, viewMultiMask);
        }
        // Reached only after a break, with id naming the view where the lookups stopped. For
        // example, if only tv_multi_title is missing, nine lookups pass and the message names
        // tv_multi_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
