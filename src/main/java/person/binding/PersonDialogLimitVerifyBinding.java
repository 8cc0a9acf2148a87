/*
 * Holds typed references to the twelve child views of the person_dialog_limit_verify layout under
 * a ConstraintLayout root: an edit text, two nested ConstraintLayouts, an image view, seven text
 * views and a divider. inflate builds the layout detached, optionally adds it to a parent, and
 * passes the root to bind. bind checks every id in declaration order and stops at the first
 * missing one to throw an exception carrying its resource name. Callers therefore get either every
 * field set or no binding at all.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * ViewBinding for person_dialog_limit_verify.xml.
 */
public final class PersonDialogLimitVerifyBinding implements ViewBinding {
    /**
     * The root view as handed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText etLimitVerifyCode;

    /**
     * A nested ConstraintLayout found by id; it is a different object from the root, even though
     * both have the same type.
     */
    @NonNull
    public final ConstraintLayout layoutLimitVerifyCode;

    @NonNull
    public final ConstraintLayout layoutLimitVerifyPhone;

    /**
     * Typed as AppCompatImageView; the lookup result is cast to this type, so the view under this
     * id must be an image view.
     */
    @NonNull
    public final AppCompatImageView tvLimitVerifyAreaArrow;

    @NonNull
    public final AppCompatTextView tvLimitVerifyAreaCode;

    @NonNull
    public final AppCompatTextView tvLimitVerifyCancel;

    @NonNull
    public final AppCompatTextView tvLimitVerifyPhone;

    @NonNull
    public final AppCompatTextView tvLimitVerifySendCode;

    @NonNull
    public final AppCompatTextView tvLimitVerifySubmit;

    @NonNull
    public final AppCompatTextView tvLimitVerifySubtitle;

    @NonNull
    public final AppCompatTextView tvLimitVerifyTitle;

    @NonNull
    public final View viewLimitVerifyCodeDivider;

    private PersonDialogLimitVerifyBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatEditText etLimitVerifyCode,
            @NonNull ConstraintLayout layoutLimitVerifyCode,
            @NonNull ConstraintLayout layoutLimitVerifyPhone,
            @NonNull AppCompatImageView tvLimitVerifyAreaArrow,
            @NonNull AppCompatTextView tvLimitVerifyAreaCode,
            @NonNull AppCompatTextView tvLimitVerifyCancel,
            @NonNull AppCompatTextView tvLimitVerifyPhone,
            @NonNull AppCompatTextView tvLimitVerifySendCode,
            @NonNull AppCompatTextView tvLimitVerifySubmit,
            @NonNull AppCompatTextView tvLimitVerifySubtitle,
            @NonNull AppCompatTextView tvLimitVerifyTitle,
            @NonNull View viewLimitVerifyCodeDivider) {
        this.root = root;
        this.etLimitVerifyCode = etLimitVerifyCode;
        this.layoutLimitVerifyCode = layoutLimitVerifyCode;
        this.layoutLimitVerifyPhone = layoutLimitVerifyPhone;
        this.tvLimitVerifyAreaArrow = tvLimitVerifyAreaArrow;
        this.tvLimitVerifyAreaCode = tvLimitVerifyAreaCode;
        this.tvLimitVerifyCancel = tvLimitVerifyCancel;
        this.tvLimitVerifyPhone = tvLimitVerifyPhone;
        this.tvLimitVerifySendCode = tvLimitVerifySendCode;
        this.tvLimitVerifySubmit = tvLimitVerifySubmit;
        this.tvLimitVerifySubtitle = tvLimitVerifySubtitle;
        this.tvLimitVerifyTitle = tvLimitVerifyTitle;
        this.viewLimitVerifyCodeDivider = viewLimitVerifyCodeDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PersonDialogLimitVerifyBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Labelled block: each check stores the id before looking it up, and a null breaks out
        // with that id intact. Checks follow field order, so if et_limit_verify_code and
        // tv_limit_verify_submit are both missing, the message names et_limit_verify_code.
        missingId: {
            id = R.id.et_limit_verify_code;
            AppCompatEditText etLimitVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etLimitVerifyCode == null) {
                break missingId;
            }

            id = R.id.layout_limit_verify_code;
            ConstraintLayout layoutLimitVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutLimitVerifyCode == null) {
                break missingId;
            }

            id = R.id.layout_limit_verify_phone;
            ConstraintLayout layoutLimitVerifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutLimitVerifyPhone == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_area_arrow;
            // The generic lookup result is cast to AppCompatImageView at this assignment, so a
            // view of another class under this id throws ClassCastException rather than returning
            // null.
            AppCompatImageView tvLimitVerifyAreaArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifyAreaArrow == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_area_code;
            AppCompatTextView tvLimitVerifyAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifyAreaCode == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_cancel;
            AppCompatTextView tvLimitVerifyCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifyCancel == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_phone;
            AppCompatTextView tvLimitVerifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifyPhone == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_send_code;
            AppCompatTextView tvLimitVerifySendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifySendCode == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_submit;
            AppCompatTextView tvLimitVerifySubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifySubmit == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_subtitle;
            AppCompatTextView tvLimitVerifySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifySubtitle == null) {
                break missingId;
            }

            id = R.id.tv_limit_verify_title;
            AppCompatTextView tvLimitVerifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitVerifyTitle == null) {
                break missingId;
            }

            id = R.id.view_limit_verify_code_divider;
            View viewLimitVerifyCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewLimitVerifyCodeDivider == null) {
                break missingId;
            }

            // The root cast comes last, after all twelve lookups; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new PersonDialogLimitVerifyBinding((ConstraintLayout) rootView, etLimitVerifyCode, layoutLimitVerifyCode, layoutLimitVerifyPhone, tvLimitVerifyAreaArrow, tvLimitVerifyAreaCode, tvLimitVerifyCancel, tvLimitVerifyPhone, tvLimitVerifySendCode, tvLimitVerifySubmit, tvLimitVerifySubtitle, tvLimitVerifyTitle, viewLimitVerifyCodeDivider);
        }
        // Reached only through a break, so id is the one that failed; getResourceName gives its
        // full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PersonDialogLimitVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonDialogLimitVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, which bind requires; a parent
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.person_dialog_limit_verify, parent, false);
        // parent must be non-null when this flag is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
