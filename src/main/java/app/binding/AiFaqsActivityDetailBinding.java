/*
 * Binds a detail screen with a text input, seven image views, a UxinRecyclerView and a disclaimer
 * text to typed fields. The inflate overloads end in bind. bind resolves the nine children by id
 * in a fixed order and throws a NullPointerException naming the first one missing; otherwise the
 * private constructor stores them all. Field names are shorter than their ids: etInput maps to
 * R.id.et_ai_faqs_input, and rvDetailContent maps to R.id.rv_ai_faqs_detail_content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

public final class AiFaqsActivityDetailBinding implements ViewBinding {
    /**
     * The layout's top view. It is not looked up by id; it is cast only in bind's final return.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackToBottom;

    @NonNull
    public final ImageView ivHeaderBackground;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final ImageView ivDetailTitleIcon;

    /**
     * Declared as ImageView, so the view under R.id.iv_detail_title_text must be an ImageView or a
     * subclass, or bind throws a ClassCastException on assignment.
     */
    @NonNull
    public final ImageView ivDetailTitleText;

    /**
     * Typed as UxinRecyclerView, the project's own list view class, so the layout must declare
     * that class under R.id.rv_ai_faqs_detail_content.
     */
    @NonNull
    public final UxinRecyclerView rvDetailContent;

    @NonNull
    public final TextView tvDisclaimer;

    private AiFaqsActivityDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EditText etInput,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivBackToBottom,
            @NonNull ImageView ivHeaderBackground,
            @NonNull ImageView ivSend,
            @NonNull ImageView ivDetailTitleIcon,
            @NonNull ImageView ivDetailTitleText,
            @NonNull UxinRecyclerView rvDetailContent,
            @NonNull TextView tvDisclaimer) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivBackToBottom = ivBackToBottom;
        this.ivHeaderBackground = ivHeaderBackground;
        this.ivSend = ivSend;
        this.ivDetailTitleIcon = ivDetailTitleIcon;
        this.ivDetailTitleText = ivDetailTitleText;
        this.rvDetailContent = rvDetailContent;
        this.tvDisclaimer = tvDisclaimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiFaqsActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller must place getRoot() into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiFaqsActivityDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root rather than the parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.ai_faqs_activity_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiFaqsActivityDetailBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so the error path can name the view that failed.
        int id;
        missingId: {
            // The search covers the root's descendants only, and a root that is not a ViewGroup
            // yields null here at once.
            id = R.id.et_ai_faqs_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_back_to_bottom;
            ImageView ivBackToBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBackToBottom == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_header_background;
            ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBackground == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_send;
            ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
            if (ivSend == null) {
                break missingId;
            }

            id = R.id.iv_detail_title_icon;
            ImageView ivDetailTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailTitleIcon == null) {
                break missingId;
            }

            id = R.id.iv_detail_title_text;
            ImageView ivDetailTitleText = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailTitleText == null) {
                break missingId;
            }

            id = R.id.rv_ai_faqs_detail_content;
            UxinRecyclerView rvDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailContent == null) {
                break missingId;
            }

            id = R.id.tv_ai_faqs_disclaimer;
            TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) {
                break missingId;
            }

            // The root is cast only here, so a wrong root type throws a ClassCastException after
            // all nine lookups have passed.
            return new AiFaqsActivityDetailBinding((ConstraintLayout) rootView, etInput, ivBack,
                    ivBackToBottom, ivHeaderBackground, ivSend, ivDetailTitleIcon, ivDetailTitleText,
                    rvDetailContent, tvDisclaimer);
        }
        // Converts the last attempted id to its resource name for the message. For example, a
        // missing R.id.iv_ai_faqs_send gives a message ending in id/iv_ai_faqs_send.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
