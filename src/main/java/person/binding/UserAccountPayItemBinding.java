/*
 * Binds a payment item layout. inflate builds the tree and passes its root to bind. bind finds
 * seven views by id: a bean icon, a price icon, an inner linear layout, a rounded goods
 * background, and the price, remark and title texts. It stores them with the RCRelativeLayout
 * root. Lookups run in field order; the first id that returns null stops them and is named in a
 * NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * ViewBinding for {@link R.layout#person_activity_user_account_pay_item}
 */
public final class UserAccountPayItemBinding implements ViewBinding {
    /**
     * bind casts the root view to RCRelativeLayout, the project's rounded layout type, so the
     * layout's root must be one.
     */
    @NonNull
    private final RCRelativeLayout root;

    @NonNull
    public final ImageView beanIcon;

    @NonNull
    public final ImageView priceIcon;

    @NonNull
    public final LinearLayout itemLayout;

    /**
     * Found by the id rl_goods_bg under the root, separately from the root field, even though it
     * shares the root's type.
     */
    @NonNull
    public final RCRelativeLayout goodsBackground;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView titleText;

    private UserAccountPayItemBinding(@NonNull RCRelativeLayout root, @NonNull ImageView beanIcon,
            @NonNull ImageView priceIcon, @NonNull LinearLayout itemLayout,
            @NonNull RCRelativeLayout goodsBackground, @NonNull TextView priceText,
            @NonNull TextView remarkText, @NonNull TextView titleText) {
        this.root = root;
        this.beanIcon = beanIcon;
        this.priceIcon = priceIcon;
        this.itemLayout = itemLayout;
        this.goodsBackground = goodsBackground;
        this.priceText = priceText;
        this.remarkText = remarkText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserAccountPayItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserAccountPayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below needs a non-null parent when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.person_activity_user_account_pay_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static UserAccountPayItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // Example: with iv_item_price and tv_item_title both missing, the block exits at
        // iv_item_price, the second lookup, and only that id is reported.
        missingId: {
            id = R.id.iv_bean_icon;
            ImageView beanIcon = ViewBindings.findChildViewById(rootView, id);
            if (beanIcon == null) {
                break missingId;
            }

            id = R.id.iv_item_price;
            ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
            if (priceIcon == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.rl_goods_bg;
            // The generic lookup casts to RCRelativeLayout at assignment, so another class under
            // rl_goods_bg throws ClassCastException rather than returning null.
            RCRelativeLayout goodsBackground = ViewBindings.findChildViewById(rootView, id);
            if (goodsBackground == null) {
                break missingId;
            }

            id = R.id.tv_item_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_item_remark_charge_des;
            // The field name remarkText shortens the id tv_item_remark_charge_des; the lookup
            // itself uses the full id.
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast of the root to
            // RCRelativeLayout happens last.
            return new UserAccountPayItemBinding((RCRelativeLayout) rootView, beanIcon, priceIcon,
                    itemLayout, goodsBackground, priceText, remarkText, titleText);
        }
        // Reached only through break; id then holds the lookup that failed, and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
