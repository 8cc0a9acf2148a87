/*
 * Gives typed fields for one row of the question list layout. The row is a ConstraintLayout root
 * holding a divider View, a GuardGroupView, an AvatarImageView, four TextViews and a
 * MicQuestionStateView. Either inflate overload builds a fresh row and passes it to bind, which
 * finds all eight children by id before building the binding. When a child is absent, bind throws
 * a NullPointerException whose message carries that child's resource name.
 */
package room.binding;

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

public final class QuestionListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout only after all
   * eight lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final GuardGroupView guardView;

  @NonNull
  public final AvatarImageView headView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView questionContent;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final MicQuestionStateView questionState;

  /**
   * A plain TextView bound from the status id, kept apart from the MicQuestionStateView in
   * questionState, which comes from question_state.
   */
  @NonNull
  public final TextView status;

  /**
   * Private, so rows are only built through bind and every field is non-null.
   */
  private QuestionListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull GuardGroupView guardView, @NonNull AvatarImageView headView,
      @NonNull TextView nickName, @NonNull TextView questionContent,
      @NonNull TextView questionNumber, @NonNull MicQuestionStateView questionState,
      @NonNull TextView status) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no container layout params. The caller must add it to a parent
    // before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here. Passing a parent with attachToParent false gives the row
    // layout params from that parent without adding it, while true adds it by hand and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id is set before each lookup, so a break reports the child that failed. For example, if
    // head_view is missing, divider and guard_view are found first, the break leaves id at
    // head_view, and the five later ids are not searched.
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

      // The cast runs only after every lookup, so a root that is not a ConstraintLayout ends in
      // ClassCastException, not the missing-id error.
      return new QuestionListItemBinding((ConstraintLayout) rootView, divider, guardView, headView,
          nickName, questionContent, questionNumber, questionState, status);
    }
    // getResourceName returns the package:type/entry form, so the message ends with a name such as
    // id/head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
