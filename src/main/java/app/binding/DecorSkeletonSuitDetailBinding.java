/*
 * Binds decor_skeleton_item_suit_detail: four SkeletonRectView shapes, a Space and a plain View
 * inside a ConstraintLayout. inflate builds the tree, and bind looks up the five children by id
 * and keeps them with the root in final fields. A missing id ends in a NullPointerException
 * carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class DecorSkeletonSuitDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ids btn_enabled and tv_name are bound here as SkeletonRectView, not as button or text
   * classes, so only that type's API is available on these fields.
   */
  @NonNull
  public final SkeletonRectView enabledButton;

  @NonNull
  public final SkeletonRectView avatarDecor;

  /**
   * A Space draws nothing, yet it is a required child like the rest, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final SkeletonRectView nameView;

  @NonNull
  public final View backgroundView;

  private DecorSkeletonSuitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView enabledButton, @NonNull SkeletonRectView avatarDecor,
      @NonNull Space bottomSpace, @NonNull SkeletonRectView nameView,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.enabledButton = enabledButton;
    this.avatarDecor = avatarDecor;
    this.bottomSpace = bottomSpace;
    this.nameView = nameView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorSkeletonSuitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorSkeletonSuitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is created detached; if attachToParent is true, addView appends it as
    // parent's last child, and parent must not be null.
    View root = inflater.inflate(R.layout.decor_skeleton_item_suit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorSkeletonSuitDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Checks run in the order btn_enabled, iv_avatar_decor, space_bottom, tv_name, view_bg, and
    // only the first missing one is reported.
    missingId: {
      id = R.id.btn_enabled;
      SkeletonRectView enabledButton = ViewBindings.findChildViewById(rootView, id);
      if (enabledButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar_decor;
      SkeletonRectView avatarDecor = ViewBindings.findChildViewById(rootView, id);
      if (avatarDecor == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SkeletonRectView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      return new DecorSkeletonSuitDetailBinding((ConstraintLayout) rootView, enabledButton,
          avatarDecor, bottomSpace, nameView, backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
