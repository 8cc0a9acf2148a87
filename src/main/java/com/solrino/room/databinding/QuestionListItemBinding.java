package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.MicQuestionStateView;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * A view binding class for the view file {@code question_list_item.xml}.
 */
public final class QuestionListItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root view to it; getRoot returns this same
     * view.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * The referenced view will have the ID of {@code @+id/divider}.
     */
    @NonNull
    public final View divider;
    /**
     * The referenced view will have the ID of {@code @+id/guard_view}.
     */
    @NonNull
    public final GuardGroupView guardView;
    /**
     * The referenced view will have the ID of {@code @+id/head_view}.
     */
    @NonNull
    public final AvatarImageView headView;
    /**
     * The referenced view will have the ID of {@code @+id/nick_name}.
     */
    @NonNull
    public final TextView nickName;
    /**
     * The referenced view will have the ID of {@code @+id/question_content}.
     */
    @NonNull
    public final TextView questionContent;
    /**
     * The referenced view will have the ID of {@code @+id/question_number}.
     */
    @NonNull
    public final TextView questionNumber;
    /**
     * The referenced view will have the ID of {@code @+id/question_state}.
     */
    @NonNull
    public final MicQuestionStateView questionState;
    /**
     * The referenced view will have the ID of {@code @+id/status}.
     */
    @NonNull
    public final TextView status;

    private QuestionListItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull GuardGroupView guardView, @NonNull AvatarImageView headView,
            @NonNull TextView nickName, @NonNull TextView questionContent,
            @NonNull TextView questionNumber, @NonNull MicQuestionStateView questionState,
            @NonNull TextView status) {
        this.root = root;
        this.divider = divider;
        this.guardView = guardView;
        this.headView = headView;
        this.nickName = nickName;
        this.questionContent = questionContent;
        this.questionNumber = questionNumber;
        this.questionState = questionState;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not resolved against
     * any container.
     */
    @NonNull
    public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, even when attaching. The parent only supplies layout params,
        // and adding happens below.
        View root = inflater.inflate(R.layout.question_list_item, parent, false);
        // A true flag with a null parent throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        // Lookups run in field order. The first absent ID ends the chain, so only that ID is
        // reported even when several are missing.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guard_view;
            GuardGroupView guardView = ViewBindings.findChildViewById(rootView, id);
            if (guardView == null) {
                break missingId;
            }

            id = R.id.head_view;
            AvatarImageView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.nick_name;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.question_content;
            TextView questionContent = ViewBindings.findChildViewById(rootView, id);
            if (questionContent == null) {
                break missingId;
            }

            id = R.id.question_number;
            TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
            if (questionNumber == null) {
                break missingId;
            }

            id = R.id.question_state;
            MicQuestionStateView questionState = ViewBindings.findChildViewById(rootView, id);
            if (questionState == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout, after all
            // child lookups have passed.
            return new QuestionListItemBinding((ConstraintLayout) rootView, divider, guardView,
                    headView, nickName, questionContent, questionNumber, questionState, status);
        }
        // getResourceName gives the full "package:id/name" form, which goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
