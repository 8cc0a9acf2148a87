/*
 * Binds a single nine-grid cell whose FrameLayout root holds a cover image, a second image view
 * and a count text. The inflate methods build the layout and pass its root to bind. bind reuses
 * the root as the public container field and resolves the three children by id, throwing with the
 * first missing id's name. Every field refers into one view tree, so the binding is valid only for
 * the root it was built from.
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

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code layout/layout_nine_grid_item.xml}
 */
public final class NineGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout object as rootView, exposed publicly so callers can reach the cell's
   * outer view as a field.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView gifImage;

  @NonNull
  public final AppCompatTextView countText;

  private NineGridItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView gifImage,
      @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.container = container;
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
  public static NineGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_nine_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view exception; it sets no id because it needs no lookup.
      FrameLayout container = (FrameLayout) rootView;

      // From here id tracks the child being searched, so a break reports the one that was not
      // found.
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

      // The root is cast a second time for rootView; both it and container refer to the same view.
      return new NineGridItemBinding((FrameLayout) rootView, container, coverImage, gifImage,
          countText);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
