/*
 * Binds the views of radio_layout_exchange, which are inflated straight into a caller-supplied
 * parent instead of under a root of their own. inflate adds the layout's views to parent and then
 * runs bind on parent. Parent therefore becomes the binding's root, and the seven children (two
 * ConstraintLayout groups, two ImageViews and three TextViews) are found among its descendants. No
 * parentless inflate exists, and bind needs a ViewGroup root because findChildViewById finds
 * nothing under any other view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * View binding for {@code radio_layout_exchange.xml}.
 */
public final class ExchangeLayoutBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given; after inflate this is the caller's parent. It is kept as
     * a plain View, so no cast can fail.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ConstraintLayout clExchange;

    @NonNull
    public final ConstraintLayout clTips;

    @NonNull
    public final ImageView ivExchange;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvTipsHint;

    @NonNull
    public final TextView tvTipsTitle;

    private ExchangeLayoutBinding(@NonNull View root, @NonNull ConstraintLayout clExchange,
            @NonNull ConstraintLayout clTips, @NonNull ImageView ivExchange,
            @NonNull ImageView ivIcon, @NonNull TextView tvExchange, @NonNull TextView tvTipsHint,
            @NonNull TextView tvTipsTitle) {
        this.root = root;
        this.clExchange = clExchange;
        this.clTips = clTips;
        this.ivExchange = ivExchange;
        this.ivIcon = ivIcon;
        this.tvExchange = tvExchange;
        this.tvTipsHint = tvTipsHint;
        this.tvTipsTitle = tvTipsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Seven lookups run in field order, cl_exchange through tv_tips_title, and the first null
     * stops the block with its id reported. For example, with tv_exchange and tv_tips_hint both
     * absent, the message names tv_exchange.
     */
    @NonNull
    public static ExchangeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // a missing required child view throws NullPointerException
        missingId:
        {
            id = R.id.cl_exchange;
            ConstraintLayout clExchange = ViewBindings.findChildViewById(rootView, id);
            if (clExchange == null) {
                break missingId;
            }

            id = R.id.cl_tips;
            ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
            if (clTips == null) {
                break missingId;
            }

            id = R.id.iv_exchange;
            ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
            if (ivExchange == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tv_tips_hint;
            TextView tvTipsHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsHint == null) {
                break missingId;
            }

            id = R.id.tv_tips_title;
            TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsTitle == null) {
                break missingId;
            }

            return new ExchangeLayoutBinding(rootView, clExchange, clTips, ivExchange, ivIcon, tvExchange, tvTipsHint, tvTipsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The annotation is not enforced at run time, so the explicit check fails with the message
     * parent before inflate is reached.
     */
    @NonNull
    public static ExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so each call adds another set of
        // views to it. Each id is then matched against the first child of parent that holds it.
        inflater.inflate(R.layout.radio_layout_exchange, parent);
        return bind(parent);
    }
}
