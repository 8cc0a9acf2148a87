/*
 * Binds item_talker_view_type, a RelativeLayout holding three images, a LinearLayout question area
 * and three question texts. The root is exposed both through getRoot and as questionContainer, and
 * both are set from the same view. inflate builds the layout detached, attaches it only on request
 * and passes it to bind. bind resolves seven children by id and stops at the first one that is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class TalkerViewTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * This is the same RelativeLayout as root, not a child found by id.
   */
  @NonNull
  public final RelativeLayout questionContainer;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final ImageView ivTalkerBg;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llQuestionRoot;

  @NonNull
  public final TextView tvQuestionOne;

  @NonNull
  public final TextView tvQuestionThree;

  @NonNull
  public final TextView tvQuestionTwo;

  /**
   * The parameters follow the ids in alphabetical order, so the question texts come as one, three,
   * two. Swapping tvQuestionThree and tvQuestionTwo at a call site would still compile, because
   * both are TextView.
   */
  private TalkerViewTypeBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivMatch, @NonNull ImageView ivTalkerBg, @NonNull ImageView ivUser,
      @NonNull LinearLayout llQuestionRoot, @NonNull RelativeLayout questionContainer,
      @NonNull TextView tvQuestionOne, @NonNull TextView tvQuestionThree,
      @NonNull TextView tvQuestionTwo) {
    this.root = root;
    this.ivMatch = ivMatch;
    this.ivTalkerBg = ivTalkerBg;
    this.ivUser = ivUser;
    this.llQuestionRoot = llQuestionRoot;
    this.questionContainer = questionContainer;
    this.tvQuestionOne = tvQuestionOne;
    this.tvQuestionThree = tvQuestionThree;
    this.tvQuestionTwo = tvQuestionTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TalkerViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkerViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_talker_view_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkerViewTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_match;
      ImageView ivMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivMatch == null) {
        break missingId;
      }

      id = R.id.iv_talker_bg;
      ImageView ivTalkerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkerBg == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_question_root;
      LinearLayout llQuestionRoot = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionRoot == null) {
        break missingId;
      }

      // questionContainer is cast rather than looked up, so it can never be missing; id stays at
      // ll_question_root until the next lookup.
      RelativeLayout questionContainer = (RelativeLayout) rootView;

      id = R.id.tv_question_one;
      TextView tvQuestionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionOne == null) {
        break missingId;
      }

      // tv_question_three is checked before tv_question_two, so if both are missing the message
      // names tv_question_three.
      id = R.id.tv_question_three;
      TextView tvQuestionThree = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionThree == null) {
        break missingId;
      }

      id = R.id.tv_question_two;
      TextView tvQuestionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTwo == null) {
        break missingId;
      }

      // This cast to RelativeLayout repeats the cast done for questionContainer, which would
      // already have failed for a root of another type.
      return new TalkerViewTypeBinding((RelativeLayout) rootView, ivMatch, ivTalkerBg, ivUser, llQuestionRoot, questionContainer, tvQuestionOne, tvQuestionThree, tvQuestionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
