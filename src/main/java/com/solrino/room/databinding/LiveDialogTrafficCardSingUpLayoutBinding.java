/*
 * Binds the sign-up dialog layout to typed references to its ConstraintLayout root and seventeen
 * children. These include a nested ConstraintLayout, a RecyclerView, an AppCompat check box, a
 * ConstraintLayout Group and several spaces and text views. The inflate methods produce the view
 * tree and pass it to bind, which resolves every child by id in a fixed order. Only when all
 * seventeen are found does bind call the private constructor, so every field of an instance is
 * non-null. A missing child ends binding at the first gap with a NullPointerException naming that
 * id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

// clang-format off
public final class LiveDialogTrafficCardSingUpLayoutBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final AppCompatCheckBox cbProtocol;

    /**
     * A nested ConstraintLayout inside the root. Its descendants are still found by bind, because
     * each lookup searches the subtree under the root.
     */
    @NonNull
    public final ConstraintLayout clUserLayout;

    @NonNull
    public final Space endSpace;

    /**
     * A ConstraintLayout Group, a helper whose visibility settings are applied to the views it
     * references rather than a view that draws content of its own.
     */
    @NonNull
    public final Group groupPrivacy;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final RecyclerView rvCheckList;

    @NonNull
    public final Space space;

    @NonNull
    public final Space startSpace;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCurrentConsumption;

    @NonNull
    public final TextView tvRedBean;

    @NonNull
    public final TextView tvResourceRedBean;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTrafficPrivacy;

    /**
     * Argument order must match the call in bind exactly. With four Space and six TextView
     * parameters, a swapped pair would still compile but would attach the wrong views to fields.
     */
    private LiveDialogTrafficCardSingUpLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull Space bottomSpace,
            @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm,
            @NonNull AppCompatCheckBox cbProtocol,
            @NonNull ConstraintLayout clUserLayout,
            @NonNull Space endSpace,
            @NonNull Group groupPrivacy,
            @NonNull ShapeableImageView ivBackground,
            @NonNull RecyclerView rvCheckList,
            @NonNull Space space,
            @NonNull Space startSpace,
            @NonNull TextView tvContent,
            @NonNull TextView tvCurrentConsumption,
            @NonNull TextView tvRedBean,
            @NonNull TextView tvResourceRedBean,
            @NonNull TextView tvTitle,
            @NonNull AppCompatTextView tvTrafficPrivacy) {
        this.root = root;
        this.bottomSpace = bottomSpace;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.cbProtocol = cbProtocol;
        this.clUserLayout = clUserLayout;
        this.endSpace = endSpace;
        this.groupPrivacy = groupPrivacy;
        this.ivBackground = ivBackground;
        this.rvCheckList = rvCheckList;
        this.space = space;
        this.startSpace = startSpace;
        this.tvContent = tvContent;
        this.tvCurrentConsumption = tvCurrentConsumption;
        this.tvRedBean = tvRedBean;
        this.tvResourceRedBean = tvResourceRedBean;
        this.tvTitle = tvTitle;
        this.tvTrafficPrivacy = tvTrafficPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveDialogTrafficCardSingUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the root without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogTrafficCardSingUpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root to parent only when attachToParent is true.
        // That case requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.live_dialog_traffic_card_sing_up_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogTrafficCardSingUpLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failed lookup can name it.
        int id;
        // Seventeen lookups run in field order, and the first null leaves the block with id still
        // naming it. If cb_protocol is absent, cl_user_layout and every later id are never
        // checked, so only cb_protocol appears in the message.
        missingId: {
            id = R.id.bottom_space;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            // Assigned to AppCompatCheckBox, so the cb_protocol view must be that type or the
            // assignment throws ClassCastException.
            AppCompatCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.cl_user_layout;
            ConstraintLayout clUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (clUserLayout == null) {
                break missingId;
            }

            id = R.id.end_space;
            Space endSpace = ViewBindings.findChildViewById(rootView, id);
            if (endSpace == null) {
                break missingId;
            }

            id = R.id.group_privacy;
            // A Group is found like any other child and must exist in the layout for binding to
            // succeed.
            Group groupPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (groupPrivacy == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.rv_check_list;
            RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
            if (rvCheckList == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.start_space;
            Space startSpace = ViewBindings.findChildViewById(rootView, id);
            if (startSpace == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_current_consumption;
            TextView tvCurrentConsumption = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentConsumption == null) {
                break missingId;
            }

            id = R.id.tv_red_bean;
            TextView tvRedBean = ViewBindings.findChildViewById(rootView, id);
            if (tvRedBean == null) {
                break missingId;
            }

            id = R.id.tv_resource_red_bean;
            TextView tvResourceRedBean = ViewBindings.findChildViewById(rootView, id);
            if (tvResourceRedBean == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_traffic_privacy;
            // Assigned to AppCompatTextView; a plain TextView under this id would throw
            // ClassCastException here.
            AppCompatTextView tvTrafficPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvTrafficPrivacy == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; any other root type throws ClassCastException
            // after all lookups have passed.
            return new LiveDialogTrafficCardSingUpLayoutBinding((ConstraintLayout) rootView, bottomSpace,
                    btnCancel, btnConfirm, cbProtocol, clUserLayout, endSpace, groupPrivacy,
                    ivBackground, rvCheckList, space, startSpace, tvContent, tvCurrentConsumption,
                    tvRedBean, tvResourceRedBean, tvTitle, tvTrafficPrivacy);
        }
        // The exception text carries the resource name of the first missing id, which makes a
        // broken layout easy to trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
