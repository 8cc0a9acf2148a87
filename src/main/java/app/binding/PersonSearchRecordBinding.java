/*
 * Binds a search record row whose layout is inflated directly into a parent view. The row has
 * cover, mark and play images plus title and details text. inflate rejects a null parent, adds the
 * layout's children to it and binds the parent, so the binding's root is the caller's container.
 * bind looks up the five ids in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonSearchRecordBinding implements ViewBinding {
  /**
   * This is the caller's parent, not a view created by this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivMark;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTitle;

  private PersonSearchRecordBinding(@NonNull View rootView, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivMark, @NonNull ImageView ivPlay,
      @NonNull TextView tvDetails, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.ivPlay = ivPlay;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here, with the message parent, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so each call adds a fresh set of children to
    // the same parent.
    inflater.inflate(R.layout.person_item_search_record, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonSearchRecordBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labelled block carries the id of the absent view to the exception below.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ShapeableImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is stored as the plain View it was given, with no cast.
      return new PersonSearchRecordBinding(rootView, ivCover, ivMark, ivPlay, tvDetails, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
