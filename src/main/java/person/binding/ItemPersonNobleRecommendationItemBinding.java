/*
 * Binds the item_person_noble_recommendation_item layout differently from the other bindings here.
 * Its views are inflated straight into a caller-given parent, and that parent becomes the
 * binding's root. bind then finds the two image views and the title text view inside it and throws
 * with the resource name of the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * ViewBinding for item_person_noble_recommendation_item.xml.
 */
public final class ItemPersonNobleRecommendationItemBinding implements ViewBinding {
    /**
     * Typed as a plain View; it holds the parent passed to inflate, or whatever view bind
     * received.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView ivRankBg;

    @NonNull
    public final ShapeableImageView ivSymbol;

    @NonNull
    public final TextView tvItemTitle;

    private ItemPersonNobleRecommendationItemBinding(@NonNull View root,
            @NonNull ShapeableImageView ivRankBg, @NonNull ShapeableImageView ivSymbol,
            @NonNull TextView tvItemTitle) {
        this.root = root;
        this.ivRankBg = ivRankBg;
        this.ivSymbol = ivSymbol;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemPersonNobleRecommendationItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Lookups run in the order rank background, symbol, title; the first null breaks out with
        // id naming that view.
        missingId: {
            id = R.id.iv_rank_bg;
            ShapeableImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRankBg == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
            if (ivSymbol == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as a plain View.
            return new ItemPersonNobleRecommendationItemBinding(rootView, ivRankBg, ivSymbol, tvItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPersonNobleRecommendationItemBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails with the message "parent" before any inflation if a caller passes null despite the
        // NonNull annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the views are added into it at once;
        // there is no unattached variant.
        inflater.inflate(R.layout.item_person_noble_recommendation_item, parent);
        // Binding the parent rather than the inflated view means the lookups search all of the
        // parent's children, not only the ones just added.
        return bind(parent);
    }
}
