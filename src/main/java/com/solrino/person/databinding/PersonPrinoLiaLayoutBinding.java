/*
 * Binds views that a layout adds directly into a caller-supplied parent, so the parent itself
 * serves as the root. inflate attaches the content of person_gift_wall_layout to that parent and
 * then binds the parent. bind looks up five children by id and throws naming the first missing
 * one. getRoot therefore returns the caller's ViewGroup, not a newly created view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.person.R;

public final class PersonPrinoLiaLayoutBinding implements ViewBinding {
  /**
   * Typed as View because the root is whichever parent was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group wallDataGroup;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final GiftProgressInfoRollView progressInfoView;

  private PersonPrinoLiaLayoutBinding(@NonNull View rootView, @NonNull Group wallDataGroup,
      @NonNull ImageView backgroundImage, @NonNull ImageView arrowImage, @NonNull ImageView titleImage,
      @NonNull GiftProgressInfoRollView progressInfoView) {
    this.rootView = rootView;
    this.wallDataGroup = wallDataGroup;
    this.backgroundImage = backgroundImage;
    this.arrowImage = arrowImage;
    this.titleImage = titleImage;
    this.progressInfoView = progressInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonPrinoLiaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message parent; the annotation by itself does not prevent
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so there is no detached
    // root to add. Each call adds another copy of the content to the parent.
    inflater.inflate(R.layout.person_gift_wall_layout, parent);
    // Binds parent rather than the inflate result, so lookups search the parent's whole subtree,
    // including any children it already had.
    return bind(parent);
  }

  @NonNull
  public static PersonPrinoLiaLayoutBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.group_wall_data;
      Group wallDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (wallDataGroup == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_wall_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.layout_gift_progress_info;
      GiftProgressInfoRollView progressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoView == null) {
        break missingId;
      }

      // The root is not cast: rootView is stored as the View passed in.
      return new PersonPrinoLiaLayoutBinding(rootView, wallDataGroup, backgroundImage, arrowImage,
          titleImage, progressInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
