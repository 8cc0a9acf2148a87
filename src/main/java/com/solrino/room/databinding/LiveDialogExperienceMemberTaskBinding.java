/*
 * Binds the live_dialog_experience_member_task layout to typed view fields. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up five child views by
 * id and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. A returned instance therefore never
 * holds a null view, and its root must be a ConstraintLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveDialogExperienceMemberTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final RecyclerView rlTaskList;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvGetVip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LiveDialogExperienceMemberTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQuestion, @NonNull RecyclerView rlTaskList,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvGetVip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.rlTaskList = rlTaskList;
    this.tvDescription = tvDescription;
    this.tvGetVip = tvGetVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogExperienceMemberTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogExperienceMemberTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return parent instead of
    // the layout root, and bind would search the wrong view; attaching is done separately below.
    View root = inflater.inflate(R.layout.live_dialog_experience_member_task, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogExperienceMemberTaskBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id still holding its value. For example, if
    // iv_question is found but rl_task_list is not, the throw below reports rl_task_list.
    missingId: {
      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rl_task_list;
      RecyclerView rlTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_get_vip;
      AppCompatTextView tvGetVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LiveDialogExperienceMemberTaskBinding((ConstraintLayout) rootView, ivQuestion,
          rlTaskList, tvDescription, tvGetVip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
