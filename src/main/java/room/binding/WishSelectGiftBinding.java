/*
 * Gives typed access to the twelve child views of the live_layout_wish_select_gift layout under a
 * ConstraintLayout root, among them a tab strip, a pager, a skeleton container and a view stub.
 * The inflate overloads create the tree detached, add it to a parent only on request, and hand the
 * root to bind. bind resolves each id in field order, leaves at the first miss and throws with
 * that resource name. Only when all twelve are found does it cast the root and build the holder.
 */
package room.binding;

import com.solrino.room.R;

public final class WishSelectGiftBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView bgWish;
    /**
     * A ViewStub removes itself from its parent when inflated. After that, this field refers to a
     * detached stub rather than to the content the stub produced.
     */
    @androidx.annotation.NonNull
    public final android.view.ViewStub emptyViewStub;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivBack;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivGiftArrow;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout skeletonContainer;
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabWishGoods;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvGiftNum;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvOk;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.view.View viewTitleDivider;
    @androidx.annotation.NonNull
    public final android.view.View viewTop;
    @androidx.annotation.NonNull
    public final com.solrino.ui.viewpager.CustomViewPager vpWishGoods;

    private WishSelectGiftBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView bgWish,
            @androidx.annotation.NonNull android.view.ViewStub emptyViewStub,
            @androidx.annotation.NonNull android.widget.ImageView ivBack,
            @androidx.annotation.NonNull android.widget.ImageView ivGiftArrow,
            @androidx.annotation.NonNull android.widget.FrameLayout skeletonContainer,
            @androidx.annotation.NonNull com.google.android.material.tabs.TabLayout tabWishGoods,
            @androidx.annotation.NonNull android.widget.TextView tvGiftNum,
            @androidx.annotation.NonNull android.widget.TextView tvOk,
            @androidx.annotation.NonNull android.widget.TextView tvTitle,
            @androidx.annotation.NonNull android.view.View viewTitleDivider,
            @androidx.annotation.NonNull android.view.View viewTop,
            @androidx.annotation.NonNull com.solrino.ui.viewpager.CustomViewPager vpWishGoods) {
        this.rootView = rootView;
        this.bgWish = bgWish;
        this.emptyViewStub = emptyViewStub;
        this.ivBack = ivBack;
        this.ivGiftArrow = ivGiftArrow;
        this.skeletonContainer = skeletonContainer;
        this.tabWishGoods = tabWishGoods;
        this.tvGiftNum = tvGiftNum;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.viewTitleDivider = viewTitleDivider;
        this.viewTop = viewTop;
        this.vpWishGoods = vpWishGoods;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WishSelectGiftBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WishSelectGiftBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the ConstraintLayout as the returned root; a non-null parent
        // just supplies its layout parameters.
        android.view.View root = inflater.inflate(R.layout.live_layout_wish_select_gift, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs on the fresh tree before any caller can inflate the stub, so the
        // empty_view_stub lookup can succeed here.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WishSelectGiftBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.bg_wish;
            // Each lookup assigns the found view to its declared type. A view with this id but a
            // different class throws ClassCastException instead of the missing-view error.
            com.google.android.material.imageview.ShapeableImageView bgWish = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bgWish == null) {
                break missingId;
            }

            id = R.id.empty_view_stub;
            // When bind is called directly on an existing root, the stub must still be in the
            // tree. Once inflated, it no longer sits under the root in its stub form, and binding
            // then fails.
            android.view.ViewStub emptyViewStub = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyViewStub == null) {
                break missingId;
            }

            id = R.id.iv_back;
            android.widget.ImageView ivBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_gift_arrow;
            android.widget.ImageView ivGiftArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivGiftArrow == null) {
                break missingId;
            }

            id = R.id.skeleton_container;
            android.widget.FrameLayout skeletonContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
                break missingId;
            }

            id = R.id.tab_wish_goods;
            com.google.android.material.tabs.TabLayout tabWishGoods = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabWishGoods == null) {
                break missingId;
            }

            id = R.id.tv_gift_num;
            android.widget.TextView tvGiftNum = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            android.widget.TextView tvOk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_title_divider;
            android.view.View viewTitleDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewTitleDivider == null) {
                break missingId;
            }

            id = R.id.view_top;
            android.view.View viewTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.vp_wish_goods;
            // The pager is the last lookup, so its absence is reported only when the eleven views
            // before it exist.
            com.solrino.ui.viewpager.CustomViewPager vpWishGoods = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vpWishGoods == null) {
                break missingId;
            }

            // The root cast runs after all twelve lookups. A root that is not a ConstraintLayout
            // therefore throws ClassCastException here, only after missing children have been
            // ruled out.
            return new WishSelectGiftBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bgWish,
                    emptyViewStub, ivBack, ivGiftArrow, skeletonContainer, tabWishGoods, tvGiftNum, tvOk, tvTitle,
                    viewTitleDivider, viewTop, vpWishGoods);
        }
        // For example, with tv_ok missing, the lookups from bg_wish through tv_gift_num pass, id
        // holds R.id.tv_ok, and the message names it. tv_title and the later ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
