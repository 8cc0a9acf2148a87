/*
 * Binds the shell exchange result dialog. The inflate methods build
 * R.layout.dialog_shell_exchange_result, and bind looks up eleven required views under its
 * ConstraintLayout root: the known button, a nested center layout, the success avatar, a
 * StarAnimatorView, a ShellExchangeTopView, three more text views, a background image and two
 * plain Views. The lookups are nested so that each runs only after the previous one succeeded. The
 * first failure is reported once at the end, by resource name, in a NullPointerException.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.StarAnimatorView;
import com.solrino.person.R;
import com.solrino.person.shell.exchange.ShellExchangeTopView;

/**
 * Binding for {@code R.layout.dialog_shell_exchange_result}.
 */
public final class DialogShellExchangeResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView knownButton;

    @NonNull
    public final ConstraintLayout centerLayout;

    @NonNull
    public final ShapeableImageView successAvatar;

    @NonNull
    public final StarAnimatorView resultStar;

    @NonNull
    public final ShellExchangeTopView resultTopView;

    @NonNull
    public final AppCompatTextView sendText;

    @NonNull
    public final AppCompatTextView resultText;

    @NonNull
    public final AppCompatTextView successUserName;

    @NonNull
    public final View exchangeLine;

    @NonNull
    public final ShapeableImageView resultBgImage;

    @NonNull
    public final View userInfoView;

    /**
     * The argument order in bind must match this parameter order; several parameters share the
     * AppCompatTextView, ShapeableImageView or View types, so a swap among them compiles and
     * silently binds the wrong view.
     */
    private DialogShellExchangeResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView knownButton,
            @NonNull ConstraintLayout centerLayout, @NonNull ShapeableImageView successAvatar,
            @NonNull StarAnimatorView resultStar, @NonNull ShellExchangeTopView resultTopView,
            @NonNull AppCompatTextView sendText, @NonNull AppCompatTextView resultText,
            @NonNull AppCompatTextView successUserName, @NonNull View exchangeLine,
            @NonNull ShapeableImageView resultBgImage, @NonNull View userInfoView) {
        this.rootView = rootView;
        this.knownButton = knownButton;
        this.centerLayout = centerLayout;
        this.successAvatar = successAvatar;
        this.resultStar = resultStar;
        this.resultTopView = resultTopView;
        this.sendText = sendText;
        this.resultText = resultText;
        this.successUserName = successUserName;
        this.exchangeLine = exchangeLine;
        this.resultBgImage = resultBgImage;
        this.userInfoView = userInfoView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShellExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogShellExchangeResultBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches the root and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_shell_exchange_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShellExchangeResultBinding bind(@NonNull View rootView) {
        // knownId is the report slot: it keeps btn_shell_known's id if this first lookup fails,
        // and each else branch below overwrites it with the id of the view that came back null.
        int knownId = R.id.btn_shell_known;
        AppCompatTextView knownButton = ViewBindings.findChildViewById(rootView, knownId);
        if (knownButton != null) {
            int centerLayoutId = R.id.cl_center;
            ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, centerLayoutId);
            if (centerLayout != null) {
                int avatarId = R.id.iv_success_avatar;
                ShapeableImageView successAvatar = ViewBindings.findChildViewById(rootView, avatarId);
                if (successAvatar != null) {
                    int starId = R.id.shell_result_star;
                    // The local's declared type fixes the cast, so a view with this id that is not
                    // a StarAnimatorView throws ClassCastException here instead of reaching the
                    // missing-view message.
                    StarAnimatorView resultStar = ViewBindings.findChildViewById(rootView, starId);
                    if (resultStar != null) {
                        int topViewId = R.id.shell_result_top_view;
                        ShellExchangeTopView resultTopView = ViewBindings.findChildViewById(rootView, topViewId);
                        if (resultTopView != null) {
                            int sendTextId = R.id.tv_send;
                            AppCompatTextView sendText = ViewBindings.findChildViewById(rootView, sendTextId);
                            if (sendText != null) {
                                int resultTextId = R.id.tv_shell_exchange_result;
                                AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, resultTextId);
                                if (resultText != null) {
                                    int userNameId = R.id.tv_success_user_name;
                                    AppCompatTextView successUserName = ViewBindings.findChildViewById(rootView,
                                            userNameId);
                                    if (successUserName != null) {
                                        int lineId = R.id.view_exchange_line;
                                        // Fetched as a plain View, so this lookup, like the user
                                        // info one, fails only when the id is absent.
                                        View exchangeLine = ViewBindings.findChildViewById(rootView, lineId);
                                        if (exchangeLine != null) {
                                            int bgId = R.id.view_shell_result_bg;
                                            ShapeableImageView resultBgImage = ViewBindings.findChildViewById(rootView,
                                                    bgId);
                                            if (resultBgImage != null) {
                                                int userInfoId = R.id.view_user_info;
                                                View userInfoView = ViewBindings.findChildViewById(rootView,
                                                        userInfoId);
                                                if (userInfoView != null) {
                                                    // This is the only path that returns; the root must
                                                    // be a ConstraintLayout for this cast to succeed.
                                                    return new DialogShellExchangeResultBinding(
                                                            (ConstraintLayout) rootView,
                                                            knownButton,
                                                            centerLayout,
                                                            successAvatar,
                                                            resultStar,
                                                            resultTopView,
                                                            sendText,
                                                            resultText,
                                                            successUserName,
                                                            exchangeLine,
                                                            resultBgImage,
                                                            userInfoView);
                                                }
                                                // Example: every view through view_shell_result_bg
                                                // is found but view_user_info is not; knownId
                                                // becomes userInfoId and the message names that id.
                                                knownId = userInfoId;
                                            } else {
                                                knownId = bgId;
                                            }
                                        } else {
                                            knownId = lineId;
                                        }
                                    } else {
                                        knownId = userNameId;
                                    }
                                } else {
                                    // Reached when the send text was found but
                                    // tv_shell_exchange_result was not; no later view is looked
                                    // up.
                                    knownId = resultTextId;
                                }
                            } else {
                                knownId = sendTextId;
                            }
                        } else {
                            knownId = topViewId;
                        }
                    } else {
                        // Reached when the center layout and avatar exist but shell_result_star
                        // does not.
                        knownId = starId;
                    }
                } else {
                    knownId = avatarId;
                }
            } else {
                // Reached when the known button exists but cl_center does not.
                knownId = centerLayoutId;
            }
        }

        // Every failed lookup ends here: the message is the fixed prefix followed by the resource
        // name of the recorded id, for example the name of R.id.tv_send when the views before it
        // were found and tv_send was not.
        String missingId = rootView.getResources().getResourceName(knownId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
