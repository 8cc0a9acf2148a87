/*
 * Binds the suit mall detail layout to typed fields for a button, two ConstraintLayouts, two
 * guidelines, an ImageView, a RecyclerView, a SkinBuyerAnimView, three TextViews, a plain View, a
 * ViewPager2 and a ViewStub. The inflate overloads create the layout detached, attach it only on
 * request, and call bind. bind fills one field from the root itself and looks up the rest in a
 * fixed order, throwing for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.collect.R;
import com.solrino.collect.suit.view.SkinBuyerAnimView;

/**
 * Classname: SuitMallDetailBinding
 */
public final class SuitMallDetailBinding implements ViewBinding {
    /**
     * This is the same object as contentLayout; both come from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buyButton;

    /**
     * Unlike contentLayout, this is a separate child found under the root by R.id.cl_container.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Not looked up by id: bind casts the root itself into this field, so contentLayout and
     * getRoot() always refer to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline60;

    @NonNull
    public final ImageView descView;

    /**
     * effectList and effectPager are separate views, found by rv_effect_icon and vp2_effect, and
     * bind requires both.
     */
    @NonNull
    public final RecyclerView effectList;

    @NonNull
    public final SkinBuyerAnimView skinBuyerAnimView;

    @NonNull
    public final TextView originPriceView;

    @NonNull
    public final TextView saleTimeView;

    @NonNull
    public final TextView stockView;

    /**
     * Typed as a plain View, so any view class with id view_price_delete satisfies bind.
     */
    @NonNull
    public final View priceDeleteView;

    @NonNull
    public final ViewPager2 effectPager;

    /**
     * A ViewStub removes itself from the hierarchy when it is inflated, so after that this field
     * no longer points into the layout.
     */
    @NonNull
    public final ViewStub emptyStub;

    private SuitMallDetailBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull Button buyButton,
                                  @NonNull ConstraintLayout containerLayout,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull Guideline guideline,
                                  @NonNull Guideline guideline60,
                                  @NonNull ImageView descView,
                                  @NonNull RecyclerView effectList,
                                  @NonNull SkinBuyerAnimView skinBuyerAnimView,
                                  @NonNull TextView originPriceView,
                                  @NonNull TextView saleTimeView,
                                  @NonNull TextView stockView,
                                  @NonNull View priceDeleteView,
                                  @NonNull ViewPager2 effectPager,
                                  @NonNull ViewStub emptyStub) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.guideline60 = guideline60;
        this.descView = descView;
        this.effectList = effectList;
        this.skinBuyerAnimView = skinBuyerAnimView;
        this.originPriceView = originPriceView;
        this.saleTimeView = saleTimeView;
        this.stockView = stockView;
        this.priceDeleteView = priceDeleteView;
        this.effectPager = effectPager;
        this.emptyStub = emptyStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuitMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuitMallDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, because the addView below does it. That call
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.suit_fragment_mall_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuitMallDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Thirteen id lookups run in this order, from btn_buy to vs_empty_layout. If btn_buy and
        // cl_container are found but guide_line is not, id is R.id.guide_line at the break and the
        // ten later lookups are skipped.
        missingId: {
            id = R.id.btn_buy;
            Button buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            // This step leaves id unchanged and runs between lookups. If the root is not a
            // ConstraintLayout, the ClassCastException is thrown here, before guide_line or any
            // later child is checked, and not as a missing-view message.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.guide_line;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // guide_line_60 is a separate id from guide_line, and both guidelines are required.
            id = R.id.guide_line_60;
            Guideline guideline60 = ViewBindings.findChildViewById(rootView, id);
            if (guideline60 == null) {
                break missingId;
            }

            id = R.id.iv_desc;
            ImageView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.rv_effect_icon;
            RecyclerView effectList = ViewBindings.findChildViewById(rootView, id);
            if (effectList == null) {
                break missingId;
            }

            id = R.id.skin_buyer_anim_view;
            SkinBuyerAnimView skinBuyerAnimView = ViewBindings.findChildViewById(rootView, id);
            if (skinBuyerAnimView == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView originPriceView = ViewBindings.findChildViewById(rootView, id);
            if (originPriceView == null) {
                break missingId;
            }

            id = R.id.tv_sale_time;
            TextView saleTimeView = ViewBindings.findChildViewById(rootView, id);
            if (saleTimeView == null) {
                break missingId;
            }

            id = R.id.tv_stock;
            TextView stockView = ViewBindings.findChildViewById(rootView, id);
            if (stockView == null) {
                break missingId;
            }

            id = R.id.view_price_delete;
            View priceDeleteView = ViewBindings.findChildViewById(rootView, id);
            if (priceDeleteView == null) {
                break missingId;
            }

            id = R.id.vp2_effect;
            ViewPager2 effectPager = ViewBindings.findChildViewById(rootView, id);
            if (effectPager == null) {
                break missingId;
            }

            id = R.id.vs_empty_layout;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            // The first argument casts the same root again, so rootView and contentLayout receive
            // one object.
            return new SuitMallDetailBinding((ConstraintLayout) rootView, buyButton, containerLayout,
                    contentLayout, guideline, guideline60, descView, effectList, skinBuyerAnimView,
                    originPriceView, saleTimeView, stockView, priceDeleteView, effectPager,
                    emptyStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
