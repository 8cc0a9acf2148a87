/*
 * Binds the child views of a gift-rank dialog layout whose root is a ConstraintLayout. Either
 * inflate() overload builds the layout and delegates to bind(), which finds six children by ID in
 * a fixed order and then casts the root. If a child is absent, bind() stops at it and throws a
 * NullPointerException carrying its resource name, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankDialogGiftRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerGiftList;

    /**
     * A Guideline only positions other views, yet it is bound like them and must be present for
     * bind() to succeed.
     */
    @NonNull
    public final Guideline contentLine;

    @NonNull
    public final ImageButton ibnRefresh;

    @NonNull
    public final ImageButton ibnRules;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView titleTv;

    private RankDialogGiftRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerGiftList, @NonNull Guideline contentLine,
            @NonNull ImageButton ibnRefresh, @NonNull ImageButton ibnRules,
            @NonNull ImageView ivBack, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.containerGiftList = containerGiftList;
        this.contentLine = contentLine;
        this.ibnRefresh = ibnRefresh;
        this.ibnRules = ibnRules;
        this.ivBack = ivBack;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankDialogGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind() always receives the inflated root rather than the
     * parent; attaching is a separate addView, which fails when attachToParent is true and parent
     * is null.
     */
    @NonNull
    public static RankDialogGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rank_dialog_gift_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup so the shared error path after the labeled block reports
     * the failing view; a layout lacking ibn_rules passes container_gift_list, content_line and
     * ibn_refresh, then breaks with id equal to R.id.ibn_rules.
     */
    @NonNull
    public static RankDialogGiftRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container_gift_list;
            FrameLayout containerGiftList = ViewBindings.findChildViewById(rootView, id);
            if (containerGiftList == null) {
                break missingId;
            }

            id = R.id.content_line;
            Guideline contentLine = ViewBindings.findChildViewById(rootView, id);
            if (contentLine == null) {
                break missingId;
            }

            id = R.id.ibn_refresh;
            ImageButton ibnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ibnRefresh == null) {
                break missingId;
            }

            id = R.id.ibn_rules;
            ImageButton ibnRules = ViewBindings.findChildViewById(rootView, id);
            if (ibnRules == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new RankDialogGiftRankBinding((ConstraintLayout) rootView, containerGiftList,
                    contentLine, ibnRefresh, ibnRules, ivBack, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
