/*
 * Binds the creator work layout, whose views are inflated directly into a caller-supplied parent,
 * and exposes the cover image and two text views. inflate adds the layout's views to the parent
 * and then binds against that parent, so the parent itself becomes the root. bind checks the three
 * children in order and throws with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/** @see R.layout#layout_creator_work */
public final class LayoutCreatorWorkBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final ShapeableImageView coverImage;

  @NonNull public final TextView playsText;

  @NonNull public final TextView workText;

  private LayoutCreatorWorkBinding(
      @NonNull View rootView,
      @NonNull ShapeableImageView coverImage,
      @NonNull TextView playsText,
      @NonNull TextView workText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playsText = playsText;
    this.workText = workText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreatorWorkBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming the argument, since the layout has no
    // standalone root and must be inflated into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so the lookups in bind run against parent rather than a separate root.
    inflater.inflate(R.layout.layout_creator_work, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreatorWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_plays;
      TextView playsText = ViewBindings.findChildViewById(rootView, id);
      if (playsText == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView workText = ViewBindings.findChildViewById(rootView, id);
      if (workText == null) {
        break missingId;
      }

      return new LayoutCreatorWorkBinding(rootView, coverImage, playsText, workText);
    }
    // Reached only through a break; id holds the first required view not found, checked in the
    // order cover, plays, work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
