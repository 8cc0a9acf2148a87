/*
 * Binds the recommend button layout, which is inflated directly into a caller's parent that then
 * serves as root. It exposes the btn view, two ConstraintLayout Groups for bean and money with
 * their icons and count texts, a light icon and a buy label. bind resolves all nine children in a
 * fixed order and throws on the first missing id. inflate must be given a non-null parent, since
 * the layout has no root of its own to return.
 */
package com.solrino.room.databinding;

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
 * ViewBinding 对应的文件 live_goods_recommend_btn.xml.
 */
public final class LiveGoodsRecommendBtnBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View btnView;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references. Toggling this
     * group or moneyGroup therefore shows or hides a whole set at once, rather than each icon and
     * text separately.
     */
    @NonNull
    public final Group beanGroup;

    @NonNull
    public final Group moneyGroup;

    @NonNull
    public final ImageView goldBeanIcon;

    @NonNull
    public final ImageView lightIcon;

    /**
     * Declared as TextView, so the view under iv_money must be a TextView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView moneyIcon;

    @NonNull
    public final TextView goldCountText;

    @NonNull
    public final TextView moneyCountText;

    @NonNull
    public final TextView recommendBuyText;

    private LiveGoodsRecommendBtnBinding(
        @NonNull View rootView,
        @NonNull View btnView,
        @NonNull Group beanGroup,
        @NonNull Group moneyGroup,
        @NonNull ImageView goldBeanIcon,
        @NonNull ImageView lightIcon,
        @NonNull TextView moneyIcon,
        @NonNull TextView goldCountText,
        @NonNull TextView moneyCountText,
        @NonNull TextView recommendBuyText
    ) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.beanGroup = beanGroup;
        this.moneyGroup = moneyGroup;
        this.goldBeanIcon = goldBeanIcon;
        this.lightIcon = lightIcon;
        this.moneyIcon = moneyIcon;
        this.goldCountText = goldCountText;
        this.moneyCountText = moneyCountText;
        this.recommendBuyText = recommendBuyText;
    }

    @NonNull
    public static LiveGoodsRecommendBtnBinding bind(@NonNull View rootView) {
        int id;
        // The nine nested lookups run in declaration order, and id always holds the one currently
        // being tried, so the first null ends the chain. For example, with group_money absent the
        // message names group_money, and iv_gold_bean onward are never looked up.
        missingId:
        {
            id = R.id.btn;
            // findChildViewById is generic, so each assignment casts to the declared type. A view
            // with the right id but an unrelated class throws ClassCastException instead of
            // producing the missing-view error.
            View btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView != null) {
                id = R.id.group_bean;
                Group beanGroup = ViewBindings.findChildViewById(rootView, id);
                if (beanGroup != null) {
                    id = R.id.group_money;
                    Group moneyGroup = ViewBindings.findChildViewById(rootView, id);
                    if (moneyGroup != null) {
                        id = R.id.iv_gold_bean;
                        ImageView goldBeanIcon = ViewBindings.findChildViewById(rootView, id);
                        if (goldBeanIcon != null) {
                            id = R.id.iv_light;
                            ImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
                            if (lightIcon != null) {
                                id = R.id.iv_money;
                                TextView moneyIcon = ViewBindings.findChildViewById(rootView, id);
                                if (moneyIcon != null) {
                                    id = R.id.tv_gold_count;
                                    TextView goldCountText = ViewBindings.findChildViewById(rootView, id);
                                    if (goldCountText != null) {
                                        id = R.id.tv_money_count;
                                        TextView moneyCountText = ViewBindings.findChildViewById(rootView, id);
                                        if (moneyCountText != null) {
                                            id = R.id.tv_recommend_buy;
                                            TextView recommendBuyText = ViewBindings.findChildViewById(rootView, id);
                                            if (recommendBuyText != null) {
                                                return new LiveGoodsRecommendBtnBinding(rootView, btnView, beanGroup,
                                                        moneyGroup, goldBeanIcon, lightIcon, moneyIcon, goldCountText,
                                                        moneyCountText, recommendBuyText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveGoodsRecommendBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Null guard that reports parent, since the layout needs a parent to be inflated into.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated children to root. bind then searches root, and the returned
        // binding's getRoot is that same parent.
        inflater.inflate(R.layout.live_goods_recommend_btn, root);
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
