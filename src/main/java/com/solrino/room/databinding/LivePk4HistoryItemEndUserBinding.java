/*
 * Binds the three children of the live_pk4_history_item_end_user layout (an avatar, a win-tag
 * image and a name text) to typed fields, so callers reach them without repeated id lookups. Both
 * inflate overloads build the view tree and pass it to bind, where all children are resolved and
 * validated. bind can also be called directly on a tree inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LivePk4HistoryItemEndUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivUser;

  @NonNull
  public final AppCompatImageView ivWinTag;

  @NonNull
  public final AppCompatTextView tvUserName;

  private LivePk4HistoryItemEndUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivUser, @NonNull AppCompatImageView ivWinTag,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.aivUser = aivUser;
    this.ivWinTag = ivWinTag;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePk4HistoryItemEndUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePk4HistoryItemEndUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater derive layout params from
    // it; addView then attaches only when asked, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.live_pk4_history_item_end_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePk4HistoryItemEndUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.aiv_user;
      AvatarImageView aivUser = ViewBindings.findChildViewById(rootView, id);
      if (aivUser == null) {
        break missingId;
      }

      id = R.id.iv_win_tag;
      AppCompatImageView ivWinTag = ViewBindings.findChildViewById(rootView, id);
      if (ivWinTag == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new LivePk4HistoryItemEndUserBinding((ConstraintLayout) rootView, aivUser, ivWinTag,
          tvUserName);
    }
    // Reached only through a break, so id still holds the lookup that failed, e.g. iv_win_tag when
    // the avatar was found but the tag was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
