/*
 * Wraps one item of the set-purchase layout: two image views (a selector background and a plain
 * background) and three text labels for a discount price, an original price and a tag. inflate
 * creates the view tree from the layout resource and passes its root to bind. bind finds each of
 * the five children by id in turn and throws a NullPointerException naming the first id it cannot
 * find, so an instance never holds a null view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioItemBuyRadioSetBinding implements ViewBinding {
    /**
     * Value returned by getRoot. bind requires the root to be a ConstraintLayout and casts it
     * without checking.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgSelectorBuySet;

    @NonNull
    public final AppCompatImageView ivBgBuySet;

    @NonNull
    public final AppCompatTextView tvDiscountPriceBuySet;

    @NonNull
    public final AppCompatTextView tvOriginalPriceBuySet;

    @NonNull
    public final AppCompatTextView tvTagBuySet;

    private RadioItemBuyRadioSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bgSelectorBuySet, @NonNull AppCompatImageView ivBgBuySet,
            @NonNull AppCompatTextView tvDiscountPriceBuySet,
            @NonNull AppCompatTextView tvOriginalPriceBuySet,
            @NonNull AppCompatTextView tvTagBuySet) {
        this.rootView = rootView;
        this.bgSelectorBuySet = bgSelectorBuySet;
        this.ivBgBuySet = ivBgBuySet;
        this.tvDiscountPriceBuySet = tvDiscountPriceBuySet;
        this.tvOriginalPriceBuySet = tvOriginalPriceBuySet;
        this.tvTagBuySet = tvTagBuySet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioItemBuyRadioSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemBuyRadioSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the item root, while parent
        // supplies its layout params. The optional addView below is what actually attaches it.
        View root = inflater.inflate(R.layout.radio_item_buy_radio_set, parent, false);
        // When this flag is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioItemBuyRadioSetBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the failure path below reports the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.bg_selector_buy_set;
            AppCompatImageView bgSelectorBuySet = ViewBindings.findChildViewById(rootView, id);
            if (bgSelectorBuySet == null) {
                break missingId;
            }

            id = R.id.iv_bg_buy_set;
            AppCompatImageView ivBgBuySet = ViewBindings.findChildViewById(rootView, id);
            if (ivBgBuySet == null) {
                break missingId;
            }

            id = R.id.tv_discount_price_buy_set;
            // The declared type drives the generic return of findChildViewById. If the view with
            // this id is of another class, this assignment throws a ClassCastException rather than
            // yielding null.
            AppCompatTextView tvDiscountPriceBuySet = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPriceBuySet == null) {
                break missingId;
            }

            id = R.id.tv_original_price_buy_set;
            AppCompatTextView tvOriginalPriceBuySet = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceBuySet == null) {
                break missingId;
            }

            id = R.id.tv_tag_buy_set;
            AppCompatTextView tvTagBuySet = ViewBindings.findChildViewById(rootView, id);
            if (tvTagBuySet == null) {
                break missingId;
            }

            return new RadioItemBuyRadioSetBinding((ConstraintLayout) rootView, bgSelectorBuySet,
                    ivBgBuySet, tvDiscountPriceBuySet, tvOriginalPriceBuySet, tvTagBuySet);
        }
        // Reached only through a break, when one of the five lookups returned null.
        // getResourceName gives the package-qualified name, for example one ending in
        // "id/tv_tag_buy_set".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
