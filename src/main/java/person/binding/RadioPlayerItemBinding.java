/*
 * Binds the radio player list item layout, whose root is a FrameLayout, to its cover image, symbol
 * image and title text. inflate always builds the view detached, adds it to the parent only on
 * request and then calls bind. bind finds the three children in order and throws, naming the first
 * missing id.
 */
package person.binding;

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

public final class RadioPlayerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivNovelCover;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvNovelTitle;

  private RadioPlayerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivNovelCover, @NonNull ShapeableImageView ivSymbol,
      @NonNull TextView tvNovelTitle) {
    this.rootView = rootView;
    this.ivNovelCover = ivNovelCover;
    this.ivSymbol = ivSymbol;
    this.tvNovelTitle = tvNovelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the item take the parent's layout parameters
    // without being attached twice when addView runs below.
    View root = inflater.inflate(R.layout.person_homepage_layout_her_radio_player_item, parent, false);
    // A true attachToParent with a null parent makes addView throw before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.iv_novel_cover;
      ShapeableImageView ivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_novel_title;
      TextView tvNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children were found, so a wrong root type
      // shows up as a ClassCastException at this point.
      return new RadioPlayerItemBinding((FrameLayout) rootView, ivNovelCover, ivSymbol,
          tvNovelTitle);
    }
    // Builds the message from the id's resource name, for example ending in "id/iv_symbol" when
    // that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
