/*
 * Binds the views of the person_fragment_suit_mall_detail layout to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. A caller that already has an inflated tree calls bind
 * directly. bind looks up each required child by ID in a fixed order and stops at the first one
 * that is absent, throwing with that ID's resource name. Otherwise it hands every found view to
 * the private constructor, so each public field is assigned once and is never null.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;
import com.solrino.person.listen.SkinBuyerAnimView;

public final class PersonFragmentSuitMallDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the layout root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBuy;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Same object as rootView, because bind casts the root instead of searching for it; anything
     * done to this field also affects getRoot().
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final Guideline guideLine60;

    @NonNull
    public final ImageView ivDesc;

    @NonNull
    public final RecyclerView rvEffectIcon;

    @NonNull
    public final SkinBuyerAnimView skinBuyerAnimView;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvSaleTime;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final View viewPriceDelete;

    @NonNull
    public final ViewPager2 vp2Effect;

    @NonNull
    public final ViewStub vsEmptyLayout;

    private PersonFragmentSuitMallDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout container,
            @NonNull Guideline guideLine, @NonNull Guideline guideLine60, @NonNull ImageView ivDesc,
            @NonNull RecyclerView rvEffectIcon, @NonNull SkinBuyerAnimView skinBuyerAnimView,
            @NonNull TextView tvOriginPrice, @NonNull TextView tvSaleTime, @NonNull TextView tvStock,
            @NonNull View viewPriceDelete, @NonNull ViewPager2 vp2Effect, @NonNull ViewStub vsEmptyLayout) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.clContainer = clContainer;
        this.container = container;
        this.guideLine = guideLine;
        this.guideLine60 = guideLine60;
        this.ivDesc = ivDesc;
        this.rvEffectIcon = rvEffectIcon;
        this.skinBuyerAnimView = skinBuyerAnimView;
        this.tvOriginPrice = tvOriginPrice;
        this.tvSaleTime = tvSaleTime;
        this.tvStock = tvStock;
        this.viewPriceDelete = viewPriceDelete;
        this.vp2Effect = vp2Effect;
        this.vsEmptyLayout = vsEmptyLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonFragmentSuitMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the layout's root element have no parent
        // to build layout parameters from, so the caller sets size and placement when it adds the
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonFragmentSuitMallDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so inflate returns the layout root itself rather than the
        // parent, which is what bind needs; a non-null parent still supplies layout parameters for
        // the root.
        View root = inflater.inflate(R.layout.person_fragment_suit_mall_detail, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonFragmentSuitMallDetailBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing, only the first one is
            // named in the exception.
            id = R.id.btn_buy;
            // findChildViewById takes its return type from this variable, so a view with this ID
            // but a different class fails with ClassCastException rather than yielding null.
            Button btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up by ID, so this throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guide_line_60;
            Guideline guideLine60 = ViewBindings.findChildViewById(rootView, id);
            if (guideLine60 == null) {
                break missingId;
            }

            id = R.id.iv_desc;
            ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivDesc == null) {
                break missingId;
            }

            id = R.id.rv_effect_icon;
            RecyclerView rvEffectIcon = ViewBindings.findChildViewById(rootView, id);
            if (rvEffectIcon == null) {
                break missingId;
            }

            id = R.id.skin_buyer_anim_view;
            SkinBuyerAnimView skinBuyerAnimView = ViewBindings.findChildViewById(rootView, id);
            if (skinBuyerAnimView == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_sale_time;
            TextView tvSaleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleTime == null) {
                break missingId;
            }

            id = R.id.tv_stock;
            TextView tvStock = ViewBindings.findChildViewById(rootView, id);
            if (tvStock == null) {
                break missingId;
            }

            id = R.id.view_price_delete;
            View viewPriceDelete = ViewBindings.findChildViewById(rootView, id);
            if (viewPriceDelete == null) {
                break missingId;
            }

            id = R.id.vp2_effect;
            ViewPager2 vp2Effect = ViewBindings.findChildViewById(rootView, id);
            if (vp2Effect == null) {
                break missingId;
            }

            id = R.id.vs_empty_layout;
            ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (vsEmptyLayout == null) {
                break missingId;
            }

            // Reached only when every lookup above has found its view.
            return new PersonFragmentSuitMallDetailBinding((ConstraintLayout) rootView, btnBuy, clContainer,
                    container, guideLine, guideLine60, ivDesc, rvEffectIcon, skinBuyerAnimView, tvOriginPrice,
                    tvSaleTime, tvStock, viewPriceDelete, vp2Effect, vsEmptyLayout);
        }
        // id still holds the ID whose lookup failed, and getResourceName turns it into a
        // package:type/entry string; for example, a missing tv_stock is reported with a name
        // ending in id/tv_stock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
