/*
 * Turns one drama-collection list item layout into typed references for its update area, cover,
 * symbol image, title and update-progress text. inflate creates the item root and hands it to
 * bind. bind looks up the five children in order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package radio.binding;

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
import com.solrino.radio.R;

public final class DramaCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemUpdate;

  @NonNull
  public final ShapeableImageView ivItemCover;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvUpdateProgress;

  /**
   * Only stores references; bind has already rejected any null lookup.
   */
  private DramaCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemUpdate, @NonNull ShapeableImageView ivItemCover,
      @NonNull ShapeableImageView ivSymbol, @NonNull TextView tvItemTitle,
      @NonNull TextView tvUpdateProgress) {
    this.rootView = rootView;
    this.clItemUpdate = clItemUpdate;
    this.ivItemCover = ivItemCover;
    this.ivSymbol = ivSymbol;
    this.tvItemTitle = tvItemTitle;
    this.tvUpdateProgress = tvUpdateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-generated layout params and stays unattached, so the
    // caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's type decide the root's layout params,
    // while the returned view stays the item root.
    View root = inflater.inflate(R.layout.radio_item_drama_collection_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaCollectionItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, reported if that view is missing.
    int id;
    // A failed lookup breaks here to the throw below, with id left at the failing id; ids later in
    // the order are never checked.
    missingId: {
      id = R.id.cl_item_update;
      ConstraintLayout clItemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clItemUpdate == null) {
        break missingId;
      }

      id = R.id.iv_item_cover;
      // Both images are ShapeableImageView, so views with these ids must be that class or the
      // assignment throws ClassCastException.
      ShapeableImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup succeeded, so a wrong
      // root type surfaces as ClassCastException rather than the missing-view message.
      return new DramaCollectionItemBinding((ConstraintLayout) rootView, clItemUpdate, ivItemCover,
          ivSymbol, tvItemTitle, tvUpdateProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
