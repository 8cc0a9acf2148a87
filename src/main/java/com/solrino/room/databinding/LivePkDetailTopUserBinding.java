/*
 * Wraps the live_pk_detail_top_user tree, a ConstraintLayout root holding a name text and an
 * avatar, as two typed final fields. Both inflate overloads and bind end in one lookup pass. That
 * pass either yields a complete binding or throws with the first missing id.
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
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LivePkDetailTopUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final AvatarImageView avatar;

  private LivePkDetailTopUserBinding(@NonNull ConstraintLayout root,
      @NonNull TextView anchorName, @NonNull AvatarImageView avatar) {
    this.root = root;
    this.anchorName = anchorName;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePkDetailTopUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkDetailTopUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so attachment is decided just below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.live_pk_detail_top_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkDetailTopUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw below can name the missing one. anchor_name is
    // checked before iv_anchor.
    missingId: {
      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LivePkDetailTopUserBinding((ConstraintLayout) rootView, anchorName, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
