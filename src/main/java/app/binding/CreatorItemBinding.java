/*
 * Gives typed access to the avatar image and name text of the item_creator_normal layout. bind
 * checks for both children in that order, casts the root to ConstraintLayout, and throws a
 * NullPointerException naming the first missing ID. The inflate overloads create the layout and
 * pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * A view binding class for the view "item_creator_normal".
 */
public final class CreatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView creatorAvatar;

  @NonNull
  public final TextView creatorName;

  private CreatorItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView creatorAvatar, @NonNull TextView creatorName) {
    this.root = root;
    this.creatorAvatar = creatorAvatar;
    this.creatorName = creatorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreatorItemBinding bind(@NonNull View rootView) {
    // Receives the ID of whichever lookup returned null, so the exception below can name it.
    int id;
    missingId: {
      ShapeableImageView creatorAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_creator);
      if (creatorAvatar == null) {
        id = R.id.iv_creator;
        break missingId;
      }

      TextView creatorName = ViewBindings.findChildViewById(rootView, R.id.tv_creator);
      if (creatorName == null) {
        id = R.id.tv_creator;
        break missingId;
      }

      // Both children exist here; a root that is not a ConstraintLayout throws ClassCastException.
      return new CreatorItemBinding((ConstraintLayout) rootView, creatorAvatar, creatorName);
    }
    // If iv_creator is missing, tv_creator is never checked and the message ends with the full
    // resource name of iv_creator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.item_creator_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
