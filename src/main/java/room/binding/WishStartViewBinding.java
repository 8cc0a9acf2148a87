/*
 * Binds the layout_host_wish_start_view layout, whose root is a ConstraintLayout, to references
 * for ten child views, including three WishGiftHostCard cards and several other custom wish
 * widgets. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * every child by id in a fixed order and builds the binding only when all ten are found. Otherwise
 * it throws a NullPointerException whose message names the first missing id. The binding stores
 * only the views it was given, and creating one has no other effect.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.wish.view.WishGiftHostCard;
import com.solrino.room.wish.view.WishRedBeanView;
import com.solrino.room.wish.view.WishTopTileView;

/**
 * Use the {@link #bind} static method to create an instance.
 */
public final class WishStartViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView bgWish;

    /**
     * giftFirst, giftSecond and giftThree share one type and are told apart only by their ids
     * gift_first, gift_second and gift_three. Swapping two of those ids in the layout would swap
     * the cards without any error.
     */
    @NonNull
    public final WishGiftHostCard giftFirst;

    @NonNull
    public final WishGiftHostCard giftSecond;

    @NonNull
    public final WishGiftHostCard giftThree;

    @NonNull
    public final AppCompatImageView ivWishChange;

    @NonNull
    public final WishRedBeanView liveWishRedBean;

    @NonNull
    public final TextView liveWishStartWish;

    @NonNull
    public final LinearLayout llWishGiftList;

    @NonNull
    public final WishTopTileView startWishTitle;

    /**
     * Typed as a plain View, so any widget with this id satisfies the lookup.
     */
    @NonNull
    public final View viewWishAutoStatus;

    private WishStartViewBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView bgWish,
            @NonNull WishGiftHostCard giftFirst, @NonNull WishGiftHostCard giftSecond,
            @NonNull WishGiftHostCard giftThree, @NonNull AppCompatImageView ivWishChange,
            @NonNull WishRedBeanView liveWishRedBean, @NonNull TextView liveWishStartWish,
            @NonNull LinearLayout llWishGiftList, @NonNull WishTopTileView startWishTitle,
            @NonNull View viewWishAutoStatus) {
        this.root = root;
        this.bgWish = bgWish;
        this.giftFirst = giftFirst;
        this.giftSecond = giftSecond;
        this.giftThree = giftThree;
        this.ivWishChange = ivWishChange;
        this.liveWishRedBean = liveWishRedBean;
        this.liveWishStartWish = liveWishStartWish;
        this.llWishGiftList = llWishGiftList;
        this.startWishTitle = startWishTitle;
        this.viewWishAutoStatus = viewWishAutoStatus;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WishStartViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookups follow this order. If bg_wish is present but gift_first and gift_three
            // are both absent, the message names gift_first.
            id = R.id.bg_wish;
            // The search covers rootView's descendants only, so the ConstraintLayout root itself
            // is never returned for an id.
            ShapeableImageView bgWish = ViewBindings.findChildViewById(rootView, id);
            if (bgWish == null) {
                break missingId;
            }

            id = R.id.gift_first;
            // If the view with this id is not a WishGiftHostCard, the assignment throws
            // ClassCastException rather than reporting a missing view.
            WishGiftHostCard giftFirst = ViewBindings.findChildViewById(rootView, id);
            if (giftFirst == null) {
                break missingId;
            }

            id = R.id.gift_second;
            WishGiftHostCard giftSecond = ViewBindings.findChildViewById(rootView, id);
            if (giftSecond == null) {
                break missingId;
            }

            id = R.id.gift_three;
            WishGiftHostCard giftThree = ViewBindings.findChildViewById(rootView, id);
            if (giftThree == null) {
                break missingId;
            }

            id = R.id.iv_wish_change;
            AppCompatImageView ivWishChange = ViewBindings.findChildViewById(rootView, id);
            if (ivWishChange == null) {
                break missingId;
            }

            id = R.id.live_wish_red_bean;
            WishRedBeanView liveWishRedBean = ViewBindings.findChildViewById(rootView, id);
            if (liveWishRedBean == null) {
                break missingId;
            }

            id = R.id.live_wish_start_wish;
            TextView liveWishStartWish = ViewBindings.findChildViewById(rootView, id);
            if (liveWishStartWish == null) {
                break missingId;
            }

            id = R.id.ll_wish_gift_list;
            LinearLayout llWishGiftList = ViewBindings.findChildViewById(rootView, id);
            if (llWishGiftList == null) {
                break missingId;
            }

            id = R.id.start_wish_title;
            WishTopTileView startWishTitle = ViewBindings.findChildViewById(rootView, id);
            if (startWishTitle == null) {
                break missingId;
            }

            id = R.id.view_wish_auto_status;
            View viewWishAutoStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewWishAutoStatus == null) {
                break missingId;
            }

            // All ten views were found. The cast requires the root to be a ConstraintLayout,
            // otherwise a ClassCastException is thrown after the lookups.
            return new WishStartViewBinding((ConstraintLayout) rootView, bgWish, giftFirst, giftSecond, giftThree, ivWishChange, liveWishRedBean, liveWishStartWish, llWishGiftList, startWishTitle, viewWishAutoStatus);
        }
        // Reached only through a break, so id names the view whose lookup returned null. At most
        // one id is reported per failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WishStartViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishStartViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent shape the layout params while
        // returning the inflated root for bind.
        View root = inflater.inflate(R.layout.layout_host_wish_start_view, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        // Attaching happens before bind, so a missing view throws only after the root has already
        // been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
