/*
 * Holds typed references to an item layout with a FrameLayout root. Like the novel item, it binds
 * the IDs iv_novel_cover, iv_symbol and tv_novel_title, to two shaped images and a text. Both
 * inflate methods produce a root and pass it to bind. bind either returns a fully populated holder
 * or throws naming the first child it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonHomepageLayoutHerRadioPlayerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so that view must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView novelCoverImage;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final TextView novelTitleText;

  private PersonHomepageLayoutHerRadioPlayerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView novelCoverImage, @NonNull ShapeableImageView symbolImage,
      @NonNull TextView novelTitleText) {
    this.rootView = rootView;
    this.novelCoverImage = novelCoverImage;
    this.symbolImage = symbolImage;
    this.novelTitleText = novelTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false; the root is not added anywhere.
   */
  @NonNull
  public static PersonHomepageLayoutHerRadioPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHomepageLayoutHerRadioPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent, and
    // the addView below is the only attaching step. A true flag with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.person_homepage_layout_her_radio_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonHomepageLayoutHerRadioPlayerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // On a null lookup, control jumps past the return with id set to the absent child's ID. For
    // example, if only tv_novel_title is missing, the two image lookups succeed and the error
    // names that title ID.
    missingId: {
      id = R.id.iv_novel_cover;
      ShapeableImageView novelCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (novelCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_novel_title;
      TextView novelTitleText = ViewBindings.findChildViewById(rootView, id);
      if (novelTitleText == null) {
        break missingId;
      }

      return new PersonHomepageLayoutHerRadioPlayerItemBinding((FrameLayout) rootView,
          novelCoverImage, symbolImage, novelTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
