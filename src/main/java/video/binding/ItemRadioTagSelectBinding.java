/*
 * Binds the video_item_radio_tag_select layout: a ConstraintLayout root with a ShapeableImageView
 * and two AppCompatTextViews, the root also exposed as container. inflate loads the layout
 * detached and optionally adds it to parent. bind then looks up the three children by id and wraps
 * them. A missing child ends in a NullPointerException naming it.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

/**
 * Use the static methods on {@link ItemRadioTagSelectBinding} to create a new instance
 * of this class.
 */
public final class ItemRadioTagSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView coverRadioSearch;

  @NonNull
  public final AppCompatTextView nameRadioSearch;

  @NonNull
  public final AppCompatTextView numInfoRadioSearch;

  /**
   * Same object as root, taken from rootView in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemRadioTagSelectBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView coverRadioSearch, @NonNull AppCompatTextView nameRadioSearch,
      @NonNull AppCompatTextView numInfoRadioSearch, @NonNull ConstraintLayout container) {
    this.root = root;
    this.coverRadioSearch = coverRadioSearch;
    this.nameRadioSearch = nameRadioSearch;
    this.numInfoRadioSearch = numInfoRadioSearch;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRadioTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below when
    // attachToParent is true. A null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.video_item_radio_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioTagSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first missing child. If
    // the cover and both texts are all absent, the message names cover_radio_search.
    missingId: {
      id = R.id.cover_radio_search;
      ShapeableImageView coverRadioSearch = ViewBindings.findChildViewById(rootView, id);
      if (coverRadioSearch == null) {
        break missingId;
      }

      id = R.id.name_radio_search;
      AppCompatTextView nameRadioSearch = ViewBindings.findChildViewById(rootView, id);
      if (nameRadioSearch == null) {
        break missingId;
      }

      id = R.id.num_info_radio_search;
      AppCompatTextView numInfoRadioSearch = ViewBindings.findChildViewById(rootView, id);
      if (numInfoRadioSearch == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemRadioTagSelectBinding((ConstraintLayout) rootView, coverRadioSearch,
          nameRadioSearch, numInfoRadioSearch, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
