/*
 * Binds the member goods payment layout, whose root is a PersonalCenterNestedScrollView, and
 * exposes eleven of its descendants plus the root itself under the name scrollView. Both inflate
 * overloads create only the root and then defer to bind. bind resolves each id in turn and throws
 * on the first one it cannot find, so every view a returned binding holds was checked non-null.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.recharge.ConfigurablePayChannelView;

public final class FragmentMemberGoodsPayLayoutBinding implements ViewBinding {
    /**
     * This root reference and scrollView point at the same object, because bind derives both from
     * the view it is given.
     */
    @NonNull
    private final PersonalCenterNestedScrollView rootView;

    /**
     * The field name does not mirror its id, iv_member_icon. When editing the layout, match fields
     * to ids through bind rather than by name. The view under that id must be an
     * AppCompatImageView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView memberIconView;

    @NonNull
    public final ImageView vipCheckIcon;

    @NonNull
    public final LinearLayout memberContainer;

    @NonNull
    public final ConstraintLayout memberRechargeLayout;

    /**
     * Set in bind by casting the root rather than by a child lookup. It carries no id of its own
     * and so can never trigger the missing-view error.
     */
    @NonNull
    public final PersonalCenterNestedScrollView scrollView;

    @NonNull
    public final ConfigurablePayChannelView payChannelView;

    @NonNull
    public final RecyclerView memberRightsGoodsList;

    @NonNull
    public final TextView buyGoodsDes;

    @NonNull
    public final TextView buyMemberGoods;

    @NonNull
    public final TextView memberProtocol;

    @NonNull
    public final TextView memberRechargeRemind;

    @NonNull
    public final TextView memberTopRemind;

    /**
     * Private, so only bind creates instances. It passes the root twice: once as rootView and once
     * as scrollView.
     */
    private FragmentMemberGoodsPayLayoutBinding(
            @NonNull PersonalCenterNestedScrollView rootView,
            @NonNull AppCompatImageView memberIconView, @NonNull ImageView vipCheckIcon,
            @NonNull LinearLayout memberContainer,
            @NonNull ConstraintLayout memberRechargeLayout,
            @NonNull PersonalCenterNestedScrollView scrollView,
            @NonNull ConfigurablePayChannelView payChannelView,
            @NonNull RecyclerView memberRightsGoodsList, @NonNull TextView buyGoodsDes,
            @NonNull TextView buyMemberGoods, @NonNull TextView memberProtocol,
            @NonNull TextView memberRechargeRemind, @NonNull TextView memberTopRemind) {
        this.rootView = rootView;
        this.memberIconView = memberIconView;
        this.vipCheckIcon = vipCheckIcon;
        this.memberContainer = memberContainer;
        this.memberRechargeLayout = memberRechargeLayout;
        this.scrollView = scrollView;
        this.payChannelView = payChannelView;
        this.memberRightsGoodsList = memberRightsGoodsList;
        this.buyGoodsDes = buyGoodsDes;
        this.buyMemberGoods = buyMemberGoods;
        this.memberProtocol = memberProtocol;
        this.memberRechargeRemind = memberRechargeRemind;
        this.memberTopRemind = memberTopRemind;
    }

    /**
     * Returns the same object as the public scrollView field.
     */
    @Override
    @NonNull
    public PersonalCenterNestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root with no parent layout parameters; adding it to a container is left
     * to the caller.
     */
    @NonNull
    public static FragmentMemberGoodsPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberGoodsPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root itself, which bind must
        // receive. Attaching is done separately below, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_member_goods_pay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up eleven children by id in a fixed order. The root is not searched; it is cast and
     * reused as scrollView.
     */
    @NonNull
    public static FragmentMemberGoodsPayLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // A failed check jumps here to the error path after the block. A complete pass returns
        // from inside the block.
        missingId: {
            // If this view and tv_member_top_remind are both missing, the break happens here
            // first, so the message names only iv_member_icon.
            id = R.id.iv_member_icon;
            AppCompatImageView memberIconView = ViewBindings.findChildViewById(rootView, id);
            if (memberIconView == null) {
                break missingId;
            }

            id = R.id.iv_vip_check;
            ImageView vipCheckIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipCheckIcon == null) {
                break missingId;
            }

            id = R.id.ll_member_container;
            LinearLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
            if (memberContainer == null) {
                break missingId;
            }

            id = R.id.member_recharge_layout;
            ConstraintLayout memberRechargeLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberRechargeLayout == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups. A root of the wrong type therefore
            // fails here with ClassCastException even if pay_channel_view or later views are also
            // missing.
            PersonalCenterNestedScrollView scrollView = (PersonalCenterNestedScrollView) rootView;

            id = R.id.pay_channel_view;
            ConfigurablePayChannelView payChannelView = ViewBindings.findChildViewById(rootView, id);
            if (payChannelView == null) {
                break missingId;
            }

            id = R.id.rv_member_rights_goods_list;
            RecyclerView memberRightsGoodsList = ViewBindings.findChildViewById(rootView, id);
            if (memberRightsGoodsList == null) {
                break missingId;
            }

            id = R.id.tv_buy_goods_des;
            TextView buyGoodsDes = ViewBindings.findChildViewById(rootView, id);
            if (buyGoodsDes == null) {
                break missingId;
            }

            id = R.id.tv_buy_member_goods;
            TextView buyMemberGoods = ViewBindings.findChildViewById(rootView, id);
            if (buyMemberGoods == null) {
                break missingId;
            }

            id = R.id.tv_member_protocol;
            TextView memberProtocol = ViewBindings.findChildViewById(rootView, id);
            if (memberProtocol == null) {
                break missingId;
            }

            id = R.id.tv_member_recharge_remind;
            TextView memberRechargeRemind = ViewBindings.findChildViewById(rootView, id);
            if (memberRechargeRemind == null) {
                break missingId;
            }

            id = R.id.tv_member_top_remind;
            TextView memberTopRemind = ViewBindings.findChildViewById(rootView, id);
            if (memberTopRemind == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter. Because the same reference was
            // passed as scrollView, getRoot() and scrollView return one object.
            return new FragmentMemberGoodsPayLayoutBinding((PersonalCenterNestedScrollView) rootView,
                    memberIconView, vipCheckIcon, memberContainer, memberRechargeLayout,
                    scrollView, payChannelView, memberRightsGoodsList, buyGoodsDes, buyMemberGoods,
                    memberProtocol, memberRechargeRemind, memberTopRemind);
        }
        // id still holds the id of the check that failed, so the resolved name, for example
        // package:id/tv_buy_member_goods, points at exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
