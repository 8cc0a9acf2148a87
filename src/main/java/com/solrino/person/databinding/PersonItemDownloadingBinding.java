/*
 * Inflates or wraps the person_item_downloading layout and holds its root ConstraintLayout and six
 * children. These are ImageViews for iv_choose and iv_delete, a ProgressBar for progress_bar, and
 * TextViews for tv_speed, tv_status and tv_title. The inflate overloads create the tree and pass
 * it to bind, which checks the ids in that order. bind either builds the holder or throws
 * NullPointerException naming the first id it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonItemDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private PersonItemDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooseImage, @NonNull ImageView deleteImage,
      @NonNull ProgressBar progressBar, @NonNull TextView speed, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseImage = chooseImage;
    this.deleteImage = deleteImage;
    this.progressBar = progressBar;
    this.speed = speed;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which is what
    // bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.person_item_downloading, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemDownloadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView chooseImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view with this id that is not a ProgressBar fails at this assignment with
      // ClassCastException instead of the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all six lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new PersonItemDownloadingBinding((ConstraintLayout) rootView, chooseImage, deleteImage,
          progressBar, speed, status, title);
    }
    // For example, if tv_speed is absent, id holds R.id.tv_speed, and tv_status and tv_title are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
