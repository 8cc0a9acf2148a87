/*
 * Binds a layout with four text views to public fields: three have btn in their ids and one is a
 * label. Callers either inflate through one of the two overloads or pass an existing tree to bind.
 * bind resolves the four ids in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. The resulting object just holds the references it was given.
 */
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

public final class DialogPkFriendStartPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEndPk;

  @NonNull
  public final TextView btnInviteFriend;

  @NonNull
  public final TextView btnStartPk;

  @NonNull
  public final TextView tvFriendPk;

  /**
   * Private, so instances come from bind, which checks that every argument is non-null before
   * calling this.
   */
  private DialogPkFriendStartPkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEndPk, @NonNull TextView btnInviteFriend,
      @NonNull TextView btnStartPk, @NonNull TextView tvFriendPk) {
    this.rootView = rootView;
    this.btnEndPk = btnEndPk;
    this.btnInviteFriend = btnInviteFriend;
    this.btnStartPk = btnStartPk;
    this.tvFriendPk = tvFriendPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static DialogPkFriendStartPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkFriendStartPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pk_friend_start_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkFriendStartPkBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. If btn_end_pk and tv_friend_pk are both absent, only btn_end_pk
    // is reported, because the block is left at the first null.
    missingId: {
      id = R.id.btn_end_pk;
      TextView btnEndPk = ViewBindings.findChildViewById(rootView, id);
      if (btnEndPk == null) {
        break missingId;
      }

      id = R.id.btn_invite_friend;
      TextView btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.btn_start_pk;
      TextView btnStartPk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPk == null) {
        break missingId;
      }

      id = R.id.tv_friend_pk;
      TextView tvFriendPk = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPk == null) {
        break missingId;
      }

      return new DialogPkFriendStartPkBinding((ConstraintLayout) rootView, btnEndPk,
          btnInviteFriend, btnStartPk, tvFriendPk);
    }
    // getResourceName yields a package:type/entry string, so a missing tv_friend_pk shows up in
    // the message as the package name followed by :id/tv_friend_pk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
