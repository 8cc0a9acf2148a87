/*
 * Binds the live_dialog_traffic_card_price_rule_layout layout, whose root is a ConstraintLayout,
 * to references for a spacer, a ScrollView, the content text, a confirm button text and a title.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves the five
 * children by id in a fixed order and throws naming the first id that is missing, so a binding
 * never holds a null view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Use the {@link #bind} static method to create an instance.
 */
public final class TrafficCardPriceRuleDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Space comes from androidx.legacy.widget, not android.widget. The view in the layout must be
     * of that class for the lookup's assignment to succeed.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final ScrollView svContent;

    /**
     * AppCompatTextView is required here, while the confirm and title views only need to be
     * TextView.
     */
    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvDialogConfirm;

    @NonNull
    public final TextView tvTitle;

    private TrafficCardPriceRuleDialogBinding(@NonNull ConstraintLayout root, @NonNull Space space,
            @NonNull ScrollView svContent, @NonNull AppCompatTextView tvContent,
            @NonNull TextView tvDialogConfirm, @NonNull TextView tvTitle) {
        this.root = root;
        this.space = space;
        this.svContent = svContent;
        this.tvContent = tvContent;
        this.tvDialogConfirm = tvDialogConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TrafficCardPriceRuleDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checks run space, sv_content, tv_content, tv_dialog_confirm, then tv_title. If
            // tv_content and tv_title are both absent, tv_content is reported.
            id = R.id.space;
            // findChildViewById looks below rootView, so the root itself never matches.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. If the root is another type and all five
            // views are present, a ClassCastException is thrown here instead of the missing-view
            // exception.
            return new TrafficCardPriceRuleDialogBinding((ConstraintLayout) rootView, space, svContent, tvContent, tvDialogConfirm, tvTitle);
        }
        // Reached only after a break, with id holding the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrafficCardPriceRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the dialog root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrafficCardPriceRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params without attaching, so the inflated
        // ConstraintLayout is what bind receives.
        View root = inflater.inflate(R.layout.live_dialog_traffic_card_price_rule_layout, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
