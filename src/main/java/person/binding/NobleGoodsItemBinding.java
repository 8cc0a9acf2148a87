/*
 * Resolves the views of layout_noble_goods_item, a ConstraintLayout root, into public fields.
 * inflate always inflates detached, optionally adds the result to a parent, and then calls bind.
 * bind checks five child IDs in order and throws naming the first one that is missing.
 * contentLayout is never looked up: bind hands the root itself to both rootView and contentLayout,
 * so the two fields refer to one object.
 */
package person.binding;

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

import com.solrino.person.R;

// ViewBinding wraps the noble goods item layout.
public final class NobleGoodsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View with ID border_v, typed as plain View so any view class in the layout fits.
     */
    @NonNull
    public final View borderView;

    /**
     * Same object as the root; no child lookup fills it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View goodsBgView;

    @NonNull
    public final TextView goodsNameText;

    @NonNull
    public final ImageView goodsPicImage;

    @NonNull
    public final TextView goodsPriceText;

    @NonNull
    public final TextView openFlagText;

    // Stores the item-root layout together with its inner content views.
    private NobleGoodsItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View borderView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull View goodsBgView,
            @NonNull TextView goodsNameText,
            @NonNull ImageView goodsPicImage,
            @NonNull TextView goodsPriceText,
            @NonNull TextView openFlagText) {
        this.rootView = rootView;
        this.borderView = borderView;
        this.contentLayout = contentLayout;
        this.goodsBgView = goodsBgView;
        this.goodsNameText = goodsNameText;
        this.goodsPicImage = goodsPicImage;
        this.goodsPriceText = goodsPriceText;
        this.openFlagText = openFlagText;
    }

    // Binds an existing noble-goods item view to this wrapper.
    @NonNull
    public static NobleGoodsItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block; any break skips the constructor and falls through to the exception built
        // from the current id.
        missingId:
        {
            id = R.id.border_v;
            View borderView = ViewBindings.findChildViewById(rootView, id);
            if (borderView == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here before goods_bg and the later IDs are checked; it leaves id
            // at R.id.border_v.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.goods_bg;
            View goodsBgView = ViewBindings.findChildViewById(rootView, id);
            if (goodsBgView == null) {
                break missingId;
            }

            id = R.id.goods_name;
            TextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
            if (goodsNameText == null) {
                break missingId;
            }

            id = R.id.goods_pic;
            ImageView goodsPicImage = ViewBindings.findChildViewById(rootView, id);
            if (goodsPicImage == null) {
                break missingId;
            }

            id = R.id.goods_price;
            TextView goodsPriceText = ViewBindings.findChildViewById(rootView, id);
            if (goodsPriceText == null) {
                break missingId;
            }

            id = R.id.open_flag;
            TextView openFlagText = ViewBindings.findChildViewById(rootView, id);
            if (openFlagText == null) {
                break missingId;
            }

            // root fills both the first and third argument, so getRoot() and contentLayout return
            // the same view.
            return new NobleGoodsItemBinding(
                    root,
                    borderView,
                    root,
                    goodsBgView,
                    goodsNameText,
                    goodsPicImage,
                    goodsPriceText,
                    openFlagText);
        }

        // id is the last ID assigned, which is the first one not found; for example, a missing
        // goods_price puts its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the noble-goods item without attaching it to a parent.
    @NonNull
    public static NobleGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the noble-goods item and optionally adds it to the provided parent.
    @NonNull
    public static NobleGoodsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;

        // Giving the parent with attachToParent false lets the inflater derive layout params from
        // parent, while the explicit addView below does any attaching.
        root = inflater.inflate(R.layout.layout_noble_goods_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Returns the inflated root layout for the noble-goods item.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
