/*
 * Binds the person_homepage_layout_her_novel_item layout, a FrameLayout root with a cover image, a
 * symbol image and a title text, to typed fields. inflate creates the view tree and passes it to
 * bind. bind looks up the three children in order and either builds the holder or throws, naming
 * the first absent id.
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

public final class HerNovelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivNovelCover;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvNovelTitle;

  private HerNovelItemBinding(@NonNull FrameLayout rootView,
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
  public static HerNovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HerNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below controls attachment. A true
    // attachToParent with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.person_homepage_layout_her_novel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HerNovelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // Leaving this block through break means a lookup failed and id still names that view. The
    // normal path returns from inside the block.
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

      // The FrameLayout cast checks the root's type and throws ClassCastException for any other
      // root class.
      return new HerNovelItemBinding((FrameLayout) rootView, ivNovelCover, ivSymbol, tvNovelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
