/*
 * Binds the popularity role activity layout, whose root is a RelativeLayout, to typed references
 * for its gift, skeleton, head, hover, main and pull-refresh containers, input area, comment list,
 * word-limit text and coordinator layout. The header is not kept as a raw view: bind finds it by
 * id and wraps it in a nested PopularityRoleHeadBinding. Inflation yields a detached root that is
 * added to a parent only when asked, after which bind resolves every child in a fixed order and
 * throws naming the first absent id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import xrecyclerview.XRecyclerView;

public final class PopularityRoleActivityBinding implements ViewBinding {
    /**
     * Holds the same object as relativeRoot; both come from the view handed to bind.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout flBigGiftContainer;

    @NonNull
    public final FrameLayout flSkeletonContainer;

    @NonNull
    public final FrameLayout headContainer;

    /**
     * A nested binding rather than a view; the header's own children are reached through it.
     */
    @NonNull
    public final PopularityRoleHeadBinding headLayout;

    @NonNull
    public final FrameLayout hoverContainer;

    @NonNull
    public final LinearLayout llGiftContainer;

    @NonNull
    public final LinearLayout llInputBottom;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final FrameLayout pullRefreshContainer;

    /**
     * Not found by id: bind assigns it from rootView itself, so it adds no separate view beyond
     * root.
     */
    @NonNull
    public final RelativeLayout relativeRoot;

    @NonNull
    public final XRecyclerView rvCommentList;

    @NonNull
    public final TextView tvWordLimit;

    @NonNull
    public final UxinSimpleCoordinatorLayout uscRoleContentLayout;

    private PopularityRoleActivityBinding(@NonNull RelativeLayout root,
            @NonNull FrameLayout flBigGiftContainer, @NonNull FrameLayout flSkeletonContainer,
            @NonNull FrameLayout headContainer, @NonNull PopularityRoleHeadBinding headLayout,
            @NonNull FrameLayout hoverContainer, @NonNull LinearLayout llGiftContainer,
            @NonNull LinearLayout llInputBottom, @NonNull FrameLayout mainContainer,
            @NonNull FrameLayout pullRefreshContainer, @NonNull RelativeLayout relativeRoot,
            @NonNull XRecyclerView rvCommentList, @NonNull TextView tvWordLimit,
            @NonNull UxinSimpleCoordinatorLayout uscRoleContentLayout) {
        this.root = root;
        this.flBigGiftContainer = flBigGiftContainer;
        this.flSkeletonContainer = flSkeletonContainer;
        this.headContainer = headContainer;
        this.headLayout = headLayout;
        this.hoverContainer = hoverContainer;
        this.llGiftContainer = llGiftContainer;
        this.llInputBottom = llInputBottom;
        this.mainContainer = mainContainer;
        this.pullRefreshContainer = pullRefreshContainer;
        this.relativeRoot = relativeRoot;
        this.rvCommentList = rvCommentList;
        this.tvWordLimit = tvWordLimit;
        this.uscRoleContentLayout = uscRoleContentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopularityRoleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopularityRoleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets parent supply layout params without attaching
        // yet.
        View root = inflater.inflate(R.layout.radio_popularity_role_activity, parent, false);
        // A true attachToParent needs a non-null parent; the one-argument overload passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularityRoleActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order matters: ids are checked top to bottom, so with both mainContainer and
        // tv_word_limit absent the message names mainContainer.
        missingId: {
            id = R.id.fl_big_gift_container;
            FrameLayout flBigGiftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBigGiftContainer == null) {
                break missingId;
            }

            id = R.id.fl_skeleton_container;
            FrameLayout flSkeletonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSkeletonContainer == null) {
                break missingId;
            }

            id = R.id.headContainer;
            FrameLayout headContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.headLayout;
            // Kept as a plain View because it goes straight to the nested binding instead of being
            // cast here.
            View headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }
            // The nested bind runs here, before hoverContainer and every later id is looked up,
            // and its result is what headLayout stores.
            PopularityRoleHeadBinding binding_headLayout = PopularityRoleHeadBinding.bind(headLayout);

            id = R.id.hoverContainer;
            FrameLayout hoverContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (hoverContainer == null) {
                break missingId;
            }

            id = R.id.ll_gift_container;
            LinearLayout llGiftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGiftContainer == null) {
                break missingId;
            }

            id = R.id.ll_input_bottom;
            LinearLayout llInputBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInputBottom == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.pullRefreshContainer;
            FrameLayout pullRefreshContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshContainer == null) {
                break missingId;
            }

            // The root is cast before the remaining lookups, so a root that is not a
            // RelativeLayout throws ClassCastException before rv_comment_list, tv_word_limit and
            // the coordinator are checked.
            RelativeLayout relativeRoot = (RelativeLayout) rootView;

            id = R.id.rv_comment_list;
            XRecyclerView rvCommentList = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCommentList == null) {
                break missingId;
            }

            id = R.id.tv_word_limit;
            TextView tvWordLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWordLimit == null) {
                break missingId;
            }

            // The id resource is uscl_role_content_layout, which differs from the field name, so a
            // search for the field's name will not find this id.
            id = R.id.uscl_role_content_layout;
            UxinSimpleCoordinatorLayout uscRoleContentLayout = (UxinSimpleCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (uscRoleContentLayout == null) {
                break missingId;
            }

            // rootView is cast a second time here; it is the same object already stored in
            // relativeRoot.
            return new PopularityRoleActivityBinding((RelativeLayout) rootView, flBigGiftContainer,
                    flSkeletonContainer, headContainer, binding_headLayout, hoverContainer,
                    llGiftContainer, llInputBottom, mainContainer, pullRefreshContainer,
                    relativeRoot, rvCommentList, tvWordLimit, uscRoleContentLayout);
        }
        // Example: if fl_big_gift_container through mainContainer resolve but pullRefreshContainer
        // does not, id holds R.id.pullRefreshContainer and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
