/*
 * Binds the views of the live_goods_recommend_btn layout, which is inflated straight into a parent
 * supplied by the caller, so that parent becomes the binding's root. inflate adds the layout's
 * views to parent and then runs bind on parent. bind looks up nine child views by id in a fixed
 * order. It either builds the binding from all of them or throws for the first one it cannot find.
 * The binding holds only view references and keeps no other state.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Use the {@link #bind} static method to create an instance.
 */
public final class GoodsRecommendBtnBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final View btn;

    @NonNull
    public final Group groupBean;

    @NonNull
    public final Group groupMoney;

    @NonNull
    public final ImageView ivGoldBean;

    @NonNull
    public final ImageView ivLight;

    /**
     * Declared as a TextView, so the view with id iv_money in the layout must be a TextView for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final TextView ivMoney;

    @NonNull
    public final TextView tvGoldCount;

    @NonNull
    public final TextView tvMoneyCount;

    @NonNull
    public final TextView tvRecommendBuy;

    private GoodsRecommendBtnBinding(@NonNull View root, @NonNull View btn,
            @NonNull Group groupBean, @NonNull Group groupMoney, @NonNull ImageView ivGoldBean,
            @NonNull ImageView ivLight, @NonNull TextView ivMoney, @NonNull TextView tvGoldCount,
            @NonNull TextView tvMoneyCount, @NonNull TextView tvRecommendBuy) {
        this.root = root;
        this.btn = btn;
        this.groupBean = groupBean;
        this.groupMoney = groupMoney;
        this.ivGoldBean = ivGoldBean;
        this.ivLight = ivLight;
        this.ivMoney = ivMoney;
        this.tvGoldCount = tvGoldCount;
        this.tvMoneyCount = tvMoneyCount;
        this.tvRecommendBuy = tvRecommendBuy;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static GoodsRecommendBtnBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The order of these checks decides which id gets reported. If iv_light and
            // tv_gold_count are both absent, the message names iv_light, because it is checked
            // first.
            id = R.id.btn;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so the root can never satisfy one of these ids.
            View btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.group_bean;
            Group groupBean = ViewBindings.findChildViewById(rootView, id);
            if (groupBean == null) {
                break missingId;
            }

            id = R.id.group_money;
            Group groupMoney = ViewBindings.findChildViewById(rootView, id);
            if (groupMoney == null) {
                break missingId;
            }

            id = R.id.iv_gold_bean;
            ImageView ivGoldBean = ViewBindings.findChildViewById(rootView, id);
            if (ivGoldBean == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.iv_money;
            TextView ivMoney = ViewBindings.findChildViewById(rootView, id);
            if (ivMoney == null) {
                break missingId;
            }

            id = R.id.tv_gold_count;
            TextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldCount == null) {
                break missingId;
            }

            id = R.id.tv_money_count;
            TextView tvMoneyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyCount == null) {
                break missingId;
            }

            id = R.id.tv_recommend_buy;
            TextView tvRecommendBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendBuy == null) {
                break missingId;
            }

            // This line is reached only when all nine lookups have returned a view.
            return new GoodsRecommendBtnBinding(rootView, btn, groupBean, groupMoney, ivGoldBean, ivLight, ivMoney, tvGoldCount, tvMoneyCount, tvRecommendBuy);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable name such as one ending in id/group_money rather than an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GoodsRecommendBtnBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout's views go directly into parent, so there is no separate root to return. A
        // null parent is rejected up front with its parameter name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, this inflate overload attaches the new views to it. bind
        // then searches parent's subtree for them.
        inflater.inflate(R.layout.live_goods_recommend_btn, parent);
        return bind(parent);
    }
}
