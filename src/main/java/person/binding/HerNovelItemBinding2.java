/*
 * Binds the layout_her_novel_item row, rooted at a LinearLayout, to typed references for its cover
 * image, its RCFrameLayout container and its title. Both inflate overloads inflate the row
 * detached and optionally add it to parent before calling bind. bind resolves the three views in
 * order and throws NullPointerException naming the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

public final class HerNovelItemBinding2 implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final ImageView coverImage;

  @NonNull public final RCFrameLayout container;

  @NonNull public final TextView titleText;

  private HerNovelItemBinding2(
      @NonNull LinearLayout root,
      @NonNull ImageView coverImage,
      @NonNull RCFrameLayout container,
      @NonNull TextView titleText) {
    this.root = root;
    this.coverImage = coverImage;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HerNovelItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HerNovelItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding keeps one path into bind. If attachToParent is true while
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.layout_her_novel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HerNovelItemBinding2 bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its id below.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that failed.
    // For example, if iv_novel_cover is found but rcfl_container is not, the message names
    // rcfl_container.
    missingId: {
      id = R.id.iv_novel_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.rcfl_container;
      RCFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_novel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three views resolve. A root that is not a LinearLayout
      // therefore surfaces as ClassCastException instead of the missing-view error.
      return new HerNovelItemBinding2((LinearLayout) rootView, coverImage, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
