/*
 * Binds view_search_correlation_layout_goods_card by inflating it straight into a caller-supplied
 * parent, then looking up the cover image, price and title. There is no standalone inflate.
 * inflateInto attaches the views, and the parent itself becomes the binding's root, so getRoot
 * returns that container rather than a view built from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class ViewSearchCorrelationLayoutGoodsCardBinding implements ViewBinding {
    /**
     * Typed only as View because it is whatever view is passed to bind, which for inflateInto is
     * the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView imgCover;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ViewSearchCorrelationLayoutGoodsCardBinding(@NonNull View rootView,
            @NonNull ShapeableImageView imgCover, @NonNull AppCompatTextView tvPrice,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imgCover = imgCover;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchCorrelationLayoutGoodsCardBinding bind(@NonNull View rootView) {
        // Set before each search, so after a failed lookup it names the view that was not found.
        int id;
        missingId: {
            id = R.id.img_cover;
            ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover != null) {
                id = R.id.tv_price;
                AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                if (tvPrice != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // rootView is passed without a cast, so any View can serve as the root.
                        return new ViewSearchCorrelationLayoutGoodsCardBinding(rootView, imgCover, tvPrice, tvTitle);
                    }
                }
            }
            break missingId;
        }
        // Example: if img_cover and tv_price are found but tv_title is not, id equals
        // R.id.tv_title and the message names tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSearchCorrelationLayoutGoodsCardBinding inflateInto(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate with a non-null parent attaches the inflated views to parent.
        inflater.inflate(R.layout.view_search_correlation_layout_goods_card, parent);
        // Binding against parent works because the new views now sit beneath it, where
        // findChildViewById searches.
        return bind(parent);
    }
}
