/*
 * Binds the shell exchange confirmation dialog. It has the largest set of required views among
 * these bindings: a FrameLayout root holding cancel and confirm buttons, a count picker, the
 * exchange container, a result ViewStub, three shell-exchange custom views, five text views, a
 * divider and two images. The inflate methods build R.layout.dialog_shell_exchange_confirm and
 * pass its root to bind, which checks sixteen views one after another in a nested chain. Each
 * level either goes on to the next lookup or records the id of the view that was missing. The
 * single throw at the end reports that id by resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.person.shell.exchange.ShellExchangeSelectUserInfoView;
import com.solrino.person.shell.exchange.ShellExchangeSelectUserTopView;
import com.solrino.person.shell.exchange.ShellExchangeTopView;
import com.solrino.ui.numberpicker.NumberPickerView;

/**
 * Binding for {@code R.layout.dialog_shell_exchange_confirm}.
 */
public final class DialogShellExchangeConfirmBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final NumberPickerView countPicker;

    @NonNull
    public final ConstraintLayout exchangeContainer;

    @NonNull
    public final ViewStub resultStub;

    @NonNull
    public final ShellExchangeTopView topView;

    @NonNull
    public final ShellExchangeSelectUserInfoView userInfoView;

    @NonNull
    public final ShellExchangeSelectUserTopView userTopView;

    /**
     * The five AppCompatTextView fields from here on share one type, so the constructor call in
     * bind keeps them apart only by argument order; swapping two of them still compiles and
     * silently binds the wrong view.
     */
    @NonNull
    public final AppCompatTextView shellHaveText;

    @NonNull
    public final AppCompatTextView shellHaveNumberText;

    @NonNull
    public final AppCompatTextView shellMsgText;

    @NonNull
    public final AppCompatTextView shellUseText;

    @NonNull
    public final AppCompatTextView shellUseNumberText;

    @NonNull
    public final View lineView;

    @NonNull
    public final ShapeableImageView shellBgImage;

    @NonNull
    public final AppCompatImageView shellStatusImage;

    /**
     * Private, so instances come only from bind, which passes views that have each already been
     * checked for null; the parameter order follows the field order above and must match the
     * argument order at the call in bind.
     */
    private DialogShellExchangeConfirmBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
            @NonNull TextView confirmButton, @NonNull NumberPickerView countPicker,
            @NonNull ConstraintLayout exchangeContainer, @NonNull ViewStub resultStub,
            @NonNull ShellExchangeTopView topView, @NonNull ShellExchangeSelectUserInfoView userInfoView,
            @NonNull ShellExchangeSelectUserTopView userTopView, @NonNull AppCompatTextView shellHaveText,
            @NonNull AppCompatTextView shellHaveNumberText, @NonNull AppCompatTextView shellMsgText,
            @NonNull AppCompatTextView shellUseText, @NonNull AppCompatTextView shellUseNumberText,
            @NonNull View lineView, @NonNull ShapeableImageView shellBgImage,
            @NonNull AppCompatImageView shellStatusImage) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.countPicker = countPicker;
        this.exchangeContainer = exchangeContainer;
        this.resultStub = resultStub;
        this.topView = topView;
        this.userInfoView = userInfoView;
        this.userTopView = userTopView;
        this.shellHaveText = shellHaveText;
        this.shellHaveNumberText = shellHaveNumberText;
        this.shellMsgText = shellMsgText;
        this.shellUseText = shellUseText;
        this.shellUseNumberText = shellUseNumberText;
        this.lineView = lineView;
        this.shellBgImage = shellBgImage;
        this.shellStatusImage = shellStatusImage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShellExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogShellExchangeConfirmBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching is done by addView, which
        // needs a non-null parent when attachToParent is true, and inflate passes a null parent
        // with no attaching.
        View root = inflater.inflate(R.layout.dialog_shell_exchange_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShellExchangeConfirmBinding bind(@NonNull View rootView) {
        // cancelId is the report slot for the whole chain: it keeps the cancel button's id only
        // when this first lookup fails, and each inner else branch overwrites it with the id of
        // the lookup that returned null.
        int cancelId = R.id.btn_shell_cancel;
        TextView cancelButton = ViewBindings.findChildViewById(rootView, cancelId);
        if (cancelButton != null) {
            int confirmId = R.id.btn_shell_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, confirmId);
            if (confirmButton != null) {
                int pickerId = R.id.np_shell_count;
                // The lookup is generic and the local's declared type fixes the cast, so a view
                // with this id that is not a NumberPickerView throws ClassCastException instead of
                // reaching the missing-view message; the same holds for every typed lookup in this
                // chain.
                NumberPickerView countPicker = ViewBindings.findChildViewById(rootView, pickerId);
                if (countPicker != null) {
                    int containerId = R.id.shell_exchange_container;
                    ConstraintLayout container = ViewBindings.findChildViewById(rootView, containerId);
                    if (container != null) {
                        int stubId = R.id.shell_result_stub;
                        // A stub that was already inflated before bind runs has left the tree, so
                        // this lookup then returns null and binding fails with the name of
                        // shell_result_stub.
                        ViewStub resultStub = ViewBindings.findChildViewById(rootView, stubId);
                        if (resultStub != null) {
                            int topId = R.id.shell_top_view;
                            ShellExchangeTopView topView = ViewBindings.findChildViewById(rootView, topId);
                            if (topView != null) {
                                int userInfoId = R.id.shell_user_info_view;
                                // The three shell-exchange custom views are looked up as their
                                // concrete classes, so each id must belong to exactly that class
                                // or a subclass for the cast to pass.
                                ShellExchangeSelectUserInfoView userInfoView = ViewBindings.findChildViewById(rootView,
                                        userInfoId);
                                if (userInfoView != null) {
                                    int userTopId = R.id.shell_user_top_view;
                                    ShellExchangeSelectUserTopView userTopView = ViewBindings.findChildViewById(
                                            rootView, userTopId);
                                    if (userTopView != null) {
                                        int haveTextId = R.id.tv_shell_have;
                                        AppCompatTextView haveText = ViewBindings.findChildViewById(rootView,
                                                haveTextId);
                                        if (haveText != null) {
                                            int haveNumberId = R.id.tv_shell_have_number;
                                            AppCompatTextView haveNumber = ViewBindings.findChildViewById(rootView,
                                                    haveNumberId);
                                            if (haveNumber != null) {
                                                int msgId = R.id.tv_shell_msg;
                                                AppCompatTextView msgText = ViewBindings.findChildViewById(rootView,
                                                        msgId);
                                                if (msgText != null) {
                                                    int useTextId = R.id.tv_shell_use;
                                                    AppCompatTextView useText = ViewBindings.findChildViewById(
                                                            rootView,
                                                            useTextId);
                                                    if (useText != null) {
                                                        int useNumberId = R.id.tv_shell_use_number;
                                                        AppCompatTextView useNumber = ViewBindings.findChildViewById(
                                                                rootView,
                                                                useNumberId);
                                                        if (useNumber != null) {
                                                            int lineId = R.id.view_line;
                                                            // The divider is fetched as a plain View, so this
                                                            // lookup fails only on absence, never on type.
                                                            View lineView = ViewBindings.findChildViewById(rootView,
                                                                    lineId);
                                                            if (lineView != null) {
                                                                int bgId = R.id.view_shell_bg;
                                                                ShapeableImageView bgImage = ViewBindings.findChildViewById(
                                                                        rootView,
                                                                        bgId);
                                                                if (bgImage != null) {
                                                                    int statusId = R.id.view_shell_status;
                                                                    AppCompatImageView statusImage = ViewBindings.findChildViewById(
                                                                            rootView,
                                                                            statusId);
                                                                    if (statusImage != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the root cast requires the layout's top level to
                                                                        // be a FrameLayout.
                                                                        return new DialogShellExchangeConfirmBinding(
                                                                                (FrameLayout) rootView,
                                                                                cancelButton,
                                                                                confirmButton,
                                                                                countPicker,
                                                                                container,
                                                                                resultStub,
                                                                                topView,
                                                                                userInfoView,
                                                                                userTopView,
                                                                                haveText,
                                                                                haveNumber,
                                                                                msgText,
                                                                                useText,
                                                                                useNumber,
                                                                                lineView,
                                                                                bgImage,
                                                                                statusImage);
                                                                    }
                                                                    // The status image is the last lookup, so this
                                                                    // branch runs only when every other view is present
                                                                    // and only view_shell_status is missing.
                                                                    cancelId = statusId;
                                                                } else {
                                                                    cancelId = bgId;
                                                                }
                                                            } else {
                                                                // Reached when everything through
                                                                // tv_shell_use_number exists but view_line does not;
                                                                // the line id is then the one reported.
                                                                cancelId = lineId;
                                                            }
                                                        } else {
                                                            cancelId = useNumberId;
                                                        }
                                                    } else {
                                                        cancelId = useTextId;
                                                    }
                                                } else {
                                                    // Example: if the views through tv_shell_have_number
                                                    // exist but tv_shell_msg does not, this branch sets
                                                    // cancelId to msgId and the thrown message names
                                                    // tv_shell_msg.
                                                    cancelId = msgId;
                                                }
                                            } else {
                                                cancelId = haveNumberId;
                                            }
                                        } else {
                                            cancelId = haveTextId;
                                        }
                                    } else {
                                        // Reached when the top view and user info view were found
                                        // but shell_user_top_view was not.
                                        cancelId = userTopId;
                                    }
                                } else {
                                    cancelId = userInfoId;
                                }
                            } else {
                                cancelId = topId;
                            }
                        } else {
                            // Reached when cancel, confirm, picker and container were found but
                            // the result stub was not, for example because it was inflated
                            // earlier.
                            cancelId = stubId;
                        }
                    } else {
                        cancelId = containerId;
                    }
                } else {
                    // Example trace: cancel and confirm found, picker missing; the chain goes no
                    // deeper, cancelId becomes pickerId, and no later view is looked up at all.
                    cancelId = pickerId;
                }
            } else {
                // Reached when the cancel button exists but the confirm button does not.
                cancelId = confirmId;
            }
        }

        // Reached only through a failed lookup, since the one successful path returns above;
        // getResourceName turns the stored integer id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(cancelId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
