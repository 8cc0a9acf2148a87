/*
 * Inflates or wraps the person_item_collect_voice_single layout and holds its root
 * ConstraintLayout, two ShapeableImageViews (iv_symbol, iv_work_cover) and two TextViews
 * (tv_sub_title, tv_title). inflate creates the view tree and hands it to bind. bind resolves the
 * four children in order and builds the holder, or throws NullPointerException naming the first id
 * it cannot find.
 */
package com.solrino.person.databinding;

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
import com.solrino.person.R;

public final class PersonItemCollectVoiceSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final ShapeableImageView workCoverImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private PersonItemCollectVoiceSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView symbolImage, @NonNull ShapeableImageView workCoverImage,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.symbolImage = symbolImage;
    this.workCoverImage = workCoverImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemCollectVoiceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemCollectVoiceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attach false, so it returns the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.person_item_collect_voice_single, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemCollectVoiceSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_symbol;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a ShapeableImageView fails here with ClassCastException rather than the
      // missing-view error.
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (workCoverImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new PersonItemCollectVoiceSingleBinding((ConstraintLayout) rootView, symbolImage,
          workCoverImage, subTitle, title);
    }
    // Example: if iv_symbol is found but iv_work_cover is not, id holds R.id.iv_work_cover and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
