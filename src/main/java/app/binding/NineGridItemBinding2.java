/*
 * Binds the dynamic_nine_grid_item layout, a FrameLayout cell holding a cover image, a second
 * image and a count text. bind treats the root as the grid cell itself and finds the three
 * children by id. It either returns the holder or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class NineGridItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gridLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView gifImage;

  @NonNull
  public final AppCompatTextView countText;

  private NineGridItemBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout gridLayout,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView gifImage,
      @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.coverImage = coverImage;
    this.gifImage = gifImage;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NineGridItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineGridItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_nine_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineGridItemBinding2 bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the missing id here.
    int id;
    missingId: {
      // gridLayout is the root cast once, so it and getRoot() are the same FrameLayout. A root of
      // any other type throws ClassCastException before any id lookup.
      FrameLayout gridLayout = (FrameLayout) rootView;

      id = R.id.iv_cover_nine_grid;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_gif_nine_grid;
      AppCompatImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.tv_count_nine_grid;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new NineGridItemBinding2((FrameLayout) rootView, gridLayout, coverImage, gifImage,
          countText);
    }
    // Only a failed lookup reaches this conversion of id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
