/*
 * Gives typed access to an inflated room_question_layout hierarchy: a big mic avatar view, a close
 * TextView and TextViews for question content and description, all under a RelativeLayout root.
 * The inflate overloads inflate the layout and hand it to bind. bind looks the children up one by
 * one and either returns the binding or throws naming the first missing id. questionLayout is not
 * a separate child: it is the root view itself, so questionLayout and getRoot() return the same
 * object.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView;

/**
 * A view Binding for R.layout.room_question_layout.
 */
public final class RoomQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LiveRoomMicAvatarBigView userAvatar;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView questionContent;

  @NonNull
  public final TextView questionDesc;

  private RoomQuestionLayoutBinding(@NonNull RelativeLayout root,
      @NonNull LiveRoomMicAvatarBigView userAvatar, @NonNull RelativeLayout questionLayout,
      @NonNull TextView closeButton, @NonNull TextView questionContent,
      @NonNull TextView questionDesc) {
    this.root = root;
    this.userAvatar = userAvatar;
    this.questionLayout = questionLayout;
    this.closeButton = closeButton;
    this.questionContent = questionContent;
    this.questionDesc = questionDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot stays false; the explicit addView below
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.room_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomQuestionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run avatar, close button, content, description. id always holds the most recently
      // tried id, and that is the id the error path reports.
      id = R.id.bv_question_user;
      LiveRoomMicAvatarBigView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // No lookup is made here, so this step cannot break out. The root doubles as the question
      // layout, and the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout questionLayout = (RelativeLayout) rootView;

      id = R.id.tv_close_question;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      TextView questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.tv_question_des;
      TextView questionDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionDesc == null) {
        break missingId;
      }

      return new RoomQuestionLayoutBinding((RelativeLayout) rootView, userAvatar, questionLayout,
          closeButton, questionContent, questionDesc);
    }
    // The exception message carries the full resource name resolved from id rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
