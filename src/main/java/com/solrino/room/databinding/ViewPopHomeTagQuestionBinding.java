/*
 * Inflates view_pop_home_tag_question, whose root must be a LinearLayout, and binds its single
 * TextView under tv_question_content. Both inflate overloads end in bind, which throws with the
 * resource name if that view is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ViewPopHomeTagQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView questionContent;

  private ViewPopHomeTagQuestionBinding(@NonNull LinearLayout root,
      @NonNull TextView questionContent) {
    this.root = root;
    this.questionContent = questionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPopHomeTagQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopHomeTagQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for binding;
    // attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pop_home_tag_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopHomeTagQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_question_content;
      TextView questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after the lookup succeeds, so a missing view is reported
      // before a wrong root type.
      return new ViewPopHomeTagQuestionBinding((LinearLayout) rootView, questionContent);
    }
    // id is R.id.tv_question_content here, the only id this binding checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
