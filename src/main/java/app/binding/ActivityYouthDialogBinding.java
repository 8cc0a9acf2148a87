/*
 * Wraps an inflated dialog layout so callers reach its image, divider views, button rows and text
 * views through typed fields instead of repeated lookups. Both inflate overloads create the view
 * tree and pass it to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one it cannot find; if all are found, it builds the object through the private
 * constructor. A missing child ends in a NullPointerException naming that id, so a returned
 * instance has every field set. getRoot returns the same view that bind received.
 */
package app.binding;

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

import com.solrino.collect.R;
import com.solrino.ui.round.RCLinearLayout;

public final class ActivityYouthDialogBinding implements ViewBinding {
    /**
     * Top of the bound tree. bind casts the received view to ConstraintLayout, so a layout with
     * any other root type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final View line;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout llAddicted;

    @NonNull
    public final LinearLayout llCurfew;

    @NonNull
    public final RelativeLayout llDialogButton;

    /**
     * Declared as RCLinearLayout, so the view under R.id.ll_pay must be that class or a subclass;
     * otherwise the typed assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RCLinearLayout llPay;

    @NonNull
    public final RCLinearLayout llYouth;

    /**
     * Not a separate child: bind stores the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tvAboutYouth;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogConfirm;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvGoSet;

    @NonNull
    public final TextView tvGoSetOne;

    @NonNull
    public final TextView tvKnow;

    @NonNull
    public final TextView tvQuit;

    @NonNull
    public final TextView tvVerify;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private ActivityYouthDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage,
            @NonNull View line,
            @NonNull View line1,
            @NonNull View line2,
            @NonNull LinearLayout llAddicted,
            @NonNull LinearLayout llCurfew,
            @NonNull RelativeLayout llDialogButton,
            @NonNull RCLinearLayout llPay,
            @NonNull RCLinearLayout llYouth,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView tvAboutYouth,
            @NonNull TextView tvDialogCancel,
            @NonNull TextView tvDialogConfirm,
            @NonNull TextView tvDialogTitle,
            @NonNull TextView tvGoSet,
            @NonNull TextView tvGoSetOne,
            @NonNull TextView tvKnow,
            @NonNull TextView tvQuit,
            @NonNull TextView tvVerify) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.llAddicted = llAddicted;
        this.llCurfew = llCurfew;
        this.llDialogButton = llDialogButton;
        this.llPay = llPay;
        this.llYouth = llYouth;
        this.contentLayout = contentLayout;
        this.tvAboutYouth = tvAboutYouth;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogConfirm = tvDialogConfirm;
        this.tvDialogTitle = tvDialogTitle;
        this.tvGoSet = tvGoSet;
        this.tvGoSetOne = tvGoSetOne;
        this.tvKnow = tvKnow;
        this.tvQuit = tvQuit;
        this.tvVerify = tvVerify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflater cannot build layout params for the root, and the root's
     * layout_* attributes are not applied until a caller adds it to a container.
     */
    @NonNull
    public static ActivityYouthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYouthDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, even when attachToParent is true. With false it returns
        // the layout's own root, which bind needs, instead of the parent; a non-null parent still
        // lets it build matching layout params.
        View root = inflater.inflate(R.layout.activity_youth_dialog, parent, false);
        if (attachToParent) {
            // Attachment happens here instead, so parent must be non-null whenever attachToParent
            // is true, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYouthDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below; reaching
        // the return inside it means every lookup succeeded.
        missingId: {
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
            // It returns null when the root is not a ViewGroup, so such a root fails on this first
            // id.
            id = R.id.iv;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ll_addicted;
            LinearLayout llAddicted = ViewBindings.findChildViewById(rootView, id);
            if (llAddicted == null) {
                break missingId;
            }

            id = R.id.ll_curfew;
            LinearLayout llCurfew = ViewBindings.findChildViewById(rootView, id);
            if (llCurfew == null) {
                break missingId;
            }

            id = R.id.ll_dialog_button;
            RelativeLayout llDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (llDialogButton == null) {
                break missingId;
            }

            id = R.id.ll_pay;
            RCLinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
            if (llPay == null) {
                break missingId;
            }

            id = R.id.ll_youth;
            RCLinearLayout llYouth = ViewBindings.findChildViewById(rootView, id);
            if (llYouth == null) {
                break missingId;
            }

            // Needs no lookup and cannot trigger the missing-id path. It casts the root again, so
            // a root that is not a ConstraintLayout throws a ClassCastException here, after the
            // first nine lookups have passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_about_youth;
            TextView tvAboutYouth = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutYouth == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_go_set;
            TextView tvGoSet = ViewBindings.findChildViewById(rootView, id);
            if (tvGoSet == null) {
                break missingId;
            }

            id = R.id.tv_go_set_one;
            TextView tvGoSetOne = ViewBindings.findChildViewById(rootView, id);
            if (tvGoSetOne == null) {
                break missingId;
            }

            id = R.id.tv_know;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            id = R.id.tv_quit;
            TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvQuit == null) {
                break missingId;
            }

            id = R.id.tv_verify;
            TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the root cast repeats the one
            // stored in contentLayout.
            return new ActivityYouthDialogBinding((ConstraintLayout) rootView, ivImage, line, line1,
                    line2, llAddicted, llCurfew, llDialogButton, llPay, llYouth, contentLayout,
                    tvAboutYouth, tvDialogCancel, tvDialogConfirm, tvDialogTitle, tvGoSet,
                    tvGoSetOne, tvKnow, tvQuit, tvVerify);
        }
        // getResourceName turns the numeric id into its full resource name. For example, if
        // R.id.tv_know were absent, the message would end in its id/tv_know entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported: lookups stop at the break, so when both
        // R.id.line1 and R.id.tv_quit are absent, only line1 appears, and tv_quit shows up after
        // line1 is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
