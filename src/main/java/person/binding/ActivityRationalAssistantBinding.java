/*
 * Wraps one inflated layout so callers reach its seven required child views through final fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and pass the new root to
 * bind. bind finds each child by id in a fixed order and calls the private constructor only after
 * every lookup succeeds. If any child is absent, bind throws a NullPointerException naming the
 * first missing id, so every field of a built instance is non-null.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ActivityRationalAssistantBinding
 */
public final class ActivityRationalAssistantBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the id activity_setting_title rather than an id spelled like the field, so the
     * layout must keep that id or bind throws.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final PersonalSettingItemView itemGiftProtection;

    @NonNull
    public final ShapeableImageView ivRationalAssistant;

    @NonNull
    public final LinearLayout layoutRationalAssistantCard;

    @NonNull
    public final LinearLayout llGoodsConsume;

    @NonNull
    public final TextView tvRationalAssistantSubtitle;

    @NonNull
    public final TextView tvRationalAssistantTitle;

    private ActivityRationalAssistantBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TitleBar titleBar,
        @NonNull PersonalSettingItemView itemGiftProtection,
        @NonNull ShapeableImageView ivRationalAssistant,
        @NonNull LinearLayout layoutRationalAssistantCard,
        @NonNull LinearLayout llGoodsConsume,
        @NonNull TextView tvRationalAssistantSubtitle,
        @NonNull TextView tvRationalAssistantTitle
    ) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.itemGiftProtection = itemGiftProtection;
        this.ivRationalAssistant = ivRationalAssistant;
        this.layoutRationalAssistantCard = layoutRationalAssistantCard;
        this.llGoodsConsume = llGoodsConsume;
        this.tvRationalAssistantSubtitle = tvRationalAssistantSubtitle;
        this.tvRationalAssistantTitle = tvRationalAssistantTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRationalAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRationalAssistantBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view, and the call returns the layout's own root rather than
        // the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_rational_assistant, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRationalAssistantBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each break leaves this block early and falls through to the throw below; reaching the
        // return means all seven lookups found their view.
        missingId: {
            id = R.id.activity_setting_title;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when the root is not a ViewGroup; in that case this first
            // lookup already fails.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.item_gift_protection;
            PersonalSettingItemView itemGiftProtection = ViewBindings.findChildViewById(rootView, id);
            if (itemGiftProtection == null) {
                break missingId;
            }

            id = R.id.iv_rational_assistant;
            ShapeableImageView ivRationalAssistant = ViewBindings.findChildViewById(rootView, id);
            if (ivRationalAssistant == null) {
                break missingId;
            }

            id = R.id.layout_rational_assistant_card;
            LinearLayout layoutRationalAssistantCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutRationalAssistantCard == null) {
                break missingId;
            }

            id = R.id.ll_goods_consume;
            LinearLayout llGoodsConsume = ViewBindings.findChildViewById(rootView, id);
            if (llGoodsConsume == null) {
                break missingId;
            }

            id = R.id.tv_rational_assistant_subtitle;
            TextView tvRationalAssistantSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRationalAssistantSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_rational_assistant_title;
            TextView tvRationalAssistantTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRationalAssistantTitle == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; any other root throws ClassCastException
            // here even after all lookups pass.
            return new ActivityRationalAssistantBinding((ConstraintLayout) rootView, titleBar,
                itemGiftProtection, ivRationalAssistant, layoutRationalAssistantCard,
                llGoodsConsume, tvRationalAssistantSubtitle, tvRationalAssistantTitle);
        }
        // Turns the numeric id into its resource name for a readable message; if both
        // iv_rational_assistant and tv_rational_assistant_title are absent, only
        // iv_rational_assistant is reported, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
