/*
 * Binds the person_skeleton_layout_gifts_collection layout to three SkeletonRectView fields and
 * its ConstraintLayout root. inflate builds the tree and passes it to bind, or bind is called on a
 * tree made elsewhere. bind looks up srv_avatar, srv_line_1 and srv_line_2 in that order, and
 * constructs the instance only when all three exist; otherwise it throws, naming the first absent
 * id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutGiftsCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  /**
   * Private, so the only way to build an instance is through bind, after its null checks.
   */
  private PersonSkeletonLayoutGiftsCollectionBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2) {
    this.root = root;
    this.srvAvatar = srvAvatar;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonSkeletonLayoutGiftsCollectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutGiftsCollectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. attachToRoot stays false, so the result is the
    // inflated root itself and not parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_gifts_collection, parent, false);
    // A true attachToParent needs a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutGiftsCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If srv_avatar is present but srv_line_1 is missing, id is srv_line_1 at the break, and
      // that is the name in the message.
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the three checks; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new PersonSkeletonLayoutGiftsCollectionBinding((ConstraintLayout) rootView, srvAvatar,
          srvLine1, srvLine2);
    }
    // Resolves id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
