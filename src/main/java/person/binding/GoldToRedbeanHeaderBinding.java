/*
 * Resolves the views of the item_gold_to_redbean_header layout, whose root is a LinearLayout, into
 * final fields so callers reach each child without repeated lookups. Both inflate overloads end in
 * bind. bind looks up eleven child IDs in a fixed order and builds the instance only when all of
 * them are found; otherwise it throws with the name of the first missing ID. The instance holds no
 * other state, and getRoot hands back the same root that bind received.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

// ViewBinding wraps the gold-to-redbean header layout.
public final class GoldToRedbeanHeaderBinding implements ViewBinding {
    /**
     * Root row passed to bind; it is private and reachable only through getRoot, as the
     * ViewBinding contract expects.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Child with ID cl_content. Like every public field here, it is set once by the private
     * constructor, which only bind calls after checking each view for null.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView goldToBeanRuleIcon;

    @NonNull
    public final ImageView goldIcon;

    @NonNull
    public final RelativeLayout balanceLayout;

    /**
     * TextView tv_content, separate from contentLayout, which is the cl_content container.
     */
    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView diamondNumberText;

    @NonNull
    public final TextView goldLeftNumText;

    @NonNull
    public final TextView openMemberText;

    @NonNull
    public final TextView redbeanBalanceText;

    @NonNull
    public final TextView tempText;

    // Stores resolved gold-to-redbean header views and the root row.
    private GoldToRedbeanHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView icon,
            @NonNull ImageView goldToBeanRuleIcon,
            @NonNull ImageView goldIcon,
            @NonNull RelativeLayout balanceLayout,
            @NonNull TextView contentText,
            @NonNull TextView diamondNumberText,
            @NonNull TextView goldLeftNumText,
            @NonNull TextView openMemberText,
            @NonNull TextView redbeanBalanceText,
            @NonNull TextView tempText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.goldToBeanRuleIcon = goldToBeanRuleIcon;
        this.goldIcon = goldIcon;
        this.balanceLayout = balanceLayout;
        this.contentText = contentText;
        this.diamondNumberText = diamondNumberText;
        this.goldLeftNumText = goldLeftNumText;
        this.openMemberText = openMemberText;
        this.redbeanBalanceText = redbeanBalanceText;
        this.tempText = tempText;
    }

    // Binds an inflated gold-to-redbean header row to these views.
    @NonNull
    public static GoldToRedbeanHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below and skips the
        // constructor, so reaching the return means all eleven views were found.
        missingId:
        {
            id = R.id.cl_content;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // carries the ID, which is what each following check tests.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_gold_to_bean_rule;
            ImageView goldToBeanRuleIcon = ViewBindings.findChildViewById(rootView, id);
            if (goldToBeanRuleIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon_gold;
            ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
            if (goldIcon == null) {
                break missingId;
            }

            id = R.id.rl_balance;
            RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_diamond_number;
            TextView diamondNumberText = ViewBindings.findChildViewById(rootView, id);
            if (diamondNumberText == null) {
                break missingId;
            }

            id = R.id.tv_gold_left_num;
            TextView goldLeftNumText = ViewBindings.findChildViewById(rootView, id);
            if (goldLeftNumText == null) {
                break missingId;
            }

            id = R.id.tv_open_member;
            TextView openMemberText = ViewBindings.findChildViewById(rootView, id);
            if (openMemberText == null) {
                break missingId;
            }

            id = R.id.tv_redbean_balance_text;
            TextView redbeanBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (redbeanBalanceText == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tempText = ViewBindings.findChildViewById(rootView, id);
            if (tempText == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeded, so a root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-view error.
            return new GoldToRedbeanHeaderBinding(
                    (LinearLayout) rootView,
                    contentLayout,
                    icon,
                    goldToBeanRuleIcon,
                    goldIcon,
                    balanceLayout,
                    contentText,
                    diamondNumberText,
                    goldLeftNumText,
                    openMemberText,
                    redbeanBalanceText,
                    tempText);
        }

        // Example: if tv_open_member is absent, id still equals R.id.tv_open_member,
        // getResourceName yields its full package:id/tv_open_member form, and that name ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the gold-to-redbean header row without attaching it to a parent.
    @NonNull
    public static GoldToRedbeanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false yields a detached row whose layout params are not derived from
        // any parent.
        return inflate(inflater, null, false);
    }

    // Inflates the gold-to-redbean header row and optionally attaches it to the supplied parent.
    @NonNull
    public static GoldToRedbeanHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;

        // The parent is handed to the inflater even when attachToParent is true, so the root gets
        // layout params from it, but attaching is left to addView below; the call therefore
        // returns the new root, not the parent.
        root = inflater.inflate(R.layout.item_gold_to_redbean_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing child throws only after the row was
        // already added to parent.
        return bind(root);
    }

    // Returns the inflated gold-to-redbean header root layout.
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
