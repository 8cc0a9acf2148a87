/*
 * Binds two text views from include_live_experience_member_task_layout, whose views are inflated
 * straight into a parent supplied by the caller rather than under a root of their own. inflate
 * requires that parent and then hands it to bind, so the binding's root is the parent itself.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 体验团任务UI
 */
public final class IncludeLiveExperienceMemberTaskLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; after inflate it is the caller's parent, which may also
   * hold views unrelated to this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final AppCompatTextView taskTitleSubText;

  private IncludeLiveExperienceMemberTaskLayoutBinding(@NonNull View root,
      @NonNull AppCompatTextView questionText, @NonNull AppCompatTextView taskTitleSubText) {
    this.root = root;
    this.questionText = questionText;
    this.taskTitleSubText = taskTitleSubText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludeLiveExperienceMemberTaskLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException naming parent, since this layout has no root of its
    // own to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the new views to parent and returns
    // parent, which is why bind is called on parent.
    inflater.inflate(R.layout.include_live_experience_member_task_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeLiveExperienceMemberTaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_question;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.tv_task_title_sub;
      AppCompatTextView taskTitleSubText = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleSubText == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any container type is accepted.
      return new IncludeLiveExperienceMemberTaskLayoutBinding(rootView, questionText,
          taskTitleSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
