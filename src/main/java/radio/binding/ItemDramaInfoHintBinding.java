/*
 * Gives typed access to the two images and two text views of the drama info hint item. inflate
 * builds R.layout.radio_item_drama_info_hint and passes its root to bind, which may also be called
 * on a tree inflated elsewhere. bind looks up the four children by id in a fixed order and stores
 * them, with the root, in final fields set once by the private constructor.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ItemDramaInfoHintBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final ImageView ivInfoSort;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoTitle;

  private ItemDramaInfoHintBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivInfoIcon,
      @NonNull ImageView ivInfoSort, @NonNull TextView tvInfoContent,
      @NonNull TextView tvInfoTitle) {
    this.root = root;
    this.ivInfoIcon = ivInfoIcon;
    this.ivInfoSort = ivInfoSort;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDramaInfoHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaInfoHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs it non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.radio_item_drama_info_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaInfoHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves id set to the failed id for the throw below; a full run returns inside.
    missingId: {
      id = R.id.iv_info_icon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_info_sort;
      ImageView ivInfoSort = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoSort == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      // Example: if tv_info_content is absent, both image lookups succeed and the message names
      // R.id.tv_info_content.
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemDramaInfoHintBinding((ConstraintLayout) rootView, ivInfoIcon, ivInfoSort,
          tvInfoContent, tvInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
